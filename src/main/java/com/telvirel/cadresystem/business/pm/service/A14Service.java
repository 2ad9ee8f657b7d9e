/*
 * Adds batch delete by comma-separated ids, lookup by an id list, and bulk insert for A14 on the
 * CrudService base. The class default is readOnly = false, so all methods, including
 * findListByIds, run in write transactions.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A14Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员信息-培训教育信息分页 Service
 */
@Service
@Transactional(readOnly = false)
public class A14Service extends CrudService<A14Dao, A14> {

    /**
     * 根据id批量删除
     *
     * @param ids
     */
    @Transactional(readOnly = false)
    public Integer deleteAll(String ids) {
        // An empty string returns 0. Otherwise the count equals the number of split tokens, e.g.
        // "a,b" gives 2.
        if (ids.length() == 0) {
            return 0;
        }
        String[] idsArray = ids.split(",");
        Integer bth=0;
        for (String id : idsArray) {
            A14 a14 = new A14();
            a14.setId(id);
            dao.delete(a14);
            bth++;
            a14=null;
        }
        return bth;
    }

    /**
     * 批量查询
     *
     * @param split
     * @return
     */
    public List<A14> findListByIds(List<String> split) {
        // The whole id list is passed to one DAO query rather than fetched id by id.
        return dao.findListByIds(split);
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A14> a01List) {
        dao.insertAll(a01List);
    }
}
