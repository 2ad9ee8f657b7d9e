/*
 * Maps a policy document row of gbs_pm_policy, with a type, content and an optional stored file
 * given by name and key. Each validation constraint names its groups, so a check runs only when
 * one of those groups is validated.
 */
package com.telvirel.cadresystem.erds.domain.model;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group2;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 干部政策 (a cadre policy document); row of gbs_pm_policy. Edits write every column, so delFlag
 * starts as "0".
 */
@Data
@Table(name = "gbs_pm_policy")
public class CpPolicy implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Required only under Group2. Validating another group, such as InsertGroup, lets it be blank.
     */
    @Id
    @Column(name = "id")
    @NotBlank(message = "id不能为空", groups = {Group2.class})
    private String id;

    /**
     * Required only under InsertGroup. Validating any other group leaves a blank title unchecked.
     */
    @Column(name = "title")
    @NotBlank(message = "标题不能为空", groups = {InsertGroup.class})
    private String title;

    @Column(name = "policy_type")
    private String policyType;

    @Column(name = "content")
    private String content;

    @Column(name = "file_name")
    private String fileName;

    @Column(name = "file_key")
    private String fileKey;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";
}
