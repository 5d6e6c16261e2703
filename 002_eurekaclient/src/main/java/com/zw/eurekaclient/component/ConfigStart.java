/*
 * After the application context is ready, starts three long-running tasks on the shared executor
 * pool. A forward worker holds both queues, the forwarding client manager and the cache config. A
 * Kafka consumer fills t808ForwardQueue, and a Kafka producer task reads t808KafkaQueue. The three
 * tasks only connect through those two queue beans, so the same instances must reach every task.
 * Order 5 places this runner relative to other ApplicationRunner beans.
 */
package com.zw.eurekaclient.component;

import com.zw.eurekaclient.handle.T808ForwardedClientManager;
import com.zw.eurekaclient.queue.T808ForwardQueue;
import com.zw.eurekaclient.queue.T808KafkaQueue;
import com.zw.eurekaclient.thread.ConsumerThread;
import com.zw.eurekaclient.thread.ToKafkaThread;
import com.zw.eurekaclient.work.T808ForwardWorker;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 *  启动配置可以获取配置数据
 */
@Component
@Order(value = 5)
public class ConfigStart implements ApplicationRunner {
    @Autowired
    T808ForwardedClientManager t808ForwardedClientManager;
    @Autowired
    private MyKafkaConfig myKafkaConfig;
    @Autowired
    private T808ForwardQueue t808ForwardQueue;
    @Autowired
    private T808KafkaQueue t808KafkaQueue;
    @Autowired
    private CaffeineCacheConfig caffeineCacheConfig ;
    @Autowired
    private F3ExecutorPoolCom f3ExecutorPoolCom ;

    /**
     * Each task is submitted once under a fixed name. Calling start again would submit duplicate
     * workers on the same queues.
     */
    public void start() { //启动  启动一些需要跟踪监视的线程作
        /**
         * t808数据转发
         */
        T808ForwardWorker t808ForwardWorker = new T808ForwardWorker(t808KafkaQueue,t808ForwardQueue,t808ForwardedClientManager,caffeineCacheConfig);
        f3ExecutorPoolCom.getF3ExecutorPool().executeRunnable("T808转发数据-worker",t808ForwardWorker);

        /**
         * kafka消费数据
         */
        ConsumerThread consumerThread = new ConsumerThread(myKafkaConfig, t808ForwardQueue);
        // The consumer receives the same t808ForwardQueue instance that the worker was built with.
        f3ExecutorPoolCom.getF3ExecutorPool().executeRunnable("DEAL-CONSUMER", consumerThread);

        // The producer task shares t808KafkaQueue with the forward worker.
        ToKafkaThread toKafkaThread = new ToKafkaThread(myKafkaConfig, t808KafkaQueue);
        f3ExecutorPoolCom.getF3ExecutorPool().executeRunnable("ToKafkaThread", toKafkaThread);
    }

    @Override
    public void run( ApplicationArguments applicationArguments) throws Exception {
        start() ;
    }
}
