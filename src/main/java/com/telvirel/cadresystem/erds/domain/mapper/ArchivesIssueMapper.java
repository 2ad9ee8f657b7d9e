package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.ArchivesIssue;

import java.util.List;
import java.util.Map;

/**
* （ArchivesIssue）表Mapper
*/
public interface ArchivesIssueMapper extends MyMapper<ArchivesIssue> {

    /**
     * 查询列表
     */
    List<ArchivesIssue> getArchivesIssueList(Map<String, Object> condition);
}
