/*
 * Service for A05 dismissal records. Its deleteAndSync and addOrUpdate methods also store the
 * affected person id in ThreadLocalUtils, under a key naming the action ("deleteAll" or
 * "addOrUpdate"), and leave it on the current thread.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A05Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *   干部免职信息表(A05)Service
 *
 */
@Service
@Transactional(readOnly = true)
public class A05Service extends CrudService<A05Dao, A05> {

    @Autowired
    private A01Service a01Service;
    @Autowired
    private A01OrderbyService a01OrderbyService;
    @Autowired
    private AppointPostService appointPostService;
    @Autowired
    private QueryCountService  queryCountService;
    @Autowired
    private SyncDataService syncDataService;


    /**
     * The person id is recorded only after deleteAll returns, so a failed delete leaves no
     * "deleteAll" entry.
     */
    @Transactional(readOnly = false)
    public void deleteAndSync(String ids , String a0184){
        //删除
        this.deleteAll(ids);
        ThreadLocalUtils.setValue("deleteAll",a0184);

    }

    /**
     * This is the same comma-split deletion as in A02Service: each element is deleted by id and
     * counted, and an empty string returns 0.
     */
    @Transactional(readOnly = false)
    public Integer deleteAll(String ids){
        if(ids.length()==0) return 0;
        String[] idsArray =  ids.split(",");
        Integer bth = 0;
        for (String id : idsArray) {
            A05 a05 = new A05();
            a05.setId(id);
            dao.delete(a05);
            bth++;
            a05=null;
        }
        return bth;
    }

    @Transactional(readOnly = false)
    public void updateA0524ByA0184(String a0184){
        dao.updateA0524ByA0184(a0184);
    }


    @Transactional(readOnly = false)
    public void insertAll(List<A05> a01List) {
        dao.insertAll(a01List);
    }


    /**
     * save runs first, so the "addOrUpdate" entry is set only when the save does not throw.
     */
    @Transactional(readOnly = false)
    public void addOrUpdate(A05 a05,String a0184) {
        save(a05);
        ThreadLocalUtils.setValue("addOrUpdate",a0184);
    }

	/**
	 * 查询免职离职信息列表
	 * @param a05
	 * @return
	 */
    public List<Map> queryA05(A05 a05){
        // Returns the DAO's raw untyped maps rather than A05 objects.
        return dao.queryA05(a05);
    }
}
