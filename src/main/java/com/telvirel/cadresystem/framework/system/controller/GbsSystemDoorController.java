/*
 * Rewrites stored file references under /ureport. refreshPic goes through every A57 record whose
 * a5714 holds a "|/"-marked path, loads the picture from a rebased location and stores the key it
 * gets back. The refreshA45 endpoint pages through A45 records, re-uploads each a4503 file that
 * exists under a base directory and stores the new key. In both, the stream filter selects and
 * mutates records in one pass. Only the kept records are written back in a batch call, so records
 * that fail keep their old values.
 */
package com.telvirel.cadresystem.framework.system.controller;

import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A45;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.service.A45Service;
import com.telvirel.cadresystem.business.pm.service.A57Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.system.service.GbsSystemDoorService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 照片与附件路径刷新
 */
@Controller
@RequestMapping("/ureport")
public class GbsSystemDoorController {
    private
    @Autowired
    A57Service a57Service;
    private
    @Autowired
    A45Service a45Service;
    private
    @Autowired
    GbsSystemDoorService gbsSystemDoorService;
    private
    @Autowired
    FileDealService fileDealService;

    /**
     * 将含"|/项目名称"的照片路径替换为基础路径后重新加载，并回写新的key
     *
     * @param projectName 项目名称
     * @param baseDir     基础路径
     * @param request     请求
     * @return RestResponse
     */
    @ResponseBody
    @RequestMapping(value = "refreshPic")
    public RestResponse refreshPic(String projectName, String baseDir, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // Reads every A57 record at once. An empty result returns success without calling the
            // batch update.
            List<A57> allList = a57Service.findAllList();
            if (ObjectUtils.isEmpty(allList)) {
                return restResponse.success();
            }
            List<A57> collect = allList.stream().filter(node -> {
                String a5714 = node.getA5714();
                if (StringUtils.isNotBlank(a5714) && a5714.contains("|/")) {
                    // Replaces only the text "|/" plus projectName: with projectName "proj" and
                    // baseDir "/data", "|/proj/pic/1.jpg" becomes "/data/pic/1.jpg". A value that
                    // contains "|/" but a different name keeps its text and is still passed to
                    // tryLoadPic.
                    String realA5714 = a5714.replace("|/" + projectName, baseDir);
                    String key = gbsSystemDoorService.tryLoadPic(realA5714, request, node.getA0101());
                    // A null key means the picture could not be loaded. The record is dropped from
                    // the update and keeps its old a5714.
                    if (key == null) {
                        return false;
                    }
                    node.setA5714(key);
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
            // Writes back only the records whose a5714 was replaced by a key.
            gbsSystemDoorService.batchUpdate(collect);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
    }

    /**
     * 分页读取附件记录，将基础路径下存在的文件重新上传并回写文件key
     */
    @ResponseBody
    @RequestMapping(value = "refreshA45")
    public RestResponse refreshPic(String baseDir, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        // Pages use offset = (pageindex - 1) * pagesize, so with 500 per page, page 1 starts at 0
        // and page 3 at 1000.
        int pagesize = 500;
        int pageindex = 1;
        try {
            // allSize is used for the early exit and again for the ignored count in the summary.
            Integer allSize = a45Service.getALlListSize();
            if (allSize == 0) {
                return restResponse.success();
            }
            StringBuilder builder = new StringBuilder();
            builder.append("一共查询 ").append(allSize).append(" 数据,");
            boolean lookup = true;
            Map<String, Integer> params = new HashMap<>();
            params.put("pagesize", pagesize);
            int sucNum = 0;
            while (lookup) {
                params.put("offset", (pageindex - 1) * pagesize);
                List<A45> allChangeList = a45Service.findAllChangeList(params);
                List<A45> collect = allChangeList.stream().filter(node -> {
                    try {
                        // a4503 is resolved relative to baseDir. A missing file, or any exception
                        // during upload, excludes the record, so one failure does not abort the
                        // page.
                        File file = new File(baseDir, node.getA4503());
                        if (!file.exists()) {
                            return false;
                        }
                        String key = fileDealService.getFileKey(file, "gbs", "normal");
                        node.setA4503(key);
                        return true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                }).collect(Collectors.toList());
                gbsSystemDoorService.bachUpdateForA45(collect);
                sucNum += collect.size();
                // Paging stops at the first page shorter than pagesize. If the total is an exact
                // multiple of 500, one more empty page is fetched before the loop ends.
                if (allChangeList.size() < pagesize) {
                    lookup = false;
                }
                pageindex++;
            }
            // The ignored count is allSize minus the records updated: 1200 in total with 900
            // re-uploaded reports 300 ignored.
            builder.append("附件重新上传 ").append(sucNum).append(" 条,").append("忽略更新 ").append(allSize - sucNum).append(" 条");
            return restResponse.success(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
    }

}
