package com.telvirel.cadresystem.framework.core.persistence;

/**
 * DAO支持类实现
 *
 */
public interface BaseDao {

}
