/*
 * MyBatis mapper for configuration records that adds, to the inherited CRUD operations, a lookup
 * returning one configuration value string for a given code.
 */
package com.telvirel.cadresystem.framework.system.domain.mapper;

import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.system.domain.model.SysConfig;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysConfigDao extends CrudDao<SysConfig>{

     /**
      * 根据code获取配置value
      * @param code
      * @return
      */
     public String getValueByCode(String code);
}
