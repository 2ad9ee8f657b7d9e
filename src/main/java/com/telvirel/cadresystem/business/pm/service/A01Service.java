/*
 * Service for the A01 person records; most methods hand straight off to A01Dao inside the
 * class-wide write transaction. Two methods add logic of their own. deleteAllByA0184s deletes a
 * batch and stores the deleted identifiers in a thread-local. saveAndUpdateA01 derives A0197 from
 * A0194, saves the person, and then saves an A01e record carrying the organisation type.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *   干部简要信息表(A01)Service
 *
 */
@Service
@Transactional(readOnly = false)
public class A01Service extends CrudService<A01Dao, A01> {

    @Autowired
    private A01OrderbyService a01OrderbyService;
    @Autowired
    private QueryCountService  queryCountService;
    @Autowired
    private AppointPostService appointPostService;
    @Autowired
    private A01eService a01eService;
    @Autowired
    private SyncDataService syncDataService;

    @Transactional(readOnly = false)
    public void deleteAllByA0184s(String[] a0184s) {
        List a0184Lists = new ArrayList();
        // A null or empty array skips the delete, but the thread-local below is still set, holding
        // an empty list.
        if (a0184s != null && a0184s.length > 0) {
            dao.deleteAllByA0184s(a0184s);
            List<String> a0184List = Arrays.asList(a0184s);
            a0184Lists.addAll(a0184List);
        }

        // 记录已删除的人员标识
        ThreadLocalUtils.setValue("deleteList", a0184Lists);
    }


    /**
     * 获取干部职级列表
     * @param a01
     * @return
     */
    public List<A01> findCount(A01 a01) {
        return dao.findA01CountList(a01);
    }

    /**
     * 保存
     * @param a01
     */
    @Transactional(readOnly = false)
    public void saveAndUpdateA01(A01 a01) {
        String a0194 = a01.getA0194();
        // When A0194 is present it must parse as a number, since Double.parseDouble throws
        // NumberFormatException otherwise. Values below 2.0 choose SYS_SF2 and the rest choose
        // SYS_SF1: "1.5" gives SYS_SF2 and "2" gives SYS_SF1. A blank A0194 leaves A0197 as it
        // was.
        if(!StringUtils.isEmpty(a0194)){
            double v = Double.parseDouble(a0194);
            if(v < 2.0){
                //正职
                a01.setA0197(DictEnum.SYS_SFEnum.SYS_SF2.toString());
            }else{
                //副职
                a01.setA0197(DictEnum.SYS_SFEnum.SYS_SF1.toString());
            }
        }
    	
        this.save(a01);
        String a0184 = a01.getA0184();
        // The A01e step runs only when the person has a non-blank identifier after save.
        if (StringUtils.isNotBlank(a0184)) {
            A01e a01e = new A01e();
            a01e.setOrganizationtype(a01.getOrganizationtype());
            a01e.setA0184(a01.getA0184());
            A01e a01e1 = a01eService.get(a01e);
            // When get finds an A01e for this probe, its id is copied onto the new object before
            // it is saved.
            if(a01e1!=null){
                a01e.setId(a01e1.getId());
            }
            a01eService.save(a01e);
        }
    }

    public List<String> findAlla0184() {
        return dao.findAlla0184();
    }

    public List<A01> findNameList(String a0101) {
        return dao.findNameList(a0101);
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A01> a01List) {
        dao.insertAll(a01List);
    }
    
    public A01 getSpec(A01 a01){
    	return dao.getSpec(a01);
    }

    /**
     * Looks up person records that share the given name and birthday.
     */
    public List<A01> findRepeat(String name, String birthday) {
        return dao.findRepeat(name,birthday);
    }

    @Transactional(readOnly = false)
    public void updateAll(List<A01> a01List) {
        dao.updateAll(a01List);
    }

    @Transactional(readOnly = false)
    public void updateByA0184(A01 a01){
        dao.updateByA0184(a01);
    }

    public List<A01> findAllListAndA0195(A01 a01){
        return dao.findAllListAndA0195(a01);
    }

    public List<A01> findNameListToBusSystem(String a0101, List<String> a0184List) {
        return dao.findNameListToBusSystem(a0101,a0184List);
    }
}
