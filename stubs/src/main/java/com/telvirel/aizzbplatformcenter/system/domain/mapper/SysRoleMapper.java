// Stand-in for the host platform's role mapper: roles of a user or a system, and the units a role may see (SQL in mapper/host/SysRoleMapper.xml).
package com.telvirel.aizzbplatformcenter.system.domain.mapper;

import java.util.List;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleDataGbsDto;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleGbsDto;
import org.apache.ibatis.annotations.Param;

public interface SysRoleMapper {

    List<SysRoleGbsDto> getRoleInfosByUserIdAndSystemId(SysRoleGbsDto dto);

    List<SysRoleGbsDto> getRoleInfosBySystemId(SysRoleGbsDto dto);

    List<SysRoleDataGbsDto> getRoleDataResources(@Param("roleId") String roleId, @Param("pid") String pid,
                                                 @Param("type") String type, @Param("name") String name);
}
