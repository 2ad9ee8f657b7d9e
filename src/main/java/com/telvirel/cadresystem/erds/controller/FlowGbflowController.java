/*
 * Exposes HTTP POST endpoints for 干部流程 records: paged search by a single query string, add,
 * modify, soft delete, batch re-sort, and lookup by id, all delegated to FlowGbflowService. Write
 * endpoints copy the incoming FlowGbflowVO into a new FlowGbflow with BeanUtils.copyProperties
 * before changing it. Add and modify both stamp flowTime with the current date as text. Apart from
 * list, each handler logs exceptions and returns the exception message as a failure.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.DateUtil;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.model.FlowGbflow;
import com.telvirel.cadresystem.erds.domain.vo.FlowGbflowVO;
import com.telvirel.cadresystem.erds.service.FlowGbflowService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 干部流程 前端控制器
 * </p>
 *
 */

@RestController
@RequestMapping("${cadre.config.common.adminPath}/flow/GbFlow")
public class FlowGbflowController {

    @Autowired
    private FlowGbflowService flowGbflowService;
    /**
     * Module label used by the Loginfo annotation on each endpoint here.
     */
    private static final String S_MODULE = "干部流程-干部流程";
	private static final Logger logger = LoggerFactory.getLogger(FlowGbflowController.class);

    /**
     * 获得列表，返回分页
     */
    @PostMapping("list")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "查询干部流程列表")
    public ReturnPageMsg list(String queryParam, PageData pageData){
        // PageHelper pages the next query on this thread, so selectByLike must be the first query
        // after this call. The list has no try block, so its exceptions are not turned into a
        // failure message.
        PageHelper.startPage(pageData.getPage(), pageData.getRows());
        List<FlowGbflow> list = flowGbflowService.selectByLike(queryParam);
        PageInfo<FlowGbflow> pageInfo = new PageInfo<FlowGbflow>(list);
        return ReturnPageMsg.consSuccess((int)pageInfo.getTotal(), TranslateUtil.translate(pageInfo.getList()));
    }

    /**
     * 添加一条记录
     */
    @PostMapping("add")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert", content = "添加干部流程")
    public ReturnMsg add(@Validated(InsertGroup.class) FlowGbflowVO flowGbflowVO){
        try {
            FlowGbflow gbflow = new FlowGbflow();
            // copyProperties copies properties whose names match from the VO into the model; the
            // fields set after it override any copied values.
            BeanUtils.copyProperties(flowGbflowVO, gbflow);
            // A new record always goes to the end of the order: one more than the service's
            // current maximum sort, whatever sort the client sent.
            int maxSort = flowGbflowService.getMaxSort()+1;
            gbflow.setSort(maxSort);
            // flowTime is stored as text in the form year.month.day, with a four-digit year and
            // two-digit month and day separated by dots.
            String time = DateUtil.dateToString(new Date(), "yyyy.MM.dd");
            gbflow.setFlowTime(time);
            flowGbflowService.insertSelective(gbflow);
            return ReturnMsg.consSuccess("操作成功");
        }catch (Exception e){
			logger.error(e.getMessage(), e);
            // The exception is both logged and printed to standard error; the response carries
            // only its message.
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 修改一条记录
     */
    @PostMapping("modify")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "修改干部流程")
    public ReturnMsg modify(@Validated(UpdateGroup.class) FlowGbflowVO flowGbflowVO){
        try {
            FlowGbflow flowGbflow = new FlowGbflow();
            BeanUtils.copyProperties(flowGbflowVO, flowGbflow);
            // Modify also overwrites flowTime with the current date, so it reflects the last
            // change rather than when the record was created.
            String time = DateUtil.dateToString(new Date(), "yyyy.MM.dd");
            flowGbflow.setFlowTime(time);
            flowGbflowService.updateByPrimaryKeySelective(flowGbflow);
            return ReturnMsg.consSuccess("操作成功");
        }catch (Exception e){
			logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 删除一条信息
     */
    @PostMapping("remove")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "删除干部流程")
    public ReturnMsg remove(FlowGbflowVO flowGbflowVO){
        try {
            FlowGbflow flowGbflow = new FlowGbflow();
            BeanUtils.copyProperties(flowGbflowVO, flowGbflow);
            // Soft delete: a model copied from the VO is flagged with delFlag "1" and saved
            // through updateByPrimaryKeySelective.
            flowGbflow.setDelFlag("1");
            flowGbflowService.updateByPrimaryKeySelective(flowGbflow);
            return ReturnMsg.consSuccess("操作成功");
        }catch (Exception e) {
			logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 排序
     */
    @PostMapping("sort")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "干部流程排序")
    public ReturnMsg sort (String sorts){
		try {
			// sorts must be a JSON array of FlowGbflow objects; a parse failure is caught here and
			// returned as a failure.
			List<FlowGbflow> data = JSONArray.parseArray(sorts,FlowGbflow.class);
			flowGbflowService.updateDataSorts(data);
			return ReturnMsg.consSuccess("操作成功");
		}catch (Exception e){
			logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }
    /**
     * 根据id获得流程
     */
    @PostMapping("query")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "通过id获取干部流程")
    public ReturnMsg queryById(String id){
        try {
            FlowGbflow flowGbflow = flowGbflowService.selectByPrimaryKey(id);
            // A missing record is reported as a failure, unlike a lookup that succeeds.
            if(flowGbflow==null){
                return ReturnMsg.consFail("未找到该记录");
            }
            return ReturnMsg.consSuccess(flowGbflow);
        }catch (Exception e){
			logger.error(e.getMessage(), e);
            e.printStackTrace();
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
