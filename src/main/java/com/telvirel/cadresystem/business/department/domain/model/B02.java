/*
 * Holds one unit's staffing-establishment counts, a unit code and a flag, as a DataEntity typed on
 * itself. Each count is a primitive int, so an unset count reads as 0, never null. The validation
 * constraints sit on the getters rather than the fields, so a Bean Validation provider checks the
 * values through the getters.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import org.hibernate.validator.constraints.Length;

import javax.validation.constraints.Digits;

public class B02 extends DataEntity<B02> {
    private static final long serialVersionUID = 1L;
    private int b0227; // 行政编制数
    private int b0231;//参照公务员法管理事业编制数
    private int b0233;//其他事业编制数
    private int b0257;//工勤人员编制数
    private int b0299;//其中应配备事业单位内设机构及其负责人编制数
    //B02Extend
    private String b0111;  //单位编码
    //B01
    private String flag;

    public B02() {
    }

    /**
     * Only the id goes to DataEntity, so every count still starts at 0 and the strings start as
     * null.
     */
    public B02(String id) {
        super(id);
    }

    public int getB0299() {
        return b0299;
    }

    public void setB0299(int b0299) {
        this.b0299 = b0299;
    }

    @Digits(integer = 11, fraction = 0, message = "行政编制数长度必须介于 0 和 11 之间")
    public int getB0227() {
        return b0227;
    }

    public void setB0227(int b0227) {
        this.b0227 = b0227;
    }

    @Digits(integer = 11, fraction = 0, message = "参照公务员法管理事业编制数长度必须介于 0 和 11 之间")
    public int getb0231() {
        return b0231;
    }

    public void setb0231(int b0231) {
        this.b0231 = b0231;
    }

    @Digits(integer = 11, fraction = 0, message = "其他事业编制数长度必须介于 0 和 11 之间")
    public int getB0233() {
        return b0233;
    }

    public void setB0233(int b0233) {
        this.b0233 = b0233;
    }

    @Digits(integer = 11, fraction = 0, message = "工勤人员编制数长度必须介于 0 和 11 之间")
    public int getB0257() {
        return b0257;
    }

    public void setB0257(int b0257) {
        this.b0257 = b0257;
    }

    @Length(min = 0, max = 32, message = "单位编码长度必须介于 0 和 32 之间")
    public String getB0111() {
        return b0111;
    }

    public void setB0111(String b0111) {
        this.b0111 = b0111;
    }

    /**
     * flag carries no constraint, so null or any string is accepted.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
