/*
 * Declares no fields of its own; all it holds comes from DataEntity typed on SysConfig.
 */
package com.telvirel.cadresystem.framework.system.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * 系统配置项（按 code 取 value，见 SysConfigDao.getValueByCode）
 */
public class SysConfig extends DataEntity<SysConfig> {

    private static final long serialVersionUID = 1L;
}
