/*
 * Handles HANDLE3 messages by pushing a modification update for the given a0184 values through
 * four DAOs in turn: A01, A02, A05, then the query count table. Each call is wrapped so that any
 * exception, checked or not, is rethrown as a RuntimeException. That stops the sequence at the
 * failing step and passes the failure to the caller.
 */
package com.telvirel.cadresystem.business.sysThread.service.impl;

import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A02Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A05Dao;
import com.telvirel.cadresystem.business.query.domain.mapper.QueryCountDao;
import com.telvirel.cadresystem.business.sysThread.MsgTypeHandler;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.MessageHandParentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@MsgTypeHandler(MSG_TYPE.HANDLE3)
public class MessagePersonDataTransferService extends MessageHandParentService{

    @Autowired
    private A01Dao a01Dao;

    @Autowired
    private A02Dao a02Dao;

    @Autowired
    private A05Dao a05Dao;

    @Autowired
    private QueryCountDao queryCountDao;

    @Override
    public void handleMessage(List<String> a0184, String[] methods) {
        // An empty list skips all four updates.
        if(!a0184.isEmpty()) {
            // The whole a0184 list goes to each DAO in one call rather than one value per call.
            try {
                a01Dao.updateByModify(a0184);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            try {
                a02Dao.updateByModify(a0184);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            try {
                a05Dao.updateByModify(a0184);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            try {
                queryCountDao.updateModify(a0184);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
