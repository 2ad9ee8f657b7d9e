/*
 * Serves HTTP endpoints under the configured admin path for unit (B01) records and the staffing
 * data hung on them: tree and page queries, create and edit, merge, parent moves, ordering, Excel
 * import and export, deletion, revocation and restore, plus establishment (B02Bz) and post (B02Zs)
 * statistics. Most handlers read request parameters, delegate to the injected services or
 * OfficeUtil, reshape the result into maps or lists and wrap it in ReturnMsg, turning exceptions
 * into a failure message. Handlers that change the tree or its ordering post OrderByRestEventMsg
 * or DeptEventMsg on the event bus, and audited handlers fill AuthUtil's log description. The
 * statistics endpoints share positionStatistic and getResultByA0219, which merge dictionary
 * entries with stored rows so each level appears, padded with zeros.
 */
package com.telvirel.cadresystem.business.department.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.B02;
import com.telvirel.cadresystem.business.department.domain.model.B02Bz;
import com.telvirel.cadresystem.business.department.domain.model.B02Zs;
import com.telvirel.cadresystem.business.department.domain.model.B02e;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.department.service.B02BzService;
import com.telvirel.cadresystem.business.department.service.B02Service;
import com.telvirel.cadresystem.business.department.service.B02ZsService;
import com.telvirel.cadresystem.business.department.service.B02eService;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.service.A02Service;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.DeptEventMsg;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.pojo.OrderByRestEventMsg;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtil;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.RoleUtil;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import com.telvirel.cadresystem.framework.permission.entity.DepartmentInfo;
import com.telvirel.cadresystem.framework.permission.service.PermissionClientService;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.annotations.Param;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/sys/office/optimization")
public class CardreOfficeOptimizationController extends BaseController {
	
	private static final String S_MODULE = "基本信息维护"; 

	@Autowired
	private PermissionClientService permissionClientService;
	
	@Autowired
	private B01Service b01Service;
	
	@Autowired
	private CardrePersonService cardrePersonService;

	@Autowired
	private B02Service b02Service;
	
	@Autowired
	private B02eService b02eService;
	
	@Autowired
	private A02Service a02Service;
	
	@Autowired
	private B02BzService b02BzService;
	
	@Autowired
	private B02ZsService b02ZsService;
	
	@Autowired
	private CommonConfig configValue;
	
	@Autowired
	private ConfigLocalPropConfig configLocalPropConfig;
	
	/**
	 * Dictionary type code used as the establishment type in B02Bz queries, in
	 * getA05ByOrfanizationType and in findB02BzList's dictionary lookup; changing it changes which
	 * dictionary entries drive the establishment lists.
	 */
	private String unitBzType = "ZB135";// 编制类型,对应dict中的字段
	/**
	 * Dictionary type code for post levels, passed to B02Zs queries and b02Service counts and used
	 * to load the level list that positionStatistic walks.
	 */
	private String zwccType = "ZB09"; // 职务层次
	/**
	 * Dictionary type code for grades, used by getA05CountByA0201b and by findA0501ByB0127List to
	 * load the grade list.
	 */
	private String zjType = "ZB09A"; // 职级
	
	@Autowired
	private FileUtil fileUtil;

	@Autowired
	private RoleUtil roleUtil;

	@Autowired
	private AutoCommitContainer commitContainer;
	
	@Autowired
	private FileDealService fileDealService;

	@Autowired
	private EvenBusService evenBusService;
	
	/**
	 * 查询顶级单位及其下一级单位树
	 */
	@ResponseBody
	@RequestMapping(value = "topTreeData")
	public ReturnMsg topTreeData(HttpServletResponse response, HttpServletRequest request) {
		// Start time for the elapsed-time printout; the end time and duration are printed only on
		// the success path, so a failed query prints just the start line.
		long start=System.currentTimeMillis();
		System.out.println("times==========开始查询TreeData单位树============>"+start+"ms");
		
		try {
			// isPoint picks a relative prefix for the icon paths: blank gives "../../../", "1"
			// gives "../../", "2" gives "", and any other value is kept and prepended literally.
			// For example isPoint "1" makes the legal-entity icon
			// "../../static/images/juridical_entity.png".
			String isPoint = request.getParameter("isPoint");
			String pId = request.getParameter("pId");
			// A blank or missing pId is sent to the service as an empty string rather than null.
			if (StringUtils.isBlank(pId)) {
				pId = "";
			}

			if (StringUtils.isBlank(isPoint)) {
				isPoint = "../../../";
			}else if("1".equals(isPoint)){
				isPoint = "../../";
			}else if("2".equals(isPoint)){
				isPoint = "";
			}
			String roleId = UserUtils.getCurrentUserRole();

			String faren = "static/images/juridical_entity.png";
			String neishe = "static/images/internal_mechanism.png";

			List<Map> result = new ArrayList<Map>();
			
			// The first call loads the nodes under pId, and the loop below loads one more level
			// under each of them, so the flat result holds exactly two levels: first the parent
			// level, then each node's children in the parent order. Three top nodes with two
			// children each give nine entries from four service calls.
			List<Map> b01List = b01Service.topTreeData(isPoint + faren, isPoint + neishe, roleId, pId);
			result.addAll(b01List);
			
			for (Map map : b01List) {
				// String.valueOf turns a missing id into the text "null" instead of a null
				// reference, so the child query still runs.
				String id =String.valueOf(map.get("id"));
				List<Map> chirld =b01Service.topTreeData(isPoint + faren, isPoint + neishe, roleId, id);
				if (chirld!=null && chirld.size() > 0){
					result.addAll(chirld);
				}
			}

			long end=System.currentTimeMillis();
			System.out.println("times=============结束查询TreeData单位树=========>"+end+"ms");
			System.out.println("times==========查询单位TreeData树时间================>"+(end-start)+"ms");
			System.out.println("**************结束******************");
			
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// Failure still carries an empty list, so a client that reads the payload as an array
			// gets one.
			return ReturnMsg.consFail(new ArrayList<Map>(), e.getMessage());
		}
	}
	
