/*
 * Spring service for cadre supervision records that passes calls through to its mapper. Its only
 * logic is packing two arguments into a map for the highest-sort lookup. List sort updates go to
 * the mapper unchanged.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.PmCadreSupervisionInformationMapper;
import com.telvirel.cadresystem.erds.domain.model.PmCadreSupervisionInformation;
import com.telvirel.cadresystem.erds.service.PmCadreSupervisionInformationService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
 * 干部监督信息表 
 */
@Service
public class PmCadreSupervisionInformationServiceImpl extends BaseServiceImpl<PmCadreSupervisionInformation> implements PmCadreSupervisionInformationService {

    @Autowired
    private PmCadreSupervisionInformationMapper mapper;

    @Override
    public Integer queryMaxSort(String a0184,String dataType) {
        // Packs both arguments under the keys a0184 and dataType, which the mapper query must use
        // by these exact names; null arguments are stored as given.
        Map<String,String>paramMap= Maps.newHashMap();
        paramMap.put("a0184",a0184);
        paramMap.put("dataType",dataType);
        // No default is applied for a missing maximum, so callers get whatever the mapper returns,
        // including null.
        return mapper.queryMaxSort(paramMap);
    }

    @Override
    public void updateDataSorts(List<PmCadreSupervisionInformation> list) {
        mapper.updateDataSorts(list);
    }
}
