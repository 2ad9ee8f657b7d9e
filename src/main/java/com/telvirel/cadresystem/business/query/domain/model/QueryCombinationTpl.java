/*
 * Mutable holder for a saved combination-query template, extending DataEntity with itself as type
 * argument. name, sqltxt and value are plain Strings with pass-through accessors and no checks.
 */
package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * A saved combination-query template: sqltxt is the WHERE fragment, value the JSON of its
 * parameters.
 */
public class QueryCombinationTpl extends DataEntity<QueryCombinationTpl> {
    private static final long serialVersionUID = 1L;

    private String name;
    private String sqltxt;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSqltxt() {
        return sqltxt;
    }

    public void setSqltxt(String sqltxt) {
        this.sqltxt = sqltxt;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
