/*
 * Rejection policy for a ThreadPoolExecutor: any task the pool cannot accept makes the submitting
 * caller get a RuntimeException instead of the task running.
 */
package com.telvirel.cadresystem.business.file.config;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class MessageRejectedExecutionHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        throw  new RuntimeException("线程队列已满");
    }
}
