/*
 * Plain holder for one dictionary type row of the PAD xml export: id, enname and chname, all
 * Strings with pass-through accessors and no checks.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model.padxml;

/**
 * A dictionary type row of the PAD xml export (template sysDicttype).
 */
public class SysDictType {
    private String id;
    private String enname;
    private String chname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
