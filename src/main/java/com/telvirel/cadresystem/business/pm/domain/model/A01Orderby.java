/*
 * Holds one row of a second ordering relation that ties a person, identified by ID number, to an
 * organization and carries a person sort key and an organization sort key. The class only stores
 * values; it has no logic. The shared persistence base class supplies identity and common record
 * fields.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * 第二套排序关系
 */

public class A01Orderby extends DataEntity<A01Orderby> {

    private  String orgid;//组织ID
    private  String a0184;//身份证号
    /**
     * Both sort keys are Strings, so if they are compared as text, "10" sorts before "9"; keep
     * widths equal or convert before sorting.
     */
    private  String orderby;//人物排序
    private  String b01Orderby;//组织排序
    private  String relationSource;//关系源
    private  String a0101en;//姓名组合

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getRelationSource() {
        return relationSource;
    }

    public void setRelationSource(String relationSource) {
        this.relationSource = relationSource;
    }

    public String getB01Orderby() {
        return b01Orderby;
    }

    public void setB01Orderby(String b01Orderby) {
        this.b01Orderby = b01Orderby;
    }

    public String getA0101en() {
        return a0101en;
    }

    public void setA0101en(String a0101en) {
        this.a0101en = a0101en;
    }
}
