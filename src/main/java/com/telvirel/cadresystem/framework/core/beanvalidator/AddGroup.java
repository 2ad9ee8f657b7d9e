package com.telvirel.cadresystem.framework.core.beanvalidator;

/**
 * 添加验证分组
 */
public interface AddGroup {

}
