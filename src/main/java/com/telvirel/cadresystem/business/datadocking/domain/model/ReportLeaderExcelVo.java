/*
 * Groups one B01 record with two A01 lists for a leader layout sheet: one list for official posts
 * and one for positions. The setters keep the caller's list object itself, so later changes to
 * that list show here, and nothing copies it or checks it for null.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.pm.domain.model.A01;

import java.util.List;

/**
 * @Description: 拟任领导排版VO
 */
public class ReportLeaderExcelVo {

    private static final long serialVersionUID = 1L;

    private B01 b01;            //备案领导
    private List<A01> a01OfficialList;  //职务

    private List<A01> a01PositionList;  //岗位

    public B01 getB01() {
        return b01;
    }

    public void setB01(B01 b01) {
        this.b01 = b01;
    }

    public List<A01> getA01OfficialList() {
        return a01OfficialList;
    }

    public void setA01OfficialList(List<A01> a01OfficialList) {
        this.a01OfficialList = a01OfficialList;
    }

    public List<A01> getA01PositionList() {
        return a01PositionList;
    }

    public void setA01PositionList(List<A01> a01PositionList) {
        this.a01PositionList = a01PositionList;
    }
}
