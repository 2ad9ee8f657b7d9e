/*
 * Runs background tasks on a thread pool whose threads are numbered per pool. Any task that ends
 * with an uncaught exception is logged and passed to MessageService together with the exception
 * message. addTask submits a batch in list order, and afterExecute runs on the worker thread after
 * each task.
 */
package com.telvirel.cadresystem.business.sysThread.threadWork;

import com.telvirel.cadresystem.business.optimization.thread.ThreadPoolExecutorWithTrace;
import com.telvirel.cadresystem.business.sysThread.pojo.MyRunable;
import com.telvirel.cadresystem.business.sysThread.service.MessageService;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The pool of the background tasks. Threads are named after poolName; a task that fails is handed
 * to MessageService, which stores it for a retry.
 */
public class ThreadPoolExecutorWithTrace01 extends ThreadPoolExecutorWithTrace {

    private static final Logger logger = LoggerFactory.getLogger(ThreadPoolExecutorWithTrace01.class);

    private final MessageService messageService;

    public ThreadPoolExecutorWithTrace01(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                         LinkedBlockingQueue<Runnable> workQueue, MyThreadReject handler,
                                         String poolName, MessageService messageService) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        this.messageService = messageService;
        // The counter is captured by the factory lambda, so numbering is per pool instance: pool
        // "x" names its threads "x-1", then "x-2", and so on.
        AtomicInteger number = new AtomicInteger();
        setThreadFactory(r -> new Thread(r, poolName + "-" + number.incrementAndGet()));
    }

    public void addTask(List<MyRunable> tasks) {
        for (MyRunable task : tasks) {
            // Uses execute rather than submit, so an exception thrown by the task reaches
            // afterExecute as t instead of being held in a Future.
            execute(task);
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // t is null when the task finished normally. On failure the task object itself is handed
        // over, and t.getMessage() may be null for an exception without a message.
        if (t != null) {
            logger.error("任务执行失败,持久化到数据库", t);
            messageService.save(r, t.getMessage());
        }
    }
}
