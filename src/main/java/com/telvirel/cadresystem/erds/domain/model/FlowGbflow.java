/*
 * Maps a work-flow document row of gbs_pm_workflow. It holds a name, the last saved date as text,
 * a stored file given by name and key, a sort value and a delete flag.
 */
package com.telvirel.cadresystem.erds.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 干部流程 (a cadre work-flow document); row of gbs_pm_workflow.
 */
@Data
@Table(name = "gbs_pm_workflow")
public class FlowGbflow implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "flow_name")
    private String flowName;

    /** 最后保存日期 (yyyy.MM.dd) */
    @Column(name = "flow_time")
    private String flowTime;

    @Column(name = "file_name")
    private String fileName;

    @Column(name = "file_key")
    private String fileKey;

    @Column(name = "sort")
    private Integer sort;

    /**
     * Set to "0" so a new object always carries a value for the column.
     */
    @Column(name = "del_flag")
    private String delFlag = "0";
}
