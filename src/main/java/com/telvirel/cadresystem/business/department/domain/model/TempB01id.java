/*
 * Pairs a b01_id with a temp_id, a display flag and an order value, but equality and hashing
 * depend only on b01_id. Hash sets and map keys therefore treat two entries with the same b01_id
 * as duplicates, whatever their other fields.
 */
package com.telvirel.cadresystem.business.department.domain.model;

public class TempB01id {
    private String temp_id = "";
    private String b01_id;
    // temp_id 是否是b01_id显示
    private String isShowChild = "0";
    // b01_id的orderBy
    private String orderBy;

    public String getTemp_id() {
        return temp_id;
    }

    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }

    public String getB01_id() {
        return b01_id;
    }

    public void setB01_id(String b01_id) {
        this.b01_id = b01_id;
    }

    public String getIsShowChild() {
        return isShowChild;
    }

    public void setIsShowChild(String isShowChild) {
        this.isShowChild = isShowChild;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof TempB01id) {
            TempB01id tempB01id = (TempB01id) obj;
            // Compares only b01_id; it throws NullPointerException if the other object's b01_id is
            // null.
            if (tempB01id.b01_id.equals(this.b01_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes b01_id alone, so b01_id must be set before the object enters any hashed collection.
     */
    @Override
    public int hashCode() {
        return this.b01_id.hashCode();
    }
}
