/*
 * Handles HANDLE1 messages by running inherited maintenance services over the a0184 list, and the
 * method names in methods decide which services run.
 */
package com.telvirel.cadresystem.business.sysThread.service.impl;

import com.telvirel.cadresystem.business.sysThread.MsgTypeHandler;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.MessageHandParentService;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
@MsgTypeHandler(MSG_TYPE.HANDLE1)
public class MessagePublicHandDataService extends MessageHandParentService {

    @Override
    public void handleMessage(List<String> a0184, String[] methods) {
        // Named steps run in this fixed order whatever the array order, and a repeated name still
        // runs its step once. For example, ["QUERYCOUNT","APPOINTPOST"] runs appointPost and then
        // queryCount. Unknown names run nothing.
        if(methods!=null && methods.length != 0) {
            List<String> list = Arrays.asList(methods);
            if (list.contains("APPOINTPOST")) {
                appointPostService.handleData(a0184);
                logger.info("现任职务职级时间维护完成");
            }
            if (list.contains("A01ORDERBY")) {
                a01OrderbyService.handleData(a0184);
                logger.info("单位关系维护完成");
            }
            if (list.contains("COUNTORDER")) {
                countOrderService.handleData(a0184);
            }
            if (list.contains("QUERYCOUNT")) {
                queryCountService.handleData(a0184);
                logger.info("统计数据维护完成");
            }
        }else{
            // A null or empty methods array runs all four services, in a different order from the
            // named branch: A01ORDERBY, QUERYCOUNT, APPOINTPOST, then COUNTORDER.
            a01OrderbyService.handleData(a0184);
            logger.info("单位关系维护完成");
            queryCountService.handleData(a0184);
            logger.info("统计数据维护完成");
            appointPostService.handleData(a0184);
            logger.info("现任职务职级时间维护完成");
            countOrderService.handleData(a0184);
            logger.info("统计数据维护完成");
        }
    }
}
