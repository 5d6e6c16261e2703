/*
 * Sends queued JSON records to Kafka in an endless loop. It sets up the shared producer helper
 * singleton with the config once, then blocks on the Kafka queue for each record. Each record's
 * "message" string goes out as UTF-8 bytes under its "key" to the output808 topic. Failures are
 * logged and the loop goes on to the next record.
 */
package com.zw.eurekaclient.thread;

import com.alibaba.fastjson.JSONObject;
import com.zw.eurekaclient.component.MyKafkaConfig;
import com.zw.eurekaclient.kafka.KafkaProducerHelper;
import com.zw.eurekaclient.queue.T808KafkaQueue;

import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * t808 数据推送 线程
 */
public class ToKafkaThread implements Runnable {
    private Logger logger = LoggerFactory.getLogger(ToKafkaThread.class);
    T808KafkaQueue t808KafkaQueue;
    MyKafkaConfig myKafkaConfig;
    KafkaProducerHelper kafkaProducerHelper = KafkaProducerHelper.getInstance();

    public ToKafkaThread(MyKafkaConfig myKafkaConfig, T808KafkaQueue t808KafkaQueue) {
        this.myKafkaConfig = myKafkaConfig;
        this.t808KafkaQueue = t808KafkaQueue;
    }

    @Override
    public void run() {
        // The producer is set up before the first take, so every send uses the configured
        // producer.
        kafkaProducerHelper.init(myKafkaConfig);
        while (!Thread.currentThread().isInterrupted()) {
            try {

                JSONObject json = t808KafkaQueue.getMsg();
                // A record without a "message" field fails here with an exception; it is logged
                // and that record is lost.
                kafkaProducerHelper.sendKafkaMessage(myKafkaConfig.getOutput808(),
                        json.getString("key"),
                        json.getString("message").getBytes(Charset.forName("UTF-8")));

            } catch (Exception e) {
                logger.error("kafka转发异常:" + e.getMessage(),e);
            }

        }
    }

}
