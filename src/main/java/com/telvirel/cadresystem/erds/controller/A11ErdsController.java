/*
 * Exposes the training-record endpoints: list, add, update, logical delete, fetch by id, reorder
 * and Excel export. Every endpoint delegates to A11ErdsService and catches exceptions, logs them
 * and turns them into a failure ReturnMsg or ReturnPageMsg rather than letting them escape. The
 * only exception is a sort-payload parse error, which is raised before its try block. Add and
 * update share saveOrUpdate and differ only in the validation group applied to the bound value
 * object. Export asks the service for a workbook and then hands it to FileDealService to get a
 * download URL.
 */
package com.telvirel.cadresystem.erds.controller;

import com.alibaba.fastjson.JSONArray;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;
import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.erds.domain.model.A11Erds;
import com.telvirel.cadresystem.erds.domain.vo.A11ErdsVo;
import com.telvirel.cadresystem.erds.service.A11ErdsService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 培训信息表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/pm/a11Erds")
public class A11ErdsController {

	private static final Logger log = LoggerFactory.getLogger(A11ErdsController.class);

	/** 模块*/
	private static final String S_MODULE = "在职干部编辑-培训信息";

	/** 注入 培训信息表 业务层 */
	@Autowired
	private A11ErdsService a11ErdsService;
	/**
	 * Used only by exportExcel, to turn the generated workbook into a downloadable URL.
	 */
	@Autowired
	private FileDealService fileDealService;

	private String resourceLocation = "excelTemplate/a11_temp.xlsx";



