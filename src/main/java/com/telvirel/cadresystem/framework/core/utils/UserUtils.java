/*
 * Resolves the logged-in user's roles for the configured system. The user comes from AuthUtil,
 * while the mapper and CommonConfig are fetched from the Spring context on every call. Roles are
 * queried by user id and system id, then filtered by role type. Type "1" serves getRoleList,
 * getCurrentUserRole and, through it, getCurrentUserEditOfficeIds; type "0" serves getUserFucRole.
 * getRealRoles converts the query results into RoleInfo objects.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleGbsDto;
import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysRoleMapper;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.permission.entity.RoleInfo;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysRoleOfficeDao;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

public class UserUtils {
    
    /**
     * @return 获取用户信息
     */
    public static LoginUser getUser() {
    	return AuthUtil.getUser();
    }
    
    /**
     * 获取当前用户拥有的角色信息
     * @return
     */
    public static List<RoleInfo> getRoleList(){
    	// There is no null check on the user here, so this requires a logged-in user;
    	// getCurrentUserRole is the variant that tolerates none.
    	LoginUser user = AuthUtil.getUser();
    	SysRoleMapper sysRoleMapper = SpringContextHolder.getBean(SysRoleMapper.class);
    	CommonConfig commonConfig = SpringContextHolder.getBean(CommonConfig.class);
    	String userId = user.getId();
    	String systemId = commonConfig.getSystemid();
    	SysRoleGbsDto dto = new SysRoleGbsDto();
    	dto.setSystemid(systemId);
    	dto.setUserId(userId);
		List<SysRoleGbsDto> sysRoleGbsDtos = sysRoleMapper.getRoleInfosByUserIdAndSystemId(dto);
		// The literal is compared with equals, so a role with a null type is simply filtered out.
		List<SysRoleGbsDto> dataRoles = sysRoleGbsDtos.stream().filter(k->"1".equals(k.getRoleType())).collect(Collectors.toList());
		List<RoleInfo> realRoles=getRealRoles(dataRoles);
    	return realRoles;
    }

    /**
     * 获取当前用户的第一个数据角色id，未登录或无数据角色时返回"000000"
     * @return
     */
    public static String getCurrentUserRole(){
        LoginUser user = AuthUtil.getUser();
        if(user==null){
            return "000000";
        }
        SysRoleMapper sysRoleMapper = SpringContextHolder.getBean(SysRoleMapper.class);
        CommonConfig commonConfig = SpringContextHolder.getBean(CommonConfig.class);
        String userId = user.getId();
        String systemId = commonConfig.getSystemid();
        SysRoleGbsDto dto = new SysRoleGbsDto();
        dto.setSystemid(systemId);
        dto.setUserId(userId);
        List<SysRoleGbsDto> sysRoleGbsDtos = sysRoleMapper.getRoleInfosByUserIdAndSystemId(dto);
        List<SysRoleGbsDto> dataRoles = sysRoleGbsDtos.stream().filter(k->"1".equals(k.getRoleType())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(dataRoles)){
            // Only the first matching role counts, in the order the mapper returns them; with
            // none, "000000" is returned, as for an absent user.
            return dataRoles.get(0).getId();
        }
        return "000000";
    }
    /**
     * <b>说明：</b>清除缓存用户信息<br>
     * @param user
     */
    public static void clearCache(LoginUser user) {
    	// Replaces the thread-local user with a newly constructed LoginUser rather than removing
    	// it.
    	UserThreadLocalUtil.setUser(new LoginUser());
    }



	/**
	* <br>Description:  获取当前用户对应的可编辑干部所在单位
	*/
	public static String getCurrentUserEditOfficeIds() {
		// The role id comes from getCurrentUserRole, so a missing user or data role queries with
		// "000000"; a null office string becomes empty.
		String ids = SpringContextHolder.getBean(SysRoleOfficeDao.class).findListOfficeStrByRoleId(getCurrentUserRole());
		return ids == null ? "" : ids;
	}


    
    /**
     * <b>Description:</b><br>
     * [描述]将角色数据转换为角色信息列表
     */
    public static List<RoleInfo> getRealRoles(List<SysRoleGbsDto> dataRoles) {
    	// Copies avail, id, name, pid, systemid and systemName into a new RoleInfo for each entry,
    	// keeping the input order; an empty list gives an empty result.
    	List<RoleInfo> roles = new ArrayList<>();
    	for (int i = 0; i < dataRoles.size(); i++) {
    		SysRoleGbsDto dto = dataRoles.get(i);
    		RoleInfo info = new RoleInfo();
    		info.setAvail(dto.getAvail());
    		info.setId(dto.getId());
    		info.setName(dto.getName());
    		info.setPid(dto.getPid());
    		info.setSystemid(dto.getSystemid());
			info.setSystemName(dto.getSystemName());
    		roles.add(info);
		}
    	return roles;
    }

	/**
	 * 获取用户功能角色
	 * @return
	 */
	public static String getUserFucRole(){
		LoginUser user = AuthUtil.getUser();
		SysRoleMapper sysRoleMapper = SpringContextHolder.getBean(SysRoleMapper.class);
		CommonConfig commonConfig = SpringContextHolder.getBean(CommonConfig.class);
		String userId = user.getId();
		String systemId = commonConfig.getSystemid();
		SysRoleGbsDto dto = new SysRoleGbsDto();
		dto.setSystemid(systemId);
		dto.setUserId(userId);
		List<SysRoleGbsDto> sysRoleGbsDtos = sysRoleMapper.getRoleInfosByUserIdAndSystemId(dto);
		List<SysRoleGbsDto> dataRoles = sysRoleGbsDtos.stream().filter(k->"0".equals(k.getRoleType())).collect(Collectors.toList());
		// Returns null rather than "000000" when the user has no role of type "0"; as in
		// getRoleList, user.getId() is called without a null check.
		if(CollectionUtils.isEmpty(dataRoles)){
			return null;
		}
		return dataRoles.get(0).getId();
	}
    
}
