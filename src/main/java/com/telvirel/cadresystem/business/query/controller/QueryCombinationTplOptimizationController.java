/*
 * Spring REST controller under the admin path that serves the current user's saved query
 * templates. It builds tree and flat lists from combination templates and type "0" custom
 * templates created by that user. It saves and deletes combination templates through
 * QueryCombinationTplService and records an audit description through AuthUtil. The
 * @ModelAttribute get method runs before each handler, so handlers taking a QueryCombinationTpl
 * receive the record named by the id parameter or an empty one. The JSON handlers catch Exception
 * and return ReturnMsg.consFail with its message, while the older handlers return view names or
 * redirects.
 */
package com.telvirel.cadresystem.business.query.controller;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationTpl;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.business.query.service.QueryCombinationTplService;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/groupQuery/optimization")
public class QueryCombinationTplOptimizationController extends BaseController {
    private static final String S_MODULE = "查询分析";
    @Autowired
    private QueryCombinationTplService queryCombinationTplService;
    @Autowired
    private QueryCustomTplService queryCustomTplService;

    /**
     * Runs before every handler in this controller. A blank id, or an id the service does not
     * find, yields a new empty QueryCombinationTpl, so handlers binding this type never receive
     * null.
     */
    @ModelAttribute
    public QueryCombinationTpl get(@RequestParam(required = false) String id) {
        QueryCombinationTpl entity = null;
        if (StringUtils.isNotBlank(id)) {
            entity = queryCombinationTplService.get(id);
        }
        if (entity == null) {
            entity = new QueryCombinationTpl();
        }
        return entity;
    }


