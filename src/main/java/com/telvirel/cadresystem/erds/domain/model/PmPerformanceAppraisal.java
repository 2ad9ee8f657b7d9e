/*
 * Maps one assessment row of gbs_pm_performance_appraisal: the year and result as text for an
 * a0184, an image file key, a sort value and a delete flag.
 */
package com.telvirel.cadresystem.erds.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 实绩考核 (a cadre's assessment result of one year); row of gbs_pm_performance_appraisal.
 */
@Data
@Table(name = "gbs_pm_performance_appraisal")
public class PmPerformanceAppraisal implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "a0184")
    private String a0184;

    /**
     * Stored as text, so years compare as strings.
     */
    @Column(name = "assess_year")
    private String assessYear;

    @Column(name = "assess_result")
    private String assessResult;

    /** 考核情况图片 (file key) */
    @Column(name = "assess_image")
    private String assessImage;

    /**
     * An Integer, so it may be null when not given.
     */
    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";
}
