// Stand-in for the host platform's sign-in access: the user named by request header X-User, else host.default-user; null off a request thread.
package com.telvirel.aizzbcommon.util.system.auth;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class AuthUtil {

    public static final String USER_HEADER = "X-User";

    private static final String USER_ATTR = AuthUtil.class.getName() + ".user";

    private static final String LOG_DESC_ATTR = AuthUtil.class.getName() + ".logDesc";

    public static LoginUser getUser() {
        RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
        if (!(attrs instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) attrs).getRequest();
        LoginUser user = (LoginUser) request.getAttribute(USER_ATTR);
        if (user == null) {
            String name = request.getHeader(USER_HEADER);
            if (!StringUtils.hasText(name)) {
                name = SpringContextHolder.getApplicationContext().getEnvironment().getProperty("host.default-user");
            }
            List<LoginUser> users = SpringContextHolder.getBean(JdbcTemplate.class).query(
                    "SELECT id, user_name, showname, b000, is_admin, super_admin, biz_dept FROM sys_user WHERE user_name = ?",
                    (rs, i) -> {
                        LoginUser u = new LoginUser();
                        u.setId(rs.getString("id"));
                        u.setUserName(rs.getString("user_name"));
                        u.setShowname(rs.getString("showname"));
                        u.setB000(rs.getString("b000"));
                        u.setIsAdmin(rs.getString("is_admin"));
                        u.setSuperAdmin(rs.getString("super_admin"));
                        Properties depts = StringUtils.splitArrayElementsIntoProperties(
                                StringUtils.commaDelimitedListToStringArray(rs.getString("biz_dept")), "=");
                        u.setBizDepts(depts == null ? new Properties() : depts);
                        return u;
                    }, name);
            user = users.isEmpty() ? null : users.get(0);
            request.setAttribute(USER_ATTR, user);
        }
        return user;
    }

    /** Sets the description the operation log of this request records. */
    public static void setLogDesc(String desc) {
        RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
        if (attrs != null) {
            attrs.setAttribute(LOG_DESC_ATTR, desc, RequestAttributes.SCOPE_REQUEST);
        }
    }

    public static String getLogDesc() {
        RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
        return attrs == null ? null : (String) attrs.getAttribute(LOG_DESC_ATTR, RequestAttributes.SCOPE_REQUEST);
    }

    public static void clearLogDesc() {
        RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
        if (attrs != null) {
            attrs.removeAttribute(LOG_DESC_ATTR, RequestAttributes.SCOPE_REQUEST);
        }
    }
}
