/*
 * MyBatis mapper for TrainClasses: a year list, deletion by id array, batch insert, a full listing
 * and a lookup by classesid.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.TrainClasses;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainClassesDao extends CrudDao<TrainClasses> {
    List<String> findYearList();
    /**
     * The id array is bound as ids.
     */
    void deleteByIds(@Param("ids") String[] ids);

    void insertAll(@Param("list") List<TrainClasses> list);

    @Override
    List<TrainClasses> findAllList();

    /**
     * 获取指定ID 的全部子ID
     * @param classesid
     * @return
     */
    List<TrainClasses> findListByName(@Param("classesid") String classesid);

}
