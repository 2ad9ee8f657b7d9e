/*
 * Adds one property, enname, to TreeEntity typed on DictType. Unlike Dict's fields it carries no
 * @NotBlank, so it may be null.
 */
package com.telvirel.cadresystem.framework.system.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.TreeEntity;

/**
 * 字典类型
 */
public class DictType extends TreeEntity<DictType> {

    private static final long serialVersionUID = 1L;

    /**
     * 类型编码
     */
    private String enname;

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }
}
