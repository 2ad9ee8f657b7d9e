/*
 * Mutable holder for one import filter rule, extending DataEntity with itself as type argument.
 * Every field passes through its accessors with no checks.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * A text rule for Word/LRM import: fieldName is the text or regex (isRegx "1") replaced by "^";
 * replaceType "1" first, "2" last, "3" every occurrence. Rules of one ruleTypeId belong together.
 */
public class ImportWordFilterRule extends DataEntity<ImportWordFilterRule> {
    private static final long serialVersionUID = 1L;

    private String docType;
    private String ruleTypeId;
    private String fieldName;
    /**
     * isRegx and replaceType are String codes, so compare them with equals against "1" and so on.
     * A null or unlisted value matches none of the described cases.
     */
    private String isRegx;
    private String replaceType;
    /**
     * orderNo is a boxed Integer that may be null, so sorting or unboxing it needs a null check
     * first.
     */
    private Integer orderNo;

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getRuleTypeId() {
        return ruleTypeId;
    }

    public void setRuleTypeId(String ruleTypeId) {
        this.ruleTypeId = ruleTypeId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getIsRegx() {
        return isRegx;
    }

    public void setIsRegx(String isRegx) {
        this.isRegx = isRegx;
    }

    public String getReplaceType() {
        return replaceType;
    }

    public void setReplaceType(String replaceType) {
        this.replaceType = replaceType;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }
}
