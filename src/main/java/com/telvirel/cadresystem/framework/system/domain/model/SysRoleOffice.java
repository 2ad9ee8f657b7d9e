/*
 * Entity for one role-to-office data permission row. It carries the role id, the permission type
 * string, the office id and name, a root flag and an attached B01 object. It holds plain getters
 * and setters plus a no-arg constructor and an id constructor that hand off to DataEntity. The
 * @Length checks sit on the roleId and dataType getters, so both must be 1 to 50 characters when
 * validated.
 */
package com.telvirel.cadresystem.framework.system.domain.model;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import org.hibernate.validator.constraints.Length;

/**
 * 角色数据权限关联关系表生成类
 */
public class SysRoleOffice extends DataEntity<SysRoleOffice> {

    private static final long serialVersionUID = 1L;
    /**
     * 角色ID
     */
    private String roleId;

    /**
     * 数据权限 0编辑 1只读
     */
    private String dataType;

    /**
     * 数据部门ID
     */
    private String officeId;

    private String officeName;

    /**
     * An Integer rather than an int, so it stays null when the root flag was never set.
     */
    private Integer isRoot;

    public Integer getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(Integer isRoot) {
        this.isRoot = isRoot;
    }

    private B01 b01;


    public B01 getB01() {
        return b01;
    }

    public void setB01(B01 b01) {
        this.b01 = b01;
    }

    public SysRoleOffice() {
        super();
    }

    public SysRoleOffice(String id) {
        super(id);
    }

    @Length(min = 1, max = 50, message = "role_id长度必须介于 1 和 50 之间")
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Length(min = 1, max = 50, message = "数据权限 0编辑 1只读长度必须介于 1 和 50 之间")
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }
}
