/*
 * Exposes license handling that delegates every decision to LicenseService, passing the configured
 * directory, project name and a fixed file name. Check, import, trial registration and
 * remaining-time requests all use the same license.txt inside that directory. Authorization code
 * generation writes under a getKey subdirectory of it instead. Every endpoint reduces the service
 * result to a RestResponse success or failure. Check, application code and remaining-time requests
 * also turn service exceptions into a failure or a plain false.
 */
package com.telvirel.cadresystem.framework.system.controller;

import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.system.service.LicenseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * license控制器
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/lincense")
public class LicenseController {

	@Autowired
	private LicenseService licenseService;

	@Value("${cadre.license.projectName}")
	private String projectName;

	@Value("${cadre.license.lincensePath}")
	private String lincensePath;
	/**
	 * Only the exact string "0" switches checking off; any other value leaves it on.
	 */
	@Value("${cadre.license.isOpern_check}")
	private String isOpern_check;

	/**
	 * Sharing this name makes the import and trial steps write the file that check and
	 * getLeftOverTime later read.
	 */
	private final String fileName = "license.txt";

	@ResponseBody
	@RequestMapping(value = "check")
	public RestResponse checkLincense() {
		RestResponse restResponse = new RestResponse();
		// With checking switched off, this returns success before the service or the license file
		// is touched.
		if("0".equals(isOpern_check)) {
			//不开启授权检查
			return restResponse.success();
		}
		// Starts false, so an exception thrown by the service leaves the answer as failure.
		boolean isCheck = false;
		try {
			isCheck = licenseService.AuthorizeCode(lincensePath,fileName , projectName,null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isCheck) {
			return restResponse.success();
		}

		return restResponse.failure();
	}

	/**
	 * 注册授权码
	 * 
	 * @param code
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "importLicenseCode")
	public RestResponse importLicenseCode(String code) {
		RestResponse restResponse = new RestResponse();
		// A blank code is rejected here and never reaches the service.
		if (StringUtils.isBlank(code)) {
			return restResponse.failure();
		}
		boolean isTrue = licenseService.importLincense(lincensePath, fileName, projectName, code);

		if (isTrue) {
			return restResponse.success();
		}

		return restResponse.failure();
	}

	/**
	 * 注册及试用
	 * 
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "probation")
	public RestResponse probation() {
		RestResponse restResponse = new RestResponse();

		boolean isTrue = licenseService.registerByProbation(lincensePath, fileName, projectName);

		if (isTrue) {
			return restResponse.success();
		}
		return restResponse.failure();
	}

	/**
	 * 获取申请码
	 * 
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "getApplicationCode")
	public RestResponse getApplicationCode() {
		RestResponse restResponse = new RestResponse();
		try {
			String applicationCode = licenseService.getApplicationCode(projectName);
			return restResponse.success(applicationCode);
		} catch (Exception e) {
			e.printStackTrace();
			return restResponse.failure();
		}
	}

	/**
	 * 是否已试用
	 * 
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "isTrial")
	public RestResponse isTrial() {
		RestResponse restResponse = new RestResponse();
		// Unlike the other lookups, this passes only the directory, not the file name; whatever
		// isTrial returns becomes the success payload.
		return restResponse.success(licenseService.isTrial(this.lincensePath));

	}

	/**
	 * 剩余时间
	 * 
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "getLeftOverTime")
	public RestResponse getLeftOverTime() {
		RestResponse restResponse = new RestResponse();
		try {
			Long leftOverTime = licenseService.getLeftOverTime(lincensePath, fileName);
			// Long.MAX_VALUE from the service is replaced with 999 before replying, so
			// 9223372036854775807 reaches the client as 999, while any other count such as 30
			// passes through unchanged.
			if (Long.MAX_VALUE == leftOverTime.longValue()) {
				leftOverTime = 999L;
			}
			return restResponse.success(leftOverTime);
		} catch (Exception e) {
			e.printStackTrace();
			return restResponse.failure();
		}

	}
	/**
	 * 授权码
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "getAuthorizationCode")
	public RestResponse getAuthorizationCode(String code,String endData){
		RestResponse restResponse = new RestResponse();
		// The path is built by plain concatenation, so a lincensePath of "/opt/lic/" gives
		// "/opt/lic/getKey/license.txt". The configured path must therefore end with a separator.
		boolean b = licenseService.generateAuthorizationCode(code, endData, lincensePath + "getKey/" +fileName);
		if(b){
			return restResponse.success();
		}
		return restResponse.failure();
	}

}
