/*
 * MyBatis mapper for ImportWordFilterRuleType that declares nothing beyond the operations
 * inherited from CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRuleType;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ImportWordFilterRuleTypeDao extends CrudDao<ImportWordFilterRuleType> {
}
