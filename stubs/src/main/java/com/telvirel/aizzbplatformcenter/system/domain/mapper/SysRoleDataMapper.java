// Stand-in for the host platform's role-data link mapper (single-table SQL from tk.mybatis).
package com.telvirel.aizzbplatformcenter.system.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysRoleData;

public interface SysRoleDataMapper extends MyMapper<SysRoleData> {
}
