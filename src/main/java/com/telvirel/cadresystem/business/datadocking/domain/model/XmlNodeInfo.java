package com.telvirel.cadresystem.business.datadocking.domain.model;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A node element of the basic info xml: name and value as attributes.
 */
public class XmlNodeInfo {

    private String name;

    private String value;

    public String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    @XmlAttribute(name = "value")
    public void setValue(String value) {
        this.value = value;
    }
}
