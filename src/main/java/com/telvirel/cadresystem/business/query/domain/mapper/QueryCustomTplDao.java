/*
 * MyBatis mapper for QueryCustomTpl records that adds a map-driven list query, a lookup by name,
 * id and user, and two deletes that each take one id.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.query.domain.model.QueryCustomDetial;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 高级查询，自定义查询模板DAO接口
 *
 */
@Mapper
public interface QueryCustomTplDao extends CrudDao<QueryCustomTpl> {

    /**
     * The raw Map's keys are the parameter names the mapped SQL reads.
     */
    List<QueryCustomTpl> getQueryCustomTpls(Map params);

    /**
     * The result rows are QueryCustomDetial, not QueryCustomTpl.
     */
    List<QueryCustomDetial> findTplByName(@Param("name") String name,
                                          @Param("id") String id,
                                          @Param("userId") String userId);

    void deleteCustomTemplate(@Param("id") String id);

    void deleteCustomDetail(@Param("id") String id);

}
