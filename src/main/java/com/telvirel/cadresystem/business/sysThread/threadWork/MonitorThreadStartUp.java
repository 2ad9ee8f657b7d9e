/*
 * Starts the pool-monitoring thread when the servlet context initializes. The thread uses the
 * service and pool held by the injected AutoCommitContainer, and an ObserverMonitorListener is
 * registered so that a failed monitor is replaced.
 */
package com.telvirel.cadresystem.business.sysThread.threadWork;

import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*每个Listener都实现一个ServletContextListener，有两个方法contextInitialized,contextDestroyed，主要只用第一个，写入加载项即可*/
@Component
public class MonitorThreadStartUp  implements ServletContextListener {
	@Autowired
	private AutoCommitContainer autoCommitContainer;
    @Override
    public void contextInitialized(ServletContextEvent sce) {
       /*启动监视线程，并注册观察者以便出错时重启*/
        MonitorThread monitorMsg=new MonitorThread();
        monitorMsg.buildParams(autoCommitContainer.messageService,autoCommitContainer.threadPoolExecutorWithTrace);
        ObserverMonitorListener observerMonitorListener =new ObserverMonitorListener(autoCommitContainer);
        // The observer is registered before start, so a failure in the very first round already
        // reaches the listener.
        monitorMsg.addObserver(observerMonitorListener);
        new Thread(monitorMsg).start();
    }
}
