package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.CpPolicy;
import com.telvirel.cadresystem.erds.domain.vo.CpPolicyVo;

import java.util.List;

/**
*
* 方针政策-基础操作接口
*
**/
public interface CpPolicyService extends IBaseService<CpPolicy> {

    /**
     * 查询方针政策
     */
    List<CpPolicy> selectByLike(CpPolicyVo entity);

    /**
     * 获取最大排序值
     */
    Integer queryMaxSort();

    /**
     * 批量修改排序值
     */
    void updateDataSorts(List<CpPolicy> list);
}
