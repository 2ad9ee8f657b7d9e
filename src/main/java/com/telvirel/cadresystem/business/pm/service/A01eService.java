/*
 * Service for A01e records with batch writes keyed by person id; saveAndsaveA99 stores an A01e
 * together with its attached A99 record in one writable transaction.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A01eDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class A01eService extends CrudService<A01eDao, A01e> {
    @Autowired
    private A99Service a99Service;

    /**
     * Saves the A01e first, then stamps its a0184 onto the attached A99 so both carry the same
     * person id; getA99 must not return null.
     */
    @Transactional(readOnly = false)
    public void saveAndsaveA99(A01e a01e) {
        this.save(a01e);
        a01e.getA99().setA0184(a01e.getA0184());
        a99Service.save(a01e.getA99());
    }


    @Transactional(readOnly = false)
    public void insertAll(List<A01e> a01List) {
        dao.insertAll(a01List);
    }

    @Transactional(readOnly = false)
    public void updateAll(List<A01e> a01eList) {
        dao.updateAll(a01eList);
    }

    @Transactional(readOnly = false)
    public void deleteByA0184(String a0184){
        dao.deleteByA0184(a0184);
    }

    @Transactional(readOnly = false)
    public void updateByA0184(A01e a01e){
        dao.updateByA0184(a01e);
    }

    /**
     * Returns true whenever the DAO lookup returns any non-null value for the id.
     */
    public boolean containsByA0184(String a0184){
        return dao.containByA0184(a0184) != null ? true : false ;
    }
}
