/*
 * Spring REST controller for unit post counts and establishment counts: it lists units, edits the
 * counts, pages through a unit's people, and builds two Excel exports. Every endpoint delegates to
 * DeptDataService and wraps the result in RestResponse or ReturnPageMsg. Any exception is caught,
 * its stack trace printed, and a failure response returned instead of propagating. The paged
 * detail query and its export share getStringObjectMap, which adds the current user's role to the
 * request values. The query pages with PageHelper, while the export pages by hand with limit and
 * offset keys. Each export hands its workbook or written file to FileDealService, which returns a
 * download URL.
 */
package com.telvirel.cadresystem.business.department.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.department.domain.model.RespondDeptData;
import com.telvirel.cadresystem.business.department.service.DeptDataService;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 单位编制管理
 *
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/sys/dept")
public class  DeptDataController{

    private static final String S_MODULE = "职数和编制数维护";

    /**
     * Performs every query, edit and Excel grouping step; the endpoints only parse input and wrap
     * results.
     */
    @Autowired
    private DeptDataService deptDataService;
    /**
     * Supplies the person-export header keys and header titles that showCols is matched against.
     */
    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;

    /**
     * Turns a workbook or an already written file into a download URL under the "gbs" and "temp"
     * categories.
     */
    @Autowired
    private FileDealService fileDealService;
    
	/**
	 * Injected instance used for the relative and storage paths of the statistics export;
	 * getRequestDto is called statically instead.
	 */
	@Autowired
	private FileUtil fileUtil;

