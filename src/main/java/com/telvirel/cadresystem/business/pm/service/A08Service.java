/*
 * Manages A08 records through the inherited dao, in transactions that are not read-only. Most
 * methods hand one call straight to the dao, adding an id split, a position index or new-record
 * setup. setMaxEdu and setMaxDeg run the dao's bulk max-education or max-degree update for an
 * a0184/a0837 pair only when the flag equals the SYS_SF1 value. After that they save the record's
 * own flag, so that save comes last. updateMax sets both flags itself with one read-then-update
 * pass.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A08Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.IdGen;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A08学历学位信息Service
 */
@Service
@Transactional(readOnly = false)
public class A08Service extends CrudService<A08Dao, A08> {

    @Autowired
    private QueryCountService queryCountService;


    public void setMaxEdu(String a0834, String a0184, String a0837, String id) {
        // Only the exact SYS_SF1 string triggers the bulk update; any other value, including null,
        // skips straight to saving the flag.
        if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a0834)) {
            updateMaxEdu(a0184, a0837);
        }
        // The entity carries only the id and the one flag handed to the inherited save.
        A08 a08 = new A08(id);
        a08.setA0834(a0834);
        this.save(a08);
    }

    public void setMaxDeg(String a0914, String a0184, String a0837, String id) {
        if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a0914)) {
            updateMaxDeg(a0184, a0837);
        }
        A08 a08 = new A08(id);
        a08.setA0914(a0914);
        this.save(a08);
    }

    public void deleteAndSync(String ids, String a0184) {
        this.deleteAll(ids);
    }

    /**
     * 根据id批量删除
     *
     * @param ids
     */
    public Integer deleteAll(String ids) {
        // An empty string deletes nothing and returns 0; a null ids value throws at length().
        if (ids.length() == 0) {
            return 0;
        }
        // Split on commas, so "a,b," yields two ids and returns 2, while "a,,b" yields three,
        // including an empty id. The count rises for every element whether or not the dao removed
        // a row.
        String[] idsArray = ids.split(",");
        Integer bth=0;
        for (String id : idsArray) {
            A08 a08 = new A08();
            a08.setId(id);
            dao.delete(a08);
            bth++;
            a08=null;
        }
        return bth;
    }

    public void updateSort(String[] ids) {
        if (ids !=null) {
            if (ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    // Each id's position becomes its sort value as a string: {"x","y"} stores "0"
                    // for x and "1" for y. A null or empty array updates nothing.
                    dao.updateSort(ids[i], i + "");
                }
                return;
            }
        }
    }

    public List<A08> findForMaxEducation(A08 a08) {
        return dao.findForMaxEducation(a08);
    }

    public List<A08> findForMaxDegree(A08 a08) {
        return dao.findForMaxDegree(a08);
    }

    @Transactional(readOnly = false,propagation = Propagation.REQUIRED)
    public String saveA08(A08 entity) {
        // A new record always gets a fresh uuid, replacing any id it already had.
        if (entity.getIsNewRecord()) {
            entity.setIsNewRecord(true);
            String uuid = IdGen.uuid();
            entity.setId(uuid);
            LoginUser user = UserUtils.getUser();
            // Creator and updater are set only when the login user's id text is not blank.
            if (StringUtils.isNotBlank(user.getId().toString())) {
                entity.setUpdateBy(user);
                entity.setCreateBy(user);
            }
            entity.setUpdateDate(new Date());
            // Create date reuses the update date object, so both hold the same instant.
            entity.setCreateDate(entity.getUpdateDate());
            dao.insert(entity);
        } else {
            // 更新记录
            entity.preUpdate();
            dao.update(entity);
        }
        // For inserts this is the newly generated uuid.
        return entity.getId();
    }

    /**
     * Every record with this a0184 and a0837 first gets "sys_sf-2" for a0834 and a0914. The record with
     * this id then gets "sys_sf-1" for both. Reversing the order would let the reset overwrite the chosen
     * record. Throws if no record has this id.
     */
    public void updateMax(String id, String a0184, String a0837) {
        A08 a08 = new A08();
        a08.setA0184(a0184);
        a08.setA0837(a0837);
        List<A08> a08List = dao.findList(a08);
        if (a08List != null && a08List.size() > 0) {
            for (A08 a082 : a08List) {
                a082.setA0834("sys_sf-2");
                a082.setA0914("sys_sf-2");
                dao.update(a082);
            }
        }
        a08 = new A08(id);
        a08 = dao.get(a08);
        a08.setA0834("sys_sf-1");
        a08.setA0914("sys_sf-1");
        dao.update(a08);
    }

    public List<A08> findForMax(List<String> ids) {
        return dao.findForMax(ids);
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A08> a01List) {
        // The whole list goes to the dao in a single call.
        dao.insertAll(a01List);
    }


    @Transactional(readOnly = false)
    public void updateMaxEdu(String a0184, String a0837) {
        dao.updateMaxEdu(a0184, a0837);
    }

    @Transactional(readOnly = false)
    public void updateMaxDeg(String a0184, String a0837) {
        dao.updateMaxDeg(a0184, a0837);
    }

    @Transactional(readOnly = false)
    public void deleteByA0184(String a0184) {
        dao.deleteByA0184(a0184);
    }

    /**
     * The parameter list is passed to the dao unchanged.
     */
    public List<A08> findByA0184AndEdu(List<String> eduSchParams) {
        return dao.findByA0184AndEdu(eduSchParams);
    }
}
