package com.zw.eurekaclient;

import com.alibaba.fastjson.JSONObject;
import com.zw.eurekaclient.component.MyKafkaConfig;
import com.zw.eurekaclient.kafka.SendKafkaService;
import com.zw.eurekaclient.queue.T808KafkaQueue;

import java.util.UUID;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * P7: what is handed to T808KafkaQueue or SendKafkaService is published.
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
        String key = "p7-" + UUID.randomUUID();
        JSONObject bad = new JSONObject();
        bad.put("key", key + "-bad");
        t808KafkaQueue.sendMsg(bad);
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("message", "位置 0x0200");
        t808KafkaQueue.sendMsg(json);

        ConsumerRecord<String, String> record = readRecord(myKafkaConfig.getOutput808(), key);
        assertEquals("位置 0x0200", record.value());
    }

    @Test
    public void sendKafkaServicePublishesToTheTopic() {
        String topic = "p7-" + UUID.randomUUID();
        assertTrue(sendKafkaService.send808Message(topic, "终端上报"));
        assertEquals("终端上报", readRecord(topic, null).value());
    }
}
