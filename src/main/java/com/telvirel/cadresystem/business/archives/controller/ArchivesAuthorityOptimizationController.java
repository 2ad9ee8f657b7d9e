/*
 * REST endpoints that let a logged-in user apply for access to a person's archives, let
 * administrators approve applications, and report access state back to the client. The status and
 * daysRemaining endpoints both look up the caller's own application through queryByPersonId after
 * stamping the caller's user id as applicant. They then derive an access state from its stored
 * status, approval time and duration in days. save writes a new pending application, setStatus
 * batch-updates applications for administrators only, and applyList pages applications, scoped to
 * the caller unless they are an administrator. Every request handler catches any exception and
 * returns its message as a failure result.
 */
package com.telvirel.cadresystem.business.archives.controller;

import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesStatus;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesApply;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesCategory;
import com.telvirel.cadresystem.business.archives.service.ArchivesAuthorityService;
import com.telvirel.cadresystem.business.archives.service.PreviewArchivesService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysRoleOfficeDao;
import com.telvirel.cadresystem.framework.system.service.SysConfigService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 档案权限相关接口
 */
@RestController
@RequestMapping("/${cadre.config.common.adminPath}/service/archivesAuthority/optimization")
public class ArchivesAuthorityOptimizationController extends BaseController {

    @Autowired
    ArchivesAuthorityService service;

    @Autowired
    SysConfigService sysConfigService;

    @Autowired
    private CommonConfig configValue;

