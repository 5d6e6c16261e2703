/*
 * Takes messages from the forward queue and sends each to another platform through the
 * forwarded-client manager. For each message it caches mobile to monitor id in the "forward"
 * cache, turns the data payload into an Original by a JSON round trip, and sends it. Results -1
 * and 1 get one resend after 100 ms, and 0 means success. A key of platform id plus uuid in the
 * shared failure set tracks whether a failed message has already been put back on the queue once.
 */
package com.zw.eurekaclient.work;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.message.Message;
import com.zw.common.domain.t808.original.Original;
import com.zw.eurekaclient.component.CaffeineCacheConfig;
import com.zw.eurekaclient.handle.T808ForwardedClientManager;
import com.zw.eurekaclient.queue.T808ForwardQueue;
import com.zw.eurekaclient.queue.T808KafkaQueue;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * t808 数据推送 线程
 */
public class T808ForwardWorker implements  Runnable {
    private Logger log = LoggerFactory.getLogger(T808ForwardWorker.class);
    private T808ForwardQueue queue;
    private T808ForwardedClientManager forwardedClientManager;
    private CaffeineCacheConfig caffeineCacheConfig;
    private T808KafkaQueue t808KafkaQueue;

    public T808ForwardWorker(T808KafkaQueue t808KafkaQueue,
                             T808ForwardQueue queue,
                             T808ForwardedClientManager t808ForwardedClientManager,
                             CaffeineCacheConfig caffeineCacheConfig) {
        this.queue = queue;
        this.forwardedClientManager = t808ForwardedClientManager;
        this.t808KafkaQueue = t808KafkaQueue;
        this.caffeineCacheConfig = caffeineCacheConfig;
    }
    @Override
    public void run() {

        while (!Thread.currentThread().isInterrupted()) {
            try {
                sendOtherPlat(queue.getMsg());
            } catch (Exception e) {
                log.error("T808转发发送数据出错："+ e.getMessage(),e);
                // Restoring the interrupt flag makes the while condition false, so the worker
                // stops instead of blocking again.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            }
        }

    }

    /**
     * 同步转发
     */
    private void sendOtherPlat(Message msg) {
        try {
            // 缓存结果
            caffeineCacheConfig.caffeineCacheManager().getCache("forward").put(msg.getDesc().getMobile(),
                                        msg.getDesc().getMonitorId());

            // Serialising and reparsing converts whatever type the data payload has into an
            // Original.
            Original original = JSON.parseObject(JSON.toJSONString(msg.getData()), Original.class);

            int result = forwardedClientManager.sendMsg(msg.getDesc(), original);

            // Only -1 and 1 get the quick resend; any other nonzero result goes straight to the
            // failure handling below.
            switch (result) {
                case -1:
                case 1:
                    TimeUnit.MILLISECONDS.sleep(100);
                    result = forwardedClientManager.sendMsg(msg.getDesc(), original);
                    break;
                default:
                    break;
            }

            // Platform id plus uuid identifies the same message when its requeued copy comes back
            // through this method.
            String key = msg.getDesc().getT809PlatId() + "_" + msg.getDesc().getUuid();

            // 转发成功
            if (result == 0) {
                // Removing the key on success means a later message with the same key starts with
                // a fresh retry allowance.
                T808ForwardQueue.SYSTEMP_ERROR_FIAIL_MSG.remove(key);
                return;
            }

            // 失败。看一下次数，第一次失败放入重试缓存并重新入队
            if (!T808ForwardQueue.SYSTEMP_ERROR_FIAIL_MSG.contains(key)) {
                T808ForwardQueue.SYSTEMP_ERROR_FIAIL_MSG.add(key);
                queue.sendMsg(msg);
                return;
            }

            // 已经重试过一次，不再重试
            T808ForwardQueue.SYSTEMP_ERROR_FIAIL_MSG.remove(key);

        } catch (Exception e) {
            log.error("T808转发发送数据出错:{}",e.getMessage(),e);
            // An interrupted retry sleep sets the flag again so that run's loop exits.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
