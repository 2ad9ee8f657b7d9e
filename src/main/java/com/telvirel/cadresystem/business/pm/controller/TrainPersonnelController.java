/*
 * Manages training participants: paged listing, form loading, save, delete, spreadsheet import and
 * template download, plus views for choosing a class or looking up people by name. The tree data
 * combines year nodes from TrainClassesService with every training class, and each class is placed
 * under the node for its start year. The form merges a stored participant with the fields of a
 * chosen class and turns type codes into display names through DictUtils. Before each handler, get
 * puts a "trainPersonnel" model attribute in place, and list and save bind the request fields onto
 * it.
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
 * 培训班人员--Controller层
 * <p>Description: TrainPersonnel--Controller</p>
 */
@Controller
@RequestMapping("${cadre.config.common.adminPath}/serviceExpand/trainPersonnel")
public class TrainPersonnelController extends BaseController{

	@Autowired
	private TrainPersonnelService trainPersonnelService;
	
	@Autowired
	private TrainClassesService trainClassesService;
	
	/**
	 * Used only by findNameList for the name search.
	 */
	@Autowired
	private A01Service a01Service;
	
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
            File temFile = new File(configLocalPropConfig.getUserfiles_basedir()+File.separator+"temp");
            // Creates the staging folder and any missing parent folders when it is absent.
            if(!temFile.exists() && !temFile.isDirectory()){
            	temFile.mkdirs();
    		}
            // 只取上传文件名的最后一段，防止路径穿越
            String path = configLocalPropConfig.getUserfiles_basedir()+File.separator+"temp"+File.separator+new Date().getTime()+new File(String.valueOf(file.getOriginalFilename())).getName();
			// The saved name is the millisecond count followed by the upload's base name, so
			// "list.xls" becomes "<millis>list.xls".
			newFile = new File(path);
			file.transferTo(newFile);
			// A non-null return from the import is a message for the user and is sent as msg in
			// place of "1". The uploaded file is deleted only when the import does not throw.
			String msg = trainPersonnelService.importExcel(newFile);
			newFile.delete();
			if(msg != null){
				result.put("msg", msg);
			}else{
				result.put("msg", "1");
			}
        } catch (Exception e) {
			e.printStackTrace();
			// The ending check is case-sensitive: "data.csv" and "DATA.XLS" get the format
			// message, and "data.xls" gets the template message. A failure before newFile was set,
			// such as a missing upload, gives the template message.
			if(newFile != null && (!newFile.getName().endsWith(".xls") && !newFile.getName().endsWith(".xlsx"))){
				result.put("msg", "文件格式或内容有误!");
			}else{
				result.put("msg", "模板内容有误,请核对后重试!");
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
			String path=ConstantsConfig.ROOT_DIR+"static/tpl/导入培训人员模板.xls";
			File file = new File(path);
			System.out.println(file.exists());
			// Any failure, such as a missing template file, is only printed, and no error reply is
			// built.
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
		return "business/serviceExpand/importPersonExcel";
	}
	
	/**
	 * 培训班级表单页面
	 */
	@RequestMapping("classSpecForm")
	public String classSpecForm(String a0184n,String id,Model model) {
		// Passes a0184n and id to the view unchanged; nothing is looked up here.
		model.addAttribute("a0184n", a0184n);
		model.addAttribute("id", id);
		return "business/serviceExpand/classSpecForm";
	}
	
	/**
	 * 获取姓名列表
	 */
	@RequestMapping("findNameList")
	@ResponseBody
	public List<A01> findNameList(A01 entity){
		// Spring builds this A01 fresh from the request fields, and only its A0101 value is passed
		// to the search.
		List<A01> list=a01Service.findNameList(entity.getA0101());
		return list;
	}
	
	@RequestMapping("nameList")
	public String nameList() {
		return "business/serviceExpand/nameList";
	}
	
	/**
	  * 
	  * @Description: 加载树形菜单数据（年份节点及其下的培训班）
	  */
	 @RequestMapping("treeData")
	 @ResponseBody
	 public List<Map<String, String>> treeData(Model model){		 
		
		 List<Map<String, String>> mapList=new ArrayList<Map<String,String>>();
		 List<String> yearList=trainClassesService.findYearList();	
		 if(yearList != null && yearList.size()>0){
			 for (String date : yearList) {
				 Map<String, String> map=new HashMap<String, String>();
				 if(StringUtils.isNotBlank(date)){
					 map.put("id", date);
					 // Year nodes get pId "-1", while class nodes added below point at a year node
					 // through its year string.
					 map.put("pId", "-1");
					 map.put("name", date);
				 }
				 mapList.add(map);
			}
		 }
		 
		 List<TrainClasses> list =trainClassesService.findAllList();
		 if(list != null && list.size()>0){
			 for(TrainClasses tc :list ){
				 
				 String startdate=tc.getStartdate();
				 Map<String, String> map=new HashMap<String, String>();
				 if(StringUtils.isNotBlank(startdate)){
					 // A class's parent is the first four characters of its start date, so a class
					 // starting with "2020" gets pId "2020" and sits under the year node "2020"
					 // when that year is listed.
					 String date = startdate.substring(0, 4);
					 map.put("id", tc.getId());
					 map.put("pId", date);
					 map.put("name", tc.getName());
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
	public PageResult<TrainPersonnel> list(TrainPersonnel entity,HttpServletRequest request){
		
		// Paging comes from the request through PageParam, and the two empty strings are passed to
		// findPage unchanged.
		PageResult<TrainPersonnel> pageResult = trainPersonnelService.findPage(entity,new PageParam(request),"", "");	
		return pageResult;
	}
	
	/**
	 * 通过id传值后，列表详细信息
	 */
	@ModelAttribute
	public TrainPersonnel get(@RequestParam(required=false) String id) {
		// Spring runs this before every handler here and stores the result as "trainPersonnel". A
		// blank id, or an id with no stored record, gives a new empty TrainPersonnel.
		TrainPersonnel entity = null;
		if (StringUtils.isNotBlank(id)){
			entity = trainPersonnelService.get(id);
		}
		if (entity == null){
			entity = new TrainPersonnel();
		}
		return entity;
	}
	
	/**
	 * 表单页面
	 */
	@RequestMapping("form")
	public String form(String id,String classid,Model model) {
		TrainPersonnel trainPersonnel=new TrainPersonnel();
		// The string "null" is treated the same as a missing id, and the form then starts from a
		// new empty participant.
		if (StringUtils.isNotBlank(id)&&!"null".equals(id)){
			TrainPersonnel entity=trainPersonnelService.get(id);
			if(entity!=null){
				if(StringUtils.isNotBlank(entity.getClassType())){
					// Replaces the stored type code with its display names from dictionary "ZB29".
					// A blank type is left unchanged.
					entity.setClassType(DictUtils.getDictChnames(entity.getClassType(), "ZB29", ""));
				}
				trainPersonnel=entity;
			}
			
		}
		
		// A known classid overwrites the class id, name, type and dates, so a new participant
		// opened from a class starts with that class's details. An unknown classid changes
		// nothing.
		if (StringUtils.isNotBlank(classid)){
			TrainClasses trainClasses=trainClassesService.get(classid);
			if(trainClasses!=null){
				trainPersonnel.setClassesid(classid);
				trainPersonnel.setClassName(trainClasses.getName());
				trainPersonnel.setClassType(DictUtils.getDictChnames(trainClasses.getType(), "ZB29", ""));
				trainPersonnel.setStartdate(trainClasses.getStartdate());
				trainPersonnel.setEnddate(trainClasses.getEnddate());
			}
			
		}		
		// This object replaces the one get placed in the model under the same name.
		model.addAttribute("trainPersonnel", trainPersonnel);
		
		return "business/serviceExpand/trainPersonnelForm";
	}
	
	/**
	 * 保存方式
	 */
	@RequestMapping("save")
	@ResponseBody
	public Map<String,String> save(TrainPersonnel trainPersonnel, Model model) {		
		Map<String,String> result=new HashMap<String, String>();
		try{
			// No fields are checked here, and any exception from the service save gives msg "0".
			trainPersonnelService.save(trainPersonnel);
			result.put("msg", "1");
		}catch(Exception e){
			e.printStackTrace();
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
				// Ids are split on commas without trimming each one. A blank idsStr deletes
				// nothing and returns a map with no msg.
				String[] ids = idsStr.trim().split(",");
				trainPersonnelService.deleteByIds(ids);
				result.put("msg", "1");
			}
		}catch(Exception e){
			result.put("msg", "0");
			e.printStackTrace();
		}
	
		return result;
	}
}
