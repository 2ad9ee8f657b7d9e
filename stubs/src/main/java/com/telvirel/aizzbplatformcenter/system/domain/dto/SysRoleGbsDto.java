// Stand-in for the host platform's role view: a role of a system (roleType "0" functional, "1" data), looked up by user and system.
package com.telvirel.aizzbplatformcenter.system.domain.dto;

import lombok.Data;

@Data
public class SysRoleGbsDto {
    private String id;
    private String pid;
    private String name;
    private String avail;
    private String roleType;
    private String systemid;
    private String systemName;
    private String userId;
}
