package com.telvirel.cadresystem.business.pm.controller;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Reward;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.service.A01RewardService;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A01eService;
import com.telvirel.cadresystem.business.pm.service.A39Service;
import com.telvirel.cadresystem.business.pm.service.A57Service;
import com.telvirel.cadresystem.business.pm.service.A99Service;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.utils.DateFormateUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;
import com.telvirel.cadresystem.framework.system.service.DictService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import javax.servlet.http.HttpServletRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 干部信息表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {

    Logger logger= LoggerFactory.getLogger(CardrePersonController.class);

    @Autowired
    private CardrePersonService cardrePersonService;
    @Autowired
    private A01Service a01Service;
    @Autowired
    private A01eService a01eService;
    @Autowired
    private A39Service a39Service;
    @Autowired
    private A57Service a57Service;
    @Autowired
    private A99Service a99Service;
    @Autowired
    private DictService dictService;
    @Autowired
    private A01RewardService a01RewardService;

    @Autowired
    private AutoCommitContainer commitContainer;

    @Autowired
    private FileUtil fileUtil;

    @RequestMapping("showRelationPage")
    @SupportApi
    public RestResponse showRelationPage(HttpServletRequest request, Model model){
        RestResponse restResponse = new RestResponse();
        Map result = new HashMap<>();
        String a0184Str = request.getParameter("a0184Str");
        String zTreeId = request.getParameter("zTreeId");
        result.put("a0184Str",a0184Str);
        result.put("zTreeId",zTreeId);
        return restResponse.success(result);
    }

    @RequestMapping("saveYearTest")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "批量操作")
    public RestResponse saveYearTest(String a0101Str,String a0184Str, String date,String testResult,String joinPersonNum, String syncApprovalForm){
        RestResponse restResponse = new RestResponse();
        try{
            cardrePersonService.saveYearTest(a0184Str,date,testResult,joinPersonNum, syncApprovalForm);

            AuthUtil.setLogDesc("【批量操作】对 "+a0101Str+" 进行人员维护（年度考核），考核年度："+date+"；考核结果："+ DictUtils.getDictChname(testResult, "ZB18", "")+"；参加人数："+joinPersonNum+"；更新综述："+ (Objects.equals( "1", syncApprovalForm)?"是":"否"));

            return restResponse.success();
        }catch (Exception e){
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    @RequestMapping("findZB18")
    @ResponseBody
    public List<Map<String, String>> findZB18(Model model) {
        List<Map<String, String>> list = new ArrayList<>();

        Dict dict = new Dict();
        dict.setTypeEnname("ZB18");
        List<Dict> dictList = dictService.findList(dict);
        for (Dict d: dictList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", d.getEnname());
            map.put("name", d.getChname());
            list.add(map);
        }

        if (list.size() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            map.put("", "暂未添加分类信息");
            return list;
        }
        return list;
    }

    @SupportApi
    @RequestMapping("modifyState")
    @ResponseBody
    @SyncPostDate
    @SyncOrder
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "批量操作")
    public RestResponse modifyState(String a0101Str,String a0184Str, String state, String date,String officeName, String personState) {
        RestResponse response = new RestResponse();
        try {
            cardrePersonService.modifyState(a0184Str, state, date,officeName, personState);
            /**
             * 加入异步操作
             */
            String[] strings = new String[]{
                    "A01ORDERBY",
                    "QUERYCOUNT",
                    "APPOINTPOST",
                    "COUNTORDER"
            };
            AsynchronousTaskUtils.AsyncTask(commitContainer, "modifyStateList", MSG_TYPE.HANDLE1.code, strings);

            AuthUtil.setLogDesc("【批量操作】对 "+a0101Str+" 进行状态变更，人员状态由 "+ DictUtils.getDictChname(personState, "ZB126", "")+" 变为 "+DictUtils.getDictChname(state, "ZB126", "")+"；状态变更时间："+date+"；管理单位名称："+officeName);
            return response.success("修改人员状态成功");
        } catch (Exception e) {
            e.printStackTrace();
            return response.failure("修改人员状态失败");
        }
    }

    @RequestMapping("findZB126")
    @ResponseBody
    public List<Map<String, String>> findZB126(Model model) {
        List<Map<String, String>> list = new ArrayList<>();

        Dict dict = new Dict();
        dict.setTypeEnname("ZB126");
        List<Dict> dictList = dictService.findList(dict);
        for (Dict d: dictList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", d.getEnname());
            map.put("name", d.getChname());
            list.add(map);
        }

        if (list.size() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("", "0");
            map.put("", "暂未添加分类信息");
            return list;
        }
        return list;
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("oldList")
    public String oldList(Model model) {
        model.addAttribute("personState", "2");
        return "business/cardrePerson/cardreOldList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("reserveList")
    public String reserveList(Model model) {
        model.addAttribute("personState", "1");
        return "business/cardrePerson/cardrePersonList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("dieList")
    public String dieList(Model model) {
        model.addAttribute("personState", "23");
        return "business/cardrePerson/cardreDieList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("retreatList")
    public String retreatList(Model model) {
        model.addAttribute("personState", "21");
        return "business/cardrePerson/cardreRetreatList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("toList")
    public String toList(Model model) {
        model.addAttribute("personState", "1");
        return "business/cardrePerson/cardrePersonList";
    }


    /**
     * 跳转报表
     *
     * @return
     */
    @RequestMapping("toReport")
    public String toReport(Model model) {
        return "business/cardrePerson/cardrePersonReport";
    }

    /**
     * 跳转报表（jw）
     *
     * @return
     */
    @RequestMapping("toReport_jw")
    public String toReport_jw(Model model) {
        return "business/cardrePerson/cardrePersonReport_jw";
    }

    /**
     * 跳转一审表
     *
     * @return
     */
    @RequestMapping("toApprovalForm1")
    public String toApprovalForm1(Model model) {
        return "business/cardrePerson/include/approvalForm1";
    }

    /**
     * 跳转二审表
     *
     * @return
     */
    @RequestMapping("toApprovalForm2")
    public String toApprovalForm2(Model model) {
        return "business/cardrePerson/include/approvalForm2";
    }

    /**
     * 保存基础信息- 状态
     *
     * @param param
     * @return
     */
    @RequestMapping(value = "a01SaveA15")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "基础信息", flag = "A01_property_update")
    public RestResponse a01SaveA15(A01 param, String a0184){
        RestResponse restResponse = new RestResponse();
        try{
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01temp = a01Service.get(a01);

            //保存基础信息状态
            a01temp.setA15z101(param.getA15z101());

            a01Service.save(a01temp);
            return restResponse.success();
        }catch (Exception e){
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-获取任免审批表
     *
     * @param
     * @return
     */
    @RequestMapping("a01Table")
    @ResponseBody
    @SupportApi
    public RestResponse a01Table(A01 a01,String a0184,String stateFlag,String unitId,Model model) {
        RestResponse restResponse = new RestResponse();
        A01e a01e = new A01e();
        a01e.setA0184(a0184);
        A01e a01e2 = a01eService.get(a01e);
        a01.setA0184(a0184);
        a01 = a01Service.get(a01);
        //机构类别：单位情况的机构类别，不是干部信息人员详情的机构类别
        if(a01e2 != null && a01 != null) {
            a01.setOrganizationtype(a01e2.getOrganizationtype());
        }
        if (a01 == null) {
            a01 = new A01();
            //设置干部状态默认值
            if(StringUtils.isNotBlank(stateFlag)) {
                a01.setA0163(stateFlag);
            }
            //设置单位默认值
            if(StringUtils.isNotBlank(unitId)) {
                a01.setA0195(unitId);
            }
            return restResponse.success(a01);
        }
        return restResponse.success(a01);
    }

    /**
     * 干部补录初始化
     *
     * @param a0184
     * @return
     */
    @RequestMapping(value = "getAupplement")
    @ResponseBody
    @SupportApi
    public RestResponse getAupplement(String a0184) {
        RestResponse restResponse = new RestResponse();
        Map map = new HashMap<>();
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01.setDelFlag("0");
            a01 = a01Service.get(a01);

            A01Reward a01Reward = new A01Reward();
            a01Reward.setA0184(a0184);
            a01Reward.setDelFlag("0");
            a01Reward = a01RewardService.get(a01Reward);

            A01e a01e = new A01e();
            a01e.setA0184(a0184);
            a01e.setDelFlag("0");
            a01e = a01eService.get(a01e);

            A99 a99 = new A99();
            a99.setA0184(a0184);
            a99.setDelFlag("0");
            a99 = a99Service.get(a99);

            map.put("a01", a01);
            map.put("a01Reward", a01Reward);
            map.put("a01e", a01e);
            map.put("a99", a99);

            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-保存基本信息和简历
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a01/save")
    @ResponseBody
    @SupportApi
    public RestResponse saveA01(A01 a01,String a0184,Model model) {
        RestResponse restResponse = new RestResponse();
        A01 entity = null;
        try {
            a01Service.saveAndUpdateA01(a01);

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 干部补录-保存补录信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a01Reward/save")
    @ResponseBody
    @SupportApi
    public RestResponse saveA01Reward(A01 a01, String a0184, A01Reward a01Reward, A01e a01e, A99 a99) {
        RestResponse restResponse = new RestResponse();
        try {
            a01RewardService.saveOrUpdate(a01, a01Reward, a01e, a99);
            /**
             * 加入异步操作
             */
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer, "saveOrUpdate",
                    MSG_TYPE.HANDLE1.code, new String[]{
                            "QUERYCOUNT"
                    });
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-获取人员详细信息
     *
     * @param
     * @return
     */
    @RequestMapping("a01eTable")
    public String a01eTable(@ModelAttribute A01e a01e,String a0184,Model model) {
        if(StringUtils.isBlank(a0184)) {
            model.addAttribute("a01e", a01e);
        } else {
            a01e.setA0184(a0184);
            A01e entity = a01eService.get(a01e);
            if(entity == null) {
                entity = a01e;
            }
            entity.setAppointremovereason(StringUtils.isNotBlank(entity.getAppointremovereason()) ? entity.getAppointremovereason().replace("<br>", "").replace("&lt;br&gt;", "") : "");
            model.addAttribute("a01e", entity);
        }
        return "business/cardrePerson/include/person/a01eForm";
    }

    /**
     * 基础信息-保存人员详细信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a01e/save")
    public String saveA01e(A01e a01e,String a0184,Model model) {
        try {
            a01eService.saveAndsaveA99(a01e);

            model.addAttribute("message","保存成功");

        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("message","保存失败:"+e.getCause().getMessage());
        }
        return "business/cardrePerson/include/person/a01eForm";
    }

    /**
     * 基础信息-获取入党时间和转正时间
     *
     * @param
     * @return
     */
    @SupportApi
    @RequestMapping("a39Table")
    public RestResponse a39Table(A39 a39,String a0184,String approval,Model model) {
        RestResponse restResponse = new RestResponse();
        Map map = new HashMap<>();
        try {
            if(StringUtils.isBlank(a0184)) {
                map.put("a39", a39);
            } else {
                a39.setA0184(a0184);
                A39 entity = a39Service.get(a39);
                if(entity == null) {
                    entity = a39;
                }
                map.put("a39",entity);
            }

            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }

            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-保存入党时间和转正时间
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a39/save")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "党派信息", flag = "A39_insert_update")
    public RestResponse saveA39(A39 a39,String a0184,Model model) {
        RestResponse restResponse = new RestResponse();
        try {

            String a0140 = a39Service.saveAndA01(a39);

            //查询记录数
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a39.getA0184(),MSG_TYPE.HANDLE1.code,new String[]{
                    "QUERYCOUNT"
            });

            return restResponse.success(a0140);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-获取军官信息
     *
     * @param
     * @return
     */
    @RequestMapping("a57Table")
    public String a57Table(@ModelAttribute A57 a57,String a0184,Model model) {
        if(StringUtils.isBlank(a0184)) {
            model.addAttribute("a57", a57);
        } else {
            a57.setA0184(a0184);
            A57 entity = a57Service.get(a57);
            if(entity == null) {
                entity = a57;
            }
            model.addAttribute("a57",entity);
        }
        return "business/cardrePerson/include/person/a57Form";
    }

    /**
     * 基础信息-保存军官信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a57/save")
    public String saveA57(A57 a57,String a0184,Model model) {
        try {
            a57Service.save(a57);
            model.addAttribute("message","保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("message","保存失败:"+e.getCause().getMessage());
        }
        return "business/cardrePerson/include/person/a57Form";
    }

    /**
     * 基础信息-获取专业技术职务信息
     *
     * @param
     * @return
     */
    @RequestMapping("a99Table")
    public String a99Table(@ModelAttribute A99 a99,String a0184,Model model) {
        if(StringUtils.isBlank(a0184)) {
            model.addAttribute("a99", a99);
        } else {
            a99.setA0184(a0184);
            A99 entity = a99Service.get(a99);
            if(entity == null) {
                entity = a99;
            }
            model.addAttribute("a99",entity);
        }
        return "business/cardrePerson/include/person/a99Form";
    }

    /**
     * 基础信息-保存专业技术职务信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a99/save")
    public String saveA99(A99 a99,String a0184,Model model) {
        try {
            a99Service.save(a99);
            model.addAttribute("message","保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("message","保存失败:"+e.getCause().getMessage());
        }
        return "business/cardrePerson/include/person/a99Form";
    }

    /**
     * 干部查询分页列表
     *
     * @param entity
     * @return
     */
    @RequestMapping("list")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "select", content = "干部查询")
    public ReturnPageMsg list(PageData pageData, CardrePerson entity, String b0101Name, String a0195, String a0163, HttpServletRequest request) {
        try {
            A01 a01 = new A01();
            a01.setA0195(a0195);
            a01.setA0163(a0163);
            entity.setA01(a01);

            String roleId = UserUtils.getCurrentUserRole();

            entity.setRoleId(roleId);

            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            List<CardrePerson> list = new ArrayList<>();
            if ("true".equals(entity.getHasChilds())) {
                list = cardrePersonService.findListInclude(entity);
            } else {
                list = cardrePersonService.findListNoInclude(entity);
            }
            for (CardrePerson cardrePerson : list) {
                int punishNum = cardrePersonService.getPunishNum(cardrePerson.getA0184());
                cardrePerson.setIsPunish(punishNum);

                A01 a01tmp = cardrePerson.getA01();
                String img = StringUtils.ifNull(a01tmp.getImg());
                if(StringUtils.isEmpty(img)){
                    a01tmp.setImg("");
                }else {
                    String downFileUrl = fileUtil.getDownFileUrl(request, img);
                    a01tmp.setImg(downFileUrl);
                }

                cardrePerson.setA01(a01tmp);

                //真实年龄
                String cal = Optional.ofNullable(cardrePerson.getA01e()).map(item -> item.getCalcagedate()).orElse("");

                int ageByBirth = 0;

                if (StringUtils.isNotBlank(cal)) {
                    // 取人员数据中重新计算的年龄
                    ageByBirth = DateFormateUtils.getAgeByBirth(cal, a01tmp.getA0107());
                } else {
                    ageByBirth = DateFormateUtils.getAgeByBirth(a01tmp.getA0107());
                }
                cardrePerson.setRealAge(ageByBirth);

            }

            StringBuilder sb = new StringBuilder("【干部查询】查询 " + b0101Name + " 单位下 " + DictUtils.getDictChname(a0163, "ZB126", ""));

            //按校验类型补充日志描述
            String validCode =  entity.getValidCode()==null?"":entity.getValidCode();

            switch (validCode) {
                case "idcard":
                    sb.append(" 身份证号为空的数据");
                    break;
                case "address":
                    sb.append(" 家庭地址为空的数据");
                    break;
                case "phone":
                    sb.append(" 手机号码为空的数据");
                    break;
                case "attment":
                    sb.append(" 电子材料为空的数据");
                    break;
                case "resume":
                    sb.append(" 简历不连续的数据");
                    break;
                case "picture":
                    sb.append(" 照片为空的数据");
                    break;
                default:
                    sb.append(" 的数据");
                    break;
            }


            AuthUtil.setLogDesc(sb.toString());

            PageInfo<CardrePerson> pageInfo = new PageInfo<>(list);
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
        }
        return ReturnPageMsg.consFail("查询失败，请重试");
    }

}
