/*
 * MyBatis mapper for dictionary types that adds nothing to the tree persistence methods inherited
 * from TreeDao.
 */
package com.telvirel.cadresystem.framework.system.domain.mapper;

import com.telvirel.cadresystem.framework.core.persistence.TreeDao;
import com.telvirel.cadresystem.framework.system.domain.model.DictType;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DictTypeDao extends TreeDao<DictType> {

}
