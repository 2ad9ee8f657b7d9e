/*
 * Enum that mixes handler type codes, matched through @MsgTypeHandler, with numeric tuning
 * constants that the pool and retry code read through the code field.
 */
package com.telvirel.cadresystem.business.sysThread.pojo;

public enum MSG_TYPE {
    /* 通用 */
    HANDLE1(1, "通用处理方法"),
    /* 机构修改*/
    HANDLE2(2, "机构修改"),
    /* 新人员迁移 */
    HANDLE3(3, "新人员迁移"),
    /* 简历分条 */
    HANDLE4(4, "简历分条保存"),
    /*  线程池队列大小*/
    POOLSIZE(20,"线程池队列大小"),
    /*  最小排队任务数量*/
    POOLTASK(5,"最小排队任务数量"),
    /*  取数大小*/
    DATESIZE(10,"取数大小"),
    /*  单线程存储任务数量*/
    LISTSIZE(8,"单线程存储任务数量"),
    ;

    public final int code;
    public final String name;

    MSG_TYPE(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