    @Autowired
    private PreviewArchivesService previewArchivesService;
    /**
     * Supplies the role's department ordering that applyList passes into the paged query.
     */
    @Autowired
    private SysRoleOfficeDao sysRoleOfficeDao;
    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;
    /**
     * Turns the stored image path of each listed application into a download URL.
     */
    @Autowired
    private FileUtil fileUtil;
    /**
     * 根据人员id获取档案权限状态
     * @param archivesApply
     * @return
     */
    @RequestMapping(value="/status", method= RequestMethod.POST)
    public ReturnMsg status(ArchivesApply archivesApply, RestResponse restResponse) {
        try {
            logger.info("ArchivesAuthorityController---status(根据人员id获取档案权限状态)start--->:param:personId:"+archivesApply.getPersonId());

            JSONObject result = new JSONObject();
            Long status = null;
            // Either identifier is enough to pass this check, but the archive status lookup below
            // uses only idCard and the application lookup uses only personId.
            if(StringUtils.isBlank(archivesApply.getPersonId()) && StringUtils.isBlank(archivesApply.getIdCard())){
                logger.info("ArchivesAuthorityController---status(根据人员id获取档案权限状态)end--->:" + "参数缺省");
                return ReturnMsg.consFail("缺少人员ID（personId）参数");
            }
            ApiArchivesStatus apiArchivesStatus = new ApiArchivesStatus();
            apiArchivesStatus.setIdCard(archivesApply.getIdCard());
            ApiArchivesStatus aas = previewArchivesService.getArchivesStatusByIdCard(apiArchivesStatus);
            if (aas != null){
                // A non-numeric status string makes parseInt throw, which ends in the catch block
                // as a failure response; -1 in the else branch marks that no archive status record
                // exists.
                result.put("archivesStatus",Integer.parseInt(aas.getStatus()));
            }else {
                result.put("archivesStatus",-1);
            }
            LoginUser user = UserUtils.getUser();
            String unitId = user.getId();
            // Setting the applicant to the current user's id narrows queryByPersonId to the
            // caller's own application, so one user never sees another's approval.
            archivesApply.setApplicantUid(unitId);
            ArchivesApply apply = service.queryByPersonId(archivesApply);
            if(apply != null){
                status = apply.getStatus();
                result.put("applyIsPrint", apply.getIsPrint());
                // Only an approved application (status 1) with an approval time can expire;
                // pending or rejected ones keep their stored status.
                if(apply.getApproveTime() != null && 1L == status){
                    Date date = apply.getApproveTime();
                    Date today = new Date();
                    long time = date.getTime();
                    long thisTime = System.currentTimeMillis();
                    // Elapsed whole days, truncated by integer division: approved 36 hours ago
                    // gives day = 1.
                    int day =(int)((thisTime-time)/1000/60/60/24);
                    // Expiry is reached on the day count itself: durationDay 7 and an approval 7
                    // days 3 hours ago gives day 7, so status becomes 4.
                    if(apply.getDurationDay() <= day){
                        status = 4l;
                    }
                }
            }else{
                // 3 signals that the caller has no application for this person.
                status = 3l;
            }
            if(apply != null && StringUtils.isNoneBlank(apply.getArchivesCategory())){
                HashMap<String,String> category = new HashMap<>();
                // After the expiry check, an expired application has status 4 here, so only a
                // still-valid approval shows its granted categories; every other state gets all
                // flags false.
                if(status == 1){
                   category = setArchivesCategory(apply.getArchivesCategory().split(","));
                }else{
                    category = setArchivesCategory2(apply.getArchivesCategory().split(","));
                }

                result.put("category",category);
            }
            logger.info("ArchivesAuthorityController---status(根据身份证号码获取档案权限状态)end--->:result:" + apply);
            result.put("applyStatus", status);
            return ReturnMsg.consSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Builds a map from each category's content text to "true" or "false", depending on whether
     * its id appears in the application's comma-split list. For example, ids ["2","5"] mark the
     * categories with id 2 and 5 true. Matching is exact string equality, so an entry with a
     * surrounding space matches nothing. Categories sharing the same content collapse into one
     * key, and the later one wins.
     */
    private HashMap<String,String> setArchivesCategory(String[] acs){
        List<ArchivesCategory> categories = service.tenCategories();
        HashMap<String,String> map = new HashMap<>();
        for (ArchivesCategory archivesCategory : categories) {
            map.put(archivesCategory.getContent(),"false");
            for (String ac:acs){
                if(ac.equals(archivesCategory.getId())){
                    map.put(archivesCategory.getContent(),"true");
                    break;
                }
            }
        }
        return map;
    }
    /**
     * Returns the same keys as setArchivesCategory with every value "false", ignoring the granted
     * ids, so the client always receives the full category set whatever the state.
     */
    private HashMap<String,String> setArchivesCategory2(String[] acs){
        List<ArchivesCategory> categories = service.tenCategories();
        HashMap<String,String> map = new HashMap<>();
        for (ArchivesCategory archivesCategory : categories) {
            map.put(archivesCategory.getContent(),"false");
        }
        return map;
    }
    /**
     * 根据人员id获取档案权限剩余天数
     * @param archivesApply
     * @return
     */
    @RequestMapping(value="/daysRemaining", method= RequestMethod.POST)
    public ReturnMsg daysRemaining(ArchivesApply archivesApply, RestResponse restResponse) {
        try {
            logger.info("ArchivesAuthorityController---daysRemaining(根据人员id获取档案权限剩余天数)start--->:param:personId:"+archivesApply.getPersonId());

            Long day = null;
            if(StringUtils.isBlank(archivesApply.getPersonId())){
                logger.info("ArchivesAuthorityController---daysRemaining(根据人员id获取档案权限剩余天数)end--->:" + "参数缺省");
                return ReturnMsg.consFail("缺少人员ID（personId）参数");
            }
            LoginUser user = UserUtils.getUser();
            String unitId = user.getId();
            archivesApply.setApplicantUid(unitId);
            ArchivesApply apply = service.queryByPersonId(archivesApply);
            // Remaining days are computed only for an approved application with an approval time;
            // every other case, including no application, reports 0.
            if(apply != null && apply.getStatus() == 1l && apply.getApproveTime()!=null){
                Date date = apply.getApproveTime();
                long time = date.getTime();
                long thisTime = System.currentTimeMillis();
                day =(thisTime-time)/1000/60/60/24;
                // The result is not clamped, so an expired approval goes negative: durationDay 7
                // and 9 elapsed days give -2.
                day = apply.getDurationDay() - day;
            }else{
                day = 0L;
            }
            return ReturnMsg.consSuccess(day);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 获取十大分类列表
     * @return
     */
    @RequestMapping(value="/tenCategories", method= RequestMethod.POST)
    public ReturnMsg tenCategories(RestResponse restResponse) {
        try {
            logger.info("ArchivesAuthorityController---tenCategories(获取十大分类列表)start--->:param:无");
            // This is the same list the category-map helpers iterate, so its content values become
            // the keys of the status response's category map.
            List<ArchivesCategory> apply = service.tenCategories();
            logger.info("ArchivesAuthorityController---tenCategories(获取十大分类列表)end--->:result:" + apply);

            return ReturnMsg.consSuccess(apply);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
    /**
     * 申请查看档案接口信息保存
     * @param archivesApply
     * @param result
     * @param restResponse
     * @return
     */
    @RequestMapping(value="/save" , method= RequestMethod.POST)
    public ReturnMsg save(@Validated ArchivesApply archivesApply , BindingResult result ,RestResponse restResponse){

        try {
            logger.info( "ArchivesAuthorityController---save(申请查看档案接口信息保存)start--->:param:archivesApply:"+archivesApply);
            // Bean-validation errors are returned as text before any data is written.
            if(result.hasErrors()){
                logger.info( "ArchivesAuthorityController---save(申请查看档案接口信息保存)end--->:"+ result.getAllErrors());
                return ReturnMsg.consFail(result.getAllErrors().toString());
            }
            LoginUser user = UserUtils.getUser();
            String unitId = user.getId();
            archivesApply.setApplicantUid(unitId);
            // Applicant identity, pending status 0 and apply time come from the server and
            // overwrite whatever the request carried.
            archivesApply.setApplicant(user.getShowname());
            archivesApply.setStatus(0l);
            archivesApply.setApplyTime(new Date());
            // delete runs with the fully populated object before save, so whatever the service's
            // delete matches for this applicant is removed before the new pending row is written.
            service.delete(archivesApply);
            service.save(archivesApply);
            logger.info( "ArchivesAuthorityController---save(申请查看档案接口信息保存)end--->:"+ "保存成功");
            return ReturnMsg.consSuccess("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 审核
     * @param id
     * @param status
     * @param restResponse
     * @return
     */
    @RequestMapping(value="/setStatus" , method= RequestMethod.POST)
    public ReturnMsg setStatus(String id, Long status, RestResponse restResponse){

        try {
            logger.info( "ArchivesAuthorityController---setStatus(审核)start--->:param:id:"+id+",status:"+status);
            // Parameters are checked before the admin check, so a non-admin with missing
            // parameters gets "参数缺省" rather than the permission message.
            if(StringUtils.isBlank(id) || status == null){
                logger.info( "ArchivesAuthorityController---setStatus(审核)end--->:"+ "参数缺省");
                return ReturnMsg.consFail("参数缺省");
            }
            if(!isAdmin()){
                return ReturnMsg.consFail( "操作失败，非管理员禁止此操作");
            }
            List<ArchivesApply> list = new ArrayList<>();
            // id may hold several comma-separated ids; each becomes its own update carrying the
            // same status and the same approval moment, so "a,b" approves both.
            String[] split = id.split(",");
            for (String itemId:split){
                ArchivesApply apply = new ArchivesApply();
                apply.setId(itemId);
                apply.setStatus(status);
                apply.setApproveTime(new Date());
                list.add(apply);
            }
            // The service's Integer result is returned unchanged as the success payload.
            Integer updateStatus = service.updateStatus(list);
            logger.info( "ArchivesAuthorityController---setStatus(审核)end--->:"+ "保存成功");
            return ReturnMsg.consSuccess(updateStatus);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
    /**
     * 申请列表查询
     * @param archivesApply
     * @param restResponse
     * @return
     */
    @RequestMapping(value="/applyList" , method= RequestMethod.POST)
    public ReturnMsg applyList(ArchivesApply archivesApply , RestResponse restResponse, HttpServletRequest request){

        try {
            logger.info( "ArchivesAuthorityController---applyList(申请列表查询)start--->:param:archivesApply:"+archivesApply.toString());
            LoginUser user = UserUtils.getUser();
            String unitId = user.getId();
            // Non-admins are limited to their own applications by applicant id; admins leave the
            // filter as sent and so can list everyone's.
            if(!isAdmin()){
                archivesApply.setApplicantUid(unitId);
            }

            String roleId = UserUtils.getCurrentUserRole();
            // The map from the role lookup is read directly; its orderBy value and the role id
            // both go into the query filter.
            Map currentRoleMaxDeptOrderBy = sysRoleOfficeDao.getCurrentRoleMaxDeptOrderBy(roleId);
            String orderBy = (String)currentRoleMaxDeptOrderBy.get("orderBy");
            archivesApply.setOrderBy(orderBy);
            archivesApply.setRoleId(roleId);
            PageResult<ArchivesApply> pageResult = service.findPage(archivesApply, new PageParam(request));
            List<ArchivesApply> rows = pageResult.getRows();
            for (ArchivesApply ap:rows){
                // A null image becomes empty, then every "|" is removed, so "|path|" becomes
                // "path"; an empty result is sent as "" instead of a URL.
                String img = StringUtils.ifNull(ap.getImg()).replace("|", "");
                if(StringUtils.isEmpty(img))
                {
                    ap.setImg("");
                }else{
                    String downFileUrl = fileUtil.getDownFileUrl(request, img);
                    ap.setImg(downFileUrl);
                }
            }

            logger.info( "ArchivesAuthorityController---applyList(申请列表查询)end--->:"+ "保存成功");
            return ReturnMsg.consSuccess(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Admin status is the current user's isAdmin string equal to "1"; any other value, including
     * null, counts as non-admin.
     */
    private boolean isAdmin(){
        return "1".equals(UserUtils.getUser().getIsAdmin());
    }
    /**
     * 判断是否为管理员
     * @return
     */
    @RequestMapping(value="/userAuthority" , method= RequestMethod.POST)
    public ReturnMsg userAuthority(RestResponse restResponse){
        try {
            // The flag is sent as the string "1" or "0" inside a success result, not as a boolean.
            if(isAdmin()){
                return ReturnMsg.consSuccess("1");
            }else{
                return ReturnMsg.consSuccess("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
