/*
 * Exposes HTTP POST endpoints for the 问题档案 records: paged listing, add, update, soft delete by a
 * comma-separated id list, fetch by id, and batch re-sorting. Every endpoint hands its work to
 * ArchivesIssueService. Add and update both go through the private saveOrUpdate helper, so they
 * differ only in which validation group is applied to the bound ArchivesIssueVo. Failures are
 * caught, logged with their stack trace, and returned as a failure ReturnMsg or ReturnPageMsg
 * instead of being thrown.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.erds.domain.model.ArchivesIssue;
import com.telvirel.cadresystem.erds.domain.vo.ArchivesIssueVo;
import com.telvirel.cadresystem.erds.service.ArchivesIssueService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 问题档案 前端控制器
 * 
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/pm/archivesIssue")
public class ArchivesIssueController{
    /**
     * Module label passed to the Loginfo annotation on every endpoint in this class.
     */
    private static final String S_MODULE = "在职干部编辑-问题档案";

    private static final Logger log = LoggerFactory.getLogger(ArchivesIssueController.class);

    @Autowired
    private ArchivesIssueService archivesIssueService;

    @PostMapping("/list")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "查询问题档案列表")
    public ReturnPageMsg list(ArchivesIssueVo archivesIssueVo, PageData pageData) {
        ReturnPageMsg returnPageMsg;
        try {
            // PageHelper binds the page number and size to the current thread and applies them to
            // the next query run there. The service list query must therefore come right after
            // this call, with no other query in between.
            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            List<ArchivesIssue> archivesIssueList = this.archivesIssueService.getArchivesIssueList(archivesIssueVo);
            PageInfo<ArchivesIssue> pageInfo = new PageInfo<>(archivesIssueList);
            // PageInfo carries the total row count as a long; it is narrowed to int for
            // ReturnPageMsg.
            returnPageMsg = ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
        }catch (Exception e){
            log.error("查询问题档案列表,处理{}时,发生异常:e{}", archivesIssueVo.toString(), ExceptionUtils.getStackTrace(e));
            return ReturnPageMsg.consFail(e.getMessage());
        }
        return returnPageMsg;
    }

    @PostMapping("/add")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert", content = "新增问题档案")
    public ReturnMsg add(@Validated(InsertGroup.class) ArchivesIssueVo archivesIssueVo) {
        // Validated with InsertGroup here and UpdateGroup in update; after validation both paths
        // run the same saveOrUpdate call.
        return this.saveOrUpdate(archivesIssueVo);
    }

    @PostMapping("/update")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "修改问题档案")
    public ReturnMsg update(@Validated(UpdateGroup.class) ArchivesIssueVo archivesIssueVo) {
        return this.saveOrUpdate(archivesIssueVo);
    }

    @PostMapping("/delete")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "删除问题档案")
    public ReturnMsg delete(String ids) {
        if (StringUtils.isEmpty(ids)) {
            return ReturnMsg.consFail("提交参数错误");
        }
        // String.split drops trailing empty pieces but keeps inner ones. For example, "a,b,"
        // yields ["a","b"], while "a,,b" yields ["a","","b"], and the empty id is looked up like
        // any other.
        List<String> idList = Arrays.asList(ids.split(","));
        for (String id : idList) {
            try{
                ArchivesIssue archivesIssue = this.archivesIssueService.getArchivesIssueById(id);
                // Ids with no stored record are skipped silently, so unknown ids still end in
                // success.
                if(null != archivesIssue){
                    archivesIssue.setDelFlag("1");
                    this.archivesIssueService.updateByPrimaryKeySelective(archivesIssue);
                }
            }catch (Exception e){
                log.error("逻辑删除问题档案,处理{}时,发生异常:e{}", id, ExceptionUtils.getStackTrace(e));
                // Returns on the first failing id, so ids earlier in the list stay marked deleted
                // and later ones are never processed.
                return ReturnMsg.consFail(e.getMessage());
            }
        }
        return ReturnMsg.consSuccess();
    }

    @PostMapping("/get/{id}")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "根据id查询问题档案")
    public ReturnMsg get(@PathVariable("id") String id) {
        if (StringUtils.isBlank(id)) {
            return ReturnMsg.consFail("提交参数错误");
        }
        ArchivesIssue archivesIssue = new ArchivesIssue();
        try{
            archivesIssue=this.archivesIssueService.getArchivesIssueById(id);
        }catch (Exception e){
            log.error("问题档案查询id:{}时,发生异常:e{}", id, ExceptionUtils.getStackTrace(e));
            return ReturnMsg.consFail();
        }
        // If the service finds nothing, its result is still returned wrapped as a success.
        return ReturnMsg.consSuccess(archivesIssue);
    }

    @PostMapping("/updateSort")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "问题档案更改排序")
    public ReturnMsg update(String sorts) {
        // Parses sorts as a JSON array of ArchivesIssue objects before calling updateSort; this
        // parse sits outside the try block.
        List<ArchivesIssue> archivesIssueList = JSONArray.parseArray(sorts, ArchivesIssue.class);
        try{
            this.archivesIssueService.updateSort(archivesIssueList);
        }catch (Exception e){
            log.error("更改排序问题档案,处理{}时,发生异常:e{}", sorts, ExceptionUtils.getStackTrace(e));
            return ReturnMsg.consFail(e.getMessage());
        }
        return ReturnMsg.consSuccess();
    }


    /**
     * Common body of add and update. The service decides between insert and update, and any
     * exception becomes a failure carrying the exception message.
     */
    private ReturnMsg saveOrUpdate(ArchivesIssueVo archivesIssueVo) {
        try{
            this.archivesIssueService.saveOrUpdateArchivesIssue(archivesIssueVo);
        }catch (Exception e){
            log.error("保存或更新问题档案列表,处理{}时,发生异常:e{}", archivesIssueVo.toString(), ExceptionUtils.getStackTrace(e));
            return ReturnMsg.consFail(e.getMessage());
        }
        return ReturnMsg.consSuccess();
    }
}
