/*
 * Spring MVC controller mapped under the configured admin path plus /api/archives that declares no
 * handler methods. It only holds a logger and two injected services, CardrePersonService and
 * ApiArchivesStatusService, which any handler added here would reach through these fields.
 */
package com.telvirel.cadresystem.business.archives.controller;

import com.telvirel.cadresystem.business.archives.service.ApiArchivesStatusService;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * ApiArchivesStatusController
 * 接口档案状态Controller
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/api/archives")
public class ApiArchivesStatusController extends BaseController {
    Logger logger= LoggerFactory.getLogger(ApiArchivesStatusController.class);
    @Autowired
    private CardrePersonService cardrePersonService;
    @Autowired
    private ApiArchivesStatusService apiArchivesStatusService;

}
