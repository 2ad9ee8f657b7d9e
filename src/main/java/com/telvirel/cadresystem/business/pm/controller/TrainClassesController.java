/*
 * Serves the admin pages and JSON calls for training classes: it lists, loads, saves and deletes
 * records, lists start years for a tree, imports records from an uploaded spreadsheet and
 * downloads the blank template. Each handler passes the work to TrainClassesService and turns the
 * outcome into a view name or a small map whose "msg" code tells the page what happened. Before
 * any handler runs, get puts a "trainClasses" model attribute in place, and list and save receive
 * that object with the request fields bound over it.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.TrainClasses;
import com.telvirel.cadresystem.business.pm.service.TrainClassesService;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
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
@RequestMapping("${cadre.config.common.adminPath}/serviceExpand/trainClasses")
public class TrainClassesController extends BaseController{

	@Autowired
	private TrainClassesService trainClassesService;
	
	/**
	 * Supplies the base directory; uploads are staged in its "temp" folder.
	 */
	@Autowired
	private ConfigLocalPropConfig configLocalPropConfig;
	
	/**
     * 导入Excel
     */
    @RequestMapping("importExcel")
    @ResponseBody
    public Map<String, Object> importExcel(MultipartFile importFile, HttpServletRequest request) {
        Map<String, Object> result = new HashMap<String, Object>();
        File newFile = null;
        try {
            MultipartFile file = importFile;
            // The staging folder is created when it does not exist, and mkdirs also builds any
            // missing parent folders.
            File temFile = new File(configLocalPropConfig.getUserfiles_basedir()+File.separator+"temp");
            if(!temFile.exists() && !temFile.isDirectory()){
            	temFile.mkdirs();
    		}
            // 只取上传文件名的最后一段，防止路径穿越
            String path = configLocalPropConfig.getUserfiles_basedir()+File.separator+"temp"+File.separator+new Date().getTime()+new File(String.valueOf(file.getOriginalFilename())).getName();
			// The saved name is the current millisecond count followed by the upload's base name,
			// so "report.xls" becomes "<millis>report.xls", and uploads of the same name made in
			// different milliseconds do not collide.
			newFile = new File(path);
			file.transferTo(newFile);
			
			// The import reads the saved copy. Only that copy is removed afterwards, whether the
			// import succeeds or fails. An exception skips msg "1".
			trainClassesService.importExcel(newFile);
			result.put("msg", "1");
        } catch (Exception e) {
			e.printStackTrace();
			// The message depends on the saved name's ending, and the check is case-sensitive:
			// "data.csv" and "DATA.XLS" get the format message, while "data.xls" gets the template
			// message. If the failure came before newFile was set, for example because no file was
			// uploaded, the template message is used.
			if(newFile != null && (!newFile.getName().endsWith(".xls") && !newFile.getName().endsWith(".xlsx"))){
				result.put("msg", "文件格式或内容有误!");
			}else{
				result.put("msg", "模板内容有误,请核对后重试!");
			}
        } finally {
			if(newFile != null){
				newFile.delete();
			}
        }
        return result;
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
			// Any failure here, such as a missing template file, is only printed, and this method
			// builds no error reply.
			CardrePersonConstantsUtils.downLoadExcel(request, response, file.getName(), file, "application/vnd.ms-excel");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 导入模板窗口
	 */
	@RequestMapping("showImportExcel")
	public String showImportExcel(Model model) {
		// Returns the import dialog view and adds nothing to the model.
		return "business/serviceExpand/importExcel";
	}
	
	/**
	  * 
	  * @Description: 加载树形菜单数据 
	  */
	 @RequestMapping("treeData")
	 @ResponseBody
	 public List<Map<String, String>> treeData(Model model){	
		 List<Map<String, String>> mapList=new ArrayList<Map<String,String>>();
		 List<String> list=trainClassesService.findYearList();	
		 if(list != null && list.size()>0){
			 for (String date : list) {
				 Map<String, String> map=new HashMap<String, String>();
				 // Each non-blank year becomes a node whose id and name are both the year string,
				 // so "2021" gives id "2021" and name "2021".
				 if(StringUtils.isNotBlank(date)){
					 map.put("id", date);
					 map.put("name", date);
				 }
				 mapList.add(map);
			}
		 }
		 
		 return mapList;
	 }

	/**
	 * 基于分页的ajax请求列表查询
	 * @param entity
	 * @param request
	 */
	@RequestMapping("list")
	@ResponseBody
	public PageResult<TrainClasses> list(TrainClasses entity,HttpServletRequest request){
		
		// Paging settings come from the request through PageParam, and the two empty strings are
		// passed to findPage unchanged.
		PageResult<TrainClasses> pageResult = trainClassesService.findPage(entity,new PageParam(request),"", "");	
		return pageResult;
	}
	
	/**
	 * 通过id传值后，列表详细信息
	 */
	@ModelAttribute
	public TrainClasses get(@RequestParam(required=false) String id) {
		// Spring runs this before every handler in this controller and stores the result as
		// "trainClasses". A blank id, or an id with no stored record, gives a new empty
		// TrainClasses, so a save without an id starts from an empty record.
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
	@RequestMapping("form")
	public String form(String id,Model model) {
		if (StringUtils.isNotBlank(id)){
			// Replaces the attribute from get with the same lookup. When id is blank, the form
			// keeps the empty object from get.
			TrainClasses trainClasses=trainClassesService.get(id);			
			model.addAttribute("trainClasses", trainClasses);
		}		
		return "business/serviceExpand/trainClassesForm";
	}
	
	/**
	 * 保存方式
	 */
	@RequestMapping("save")
	@ResponseBody
	public Map<String,String> save(TrainClasses trainClasses, Model model) {		
		Map<String,String> result=new HashMap<String, String>();
		try{
			// A start date is required. Without one nothing is saved, and the reply has msg "2"
			// and an empty year.
			if(trainClasses != null&&StringUtils.isNotBlank(trainClasses.getStartdate())){
				trainClassesService.save(trainClasses);
				// The returned year is the first four characters of the start date, so a start
				// date that begins with "2021" gives "2021".
				result.put("year", trainClasses.getStartdate().substring(0,4));
				result.put("msg", "1");
			}else{
				result.put("year", "");
				result.put("msg", "2");
			}
		}catch(Exception e){
			e.printStackTrace();
			// Any exception from the service save or from cutting out the year gives msg "0".
			result.put("msg", "0");
		}
		return result;
	}
	
	/**
	 * 删除方式
	 */
	@RequestMapping("delete")
	@ResponseBody
	public Map<String,String> delete(String idsStr) {	
		Map<String, String> result =new HashMap<String, String>();
		
		try{
			if(StringUtils.isNotBlank(idsStr)){
				// Ids are split on commas with no trimming of each id, so "a, b" passes " b" with
				// its leading space. A blank idsStr deletes nothing and returns a map with no msg.
				String[] ids = idsStr.trim().split(",");
				trainClassesService.deleteByIds(ids);
				result.put("msg", "1");
			}
		}catch(Exception e){
			result.put("msg", "0");
			e.printStackTrace();
		}
	
		return result;
	}
}
