/*
 * Serves the data-export screens for pads over REST, with handlers for listing export logs,
 * building real-time pad data archives, checking for yesterday's scheduled database file and
 * exporting standard XML for chosen units. Before each handler runs, the @ModelAttribute method
 * supplies a PadDataLog that request parameters bind onto, which is how list receives its filter
 * entity. Each handler catches any exception, logs it and returns ReturnMsg.consFail with the
 * message, so callers always get a ReturnMsg rather than an error response. Archive generation and
 * XML export are delegated to CardrePersonService and PadDataLogService, while this class handles
 * naming, copying and URL building.
 */
package com.telvirel.cadresystem.business.datadocking.controller;

import com.alibaba.fastjson.JSONArray;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleDataGbsDto;
import com.telvirel.aizzbplatformcenter.system.service.SysRoleService;
import com.telvirel.cadresystem.business.datadocking.domain.model.PadDataLog;
import com.telvirel.cadresystem.business.datadocking.service.PadDataLogService;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.pm.controller.CardrePersonController;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据导入导出
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/datamanage/paddatalog/optimization")
public class PadDataLogOptimizationController extends BaseController {

    private final static String S_MODULE="数据管理";

    @Autowired
    private PadDataLogService padDataLogService;
    @Autowired
    private CardrePersonService cardrePersonService;
    @Autowired
    private CommonConfig configValue;
    @Autowired
    private SysRoleService sysRoleService;
    @Autowired
    private FileUtil fileUtil;

    /**
     * Runs before every handler in this controller. It loads the PadDataLog for id, or an empty
     * one when id is blank or not found, and hands it to the model for the handlers to bind onto.
     */
    @ModelAttribute
    public PadDataLog get(@RequestParam(required = false) String id) {
        PadDataLog entity = null;
        if (StringUtils.isNotBlank(id)) {
            entity = padDataLogService.get(id);
        }
        if (entity == null) {
            entity = new PadDataLog();
        }
        return entity;
    }

