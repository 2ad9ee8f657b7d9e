/*
 * MyBatis mapper for QueryCombinationTpl records that adds to CrudDao a list query taking a name
 * and an id.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationTpl;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 组合统计，组合统计模板DAO接口
 *
 */
@Mapper
public interface QueryCombinationTplDao extends CrudDao<QueryCombinationTpl> {

    List<QueryCombinationTpl> findTplByName(@Param("name") String name,
                                            @Param("id") String id);

}
