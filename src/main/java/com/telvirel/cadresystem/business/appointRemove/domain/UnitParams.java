/*
 * Pairs an int includeChildren with an id string. Both are stored and returned as given, and
 * includeChildren is 0 unless it is set.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class UnitParams {

    private int includeChildren;
    private String id;


    public int getIncludeChildren() {
        return includeChildren;
    }

    public void setIncludeChildren(int includeChildren) {
        this.includeChildren = includeChildren;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
