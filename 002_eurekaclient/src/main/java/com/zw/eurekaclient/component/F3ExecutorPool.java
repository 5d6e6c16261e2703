/*
 * Wraps a ThreadPoolExecutor with a bounded queue, so long tasks run on pooled threads that take a
 * name given per task.
 */
package com.zw.eurekaclient.component;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 长任务线程池
 */
public class F3ExecutorPool {

    private ThreadPoolExecutor executor;

    public F3ExecutorPool(int corePoolSize, int maximumPoolSize, int keepAliveTime, int queueCapacity) {
        // Threads beyond the core size start only once the queue is full; with both full, execute
        // rejects the task. Keep-alive is counted in seconds.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(queueCapacity));
    }

    /**
     * 在线程池中执行任务, 执行线程以name命名
     */
    public void executeRunnable(String name, Runnable runnable) {
        executor.execute(() -> {
            // The name stays on the worker after the task ends, until the next task run on it
            // renames it.
            Thread.currentThread().setName(name);
            runnable.run();
        });
    }
}
