/*
 * Adds nothing to DataEntity but a type of its own, so tree entities share all of its fields and
 * hooks.
 */
package com.telvirel.cadresystem.framework.core.persistence;

/**
 * 树结构数据Entity类（TreeDao 的实体）
 */
public abstract class TreeEntity<T> extends DataEntity<T> {

    private static final long serialVersionUID = 1L;
}
