/*
 * Rejection handler that stores a task the executor refuses through MessageService.save, passing
 * null as the second argument, instead of running or discarding it.
 */
package com.telvirel.cadresystem.business.sysThread.threadWork;

import com.telvirel.cadresystem.business.pm.controller.CardrePersonController;
import com.telvirel.cadresystem.business.sysThread.pojo.MyRunable;
import com.telvirel.cadresystem.business.sysThread.service.MessageService;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 持久层拒绝策略
 **/
@Component
public class MyThreadReject implements RejectedExecutionHandler {

    @Autowired
    private MessageService messageService;

    Logger logger = LoggerFactory.getLogger(CardrePersonController.class);
    @Override
    public  void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
             logger.info("当前任务Task:"+runnable.toString()+" ,持久化到数据库");
             //持久化数据对象
             MyRunable task=(MyRunable)runnable;
             // The handler runs on the thread that submitted the task, so a runnable that is not a
             // MyRunable fails the cast and its ClassCastException reaches that submitter, as does
             // any exception from save.
             messageService.save(task,null);
    }
}
