/*
 * REST endpoints for A11 records: a paged listing with dictionary text filled in, a lookup of
 * dictionary option lists, save and delete, each delegating to A11Service or SysDictService. Every
 * handler returns a RestResponse; on an exception it logs the message at info level and returns
 * rr.failure() without it.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.config.service.SysDictService;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.business.pm.service.A11Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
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
 * 个人培训表
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person/a11")
public class A11Controller extends BaseController {
	@Autowired
	private A11Service a11Service;
	@Autowired
	private SysDictService sysDictService;


	/**
	 * Fills each row on the page with names looked up in the ZB29, ZB31 and ZB30_1 dictionaries.
	 * It turns eduaddditaions into flags by substring match: "1,3" sets outOfProduction and
	 * inSupport and leaves outOfCountry unchanged. Because contains is used, "12" sets both of the
	 * first two flags.
	 */
	@RequestMapping("/form")
	public RestResponse form(A11 a11, int pageNum, int pageSize) {
		RestResponse rr = new RestResponse();
		try {
			PageInfo pageInfo = a11Service.findListByPage(a11, pageNum, pageSize);
			List list = pageInfo.getList();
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
			return rr.success(pageInfo);
		} catch (Exception e) {
			logger.info("查询个人培训信息异常，A0184：" + a11.getA0184() + " 出错信息：" + e.getMessage());
			return rr.failure();
		}
	}

	/**
	 * Only a value containing a comma is split, with one option list per code. For example,
	 * "ZB29,ZB31" gives two keys, while a single code such as "ZB29" returns an empty map.
	 */
	@RequestMapping("/downNenu")
	public RestResponse downMenu(String typeCards) {
		RestResponse rr = new RestResponse();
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
			return rr.success(map);
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("下拉选获取异常，传入参数typeCards:" + typeCards + " 异常信息：" + e.getMessage());
			return rr.failure();
		}
	}

	/**
	 * delFlag is set to "0" before saving, whatever the request sent.
	 */
	@RequestMapping("/save")
	public RestResponse save(A11 a11) {
		RestResponse rr = new RestResponse();
		try {
			if (a11 != null) {
				a11.setDelFlag("0");
				a11Service.save(a11);
			}
			return rr.success();
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("插入或保存失败，错误信息：" + e.getMessage());
			return rr.failure();
		}
	}

	/**
	 * Passes the bound object straight to A11Service.delete; the response is a success whenever
	 * that call does not throw.
	 */
	@RequestMapping("/delete")
	public RestResponse delete(A11 a11) {
		RestResponse rr = new RestResponse();
		try {
			if (a11 != null) {
				a11Service.delete(a11);
			}
			return rr.success();
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("删除数据异常，异常信息：" + e.getMessage());
			return rr.failure();
		}
	}
}
