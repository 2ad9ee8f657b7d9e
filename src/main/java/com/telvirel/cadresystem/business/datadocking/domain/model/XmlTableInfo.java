package com.telvirel.cadresystem.business.datadocking.domain.model;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A table named in the basic info xml, its name as attribute.
 */
public class XmlTableInfo {

    private String name;

    public String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }
}
