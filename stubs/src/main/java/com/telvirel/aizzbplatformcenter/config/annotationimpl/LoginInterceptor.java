// Stand-in for the host platform's login interceptor: on the module's paths, without a known user only @ExcludeInterceptor handlers run; else 401.
package com.telvirel.aizzbplatformcenter.config.annotationimpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class LoginInterceptor implements HandlerInterceptor, WebMvcConfigurer {

    @Value("${cadre.config.common.adminPath}")
    private String adminPath;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(this).addPathPatterns(adminPath + "/**", "/api/appointRemove/**", "/ureport/**");
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        if (AuthUtil.getUser() != null
                || handler instanceof HandlerMethod && ((HandlerMethod) handler).hasMethodAnnotation(ExcludeInterceptor.class)) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        return false;
    }
}
