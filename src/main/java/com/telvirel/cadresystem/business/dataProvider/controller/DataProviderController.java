/*
 * Exposes four POST endpoints under the configured admin path: person, ordinary unit and GkDept
 * lists, plus one person's details. The three list endpoints share one shape: request parameters
 * bind to ParamSearchDto and PageData, PageHelper pages the next service query, and the PageInfo
 * total and page rows are returned in a ReturnPageMsg. Every handler catches any exception, logs
 * it and returns a failure message carrying the exception text instead of throwing.
 */
package com.telvirel.cadresystem.business.dataProvider.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.model.Dept;
import com.telvirel.cadresystem.business.dataProvider.domain.model.GkDept;
import com.telvirel.cadresystem.business.dataProvider.domain.model.PersonInfo;
import com.telvirel.cadresystem.business.dataProvider.service.DataProviderDeptService;
import com.telvirel.cadresystem.business.dataProvider.service.DataProviderGkDeptService;
import com.telvirel.cadresystem.business.dataProvider.service.DataProviderPersonService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/dataProvider")
public class DataProviderController {

	/**
	 * Shared module label for every Loginfo annotation in this controller.
	 */
	private static final String S_MODULE = "标准化数据接口模块";

	Logger logger = LoggerFactory.getLogger(DataProviderController.class);

	@Autowired
	private DataProviderPersonService dataProviderPersonService;

	@Autowired
	private DataProviderDeptService dataProviderDeptService;

	@Autowired
	private DataProviderGkDeptService dataProviderGkDeptService;

	@PostMapping(value = "person/list")
	@Loginfo(personType = "user", biz = "gbs", module = DataProviderController.S_MODULE, logType =
			"opt", optType = "select", content = "人员信息")
	@ExcludeInterceptor
	public ReturnPageMsg getPersonList(ParamSearchDto param, PageData pageData) {
		try {
			// startPage must directly precede findPage, since PageHelper applies only to the next
			// query on this thread. For example, page 2 with 20 rows returns rows 21 to 40.
			PageHelper.startPage(pageData.getPage(), pageData.getRows());
			List<PersonInfo> pageResult = dataProviderPersonService.findPage(param);
			PageInfo<PersonInfo> pageInfo = new PageInfo<>(pageResult);
			// The long total is narrowed to int for the response, and only the rows of the
			// requested page are sent with it.
			return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
			return ReturnPageMsg.consFail(e.getMessage());
		}
	}

	@PostMapping(value = "dept/list")
	@Loginfo(personType = "user", biz = "gbs", module = DataProviderController.S_MODULE, logType =
			"opt", optType = "select", content = "普通单位数据")
	@ExcludeInterceptor
	public ReturnPageMsg getDeptList(ParamSearchDto param, PageData pageData) {
		try {
			// Same paging flow as the person list, applied to ordinary units.
			PageHelper.startPage(pageData.getPage(), pageData.getRows());
			List<Dept> pageResult = dataProviderDeptService.findPage(param);
			PageInfo<Dept> pageInfo = new PageInfo<>(pageResult);
			return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
			return ReturnPageMsg.consFail(e.getMessage());
		}
	}

	@PostMapping(value = "gkdept/list")
	@Loginfo(personType = "user", biz = "gbs", module = DataProviderController.S_MODULE, logType =
			"opt", optType = "select", content = "归口单位数据")
	@ExcludeInterceptor
	public ReturnPageMsg getGkDeptList(ParamSearchDto param, PageData pageData) {
		try {
			// Same paging flow again, applied to GkDept rows.
			PageHelper.startPage(pageData.getPage(), pageData.getRows());
			List<GkDept> pageResult = dataProviderGkDeptService.findPage(param);
			PageInfo<GkDept> pageInfo = new PageInfo<>(pageResult);
			return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
			return ReturnPageMsg.consFail(e.getMessage());
		}
	}

	@PostMapping(value = "person/info")
	@Loginfo(personType = "user", biz = "gbs", module = DataProviderController.S_MODULE, logType =
			"opt", optType = "select", content = "获取人员详情")
	@ExcludeInterceptor
	public ReturnMsg getPersonInfo(String a0184) {
		try {
			// A missing a0184 is rejected with a failure message before any lookup.
			if (StringUtils.isEmpty(a0184)) {
				return ReturnMsg.consFail("参数不能为空");
			}
			PersonInfo info = dataProviderPersonService.getPersonInfo(a0184);
			// Whatever the service returns, including null, is wrapped as a success.
			return ReturnMsg.consSuccess(info);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
			return ReturnMsg.consFail(e.getMessage());
		}
	}

}
