/*
 * Extends ThreadPoolExecutor so that a Runnable passed to submit is wrapped. The submitting
 * thread's stack is captured first. If the task then fails while running, the failure is logged
 * with that stack and rethrown, so the Future still completes exceptionally. Only submit(Runnable)
 * is overridden; execute and the other submit forms run without the wrapper.
 */
package com.telvirel.cadresystem.business.optimization.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pool whose submitted tasks log their failure together with the stack of the thread that
 * submitted them, since a Future nobody reads would hide it.
 */
public class ThreadPoolExecutorWithTrace extends ThreadPoolExecutor {

    private static final Logger logger = LoggerFactory.getLogger(ThreadPoolExecutorWithTrace.class);

    public ThreadPoolExecutorWithTrace(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public ThreadPoolExecutorWithTrace(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // This is created on the caller's thread before the hand-off, so its stack trace shows
        // where the task was submitted, not the worker's stack.
        Exception clientTrace = new Exception("Client stack trace");
        return super.submit(() -> {
            try {
                task.run();
            } catch (RuntimeException | Error e) {
                logger.error("Task failed: " + e, clientTrace);
                throw e;
            }
        });
    }
}
