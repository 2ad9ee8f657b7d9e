/*
 * MyBatis mapper for HisArchives records. On top of the inherited MyMapper operations it adds an
 * insert of one record, a lookup by id, a lookup by two ids, and a list of maps filtered by a0184
 * and year.
 */
package com.telvirel.cadresystem.hx.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.hx.domain.model.HisArchives;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HisArchivesMapper extends MyMapper<HisArchives> {

    void saveHisArchives(@Param("hisArchives") HisArchives hisArchives);

    List<HisArchives> queryHisArchives(@Param("id") String id);

    List<HisArchives> queryHisArchivesDifferent(@Param("id1") String id1,
                                                @Param("id2")String id2);

    List<Map> queryTimeList(@Param("a0184")String a0184,
                            @Param("year")String year);
}
