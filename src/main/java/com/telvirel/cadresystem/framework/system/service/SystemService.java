package com.telvirel.cadresystem.framework.system.service;

import com.telvirel.aizzbcommon.util.system.auth.LoginUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 系统管理: 启动信息与当前用户的密码
 */
@Service
public class SystemService {

    private static final Logger logger = LoggerFactory.getLogger(SystemService.class);

    /**
     * 打印模块启动信息; 返回 true 时继续启动
     */
    public static boolean printKeyLoadMessage() {
        logger.info("干部管理模块（500073）正在启动");
        return true;
    }

    /**
     * Sign-in and its passwords belong to the host platform, which offers the module no member to
     * change them, so the request is refused with a message.
     */
    public void updatePasswordById(LoginUser user, String oldPassword, String newPassword) {
        throw new UnsupportedOperationException("密码由平台统一管理，请在平台中修改");
    }
}
