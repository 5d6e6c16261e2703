/*
 * Polls the 808 topic from Kafka and parses each non-empty record into a Message for the forward
 * queue. It loops while the shared consume flag is true and stamps the shared last-activity time
 * for each record. After more than 5000 messages are added since the last check, it reads the real
 * queue size and clears the flag if that is still above 5000. The loop then ends after the current
 * batch and the consumer is closed. ScheduledTask later turns the flag back on and starts a fresh
 * instance.
 */
package com.zw.eurekaclient.thread;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.message.Message;
import com.zw.eurekaclient.component.MyKafkaConfig;
import com.zw.eurekaclient.queue.T808ForwardQueue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * kafka 消费线程
 */
public class ConsumerThread implements Runnable {

    private KafkaConsumer<String, String> kafkaConsumer;
    private Logger logger = LoggerFactory.getLogger(ConsumerThread.class);

    T808ForwardQueue t808ForwardQueue;

    public ConsumerThread(MyKafkaConfig myKafkaConfig, T808ForwardQueue t808ForwardQueue) {

        Properties properties = myKafkaConfig.buildKafkaProperty();
        this.t808ForwardQueue = t808ForwardQueue;

        // Stamping the time at creation makes ScheduledTask's 5-second guard count from when this
        // consumer started.
        T808ForwardQueue.SYSTEMP_GET_KAFKA_LAST_TIME = System.currentTimeMillis();

        this.kafkaConsumer = new KafkaConsumer<String, String>(properties);

        this.kafkaConsumer.subscribe(Arrays.asList(myKafkaConfig.getTopic808()));
    }

    @Override
    public void run() {

        // 超过一定的数据 重新设置状态
        int queueSize = 0;

        while (T808ForwardQueue.SYSTEMP_GET_KAFKA_FLAGE) {

            try {

                // Waits up to 100 ms for records; an empty result just loops and rechecks the
                // flag.
                ConsumerRecords<String, String> consumerRecords = kafkaConsumer.poll(100);
                // Offsets are committed before the batch is processed, so a record that later
                // fails to parse is logged and not delivered again to this group.
                kafkaConsumer.commitSync();

                Iterator<ConsumerRecord<String, String>> iterator = consumerRecords.iterator();
                while (iterator.hasNext()) {

                    ConsumerRecord<String, String> item = iterator.next();

                    try {

                        logger.info("接收Kafka-转发消息:" + item.value());
                        // The time is refreshed before the empty check, so skipped records also
                        // count as activity.
                        T808ForwardQueue.SYSTEMP_GET_KAFKA_LAST_TIME = System.currentTimeMillis();

                        // 空消息不处理
                        if (StringUtils.isEmpty(item.value())
                                || "null".equals(item.value())) {
                            // The literal text "null" is treated like an empty value and skipped
                            // without being queued.
                            logger.debug("接收消息异常，不处理");
                            continue;
                        }

                        Message message = JSON.parseObject(item.value(), Message.class);
                        t808ForwardQueue.sendMsg(message);
                        // This counts messages added since the last check, not the queue length.
                        // For example, after 5001 adds the real size is read. If workers have
                        // drained it to 3000, the counter becomes 3000 and the next check comes
                        // after about 2001 more adds.
                        queueSize ++;
                        if (queueSize > 5000 ) {
                            // 重新查询队列里是否超过5000条数据
                            queueSize = t808ForwardQueue.getQueueSize();
                            // If the queue is still above 5000, clearing the flag stops the outer
                            // loop once this batch is done.
                            if (queueSize > 5000) {
                                // 等待一段时间 再重新启动
                                T808ForwardQueue.SYSTEMP_GET_KAFKA_FLAGE = false;
                            }
                        }


                    } catch (Exception e) {
                        logger.error("kafka-808转发消息异常:" + e.getMessage(),e);
                    }
                }


            } catch (Exception e) {
                // A failed poll or commit is logged and the loop keeps polling as long as the flag
                // stays set.
                logger.error("kafka转发异常:" + e.getMessage(),e);
            }

        }

        // 离开消费组, 重启的消费者才能立即分到分区
        kafkaConsumer.close();

    }
}
