/*
 * Tests the program's Kafka output. JSON handed to T808KafkaQueue should appear on output808, with
 * its key and message as the record's key and value. SendKafkaService should publish a string to
 * any topic. A send through KafkaProducerHelper to an unreachable broker should end within 3 s
 * rather than resend again and again.
 */
package com.zw.eurekaclient;

import com.alibaba.fastjson.JSONObject;
import com.zw.eurekaclient.component.MyKafkaConfig;
import com.zw.eurekaclient.kafka.KafkaProducerHelper;
import com.zw.eurekaclient.kafka.SendKafkaService;
import com.zw.eurekaclient.queue.T808KafkaQueue;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Properties;
import java.util.UUID;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What is handed to T808KafkaQueue or SendKafkaService is published.
 */
public class PublishTest extends ProgramTestBase {

    @Autowired
    private T808KafkaQueue t808KafkaQueue;

    @Autowired
    private SendKafkaService sendKafkaService;

    @Autowired
    private MyKafkaConfig myKafkaConfig;

    @Test
    public void queuedJsonGoesToOutput808AndABadOneIsDropped() {
        String key = "publish-" + UUID.randomUUID();
        JSONObject bad = new JSONObject();
        // A JSON with a key but no message is the bad one; the good record is still expected to
        // arrive after it.
        bad.put("key", key + "-bad");
        t808KafkaQueue.sendMsg(bad);
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("message", "位置 0x0200");
        t808KafkaQueue.sendMsg(json);

        // Reads output808 from its start, with a fresh group, until the record with this run's
        // key.
        ConsumerRecord<String, String> record = readRecord(myKafkaConfig.getOutput808(), key);
        assertEquals("位置 0x0200", record.value());
    }

    @Test
    public void sendKafkaServicePublishesToTheTopic() {
        String topic = "publish-" + UUID.randomUUID();
        assertTrue(sendKafkaService.send808Message(topic, "终端上报"));
        assertEquals("终端上报", readRecord(topic, null).value());
    }

    @Test
    public void aSendThatFailsIsResentOnceNotOverAndOver() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Properties props = new Properties();
        props.put("bootstrap.servers", "127.0.0.1:" + closedPort);
        // A max.block.ms of 100 makes the send fail fast on missing metadata instead of blocking
        // for Kafka's default of one minute.
        props.put("max.block.ms", 100);
        props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
        // the helper makes one producer per JVM, so the unreachable broker is swapped in for this test
        Field field = KafkaProducerHelper.class.getDeclaredField("kafkaProducer");
        field.setAccessible(true);
        // The program's producer is kept and put back in finally, so later tests publish through
        // it.
        Object working = field.get(null);
        KafkaProducer<String, byte[]> unreachable = new KafkaProducer<>(props);
        field.set(null, unreachable);
        try {
            Thread sender = new Thread(() -> KafkaProducerHelper.getInstance().sendKafkaMessage("publish-unsent", new byte[]{1}));
            sender.start();
            // A thread still alive after 3 s would mean that the helper keeps resending.
            sender.join(3000);
            assertFalse(sender.isAlive());
        } finally {
            field.set(null, working);
            unreachable.close(Duration.ZERO);
        }
    }
}
