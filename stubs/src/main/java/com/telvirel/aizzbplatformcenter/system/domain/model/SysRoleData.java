// Stand-in for the host platform's role-to-data-resource link (table sys_role_data).
package com.telvirel.aizzbplatformcenter.system.domain.model;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "sys_role_data")
public class SysRoleData {
    @Id
    private String id;
    private String roleId;
    private String dataResourceId;
    private String isRoot;
    private String moudleId;
    private String type;
    private String dataType;
}
