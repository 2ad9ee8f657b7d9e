/*
 * Runs the same PDF lookup as the /files endpoint, but under /files/optimization and wrapped in
 * ReturnMsg rather than RestResponse. A missing record gives code 1, flag 1 gives code -1 with
 * empty url and type, and flag 0 gives code 0 with a download URL and the stored type. Unlike the
 * other controller, the failure reply on an exception carries the exception message.
 */
package com.telvirel.cadresystem.business.file.controller;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.file.domain.model.PdfEntity;
import com.telvirel.cadresystem.business.file.service.FileHandleService;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;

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
 *
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/files/optimization")
public class FileHandleOptimizationController {

    private static final Logger log = LoggerFactory.getLogger(FileHandleOptimizationController.class);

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
    public ReturnMsg getPdfPath(String id, HttpServletRequest request) {
        try {
            // Null means no row matched the id; that case still counts as success, with code 1.
            PdfEntity keyById = fileHandleService.getKeyById(id);
            Map<String, String> result = new HashMap<String, String>();
            // The flag 1 branch returns these defaults as they are.
            result.put("code", "-1");
            result.put("url", "");
            result.put("type", "");
            if (keyById == null) {
                result.put("code", "1");
                return ReturnMsg.consSuccess(result);
            }
            if (keyById.getFlag() == 1) {
                return ReturnMsg.consSuccess(result);
            }
            if (keyById.getFlag() == 0) {
                // FileUtil derives the link from this request and the stored pdf key.
                String downFileUrl = fileUtil.getDownFileUrl(request, keyById.getPdfKey());
                result.put("code", "0");
                result.put("url", downFileUrl);
                result.put("type", keyById.getType());
                return ReturnMsg.consSuccess(result);
            }
            // Any flag other than 0 or 1 ends here without a message.
            return ReturnMsg.consFail();
        } catch (Exception e) {
            e.printStackTrace();
            log.error("依据ID查询PDF的key失败，错误信息{}", e.getMessage());
            // The message is both logged and sent back to the client.
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
