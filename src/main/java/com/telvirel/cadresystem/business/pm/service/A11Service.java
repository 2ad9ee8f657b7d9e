/*
 * Adds batch delete, bulk insert and paged listing for A11 to the CrudService base, read-only by
 * default with write methods opting in. findListByPage relies on PageHelper binding the next query
 * on the current thread to the requested page. PageInfo then wraps the returned list together with
 * its paging figures.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.pm.domain.mapper.A11Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员信息-职务分页 Service
 */
@Service
@Transactional(readOnly = true)
public class A11Service extends CrudService<A11Dao, A11> {

    /**
     * 根据id批量删除
     *
     * @param ids
     */
    @Transactional(readOnly = false)
    public Integer deleteAll(String ids) {
        // An empty string returns 0. Otherwise each comma-separated token is deleted and counted,
        // so "a,b,c" returns 3.
        if (ids.length() == 0) {
            return 0;
        }
        String[] idsArray = ids.split(",");
        Integer bth = 0;
        for (String id : idsArray) {
            A11 a11 = new A11();
            a11.setId(id);
            dao.delete(a11);
            bth++;
            a11 = null;
        }
        return bth;
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A11> a01List) {
        dao.insertAll(a01List);
    }

    public PageInfo findListByPage(A11 a11, int pageNum, int pageSize) {
        // startPage applies only to the very next query on this thread, so no other query may run
        // between it and findList.
        PageHelper.startPage(pageNum, pageSize);
        List<A11> list = dao.findList(a11);
        return new PageInfo(list);
    }

}
