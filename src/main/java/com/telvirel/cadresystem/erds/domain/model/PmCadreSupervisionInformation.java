/*
 * Maps one supervision record of gbs_pm_cadre_supervision_information, tied to an a0184 and a data
 * type, with a date as text and free content. Each NotBlank names its own groups, so the fields
 * required differ by operation.
 */
package com.telvirel.cadresystem.erds.domain.model;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group1;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group2;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 干部监督信息 (one supervision record of a cadre, of a data type); row of
 * gbs_pm_cadre_supervision_information. The list selects by example and edits write every column,
 * so delFlag starts as "0".
 */
@Data
@Table(name = "gbs_pm_cadre_supervision_information")
public class PmCadreSupervisionInformation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Required under Group2 and UpdateGroup, but not under InsertGroup, so an insert may leave it
     * blank.
     */
    @Id
    @Column(name = "id")
    @NotBlank(message = "id不能为空", groups = {Group2.class, UpdateGroup.class})
    private String id;

    /**
     * Required under Group1 and InsertGroup but not under UpdateGroup, so an update passes
     * validation without it.
     */
    @Column(name = "a0184")
    @NotBlank(message = "人员标识不能为空", groups = {Group1.class, InsertGroup.class})
    private String a0184;

    /**
     * Checked only under InsertGroup.
     */
    @Column(name = "data_type")
    @NotBlank(message = "信息类型不能为空", groups = {InsertGroup.class})
    private String dataType;

    /** 发生时间 */
    @Column(name = "info_date")
    private String infoDate;

    @Column(name = "content")
    private String content;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";
}
