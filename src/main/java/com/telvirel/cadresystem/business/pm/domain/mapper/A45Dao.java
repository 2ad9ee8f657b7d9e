/*
 * MyBatis mapper for A45: a max-total query, batch sort and bulk updates, a count and a
 * map-filtered listing.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A45;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A45Dao extends CrudDao<A45> {
    /**
     * Returns a boxed Integer, so callers must allow a null result.
     */
    Integer getMaxTotal(A45 a45);

    void updateDataSorts(@Param("a45List") List<A45> a45List);

    Integer getALlListSize();
    /**
     * 根据日期返回全部dto信息
     *
     * @param map
     * @return
     */
    List<A45> findAllChangeList(@Param("map") Map<String, Integer> map);

    /**
     * 根据日期批量调整
     *
     * @param list
     */
    void updateByBatch(@Param("list") List<A45> list);
}
