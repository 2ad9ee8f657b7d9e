/*
 * MyBatis mapper for TrainPersonnel: deletion by an id array, batch insert and a list query
 * filtered by a TrainPersonnel object.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.TrainPersonnel;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainPersonnelDao extends CrudDao<TrainPersonnel> {
    void deleteByIds(@Param("ids") String[] ids);

    void insertAll(@Param("list") List<TrainPersonnel> list);

    List<TrainPersonnel> findCountList(TrainPersonnel trainPersonnel);


}
