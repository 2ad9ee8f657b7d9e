/*
 * Carries the fields a client sends for a work-flow document. It has no flowTime or delFlag
 * property, so a request bound to it cannot set those.
 */
package com.telvirel.cadresystem.erds.domain.vo;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Request of FlowGbflow; property names match the entity.
 */
@Data
public class FlowGbflowVO {

    @NotBlank(message = "id不能为空", groups = {UpdateGroup.class})
    private String id;

    @NotBlank(message = "流程名称不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String flowName;

    private String fileName;

    private String fileKey;

    private Integer sort;
}
