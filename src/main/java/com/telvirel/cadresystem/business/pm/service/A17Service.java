/*
 * Maintains A17 resume text together with the A1701 field of the matching A01 row, both found by
 * a0184. The save methods run the text through CardrePersonUtils formatting and write it to both
 * tables. saveA17AndA01 and checkAndSave also queue an asynchronous HANDLE4 task carrying the
 * parsed entries as JSON. updateA1701 reformats stored text in pages and reports whether the last
 * page was reached. The class defaults to read-only transactions, and the writing methods opt in
 * with readOnly = false.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.alibaba.fastjson.JSON;
import com.telvirel.cadresystem.business.pm.domain.mapper.A17Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A17ListDto;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员信息-主要经历分页 Service
 */
@Service
@Transactional(readOnly = true)
public class A17Service extends CrudService<A17Dao, A17> {
    @Autowired
    private A01Service a01Service;
    /**
     * Handed to AsynchronousTaskUtils.AsyncTaskByOne along with a0184 when a save queues the
     * HANDLE4 task.
     */
    @Autowired
    private AutoCommitContainer autoCommitContainer;

    /**
     * 根据id批量删除
     *
     * @param ids
     */
    @Transactional(readOnly = false)
    public Integer deleteAll(String ids) {
        // An empty string returns 0. Each comma-separated token is deleted and counted, so "a,b"
        // returns 2.
        if (ids.length() == 0) {
            return 0;
        }
        String[] idsArray = ids.split(",");
        Integer bth=0;
        for (String id : idsArray) {
            A17 A171 = new A17();
            A171.setId(id);
            dao.delete(A171);
            bth++;
            A171=null;
        }
        return bth;
    }

    /**
     * 经历个人信息单条信息保存
     *
     * @param a17
     * @param a0184
     * @return
     */
    @Transactional(readOnly = false)
    public A17 saveA17AndA01(A17 a17, String a0184) {
        if (StringUtils.isNotBlank(a17.getA1701())) {
            String a1701 = a17.getA1701();
            // Every "-" is doubled before formatResume runs. saveOrUpdateA17 formats without this
            // replacement, so the two save paths feed formatResume different text.
            a1701 = a1701.replaceAll("-", "--");
            a17.setA1701(CardrePersonUtils.formatResume(a1701));
        }
        //保存到人员表
        A01 a01 = new A01();
        a01.setA0184(a0184);
        a01.setA1701(a17.getA1701());
        // The A01 lookup uses a0184. If a row is found, its id is copied so save updates that row
        // instead of inserting a second one.
        A01 a011 = a01Service.get(a01);
        if (a011 != null) {
            a01.setId(a011.getId());
        }
        a01Service.save(a01);
        //保存到子表
        A17 a171 = this.get(a17);
        // The same id-copy rule applies to the A17 row, keyed by whatever fields a17 already
        // carries.
        if (a171 != null) {
            //判断是修改
            a17.setId(a171.getId());
        }

        this.save(a17);
        // The entries are parsed from the saved, already formatted text, so the queued task sees
        // what was stored.
        List<A17ListDto> a17ListDtos = CardrePersonUtils.resumeCute(a17.getA1701(), a0184);

        String jsonString = JSON.toJSONString(a17ListDtos);
        //校验和保存
        AsynchronousTaskUtils.AsyncTaskByOne(autoCommitContainer, a0184, MSG_TYPE.HANDLE4.code, new String[]{jsonString});

        return a17;
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A17> a01List) {
        dao.insertAll(a01List);
    }

    /**
     * 经历个人信息单条信息修改
     *
     * @param a17
     * @param a0184
     */
    @Transactional(readOnly = false)
    public void saveOrUpdateA17(A17 a17, String a0184) {
        if (!StringUtils.isEmpty(a17.getA1701())) {
            a17.setA1701(CardrePersonUtils.formatResume(a17.getA1701()));
        }

        a17.setA0184(a0184);
        // An existing row keeps all its fields except A1701, which is overwritten. With no match,
        // the incoming a17, now carrying a0184, is saved as given.
        A17 a171 = this.get(a17);
        if (a171 != null) {
            a171.setA1701(a17.getA1701());
            save(a171);
        } else {
            save(a17);
        }
    }

