/*
 * Web endpoints for training-personnel records. The import handler stages the uploaded spreadsheet
 * as a temp file under the configured user-files base directory, passes it to the personnel
 * service, and deletes it afterwards. Other handlers serve the import template, build a
 * year-to-class tree, page, load, save and delete records. Spring runs the @ModelAttribute method
 * before each handler, so the TrainPersonnel arguments of list and save start as the stored record
 * named by the optional id parameter, or an empty one, with request parameters bound on top.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.TrainClasses;
import com.telvirel.cadresystem.business.pm.domain.model.TrainPersonnel;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.TrainClassesService;
import com.telvirel.cadresystem.business.pm.service.TrainPersonnelService;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 *培训人员登记Controller
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/serviceExpand/trainPersonnel/optimization")
public class TrainPersonnelOptimizationController extends BaseController {

	@Autowired
	private TrainPersonnelService trainPersonnelService;
	@Autowired
	private TrainClassesService trainClassesService;
	
	@Autowired
	private A01Service a01Service;
	
	/**
	 * Supplies the base directory under which the "temp" staging folder is created.
	 */
	@Autowired
	private ConfigLocalPropConfig configLocalPropConfig;
	/**
	 * 导入Excel
	 * 
	 * @param importFile
	 * @param request
	 */
	@RequestMapping("importExcel")
	@ResponseBody
	public ReturnMsg importExcel(MultipartFile importFile, HttpServletRequest request) {
		// The reply's "msg" holds the service's message when it returns one, "1" on a clean
		// import, or one of two fixed error texts.
		Map<String, Object> result = new HashMap<String, Object>();
		// Declared outside the try so both catch and finally can inspect and remove the staged
		// file.
		File newFile = null;
		try {
			MultipartFile file = importFile;

			File temFile = new File(configLocalPropConfig.getUserfiles_basedir() + File.separator + "temp");
			// mkdirs also creates missing parent directories; an existing folder is left
			// untouched.
			if (!temFile.exists() && !temFile.isDirectory()) {
				temFile.mkdirs();
			}
			// The staged name is the current epoch milliseconds followed by the upload's last path
			// element. For example, an upload named "dir/a.xls" at 1234 ms becomes "1234a.xls". A
			// null original name becomes "null" through String.valueOf.
			String path = configLocalPropConfig.getUserfiles_basedir() + File.separator + "temp" + File.separator
					+ new Date().getTime() + new File(String.valueOf(file.getOriginalFilename())).getName();
			newFile = new File(path);
			file.transferTo(newFile);

			// A non-null return is passed through as the message; null is reported as "1".
			String msg = trainPersonnelService.importExcel(newFile);
			if (msg != null) {
				result.put("msg", msg);
			} else {
				result.put("msg", "1");
			}
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// Chooses the error text by extension. A staged name not ending in lowercase ".xls" or
			// ".xlsx" gets the format message. If the failure came before newFile was assigned,
			// the template message is used instead.
			if (newFile != null && !(newFile.getName().endsWith(".xls") || newFile.getName().endsWith(".xlsx"))) {
				result.put("msg", "文件格式或内容有误!");
			} else {
				result.put("msg", "模板内容有误,请核对后重试!");
			}
			return ReturnMsg.consFail(result,e.getMessage());
		} finally {
			// Only this request's staged upload is removed, whether or not the import succeeded.
			if (newFile != null && newFile.exists()) {
				newFile.delete();
			}
		}
	}
	/**
	 * 下载导入模板
	 * 
	 * @param response
	 * @param request
	 */
	@RequestMapping("downloadExcel")
	public void downloadExcel(HttpServletResponse response, HttpServletRequest request) {
		try {
			// The template is read from the application's static folder under ROOT_DIR, and its
			// file name doubles as the download name.
			String path = ConstantsConfig.ROOT_DIR + "static/tpl/导入培训人员模板.xls";
			File file = new File(path);
			System.out.println(file.exists());
			CardrePersonConstantsUtils.downLoadExcel(request, response, file.getName(), file,
					"application/vnd.ms-excel");
		} catch (Exception e) {
			// Failures are only printed here; no ReturnMsg or error body is produced.
			e.printStackTrace();
		}
	}
	@Deprecated
	@RequestMapping("showImportExcel")
	@ResponseBody
	public ReturnMsg showImportExcel(Model model) {
		try {
			// Returns the view path as the success payload instead of rendering it.
			return ReturnMsg.consSuccess("business/serviceExpand/importPersonExcel");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	@Deprecated
	@RequestMapping("classSpecForm")
	@ResponseBody
	public ReturnMsg classSpecForm(String a0184n,String id,Model model) {
		try {
			// The view path is returned as the body of the reply.
			model.addAttribute("a0184n", a0184n);
			model.addAttribute("id", id);
			return ReturnMsg.consSuccess("business/serviceExpand/classSpecForm");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	@Deprecated
	@RequestMapping("findNameList")
	@ResponseBody
	public ReturnMsg findNameList(A01 entity) {
		try {
			// Searches by the bound A01's A0101 value and returns the service's list unchanged.
			List<A01> list = a01Service.findNameList(entity.getA0101());
			return ReturnMsg.consSuccess(list);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@Deprecated
	@RequestMapping("nameList")
	@ResponseBody
	public ReturnMsg nameList() {
		try {
			return ReturnMsg.consSuccess("business/serviceExpand/nameList");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping("treeData")
	@ResponseBody
	public ReturnMsg treeData(Model model) {
		try {
			// Builds flat nodes linked by pId. Each year becomes a root with pId "-1", and each
			// class hangs under the year node whose id equals the first four characters of its
			// startdate.
			List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			List<String> yearList = trainClassesService.findYearList();
			if(yearList!=null && yearList.size()>0){
				for (String date : yearList) {
					Map<String, String> map = new HashMap<String, String>();
					// A blank year still appends an empty map, so the list keeps one entry per
					// year row.
					if (StringUtils.isNotBlank(date)) {
						map.put("id", date);
						map.put("pId", "-1");
						map.put("name", date);
					}
					mapList.add(map);
				}
			}
			
			List<TrainClasses> list = trainClassesService.findAllList();
			if (list != null && list.size() > 0) {
				for (TrainClasses tc : list) {
					String startdate = tc.getStartdate();
					Map<String, String> map = new HashMap<String, String>();
					if (StringUtils.isNotBlank(startdate)) {
						// A startdate shorter than four characters throws here, and the catch
						// below turns the whole tree into a failure.
						String date = startdate.substring(0, 4);
						map.put("id", tc.getId());
						map.put("pId", date);
						map.put("name", tc.getName());
					}
					mapList.add(map);
				}
			}

			return ReturnMsg.consSuccess(mapList);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping("list")
	@ResponseBody
	public ReturnMsg list(TrainPersonnel entity, HttpServletRequest request){
		try {
			// PageParam reads the paging values from the request; the entity already carries any
			// filters bound from parameters.
			PageResult<TrainPersonnel> pageResult = trainPersonnelService.findPage(entity, new PageParam(request), "","");
			return ReturnMsg.consSuccess(pageResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	@ModelAttribute
	public TrainPersonnel get(@RequestParam(required = false) String id) {
		TrainPersonnel entity = null;
		if (StringUtils.isNotBlank(id)) {
			entity = trainPersonnelService.get(id);
		}
		if (entity == null) {
			entity = new TrainPersonnel();
		}
		return entity;
	}
	
	@Deprecated
	@RequestMapping("form")
	@ResponseBody
	public ReturnMsg form(String id, String classid, Model model) {
		try {
			TrainPersonnel trainPersonnel = new TrainPersonnel();
			// The literal text "null" is treated the same as a missing id.
			if (StringUtils.isNotBlank(id) && !"null".equals(id)) {
				TrainPersonnel entity = trainPersonnelService.get(id);
				if (entity != null) {
					if (StringUtils.isNotBlank(entity.getClassType())) {
						// Replaces the stored class-type code with its display names from
						// dictionary "ZB29".
						entity.setClassType(DictUtils.getDictChnames(entity.getClassType(), "ZB29", ""));
					}
					trainPersonnel = entity;
				}
			}

			// A valid classid overrides the class fields with the referenced class's name, type
			// names and dates, even after an id was loaded.
			if (StringUtils.isNotBlank(classid)) {
				TrainClasses trainClasses = trainClassesService.get(classid);
				if (trainClasses != null) {
					trainPersonnel.setClassesid(classid);
					trainPersonnel.setClassName(trainClasses.getName());
					trainPersonnel.setClassType(DictUtils.getDictChnames(trainClasses.getType(), "ZB29", ""));
					trainPersonnel.setStartdate(trainClasses.getStartdate());
					trainPersonnel.setEnddate(trainClasses.getEnddate());
				}
			}
			model.addAttribute("trainPersonnel", trainPersonnel);
			return ReturnMsg.consSuccess("business/serviceExpand/trainPersonnelForm");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	@Deprecated
	@RequestMapping("save")
	@ResponseBody
	public ReturnMsg save(TrainPersonnel trainPersonnel, Model model) {
		Map<String, String> result = new HashMap<String, String>();
		try {
			// The entity was prefilled by get(id), so a request carrying an id updates that
			// record's fields. On success msg is "1"; on failure it is "0".
			trainPersonnelService.save(trainPersonnel);
			result.put("msg", "1");
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", "0");
			return ReturnMsg.consFail(result,e.getMessage());
		}
	}
	
	@RequestMapping("delete")
	@ResponseBody
	public ReturnMsg delete(String idsStr) {
		Map<String, String> result = new HashMap<String, String>();
		try {
			if (StringUtils.isNotBlank(idsStr)) {
				// Only the whole string is trimmed, so "a, b" yields " b". String.split drops
				// trailing empty pieces, so "a,b," gives two ids.
				String[] ids = idsStr.trim().split(",");
				trainPersonnelService.deleteByIds(ids);
				result.put("msg", "1");
			}
			// A blank idsStr deletes nothing and succeeds with an empty map that has no "msg".
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", "0");
			return ReturnMsg.consFail(result,e.getMessage());
		}
	}
}
