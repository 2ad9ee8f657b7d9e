package com.telvirel.cadresystem.business.queryAnalysis.domain.mapper;

import com.telvirel.cadresystem.business.queryAnalysis.domain.model.CombinationTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

//组合查询模板

@Mapper
public interface CombinationTemplateMapper {

    //保存组合查询模板
    void saveCombinationTemplate(CombinationTemplate combinationTemplate);
    //修改组合查询模板
    void updateCombinationTemplate(CombinationTemplate combinationTemplate);
    //查询组合查询模板
    List<Map> getCombinationTemplate(@Param("id") String id);
    //获取一条模板记录
    CombinationTemplate getCombinationTemplateObj(@Param("id") String id);
    //查看组合模板默认名是否已存在
    List<Map> queryCombinationTemplateNameEqual(CombinationTemplate combinationTemplate);
    //查询频繁使用的组合模板
    List<Map> queryCombinationTemplate(CombinationTemplate combinationTemplate);
    //删除组合模板
    void deleteCombinationTemplate(@Param("id") String id);
    //查询模板对应条件
    List<Map> queryCombinationCondition(@Param("title") String title);
}
