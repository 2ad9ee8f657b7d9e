/*
 * Describes one node of a unit tree for display: a title, the node's own id and its parent's id,
 * name variants, display and permission flags, and a list of child nodes. A new node starts with
 * loading set to false and an empty, non-null children list, and keeps them until setLoading or
 * setChildren changes them. Ids and names are copied in from B01 units by code that builds the
 * tree.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Department4IviewTree implements Serializable {

    private boolean loading = false;
    /**
     * This is a raw List, so any element type can be added and callers must know what they put in.
     * setChildren(null) replaces this non-null default with null.
     */
    private List children = new ArrayList();

    public boolean isChildFlag() {
        return childFlag;
    }

    public void setChildFlag(boolean childFlag) {
        this.childFlag = childFlag;
    }

    private String title;
    private boolean childFlag;

    /**
     * Boxes the primitive checked field, so this never returns null. setChecked must not be given
     * null, because unboxing it into the boolean field throws NullPointerException.
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    private boolean checked;

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    private int editFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String pid;

    public String getNameJp() {
        return nameJp;
    }

    public void setNameJp(String nameJp) {
        this.nameJp = nameJp;
    }

    private String nameJp; // lookup acting node:单位(机构、部门)名称

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    private String enname; // lookup acting node:单位(机构、部门)英文名称(中文)
    public String getEnnameJp() {
        return ennameJp;
    }

    public void setEnnameJp(String ennameJp) {
        this.ennameJp = ennameJp;
    }


    private String ennameJp; // lookup acting node:单位(机构、部门)英文名称(日文)

    private String b0194;

    private String orderBy;

    public String getB0194() {
        return b0194;
    }

    public void setB0194(String b0194) {
        this.b0194 = b0194;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List getChildren() {
        return children;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
