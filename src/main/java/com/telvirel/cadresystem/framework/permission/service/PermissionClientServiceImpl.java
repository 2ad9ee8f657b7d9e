/*
 * Builds the signed-in user's permission profile for this system. getPersonData and
 * getBzynPersonData each read the current user from AuthUtil. They fill a LoginGbsUser with a
 * permission set parsed from a module resource row, copy identity fields from the login user, and
 * attach the user's roleType "1" roles for the system id from CommonConfig. The two paths differ
 * only in the configured code that picks the resource row: getSignage or getBzyn. Role and
 * permission lookups are both keyed by the current user's id, so an authenticated user must be in
 * context.
 */
package com.telvirel.cadresystem.framework.permission.service;

import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.authority.service.SysDeptService;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleGbsDto;
import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysMoudleMapper;
import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysRoleMapper;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.permission.entity.LoginGbsUser;
import com.telvirel.cadresystem.framework.system.service.SysConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PermissionClientServiceImpl implements PermissionClientService {

    @Autowired
    private CommonConfig commonConfig;
    @Autowired
    private SysRoleMapper sysRoleMapper;

    @Autowired
    private SysMoudleMapper sysMoudleMapper;

    @Autowired
    private SysDeptService deptService;

    @Autowired
    private SysConfigService sysConfigService;

    /**
     * Returns every role the mapper finds for the given user under the configured system id,
     * without the roleType filter that getRoleByUserIdAndSystemId applies.
     */
    @Override
    public List<SysRoleGbsDto> findRolesByUserId(String userId) {
        SysRoleGbsDto dto = new SysRoleGbsDto();
        dto.setUserId(userId);
        dto.setSystemid(commonConfig.getSystemid());
        List<SysRoleGbsDto> sysRoleGbsDtos = sysRoleMapper.getRoleInfosByUserIdAndSystemId(dto);
        return sysRoleGbsDtos;
    }

    @Override
    public LoginGbsUser getPersonData() {
        LoginUser user = AuthUtil.getUser();
        LoginGbsUser gbsUser = new LoginGbsUser();
        gbsUser.setId(user.getId());
        // getData4LoginUser returns the same instance it is given, so the setters below add to the
        // object that already holds the parsed permissions.
        LoginGbsUser loginGbsUser = getData4LoginUser(user,gbsUser);
        loginGbsUser.setId(user.getId());
        loginGbsUser.setDepartment(user.getB000());
        loginGbsUser.setToken(user.getToken());
        loginGbsUser.setUsername(user.getUserName());
        loginGbsUser.setShowname(user.getShowname());
        loginGbsUser.setSystemid(commonConfig.getSystemid());
        loginGbsUser.setIsAdmin(user.getIsAdmin());
        loginGbsUser.setSuperAdmin(user.getSuperAdmin());
        loginGbsUser.setUnitId(user.getBizDept("zzb"));
        // setRoles is called only when at least one roleType "1" role exists; otherwise the roles
        // field keeps whatever LoginGbsUser starts with.
        List<SysRoleGbsDto> roles = getRoleByUserIdAndSystemId();
        if (CollectionUtils.isNotEmpty(roles)) {
            loginGbsUser.setRoles(roles);
        }
        return loginGbsUser;
    }

    /**
     * Lists roles by system id alone, not limited to any user.
     */
    @Override
    public List<SysRoleGbsDto> findRolesBySystemId(String systemid) {
        SysRoleGbsDto dto = new SysRoleGbsDto();
        dto.setSystemid(systemid);
        List<SysRoleGbsDto> sysRoleGbsDtos = sysRoleMapper.getRoleInfosBySystemId(dto);
        return sysRoleGbsDtos;
    }

    /**
     * Reads the current user's roles for the configured system id and keeps only those with
     * roleType "1". When none match, it returns a new empty list.
     */
    public List<SysRoleGbsDto> getRoleByUserIdAndSystemId(){
        SysRoleGbsDto dto = new SysRoleGbsDto();
        String id = AuthUtil.getUser().getId();
        dto.setUserId(id);
        dto.setSystemid(commonConfig.getSystemid());
        List<SysRoleGbsDto> sysRoleGbsDtos = sysRoleMapper.getRoleInfosByUserIdAndSystemId(dto);
        List<SysRoleGbsDto> dataRoles = sysRoleGbsDtos.stream().filter(k -> "1".equals(k.getRoleType())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(dataRoles)) {
            return dataRoles;
        }
        return new ArrayList<>();
    }

    /**
     * Loads the module resources for the current user with roleType "0" and keeps the rows whose
     * "code" equals the signage setting. Only the first such row is read. Its "resourceCode" is
     * split on "@" and the second piece is split on commas. For example, "menu@read,write,read"
     * gives "read,write,read", which becomes the set {read, write} because the duplicate
     * collapses. For "a@b@c", only "b" is used.
     */
    public LoginGbsUser getData4LoginUser(LoginUser loginUser,LoginGbsUser gbsUser){
        Map<String,Object> params = Maps.newHashMap();
        params.put("roleType","0");
        params.put("userId",AuthUtil.getUser().getId());

        String sign = commonConfig.getSignage();
        List<Map<String,String>>  menuResources = sysMoudleMapper.getModuleResources(params);
        // The filter compares each row's "code" value against the configured signage string.
        List<Map<String,String>> menuRes = menuResources.stream().filter(k -> sign.equals(k.get("code"))).collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(menuRes)) {
            Map<String, String> stringStringMap = menuRes.get(0);
            String gbs = stringStringMap.get("resourceCode");
            // A blank or missing resourceCode leaves permissions unset on gbsUser, and the object
            // is returned without them.
            if (StringUtils.isNotBlank(gbs)) {
                String[] split = gbs.split("@");
                String res = split[1];
                Set<String> permissions = new HashSet<>(Arrays.asList(res.split(",")));;
                gbsUser.setPermissions(permissions);
            }
        }

        sysConfigService.getValueByCode("RESOURCE_LDSEARCH");
        return gbsUser;

    }

    /**
     * Works like getPersonData, except permissions come from the resource row whose code matches
     * the getBzyn setting. Roles still come from getRoleByUserIdAndSystemId.
     */
    @Override
    public LoginGbsUser getBzynPersonData() {
        LoginUser user = AuthUtil.getUser();
        LoginGbsUser gbsUser = new LoginGbsUser();
        gbsUser.setId(user.getId());
        LoginGbsUser loginGbsUser = getBzynData4LoginUser(gbsUser);
        loginGbsUser.setId(user.getId());
        loginGbsUser.setDepartment(user.getB000());
        loginGbsUser.setToken(user.getToken());
        loginGbsUser.setUsername(user.getUserName());
        loginGbsUser.setShowname(user.getShowname());
        loginGbsUser.setSystemid(commonConfig.getSystemid());
        loginGbsUser.setIsAdmin(user.getIsAdmin());
        loginGbsUser.setSuperAdmin(user.getSuperAdmin());
        loginGbsUser.setUnitId(user.getBizDept("zzb"));
        List<SysRoleGbsDto> roles = getRoleByUserIdAndSystemId();
        if (CollectionUtils.isNotEmpty(roles)) {
            loginGbsUser.setRoles(roles);
        }
        return loginGbsUser;
    }

    /**
     * Uses the same query and "@" then comma parsing as getData4LoginUser, with the row chosen by
     * commonConfig.getBzyn(). Only the first matching row counts, and a blank resourceCode leaves
     * permissions unset.
     */
    public LoginGbsUser getBzynData4LoginUser(LoginGbsUser gbsUser){
        Map<String,Object> params = Maps.newHashMap();
        params.put("roleType","0");
        params.put("userId",AuthUtil.getUser().getId());

        String sign = commonConfig.getBzyn();
        List<Map<String,String>>  menuResources = sysMoudleMapper.getModuleResources(params);
        List<Map<String,String>> menuRes = menuResources.stream().filter(k -> sign.equals(k.get("code"))).collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(menuRes)) {
            Map<String, String> stringStringMap = menuRes.get(0);
            String gbs = stringStringMap.get("resourceCode");
            if (StringUtils.isNotBlank(gbs)) {
                String[] split = gbs.split("@");
                String res = split[1];
                Set<String> permissions = new HashSet<>(Arrays.asList(res.split(",")));;
                gbsUser.setPermissions(permissions);
            }
        }
        return gbsUser;

    }
}
