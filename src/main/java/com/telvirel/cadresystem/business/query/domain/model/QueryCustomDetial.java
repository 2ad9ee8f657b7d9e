/*
 * Mutable holder for one condition line of a custom query, extending DataEntity with itself as
 * type argument. Every accessor passes its value through with no checks, so nothing here enforces
 * a valid operator, value type or bracket count.
 */
package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * One condition line of a custom query: tableName.fieldName, operator code dataref, values and
 * their data types, startFlag/endFlag opening/closing brackets, relation to the next line
 * ("0" and, "1" or).
 */
public class QueryCustomDetial extends DataEntity<QueryCustomDetial> {
    private static final long serialVersionUID = 1L;

    private String tableName;
    private String fieldName;
    /**
     * dataref, relation and the two data-type fields are String codes, so compare them with
     * equals. A null or unknown code matches none of them.
     */
    private String dataref;
    private String firstValue;
    private String firstValueDataType;
    private String secondValue;
    private String secondValueDataType;
    /**
     * startFlag and endFlag are boxed Integers and may be null. Unboxing a null throws
     * NullPointerException, so check them before using them as numbers.
     */
    private Integer startFlag;
    private Integer endFlag;
    /**
     * relation joins this line to the next one, so the last line's relation has nothing to join.
     * For example, line A with relation "1" followed by line B reads A or B.
     */
    private String relation;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDataref() {
        return dataref;
    }

    public void setDataref(String dataref) {
        this.dataref = dataref;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getFirstValueDataType() {
        return firstValueDataType;
    }

    public void setFirstValueDataType(String firstValueDataType) {
        this.firstValueDataType = firstValueDataType;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getSecondValueDataType() {
        return secondValueDataType;
    }

    public void setSecondValueDataType(String secondValueDataType) {
        this.secondValueDataType = secondValueDataType;
    }

    public Integer getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(Integer startFlag) {
        this.startFlag = startFlag;
    }

    public Integer getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(Integer endFlag) {
        this.endFlag = endFlag;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
