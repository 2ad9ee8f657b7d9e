// Stand-in for the host platform's data resource (table sys_data_resource): a unit a role can be given.
package com.telvirel.aizzbplatformcenter.system.domain.model;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "sys_data_resource")
public class SysDataResource {
    @Id
    private String id;
    private String pid;
    private String moudleId;
    private String resourceFullName;
    private String resourceShortName;
    private String resourceCode;
    private String orderBy;
    private String type;
    private Integer sort;
    private String delFlag;
    private String disableFlag;
}
