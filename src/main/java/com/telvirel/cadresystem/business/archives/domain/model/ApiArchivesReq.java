/*
 * Mutable holder for one logged archives request, extending DataEntity with itself as type
 * argument. Every field is a String that starts null, and the accessors pass values through with
 * no checks or defaults.
 */
package com.telvirel.cadresystem.business.archives.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * One logged request to the archives system (table gbs_file_api_archives_req).
 */
public class ApiArchivesReq extends DataEntity<ApiArchivesReq> {
    private static final long serialVersionUID = 1L;

    /**
     * reqType is free text, so no set of request kinds is enforced here.
     */
    private String reqType;
    private String reqUrl;
    /**
     * The parameters and the response are each kept as one whole String, so the caller encodes and
     * parses any structure they carry.
     */
    private String reqParams;
    private String respDatas;
    private String idCard;
    private String status;

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public String getReqParams() {
        return reqParams;
    }

    public void setReqParams(String reqParams) {
        this.reqParams = reqParams;
    }

    public String getRespDatas() {
        return respDatas;
    }

    public void setRespDatas(String respDatas) {
        this.respDatas = respDatas;
    }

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
}
