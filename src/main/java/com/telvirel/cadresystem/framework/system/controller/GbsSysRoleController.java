/*
 * Exposes two lookups of B01 records through SysRoleService: one scoped to a role and one without
 * a role. Both dispatch the same way. A pid equal to search_b0101 selects a search by b0101
 * through getB01ByB0101, and any other pid selects getB01ByRoleId with pid and type. Service
 * exceptions are logged and returned as a failure that carries their message.
 */
package com.telvirel.cadresystem.framework.system.controller;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleDataGbsDto;
import com.telvirel.aizzbplatformcenter.system.service.SysRoleService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色管理 - 前台请求
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/role/sysRole")
public class GbsSysRoleController extends BaseController {

    @Autowired
    private SysRoleService sysRoleService;

    @SupportApi
    @RequestMapping(value = "getB01ByRole")
    public RestResponse getB01ByRole(String roleId, String pid, String type, String b0101) {
        RestResponse restResponse = new RestResponse();
        // A blank roleId returns a successful empty list at once, without calling the service.
        if (StringUtils.isBlank(roleId)) {
            List<SysRoleDataGbsDto> sysRoleDataGbsDts = new ArrayList<>();
            restResponse.success(sysRoleDataGbsDts);
            return restResponse;
        }
        try {
            List<SysRoleDataGbsDto> sysRoleDataGbsDtos = null;
            if ("search_b0101".equals(pid)) {
                sysRoleDataGbsDtos = sysRoleService.getB01ByB0101(roleId, pid, b0101);
            } else {
                sysRoleDataGbsDtos = sysRoleService.getB01ByRoleId(roleId, pid, type);
            }

            restResponse.success(sysRoleDataGbsDtos);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            restResponse.failure(e.getMessage());
        }
        return restResponse;
    }
    /**
     * Performs the same lookup as getB01ByRole but passes null as roleId to the service. There is
     * no blank-roleId check here, so the service is always called.
     */
    @SupportApi
    @RequestMapping(value = "getB01ByNoRole")
    public RestResponse getB01ByNoRole(String pid, String type, String b0101) {
        RestResponse restResponse = new RestResponse();
        try {
            List<SysRoleDataGbsDto> sysRoleDataGbsDtos = null;
            if ("search_b0101".equals(pid)) {
                sysRoleDataGbsDtos = sysRoleService.getB01ByB0101(null, pid, b0101);
            } else {
                sysRoleDataGbsDtos = sysRoleService.getB01ByRoleId(null, pid, type);
            }

            restResponse.success(sysRoleDataGbsDtos);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            restResponse.failure(e.getMessage());
        }
        return restResponse;
    }
}
