/*
 * Exposes REST endpoints that build, locate and list exported data packages for the pad.
 * exportPadData has the person service build a dated zip, copies it into a dated directory under
 * ROOT_DIR and returns a download URL. existPadData checks the classpath sqliteDb folder for
 * yesterday's database file. list pages PadDataLog records restricted to the caller's unit, and
 * exportXml hands parsed unit ids to the log service. Spring runs the @ModelAttribute method
 * before each handler, so list receives that entity with request parameters bound onto it. Each
 * handler that catches exceptions turns them into a failed RestResponse instead of letting them
 * propagate.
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
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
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

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/datamanage/paddatalog")
public class PadDataLogController extends BaseController {

    private final static String S_MODULE = "数据管理";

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
     * Runs before every handler here; a blank or unknown id yields a fresh PadDataLog, so handlers
     * taking the entity never get null.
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

    @SupportApi
    @RequestMapping("exportRealPadData")
    public RestResponse exportYesterdayPadData(String fileName, String filePath,HttpServletRequest request, HttpServletResponse response) throws IOException {
        RestResponse restResponse = new RestResponse();
        // Only turns the given relative path into a download URL through fileUtil; the file itself
        // is not opened or checked.
        String downFileUrl = fileUtil.getDownFileUrl(request, filePath);
        restResponse.success(downFileUrl);
        return restResponse;
    }


    /***************************** 导出标准数据 ************************************/


    /**
     * 导出标准数据
     */
    @SupportApi
    @RequestMapping("exportPadData")
    public RestResponse exportPadData(String deptOrderBys, String deptNames, String startDate, HttpServletRequest request, HttpServletResponse response) {
        RestResponse restResponse = new RestResponse();
        try {
            Calendar calendar = Calendar.getInstance();
            deptNames = StringEscapeUtils.unescapeHtml4(deptNames);
            // The stem is the current day in yyyy-MM-dd followed directly by the epoch-millisecond
            // count, so calls made in different milliseconds produce different names.
            String format1 = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + calendar.getTime().getTime();
            String zipFile = format1 + "realtime";
            // The lines below expect this call to leave "padData" + stem + "realtime" + ".zip" in
            // the pad path under basedir.
            cardrePersonService.updateSqlite(zipFile, deptOrderBys, deptNames, startDate);
            zipFile = "padData" + zipFile + ".zip";
            // The source is read from basedir plus the pad path, while the copy goes under
            // ROOT_DIR plus a per-day relative directory.
            File file = new File(configValue.getBasedir() + FileUtils.createPadPath() + File.separator + zipFile);
            // This relative path is used twice: as the copy target under ROOT_DIR and as the tail
            // of the URL returned to the client.
            String filePath = FileUtils.createYYYYMMDir() + File.separator + zipFile;//相对路径
            // Try-with-resources closes both streams even when the copy fails; a missing source
            // zip throws here and ends in the catch below.
            try (FileInputStream in = new FileInputStream(file);
                 FileOutputStream out = new FileOutputStream(new File(ConstantsConfig.ROOT_DIR + filePath))) {
                IOUtils.copy(in, out);
            }
            //获取实时数据zip包，用于下载到pad
            restResponse.success(configValue.getPicUrl() + request.getContextPath() + File.separator + filePath);
        } catch (Exception e) {
            // Any error while building, locating or copying the zip gives a failure with no
            // message, and the details go only to the log.
            restResponse.failure();
            logger.error(e.getMessage(), e);
            e.printStackTrace();
        }
        return restResponse;
    }

    /**
     * 验证是否存在标准数据包
     */
    @RequestMapping("existPadData")
    public RestResponse existPadData() {
        RestResponse restResponse = new RestResponse();
        try {
            Map param = new HashMap();
            Calendar calendar = Calendar.getInstance();
            // The check targets the previous calendar day, not today.
            calendar.add(Calendar.DATE, -1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(calendar.getTime());
            //pad标准数据
            String path = CardrePersonController.class.getClassLoader().getResource("").getPath() + "/sqliteDb";
            // getPath returns a URL-encoded form, so a directory containing a space (%20) would
            // not be found without this decode.
            path = URLDecoder.decode(path, "UTF-8");
            // The file name is "rember_stat_sw_pad" + yesterday in yyyy-MM-dd + "timing.db".
            format = "rember_stat_sw_pad" + format + "timing.db";
            path = path + File.separator + format;
            File file = new File(path);
            // result is 1 when the file exists and 0 otherwise; an exception yields a failure
            // instead.
            if (file.exists()) {
                param.put("result", 1);
            } else {
                param.put("result", 0);
            }
            restResponse.success(param);
        } catch (Exception e) {
            restResponse.failure();
            e.printStackTrace();
        }
        return restResponse;
    }


    /**
     * 跳转到导出标准数据页面
     */
    @RequestMapping(value = "/export_pad", method = RequestMethod.GET)
    public String export_pad(Model model, String approval, HttpServletRequest request) throws Exception {
        return "business/paddata/padDataLogList";
    }


    @SupportApi
    @RequestMapping("list")
    @Loginfo(module = S_MODULE, personType = "user", biz = "gbs", logType = "opt", optType = "select", content = "导出标准数据")
    public RestResponse list(PadDataLog entity, HttpServletRequest request) {
        RestResponse response = new RestResponse();
        List<List<String>> rightsList = new ArrayList<List<String>>();
        boolean isSuper = false;
        // isSuper is set to false just above, so every call narrows the query to records whose
        // createdept equals the current user's B000.
        if (!isSuper) {
            //非超级管理员只查询本单位创建的记录
            entity.setCreatedept(UserUtils.getUser().getB000());
        }
        // PageParam takes its paging settings from the request; the empty string and "a01" are
        // passed to findPage unchanged.
        PageResult<PadDataLog> pageResult = padDataLogService.findPage(entity, new PageParam(request), "", "a01");
        // Sets the description text for this request's operation log.
        AuthUtil.setLogDesc("查询导出标准数据");
        return response.success(pageResult);
    }

    /**
     * 获取当前月
     */
    @SupportApi
    @RequestMapping("pad2NowDate")
    public RestResponse pad2NowDate() {
        RestResponse response = new RestResponse();
        // Returns only year and month, for example "yyyy-MM" gives a seven-character value such as
        // 2023-07.
        return response.success(new SimpleDateFormat("yyyy-MM").format(new Date()));
    }

    @SupportApi
    @RequestMapping("getB01ByRoleAndType")
    public RestResponse getB01ByRole(String roleId, String pid) {
        RestResponse restResponse = new RestResponse();
        // A blank roleId short-circuits to a successful empty list without calling the role
        // service.
        if (StringUtils.isBlank(roleId)) {
            List<SysRoleDataGbsDto> sysRoleDataGbsDts = new ArrayList<>();
            restResponse.success(sysRoleDataGbsDts);
            return restResponse;
        }
        try {
            List<SysRoleDataGbsDto> sysRoleDataGbsDts = sysRoleService.getB01ByRoleIdAndType(roleId, pid, "2");//2 	党组织
            restResponse.success(sysRoleDataGbsDts);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // Unlike exportPadData, this failure carries the exception message back to the client.
            restResponse.failure(e.getMessage());
        }
        return restResponse;
    }

    /**
     * 导出xml
     */
    @SupportApi
    @RequestMapping("exportXml")
    @Loginfo(module = S_MODULE, personType = "user", biz = "gbs", logType = "opt", optType = "select", content = "导出标准数据")
    public RestResponse exportPadXml(String unitId, String deptNames, HttpServletRequest request, HttpServletResponse response) {
        RestResponse restResponse = new RestResponse();
        String rootPath = null;
        try {
            // unitId arrives as HTML-escaped JSON; after unescaping, it must parse as an array of
            // TempB01id objects, or parseArray throws and the catch returns a failure with the
            // message.
            unitId = StringEscapeUtils.unescapeHtml4(unitId);
            List<TempB01id> tempB01ids = JSONArray.parseArray(unitId, TempB01id.class);
            // The path returned by the service is passed back unchanged as the success payload.
            rootPath = padDataLogService.exportXml(tempB01ids, deptNames, request);
            // The log description includes the raw deptNames; unlike in exportPadData, it is not
            // HTML-unescaped here.
            AuthUtil.setLogDesc("导出标准数据：" + deptNames);
            restResponse.success(rootPath);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            restResponse.failure(e.getMessage());
        }
        return restResponse;

    }

}
