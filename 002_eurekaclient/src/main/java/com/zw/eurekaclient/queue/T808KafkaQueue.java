/*
 * Spring bean that buffers JSON records headed for Kafka in an unbounded blocking queue, filled by
 * sendMsg and drained by a sender blocking in getMsg. Unlike the forward queue, it is never
 * trimmed.
 */
package com.zw.eurekaclient.queue;

import com.alibaba.fastjson.JSONObject;
import com.zw.eurekaclient.handle.Manager;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 待发送到kafka的数据缓存队列
 */
@Component
public class T808KafkaQueue extends Manager {

    private Logger log = LoggerFactory.getLogger(T808KafkaQueue.class);

    private T808KafkaQueue() {}

    public JSONObject getMsg() throws InterruptedException {
        return queue.take();
    }

    private LinkedBlockingQueue<JSONObject> queue = new LinkedBlockingQueue<>();

    public void sendMsg(JSONObject msg) {

        try {
            // LinkedBlockingQueue rejects null with an exception, which is swallowed here, so a
            // null record is quietly dropped.
            queue.put(msg);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void cacheUselessClear() {
        // 这个缓存 不定时清理
    }
}
