/*
 * Forwards BaseEvenMsg events to the injected Guava AsyncEventBus, which delivers each one to its
 * matching subscribers on the bus's executor, so callers don't wait for the handling to finish.
 */
package com.telvirel.cadresystem.business.sysThread.service.impl;

import com.google.common.eventbus.AsyncEventBus;
import com.telvirel.cadresystem.business.sysThread.pojo.BaseEvenMsg;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EvenBusServiceImpl implements EvenBusService {
    @Autowired
    private AsyncEventBus eventBus;

    @Override
    public void post(BaseEvenMsg event) {
        // A null event is dropped without any error.
        if(event != null){
            eventBus.post(event);
        }
    }

    @Override
    public void post(BaseEvenMsg... baseEvenMsgs) {
        // Each message is posted on its own, in array order.
        if(baseEvenMsgs != null && baseEvenMsgs.length > 0){
            for (BaseEvenMsg baseEvenMsg : baseEvenMsgs) {
                eventBus.post(baseEvenMsg);
            }
        }
    }
}
