/*
 * Serves the current user's profile and password change under the configured admin path. The two
 * profile endpoints read the logged-in person's data from PermissionClientService and wrap it in
 * ReturnMsg. The password endpoint goes through SystemService and answers with RestResponse. Each
 * handler catches any service exception and returns a failure response instead of letting it
 * propagate.
 */
package com.telvirel.cadresystem.framework.system.controller;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.permission.entity.LoginGbsUser;
import com.telvirel.cadresystem.framework.permission.service.PermissionClientService;
import com.telvirel.cadresystem.framework.system.service.SystemService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/sys/user")
public class GbsUserController {

	@Autowired
	private PermissionClientService permissionClientService;

	@Autowired
	private SystemService systemService;

	/**
	 * 通过token获取人员信息
	 *
	 * @return 返回信息
	 */
	@SupportApi
	@ResponseBody
	@RequestMapping(value = "info")
	public ReturnMsg getUserByToken() {
		// Declared outside the try so the success path can return it; whatever the service
		// returns, including null, is handed to consSuccess.
		LoginGbsUser personData = null;
		try {
			personData = permissionClientService.getPersonData();
		} catch (Exception e) {
			e.printStackTrace();
			// The client gets a fixed message; the exception detail goes only to the stack trace.
			return ReturnMsg.consFail("获取人员信息失败");
		}
		return ReturnMsg.consSuccess(personData);
	}
	@SupportApi
	@RequestMapping(value = "modifyPwd")
	@ResponseBody
	public RestResponse modifyPwd(String oldPassword, String newPassword, Model model) {
		RestResponse repsonse = new RestResponse();
		// The target account comes from AuthUtil rather than from a request parameter.
		LoginUser user = AuthUtil.getUser();
		// If either password is blank, the service is never called and the missing-parameter
		// failure is returned.
		if (StringUtils.isNotBlank(oldPassword) && StringUtils.isNotBlank(newPassword)) {
			try {
				systemService.updatePasswordById(user, oldPassword, newPassword);
				return repsonse.success("修改密码成功");
			}catch (Exception e){
				// The service's exception message is sent back as the failure text.
				return repsonse.failure(e.getMessage());
			}
		}else {
			return repsonse.failure("缺少参数");
		}
	}
	/**
	 * 通过token获取人员信息
	 *
	 * @return 返回信息
	 */
	@SupportApi
	@ResponseBody
	@RequestMapping(value = "bzynInfo")
	public ReturnMsg getBzynUserByToken() {
		LoginGbsUser personData = null;
		try {
			// Same flow as the info endpoint, but it reads through getBzynPersonData.
			personData = permissionClientService.getBzynPersonData();
		} catch (Exception e) {
			e.printStackTrace();
			return ReturnMsg.consFail("获取人员信息失败");
		}
		return ReturnMsg.consSuccess(personData);
	}

}
