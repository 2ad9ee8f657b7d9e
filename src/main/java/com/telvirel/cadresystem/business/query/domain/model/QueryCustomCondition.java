/*
 * Adds no fields beyond those inherited from DataEntity; it declares only a serialVersionUID.
 */
package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * 自定义查询-查询条件表关联关系
 */
public class QueryCustomCondition extends DataEntity<QueryCustomCondition> {
    private static final long serialVersionUID = 1L;
}
