package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspose.words.Document;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.department.service.DeptDataService;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.hx.domain.model.HisArchives;
import com.telvirel.cadresystem.hx.service.HisArchivesService;

import freemarker.template.Configuration;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * Export endpoints for staff data. Each builds a file in the "gbs"/"temp" storage area and returns
 * its download URL inside a RestResponse.
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {


    @Autowired
    private FreeMarkerConfig freeMarkerConfig;

    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private FileDealService fileDealService;

    @Autowired
    private DeptDataService deptDataService;



    @Autowired
    private B01Service b0101Service;

    @Autowired
    private HisArchivesService hisArchivesService;

    /** 职数和编制数明细表导出 **/
    @RequestMapping("exportJobsNumberExport")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "职数和编制数维护", logType = "opt", optType = "export", content = "导出明细表")
    public RestResponse exportJobsNumberExport(String orderBy, HttpServletRequest request, HttpServletResponse response,
            HttpSession session) {
        RestResponse restResponse = new RestResponse();
        try {
            HSSFWorkbook hssfWorkbook = deptDataService.exportJobsNumberExport(orderBy);
            B01 b01 = new B01();
            b01.setOrderBy(orderBy);
            b01 = b0101Service.get(b01);
            // When no unit matches orderBy, b0101 stays "" and the file name starts directly with
            // the table label.
            String b0101 = "";
            if (b01 != null) {
                b0101 = b01.getB0101();
            }
            RequestDto requestDto = FileUtil.getRequestDto(request);
            String downFileUrl = fileDealService.getDownFileUrl(hssfWorkbook,
                    b0101 + "职数编制数明细表" + new Date().getTime() + ".xls", "gbs", "temp", requestDto);
            AuthUtil.setLogDesc("【导出明细表】导出 " + b0101 + " 单位明细表");
            return restResponse.success(downFileUrl);
        } catch (Exception e) {
            // Any error is logged and turned into a plain failure response, so the request itself
            // never throws.
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /** doc模板导出 **/
    @SupportApi
    @RequestMapping("exportHisArchivesDoc")
    public RestResponse exportHisArchivesDoc(String id, String createDate, HttpServletRequest request) {
        String template = "template_appvoreTable.doc";
        RestResponse restResponse = new RestResponse();
        try {
            // 查询出需要导出本数据
            List<HisArchives> list = hisArchivesService.queryHisArchives(id);

            Document documentBuilder = null;
            // Exactly one matching record is required. Zero or several records both return the
            // "无可导出数据" failure.
            if (list != null && list.size() == 1) {
                HisArchives hisArchives = list.get(0);
                //组装doc文件生成时使用的数据
                Map<String, Object> map = getDocMap(hisArchives);
                if (StringUtils.isNotBlank(hisArchives.getA5714())) {
                    // The photo path is stored URL-encoded and must be decoded before it is
                    // resolved to a download URL and a local path.
                    String src = URLDecoder.decode(hisArchives.getA5714(), "UTF-8");
                    String downFileUrl = this.fileUtil.getDownFileUrl(request, src);
                    String loadingFilePath = this.fileUtil.getLoadingFilePath(downFileUrl, src);
                    map.put("lrmImg", src);
                    map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
                } else {
                    // With no photo, the default image under the request's context path is
                    // embedded instead.
                    map.put("img", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
                }
                String relativePath = fileUtil.getRelativePath("gbs", "temp");
                String storagePath = fileUtil.getStoragePath(relativePath);
                // Dashes in createDate become dots and spaces become "-", so "yyyy-MM-dd HH:mm"
                // turns into "yyyy.MM.dd-HH:mm". A null createDate throws here and the caught
                // message is returned.
                String fileName = "任免审批表_" + hisArchives.getA0101() + "(" + createDate.replace("-", ".").replaceAll(" ", "-") + ").doc";
                // The file is written under the processed name. The download link carries both
                // names, so the user still sees fileName.
                String fileNameNew = fileDealService.dealFileName(fileName);
                // The name is appended directly, so the storage path must already end with a
                // separator.
                storagePath = storagePath + fileNameNew;
                String modelPath = "/cadresystem/tpl/" + template;
                // The .doc template is read from the jar's resources, not from the storage
                // directory.
                String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                documentBuilder = this.getDocumentBuilder(jarResourceAbsolutePath, map);
                documentBuilder.save(storagePath);//保存文件
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
                return restResponse.success(downFileUrl);
            }
            return restResponse.failure("无可导出数据");

        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the xls export, the exception message is passed back to the caller.
            return restResponse.failure(e.getMessage());
        }
    }


    /** 历史人员导出doc数据 */
    private Map<String, Object> getDocMap(HisArchives hisArchives) {
        // A JSON round-trip copies every bean property into a plain map. The puts below run after
        // it and overwrite those keys, so their order matters.
        Map<String, Object> map = JSON.parseObject(JSON.toJSONString(hisArchives),Map.class);

        // These three keys get display text in place of the raw codes copied from the bean.
        map.put("a0117", hisArchives.getA0117Text());
        map.put("A0104", hisArchives.getA0104Text());
        map.put("a0128", hisArchives.getA0128Text());
        //数据 出生日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM");
        if(StringUtils.isNotBlank(hisArchives.getA0107())) {
            // The birth value loses its dots ("yyyy.MM" becomes "yyyyMM"). Age is worked out as of
            // the record's create date in "yyyy.MM", not today's date. A null create date makes
            // df.format throw, and the whole export then fails.
            String replace = hisArchives.getA0107().replace(".", "");
            map.put("bir", replace);
            map.put("a", CardrePersonConstantsUtils.birthdayToAge(replace,df.format(hisArchives.getCreateDate()))+ "");
        }else {
            map.put("bir","");
            map.put("a", "");
        }
        //A0140 按全角括号拆成前后两部分
        if (StringUtils.isNullOrEmpty(hisArchives.getA0140())) {
            map.put("A0140","");
            map.put("A0140a","");
        } else {
            // When the value starts with an opening bracket of either width, all of it goes to
            // A0140a and A0140 stays empty.
            if(hisArchives.getA0140().startsWith("（")||hisArchives.getA0140().startsWith("(")){
                map.put("A0140","");
                map.put("A0140a", hisArchives.getA0140());
            }else{
                // Only the full-width bracket is a split point. "A（B）" gives "A" and "（B）". Only
                // the first two pieces are kept, so any text after a second "（" is dropped.
                String[] split = hisArchives.getA0140().split("\\（");
                map.put("A0140",split[0]);
                if(split.length>1) {
                    map.put("A0140a","（"+split[1]);
                }else{
                    map.put("A0140a", "");
                }
            }
        }

        //全日制学历
        map.put("eduqrz",hisArchives.getA0801aq());
        if(StringUtils.isNotBlank(hisArchives.getA0801aq())){
            // Size keys are only added for non-blank values, so the template must allow them to be
            // missing.
            map.put("eduqrzSize",hisArchives.getSize("eduqrz",hisArchives.getA0801aq().length()));
        }
        //在职学历
        map.put("eduzz",hisArchives.getA0801a());
        if(StringUtils.isNotBlank(hisArchives.getA0801a())){
            map.put("eduzzSize",hisArchives.getSize("hisArchives",hisArchives.getA0801a().length()));
        }
        //全日制学位
        map.put("degqrz",hisArchives.getA0901aq());
        if(StringUtils.isNotBlank(hisArchives.getA0901aq())){
            map.put("degqrzSize",hisArchives.getSize("degqrz",hisArchives.getA0901aq().length()));
        }
        //在职学位
        map.put("degzz",hisArchives.getA0901a());
        if(StringUtils.isNotBlank(hisArchives.getA0901a())){
            map.put("degzzSize",hisArchives.getSize("degzz",hisArchives.getA0901a().length()));
        }

        //全日制学历院校
        map.put("eduqrzSc",hisArchives.getA0814qxl());
        if(StringUtils.isNotBlank(hisArchives.getA0814qxl())){
            map.put("eduqrzScSize",hisArchives.getSize("eduqrzSc",hisArchives.getA0814qxl().length()));
        }
        //在职学历院校
        map.put("eduzzSc",hisArchives.getA0814xl());
        if(StringUtils.isNotBlank(hisArchives.getA0814xl())){
            map.put("eduzzScSize",hisArchives.getSize("eduzzSc",hisArchives.getA0814xl().length()));
        }

        //全日制学位院校
        map.put("degqrzSc",hisArchives.getA0814qxw());
        if(StringUtils.isNotBlank(hisArchives.getA0814qxw())){
            map.put("degqrzScSize",hisArchives.getSize("degqrzSc",hisArchives.getA0814qxw().length()));
        }
        //在职学位院校
        map.put("degzzSc",hisArchives.getA0814xw());
        if(StringUtils.isNotBlank(hisArchives.getA0814xw())){
            map.put("degzzScSize",hisArchives.getSize("degzzSc",hisArchives.getA0814xw().length()));
        }



        if(StringUtils.isNotBlank(hisArchives.getA0192a())){
            // Both entity replacements are needed. &mdash; becomes an em dash, and the
            // double-escaped "&amp;nbsp;" becomes a space.
            map.put("post",hisArchives.getA0192a().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("postSize",hisArchives.getSize("a0192a",hisArchives.getA0192a().length()));
        }else{
            map.put("post",null);
        }



        if(StringUtils.isNotBlank(hisArchives.getA1701())){
            Map a17MapEx = new HashMap<String, Object>();
            List<String> a17ListEx = new ArrayList<>();
            int countEx = 0;
            String text = "";
            String[] records = hisArchives.getA1701().split("\n");
            for (int j = 0; j < records.length; j++) {
                // Each resume line is split into its leading part and its text on one of two fixed
                // entity runs. Only the text after the separator is measured by getLineEx at width
                // 20, and the results add up to A1701Size.
                String[] split = records[j].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                if(split.length==2){
                    text = split[1];
                }else{
                    split = records[j].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                    if(split.length==2){
                        text = split[1];
                    }else{
                        // A line matching neither separator gets leading spaces instead. `text` is
                        // not reset, so such a line adds the count of the text left from an
                        // earlier line, or of "" if it is the first.
                        records[j] = "                  "+records[j];
                    }
                }
                countEx += hisArchives.getLineEx(text, 20);
                // Separators become fixed runs of spaces and <br/> is dropped. This must come
                // after measuring, because the split above depends on the raw entity runs.
                records[j] = records[j].replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ").replace("<br/>", "").replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ");
                a17ListEx.add(records[j]);
            }
            if(a17ListEx!=null&&a17ListEx.size()>0){
                a17MapEx.put("data",a17ListEx);
                a17MapEx.put("A1701Size", countEx);
                map.put("a17List",a17MapEx);
            }
        }else{
            map.put("a17List",null);
            map.put("A1701",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA14z101())){
            map.put("A14Z101",hisArchives.getA14z101().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("A14Z101Size",hisArchives.getSize("A14Z101",hisArchives.getA14z101().length()));
        }else{
            map.put("A14Z101",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA15z101())){
            map.put("A15Z101",hisArchives.getA15z101().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("A15Z101Size",hisArchives.getSize("A15Z101",hisArchives.getA15z101().length()));
        }else{
            map.put("A15Z101",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getReportunit())){
            map.put("reportunitText",hisArchives.getReportunit().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("reportunitTextSize",hisArchives.getSize("reportunitText",hisArchives.getReportunit().length()));
        }else{
            map.put("reportunitText",null);
        }

        // The fill-report date is set only when a report unit is present as well, and null
        // otherwise.
        if(StringUtils.isNotBlank(hisArchives.getReportunit())&&hisArchives.getCreateDate()!=null){
            map.put("fillreportdate",hisArchives.getCreateDate());
            map.put("fillreportdateSize",hisArchives.getSize("fillreportdate",hisArchives.getCreateDate().toString().length()));
        }else{
            map.put("fillreportdate",null);
        }
        // fillreport is always null in this output.
        map.put("fillreport", null);
        List<A36> a36List = new ArrayList();
        if(StringUtils.isNotBlank(hisArchives.getA36())) {
            // Family members are stored as ';'-joined JSON objects, one per member. A ';' inside a
            // value would split an object and make parseObject fail.
            String[] a36 = hisArchives.getA36().split(";");
            for (String a36str: a36 ) {
                JSONObject jsonObject = JSON.parseObject(a36str);
                A36 a36Obj = new A36();
                a36Obj.setA3604a(jsonObject.getString("A3604A"));
                a36Obj.setA3601(jsonObject.getString("A3601"));
                if(StringUtils.isNotBlank(jsonObject.getString("A3607"))) {
                    // A member's age is measured against the record's create date, the same as the
                    // main age above.
                    a36Obj.setA3607(CardrePersonConstantsUtils.birthdayToAge(jsonObject.getString("A3607"), df.format(hisArchives.getCreateDate())) + "");
                }else{
                    a36Obj.setA3607("");
                }

                String A3641 = jsonObject.getString("A3641");
                if(StringUtils.isNotBlank(A3641)) {
                    // For ZB568 or ZB569 the name gets a "deceased" suffix and the age is cleared.
                    // ZB566 and ZB567 only add a suffix, and any other code leaves A3611 as it is.
                    if (DictEnum.ZB56Enum.ZB568.toString().equals(A3641) || DictEnum.ZB56Enum.ZB569.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已去世）");
                        a36Obj.setA3607("");
                    } else if (DictEnum.ZB56Enum.ZB566.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已退休）");
                    } else if (DictEnum.ZB56Enum.ZB567.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已离休）");
                    } else {
                        a36Obj.setA3611(jsonObject.getString("A3611"));
                    }
                }else{
                    a36Obj.setA3611(jsonObject.getString("A3611"));
                }

                if(StringUtils.isNotBlank(A3641) && DictEnum.ZB56Enum.ZB566.toString().equals(A3641)){

                }

                // The relation code is replaced with its display text.
                a36Obj.setA3627(hisArchives.getA3627Text(jsonObject.getString("A3627")));
                a36List.add(a36Obj);
            }
        }
        map.put("a36List",a36List);

        //拟任职务
        if(StringUtils.isNotBlank(hisArchives.getPlanAppointPost())){
            map.put("planAppointPost",hisArchives.getPlanAppointPost());
        }else{
            map.put("planAppointPost",null);
        }

        //拟免职务
        if(StringUtils.isNotBlank(hisArchives.getPlanRemovePost())){
            map.put("planRemovePost",hisArchives.getPlanRemovePost());
        }else{
            map.put("planRemovePost",null);
        }

        //呈报单位审批意见
        if(StringUtils.isNotBlank(hisArchives.getApproveSuggestion())){
            map.put("approveSuggestion",hisArchives.getApproveSuggestion());
        }else{
            map.put("approveSuggestion",null);
        }

        //上级党委或政府、任免机关审批意见
        if(StringUtils.isNotBlank(hisArchives.getAppointRemoveSuggestion())){
            map.put("appointRemoveSuggestion",hisArchives.getAppointRemoveSuggestion());
        }else{
            map.put("appointRemoveSuggestion",null);
        }
        //任免理由
        if(StringUtils.isNotBlank(hisArchives.getAppointRemoveReason())){
            map.put("appointRemoveReason",hisArchives.getAppointRemoveReason());
        }else{
            map.put("appointRemoveReason",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA0196())){
            map.put("A0196",hisArchives.getA0196());
        }else{
            map.put("A0196",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA0187a())){
            map.put("A0187A",hisArchives.getA0187a());
        }else{
            map.put("A0187A",null);
        }

        if (StringUtils.isNullOrEmpty(hisArchives.getA0134())) {
            map.put("A0134","");
        } else {
            // Dots are removed, so "a.b" becomes "ab".
            map.put("A0134",hisArchives.getA0134().replace(".", ""));
        }

        if (StringUtils.isNullOrEmpty(hisArchives.getA0111a())) {
            map.put("A0111A","");
        } else {
            map.put("A0111A",hisArchives.getA0111a());
        }

        if (StringUtils.isNullOrEmpty(hisArchives.getA0114a())) {
            map.put("A0114A","");
        } else {
            map.put("A0114A",hisArchives.getA0114a());
        }
        return map;
    }

    /**
     * Replaces every occurrence of s with WordprocessingML that closes the current text run and
     * paragraph, then opens a new paragraph and run with a fixed font and size. s therefore acts
     * as a paragraph-break marker, and str must have s inside an open <w:t> of a <w:p>.
     */
    public String replace(String str,String s){
        return str.replace(s,"</w:t></w:r>   </w:p>                                                                  <w:p wsp:rsidR=\"008F4B8E\" wsp:rsidRDefault=\"003C667E\">                    <w:pPr>                                                                   <w:spacing w:before=\"60\" w:line=\"0\" w:line-rule=\"at-least\"/>            <w:ind w:right=\"102\"/>                                                  <w:jc w:val=\"left\"/>                                                    <w:rPr>                                                                   <w:rFonts w:ascii=\"仿宋_GB2312\" w:cs=\"仿宋_GB2312\"/>                    <wx:font wx:val=\"仿宋_GB2312\"/>                                         <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                              </w:pPr>                                                                <w:r>                                                                     <w:rPr>                                                                   <w:rFonts w:ascii=\"仿宋_GB2312\" w:cs=\"仿宋_GB2312\"/>                    <w:sz w:val=\"21\"/>                                                      <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                                <w:t>");
    }

    /** lrmx模板导出 **/
    @SupportApi
    @RequestMapping("exportHisArchivesLrmx")
    public RestResponse exportHisArchivesLrmx(String id, String createDate, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // 查询出需要导出本数据
            List<HisArchives> list = hisArchivesService.queryHisArchives(id);
            // The FreeMarker configuration is fetched before the record count is checked, so it is
            // read even when nothing is exported.
            Configuration configuration = freeMarkerConfig.getConfiguration();

            if (list != null && list.size() == 1) {
                HisArchives hisArchives = list.get(0);
                //组装lrmx文件生成时使用的数据
                Map<String, Object> map = this.getLrmxMap(hisArchives);
                if (StringUtils.isNotBlank(hisArchives.getA5714())) {
                    String src = URLDecoder.decode(hisArchives.getA5714(), "UTF-8");
                    String downFileUrl = this.fileUtil.getDownFileUrl(request, src);
                    String loadingFilePath = this.fileUtil.getLoadingFilePath(downFileUrl, src);
                    map.put("lrmImg", src);
                    map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
                } else {
                    map.put("img", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
                }
                String relativePath = fileUtil.getRelativePath("gbs", "temp");
                String storagePath = fileUtil.getStoragePath(relativePath);
                String fileName = "任免审批表_" + hisArchives.getA0101() + "(" + createDate.replace("-", ".").replaceAll(" ", "-") + ").lrmx";
                String fileNameNew = fileDealService.dealFileName(fileName);
                storagePath = storagePath + fileNameNew;
                // The FreeMarker template appvoreLrmx.ftl is rendered straight to storagePath in
                // UTF-8.
                FreeMarkers.create(map, storagePath, "appvoreLrmx.ftl", configuration, "UTF-8");
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
                return restResponse.success(downFileUrl);
            }
            return restResponse.failure("无可导出数据");

        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
    }


}
