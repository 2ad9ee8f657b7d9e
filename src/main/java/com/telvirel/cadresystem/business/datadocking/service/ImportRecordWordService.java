/*
 * Spring service that hands ImportRecordWord queries and batch writes straight to
 * ImportRecordWordDao. The class-level setting runs each method in a read-only transaction, and
 * only insertAll and updateStatusByIds switch to a writable one.
 */
package com.telvirel.cadresystem.business.datadocking.service;

import com.telvirel.cadresystem.business.datadocking.domain.mapper.ImportRecordWordDao;
import com.telvirel.cadresystem.business.datadocking.domain.model.ImportRecordWord;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class ImportRecordWordService extends CrudService<ImportRecordWordDao, ImportRecordWord>{

    @Autowired
    private ImportRecordWordDao importRecordWordDao;
    public List<ImportRecordWord> findListAll(ImportRecordWord params){
        List<ImportRecordWord> findAllList = importRecordWordDao.findListAll(params);
        return findAllList;
    }


    /**
     * 批量入库
     * @param insertList
     */
    @Transactional(readOnly = false)
    public void insertAll(List<ImportRecordWord> insertList) {
        // The whole list goes to the DAO in one call within one transaction, so a runtime
        // exception rolls back the entire batch.
        importRecordWordDao.insertAll(insertList);
    }

    public List<ImportRecordWord> findListByIds(List<String> coverList) {
        return importRecordWordDao.findListByIds(coverList);
    }

    /**
     * 根据id列表，修改状态
     * @param list
     * @param status
     */
    @Transactional(readOnly = false)
    public void updateStatusByIds(List<String> list, int status) {
        // status is passed through unchecked, in a single call for the whole id list.
        importRecordWordDao.updateStatusByIds(list,status);
    }
}
