/*
 * Plain row holder for the archives preview list. It has six String fields with pass-through
 * accessors and no validation, and each field is null until set.
 */
package com.telvirel.cadresystem.business.archives.domain.model;

/**
 * A person row of the archives preview list.
 */
public class ArchivesEntity {
    private String id;
    private String a0184;
    /**
     * a0184 and a0184n are separate fields with separate setters, so nothing here keeps them
     * consistent with each other.
     */
    private String a0184n;
    private String a0101;
    /**
     * img is held as a String and passed through unchanged, whatever form the row gives it.
     */
    private String img;
    private String status;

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

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    public String getA0101() {
        return a0101;
    }

    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