    @Transactional(readOnly = false)
    public void updateAll(List<A17> a17List) {
        dao.updateAll(a17List);
    }

    @Transactional(readOnly = false)
    public void deleteByA0184(String a0184) {
        dao.deleteByA0184(a0184);
    }

    /**
     * 分批进行A1701数据的格式化，返回是否已处理到最后一批
     */
    @Transactional(readOnly = false)
    public boolean updateA1701(String orderBy, String b01Id, String hasChilds, String offset, String limit) {
        // offset and limit are passed as strings. limit must also parse as an integer for the
        // end-of-data check below.
        List<CardrePerson> cpList = dao.findA17List(orderBy, b01Id, hasChilds, offset, limit);

        List<A01> a01List = new ArrayList<>();
        List<A17> a17List = new ArrayList<>();

        for (CardrePerson cp : cpList) {
            A01 a01 = cp.getA01();
            if (a01 != null) {
                // A blank A1701 is formatted as "", so every fetched A01 and A17 row is rewritten,
                // not just rows with text.
                String a01A1701 = (StringUtils.isNotBlank(a01.getA1701()) ? a01.getA1701() : "");
                a01.setA1701(CardrePersonUtils.formatResume(a01A1701));
                a01List.add(a01);
            }
            A17 a17 = cp.getA17();
            if (a17 != null) {
                String a17A1701 = (StringUtils.isNotBlank(a17.getA1701()) ? a17.getA1701() : "");
                a17.setA1701(CardrePersonUtils.formatResume(a17A1701));
                a17List.add(a17);
            }
        }
        // Each bulk update is skipped when its list is empty, so a page with no A01 or no A17 rows
        // issues no call for that table.
        if (a01List != null && a01List.size() > 0) {
            a01Service.updateAll(a01List);
        }
        if (a17List != null && a17List.size() > 0) {
            updateAll(a17List);
        }
        // The run is over when a page is shorter than limit. With limit "500", 320 rows returns
        // true, but exactly 500 returns false, and the next, possibly empty, page then returns
        // true.
        return cpList == null || cpList.size() < Integer.valueOf(limit);
    }

    /**
     * 校验核心逻辑
     *
     * @param dtos
     * @param a0184
     * @return
     */
    @Transactional(readOnly = false)
    public A17 checkAndSave(List<A17ListDto> dtos, String a0184) {
        //数据拆分格式校验
        List<A17ListDto> a17ListDtos = CardrePersonUtils.conversionFormat(dtos);
        //数据格式处理
        String jsonString = JSON.toJSONString(a17ListDtos);
        // The same converted entries yield both the JSON for the async task and the flat string
        // stored in A01 and A17.
        String str = CardrePersonUtils.spliceListToStr(a17ListDtos);

        //保存逻辑层
        A01 a01 = new A01();
        a01.setA0184(a0184);
        a01.setA1701(str);
        // Looked up by a0184: a found row's id turns the save into an update of that row.
        A01 a011 = a01Service.get(a01);
        if (a011 != null) {
            a01.setId(a011.getId());
        }
        a01Service.save(a01);

        //保存实体层
        A17 a17 = new A17();
        a17.setA0184(a0184);
        a17.setA1701(str);
        // The lookup filters on delFlag "0" as well as a0184, and a match's id makes save update
        // that row.
        a17.setDelFlag("0");
        A17 a171 = this.get(a17);
        if (a171 != null) {
            //判断是修改
            a17.setId(a171.getId());
        }
        // The HANDLE4 task is queued only after both saves, carrying the JSON built from the
        // converted entries.
        this.save(a17);

        //校验保存
        AsynchronousTaskUtils.AsyncTaskByOne(autoCommitContainer, a0184, MSG_TYPE.HANDLE4.code, new String[]{jsonString});
        return a17;
    }

    @Transactional
    public List<A17ListDto> getCheckData(String a0184) {
        List<A17ListDto> listByA0184 = null;
        try {
            A17 a17 = new A17();
            a17.setA0184(a0184);
            a17.setDelFlag("0");
            A17 a171 = this.get(a17);
            listByA0184 = CardrePersonUtils.resumeCute(a171.getA1701(),a0184);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listByA0184 ;
    }
}
