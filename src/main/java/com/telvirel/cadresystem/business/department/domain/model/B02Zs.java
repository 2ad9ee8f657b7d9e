package com.telvirel.cadresystem.business.department.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * One post count (职数) of a unit: fieldName is the dictionary enname, value the number, isLeader
 * the leader flag, flag the kind of count. zwccType is the dictionary type that orders the list.
 */
public class B02Zs extends DataEntity<B02Zs> {
    private static final long serialVersionUID = 1L;

    private String deptId;
    private String fieldName;
    private String fieldNameText;
    private String value;
    private String isLeader;
    private String flag;
    private String zwccType;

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

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getZwccType() {
        return zwccType;
    }

    public void setZwccType(String zwccType) {
        this.zwccType = zwccType;
    }
}
