/*
 * MyBatis mapper for TblSysMatch rows, adding one parameterless list query to CrudDao's
 * operations, so no @Param binding is needed.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.TblSysMatch;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TblSysMatchDao extends CrudDao<TblSysMatch> {

    /**
     * 查询全部信息
     * @return List
     */
    List<TblSysMatch> findAllDatas();
}
