/*
 * Exposes HTTP endpoints that export cadre rosters as Excel files or a zip archive, and one
 * endpoint that searches a roster page. The Excel exports parse an HTML-escaped JSON unit list and
 * build a parameter map. They fetch report rows through a RosterRule bean or a service, group the
 * rows into per-unit blocks and write a workbook. They return either a download URL or the file
 * itself. Exports that return a URL also record a log description through AuthUtil, built from the
 * filter values. The paginated export converts each row with getHeadByExcelType and
 * getExcelTypePut, which must agree on column order.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportLeaderExcelVo;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain.Cadre;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.pm.service.ExportService;
import com.telvirel.cadresystem.business.pm.service.RosterService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.HdRosterExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.LeaderRosterExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.RosterExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.RosterRule;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.SwA5RosterExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.SwGzwRosterExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.SwJnRosterExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.SwRosterExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.SwRosterWithPicExport;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelVo;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.RosterSearchParam;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import freemarker.template.Configuration;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * 干部名册
 * 
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cadreRosterExport/optimization")
public class RosterOptimizationController extends BaseController {
    /**
     * 干部名册模块
     */
    private static final String S_MODULE = "干部名册";
    
    /**
     * Writes the grouped roster into the workbook in carReportExcle, the only method here that
     * uses it.
     */
    @Autowired
    private RosterExcelUtils rosterExcelUtils;

    @Autowired
    private RosterService rosterService;
    @Autowired
    private CardrePersonService cardrePersonService;

    @Autowired
    private FreeMarkerConfig freeMarkerConfig;

    /**
     * Supplies the system id added to query parameters, the base directory that exportCardre uses
     * for its working files, and the URL prefix returned by the paginated export.
     */
    @Autowired
    private CommonConfig configValue;
    @Autowired
    private A01Dao a01Dao;
    @Autowired
    private ExportService exportService;
    /**
     * Resolves the relative path and the storage path into which carReportExcle writes its
     * workbook before a download URL is built for it.
     */
    @Autowired
    private FileUtil fileUtil;
    /**
     * 文件处理service
     */
    @Autowired
    private FileDealService fileDealService;

    /**
     * 导出excel名册
     * @param unitId
     * @param statusSelect
     * @param tempId
     * @param request
     * @param response
     * @param session
     * @return
     */
    @Loginfo(personType = "user", biz = "gbs",module = S_MODULE,logType = "opt",optType = "export"
            , content="干部名册导出")
    @SupportApi
    @RequestMapping(value = "exportRosterExcle", method = RequestMethod.POST)
    public ReturnMsg carReportExcle(String unitId, String statusSelect, String tempId, String className,
                                    String a0165, String a0160, String a0221,
                                    String tempIdForA0184,
                                    String tempA0184s,
                                     String b0101Str,
                                     String downloadTitle,
                                     String a0101Str,
                                     String b0101,
                                     String tplName,
                                     String a0501b,
                                    HttpServletRequest request, HttpServletResponse response, HttpSession session) {
        // The steps run in order: parse the unit list, pick a roster rule, query rows, group them
        // by unit, write the workbook to storage, build a download URL, then record the log
        // description. Any Throwable, including one rethrown from the template-path block, ends as
        // a fail message carrying the exception text.
        try {
            // The unit list arrives HTML-escaped, so it is unescaped before fastjson parses it as
            // a JSON array of TempB01id.
            unitId = StringEscapeUtils.unescapeHtml4(unitId);
            List<TempB01id> tempB01ids = JSONArray.parseArray(unitId, TempB01id.class);

            // The A5 rule is the default: a null className becomes "" through Objects.toString
            // and, like any unmatched name, leaves this bean in place. The query, the header
            // title, the row mapping and the template path all come from the chosen rule.
            RosterRule rosterRule = SpringContextHolder.getBean(SwA5RosterExport.class);
            switch (Objects.toString(className, "")) {
                case "swRosterExport":
                    rosterRule = SpringContextHolder.getBean(SwRosterExport.class);
                    break;
                case "swA5RosterExport":
                    rosterRule = SpringContextHolder.getBean(SwA5RosterExport.class);
                    break;
                case "swRosterWithPicExport":
                    rosterRule = SpringContextHolder.getBean(SwRosterWithPicExport.class);
                    break;
                case "swJnRosterExport":
                    rosterRule = SpringContextHolder.getBean(SwJnRosterExport.class);
                    break;
                case "swGzwRosterExport":
                    rosterRule = SpringContextHolder.getBean(SwGzwRosterExport.class);
                    break;
                default:
                    break;
            }
            Map<String, Object> params = Maps.newHashMap();
            params.put("tempB01ids", tempB01ids);
            // A null statusSelect stays null; otherwise it is split into an array, so
            // "ZB126-1,ZB126-7" gives two elements.
            params.put("statusSelect", (statusSelect == null ? statusSelect : statusSelect.split(",")));
            params.put("tempId", tempId);
            //角色id
            params.put("roleId", UserUtils.getCurrentUserRole());
            // 查询条件
            params.put("a0165", a0165);
            params.put("a0160", a0160);
            params.put("a0221", a0221);
            params.put("a0501b", a0501b);
            // 系统标识
            params.put("systemid", configValue.getSystemid());
            // The two tempA0184 values travel together and are added only when tempIdForA0184 is
            // non-empty, so otherwise the rule sees neither key.
            if(StringUtils.isNotEmpty(tempIdForA0184)) {
                params.put("tempIdForA0184", tempIdForA0184);
                params.put("tempA0184s", tempA0184s);
            }
            List<ReportExcelVo> dataList = rosterRule.findListPersonReport(params);
            ExcelHeaderTitle headerTitle = rosterRule.getTitle();
            // 按单位分组的数据
            List<ExcelVo> dataset = new ArrayList<ExcelVo>();
            String tmpUnitName = "";
            String tmpRemark = "";
            String tmpB0194 = "";
            String tmpPid = "";
            String orderBy = "";
            String unitName = "";
            String ordby = "";
            // Returning here keeps the grouping below from reading row 0 of an empty list and
            // stops an empty file from being written.
            if (dataList==null||dataList.size()==0) {
                return ReturnMsg.consFail("无可导出数据，请检查");
            }
            // The open group is seeded from the first row, so row 0 matches it and no empty group
            // is emitted ahead of it. When that row has no B01, both names are "" and still match.
            ReportExcelVo excelVo=dataList.get(0);
            if (excelVo.getB01() != null) {
                tmpUnitName = excelVo.getB01().getB0101();
                tmpRemark = excelVo.getB01().getRemark();
                tmpB0194 = excelVo.getB01().getB0194();
                tmpPid = excelVo.getB01().getPid();
                orderBy = excelVo.getB01().getOrderBy();
            }
            Map<String, Object> map = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();

            // Groups are runs of consecutive rows with the same unit name, so the query order
            // decides the grouping. Units A, A, B give group A with two rows, flushed at i=2 when
            // B appears, and group B with one row, flushed at the last index. A unit that
            // reappears after another unit yields a second group.
            for (int i = 0; i < dataList.size(); i++) {
                ReportExcelVo reportExcelVo = dataList.get(i);
                B01 b01 = reportExcelVo.getB01();
                unitName = "";
                ordby="";
                if (b01 != null) {
                    unitName = b01.getB0101();
                    ordby = b01.getOrderBy();
                }
                Map<String, Object> tmp = new HashMap<>();
                // A row for which the rule returns an empty map is dropped, but it still keeps its
                // unit's group open.
                if (tmpUnitName.equals(unitName)) {
                    tmp = rosterRule.conversionData2Map(headerTitle, reportExcelVo);

                    if (tmp.size() > 0) {
                        list.add(tmp);
                    }
                } else {
                    // The group being closed carries the name, remark, B0194, pid and orderBy
                    // captured when it started, not the values of the row that closes it.
                    ExcelVo excelVo1 = new ExcelVo();
                    excelVo1.setUnit(tmpUnitName);
                    excelVo1.setData(list);
                    excelVo1.setUnittype(tmpB0194);
                    excelVo1.setUnit_remark(tmpRemark);
                    excelVo1.setPid(tmpPid);
                    excelVo1.setOrderBy(orderBy);
                    dataset.add(excelVo1);

                    tmpUnitName = unitName;
                    orderBy = ordby;
                    tmpRemark = b01 == null ? "" : b01.getRemark();
                    tmpB0194 = b01 == null ? "" : b01.getB0194();
                    tmpPid = b01 == null ? "" : b01.getPid();
                    // A fresh list is needed because the previous list now belongs to the ExcelVo
                    // just added to dataset.
                    list = new ArrayList<>();
                    tmp = rosterRule.conversionData2Map(headerTitle, reportExcelVo);
                    if (tmp.size() > 0) {
                        list.add(tmp);
                    }
                }
                // The last row never meets a following unit, so its open group is flushed here.
                // With a single row, that group holds just that row.
                if (i == dataList.size() - 1) {
                    ExcelVo excelVo1 = new ExcelVo();
                    excelVo1.setUnit(tmpUnitName);
                    excelVo1.setData(list);
                    excelVo1.setUnittype(tmpB0194);
                    excelVo1.setUnit_remark(tmpRemark);
                    excelVo1.setPid(tmpPid);
                    excelVo1.setOrderBy(orderBy);
                    dataset.add(excelVo1);
                }
            }
            
            // 保存路径
            String relativePath = fileUtil.getRelativePath("gbs","temp");
            String storagePath = fileUtil.getStoragePath(relativePath);
            // 模板路径
            String path = null;
            // The millisecond timestamp tells successive exports apart. The name is then passed
            // through dealFileName before it is used on disk.
            String fileName = "导出名册" + new Date().getTime() + ".xlsx";
            try {
                // The template format decides the output format. A path ending in "xls" or "xls/"
                // turns "导出名册123.xlsx" into "导出名册123.xls" by replacing "xlsx"; any other path
                // keeps .xlsx.
                path = rosterRule.getFilePath();
                 //注意如果文件路径为xls文件路径，则保存文件名也要为xls文件
                 if (path.endsWith("xls") || path.endsWith("xls/")) {
                	 fileName = fileName.replaceAll("xlsx", "xls");
                 }
            } catch (Throwable e) {
                e.printStackTrace();
                logger.error("文件路径不正确" + path, e);
                throw e;
            }
            
            String fileNameNew = fileDealService.dealFileName(fileName);
            storagePath = storagePath+fileNameNew;
            // storagePath now ends in the processed name, and getDownFileUrlExt later receives
            // both the original and the processed name to build the link.
            rosterExcelUtils.createExcel(request, response, storagePath, path, dataset, rosterRule);
            
            RequestDto requestDto = FileUtil.getRequestDto(request);
            String downFileUrl = fileDealService.getDownFileUrlExt(relativePath,fileName,fileNameNew,"gbs","temp",requestDto);

            //人管状态 ZB126-1 现职,ZB126-7 拟提拔
            String status="";
            // statusSelect is compared as a whole string. Any other value, including null or a
            // comma list such as "ZB126-1,ZB126-7", is labelled 非现职.
            if(Objects.equals("ZB126-1",statusSelect)){
                status="现职";
            }else if(Objects.equals("ZB126-7",statusSelect)){
                status="拟提拔";
            }else {
                status="非现职";
            }
            // 记录操作日志
            if(a0101Str !=null && !Objects.equals("",a0101Str)){
                AuthUtil.setLogDesc("【查询分析-导出excel】导出："+a0101Str+" 的人员信息 "+downloadTitle);
            } else if (tplName != null && !Objects.equals("",tplName)){
                AuthUtil.setLogDesc("【查询分析-导出excel】导出模板："+tplName+"的人员信息"+downloadTitle);
            } else if (b0101Str !=null && !Objects.equals("",b0101Str)){
                AuthUtil.setLogDesc("单位："+b0101Str+"；人员管理状态："+status+"；管理类别："+
                        DictUtils.getDictChname(a0165,"ZB130","")+"；人员类别：" +
                        DictUtils.getDictChname(a0160,"ZB125","")+"；职务层次：" +
                        DictUtils.getDictChname(a0221,"ZB09","")+"；职级："+
                        DictUtils.getDictChname(a0501b,"ZB09A","")+" 导出 "+downloadTitle);
            }else if(b0101 != null && !Objects.equals("",b0101)){
                AuthUtil.setLogDesc("【查询分析-导出excel】导出单位："+b0101+"；管理类别："+
                        DictUtils.getDictChname(a0165,"ZB130","")+"；人员类别：" +
                        DictUtils.getDictChname(a0160,"ZB125","")+"；职务层次：" +
                        DictUtils.getDictChname(a0221,"ZB09","")+"；职级："+
                        DictUtils.getDictChname(a0501b,"ZB09A","")+
                        " 的人员信息 "+downloadTitle);
            }else{
                AuthUtil.setLogDesc("【查询分析-导出excel】导出人员信息 "+downloadTitle);
            }
            return ReturnMsg.consSuccess(downFileUrl);
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("文件下载失败！" + e.getMessage());
        }
    }



    /**
     * 查询名册
     *
     * @param rosterSearchParam
     * @return
     */
    @RequestMapping("rosterSearch")
    @ResponseBody
    public ReturnMsg rosterSearch(RosterSearchParam rosterSearchParam, HttpServletRequest request) {
        // Paging and filtering are left to findPage2JW. Any Exception is returned as a fail
        // message carrying its text.
        try {
            PageResult<CardrePerson> page2JW = rosterService.findPage2JW(rosterSearchParam);
            return ReturnMsg.consSuccess(page2JW);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    /**
     * 花名册 导出
     *
     * @param a0184s
     * @param response 响应
     * @throws IOException
     */
    @RequestMapping(value = "rosterJwExport", method = RequestMethod.POST)
    public void rosterJwExport(String a0184s, String tempId, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // a0184s is HTML-unescaped and parsed as a TempB01id array, the same way the unit list is
        // parsed elsewhere. It is then passed with tempId to findJWRosterData.
        a0184s = StringEscapeUtils.unescapeHtml4(a0184s);
        List<TempB01id> tempB01ids = JSONArray.parseArray(a0184s, TempB01id.class);
        List<ReportExcelVoTwo> listPersonReportTwo = rosterService.findJWRosterData(tempB01ids, tempId);
        // 文件名称
        String ExcelName = "花名册" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xls";
        // 生成表格
        HSSFWorkbook workBook = cardrePersonService.generateRoster(listPersonReportTwo);
        // 按浏览器处理文件名编码
        String userAgent = request.getHeader("User-Agent");
        // For user agents containing "MSIE" the name is encoded with the platform default charset,
        // otherwise as UTF-8. Decoding those bytes as ISO-8859-1 maps each byte to one char, so
        // the header carries the raw encoded bytes.
        byte[] bytes = userAgent.contains("MSIE") ? ExcelName.getBytes() : ExcelName.getBytes("UTF-8");
        String fileName = new String(bytes, "ISO-8859-1");

        // reset clears any headers and buffered body before the download headers are set.
        response.reset();
        response.setHeader("Content-disposition", "attachment; filename=" + fileName);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=utf-8");
        // This call replaces the content type set on the line before, so the response goes out as
        // application/vnd.ms-excel.
        response.setContentType("application/vnd.ms-excel"); // 改成输出excel文件

        // 文件输出
        ServletOutputStream out = response.getOutputStream();
        // The workbook is streamed straight into the response. This method has no catch, so an
        // IOException here propagates to the caller.
        workBook.write(out);
        out.close();
        workBook.close();
    }

    /**
     * 导出干部数据压缩包
     *
     * @param a0184s   以逗号分隔的人员标识
     */
    @RequestMapping("exportCardre")
    public void exportCardre(String a0184s,  HttpServletRequest request, HttpServletResponse response) {
        // The FreeMarker configuration is handed to rosterService.exportCardre, which produces the
        // export files from the loaded records.
        Configuration configuration = freeMarkerConfig.getConfiguration();
        try {
            // a0184s must be a comma-separated id list; "a,b" gives two ids for the DAO lookup.
            String[] a0184Arry = a0184s.split(",");
            // 创建导出目录
            List<File> fileList = CardrePersonUtils.mkdirs(configValue.getBasedir());
            //获取相关数据
            List<Cadre> results = a01Dao.getCadresByA0184s(a0184Arry);
            // 生成导出文件
            rosterService.exportCardre(results, configuration);

            // The archive is written inside basedir/temp and is sent to the client under the name
            // 干部数据.zip.
            String exportFileName = configValue.getBasedir() + "/temp/cadre.zip";
            // 压缩
            ZipUtils.zipFile(exportFileName, fileList);
            // 导出
            FreeMarkers.exportMillCertificateWord(request, response, "干部数据.zip",
                    new File(exportFileName), "application/octet-stream");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // On failure only a 500 status is set; no body is written.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            // 删除文件
            com.telvirel.cadresystem.framework.core.utils.FileUtils.delAllFile(configValue.getBasedir() + "/temp");
        }
    }



    /**
     * 分页导出excel名册
     * @param unitId
     * @param statusSelect
     * @param tempId
     * @param excelType 导出类型
     * @param request
     * @param response
     * @param session
     * @return
     */
    @SupportApi
    @RequestMapping(value = "carReportPaginationExcle", method = RequestMethod.POST)
    public ReturnMsg carReportPaginationExcle(String unitId, String statusSelect, String tempId,
    		String excelType,
                                   HttpServletRequest request, HttpServletResponse response, HttpSession session) {
    	// Headers are resolved before the try. An excelType other than "1" to "4" gives null
    	// headers.
    	String[] headers = getHeadByExcelType(excelType);
        try {
        	List<Map<String, Object>> dataset = new ArrayList<Map<String, Object>>();
            unitId = StringEscapeUtils.unescapeHtml4(unitId);
            List<TempB01id> tempB01ids = JSONArray.parseArray(unitId, TempB01id.class);
            // Unlike carReportExcle, rows come straight from cardrePersonService, filtered only by
            // the unit list, the status array and the template id, with no rule object involved.
            List<ReportExcelVo> dataList = new ArrayList<ReportExcelVo>();

            Map<String, Object> params = com.google.common.collect.Maps.newHashMap();
            params.put("tempB01ids", tempB01ids);
            params.put("statusSelect", (statusSelect == null ? statusSelect : statusSelect.split(",")));
            params.put("tempId", tempId);

            dataList = cardrePersonService.findListPersonReport(params);
            // A null or empty result skips the grouping and leaves dataset empty. The export below
            // still runs, and a URL is still returned.
            if(dataList!=null && dataList.size()>0) {
            	ReportExcelVo excelVo=dataList.get(0);
            	String tmpUnitName = "";
    			String tmpRemark = "";
    			String tmpB0194 = "";
    			String tmpPid = "";
    			if (excelVo.getB01() != null) {
    				tmpUnitName = excelVo.getB01().getB0101();
    				tmpRemark = excelVo.getB01().getRemark();
    				tmpB0194 = excelVo.getB01().getB0194();
    				tmpPid = excelVo.getB01().getPid();
    			}
    			String unitName;
    			Map<String, Object> map=new HashMap<>();
    			List<Map<String, Object>> list=new ArrayList<>();
    			for (int i = 0; i < dataList.size(); i++) {
    				ReportExcelVo reportExcelVo = dataList.get(i);
    				B01 b01 = reportExcelVo.getB01();
    				unitName = "";
    				if (b01 != null) {
    					unitName = b01.getB0101();
    				}
    				Map<String, Object> tmp = new HashMap<>();
    				// The grouping uses the same consecutive-run logic as carReportExcle, but each
    				// group is a map keyed by the ExportService mapping constants and each row is
    				// built by getExcelTypePut. A row whose map stays empty is left out: type "4"
    				// rows with flag 0, or any row of an unlisted type.
    				if (tmpUnitName.equals(unitName)) {
    					getExcelTypePut(tmp, excelType, headers, reportExcelVo);
    					if (tmp.size() > 0) {
    						list.add(tmp);
    					}
    				} else {
    					map.put(exportService.MAPPING_UNIT, tmpUnitName);
    					map.put(exportService.MAPPING_DATA, list);
    					map.put(exportService.MAPPING_UNIT_REMARK, tmpRemark);
    					map.put(exportService.MAPPING_DATATYPE,tmpB0194);
    					map.put(exportService.MAPPING_PID,tmpPid);
    					dataset.add(map);
    					tmpUnitName = unitName;
    					tmpRemark = b01 == null ? "" : b01.getRemark();
    					tmpB0194 = b01 == null ? "" : b01.getB0194();
    					tmpPid = b01 == null ? "" : b01.getPid();
    					map = new HashMap<>();
    					list = new ArrayList<>();
    					// tmp is still the empty map created for this row, so starting a new group
    					// does not drop the row.
    					getExcelTypePut(tmp, excelType, headers, reportExcelVo);
    					if (tmp.size() > 0) {
    						list.add(tmp);
    					}
    				}
    				// The group still open at the last index is flushed here, since no later unit
    				// change would close it.
    				if (i == dataList.size() - 1) {
    					map.put(exportService.MAPPING_UNIT, tmpUnitName);
    					map.put(exportService.MAPPING_DATA, list);
    					map.put(exportService.MAPPING_UNIT_REMARK, tmpRemark);
    					map.put(exportService.MAPPING_DATATYPE,tmpB0194);
    					map.put(exportService.MAPPING_PID,tmpPid);
    					dataset.add(map);
    				}
    			}
            }
            System.out.println("json dataset beigin=======================================================================");
            System.out.println("json dataset end=======================================================================");
            //保存路径
            String path = FileUtils.createYYYYMMDir() + File.separator;
            String filePath=path+"导出名册"+new Date().getTime() + ".xlsx";
            exportService.exportRosterExcel(request, response, headers, dataset, excelType, filePath);
            return ReturnMsg.consSuccess(configValue.getPicUrl()+request.getContextPath() + File.separator + filePath);

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }


    /**
     * 获取导出的标题
     * @param excelType
     * @return
     */
    private String[] getHeadByExcelType(String excelType) {
    	String[] headers = null;
    	if(excelType.equals("1")) {
    		headers = new String[] { "姓  名", "性  别", "现 任 职 务", "出生年月", "民  族", "全日制学历学位","全日制毕业院校及专业","在职学历学位","在职毕业院校及专业","入党日期","工作日期" , "任现职时间","任现职级时间"};
    	}else if(excelType.equals("2")) {
    		headers = new String[] { "姓  名", "性  别", "现 任 职 务", "出生年月", "民  族", "全日制学历学位","全日制毕业院校及专业","在职学历学位","在职毕业院校及专业","入党日期","工作日期", "任现职时间","任现职级时间"};
    	}else if(excelType.equals("3")) {
    		headers = new String[] { "职  务", "姓  名", "籍 贯", "出生年月", "全日制学历学位","在职学历学位","入党时间","参加工作时间","任现职时间","任现职级时间","备注" };
    	}else if(excelType.equals("4")) {
    		headers = new String[] { "姓  名", "出生\r\n年月", "籍贯", "学历职称", "学校及专业", "入党\r\n时间", "工作\r\n时间", "职务","任现职\r\n时\u3000间","现职级\r\n时\u3000间" };
    	}
    	return headers;
    }

    /**
     * 根据导出类型，放入对应内容
     * @param tmp
     * @param excelType
     * @param headers
     * @param reportExcelVo
     */
    private void getExcelTypePut(Map<String, Object> tmp, String excelType, String[] headers, ReportExcelVo reportExcelVo) {
        // Each type writes its cells by header index, so the indexes used here must follow the
        // order set in getHeadByExcelType. For an unlisted type nothing is put, and the caller
        // drops the row.
        A01 a01 = reportExcelVo.getA01();
        A02 a02 = reportExcelVo.getA02();
        // A missing A05 is replaced with an empty instance, so a05 is never null in the branches
        // below.
        A05 a05 = reportExcelVo.getA05()==null?new A05():reportExcelVo.getA05();
        reportExcelVo.getA08();
        if ("1".equals(excelType)) {
        	tmp.put(headers[0], a01.getA0101());
        	tmp.put(headers[1], a01.getA0104Text());
        	tmp.put(headers[2], StringUtils.ifNull(a01.getA0192()));
        	tmp.put(headers[3], a01.getA0107());
			tmp.put(headers[4], StringUtils.ifNull(a01.getA0117Text()));
			tmp.put(headers[5], StringUtils.ifNull(reportExcelVo.getQrzEduXl()) + StringUtils.ifNull(reportExcelVo.getQrzEduXw()));
			tmp.put(headers[6], StringUtils.ifNull(reportExcelVo.getQrzSchool()) + StringUtils.ifNull(reportExcelVo.getQrzEduMajor()));
			tmp.put(headers[7], StringUtils.ifNull(reportExcelVo.getZzEduXl()) + StringUtils.ifNull(reportExcelVo.getZzEduXw()));
			tmp.put(headers[8], StringUtils.ifNull(reportExcelVo.getZzSchool()) + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
			if(a01!=null) {
				// Only the text before the first ';' of A0140 is kept; "a;b" gives "a".
				tmp.put(headers[9], StringUtils.ifNull(a01.getA0140()).split(";")[0]);
				tmp.put(headers[10], StringUtils.ifNull(a01.getA0134()));
			}
			if(a02!=null) {
				// Commas become CRLF so each listed value sits on its own line within the cell;
				// "x,y" gives "x\r\ny".
				tmp.put(headers[11], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\r\n"));
			}
			if(a05!=null) {
				tmp.put(headers[12], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\r\n"));
			}

        }else if("2".equals(excelType)) {
        	// Type "2" fills the same 13 columns as type "1" from the same sources.
        	tmp.put(headers[0], a01.getA0101());
        	tmp.put(headers[1], a01.getA0104Text());
        	tmp.put(headers[2], StringUtils.ifNull(a01.getA0192()));
        	tmp.put(headers[3], a01.getA0107());
			tmp.put(headers[4], StringUtils.ifNull(a01.getA0117Text()));
			tmp.put(headers[5], StringUtils.ifNull(reportExcelVo.getQrzEduXl()) + StringUtils.ifNull(reportExcelVo.getQrzEduXw()));
			tmp.put(headers[6], StringUtils.ifNull(reportExcelVo.getQrzSchool()) + StringUtils.ifNull(reportExcelVo.getQrzEduMajor()));
			tmp.put(headers[7], StringUtils.ifNull(reportExcelVo.getZzEduXl()) + StringUtils.ifNull(reportExcelVo.getZzEduXw()));
			tmp.put(headers[8], StringUtils.ifNull(reportExcelVo.getZzSchool()) + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
			tmp.put(headers[9],  StringUtils.ifNull(a01.getA0140()).split(";")[0]);
			tmp.put(headers[10], StringUtils.ifNull(a01.getA0134()));
			if(a02!=null) {
				tmp.put(headers[11], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\r\n"));
			}
			tmp.put(headers[12], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\r\n"));

        }else if("3".equals(excelType)) {
        	// Type "3" puts the position first and the name second, uses A0111a in column 2, and
        	// leaves the last column empty.
        	tmp.put(headers[0], StringUtils.ifNull(a01.getA0192()));
        	tmp.put(headers[1], a01.getA0101());
        	tmp.put(headers[2], a01.getA0111a());
        	tmp.put(headers[3], a01.getA0107());
        	tmp.put(headers[4], StringUtils.ifNull(reportExcelVo.getQrzEduXl()) + StringUtils.ifNull(reportExcelVo.getQrzEduXw()));
			tmp.put(headers[5], StringUtils.ifNull(reportExcelVo.getZzEduXl()) + StringUtils.ifNull(reportExcelVo.getZzEduXw()));
        	tmp.put(headers[6], StringUtils.ifNull(a01.getA0140()).split(";")[0]);
        	tmp.put(headers[7], StringUtils.ifNull(a01.getA0134()));
        	if(a02!=null) {
        		tmp.put(headers[8], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\r\n"));
        	}
        	tmp.put(headers[9], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\r\n"));
        	tmp.put(headers[10],"");
        }else if("4".equals(excelType)) {
			// 标志位为0的记录不导出
			if (reportExcelVo.getFlag() == 0) {
				// Returning here leaves tmp empty, which makes the caller skip this row.
				return;
			}

			// 取入党时间中括号内的内容
            String a01401 = a01.getA0140();

        	// The text inside the brackets becomes a note after the name. Full-width brackets are
        	// checked before ASCII ones. "2001.07(abc)" gives "abc", because the substring ends
        	// one char before the end of the string and so drops the closing bracket. A value with
        	// no bracket gives "".
        	if (!StringUtils.isEmpty(a01401) && a01401.indexOf("（") > -1) {
				a01401 = a01401.substring(a01401.indexOf("（") + 1, a01401.length() - 1);
			} else if(!StringUtils.isEmpty(a01401) && a01401.indexOf("(") > -1) {
				a01401 = a01401.substring(a01401.indexOf("(") + 1, a01401.length() - 1);
			} else {
				a01401 = "";
			}

            // Notes are collected in order: "女" when A0104 equals the GBT226113 constant, the
            // A0117 text when A0117 is non-empty and differs from GB33041, then the bracket
            // content. Name "X" with the notes 女 and abc becomes "X\r\n（女，abc）"; with no notes the
            // plain name is used.
            List<String> a01NameSplice = new ArrayList<>();
        	// 性别
			if (DictEnum.GB2261Enum.GBT226113.toString().equals(a01.getA0104()) && !StringUtils.isEmpty(a01.getA0104())) {
                a01NameSplice.add("女");
			}

			// 民族
			if (!DictEnum.GB3304Enum.GB33041.toString().equals(a01.getA0117()) && !StringUtils.isEmpty(a01.getA0117())) {
                a01NameSplice.add(a01.getA0117Text());
			}

			// 括号内的说明
			if (!StringUtils.isEmpty(a01401)) {
                a01NameSplice.add(a01401);
			}
			// 姓名后附加说明
			if (a01NameSplice.size() > 0) {
				tmp.put(headers[0], a01.getA0101() + "\r\n（" + StringUtils.join(a01NameSplice, "，")+"）");
			}else {
				tmp.put(headers[0], a01.getA0101());
			}

        	// 出生年月附加年龄
        	tmp.put(headers[1],  StringUtils.ifNull(a01.getA0107()) + "\r\n（" + reportExcelVo.getAge()+"岁）");

        	tmp.put(headers[2], a01.getA0111a());
			// 学历
			if (StringUtils.isEmpty(reportExcelVo.getQrzEduXl())) {
				tmp.put(headers[3], StringUtils.ifNull(reportExcelVo.getZzEduXl()));
			}else {
				tmp.put(headers[3], StringUtils.ifNull(reportExcelVo.getQrzEduXl()) + "\r\n" + StringUtils.ifNull(reportExcelVo.getZzEduXl()));
			}

			//学校及专业
			if (StringUtils.isEmpty(reportExcelVo.getQrzEduMajor())) {
				tmp.put(headers[4], StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
			}else {
				tmp.put(headers[4], StringUtils.ifNull(reportExcelVo.getQrzEduMajor()) + "\r\n" + StringUtils.ifNull(reportExcelVo.getZzEduMajor()));
			}
			//入党时间
			String a0140 = a01.getA0140();

			// The party-date column keeps only the text before the bracket, so "2001.07(abc)"
			// gives "2001.07". A value without a bracket is kept whole.
			if (!StringUtils.isEmpty(a0140) && a0140.indexOf("（") > -1) {
				a0140 = a0140.substring(0, a0140.indexOf("（"));
			} else if(!StringUtils.isEmpty(a0140) && a0140.indexOf("(") > -1) {
				a0140 = a0140.substring(0, a0140.indexOf("("));
			}
			tmp.put(headers[5], StringUtils.ifNull(a0140));

			tmp.put(headers[6], StringUtils.ifNull(a01.getA0134()));
			tmp.put(headers[7], StringUtils.ifNull(a01.getA0192()));
			if (a02 != null) {
				tmp.put(headers[8], StringUtils.ifNull(a02.getA0243()).replaceAll(",", "\r\n"));
			}
			if (a05 != null) {
				tmp.put(headers[9], StringUtils.ifNull(a05.getA0504()).replaceAll(",", "\r\n"));
			}
        }
    }
    
    /**
     * 干部名册导出
     *
     */
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs",module = S_MODULE,logType = "opt",optType = "export"
            , content="干部名册导出")
    @RequestMapping(value = "exportExcel4chuJi", method = RequestMethod.POST)
    public ReturnMsg exportExcel4chuJi(String unitId, String statusSelect, String tempId, String className,
    								   String b0101Str,
    								   String downloadTitle,
    								   String tplName,
    								   String a0165, String a0160, String a0221,
    								   String a0501b,
    								   String tempIdForA0184,
    								   String tempA0184s,
    								   String a0101Str,
    								   String b0101,
    								   HttpServletRequest request, HttpServletResponse response, HttpSession session) {
        // The HD rule is always used, and className is only passed on to the service. Parsing and
        // querying run before the try, so their exceptions leave the method instead of becoming a
        // fail message. Unlike carReportExcle, no systemid is added to params.
        unitId = StringEscapeUtils.unescapeHtml4(unitId);
        List<TempB01id> tempB01ids = JSONArray.parseArray(unitId, TempB01id.class);
        RosterRule rosterRule = SpringContextHolder.getBean(HdRosterExport.class);
        Map<String, Object> params = com.google.common.collect.Maps.newHashMap();
        params.put("tempB01ids", tempB01ids);
        params.put("statusSelect", (statusSelect == null ? statusSelect : statusSelect.split(",")));
        params.put("tempId", tempId);
        params.put("a0165", a0165);
        params.put("a0160", a0160);
        params.put("a0221", a0221);
		params.put("a0501b", a0501b);
		//角色id
		params.put("roleId", UserUtils.getCurrentUserRole());

		if(StringUtils.isNotEmpty(tempIdForA0184)) {
			params.put("tempIdForA0184", tempIdForA0184);
			params.put("tempA0184s", tempA0184s);
		}

        List<ReportExcelVo> dataList = rosterRule.findListPersonReport(params);
        if (dataList==null||dataList.size()==0) {
			return ReturnMsg.consFail("无可导出数据，请检查");
		}
        try {
        	String fileUrl;
			// A non-empty tempIdForA0184 selects exportHdExcelForQueryAnalyse; otherwise
			// exportHdExcel is used. Either one returns the file URL sent back on success.
			if(StringUtils.isNotEmpty(tempIdForA0184)) {
				fileUrl = rosterService.exportHdExcelForQueryAnalyse(rosterRule, dataList, className, request, response);
			} else {
				fileUrl = rosterService.exportHdExcel(rosterRule, dataList, className, request, response);
			}

            //人管状态 ZB126-1 现职,ZB126-7 拟提拔
            String status="";
            // The whole statusSelect string is compared, as in carReportExcle, so a multi-value
            // list is labelled 非现职.
            if(Objects.equals("ZB126-1",statusSelect)){
                status="现职";
            }else if(Objects.equals("ZB126-7",statusSelect)){
                status="拟提拔";
            }else {
                status="非现职";
            }
            // 记录操作日志
            if(a0101Str !=null && !Objects.equals("",a0101Str)){
                AuthUtil.setLogDesc("【查询分析-导出excel】导出："+a0101Str+" 的人员信息 "+downloadTitle);
            } else if (tplName != null && !Objects.equals("",tplName)){
                AuthUtil.setLogDesc("【查询分析-导出excel】导出模板："+tplName+"的人员信息"+downloadTitle);
            } else if (b0101Str !=null && !Objects.equals("",b0101Str)){
                AuthUtil.setLogDesc("单位："+b0101Str+"；人员管理状态："+status+"；管理类别："+
                        DictUtils.getDictChname(a0165,"ZB130","")+"；人员类别：" +
                        DictUtils.getDictChname(a0160,"ZB125","")+"；职务层次：" +
                        DictUtils.getDictChname(a0221,"ZB09","")+"；职级："+
                        DictUtils.getDictChname(a0501b,"ZB09A","")+" 导出 "+downloadTitle);
            }else if(b0101 != null && !Objects.equals("",b0101)){
                AuthUtil.setLogDesc("【查询分析-导出excel】导出单位："+b0101+"；管理类别："+
                        DictUtils.getDictChname(a0165,"ZB130","")+"；人员类别：" +
                        DictUtils.getDictChname(a0160,"ZB125","")+"；职务层次：" +
                        DictUtils.getDictChname(a0221,"ZB09","")+"；职级："+
                        DictUtils.getDictChname(a0501b,"ZB09A","")+
                        " 的人员信息 "+downloadTitle);
            }else{
                AuthUtil.setLogDesc("【查询分析-导出excel】导出人员信息 "+downloadTitle);
            }

            return ReturnMsg.consSuccess(fileUrl);
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("文件下载失败！" + e.getMessage());
        }
    }
    /**
     * 领导班子信息导出
     *
     */
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs",module = S_MODULE,logType = "opt",optType = "export"
            , content="干部名册导出")
    @RequestMapping(value = "exportExcelLeader", method = RequestMethod.POST)
    public ReturnMsg exportExcelLeader(String unitId, String tempId, String className, String statusSelect,
    								   String b0101Str,
    								   String downloadTitle,
									   String a0165, String a0160, String a0221,
									   String a0501b,
                                       HttpServletRequest request, HttpServletResponse response, HttpSession session) {
		try {
			unitId = StringEscapeUtils.unescapeHtml4(unitId);
	        List<TempB01id> tempB01ids = JSONArray.parseArray(unitId, TempB01id.class);
	        // The leader rule is always used. The status array goes into params under the key
	        // "a0163" rather than "statusSelect". The a0165, a0160, a0221 and a0501b values are
	        // not put into params and only feed the log text.
	        RosterRule rosterRule = SpringContextHolder.getBean(LeaderRosterExport.class);
	        
	        Map<String, Object> params = com.google.common.collect.Maps.newHashMap();
	        params.put("tempB01ids", tempB01ids);
	        params.put("tempId", tempId);
	        //角色id
	        params.put("roleId", UserUtils.getCurrentUserRole());
	        //人管状态
	        params.put("a0163", statusSelect == null ? statusSelect:statusSelect.split(","));
	        // The rule returns a set of row lists. A null or empty set returns a fail message
	        // before any file is written.
	        Set<List<ReportLeaderExcelVo>> dataSet=rosterRule.findListLeader(params);
			if (dataSet == null || dataSet.size() == 0) {
				return ReturnMsg.consFail("无可导出数据，请检查");
			}
	        String fileUrl=rosterService.exportLeaderExcel(rosterRule, dataSet, className, request, response);
	        
			//人管状态 ZB126-1 现职,ZB126-7 拟提拔
			String status="";
			 if(Objects.equals("ZB126-1",statusSelect)){
				 status="现职";
			 }else if(Objects.equals("ZB126-7",statusSelect)){
				 status="拟提拔";
			 }else {
				 status="非现职";
			 }
			 
			// This method always records the unit-style description; there is no precedence chain
			// as in the other exports.
			AuthUtil.setLogDesc("单位："+b0101Str+"；人员管理状态："+status+"；管理类别："+
                        DictUtils.getDictChname(a0165,"ZB130","")+"；人员类别：" +
                        DictUtils.getDictChname(a0160,"ZB125","")+"；职务层次：" +
                        DictUtils.getDictChname(a0221,"ZB09","")+"；职级："+
                        DictUtils.getDictChname(a0501b,"ZB09A","")+" 导出 "+downloadTitle);
			 return ReturnMsg.consSuccess(fileUrl);
		} catch (Throwable e) {
			e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("文件下载失败！"+e.getMessage());
        }
    }
    
}
