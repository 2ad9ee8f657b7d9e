/*
 * A dictionary entry held as a bean whose setters store values as given. The three @NotBlank
 * fields must be non-blank when the bean is validated, and the rest are optional. The class is its
 * own type argument to DataEntity.
 */
package com.telvirel.cadresystem.framework.system.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import javax.validation.constraints.NotBlank;

/**
 * 字典项: 类型编码 typeEnname 下的代码 enname 与名称 chname
 */
public class Dict extends DataEntity<Dict> {

    private static final long serialVersionUID = 1L;

    /**
     * 字典项名称
     */
    @NotBlank
    private String chname;
    /**
     * 字典项代码
     */
    @NotBlank
    private String enname;
    /**
     * 字典类型编码
     */
    @NotBlank
    private String typeEnname;
    /**
     * ident, parentIdent, parentEnname and belong have no validation constraint and may stay null.
     * parentIdent and parentEnname are plain strings, and nothing in this class checks them
     * against another entry.
     */
    private String ident;
    private String parentIdent;
    private String parentEnname;
    private String belong;
    /**
     * A boxed Integer, so an entry with no position set holds null rather than 0.
     */
    private Integer sort;

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getTypeEnname() {
        return typeEnname;
    }

    public void setTypeEnname(String typeEnname) {
        this.typeEnname = typeEnname;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getParentIdent() {
        return parentIdent;
    }

    public void setParentIdent(String parentIdent) {
        this.parentIdent = parentIdent;
    }

    public String getParentEnname() {
        return parentEnname;
    }

    public void setParentEnname(String parentEnname) {
        this.parentEnname = parentEnname;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
