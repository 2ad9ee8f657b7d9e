/*
 * Declares role-list lookups, by user or by system id, and two builders of the current login
 * user's profile with its permissions and roles.
 */
package com.telvirel.cadresystem.framework.permission.service;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleGbsDto;
import com.telvirel.cadresystem.framework.permission.entity.LoginGbsUser;

import java.util.List;

public interface PermissionClientService {

    List<SysRoleGbsDto> findRolesByUserId(String userId);

    LoginGbsUser getPersonData();

    List<SysRoleGbsDto> findRolesBySystemId(String systemid);

    LoginGbsUser getBzynPersonData();
}
