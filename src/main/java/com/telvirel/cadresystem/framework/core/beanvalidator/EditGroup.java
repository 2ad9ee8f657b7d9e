package com.telvirel.cadresystem.framework.core.beanvalidator;

/**
 * 修改验证分组
 */
public interface EditGroup {

}
