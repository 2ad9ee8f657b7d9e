package com.telvirel.cadresystem.erds.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.cadresystem.erds.domain.model.CpPolicy;
import com.telvirel.cadresystem.erds.domain.vo.CpPolicyVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * （CpPolicy）表Dao层接口
 */
@Mapper
public interface CpPolicyMapper extends MyMapper<CpPolicy> {

    /**
     * 模糊查询
     */
    List<CpPolicy> selectByLike(CpPolicyVo cpPolicyVo);


    /**
     * 获取排序号最大值
     */
    Integer queryMaxSort();

    /**
     * 批量更新列表排序号属性
     */
    void updateDataSorts(@Param("list") List<CpPolicy> list);

}
