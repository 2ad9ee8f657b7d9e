/*
 * MyBatis mapper for import record rows that adds to the inherited CrudDao operations a filtered
 * list, a batch insert, a lookup by a list of ids and a status update over a list of ids. The
 * @Param names (params, tList, list, status) are the names its SQL must refer to.
 */
package com.telvirel.cadresystem.business.datadocking.domain.mapper;

import com.telvirel.cadresystem.business.datadocking.domain.model.ImportRecordWord;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 导入信息
 */
@Mapper
public interface ImportRecordWordDao extends CrudDao<ImportRecordWord> {

    List<ImportRecordWord> findListAll(@Param("params") ImportRecordWord importRecordWord);

    void insertAll(@Param("tList") List<ImportRecordWord> importRecordWords);

    List<ImportRecordWord> findListByIds(@Param("list") List<String> ids);

    void updateStatusByIds(@Param("list") List<String> ids ,@Param("status") int status);
}
