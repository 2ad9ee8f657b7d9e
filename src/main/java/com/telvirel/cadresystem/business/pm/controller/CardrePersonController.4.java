package com.telvirel.cadresystem.business.pm.controller;
import com.alibaba.fastjson.JSONArray;
import com.aspose.words.Document;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysDataResource;
import com.telvirel.aizzbplatformcenter.system.service.SysDataResourceService;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.file.service.FileHandleService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.service.A02Service;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {
    Logger logger= LoggerFactory.getLogger(CardrePersonController.class);
    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;
    @Autowired
    private CardrePersonService cardrePersonService;

    @Autowired
    private A02Service a02Service;
    @Autowired
    private FreeMarkerConfig freeMarkerConfig;
    @Autowired
    private SysDataResourceService b01Service;
    @Autowired
    private AutoCommitContainer commitContainer;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private FileDealService fileDealService;


    /**
     * Builds one Word approval form per distinct person across the selected units. It merges them
     * into PDFs of up to 300 forms each, zips the result and returns its download URL.
     */
    @RequestMapping(value = "exportNewAppvoreListDoc")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export", content = "干部名册导出")
    public RestResponse exportNewAppvoreListDoc(String unitId, String statusSelect, String searchInput, int exportdocType, String a0165, String a0160, String a0221, String a0501b, String b0101Str, String downloadTitle, HttpServletRequest request, HttpServletResponse response, HttpSession session) {
        RestResponse restResponse = new RestResponse();
        logger.info("接受到导出Word名册请求>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        try {
            List<String> a0184List = new ArrayList<>();
            // unitId arrives HTML-escaped and must be unescaped before it is parsed as a JSON
            // array of units.
            unitId=StringEscapeUtils.unescapeHtml4(unitId);
            List<TempB01id> tempB01ids= JSONArray.parseArray(unitId,TempB01id.class);
            String template = "template_appvoreTableList.doc";
            String roleId = UserUtils.getCurrentUserRole();
            List<List<String>> srcFiles = new ArrayList<>();
            List<String> allFiles = new ArrayList<>();
            String relativePath = fileUtil.getRelativePath("gbs", "temp");
            String storagePath = fileUtil.getStoragePath(relativePath);
            String fileNameForExport = "干部任免表名册.zip";
            String fixStr = "同志干部任免审批表";
            String fixName = "干部任免审批表";
            int count = 0;
            List<String> eachFiles = null;
            List<File> eachFileList = new ArrayList<>();
            for (TempB01id tempB01id : tempB01ids) {
                CardrePerson cp = new CardrePerson();
                cp.setOrderBy(tempB01id.getOrderBy());
                cp.setRoleId(roleId);
                // Only "1" includes child units; any other value, including null, sends "false".
                if ("1".equals(tempB01id.getIsShowChild())) {
                    cp.setHasChilds("true");
                } else {
                    cp.setHasChilds("false");
                }
                // A blank or missing search text becomes an empty filter.
                String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput) ? searchInput : "", "utf-8");
                cp.setB0101(result);
                A01 a01 = new A01();
                a01.setA0163(statusSelect);
                a01.setA0165(a0165);
                a01.setA0160(a0160);
                a01.setA0195(tempB01id.getB01_id());
                cp.setA01(a01);
                A02 a02 = new A02();
                a02.setA0221(a0221);
                cp.setA02(a02);
                A05 a05 = new A05();
                a05.setA0501b(a0501b);
                cp.setA05(a05);
                List<Map<String, Object>> list = cardrePersonService.findAppvoresEx(cp, request, "-1", null);
                Document documentBuilder = null;
                for (Map<String, Object> map : list) {
                    String fileName = map.get("A0101") + fixStr + ".doc";
                    // A person is exported once, keyed by a0184, even if several selected units
                    // return them; rows with a null a0184 are skipped and produce no file.
                    if (map.get("a0184") != null && !a0184List.contains(map.get("a0184"))) {
                        // 每300份文件分为一组
                        if (count % 300 == 0) {
                            // A new group starts each time count reaches 0, 300, 600 and so on.
                            // Count rises only for files actually written, so 650 people give
                            // groups of 300, 300 and 50, merged into PDFs suffixed -1, -2 and -3.
                            eachFiles = new ArrayList<>();
                            srcFiles.add(eachFiles);
                        }
                        String storagePathPath = storagePath + fileName;
                        String modelPath = "/cadresystem/tpl/" + template;
                        String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                        documentBuilder = getDocumentBuilder(jarResourceAbsolutePath, map);
                        documentBuilder.save(storagePathPath);
                        eachFiles.add(storagePathPath);
                        allFiles.add(storagePathPath);
                        a0184List.add((String) map.get("a0184"));
                        count++;
                    }
                }
            }
            for (int i = 0; i < srcFiles.size(); i++) {
                List<String> tempFiles = srcFiles.get(i);
                //保存PDF名册
                cardrePersonService.mergeWordToPdf(tempFiles, storagePath, eachFileList, fixName + "-" + (i + 1));
            }
            //生成zip文件
            cardrePersonService.createDir(allFiles, storagePath, freeMarkerConfig, fixName, eachFileList);
            //删除其他文件
            CompletableFuture.runAsync(() -> {
                // This runs only after the merge and the zip have read these .doc paths. It runs
                // on the common pool, and the response does not wait for it.
                for (String str1 : allFiles) {
                    File file = new File(str1);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });

            logger.info("Word名册已经生成>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            String status = "";
            // Any status other than ZB126-1 or ZB126-7, including null, is logged as 非现职.
            if (Objects.equals("ZB126-1", statusSelect)) {
                status = "现职";
            } else if (Objects.equals("ZB126-7", statusSelect)) {
                status = "拟提拔";
            } else {
                status = "非现职";
            }

            AuthUtil.setLogDesc("单位：" + b0101Str + "；人员管理状态：" + status + "；管理类别：" + DictUtils.getDictChname(a0165, "ZB130", "") +
                    "；人员类别：" + DictUtils.getDictChname(a0160, "ZB125", "") + "；职务层次：" + DictUtils.getDictChname(a0221, "ZB09", "") +
                    "；职级：" + DictUtils.getDictChname(a0501b, "ZB09A", "") + " 导出 " + downloadTitle);
            // eachFileList is filled by the two service calls above. If it is still empty, the
            // request fails without a download.
            if (eachFileList.size() > 0) {
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String fileHttpURL = fileDealService.getFileHttpURL(eachFileList, fileNameForExport, "gbs", "temp", requestDto, true);
                // The merged files are removed only after getFileHttpURL has returned.
                CompletableFuture.runAsync(() -> {
                    for (File file : eachFileList) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
                return restResponse.success(fileHttpURL);
            } else {
                return restResponse.failure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>导出Word花名册报错" + e.getMessage());
            return restResponse.failure("文件下载失败！");
        }

    }
    /**导出PDF
     *
     * @return
     */
    @RequestMapping(value="exportNewAppvorePdf")
    @ResponseBody
    @SupportApi
    public RestResponse exportNewAppvorePdf(String a0184Str, String unitId, String personState, String hasChilds,String searchInput, int exportdocType,HttpServletRequest request){
        // Exports a single person's form as PDF. Only exportdocType 1 or 2 selects a template; any
        // other value fails before the query.
        String template="";
        if(exportdocType == 1){
            template="template_appvoreTableByLDCX.doc";
        }else if(exportdocType == 2){
            template="template_appvoreTableEx.doc";
        }
        RestResponse restResponse=new RestResponse();
        if(StringUtils.isBlank(template)){
            return  restResponse.failure("匹配模板失败，请联系管理员。");
        }
            CardrePerson cp = new CardrePerson();
            try {
                // An empty a0184Str means filter by unit and state instead. A null one throws
                // inside the try and returns the generic failure.
                if (!a0184Str.isEmpty()) {
                    String[] split = a0184Str.split(",");
                    List<String> asList = Arrays.asList(split);
                    cp.setA0184s(asList);
                    cp.setHasChilds("true");
                } else {
                    cp.setOrderBy(request.getParameter("orderBy"));
                    String roleId = UserUtils.getCurrentUserRole();
                    cp.setRoleId(roleId);
                    cp.setHasChilds(hasChilds);
                    String result=  URLDecoder.decode(StringUtils.isNotBlank(searchInput)?searchInput:"", "utf-8");
                    cp.setB0101(result);
                    A01 a01 = new A01();
                    a01.setA0163(personState);
                    a01.setA0195(unitId);
                    cp.setA01(a01);
                }
                List<Map<String, Object>> list = cardrePersonService.findAppvoresEx(cp, request,"1",null);

                if(CollectionUtils.isNotEmpty(list)){
                    // Only the first returned record is exported, even when several match.
                    Map<String, Object> map = list.get(0);
                    String relativePath = fileUtil.getRelativePath("gbs", "temp");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    String fileName=map.get("A0101")+".pdf";
                    // The stored file uses the processed name, while the download is offered under
                    // the original name.
                    String fileNameNew = fileDealService.dealFileName(fileName);
                    storagePath=storagePath+fileNameNew;
                    String path=fileUtil.generateBaseStoragePath() + File.separator;
                    // 设置输入参数
                    String filePath=path+map.get("A0101")+".doc";
                    String modelPath = "/cadresystem/tpl/" + template;
                    String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                    // 生成Document
                    Document documentBuilder =null;
                    if(exportdocType == 1){
                        documentBuilder = getDocumentBuilder(jarResourceAbsolutePath, map);
                    }else if(exportdocType == 2){
                        documentBuilder = getDocumentBuilderEx(jarResourceAbsolutePath, map);
                    }
                    // 设置保存路径
                    documentBuilder.save(filePath);
                    FileHandleService.doc2pdf(filePath, storagePath);
                    File file=new File(filePath);
                    if(file.exists()){
                        file.delete();
                    }
                    RequestDto requestDto = FileUtil.getRequestDto(request);
                    String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
                    return  restResponse.success(downFileUrl);
                }else {
                    return  restResponse.failure("获取文件记录发生异常，请联系管理员。");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return restResponse.failure();
    }

   /**
     * 根据excel的列头创建sheet
     * @return response
     */
    @RequestMapping(value="exportExcle")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export", content = "导出excel")
    public RestResponse exportExcle(String a0184Str,
                                      String unitId,
                                      String showCols,
                                      String personState,
                                      String hasChilds,
                                      String tempId,
                                      String tempA0184s,
                                      String searchInput, String key,String order,String validCode,
                                      HttpServletRequest request, HttpServletResponse response){
        // Exports the selected columns to .xls, one sheet per page of limit rows, and returns the
        // download URL.
        long start = System.currentTimeMillis();
        System.out.println("times======================开始时间>"+start+"ms");
        RestResponse restResponse=new RestResponse();
        CardrePerson cp=new CardrePerson();
        try {

            // Precedence is tempId, then the a0184 list, then the filter fields. A list of IDs
            // forces hasChilds to true and ignores the filters.
            if(StringUtils.isNotEmpty(tempId)){
                cp.setTempId(tempId);
            }else if(StringUtils.isNotBlank(a0184Str)){
                String[] split = a0184Str.split(",");
                List<String> asList = Arrays.asList(split);
                cp.setA0184s(asList);
                cp.setHasChilds("true");
            }else {
                cp.setOrderBy(request.getParameter("orderBy"));

                String roleId = UserUtils.getCurrentUserRole();
                cp.setRoleId(roleId);
                cp.setHasChilds(hasChilds);
                String result=  URLDecoder.decode(StringUtils.isNotBlank(searchInput)?searchInput:"", "utf-8");
                cp.setB0101(result);
                A01 a01 = new A01();
                a01.setA0163(personState);
                a01.setA0195(unitId);
                cp.setA01(a01);
                cp.setOrder(order);
                cp.setKey(key);
                cp.setValidCode(validCode);
            }
            HSSFWorkbook workbook = new HSSFWorkbook();
            Map<String, String[]> map = ExcelUtils.getHeaderAndFiledName(showCols, configLocalPropConfig.getPerson_excel_headers_key(), configLocalPropConfig.getPerson_excel_headers_title());
            int offset = 1;
            int limit = ConstantsConfig.EXPORT_EXCEL_SHEET_NUM ;
            cp.setLimit(limit);
            List<CardrePerson> cpList;
            int count =0;
            String personName="";
            // Paging is used only without tempId; with tempId the service builds the whole
            // workbook.
            if(!StringUtils.isNotEmpty(tempId)){
                // 分页查询，每页生成一个sheet
                do {
                    // Offset is a 1-based page number. With a limit of 1000, page 3 starts at row
                    // 2000.
                    cp.setOffset((offset-1)*limit);
                    cpList = cardrePersonService.findListOrderBy(cp);
                    List<A01> a01List = cpList.stream().map(CardrePerson::getA01).collect(Collectors.toList());
                    count+=a01List.size();
                    if (a01List == null || a01List.size() == 0) {
                        a01List = new ArrayList<>();
                    }else{
                        // personName is the first person of the latest non-empty page. It is used
                        // only when exactly one person was exported.
                        personName=a01List.get(0).getA0101();
                    }
                    // A sheet is added even for an empty page. Paging stops only when a page has
                    // fewer than limit rows, so a total that is an exact multiple of limit ends
                    // with one empty sheet.
                    ExcelUtils.createSheet(workbook, map.get("headers"), map.get("fieldNames"), a01List, null, offset);
                    System.out.println("==============================sheet" + offset + "创建完成============================");
                    offset++;
                } while (cpList != null && cpList.size() >= limit);
            }else {
                workbook=cardrePersonService.findListOrderByForQueryAnalyse(map,cp,tempA0184s);
            }

            String fileName="";
            // In the tempId branch count stays 0, so that export is always named 信息列表.xls. With
            // several people and no matching resource for unitId, fileName stays empty.
            if(count==0){
                fileName="信息列表.xls";
            }else if(count ==1){
                fileName=personName+"信息列表.xls";
            }else if(count > 1){
                // unitId is looked up here as a single resource id.
                SysDataResource sysDataResource = b01Service.getSysDataResourceById(unitId);
                if(sysDataResource != null){
                    fileName=sysDataResource.getResourceFullName()+"信息列表.xls";
                }
            }
            RequestDto requestDto = FileUtil.getRequestDto(request);
            String downFileUrl = fileDealService.getDownFileUrl(workbook, fileName, "gbs", "temp", requestDto);
            long end = System.currentTimeMillis();
            System.out.println("times==========================结束时间>"+end+"ms");
            System.out.println("times==========================用时>"+(end-start)+"ms");
            AuthUtil.setLogDesc("【导出excel】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName);
            return  restResponse.success(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }



    /**
     * excel导出2
     *
     * @param unitId
     * @param tempId
     * @param statusSelect
     * @param request
     * @param response
     * @param session
     */
    @RequestMapping("carReportExcleTwo")
    public void carReportExcleTwo(String unitId, String tempId, String statusSelect, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Throwable {
        // Streams a roster workbook straight into the response instead of returning a URL.
        unitId=StringEscapeUtils.unescapeHtml4(unitId);
        List<TempB01id> tempB01ids= JSONArray.parseArray(unitId,TempB01id.class);
        List<ReportExcelVoTwo> listPersonReportTwo=cardrePersonService.findListPersonReportTwo(tempB01ids,statusSelect,tempId);
//		直接生成名册
        String ExcelName = "花名册" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xls";
        HSSFWorkbook workBook = cardrePersonService.generateRoster(listPersonReportTwo);
        byte[] bytes;
        String userAgent = request.getHeader("User-Agent");
        if (userAgent.contains("MSIE")) {
            bytes = ExcelName.getBytes();
        } else {
            bytes = ExcelName.getBytes("UTF-8");
        }
        // The name bytes are re-read as ISO-8859-1 so the header carries them unchanged. IE gets
        // the platform default encoding; every other agent gets UTF-8.
        String fileName = new String(bytes, "ISO-8859-1");
        // Resetting clears any buffered headers and output before the attachment is written.
        response.reset();
        response.setHeader("Content-disposition", "attachment; filename=" + fileName);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=utf-8");
        response.setContentType("application/vnd.ms-excel");
        ServletOutputStream out = response.getOutputStream();
        workBook.write(out);
        out.close();
        workBook.close();
    }

    /**
     * Reports status 1 when at least one post of at least one listed person has A0201B equal to
     * leftId. It does not require every person to match.
     */
    @RequestMapping("matchingOffice")
    @ResponseBody
    public Map<String,Object> matchingOffice(String a0184Str,String leftId){
        Map<String, Object> result = new HashMap<String, Object>();
        String[] a0184s = a0184Str.split(",");
        int count = 0;
        for (String a0184 : a0184s) {
            A02 a02 = new A02();
            a02.setA0184(a0184);
            List<A02> list = a02Service.findList(a02);
            for(A02 a:list){
                if(leftId.equals(a.getA0201b())){
                    count++;
                }
            }
        }
        if(count==0){
            result.put("msg", "没有人员与该转出单位匹配!");
            result.put("status", 0);
            return result;
        }
        result.put("msg", "");
        result.put("status", 1);
        return result;
    }

    /**
     * The three table names are handed to the asynchronous task, which is queued only if
     * modifyOffice returned without throwing.
     */
    @RequestMapping("modifyOffice")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    public RestResponse modifyOffice(String a0184Str,String leftId,String rightId,String rightName){

        RestResponse restResponse=new RestResponse();
        try {
            String[] a0184s=a0184Str.split(",");
            cardrePersonService.modifyOffice(leftId,rightId,a0184s,rightName);
            String[] strings={"A01ORDERBY","APPOINTPOST","COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer,"modifyOffice", MSG_TYPE.HANDLE1.code,strings);

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return restResponse.failure();
    }



    /**
     * Moves the listed people from leftId to rightId, then queues one asynchronous task per person
     * ID. There is no try block, so a service error propagates and no log description is set.
     */
    @RequestMapping("newModifyOffice")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "批量操作")
    public RestResponse newModifyOffice(String a0101Str,String a0184Str, String leftId,
                                        String rightId, String leftName, String rightName) {

        RestResponse restResponse = new RestResponse();
        String[] a0184s = a0184Str.split(",");
        cardrePersonService.newModifyOffice(leftId, rightId, a0184s, rightName);
        AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184s, MSG_TYPE.HANDLE3.code, null);
        AuthUtil.setLogDesc("【批量操作】对 " + a0101Str + " 进行人员迁移，由 " + leftName + " 迁移至 " + rightName);
        return restResponse.success();
    }

}
