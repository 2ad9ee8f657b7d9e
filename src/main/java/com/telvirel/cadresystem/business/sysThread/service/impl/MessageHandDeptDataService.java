/*
 * Handles messages tagged HANDLE2: when the methods array names COUNTDEPTORDER, it passes the
 * first a0184 entry to countDeptOrderService.handleDataEx as a department id.
 */
package com.telvirel.cadresystem.business.sysThread.service.impl;

import com.telvirel.cadresystem.business.sysThread.MsgTypeHandler;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.MessageHandParentService;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
@MsgTypeHandler(MSG_TYPE.HANDLE2)
public class MessageHandDeptDataService extends MessageHandParentService {

    @Override
    public void handleMessage(List<String> a0184, String[] methods) {
        if(Arrays.asList(methods).contains("COUNTDEPTORDER")){
            // An empty list does nothing, and entries after the first are ignored, so ["d1","d2"]
            // only handles d1.
            if(!a0184.isEmpty()) {
                String deptId = a0184.get(0);
                countDeptOrderService.handleDataEx(deptId);
            }
        }
    }
}
