package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B02e;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 机构人员关系DAO接口（副本）
 */
@Mapper
public interface B02eDao extends CrudDao<B02e> {
	
}
