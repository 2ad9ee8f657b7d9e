/*
 * Plain row holder with seven String fields, an Integer sort value and a remarks field, linked to
 * a master record through a0184. a0184n is the only field with @SysExcel, so it is the only one
 * mapped to a spreadsheet column. The getter for a0184 is the only one with a length limit.
 * getA4504Text resolves a4504 through the check_data_type dictionary.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.hibernate.validator.constraints.Length;

public class A45 extends DataEntity<A45> {
    private static final long serialVersionUID = 1L;

    private String a4501;
    private String a4502;
    private String a4503;

    /**
     * 用来做主表的关联外键
     */
    private String a0184;
    private String a4504;
    private String a4505;
    private String a4506;
    /**
     * Boxed Integer, so an unset sort order stays null rather than 0.
     */
    private Integer sort;

    /**
     * This field backs the overriding getRemarks and setRemarks below. Calls made through a
     * DataEntity reference therefore read and write this field, not whatever storage the
     * superclass uses.
     */
    private String remarks;//备注

    public A45() {
        super();
    }

    public A45(String id) {
        super(id);
    }

    public String getA4501() {
        return a4501;
    }

    public void setA4501(String a4501) {
        this.a4501 = a4501;
    }

    public String getA4502() {
        return a4502;
    }

    public void setA4502(String a4502) {
        this.a4502 = a4502;
    }

    public String getA4503() {
        return a4503;
    }

    public void setA4503(String a4503) {
        this.a4503 = a4503;
    }

    @Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    /**
     * 用来存放对于的联系子表的值
     */
    @SysExcel(column = "身份证号")
    private String a0184n;

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    /**
     * Assigns the inherited id directly through super.id.
     */
    public void setSupId(String id) {
        super.id = id;
    }

    /**
     * Passes a4504 and the check_data_type table name to DictUtils.getDictChname and returns what
     * it gives back.
     */
    public String getA4504Text() {
        return DictUtils.getDictChname(a4504, "check_data_type", "");
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }


    public String getA4504() {
        return a4504;
    }

    public void setA4504(String a4504) {
        this.a4504 = a4504;
    }

    public String getA4505() {
        return a4505;
    }

    public void setA4505(String a4505) {
        this.a4505 = a4505;
    }

    public String getA4506() {
        return a4506;
    }

    public void setA4506(String a4506) {
        this.a4506 = a4506;
    }

    /**
     * Static accessor that returns the fixed serial version, 1L.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    @Override
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }



}
