// Stand-in for the host platform's role-data link service.
package com.telvirel.aizzbplatformcenter.system.service;

import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysRoleDataMapper;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysRoleData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysRoleDataService {

    @Autowired
    private SysRoleDataMapper mapper;

    public int insert(SysRoleData sysRoleData) {
        return mapper.insert(sysRoleData);
    }

    /** Deletes the links equal to the record on its non-null fields. */
    public int delete(SysRoleData sysRoleData) {
        return mapper.delete(sysRoleData);
    }
}
