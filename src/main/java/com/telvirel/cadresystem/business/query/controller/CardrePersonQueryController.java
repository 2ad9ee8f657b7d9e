/*
 * Serves a paged list of the current user's custom query templates as a RestResponse, optionally
 * narrowed by template name. The handler fills a QueryCustomTpl probe with the caller as creator
 * and an escaped name. It passes the probe, with paging read from the request, to
 * QueryCustomTplService.findPage. It then wraps either the page or the exception message in the
 * response.
 */
package com.telvirel.cadresystem.business.query.controller;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("${cadre.config.common.adminPath}/query")
public class CardrePersonQueryController extends BaseController {

    private static final String S_MODULE = "查询分析";

    @Autowired
    private QueryCustomTplService queryCustomTplService;

    /**
     * 获取干部查询自定义模板的列表
     *
     * @param tplName
     * @param request
     * @return
     */
    @SupportApi
    @RequestMapping(value = "getCustomTpl")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "自定义模板")
    public RestResponse getCustomTpl(String tplName, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setCreateBy(UserUtils.getUser());
            // Backslash-escapes the SQL LIKE wildcards % and _ so they match literally; for
            // example 50%_a becomes 50\%\_a. A null or blank name becomes an empty string rather
            // than null.
            queryCustomTpl.setName(StringUtils.isNotBlank(tplName) ? tplName.replace("%", "\\%").replace("_", "\\_") : "");
            PageResult<QueryCustomTpl> page = queryCustomTplService.findPage(queryCustomTpl, new PageParam(request));
            // Reached only after findPage returned, so a failed query sets no log description.
            AuthUtil.setLogDesc("查询自定义模板");
            restResponse.success(page);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // Any exception reaches the client only as its message, and the response object is
            // still returned normally rather than rethrown.
            restResponse.failure(e.getMessage());
        }
        return restResponse;
    }

}
