/*
 * Handles a person's post-and-rank (A05) records, keyed by a0184. The JSON endpoints return a
 * ReturnMsg, and the deprecated ones only fill the model and return a view name. Reads go straight
 * to A05Service. Save and delete first change data through the service, then hand follow-up work
 * to background processing: save posts a DeptEventMsg on the event bus, and both queue the
 * A01ORDERBY, APPOINTPOST and COUNTORDER handlers on commitContainer. Every JSON endpoint catches
 * any exception, logs it and returns a failure ReturnMsg carrying the exception message instead of
 * rethrowing.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.service.A05Service;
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
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a05/optimization")
public class A05OptimizationController extends BaseController {

    @Autowired
    private A05Service a05Service;

    /**
     * Target container for the asynchronous follow-up tasks that save and delete queue once their
     * data change has succeeded.
     */
    @Autowired
    private AutoCommitContainer commitContainer;


    /**
     * Used only by save; delete and deleteAll post no event.
     */
    @Autowired
    private EvenBusService evenBusService;

    /**
     * @param a05
     * @param model
     * @return
     * @deprecated
     * 任免审批列表
     */
    @Deprecated
    @RequestMapping(value = "table")
    public String table(@ModelAttribute A05 a05,
                        String a0184, Model model) {
        // table and table1 differ only in this flag, "1" here and "0" in table1; both render the
        // same a05List view.
        a05.setA0531("1");
        a05.setA0184(a0184);
        model.addAttribute("a05", a05);
        return "business/cardrePerson/include/person/a05List";
    }

    /**
     * @deprecated
     */
    @Deprecated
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
    public ReturnMsg form(A05 a05, String a0184, String id,
                          Model model) {
        try {
            a05.setA0184(a0184);
            a05.setId(id);
            // The lookup uses the bound A05 with a0184 and id overwritten from the request
            // parameters. When nothing matches, the request object itself is returned, so the
            // client gets a blank record that already carries a0184 and id instead of null.
            A05 param = a05Service.get(a05);
            if (param == null) {
                param = a05;
            }
            return ReturnMsg.consSuccess(param);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * @deprecated
     * 跳转添加页面
     */
    @Deprecated
    @RequestMapping(value = "add")
    public String add(@ModelAttribute A05 a05, String a0184,
                      Model model) {
        a05.setA0184(a0184);
        // Defaults for a new record: both flags are set to the SYS_SF2 value and A0524 to
        // ZB10Enum.ZB102 before the form view is rendered.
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
    public ReturnMsg save(A05 a05, String a0184,
                          Model model) {
        try {
            // As A05Controller.save: an in-office (ZB10-2) rank the unit already holds is refused
            // before anything is written.
            if (Objects.equals("ZB10-2", a05.getA0524())) {
                // queryA05 receives the whole submitted record. Any non-empty result, even a
                // single row, blocks the save with a failure message; a null result is treated
                // like an empty one.
                List<Map> maps = a05Service.queryA05(a05);
                if (maps != null && maps.size() > 0) {
                    return ReturnMsg.consFail("该任职机构所选职级已存在，请检查");
                }
            }
            // The write comes first, so if addOrUpdate throws, neither the event nor the async
            // tasks are issued and the catch returns the failure message.
            a05Service.addOrUpdate(a05, a0184);
            //执行新的部门-人员信息统计
            evenBusService.post(new DeptEventMsg(a05, EventEnum.DEPT_A05));
            // The same three handler names are queued by delete, which passes "deleteAll" where
            // this passes "addOrUpdate".
            String[] params = {"A01ORDERBY", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer, "addOrUpdate", MSG_TYPE.HANDLE1.code, params);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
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
    public ReturnMsg list(A05 a05, HttpServletRequest request) {
        try {
            String a0184 = a05.getA0184();
            // Without a0184 no query runs, and an empty PageResult is returned as a success rather
            // than an error.
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new PageResult());
            }
            PageResult<A05> page = a05Service.findPage(a05, new PageParam(request));
            return ReturnMsg.consSuccess(page);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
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
    public ReturnMsg delete(String ids, String a0184, Model model) {
        try {
            // The raw ids string is passed as received, and the service does the splitting. On
            // success the response carries only a new A05 holding a0184.
            a05Service.deleteAndSync(ids, a0184);
            String[] params = {"A01ORDERBY", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer, "deleteAll", MSG_TYPE.HANDLE1.code, params);
            A05 a05 = new A05();
            a05.setA0184(a0184);
            return ReturnMsg.consSuccess(a05);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 删除职务职级信息
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "deleteAll")
    @ResponseBody
    public ReturnMsg deleteAll(String ids, String a0184, RedirectAttributes redirectAttributes,
                               Model model) {
        try {
            // Unlike delete, this path carries no sync or log annotations and queues no async
            // tasks; it only removes the rows. The model attribute set here is not part of the
            // JSON response.
            a05Service.deleteAll(ids);
            A05 a05 = new A05();
            a05.setA0184(a0184);
            model.addAttribute("a05", a05);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
