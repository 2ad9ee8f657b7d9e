/*
 * Exposes HTTP POST endpoints for 干部政策 records: a paged list ordered by sort, add, edit, soft
 * delete, single-record fetch, and batch re-sorting, all delegated to CpPolicyService. Add and
 * edit fill in the sort value when the client leaves it out. Add places the new record after the
 * current maximum, while edit keeps the stored value. Every handler catches exceptions, logs them,
 * and returns a failure message without details.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group1;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.Group2;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.config.annotationimpl.TranslateUtil;
import com.telvirel.cadresystem.erds.domain.model.CpPolicy;
import com.telvirel.cadresystem.erds.domain.vo.CpPolicyVo;
import com.telvirel.cadresystem.erds.service.CpPolicyService;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 干部政策 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cp")
public class CpPolicyController {
    /**
     * Module label used by the Loginfo annotation on every endpoint here.
     */
    private static final String S_MODULE = "干部政策";
	private static final Logger logger = LoggerFactory.getLogger(CpPolicyController.class);  
    @Autowired
    private CpPolicyService service;
    
    /**
     * 获得干部政策列表
     */
    @PostMapping(value = "/list")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "干部政策列表查询")
    public ReturnPageMsg list(CpPolicyVo entity,PageData PageData){
		try {
			// The third argument makes PageHelper add an "order by sort asc" clause to the next
			// query, so pages follow the display order.
			PageHelper.startPage(PageData.getPage(), PageData.getRows(), "sort asc");
			PageInfo<CpPolicy> pageInfo = new PageInfo<CpPolicy>(service.selectByLike(entity));
			// The page contents pass through TranslateUtil.translate before they are wrapped with
			// the total count.
			return ReturnPageMsg.consSuccess((int)pageInfo.getTotal(), TranslateUtil.translate(pageInfo.getList()));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return ReturnPageMsg.consFail();
		}
    }
    
    /**
     * 新增干部政策
     */
    @PostMapping("/add")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert", content = "干部政策 新增")
    public ReturnMsg add(@Validated({InsertGroup.class,Group1.class}) CpPolicy entity) {
    	try {
    		// Only a missing sort is generated. For example, a current maximum of 7 gives 8, and
    		// an empty table, where the maximum is null, falls back to 0 and gives 1.
    		if(entity.getSort()==null){
    			Integer sort = service.queryMaxSort();
    			if(sort==null){
    				sort = 0;
    			}
        		entity.setSort(sort+1);
        	}
			service.insertSelective(entity);
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail();
		}
    }
    
    /**
     * 修改干部政策
     */
    @PostMapping("/edit")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "干部政策 修改")
    public ReturnMsg edit(@Validated({InsertGroup.class,Group1.class,Group2.class}) CpPolicy entity) {
    	try {
    		// Without a sort in the request, the stored sort is copied in first, so the
    		// updateByPrimaryKey call gets the current value rather than null. If no record is
    		// found, the exception from reading it is caught below and ends in a failure.
    		if(entity.getSort()==null){
    			CpPolicy cp = service.selectByPrimaryKey(entity);
        		entity.setSort(cp.getSort());
        	}
			service.updateByPrimaryKey(entity);
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail();
		}
    }
    
    /**
     * 删除干部政策
     */
    @PostMapping("/delete")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "干部政策 删除")
    public ReturnMsg delete(@Validated({Group1.class,Group2.class}) CpPolicy entity) {
    	try {
    		// Soft delete: the bound entity is only flagged with delFlag "1" and saved through
    		// updateByPrimaryKeySelective.
    		entity.setDelFlag("1");
			service.updateByPrimaryKeySelective(entity);
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
            return ReturnMsg.consFail();
		}
    }
    
    /**
     * 查询单条
     */
    @PostMapping("/form")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "select", content = "干部政策 单条数据根据ID查询")
    public ReturnMsg form(@Validated({Group1.class,Group2.class}) CpPolicy entity) {
    	try {
			// The lookup result is returned as a success even when it is null.
			CpPolicy result = service.selectByPrimaryKey(entity);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
            return ReturnMsg.consFail();
		}
    }
    
    /**
     * 修改排序
     */
    @PostMapping("/updateSort")
    @Loginfo(personType = "user",biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "干部政策 修改排序")
    public ReturnMsg updateSort(String sorts) {
    	try {
    		// A blank sorts string is rejected before parsing; otherwise it is read as a JSON
    		// array of CpPolicy objects and handed to updateDataSorts as one batch.
    		if(StringUtils.isBlank(sorts)){
    			return ReturnMsg.consFail("排序参数信息为空");
    		}
    		List<CpPolicy> list = JSONArray.parseArray(sorts, CpPolicy.class);
    		service.updateDataSorts(list);
    	}catch (Exception e) {
    		logger.error(e.getMessage(), e);
            return ReturnMsg.consFail();
		}
    	return ReturnMsg.consSuccess();
    }
}
