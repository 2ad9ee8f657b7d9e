// Stand-in for the host platform's operation-log service: stores a log row with its time and the current user.
package com.telvirel.aizzbplatformcenter.log.service;

import java.util.Date;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.log.domain.mapper.SysLoginfoMapper;
import com.telvirel.aizzbplatformcenter.log.domain.model.SysLoginfo;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysLoginfoService {

    @Autowired
    private SysLoginfoMapper mapper;

    public int insert(SysLoginfo sysLoginfo) {
        LoginUser user = AuthUtil.getUser();
        sysLoginfo.setCreateBy(user == null ? null : user.getId());
        sysLoginfo.setCreateTime(new Date());
        return mapper.insert(sysLoginfo);
    }
}
