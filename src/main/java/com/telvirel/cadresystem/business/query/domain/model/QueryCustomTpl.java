package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * A custom query template: sqltxt is the WHERE fragment, joinSql its joins, value the JSON of its
 * parameters; type "0" marks a simple condition template.
 */
public class QueryCustomTpl extends DataEntity<QueryCustomTpl> {
    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private String sqltxt;
    private String joinSql;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSqltxt() {
        return sqltxt;
    }

    public void setSqltxt(String sqltxt) {
        this.sqltxt = sqltxt;
    }

    public String getJoinSql() {
        return joinSql;
    }

    public void setJoinSql(String joinSql) {
        this.joinSql = joinSql;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
