/*
 * Implements training-record reminder operations over A11ErdsRemindMapper and the inherited
 * BaseServiceImpl CRUD. Listing turns the VO into a map of query parameters for the mapper. Saving
 * copies the VO into a new entity and picks insert or update by whether its id is blank. Lookup by
 * id goes straight to the mapper.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.google.common.collect.Maps;
import com.telviRel.framework.util.ConvertUtil;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.A11ErdsRemindMapper;
import com.telvirel.cadresystem.erds.domain.model.A11ErdsRemind;
import com.telvirel.cadresystem.erds.domain.vo.A11ErdsRemindVo;
import com.telvirel.cadresystem.erds.service.A11ErdsRemindService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 干部培训记录提醒-基础操作实现类
 */
@Service
public class A11ErdsRemindServiceImpl
                   extends BaseServiceImpl<A11ErdsRemind> implements A11ErdsRemindService {

    private static final Logger log = LoggerFactory.getLogger(A11ErdsRemindServiceImpl.class);

    @Autowired
    private A11ErdsRemindMapper a11ErdsRemindMapper;


    @Override
    public List<A11ErdsRemind> getA11ErdsRemindList(A11ErdsRemindVo a11ErdsRemindVo)
            throws Exception {
        // Copies the VO's properties into a fresh HashMap so the mapper query receives named
        // parameters, not the bean itself.
        Map<String,Object> t_queryParam = Maps.newHashMap();
        t_queryParam.putAll(ConvertUtil.beanToMap(a11ErdsRemindVo));
        List<A11ErdsRemind>  a11ErdsRemindList = a11ErdsRemindMapper.getA11ErdsRemindList(t_queryParam);
        return a11ErdsRemindList;
    }

    /**
     * 保存或者更新干部教育培训记录提醒信息
     */
    @Override
    public void saveOrUpdateA11ErdsRemind(A11ErdsRemindVo a11ErdsRemindVo)
            throws Exception {
        A11ErdsRemind a11ErdsRemind = new A11ErdsRemind();
        // Spring copies matching properties from the VO to the new entity; entity fields with no
        // matching VO property stay null.
        BeanUtils.copyProperties(a11ErdsRemindVo,a11ErdsRemind);
        // A null, empty or whitespace id means a new record, which is inserted. Any other id is
        // treated as the key of an existing row and updated.
        if(StringUtils.isBlank(a11ErdsRemind.getId())) {
            super.insertSelective(a11ErdsRemind);
        }
        else{
            super.updateByPrimaryKeySelective(a11ErdsRemind);
        }
    }

    /**
     * 根据标识获取教育培训记录提醒信息
     */
    @Override
    public A11ErdsRemind getA11ErdsRemindById(String id)
            throws Exception {
        return a11ErdsRemindMapper.selectByPrimaryKey(id);
    }


}
