/*
 * A plain holder of one labelled figure, with a sort number, a label, a key and a value; each
 * field has a getter and a setter.
 */
package com.telvirel.cadresystem.business.query.domain.vo;

/**
 * One labelled figure of a total case list.
 */
public class DataVO {
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int sort;
    private String label;
    private String key;
    /**
     * Untyped, so the consumer must cast it or serialize it as it stands.
     */
    private Object value;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
