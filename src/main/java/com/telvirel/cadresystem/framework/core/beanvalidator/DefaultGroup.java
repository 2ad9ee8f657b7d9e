package com.telvirel.cadresystem.framework.core.beanvalidator;

/**
 * 默认检验，实体的默认验证分组
 */
public interface DefaultGroup {

}
