/*
 * Lets Spring build the root web context only if SystemService.printKeyLoadMessage() returns true.
 * Before that, it stores the servlet context's real root path in ConstantsConfig.ROOT_DIR.
 */
package com.telvirel.cadresystem.framework.core.listener;

import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.system.service.SystemService;

import javax.servlet.ServletContext;

import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

/**
 * Web容器监听器，初始化加载各种系统配置
 */
public class WebContextListener extends ContextLoaderListener {

    @Override
    public WebApplicationContext initWebApplicationContext(ServletContext sc) {
        // 检出系统框架（没有系统框架，服务启动不了）
        if (!SystemService.printKeyLoadMessage()) {
            // Returning null skips the parent initialization, so no root application context is
            // created.
            return null;
        }
        // 设置项目路径
        ConstantsConfig.ROOT_DIR = sc.getRealPath("/");
        return super.initWebApplicationContext(sc);
    }

}
