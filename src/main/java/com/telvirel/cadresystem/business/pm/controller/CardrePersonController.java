package com.telvirel.cadresystem.business.pm.controller;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.aizzbplatformcenter.system.service.SysDataResourceService;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.department.service.DeptDataService;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.service.A01RewardService;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A01eService;
import com.telvirel.cadresystem.business.pm.service.A02Service;
import com.telvirel.cadresystem.business.pm.service.A17Service;
import com.telvirel.cadresystem.business.pm.service.A36Service;
import com.telvirel.cadresystem.business.pm.service.A39Service;
import com.telvirel.cadresystem.business.pm.service.A57Service;
import com.telvirel.cadresystem.business.pm.service.A99Service;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.pm.service.ExportXmlService;
import com.telvirel.cadresystem.business.pm.service.ImportDocService;
import com.telvirel.cadresystem.business.pm.service.ImportLrmService;
import com.telvirel.cadresystem.business.pm.service.ImportLrmxService;
import com.telvirel.cadresystem.business.queryAnalysis.service.CadreQueryService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncCountOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.exception.ImportDocException;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;
import com.telvirel.cadresystem.framework.system.service.DictService;
import com.telvirel.cadresystem.hx.service.HisArchivesService;

import freemarker.template.Configuration;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {
	private static final String S_MODULE = "干部管理";

	Logger logger = LoggerFactory.getLogger(CardrePersonController.class);
	@Autowired
	private ConfigLocalPropConfig configLocalPropConfig;
	@Autowired
	private CommonConfig commonConfig;
	@Autowired
	private CardrePersonService cardrePersonService;
	@Autowired
	private A01Service a01Service;
	@Autowired
	private A01eService a01eService;
	@Autowired
	private A02Service a02Service;
	@Autowired
	private A39Service a39Service;
	@Autowired
	private A57Service a57Service;
	@Autowired
	private A99Service a99Service;
	@Autowired
	private DictService dictService;
	@Autowired
	private FreeMarkerConfig freeMarkerConfig;
	@Autowired
	private CommonConfig configValue;
	@Autowired
	private A17Service a17Service;
	@Autowired
	private ImportDocService importDocService;
	@Autowired
	private ImportLrmService importLrmService;
	@Autowired
	private A36Service a36Service;
	@Autowired
	private ImportLrmxService importLrmxService;
	@Autowired
	private A01RewardService a01RewardService;
	@Autowired
	private ExportXmlService exportXmlService;
	@Autowired
	private SysDataResourceService b01Service;
	@Autowired
	private AutoCommitContainer commitContainer;
	@Autowired
	private FileUtil fileUtil;
	@Autowired
	private SyncDataService syncDataService;
	@Autowired
	private FileDealService fileDealService;
	@Autowired
	private DeptDataService deptDataService;
	@Autowired
	private B01Service b0101Service;
	@Autowired
	private EvenBusService evenBusService;
	@Autowired
	private CadreQueryService cadreQueryService;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat sdfYearMonth = new SimpleDateFormat("yyyyMM");
	SimpleDateFormat sdfTiaoBiao = new SimpleDateFormat("yyyy 年 M 月 d 日");
	@Autowired
	private HisArchivesService hisArchivesService;

	@RequestMapping(value = "saveOtherApprovalForm")
	@ResponseBody
	@SupportApi
	@SyncOrder
	@SyncQueryCount
	@SyncCountOrder
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "update", content = "批量操作")
	public RestResponse saveOtherApprovalForm(String a0184Str, String a0195, String a0165, String a0160, String a0101Str, String organizationtype, String calcagedate, String fillreport, String orderBy) {
		RestResponse restResponse = new RestResponse();
		try {
			// Empty or null calcagedate leaves realCal null and "-1" becomes an empty string, so
			// the service receives null, "" or the given value unchanged.
			String realCal = null;
			if(!"".equals(calcagedate)) {
				if("-1".equals(calcagedate)) {
					realCal = "";
				} else {
					realCal = calcagedate;
				}
			}
			cardrePersonService.saveOtherApprovalForm(a0184Str, a0195, a0165, a0160, organizationtype, realCal, fillreport, orderBy);
			// These task names are handed to the background commit container after the save; the
			// same list without APPOINTPOST is used here and with it in the Doc imports.
			String[] methods = {"A01ORDERBY","QUERYCOUNT", "COUNTORDER"};
			AsynchronousTaskUtils.AsyncTask(commitContainer, "saveOtherApprovalForm", MSG_TYPE.HANDLE1.code, methods);

			StringBuilder stringBuilder = new StringBuilder("【批量操作】对 " + a0101Str + " 进行人员维护（任免表信息） ");
			if(a0195!=null && !Objects.equals("", a0195)) {
				B01 b01 = new B01();
				b01.setId(a0195);
				b01 = b0101Service.get(b01);
				stringBuilder.append("统计关系所在单位：" + b01.getB0101() + "；");
			}
			if (a0165!=null && !Objects.equals("", a0165)) {
				stringBuilder.append("管理类别：" + DictUtils.getDictChname(a0165, "ZB130", "") + "；");
			}
			if(a0160!=null && !Objects.equals("", a0160)) {
				stringBuilder.append("人员类别：" + DictUtils.getDictChname(a0160, "ZB125", "") + "；");
			}
			if(organizationtype!=null && !Objects.equals("", organizationtype)) {
				stringBuilder.append("编制类型：" + DictUtils.getDictChname(organizationtype, "ZB135", "") + "；");
			}
			// The log shows the raw calcagedate, so a request of "-1" is logged as "-1", not as
			// the empty string passed to the service.
			if(calcagedate!=null && !Objects.equals("", calcagedate)) {
				stringBuilder.append("计算年龄时间：" + calcagedate + "；");
			}
			if(fillreport!=null && !Objects.equals("", fillreport)) {
				stringBuilder.append("填报人：" + fillreport);
			}
			AuthUtil.setLogDesc(stringBuilder.toString());
			return restResponse.success();
		} catch (Exception e) {
			e.printStackTrace();
			return restResponse.failure();
		}
	}

	@RequestMapping(value = "historyMainJobPage")
	public String historyMainJobPage(Model model, A01 a01) {
		// A null a01 is replaced so the view always receives an a01 attribute.
		if(a01 == null) {
			a01 = new A01();
		}
		model.addAttribute("a01", a01);
		Dict dict = new Dict();
		// Only ZB131 entries whose parent is "-1" are listed.
		dict.setTypeEnname("ZB131");
		dict.setParentEnname("-1");
		List<Dict> dictList = dictService.findList(dict);
		model.addAttribute("ZB131List", dictList);
		return "business/cardrePerson/include/person/historyMainJobPage";
	}

	@RequestMapping(value = "saveDoc")
	@ResponseBody
	@SupportApi
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "import", content = "导入Doc")
	public RestResponse saveDoc(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
		RestResponse restResponse = new RestResponse();
		Map<String, String> result = new HashMap<>();
		try {
			List<String> nameList = importDocService.saveDoc(batchNumber, datas, request.getContextPath(), a0195, a0165);
			String[] methods = {"A01ORDERBY","QUERYCOUNT","APPOINTPOST", "COUNTORDER"};
			AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);
			B01 b01 = new B01();
			b01.setId(a0195);
			b01 = b0101Service.get(b01);
			// A null or empty name list answers msg "1" and is logged as repeated personnel; a
			// non-empty list answers msg "2" with the names joined by a full-width comma.
			if (nameList != null && nameList.size() > 0) {
				result.put("msg", "2");
				result.put("name", StringUtils.join(nameList.toArray(), "，"));
				// 日志信息
				StringBuilder stringBuilder = new StringBuilder("");
				for(String str : nameList) {
					stringBuilder.append(str + ",");
				}
				// nameList is non-empty in this branch, so the builder always ends with one comma
				// that this drops, e.g. "A,B," becomes "A,B".
				String a0101 = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
				AuthUtil.setLogDesc("【导入Doc】现职人员 统计关系所在单位：" + b01.getB0101() + "；管理类别：" + DictUtils.getDictChname(a0165, "ZB130", "") + "人员信息:" + a0101);
				return restResponse.success(result);
			} else {
				// 日志信息
				AuthUtil.setLogDesc("【导入Doc】现职人员 统计关系所在单位：" + b01.getB0101() + "；管理类别：" + DictUtils.getDictChname(a0165, "ZB130", "") + "人员信息重复");
				result.put("msg", "1");
				return restResponse.success(result);
			}
		} catch (ImportDocException e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			result.put("msg", "0");
		}
		// Both exception paths still return a success response, carrying the exception message or
		// "0" as msg.
		return restResponse.success(result);
	}

	@RequestMapping(value = "importDoc")
	@ResponseBody
	@SupportApi
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "import", content = "导入Doc")
	public RestResponse importDoc(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
		RestResponse restResponse = new RestResponse();
		Map<String, Object> result = new HashMap<>();
		List<File> docFiles;
		try {

			MultipartFile file = importFile;

			String pathTemp = fileUtil.generateBaseStoragePath();
			String loadTemp = "";
			// 只取文件名，防止路径穿越
			String path = pathTemp + File.separator + new File(file.getOriginalFilename()).getName();
			File newFile = new File(path);
			docFiles = null;
			file.transferTo(newFile);
			//校验文件格式
			if(file.getOriginalFilename().endsWith(".doc")) {
				docFiles = new ArrayList<>();
				docFiles.add(newFile);
			} else if(file.getOriginalFilename().endsWith(".zip")) {
				loadTemp = fileUtil.generateBaseStoragePath();
				// Zip contents are extracted into a second storage path, separate from the
				// uploaded archive.
				docFiles = ZipUtils.upzipFile(path, loadTemp);
			}
			//校验编号是否重复
			Map<String, String> map = importDocService.saveImportRecordWord(docFiles, request);
			// A non-empty badDoc answers msg "3" before anything is imported.
			if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))) {
				result.put("msg", "3");
				result.put("badDoc", map.get("badDoc"));
				return restResponse.success(result);
			}
			logger.info("是否有重复数据:" + map.get("count"));
			// A count of "0" imports straight away; any other count returns msg "2" with the batch
			// number instead of importing.
			if("0".equals(map.get("count"))) {
				List<A01> a01List = importDocService.importDoc(docFiles, a0195, a0165, request.getContextPath(), request);
				String[] methods = {"A01ORDERBY","QUERYCOUNT","APPOINTPOST", "COUNTORDER"};
				AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);
				// Both temporary paths are deleted only on this branch.
				FileUtils.delAllFile(loadTemp);
				FileUtils.delAllFile(pathTemp);
				result.put("msg", "1");
				// 日志信息
				StringBuilder stringBuilder = new StringBuilder("");
				for(A01 a01 : a01List) {
					stringBuilder.append(a01.getA0101() + ",");
				}
				String a0101 = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
				B01 b01 = new B01();
				b01.setId(a0195);
				b01 = b0101Service.get(b01);
				// 日志信息
				AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位：" + b01.getB0101() + "；管理类别：" + DictUtils.getDictChname(a0165, "ZB130", "") + "；人员信息:" + a0101);
			} else {
				String batchNumber = map.get("batchNumber");
				result.put("batchNumber", batchNumber);
				result.put("msg", "2");
			}
			// Success answers carry msg "1", "2" or "3"; the exception paths fall through to the
			// fixed failure text below.
			return restResponse.success(result);
		} catch (ImportDocException e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			result.put("msg", "0");
		}
		return restResponse.failure("检查导入文件格式及内容是否正常");
	}

	@RequestMapping(value = "exportBaseInfo")
	@SupportApi
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "export", content = "导出人员基本情况")
	public RestResponse exportBaseInfo(String a0184Str, String unitId, String personState, String hasChilds, String searchInput, String tempId, String tempA0184s, HttpServletRequest request, String roleType) {
		RestResponse restResponse = new RestResponse();
		List<Map<String, Object>> persons;
		try {
			CardrePerson cp = new CardrePerson();
			String templatePath = "baseInfo.ftl";
			// roleType "gzw" switches to its own template; any other value, including null, uses
			// baseInfo.ftl.
			if (roleType != null && roleType.equals("gzw")) {
				templatePath = "Gzw_baseInfo.ftl";
			}
			Configuration configuration = freeMarkerConfig.getConfiguration();
			// Selection precedence is tempId, then the comma-separated a0184Str with child units
			// included, and otherwise the unit, state and search filters.
			if (StringUtils.isNotEmpty(tempId)) {
				cp.setTempId(tempId);
			} else if(!a0184Str.isEmpty()) {
				String[] split = a0184Str.split(",");
				List<String> asList = Arrays.asList(split);
				cp.setA0184s(asList);
				cp.setHasChilds("true");
			}else {
				cp.setOrderBy(request.getParameter("orderBy"));
				String roleId = UserUtils.getCurrentUserRole();
				cp.setRoleId(roleId);
				cp.setHasChilds(hasChilds);
				// searchInput arrives URL-encoded as UTF-8; a blank value becomes "".
				String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput) ? searchInput : "", "utf-8");
				cp.setB0101(result);
				A01 a01 = new A01();
				a01.setA0163(personState);
				a01.setA0195(unitId);
				cp.setA01(a01);
			}

			persons = cardrePersonService.findBaseInfoList(cp, request, roleType, tempA0184s);
			if(CollectionUtils.isNotEmpty(persons)) {
				Map<String, Object> person = persons.get(0);
				// One person gives a single .doc name with a millisecond timestamp; several give a
				// zip name built from the first name and the count, e.g. three people give
				// "X等3名同志基本情况.zip".
				String fileName = person.get("a0101").toString() + "同志基本情况_" + new Date().getTime() + ".doc";
				if(persons.size() > 1) {
					// 导出多人
					fileName = person.get("a0101").toString() + "等" + persons.size() + "名同志基本情况.zip";
				}
				List<File> srcFiles = new ArrayList<>();
				String path = fileUtil.generateBaseStoragePath();
				for(Map<String, Object> ps : persons) {
					// Each file name includes the current millisecond time as well as the person's
					// a0101.
					String filePath = path + File.separator + ps.get("a0101") + "同志基本情况_" + new Date().getTime() + ".doc";
					File file = FreeMarkers.create(ps, filePath, templatePath, configuration, "UTF-8");
					srcFiles.add(file);
				}
				RequestDto requestDto = FileUtil.getRequestDto(request);
				// The generated files are passed with the single- or multi-person name chosen
				// above, and the returned URL is sent to the caller.
				String fileHttpURL = fileDealService.getFileHttpURL(srcFiles, fileName, "gbs", "temp", requestDto, true);
				// 日志信息
				AuthUtil.setLogDesc("【导出人员基本情况】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName );
				return restResponse.success(fileHttpURL);
			} else {
				return restResponse.failure("无可导出数据，请检查");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			return restResponse.failure("导出文件失败，请联系管理员");
		}
	}

	@SupportApi
	@RequestMapping(value = "personSpec")
	@ResponseBody
	public RestResponse personSpec(String a0184, HttpServletRequest request) {
		JSONObject jsonObject = new JSONObject();
		RestResponse response = new RestResponse();
		A01 a01 = new A01();
		a01.setA0184(a0184);
		a01 = a01Service.getSpec(a01);
		// A blank stored image path is replaced by null; otherwise it is turned into a download
		// URL for this request.
		if (a01 != null) {
			String img = a01.getImg();
			if (StringUtils.isNotBlank(img)) {
				String downFileUrl = fileUtil.getDownFileUrl(request, img);
				a01.setImg(downFileUrl);
			} else {
				a01.setImg(null);
			}
		}
		jsonObject.put("a01", a01);

		List<String> list = new ArrayList<>();
		if (a01 != null) {
			//基本信息
			list.addAll(CardrePersonConstantsUtils.joinBaseInfo(a01));
			//工作信息
			list.addAll(CardrePersonConstantsUtils.joinWorkInfo(a01));
			if(StringUtils.isNotBlank(a01.getA1701())) {
				List<String> a1701List = new ArrayList<>();
				List<String> a1701SpecList = new ArrayList<>();
				String[] split = a01.getA1701().split("\n");
				for(int i = 0; i < split.length; i++) {
					// Only lines starting with the digit 1 or 2 are cleaned into a1701List; every
					// other line goes unchanged into a1701SpecList.
					if(split[i].startsWith("1") || split[i].startsWith("2")) {
						// The full "&emsp;&thinsp;&thinsp;" run must be removed before the first
						// lone "&thinsp;&thinsp;", or replaceFirst would consume part of the
						// longer run; e.g. "A&emsp;&thinsp;&thinsp;B&thinsp;&thinsp;C" becomes
						// "ABC".
						a1701List.add(split[i].replace("&emsp;&thinsp;&thinsp;", "").replaceFirst("&thinsp;&thinsp;", ""));
					}else {
						a1701SpecList.add(split[i]);
					}
				}
				jsonObject.put("a1701List", a1701List);
				jsonObject.put("a1701SpecList", a1701SpecList);
			}
		}
		// a01Text is only set when a01 was found and the joins gave at least one entry; parts are
		// joined with a full-width comma and closed with a full stop.
		if(list != null && list.size() > 0) {
			String a01Text = StringUtils.join(list.toArray(), "，") + "。";
			jsonObject.put("a01Text", a01Text);
		}

		return response.success(jsonObject);
	}

}