	/**
	 * 培训信息列表
	 * @param a11ErdsVo
	 * @return ReturnPageMsg
	 */
	@PostMapping(value = "/list")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select",
			content = "查询培训信息列表")
	public ReturnPageMsg list(A11ErdsVo a11ErdsVo) {

		try {
			List<A11Erds> a11ErdsList = a11ErdsService.getA11ErdsList(a11ErdsVo);
			// The reported total is just the length of the returned list, not a separate count; a
			// null or empty list reports 0.
			int size = 0;
			if(!CollectionUtils.isEmpty(a11ErdsList)){
				size = a11ErdsList.size();
			}
			return ReturnPageMsg.consSuccess(size,a11ErdsList);
		} catch (Exception e) {
			log.error("查询培训信息列表,处理{}时,发生异常:e{}",a11ErdsVo.toString(), ExceptionUtils.getStackTrace(e));
			return ReturnPageMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 新增-培训信息
	 * @param a11ErdsVo
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/add")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "insert",
	content = "新增培训信息")
	public ReturnMsg add(@Validated(value = InsertGroup.class) A11ErdsVo a11ErdsVo) {
		// InsertGroup constraints are checked during binding, before this call; the save path
		// itself is the same as update's.
		return saveOrUpdate(a11ErdsVo);
	}

	/**
	 * 修改-培训信息
	 * @param a11ErdsVo
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/update")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update",
			content = "修改培训信息")
	public ReturnMsg update(@Validated(value = UpdateGroup.class)A11ErdsVo a11ErdsVo) {
		return saveOrUpdate(a11ErdsVo);
	}

	/**
	 * 删除-培训信息
	 * @param ids
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/delete")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "delete",
			content = "删除培训信息")
	public ReturnMsg delete(String ids) {

		// isEmpty rejects only null and "", so a blank string such as " " still goes on to be
		// split and looked up.
		if (StringUtils.isEmpty(ids)) {
			return ReturnMsg.consFail("提交参数错误");
		}

		// Comma-separated ids, e.g. "3,7" gives ["3","7"]; String.split drops trailing empty
		// entries, but "3,,7" still yields an empty id in the middle.
		List<String> idList = Arrays.asList(ids.split(","));

		// Processing stops at the first exception; ids handled before it stay flagged, since
		// nothing here undoes earlier updates.
		for (String id : idList) {
			try {
				A11Erds a11Erds = a11ErdsService.getA11ErdsById(id);

				// Ids with no matching record are skipped silently and still count toward overall
				// success.
				if (null != a11Erds) {
					// 做逻辑删除标记
					a11Erds.setDelFlag("1");
					// The record is written back with the flag set instead of being removed, so it
					// remains stored.
					a11ErdsService.updateByPrimaryKeySelective(a11Erds);
				}

			} catch (Exception e) {
				log.error("逻辑删除培训信息,处理{}时,发生异常:e{}",id, ExceptionUtils.getStackTrace(e));
				return ReturnMsg.consFail(e.getMessage());
			}
		}
		return ReturnMsg.consSuccess();
	}


	/**
	 * 根据id查询-培训信息
	 * @param id
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/get/{id}")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "select",
			content = "根据id查询培训信息")
	public ReturnMsg get(@PathVariable(value = "id") String id) {

		// isBlank also rejects whitespace-only ids, a stricter check than delete uses.
		if (StringUtils.isBlank(id)) {
			return ReturnMsg.consFail("提交参数错误");
		}

		// The placeholder is replaced by the service result, so a missing record returns success
		// with whatever the service returned, possibly null.
		A11Erds a11Erds = new A11Erds();
		try {
			a11Erds = a11ErdsService.getA11ErdsById(id);
		} catch (Exception e) {
			log.error("培训信息查询id:{}时,发生异常:e{}", id, ExceptionUtils.getStackTrace(e));
			// Unlike the other endpoints, the failure carries no exception message.
			return ReturnMsg.consFail();
		}
		return ReturnMsg.consSuccess(a11Erds);
	}

	/**
	 * 更改排序-培训信息
	 * @param sorts
	 * @return ReturnMsg
	 */
	@PostMapping(value = "/updateSort")
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update",
			content = "培训信息更改排序")
	public ReturnMsg update(String sorts) {
		// Parsing runs outside the try, so malformed JSON throws out of this method instead of
		// producing consFail. This is an overload of update taking a JSON array string.
		List<A11Erds> a11ErdsList = JSONArray.parseArray(sorts,A11Erds.class);
		try {
			a11ErdsService.updateSort(a11ErdsList);
		} catch (Exception e) {
			log.error("更改排序培训信息,处理{}时,发生异常:e{}",sorts,ExceptionUtils.getStackTrace(e));
			return ReturnMsg.consFail(e.getMessage());
		}
		return ReturnMsg.consSuccess();
	}

	/**
	 * 保存或者更新服务
	 * @param a11ErdsVo
	 * @return ReturnMsg
	 */
	private ReturnMsg saveOrUpdate(A11ErdsVo a11ErdsVo){

		try {
			a11ErdsService.saveOrUpdateA11Erds(a11ErdsVo);
		}catch (Exception e){
			log.error("保存或更新培训信息列表,处理{}时,发生异常:e{}",a11ErdsVo.toString(),ExceptionUtils.getStackTrace(e));
			return ReturnMsg.consFail(e.getMessage());
		}
		return ReturnMsg.consSuccess();
	}


	/**
	 * 导出Excel
	 *
	 * @return 下载地址
	 */
	@ResponseBody
	@RequestMapping("exportExcel")
	@ExcludeInterceptor
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update",
			content = "导出培训信息")
	public ReturnMsg exportExcel(String year, String ids, String name, HttpServletRequest request) {
		try {
			Workbook workBook = a11ErdsService.exportA11Erds(year, ids, name);
			// Name, the fixed label text and year are concatenated in that order; a null name or
			// year becomes the text "null".
			String fileName = name + "同志" + year +"年教育培训情况统计表.xlsx";
			RequestDto requestDto = FileUtil.getRequestDto(request);
			// The workbook, built file name and request details go to the file service, which
			// returns the URL sent back to the caller.
			String downFileUrl = fileDealService.getDownFileUrl(workBook, fileName, "gbs", "temp", requestDto);
			return ReturnMsg.consSuccess(downFileUrl);
		} catch (Exception e) {
			// The exception is both printed to stderr and logged before the failure is returned.
			e.printStackTrace();
			log.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 对象转Map<字段名：字段值>
	 *
	 * @param object
	 * @return
	 */
	private Map<String, Object> object2Map(Object object) {
		// Reads only fields declared on the runtime class itself, not inherited ones, and keys
		// each value by field name.
		Map<String, Object> result = new HashMap<>();
		Field[] fields = object.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				String name = new String(field.getName());
				Object value = field.get(object);
				// Float values are replaced by their trimmed string form, e.g. 3.0f becomes "3"; a
				// field that throws is printed and left out of the map.
				if (field.get(object) instanceof Float) {
					value = float2String(Float.parseFloat(value.toString()));
				}
				result.put(name, value);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * 浮点数转字符串，去掉末尾的".0"
	 * @param f
	 * @return
	 */
	private String float2String(float f) {
		// String.valueOf(2.0f) is "2.0", which becomes "2"; "2.5" is kept, and scientific forms
		// such as "1.0E10" do not end in ".0" and stay unchanged.
		String str = String.valueOf(f);
		if (str.endsWith(".0")) {
			return str.substring(0, str.lastIndexOf("."));
		}
		return str;
	}

}
