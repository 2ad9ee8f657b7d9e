/*
 * Returns GkDept rows: findPage passes the search parameters straight to
 * DataProviderGkDeptDao.findList and returns that list unchanged. No paging or filtering is added
 * here, and the class-level transaction is not marked read-only.
 */
package com.telvirel.cadresystem.business.dataProvider.service;

import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.mapper.DataProviderGkDeptDao;
import com.telvirel.cadresystem.business.dataProvider.domain.model.GkDept;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class DataProviderGkDeptService {

    @Autowired
    private DataProviderGkDeptDao dataProviderGkDeptDao;

    public List<GkDept> findPage(ParamSearchDto param){
        return dataProviderGkDeptDao.findList(param);
    }
}
