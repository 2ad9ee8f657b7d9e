/*
 * Carries the fields a client sends for an archive issue, with validation by group.
 */
package com.telvirel.cadresystem.erds.domain.vo;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Request and list filter of ArchivesIssue; property names match the entity.
 */
@Data
public class ArchivesIssueVo {

    /**
     * Checked only on update, while a0184 and issueContent are checked on both insert and update.
     */
    @NotBlank(message = "id不能为空", groups = {UpdateGroup.class})
    private String id;

    @NotBlank(message = "人员标识不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String a0184;

    private String issueTime;

    @NotBlank(message = "问题内容不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String issueContent;

    private String handleResult;

    private Integer sort;
}
