/*
 * Reads the raw request body and this host's IP through hutool.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.net.NetUtil;
import cn.hutool.extra.servlet.ServletUtil;

import javax.servlet.http.HttpServletRequest;

public class RequestUtil {

    /**
     * 读取请求体原文
     */
    public static String receiveData(HttpServletRequest request) {
        // The body stream can be read only once, so call this before anything else reads the
        // request input.
        return ServletUtil.getBody(request);
    }

    /**
     * 本机 IP 地址
     */
    public static String getHostIpAddress() {
        return NetUtil.getLocalhostStr();
    }
}
