// Stand-in for the host platform's operation-log mapper (single-table SQL from tk.mybatis).
package com.telvirel.aizzbplatformcenter.log.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.aizzbplatformcenter.log.domain.model.SysLoginfo;

public interface SysLoginfoMapper extends MyMapper<SysLoginfo> {
}
