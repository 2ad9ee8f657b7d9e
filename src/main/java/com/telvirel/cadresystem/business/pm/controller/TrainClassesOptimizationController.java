/*
 * Exposes the training-class operations as JSON under an "optimization" sub-path: paged listing, a
 * year list for a tree, save, delete, spreadsheet import and template download. Most handlers wrap
 * their outcome in ReturnMsg, using consSuccess with the data or consFail with the exception
 * message, and also log the exception. Before each handler, get puts a loaded or new record in the
 * "trainClasses" model attribute, and list and save bind the request fields onto it.
 * showImportExcel and form send a view name back as reply data instead of rendering it.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.TrainClasses;
import com.telvirel.cadresystem.business.pm.service.TrainClassesService;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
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
 * 培训班类--Controller层
 * <p>Description: TrainClasses--Controller</p>
 */
@Controller
@RequestMapping("${cadre.config.common.adminPath}/serviceExpand/trainClasses/optimization")
public class TrainClassesOptimizationController extends BaseController{

	@Autowired
	private TrainClassesService trainClassesService;
	
	@Autowired
	private ConfigLocalPropConfig configLocalPropConfig;
	
	/**
     * 导入Excel
     */
    @RequestMapping("importExcel")
    @ResponseBody
    public ReturnMsg importExcel(MultipartFile importFile, HttpServletRequest request) {
        Map<String, Object> result = new HashMap<String, Object>();
        File newFile = null;
        try {
            MultipartFile file = importFile;
            // Creates the staging folder and any missing parent folders when it does not exist
            // yet.
            File temFile = new File(configLocalPropConfig.getUserfiles_basedir()+File.separator+"temp");
            if(!temFile.exists() && !temFile.isDirectory()){
            	temFile.mkdirs();
    		}
            // 只取上传文件名的最后一段，防止路径穿越
            String path = configLocalPropConfig.getUserfiles_basedir()+File.separator+"temp"+File.separator+new Date().getTime()+new File(String.valueOf(file.getOriginalFilename())).getName();
			// The saved name is the millisecond count followed by the upload's base name, so
			// "report.xls" becomes "<millis>report.xls".
			newFile = new File(path);
			file.transferTo(newFile);
			
			// The uploaded file is deleted only after a successful import. On an exception,
			// cleanup is skipped and the catch below builds the reply.
			trainClassesService.importExcel(newFile);
			newFile.delete();
			result.put("msg", "1");
			// The success reply carries the map with msg "1".
			return ReturnMsg.consSuccess(result);
        } catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// The ending check is case-sensitive: "data.csv" and "DATA.XLS" get the format
			// message, and "data.xls" gets the template message. A failure before newFile was set,
			// such as a missing upload, gives the template message.
			if(newFile != null && (!newFile.getName().endsWith(".xls") && !newFile.getName().endsWith(".xlsx"))){
				result.put("msg", "文件格式或内容有误!");
			}else{
				result.put("msg", "模板内容有误,请核对后重试!");
			}
			// The failure reply carries both the message map and the exception text.
			return ReturnMsg.consFail(result, e.getMessage());
        }
    }
    
    /**
	 * 下载导入模板
	 */
	@RequestMapping("downloadExcel")
	public void downloadExcel(HttpServletResponse response,HttpServletRequest request) {
		try {
			String path=ConstantsConfig.ROOT_DIR+"static/tpl/导入培训班模板.xls";
			File file = new File(path);
			System.out.println(file.exists());
			// This handler writes straight to the response and returns no ReturnMsg, so any
			// failure is only printed.
			CardrePersonConstantsUtils.downLoadExcel(request, response, file.getName(), file, "application/vnd.ms-excel");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 导入模板窗口
	 */
	@RequestMapping("showImportExcel")
	@ResponseBody
	public ReturnMsg showImportExcel(Model model) {
		try {
			// Because of ResponseBody, the view name is sent as data and is not resolved to a
			// page.
			return ReturnMsg.consSuccess("business/serviceExpand/importExcel");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	  * 
	  * @Description: 加载树形菜单数据 
	  */
	 @RequestMapping("treeData")
	 @ResponseBody
	 public ReturnMsg treeData(Model model){	
		try {
			List<Map<String, String>> mapList=new ArrayList<Map<String,String>>();
			 List<String> list=trainClassesService.findYearList();	
			 if(list != null && list.size()>0){
				 for (String date : list) {
					 Map<String, String> map=new HashMap<String, String>();
					 // A non-blank year becomes a node whose id and name are both the year string,
					 // for example "2021".
					 if(StringUtils.isNotBlank(date)){
						 map.put("id", date);
						 map.put("name", date);
					 }
					 mapList.add(map);
				}
			 }
			 
			 // When no years are found, the success reply carries an empty list.
			 return ReturnMsg.consSuccess(mapList);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
		 
	 }

	/**
	 * 基于分页的ajax请求列表查询
	 * @param entity
	 * @param request
	 */
	@RequestMapping("list")
	@ResponseBody
	public ReturnMsg list(TrainClasses entity,HttpServletRequest request) {
		try {
			// Paging comes from the request through PageParam, and the two empty strings are
			// passed to findPage as given.
			PageResult<TrainClasses> pageResult = trainClassesService.findPage(entity,new PageParam(request),"", "");	
			return ReturnMsg.consSuccess(pageResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 通过id传值后，列表详细信息
	 */
	@ModelAttribute
	public TrainClasses get(@RequestParam(required=false) String id) {
		// Spring calls this before every handler here and stores the result as "trainClasses". A
		// blank id, or an id with no stored record, gives a new empty TrainClasses.
		TrainClasses entity = null;
		if (StringUtils.isNotBlank(id)){
			entity = trainClassesService.get(id);
		}
		if (entity == null){
			entity = new TrainClasses();
		}
		return entity;
	}
	
	/**
	 * 表单页面
	 */
	@Deprecated
	@RequestMapping("form")
	@ResponseBody
	public ReturnMsg form(String id,Model model) {
		try {
			if (StringUtils.isNotBlank(id)){
				TrainClasses trainClasses=trainClassesService.get(id);			
				// Model attributes are not written into a ResponseBody reply, so the record loaded
				// here is not sent. The reply holds only the view name string.
				model.addAttribute("trainClasses", trainClasses);
			}
			return ReturnMsg.consSuccess("business/serviceExpand/trainClassesForm");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}		
	}
	
	/**
	 * 保存方式
	 */
	@RequestMapping("save")
	@ResponseBody
	public ReturnMsg save(TrainClasses trainClasses, Model model) {		
		Map<String,String> result=new HashMap<String, String>();
		try{
			// A start date is required. Without one nothing is saved, and the success reply has
			// msg "2" and an empty year.
			if(trainClasses != null&&StringUtils.isNotBlank(trainClasses.getStartdate())){
				trainClassesService.save(trainClasses);
				// The year is the first four characters of the start date, so a start date that
				// begins with "2021" gives "2021".
				result.put("year", trainClasses.getStartdate().substring(0,4));
				result.put("msg", "1");
			}else{
				result.put("year", "");
				result.put("msg", "2");
			}
			return ReturnMsg.consSuccess(result);
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", "0");
			// The failure reply carries msg "0" together with the exception text.
			return ReturnMsg.consFail(result, e.getMessage());
		}
	}
	
	/**
	 * 删除方式
	 */
	@RequestMapping("delete")
	@ResponseBody
	public ReturnMsg delete(String idsStr) {	
		Map<String, String> result =new HashMap<String, String>();
		
		try {
			if(StringUtils.isNotBlank(idsStr)){
				// Ids are split on commas without trimming each one. A blank idsStr deletes
				// nothing but still returns a success reply with an empty map.
				String[] ids = idsStr.trim().split(",");
				trainClassesService.deleteByIds(ids);
				result.put("msg", "1");
			}
			return ReturnMsg.consSuccess(result);
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", "0");
			return ReturnMsg.consFail(result, e.getMessage());
		}
	
	}
}
