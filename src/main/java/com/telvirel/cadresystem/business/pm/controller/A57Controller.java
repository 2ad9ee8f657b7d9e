/*
 * Serves one page: showPhotoPage renders the photo view template with no model data.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.framework.core.web.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 照片
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/A57")
public class A57Controller extends BaseController {

	/**
	 * Takes no parameters and does no lookup.
	 */
	@RequestMapping("/showPhotoPage")
	public String showPhotoPage() {
		return "business/cardrePerson/include/person/showPhotoPage";
	}

}
