/*
 * Query object carrying every Dict property, including Dict's @NotBlank constraints, plus
 * moudleId.
 */
package com.telvirel.cadresystem.framework.system.domain.vo;

import com.telvirel.cadresystem.framework.system.domain.model.Dict;

/**
 * 字典查询条件: 字典项属性加模块编号
 */
public class DictVo extends Dict {

    private static final long serialVersionUID = 1L;

    private String moudleId;

    public String getMoudleId() {
        return moudleId;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }
}
