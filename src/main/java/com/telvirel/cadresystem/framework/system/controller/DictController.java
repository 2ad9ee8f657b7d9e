/*
 * Serves HTTP endpoints under the admin path for reading and maintaining dictionary entries. Most
 * reads build a Dict filter by type name, look entries up through DictUtils, and reshape them into
 * id/name (and sometimes pId) maps, wrapped in RestResponse or ReturnMsg. Writes go through
 * DictService, and each write first passes a demo-mode guard. The @ModelAttribute method runs
 * before every handler, so any Dict parameter starts from either a loaded entry or an empty one.
 * The Excel template and import endpoints return redirect view names and report their outcome
 * through flash messages set with addMessage.
 */
package com.telvirel.cadresystem.framework.system.controller;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telviRel.framework.vo.ReturnMsg;
import com.telvirel.aizzbplatformcenter.system.service.SysRoleService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.beanvalidator.BeanValidators;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.excel.ExportExcel;
import com.telvirel.cadresystem.framework.core.utils.excel.ImportExcel;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;
import com.telvirel.cadresystem.framework.system.domain.model.DictType;
import com.telvirel.cadresystem.framework.system.service.DictService;
import com.telvirel.cadresystem.framework.system.service.DictTypeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;


/**
 * 字典Controller
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/sys/dict")
public class DictController extends BaseController {

    /**
     * Handles single-entry persistence (get, save, delete) and the paged query used by listOld.
     */
    @Autowired
    private DictService dictService;
    /**
     * Used only during import, to check that a row's dictionary type exists before the row is
     * saved.
     */
    @Autowired
    private DictTypeService dictTypeService;
    @Autowired
    private SysRoleService sysRoleService;

    /**
     * The Dict is bound from request parameters on top of whatever get() supplied, and it is
     * passed whole to DictUtils as the filter. Any exception gives a failure response with no
     * message.
     */
    @RequestMapping(value = "findDictList")
    @ResponseBody
    @SupportApi
    public RestResponse findDictList(Dict dict) {
        RestResponse restResponse = new RestResponse();
        try {
            List<Dict> dictList = DictUtils.getDictList(dict);
            return restResponse.success(dictList);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }


    /**
     * Returns a bare JSON list rather than a RestResponse, with each entry mapped to id = enname
     * and name = chname. A type with no entries yields an empty list.
     */
    @RequestMapping(value = "findDictByEnname")
    @ResponseBody
    public List<Map<String, String>> findDictByEnname(String typeEnname) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Dict dict = new Dict();
        dict.setTypeEnname(typeEnname);
        List<Dict> dictList = DictUtils.getDictList(dict);
        for (Dict d : dictList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", d.getEnname());
            map.put("name", d.getChname());
            list.add(map);
        }
        if (list.size() == 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            map.put("", "暂未添加分类信息");
            return list;
        } else {
            return list;
        }
    }


    /**
     * Spring calls this before each handler in the controller. With a non-blank id, request
     * parameters are then bound onto the stored entry, so save and delete act on that entry. With
     * no id they act on a fresh empty Dict.
     */
    @ModelAttribute
    public Dict get(@RequestParam(required = false) String id) {
        if (StringUtils.isNotBlank(id)) {
            return dictService.get(id);
        } else {
            return new Dict();
        }
    }

    /**
     * Every node is flagged isParent true. When type is null the lookup still runs, but the guard
     * inside the loop adds nothing, so the result is always an empty list. For type "abc" with two
     * entries, the result is two maps, each with isParent true.
     */
    @ResponseBody
    @RequestMapping(value = "dictTree")
    public List<Map<String, Object>> dictTypeTree(String type, HttpServletResponse response) {
        List<Map<String, Object>> mapList = Lists.newArrayList();
        Dict dict = new Dict();
        dict.setTypeEnname(type);
        List<Dict> list = DictUtils.getDictList(dict);
        for (int i = 0; i < list.size(); i++) {
            Dict e = list.get(i);
            Map<String, Object> map = Maps.newHashMap();
            map.put("id", e.getEnname());
            map.put("name", e.getChname());
            if (type != null) {
                map.put("isParent", true);
                mapList.add(map);
            }
        }
        return mapList;
    }


    @SupportApi
    @RequestMapping(value = "dictTreeByDictType")
    public RestResponse dictTreeByDictType(@RequestParam(required = false) String typeEnname, @RequestParam(required = false) Boolean isAll,
                                           HttpServletResponse response) {

        RestResponse restResponse = new RestResponse();
        try {
            List<Map<String, Object>> mapList = Lists.newArrayList();
            Dict dict = new Dict();
            dict.setTypeEnname(typeEnname);
            List<Dict> list = DictUtils.getDictList(dict);
            // Nodes are returned flat, and pId carries the parent's enname so the client can build
            // the hierarchy itself. A null typeEnname is passed to DictUtils unchanged.
            for (int i = 0; i < list.size(); i++) {
                Dict e = list.get(i);
                Map<String, Object> map = Maps.newHashMap();
                map.put("id", e.getEnname());
                map.put("pId", e.getParentEnname());
                map.put("name", e.getChname());
                mapList.add(map);
            }
            restResponse.success(mapList);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            restResponse.failure(e.getMessage());
        }

        return restResponse;
    }

    /**
     * 保存字典
     */
    @SupportApi
    @RequestMapping(value = "save")
    @ResponseBody
    public RestResponse save(Dict dict, Model model, RedirectAttributes redirectAttributes) {
        RestResponse response = new RestResponse();
        // The demo-mode check comes before validation, so nothing is validated or written in demo
        // mode.
        if (Global.isDemoMode()) {
            return response.failure("演示模式，不允许操作！");
        }
        Map map = new HashMap();
        // beanValidator4Map reports failure by returning false and leaving the reason under the
        // "message" key of the map passed in.
        if (!beanValidator4Map(map, dict)) {
            return response.failure((String) map.get("message"));
        }
        dictService.save(dict);
        return response.success("保存字典项'" + dict.getChname() + "'成功");
    }

    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    public RestResponse delete(Dict dict, RedirectAttributes redirectAttributes) {
        RestResponse response = new RestResponse();
        if (Global.isDemoMode()) {
            return response.failure("演示模式，不允许操作！");
        }
        dictService.delete(dict);
        return response.success("删除字典项成功！");
    }

    /**
     * 获取字典输入框信息
     */
    @SupportApi
    @ResponseBody
    @RequestMapping(value = "listDataOld")
    public RestResponse listOld(@RequestParam(required = false) String typeEnname,
                                HttpServletRequest request) {
        RestResponse response = new RestResponse();
        try {
            Dict dict = new Dict();
            dict.setTypeEnname(typeEnname);
            if (!StringUtils.isEmpty(request.getParameter("page"))) {
                PageResult<Dict> page = null;
                page = dictService.findPage(dict, new PageParam(request));
                response.success(page);
            } else {
                List<Dict> findList = DictUtils.getDictList(dict);
                response.success(findList);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
            e.printStackTrace();
            response.failure(e.getMessage());
        }
        return response;
    }


    /**
     * 管理干部机构-人员状态下拉选
     */
    @SupportApi
    @RequestMapping(value = "listStatusSelect")
    public ReturnMsg listStatusSelect() {
        try {
            List<Dict> dictListQ = DictUtils.getDictListQ("ZB126");
            List<Map> list = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            //转换
            for (Dict dict : dictListQ) {

                // Matching is on the exact Chinese name, and continue keeps matched entries out of
                // the 非现职 group.
                if (Objects.equals("现职人员", dict.getChname())) {
                    Map map = new HashMap<>();
                    map.put("label", "现职");
                    map.put("value", dict.getEnname());
                    map.put("orderBy", "1");
                    list.add(map);
                    continue;
                }
                if (Objects.equals("拟提拔人员", dict.getChname())) {
                    Map map = new HashMap<>();
                    map.put("label", "拟提拔");
                    map.put("value", dict.getEnname());
                    map.put("orderBy", "3");
                    list.add(map);
                    continue;
                }
                sb.append(dict.getEnname() + ",");
            }
            String enNames = sb.toString();
            // Drops the trailing comma. For entries A (现职人员), B, C and D (拟提拔人员), the result is
            // [现职:A, 拟提拔:D, 非现职:"B,C"]. If no other entries exist, 非现职 is still added with an
            // empty value.
            if (enNames.length() > 0) enNames = enNames.substring(0, enNames.length() - 1);
            Map map = new HashMap<>();
            map.put("label", "非现职");
            map.put("value", enNames);
            map.put("orderBy", "2");
            list.add(map);
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("查询失败，请重试");
        }
    }

    /**
     * 获取字典输入框信息
     */
    @SupportApi
    @ResponseBody
    @RequestMapping(value = "listData")
    public RestResponse listData(@RequestParam(required = false) String typeEnname, String code,
                                 HttpServletRequest request) {
        RestResponse response = new RestResponse();
        try {
            //两者都为空时直接返回空
            if (StringUtils.isAllBlank(typeEnname, code)) {
                return response.success();
            }
            // code is only a fallback; a non-blank typeEnname always takes precedence over it.
            if (StringUtils.isBlank(typeEnname)) {
                typeEnname = code;
            }
            List<Dict> findList = DictUtils.getDictListQ(typeEnname);
            response.success(findList);
        } catch (Exception e) {
            logger.error(e.getMessage());
            e.printStackTrace();
            response.failure(e.getMessage());
        }
        return response;
    }

    /**
     * 下载导入字典数据模板
     */

    @RequestMapping(value = "import/template")
    public String importFileTemplate(HttpServletResponse response, RedirectAttributes redirectAttributes) {
        try {
            String fileName = "字典数据导入模板.xlsx";
            List<Dict> list = Lists.newArrayList();
            Dict dict1 = new Dict();
            dict1.setTypeEnname("ywgl_xb");
            dict1.setEnname("M");
            dict1.setChname("男");
            dict1.setSort(1);
            Dict dict2 = new Dict();
            dict2.setTypeEnname("ywgl_xb");
            dict2.setEnname("W");
            dict2.setChname("女");
            dict2.setSort(2);
            list.add(dict1);
            list.add(dict2);
            new ExportExcel("字典数据", Dict.class, 2).setDataList(list).write(response, fileName).dispose();
            return null;
        } catch (Exception e) {
            addMessage(redirectAttributes, "导入模板下载失败！" + "系统出现错误,请稍后重试!");
            return "redirect:" + adminPath + "/sys/dict?repage";
        }
    }

    /**
     * 导入Excel数据
     */
    @RequestMapping(value = "import", method = RequestMethod.POST)
    public String importFile(MultipartFile file, RedirectAttributes redirectAttributes) {
        try {
            int successNum = 0;
            int failureNum = 0;
            StringBuilder failureMsg = new StringBuilder();
            ImportExcel importExcel = new ImportExcel(file, 1, 0);
            List<Dict> list = importExcel.getDataList(Dict.class);
            // These two objects are reused for every row. Each iteration overwrites typeEnname and
            // enname before querying, so no values leak between rows.
            DictType dictType = new DictType();
            Dict dictCheck = new Dict();
            for (Dict dict : list) {
                try {
                    // Bean validation comes first. A violation skips the type and duplicate checks
                    // and lands in the ConstraintViolationException branch below.
                    BeanValidators.validateWithException(validator, dict);
                    dictType.setEnname(dict.getTypeEnname());
                    // A row is accepted only if its type already exists; findList is queried twice
                    // for this check.
                    if (dictTypeService.findList(dictType) != null && dictTypeService.findList(dictType).size() > 0) {
                        dictCheck.setTypeEnname(dict.getTypeEnname());
                        dictCheck.setEnname(dict.getEnname());
                        // Duplicates are judged by type plus enname. A row whose chname differs
                        // but whose enname matches an existing entry is still rejected.
                        if (DictUtils.getDictList(dictCheck) == null || DictUtils.getDictList(dictCheck).size() == 0) {
                            dictService.save(dict);
                            successNum++;
                        } else {
                            failureMsg.append("<br/>" + "字典  " + dict.getTypeEnname() + ":" + dict.getChname() + " 已存在; ");
                            failureNum++;
                        }
                    } else {
                        failureMsg.append("<br/>" + "没有  " + dict.getTypeEnname() + " 字典类型; ");
                        failureNum++;
                    }
                } catch (ConstraintViolationException ex) {
                    failureMsg.append("<br/>字典 " + dict.getChname() + " 导入失败：");
                    List<String> messageList = BeanValidators.extractPropertyAndMessageAsList(ex, ": ");
                    for (String message : messageList) {
                        failureMsg.append(message + "; ");
                    }
                    failureNum++;
                } catch (Exception ex) {
                    failureMsg.append("<br/>字典 " + dict.getChname() + " 导入失败：" + ex.getMessage());
                    failureNum++;
                }
            }
            if (failureNum > 0) {
                // Prefixes the failure summary only when needed. For example, 3 rows with 2 saved
                // and 1 duplicate give "已成功导入 2 条数据，失败 1 条数据，导入信息如下：<br/>字典 …已存在; ".
                failureMsg.insert(0, "，失败 " + failureNum + " 条数据，导入信息如下：");
            }
            addMessage(redirectAttributes, "已成功导入 " + successNum + " 条数据" + failureMsg);
        } catch (Exception e) {
            addMessage(redirectAttributes, "导入数据失败！" + "系统出现错误,请稍后重试!");
        }
        return "redirect:" + adminPath + "/sys/dict?repage";
    }

    @SupportApi
    @ResponseBody
    @RequestMapping(value = "dictTreeForRole")
    public RestResponse dictTreeForRole(String roleId) {

        RestResponse restResult = new RestResponse();
        List<Map<String, Object>> mapList = Lists.newArrayList();
        Dict dict = new Dict();
        dict.setTypeEnname("ZB130");
        String checkedIds = "";
        List<String> values = Arrays.asList(checkedIds.split(","));
        List<Dict> list = DictUtils.getDictList(dict);
        for (int i = 0; i < list.size(); i++) {
            Dict e = list.get(i);
            Map<String, Object> map = Maps.newHashMap();
            map.put("id", e.getEnname());
            map.put("pId", e.getParentEnname());
            map.put("name", e.getChname());
            if (values.contains(e.getEnname())) {
                map.put("checked", true);
            }
            mapList.add(map);
        }
        return restResult.success(mapList);
    }

}
