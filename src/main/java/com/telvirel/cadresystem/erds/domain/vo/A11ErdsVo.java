/*
 * Carries the fields a client sends for a training record, with validation by group. Only id,
 * a0184 and a1131 are checked.
 */
package com.telvirel.cadresystem.erds.domain.vo;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Request and list filter of A11Erds; property names match the entity.
 */
@Data
public class A11ErdsVo {

    @NotBlank(message = "id不能为空", groups = {UpdateGroup.class})
    private String id;

    @NotBlank(message = "人员标识不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String a0184;

    /**
     * Required on both insert and update, while the other course fields may stay blank.
     */
    @NotBlank(message = "培训班名称不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String a1131;

    private String a1161;

    private String a1114a;

    private String a1107;

    private String a1111;

    private String a1164;

    private String a1167;

    private String remark;

    private String year;

    private Integer sort;
}
