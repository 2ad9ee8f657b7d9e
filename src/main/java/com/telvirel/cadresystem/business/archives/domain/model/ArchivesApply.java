/*
 * Mutable holder for one archive-view application, extending DataEntity with itself as type
 * argument. It carries the person (personId, idCard), the applicant, status and times, and also
 * orderBy and roleId in the same object. Every accessor passes its value through with no checks.
 */
package com.telvirel.cadresystem.business.archives.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import java.util.Date;

/**
 * An application to view a person's archive; status 0 applied, 1 approved.
 */
public class ArchivesApply extends DataEntity<ArchivesApply> {
    private static final long serialVersionUID = 1L;

    private String personId;
    private String idCard;
    private String applicant;
    private String applicantUid;
    /**
     * status is a boxed Long, so it can be null as well as 0 or 1. Compare it by value with
     * equals, because == on Long compares references.
     */
    private Long status;
    private Date applyTime;
    private Date approveTime;
    /**
     * durationDay is also a boxed Long and may be null. Unboxing a null value throws
     * NullPointerException, so check for null before doing arithmetic.
     */
    private Long durationDay;
    private String archivesCategory;
    /**
     * isPrint is a String flag, not a boolean, so whoever fills it decides which values it takes.
     */
    private String isPrint;
    private String img;
    /**
     * orderBy and roleId are not columns of the application itself; they are stored alongside the
     * application fields in the same object.
     */
    private String orderBy;
    private String roleId;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getApplicantUid() {
        return applicantUid;
    }

    public void setApplicantUid(String applicantUid) {
        this.applicantUid = applicantUid;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public Long getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(Long durationDay) {
        this.durationDay = durationDay;
    }

    public String getArchivesCategory() {
        return archivesCategory;
    }

    public void setArchivesCategory(String archivesCategory) {
        this.archivesCategory = archivesCategory;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
