/*
 * Returns the photo page's view path wrapped in a ReturnMsg success under an /optimization path,
 * for clients that read JSON instead of rendered pages.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 照片
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/A57/optimization")
public class A57OptimizationController extends BaseController {

    @Deprecated
	@RequestMapping("/showPhotoPage")
	@ResponseBody
	public ReturnMsg showPhotoPage() {
        // Nothing here can throw in practice, so the result is always the success message carrying
        // the view path string.
        try {
            return ReturnMsg.consSuccess("business/cardrePerson/include/person/showPhotoPage");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

}
