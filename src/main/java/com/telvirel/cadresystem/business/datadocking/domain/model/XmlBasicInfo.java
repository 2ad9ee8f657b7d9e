/*
 * Maps a configuration XML document with root element "root" through JAXB. node has no annotation,
 * so it takes JAXB's default mapping by property name, as repeated node elements directly under
 * root.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description: 基础配置文件xml映射
 */
@XmlRootElement(name = "root")
public class XmlBasicInfo {

    private static final long serialVersionUID = 1L;

    private List<XmlNodeInfo> node;

    private List<XmlTableInfo> tablelist;

    public List<XmlNodeInfo> getNode() {
        return node;
    }

    public void setNode(List<XmlNodeInfo> node) {
        this.node = node;
    }

    public List<XmlTableInfo> getTablelist() {
        return tablelist;
    }

    /**
     * Wrapper and items share the name tablelist, so entries sit as tablelist elements inside one
     * outer tablelist element.
     */
    @XmlElementWrapper(name = "tablelist")
    @XmlElement(name = "tablelist")
    public void setTablelist(List<XmlTableInfo> tablelist) {
        this.tablelist = tablelist;
    }
}
