package com.telvirel.cadresystem.business.sysThread.model;

/**
 * Kinds of change an event message can carry; one message may list several.
 */
public enum EventEnum {

    /* 插入数据 */
    INSERT,
    /* 更新数据 */
    UPDATE,
    /* 删除数据 */
    DELETE,
    /* 数据状态更新 */
    UPDATE_STATE,
    /* 机构常委变更 */
    DEPT_PERSON,
    /* 机构分管/正职变更 */
    DEPT_VERFIVATION,
    /*  A01 变更 */
    DEPT_A01,
    /*  A02 变更 */
    DEPT_A02,
    /*  A05 变更 */
    DEPT_A05,
    /*  排序更新或者新增 */
    ORDERBY_UPDATE
}
