/*
 * Hands out task runners, each backed by a new fixed thread pool sized to the processor count;
 * callers submit work with execute and must call shutDown when done, or the pool's threads stay
 * alive.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    /**
     * 每次返回新的线程池, 用完由调用方 shutDown
     */
    public static ThreadPollProxy getThreadPollProxy() {
        // On 8 processors this is a pool of 8 threads; further tasks wait in the queue until a
        // thread frees.
        return new ThreadPollProxy(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
    }

    public static class ThreadPollProxy {
        private final ExecutorService executor;

        private ThreadPollProxy(ExecutorService executor) {
            this.executor = executor;
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }

        /**
         * 不再接收新任务, 已提交的任务继续执行完
         */
        public void shutDown() {
            executor.shutdown();
        }
    }
}