    /**
     * 根据当前登录人获取当前管理单位数据，或查询本单位及其下属单位
     *
     * @param type        是否统计,此字段不用于筛选数据,只用于判断是否计算下属单位总数.因为在查询单位下属单位时，返回的数据不一样，全部返回或者部分数据
     * @param orderBy     查询关键字：查询字段包括b0101【单位名称】ord【单位层次】下 b0104【单位简称】b01_code【单位代码】b0114【单位部门编码】"
     * @param id          前台传入准备查询的单位id（四级单位获得三级单位id）。我需要查询的单位id，后台根据其id 获取其包含的ordb0113 ，进而查询下属单位
     * @param b0101       前台传入准备查询的单位名称（四级单位获得三级单位id）。我需要查询的单位id，后台根据其id 获取其包含的ordb0111 ，进而查询下属单位
     * @param codeRemake  单位代码关键字符串
     * @param b01Type     组织类型单位类型标识代码：0单位管理1业务管理2自定单位3行政村
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "FindCurrentDeptData")
    public RestResponse FindCurrentDeptData(String type, String orderBy, String id, String b0101, String codeRemake, String b01Type) {
        RestResponse restResponse = new RestResponse();
        try {
            // Passes b01Type through, unlike FindIncludeDeptData, and returns a single
            // RespondDeptData rather than a list.
            RespondDeptData respondDeptData = deptDataService.handDeptDataUninclude(type, orderBy, id, b0101, codeRemake, b01Type);
            return restResponse.success(respondDeptData);
        } catch (Exception e) {
            // The exception is not rethrown, so control falls through to the failure response
            // below.
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 根据当前登录人获取当前管理单位数据，或查询本单位及其下属单位
     *
     * @param type        是否统计,此字段不用于筛选数据,只用于判断是否计算下属单位总数.因为在查询单位下属单位时，返回的数据不一样，全部返回或者部分数据
     * @param orderBy     查询关键字：查询字段包括b0101【单位名称】ord【单位层次】下 b0104【单位简称】b01_code【单位代码】b0114【单位部门编码】"
     * @param id          前台传入准备查询的单位id（四级单位获得三级单位id）。我需要查询的单位id，后台根据其id 获取其包含的ordb0113 ，进而查询下属单位
     * @param b0101       前台传入准备查询的单位名称（四级单位获得三级单位id）。我需要查询的单位id，后台根据其id 获取其包含的ordb0111 ，进而查询下属单位
     * @param codeRemake  单位代码关键字符串
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "FindIncludeDeptData")
    public RestResponse FindIncludeDeptData(String type, String orderBy, String id, String b0101, String codeRemake) {
        RestResponse restResponse = new RestResponse();
        try {
            // Returns one RespondDeptData per matched unit; no unit-type filter is passed.
            List<RespondDeptData> list = deptDataService.handDeptDataInclude(type, orderBy, id, b0101, codeRemake);
            return restResponse.success(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 编辑职数和编制信息
     *
     * @param type        是否统计,默认是不统计0，统计是1
     * @param orderBy     组织树结构代码 比如排序字段 0105[0200100100200]
     * @param b0101       单位名称
     * @param b01Id       单位id
     * @param b01Type     组织类型单位类型标识代码：0单位管理1业务管理2自定单位3行政村
     * @param codeRemake  单位代码编码字段
     * @param map         要修改的字段按照枚举类对应的数据字典传递下去
     * @return
     */
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "编辑职数和编制数")
    @ResponseBody
    @RequestMapping(value = "saveAndUpdata")
    public RestResponse saveAndUpdata(String type, String orderBy, String b0101, String b01Id, String b01Type, String codeRemake, String map) {
        RestResponse restResponse = new RestResponse();
        try {
            // A blank map is rejected before parsing, so no update is attempted without fields to
            // change.
            if (StringUtils.isBlank(map)) {
                return restResponse.failure();
            }
            // The anonymous TypeReference keeps the Map<String, String> generic type for fastjson;
            // malformed JSON throws and ends in the failure response.
            Map<String, String> parmasMap = JSON.parseObject(map, new TypeReference<Map<String, String>>() {
            });
            // The message returned by the service is not checked here and goes only into the log
            // text.
            String msg = deptDataService.editorDeptData(type, orderBy, b0101, b01Id, b01Type, codeRemake, parmasMap);

            // Builds the log description from the unit name and the service message, e.g.
            // "【编辑职数和编制数】更新 <b0101> 单位 <msg>".
            AuthUtil.setLogDesc(new StringBuilder().append("【编辑职数和编制数】").append("更新 ").append(b0101).append(" 单位 ").append(msg).toString());
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }


    /**
     * 查看职数和编制
     *
     * @param pageData
     * @param type        是否统计,此字段不用于筛选数据,只用于判断是否计算下属单位总数.因为在查询单位下属单位时，返回的数据不一样，全部返回或者部分数据
     * @param orderBy     查询关键字：查询字段包括ord【单位层次】下 b0104【单位简称】b01_code【单位代码】b0114【单位部门编码】"
     * @param typeCode    整数总编制指标code 3 干部职数 2 普通劳动合同制工人0行政编制数 1xx
     * @param status      前端查询的人员类型 0 在职 ，1 历任 ，2 拟任干部 ，3 考察对象， 4后备干部, 5领导班子分布库
     * @param queryType   查询本单位及其下属单位查询 本单位(不是下属)
     * @param isTotal     为0且查询下属单位时，orderBy后追加“.”
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "getDetialByDept")
    public ReturnPageMsg getDetialByDept(PageData pageData, String type, String orderBy, String typeCode, String status, String queryType, String isTotal, HttpServletRequest request) {
        try {
            // The map looks up the user's role with a query, so paging starts after it: PageHelper
            // pages only the first MyBatis query run on this thread after startPage.
            Map<String, Object> parmasMap = this.getStringObjectMap(type, orderBy, typeCode, status, queryType, isTotal);
            /*分页插件传入参数*/
            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            // Entries are cleaned in place below instead of being copied into a new list, so the
            // list object built from this query is the one PageInfo reads its total from.
            List<A01> detialByDept = deptDataService.getDetialByDept(parmasMap, request);
            for (int i = 0; i < detialByDept.size(); i++) {
                A01 a01 = detialByDept.get(i);
                /*最高学历学校 去除\\n字符，最高学历 去除<br>字符*/
                if (StringUtils.isNotBlank(a01.getMaxEduSch())) {
                    // In Java source "\\\\n" is the regex \\n, which matches a literal backslash
                    // followed by n, not a newline; a stored "SchoolA\nDept" with a literal
                    // backslash-n becomes "SchoolA Dept".
                    Pattern p = Pattern.compile("\\\\n");
                    Matcher m = p.matcher(a01.getMaxEduSch());
                    String result = m.replaceAll(" ");
                    a01.setMaxEduSch(result.trim());
                }
                if (StringUtils.isNotBlank(a01.getMaxEdu())) {
                    // Literal <br> tags become spaces and the ends are trimmed, e.g. "Master<br>"
                    // becomes "Master".
                    Pattern p = Pattern.compile("<br>");
                    Matcher m = p.matcher(a01.getMaxEdu());
                    String result = m.replaceAll(" ");
                    a01.setMaxEdu(result.trim());
                }
            }
            PageInfo<A01> pageInfo = new PageInfo(detialByDept);
            // The long total is cast to int for ReturnPageMsg.
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other endpoints, this one returns a message for the client instead of a
            // bare failure.
            return ReturnPageMsg.consFail("查询失败，请重试");
        }
    }

    /**
     * 导出职数和编制
     *
     * @param type        是否统计,此字段不用于筛选数据,只用于判断是否计算下属单位总数.因为在查询单位下属单位时，返回的数据不一样，全部返回或者部分数据
     * @param orderBy     查询关键字：查询字段包括ord【单位层次】下 b0104【单位简称】b01_code【单位代码】b0114【单位部门编码】"
     * @param typeCode    整数总编制指标code 3 干部职数 2 普通劳动合同制工人0行政编制数 1xx
     * @param status      前端查询的人员类型 0 在职 ，1 历任 ，2 拟任干部 ，3 考察对象， 4后备干部, 5领导班子分布库
     * @param queryType   查询本单位及其下属单位查询 本单位(不是下属)
     * @param showCols    需要导出的数据列（key）
     * @param fileName    导出文件的文件名
     * @param isTotal     为0且查询下属单位时，orderBy后追加“.”
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "exportDetialByDep")
    public RestResponse exportDetialByDep(String type, String orderBy, String typeCode, String status, String queryType, String showCols, String fileName, String isTotal, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            List<A01> a01List = new ArrayList<>();
            // One workbook gathers a sheet per fetched batch, so large results are split across
            // sheets.
            HSSFWorkbook workbook = new HSSFWorkbook();

            // Resolves the chosen showCols into parallel "headers" and "fieldNames" arrays that
            // createSheet uses for titles and A01 fields.
            Map<String, String[]> map = ExcelUtils.getHeaderAndFiledName(showCols, configLocalPropConfig.getPerson_excel_headers_key(),
                    configLocalPropConfig.getPerson_excel_headers_title());
            // One-based batch number, used both to compute the row offset and as the sheet index
            // given to createSheet.
            int offset = 1;
            // Rows per batch and per sheet.
            int limit = ConstantsConfig.EXPORT_EXCEL_SHEET_NUM;
            PageParam pageParam = new PageParam(request);
            Map<String, Object> pamarsMap = this.getStringObjectMap(type, orderBy, typeCode, status, queryType, isTotal);
            // Paging here uses the limit and offset keys in the map rather than
            // PageHelper.startPage.
            pamarsMap.put("limit", limit);
            do {
                // With limit L, batch 1 starts at row 0, batch 2 at row L, and batch 3 at row 2L.
                pamarsMap.put("offset", (offset - 1) * limit);
                a01List = deptDataService.getDetialByDept(pamarsMap, request);
                // A null or empty batch becomes an empty list, so createSheet always gets a list
                // and the first pass writes at least one sheet.
                if (a01List == null || a01List.size() == 0) {
                    a01List = new ArrayList<>();
                }
                ExcelUtils.createSheet(workbook, map.get("headers"), map.get("fieldNames"), a01List, null, offset);
                offset++;
            } while (a01List != null && a01List.size() >= limit);

            // The millisecond timestamp keeps repeated exports apart, e.g. "用户列表1700000000000.xls"
            // when no name is given.
            String fileNameNew = (StringUtils.isEmpty(fileName) ? "用户列表" : fileName) + new Date().getTime() + ".xls";

            RequestDto requestDto = FileUtil.getRequestDto(request);
            // Hands over the in-memory workbook; storing it and building the URL happen inside
            // FileDealService.
            String downFileUrl = fileDealService.getDownFileUrl(workbook, fileNameNew, "gbs", "temp", requestDto);

            return restResponse.success(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 导出汇总表
     *
     * @param list        处理后的数据集合
     * @param orderBy     查询关键字：查询字段包括b0101【单位名称】ord【单位层次】下 b0104【单位简称】b01_code【单位代码】b0114【单位部门编码】"
     * @param id          前台传入准备查询的单位id（四级单位获得三级单位id）。我需要查询的单位id，后台根据其id 获取其包含的ordb0113 ，进而查询下属单位
     * @param b0101       前台传入准备查询的单位名称（四级单位获得三级单位id）。我需要查询的单位id，后台根据其id 获取其包含的ordb0111 ，进而查询下属单位
     * @param fileName    导出文件的文件名
     * @param request
     * @return
     */
    @Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "export", content = "导出统计表")
    @ResponseBody
    @RequestMapping(value = "exportStatisticsExcel1")
    public RestResponse exportStatisticsExcel(String list, String orderBy, String id, String b0101, String fileName, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // The client sends back the already computed rows as a JSON array, and they are not
            // queried again here.
            List<RespondDeptData> respondDeptDataList = JSON.parseObject(list, new TypeReference<List<RespondDeptData>>() {
            });

            // Groups the rows for the summary sheets; a null result skips the export and returns
            // failure.
            Map<String, List<RespondDeptData>> listMap = deptDataService.exportExcelDataHandle(respondDeptDataList, orderBy, id, b0101);

            if (listMap != null) {

                // The parameter is reassigned so the same timestamped name reaches both
                // dealFileName and the download URL.
                fileName = (StringUtils.isEmpty(fileName) ? "职数编制数汇总表" : fileName) + new Date().getTime() + ".xls";

                // The relative path is computed once and reused, both to resolve the absolute
                // storage folder and to build the URL, so the written file and the link point to
                // the same place.
                String relativePath = fileUtil.getRelativePath("gbs", "temp");
                String storagePath = fileUtil.getStoragePath(relativePath);

                // The stored name may differ from the display name, which is why both are passed
                // to getDownFileUrlExt.
                String fileNameNew = fileDealService.dealFileName(fileName);
                storagePath = storagePath + fileNameNew;
                // Writes the workbook to disk at storagePath, which must be complete before the
                // download URL is built.
                deptDataService.exportCollectExcel(listMap, storagePath);

                RequestDto requestDto = FileUtil.getRequestDto(request);
                String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);

                AuthUtil.setLogDesc(new StringBuilder().append("【导出统计表】").append("导出 ").append(b0101).append(" 单位统计表").toString());
                return restResponse.success(downFileUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a caught exception or when the service returned no grouped data.
        return restResponse.failure();
    }

    /**
     * 将传入参数封装为Map
     */
    private Map<String, Object> getStringObjectMap(String type, String orderBy, String typeCode, String status, String queryType, String isTotal) {
        // Shared by the paged query and the export; the export adds limit and offset to the map
        // this returns.
        Map<String, Object> parmasMap = new HashMap<>();
        // The role is read from the current session user here, not from request values.
        parmasMap.put("roleId", UserUtils.getCurrentUserRole());
        parmasMap.put("status", status);
        parmasMap.put("type", type);//是否统计
        parmasMap.put("typeCode", typeCode);//编制指标code
        parmasMap.put("orderBy", orderBy);
        parmasMap.put("queryType", queryType);//查询本单位及其下属单位查询 本单位(不是下属)
        // Only queryType "include" with isTotal "0" changes orderBy, e.g. "0200100100200" becomes
        // "0200100100200."; every other combination keeps it as given.
        if ("include".equals(queryType) && "0".equals(isTotal)) {
            parmasMap.put("orderBy", orderBy + ".");//查询本单位以下的数据时，需要在orderBy后边添加“.”
        }
        return parmasMap;
    }

}
