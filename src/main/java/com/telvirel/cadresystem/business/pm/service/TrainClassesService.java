/*
 * Spring service for TrainClasses records built on CrudService. Reads use the class's read-only
 * transaction, and the methods that change data switch to a writable one. It also offers year and
 * all-row queries, bulk delete and an Excel import.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.TrainClassesDao;
import com.telvirel.cadresystem.business.pm.domain.model.TrainClasses;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class TrainClassesService extends CrudService<TrainClassesDao, TrainClasses> {
    /**
     * get and findList only delegate, so they keep the read-only transaction set on the class.
     */
    @Override
    public TrainClasses get(String id) {
        return super.get(id);
    }


    @Override
    public List<TrainClasses> findList(TrainClasses trainClasses) {
        return super.findList(trainClasses);
    }

    /**
     * Redeclared so the write runs with readOnly = false instead of the class default.
     */
    @Override
    @Transactional(readOnly = false)
    public void save(TrainClasses trainClasses) {
        super.save(trainClasses);
    }

    @Override
    @Transactional(readOnly = false)
    public void delete(TrainClasses trainClasses) {
        super.delete(trainClasses);
    }

    public List<String> findYearList() {
        return dao.findYearList();
    }


    /**
     * Passes the whole id array to the DAO in one writable call.
     */
    @Transactional(readOnly = false)
    public void deleteByIds(String[] ids) {
        dao.deleteByIds(ids);
    }


    @Transactional(readOnly = false)
    public void importExcel(File newFile) throws Exception {
        List<TrainClasses> list;
        try (InputStream is = new FileInputStream(newFile)) {
            TrainClasses trainClasses = new TrainClasses();
            list = ExcelUtils.readExcelToBean(is, trainClasses.getClass(), 1);
        }
        for(TrainClasses tc:list){
            String id = UUID.randomUUID().toString().replaceAll("-","");
            tc.setId(id);
        }
        dao.insertAll(list);
    }

    public List<TrainClasses> findAllList(){
       return dao.findAllList();
    }
}
