package com.telvirel.cadresystem.framework.permission.entity;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleGbsDto;

import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * The signed-in user as the module's pages see it: profile, data roles and the permissions of
 * the module resource.
 */
@Data
public class LoginGbsUser {
    private String id;
    private String username;
    private String showname;
    private String department;
    private String token;
    private String systemid;
    private String isAdmin;
    private String superAdmin;
    private String unitId;
    private List<SysRoleGbsDto> roles;
    private Set<String> permissions;
}
