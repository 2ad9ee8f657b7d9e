/*
 * Base class for message handlers: it implements MessageHandleService with a handleMessage that
 * does nothing and exposes several autowired services and a logger as public fields for subclasses
 * to use.
 */
package com.telvirel.cadresystem.business.sysThread.service;

import com.telvirel.cadresystem.business.pm.controller.CardrePersonController;
import com.telvirel.cadresystem.business.pm.service.A01OrderbyService;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.AppointPostService;
import com.telvirel.cadresystem.business.query.service.CountDeptOrderService;
import com.telvirel.cadresystem.business.query.service.CountOrderService;
import com.telvirel.cadresystem.business.query.service.QueryCountService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class MessageHandParentService implements MessageHandleService {
    @Autowired
    public AppointPostService appointPostService;
    @Autowired
    public A01OrderbyService a01OrderbyService;
    @Autowired
    public CountDeptOrderService countDeptOrderService;
    @Autowired
    public CountOrderService countOrderService;
    @Autowired
    public QueryCountService queryCountService;

    @Autowired
    public A01Service a01Service;
    /**
     * Static, so one value is shared by every instance and subclass; nothing in this class reads
     * or writes it.
     */
    public static int sumMax = 0;
    /**
     * Log lines appear under CardrePersonController's logger name, not this class's.
     */
    public Logger logger = LoggerFactory.getLogger(CardrePersonController.class);

    //  默认不做处理
    @Override
    public void handleMessage(List<String> a0184, String[] method) {
    }
}
