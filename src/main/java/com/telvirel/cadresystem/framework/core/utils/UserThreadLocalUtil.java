/*
 * Keeps the login user in a ThreadLocal, so setUser affects only the calling thread and getUser
 * returns null for a thread that never set one.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.system.auth.LoginUser;

/**
 * <B>文件名称:</B>UserThreadLocalUtil.java<br/>
 * <B>文件描述:</B>线程安全变量<br/>
 *
 */
public class UserThreadLocalUtil {
	
    private static final ThreadLocal<Object> TL = new ThreadLocal<>();

    /**
     * set当前登录用户
     * 
     * @param user
     */
    public static void setUser(LoginUser user) {
        TL.set(user);
    }

    /**
     * <B>说明：</B>获取当前登录用户<br>
     * 
     * @return
     */
    public static LoginUser getUser() {
		Object t_obj = TL.get();
		return null == t_obj ? null : (LoginUser) t_obj;
    }
}
