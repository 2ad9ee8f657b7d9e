package com.telvirel.cadresystem.framework.core.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * Parameters of a person search: the where fragment (sql) with its bind values (param), the joins
 * it needs (joinSql), further values of the statement (sqlMap, e.g. roleId) and paging/ordering.
 * Cached to a file with the export query, hence Serializable.
 */
@Data
public class CarderPersonSearhParam<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sql;

    private String joinSql;

    private T param;

    private Map<String, Object> sqlMap = new HashMap<>();

    private int offset;

    private int limit;

    private String key;

    private String order;

    private String b01OrderBy;

    private String untilEndDate;
}
