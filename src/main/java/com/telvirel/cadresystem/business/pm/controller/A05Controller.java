/*
 * Spring MVC endpoints for A05 records belonging to one person, identified by a0184. Two page
 * routes render the same list view and differ only in the a0531 value, and a third pre-fills
 * defaults for the add form. The JSON endpoints fetch, save, page and delete through A05Service.
 * Successful saves and deletes queue the same three follow-up task names on the shared
 * AutoCommitContainer, and save also posts a DeptEventMsg on the event bus. Errors are caught and
 * printed, then answered with a failure RestResponse, or with a message map in deleteAll.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.service.A05Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.DeptEventMsg;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a05")
public class A05Controller extends BaseController {

    @Autowired
    private A05Service a05Service;

    /**
     * Only handed to AsynchronousTaskUtils after a successful save or delete.
     */
    @Autowired
    private AutoCommitContainer commitContainer;


    /**
     * Used only by save, to post a DeptEventMsg once the record is stored.
     */
    @Autowired
    private EvenBusService evenBusService;

    /**
     * 任免审批列表
     *
     * @param a05
     * @param model
     * @return
     */
    @RequestMapping(value = "table")
    public String table(@ModelAttribute A05 a05,
                        String a0184, Model model) {
        // This is the only line that differs from table1, which sets "0". Both routes return the
        // same view, so a0531 is what tells the two lists apart.
        a05.setA0531("1");
        // The separately bound a0184 parameter overwrites the field on the bound object, so a
        // request without it leaves a0184 null.
        a05.setA0184(a0184);
        model.addAttribute("a05", a05);
        return "business/cardrePerson/include/person/a05List";
    }

    @RequestMapping(value = "table1")
    public String table1(@ModelAttribute A05 a05,
                         String a0184, Model model) {
        a05.setA0531("0");
        a05.setA0184(a0184);
        model.addAttribute("a05", a05);
        return "business/cardrePerson/include/person/a05List";
    }

    /**
     * ajax获取职务职级信息
     *
     * @param a05
     * @param model
     * @return
     */
    @RequestMapping(value = "form")
    @ResponseBody
    @SupportApi
    public RestResponse form(A05 a05, String a0184, String id,
                             Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            a05.setA0184(a0184);
            a05.setId(id);
            // Looks the record up using both id and a0184. When nothing matches, the submitted
            // object is echoed back, so the form receives the caller's own values instead of null.
            A05 param = a05Service.get(a05);
            if (param == null) {
                param = a05;
            }
            return restResponse.success(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup throws.
        return restResponse.failure();
    }

    /**
     * 跳转添加页面
     *
     * @param a05
     * @param model
     * @return
     */
    @RequestMapping(value = "add")
    public String add(@ModelAttribute A05 a05, String a0184,
                      Model model) {
        a05.setA0184(a0184);
        // New-record defaults: both flags get the SYS_SF2 value and a0524 gets the ZB102 value,
        // all as strings.
        a05.setIsPostNum(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        a05.setA0279(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        a05.setA0524(DictEnum.ZB10Enum.ZB102.toString());
        model.addAttribute("a05", a05);
        return "business/cardrePerson/include/person/a05Form";
    }

    /**
     * 保存职务职级信息
     *
     * @param a05
     * @param model
     * @return
     */
    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "职务职级信息", flag = "A05_insert_update")
    public RestResponse save(A05 a05, String a0184,
                             Model model) {
        logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>职级保存任职机构id:" + a05.getA0201b());
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            // The duplicate check runs only when a0524 equals the literal "ZB10-2". queryA05 looks
            // for existing rows matching this record, and the save is refused with the message
            // that the chosen rank already exists for this appointment organisation.
            if (Objects.equals("ZB10-2", a05.getA0524())) {
                List<Map> maps = a05Service.queryA05(a05);
                // A null or empty result lets the save go ahead.
                if (maps != null && maps.size() > 0) {
                    return restResponse.failure("该任职机构所选职级已存在，请检查");
                }
            }
            a05Service.addOrUpdate(a05,a0184);
            //执行新的部门-人员信息统计
            evenBusService.post(new DeptEventMsg(a05, EventEnum.DEPT_A05));
            // Names of the follow-up tasks; delete queues the same three names.
            String[] params = {"A01ORDERBY","APPOINTPOST", "COUNTORDER"};
            // Queued under the key "addOrUpdate" with the HANDLE1 code, and reached only if
            // addOrUpdate and the event post both complete without throwing.
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer, "addOrUpdate", MSG_TYPE.HANDLE1.code, params);
            return restResponse.success("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the check, the save, the event post or the task queueing ends up
            // here.
            return restResponse.failure("保存失败");
        }
    }

    /**
     * 列表查询数据
     *
     * @return
     */
    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A05 a05, HttpServletRequest request) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = a05.getA0184();
            // With a blank a0184 an empty PageResult is returned as a success, so no query runs
            // across all people.
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult());
            }
            // Paging values are read from the raw request by PageParam.
            PageResult<A05> page = a05Service.findPage(a05, new PageParam(request));
            return restResponse.success(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 删除职务职级信息
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "职务职级信息", flag = "A05_delete")
    public RestResponse delete(String ids,String a0184, Model model) {
        //返回前台页面变量
        RestResponse restResponse = new RestResponse();
        try {
            a05Service.deleteAndSync(ids, a0184);
            String[] params = {"A01ORDERBY","APPOINTPOST", "COUNTORDER"};
            // Same three tasks as save, but queued under the key "deleteAll".
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer, "deleteAll", MSG_TYPE.HANDLE1.code, params);
            // The success payload is a fresh A05 carrying only a0184, so the client knows which
            // person's list to reload.
            A05 a05 = new A05();
            a05.setA0184(a0184);
            return restResponse.success(a05);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 删除职务职级信息
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "deleteAll")
    @ResponseBody
    public Map<String, String> deleteAll(String ids, String a0184, RedirectAttributes redirectAttributes,
                                         Model model) {
        // Unlike delete, this route queues no follow-up tasks and has no logging or sync
        // annotations. It reports the outcome only through the "msg" entry.
        Map<String, String> msg = new HashMap<String, String>();
        try {
            // Only ids is passed; a0184 is used just for the model object.
            a05Service.deleteAll(ids);
            A05 a05 = new A05();
            a05.setA0184(a0184);
            model.addAttribute("a05", a05);
            msg.put("msg", "删除成功!");
        } catch (Exception e) {
            e.printStackTrace();
            msg.put("msg", "删除失败!");
        }
        return msg;
    }
}
