/*
 * Interface for posting one or several BaseEvenMsg events as asynchronous work.
 */
package com.telvirel.cadresystem.business.sysThread.service;

import com.telvirel.cadresystem.business.sysThread.pojo.BaseEvenMsg;

public interface EvenBusService {

    /**
     * 提交异步事件
     */
    void post(BaseEvenMsg msg);

    /**
     * 提交异步事件
     */
    void post(BaseEvenMsg... msg);
}
