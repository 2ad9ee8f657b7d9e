package com.telvirel.cadresystem.erds.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 问题档案 (an issue found in a cadre's archive and how it was handled); row of gbs_pm_archives_issue.
 */
@Data
@Table(name = "gbs_pm_archives_issue")
public class ArchivesIssue implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "a0184")
    private String a0184;

    /** 发现时间 */
    @Column(name = "issue_time")
    private String issueTime;

    /** 问题内容 */
    @Column(name = "issue_content")
    private String issueContent;

    /** 处理结果 */
    @Column(name = "handle_result")
    private String handleResult;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";
}
