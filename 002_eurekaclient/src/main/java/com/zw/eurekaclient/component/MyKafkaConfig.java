/*
 * Binds the kafka.* properties into a Spring component, with Lombok generating accessors, and
 * builds consumer settings from the cluster address and group.
 */
package com.zw.eurekaclient.component;

import java.util.Properties;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * kafka配置
 */
@Data
@Component
public class MyKafkaConfig {

    @Value("${kafka.bookers}")
    private String bookers;// kafka集群地址

    @Value("${kafka.topic808}")
    private String topic808;// 消费的808转发主题

    @Value("${kafka.output808}")
    private String output808;// 推送的主题

    @Value("${kafka.groupId}")
    private String groupId;// 消费组

    @Value("${kafka.retry}")
    private int retry;// 生产者重试次数

    @Value("${kafka.ack}")
    private String ack;// 生产者应答方式

    @Value("${kafka.batchSize}")
    private int batchSize;// 生产者批量大小

    @Value("${kafka.bufferMemory}")
    private long bufferMemory;// 生产者缓冲区大小

    /**
     * 消费者配置, 不自动提交, 由消费线程提交
     */
    public Properties buildKafkaProperty() {
        Properties props = new Properties();
        // Of the bound fields, only the address and group go into these properties; the producer
        // fields and topics are not used by this method.
        props.put("bootstrap.servers", bookers);
        props.put("group.id", groupId);
        props.put("enable.auto.commit", "false");
        // Keys and values are both read as plain strings.
        props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        return props;
    }
}
