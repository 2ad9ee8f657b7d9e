// Stand-in for the host platform's signed-in user: a row of the host table sys_user.
package com.telvirel.aizzbcommon.util.system.auth;

import java.io.Serializable;
import java.util.Properties;

import lombok.Data;

@Data
public class LoginUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String userName;

    private String showname;

    /** The user's unit code. */
    private String b000;

    /** No sign-in is rebuilt, so no token is issued: empty. */
    private String token = "";

    /** "1" or "0". */
    private String isAdmin;

    /** "1" or "0". */
    private String superAdmin;

    /** Department per business line, e.g. zzb -> unit id. */
    private Properties bizDepts = new Properties();

    public String getBizDept(String biz) {
        return bizDepts.getProperty(biz);
    }
}
