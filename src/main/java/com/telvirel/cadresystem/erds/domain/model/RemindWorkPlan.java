/*
 * Maps a work-plan reminder row of gbs_pm_warning_workplan, with a title, a year as text, a stored
 * file, sort, delete and show flags and a creation time. Insert validation requires the title, and
 * update validation requires the id.
 */
package com.telvirel.cadresystem.erds.domain.model;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 工作规划提醒 (a work plan document to be reminded of); row of gbs_pm_warning_workplan.
 */
@Data
@Table(name = "gbs_pm_warning_workplan")
public class RemindWorkPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    @NotBlank(message = "id不能为空", groups = {UpdateGroup.class})
    private String id;

    @Column(name = "title")
    @NotBlank(message = "标题不能为空", groups = {InsertGroup.class})
    private String title;

    @Column(name = "year")
    private String year;

    @Column(name = "file_name")
    private String fileName;

    @Column(name = "file_key")
    private String fileKey;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";

    /**
     * No default here, unlike delFlag, so it is null until set.
     */
    @Column(name = "show_flag")
    private String showFlag;

    /**
     * Not filled by the class; the caller sets it.
     */
    @Column(name = "create_time")
    private Date createTime;
}
