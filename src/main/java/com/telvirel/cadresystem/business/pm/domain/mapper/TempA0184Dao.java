/*
 * MyBatis mapper for TempA0184 rows, written in bulk and removed as a group by tempId.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.TempA0184;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TempA0184Dao extends CrudDao<TempA0184> {
    /**
     * The SQL reaches the batch under the name list.
     */
    void insertList(@Param("list") List<TempA0184> list);

    void deleteByTempId(@Param("tempId") String tempId);

}
