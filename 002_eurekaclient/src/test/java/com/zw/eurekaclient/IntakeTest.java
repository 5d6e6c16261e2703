/*
 * Tests Kafka intake. A forward record produced on topic808 should reach a platform socket. A
 * separate ConsumerThread that feeds an undrained queue should skip records that do not parse and
 * queue the rest. It should stop once the queue passes 5000, and the program's scheduler should
 * raise its flag again. Group readiness is checked through an AdminClient before anything is
 * produced.
 */
package com.zw.eurekaclient;

import com.alibaba.fastjson.JSON;
import com.zw.eurekaclient.component.MyKafkaConfig;
import com.zw.eurekaclient.queue.T808ForwardQueue;
import com.zw.eurekaclient.thread.ConsumerThread;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Records on topic808 reach the forward queue; consumption stops past 5000 queued and
 * ScheduledTask starts it again.
 */
public class IntakeTest extends ProgramTestBase {

    @Autowired
    private MyKafkaConfig myKafkaConfig;

    private final KafkaProducer<String, String> producer = producer();

    private static KafkaProducer<String, String> producer() {
        Properties props = new Properties();
        props.put("bootstrap.servers", "127.0.0.1:9092");
        props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        props.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        return new KafkaProducer<>(props);
    }

    /**
     * Waits up to 60 s for some member of the group to hold a partition, then up to 10 s for any
     * committed offset, so records sent afterwards fall after the group's position.
     */
    private static void awaitAssignment(String groupId) throws Exception {
        Properties props = new Properties();
        props.put("bootstrap.servers", "127.0.0.1:9092");
        try (AdminClient admin = AdminClient.create(props)) {
            await("group " + groupId + " to be assigned", () -> admin.describeConsumerGroups(Collections.singleton(groupId))
                    .all().get().get(groupId).members().stream().anyMatch(m -> !m.assignment().topicPartitions().isEmpty()), 60000);
            // a new group starts at the latest offset: it is fixed once the consumer commits it
            await("group " + groupId + " to commit its position", () -> !admin.listConsumerGroupOffsets(groupId)
                    .partitionsToOffsetAndMetadata().get().isEmpty(), 10000);
        }
    }

    /**
     * Sends one forward message on topic808 and checks that the program writes its frame.
     */
    private void forwardedFromTopic808() throws Exception {
        // Uses the program's own group, so the check covers the consumer the program started.
        awaitAssignment(myKafkaConfig.getGroupId());
        byte[] original = frame(0x0200, MOBILE, new byte[]{4, 2});
        try (Platform platform = new Platform()) {
            producer.send(new ProducerRecord<>(myKafkaConfig.getTopic808(),
                    JSON.toJSONString(forward(MOBILE, "m-intake", original, platform.port())))).get();
            assertArrayEquals(original, platform.acceptFrame());
        }
    }

    @Test
    public void recordsAreQueuedAndABacklogPausesConsumptionUntilItShrinks() throws Exception {
        forwardedFromTopic808();

        // a consumer of its own, on a topic of its own, feeding a queue that no worker drains
        MyKafkaConfig config = new MyKafkaConfig();
        config.setBookers(myKafkaConfig.getBookers());
        config.setTopic808("p2-" + UUID.randomUUID());
        config.setGroupId("p2-" + UUID.randomUUID());
        // The no-argument constructor is reached through reflection. This gives a queue that is
        // separate from the program's bean and that no worker drains.
        Constructor<T808ForwardQueue> constructor = T808ForwardQueue.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        T808ForwardQueue queue = constructor.newInstance();
        Thread consumer = new Thread(new ConsumerThread(config, queue));
        consumer.start();
        awaitAssignment(config.getGroupId());

        // An empty value and the text null come before one real record; the size of exactly 1
        // awaited below shows that neither of the first two was queued.
        producer.send(new ProducerRecord<>(config.getTopic808(), ""));
        producer.send(new ProducerRecord<>(config.getTopic808(), "null"));
        producer.send(new ProducerRecord<>(config.getTopic808(), JSON.toJSONString(forward(MOBILE, "m-1", new byte[]{1}, 1))));
        await("one queued message", () -> queue.getQueueSize() == 1, 10000);
        assertEquals("m-1", queue.getMsg().getDesc().getMonitorId());

        String record = JSON.toJSONString(forward(MOBILE, "m-2", new byte[]{1}, 1));
        // getMsg has just emptied the queue, so 5002 records are enough to take it past 5000,
        // where the consumer thread is expected to return and clear the shared flag.
        for (int i = 0; i < 5002; i++) {
            producer.send(new ProducerRecord<>(config.getTopic808(), record));
        }
        producer.flush();
        consumer.join(30000);
        assertFalse(consumer.isAlive());
        assertTrue(queue.getQueueSize() > 5000);
        // The flag and the last-record time are static fields, shared with the program's own
        // queue, which is why the scheduler is expected to act on this separate consumer.
        assertFalse(T808ForwardQueue.SYSTEMP_GET_KAFKA_FLAGE);

        // the program's queue is short, so ScheduledTask restarts consumption 5 s after the last record
        long lastRecord = T808ForwardQueue.SYSTEMP_GET_KAFKA_LAST_TIME;
        await("consumption to restart", () -> T808ForwardQueue.SYSTEMP_GET_KAFKA_FLAGE, 30000);
        // Measured from the stored last-record time, so a restart sooner than 5 s fails here.
        assertTrue(System.currentTimeMillis() - lastRecord >= 5000);
        // A second forward through the program's consumer shows that consumption resumed there
        // too.
        forwardedFromTopic808();
    }
}
