/*
 * The same four A11 endpoints as the /a11 controller, with the same paging, dictionary and flag
 * logic, mounted under /a11/optimization. Responses use ReturnMsg instead of RestResponse.
 * Failures are logged at error level with the stack trace and returned through consFail with the
 * exception message.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.config.service.SysDictService;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.business.pm.service.A11Service;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 个人培训表  优化版
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person/a11/optimization")
public class A11OptimizationController extends BaseController {
	@Autowired
	private A11Service a11Service;
	@Autowired
	private SysDictService sysDictService;


	/**
	 * Resolves dictionary text for each row from ZB29, ZB31 and ZB30_1. eduaddditaions is checked
	 * by substring, so "2" sets only outOfCountry and "123" sets all three flags. Digits that are
	 * absent leave their flag unchanged.
	 */
	@RequestMapping("/form")
	public ReturnMsg form(A11 a11, int pageNum, int pageSize) {
		try {
			PageInfo pageInfo = a11Service.findListByPage(a11, pageNum, pageSize);
			List list = pageInfo.getList();
			// An empty page skips the loop and is returned as is.
			if (!list.isEmpty()) {
				for (Object object : list) {
					A11 entity = (A11) object;
					entity.setA1101DicText(sysDictService.findChnameById(entity.getA1101(), "ZB29"));
					entity.setA1121Text(sysDictService.findChnameById(entity.getA1121(), "ZB31"));
					entity.setEdumethodText(sysDictService.findChnameById(entity.getEdumethod(), "ZB30_1"));
					// 处理多选项的问题
					String eduaddditaions = entity.getEduaddditaions();
					if (StringUtils.isNotBlank(eduaddditaions)) {
						if (eduaddditaions.contains("1")) {
							entity.setOutOfProduction(1);
						}
						if (eduaddditaions.contains("2")) {
							entity.setOutOfCountry(1);
						}
						if (eduaddditaions.contains("3")) {
							entity.setInSupport(1);
						}
					}
				}
			}
			return ReturnMsg.consSuccess(pageInfo);
		} catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Without a comma nothing is looked up, so "ZB30_1" alone returns an empty map;
	 * "ZB29,ZB30_1,ZB31" returns three keys, each with its own option list.
	 */
	@RequestMapping("/downNenu")
	public ReturnMsg downMenu(String typeCards) {
		Map<String, List<Dict>> map = new HashMap<String, List<Dict>>();
		// ZB29,ZB30_1,ZB31
		try {
			//处理包含的编码
			if (StringUtils.isNotBlank(typeCards) && typeCards.contains(",")) {
				String[] splitTypeCards = typeCards.split(",");
				for (String typeCard : splitTypeCards) {
					List<Dict> byTypeName = sysDictService.findByTypeName(typeCard);
					map.put(typeCard, byTypeName);
				}
			}
			return ReturnMsg.consSuccess(map);
		} catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Every record reaching the service from this endpoint has delFlag "0", whatever the request
	 * sent.
	 */
	@RequestMapping("/save")
	public ReturnMsg save(A11 a11) {
		try {
			if (a11 != null) {
				a11.setDelFlag("0");
				a11Service.save(a11);
			}
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Succeeds whenever A11Service.delete does not throw; the response does not say how many
	 * records were affected.
	 */
	@RequestMapping("/delete")
	public ReturnMsg delete(A11 a11) {
		try {
			if (a11 != null) {
				a11Service.delete(a11);
			}
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
}
