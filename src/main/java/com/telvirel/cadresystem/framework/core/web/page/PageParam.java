/*
 * Turns request parameters, or a key/order pair, into paging and sorting input for a query. The
 * request constructor reads limit before offset because a page number is turned into a row offset
 * with it. The key/order constructor leaves offset at 0 and limit at DEFAULT_LIMIT.
 */
package com.telvirel.cadresystem.framework.core.web.page;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页与排序参数: 起始行 offset、行数 limit（或页码 page），排序字段 key 与方向 order
 */
public class PageParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_LIMIT = 10;

    private int offset;
    private int limit = DEFAULT_LIMIT;
    private String key;
    private String order;

    /**
     * 从请求参数 offset、limit、page（从1开始，无 offset 时使用）、key、order 读取
     */
    public PageParam(HttpServletRequest request) {
        String limit = request.getParameter("limit");
        // A non-numeric limit, offset or page makes Integer.parseInt throw NumberFormatException
        // out of the constructor.
        if (StringUtils.isNotBlank(limit)) {
            this.limit = Integer.parseInt(limit);
        }
        String offset = request.getParameter("offset");
        String page = request.getParameter("page");
        // An explicit offset wins over page. For example, page=3 with limit=20 gives (3 - 1) * 20
        // = 40, and with neither parameter offset stays 0.
        if (StringUtils.isNotBlank(offset)) {
            this.offset = Integer.parseInt(offset);
        } else if (StringUtils.isNotBlank(page)) {
            this.offset = (Integer.parseInt(page) - 1) * this.limit;
        }
        this.key = request.getParameter("key");
        this.order = request.getParameter("order");
    }

    public PageParam(String key, String order) {
        this.key = key;
        this.order = order;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public String getKey() {
        return key;
    }

    public String getOrder() {
        return order;
    }

    /**
     * 排序子句，如 "a0101 asc"; 无排序字段时为 null。字段与方向只许字母、数字、下划线和点
     */
    public String getOrderBy() {
        // Only key is checked against the pattern. Order never reaches the clause as text, since
        // anything but a case-insensitive "desc", null included, yields " asc".
        if (StringUtils.isBlank(key) || !key.matches("[\\w.]+")) {
            return null;
        }
        return "desc".equalsIgnoreCase(order) ? key + " desc" : key + " asc";
    }
}
