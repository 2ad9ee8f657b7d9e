/*
 * MyBatis mapper for QueryCount rows that adds single and batch inserts, a delete keyed on a0184,
 * a parameterless list query and batch updates to CrudDao.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.query.domain.model.QueryCount;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 人员分类统计Dao接口
 *
 */
@Mapper
public interface QueryCountDao extends CrudDao<QueryCount> {

    int insertQueryCount(@Param("item") QueryCount queryCount);

    /**
     * The int results are affected-row counts; updateModify returns none.
     */
    int insertAll(@Param("list") List<QueryCount> burst);

    int deleteByA0184(String a0184);

    List<QueryCount> selectOnUpdateDate();

    int updateByList(@Param("list") List<QueryCount> before);

    void updateModify(@Param("list") List<String> ids);
}