    /**
     * Builds a flat, parent-linked tree for a tree widget. A single root with id "-1" sits under
     * pId "0", and each custom template becomes a child with pId "-1". For example, two stored
     * templates give three nodes: the root plus two children.
     */
    @RequestMapping(value = "userCustomTreeData")
    @ResponseBody
    public ReturnMsg getUserCustomTpl() {
        try {
            List<Map<String, Object>> mapList = Lists.newArrayList();
            Map<String, Object> rootTwo = new HashMap<>();
            rootTwo.put("name", "全部模板");
            rootTwo.put("pId", "0");
            rootTwo.put("id", "-1");
            rootTwo.put("type", "condition");
            mapList.add(rootTwo);

            // The filter object limits results to templates created by the logged-in user with
            // type "0". getTplList applies the same filter.
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setCreateBy(UserUtils.getUser());
            queryCustomTpl.setType("0");
            List<QueryCustomTpl> list1 = queryCustomTplService.findList(
                    queryCustomTpl);
            for (int i = 0; i < list1.size(); i++) {
                QueryCustomTpl e = list1.get(i);
                Map<String, Object> map = Maps.newHashMap();
                map.put("id", e.getId());
                map.put("pId", "-1");
                map.put("name", e.getName());
                map.put("type", "condition");
                mapList.add(map);
            }
            return ReturnMsg.consSuccess(mapList);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Returns one flat list with the user's combination templates first, tagged "combo", followed
     * by the type "0" custom templates, tagged "condition". The type field is the only thing that
     * tells a client which store an entry came from.
     */
    @SupportApi
    @RequestMapping(value = "getTplList")
    public ReturnMsg getTplList() {
        try {
            QueryCombinationTpl queryCombinationTpl = new QueryCombinationTpl();
            queryCombinationTpl.setCreateBy(UserUtils.getUser());
            List<QueryCombinationTpl> list = queryCombinationTplService.findList(queryCombinationTpl);
            // Double-brace initialization creates an anonymous HashMap subclass per element. The
            // raw HashMap type lets the second stream's maps be appended to the same list at 112.
            List<HashMap> mapList = list.stream().map(s -> new HashMap() {{
                put("id",s.getId());
                put("name",s.getName());
                put("type","combo");
            }}).collect(Collectors.toList());
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setCreateBy(UserUtils.getUser());
            queryCustomTpl.setType("0");
            List<QueryCustomTpl> list1 = queryCustomTplService.findList(queryCustomTpl);
            mapList.addAll(
                    list1.stream().map(s -> new HashMap() {{
                        put("id",s.getId());
                        put("name",s.getName());
                        put("type","condition");
                    }}).collect(Collectors.toList())
            );
            return ReturnMsg.consSuccess(mapList);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @Deprecated
    @RequestMapping(value = "queryCombinationTpl")
    public ModelAndView queryCombinationTpl(String sqlParams) {
        // The single-argument URLDecoder.decode uses the platform default charset, and the decoded
        // text goes to the view unchanged.
        String decode = URLDecoder.decode(sqlParams);

        ModelAndView modelAndView = new ModelAndView();

        modelAndView.addObject("sqlParams", decode);
        modelAndView.setViewName("business/carderPersonSearch/cardreSearchFixedList");
        return modelAndView;
    }

    @SupportApi
    @RequestMapping(value = "saveCombinationTpl")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "组合模板")
    public ReturnMsg saveCombinationTpl(QueryCombinationFixed queryCombinationFixed, String tmplName, RedirectAttributes redirectAttributes) {
        try {
            //验证模板名称是否重复
            List<QueryCombinationTpl> list = queryCombinationTplService.findTplByName(tmplName, queryCombinationFixed.getTmplid());
            if (list != null && list.size() > 0) {
                return ReturnMsg.consFail("模板名称已存在，请检查");
            }
            String msg = "";
            String tmplid = queryCombinationFixed.getTmplid();
            // Chooses the audit wording: an empty tmplid means a new template ("【新增模板】"),
            // otherwise an edit ("【修改模板】"). For example, tmplid "" with tmplName "A" gives
            // "【新增模板】模板名称：A".
            if (StringUtils.isEmpty(tmplid)) {
                msg = "【新增模板】模板名称：" + tmplName;
            } else {
                msg = "【修改模板】模板名称：" + tmplName;
            }
            queryCombinationTplService.saveTmpAndCondition(queryCombinationFixed, tmplName);
            // The log description is set only after saveTmpAndCondition returns, so an exception
            // during the save skips it and the catch block returns the failure message instead.
            AuthUtil.setLogDesc(msg);
            return ReturnMsg.consSuccess("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    //删除组合模板
    @SupportApi
    @RequestMapping(value = "deleteTpl")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "组合模板")
    public ReturnMsg deleteTpl(String tmplid) {
        try {
            // Reloads the full record by id before deleting it. This keeps the template name
            // available for the audit text written after the delete.
            QueryCombinationTpl queryCustomTpl = new QueryCombinationTpl();
            queryCustomTpl.setId(tmplid);
            queryCustomTpl = queryCombinationTplService.get(queryCustomTpl);
            queryCombinationTplService.delete(queryCustomTpl);
            AuthUtil.setLogDesc("【删除模板】模板名称："+queryCustomTpl.getName());
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Returns a fixed view name and does not use its parameters.
     */
    @Deprecated
    @RequestMapping(value = {"list", ""})
    public String list(QueryCombinationTpl queryCombinationTpl, HttpServletRequest request, HttpServletResponse response, Model model) {
        return "cardreperson/test/queryCombinationTplList";
    }

    @Deprecated
    @RequestMapping(value = "form")
    public String form(QueryCombinationTpl queryCombinationTpl, Model model) {
        model.addAttribute("queryCombinationTpl", queryCombinationTpl);
        return "cardreperson/test/queryCombinationTplForm";
    }

    /**
     * On a beanValidator failure the form view is re-rendered with the same model. Otherwise the
     * template is saved and the browser is redirected, with a flash message, to the
     * "/test/queryCombinationTpl/" path under the admin path.
     */
    @RequestMapping(value = "save")
    public String save(QueryCombinationTpl queryCombinationTpl, Model model, RedirectAttributes redirectAttributes) {
        if (!beanValidator(model, queryCombinationTpl)) {
            return form(queryCombinationTpl, model);
        }
        queryCombinationTplService.save(queryCombinationTpl);
        addMessage(redirectAttributes, "保存单表成功");
        return "redirect:" + Global.getAdminPath() + "/test/queryCombinationTpl/?repage";
    }

    @Deprecated
    @RequestMapping(value = "delete")
    public String delete(QueryCombinationTpl queryCombinationTpl, RedirectAttributes redirectAttributes) {
        // Deletes the entity bound by the @ModelAttribute get method. That entity is a new empty
        // template when the id is blank or not found.
        queryCombinationTplService.delete(queryCombinationTpl);
        addMessage(redirectAttributes, "删除单表成功");
        return "redirect:" + Global.getAdminPath() + "/test/queryCombinationTpl/?repage";
    }

    /**
     * 数据迁移
     */
    @RequestMapping(value = "door2DataTransfer")
    @ExcludeInterceptor
    public ReturnMsg sync(String a0184, String orderBy, String status) {
        // Calls door2DataTransfer on the service with no arguments and reports either plain
        // success or the exception message.
        try {
            queryCombinationTplService.door2DataTransfer();
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
