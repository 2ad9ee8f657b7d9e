/*
 * Mutable holder for one person's archive status row, extending DataEntity with itself as type
 * argument. Its three String fields stay null until set.
 */
package com.telvirel.cadresystem.business.archives.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * Whether a person's archive is stored in the archives system, keyed by ID card number.
 */
public class ApiArchivesStatus extends DataEntity<ApiArchivesStatus> {
    private static final long serialVersionUID = 1L;

    private String idCard;
    private String status;
    /**
     * updateTime is text, not a Date, so its format is whatever the writer supplies.
     */
    private String updateTime;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