	@RequestMapping("form")
	@SupportApi
	public ReturnMsg form(String id, String op, Model model) {
		// A blank id, or a lookup that finds nothing, leaves an empty B01, so the "b01" key is
		// never null.
		try {
			B01 entity = null;
			if(StringUtils.isNotBlank(id)){
				entity = new B01();
				entity.setId(id);
				entity = b01Service.get(entity);
			}
			if (entity == null) {
				entity = new B01();
			}
			
			// parentB01 stays an empty B01 when the entity has no pid; otherwise it is whatever
			// the lookup by pid returns.
			B01 parentB01 = new B01();
			if (StringUtils.isNotEmpty(entity.getPid())) {
				B01 entity1 = new B01();
				entity1.setId(entity.getPid());
				parentB01 = b01Service.get(entity1);
			}
			// The three keys are returned together; op is echoed back unchanged for the client.
			Map result = new HashMap();
			result.put("parentB01", parentB01);
			result.put("b01", entity);
			result.put("op", op);
			
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 显示left页和contentFrame页面
	 * 
	 * @param id
	 * @param model
	 * @return
	 */
	@Deprecated
	@RequestMapping(value = "toIndex")
	public ReturnMsg toIndex(String id, Model model) {
		// Sets the tree click target on the model and returns a view name as the success payload.
		try {
			model.addAttribute("ztreeOnClickUrl", "/sys/office/toList");
			return ReturnMsg.consSuccess("business/cardreOffice/b01Index");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 显示字表列表
	 * 
	 * @param id
	 * @param model
	 * @return
	 */
	@Deprecated
	@RequestMapping(value = "toList")
	public ReturnMsg toList(String id, String pid, Model model) {
		// Copies id and pid onto the model and returns the list view name.
		try {
			model.addAttribute("id", id);
			model.addAttribute("pid", pid);
			return ReturnMsg.consSuccess("business/cardreOffice/b01List");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * b01 Controller----单位
	 */
	@SupportApi
	@RequestMapping("list")
	@ResponseBody
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "select", content = "查询单位基本信息")
	public ReturnMsg list(B01 entity, HttpServletRequest request) {
		try {
			
			// The request is refused with an empty failure only when both id and pid are blank.
			String id = entity.getId();
			String pid = entity.getPid();
			if(StringUtils.isBlank(id)&&StringUtils.isBlank(pid)){
				return ReturnMsg.consFail();
			}
			entity.setId(id);
			// pid is overwritten with id before the query, so the pid from the request only takes
			// part in the blank check above; when only pid was sent, both fields end up blank.
			entity.setPid(id);
			// The current user's role id is put on the query entity before paging.
			String roleId = UserUtils.getCurrentUserRole();  
			entity.setRoleId(roleId);
			PageResult<B01> pageResult = b01Service.findPage(entity, new PageParam(request));
			return ReturnMsg.consSuccess(pageResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 根据条件做模糊查询
	 * @param entity
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "listBySearch")
	@ResponseBody
	public ReturnMsg listBySearch(B01 entity, HttpServletRequest request) {
		try {
			// Uses the four-argument findPage with the fixed arguments "a" and ""; unlike list, no
			// role id is set on the entity.
			PageResult<B01> pageResult = b01Service.findPage(entity, new PageParam(request),"a","");// 无权限过滤
			return ReturnMsg.consSuccess(pageResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 显示所有单位字表列表
	 * @param entity
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "allList")
	@SupportApi
	public ReturnMsg allList(B01 entity,HttpServletRequest request) {
		try {
			// The literal text "null" selects the configured root id from configValue.getA01() as
			// the id filter; any other value, including a Java null, becomes the parent filter
			// with the id cleared, so the children of that unit are listed.
			B01 permissionOffice = new B01();
			String id = entity.getId();
			String pid = id;
			if ("null".equals(pid) ) {
				permissionOffice.setId(configValue.getA01());
			}else{
				permissionOffice.setPid(pid);
				permissionOffice.setId(null);
			}
			String roleId = UserUtils.getCurrentUserRole();  
			permissionOffice.setRoleId(roleId);
			// The current role id is set on the query entity, as in list.
			List<B01> b01List = b01Service.findList(permissionOffice);
			List<Map> result=Lists.newArrayList();
			// Each B01 is flattened into a map keyed by field name, but b0117, b0124 and b0127
			// carry the display text from their Text getters instead of the stored codes.
			b01List.stream().forEach(b01->{
				Map map = Maps.newHashMap();
				map.put("id", b01.getId());
				map.put("b0111", b01.getB0111());
				map.put("b0101", b01.getB0101());
				map.put("b0117", b01.getB0117Text());
				map.put("b0124", b01.getB0124Text());
				map.put("b0127", b01.getB0127Text());
				map.put("innerOrderBy", b01.getInnerOrderBy());
				map.put("pid", b01.getPid());
				map.put("orderBy", b01.getOrderBy());
				result.add(map);
			});
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 显示外围岗位界面
	 * 
	 * @param model
	 * @return
	 */
	@Deprecated
	@RequestMapping(value = "position")
	public ReturnMsg toPositionList(Model model) {
		// Sets the tree click target to the select endpoint and returns the view name.
		try {
			model.addAttribute("ztreeOnClickUrl", "/sys/office/select");
			return ReturnMsg.consSuccess("business/cardreOffice/positionOfficeIndex");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 非B01属性保存
	 * @param b02
	 * @param model
	 * @param redirectAttributes
	 * @return
	 */
	@Deprecated
	@RequestMapping(value = "save/b02")
	public ReturnMsg saveB02(B02 b02, Model model, RedirectAttributes redirectAttributes) {
		// The B02 row is saved first; the unit is then looked up by the row's b0111 to build a
		// redirect string. If no unit matches, getId throws and the catch turns it into a failure
		// after the save has already happened.
		try {
			// 保存单位信息
			b02Service.save(b02);
			addMessage(redirectAttributes, "保存成功");
			B01 b01 = b01Service.getByOfficeCode(b02.getB0111());

			return ReturnMsg.consSuccess(
					"redirect:" + Global.getAdminPath() + "/sys/office/select?id=" + b01.getId());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 保存外围岗位信息
	 * 
	 * @param b02e
	 * @param model
	 * @param redirectAttributes
	 * @return
	 */
	@Deprecated
	@RequestMapping(value = "save/b02e")
	public ReturnMsg saveB02e(B02e b02e, Model model, RedirectAttributes redirectAttributes) {
		// Same flow as saveB02 for a B02e row: save, flash message, then look up the unit by b0111
		// to build the redirect string.
		try {
			// 保存单位信息
			b02eService.save(b02e);
			addMessage(redirectAttributes, "保存成功");
			B01 b01 = b01Service.getByOfficeCode(b02e.getB0111());

			return ReturnMsg.consSuccess(
					"redirect:" + Global.getAdminPath() + "/sys/office/select?id=" + b01.getId());
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 检查机构编码是否存在
	 * @param unitcode
	 * @return
	 */
	@RequestMapping(value="checkUnitCode")
	@SupportApi
	public ReturnMsg checkUnitCode(String unitcode){
		try {
			// The lookup sets only b0111 and goes through findListNoPowerAll; any returned row
			// means the code is taken, while a null or empty list means success.
			B01 b01tmp = new B01();
			b01tmp.setB0111(unitcode);
			List<B01> b0111s = b01Service.findListNoPowerAll(b01tmp);
			if (null != b0111s && 0 < b0111s.size()) {
				return ReturnMsg.consFail("该机构编码已存在,请更换！");
			}
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 新增单位信息
	 * @param b01
	 * @param model
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value="saveadd/b01")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "insert", content = "新增机构基本信息")
	public ReturnMsg saveAdd(B01 b01, Model model, RedirectAttributes redirectAttributes) {
		try {
			// orderBy is generated from the parent id before anything else is derived, so the new
			// unit gets its position under that parent.
			b01.setOrderBy(b01Service.generateOrderBy(b01.getPid()));
			String curUnitCode = b01.getB0111();
			B01 parentB01 = new B01();
			if (StringUtils.isNotEmpty(b01.getPid())) {
				B01 entity1 = new B01();
				entity1.setId(b01.getPid());
				parentB01 = b01Service.get(entity1);
			}
			model.addAttribute("parentB01", parentB01);
			model.addAttribute("b01", b01);
			
			//构造父单位编码
			if (curUnitCode.indexOf(".")!=-1) {//非顶级单位
				b01.setB0121(curUnitCode.substring(0, curUnitCode.lastIndexOf(".")));
			}else {
				b01.setB0121(null);
			}
			
			// For type B01942 the fields b0117, b0124, b0131 and b0157b are blanked; for B01943
			// b0117, b0124, b0131 and b0127 are blanked. So B01942 keeps b0127, B01943 keeps
			// b0157b, and other types keep everything. Blanking uses empty strings, not null.
			if(DictEnum.B0194Enum.B01942.toString().equals(b01.getB0194())){//内设
				
				b01.setB0117("");
				b01.setB0124("");
				b01.setB0131("");
				b01.setB0157b("");
				
			}else if(DictEnum.B0194Enum.B01943.toString().equals(b01.getB0194())){
			
				b01.setB0117("");
				b01.setB0124("");
				b01.setB0131("");
				b01.setB0127("");
			}
			
			//保持innerOrderBy唯一(目的:唯一标识机构)
			Integer innerOrderBy = b01Service.getMaxInnerOrderBy();
			if(null == innerOrderBy){//记录不存在，新排序标识从1开始
				b01.setInnerOrderBy("1");
			}else{
				String innerOrderByStr = Integer.toString(innerOrderBy + 1);
				b01.setInnerOrderBy(innerOrderByStr);
			}
			
			// 单位简称首拼
			String b0104a = b01Service.getOrgJianPin(b01,b01.getB0104());
			b01.setB0104a(b0104a);
			
			
			// Both calls after the save use b01.getId(), so they have to follow it.
			b01Service.save(b01);

			// 设置当前用户机构权限
			roleUtil.setCurrentUserRoleSeeOffice(b01.getId());
			// saveB02Bz is called as a plain method; its return value is ignored and it catches
			// its own exceptions, so a failure there does not fail the add.
			saveB02Bz(b01.getId(), model, redirectAttributes);
			
			// The log description lists type, code, names, region, affiliation, nature, level and
			// management texts read from the saved entity.
			AuthUtil.setLogDesc("【新增机构信息】机构类型："+b01.getB0194Text()+"；机构编码："+b01.getB0111()+"；机构全称："+b01.getB0101()+
					"；机构简称："+b01.getB0104()+"；所在政区："+b01.getB0117Text()+"；隶属关系："+b01.getB0124Text()+
					"；机构性质类别："+b01.getB0131Text()+"；机构级别："+b01.getB0127Text()+
					"；归口管理："+b01.getB0157bText());
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// Any failure is reported with the add prefix followed by the exception message.
			return ReturnMsg.consFail("新增失败！"+e.getMessage());
		}
	}
	
	/**
	 * 保存单位信息
	 * @param b01
	 * @param model
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value="save/b01")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "update", content = "修改机构基本信息")
	public ReturnMsg saveB01(B01 b01, Model model, RedirectAttributes redirectAttributes) {
		try {
			// New records get orderBy and the next innerOrderBy exactly as in saveAdd; existing
			// records keep theirs.
			if (b01.getIsNewRecord()) {
				b01.setOrderBy(b01Service.generateOrderBy(b01.getPid()));
				Integer innerOrderBy = b01Service.getMaxInnerOrderBy();
				if(null == innerOrderBy){//记录不存在，新排序标识从1开始
					b01.setInnerOrderBy("1");
				}else{
					String innerOrderByStr = Integer.toString(innerOrderBy + 1);
					b01.setInnerOrderBy(innerOrderByStr);
				}
			}
			String curUnitCode = b01.getB0111();
			B01 b01tmp = new B01();
			b01tmp.setB0111(curUnitCode);
			// Rows sharing the submitted b0111 are fetched through findListNoPowerAll and used for
			// the duplicate check below.
			List<B01> b0111s = b01Service.findListNoPowerAll(b01tmp);

			B01 parentB01 = new B01();
			if (StringUtils.isNotEmpty(b01.getPid())) {
				B01 entity1 = new B01();
				entity1.setId(b01.getPid());
				parentB01 = b01Service.get(entity1);
			}
			model.addAttribute("parentB01", parentB01);
			model.addAttribute("b01", b01);
			boolean addFlag ;
			// addFlag depends on a blank id, not on getIsNewRecord. For a new unit any row with
			// the same code rejects the save.
			if (StringUtils.isEmpty(b01.getId())) {
				addFlag = true;
				if (null != b0111s && 0 < b0111s.size()) {
					return ReturnMsg.consFail("该机构编码已存在,请更换!");
				}	
			}else{
				addFlag = false;
				// 编辑
				if ( null != b0111s && 0 < b0111s.size() ) {
					//编码属于当前编辑的机构时不算重复
					if (!b0111s.get(0).getId().equals(b01.getId())) {
						return ReturnMsg.consFail("该机构编码已存在,请更换!");
					}
				}
			}
			//构造父单位编码
			if (curUnitCode.indexOf(".")!=-1) {//非顶级单位
				b01.setB0121(curUnitCode.substring(0, curUnitCode.lastIndexOf(".")));
			}else {
				b01.setB0121(null);
			}

			// Same type-dependent blanking as in saveAdd.
			if(DictEnum.B0194Enum.B01942.toString().equals(b01.getB0194())){//内设
				
				b01.setB0117("");
				b01.setB0124("");
				b01.setB0131("");
				b01.setB0157b("");
				
			}else if(DictEnum.B0194Enum.B01943.toString().equals(b01.getB0194())){
				
				b01.setB0117("");
				b01.setB0124("");
				b01.setB0131("");
				b01.setB0127("");
			}
			
			// 单位简称首拼
			String b0104a = b01Service.getOrgJianPin(b01,b01.getB0104());
			b01.setB0104a(b0104a);
			
			// The role updates run after the save, so they work on the stored unit.
			b01Service.save(b01);
			
			roleUtil.updateRoleResData(b01);
			b01Service.setAdminRoleCanSeeOffice();

			// Establishment data for the unit is refreshed through saveB02Bz; its result is
			// ignored.
			saveB02Bz(b01.getId(), model, redirectAttributes);
			addMessage(redirectAttributes, "保存成功");
			// When the unit has a parent that can be loaded, an ORDERBY_UPDATE event is posted
			// with that parent's id only; top-level units post nothing.
			if (StringUtils.isNotEmpty(b01.getPid())) {
				B01 entity1 = new B01();
				entity1.setId(b01.getPid());
				entity1 = b01Service.get(entity1);
				if (entity1 != null) {
					evenBusService.post(new OrderByRestEventMsg(Lists.newArrayList(entity1.getId()), EventEnum.ORDERBY_UPDATE));
				}
			}
			AuthUtil.setLogDesc("【修改机构信息】机构类型："+b01.getB0194Text()+"；机构编码："+b01.getB0111()+"；机构全称："+b01.getB0101()+
					"；机构简称："+b01.getB0104()+"；所在政区："+b01.getB0117Text()+"；隶属关系："+b01.getB0124Text()+
					"；机构性质类别："+b01.getB0131Text()+"；机构级别："+b01.getB0127Text()+
					"；归口管理："+b01.getB0157bText());
			// New units return their id so the client can keep working with the created record;
			// edits return a message.
			if (addFlag) {
				return ReturnMsg.consSuccess(b01.getId());
			}
			return ReturnMsg.consSuccess("修改成功!");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("新增失败！"+e.getMessage());
		}
	}
	
	/**
	 * 单位管理详细信息查询display
	 * @param id 查询的id
	 */
	@Deprecated
	@RequestMapping(value = "select")
	public ReturnMsg selectById(@ModelAttribute("ownOfficeOrganCheck") B02 b02Check,
			@ModelAttribute("ownOfficePositionCheck") B02e b02eCheck, String id, Model model,
			RedirectAttributes redirectAttributes) {
		try {
			// Timing is printed to standard output around the lookup.
			long start = System.currentTimeMillis();
			System.out.println("starttimes======================>" + start + "ms");
			// A blank id only adds a flash message; the lookup still runs with that id.
			if (StringUtils.isBlank(id)) {
				addMessage(redirectAttributes, "查询id为空");

			}
			// 当前单位信息
			B01 b01 = b01Service.get(id);
			model.addAttribute("office", b01);

			long end = System.currentTimeMillis();
			System.out.println("endtimes==========================>" + end + "ms");
			System.out.println("times==========================>" + (end - start) + "ms");

			return ReturnMsg.consSuccess("business/cardreOffice/positionOfficeList");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 通过编制类型和单位id查询各岗位编制数
	 * @param a0201b
	 * @return
	 */
	@RequestMapping(value = "getA05ByOrfanizationType")
	@ResponseBody
	public ReturnMsg getA05ByOrfanizationType(String a0201b) {
		try {
			// Saved establishment rows for the unit are loaded with the configured type, next to
			// the per-type counts from b02Service.
			B02Bz b02Bz = new B02Bz();
			b02Bz.setUnitBzType(unitBzType);
			b02Bz.setDeptId(a0201b);
			List<B02Bz> b02BzList = b02BzService.findList(b02Bz);
			List<Map<String, Object>> maps =b02Service.getA05ByOrfanizationType(a0201b,unitBzType);
			List<Map> cnNames =Lists.newArrayList(); //编制类型列表
			List<Map> counts =Lists.newArrayList(); //编制类型对应的value
			// Each query row yields a single-entry map from CHNAME to ENNAME in cnNames and a map
			// with count, lamp and fieldName in counts, so both lists follow the query order. The
			// count is cast from Long, so another numeric type would throw and end in the failure
			// branch.
			for (Map map : maps) {
				Map map2 =Maps.newHashMap();
				map2.put((String)map.get("CHNAME"), (String)map.get("ENNAME"));
				cnNames.add(map2);
				Map map3 =Maps.newHashMap();
				map3.put("count", ((Long)map.get("count")).intValue());
				map3.put("lamp", map.get("lamp"));
				map3.put("fieldName", (String)map.get("ENNAME"));
				counts.add(map3);
			}
			// k is how many more types were counted than rows were saved; that many "0"
			// placeholders without a field name are appended at the end. Five types and three
			// saved rows add two placeholders; when saved rows are at least as many, k is zero or
			// negative and nothing is added.
			int k = maps.size() - b02BzList.size();
			for (int i = 0; i < k; i++) {
				B02Bz b02Bz2 = new B02Bz();
				b02Bz2.setValue("0");
				b02BzList.add(b02Bz2);
			}
			Map map = Maps.newHashMap();
			map.put("cnname", cnNames);
			map.put("b02Bz", b02BzList);
			map.put("count", counts);
			return ReturnMsg.consSuccess(map);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	
	
	/**
	 * 通过单位id查询各岗位任职数
	 * @param a0201b
	 * @return
	 */
	@RequestMapping(value = "getA02ByA0201b")
	@ResponseBody
	public ReturnMsg getA02ByA0201b(@Param("a0201b")String a0201b,@Param("b0194")String b0194) {
		try {
			//*****************查询单位编制********************//
			B02Zs b02Zs = new B02Zs();
			b02Zs.setZwccType(zwccType);
			b02Zs.setDeptId(a0201b);
			b02Zs.setFlag("1");
			List<B02Zs> b02ZsList = b02ZsService.findList(b02Zs);
			
			//***************查询任职*****************************//
			List<Map<String,Object>> maps =b02Service.getA02ByA0201b(a0201b,zwccType,b0194);
			// The post counts are regrouped by getResultByA0219 into "cnname" and "count" lists
			// before padding.
			Map<String,List> resultMap = this.getResultByA0219(maps);
			// The saved list is padded with "0" placeholders until it is as long as the cnname
			// list, appended at the end.
			int k = resultMap.get("cnname").size() - b02ZsList.size();
			for (int i = 0; i < k; i++) {
				B02Zs b02Zs2 = new B02Zs();
				b02Zs2.setValue("0");
				b02ZsList.add(b02Zs2);
			}
			// The padded establishment list is added under the "b02Bz" key beside cnname and
			// count.
			resultMap.put("b02Bz", b02ZsList);
			return ReturnMsg.consSuccess(resultMap);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	
	/**
	 * 正职统计
	 * */
	@RequestMapping(value = "getA02CountByA0201b")
	@ResponseBody
	@SupportApi
	public ReturnMsg  getA02CountByA0201b(@RequestParam("a0201b")String a0201b,@RequestParam("orderBy")String orderBy,@RequestParam("b0194")String b0194) {
		try {
			//*****************查询单位编制********************//
			List<Map<String, Object>> b02ZsList = b02ZsService.getChildrenCountByDeptId(orderBy);
			
			//***************查询任职*****************************//
			List<Map<String,Object>> maps =b02Service.getA02CountByA0201b(a0201b,zwccType,orderBy,b0194);
			// Actual counts are grouped by getResultByA0219 as in getA02ByA0201b.
			Map<String, List> resultMap = this.getResultByA0219(maps);
			List cn = resultMap.get("cnname");
			// Padding rows copy isLeader (A0219, or "" when absent) and fieldName from the first k
			// cnname entries and carry the count as the text "0". With six cnname entries and four
			// rows, entries 0 and 1 are copied.
			int k = resultMap.get("cnname").size() - b02ZsList.size();
			for (int i = 0; i < k; i++) {
				Map<String, Object> map =Maps.newHashMap();
				map.put("isLeader", ((Map)cn.get(i)).get("A0219")==null?"":((Map)cn.get(i)).get("A0219"));
				map.put("fieldName", ((Map)cn.get(i)).get("cnname"));
				map.put("count", "0");
				b02ZsList.add(map);
			}
			resultMap.put("b02Bz", b02ZsList);
			return ReturnMsg.consSuccess(resultMap);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 获取子单位 
	 * */
	@RequestMapping(value = "getChildrenB0101")
	@ResponseBody
	@SupportApi
	public ReturnMsg getChildrenB0101(@RequestParam("a0201b")String a0201b,@RequestParam("orderBy")String orderBy,@RequestParam("b0194")String b0194) {
		
		try {
			// Passes the unit id, the level type, orderBy and b0194 straight to the service and
			// returns its result.
			return ReturnMsg.consSuccess(b02Service.getChildrenB0101(a0201b,zwccType,orderBy,b0194));
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 职级任职人数统计
	 * */
	@RequestMapping(value = "getA05CountByA0201b")
	@ResponseBody
	@SupportApi
	public ReturnMsg  getA05CountByA0201b(@RequestParam("a0201b")String a0201b) {
		
		try {
			
			//***************查询任职*****************************//
			List<Map<String,Object>> maps =b02Service.getA05CountByA0201b(a0201b,zjType);
			List<Map> cnNames =Lists.newArrayList(); //职级名称列表
			List<Integer> counts =Lists.newArrayList(); //职级对应的人数
			// names and count are parallel lists: names at position i describes the grade whose
			// head count is count at position i. count is cast from Long.
			for (Map map : maps) {
				Map cnMap =Maps.newHashMap();
				cnMap.put("cnname", (String)map.get("CHNAME"));
				cnMap.put("enname", (String)map.get("ENNAME"));
				cnNames.add(cnMap);
				counts.add(((Long)map.get("count")).intValue());
			}
			Map map = Maps.newHashMap();
			map.put("names", cnNames);
			map.put("count", counts);
			
			return ReturnMsg.consSuccess(map);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	
	/**
	 * 根据查询结果获取cnname-count键值对集合
	 */
	private Map getResultByA0219(List<Map<String,Object>> maps) {
		// getResultByA0219: a TreeMap keeps its keys in natural string order, so the returned
		// lists follow key order, not query order. Plain levels use ENNAME as the key, while
		// levels in ZB09Enum.ZB09S are split into "ENNAME/1" and "ENNAME/2".
		Map<String,Map> resultMap = Maps.newTreeMap();
		for (Map map : maps) {
			// cnName and cnNameS both hold ENNAME; the Chinese name is kept in chName.
			String cnName =(String)map.get("ENNAME");
			String cnNameS =(String)map.get("ENNAME");
			String chName =(String)map.get("CHNAME");
			int count=  ((Long)map.get("count")).intValue();
			String  A0219 = (String)map.get("A0219");
			// lamp becomes "1" when the row has any non-null lamp value and "0" otherwise; the
			// value itself is not kept.
			String  lamp = "0";
			if(map.get("lamp")!=null){
				lamp = "1";
			}
			
			// The first time a split level is seen, both halves are created with count 0, so each
			// appears even if the query returns only one; the "/2" placeholder carries no lamp
			// key. Rows with a null A0219 add only these placeholders.
			if(DictEnum.ZB09Enum.ZB09S.contains(cnName)){
				// 领导、非领导两项先各补一条0值记录
				if(resultMap.get(cnNameS+"/"+"1")==null){
					Map thismap = Maps.newHashMap();
					thismap.put("count", 0);
					thismap.put("name", chName);
					thismap.put("lamp", lamp);
					thismap.put("A0219name","领导");
					resultMap.put(cnNameS+"/1", thismap);
					
					Map thismap2 = Maps.newHashMap();
					thismap2.put("count", 0);
					thismap2.put("name", chName);
					thismap2.put("A0219name","非领导");
					resultMap.put(cnNameS+"/2", thismap2);
				}
				if (A0219==null) {
					continue;
				}
				
				// A ZB421 row replaces the whole "/1" entry and a ZB422 row replaces "/2", so a
				// later row for the same half overwrites instead of adding. Other A0219 values are
				// ignored. Rows (X, ZB421, 3) and (X, ZB422, 5) give X/1 = 3 and X/2 = 5.
				if (A0219.equals(DictEnum.ZB42Enum.ZB421.toString())) {
					Map thismap = Maps.newHashMap();
					thismap.put("count", count);
					thismap.put("name", chName);
					thismap.put("A0219name","领导");
					thismap.put("lamp",lamp);
					resultMap.put(cnNameS+"/1", thismap);
				}else if (A0219.equals(DictEnum.ZB42Enum.ZB422.toString())) {
					Map thismap = Maps.newHashMap();
					thismap.put("count", count);
					thismap.put("name", chName);
					thismap.put("A0219name","非领导");
					thismap.put("lamp",lamp);
					resultMap.put(cnNameS+"/2", thismap);
				}
			}else {
				// Plain levels add up across rows sharing ENNAME and keep the name from the first
				// row: rows X with 2 and 4 give 6.
				if (resultMap.get(cnNameS)!=null) {
					Map thismap =resultMap.get(cnNameS);
					int thiscount =(Integer)thismap.get("count");
					thismap.put("count", count+thiscount);
					resultMap.put(cnNameS, thismap);
				}else {
					Map thismap = Maps.newHashMap();
					thismap.put("count", count);
					thismap.put("name", chName);
					resultMap.put(cnNameS, thismap);
				}
			}
		}
		
		List<Map> cnNames= Lists.newArrayList();
		List<Map> counts = Lists.newArrayList();
		
		// The second pass writes cnname, plus A0219 "1" or "2" for split keys, into the stored map
		// itself, so cnname entries keep count, name, lamp and A0219name too; counts gets a
		// separate map with just count, cnname and A0219. Key "X/1" yields cnname "X" and A0219
		// "1".
		for (String key : resultMap.keySet()) {
			Map map =resultMap.get(key);
			Map map2 =Maps.newHashMap();
			map2.put("count", (Integer)map.get("count"));
			if (key.indexOf("/")==-1) {
				map.put("cnname", key);
				map2.put("cnname", key);
			}else {
				map.put("cnname", key.split("/")[0]);
				map.put("A0219", key.split("/")[1]);
				map2.put("cnname", key.split("/")[0]);
				map2.put("A0219", key.split("/")[1]);
			}
			counts.add(map2);
			cnNames.add(map);
		}
		Map map = Maps.newHashMap();
		map.put("cnname", cnNames);
		map.put("count", counts);
		
		return map;
	}
	
	
	// 编制列表
	@RequestMapping(value = "findB02BzList")
	@ResponseBody
	public ReturnMsg findB02BzList(String id, Model model) {
		// The result map is created before the try, but the failure branch does not return it.
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			List<B02Bz> b02BzListResult = new ArrayList<B02Bz>();// 前台展示结果数据集合
			
			Dict dictParam = new Dict();
			dictParam.setTypeEnname(unitBzType);
			// Dictionary entries of the establishment type set the order and membership of the
			// result: one entry per dictionary item.
			List<Dict> unitBzTypeList = DictUtils.getDictList(dictParam);// 查询字典表数据，循环编制类型
			
			// 编制信息
			B02Bz b02Bz = new B02Bz();
			b02Bz.setUnitBzType(unitBzType);
			b02Bz.setDeptId(id);
			List<B02Bz> b02BzList = b02BzService.findList(b02Bz);		
			
			// 根据字典和编制表生产集合
			for (int a = 0; a<unitBzTypeList.size(); a++) {
				Dict dict = unitBzTypeList.get(a);
				boolean flag = false;
				
				for(int b = 0; b<b02BzList.size(); b++){
					if(dict.getEnname().equals(b02BzList.get(b).getFieldName())){
						flag =true;
						b02BzListResult.add(b02BzList.get(b));
						break;
					}
				}
				
				if(!flag){
					B02Bz entity = new B02Bz();
					entity.setFieldName(dict.getEnname());
					entity.setFieldNameText(dict.getChname());
					entity.setDeptId(id);
					entity.setValue("0");					
					b02BzListResult.add(entity);
				}
			}
			result.put("b02BzList", b02BzListResult);
			
			
			
			List<Map<String, Object>> ownOfficeOrganFact = new ArrayList<Map<String, Object>>();
			
			// Actual people are counted per field name by scanning every A01e row for each result
			// entry and matching organizationtype, so ownOfficeOrganFact lines up with b02BzList
			// by position.
			List<A01e> a01eList = b02Service.getFactA02ByOfficeCode(id);
			for(int i=0;i<b02BzListResult.size();i++){
				B02Bz entity = b02BzListResult.get(i);
				int count = 0;
				for(int j=0;j<a01eList.size();j++){
					A01e a01e = a01eList.get(j);
					if(entity.getFieldName().equals(a01e.getOrganizationtype())){
						count++;
					}
				}
				Map<String, Object> map = new HashMap<String , Object>();
				map.put("fieldName", entity.getFieldName());
				map.put("count", count);
				ownOfficeOrganFact.add(map);
			}
			
			result.put("ownOfficeOrganFact", ownOfficeOrganFact);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	@RequestMapping(value = "findB02ZsList")
	@ResponseBody
	public ReturnMsg findB02ZsList(String id, Model model) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Post levels come from the dictionary; the unit's b0127 is mapped through
			// getA0221ByB0127 to a level code, and index is that code's position in the list.
			Dict dictParam = new Dict();
			dictParam.setTypeEnname(zwccType);
			List<Dict> dictList = DictUtils.getDictList(dictParam);// 查询职务层次字典表数据
			
			B01 entity1 = new B01();
			entity1.setId(id);
			// A unit id that loads nothing makes getB0127 throw, which ends in the failure branch.
			B01 office = b01Service.get(entity1);
			String b0127 = office.getB0127();		
			String a0221 = b02ZsService.getA0221ByB0127(b0127);		
			// index stays 0 when the code is not found, so statistics then start at the first
			// level. With levels [L0, L1, L2, L3] and code L2, only L2 and L3 are reported.
			int  index = 0;
			for(int m=0;m<dictList.size();m++){
				if(dictList.get(m).getEnname().equals(a0221)){
					index = m;
					break;
				}
			}
			
			Map<String, Object> map = this.positionStatistic("ownOffice", id, office.getB0101(),dictList,index);
			List<B02Zs> b02ZsList = (List<B02Zs>)map.get("b02ZsList");
			List<Map<String, Object>> zsCountList =  (List<Map<String, Object>>)map.get("zsCountList");
			
			
			result.put("b02ZsList", b02ZsList);
			
			// positionList keeps the first row per field name in order; split levels contribute
			// two rows with the same field name, so one remains. Rows [L2/1, L2/2, L3] give [L2/1,
			// L3].
			List<B02Zs> positionList = new ArrayList<B02Zs>();
			for(int i=0;i<b02ZsList.size();i++){
				if(positionList.size()!=0){
					boolean  flag = false;
					for(int j=0;j<positionList.size();j++){
						if(b02ZsList.get(i).getFieldName().equals(positionList.get(j).getFieldName())){
							flag =true;
							break;
						}
					}
					if(!flag){
						positionList.add(b02ZsList.get(i));
					}
				}else{
					positionList.add(b02ZsList.get(i));
				}
			}
			
			result.put("positionList", positionList);
			result.put("zsCountList", zsCountList);
			// The starting index is returned so the client can align the lists with the
			// dictionary.
			result.put("index", index);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	
	@RequestMapping(value = "findB02ZsTotalList")
	@ResponseBody
	public ReturnMsg findB02ZsTotalList(String id, Model model) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Level list and starting index are derived exactly as in findB02ZsList.
			Dict dictParam = new Dict();
			dictParam.setTypeEnname(zwccType);
			List<Dict> dictList = DictUtils.getDictList(dictParam);// 查询职务层次字典表数据
			
			B01 entity1 = new B01();
			entity1.setId(id);
			B01 office = b01Service.get(entity1);
			String b0127 = office.getB0127();		
			String a0221 = b02ZsService.getA0221ByB0127(b0127);		
			int  index = 0;
			for(int m=0;m<dictList.size();m++){
				if(dictList.get(m).getEnname().equals(a0221)){
					index = m;
					break;
				}
			}

			List<B02Zs> b02ZsTotalList = new ArrayList<B02Zs>();
			List<Map<String, Object>> zsCountTotalList = new ArrayList<Map<String, Object>>();
			
			// The unit's own figures (flag "1") form the running totals that child figures are
			// added into.
			Map<String, Object> ownOfficeMap = this.positionStatistic("ownOffice", id, office.getB0101(),dictList,index);
			b02ZsTotalList = (List<B02Zs>)ownOfficeMap.get("b02ZsList");
			zsCountTotalList =  (List<Map<String, Object>>)ownOfficeMap.get("zsCountList");
			
			// For each id from getLowerLeveOfficeIdsById, that unit's "total" figures (flag "2")
			// are added by position; a child whose lookup returns null throws on getB0101 and ends
			// in the failure branch.
			String ids = OfficeUtil.getLowerLeveOfficeIdsById(id);
			if (ids != null && !"".equals(ids)) {
				String[] idsList = ids.split(",");
				for(int i=0;i<idsList.length;i++){			
					Map<String, Object> positionMap = this.positionStatistic("total", idsList[i],b01Service.get(idsList[i]).getB0101(),dictList,index);
					List<B02Zs> list = (List<B02Zs>)positionMap.get("b02ZsList");
					List<Map<String, Object>> totalList =  (List<Map<String, Object>>)positionMap.get("zsCountList");
					
					// Actual counts are summed position by position into the own-unit maps, which
					// are changed in place; their officeName stays the own unit's name. The count
					// sequence is fixed by the level list and index, one entry per plain level and
					// two per split level.
					if(zsCountTotalList!=null&&zsCountTotalList.size()!=0){
						for(int j=0;j<zsCountTotalList.size();j++){
							Map<String, Object> m = zsCountTotalList.get(j);
							m.put("count", (Integer)zsCountTotalList.get(j).get("count")+(Integer)totalList.get(j).get("count"));
							zsCountTotalList.set(j, m);
						}
					}
					
					// Establishment values are parsed as integers and summed by position into the
					// own-unit B02Zs objects, in memory only; nothing is saved. A non-numeric
					// value throws NumberFormatException and ends in the failure branch.
					if(b02ZsTotalList!=null&&b02ZsTotalList.size()!=0){
						for(int k=0;k<b02ZsTotalList.size();k++){
							B02Zs b02Zs = b02ZsTotalList.get(k);
							B02Zs b02ZsTotal = list.get(k);
							int count = Integer.parseInt(b02Zs.getValue()) + Integer.parseInt(b02ZsTotal.getValue());
							b02Zs.setValue(String.valueOf(count));
							b02ZsTotalList.set(k, b02Zs);
						}
					}
					
				}
			}
			
			result.put("b02ZsTotalList", b02ZsTotalList);
			result.put("zsCountTotalList", zsCountTotalList);
			
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	
	//子单位正职统计
	@RequestMapping(value = "findLowerLeveOfficeFactList")
	@ResponseBody
	public ReturnMsg findLowerLeveOfficeFactList(String id, Model model) {
		Map<String, Object> res = new HashMap<String, Object>();
		try {
			// Level list and starting index are derived as in findB02ZsList.
			Dict dictParam = new Dict();
			dictParam.setTypeEnname(zwccType);
			List<Dict> dictList = DictUtils.getDictList(dictParam);// 查询职务层次字典表数据
			
			B01 entity1 = new B01();
			entity1.setId(id);
			B01 office = b01Service.get(entity1);
			String b0127 = office.getB0127();		
			String a0221 = b02ZsService.getA0221ByB0127(b0127);		
			int  index = 0;
			for(int m=0;m<dictList.size();m++){
				if(dictList.get(m).getEnname().equals(a0221)){
					index = m;
					break;
				}
			}
			
			List<List<Map<String, Object>>> lowerLeveOfficeFactList = new ArrayList<List<Map<String, Object>>>();
			List<List<B02Zs>> lowerLeveOfficeList = new ArrayList<List<B02Zs>>();
			// Each child from getLowerLeveOfficeIdsById gets its own figures with flag "1"; the
			// two result lists hold one inner list per child, in that id order.
			String childIds = OfficeUtil.getLowerLeveOfficeIdsById(id);
			if (childIds != null && !"".equals(childIds)) {
				String[] childIdList = childIds.split(",");
				for(int i=0;i<childIdList.length;i++){
					
					Map<String, Object> result = this.positionStatistic("ownOffice", childIdList[i], b01Service.get(childIdList[i]).getB0101(),dictList,index);
					List<Map<String, Object>> countList = (List<Map<String, Object>>)result.get("zsCountList");
					List<B02Zs> list = (List<B02Zs>)result.get("b02ZsList");
					// state is "1" when the actual count exceeds the establishment value at the
					// same position and "0" otherwise: count 3 against "2" gives "1", 2 against
					// "2" gives "0". deptId is copied from that establishment row.
					for(int j=0;j<countList.size();j++){
						Map<String, Object> lowerMap = countList.get(j);
						int count = (Integer)lowerMap.get("count");
						int hdCount = Integer.parseInt(list.get(j).getValue());			
						if(count>hdCount){
							lowerMap.put("state", "1");
						}else{
							lowerMap.put("state", "0");
						}
						lowerMap.put("deptId", list.get(j).getDeptId());
						countList.set(j, lowerMap);
					}		
					
					lowerLeveOfficeList.add(list);
					lowerLeveOfficeFactList.add(countList);			
				}
			}
			res.put("lowerLeveOfficeList", lowerLeveOfficeList);
			res.put("lowerLeveOfficeFactList", lowerLeveOfficeFactList);
			return ReturnMsg.consSuccess(res);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	@RequestMapping(value = "findA0501ByB0127List")
	@ResponseBody
	public ReturnMsg findA0501ByB0127List(String id, Model model) {
		Map<String, Object> res = new HashMap<String, Object>();
		try {
			B01 entity1 = new B01();
			entity1.setId(id);
			B01 office = b01Service.get(entity1);

			// The grade list starts at the grade mapped from the unit's b0127 by getA0501BByB0127,
			// or at 0 when it is not found.
			String b0127 = office.getB0127();		
			List<Map<String,Object>> A0501ByB0127List = new ArrayList<Map<String,Object>>();	
			
			Dict dictParam = new Dict();
			dictParam.setTypeEnname(zjType);
			List<Dict> zjDictList = DictUtils.getDictList(dictParam);// 查询职级字典表数据
			
			String a0501b = b02ZsService.getA0501BByB0127(b0127);
			int zjIndex = 0;
			for(int m=0;m<zjDictList.size();m++){
				if(zjDictList.get(m).getEnname().equals(a0501b)){
					zjIndex = m;
					break;
				}
			}
		
		
			// For each grade from zjIndex onward, count is taken from the first A05 row with that
			// grade code, else it stays 0. Grades [G0..G4] with zjIndex 2 and one row (G3, 4) give
			// G2 = 0, G3 = 4, G4 = 0.
			List<A05> a05List = b02ZsService.getA0501ByB0127List(id);		
			for(int a=zjIndex;a<zjDictList.size();a++){
				Map map = new HashMap<String,Object>();
				Dict d = zjDictList.get(a);
				map.put("fieldName", d.getEnname());
				map.put("fieldNameText", d.getChname());
				map.put("count", 0);
				for(int b=0;b<a05List.size();b++){
					if(a05List.get(b).getA0501b().equals(d.getEnname())){
						map.put("count", a05List.get(b).getCount());
						break;
					}
				}
				A0501ByB0127List.add(map);
			}
			
			res.put("A0501ByB0127List", A0501ByB0127List);		
			return ReturnMsg.consSuccess(res);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	
	/**
	 * Builds, for levels index through the end of dictList, an establishment list b02ZsList
	 * (stored rows, or "0" placeholders) and an actual-count list zsCountList from the unit's A02
	 * rows. type "ownOffice" queries flag "1", "total" flag "2", and any other type sets no flag.
	 * Levels named in the leader_position config are split by leader status; others get one count
	 * each.
	 */
	private Map<String, Object> positionStatistic(String type,String id,String officeName,List<Dict> dictList,int index) {
		Map<String, Object> result = new HashMap<String, Object>();
		List<B02Zs> b02ZsList = new ArrayList<B02Zs>();
		List<Map<String, Object>> zsCountList = new ArrayList<Map<String, Object>>();
		
		// 正职编制
		B02Zs b02Zs = new B02Zs();
		b02Zs.setZwccType(zwccType);
		if("ownOffice".equals(type)){
			b02Zs.setFlag("1");
		}
		if("total".equals(type)){
			b02Zs.setFlag("2");
		}
		
		b02Zs.setDeptId(id);
		// Stored establishment rows and A02 rows are loaded once, then matched per level in the
		// loop.
		List<B02Zs> list = b02ZsService.findList(b02Zs);

		// 正职统计
		List<A02> a02List = b02ZsService.getA02ByDeptId(id);			
		
		// 根据字典和编制表生产集合
		for (int i = index; i < dictList.size(); i++) {
			Dict dict = dictList.get(i);
			
			// String.contains on the configured value: a level matches when its code appears
			// anywhere in that text. The config is read again on every iteration.
			if(Global.getConfig("leader_position").contains(dict.getEnname())){
				boolean status1 = false;
				boolean status0 = false;
				//编制
				if (list != null && list.size() != 0) {
					// Every stored row with this level's field name and isLeader "1" or "2" is
					// added in stored order; rows with another isLeader are skipped for split
					// levels.
					for (int j = 0; j < list.size(); j++) {
						if (dict.getEnname().equals(list.get(j).getFieldName())) {
							if(list.get(j).getIsLeader()!=null&&!"".equals(list.get(j).getIsLeader())&&list.get(j).getIsLeader().equals("1")){
								status1 = true;
								b02ZsList.add(list.get(j));
							}
						}
						if (dict.getEnname().equals(list.get(j).getFieldName())) {
							if(list.get(j).getIsLeader()!=null&&!"".equals(list.get(j).getIsLeader())&&list.get(j).getIsLeader().equals("2")){
								status0 = true;
								b02ZsList.add(list.get(j));
							}
						}
					}
				}	
				// A missing half gets a placeholder with the dictionary codes, value "0", this
				// unit id and flag "1", whatever type was passed.
				if(!status1){
					B02Zs entity = new B02Zs();
					entity.setFieldName(dictList.get(i).getEnname());
					entity.setFieldNameText(dictList.get(i).getChname());
					entity.setValue("0");
					entity.setDeptId(id);
					entity.setFlag("1");
					entity.setIsLeader("1");				
					b02ZsList.add(entity);
				}
				if(!status0){
					B02Zs entity = new B02Zs();
					entity.setFieldName(dictList.get(i).getEnname());
					entity.setFieldNameText(dictList.get(i).getChname());
					entity.setValue("0");
					entity.setDeptId(id);
					entity.setFlag("1");
					entity.setIsLeader("2");
					b02ZsList.add(entity);
				}				
				
				// 正职统计
				int count1 = 0;
				int count0 = 0;
				if(a02List!=null&&a02List.size()!=0){
					for(int j=0;j<a02List.size();j++){
						if(dict.getEnname().equals(a02List.get(j).getA0221())){
							if(a02List.get(j).getA0219()!=null&&!"".equals(a02List.get(j).getA0219())&&a02List.get(j).getA0219().equals(DictEnum.ZB42Enum.ZB421.toString())){
								count1++;
							}					
						}					
						if(dict.getEnname().equals(a02List.get(j).getA0221())){
							if(a02List.get(j).getA0219()!=null&&!"".equals(a02List.get(j).getA0219())&&a02List.get(j).getA0219().equals(DictEnum.ZB42Enum.ZB422.toString())){
								count0++;
							}					
						}	
					}
				}
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("fieldName", dict.getEnname());
				map1.put("count", count1);	
				map1.put("isLeader","1");
				map1.put("officeName", officeName);
				
				Map<String, Object> map0 = new HashMap<String, Object>();
				map0.put("fieldName", dict.getEnname());
				map0.put("count", count0);	
				map0.put("isLeader","2");
				map0.put("officeName", officeName);
				
				// The leader ("1") count is always added before the non-leader ("2") count.
				zsCountList.add(map1);
				zsCountList.add(map0);
			}else {
				// Plain levels take every stored row with this field name, or one placeholder with
				// flag "1" when there is none.
				boolean status = false;
				//编制
				if (list != null && list.size() != 0) {
					for (int j = 0; j < list.size(); j++) {
						if (dict.getEnname().equals(list.get(j).getFieldName())) {
							status = true;
							b02ZsList.add(list.get(j));									
						}
					}
				}	
				if(!status){
					B02Zs entity = new B02Zs();
					entity.setFieldName(dictList.get(i).getEnname());
					entity.setFieldNameText(dictList.get(i).getChname());
					entity.setValue("0");
					entity.setFlag("1");
					entity.setDeptId(id);
					b02ZsList.add(entity);
				}
				
				// 正职统计
				int count = 0;
				if(a02List!=null&&a02List.size()!=0){
					for(int j=0;j<a02List.size();j++){
						if(dict.getEnname().equals(a02List.get(j).getA0221())){
							count++;
						}					
					}
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("fieldName", dict.getEnname());
				map.put("count", count);
				map.put("officeName", officeName);
				zsCountList.add(map);
			}
			
		}
		result.put("b02ZsList", b02ZsList);
		result.put("zsCountList", zsCountList);
		return result;
	}
	
	
	/***
	 * 获取单位树
	 * @param response
	 * @param request
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "treeData")
	public ReturnMsg treeData(HttpServletResponse response, HttpServletRequest request) {
		long start=System.currentTimeMillis();
		System.out.println("times==========开始查询TreeData单位树============>"+start+"ms");
		
		try {
			// Same isPoint mapping as topTreeData, but pId is passed unchanged, possibly null, and
			// only the single level from the service is returned.
			String isPoint = request.getParameter("isPoint");
			String pId = request.getParameter("pId");
			

			if (StringUtils.isBlank(isPoint)) {
				isPoint = "../../../";
			}else if("1".equals(isPoint)){
				isPoint = "../../";
			}else if("2".equals(isPoint)){
				isPoint = "";
			}
			String roleId = UserUtils.getCurrentUserRole();

			String faren = "static/images/juridical_entity.png";
			String neishe = "static/images/internal_mechanism.png";

			List<Map> b01List = b01Service.treeData(isPoint + faren, isPoint + neishe, roleId, pId);
			long end=System.currentTimeMillis();
			System.out.println("times=============结束查询TreeData单位树=========>"+end+"ms");
			System.out.println("times==========查询单位TreeData树时间================>"+(end-start)+"ms");
			System.out.println("**************结束******************");
			return ReturnMsg.consSuccess(b01List);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(new ArrayList<Map>(), e.getMessage());
		}
	}
	
	/***
	 * 获取全部单位树
	 * @param response
	 * @param request
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "allTreeData")
	public ReturnMsg allTreeData(HttpServletResponse response, HttpServletRequest request) {
		try {
			String isPoint = request.getParameter("isPoint");
			// Loads every unit through findAllList; no role id is involved here.
			List<Map<String, Object>> mapList =Lists.newArrayList() ; 
			List<B01> list=b01Service.findAllList();
			for(int i=0;i<list.size();i++){
				B01 e=list.get(i);
				Map<String, Object> map =Maps.newHashMap();
				map.put("id", e.getId());
				map.put("pId", e.getPid());
				map.put("name", e.getB0101());
				map.put("name_jp", e.getB0104());
				map.put("enname_jp", e.getB0104en());
				map.put("enname", e.getB0101en());
				map.put("b0194", e.getB0194());
				// An empty isPoint gives the "../../../" prefix and any non-empty value, including
				// "1" or "2", gives "../../"; types other than B01941 and B01942 get no icon key.
				if(StringUtils.isEmpty(isPoint)){
					if (DictEnum.B0194Enum.B01941.toString().equals(e.getB0194())) {
						map.put("icon", "../../../static/images/juridical_entity.png");
					} else if (DictEnum.B0194Enum.B01942.toString().equals(e.getB0194())) {
						map.put("icon", "../../../static/images/internal_mechanism.png");
					}
				}else{
					if (DictEnum.B0194Enum.B01941.toString().equals(e.getB0194())) {
						map.put("icon", "../../static/images/juridical_entity.png");
					} else if (DictEnum.B0194Enum.B01942.toString().equals(e.getB0194())) {
						map.put("icon", "../../static/images/internal_mechanism.png");
					}
				}
				map.put("b0111", e.getB0111());
				mapList.add(map);
			}
			return ReturnMsg.consSuccess(mapList);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 获取当前登陆人所拥有的(编辑)权限单位树
	 * @param response
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "permissionOfficeIdsTreeData")
	public ReturnMsg permissionOfficeIdsTreeData(HttpServletResponse response) {
		try {
			long start=System.currentTimeMillis();
			System.out.println("times==========开始查询permissionOfficeIdsTreeData单位树============>"+start+"ms");
			Map<String, Object> treeMap =new HashMap<>();
			// Returns only the edit-permission id string from UserUtils under
			// "permissionOfficeIds"; no tree is built.
			String permissionOfficeIds = UserUtils.getCurrentUserEditOfficeIds();
			treeMap.put("permissionOfficeIds", permissionOfficeIds);
			
			long end=System.currentTimeMillis();
			System.out.println("times=============结束查询permissionOfficeIdsTreeData单位树=========>"+end+"ms");
			System.out.println("times==========查询单位permissionOfficeIdsTreeData树时间================>"+(end-start)+"ms");
			System.out.println("**************结束******************");
			return ReturnMsg.consSuccess(treeMap);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 初始化同步权限中心数据
	 * @param model
	 * @return
	 */
	@Deprecated
	@RequestMapping("import")
	public ReturnMsg initOffice(Model model) {
		try {
			String clientId = Global.getConfig("permissionClient.systemid");
			List<DepartmentInfo> list = new ArrayList<DepartmentInfo>();
			// The count returned by putPermissionCenterFallingTable for the list goes into the
			// model message, and a redirect string to toIndex is returned.
			int num = b01Service.putPermissionCenterFallingTable(list);
			model.addAttribute("message", "单位数据更新" + num + "成功!");
			return ReturnMsg.consSuccess("redirect:" + Global.getAdminPath() + "/sys/office/toIndex");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 合并单位
	 * @param idStr
	 * @param nameStr
	 * @return
	 */
	@RequestMapping("mergeUnit")
	@ResponseBody
	public ReturnMsg mergeUnit(String idStr, String nameStr) {
		Map<String, Object> result = new HashMap<>();
		// An empty idStr is refused with status 0 before anything is split.
		if (StringUtils.isEmpty(idStr)) {
			result.put("msg", "请选择要合并的单位！");
			result.put("status", 0);
			return ReturnMsg.consFail(result, "请选择要合并的单位！");
		}

		String[] ids = idStr.split(",");

		try {
			// The first id is the unit that survives: updateA0201BByIds receives it together with
			// every id, then each of the other ids is deleted. "u1,u2,u3" keeps u1 and deletes u2
			// and u3; a single id deletes nothing. Doing the update first means that if it throws,
			// no unit has been deleted yet.
			a02Service.updateA0201BByIds(ids[0], Arrays.asList(ids));
			for (String string : Arrays.asList(ids).subList(1, ids.length)) {
				B01 _b01 = new B01();
				_b01.setId(string);
				b01Service.delete(_b01);
			}

			result.put("msg", "合并单位成功！");
			result.put("status", 1);

			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", "合并单位失败！");
			result.put("status", 0);
			return ReturnMsg.consFail(result, e.getMessage());
		}
	}

	/**
	 * 跳转页面
	 * @return
	 */
	@RequestMapping(value = "showRelationPage")
	public ReturnMsg showRelationPage() {
		try {
			// Returns the relation page view name.
			return ReturnMsg.consSuccess("business/cardreOffice/relationPage");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 变更单位隶属关系
	 * @param idStr 转出单位id
	 * @param id 转入单位id
	 * @return
	 */
	@RequestMapping(value = "changeUnitRelation")
	@SupportApi
	public ReturnMsg changeUnitRelation(String idStr, String id, HttpServletRequest request) {
		try {
			// idStr is the unit being moved and id is its new parent; both must be present and
			// different.
			if (StringUtils.isEmpty(idStr)) {
				return ReturnMsg.consFail("请选择要转出的单位！");
			}

			if (StringUtils.isEmpty(id)) {
				return ReturnMsg.consFail("请选择要转入的单位！");
			}

			if (idStr.equals(id)) {
				return ReturnMsg.consFail("转出机构与转入机构重复,不能变更！");
			}

			// Both units are loaded before checking; a lookup returning null throws on its getter
			// and ends in the failure branch.
			B01 _b01 = new B01();
			_b01.setId(id);
			_b01 = b01Service.get(_b01);

			B01 b01 = new B01();
			b01.setId(idStr);
			b01 = b01Service.get(b01);

			// Moving a unit under its current parent is refused.
			if (b01.getPid().equals(_b01.getId())) {
				return ReturnMsg.consFail("隶属关系无变化！");
			}

			// A unit whose type is not B01942 cannot be moved under a B01942 parent, while B01942
			// units may move anywhere.
			if (DictEnum.B0194Enum.B01942.toString().equals(_b01.getB0194())
					&& !DictEnum.B0194Enum.B01942.toString().equals(b01.getB0194())) {
				return ReturnMsg.consFail("法人单位和机构分组不能转移到内设机构下！");
			}

			// The new parent must not be among the moved unit's descendants, which would create a
			// loop: moving A under its grandchild C is refused because C appears in A's
			// lower-level ids.
			String noId = OfficeUtil.getAllLowerLeveOfficeIds(b01.getId());
			if (!StringUtils.isEmpty(noId)) {
				String[] noIds = noId.split(",");
				for (String tempNoId : noIds) {
					if (_b01.getId().equals(tempNoId)) {
						return ReturnMsg.consFail("要转入的机构不能是以自己为根节点的机构！");
					}
				}
			}

			// The move itself is delegated only after every check passed.
			b01Service.changeUnitRelation(idStr, _b01, b01);

			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("变更隶属关系失败！"+e.getMessage());
		}
	}

	/**
	 * 整建制迁移 批量
	 */
	@RequestMapping(value = "batchChangeUnitRelation")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "update", content = "整建制迁移")
	public ReturnMsg batchChangeUnitRelation(String idStrs, String id, HttpServletRequest request) {
		// The split happens before the try. An empty idStrs splits into one empty element, so it
		// is caught by the per-element check, not by the length check.
		String[] idStrArr = idStrs.split(",");
		try {
			if (idStrArr.length == 0) {
				return ReturnMsg.consFail("请选择要转出的单位！");
			}
			for (String idStr : idStrArr) {
				if (StringUtils.isEmpty(idStr)) {
					return ReturnMsg.consFail("请选择要转出的单位！");
				}
			}

			if (StringUtils.isEmpty(id)) {
				return ReturnMsg.consFail("请选择要转入的单位！");
			}

			// No selected unit may be the target itself.
			for (String idStr : idStrArr) {
				if (idStr.equals(id)) {
					return ReturnMsg.consFail("转出机构与转入机构重复,不能变更！");
				}
			}

			// All selected units are loaded and checked before any move, so one failing unit stops
			// the whole batch with nothing changed.
			B01 _b01 = new B01();
			_b01.setId(id);
			_b01 = b01Service.get(_b01);
			ArrayList<B01> b01List = new ArrayList<>();
			for (String idStr : idStrArr) {
				B01 b01 = new B01();
				b01.setId(idStr);
				b01 = b01Service.get(b01);
				b01List.add(b01);
			}
			// 校验
			for (B01 b01 : b01List) {
				// Per unit, the same checks as changeUnitRelation: parent unchanged, type
				// placement, and the target lying in the unit's own subtree.
				if (b01.getPid().equals(_b01.getId())) {
					return ReturnMsg.consFail("隶属关系无变化！");
				}

				if (DictEnum.B0194Enum.B01942.toString().equals(_b01.getB0194())
						&& !DictEnum.B0194Enum.B01942.toString().equals(b01.getB0194())) {
					return ReturnMsg.consFail("法人单位和机构分组不能转移到内设机构下！");
				}

				String noId = OfficeUtil.getAllLowerLeveOfficeIds(b01.getId());
				if (!StringUtils.isEmpty(noId)) {
					String[] noIds = noId.split(",");
					for (String tempNoId : noIds) {
						if (_b01.getId().equals(tempNoId)) {
							return ReturnMsg.consFail("要转入的机构不能是以自己为根节点的机构！");
						}
					}
				}
			}

			// Units move one at a time, and their names are collected for the log; the list is
			// non-empty here, so trimming the trailing comma is always possible.
			StringBuilder sb = new StringBuilder("");
			for (B01 b01 : b01List) {
				b01Service.changeUnitRelation(b01.getId(), _b01, b01);
				sb.append(b01.getB0101() + ",");
			}
			// 日志记录
			String b0101 = sb.toString().substring(0, sb.length() - 1);

			// 通知缓存实例更新排序
			evenBusService.post(new OrderByRestEventMsg(null, EventEnum.ORDERBY_UPDATE));
			AuthUtil.setLogDesc("【整建制迁移】将 "+b0101+" 单位变更到 "+_b01.getB0101()+" 单位下");
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail("变更隶属关系失败！"+e.getMessage());
		}
	}

	/**
	 * 跳转到添加页面
	 * @return
	 */
	@RequestMapping(value = "showAddPage")
	@SupportApi
	public ReturnMsg showAddPage(String id, Model model) {
		try {
			// The parent is loaded from id, and a fresh B01 with only pid set is returned as the
			// template for the new unit.
			Map result = new HashMap();
			B01 b01 = new B01();
			b01.setId(id);
			B01 parentB01 = b01Service.get(b01);
			b01 = new B01();
			b01.setPid(id);
			result.put("b01", b01);
			result.put("parentB01", parentB01);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 节点排序
	 */
	@RequestMapping(value = "toOrder")
	@SupportApi
	public ReturnMsg toOrder(String pid, Model model) {
		try {
			// Echoes pid back as the payload.
			return ReturnMsg.consSuccess(pid);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 校正机构数据
	 */
	@RequestMapping(value = "correct")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "update", content = "校正机构基本信息")
	public ReturnMsg correct(String pid,Model model) {
		try {

			// correctPlanB returns the unit used for the log description; a null return throws on
			// its getters and ends in the failure branch after the correction has already run.
			B01 b01 = b01Service.correctPlanB(pid);

			// An ordering event with null ids is posted after the correction.
			evenBusService.post(new OrderByRestEventMsg(null, EventEnum.ORDERBY_UPDATE));
			AuthUtil.setLogDesc("【校正机构信息】机构类型："+b01.getB0194Text()+"；机构编码："+b01.getB0111()+"；机构全称："+b01.getB0101()+
					"；机构简称："+b01.getB0104()+"；所在政区："+b01.getB0117Text()+"；隶属关系："+b01.getB0124Text()+
					"；机构性质类别："+b01.getB0131Text()+"；机构级别："+b01.getB0127Text()+
					"；归口管理："+b01.getB0157bText());
			return ReturnMsg.consSuccess();

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "saveOrder")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "update", content = "机构排序")
	public ReturnMsg saveOrder(String b01str, Model model) {
		try {
			// HTML-escaped quotes (&quot;) are turned back into real quotes before JSON parsing,
			// and a blank string is parsed as null. pid is taken from the first element, so all
			// entries are treated as siblings under that parent.
			List<B01> b01s = JSON.parseArray(StringUtils.isNotBlank(b01str) ? b01str.replace("&quot;", "\"") : null,
					B01.class);
			String pid = null;
			if (b01s != null && b01s.size() > 0)
				pid = b01s.get(0).getPid();
			// Entries are sorted by innerOrderBy parsed as integers, giving numeric order: "3",
			// "10", "2" sort to 2, 3, 10. A non-numeric value throws and ends in the failure
			// branch.
			Collections.sort(b01s, new Comparator<B01>() {
				@Override
				public int compare(B01 o1, B01 o2) {
					Integer i = Integer.parseInt(o1.getInnerOrderBy()) - Integer.parseInt(o2.getInnerOrderBy());
					return i;
				}
			});
			// 更新本级排序
			b01Service.toSaveOrder(b01s, pid);

			// 更新每个父级下排序
			String[] strings = { "COUNTDEPTORDER" };
			// The asynchronous task for the parent and the ordering event run only after the new
			// order is saved, so both see it.
			AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, pid, MSG_TYPE.HANDLE2.code, strings);
			// 通知缓存实例数据更新
			evenBusService.post(new OrderByRestEventMsg(null, EventEnum.ORDERBY_UPDATE));

			B01 b01 = new B01();
			b01.setId(pid);
			b01 = b01Service.get(b01);

			// A log description is set only when the parent loads and its name is not the empty
			// string.
			if (b01!=null) {
				if (!"".equals(b01.getB0101())) {
					AuthUtil.setLogDesc("对 "+b01.getB0101()+" 单位下一级单位进行排序");
				}
			}
			return ReturnMsg.consSuccess();

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/***
	 * 机构信息导出
	 * ids用逗号分开
	 */
	@RequestMapping(value = "export")
	@SupportApi
	@ResponseBody
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "export", content = "导出机构信息")
	public ReturnMsg export(HttpServletRequest request,
							HttpServletResponse response, String id, String pid, String ids, String orderBy) {
		// isAll comes straight from the request; Objects.equals below compares it with "yes" and
		// tolerates null.
		String isAll =request.getParameter("isAll");
		Map params = new HashMap();
		String fileName = "机构基本信息列表.xls";
		HSSFWorkbook workbook = null;
		try {
			// Workbook building has its own try, so a failure there returns before anything is
			// uploaded.
			workbook = b01Service.export(id, pid, ids, isAll, orderBy);
		} catch (Exception e1) {
			e1.printStackTrace();
			logger.error(e1.getMessage(), e1);
			return ReturnMsg.consFail(e1.getMessage());
		}
		
		try {
			//保存文件
			RequestDto requestDto = FileUtil.getRequestDto(request);
			// The workbook is stored through fileDealService, and the returned download URL is the
			// success payload.
			String downFileUrl = fileDealService.getDownFileUrl(workbook, fileName, "gbs", "temp", requestDto);
			if (Objects.equals("yes", isAll)) {
				AuthUtil.setLogDesc("【导出机构信息】导出全部机构");
			} else {
				// Without isAll, ids is split to name the exported units; a null ids throws here
				// and ends in the failure branch even though the file was already stored.
				String[] idStrings = ids.split(",");
				List<B01> list = b01Service.getDeptsById(idStrings);
				StringBuilder sb = new StringBuilder("");
				for (B01 b01 : list) {
					sb.append(b01.getB0101() + ",");
				}
				// An empty unit list gives an empty name text in the log.
				String b0101 = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
				AuthUtil.setLogDesc("【导出机构信息】导出 " + b0101 + " 单位信息");
			}
			return ReturnMsg.consSuccess(downFileUrl);
		} catch (Exception e1) {
			e1.printStackTrace();
			logger.error(e1.getMessage(), e1);
			
			return ReturnMsg.consFail(e1.getMessage());
		}
		
	}

	/**
	 * 导入excel方式导入机构信息
	 * @param importFile
	 * @return
	 */
	@RequestMapping(value = "importByExcel")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "import", content = "导入机构信息")
	public ReturnMsg importByExcel(MultipartFile importFile, String selectPid,HttpServletRequest request,HttpServletResponse response) {
		try {
			MultipartFile file = importFile;
			// An empty upload is refused before the service is called.
			if (file.isEmpty()) {
				return ReturnMsg.consFail("文件不存在！");
			}
			Map<String, String> map;
			// try-with-resources closes the input stream once the service has read it, even when
			// importByExcel throws.
			try (InputStream in = file.getInputStream()) {
				map = b01Service.importByExcel(in, file, selectPid);
			}

			// Visibility for the returned unit codes is granted to the current role before msg is
			// checked, so it happens even when msg reports an error.
			String officeCodes = map.get("officeCodes");
			// 设置当前用户机构权限
			roleUtil.setCurrentUserRoleSeeOffice(officeCodes);

			String msg = map.get("msg");
			// A non-empty msg from the import is returned as the failure text.
			if (!msg.equals("")) {
				return ReturnMsg.consFail(msg);
			}
			B01 b01 =new B01();
			b01.setId(selectPid);
			b01 = b01Service.get(b01);
			AuthUtil.setLogDesc("【导入机构信息】导入 " + b01.getB0101() + " 单位信息");
			return ReturnMsg.consSuccess("保存成功！");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			String message =e.getMessage();
			// Exceptions with a message return that message; otherwise the generic save failure
			// text is used.
			if (StringUtils.isNotEmpty(message)) {
				return ReturnMsg.consFail(message);
			}
			return ReturnMsg.consFail("保存失败");
		}
	}

	@RequestMapping(value = "save/updateB02Bz")
	@ResponseBody
	@SupportApi
	public ReturnMsg updateB02Bz(@RequestBody List<B02Bz> bzArray) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Upsert per element, keyed by deptId and fieldName: a stored row with a non-empty id
			// is updated through updateByDeptId, otherwise the element is saved as new. A null or
			// empty body returns success with nothing written.
			if (bzArray != null && bzArray.size() > 0) {
				for (int i = 0; i < bzArray.size(); i++) {
					B02Bz b02Bz = bzArray.get(i);
					B02Bz entity = b02BzService.getB02BzByDeptIdAndFieldName(b02Bz.getDeptId(), b02Bz.getFieldName());
					if (entity != null && entity.getId() != null && !"".equals(entity.getId())) {
						b02BzService.updateByDeptId(b02Bz);
					} else {
						b02BzService.save(b02Bz);
					}
				}
			}
			result.put("success", true);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("success", false);
			return ReturnMsg.consFail(result, e.getMessage());
		}
	}

	@RequestMapping(value = "save/saveB02Bz")
	@ResponseBody
	public ReturnMsg saveB02Bz(String deptId, Model model, RedirectAttributes redirectAttributes) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// 保存编制
			result = OfficeUtil.getCompiling(deptId);
			addMessage(redirectAttributes, "保存成功");
			result.put("success", true);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("success", false);
			return ReturnMsg.consFail(result, e.getMessage());
		}
	}


	/**
	 * 获取当前id下所有子机构
	 * @param deptId
	 * @return
	 */
	@RequestMapping("getLowerDepts")
	@SupportApi
	public ReturnMsg getLowerDepts(String deptId){
		try {
			// The lower-level ids, which are comma separated, are split and resolved to full
			// records in one call.
			String lowerLeveOfficeIds = OfficeUtil.getAllLowerLeveOfficeNoPerIds(deptId);
			List<B01> b01s =b01Service.getDeptsById(lowerLeveOfficeIds.split(","));
			Map map = new HashMap();
			return ReturnMsg.consSuccess(b01s);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 通过机构排序获取非任(免)任(免)
	 * @param orderBys
	 * @return
	 */
	@RequestMapping("getOnJob")
	@SupportApi
	public ReturnMsg getOnJob(String orderBys){
		try {
			// The comma-separated values are passed to getOnJob as dept ids.
			String[] deptIds = orderBys.split(",");
			List<Map<String,String>> onJob = b01Service.getOnJob(deptIds);
			return ReturnMsg.consSuccess(onJob);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 删除机构信息
	 * @param b01s
	 * @return
	 */
	@RequestMapping("cancelB01")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "删除机构信息")
	public ReturnMsg cancelB01(String b01s){
		try {
			// For each submitted unit the child ids are fetched with the current role and the
			// orderBy sent by the client, before the unit is reloaded for its name.
			List<B01> b01List = JSONArray.parseArray(b01s, B01.class);
			// 拼接所有需要删除机构的子机构,可能有重复
			String currentUserRole = UserUtils.getCurrentUserRole();
			StringBuffer builder = new StringBuffer();
			StringBuffer sb = new StringBuffer();
			for (B01 b01: b01List) {
				String childListByRoleId = cardrePersonService.findChildListByRoleId(b01.getId(),currentUserRole, b01.getOrderBy());
				builder.append(childListByRoleId).append(",");

				b01 = b01Service.get(b01);
				if (b01 != null) {
					sb.append(b01.getB0101()+",");
				}
			}
			// The trailing comma is removed and the ids are de-duplicated through a HashSet, so
			// their order is not kept. An empty list leaves the buffer empty, and deleteCharAt(-1)
			// throws into the failure branch.
			StringBuffer stringBuffer = builder.deleteCharAt(builder.length() - 1);//删除最后的一个","
			String[] split = stringBuffer.toString().split(",");
			Set<String> set = new HashSet<>(Arrays.asList(split));
			String[] strings = set.toArray(new String[set.size()]);
			String join = String.join(",", Arrays.asList(strings));
			// The log description is set whatever cancelB01 returns.
			long num = b01Service.cancelB01(strings);
			String b0101 = sb.toString();
			if (b0101.length()>0) {
				b0101 = b0101.substring(0, b0101.length()-1);
			}
			AuthUtil.setLogDesc("【删除机构信息】删除 "+b0101+" 单位信息");
			// Role cleanup and the DELETE event carry the same de-duplicated ids and happen only
			// when at least one row was affected; zero gives a failure.
			if (0 < num) {

				roleUtil.delWithoutData(join);
				evenBusService.post(new DeptEventMsg(join,EventEnum.DEPT_VERFIVATION,EventEnum.DELETE));

				return ReturnMsg.consSuccess();
			} else {
				return ReturnMsg.consFail();
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}
	
	/**
	 * 单位人员列表
	 * @param type
	 * @param fieldName
	 * @param officeCode
	 * @param isLeader
	 * @param model
	 * @return
	 */
	@RequestMapping("personListIndex")
	public ReturnMsg personListIndex(String type,String fieldName,String officeCode,String isLeader,Model model) {
		try {
			// Copies the filter values onto the model and returns the person list view name.
			model.addAttribute("fieldName", fieldName);
			model.addAttribute("officeCode", officeCode);
			model.addAttribute("type", type);
			model.addAttribute("isLeader", isLeader);
			return ReturnMsg.consSuccess("business/cardreOffice/personList");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}


	/**
	 * 单位人员列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "personList")
	@ResponseBody
	public ReturnMsg list(String type,String fieldName,String officeCode,String orderBy,String isLeader,HttpServletRequest request) {
		// The type picks which query runs; an unknown type leaves the empty PageResult created
		// here.
		PageResult<CardrePerson> pageResult = new PageResult<>();
		try {
			Map<String, String> param = new HashMap<>();
			
			// offset and limit from the request page are also put into the parameter map as text.
			PageParam pageParam = new PageParam(request);
			param.put("offset", pageParam.getOffset() + "");
			param.put("limit", pageParam.getLimit() + "");

			if("officeBz".equals(type)){
				// 编制人员
				param.put("organizationType", fieldName);
				param.put("officeCode", officeCode);
				pageResult = b02BzService.findPersonList(param, pageParam);
			}
			if("officeZs".equals(type)){
				// 正职人员
				param.put("a0221", fieldName);
				param.put("officeCode", officeCode);
				param.put("a0219", isLeader);
				pageResult = b02ZsService.findPersonList(param, pageParam);
			}
			if("officeZsTotal".equals(type)){
				// 正职统计人员
				String roleId =UserUtils.getCurrentUserRole();
				param.put("a0221", fieldName);
				param.put("a0219", isLeader);
				param.put("orderBy", orderBy);
				param.put("roleId", roleId);
				pageResult = b02ZsService.findTotalPersonList(roleId, param, pageParam);
			}
			if("officeZjTotal".equals(type)){
				// 职级统计人员
				param.put("officeCode", officeCode);
				param.put("A0501B", fieldName);
				pageResult = b02ZsService.findPersonListByZj(param, pageParam);
			}
			// Each person's photo value has "|" removed; an empty value becomes "", and anything
			// else is replaced with a download URL built from the request. "abc|" becomes the URL
			// for "abc".
			List<CardrePerson> cardrePersons = pageResult.getRows();
			for (CardrePerson cardrePerson : cardrePersons) {
				A01 a01tmp =cardrePerson.getA01();
				String img =StringUtils.ifNull(a01tmp.getImg()).replace("|", "");
				if (StringUtils.isEmpty(img)) {
					a01tmp.setImg("");
				}else {
					String downFileUrl =fileUtil.getDownFileUrl(request, img);
					a01tmp.setImg(downFileUrl);
				}
				cardrePerson.setA01(a01tmp);
			}
			return ReturnMsg.consSuccess(pageResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}


	/**
	 * 单位人员数量
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "personListCount")
	@ResponseBody
	public ReturnMsg personListCount(String type,String fieldName,String officeCode,String orderBy,String isLeader,HttpServletRequest request) {
		// Mirrors the branches of the person list but returns only a total; an unknown type
		// returns 0.
		Integer total=0;
		try {
			Map<String, String> param = new HashMap<>();

			PageParam pageParam = new PageParam(request);
			param.put("offset", pageParam.getOffset() + "");
			param.put("limit", pageParam.getLimit() + "");

			if("officeBz".equals(type)){
				// 编制人员
				param.put("organizationType", fieldName);
				param.put("officeCode", officeCode);
				total = b02BzService.findPersonListCount(param, pageParam);
			}
			if("officeZs".equals(type)){
				// 正职人员
				param.put("a0221", fieldName);
				param.put("officeCode", officeCode);
				param.put("a0219", isLeader);
				total = b02ZsService.findPersonListCount(param, pageParam);
			}
			if("officeZsTotal".equals(type)){
				// 正职统计人员
				String roleId =UserUtils.getCurrentUserRole();
				param.put("a0221", fieldName);
				param.put("a0219", isLeader);
				param.put("orderBy", orderBy);
				total = b02ZsService.findTotalPersonListCount(roleId, param, pageParam);
			}
			if("officeZjTotal".equals(type)){
				// 职级统计人员
				param.put("officeCode", officeCode);
				param.put("A0501B", fieldName);
				total = b02ZsService.findPersonListByZjCount(param, pageParam);
			}

			return ReturnMsg.consSuccess(total);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}


	@RequestMapping(value = "personList4Excel")
	@ResponseBody
	@SupportApi
	public ReturnMsg personList4Excel(String type,String fieldName,String officeCode,String orderBy,String showCols,String isLeader,HttpServletRequest request, HttpServletResponse response) {
		List<CardrePerson> list=new ArrayList<CardrePerson>();
		try {
			// offset is a 1-based sheet number and limit the rows per sheet; each page queries
			// from (offset - 1) * limit, so with limit 5000 sheet 1 reads from 0 and sheet 2 from
			// 5000. Each loop ends when createSheet4CadrePerson returns true.
			int offset = 1;
			int limit = ConstantsConfig.EXPORT_EXCEL_SHEET_NUM;
			Map<String, String> param = new HashMap<>();
			PageParam pageParam = new PageParam(request);
			param.put("limit", limit + "");
			HSSFWorkbook workbook = new HSSFWorkbook();
			// Column headers and field names are chosen from showCols and the configured header
			// keys and titles.
			Map<String, String[]> map = ExcelUtils.getHeaderAndFiledName(showCols,configLocalPropConfig.getPerson_excel_headers_key(), configLocalPropConfig.getPerson_excel_headers_title());
			if("officeBz".equals(type)){
				// 编制人员
				param.put("organizationType", fieldName);
				param.put("officeCode", officeCode);
				while (true) {
					param.put("offset", (offset - 1) * limit + "");
					list = b02BzService.findPersonListNoPage(param);
					if (ExcelUtils.createSheet4CadrePerson(list, workbook, map, offset, limit)) {
						break;
					}
					offset++;
				}
			}
			if("officeZs".equals(type)){
				// 正职人员
				param.put("a0221", fieldName);
				param.put("officeCode", officeCode);
				param.put("a0219", isLeader);
				while (true) {
					param.put("offset", (offset - 1) * limit + "");
					list = b02ZsService.findPersonListNoPage(param);
					if (ExcelUtils.createSheet4CadrePerson(list, workbook, map, offset, limit)) {
						break;
					}
					offset++;
				}
			}
			if("officeZsTotal".equals(type)){
				// 正职统计人员
				String roleId =UserUtils.getCurrentUserRole();
				param.put("a0221", fieldName);
				param.put("a0219", isLeader);
				param.put("orderBy", orderBy);
				param.put("roleId", roleId);
				while (true) {
					param.put("offset", (offset - 1) * limit + "");
					list = b02ZsService.findPersonListNoPage(param);
					if (ExcelUtils.createSheet4CadrePerson(list, workbook, map, offset, limit)) {
						break;
					}
					offset++;
				}
			}

			if("officeZjTotal".equals(type)){
				// 职级统计人员
				param.put("officeCode", officeCode);
				param.put("A0501B", fieldName);
				while (true) {
					param.put("offset", (offset - 1) * limit + "");
					list = b02ZsService.findPersonListByZjNoPage(param);
					if (ExcelUtils.createSheet4CadrePerson(list, workbook, map, offset, limit)) {
						break;
					}
					offset++;
				}
			}
			// The file name carries the current time in milliseconds, so repeated exports get
			// distinct names; an unknown type uploads an empty workbook.
			String fileName = "用户列表"+new Date().getTime()+".xls";
			RequestDto requestDto = FileUtil.getRequestDto(request);
			String downFileUrl = fileDealService.getDownFileUrl(workbook, fileName, "gbs", "temp", requestDto);
			return ReturnMsg.consSuccess(downFileUrl);
		} catch (Exception e1) {
			e1.printStackTrace();
			logger.error(e1.getMessage(), e1);
			return ReturnMsg.consFail(e1.getMessage());
		}
	}

	@RequestMapping(value = "save/updateB02Zs")
	@ResponseBody
	@SupportApi
	public ReturnMsg updateB02Zs(@RequestBody List<B02Zs> bzArray) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Upsert per element, keyed by deptId, fieldName, flag and isLeader: a stored row with
			// a non-empty id is updated through updateByDeptId, otherwise the element is saved as
			// new.
			if (bzArray != null && bzArray.size() > 0) {
				for (int i = 0; i < bzArray.size(); i++) {
					B02Zs b02Zs = bzArray.get(i);
					B02Zs entity = b02ZsService.getB02ZsByCondition(b02Zs.getDeptId(),b02Zs.getFieldName(),b02Zs.getFlag(),b02Zs.getIsLeader());
					if(entity != null && entity.getId() != null && !"".equals(entity.getId())){
						// 修改
						b02ZsService.updateByDeptId(b02Zs);
					}
					else {
						// 保存
						b02ZsService.save(b02Zs);
					}
					
				}
			}
			result.put("success", true);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("success", false);
			return ReturnMsg.consFail(result, e.getMessage());
		}
	}

	@RequestMapping(value = "save/saveB02Zs")
	@ResponseBody
	public ReturnMsg saveB02Zs(String deptId, Model model, RedirectAttributes redirectAttributes) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// The payload is whatever OfficeUtil.getPosition returns for deptId.
			result = OfficeUtil.getPosition(deptId);
			return ReturnMsg.consSuccess(result);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("success", false);
			return ReturnMsg.consFail(result, e.getMessage());
		}
	}

	/**
	 * 批量导入Excel
	 * @param orgid
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "showImportPage")
	@SupportApi
	public ReturnMsg showImportPage(String orgid, Model model) {
		try {
			// Echoes orgid back as the payload.
			return ReturnMsg.consSuccess(orgid);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	@RequestMapping(value = "updateB01File")
	@ResponseBody
	public ReturnMsg updateB01File(HttpServletRequest request,HttpServletResponse response) {
		Map param =new HashMap<>();
		// The file lands under the web application's real root path, so it can be served from
		// static/userData.
		String path = request.getSession().getServletContext().getRealPath("/");

		try {
			// isPoint is fixed to "2", so the branch below always yields an empty prefix and icon
			// paths start at "static/".
			String isPoint = "2";
			if (StringUtils.isBlank(isPoint)) {
				isPoint = "../../../";
			} else if ("1".equals(isPoint)) {
				isPoint = "../../";
			} else if ("2".equals(isPoint)) {
				isPoint = "";
			}
			String roleId = UserUtils.getCurrentUserRole();

			String faren = "static/images/juridical_entity.png";
			String neishe = "static/images/internal_mechanism.png";
			// B01Service is fetched from the Spring context here rather than from the injected
			// field; it is the same bean type.
			ApplicationContext applicationContext =SpringContextHolder.getApplicationContext();
			B01Service b01Service=(B01Service)applicationContext.getBean(B01Service.class);
			// The whole tree for the current role is loaded with a null parent id and written as a
			// script assigning it to dept, into static/userData/<user id>.js; the directory is
			// created first if missing.
			List<Map> b01List = b01Service.treeData(isPoint + faren, isPoint + neishe, roleId, null);
			String b01ListJsonStr = JSONArray.toJSONString(b01List);
			String prevStr =  "var dept = ";
			b01ListJsonStr = prevStr + b01ListJsonStr;
			LoginUser user = UserUtils.getUser();
			String userName =user.getUserName();
			File file=new File(path + File.separator + "static" + File.separator + "userData");
			if (!file.exists()) {
				file.mkdirs();
			}
			file=new File(path + File.separator + "static" + File.separator + "userData"
					+ File.separator+user.getId()+".js");

			Writer fileWriter=null;
			// A write failure only sets result 0 and its message, and the method still returns
			// success with that map; finally flushes and closes the writer whenever it was opened.
			try {
				fileWriter= new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
				fileWriter.write(b01ListJsonStr);
				param.put("result", 1);
			} catch (Exception e) {
				e.printStackTrace();

				param.put("result", 0);
				param.put("msg", e.getMessage());
			}finally {
				if (fileWriter!=null) {
					fileWriter.flush();
					fileWriter.close();
					fileWriter=null;
				}
			}
			return ReturnMsg.consSuccess(param);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);

			param.put("result", 0);
			param.put("msg", e.getMessage());
			return ReturnMsg.consFail(param,e.getMessage());
		}
	}


	@RequestMapping(value = "downloadB01Tpl")
	@SupportApi
	@ResponseBody
	public ReturnMsg downloadExcel(HttpServletResponse response,HttpServletRequest request){
		try {
			// Returns the template URL built from the request plus the fixed template path;
			// nothing is streamed.
			String templateUrl = fileUtil.getTemplateUrl(request);
			String path = templateUrl+"cadresystem/tpl/b01/机构导入模板.xls";
			return ReturnMsg.consSuccess(path);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);

			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 通过机构排序获取非任(免)任(免)
	 * @param orderBys
	 * @return
	 */
	@RequestMapping("getOnJobAndNt")
	@SupportApi
	public ReturnMsg getOnJobAndNt(String orderBys){
		try {
			// The comma-separated values are passed to getOnJobAndNt as dept ids.
			String[] deptIds = orderBys.split(",");
			List<Map<String,String>> onJob = b01Service.getOnJobAndNt(deptIds);
			return ReturnMsg.consSuccess(onJob);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 撤销机构信息
	 * @param orderBys
	 * @return
	 */
	@RequestMapping("revokeB01")
	@SupportApi
	@Loginfo(personType = "user",biz="gbs", module = S_MODULE, logType = "opt", optType = "delete", content = "撤销机构信息")
	public ReturnMsg revokeB01(String orderBys){
		try {
			// revokeB01 returns the names used in the log description.
			String[] orderbysArr = orderBys.split(",");
			String b0101 = b01Service.revokeB01(orderbysArr);
			AuthUtil.setLogDesc("【撤销机构信息】撤销 "+b0101+" 单位信息");
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * 还原机构(清除del标记)
	 * @param deptId
	 * @param b0111
	 * @return
	 */
	@RequestMapping("reductionB01")
	@SupportApi
	public ReturnMsg reductionB01(String deptId,String b0111){
		try {
			//机构编码已被其他机构占用时不能还原
			B01 b01 = new B01();
			// A restore is refused when any other unit, by id, already uses this b0111; the
			// failure text is those units' names joined with commas. Restoring D1 while D2 named
			// "Unit two" holds the code returns "Unit two".
			b01.setB0111(b0111);
			List<B01> listNoPowerAll = b01Service.findListNoPowerAll(b01);
			if (null!=listNoPowerAll) {
				String b0101s = listNoPowerAll.stream()
						.filter(t -> !t.getId().equals(deptId))
						.map(B01::getB0101)
						.collect(Collectors.joining(","));
				if (StringUtils.isNotEmpty(b0101s)) {
					return ReturnMsg.consFail(b0101s);
				}
			}

			// The save entity carries only the id and delFlag "0".
			B01 b01N = new B01();
			b01N.setId(deptId);
			b01N.setDelFlag("0");
			b01Service.save(b01N);
			return ReturnMsg.consSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

}
