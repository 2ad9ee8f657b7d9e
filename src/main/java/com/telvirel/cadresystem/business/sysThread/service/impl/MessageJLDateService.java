/*
 * Replaces all A17 list rows stored for one a0184 value with rows sent in a message. It deletes
 * the old rows, parses a JSON array from the first method string, fills in ids and a0184, then
 * inserts the rows in one transaction.
 */
package com.telvirel.cadresystem.business.sysThread.service.impl;

import cn.hutool.core.util.IdUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telvirel.cadresystem.business.pm.domain.mapper.A17ListDao;
import com.telvirel.cadresystem.business.pm.domain.model.A17ListDto;
import com.telvirel.cadresystem.business.sysThread.MsgTypeHandler;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.MessageHandParentService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@MsgTypeHandler(MSG_TYPE.HANDLE4)
public class MessageJLDateService extends MessageHandParentService {

    @Autowired
    private A17ListDao a17ListDao;

    @Override
    @Transactional
    public void handleMessage(List<String> a0184, String[] methods) {
        // An empty list does nothing, and only the first element is used.
        if(!a0184.isEmpty()) {
            a17ListDao.deleteByA0184(a0184.get(0));
            // methods must hold at least one element, and that element must be a JSON array of
            // A17ListDto.
            List<A17ListDto> a17ListDtos = JSON.parseObject(methods[0], new TypeReference<List<A17ListDto>>() {});
            // a line the user added comes without an id; every line belongs to the task's cadre
            for (A17ListDto dto : a17ListDtos) {
                // Rows that already have a non-blank id keep it.
                dto.setId(StringUtils.isBlank(dto.getId()) ? IdUtil.simpleUUID() : dto.getId());
                dto.setA0184(a0184.get(0));
            }
            // Because of @Transactional, a runtime exception here rolls back the earlier delete.
            a17ListDao.insertAll(a17ListDtos);
        }
    }
}
