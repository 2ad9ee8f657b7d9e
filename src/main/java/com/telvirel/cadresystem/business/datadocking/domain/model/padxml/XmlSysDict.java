/*
 * Plain holder for one dictionary entry row of the PAD xml export. It has six String fields with
 * pass-through accessors and no checks, and each is null until set.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model.padxml;

/**
 * A dictionary entry row of the PAD xml export (template dict).
 */
public class XmlSysDict {
    private String id;
    private String typeEnname;
    private String enname;
    private String chname;
    private String parentEnname;
    /**
     * sort is a String, so any ordering by it is textual unless the reader converts it: "10" sorts
     * before "9".
     */
    private String sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeEnname() {
        return typeEnname;
    }

    public void setTypeEnname(String typeEnname) {
        this.typeEnname = typeEnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public String getParentEnname() {
        return parentEnname;
    }

    public void setParentEnname(String parentEnname) {
        this.parentEnname = parentEnname;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
