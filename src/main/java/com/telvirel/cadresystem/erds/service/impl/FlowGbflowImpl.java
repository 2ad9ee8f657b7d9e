/*
 * Spring service for FlowGbflow records that passes a query string, a request for the highest sort
 * value and a batch sort update straight to its mapper. Generic operations come from
 * BaseServiceImpl.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.FlowGbflowMapper;
import com.telvirel.cadresystem.erds.domain.model.FlowGbflow;
import com.telvirel.cadresystem.erds.service.FlowGbflowService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlowGbflowImpl extends BaseServiceImpl<FlowGbflow> implements FlowGbflowService {

    @Autowired
    private FlowGbflowMapper flowGbflowMapper;

    @Override
    public List<FlowGbflow> selectByLike(String queryParam) {
        // No wildcards are added here, so matching behaviour is decided entirely by the mapper's
        // query.
        return flowGbflowMapper.selectByLike(queryParam);
    }

    @Override
    public int getMaxSort()
    {
        return flowGbflowMapper.getMaxSort();
    }
    @Override
    public void updateDataSorts(List<FlowGbflow> data)
    {
        flowGbflowMapper.updateDataSorts(data);
    }
}
