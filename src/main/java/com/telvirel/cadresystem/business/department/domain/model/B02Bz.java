/*
 * Mutable holder for one establishment value of a unit, extending DataEntity with itself as type
 * argument. deptId ties the value to its unit, and the accessors pass values through with no
 * checks.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * One establishment (编制) value of a unit: fieldName is the dictionary enname, value the number.
 * unitBzType is the dictionary type that orders the list.
 */
public class B02Bz extends DataEntity<B02Bz> {
    private static final long serialVersionUID = 1L;

    private String deptId;
    private String fieldName;
    /**
     * fieldNameText sits beside fieldName, so one row can carry a display text together with the
     * dictionary enname.
     */
    private String fieldNameText;
    /**
     * value is a String, not a number. Callers must parse it and decide what an empty or null
     * value means.
     */
    private String value;
    private String unitBzType;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldNameText() {
        return fieldNameText;
    }

    public void setFieldNameText(String fieldNameText) {
        this.fieldNameText = fieldNameText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnitBzType() {
        return unitBzType;
    }

    public void setUnitBzType(String unitBzType) {
        this.unitBzType = unitBzType;
    }
}
