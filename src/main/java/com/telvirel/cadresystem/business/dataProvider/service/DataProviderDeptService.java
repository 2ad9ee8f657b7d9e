/*
 * Returns department rows: findPage passes the search parameters straight to
 * DataProviderDeptDao.findList and returns its list unchanged. No paging or filtering is added
 * here, and the class-level transaction is not marked read-only.
 */
package com.telvirel.cadresystem.business.dataProvider.service;

import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.mapper.DataProviderDeptDao;
import com.telvirel.cadresystem.business.dataProvider.domain.model.Dept;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class DataProviderDeptService {

    @Autowired
    private DataProviderDeptDao dataProviderDeptDao;

    public List<Dept> findPage(ParamSearchDto param){
        return dataProviderDeptDao.findList(param);
    }
}
