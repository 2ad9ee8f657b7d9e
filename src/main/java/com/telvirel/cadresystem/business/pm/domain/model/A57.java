/*
 * Holds an a5714 value of up to 150 characters for one person, tied to the master record through
 * a0184. It also carries a0101 and the spreadsheet identity column a0184n. JAXB @XmlAttribute on
 * two setters lets XML attributes fill a5714 and a0184.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

public class A57 extends DataEntity<A57> {
    private static final long serialVersionUID = 1L;

    private String a5714;
    private String a0184;

    public String getA0101() {
        return a0101;
    }

    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }

    private String a0101;

    public A57() {
        super();
    }

    public A57(String id) {
        super(id);
    }

    @Length(min=0, max=150, message="照片长度必须介于 0 和 150 之间")
    public String getA5714() {
        return a5714;
    }

    @XmlAttribute(name="A5714")
    public void setA5714(String a5714) {
        this.a5714 = a5714;
    }

    @Length(min=0, max=20, message="身份证号长度必须介于 0 和 20 之间")
    public String getA0184() {
        return a0184;
    }

    /**
     * JAXB writes the XML attribute named A0000, not A0184, into a0184.
     */
    @XmlAttribute(name="A0000")
    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }


    /**
     * 用来存放对于的联系子表的值
     * 识别对应关系的唯一标识 身份证号
     */
    @SysExcel(column="身份证号")
    private String a0184n;

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    /**
     * Sets the inherited id directly through super.id.
     */
    public void setSupId(String id) {
        super.id = id;
    }

}
