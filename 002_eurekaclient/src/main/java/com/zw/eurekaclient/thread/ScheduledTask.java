/*
 * Restarts Kafka consumption after a pause, every 10 seconds. If the consume flag is off and the
 * forward queue holds 1000 or fewer messages, it waits until the last Kafka activity is at least 5
 * seconds old. It then sets the flag again and submits a new ConsumerThread to the executor pool.
 */
package com.zw.eurekaclient.thread;

import com.zw.eurekaclient.component.F3ExecutorPoolCom;
import com.zw.eurekaclient.component.MyKafkaConfig;
import com.zw.eurekaclient.queue.T808ForwardQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ScheduledTask {

    @Autowired
    private MyKafkaConfig myKafkaConfig;

    @Autowired
    private T808ForwardQueue t808ForwardQueue;

    @Autowired
    private F3ExecutorPoolCom f3ExecutorPoolCom;

    /**
     * Spring's six-field cron: runs at seconds 0, 10, 20 and so on of every minute.
     */
    @Scheduled(cron = "0/10 * * * * *")
    public void redisMonitorStatusByTimeWorker() {
        // The consumer stops above 5000 queued messages and restarts only at 1000 or fewer, so the
        // workers can drain a real backlog between runs.
        if (!T808ForwardQueue.SYSTEMP_GET_KAFKA_FLAGE
            && t808ForwardQueue.getQueueSize() <= 1000) {
            // 5s 以内 禁止推送,可能存在无效的重试
            if (System.currentTimeMillis() - T808ForwardQueue.SYSTEMP_GET_KAFKA_LAST_TIME < 1000 *5) {
                return;
            }

            // 恢复抓取状态，否则新消费线程会立即退出
            T808ForwardQueue.SYSTEMP_GET_KAFKA_FLAGE = true;
            // A new consumer is built each time because the stopped thread has already closed its
            // KafkaConsumer.
            ConsumerThread consumerThread = new ConsumerThread(myKafkaConfig, t808ForwardQueue);
            f3ExecutorPoolCom.getF3ExecutorPool().executeRunnable("DEAL-CONSUMER", consumerThread);

        }

    }


}
