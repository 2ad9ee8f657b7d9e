/*
 * MyBatis mapper for archive status rows, addressed either by a list of a0184n values or by a set
 * of status objects. Each @Param name is the name the mapped SQL uses for that collection.
 * ApiArchivesStatusService calls deleteAll and then insertAll with the same set.
 */
package com.telvirel.cadresystem.business.archives.domain.mapper;

import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesStatus;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.TreeSet;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ApiArchivesStatusDao extends CrudDao<ApiArchivesStatus> {

    List<ApiArchivesStatus> findListByA0184n(@Param("a0184nList") List<String> a0184nList);

    void insertAllStatus(@Param("apiArchivesStatusesList") List<ApiArchivesStatus> apiArchivesStatusesList);

    void deleteAllStatus(@Param("a0184nList") List<String> a0184nList);

    /**
     * Returns the row count MyBatis reports for the delete.
     */
    Integer deleteAll(@Param("set") TreeSet<ApiArchivesStatus> apiArchivesStatusList);

    Integer insertAll(@Param("set") TreeSet<ApiArchivesStatus> apiArchivesStatusList);

}
