/*
 * Bundles the search criteria for the cadre query mapper, inheriting the combination-template
 * fields so a saved template and the live filters travel in one object. Lombok generates accessors
 * plus no-arg and all-args constructors, and the all-args one covers only the fields declared
 * here. Most filters are string arrays for multi-valued choices, with a few single strings.
 */
package com.telvirel.cadresystem.business.queryAnalysis.domain.vo;

import com.telvirel.cadresystem.business.queryAnalysis.domain.model.CombinationTemplate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality and hash code compare only the fields declared here, so two queries that differ only in
 * inherited template fields count as equal.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper=false)
public class CadreQueryVO<T> extends CombinationTemplate {

    private String cadreType;

    private String roleId;

    //是否瞒报干部
    private String isChild;

    private String orderBy;

    //组合模板id
    private String combinationTemplateId;
    //常用模板Id
    private String customTemplateId;

    //拼接sql语句
    private String joinSql;

    private String searchSql;

    private T param;

    //年龄
    private String[] ageArr;

    //政治面貌
    private String[] a0141Arr;

    //干部任职状态
    private String[] a0165Arr;

    //最高学历
    private String[] jobOfEducationArr;

    //全日制教育
    private String[] fullTimeOfEducationArr;

    //最高学位
    private String[] maxDegreeArr;

    //健康状况
    private String[] a0827Arr;

    //户籍地坐标
    private String[] a0601bArr;

    //干部标签
    private String[] cadreLabelArr;

    //年龄
    private String a08;

    //性别
    private String a02;

    //专业技术职务类别
    private String[] a0255Arr;

    //专业技术职务等级
    private String[] a0201eArr;

    //专业技术职务任职日期
    private String[] a0221Arr;

    //参加工作日期
    private String a05;

    //加入中国共产党日期
    private String[] a0524Arr;

    //出生地坐标
    private String[] a0501bArr;

    //现工作单位及职务坐标
    private String[] b0131Arr;

    //现工作单位及职务全称
    private String[] b0124Arr;

    //单位类别
    private String[] b0127Arr;

    //组合条件运算符
    private String flag2;

}
