/*
 * Holds one appraisal record as exchanged with the caller: year, result and an image reference,
 * plus id, a0184 and sort. Bean Validation checks the three assessment fields only when validation
 * runs with InsertGroup or UpdateGroup. PmPerformanceAppraisalService's hasYearRecord and
 * updateDataSorts both take this type.
 */
package com.telvirel.cadresystem.erds.domain.vo;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import javax.validation.constraints.NotBlank;

public class PmPerformanceAppraisalVO {

    private String id;

    private String a0184;

    @NotBlank(message = "年度不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String assessYear;

    @NotBlank(message = "考核结果不能为空", groups = {InsertGroup.class, UpdateGroup.class})
    private String assessResult;

    /**
     * Required in both groups, so a null or blank image reference fails validation on insert as
     * well as on update.
     */
    @NotBlank(message = "请上传考核情况图片", groups = {InsertGroup.class, UpdateGroup.class})
    private String assessImage;

    /**
     * Position value for ordering; updateDataSorts receives a list of these objects.
     */
    private Integer sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    public String getAssessYear() {
        return assessYear;
    }

    public void setAssessYear(String assessYear) {
        this.assessYear = assessYear;
    }

    public String getAssessResult() {
        return assessResult;
    }

    public void setAssessResult(String assessResult) {
        this.assessResult = assessResult;
    }

    public String getAssessImage() {
        return assessImage;
    }

    public void setAssessImage(String assessImage) {
        this.assessImage = assessImage;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
