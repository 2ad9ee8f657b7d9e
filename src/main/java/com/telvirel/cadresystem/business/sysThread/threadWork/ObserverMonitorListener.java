/*
 * Restarts monitoring: each update builds a fresh MonitorThread from the container's service and
 * pool, registers itself on it and starts it, so every later failure is handled the same way.
 */
package com.telvirel.cadresystem.business.sysThread.threadWork;

import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;

import java.util.Observable;
import java.util.Observer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *观察者当MonitorThread通知时，自动重启线程
 **/
public class ObserverMonitorListener implements Observer {
    @Override
    public void update(Observable arg0, Object arg1) {  // arg1为通知时发送的参数
    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>观察者已经重启线程");
    	MonitorThread monitorMsg = new MonitorThread(autoCommitContainer.messageService,autoCommitContainer.threadPoolExecutorWithTrace);
        monitorMsg.addObserver(this);
        new Thread(monitorMsg).start();
    }
    
    private static final Logger log = LoggerFactory.getLogger(ObserverMonitorListener.class);
    
    private AutoCommitContainer autoCommitContainer;


	/**
	 * Only this constructor sets the container that update reads; the no-argument one leaves it
	 * null.
	 */
	public ObserverMonitorListener(AutoCommitContainer autoCommitContainer) {
		super();
		this.autoCommitContainer = autoCommitContainer;
	}


	public ObserverMonitorListener() {

	}

}
