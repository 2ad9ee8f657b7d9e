/*
 * Exposes the training-reminder endpoints: list, add, update, logical delete and fetch by id. Each
 * one delegates to A11ErdsRemindService and converts any exception into a logged failure response.
 * Add and update both go through saveOrUpdate and differ only in the validation group checked on
 * the bound value object. Deletion reloads each record and stores it back flagged, rather than
 * removing it.
 */
package com.telvirel.cadresystem.erds.controller;

import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.erds.domain.model.A11ErdsRemind;
import com.telvirel.cadresystem.erds.domain.vo.A11ErdsRemindVo;
import com.telvirel.cadresystem.erds.service.A11ErdsRemindService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 教育培训提醒表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/pm/a11ErdsRemind")
public class A11ErdsRemindController {

	private static final Logger log = LoggerFactory.getLogger(A11ErdsRemindController.class);

	/** 模块*/
	private static final String S_MODULE = "在职干部编辑-培训提醒";

	/** 注入 教育培训提醒表 业务层 */
	@Autowired
	private A11ErdsRemindService a11ErdsRemindService;

	/**
	 * 培训提醒列表
	 * @param a11ErdsRemindVo
	 * @return ReturnPageMsg
	 */
	@PostMapping(value = "/list")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select",
			content = "查询培训提醒列表")
	public ReturnPageMsg list(A11ErdsRemindVo a11ErdsRemindVo) {

		try {
			List<A11ErdsRemind> a11ErdsRemindList = a11ErdsRemindService.getA11ErdsRemindList(a11ErdsRemindVo);
			// The size returned is the length of the list itself; a null or empty result gives 0.
			int size = 0;
			if(!CollectionUtils.isEmpty(a11ErdsRemindList)){
				size = a11ErdsRemindList.size();
			}
			return ReturnPageMsg.consSuccess(size,a11ErdsRemindList);
		} catch (Exception e) {
			log.error("查询培训提醒列表,处理{}时,发生异常:e{}",a11ErdsRemindVo.toString(), ExceptionUtils.getStackTrace(e));
			return ReturnPageMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 新增-培训提醒
	 * @param a11ErdsRemindVo
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/add")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert",
	content = "新增培训提醒")
	public ReturnMsg add(@Validated(value = InsertGroup.class) A11ErdsRemindVo a11ErdsRemindVo) {
		// InsertGroup constraints apply at binding; after that the call follows the same path as
		// update.
		return saveOrUpdate(a11ErdsRemindVo);
	}

	/**
	 * 修改-培训提醒
	 * @param a11ErdsRemindVo
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/update")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update",
			content = "修改培训提醒")
	public ReturnMsg update(@Validated(value = UpdateGroup.class)A11ErdsRemindVo a11ErdsRemindVo) {
		// UpdateGroup constraints apply at binding; the service call decides between insert and
		// update.
		return saveOrUpdate(a11ErdsRemindVo);
	}

	/**
	 * 删除-培训提醒
	 * @param ids
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/delete")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete",
			content = "删除培训提醒")
	public ReturnMsg delete(String ids) {

		// Only null and "" are rejected here; a whitespace-only value passes on to the lookup.
		if (StringUtils.isEmpty(ids)) {
			return ReturnMsg.consFail("提交参数错误");
		}

		// Splits on commas, e.g. "5,9" gives ["5","9"]; an empty middle entry such as in "5,,9" is
		// still looked up.
		List<String> idList = Arrays.asList(ids.split(","));

		// The first failing id ends the loop with a failure, but records flagged before it keep
		// their flag.
		for (String id : idList) {
			try {
				A11ErdsRemind a11ErdsRemind = a11ErdsRemindService.getA11ErdsRemindById(id);

				// Unknown ids are skipped without error.
				if (null != a11ErdsRemind) {
					// 做逻辑删除标记
					a11ErdsRemind.setDelFlag("1");
					// Stores the flagged record back under its primary key, so the row stays in
					// storage.
					a11ErdsRemindService.updateByPrimaryKeySelective(a11ErdsRemind);
				}

			} catch (Exception e) {
				log.error("逻辑删除培训提醒,处理{}时,发生异常:e{}",id, ExceptionUtils.getStackTrace(e));
				return ReturnMsg.consFail(e.getMessage());
			}
		}
		return ReturnMsg.consSuccess();
	}


	/**
	 * 根据id查询-培训提醒
	 * @param id
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/get/{id}")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select",
			content = "根据id查询培训提醒")
	public ReturnMsg get(@PathVariable(value = "id") String id) {

		// isBlank treats whitespace-only ids as missing, which is stricter than the check in
		// delete.
		if (StringUtils.isBlank(id)) {
			return ReturnMsg.consFail("提交参数错误");
		}

		// Overwritten by the lookup, so success may carry a null payload when nothing matches.
		A11ErdsRemind a11ErdsRemind = new A11ErdsRemind();
		try {
			a11ErdsRemind = a11ErdsRemindService.getA11ErdsRemindById(id);
		} catch (Exception e) {
			log.error("培训提醒查询id:{}时,发生异常:e{}", id, ExceptionUtils.getStackTrace(e));
			// Returns a failure with no message, unlike the other handlers that pass along the
			// exception text.
			return ReturnMsg.consFail();
		}
		return ReturnMsg.consSuccess(a11ErdsRemind);
	}

	/**
	 * 保存或者更新服务
	 * @param a11ErdsRemindVo
	 * @return ReturnMsg
	 */
	private ReturnMsg saveOrUpdate(A11ErdsRemindVo a11ErdsRemindVo){

		try {
			// Both add and update end here; an exception becomes a failure response carrying its
			// message.
			a11ErdsRemindService.saveOrUpdateA11ErdsRemind(a11ErdsRemindVo);
		}catch (Exception e){
			log.error("保存或更新培训提醒列表,处理{}时,发生异常:e{}",a11ErdsRemindVo.toString(),ExceptionUtils.getStackTrace(e));
			return ReturnMsg.consFail(e.getMessage());
		}
		return ReturnMsg.consSuccess();
	}

}
