/*
 * Implements archive send-and-receive register operations on ArchivesIssueMapper and the inherited
 * BaseServiceImpl CRUD. Listing hands the mapper a map built from the VO. Saving copies the VO
 * into a new entity and inserts or updates depending on whether the id is blank. updateSort writes
 * each supplied entity by primary key inside one transaction.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.google.common.collect.Maps;
import com.telviRel.framework.util.ConvertUtil;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.ArchivesIssueMapper;
import com.telvirel.cadresystem.erds.domain.model.ArchivesIssue;
import com.telvirel.cadresystem.erds.domain.vo.ArchivesIssueVo;
import com.telvirel.cadresystem.erds.service.ArchivesIssueService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 档案收发登记-基础操作实现类类
 */
@Service
public class ArchivesIssueServiceImpl
                   extends BaseServiceImpl<ArchivesIssue> implements ArchivesIssueService {

    private static final Logger log = LoggerFactory.getLogger(ArchivesIssueServiceImpl.class);

    @Autowired
    private ArchivesIssueMapper archivesIssueMapper;


    @Override
    public List<ArchivesIssue> getArchivesIssueList(ArchivesIssueVo archivesIssueVo)
            throws Exception {
        // Filters reach the mapper as a map of the VO's property values rather than as the VO
        // itself.
        Map<String,Object> t_queryParam = Maps.newHashMap();
        t_queryParam.putAll(ConvertUtil.beanToMap(archivesIssueVo));
        List<ArchivesIssue>  archivesIssueList = archivesIssueMapper.getArchivesIssueList(t_queryParam);
        return archivesIssueList;
    }

    /**
     * 保存或者更新档案收发登记信息
     */
    @Override
    public void saveOrUpdateArchivesIssue(ArchivesIssueVo archivesIssueVo)
            throws Exception {
        ArchivesIssue archivesIssue = new ArchivesIssue();
        BeanUtils.copyProperties(archivesIssueVo,archivesIssue);
        // Null, empty or whitespace ids count as new records and are inserted; any other id is
        // used as the key of an update.
        if(StringUtils.isBlank(archivesIssue.getId())) {
            super.insertSelective(archivesIssue);
        }
        else{
            super.updateByPrimaryKeySelective(archivesIssue);
        }
    }

    /**
     * 根据档案收发登记标识获取档案收发登记信息
     */
    @Override
    public ArchivesIssue getArchivesIssueById(String id)
            throws Exception {
        return archivesIssueMapper.selectByPrimaryKey(id);
    }

    /**
     * 档案收发登记根据排序顺序进行排序
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateSort(List<ArchivesIssue> archivesIssueList)
            throws Exception {
        // Each entity is updated by its key with whatever fields it carries. All updates share
        // this transaction, so an exception partway rolls back those already applied. An empty
        // list changes nothing.
        for(ArchivesIssue archivesIssue:archivesIssueList) {
            super.updateByPrimaryKeySelective(archivesIssue);
        }
    }
}
