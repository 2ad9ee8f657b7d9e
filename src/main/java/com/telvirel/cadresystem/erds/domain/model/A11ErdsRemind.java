/*
 * Maps one reminder row of gbs_pm_a11_erds_remind, keyed by id and tied to an a0184 and a year as
 * text.
 */
package com.telvirel.cadresystem.erds.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 教育培训提醒 (a training reminder for a cadre and year); row of gbs_pm_a11_erds_remind.
 */
@Data
@Table(name = "gbs_pm_a11_erds_remind")
public class A11ErdsRemind implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "a0184")
    private String a0184;

    @Column(name = "year")
    private String year;

    /** 提醒内容 */
    @Column(name = "content")
    private String content;

    /**
     * A newly built object carries "0" here unless it is set otherwise.
     */
    @Column(name = "del_flag")
    private String delFlag = "0";
}
