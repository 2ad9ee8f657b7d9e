/*
 * Implements policy lookups by passing each call unchanged to CpPolicyMapper, on top of the
 * inherited BaseServiceImpl CRUD. It offers a fuzzy search filtered by CpPolicyVo, the largest
 * stored sort value, and a bulk update of sort values.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.CpPolicyMapper;
import com.telvirel.cadresystem.erds.domain.model.CpPolicy;
import com.telvirel.cadresystem.erds.domain.vo.CpPolicyVo;
import com.telvirel.cadresystem.erds.service.CpPolicyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 方针政策-基础操作实现类
 *
 **/
@Service
public class CpPolicyServiceImpl extends BaseServiceImpl<CpPolicy> implements CpPolicyService {

    @Autowired
    private CpPolicyMapper dao;

    /**
     * 查询方针政策
     */
    @Override
    public List<CpPolicy> selectByLike(CpPolicyVo entity) {
        return dao.selectByLike(entity);
    }

    @Override
    public Integer queryMaxSort() {
        return dao.queryMaxSort();
    }

    @Override
    public void updateDataSorts(List<CpPolicy> list) {
        // The whole list goes to the mapper in a single call rather than one update per entity.
        dao.updateDataSorts(list);
    }
}
