/*
 * Reads and edits A15 rows and builds a one-line summary of a person's most recent results.
 * findListAsc fetches as many rows as the YEAR_CHECK_NUM setting allows, reverses them, and merges
 * consecutive years with the same A1517Text into one phrase joined by "、". createYears supplies
 * the last 21 year strings for selection. The class defaults to read-only transactions, and the
 * writing methods opt in with readOnly = false.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A15Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.system.service.SysConfigService;

import java.time.Year;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A15年度考核结果Service
 */
@Service
@Transactional(readOnly = true)
public class A15Service extends CrudService<A15Dao, A15> {

    @Autowired
    private SysConfigService sysConfigService;
    /**
     * getA15List calls through this injected field, while the other methods use the inherited dao.
     */
    @Autowired
    private A15Dao a15Dao;

    public List<A15> getA15List(String a0184, String[] a1521s) {
        return a15Dao.getA15List(a0184, a1521s);
    }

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
            A15 a15 = new A15();
            a15.setId(id);
            dao.delete(a15);
            bth++;
            a15=null;
        }
        return bth;
    }

    public String findListAsc(String a0184) {
        A15 a15 = new A15();
        a15.setA0184(a0184);
        //设置要看的年度结果信息的个数
        String value = sysConfigService.getValueByCode("YEAR_CHECK_NUM");
        // A missing or empty setting falls back to "3", and the value is passed to the DAO as a
        // string.
        if (StringUtils.isEmpty(value)) {
            value = "3";
        }
        // The list is reversed from the order the DAO returns, and the grouping below walks it in
        // that reversed order.
        List<A15> a15List = dao.findListAsc(a15, value);
        //进行倒序排列
        Collections.reverse(a15List);

        StringBuilder sb = new StringBuilder("");
        // With one row, e.g. year y1 and text X, the result is "y1年年度考核X": the trailing "；" is
        // removed by the substring. With no rows the loop below never runs and "" is returned.
        if (a15List.size() == 1) {
            sb.append(
                    a15List.get(0).getA1521() + "年年度考核" + a15List.get(0).getA1517Text() + "；");
            String str = sb.substring(0, sb.length() - 1);
            return str;
        }
        // Each pass starts at i, extends a run while neighbouring A1517Text values are equal, and
        // emits one phrase per run. For example, years y1, y2, y3 with texts X, X, Y give
        // "y1、y2年年度考核均为X，y3年年度考核Y".
        for (int i = 0; i < a15List.size() - 1;) {
            String yearStr = "";
            int j = 0;

            boolean flag = true;
            // The inner loop runs at least once per pass, because the outer condition keeps i
            // below size - 1.
            for (j = i; j < a15List.size() - 1; j++) {
                A15 pre = a15List.get(j);
                A15 next = a15List.get(j + 1);
                if (pre.getA1517Text().equals(next.getA1517Text())) {
                    //pre和next相等
                    if (StringUtils.isNotBlank(yearStr)) {
                        yearStr += "、" + next.getA1521();
                    } else {
                        yearStr += pre.getA1521() + "、" + next.getA1521();
                    }
                } else {
                    //pre和next不相等
                    if (StringUtils.isNotBlank(yearStr)) {
                        sb.append(yearStr + "年年度考核均为" + a15List.get(i).getA1517Text() + "，");
                        // The break below ends the walk early, so when j is the second-to-last
                        // index the final single row would otherwise never be emitted. This branch
                        // appends it directly.
                        if (j == (a15List.size() - 2)) {
                            sb.append(next.getA1521() + "年年度考核" + next.getA1517Text() + "，");
                        }
                    } else {
                        sb.append(pre.getA1521() + "年年度考核" + pre.getA1517Text() + "，");
                        if (j == (a15List.size() - 2)) {
                            sb.append(next.getA1521() + "年年度考核" + next.getA1517Text() + "，");
                        }
                    }
                    flag = false;
                    break;
                }
            }
            // flag is still true when the run reached the last row without a change in text. For
            // example, X, X, X for y1, y2, y3 yields "y1、y2、y3年年度考核均为X，".
            if (flag) {
                boolean contains = yearStr.contains("、");
                if (contains) {
                    sb.append(yearStr + "年年度考核均为" + a15List.get(i).getA1517Text() + "，");
                } else {
                    sb.append(yearStr + "年年度考核" + a15List.get(i).getA1517Text() + "，");
                }
            }

            //将已经判断过的下标往过移动
            i = j + 1;
        }
        String str="";
        // Every phrase ends with "，", and this substring removes that final separator; an empty
        // builder returns "".
        if (sb.length() > 0) {
            str = sb.substring(0, sb.length() - 1);
        }
        return str;
    }

    /**
     * Years offered for an assessment result: this year first, back 20 years.
     */
    public List<String> createYears() {
        List<String> years = new ArrayList<>();
        int year = Year.now().getValue();
        // i runs from 0 to 20 inclusive, so if the current year is N the list holds 21 strings, N
        // down to N-20.
        for (int i = 0; i <= 20; i++) {
            years.add(String.valueOf(year - i));
        }
        return years;
    }

    @Transactional(readOnly = false)
    public void insertAll(List<A15> a01List) {
        dao.insertAll(a01List);
    }

    @Transactional(readOnly = false)
    public void deleteByA0184(String a0184) {
        dao.deleteByA0184(a0184);
    }
}
