/*
 * Two MyBatis queries driven by one cadre query object: untyped row maps, or just cadre ids.
 */
package com.telvirel.cadresystem.business.queryAnalysis.domain.mapper;

import com.telvirel.cadresystem.business.queryAnalysis.domain.vo.CadreQueryVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis supplies the implementation at runtime.
 */
@Mapper
public interface CadreQueryMapper {

    //实际查询
    List<Map> queryCadreInfo(CadreQueryVO cadreQueryVO);

    //干部id
    List<String> queryCadreIds(CadreQueryVO cadreQueryVO);

}
