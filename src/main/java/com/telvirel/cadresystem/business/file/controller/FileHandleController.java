/*
 * Serves an HTTP endpoint that looks up a PDF record by id through FileHandleService and reports
 * whether a download link can be given. The reply is a success-wrapped map with code, url and
 * type. A failure response comes back only when the record's flag is neither 0 nor 1, or when any
 * step throws.
 */
package com.telvirel.cadresystem.business.file.controller;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.file.domain.model.PdfEntity;
import com.telvirel.cadresystem.business.file.service.FileHandleService;
import com.telvirel.cadresystem.business.restApi.RestResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * controller 类
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/files")
public class FileHandleController {

    private static final Logger log = LoggerFactory.getLogger(FileHandleController.class);

    @Autowired
    private FileHandleService fileHandleService;

    @Autowired
    private FileUtil fileUtil;


    /**
     * 依据ID查询PDF的key
     *
     * @param id
     */
    @RequestMapping(value = "/pdfPath")
    public RestResponse getPdfPath(String id, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // A null result means no record exists for the id, and the map then carries code 1.
            PdfEntity keyById = fileHandleService.getKeyById(id);
            // Defaults are code -1 with an empty url and type; the flag 1 branch returns these
            // defaults unchanged.
            Map<String, String> result = new HashMap<String, String>();
            result.put("code", "-1");
            result.put("url", "");
            result.put("type", "");
            if (keyById == null) {
                result.put("code", "1");
                return restResponse.success(result);
            }
            if (keyById.getFlag() == 1) {
                return restResponse.success(result);
            }
            if (keyById.getFlag() == 0) {
                // FileUtil builds the URL from the current request and the record's pdf key.
                String downFileUrl = fileUtil.getDownFileUrl(request, keyById.getPdfKey());
                result.put("code", "0");
                result.put("url", downFileUrl);
                result.put("type", keyById.getType());
                return restResponse.success(result);
            }
            // Reached for any other flag value, for example -1.
            return restResponse.failure();
        } catch (Exception e) {
            e.printStackTrace();
            log.error("依据ID查询PDF的key失败，错误信息{}", e.getMessage());
            return restResponse.failure();
        }
    }

}
