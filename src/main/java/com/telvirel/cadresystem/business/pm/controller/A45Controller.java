/*
 * Handles A45 attachments that belong to the person given by a0184. It serves page views for
 * listing and editing, and JSON endpoints for saving, uploading, paging, deleting and reordering,
 * all delegated to A45Service. An upload first stores the file through FileDealService to get a
 * key. It then records that key, a name taken from the file name and a sort number one past the
 * current total, and finally hands a PdfEntity to FileConversAspect's thread-local. The list
 * endpoint replaces each stored key with a download URL from FileUtil, and the JSON endpoints
 * report errors through RestResponse rather than throwing.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.file.domain.annotation.PdfTranslate;
import com.telvirel.cadresystem.business.file.domain.model.PdfEntity;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A45;
import com.telvirel.cadresystem.business.pm.service.A45Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.userLog.aspect.FileConversAspect;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 干部个人相关文件Controller
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a45")
public class A45Controller extends BaseController {

    /**
     * Filled from the file.fileUpLoadMapping property when the bean is created.
     */
    @Value("${file.fileUpLoadMapping}")
    public String fileUpLoadMapping;

    @Autowired
    private A45Service a45Service;

    @Autowired
    private CommonConfig commonConfig;

    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private FileDealService fileDealService;

    /**
     * 附件列表页面
     */
    @RequestMapping(value = "table")
    public String table(@ModelAttribute A45 a45, String a0184, Model model) {
        a45.setA0184(a0184);
        model.addAttribute("a45", a45);
        return "business/cardrePerson/include/person/a45List";
    }

    /**
     * Loads the stored record by a0184 and id. When none is found, the bound request object is
     * shown instead, so the form still opens with the values the request carried.
     */
    @RequestMapping(value = "form")
    public String form(@ModelAttribute A45 a45, String a0184, String id, String listBtnType,  Model model) {
        a45.setA0184(a0184);
        a45.setId(id);
        A45 entity = a45Service.get(a45);
        entity = entity==null?a45:entity;
        List<JSONObject> urls = new ArrayList<>();
        // a4503 is read as ";"-separated "name,url" entries. Example: "a.pdf,u1;b.pdf,u2" gives
        // two entries, the first with name "a.pdf" and url "u1". An entry without a comma is
        // used as both name and url.
        if (!StringUtils.isEmpty(entity.getA4503())){
            String[] a4503Arr = entity.getA4503().split(";");
            for (String string : a4503Arr ) {
                String[] arr = string.split(",");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url",arr.length > 1 ? arr[1] : arr[0]);
                jsonObject.put("name",arr[0]);
                urls.add(jsonObject);
            }
        }
        // urls is an empty list, not null, when a4503 is empty.
        model.addAttribute("a45", entity);
        model.addAttribute("listBtnType", listBtnType);
        model.addAttribute("urls", urls);
        return "business/cardrePerson/include/person/a45Form";
    }

    /**
     * Opens the same form view as form, but with only a0184 set and no stored record loaded.
     */
    @RequestMapping(value = "add")
    public String add(@ModelAttribute A45 a45, String a0184, Model model) {
        a45.setA0184(a0184);
        model.addAttribute("a45", a45);
        return "business/cardrePerson/include/person/a45Form";
    }

    /**
     * 保存
     */
    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    public RestResponse save(A45 a45, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // A failure here is reported without the exception message, unlike uploadFile.
            a45Service.save(a45);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 文件上传
     */
    @PdfTranslate(operationType = "load")
    @RequestMapping(value = "uploadFile")
    @ResponseBody
    @SupportApi
    public RestResponse uploadFile(MultipartFile importFile, A45 a45, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        // Holds the key from the file service; it becomes a4503 and is passed to the PdfEntity
        // below.
        String key = "";
        try {
            key = fileDealService.getFileKey(importFile,"gbs","normal");
        } catch (Exception e) {
            // Nothing is saved when the file service call fails, and the exception message goes
            // back to the client.
            logger.error("文件上传文件服务器异常"+e.getMessage());
            return restResponse.failure(e.getMessage());
        }

        try {
            // With no file part, the record is still given a sort number and saved, keeping
            // whatever a4503 and a4505 the request bound.
            if (importFile != null){
                String importFileName =  importFile.getOriginalFilename();
                a45.setA4503(key);
                // The date is set only for a new record (blank id), so replacing the file on an
                // existing record does not assign a new date here.
                if (StringUtils.isBlank(a45.getId())){
                    String a4506= new SimpleDateFormat("yyyy.MM.dd").format(new Date());
                    a45.setA4506(a4506);
                }
                // a4505 is the file name without its last extension: "report.v2.pdf" gives
                // "report.v2", and "readme" with no dot is kept whole.
                int dotIndex = importFileName.lastIndexOf(".");
                a45.setA4505(importFileName.substring(0,dotIndex >= 0 ? dotIndex : importFileName.length()));
            }
            // The lock is this controller instance, so requests handled by it read the count and
            // save one at a time. The new sort is count plus one, with null treated as 0; three
            // existing files give sort 4.
            synchronized (this){
                Integer nowTotal = a45Service.getNowTotal(a45);
                if(nowTotal == null) nowTotal = 0;
                nowTotal = nowTotal + 1;
                a45.setSort(nowTotal);
                // Remarks are reset to an empty string on every upload.
                a45.setRemarks("");
                a45Service.save(a45);
            }
            //记录用户附件操作日志
            PdfEntity pdfEntity = new PdfEntity(a45.getId(),key,0,request);
            // Left in a static thread-local of FileConversAspect; the comment above ties it to the
            // user attachment operation log.
            FileConversAspect.filePathThreadLocal.set(pdfEntity);

            return restResponse.success();
        }catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
    }

    /**
     * 文件列表
     */
    @RequestMapping(value = {"list"})
    @ResponseBody
    @SupportApi
    public RestResponse list(A45 entity, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = entity.getA0184();
            // A blank person code returns an empty page without querying the service.
            if (StringUtils.isBlank(a0184)){
                return restResponse.success(new PageResult());
            }
            // Paging values are built from the request through PageParam.
            PageResult<A45> pageResult = a45Service.findPage(entity, new PageParam(request));
            //针对数据,特殊返回url
            List<A45> a45List = pageResult.getRows();
            // The rows are changed in place. Each non-blank stored key is replaced by the URL
            // FileUtil builds from the request and key, so the returned a4503 is a link rather
            // than a key, and blank keys stay as they are.
            for (A45 a45 : a45List) {
                String a4503 = a45.getA4503();
                if (StringUtils.isNotBlank(a4503)) {
                    a45.setA4503(fileUtil.getDownFileUrl(request,a4503));
                }
            }
            return restResponse.success(pageResult);
        }catch (Exception e){
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 删除
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    public RestResponse delete(String ids, String a0184, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // ids is handed to the service as one unparsed string.
            a45Service.deleteAll(ids);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 更新文件排序
     */
    @RequestMapping(value = "updateSort")
    @ResponseBody
    @SupportApi
    public RestResponse updateSort(String sorts, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // sorts is a JSON array of A45 objects, for example
            // [{"id":"1","sort":2},{"id":"2","sort":1}]. Malformed JSON throws, and the method
            // returns a failure.
            List<A45> a45s = JSONArray.parseArray(sorts, A45.class);
            a45Service.updateDataSorts(a45s);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }
}
