// Stand-in for the host platform's role service: the units (data resources) a role may see, as tree nodes.
package com.telvirel.aizzbplatformcenter.system.service;

import java.util.List;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleDataGbsDto;
import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysRoleMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysRoleService {

    @Autowired
    private SysRoleMapper mapper;

    /** Children of pid (the top units when pid is blank); with a roleId only the role's units, of its link type when type is given. */
    public List<SysRoleDataGbsDto> getB01ByRoleId(String roleId, String pid, String type) {
        return mapper.getRoleDataResources(roleId, pid, type, null);
    }

    public List<SysRoleDataGbsDto> getB01ByRoleIdAndType(String roleId, String pid, String type) {
        return mapper.getRoleDataResources(roleId, pid, type, null);
    }

    /** Units whose full name contains b0101, at any level; pid only marks the search. */
    public List<SysRoleDataGbsDto> getB01ByB0101(String roleId, String pid, String b0101) {
        return mapper.getRoleDataResources(roleId, null, null, b0101);
    }
}
