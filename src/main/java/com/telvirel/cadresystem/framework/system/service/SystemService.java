/*
 * Holds a static startup hook that logs one line and returns true. It also holds a password change
 * that reads and writes sys_user directly through JdbcTemplate, using BCrypt digests.
 */
package com.telvirel.cadresystem.framework.system.service;

import cn.hutool.crypto.digest.BCrypt;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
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

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * 修改用户密码: 原密码与平台用户表中的 BCrypt 摘要相符时写入新密码的摘要, 否则抛出异常
     */
    public void updatePasswordById(LoginUser user, String oldPassword, String newPassword) {
        // queryForObject throws EmptyResultDataAccessException when no row has this id, so an
        // unknown user fails before the comparison. A null password column fails the hash == null
        // check.
        String hash = jdbcTemplate.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, user.getId());
        if (hash == null || !BCrypt.checkpw(oldPassword, hash)) {
            throw new IllegalArgumentException("原密码错误");
        }
        // BCrypt.hashpw salts the new password itself; no other column of the row changes.
        jdbcTemplate.update("UPDATE sys_user SET password = ? WHERE id = ?", BCrypt.hashpw(newPassword), user.getId());
    }
}
