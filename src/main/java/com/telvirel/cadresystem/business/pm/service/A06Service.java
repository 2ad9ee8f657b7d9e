/*
 * Provides transactional write operations for A06 rows on top of CrudService, whose inherited dao
 * runs each query. The class defaults to read-only transactions, so each writing method opts in
 * with readOnly = false. deleteAll turns a comma-separated id string into single-row deletes, and
 * updateSort stores each id's array position as its sort value. updateA01Table writes a0196 into
 * A01 through the separately injected A01Dao, keyed by a0184.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A06Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A06奖惩信息Service
 */
@Service
@Transactional(readOnly = true)
public class A06Service extends CrudService<A06Dao, A06> {

    /**
     * Used only by updateA01Table, which writes to the A01 table instead of the A06 table behind
     * the inherited dao.
     */
    @Autowired
    private A01Dao a01Dao;

    @Autowired
    private QueryCountService queryCountService;

    @Transactional(readOnly = false)
    public void saveAndSync(A06 a06) {
        this.save(a06);
    }


    @Transactional(readOnly = false)
    public void deleteAllAndSync(String ids, String a0184) {
        this.deleteAll(ids);
    }

    /**
     * 根据id批量删除
     *
     * @param ids
     */
    @Transactional(readOnly = false)
    public Integer deleteAll(String ids) {
        // An empty string returns 0 before split runs. A null ids throws here, so callers must
        // pass a string.
        if (ids.length() == 0) {
            return 0;
        }
        // The returned count is the number of split tokens, not rows confirmed deleted. For
        // example, "a,b" issues two deletes and returns 2 whether or not either id exists.
        String[] idsArray = ids.split(",");
        Integer bth=0;
        for (String id : idsArray) {
            A06 a06 = new A06();
            a06.setId(id);
            dao.delete(a06);
            bth++;
            a06=null;
        }
        return bth;
    }

    @Transactional(readOnly = false)
    public void updateSort(String[] ids) {
        if (ids !=null) {
            if (ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    // The array index becomes the sort value as a string, so {"x","y","z"} stores
                    // "0", "1", "2". A null or empty array writes nothing.
                    dao.updateSort(ids[i], i + "");
                }
                return;
            }
        }
    }

    @Transactional(readOnly = false)
    public void updateA01Table(String a0196, String a0184) {
        A01 a01 = new A01();
        a01.setA0196(a0196);
        a01.setA0184(a0184);
        // Only a0196 and a0184 are set as data fields. The entity is flagged as an existing record
        // and preUpdate runs before updateByA0184 receives it.
        a01.setIsNewRecord(false);
        a01.preUpdate();
        a01Dao.updateByA0184(a01);

    }

    @Transactional(readOnly = false)
    public void insertAll(List<A06> a01List) {
        dao.insertAll(a01List);
    }

    @Transactional(readOnly = false)
    public void deleteByA0184(String a0184) {
        dao.deleteByA0184(a0184);
    }
}
