/*
 * Spring bean that buffers forward messages in an unbounded blocking queue. The Kafka consumer
 * thread fills it and forward workers drain it. Static fields shared across threads hold the
 * consume-on flag, the time of the last Kafka activity and the keys of messages that already
 * failed once.
 */
package com.zw.eurekaclient.queue;

import com.zw.common.domain.message.Message;
import com.zw.eurekaclient.handle.Manager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * kafka抓取数据缓存队列
 */
@Component
public class T808ForwardQueue extends Manager {

    private Logger log = LoggerFactory.getLogger(T808ForwardQueue.class);

    private T808ForwardQueue() {}

    public Message getMsg() throws InterruptedException {
        // Blocks the calling worker until a message is available.
        return queue.take();
    }

    /**
     * 是否从kafka抓取数据，如果堆积太多就要检查一下，否则会导致内存不足
     */
    public static boolean SYSTEMP_GET_KAFKA_FLAGE = true;

    /**
     * 记录从kafka中拿最新的数据时间
     */
    public static long SYSTEMP_GET_KAFKA_LAST_TIME = 0L;

    /**
     * 记录发送失败的消息,下次重试
     * key: 对方id_Uuid
     */
    public static Set<String> SYSTEMP_ERROR_FIAIL_MSG = new HashSet<>();

    private LinkedBlockingQueue<Message> queue = new LinkedBlockingQueue<>();

    public Integer getQueueSize() {
        return queue.size();
    }

    @Override
    public void cacheUselessClear() {
        // 这个缓存 不定时清理
    }

    public void sendMsg(Message msg) {
        try {

            // With a single producer, the whole backlog is dropped once it passes 65535. At 65535
            // a put gives 65536, and the next call clears it and leaves 1 message.
            if (queue.size() > 65535) {
                queue.clear();
            }

            // The queue is unbounded, so put does not wait for space; any exception, such as one
            // from a null message, is swallowed.
            queue.put(msg);
        } catch (Exception ignore) {

        }
    }
}
