package com.telvirel.cadresystem.erds.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 干部教育培训记录 (one training course of a cadre); row of gbs_pm_a11_erds.
 */
@Data
@Table(name = "gbs_pm_a11_erds")
public class A11Erds implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "a0184")
    private String a0184;

    /** 培训班名称 */
    @Column(name = "a1131")
    private String a1131;

    /** 培训内容 */
    @Column(name = "a1161")
    private String a1161;

    /** 培训机构 */
    @Column(name = "a1114a")
    private String a1114a;

    /** 开始时间 (yyyy.MM.dd); its first four characters are the year */
    @Column(name = "a1107")
    private String a1107;

    /** 结束时间 */
    @Column(name = "a1111")
    private String a1111;

    /** 学时 */
    @Column(name = "a1164")
    private String a1164;

    /** 学分 */
    @Column(name = "a1167")
    private String a1167;

    @Column(name = "remark")
    private String remark;

    @Column(name = "year")
    private String year;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";
}
