/*
 * Carries the fields a client sends for a training reminder, with validation by group.
 */
package com.telvirel.cadresystem.erds.domain.vo;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Request and list filter of A11ErdsRemind; property names match the entity.
 */
@Data
public class A11ErdsRemindVo {

    @NotBlank(message = "id不能为空", groups = {UpdateGroup.class})
    private String id;

    /**
     * Required on both insert and update, together with content, while year stays optional.
     */
    @NotBlank(message = "人员标识不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String a0184;

    private String year;

    @NotBlank(message = "提醒内容不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String content;
}
