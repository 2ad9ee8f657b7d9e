/*
 * Handles combination query templates under /groupQuery. It lists a user's combination and simple
 * condition templates for pickers, saves a combination with its conditions, deletes one, and
 * renders a result view from encoded SQL parameters. It also offers classic form, save and delete
 * page handlers and a data-transfer trigger. The @ModelAttribute method runs before every handler
 * here and supplies the QueryCombinationTpl that list, form, save and delete receive, loaded by id
 * or newly created. The JSON endpoints turn caught exceptions into failure responses that carry
 * the message. Both template-list endpoints use the current user as creator criterion and type "0"
 * for simple templates.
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
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.config.Global;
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
@RequestMapping("${cadre.config.common.adminPath}/groupQuery")
public class QueryCombinationTplController extends BaseController {

    private static final String S_MODULE = "查询分析";


    @Autowired
    private QueryCombinationTplService queryCombinationTplService;

    @Autowired
    private QueryCustomTplService queryCustomTplService;

    /**
     * Spring calls this before each request handler in the controller. An id that is blank, absent
     * or matches no record yields a fresh empty entity, so handlers never receive null. Request
     * parameters are then bound onto this instance.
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
     * Builds a flat node list for a tree: one root with id "-1" under pId "0", then each of the
     * user's type "0" custom templates as a child with pId "-1". Every node is tagged type
     * "condition".
     */
    @RequestMapping(value = "userCustomTreeData")
    @ResponseBody
    public List<Map<String, Object>> getUserCustomTpl() {
        List<Map<String, Object>> mapList = Lists.newArrayList();
        Map<String, Object> rootTwo = new HashMap();
        rootTwo.put("name", "全部模板");
        rootTwo.put("pId", "0");
        rootTwo.put("id", "-1");
        rootTwo.put("type", "condition");
        mapList.add(rootTwo);

        QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
        queryCustomTpl.setCreateBy(UserUtils.getUser());
        queryCustomTpl.setType("0");
        List<QueryCustomTpl> list = queryCustomTplService.findList(queryCustomTpl);
        // With no templates the result holds only the root node; children keep the order findList
        // returned.
        for(int i=0; i<list.size(); i++){
            QueryCustomTpl e = list.get(i);
            Map<String, Object> map = Maps.newHashMap();
            map.put("id", e.getId());
            map.put("pId", "-1");
            map.put("name", e.getName());
            map.put("type", "condition");
            mapList.add(map);
        }

        return mapList;
    }
    //获取成员立即查询模板列表
    @SupportApi
    @RequestMapping("getTplList")
    public RestResponse getTplList() {
        RestResponse restResponse = new RestResponse();
        try {
            //查询组合模板列表
            QueryCombinationTpl queryCombinationTpl = new QueryCombinationTpl();
            queryCombinationTpl.setCreateBy(UserUtils.getUser());
            List<QueryCombinationTpl> list = queryCombinationTplService.findList(queryCombinationTpl);
            List<HashMap> mapList = list.stream().map(s -> new HashMap() {{
                put("id", s.getId());
                put("name", s.getName());
                put("type", "combo");
            }}).collect(Collectors.toList());

            //查询简单条件模板：只有type=0时查询
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setCreateBy(UserUtils.getUser());
            queryCustomTpl.setType("0");
            List<QueryCustomTpl> list1 = queryCustomTplService.findList(queryCustomTpl);
            // Appends the condition templates after the combo ones in the same list, so a failure
            // in either lookup fails the whole response with no partial list.
            mapList.addAll(list1.stream().map(s -> new HashMap() {{
                put("id", s.getId());
                put("name", s.getName());
                put("type", "condition");
            }}).collect(Collectors.toList()));
            restResponse.success(mapList);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            restResponse.failure(e.getMessage());
        }
        return restResponse;
    }

    @RequestMapping("queryCombinationTpl")
    public ModelAndView  queryCombinationTpl(String sqlParams) {
        // Decodes the URL-encoded parameter string, for example a%3D1+b becomes a=1 b, and hands
        // it to the fixed-list view as sqlParams.
        String decode = URLDecoder.decode(sqlParams);
        ModelAndView modelAndView=new ModelAndView();
        modelAndView.addObject("sqlParams",decode);
        modelAndView.setViewName("business/carderPersonSearch/cardreSearchFixedList");
        return modelAndView;
    }

    /**
     * 保存组合模板数据
     * @param queryCombinationFixed
     * @param tmplName
     * @param redirectAttributes
     * @return
     */
    @SupportApi
    @RequestMapping("saveCombinationTpl")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "组合模板")
    public RestResponse saveCombinationTpl(QueryCombinationFixed queryCombinationFixed, String tmplName, RedirectAttributes redirectAttributes) {
        RestResponse restResponse = new RestResponse();
        try {
            // The name lookup also receives the current template id. Any non-empty result blocks
            // the save with a duplicate-name failure, and nothing is written.
            List<QueryCombinationTpl> list = queryCombinationTplService.findTplByName(tmplName, queryCombinationFixed.getTmplid());
            if (list != null && list.size() > 0) {
                restResponse.failure("模板名称已存在，请检查");
            } else {
                String msg = "";
                String tmplid = queryCombinationFixed.getTmplid();
                // An empty tmplid marks a new template and anything else an edit. This only
                // chooses the log prefix, for example 【新增模板】模板名称：A versus 【修改模板】模板名称：A.
                if (StringUtils.isEmpty(tmplid)) msg = "【新增模板】模板名称：" + tmplName;
                else msg = "【修改模板】模板名称：" + tmplName;
                queryCombinationTplService.saveTmpAndCondition(queryCombinationFixed, tmplName);
                // Set after saveTmpAndCondition returns, so the log text is recorded only for a
                // save that completed.
                AuthUtil.setLogDesc(msg);
                restResponse.success("保存成功");
            }
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            e.printStackTrace();
            restResponse.failure(e.getMessage());
        }
        return restResponse;
    }

    @SupportApi
    @RequestMapping("deleteTpl")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "组合模板")
    public RestResponse deleteTpl(String tmplid){
        RestResponse restResponse=new RestResponse();
        try {
            // Loads the full record by id before deleting it, so its name is still available for
            // the log description afterwards.
            QueryCombinationTpl queryCustomTpl=new QueryCombinationTpl();
            queryCustomTpl.setId(tmplid);
            queryCustomTpl= queryCombinationTplService.get(queryCustomTpl);
            queryCombinationTplService.delete(queryCustomTpl);
            AuthUtil.setLogDesc("【删除模板】模板名称："+queryCustomTpl.getName());
            restResponse.success();
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            e.printStackTrace();
            restResponse.failure(e.getMessage());
        }
        return  restResponse;
    }


    /**
     * Both "list" and the bare /groupQuery path render the same list view name.
     */
    @RequestMapping(value = {"list", ""})
    public String list(QueryCombinationTpl queryCombinationTpl, HttpServletRequest request, HttpServletResponse response, Model model) {
        return "cardreperson/test/queryCombinationTplList";
    }

    @RequestMapping(value = "form")
    public String form(QueryCombinationTpl queryCombinationTpl, Model model) {
        // Puts the entity from the @ModelAttribute method, loaded by id or new, into the model for
        // the form view.
        model.addAttribute("queryCombinationTpl", queryCombinationTpl);
        return "cardreperson/test/queryCombinationTplForm";
    }

    @RequestMapping(value = "save")
    public String save(QueryCombinationTpl queryCombinationTpl, Model model, RedirectAttributes redirectAttributes) {
        // Failed validation re-renders the form with the same entity, so the entered values are
        // kept and nothing is saved.
        if (!beanValidator(model, queryCombinationTpl)) {
            return form(queryCombinationTpl, model);
        }
        queryCombinationTplService.save(queryCombinationTpl);
        addMessage(redirectAttributes, "保存单表成功");
        return "redirect:" + Global.getAdminPath() + "/test/queryCombinationTpl/?repage";
    }

    @RequestMapping(value = "delete")
    public String delete(QueryCombinationTpl queryCombinationTpl, RedirectAttributes redirectAttributes) {
        // The entity comes from the @ModelAttribute method, so a request id that matches a record
        // deletes that record; otherwise an empty new entity is passed to delete.
        queryCombinationTplService.delete(queryCombinationTpl);
        addMessage(redirectAttributes, "删除单表成功");
        return "redirect:" + Global.getAdminPath() + "/test/queryCombinationTpl/?repage";
    }

    @RequestMapping("door2DataTransfer")
    @ExcludeInterceptor
    public RestResponse sync(String a0184, String orderBy, String status){
        RestResponse restResponse=new RestResponse();
        // Triggers the service's door2DataTransfer. An exception returns a failure carrying its
        // message; otherwise an empty success response is returned.
        try{
            queryCombinationTplService.door2DataTransfer();
        }catch (Exception e){
            logger.error(e.getMessage(), e);
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
        return restResponse.success();
    }



}
