/*
 * MyBatis mapper for TempB01id rows that adds a batch insert and a delete by temp id to CrudDao.
 */
package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 
 * DAO接口
 * 
 */
@Mapper
public interface TempB01idDao extends CrudDao<TempB01id> {

   /**
    * The batch is bound under "list" for the statement to iterate.
    */
   void insertList(@Param("list") List<TempB01id> list);

    /**
     * Removes the rows for one tempId.
     */
    void deleteByTempId(@Param("tempId") String tempId);
}
