package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.ArchivesIssue;
import com.telvirel.cadresystem.erds.domain.vo.ArchivesIssueVo;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 档案收发登记-基础操作接口
 */
public interface ArchivesIssueService extends IBaseService<ArchivesIssue> {

    /**
     * 获取档案收发登记信息列表
     */
    List<ArchivesIssue> getArchivesIssueList
                (
                        ArchivesIssueVo archivesIssueVo
                )
            throws Exception;


    /**
     * 保存或者更新档案收发登记信息
     */
    void saveOrUpdateArchivesIssue
                (
                        ArchivesIssueVo archivesIssueVo
                )
            throws Exception;

    /**
     * 根据档案收发登记标识获取档案收发登记信息
     */
    ArchivesIssue getArchivesIssueById
                (
                        String id
                )
            throws Exception;

    /**
     * 根据排序顺序进行排序
     */
    @Transactional(rollbackFor = Exception.class)
    void updateSort
            (
                    List<ArchivesIssue> archivesIssueList
            )
            throws Exception;
}