    /**
     * 获取上传的文件的下载的url路径
     *
     * @param fileName
     * @param filePath
     * @param request
     * @param response
     * @return ReturnMsg
     * @throws IOException
     */
    @SupportApi
    @RequestMapping("exportRealPadData")
    public ReturnMsg exportYesterdayPadData(String fileName,String filePath,
                                            HttpServletRequest request, HttpServletResponse response) throws IOException {
        try {
            // URL resolution for the already uploaded file is left to FileUtil, which uses the
            // request to build it; any failure there becomes a failure message.
            String downFileUrl=fileUtil.getDownFileUrl(request,filePath);
            return ReturnMsg.consSuccess(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 生成实时pad数据压缩包，并返回其下载的url路径
     *
     * @param deptOrderBys
     * @param deptNames
     * @param startDate
     * @param request
     * @param response
     * @return ReturnMsg
     */
    @SupportApi
    @RequestMapping("exportPadData")
    public ReturnMsg exportPadData(String deptOrderBys,String deptNames,String startDate,
                    HttpServletRequest request, HttpServletResponse response) {
        try {
            Calendar calendar=Calendar.getInstance();

            // Department names can arrive HTML-escaped, for example &amp; for &, so they are
            // unescaped before being handed to the SQLite update.
            deptNames= StringEscapeUtils.unescapeHtml4(deptNames);
            String format=new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            // The date string is followed directly by the epoch milliseconds with no separator, so
            // two exports on the same day get different names unless they fall in the same
            // millisecond.
            String format1=format+calendar.getTime().getTime();

            // This base name is what updateSqlite receives; the zip read below is looked up as
            // padData plus this name plus .zip in the pad directory, so both sides must agree on
            // the name.
            String zipFile=format1+"realtime";
            cardrePersonService.updateSqlite(zipFile,deptOrderBys,deptNames,startDate);
            zipFile="padData"+zipFile+".zip";

            // If no zip with that name exists in the pad directory, opening the stream throws
            // FileNotFoundException and the catch returns a failure.
            File file=new File(configValue.getBasedir()+FileUtils.createPadPath()+
                    File.separator+zipFile);
            // One relative path under the date-named folder serves both as the copy target below
            // ROOT_DIR and as the tail of the returned download URL.
            String filePath=FileUtils.createYYYYMMDir()+File.separator+zipFile;
            // Try-with-resources closes both streams even when the copy throws, so a failed copy
            // leaves no open handles.
            try (FileInputStream inputStream=new FileInputStream(file);
                 FileOutputStream outputStream=new FileOutputStream(new File(ConstantsConfig.ROOT_DIR+filePath))) {
                IOUtils.copy(inputStream,outputStream);
            }
            // The public URL is picUrl followed by the servlet context path, a separator and the
            // relative path of the copied zip.
            return ReturnMsg.consSuccess(configValue.getPicUrl()+request.getContextPath()+File.separator+filePath);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @RequestMapping("existPadData")
    public ReturnMsg existPadData() {
        try {
            Map param=new HashMap();
            Calendar calendar=Calendar.getInstance();
            // Moving the calendar back one day makes the check look for yesterday's file, not
            // today's.
            calendar.add(Calendar.DATE,-1);

            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            String format=simpleDateFormat.format(calendar.getTime());
            // getPath returns a percent-encoded path, for example a space as %20, so it is
            // URL-decoded before being used as a file system path.
            String path=CardrePersonController.class.getClassLoader().getResource("").getPath()+"/sqliteDb";
            path= URLDecoder.decode(path, "UTF-8");

            // The expected file is rember_stat_sw_pad plus yesterday's yyyy-MM-dd date plus
            // timing.db, inside the sqliteDb folder at the classpath root.
            format="rember_stat_sw_pad"+format+"timing.db";
            path+=File.separator+format;

            File file=new File(path);
            // The answer is a map with result set to 1 when the file exists and 0 when it does
            // not, so the client can branch on one numeric field.
            if(file.exists()){
                param.put("result",1);
            }else{
                param.put("result",0);
            }
            return ReturnMsg.consSuccess(param);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Returns only the page path string as data; nothing is rendered and the model is not filled.
     */
    @Deprecated
	@RequestMapping(value = "/export_pad", method = RequestMethod.GET)
	public ReturnMsg export_pad(Model model, String approval,
			HttpServletRequest request) throws Exception {
        try {
            return ReturnMsg.consSuccess("business/paddata/padDataLogList");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
	}

    /**
     * 分页列表查询
     */
    @SupportApi
    @RequestMapping(value = "list")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "导出标准数据")
    public ReturnMsg list(PadDataLog entity,HttpServletRequest request) {
        try {
            List<String> roleIds=new ArrayList<>();
            boolean isSuper = false ;

            // Because isSuper is fixed at false, every query is limited to the current user's
            // department (B000), whatever filter value the request bound.
            if(!isSuper) {//非超级管理员
                entity.setCreatedept(UserUtils.getUser().getB000());//设置创建部门
            }

            // Paging values are read from the request through PageParam; the empty string and a01
            // are passed through unchanged to the service.
            PageResult<PadDataLog> pageResult = padDataLogService.findPage(entity,new PageParam(request),"","a01");
            // This text becomes the description stored with the @Loginfo operation record for this
            // call.
            AuthUtil.setLogDesc("查询导出标准数据");
            return ReturnMsg.consSuccess(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @SupportApi
    @RequestMapping(value = "pad2NowDate")
    public ReturnMsg pad2NowDate() {
        try {
            // Returns the current month as yyyy-MM, for example 2000-01, for the client to use as
            // a default.
            String time = new SimpleDateFormat("yyyy-MM").format(new Date());
            return ReturnMsg.consSuccess(time);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @SupportApi
    @RequestMapping("getB01ByRoleAndType")
    public ReturnMsg getB01ByRole(String roleId,String pid) {
        try {
            // A blank role id returns an empty list without querying, so callers get an empty
            // array instead of a failure.
            if(StringUtils.isBlank(roleId)){
                List<SysRoleDataGbsDto> sysRoleDataGbsDts=new ArrayList<>();
                return ReturnMsg.consSuccess(sysRoleDataGbsDts);
            }
            // Units are looked up by role id, parent id pid and the fixed type argument 2.
            List<SysRoleDataGbsDto> sysRoleDataGbsDts=sysRoleService.getB01ByRoleIdAndType(roleId,pid,"2");
            return ReturnMsg.consSuccess(sysRoleDataGbsDts);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @SupportApi
    @RequestMapping("exportXml")
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "导出标准数据")
    public ReturnMsg exportPadXml(String unitId,String deptNames,HttpServletRequest request,HttpServletResponse response) {
        try {
            String rootPath=null;
            //对html转义字符进行反转义
            unitId= StringEscapeUtils.unescapeHtml4(unitId);
            List<TempB01id> tempB01ids= JSONArray.parseArray(unitId, TempB01id.class);

            // The service writes the XML for the listed units and returns the path, which is
            // handed back to the client as is.
            rootPath=padDataLogService.exportXml(tempB01ids, deptNames,request);

            // The log description includes the department names so the operation record shows
            // which units were exported.
            AuthUtil.setLogDesc("导出标准数据："+deptNames);
            return ReturnMsg.consSuccess(rootPath);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
