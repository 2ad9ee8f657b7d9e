/*
 * Holds one appointment record as plain String fields with getters and setters, alongside an id
 * and an A0184 value. The getters for A0201B, A0201A, A0215, A0215A, A0221, A0219 and A0255 pass
 * the stored value through StringUtils.ifNull. The getters for id, A0184, A0201E, A0223, A0225,
 * A0243 and A0245 return the field exactly as stored. No value is validated or converted, so the
 * start, end and removal times stay strings in whatever format the setter received.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class A02Data {

    private String id;
    /**
     * The same field name A0184 appears in A15Data, A36Data, A39Data, A45Data and CadresData,
     * where CadresData labels it the key; nothing in this class checks that it is set.
     */
    private String A0184;
    //任职起始时间
    private String A0201B;
    //任职截止时间
    private String A0201A;
    //是否兼职任职
    private String A0215;
    //任职类别代码
    private String A0215A;
    //拟任职务
    private String A0221;
    //拟任职务职级
    private String A0219;
    //免职时间
    private String A0255;
    //是否为单位主要领导
    private String A0201E;
    //任职文号
    private String A0223;
    //所在工作单位及职务(备注)
    private String A0225;
    //是否技术职务任职
    private String  A0243;
    //技术职务代码
    private String A0245;
    
    
    /**
     * Like the next six getters, this one returns StringUtils.ifNull of the field, so its null
     * handling comes from that helper rather than from this class, while every setter accepts any
     * value including null.
     */
    public String getA0201B() {
		return StringUtils.ifNull(A0201B);
	}



	public void setA0201B(String a0201b) {
		A0201B = a0201b;
	}



	public String getA0201A() {
		return StringUtils.ifNull(A0201A);
	}



	public void setA0201A(String a0201a) {
		A0201A = a0201a;
	}



	public String getA0215() {
		return StringUtils.ifNull(A0215);
	}



	public void setA0215(String a0215) {
		A0215 = a0215;
	}



	public String getA0215A() {
		return StringUtils.ifNull(A0215A);
	}



	public void setA0215A(String a0215a) {
		A0215A = a0215a;
	}



	public String getA0221() {
		return StringUtils.ifNull(A0221);
	}



	public void setA0221(String a0221) {
		A0221 = a0221;
	}



	public String getA0219() {
		return StringUtils.ifNull(A0219);
	}



	public void setA0219(String a0219) {
		A0219 = a0219;
	}



	public String getA0255() {
		return StringUtils.ifNull(A0255);
	}



	public void setA0255(String a0255) {
		A0255 = a0255;
	}



	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA0184() {
        return A0184;
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }



    /**
     * From here to the end, getters return the field unchanged, so an unset A0201E, A0223, A0225,
     * A0243 or A0245 reads back as null.
     */
    public String getA0201E() {
        return A0201E;
    }



    public void setA0201E(String a0201E) {
        A0201E = a0201E;
    }



    public String getA0223() {
        return A0223;
    }



    public void setA0223(String a0223) {
        A0223 = a0223;
    }



    public String getA0225() {
        return A0225;
    }



    public void setA0225(String a0225) {
        A0225 = a0225;
    }



    public String getA0243() {
        return A0243;
    }



    public void setA0243(String a0243) {
        A0243 = a0243;
    }



    public String getA0245() {
        return A0245;
    }



    public void setA0245(String a0245) {
        A0245 = a0245;
    }
}
