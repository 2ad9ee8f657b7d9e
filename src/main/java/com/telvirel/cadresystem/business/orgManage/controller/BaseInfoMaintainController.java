/*
 * Declares a REST controller rooted at the configurable admin path plus /baseInfoMaintain, holding
 * a module name constant and four services that Spring injects into its fields.
 */
package com.telvirel.cadresystem.business.orgManage.controller;

import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.orgManage.service.BaseInfoMaintainService;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.framework.core.utils.RoleUtil;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring resolves the ${...} placeholder in the mapping from the cadre.config.common.adminPath
 * property when it registers the controller.
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/baseInfoMaintain")
public class BaseInfoMaintainController extends BaseController {

	/** 模块名称 */
	private static final String S_MODULE = "基本信息维护";
	@Autowired
	private BaseInfoMaintainService baseInfoMaintainService;
	@Autowired
	private B01Service b01Service;

	@Autowired
	private EvenBusService evenBusService;

	@Autowired
	private RoleUtil roleUtil;
}
