// Stand-in for the host platform's operation-log aspect: after a @Loginfo handler returns, stores one sys_loginfo row with the request's log description.
package com.telvirel.aizzbplatformcenter.config.annotationimpl;

import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.log.domain.model.SysLoginfo;
import com.telvirel.aizzbplatformcenter.log.service.SysLoginfoService;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class LoginfoAspect {

    @Autowired
    private SysLoginfoService sysLoginfoService;

    @AfterReturning("@annotation(loginfo)")
    public void writeLog(Loginfo loginfo) {
        SysLoginfo sysLoginfo = new SysLoginfo();
        sysLoginfo.setId(GuidUtil.get());
        sysLoginfo.setIp(((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getRemoteAddr());
        sysLoginfo.setModule(loginfo.module());
        sysLoginfo.setLogType(loginfo.logType());
        sysLoginfo.setBiz(loginfo.biz());
        sysLoginfo.setOptPersonType(loginfo.personType());
        sysLoginfo.setOptType(loginfo.optType());
        sysLoginfo.setLogContent(loginfo.content());
        sysLoginfo.setLogDesc(AuthUtil.getLogDesc());
        AuthUtil.clearLogDesc();
        LoginUser user = AuthUtil.getUser();
        if (user != null) {
            sysLoginfo.setLogExtraFilter(user.getB000());
        }
        sysLoginfoService.insert(sysLoginfo);
    }
}
