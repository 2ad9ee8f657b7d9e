// Stand-in for the host platform's role data-resource tree node: a unit that a role may see.
package com.telvirel.aizzbplatformcenter.system.domain.dto;

import lombok.Data;

@Data
public class SysRoleDataGbsDto {
    private String id;
    private String pid;
    private String title;
    private String orderBy;
    private boolean childFlag;
}
