/*
 * Offers the A45 attachment operations under an /optimization path, and every endpoint answers in
 * JSON as a ReturnMsg. The three deprecated endpoints fill the Model as page views would, but
 * return only the view name inside the ReturnMsg. The other endpoints follow the same save,
 * upload, list, delete and reorder flow through A45Service, FileDealService and FileUtil. On any
 * exception they log it and return ReturnMsg.consFail with the exception message.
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
import com.telvirel.cadresystem.business.userLog.aspect.FileConversAspect;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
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
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a45/optimization")
public class A45OptimizationController extends BaseController {

    /**
     * Read from the file.fileUpLoadMapping property.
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

    @Deprecated
    @RequestMapping(value = "table")
    @ResponseBody
    public ReturnMsg table(@ModelAttribute A45 a45, String a0184, Model model) {
        try {
            a45.setA0184(a0184);
            model.addAttribute("a45", a45);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a45List");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Looks up the record by a0184 and id, and falls back to the request object when none exists.
     * It then exposes the parsed attachment entries as urls.
     */
    @Deprecated
    @RequestMapping(value = "form")
    @ResponseBody
    public ReturnMsg form(@ModelAttribute A45 a45, String a0184, String id, String listBtnType, Model model) {
        try {
            a45.setA0184(a0184);
            a45.setId(id);
            A45 entity = a45Service.get(a45);
            entity = entity == null ? a45 : entity;
            List<JSONObject> urls = new ArrayList<>();
            // a4503 is split into ";"-separated "name,url" entries. "a.pdf,u1" gives name "a.pdf"
            // and url "u1". An entry without a comma is a single key, used as both url and name.
            if (!StringUtils.isEmpty(entity.getA4503())) {
                String[] a4503Arr = entity.getA4503().split(";");
                for (String string : a4503Arr) {
                    String[] arr = string.split(",");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", arr.length > 1 ? arr[1] : arr[0]);
                    jsonObject.put("name", arr[0]);
                    urls.add(jsonObject);
                }
            }
            // When a4503 is empty, urls is an empty list rather than null.
            model.addAttribute("a45", entity);
            model.addAttribute("listBtnType", listBtnType);
            model.addAttribute("urls", urls);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a45Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Works like table, but returns the form view name with only a0184 set.
     */
    @Deprecated
    @RequestMapping(value = "add")
    @ResponseBody
    public ReturnMsg add(@ModelAttribute A45 a45, String a0184, Model model) {
        try {
            a45.setA0184(a0184);
            model.addAttribute("a45", a45);
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/a45Form");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 保存
     */
    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    public ReturnMsg save(A45 a45, HttpServletRequest request) {
        try {
            // Unlike the RestResponse version, a failure here carries the exception message.
            a45Service.save(a45);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 文件上传
     */
    @PdfTranslate(operationType = "load")
    @RequestMapping(value = "uploadFile")
    @ResponseBody
    @SupportApi
    public ReturnMsg uploadFile(MultipartFile importFile, A45 a45, HttpServletRequest request) {
        // Remains the empty string only when the call below throws, and in that case the method
        // returns before using it.
        String key = "";
        try {
            key = fileDealService.getFileKey(importFile, "gbs", "normal");
        } catch (Exception e) {
            e.printStackTrace();
            // The upload stops here: no record is saved if the file service fails.
            logger.error("文件上传文件服务器异常" + e.getMessage());
            return ReturnMsg.consFail(e.getMessage());
        }

        try {
            // Without a file, the record still gets the next sort number and is saved with the
            // a4503 and a4505 it was bound with.
            if (importFile != null) {
                String importFileName = importFile.getOriginalFilename();
                a45.setA4503(key);
                // Only a new record (blank id) gets the current date in yyyy.MM.dd form; an
                // existing record is given no new date here.
                if (StringUtils.isBlank(a45.getId())) {
                    String a4506 = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
                    a45.setA4506(a4506);
                }
                // Strips the last extension, so "scan.final.pdf" gives "scan.final"; a name with
                // no dot is kept whole.
                int dotIndex = importFileName.lastIndexOf(".");
                a45.setA4505(importFileName.substring(0, dotIndex >= 0 ? dotIndex : importFileName.length()));
            }
            // This lock covers only requests through this controller instance, which read the
            // total and save one at a time. The sort is the current total plus one, with null as
            // 0; a total of 5 gives 6.
            synchronized (this) {
                Integer nowTotal = a45Service.getNowTotal(a45);
                if (nowTotal == null) nowTotal = 0;
                nowTotal = nowTotal + 1;
                a45.setSort(nowTotal);
                // Remarks are cleared on every upload before the save.
                a45.setRemarks("");
                a45Service.save(a45);
            }
            //记录用户附件操作日志
            PdfEntity pdfEntity = new PdfEntity(a45.getId(), key, 0, request);
            // Kept in FileConversAspect's static thread-local; the comment above links it to the
            // user attachment operation log.
            FileConversAspect.filePathThreadLocal.set(pdfEntity);

            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 文件列表
     */
    @RequestMapping(value = {"list"})
    @ResponseBody
    @SupportApi
    public ReturnMsg list(A45 entity, HttpServletRequest request) {
        try {
            String a0184 = entity.getA0184();
            // A blank a0184 returns an empty page without reaching the service.
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new PageResult());
            }
            PageResult<A45> pageResult = a45Service.findPage(entity, new PageParam(request));
            //针对数据,特殊返回url
            List<A45> a45List = pageResult.getRows();
            // Each non-blank key is rewritten in place to a download URL from FileUtil, so clients
            // receive links in a4503 rather than storage keys.
            for (A45 a45 : a45List) {
                String a4503 = a45.getA4503();
                if (StringUtils.isNotBlank(a4503)) {
                    a45.setA4503(fileUtil.getDownFileUrl(request, a4503));
                }
            }
            return ReturnMsg.consSuccess(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 删除
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    public ReturnMsg delete(String ids, String a0184, Model model) {
        try {
            // ids is passed unparsed to A45Service.deleteAll.
            a45Service.deleteAll(ids);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 更新文件排序
     */
    @RequestMapping(value = "updateSort")
    @ResponseBody
    @SupportApi
    public ReturnMsg updateSort(String sorts, HttpServletRequest request) {
        try {
            // sorts must be a JSON array of A45 objects, such as [{"id":"7","sort":1}]. Invalid
            // JSON throws and yields consFail with the parser's message.
            List<A45> a45s = JSONArray.parseArray(sorts, A45.class);
            a45Service.updateDataSorts(a45s);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
