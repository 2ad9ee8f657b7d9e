package com.telvirel.cadresystem.business.file.domain.model;

import javax.servlet.http.HttpServletRequest;

/**
 * A row of the pdf conversion table: id of the business row, key of the converted file, its type
 * (PDF or IMG) and flag (0 converted, 1 failed). The request is only carried to the conversion.
 */
public class PdfEntity {

    private String id;

    private String pdfKey;

    private String type;

    private int flag;

    private transient HttpServletRequest request;

    public PdfEntity() {
    }

    public PdfEntity(String id, String pdfKey, int flag, HttpServletRequest request) {
        this.id = id;
        this.pdfKey = pdfKey;
        this.flag = flag;
        this.request = request;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPdfKey() {
        return pdfKey;
    }

    public void setPdfKey(String pdfKey) {
        this.pdfKey = pdfKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public HttpServletRequest getRequest() {
        return request;
    }
}
