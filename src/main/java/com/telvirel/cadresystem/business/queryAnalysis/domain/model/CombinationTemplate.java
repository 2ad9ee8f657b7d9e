package com.telvirel.cadresystem.business.queryAnalysis.domain.model;

import java.util.Date;

import lombok.Data;

/**
 * A saved combination query; a list condition holds comma-separated codes.
 */
@Data
public class CombinationTemplate {

    private String id;

    //模板名称
    private String name;

    private String createBy;

    private Date createDate;

    private String updateBy;

    private Date updateDate;

    //年龄
    private String ages;

    //政治面貌
    private String a0141;

    //干部任职状态
    private String a0165;

    //最高学历
    private String jobOfEducation;

    //全日制教育
    private String fullTimeOfEducation;

    //最高学位
    private String maxDegree;

    //健康状况
    private String a0827;

    //户籍地坐标
    private String a0601b;

    //干部标签
    private String cadreLabel;

    //专业技术职务类别
    private String a0255;

    private String a0255y;

    //专业技术职务等级
    private String a0201e;

    //专业技术职务任职日期
    private String a0221;

    private String a0221y;

    //加入中国共产党日期
    private String a0524;

    //出生地坐标
    private String a0501b;

    private String a0501by;

    //现工作单位及职务坐标
    private String b0131;

    private String b0131p;

    //现工作单位及职务全称
    private String b0124;

    private String b0124p;

    //单位类别
    private String b0127;

    private String b0101;

    private String a0201b;

    //年龄计算截止日期
    private String endDate;
}
