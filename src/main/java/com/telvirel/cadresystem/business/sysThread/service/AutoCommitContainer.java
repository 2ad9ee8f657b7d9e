/*
 * Splits a list of a0184 values into chunks of MSG_TYPE.LISTSIZE and submits each chunk as a
 * MyRunable to its own ThreadPoolExecutorWithTrace01 pool. initPool builds the pool after
 * injection, using the injected MyThreadReject and MessageService, so commitMessage depends on
 * that step having succeeded. Each task carries a fresh MessageEntity with a new id and a sum of
 * zero, which MessageService.save increments each time it stores the task.
 */
package com.telvirel.cadresystem.business.sysThread.service;

import cn.hutool.core.util.IdUtil;

import com.telvirel.cadresystem.business.pm.controller.CardrePersonController;
import com.telvirel.cadresystem.business.sysThread.config.MessageServiceContext;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.pojo.MessageEntity;
import com.telvirel.cadresystem.business.sysThread.pojo.MyRunable;
import com.telvirel.cadresystem.business.sysThread.threadWork.MyThreadReject;
import com.telvirel.cadresystem.business.sysThread.threadWork.ThreadPoolExecutorWithTrace01;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AutoCommitContainer {
    @Autowired
    private com.telvirel.cadresystem.business.sysThread.config.MessageServiceContext messageServiceContext;
    @Autowired
    public MessageService messageService;
    @Autowired
    private MyThreadReject myThreadReject;
    /**
     * Public, and assigned only in initPool; if construction fails there it stays null, and each
     * commitMessage call then logs an error and returns false.
     */
    public ThreadPoolExecutorWithTrace01 threadPoolExecutorWithTrace;
    public Thread thread;
    Logger logger = LoggerFactory.getLogger(CardrePersonController.class);

    /**
     * @param list       每条数据都是独立的 即(一个任务完成一次没问题,而N个线程中的任意一个失败,不影响其他)
     * @param methods    处理方法(可不传,传了位置要一一对应)
     * @description 传入的内容是通过线程池分发的队列,如果出现错误,只有数据会存入库中,之后会有获取库中找出错误的数据
     */
    public boolean commitMessage(List<String> list, int type, String[] methods) {
        // Any exception thrown while submitting is caught and becomes false; chunks already handed
        // to the pool before the failure stay submitted.
        try {
            //  判空
            if (!list.isEmpty()) {
                //  如果总长度超过单线程任务数量,就分批提交
                if (list.size() > MSG_TYPE.LISTSIZE.code) {
                    // 计算进入队列的条数
                    int num = list.size() / MSG_TYPE.LISTSIZE.code;
                    //  循环添加入队列
                    for (int i = 0; i < num; i++) {
                        //  截取前n条数据入队列
                        List<String> subList = list.subList(0, MSG_TYPE.LISTSIZE.code);
                        // Example: 19 values with LISTSIZE 8 give num 2, so two chunks of 8 go out
                        // in this loop and the remaining 3 go out as one task below.
                        String[] strings = subList.stream().toArray(String[]::new);
                        // The chunk is copied into an array first because the sublist is cleared
                        // right after execute, removing those values from the caller's list;
                        // callers must pass a modifiable list.
                        MyRunable entity = getEntity(messageServiceContext, strings, type, methods);
                        // 添加进入队列
                        threadPoolExecutorWithTrace.execute(entity);
                        //  删除单条已进入队列内容保留剩余内容
                        list.subList(0, MSG_TYPE.LISTSIZE.code).clear();
                    }
                    //  添加剩余条目
                    if (!list.isEmpty()) {
                        String[] strings = list.stream().toArray(String[]::new);
                        MyRunable entity = getEntity(messageServiceContext, strings, type, methods);
                        threadPoolExecutorWithTrace.execute(entity);
                    }
                } else {
                    //  作为单个任务提交
                    String[] strings = list.stream().toArray(String[]::new);
                    // Lists of at most LISTSIZE values, down to a single one, go out as one task
                    // without modifying the list, so fixed-size lists are fine on this path.
                    MyRunable entity = getEntity(messageServiceContext, strings, type, methods);
                    threadPoolExecutorWithTrace.execute(entity);
                }
            }
            // Also returned for an empty list, when nothing is submitted.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            return false;
        }
    }

    @PostConstruct
    public void initPool() {
        try {
            // Five core and sixteen maximum threads, zero keep-alive, and a queue bounded by
            // POOLSIZE's code of 20; MyThreadReject and MessageService are handed to the pool.
            threadPoolExecutorWithTrace = new ThreadPoolExecutorWithTrace01(
                    //   核心
                    5,
                    //   最大
                    16,
                    0L,
                    TimeUnit.MILLISECONDS,
                    //  队列
                    new LinkedBlockingQueue<Runnable>(MSG_TYPE.POOLSIZE.code), myThreadReject, "threadPoolExecutorWithTrace", messageService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each task gets a new simple UUID as id, its type, the chunk's values, the shared methods
     * array, and a sum of zero.
     */
    private MyRunable getEntity(MessageServiceContext context, String[] list, int type, String[] methods) {
        MessageEntity entity = new MessageEntity();
        entity.setId(IdUtil.simpleUUID());
        entity.setType(type);
        entity.setSum(0);
        entity.setA0184s(list);
        entity.setMethods(methods);
        MyRunable myRunable = new MyRunable();
        myRunable.setMessageServiceContext(context);
        myRunable.setEntity(entity);
        return myRunable;
    }
}
