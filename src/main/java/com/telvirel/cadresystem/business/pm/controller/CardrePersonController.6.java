package com.telvirel.cadresystem.business.pm.controller;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.Approve;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.Resume;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A17Service;
import com.telvirel.cadresystem.business.pm.service.A36Service;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.DeptEventMsg;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncCountOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import freemarker.template.Configuration;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * REST endpoints for the appointment-approval person form, keyed by a0184: load, save, delete,
 * preview and print.
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController{

    Logger logger = LoggerFactory.getLogger(CardrePersonController.class);

    @Autowired
    private CardrePersonService cardrePersonService;

    @Autowired
    private A01Service a01Service;

    @Autowired
    private FreeMarkerConfig freeMarkerConfig;

    @Autowired
    private CommonConfig configValue;

    @Autowired
    private A17Service a17Service;

    @Autowired
    private A36Service a36Service;

    @Autowired
    private AutoCommitContainer commitContainer;

    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private EvenBusService evenBusService;

    /**
     * Loads an existing person for editing, or prepares an add form with a new 32-character a0184
     * and the given stateFlag and unitId.
     */
    @RequestMapping(value = "form")
    @SupportApi
    public RestResponse form(CardrePerson entity, String a0184, String stateFlag, String tab, String unitId, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        Map result = new HashMap();
        Approve person = new Approve();
        try {
            // Only the literal text "null" opens a blank add form. A Java null a0184 fails this
            // test, so it goes to the lookup branch and is queried as null.
            if (!"null".equals(a0184)) {
                entity.setA0184(a0184);
                person = cardrePersonService.getApprove(entity);
                if (person != null) {
                    person = CardrePersonConstantsUtils.getCardrePersonGroupMsg(person);

                    if (StringUtils.isNotBlank(person.getImg())) {
                        String downFileUrl = fileUtil.getDownFileUrl(request, person.getImg());
                        person.setImg(downFileUrl);
                    }
                    // The title is the person's name, and the group message, image URL and title
                    // apply only to a found person.
                    result.put("title", StringUtils.ifNull(person.getA0101()));
                } else {
                    person = new Approve();
                    // An a0184 with no stored person gets the same add-form result as the "null"
                    // case, including a new id that replaces the requested one.
                    result.put("a0184", UUID.randomUUID().toString().replaceAll("-", ""));
                    result.put("title", "新增人员");
                    result.put("isAdd", "true");
                    person.setA0163(stateFlag);
                    person.setA0195(unitId);

                }

            } else {
                result.put("a0184", UUID.randomUUID().toString().replaceAll("-", ""));
                result.put("title", "新增人员");
                result.put("isAdd", "true");
                person.setA0163(stateFlag);
                person.setA0195(unitId);
            }
            result.put("entity", person);
            result.put("stateFlag", stateFlag);
            result.put("unitId", unitId);
            result.put("tab", tab);

            return restResponse.success(result);
        } catch (Exception e) {
            // Any error becomes a bare failure with no detail for the client.
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    @RequestMapping(value = "save")
    @SupportApi
    @SyncOrder
    @SyncQueryCount
    @SyncCountOrder
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_insert_update")
    /**
     * 保存人员信息
     *
     * @param a01
     * @param a01e
     * @param model
     * @param redirectAttributes
     * @return
     */
    public RestResponse save(A01 a01, A01e a01e, Model model, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>任免表保存人员信息统计关系所在单位:"+a01.getA0195());
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson entity = new CardrePerson();
            String name = a01.getA0101();
            // A blank or null name is passed as "", so A0101en becomes whatever the initials of ""
            // are.
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            a01.setA0101en(jianP);
            // A null or blank a0128 is stored as "" rather than null.
            String a0128 = StringUtils.isNotBlank(a01.getA0128()) ? a01.getA0128() : "";
            a01.setA0128(a0128);
            entity.setA01(a01);
            entity.setA01e(a01e);
            entity.setA0184(a01.getA0184());
            String a1701 = entity.getA01().getA1701();
            if (!StringUtils.isEmpty(a1701)) {
                // Entities are unescaped first and then every hyphen is doubled before
                // formatResume runs, so "2001.09-2005.07" reaches it as "2001.09--2005.07". Any
                // "&#45;" in the input is also doubled once it is unescaped.
                a1701 = StringEscapeUtils.unescapeHtml4(a1701).replaceAll("-", "--");
                entity.getA01().setA1701(CardrePersonUtils.formatResume(a1701));
            }
            String isCheckRepeat = request.getParameter("isCheckRepeat");
            // The duplicate check runs only when isCheckRepeat is exactly "true" and a0184n is
            // non-empty. Any match stops the save and returns the comma-joined names under
            // "repeat".
            if ("true".equals(isCheckRepeat) && !StringUtils.isEmpty(entity.getA01().getA0184n())) {
                List<A01> a01List = cardrePersonService.checkRepeat(entity.getA01().getA0184n(), entity.getA01().getA0184());
                if (a01List.size()>0) {
                    List<String> a0101s = new ArrayList<>();
                    a01List.stream().forEach(t -> a0101s.add(t.getA0101()));
                    return restResponse.failure("repeat", StringUtils.join(a0101s, ","));
                }
            }
            String a0163 = entity.getA01().getA0163();
            if (StringUtils.isEmpty(a0163)) {
                // save defaults an empty a0163 to ZB1261, while saveEx defaults it to ZB1267.
                entity.getA01().setA0163(DictEnum.ZB126Enum.ZB1261.toString());
            }
            cardrePersonService.saveCardrePerson(entity, configValue.getBasedir());

            //保存后异步更新统计数与推荐岗位
            String[] strings={"QUERYCOUNT","APPOINTPOST"};
            // The count and post tasks and the DEPT_A01 event are queued only after
            // saveCardrePerson returns. A failed save or a repeat hit queues nothing. saveEx
            // queues neither.
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer,"a0184Save", MSG_TYPE.HANDLE1.code,strings);
            evenBusService.post(new DeptEventMsg(entity, EventEnum.DEPT_A01));


            // The success payload is a fresh random 32-character hex string, not an id of the
            // saved record.
            return restResponse.success(UUID.randomUUID().toString().replaceAll("-", ""));
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            e.printStackTrace();
            return restResponse.failure();
        }
    }
    @RequestMapping(value = "saveEx")
    @SupportApi
    @SyncOrder
    @SyncQueryCount
    @SyncCountOrder
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_insert_update")
    /**
     * 保存人员信息
     *
     * @param a01
     * @param a01e
     * @param model
     * @param redirectAttributes
     * @return
     */
    public RestResponse saveEx(A01 a01, A01e a01e, Model model, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson entity = new CardrePerson();
            String name = a01.getA0101();
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            a01.setA0101en(jianP);
            entity.setA01(a01);
            entity.setA01e(a01e);
            entity.setA0184(a01.getA0184());
            String a1701 = entity.getA01().getA1701();
            if (!StringUtils.isEmpty(a1701)) {
                a1701 = StringEscapeUtils.unescapeHtml4(a1701).replaceAll("-", "--");
                // Unlike save, the resume skips formatResume. The hyphen-doubled text is unescaped
                // a second time and stored, so "&amp;lt;" ends up as "<".
                entity.getA01().setA1701(StringEscapeUtils.unescapeHtml4(a1701));
            }
            String isCheckRepeat = request.getParameter("isCheckRepeat");
            if ("true".equals(isCheckRepeat) && !StringUtils.isEmpty(entity.getA01().getA0184n())) {
                List<A01> a01List = cardrePersonService.checkRepeat(entity.getA01().getA0184n(), entity.getA01().getA0184());
                if (a01List.size()>0) {
                    List<String> a0101s = new ArrayList<>();
                    a01List.stream().forEach(t -> a0101s.add(t.getA0101()));
                    return restResponse.failure("repeat", StringUtils.join(a0101s, ","));
                }
            }
            String a0163 = entity.getA01().getA0163();
            if (StringUtils.isEmpty(a0163)) {
                entity.getA01().setA0163(DictEnum.ZB126Enum.ZB1267.toString());
            }
            cardrePersonService.saveCardrePerson(entity, configValue.getBasedir());

            return restResponse.success(UUID.randomUUID().toString().replaceAll("-", ""));
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    @RequestMapping(value = "delete")
    @SupportApi
    @SyncOrder
    @SyncQueryCount
    @SyncPostDate
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_delete")
    /**
     * 删除人员信息
     *
     * @param a0184Str
     * @return
     */
    public RestResponse delete(String a0184Str) {
        RestResponse restResponse = new RestResponse();
        try {
            // For a blank a0184Str nothing is deleted, no tasks or events are queued, and the
            // response goes back without success or failure being set.
            if (StringUtils.isNotBlank(a0184Str)) {
                String trim = a0184Str.trim();
                // Only the whole string is trimmed, so " a, b " splits into "a" and " b", and the
                // second id keeps its leading space.
                String[] a0184s = trim.split(",");
                a01Service.deleteAllByA0184s(a0184s);
                String[] strings={"A01ORDERBY","QUERYCOUNT","APPOINTPOST"};

                // Delete uses AsyncTask and also refreshes A01ORDERBY, while save uses
                // AsyncTaskByThreadOne without it.
                AsynchronousTaskUtils.AsyncTask(commitContainer,"deleteList", MSG_TYPE.HANDLE1.code,strings);
                evenBusService.post(new DeptEventMsg(EventEnum.DEPT_PERSON, EventEnum.DELETE));
                restResponse.success();
            }
        } catch (Exception e) {
            // If deleteAllByA0184s throws, the tasks and event after it are never queued.
            restResponse.failure();
            e.printStackTrace();
        }
        return restResponse;
    }

    @RequestMapping(value = "/validate/a0184")
    @ResponseBody
    public String validateA0184(String a0184, RedirectAttributes redirectAttributes) {
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01 = a01Service.get(a01);
            // An empty string means the a0184 is unused and "error" means a record exists. A
            // lookup exception also returns "", the same as unused.
            if (a01 == null) {
                return "";
            }
            return "error";
        } catch (Exception e) {
            return "";
        }
    }

    @RequestMapping(value = "/resumeShow", method = RequestMethod.POST)
    public String resumeShow(Model model, String approval, HttpServletRequest request) throws Exception {
        String a0184 = request.getParameter("a0184");
        A17 a17 = new A17();
        a17.setA0184(a0184);
        a17 = a17Service.get(a17);
        model.addAttribute("a17", a17);
        model.addAttribute("a0184a", a0184);
        if (!StringUtils.isEmpty(approval)) {
            model.addAttribute("approval", approval);
        }
        if (a17 != null) {
            // The <br/> tags are stripped after a17 was put in the model, and the model holds the
            // same object, so the view sees the stripped text.
            a17.setA1701(a17.getA1701().replaceAll("<br/>", ""));
        }
        return "business/cardrePerson/include/person/resumeForm";
    }

    @RequestMapping(value = "/saveResume")
    public String saveResume(Resume resume, Model model, RedirectAttributes redirectAttributes) {
        // The resume argument is not persisted here; the method only redirects back to resumeShow.
        return "redirect:" + Global.getAdminPath() + "/cardre/person/resumeShow";
    }

    @RequestMapping(value = "a01/updateA")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_property_update")
    public RestResponse updateA(A01 a01, String a0184, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // a01 itself is the lookup criterion. When a match exists its id is copied in, so save
            // updates that row; otherwise save runs without an id.
            A01 a011 = a01Service.get(a01);
            if (a011 != null) {
                a01.setId(a011.getId());
                a01Service.save(a01);
            } else {
                a01Service.save(a01);
            }

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }
    /**
     * 打开预览表单
     *
     * @param entity
     * @param a0184   唯一用户标识
     * @return
     */
    @SupportApi
    @RequestMapping(value = "prevViewForm")
    @ResponseBody
    public RestResponse prevViewForm(@ModelAttribute CardrePerson entity, String a0184, String stateFlag, String unitId, HttpServletRequest request) throws UnsupportedEncodingException {
        RestResponse response = new RestResponse();
        JSONObject jsonObject = new JSONObject();
        CardrePerson person = null;
        entity.setA0184(a0184);
        person = cardrePersonService.get(entity);

        if (person != null) {
            person = CardrePersonConstantsUtils.changeLine(person);
            jsonObject.put("title", StringUtils.ifNull(person.getA01().getA0101()));
        }

        // When nothing is stored, the request entity itself is previewed, so its A01 and A01e
        // carry the preview.
        if (person == null) {
            person = entity;

        }

        A01 a01 = person.getA01();

     // When a0814qxl and a0814qxw are equal, a0814qxw is cleared so the value shows once. The
     // blank check keeps two empty fields untouched.
     if (StringUtils.isNotBlank(a01.getA0814qxl()) && ifNull(a01.getA0814qxl()).equals(ifNull(a01.getA0814qxw()))) {
           a01.setA0814qxw(null);
        }
        if (StringUtils.isNotBlank(a01.getA0814xl()) && ifNull(a01.getA0814xl()).equals(ifNull(a01.getA0814xw()))) {
            a01.setA0814xw(null);
        }
        entity.setA01(a01);

        String a3641 = null;
        String a3611 = null;
        String a3627tEXT = null;

        List<A36> a36List = a36Service.findA36ByA0184(a0184);
        // The list passed to the preview is the one built here. A blank calcagedate is passed as
        // "".
        a36List = CardrePersonConstantsUtils.getA36List(a0184, StringUtils.isNotBlank(person.getA01e().getCalcagedate())?person.getA01e().getCalcagedate():"");
        if (a36List != null && a36List.size() > 0) {
            for (A36 a36 : a36List) {
                a3641 = a36.getA3641();
                a3611 = a36.getA3611();
                a3627tEXT = a36.getA3627Text();
                // A four-character A3627 text is split into two lines, so "ABCD" becomes
                // "AB<br>CD". Any other length, or null, is copied unchanged.
                if(StringUtils.isNotBlank(a3627tEXT) && a3627tEXT.length() == 4){
                    a36.setA3627(a3627tEXT.substring(0,2)+"<br>"+a3627tEXT.substring(2));
                }else{
                    a36.setA3627(a3627tEXT);
                }
                //任免类别为试用时，年龄置为空
                if (DictEnum.ZB56Enum.ZB568.toString().equals(a3641) || DictEnum.ZB56Enum.ZB569.toString().equals(a3641)) {
                    a36.setAge(null);
                }
            }
            person.setA36List(a36List);
        }
        jsonObject.put("entity", person);
        jsonObject.put("stateFlag", stateFlag);
        jsonObject.put("unitId", unitId);
        jsonObject.put("uuid", UUID.randomUUID().toString().replaceAll("-", ""));
        String src = null;
        if (person.getA57() != null && !StringUtils.isEmpty(person.getA57().getA5714())) {
            // A5714 is stored URL-encoded and is decoded as UTF-8 before the download URL is
            // built.
            src = URLDecoder.decode(person.getA57().getA5714(), "UTF-8");
            String downFileUrl = fileUtil.getDownFileUrl(request, src);
            jsonObject.put("img", downFileUrl);
        }
        return response.success(jsonObject);
    }

    /**
     * Null and empty both map to "", so two missing values compare as equal.
     */
    private String ifNull(String str) {
        if (str != null && str.length() != 0) {
            return str;
        } else {
            return "";
        }
    }

    /**
     * 下载打印任免审批表
     * @param a0184
     * @param request
     * @param response
     */

    @SupportApi
    @RequestMapping(value = "/print")
    public void dlWord(String a0184, HttpServletRequest request, HttpServletResponse response) {
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            CardrePerson cp=new CardrePerson();
            // findAppvores takes a list, so the single a0184 is wrapped, and only the first
            // returned map is rendered.
            List<String> asList = Arrays.asList(new String[]{a0184});
            cp.setA0184s(asList);
            List<Map<String, Object>> list = cardrePersonService.findAppvores(cp,request);
            // When no data is found, nothing is written to the response.
            if (list != null && list.size() > 0) {

                Map<String, Object> map = list.get(0);
                // The document is rendered into basedir, copied under static/dlword in the web
                // root, and the temporary file deleted. The client gets only the file name, e.g.
                // "1700000000000.doc".
                String fileName = System.currentTimeMillis() + ".doc";
                String filePath = configValue.getBasedir() + "/" + fileName;
                File file = FreeMarkers.create(map, filePath, "appvoreTable.ftl", configuration, "UTF-8");
                FileUtils.copyFile(filePath, request.getSession().getServletContext().getRealPath("/") + "static/dlword/" + fileName);
                file.delete();
                RestResponse re = new RestResponse();
                response.getWriter().print(JSONObject.toJSONString(re.success(fileName)));
            }

        } catch (Exception e) {
            // Failures are only printed, and the client receives an empty body.
            e.printStackTrace();
        }

    }




}
