/*
 * Polls a thread pool once per second and, while MessageService.sum is positive, passes the pool
 * to MessageService.checkThreadPool and resubmits any tasks it returns through addTask. The class
 * is an Observable: when run fails with any exception, the loop ends, observers are notified and
 * the thread finishes, so a registered observer can start a replacement. The service and pool must
 * be set before the thread starts, either through the two-argument constructor or through
 * buildParams.
 */
package com.telvirel.cadresystem.business.sysThread.threadWork;

import com.telvirel.cadresystem.business.sysThread.pojo.MyRunable;
import com.telvirel.cadresystem.business.sysThread.service.MessageService;

import java.util.List;
import java.util.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监视线程类，用于定时守护线程池中的任务
 */
public class MonitorThread extends Observable implements Runnable {
	 private static final Logger log = LoggerFactory.getLogger(MonitorThread.class);
	 private MessageService  messageService;
	 private ThreadPoolExecutorWithTrace01 threadPool;
	/**
     * 1000 毫秒
     */
     private final int sleepTime=1000;

	/**
	 * 创建监视线程，指定需要监视的线程池
	 * @param threadPool 需要监视的线程池
	 */
	public MonitorThread(MessageService  messageService,
			ThreadPoolExecutorWithTrace01 threadPool) {
		super();
		this.messageService = messageService;
		this.threadPool = threadPool;
	}
	
	public void buildParams(MessageService  messageService,
			ThreadPoolExecutorWithTrace01 threadPool) {
		this.messageService = messageService;
		this.threadPool = threadPool;
	}
	
	public MonitorThread() {
	}

	private void restartMsg(){
		log.info("通知观察者重启线程>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		// setChanged must come first, because notifyObservers does nothing unless the object is
		// marked changed.
		setChanged();
		notifyObservers();
	}
	
	@Override
	public void run() {
		try {
			int i=0;
			while(true) {
				i++;
				if(MessageService.sum>0) {
					List<MyRunable> threadList = messageService.checkThreadPool(threadPool);
				    if(threadList!=null&&threadList.size()>0) {
				    	threadPool.addTask(threadList);
					    log.info(">>>>>>>>>>>>>>>>>>>>监测线程正在提交任务>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
					  }
				}
				// An interrupt during this sleep throws InterruptedException, which the catch
				// below handles like any other failure, so it also triggers a restart notice.
				Thread.sleep(sleepTime);
			}
		}  catch (Exception e) {
			log.error("监控线程出错，错误信息："+e.getMessage());
			restartMsg();
		} 
	}

}
