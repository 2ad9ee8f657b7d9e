/*
 * MyBatis mapper for QueryCustomDetial records that adds one delete keyed on a template id to
 * CrudDao.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.query.domain.model.QueryCustomDetial;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 高级查询，自定义查询详细DAO接口
 */
@Mapper
public interface QueryCustomDetialDao extends CrudDao<QueryCustomDetial> {

    /**
     * The id argument reaches the SQL as tmpId and the flag as delflag.
     */
    void deleteByTmpId(@Param("delflag") String delflag,
                       @Param("tmpId") String id);

}
