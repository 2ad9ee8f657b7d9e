/*
 * Spring REST controller for cadre records keyed by a0184. It imports people from Word, lrm, lrmx
 * and Excel uploads, lists, sorts and batch-edits them, and exports forms and rosters as doc, pdf,
 * lrm, lrmx, xls and zip files. Doc, lrm and lrmx imports may take two calls: importX stores and
 * checks the file, then either imports it at once or returns a batch number that saveX settles
 * later. Exports build one CardrePerson query, fetch rows from CardrePersonService, render them
 * with FreeMarker or Aspose.Words and pass the files to FileDealService for a URL. Word forms are
 * filled by getDocumentBuilder and getDocumentBuilderEx through private layout helpers.
 */
package com.telvirel.cadresystem.business.pm.controller;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspose.words.CellVerticalAlignment;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysDataResource;
import com.telvirel.aizzbplatformcenter.system.service.SysDataResourceService;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.department.service.DeptDataService;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.file.service.FileHandleService;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Reward;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.business.pm.domain.model.Approve;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.Resume;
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
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.DeptEventMsg;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncCountOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.ConditionValidEnum;
import com.telvirel.cadresystem.framework.core.utils.DateFormateUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.exception.ImportDocException;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;
import com.telvirel.cadresystem.framework.system.service.DictService;
import com.telvirel.cadresystem.hx.domain.model.HisArchives;
import com.telvirel.cadresystem.hx.service.HisArchivesService;

import freemarker.template.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * <p>
 * 干部信息表 前端控制器
 * </p>
 *
 * Import and sort endpoints for current cadres. Every successful write queues the same
 * asynchronous task list through commitContainer before answering. The save and import endpoints
 * report their outcome in the "msg" field, not through the response status. "0" is an error, "1"
 * is done, "2" returns names or a batch number, and "3" lists unparsable files.
 *
 * REST endpoints for the appointment-approval person form, keyed by a0184: load, save, delete,
 * preview and print.
 *
 * Fills Word templates from a key-value map with Aspose.Words. getDocumentBuilder and
 * getDocumentBuilderEx handle the same keys but use different formatters, image sizes and date
 * rules.
 *
 * Each format helper maps a text's length to font size, line spacing and alignment so the text
 * fits its table cell. Results come back as maps keyed "fontSize", "lineSpace" and "align".
 * Doubles are boxed as Double and align as Integer, so callers must cast to match.
 *
 * Endpoints sit under the configured admin path plus /cardre/person. Every format helper below is
 * private and only maps a length or a count to layout values.
 *
 * Export endpoints for staff data. Each builds a file in the "gbs"/"temp" storage area and returns
 * its download URL inside a RestResponse.
 */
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
	/**
	 * Supplies the FreeMarker Configuration whose templates the lrm, lrmx, base-info and
	 * FreeMarker-based doc exports render.
	 */
	@Autowired
	private FreeMarkerConfig freeMarkerConfig;
	/**
	 * Second reference of the same CommonConfig type as commonConfig; the shown code reads
	 * getBasedir and getPicUrl only through this one.
	 */
	@Autowired
	private CommonConfig configValue;
	@Autowired
	private A17Service a17Service;
	/**
	 * Checks, stages and imports Word uploads for importDoc and the later saveDoc call.
	 */
	@Autowired
	private ImportDocService importDocService;
	/**
	 * Checks and imports lrm uploads for importLrm, importLrmEx, saveLrm and saveLrmEx.
	 */
	@Autowired
	private ImportLrmService importLrmService;
	@Autowired
	private A36Service a36Service;
	/**
	 * Checks and imports lrmx uploads for importLrmx, importLrmxEx, saveLrmx and saveLrmxEx.
	 */
	@Autowired
	private ImportLrmxService importLrmxService;
	@Autowired
	private A01RewardService a01RewardService;
	@Autowired
	private ExportXmlService exportXmlService;
	/**
	 * Despite its name this is the SysDataResourceService; exportExcle asks it for a unit's full
	 * name to title the spreadsheet, while B01 unit records come from b0101Service.
	 */
	@Autowired
	private SysDataResourceService b01Service;
	/**
	 * Passed as the first argument to every AsynchronousTaskUtils call below; the controller never
	 * reads it itself.
	 */
	@Autowired
	private AutoCommitContainer commitContainer;
	/**
	 * Supplies fresh temp directories, download URLs for stored images, local loading paths, and
	 * the gbs/temp relative and storage paths used by the exports.
	 */
	@Autowired
	private FileUtil fileUtil;
	@Autowired
	private SyncDataService syncDataService;
	@Autowired
	private FileDealService fileDealService;
	/**
	 * Builds the posts-and-establishment workbook returned by exportJobsNumberExport.
	 */
	@Autowired
	private DeptDataService deptDataService;
	/**
	 * Loads a B01 unit by id, or by orderBy in exportJobsNumberExport; the endpoints use the
	 * result only for the unit name in log text and, in that export, the file name.
	 */
	@Autowired
	private B01Service b0101Service;
	/**
	 * Receives DeptEventMsg events after a person is saved by save or deleted by delete.
	 */
	@Autowired
	private EvenBusService evenBusService;
	@Autowired
	private CadreQueryService cadreQueryService;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat sdfYearMonth = new SimpleDateFormat("yyyyMM");
	/**
	 * Used by getDocumentBuilder and getDocumentBuilderEx. The month and day are not zero-padded,
	 * and spaces surround 年, 月 and 日;
	 * for example, month 3 and day 5 give "3 月 5 日" after the four-digit year.
	 */
	SimpleDateFormat sdfTiaoBiao = new SimpleDateFormat("yyyy 年 M 月 d 日");
	/**
	 * Reads archived approval-form snapshots by id for exportHisArchivesDoc and
	 * exportHisArchivesLrmx.
	 */
	@Autowired
	private HisArchivesService hisArchivesService;

	/**
	 * Batch-edits approval-form fields for the comma-separated people in a0184Str through the
	 * service. It then hands A01ORDERBY, QUERYCOUNT and COUNTORDER to AsynchronousTaskUtils and
	 * writes a log line. a0101Str is only echoed in the log. Any exception is printed and answered
	 * with failure().
	 */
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
			// Translates calcagedate for the service: null and "" both leave realCal null, the
			// value "-1" becomes "", and anything else passes through unchanged. The log line
			// further down still prints the raw value, so "-1" appears there as -1.
			String realCal = null;
			if(!"".equals(calcagedate)) {
				if("-1".equals(calcagedate)) {
					realCal = "";
				} else {
					realCal = calcagedate;
				}
			}
			cardrePersonService.saveOtherApprovalForm(a0184Str, a0195, a0165, a0160, organizationtype, realCal, fillreport, orderBy);
			String[] methods = {"A01ORDERBY","QUERYCOUNT", "COUNTORDER"};
			AsynchronousTaskUtils.AsyncTask(commitContainer, "saveOtherApprovalForm", MSG_TYPE.HANDLE1.code, methods);

			// Each optional field is appended only when it is non-null and non-empty; dictionary
			// codes are shown as their Chinese labels through DictUtils under types ZB130, ZB125
			// and ZB135.
			StringBuilder stringBuilder = new StringBuilder("【批量操作】对 " + a0101Str + " 进行人员维护（任免表信息） ");
			if(a0195!=null && !Objects.equals("", a0195)) {
				// The unit lookup serves only the log text; the update itself has already been
				// made by this point.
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
		if(a01 == null) {
			a01 = new A01();
		}
		model.addAttribute("a01", a01);
		Dict dict = new Dict();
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
		// Second step of a Word import: after importDoc returned a batch number, the client sends
		// that number plus its choices in datas. The reply is always success(), with msg "2" and
		// the returned names joined by a full-width comma, "1" for an empty list, the
		// ImportDocException message, or "0" for any other error.
		RestResponse restResponse = new RestResponse();
		Map<String, String> result = new HashMap<>();
		try {
			List<String> nameList = importDocService.saveDoc(batchNumber, datas, request.getContextPath(), a0195, a0165);
			// The task list is handed to AsynchronousTaskUtils right after the service call and
			// before the response branches, so it does not depend on whether names came back.
			String[] methods = {"A01ORDERBY","QUERYCOUNT","APPOINTPOST", "COUNTORDER"};
			AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);
			// The unit record is fetched only to print its name in either of the two log messages.
			B01 b01 = new B01();
			b01.setId(a0195);
			b01 = b0101Service.get(b01);
			if (nameList != null && nameList.size() > 0) {
				result.put("msg", "2");
				result.put("name", StringUtils.join(nameList.toArray(), "，"));
				// 日志信息
				StringBuilder stringBuilder = new StringBuilder("");
				for(String str : nameList) {
					stringBuilder.append(str + ",");
				}
				// Drops the trailing comma added in the loop, e.g. names A and B give "A,B," and
				// then "A,B"; the list is known to be non-empty in this branch.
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
			// The ImportDocException message is sent back as msg, so the client receives the
			// service's own text rather than a numeric code.
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			result.put("msg", "0");
		}
		return restResponse.success(result);
	}

	@RequestMapping(value = "importDoc")
	@ResponseBody
	@SupportApi
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "import", content = "导入Doc")
	public RestResponse importDoc(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
		// First step of a Word import. The upload is saved in a fresh temp directory; a .doc
		// becomes a one-file list and a .zip is unpacked into a second temp directory.
		// saveImportRecordWord then reports unreadable files (msg "3"), or a count: "0" imports at
		// once (msg "1"), anything else returns a batchNumber with msg "2" for saveDoc to finish.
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
				docFiles = ZipUtils.upzipFile(path, loadTemp);
			}
			//校验编号是否重复
			Map<String, String> map = importDocService.saveImportRecordWord(docFiles, request);
			// A non-empty badDoc lists the files that could not be parsed; the method answers here
			// without importing anything.
			if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))) {
				result.put("msg", "3");
				result.put("badDoc", map.get("badDoc"));
				return restResponse.success(result);
			}
			logger.info("是否有重复数据:" + map.get("count"));
			// A count of "0" lets the files import at once; after the import both temp directories
			// are emptied with FileUtils.delAllFile.
			if("0".equals(map.get("count"))) {
				List<A01> a01List = importDocService.importDoc(docFiles, a0195, a0165, request.getContextPath(), request);
				String[] methods = {"A01ORDERBY","QUERYCOUNT","APPOINTPOST", "COUNTORDER"};
				AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);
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
				// saveDoc takes this batchNumber back, together with the client's choices, to
				// complete the import.
				String batchNumber = map.get("batchNumber");
				result.put("batchNumber", batchNumber);
				result.put("msg", "2");
			}
			return restResponse.success(result);
		} catch (ImportDocException e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			result.put("msg", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			result.put("msg", "0");
		}
		// Reached only after an exception; the response carries this fixed hint to check the
		// file's format and content.
		return restResponse.failure("检查导入文件格式及内容是否正常");
	}

	@RequestMapping(value = "exportBaseInfo")
	@SupportApi
	@Loginfo(personType = "user", biz = "gbs", module = S_MODULE, logType = "opt", optType = "export", content = "导出人员基本情况")
	public RestResponse exportBaseInfo(String a0184Str, String unitId, String personState, String hasChilds, String searchInput, String tempId, String tempA0184s, HttpServletRequest request, String roleType) {
		// Exports the base-information sheet for one or more people as Word files built from a
		// FreeMarker template. Selection takes the first that applies: a non-empty tempId, then
		// the a0184Str list with hasChilds "true", then the unit, state, role, search text and
		// request orderBy filters. One person gives a single .doc download; several give one zip.
		RestResponse restResponse = new RestResponse();
		List<Map<String, Object>> persons;
		try {
			CardrePerson cp = new CardrePerson();
			String templatePath = "baseInfo.ftl";
			// roleType "gzw" switches to Gzw_baseInfo.ftl; every other value, null included, uses
			// baseInfo.ftl.
			if (roleType != null && roleType.equals("gzw")) {
				templatePath = "Gzw_baseInfo.ftl";
			}
			Configuration configuration = freeMarkerConfig.getConfiguration();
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
				// searchInput arrives percent-encoded and is decoded as UTF-8, so "%20" and "+"
				// both become spaces; a blank value is decoded as "". The decoded text is stored
				// as the b0101 filter.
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
				// Download name: one person gives "<name>同志基本情况_<millis>.doc"; three people whose
				// first is X give "X等3名同志基本情况.zip". The first row's a0101 is used in both cases.
				String fileName = person.get("a0101").toString() + "同志基本情况_" + new Date().getTime() + ".doc";
				if(persons.size() > 1) {
					// 导出多人
					fileName = person.get("a0101").toString() + "等" + persons.size() + "名同志基本情况.zip";
				}
				List<File> srcFiles = new ArrayList<>();
				String path = fileUtil.generateBaseStoragePath();
				for(Map<String, Object> ps : persons) {
					// Each person's file gets its own name with the current milliseconds appended
					// and is written into the fresh directory from generateBaseStoragePath.
					String filePath = path + File.separator + ps.get("a0101") + "同志基本情况_" + new Date().getTime() + ".doc";
					File file = FreeMarkers.create(ps, filePath, templatePath, configuration, "UTF-8");
					srcFiles.add(file);
				}
				RequestDto requestDto = FileUtil.getRequestDto(request);
				// getFileHttpURL receives all generated files, the download name and the
				// "gbs"/"temp" storage area; the final argument is true in every call of it in
				// this class.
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
		// Builds the profile summary for one person: the A01 record with its photo turned into a
		// download URL, a01Text joining base- and work-info phrases from
		// CardrePersonConstantsUtils, and the resume split into two lists. An unknown a0184
		// returns a01 as null and no other keys.
		JSONObject jsonObject = new JSONObject();
		RestResponse response = new RestResponse();
		A01 a01 = new A01();
		a01.setA0184(a0184);
		a01 = a01Service.getSpec(a01);
		if (a01 != null) {
			String img = a01.getImg();
			// A blank image path is normalised to null; otherwise the stored path is replaced with
			// a download URL built from the request.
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
				// The resume text is split on newlines, and each line becomes an entry in exactly
				// one of a1701List or a1701SpecList.
				String[] split = a01.getA1701().split("\n");
				for(int i = 0; i < split.length; i++) {
					// A line starting with the digit 1 or 2 goes to a1701List with its spacing
					// entities removed; every other line goes to a1701SpecList unchanged.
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
		// list is never null here; when a01 is missing it stays empty and a01Text is left out.
		// Example: phrases A and B give "A，B。".
		if(list != null && list.size() > 0) {
			String a01Text = StringUtils.join(list.toArray(), "，") + "。";
			jsonObject.put("a01Text", a01Text);
		}

		return response.success(jsonObject);
	}

    /**
     * excel导入人员
     */
    @RequestMapping(value = "importExcel")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "import", content = "导入excel")
    public RestResponse importExcel(MultipartFile importFile, HttpServletRequest request) {
        // Imports people from an Excel upload. The file is written to a fresh temp directory as
        // <millis><base name> and always passed to ZipUtils.upzipFile, unpacking into the same
        // directory. The extracted files go to the service, which returns the imported names; the
        // success payload is those names joined with plain commas.
        RestResponse restResponse = new RestResponse();

        try {
            MultipartFile file = importFile;
            // A missing upload part returns a failure with a message before any directory is
            // created.
            if (file == null) return restResponse.failure("上传文件为空，请选择文件");
            String tempPath;
            tempPath = fileUtil.generateBaseStoragePath();
            // baseName strips any client-side folders before the millisecond prefix is added, e.g.
            // "dir/a.zip" is saved as "<millis>a.zip".
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> files = ZipUtils.upzipFile(path, tempPath);
            List<String> names = cardrePersonService.importExcel(files, request.getContextPath());
            // 更新排序
            String methods[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "collect", MSG_TYPE.HANDLE1.code, methods);
            // 删除临时文件
            FileUtils.delAllFile(tempPath);
            String name = StringUtils.join(names.toArray(), ",");
            AuthUtil.setLogDesc("【导入excel】现职人员 人员信息:" + name);
    		return restResponse.success(name);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }

    }

    /**
     * 下载excel模板
     */
    @RequestMapping(value = "downloadExcel")
    @ResponseBody
    @SupportApi
    public RestResponse downloadExcel(HttpServletResponse response, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // Returns the template's URL, not the file itself: the template base URL from FileUtil
            // plus the fixed path of the Excel import template.
            String templateUrl = fileUtil.getTemplateUrl(request);
            String path = templateUrl + "cadresystem/tpl/人员导入模板.xls";
            return restResponse.success(path);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 下载Doc模板
     */
    @RequestMapping(value = "downloadDoc")
    @ResponseBody
    @SupportApi
    public RestResponse downloadDoc(HttpServletResponse response, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // Same as downloadExcel but for the path of the .doc approval-form template.
            String templateUrl = fileUtil.getTemplateUrl(request);
            String path = templateUrl + "cadresystem/tpl/任免审批表-模板.doc";
            return restResponse.success(path);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 保存lrmx
     */
    @RequestMapping(value = "saveLrmx")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "import", content = "导入lrmx")
    public RestResponse saveLrmx(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Second step of an lrmx import, with the same msg contract as saveDoc: "2" plus names,
        // "1" for an empty list, the ImportDocException message, or "0"; the reply is always
        // success(). The unit named by a0195 is loaded only for the log line.
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<>();
        try {
            List<String> nameList = importLrmxService.saveLrmx(batchNumber, datas, request.getContextPath(), a0195, a0165);
            // 更新排序
            String methods[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);

            // 日志所需的单位信息
            B01 b01 = new B01();
            b01.setId(a0195);
            b01 = b0101Service.get(b01);

            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                StringBuilder sb=new StringBuilder("");
                for (String str : nameList) {
                    sb.append(str+",");
                }
       		 // Strips the trailing comma of the joined names, e.g. "A,B," becomes "A,B"; the list
       		 // is non-empty in this branch.
       		 String a0101 = sb.toString().substring(0, sb.length()-1);
       		 AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位："+b01.getB0101()+"；管理类别："+DictUtils.getDictChname(a0165, "ZB130", "")+"人员信息:"+a0101);
                return restResponse.success(result);
            } else {
            	AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位："+b01.getB0101()+"；管理类别："+DictUtils.getDictChname(a0165, "ZB130", "")+"人员信息重复");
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
        return restResponse.success(result);
    }

    /**
     * 保存lrmx
     */
    @RequestMapping(value = "saveLrmxEx")
    @ResponseBody
    @SupportApi
    public RestResponse saveLrmxEx(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Variant of saveLrmx that calls saveLrmxEx, has no @Loginfo and writes no log
        // description; the task list and msg values are the same.
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<String, String>();
        try {
            List<String> nameList = importLrmxService.saveLrmxEx(batchNumber, datas, request.getContextPath(), a0195, a0165);
            // 更新排序
            String methods[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);
            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                return restResponse.success(result);
            } else {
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
        return restResponse.success(result);
    }

    /**
     * 上传lrmx
     */
    @RequestMapping(value = "importLrmx")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "import", content = "导入lrmx")
    public RestResponse importLrmx(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // First step of an lrmx import. The upload is saved as <millis><base name> in a fresh temp
        // directory; a .lrmx becomes a one-file list and a .zip is unpacked with upzipFileLrm into
        // the same directory. The check result then gives msg "3" with badDoc, "1" after an
        // immediate import, or "2" with a batchNumber for saveLrmx.
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> lrmxFiles = null;
            // The suffix tests are case-sensitive; an upload with neither suffix leaves lrmxFiles
            // null when it reaches saveImportRecordWordLrmx.
            if (file.getOriginalFilename().endsWith(".lrmx")) {
                lrmxFiles = new ArrayList<File>();
                lrmxFiles.add(newFile);
            } else if (file.getOriginalFilename().endsWith(".zip")) {
                lrmxFiles = ZipUtils.upzipFileLrm(path, tempPath);
            }
            Map<String, String> map = importLrmxService.saveImportRecordWordLrmx(lrmxFiles,request);
            
                // 存在无法解析的文件
                if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
            	List<A01> a01List = importLrmxService.importLrmx(lrmxFiles, a0195, a0165, request.getContextPath(),request);

                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");
                StringBuilder sb=new StringBuilder("");
                for (A01 a01 : a01List) {
               	 sb.append(a01.getA0101()+",");
       		    }
       		    // Joins the imported names for the log and drops the final comma, e.g. people A
       		    // and B give "A,B".
       		    String a0101 = sb.toString().substring(0, sb.length()-1);
       		    B01 b01 = new B01();
       		    b01.setId(a0195);
       		    b01 = b0101Service.get(b01);
       		    AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位："+b01.getB0101()+"；管理类别："+DictUtils.getDictChname(a0165, "ZB130", "")+"；人员信息:"+a0101);
            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }

            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception answers failure with a hint to check the file's format and content.
            result.put("msg", "0");
            return restResponse.failure("检查导入文件格式及内容是否正常");
        }
    }

    /**
     * 上传lrmx
     */
    @RequestMapping(value = "importLrmxEx")
    @ResponseBody
    @SupportApi
    public RestResponse importLrmxEx(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same flow as importLrmx but imports through importLrmxEx, writes no log and, on error,
        // answers a plain failure() with no hint.
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> lrmxFiles = null;
            if (file.getOriginalFilename().endsWith(".lrmx")) {
                lrmxFiles = new ArrayList<File>();
                lrmxFiles.add(newFile);
            } else if (file.getOriginalFilename().endsWith(".zip")) {
                lrmxFiles = ZipUtils.upzipFileLrm(path, tempPath);
            }
            Map<String, String> map = importLrmxService.saveImportRecordWordLrmx(lrmxFiles,request);
            
                   // 存在无法解析的文件
                   if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
                importLrmxService.importLrmxEx(lrmxFiles, a0195, a0165, request.getContextPath(),request);
                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");
            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }
            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            return restResponse.failure();
        }
    }

    /**
     * View-only mapping: like the three that follow, it returns the template path of an import
     * dialog and puts nothing in the model.
     */
    @RequestMapping(value = "showImportDoc")
    public String showImportDoc(Model model) {
        return "business/cardrePerson/importDocForm";
    }


    @RequestMapping(value = "showImportExcel")
    public String showImportExcel(Model model) {
        return "business/cardrePerson/importExcelForm";
    }

    /**
     * 显示导入lrmx界面
     */
    @RequestMapping(value = "showImportx")
    public String showImportx() {
        return "business/cardrePerson/importLrmxForm";
    }

    /**
     * 显示导入lrm界面
     */
    @RequestMapping(value = "showImport")
    public String showImport() {
        return "business/cardrePerson/importLrmForm";
    }

    /**
     * 保存lrm
     */
    @RequestMapping(value = "saveLrm")
    @ResponseBody
    @SupportApi
    public RestResponse saveLrm(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Second step of an lrm import through ImportLrmService.saveLrm. The msg values match
        // saveLrmx, but no log description is written and there is no @Loginfo.
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<String, String>();

        try {
            List<String> nameList = importLrmService.saveLrm(batchNumber, datas, request.getContextPath(), a0195, a0165);

            // 更新排序
            String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);

            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                return restResponse.success(result);
            } else {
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
        return restResponse.success(result);
    }

    /**
     * 保存lrm
     */
    @RequestMapping(value = "saveLrmEx")
    @ResponseBody
    @SupportApi
    public RestResponse saveLrmEx(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same as saveLrm but calls saveLrmEx in the service.
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<String, String>();
        try {
            List<String> nameList = importLrmService.saveLrmEx(batchNumber, datas, request.getContextPath(), a0195, a0165);

            // 更新排序
            String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                return restResponse.success(result);
            } else {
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
        return restResponse.success(result);
    }

    /**
     * 上传lrm
     */
    @RequestMapping(value = "importLrm")
    @ResponseBody
    @SupportApi
    public RestResponse importLrm(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // First step of an lrm import. Whatever is uploaded is saved as <millis><base name> and
        // handed to upzipFileLrm with the temp directory. The check then answers msg "3" with
        // badDoc, "1" after importLrm, or "2" with a batchNumber for saveLrm. Errors give a plain
        // failure().
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath;
            tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            // A single .lrm is read as it stands; any other upload is handled as a zip archive.
            List<File> lrmFiles = ZipUtils.upzipFileLrm(path, tempPath);
            Map<String, String> map = importLrmService.saveImportRecordWordLrm(lrmFiles,request);
            
               // 存在无法解析的文件
               if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
                importLrmService.importLrm(lrmFiles, a0195, a0165, request.getContextPath(),request);
                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");

            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }

            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            return restResponse.failure();
        }
    }

    /**
     * 上传lrm
     */
    @RequestMapping(value = "importLrmEx")
    @ResponseBody
    @SupportApi
    public RestResponse importLrmEx(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same flow as importLrm but imports through importLrmEx.
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath;
            tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> lrmFiles = ZipUtils.upzipFileLrm(path, tempPath);
            Map<String, String> map = importLrmService.saveImportRecordWordLrm(lrmFiles,request);
            
               // 存在无法解析的文件
               if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
                importLrmService.importLrmEx(lrmFiles, a0195, a0165, request.getContextPath(),request);
                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");

            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }
            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            return restResponse.failure();
        }
    }

    /**
     * 现职干部排序
     */
    @RequestMapping(value = "saveSort")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "干部排序")
    public RestResponse saveSort(String mapStr, String unitId) {
        // Saves a new person order for a unit: mapStr goes as-is to savesort together with unitId,
        // a task list is handed to AsynchronousTaskUtils under the name sortList, and the unit's
        // name goes into the log. Any exception answers failure().
        RestResponse restResponse = new RestResponse();

        try {
            cardrePersonService.savesort(mapStr, unitId);
            String[] strings = {"COUNTORDER", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "sortList", MSG_TYPE.HANDLE1.code, strings);

            // 日志所需的单位信息
            B01 b01 = new B01();
            b01.setId(unitId);
            b01 = b0101Service.get(b01);
            AuthUtil.setLogDesc("【干部排序】对 "+b01.getB0101()+" 单位人员进行排序");
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 取上传文件名中的文件名部分（去掉目录）
     */
    private static String baseName(String originalFilename) {
        // String.valueOf turns a null name into the text "null". The cut is after the last / or \,
        // whichever comes later, e.g. "dir\sub/a.lrmx" gives "a.lrmx", and a name with no
        // separator (idx -1) is returned whole.
        String name = String.valueOf(originalFilename);
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(idx + 1);
    }

    @RequestMapping(value = "findPersonList")
    @ResponseBody
    @SupportApi
    public RestResponse findPersonList(String unitId,String a0163,String orderBy,Model model, HttpServletRequest request) {
        // Lists the people of one unit and state for the ordering view through findList4Order,
        // scoped to the current user's role. Each row's img becomes a download URL, or "" when no
        // image is stored. Any exception answers failure().
        RestResponse restResponse = new RestResponse();
        CardrePerson cp = new CardrePerson();
        try {
            String roleId = UserUtils.getCurrentUserRole();
            cp.setRoleId(roleId);
            A01 a01 = new A01();
            a01.setA0163(a0163);
            a01.setA0195(unitId);
            cp.setA01(a01);
            List<Map<String, String>> list = cardrePersonService.findList4Order(cp);
            for (Map<String, String> map : list) {
                String img = StringUtils.ifNull(map.get("img"));
                if(StringUtils.isEmpty(img)){
                    map.put("img","");
                }else{
                    String downFileUrl = fileUtil.getDownFileUrl(request,img);
                    map.put("img",downFileUrl);
                }
            }
            return restResponse.success(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }
    
    @RequestMapping(value = "toOrder")
    @SupportApi
    public RestResponse toOrder(String unitId,String orderBy,String a0163, Model model) {
        // Echoes unitId, orderBy and a0163 back in a map; nothing is read from or written to
        // storage.
        RestResponse restResponse = new RestResponse();
        Map map = new HashMap();
        map.put("unitId",unitId);
        map.put("orderBy",orderBy);
        map.put("a0163",a0163);
        return restResponse.success(map);
    }
    /**
     * 导出lrm任免审批表
     */
    @RequestMapping(value = "exportAppvoreLrm")
    @ResponseBody
    @SupportApi
    public RestResponse exportAppvoreLrm(String a0184Str,String unitId,String personState,String hasChilds,String searchInput, HttpServletRequest request, HttpServletResponse response, HttpSession session){
        // Exports approval forms in the lrm format as one zip. The query comes from the a0184Str
        // list or, when that is empty, from the unit, state, role, search and orderBy filters;
        // tempId is not supported here. Each row is rendered with appvoreLrm.ftl in GBK, and a
        // photo, when present, is copied beside it as a .pic file of the same base name.
        RestResponse restResponse = new RestResponse();
        CardrePerson cp = new CardrePerson();
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            if(!a0184Str.isEmpty()){
                String[] split = a0184Str.split(",");
                List<String>  asList = Arrays.asList(split);
                cp.setA0184s(asList);
                cp.setHasChilds("true");
            }else{
                //查询条件初始赋值
                cp.setOrderBy(request.getParameter("orderBy"));
                String roleId = UserUtils.getCurrentUserRole();
                cp.setRoleId(roleId);
                cp.setHasChilds(hasChilds);
                String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput)? searchInput : "", "utf-8");
                cp.setB0101(result);
                //人员状态处理
                A01 a01 = new A01();
                a01.setA0163(personState);
                a01.setA0195(unitId);
                cp.setA01(a01);
            }
            List<Map<String, Object>> list = cardrePersonService.findAppvoresLrm(cp,request);


            List<File> srcFiles = new ArrayList<>();
            // path already ends with the separator, so each file name is appended to it directly.
            String path = fileUtil.generateBaseStoragePath() + File.separator;
            for (Map<String, Object> map : list) {
                // The name comes from the row's A0101 and bir values, giving <A0101>(<bir>).lrm.
                String filePath = path + map.get("A0101") + "(" + map.get("bir") + ").lrm";
                File file  = FreeMarkers.create(map, filePath, "appvoreLrm.ftl", configuration, "gbk");
                srcFiles.add(file);
                //下载多个人照片
                String img = String.valueOf(map.get("lrmImg"));
                // String.valueOf turns a missing lrmImg into the text "null", which is why that
                // literal is tested along with blank.
                if (StringUtils.isNotBlank(img)&&!"null".equals(img)) {
                    String downFileUrl = fileUtil.getDownFileUrl(request, img);
                    // The stored image path becomes a download URL and then a local path through
                    // FileUtil; try-with-resources closes both streams even if the byte copy
                    // fails.
                    String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl,img);
                    String userPic = path+map.get("A0101") + "(" + map.get("bir") + ").pic";
                    try (FileInputStream in = new FileInputStream(new File(loadingFilePath));
                         FileOutputStream out = new FileOutputStream(new File(userPic))) {
                        IOUtils.copy(in, out);
                    }
                    File picFile = new File(path+map.get("A0101") + "(" + map.get("bir") + ").pic");
                    srcFiles.add(picFile);
                }
            }
            //打包
            Long time = new Date().getTime();
            // The zip name carries the millisecond time; getDownFileUrl receives srcFiles, that
            // name and the gbs/temp area, and its URL is the success payload.
            String fileName = "任免审批表lrm" + time + ".zip";
            String downFileUrl = fileDealService.getDownFileUrl(srcFiles, fileName, "gbs", "temp", FileUtil.getRequestDto(request));
            return restResponse.success(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }
    //lrmx一人一个
    @RequestMapping(value = "exportAppvoreLrmx")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export",
            content = "导出任免审批表")
    public RestResponse exportAppvoreLrmx(String a0184Str,String unitId,String personState,String hasChilds,String searchInput,String tempId,String tempA0184s,
                                          HttpServletRequest request){
        // Exports approval forms as .lrmx through appvoreLrmx.ftl in UTF-8. Selection order is
        // tempId, then the a0184Str list, then the filters; tempA0184s goes to findAppvoresLrmx
        // with the query. One person gives "任免审批表_<A0101>(<bir>).lrmx", several give "<first
        // name>等<n>名同志任免审批表.zip", and no rows answers a failure asking to check the data.
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson cp = new CardrePerson();
            Configuration configuration = freeMarkerConfig.getConfiguration();
            if(StringUtils.isNotEmpty(tempId)){
                cp.setTempId(tempId);
            }
            else{
                if(!a0184Str.isEmpty()){
                    String[] split = a0184Str.split(",");
                    List<String>  asList = Arrays.asList(split);
                    cp.setA0184s(asList);
                    cp.setHasChilds("true");
                }else{
                    //查询条件初始赋值
                    cp.setOrderBy(request.getParameter("orderBy"));
                    String roleId = UserUtils.getCurrentUserRole();
                    cp.setRoleId(roleId);
                    cp.setHasChilds(hasChilds);
                    String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput)? searchInput : "", "utf-8");
                    cp.setB0101(result);
                    //人员状态处理
                    A01 a01 = new A01();
                    a01.setA0163(personState);
                    a01.setA0195(unitId);
                    cp.setA01(a01);
                }
            }

            List<Map<String, Object>> persons = cardrePersonService.findAppvoresLrmx(cp,request, tempA0184s);

            if (CollectionUtils.isNotEmpty(persons)) {
                Map<String, Object> map = persons.get(0);
                String fileName = "任免审批表_" + map.get("A0101") + "(" + map.get("bir") + ").lrmx";
                if(persons.size()>1){
                    fileName = map.get("A0101")+"等"+persons.size()+"名同志任免审批表.zip";
                }
                List<File> srcFiles = new ArrayList<>();
                String path = fileUtil.generateBaseStoragePath();
                for (Map<String, Object> ps : persons) {
                    // Stored files add the millisecond time to their base name, while the download
                    // name chosen above does not.
                    String filePath = path+File.separator + "任免审批表_" + ps.get("A0101") + "(" + ps.get("bir") + ")_"+ System.currentTimeMillis() + ".lrmx";
                    File file = FreeMarkers.create(ps, filePath, "appvoreLrmx.ftl", configuration, "UTF-8");
                    srcFiles.add(file);
                }
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String fileHttpURL = fileDealService.getFileHttpURL(srcFiles, fileName, "gbs", "temp", requestDto, true);
                AuthUtil.setLogDesc("【导出任免审批表】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName);
                return restResponse.success(fileHttpURL);
            }
            return restResponse.failure("无可导出数据，请检查");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return restResponse.failure("导出文件失败，请联系管理员");
    }
    /**
     * 导出doc任免审批表
     */
    @RequestMapping(value = "exportAppvoreDoc")
    @ResponseBody
    @SupportApi
    public RestResponse exportAppvoreDoc(String a0184Str,String unitId,String personState,String hasChilds,String searchInput,HttpServletRequest request, HttpServletResponse response, HttpSession session) {
        // Older Word export that writes under ConstantsConfig.ROOT_DIR in a year-month directory
        // from FileUtils.createYYYYMMDir and builds the URL itself from picUrl and the context
        // path. Exactly one row returns the .doc URL directly; any other count renders every row
        // with appvoreTable.ftl and returns the URL of 任免审批表<millis>.zip.
        RestResponse restResponse = new RestResponse();
        CardrePerson cp = new CardrePerson();
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            if(!a0184Str.isEmpty()){
                String[] split = a0184Str.split(",");
                List<String>  asList = Arrays.asList(split);
                cp.setA0184s(asList);
                cp.setHasChilds("true");
            }else{
                //查询条件初始赋值
                cp.setOrderBy(request.getParameter("orderBy"));
                String roleId = UserUtils.getCurrentUserRole();
                cp.setRoleId(roleId);
                cp.setHasChilds(hasChilds);
                String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput) ? searchInput : "", "utf-8");
                cp.setB0101(result);
                //人员状态处理
                A01 a01 = new A01();
                a01.setA0163(personState);
                a01.setA0195(unitId);
                cp.setA01(a01);
            }
            // path is relative to ROOT_DIR; it is prefixed with ROOT_DIR for writing and stays
            // relative inside the returned URL.
            String path = FileUtils.createYYYYMMDir() + File.separator;
            List<Map<String, Object>> list = cardrePersonService.findAppvores(cp,request);
            if(list != null && list.size()==1){
                Map<String, Object> map = list.get(0);
                String filePath = path+map.get("A0101") + "(" + map.get("bir") + ").doc";
                FreeMarkers.create(map, ConstantsConfig.ROOT_DIR+filePath, "appvoreTable.ftl", configuration, "UTF-8");
                return restResponse.success(configValue.getPicUrl()+request.getContextPath()+File.separator+filePath);
            }
            List<File> srcFiles = new ArrayList<>();
            for (Map<String, Object> map : list) {
                String filePath = path+map.get("A0101") + "(" + map.get("bir") + ").doc";
                File file  = FreeMarkers.create(map, ConstantsConfig.ROOT_DIR+filePath, "appvoreTable.ftl", configuration, "UTF-8");
                srcFiles.add(file);
            }
            //打包
            String time = new Date().getTime()+"";
            ZipUtils.zipFile(ConstantsConfig.ROOT_DIR+path+"任免审批表"+time+".zip",srcFiles);
            return restResponse.success(configValue.getPicUrl()+request.getContextPath()+File.separator+path+"任免审批表"+time+".zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping(value = "exportNewAppvoreDoc")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export",
            content = "导出任免审批表")
    public RestResponse exportNewAppvoreDoc(String a0184Str,String unitId,String personState,String hasChilds,String searchInput,int exportdocType,String tempId,String tempA0184s,
                                            HttpServletRequest request) {
        // Exports approval forms as Word files filled by Aspose.Words. exportdocType 1 uses
        // template_appvoreTable.doc with getDocumentBuilder; 2 uses template_appvoreTableEx.doc
        // with getDocumentBuilderEx and adds a suffix to the log. Selection order is tempId, the
        // a0184Str list, then the filters. Download naming matches exportAppvoreLrmx with a .doc
        // ending.
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson cp = new CardrePerson();
            if(StringUtils.isNotEmpty(tempId)){
                cp.setTempId(tempId);
            }
            else{
                if(!a0184Str.isEmpty()){
                    String[] split = a0184Str.split(",");
                    List<String>  asList = Arrays.asList(split);
                    cp.setA0184s(asList);
                    cp.setHasChilds("true");
                }else{
                    //查询条件初始赋值
                    cp.setOrderBy(request.getParameter("orderBy"));
                    String roleId = UserUtils.getCurrentUserRole();
                    cp.setRoleId(roleId);
                    cp.setHasChilds(hasChilds);
                    String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput)? searchInput : "", "utf-8");
                    cp.setB0101(result);
                    //人员状态处理
                    A01 a01 = new A01();
                    a01.setA0163(personState);
                    a01.setA0195(unitId);
                    cp.setA01(a01);
                }
            }
            List<Map<String, Object>> persons = cardrePersonService.findAppvoresEx(cp,request,"1", tempA0184s);
            if (CollectionUtils.isNotEmpty(persons)) {
                    Map<String, Object> map = persons.get(0);
                    String fileName = "任免审批表_" + map.get("A0101") + "(" + map.get("bir") + ").doc";
                    if(persons.size()>1){
                        fileName = map.get("A0101")+"等"+persons.size()+"名同志任免审批表.zip";
                    }
                    String template="";
                    String msg="";
                    // Callers must send 1 or 2: these are the only values that pick both a
                    // template here and a builder in the loop below.
                    if(exportdocType==1){
                        template="template_appvoreTable.doc";
                    }else if(exportdocType==2){
                        template="template_appvoreTableEx.doc";
                        msg="（天津版）";
                    }
                    String modelPath = "/cadresystem/tpl/" + template;
                    // The template path is resolved from the jar's resources once and reused for
                    // every person.
                    String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                    List<File> srcFiles = new ArrayList<>();
                    String path = fileUtil.generateBaseStoragePath();
                    Document documentBuilder=null;
                    for (Map<String,Object> ps : persons) {
                        String filePath = path+File.separator + "任免审批表_"+ps.get("A0101") + "(" + ps.get("bir") + ")_"+ System.currentTimeMillis() + ".doc";
                        // Each call loads a new Document from the template, so one person's filled
                        // fields and deleted rows never carry over to the next file.
                        if(exportdocType==1){
                             documentBuilder = getDocumentBuilder(jarResourceAbsolutePath,ps);
                        }else if(exportdocType==2){
                             documentBuilder = getDocumentBuilderEx(jarResourceAbsolutePath,ps);
                        }
                        File file = new File(filePath);
                        // Aspose.Words chooses the saved format from the .doc extension of
                        // filePath.
                        documentBuilder.save(filePath);
                        srcFiles.add(file);
                    }
                    RequestDto requestDto = FileUtil.getRequestDto(request);
                    String fileHttpURL = fileDealService.getFileHttpURL(srcFiles, fileName, "gbs", "temp", requestDto, true);
                    AuthUtil.setLogDesc("【导出任免审批表】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName+msg);
                    return restResponse.success(fileHttpURL);
            }
            return restResponse.failure("无可导出数据，请检查");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return restResponse.failure("导出文件失败，请联系管理员");
    }

    @RequestMapping(value = "exportNewAppvoreListDoc")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export", content = "干部名册导出")
    public RestResponse exportNewAppvoreListDoc(String unitId, String statusSelect, String searchInput, int exportdocType, String a0165, String a0160, String a0221, String a0501b, String b0101Str, String downloadTitle, HttpServletRequest request, HttpServletResponse response, HttpSession session) {
        // Exports a Word-form roster for several units; unitId is an HTML-escaped JSON array of
        // TempB01id entries. Each unit is queried with its own orderBy and child flag plus the
        // shared filters. Every person is written once as a .doc, the docs are merged into PDFs in
        // groups of 300, and the results are returned in one 干部任免表名册.zip.
        RestResponse restResponse = new RestResponse();
        logger.info("接受到导出Word名册请求>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        try {
            List<String> a0184List = new ArrayList<>();
            // The array arrives HTML-escaped, e.g. &quot; for each quote, and must be unescaped
            // before fastjson can parse it.
            unitId=StringEscapeUtils.unescapeHtml4(unitId);
            List<TempB01id> tempB01ids= JSONArray.parseArray(unitId,TempB01id.class);
            String template = "template_appvoreTableList.doc";
            String roleId = UserUtils.getCurrentUserRole();
            List<List<String>> srcFiles = new ArrayList<>();
            List<String> allFiles = new ArrayList<>();
            // relativePath and storagePath point at the gbs/temp area; the per-person docs are
            // written there directly under their plain names.
            String relativePath = fileUtil.getRelativePath("gbs", "temp");
            String storagePath = fileUtil.getStoragePath(relativePath);
            // fileNameForExport is the download name; fixStr ends each person's .doc name, and
            // fixName prefixes each numbered PDF group and is also passed to createDir.
            String fileNameForExport = "干部任免表名册.zip";
            String fixStr = "同志干部任免审批表";
            String fixName = "干部任免审批表";
            int count = 0;
            List<String> eachFiles = null;
            List<File> eachFileList = new ArrayList<>();
            for (TempB01id tempB01id : tempB01ids) {
                CardrePerson cp = new CardrePerson();
                cp.setOrderBy(tempB01id.getOrderBy());
                cp.setRoleId(roleId);
                // isShowChild "1" includes child units; any other value, null included, sets
                // hasChilds "false".
                if ("1".equals(tempB01id.getIsShowChild())) {
                    cp.setHasChilds("true");
                } else {
                    cp.setHasChilds("false");
                }
                String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput) ? searchInput : "", "utf-8");
                cp.setB0101(result);
                A01 a01 = new A01();
                a01.setA0163(statusSelect);
                a01.setA0165(a0165);
                a01.setA0160(a0160);
                a01.setA0195(tempB01id.getB01_id());
                cp.setA01(a01);
                A02 a02 = new A02();
                a02.setA0221(a0221);
                cp.setA02(a02);
                A05 a05 = new A05();
                a05.setA0501b(a0501b);
                cp.setA05(a05);
                // findAppvoresEx receives "-1" and no tempA0184s here, where the single-form
                // exports pass "1".
                List<Map<String, Object>> list = cardrePersonService.findAppvoresEx(cp, request, "-1", null);
                Document documentBuilder = null;
                for (Map<String, Object> map : list) {
                    String fileName = map.get("A0101") + fixStr + ".doc";
                    // a0184List collects every person already written, so someone listed under two
                    // units appears once; rows with no a0184 are skipped entirely.
                    if (map.get("a0184") != null && !a0184List.contains(map.get("a0184"))) {
                        // 每300份文件分为一组
                        if (count % 300 == 0) {
                            eachFiles = new ArrayList<>();
                            srcFiles.add(eachFiles);
                        }
                        String storagePathPath = storagePath + fileName;
                        String modelPath = "/cadresystem/tpl/" + template;
                        String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                        // The template path is resolved again for each person, and
                        // getDocumentBuilder loads a new Document from it every time.
                        documentBuilder = getDocumentBuilder(jarResourceAbsolutePath, map);
                        documentBuilder.save(storagePathPath);
                        eachFiles.add(storagePathPath);
                        allFiles.add(storagePathPath);
                        a0184List.add((String) map.get("a0184"));
                        count++;
                    }
                }
            }
            for (int i = 0; i < srcFiles.size(); i++) {
                List<String> tempFiles = srcFiles.get(i);
                //保存PDF名册
                cardrePersonService.mergeWordToPdf(tempFiles, storagePath, eachFileList, fixName + "-" + (i + 1));
            }
            //生成zip文件
            cardrePersonService.createDir(allFiles, storagePath, freeMarkerConfig, fixName, eachFileList);
            //删除其他文件
            CompletableFuture.runAsync(() -> {
                for (String str1 : allFiles) {
                    File file = new File(str1);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });

            logger.info("Word名册已经生成>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            String status = "";
            // statusSelect ZB126-1 is logged as 现职 and ZB126-7 as 拟提拔; every other value, null
            // included, is logged as 非现职.
            if (Objects.equals("ZB126-1", statusSelect)) {
                status = "现职";
            } else if (Objects.equals("ZB126-7", statusSelect)) {
                status = "拟提拔";
            } else {
                status = "非现职";
            }

            AuthUtil.setLogDesc("单位：" + b0101Str + "；人员管理状态：" + status + "；管理类别：" + DictUtils.getDictChname(a0165, "ZB130", "") +
                    "；人员类别：" + DictUtils.getDictChname(a0160, "ZB125", "") + "；职务层次：" + DictUtils.getDictChname(a0221, "ZB09", "") +
                    "；职级：" + DictUtils.getDictChname(a0501b, "ZB09A", "") + " 导出 " + downloadTitle);
            // An empty eachFileList, for instance when no unit returned any person, answers
            // failure() after the log description has already been set.
            if (eachFileList.size() > 0) {
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String fileHttpURL = fileDealService.getFileHttpURL(eachFileList, fileNameForExport, "gbs", "temp", requestDto, true);
                // The merged files are removed asynchronously only after getFileHttpURL has
                // returned the URL.
                CompletableFuture.runAsync(() -> {
                    for (File file : eachFileList) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
                return restResponse.success(fileHttpURL);
            } else {
                return restResponse.failure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>导出Word花名册报错" + e.getMessage());
            return restResponse.failure("文件下载失败！");
        }

    }
    /**导出PDF
     *
     * @return
     */
    @RequestMapping(value="exportNewAppvorePdf")
    @ResponseBody
    @SupportApi
    public RestResponse exportNewAppvorePdf(String a0184Str, String unitId, String personState, String hasChilds,String searchInput, int exportdocType,HttpServletRequest request){
        // Exports one approval form as a PDF. exportdocType 1 picks
        // template_appvoreTableByLDCX.doc with getDocumentBuilder, 2 picks the Ex template and
        // builder; any other value returns the template error before anything is queried. Only the
        // first matching row is exported.
        String template="";
        if(exportdocType == 1){
            template="template_appvoreTableByLDCX.doc";
        }else if(exportdocType == 2){
            template="template_appvoreTableEx.doc";
        }
        RestResponse restResponse=new RestResponse();
        if(StringUtils.isBlank(template)){
            return  restResponse.failure("匹配模板失败，请联系管理员。");
        }
            CardrePerson cp = new CardrePerson();
            try {
                if (!a0184Str.isEmpty()) {
                    String[] split = a0184Str.split(",");
                    List<String> asList = Arrays.asList(split);
                    cp.setA0184s(asList);
                    cp.setHasChilds("true");
                } else {
                    cp.setOrderBy(request.getParameter("orderBy"));
                    String roleId = UserUtils.getCurrentUserRole();
                    cp.setRoleId(roleId);
                    cp.setHasChilds(hasChilds);
                    String result=  URLDecoder.decode(StringUtils.isNotBlank(searchInput)?searchInput:"", "utf-8");
                    cp.setB0101(result);
                    A01 a01 = new A01();
                    a01.setA0163(personState);
                    a01.setA0195(unitId);
                    cp.setA01(a01);
                }
                List<Map<String, Object>> list = cardrePersonService.findAppvoresEx(cp, request,"1",null);

                if(CollectionUtils.isNotEmpty(list)){
                    Map<String, Object> map = list.get(0);
                    String relativePath = fileUtil.getRelativePath("gbs", "temp");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    // The user-facing name is <A0101>.pdf; dealFileName gives the stored name, and
                    // both are passed to getDownFileUrlExt at the end.
                    String fileName=map.get("A0101")+".pdf";
                    String fileNameNew = fileDealService.dealFileName(fileName);
                    storagePath=storagePath+fileNameNew;
                    // The intermediate .doc goes to a separate temp directory, is converted by
                    // FileHandleService.doc2pdf straight into gbs/temp storage, and is deleted
                    // after the conversion.
                    String path=fileUtil.generateBaseStoragePath() + File.separator;
                    // 设置输入参数
                    String filePath=path+map.get("A0101")+".doc";
                    String modelPath = "/cadresystem/tpl/" + template;
                    String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                    // 生成Document
                    Document documentBuilder =null;
                    if(exportdocType == 1){
                        documentBuilder = getDocumentBuilder(jarResourceAbsolutePath, map);
                    }else if(exportdocType == 2){
                        documentBuilder = getDocumentBuilderEx(jarResourceAbsolutePath, map);
                    }
                    // 设置保存路径
                    documentBuilder.save(filePath);
                    FileHandleService.doc2pdf(filePath, storagePath);
                    File file=new File(filePath);
                    if(file.exists()){
                        file.delete();
                    }
                    RequestDto requestDto = FileUtil.getRequestDto(request);
                    String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
                    return  restResponse.success(downFileUrl);
                }else {
                    return  restResponse.failure("获取文件记录发生异常，请联系管理员。");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return restResponse.failure();
    }

   /**
     * 根据excel的列头创建sheet
     * @return response
     */
    @RequestMapping(value="exportExcle")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export", content = "导出excel")
    public RestResponse exportExcle(String a0184Str,
                                      String unitId,
                                      String showCols,
                                      String personState,
                                      String hasChilds,
                                      String tempId,
                                      String tempA0184s,
                                      String searchInput, String key,String order,String validCode,
                                      HttpServletRequest request, HttpServletResponse response){
        // Exports person rows to an .xls workbook and returns its download URL. Without tempId the
        // rows are paged, one sheet per page; with tempId the whole workbook comes from
        // findListOrderByForQueryAnalyse. Start time, end time and duration are printed to
        // standard output.
        long start = System.currentTimeMillis();
        System.out.println("times======================开始时间>"+start+"ms");
        RestResponse restResponse=new RestResponse();
        CardrePerson cp=new CardrePerson();
        try {

            if(StringUtils.isNotEmpty(tempId)){
                cp.setTempId(tempId);
            }else if(StringUtils.isNotBlank(a0184Str)){
                String[] split = a0184Str.split(",");
                List<String> asList = Arrays.asList(split);
                cp.setA0184s(asList);
                cp.setHasChilds("true");
            }else {
                cp.setOrderBy(request.getParameter("orderBy"));

                String roleId = UserUtils.getCurrentUserRole();
                cp.setRoleId(roleId);
                cp.setHasChilds(hasChilds);
                String result=  URLDecoder.decode(StringUtils.isNotBlank(searchInput)?searchInput:"", "utf-8");
                cp.setB0101(result);
                A01 a01 = new A01();
                a01.setA0163(personState);
                a01.setA0195(unitId);
                cp.setA01(a01);
                // order, key and validCode are applied only in the filter branch, not to an
                // id-list or tempId export.
                cp.setOrder(order);
                cp.setKey(key);
                cp.setValidCode(validCode);
            }
            HSSFWorkbook workbook = new HSSFWorkbook();
            // Headers and field names are chosen from showCols against the configured person
            // header keys and titles; the map holds them under "headers" and "fieldNames".
            Map<String, String[]> map = ExcelUtils.getHeaderAndFiledName(showCols, configLocalPropConfig.getPerson_excel_headers_key(), configLocalPropConfig.getPerson_excel_headers_title());
            int offset = 1;
            int limit = ConstantsConfig.EXPORT_EXCEL_SHEET_NUM ;
            // Each sheet holds at most EXPORT_EXCEL_SHEET_NUM rows, which is also the page size of
            // every query below.
            cp.setLimit(limit);
            List<CardrePerson> cpList;
            int count =0;
            String personName="";
            if(!StringUtils.isNotEmpty(tempId)){
                // 分页查询，每页生成一个sheet
                do {
                    // offset counts pages from 1, so page n starts at row (n-1)*limit. With limit
                    // L and 2L+5 rows the loop makes sheets 1, 2 and 3 holding L, L and 5 rows and
                    // stops on the shorter page; with no rows it still makes one empty sheet.
                    cp.setOffset((offset-1)*limit);
                    cpList = cardrePersonService.findListOrderBy(cp);
                    List<A01> a01List = cpList.stream().map(CardrePerson::getA01).collect(Collectors.toList());
                    count+=a01List.size();
                    if (a01List == null || a01List.size() == 0) {
                        a01List = new ArrayList<>();
                    }else{
                        // personName keeps the first name of the latest non-empty page; it is used
                        // only when exactly one row was exported.
                        personName=a01List.get(0).getA0101();
                    }
                    ExcelUtils.createSheet(workbook, map.get("headers"), map.get("fieldNames"), a01List, null, offset);
                    System.out.println("==============================sheet" + offset + "创建完成============================");
                    offset++;
                } while (cpList != null && cpList.size() >= limit);
            }else {
                workbook=cardrePersonService.findListOrderByForQueryAnalyse(map,cp,tempA0184s);
            }

            String fileName="";
            // File name by row count: 0, which also covers every tempId export because count stays
            // 0, gives 信息列表.xls; 1 gives <name>信息列表.xls; more gives the unit's full resource name
            // before 信息列表.xls when unitId resolves.
            if(count==0){
                fileName="信息列表.xls";
            }else if(count ==1){
                fileName=personName+"信息列表.xls";
            }else if(count > 1){
                SysDataResource sysDataResource = b01Service.getSysDataResourceById(unitId);
                if(sysDataResource != null){
                    fileName=sysDataResource.getResourceFullName()+"信息列表.xls";
                }
            }
            RequestDto requestDto = FileUtil.getRequestDto(request);
            String downFileUrl = fileDealService.getDownFileUrl(workbook, fileName, "gbs", "temp", requestDto);
            long end = System.currentTimeMillis();
            System.out.println("times==========================结束时间>"+end+"ms");
            System.out.println("times==========================用时>"+(end-start)+"ms");
            AuthUtil.setLogDesc("【导出excel】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName);
            return  restResponse.success(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }



    /**
     * excel导出2
     *
     * @param unitId
     * @param tempId
     * @param statusSelect
     * @param request
     * @param response
     * @param session
     */
    @RequestMapping("carReportExcleTwo")
    public void carReportExcleTwo(String unitId, String tempId, String statusSelect, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Throwable {
        // Streams a roster workbook straight into the response instead of returning a URL. unitId
        // is an HTML-escaped JSON array of TempB01id; statusSelect and tempId go to
        // findListPersonReportTwo, and generateRoster turns the rows into a workbook named
        // 花名册<yyyy-MM-dd>.xls.
        unitId=StringEscapeUtils.unescapeHtml4(unitId);
        List<TempB01id> tempB01ids= JSONArray.parseArray(unitId,TempB01id.class);
        List<ReportExcelVoTwo> listPersonReportTwo=cardrePersonService.findListPersonReportTwo(tempB01ids,statusSelect,tempId);
//		直接生成名册
        String ExcelName = "花名册" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xls";
        HSSFWorkbook workBook = cardrePersonService.generateRoster(listPersonReportTwo);
        byte[] bytes;
        String userAgent = request.getHeader("User-Agent");
        // For user agents containing MSIE the name is encoded with the platform default charset,
        // otherwise UTF-8; the bytes are then reread as ISO-8859-1 so each byte passes into the
        // header unchanged.
        if (userAgent.contains("MSIE")) {
            bytes = ExcelName.getBytes();
        } else {
            bytes = ExcelName.getBytes("UTF-8");
        }
        String fileName = new String(bytes, "ISO-8859-1");
        response.reset();
        response.setHeader("Content-disposition", "attachment; filename=" + fileName);
        response.setCharacterEncoding("UTF-8");
        // setContentType is called twice; the later call replaces the earlier one, so the response
        // goes out as application/vnd.ms-excel.
        response.setContentType("text/html; charset=utf-8");
        response.setContentType("application/vnd.ms-excel");
        ServletOutputStream out = response.getOutputStream();
        // The workbook is written into the servlet stream, after which both the stream and the
        // workbook are closed.
        workBook.write(out);
        out.close();
        workBook.close();
    }

    @RequestMapping("matchingOffice")
    @ResponseBody
    public Map<String,Object> matchingOffice(String a0184Str,String leftId){
        // Checks whether any listed person holds an A02 post whose a0201b equals leftId, counting
        // every match across all of their posts. No match answers status 0 with a message; any
        // match answers status 1 and an empty msg. The result is a plain map rather than a
        // RestResponse.
        Map<String, Object> result = new HashMap<String, Object>();
        String[] a0184s = a0184Str.split(",");
        int count = 0;
        for (String a0184 : a0184s) {
            A02 a02 = new A02();
            a02.setA0184(a0184);
            List<A02> list = a02Service.findList(a02);
            for(A02 a:list){
                if(leftId.equals(a.getA0201b())){
                    count++;
                }
            }
        }
        if(count==0){
            result.put("msg", "没有人员与该转出单位匹配!");
            result.put("status", 0);
            return result;
        }
        result.put("msg", "");
        result.put("status", 1);
        return result;
    }

    @RequestMapping("modifyOffice")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    public RestResponse modifyOffice(String a0184Str,String leftId,String rightId,String rightName){

        // Moves the listed people from unit leftId to rightId through the service, then hands
        // A01ORDERBY, APPOINTPOST and COUNTORDER to AsynchronousTaskUtils. Exceptions are printed
        // and answered with failure(); nothing is logged.
        RestResponse restResponse=new RestResponse();
        try {
            String[] a0184s=a0184Str.split(",");
            cardrePersonService.modifyOffice(leftId,rightId,a0184s,rightName);
            String[] strings={"A01ORDERBY","APPOINTPOST","COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer,"modifyOffice", MSG_TYPE.HANDLE1.code,strings);

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return restResponse.failure();
    }



    @RequestMapping("newModifyOffice")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "批量操作")
    public RestResponse newModifyOffice(String a0101Str,String a0184Str, String leftId,
                                        String rightId, String leftName, String rightName) {

        // Variant of modifyOffice with a log line: the ids go to newModifyOffice and then to
        // AsyncTaskByOne with code HANDLE3 and no method list. There is no try block, so a service
        // exception reaches Spring's error handling rather than becoming failure().
        RestResponse restResponse = new RestResponse();
        String[] a0184s = a0184Str.split(",");
        cardrePersonService.newModifyOffice(leftId, rightId, a0184s, rightName);
        AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184s, MSG_TYPE.HANDLE3.code, null);
        AuthUtil.setLogDesc("【批量操作】对 " + a0101Str + " 进行人员迁移，由 " + leftName + " 迁移至 " + rightName);
        return restResponse.success();
    }

    @RequestMapping("showRelationPage")
    @SupportApi
    public RestResponse showRelationPage(HttpServletRequest request, Model model){
        // Echoes the a0184Str and zTreeId request parameters back in a map.
        RestResponse restResponse = new RestResponse();
        Map result = new HashMap<>();
        String a0184Str = request.getParameter("a0184Str");
        String zTreeId = request.getParameter("zTreeId");
        result.put("a0184Str",a0184Str);
        result.put("zTreeId",zTreeId);
        return restResponse.success(result);
    }

    @RequestMapping("saveYearTest")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "批量操作")
    public RestResponse saveYearTest(String a0101Str,String a0184Str, String date,String testResult,String joinPersonNum, String syncApprovalForm){
        // Records an annual assessment for the listed people: the year, a ZB18 result code, the
        // number of participants and a sync flag, where "1" is logged as 是 and anything else as 否.
        // No follow-up tasks are handed on.
        RestResponse restResponse = new RestResponse();
        try{
            cardrePersonService.saveYearTest(a0184Str,date,testResult,joinPersonNum, syncApprovalForm);

            AuthUtil.setLogDesc("【批量操作】对 "+a0101Str+" 进行人员维护（年度考核），考核年度："+date+"；考核结果："+ DictUtils.getDictChname(testResult, "ZB18", "")+"；参加人数："+joinPersonNum+"；更新综述："+ (Objects.equals( "1", syncApprovalForm)?"是":"否"));

            return restResponse.success();
        }catch (Exception e){
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    @RequestMapping("findZB18")
    @ResponseBody
    public List<Map<String, String>> findZB18(Model model) {
        // Turns every ZB18 dictionary entry into a map of id (enname) and name (chname); an empty
        // dictionary returns an empty list.
        List<Map<String, String>> list = new ArrayList<>();

        Dict dict = new Dict();
        dict.setTypeEnname("ZB18");
        List<Dict> dictList = dictService.findList(dict);
        for (Dict d: dictList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", d.getEnname());
            map.put("name", d.getChname());
            list.add(map);
        }

        if (list.size() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            map.put("", "暂未添加分类信息");
            return list;
        }
        return list;
    }

    @SupportApi
    @RequestMapping("modifyState")
    @ResponseBody
    @SyncPostDate
    @SyncOrder
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "批量操作")
    public RestResponse modifyState(String a0101Str,String a0184Str, String state, String date,String officeName, String personState) {
        // Changes the listed people to state, with date and office name, through the service, then
        // hands four tasks to AsynchronousTaskUtils under modifyStateList. personState is the
        // previous state and appears only in the log, where both codes are shown as ZB126 labels.
        RestResponse response = new RestResponse();
        try {
            cardrePersonService.modifyState(a0184Str, state, date,officeName, personState);
            /**
             * 加入异步操作
             */
            String[] strings = new String[]{
                    "A01ORDERBY",
                    "QUERYCOUNT",
                    "APPOINTPOST",
                    "COUNTORDER"
            };
            AsynchronousTaskUtils.AsyncTask(commitContainer, "modifyStateList", MSG_TYPE.HANDLE1.code, strings);

            AuthUtil.setLogDesc("【批量操作】对 "+a0101Str+" 进行状态变更，人员状态由 "+ DictUtils.getDictChname(personState, "ZB126", "")+" 变为 "+DictUtils.getDictChname(state, "ZB126", "")+"；状态变更时间："+date+"；管理单位名称："+officeName);
            return response.success("修改人员状态成功");
        } catch (Exception e) {
            e.printStackTrace();
            return response.failure("修改人员状态失败");
        }
    }

    @RequestMapping("findZB126")
    @ResponseBody
    public List<Map<String, String>> findZB126(Model model) {
        // Same mapping as findZB18, applied to the ZB126 dictionary.
        List<Map<String, String>> list = new ArrayList<>();

        Dict dict = new Dict();
        dict.setTypeEnname("ZB126");
        List<Dict> dictList = dictService.findList(dict);
        for (Dict d: dictList) {
            Map<String, String> map = new HashMap<>();
            map.put("id", d.getEnname());
            map.put("name", d.getChname());
            list.add(map);
        }

        if (list.size() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("", "0");
            map.put("", "暂未添加分类信息");
            return list;
        }
        return list;
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("oldList")
    public String oldList(Model model) {
        // Each list mapping below only sets personState for its view: "2" here, "1" for
        // reserveList and toList, which share one view, "23" for dieList and "21" for retreatList.
        model.addAttribute("personState", "2");
        return "business/cardrePerson/cardreOldList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("reserveList")
    public String reserveList(Model model) {
        model.addAttribute("personState", "1");
        return "business/cardrePerson/cardrePersonList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("dieList")
    public String dieList(Model model) {
        model.addAttribute("personState", "23");
        return "business/cardrePerson/cardreDieList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("retreatList")
    public String retreatList(Model model) {
        model.addAttribute("personState", "21");
        return "business/cardrePerson/cardreRetreatList";
    }

    /**
     * 跳转干部人员信息列表
     *
     * @return
     */
    @RequestMapping("toList")
    public String toList(Model model) {
        model.addAttribute("personState", "1");
        return "business/cardrePerson/cardrePersonList";
    }


    /**
     * 跳转报表
     *
     * @return
     */
    @RequestMapping("toReport")
    public String toReport(Model model) {
        // This and the three mappings after it return their view names without any model data.
        return "business/cardrePerson/cardrePersonReport";
    }

    /**
     * 跳转报表（jw）
     *
     * @return
     */
    @RequestMapping("toReport_jw")
    public String toReport_jw(Model model) {
        return "business/cardrePerson/cardrePersonReport_jw";
    }

    /**
     * 跳转一审表
     *
     * @return
     */
    @RequestMapping("toApprovalForm1")
    public String toApprovalForm1(Model model) {
        return "business/cardrePerson/include/approvalForm1";
    }

    /**
     * 跳转二审表
     *
     * @return
     */
    @RequestMapping("toApprovalForm2")
    public String toApprovalForm2(Model model) {
        return "business/cardrePerson/include/approvalForm2";
    }

    /**
     * 保存基础信息- 状态
     *
     * @param param
     * @return
     */
    @RequestMapping(value = "a01SaveA15")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "基础信息", flag = "A01_property_update")
    public RestResponse a01SaveA15(A01 param, String a0184){
        // Updates only A15z101: the full A01 is loaded by a0184 and just that field is copied from
        // the bound param before saving, so the other request fields are ignored. An unknown a0184
        // leaves a01temp null, and the resulting exception is answered with failure().
        RestResponse restResponse = new RestResponse();
        try{
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01temp = a01Service.get(a01);

            //保存基础信息状态
            a01temp.setA15z101(param.getA15z101());

            a01Service.save(a01temp);
            return restResponse.success();
        }catch (Exception e){
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-获取任免审批表
     *
     * @param
     * @return
     */
    @RequestMapping("a01Table")
    @ResponseBody
    @SupportApi
    public RestResponse a01Table(A01 a01,String a0184,String stateFlag,String unitId,Model model) {
        // Loads the A01 and A01e records for a0184 into one A01. When no A01 exists it returns a
        // new one preset with stateFlag as a0163 and unitId as a0195 whenever those are not blank.
        RestResponse restResponse = new RestResponse();
        A01e a01e = new A01e();
        a01e.setA0184(a0184);
        A01e a01e2 = a01eService.get(a01e);
        a01.setA0184(a0184);
        a01 = a01Service.get(a01);
        //机构类别：单位情况的机构类别，不是干部信息人员详情的机构类别
        if(a01e2 != null && a01 != null) {
            a01.setOrganizationtype(a01e2.getOrganizationtype());
        }
        if (a01 == null) {
            a01 = new A01();
            //设置干部状态默认值
            if(StringUtils.isNotBlank(stateFlag)) {
                a01.setA0163(stateFlag);
            }
            //设置单位默认值
            if(StringUtils.isNotBlank(unitId)) {
                a01.setA0195(unitId);
            }
            return restResponse.success(a01);
        }
        return restResponse.success(a01);
    }

    /**
     * 干部补录初始化
     *
     * @param a0184
     * @return
     */
    @RequestMapping(value = "getAupplement")
    @ResponseBody
    @SupportApi
    public RestResponse getAupplement(String a0184) {
        // Loads the four supplementary records for a0184 (A01, A01Reward, A01e and A99), each
        // limited to delFlag "0", into one map; any record not found is returned as null under its
        // key.
        RestResponse restResponse = new RestResponse();
        Map map = new HashMap<>();
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01.setDelFlag("0");
            a01 = a01Service.get(a01);

            A01Reward a01Reward = new A01Reward();
            a01Reward.setA0184(a0184);
            a01Reward.setDelFlag("0");
            a01Reward = a01RewardService.get(a01Reward);

            A01e a01e = new A01e();
            a01e.setA0184(a0184);
            a01e.setDelFlag("0");
            a01e = a01eService.get(a01e);

            A99 a99 = new A99();
            a99.setA0184(a0184);
            a99.setDelFlag("0");
            a99 = a99Service.get(a99);

            map.put("a01", a01);
            map.put("a01Reward", a01Reward);
            map.put("a01e", a01e);
            map.put("a99", a99);

            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-保存基本信息和简历
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a01/save")
    @ResponseBody
    @SupportApi
    public RestResponse saveA01(A01 a01,String a0184,Model model) {
        RestResponse restResponse = new RestResponse();
        A01 entity = null;
        try {
            // The whole save is delegated to saveAndUpdateA01; unlike the other save endpoints, no
            // follow-up task is handed on.
            a01Service.saveAndUpdateA01(a01);

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 干部补录-保存补录信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a01Reward/save")
    @ResponseBody
    @SupportApi
    public RestResponse saveA01Reward(A01 a01, String a0184, A01Reward a01Reward, A01e a01e, A99 a99) {
        RestResponse restResponse = new RestResponse();
        try {
            // Spring binds A01, A01Reward, A01e and A99 from the same request parameters, so a
            // field name shared by two types fills both. saveOrUpdate stores all four, then only
            // QUERYCOUNT is handed on through AsyncTaskByThreadOne.
            a01RewardService.saveOrUpdate(a01, a01Reward, a01e, a99);
            /**
             * 加入异步操作
             */
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer, "saveOrUpdate",
                    MSG_TYPE.HANDLE1.code, new String[]{
                            "QUERYCOUNT"
                    });
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-获取人员详细信息
     *
     * @param
     * @return
     */
    @RequestMapping("a01eTable")
    public String a01eTable(@ModelAttribute A01e a01e,String a0184,Model model) {
        // Returns the A01e form view. Without a0184 the bound object is shown as is; otherwise the
        // stored record is used, or the bound one if none exists, with raw "<br>" and escaped
        // "&lt;br&gt;" both removed from appointremovereason and a blank reason shown as "".
        if(StringUtils.isBlank(a0184)) {
            model.addAttribute("a01e", a01e);
        } else {
            a01e.setA0184(a0184);
            A01e entity = a01eService.get(a01e);
            if(entity == null) {
                entity = a01e;
            }
            entity.setAppointremovereason(StringUtils.isNotBlank(entity.getAppointremovereason()) ? entity.getAppointremovereason().replace("<br>", "").replace("&lt;br&gt;", "") : "");
            model.addAttribute("a01e", entity);
        }
        return "business/cardrePerson/include/person/a01eForm";
    }

    /**
     * 基础信息-保存人员详细信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a01e/save")
    public String saveA01e(A01e a01e,String a0184,Model model) {
        try {
            // Success and failure are both reported through the message model attribute on the
            // same view; a failure appends the message of the exception's cause.
            a01eService.saveAndsaveA99(a01e);

            model.addAttribute("message","保存成功");

        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("message","保存失败:"+e.getCause().getMessage());
        }
        return "business/cardrePerson/include/person/a01eForm";
    }

    /**
     * 基础信息-获取入党时间和转正时间
     *
     * @param
     * @return
     */
    @SupportApi
    @RequestMapping("a39Table")
    public RestResponse a39Table(A39 a39,String a0184,String approval,Model model) {
        // Returns the A39 party record for a0184, or the bound object when a0184 is blank or
        // nothing is stored; approval is echoed back when it is not empty.
        RestResponse restResponse = new RestResponse();
        Map map = new HashMap<>();
        try {
            if(StringUtils.isBlank(a0184)) {
                map.put("a39", a39);
            } else {
                a39.setA0184(a0184);
                A39 entity = a39Service.get(a39);
                if(entity == null) {
                    entity = a39;
                }
                map.put("a39",entity);
            }

            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }

            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-保存入党时间和转正时间
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a39/save")
    @ResponseBody
    @SupportApi
    @SyncQueryCount
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "党派信息", flag = "A39_insert_update")
    public RestResponse saveA39(A39 a39,String a0184,Model model) {
        RestResponse restResponse = new RestResponse();
        try {

            // saveAndA01 returns an a0140 value, which becomes the success payload; QUERYCOUNT is
            // then handed to AsyncTaskByOne for this person's a0184 only.
            String a0140 = a39Service.saveAndA01(a39);

            //查询记录数
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer,a39.getA0184(),MSG_TYPE.HANDLE1.code,new String[]{
                    "QUERYCOUNT"
            });

            return restResponse.success(a0140);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 基础信息-获取军官信息
     *
     * @param
     * @return
     */
    @RequestMapping("a57Table")
    public String a57Table(@ModelAttribute A57 a57,String a0184,Model model) {
        // Same lookup pattern as a01eTable for the A57 record, without any text clean-up.
        if(StringUtils.isBlank(a0184)) {
            model.addAttribute("a57", a57);
        } else {
            a57.setA0184(a0184);
            A57 entity = a57Service.get(a57);
            if(entity == null) {
                entity = a57;
            }
            model.addAttribute("a57",entity);
        }
        return "business/cardrePerson/include/person/a57Form";
    }

    /**
     * 基础信息-保存军官信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a57/save")
    public String saveA57(A57 a57,String a0184,Model model) {
        // Saves the bound A57 and re-renders its form with a success or failure message.
        try {
            a57Service.save(a57);
            model.addAttribute("message","保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("message","保存失败:"+e.getCause().getMessage());
        }
        return "business/cardrePerson/include/person/a57Form";
    }

    /**
     * 基础信息-获取专业技术职务信息
     *
     * @param
     * @return
     */
    @RequestMapping("a99Table")
    public String a99Table(@ModelAttribute A99 a99,String a0184,Model model) {
        // Same lookup pattern as a57Table, for the A99 record.
        if(StringUtils.isBlank(a0184)) {
            model.addAttribute("a99", a99);
        } else {
            a99.setA0184(a0184);
            A99 entity = a99Service.get(a99);
            if(entity == null) {
                entity = a99;
            }
            model.addAttribute("a99",entity);
        }
        return "business/cardrePerson/include/person/a99Form";
    }

    /**
     * 基础信息-保存专业技术职务信息
     *
     * @param
     * @return
     */
    @RequestMapping(value = "a99/save")
    public String saveA99(A99 a99,String a0184,Model model) {
        // Saves the bound A99 with the same message handling as saveA57.
        try {
            a99Service.save(a99);
            model.addAttribute("message","保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            model.addAttribute("message","保存失败:"+e.getCause().getMessage());
        }
        return "business/cardrePerson/include/person/a99Form";
    }

    /**
     * 干部查询分页列表
     *
     * @param entity
     * @return
     */
    @RequestMapping("list")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "select", content = "干部查询")
    public ReturnPageMsg list(PageData pageData, CardrePerson entity, String b0101Name, String a0195, String a0163, HttpServletRequest request) {
        // Paged person list for the grid. The unit and state filters are set on a new A01 and the
        // current role is added; hasChilds "true" selects the query that includes child units.
        // Each row then gets its punishment count, a photo URL and a real age, and the log text
        // names the unit, the ZB126 state and the validCode check.
        try {
            A01 a01 = new A01();
            a01.setA0195(a0195);
            a01.setA0163(a0163);
            entity.setA01(a01);

            String roleId = UserUtils.getCurrentUserRole();

            entity.setRoleId(roleId);

            // PageHelper paginates only the next query on this thread, so startPage must stay
            // directly before the findList call; the getPunishNum calls in the loop below are not
            // paged.
            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            List<CardrePerson> list = new ArrayList<>();
            // hasChilds comes from the bound CardrePerson; only the exact text "true" chooses
            // findListInclude.
            if ("true".equals(entity.getHasChilds())) {
                list = cardrePersonService.findListInclude(entity);
            } else {
                list = cardrePersonService.findListNoInclude(entity);
            }
            for (CardrePerson cardrePerson : list) {
                int punishNum = cardrePersonService.getPunishNum(cardrePerson.getA0184());
                cardrePerson.setIsPunish(punishNum);

                // The photo path is replaced on the row's own A01, and "" is kept when no image is
                // stored.
                A01 a01tmp = cardrePerson.getA01();
                String img = StringUtils.ifNull(a01tmp.getImg());
                if(StringUtils.isEmpty(img)){
                    a01tmp.setImg("");
                }else {
                    String downFileUrl = fileUtil.getDownFileUrl(request, img);
                    a01tmp.setImg(downFileUrl);
                }

                cardrePerson.setA01(a01tmp);

                //真实年龄
                String cal = Optional.ofNullable(cardrePerson.getA01e()).map(item -> item.getCalcagedate()).orElse("");

                int ageByBirth = 0;

                // A non-blank calcagedate from A01e is passed to getAgeByBirth together with the
                // birth value a0107; a missing A01e or a blank value uses the one-argument form.
                if (StringUtils.isNotBlank(cal)) {
                    // 取人员数据中重新计算的年龄
                    ageByBirth = DateFormateUtils.getAgeByBirth(cal, a01tmp.getA0107());
                } else {
                    ageByBirth = DateFormateUtils.getAgeByBirth(a01tmp.getA0107());
                }
                cardrePerson.setRealAge(ageByBirth);

            }

            StringBuilder sb = new StringBuilder("【干部查询】查询 " + b0101Name + " 单位下 " + DictUtils.getDictChname(a0163, "ZB126", ""));

            //按校验类型补充日志描述
            String validCode =  entity.getValidCode()==null?"":entity.getValidCode();

            // The switch only picks the log suffix: e.g. "phone" adds the phrase about empty
            // mobile numbers, and any unknown or empty code adds the generic " 的数据".
            switch (validCode) {
                case "idcard":
                    sb.append(" 身份证号为空的数据");
                    break;
                case "address":
                    sb.append(" 家庭地址为空的数据");
                    break;
                case "phone":
                    sb.append(" 手机号码为空的数据");
                    break;
                case "attment":
                    sb.append(" 电子材料为空的数据");
                    break;
                case "resume":
                    sb.append(" 简历不连续的数据");
                    break;
                case "picture":
                    sb.append(" 照片为空的数据");
                    break;
                default:
                    sb.append(" 的数据");
                    break;
            }


            AuthUtil.setLogDesc(sb.toString());

            // PageInfo reads the total from the paged list returned by the query, so the count
            // covers all matching rows, not just this page.
            PageInfo<CardrePerson> pageInfo = new PageInfo<>(list);
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
        }
        return ReturnPageMsg.consFail("查询失败，请重试");
    }

    @RequestMapping(value = "form")
    @SupportApi
    public RestResponse form(CardrePerson entity, String a0184, String stateFlag, String tab, String unitId, HttpServletRequest request) {
        // Returns the data for the person form. The literal a0184 "null" or an unknown a0184
        // yields a new Approve with a fresh a0184, title 新增人员, isAdd "true" and stateFlag and
        // unitId preset. A found person is regrouped by CardrePersonConstantsUtils, gets a photo
        // URL and is titled with the name.
        RestResponse restResponse = new RestResponse();
        Map result = new HashMap();
        Approve person = new Approve();
        try {
            if (!"null".equals(a0184)) {
                entity.setA0184(a0184);
                person = cardrePersonService.getApprove(entity);
                if (person != null) {
                    person = CardrePersonConstantsUtils.getCardrePersonGroupMsg(person);

                    if (StringUtils.isNotBlank(person.getImg())) {
                        String downFileUrl = fileUtil.getDownFileUrl(request, person.getImg());
                        person.setImg(downFileUrl);
                    }
                    result.put("title", StringUtils.ifNull(person.getA0101()));
                } else {
                    person = new Approve();
                    // A UUID without dashes: 36 characters minus 4 hyphens leaves 32 hex digits.
                    result.put("a0184", UUID.randomUUID().toString().replaceAll("-", ""));
                    result.put("title", "新增人员");
                    result.put("isAdd", "true");
                    person.setA0163(stateFlag);
                    person.setA0195(unitId);

                }

            } else {
                result.put("a0184", UUID.randomUUID().toString().replaceAll("-", ""));
                result.put("title", "新增人员");
                result.put("isAdd", "true");
                person.setA0163(stateFlag);
                person.setA0195(unitId);
            }
            result.put("entity", person);
            result.put("stateFlag", stateFlag);
            result.put("unitId", unitId);
            result.put("tab", tab);

            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * Saves a person from the approval form. The name's pinyin initials go to a0101en, a blank
     * a0128 becomes "", and the resume is unescaped and formatted; an optional duplicate check on
     * a0184n can stop the save. A missing state defaults to ZB1261, then QUERYCOUNT and
     * APPOINTPOST are handed on and a DEPT_A01 event is posted.
     */
    @RequestMapping(value = "save")
    @SupportApi
    @SyncOrder
    @SyncQueryCount
    @SyncCountOrder
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_insert_update")
    /**
     * 保存人员信息
     *
     * @param a01
     * @param a01e
     * @param model
     * @param redirectAttributes
     * @return
     */
    public RestResponse save(A01 a01, A01e a01e, Model model, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>任免表保存人员信息统计关系所在单位:"+a01.getA0195());
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson entity = new CardrePerson();
            String name = a01.getA0101();
            // A blank name is turned into "" before the initials are taken, so the initials call
            // never sees null.
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            a01.setA0101en(jianP);
            String a0128 = StringUtils.isNotBlank(a01.getA0128()) ? a01.getA0128() : "";
            a01.setA0128(a0128);
            entity.setA01(a01);
            entity.setA01e(a01e);
            entity.setA0184(a01.getA0184());
            String a1701 = entity.getA01().getA1701();
            if (!StringUtils.isEmpty(a1701)) {
                // Entities are unescaped first and then every hyphen is doubled before
                // formatResume runs, so "2001.09-2005.07" reaches it as "2001.09--2005.07". Any
                // "&#45;" in the input is also doubled once it is unescaped.
                a1701 = StringEscapeUtils.unescapeHtml4(a1701).replaceAll("-", "--");
                entity.getA01().setA1701(CardrePersonUtils.formatResume(a1701));
            }
            String isCheckRepeat = request.getParameter("isCheckRepeat");
            // The duplicate check runs only when the request carries isCheckRepeat=true and a0184n
            // is set; checkRepeat also gets a0184, and a non-empty result answers
            // failure("repeat", names joined by commas) without saving.
            if ("true".equals(isCheckRepeat) && !StringUtils.isEmpty(entity.getA01().getA0184n())) {
                List<A01> a01List = cardrePersonService.checkRepeat(entity.getA01().getA0184n(), entity.getA01().getA0184());
                if (a01List.size()>0) {
                    List<String> a0101s = new ArrayList<>();
                    a01List.stream().forEach(t -> a0101s.add(t.getA0101()));
                    return restResponse.failure("repeat", StringUtils.join(a0101s, ","));
                }
            }
            String a0163 = entity.getA01().getA0163();
            if (StringUtils.isEmpty(a0163)) {
                entity.getA01().setA0163(DictEnum.ZB126Enum.ZB1261.toString());
            }
            cardrePersonService.saveCardrePerson(entity, configValue.getBasedir());

            //保存后异步更新统计数与推荐岗位
            String[] strings={"QUERYCOUNT","APPOINTPOST"};
            AsynchronousTaskUtils.AsyncTaskByThreadOne(commitContainer,"a0184Save", MSG_TYPE.HANDLE1.code,strings);
            // The event wraps the saved entity with EventEnum.DEPT_A01 and is posted after the
            // tasks are handed on.
            evenBusService.post(new DeptEventMsg(entity, EventEnum.DEPT_A01));


            // The success payload is a new random id, not the saved person's a0184.
            return restResponse.success(UUID.randomUUID().toString().replaceAll("-", ""));
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            e.printStackTrace();
            return restResponse.failure();
        }
    }
    /**
     * Variant of save: a0128 is left as sent, the resume is unescaped twice instead of going
     * through formatResume, a missing state defaults to ZB1267, and no tasks, event or log text
     * follow the save.
     */
    @RequestMapping(value = "saveEx")
    @SupportApi
    @SyncOrder
    @SyncQueryCount
    @SyncCountOrder
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_insert_update")
    /**
     * 保存人员信息
     *
     * @param a01
     * @param a01e
     * @param model
     * @param redirectAttributes
     * @return
     */
    public RestResponse saveEx(A01 a01, A01e a01e, Model model, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson entity = new CardrePerson();
            String name = a01.getA0101();
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            a01.setA0101en(jianP);
            entity.setA01(a01);
            entity.setA01e(a01e);
            entity.setA0184(a01.getA0184());
            String a1701 = entity.getA01().getA1701();
            if (!StringUtils.isEmpty(a1701)) {
                a1701 = StringEscapeUtils.unescapeHtml4(a1701).replaceAll("-", "--");
                // Unlike save, the resume skips formatResume. The hyphen-doubled text is unescaped
                // a second time and stored, so "&amp;lt;" ends up as "<".
                entity.getA01().setA1701(StringEscapeUtils.unescapeHtml4(a1701));
            }
            String isCheckRepeat = request.getParameter("isCheckRepeat");
            if ("true".equals(isCheckRepeat) && !StringUtils.isEmpty(entity.getA01().getA0184n())) {
                List<A01> a01List = cardrePersonService.checkRepeat(entity.getA01().getA0184n(), entity.getA01().getA0184());
                if (a01List.size()>0) {
                    List<String> a0101s = new ArrayList<>();
                    a01List.stream().forEach(t -> a0101s.add(t.getA0101()));
                    return restResponse.failure("repeat", StringUtils.join(a0101s, ","));
                }
            }
            String a0163 = entity.getA01().getA0163();
            if (StringUtils.isEmpty(a0163)) {
                entity.getA01().setA0163(DictEnum.ZB126Enum.ZB1267.toString());
            }
            cardrePersonService.saveCardrePerson(entity, configValue.getBasedir());

            return restResponse.success(UUID.randomUUID().toString().replaceAll("-", ""));
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * Deletes every listed person with deleteAllByA0184s, hands A01ORDERBY, QUERYCOUNT and
     * APPOINTPOST on, and posts a DEPT_PERSON DELETE event carrying the trimmed id string. A blank
     * a0184Str does nothing and returns the RestResponse as constructed.
     */
    @RequestMapping(value = "delete")
    @SupportApi
    @SyncOrder
    @SyncQueryCount
    @SyncPostDate
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_delete")
    /**
     * 删除人员信息
     *
     * @param a0184Str
     * @return
     */
    public RestResponse delete(String a0184Str) {
        RestResponse restResponse = new RestResponse();
        try {
            if (StringUtils.isNotBlank(a0184Str)) {
                String trim = a0184Str.trim();
                // Only the ends of the whole string are trimmed, so spaces next to a comma stay
                // part of the ids, e.g. " a, b " gives "a" and " b".
                String[] a0184s = trim.split(",");
                a01Service.deleteAllByA0184s(a0184s);
                String[] strings={"A01ORDERBY","QUERYCOUNT","APPOINTPOST"};

                AsynchronousTaskUtils.AsyncTask(commitContainer,"deleteList", MSG_TYPE.HANDLE1.code,strings);
                evenBusService.post(new DeptEventMsg(trim, EventEnum.DEPT_PERSON, EventEnum.DELETE));
                restResponse.success();
            }
        } catch (Exception e) {
            restResponse.failure();
            e.printStackTrace();
        }
        return restResponse;
    }

    @RequestMapping(value = "/validate/a0184")
    @ResponseBody
    public String validateA0184(String a0184, RedirectAttributes redirectAttributes) {
        // Uniqueness check for a new a0184: "" means no person has it, "error" means one exists,
        // and any exception also answers "".
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01 = a01Service.get(a01);
            if (a01 == null) {
                return "";
            }
            return "error";
        } catch (Exception e) {
            return "";
        }
    }

    @RequestMapping(value = "/resumeShow", method = RequestMethod.POST)
    public String resumeShow(Model model, String approval, HttpServletRequest request) throws Exception {
        // Loads the A17 resume for the a0184 request parameter into the resume form. The <br/>
        // tags are stripped after addAttribute, but the model holds the same object, so the view
        // still sees the stripped text.
        String a0184 = request.getParameter("a0184");
        A17 a17 = new A17();
        a17.setA0184(a0184);
        a17 = a17Service.get(a17);
        model.addAttribute("a17", a17);
        model.addAttribute("a0184a", a0184);
        if (!StringUtils.isEmpty(approval)) {
            model.addAttribute("approval", approval);
        }
        if (a17 != null) {
            a17.setA1701(a17.getA1701().replaceAll("<br/>", ""));
        }
        return "business/cardrePerson/include/person/resumeForm";
    }

    @RequestMapping(value = "/saveResume")
    public String saveResume(Resume resume, Model model, RedirectAttributes redirectAttributes) {
        // Only redirects to resumeShow under the configured admin path.
        return "redirect:" + Global.getAdminPath() + "/cardre/person/resumeShow";
    }

    @RequestMapping(value = "a01/updateA")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表",flag = "A01_property_update")
    public RestResponse updateA(A01 a01, String a0184, Model model) {
        // Saves A01 as an update when a matching record exists: its id is copied onto the bound
        // object first so save targets that row; otherwise the object is saved as new.
        RestResponse restResponse = new RestResponse();
        try {
            A01 a011 = a01Service.get(a01);
            if (a011 != null) {
                a01.setId(a011.getId());
                a01Service.save(a01);
            } else {
                a01Service.save(a01);
            }

            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }
    /**
     * 打开预览表单
     *
     * @param entity
     * @param a0184   唯一用户标识
     * @return
     */
    @SupportApi
    @RequestMapping(value = "prevViewForm")
    @ResponseBody
    public RestResponse prevViewForm(@ModelAttribute CardrePerson entity, String a0184, String stateFlag, String unitId, HttpServletRequest request) throws UnsupportedEncodingException {
        // Builds the read-only preview: the person from the service reformatted by changeLine, or
        // the bound entity when none exists. It then adjusts the A01 degree-school fields and the
        // family list, and adds a photo URL from A57's a5714 and a fresh uuid.
        RestResponse response = new RestResponse();
        JSONObject jsonObject = new JSONObject();
        CardrePerson person = null;
        entity.setA0184(a0184);
        person = cardrePersonService.get(entity);

        if (person != null) {
            person = CardrePersonConstantsUtils.changeLine(person);
            jsonObject.put("title", StringUtils.ifNull(person.getA01().getA0101()));
        }

        if (person == null) {
            person = entity;

        }

        A01 a01 = person.getA01();

     // A degree-school value equal to its education-school value is cleared, e.g. qxl and qxw both
     // "X" leave qxw null; ifNull makes null and "" compare equal.
     if (StringUtils.isNotBlank(a01.getA0814qxl()) && ifNull(a01.getA0814qxl()).equals(ifNull(a01.getA0814qxw()))) {
           a01.setA0814qxw(null);
        }
        if (StringUtils.isNotBlank(a01.getA0814xl()) && ifNull(a01.getA0814xl()).equals(ifNull(a01.getA0814xw()))) {
            a01.setA0814xw(null);
        }
        entity.setA01(a01);

        String a3641 = null;
        String a3611 = null;
        String a3627tEXT = null;

        List<A36> a36List = a36Service.findA36ByA0184(a0184);
        // The family list used is the one from CardrePersonConstantsUtils.getA36List, built with
        // the A01e calcagedate, or "" when that is blank.
        a36List = CardrePersonConstantsUtils.getA36List(a0184, StringUtils.isNotBlank(person.getA01e().getCalcagedate())?person.getA01e().getCalcagedate():"");
        if (a36List != null && a36List.size() > 0) {
            for (A36 a36 : a36List) {
                a3641 = a36.getA3641();
                a3611 = a36.getA3611();
                a3627tEXT = a36.getA3627Text();
                // A four-character political-status text is split after two characters with <br>,
                // e.g. ABCD becomes AB<br>CD; other lengths are kept as they are.
                if(StringUtils.isNotBlank(a3627tEXT) && a3627tEXT.length() == 4){
                    a36.setA3627(a3627tEXT.substring(0,2)+"<br>"+a3627tEXT.substring(2));
                }else{
                    a36.setA3627(a3627tEXT);
                }
                //任免类别为试用时，年龄置为空
                if (DictEnum.ZB56Enum.ZB568.toString().equals(a3641) || DictEnum.ZB56Enum.ZB569.toString().equals(a3641)) {
                    // ZB568 and ZB569 are the same two codes that getDocMap marks with （已去世）.
                    a36.setAge(null);
                }
            }
            person.setA36List(a36List);
        }
        jsonObject.put("entity", person);
        jsonObject.put("stateFlag", stateFlag);
        jsonObject.put("unitId", unitId);
        jsonObject.put("uuid", UUID.randomUUID().toString().replaceAll("-", ""));
        String src = null;
        if (person.getA57() != null && !StringUtils.isEmpty(person.getA57().getA5714())) {
            // a5714 is URL-decoded as UTF-8 before the download URL is built from it.
            src = URLDecoder.decode(person.getA57().getA5714(), "UTF-8");
            String downFileUrl = fileUtil.getDownFileUrl(request, src);
            jsonObject.put("img", downFileUrl);
        }
        return response.success(jsonObject);
    }

    private String ifNull(String str) {
        // Maps null and "" to "" and returns every other string unchanged; the degree-school
        // comparisons above rely on it.
        if (str != null && str.length() != 0) {
            return str;
        } else {
            return "";
        }
    }

    /**
     * 下载打印任免审批表
     * @param a0184
     * @param request
     * @param response
     */

    @SupportApi
    @RequestMapping(value = "/print")
    public void dlWord(String a0184, HttpServletRequest request, HttpServletResponse response) {
        // Writes one approval form with appvoreTable.ftl to basedir/<millis>.doc, copies it into
        // the webapp's static/dlword folder, deletes the original and prints a JSON success with
        // the file name to the response. When no row is found nothing is written at all.
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            CardrePerson cp=new CardrePerson();
            // A one-element id list limits the query to this person; only the first row is used.
            List<String> asList = Arrays.asList(new String[]{a0184});
            cp.setA0184s(asList);
            List<Map<String, Object>> list = cardrePersonService.findAppvores(cp,request);
            if (list != null && list.size() > 0) {

                Map<String, Object> map = list.get(0);
                String fileName = System.currentTimeMillis() + ".doc";
                String filePath = configValue.getBasedir() + "/" + fileName;
                File file = FreeMarkers.create(map, filePath, "appvoreTable.ftl", configuration, "UTF-8");
                FileUtils.copyFile(filePath, request.getSession().getServletContext().getRealPath("/") + "static/dlword/" + fileName);
                file.delete();
                RestResponse re = new RestResponse();
                // The JSON is printed to the writer directly because the method returns void.
                response.getWriter().print(JSONObject.toJSONString(re.success(fileName)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据模板和数据生成word文档
     *
     * @param template 模板文件路径
     * @param mapEx    文档内容键值对Map集合
     * @return 生成的word文档
     * @throws Exception
     */
    private Document getDocumentBuilder(String template, Map<String, Object> mapEx) throws Exception {
        // Fills an Aspose.Words template from mapEx: for each entry it moves to the merge field of
        // the same name, skips keys without one, and writes the value by a per-key rule with sizes
        // from the format helpers. Entry order matters: the approval-opinion height comes from
        // a36List and the resume height from post, so if those keys come later the defaults 100
        // and 0 apply.
        Document d_temp = new Document(template);
        DocumentBuilder builder = new DocumentBuilder(d_temp);
        Set<Entry<String, Object>> entries = mapEx.entrySet();
        // 存放公用方法的返回结果,便于访问
        Map<String, Object> map = null;
        // 审批意见高度,可以根据家庭成员进行修改
        int approveSuggestionHeight = 100;
        // 第一级标题的高度差,用于简历单元格的高度计算
        double difHeight_first = 0;
        for (Entry entry : entries) {
            String e_name = (String) entry.getKey();
            // moveToMergeField returns false when the template has no field of that name, so such
            // keys are skipped; the switch below compares keys case-sensitively.
            if (!builder.moveToMergeField(e_name)) {
                continue;
            }
            switch (e_name) {
                case "a36List":
                    List list = (List) entry.getValue();
                    // The family writer deletes unused table rows and returns the height that the
                    // approveSuggestion case applies to its row.
                    approveSuggestionHeight = writeJiaTingChengYuan(builder, list, entries);
                    break;
                case "a17List":
                    //设置简历高度
                    builder.getRowFormat().setHeight(361 - difHeight_first);
                    Map jianliMap = (Map) entry.getValue();
                    if (jianliMap != null) {
                        int a1701Size = (int) jianliMap.get("A1701Size");
                        List<String> dataList = (List<String>) jianliMap.get("data");
                        if (dataList != null) {
                            map = formatjianli(a1701Size);
                            for (String jianli : dataList) {
                                writeTextln(builder, jianli, (double) map.get("fontSize"), (double) map.get("lineSpace"), (int) map.get("align"));
                            }
                        }
                    } else {
                        builder.write("");
                    }
                    break;
                case "img":
                    String img = entry.getValue() == null ? "" : (String) entry.getValue();
                    // The img value must be Base64 text; the MIME decoder tolerates line breaks in
                    // it. The picture is inserted at offset 0 with width 102 and height 138
                    // points.
                    byte[] byte_img = Base64.getMimeDecoder().decode(img);
                    builder.insertImage(byte_img, 0, 0, 0, 0.0, 102.0, 138.0, 2);
                    break;
                case "a":
                    // Age is written in brackets, e.g. 45 becomes (45岁); null gives nothing.
                    String age = entry.getValue() == null || entry.getValue() == "" ? "" : "(" + entry.getValue() + "岁)";
                    builder.write(age);
                    break;
                case "reportunitText":
                    String reportunitText = (String) entry.getValue();
                    if (reportunitText == null) {
                        builder.write("");
                        break;
                    }
                    // formatChengBaoDanWei returns a font size by length and the text with six
                    // trailing spaces.
                    map = formatChengBaoDanWei(reportunitText);
                    builder.getFont().setSize((double) map.get("fontSize"));
                    builder.write(map.get("text").toString());
                    break;
                case "fillreportdate": //自动获取填报时间，如果没有手动设置的话
                    //设置填报日期
                    if (entry.getValue() == null || entry.getValue() == "") {
                        String tianBiaoShiJian = sdfTiaoBiao.format(Calendar.getInstance().getTime());
                        builder.write(tianBiaoShiJian);
                    } else {
                        builder.write(entry.getValue().toString());
                    }
                    break;
                case "approveSuggestion":
                    String approveSuggestion = (String) entry.getValue();
                    if (approveSuggestion == null) {
                        builder.write("");
                        break;
                    }
                    builder.write(approveSuggestion);
                    //设置审批意见高度,需要根据家庭成员的合并结果进行处理
                    builder.getRowFormat().setHeight(approveSuggestionHeight);
                    break;
                case "appointRemoveReason":
                    String appointRemoveReason = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (appointRemoveReason == null) {
                        builder.write("");
                        break;
                    }
                    // appointRemoveReason, A15Z101 and A14Z101 share formatJiangCheng, e.g. a
                    // 300-character text gets 8pt on 9pt spacing.
                    map = formatJiangCheng(appointRemoveReason);
                    writeText(builder, appointRemoveReason, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A15Z101":
                    String A15Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A15Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangCheng(A15Z101);
                    writeText(builder, A15Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A14Z101":
                    String A14Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A14Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangCheng(A14Z101);
                    writeText(builder, A14Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "post":
                    String post = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (post == null) {
                        builder.write("");
                        break;
                    }
                    //格式化职务,最终得到行高,字体大小,行间距,对齐方式等参数
                    map = formatZhiWu(post);
                    //设置行高
                    builder.getRowFormat().setHeight((double) map.get("height"));
                    //设置第一级标题的高度
                    difHeight_first = (double) map.get("difHeight");
                    writeText(builder, post, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "eduqrz":
                // Education and degree pair up by key: eduqrz with degqrz and eduzz with degzz.
                // Both empty writes nothing; two different texts go on two lines with the degree
                // centered; otherwise the non-empty one, or the shared text, is written centered.
                case "eduzz":
                    //拼接字段名
                    String dsgName = e_name.equals("eduqrz") ? "degqrz" : "degzz";
                    //获取对应字段值
                    Object xueWei = mapEx.get(dsgName);
                    String xueWeiStr = xueWei == null ? "" : xueWei.toString();
                    String edu_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    if (StringUtils.isEmpty(edu_text.trim()) && StringUtils.isEmpty(xueWeiStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(edu_text.trim()) && !StringUtils.isEmpty(xueWeiStr.trim()) &&
                            !edu_text.equals(xueWeiStr)) {
                        // 自动换行的地方
                        map = formatXueLi(edu_text.trim());
                        writelnText(builder, edu_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatXueLi(xueWeiStr);
                        writeText(builder, xueWeiStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    } else {
                        // 如果学历为空,则直接取学位即可
                        String text = StringUtils.isEmpty(edu_text.trim()) ? xueWeiStr.trim() : edu_text.trim();
                        map = formatXueLiXueWei(text);
                        writeText(builder, text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    }
                    break;
                case "eduqrzSc":
                // School fields pair the same way, eduqrzSc with degqrzSc and eduzzSc with
                // degzzSc, but are written left-aligned.
                case "eduzzSc":
                    dsgName = e_name.equals("eduqrzSc") ? "degqrzSc" : "degzzSc";
                    Object degSc = mapEx.get(dsgName);
                    String degScStr = degSc == null ? "" : degSc.toString();
                    String eduSc_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    //去除连续拼接而成的空白行
                    degScStr = StringUtils.isEmpty(degScStr) ? "" : degScStr.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "");
                    if (StringUtils.isEmpty(eduSc_text.trim()) && StringUtils.isEmpty(degScStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(eduSc_text.trim()) && !StringUtils.isEmpty(degScStr.trim()) &&
                            !eduSc_text.equals(degScStr)) {
                        // 自动换行的地方
                        map = formatYuanXiao(eduSc_text);
                        writelnText(builder, eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatYuanXiao(degScStr);
                        writeText(builder, degScStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    } else {
                        String single_eduSc_text = StringUtils.isEmpty(eduSc_text.trim()) ? degScStr.trim() : eduSc_text.trim();
                        map = formatYuanXiaoZhuanYe(single_eduSc_text);
                        writeText(builder, single_eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    }
                    break;
                case "A0196":
                    String A0196 = (String) entry.getValue();
                    // 专业技术职务
                    if (A0196 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatZhuanYeJiShuZhiWu(A0196);
                    writeText(builder, A0196, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0187A":
                    String A0187A = (String) entry.getValue();
                    // 熟悉何专业何专长
                    if (A0187A == null) {
                        builder.write("");
                        break;
                    }
                    // 熟悉何专业何专长
                    map = formatShuXiZhuanYeYouHeZhuanChang(A0187A);
                    writeText(builder, A0187A, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0128":
                    String A0128 = (String) entry.getValue();
                    if (A0128 == null) {
                        builder.write("");
                        break;
                    }
                    // A0128, A0117, A0111A and A0114A share formatBasicInfo: up to 4 characters
                    // are centered at 14pt, while e.g. 12 characters drop to 10.5pt.
                    map = formatBasicInfo(A0128, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0101":
                    String A0101 = (String) entry.getValue();
                    if (A0101 == null) {
                        builder.write("");
                        break;
                    }
                    //姓名
                    map = formatXingMing(A0101, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0117":
                    String A0117 = (String) entry.getValue();
                    if (A0117 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0117, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0111A":
                    String A0111A = (String) entry.getValue();
                    if (A0111A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0111A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0114A":
                    String A0114A = (String) entry.getValue();
                    if (A0114A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0114A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0140a":
                    String a0140a = (String) entry.getValue();
                    if (a0140a == null) {
                        builder.write("");
                        break;
                    }
                    // The A0140a text is always centered; 2 to 6 characters get 11pt and any other
                    // length 9pt.
                    map = formatA0140aInfo(a0140a, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                default:
                    // Every other key is written with all whitespace removed, e.g. "A B\nC"
                    // becomes "ABC"; the value must be a String for the cast to succeed.
                    String e_text = entry.getValue() == null ? "" :
                            org.apache.commons.lang3.StringUtils.deleteWhitespace((String) entry.getValue());
                    builder.write(e_text);
                    break;
            }
        }
        return d_temp;
    }

    /**
     * 根据模板和数据生成word文档
     *
     * @param template 模板文件路径
     * @param mapEx    文档内容键值对Map集合
     * @return 生成的word文档
     * @throws Exception
     */
    private Document getDocumentBuilderEx(String template, Map<String, Object> mapEx) throws Exception {
        // Second layout of the same form, used for exportdocType 2. It follows getDocumentBuilder
        // key by key but with the Ex helpers, which start at 12pt instead of 14pt. Three cases
        // differ: the photo is 82×108 at offset 10, the age must be an Integer, and the fill date
        // is always today.
        Document d_temp = new Document(template);
        DocumentBuilder builder = new DocumentBuilder(d_temp);
        Set<Entry<String, Object>> entries = mapEx.entrySet();
        // 存放公用方法的返回结果,便于访问
        Map<String, Object> map = null;
        // 审批意见高度,可以根据家庭成员进行修改
        int approveSuggestionHeight = 100;
        // 第一级标题的高度差,用于简历单元格的高度计算
        double difHeight_first = 0;
        for (Entry entry : entries) {
            String e_name = (String) entry.getKey();
            if (!builder.moveToMergeField(e_name)) {
                continue;
            }
            switch (e_name) {
                case "a36List":
                    List list = (List) entry.getValue();
                    // Same row-deletion rules as writeJiaTingChengYuan, with the Ex sizes for the
                    // work-unit column.
                    approveSuggestionHeight = writeJiaTingChengYuanEx(builder, list, entries);
                    break;
                case "a17List":
                    //设置简历高度
                    builder.getRowFormat().setHeight(361 - difHeight_first);
                    Map jianliMap = (Map) entry.getValue();
                    if (jianliMap != null) {
                        int a1701Size = (int) jianliMap.get("A1701Size");
                        List<String> dataList = (List<String>) jianliMap.get("data");
                        if (dataList != null) {
                            map = formatjianliEx(a1701Size);
                            for (String jianli : dataList) {
                                writeTextln(builder, jianli, (double) map.get("fontSize"), (double) map.get("lineSpace"), (int) map.get("align"));
                            }
                        }
                    } else {
                        builder.write("");
                    }
                    break;
                case "img":
                    String img = entry.getValue() == null ? "" : (String) entry.getValue();
                    byte[] byte_img = Base64.getMimeDecoder().decode(img);
                    // A smaller photo than the first builder: 82 by 108 points, 10 points from the
                    // top.
                    builder.insertImage(byte_img, 0, 0, 0, 10.0, 82.0, 108.0, 2);
                    break;
                case "a":
                    // The age value is cast to Integer here, unlike the first builder, which
                    // writes whatever value it gets.
                    Integer a = (Integer) entry.getValue();
                    if (a == null) {
                        builder.write("");
                        break;
                    }
                    String age = "(" + String.valueOf(a) + "岁)";
                    builder.write(age);
                    break;
                case "reportunitText":
                    // 如果信息不为空,则做格式相关的换行处理
                    String reportunitText = (String) entry.getValue();
                    if (reportunitText == null) {
                        builder.write("");
                        break;
                    }
                    // formatChengBaoDanWeiEx starts at 12pt where the first builder's helper
                    // starts at 14pt.
                    map = formatChengBaoDanWeiEx(reportunitText);
                    builder.getFont().setSize((double) map.get("fontSize"));
                    builder.write(map.get("text").toString());
                    break;
                case "fillreportdate":
                    //设置填报日期
                    String tianBiaoShiJian = sdfTiaoBiao.format(Calendar.getInstance().getTime());
                    builder.write(tianBiaoShiJian);
                    break;
                case "approveSuggestion":
                    String approveSuggestion = (String) entry.getValue();
                    if (approveSuggestion == null) {
                        builder.write("");
                        break;
                    }
                    builder.write(approveSuggestion);
                    //设置审批意见高度,需要根据家庭成员的合并结果进行处理
                    builder.getRowFormat().setHeight(approveSuggestionHeight);
                    break;
                case "appointRemoveReason":
                    String appointRemoveReason = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (appointRemoveReason == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangChengEx(appointRemoveReason);
                    writeText(builder, appointRemoveReason, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A15Z101":
                    String A15Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A15Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangChengEx(A15Z101);
                    writeText(builder, A15Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A14Z101":
                    String A14Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A14Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangChengEx(A14Z101);
                    writeText(builder, A14Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "post":
                    String post = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (post == null) {
                        builder.write("");
                        break;
                    }
                    //格式化职务,最终得到行高,字体大小,行间距
                    map = formatZhiWuEx(post);
                    //设置行高
                    builder.getRowFormat().setHeight((double) map.get("height"));
                    //设置第一级标题的高度
                    difHeight_first = (double) map.get("difHeight");
                    writeText(builder, post, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "eduqrz":
                case "eduzz":
                    //拼接字段名
                    String dsgName = e_name.equals("eduqrz") ? "degqrz" : "degzz";
                    //获取对应字段值
                    Object xueWei = mapEx.get(dsgName);
                    String xueWeiStr = xueWei == null ? "" : xueWei.toString();
                    String edu_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    if (StringUtils.isEmpty(edu_text.trim()) && StringUtils.isEmpty(xueWeiStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(edu_text.trim()) && !StringUtils.isEmpty(xueWeiStr.trim()) &&
                            !edu_text.equals(xueWeiStr)) {
                        // 自动换行的地方
                        map = formatXueLiEx(edu_text.trim());
                        writelnText(builder, edu_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatXueLiEx(xueWeiStr);
                        writeText(builder, xueWeiStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    } else {
                        // 如果学历为空,则直接取学位即可
                        String text = StringUtils.isEmpty(edu_text.trim()) ? xueWeiStr.trim() : edu_text.trim();
                        map = formatXueLiXueWeiEx(text);
                        writeText(builder, text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    }
                    break;
                case "eduqrzSc":
                case "eduzzSc":
                    dsgName = e_name.equals("eduqrzSc") ? "degqrzSc" : "degzzSc";
                    Object degSc = mapEx.get(dsgName);
                    String degScStr = degSc == null ? "" : degSc.toString();
                    String eduSc_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    //去除连续拼接而成的空白行
                    degScStr = StringUtils.isEmpty(degScStr) ? "" : degScStr.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "");
                    if (StringUtils.isEmpty(eduSc_text.trim()) && StringUtils.isEmpty(degScStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(eduSc_text.trim()) && !StringUtils.isEmpty(degScStr.trim()) &&
                            !eduSc_text.equals(degScStr)) {
                        // 自动换行的地方
                        map = formatYuanXiaoEx(eduSc_text);
                        writelnText(builder, eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatYuanXiaoEx(degScStr);
                        writeText(builder, degScStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    } else {
                        String single_eduSc_text = StringUtils.isEmpty(eduSc_text.trim()) ? degScStr.trim() : eduSc_text.trim();
                        map = formatYuanXiaoZhuanYeEx(single_eduSc_text);
                        writeText(builder, single_eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    }
                    break;
                case "A0196":
                    String A0196 = (String) entry.getValue();
                    // 专业技术职务
                    if (A0196 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatZhuanYeJiShuZhiWuEx(A0196);
                    writeText(builder, A0196, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0187A":
                    String A0187A = (String) entry.getValue();
                    // 熟悉何专业何专长
                    if (A0187A == null) {
                        builder.write("");
                        break;
                    }
                    // 熟悉何专业何专长
                    map = formatShuXiZhuanYeYouHeZhuanChangEx(A0187A);
                    writeText(builder, A0187A, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0128":
                    String A0128 = (String) entry.getValue();
                    if (A0128 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0128, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0101":
                    String A0101 = (String) entry.getValue();
                    if (A0101 == null) {
                        builder.write("");
                        break;
                    }
                    //姓名
                    map = formatXingMingEx(A0101, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0117":
                    String A0117 = (String) entry.getValue();
                    if (A0117 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0117, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0111A":
                    String A0111A = (String) entry.getValue();
                    if (A0111A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0111A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0114A":
                    String A0114A = (String) entry.getValue();
                    if (A0114A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0114A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0140a":
                    String a0140a = (String) entry.getValue();
                    if (a0140a == null) {
                        builder.write("");
                        break;
                    }
                    // A0140a uses the same formatA0140aInfo as the first builder; there is no Ex
                    // version of it.
                    map = formatA0140aInfo(a0140a, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                default:
                    String e_text = entry.getValue() == null ? "" :
                            org.apache.commons.lang3.StringUtils.deleteWhitespace((String) entry.getValue());
                    builder.write(e_text);
                    break;
            }
        }
        return d_temp;
    }

    /*
     *获得具体fill的document
     */
    private Document getDocumentBuilderHX(String template, Map<String, Object> mapEx) throws Exception {
        // A third filler with the Ex helpers and a six-row family table; writeJiaTingChengYuanHX
        // deletes no rows and its result is not kept. There are no approveSuggestion or
        // fillreportdate cases, so those keys fall to the default branch, and a null A14Z101 is
        // written as （无）. Each case ends with continue, which moves to the next entry just as
        // break would.
        Document d_temp = new Document(template);
        DocumentBuilder builder = new DocumentBuilder(d_temp);
        //最终映射的表Map与Set的转换
        Set<Map.Entry<String, Object>> entries = mapEx.entrySet();
        Map<String, Object> map = null;
        double difHeight_first = 0;
        for (Map.Entry e : entries) {
            String e_name = (String) e.getKey();
            if (!builder.moveToMergeField(e_name)) continue;
            switch (e_name) {
                case "a36List":
                    // The returned height is discarded; this layout never changes the
                    // approval-opinion row.
                    writeJiaTingChengYuanHX(builder, (List<A36>) e.getValue(), entries);
                    continue;
                case "a17List":
                    builder.getRowFormat().setHeight(361 - difHeight_first);
                    Map<String, Object> jianliMap = (Map<String, Object>) e.getValue();
                    if (jianliMap != null) {
                        int a1701Size = (Integer) jianliMap.get("A1701Size");
                        List<String> dataList = (List<String>) jianliMap.get("data");
                        if (dataList != null) {
                            map = formatjianliEx(a1701Size);
                            for (String jianli : dataList) {
                                writeTextln(builder, jianli, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                            }
                        }
                    } else {
                        builder.write("");
                    }
                    continue;
                case "img":
                    String img = e.getValue() == null ? "" : (String) e.getValue();
                    Base64.Decoder decoder = Base64.getMimeDecoder();
                    byte[] byte_img = decoder.decode(img);
                    builder.insertImage(byte_img, 0, 0, 0, 10, 82, 108, 2);
                    continue;
                case "a"://年龄
                    Integer a = (Integer) e.getValue();
                    if (a == null) {
                        builder.write("");
                    } else {
                        builder.write("(" + String.valueOf(a) + "岁)");
                    }
                    continue;
                case "reportunitText"://呈报单位
                    String reportunitText = (String) e.getValue();
                    if (reportunitText == null) {
                        builder.write("");
                    } else {
                        map = formatChengBaoDanWeiEx(reportunitText);
                        builder.getFont().setSize((Double) map.get("fontSize"));
                        builder.write(map.get("text").toString());
                    }
                    continue;
                case "appointRemoveReason":
                    String appointRemoveReason = (String) e.getValue();
                    if (appointRemoveReason == null) {
                        builder.write("");
                    } else {
                        map = formatJiangChengEx(appointRemoveReason);
                        writeText(builder, appointRemoveReason, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A15Z101":
                    String A15Z101 = (String) e.getValue();
                    if (A15Z101 == null) {
                        builder.write("");
                    } else {
                        map = formatJiangChengEx(A15Z101);
                        writeText(builder, A15Z101, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A14Z101":
                    String A14Z101 = (String) e.getValue();
                    if (A14Z101 == null) {
                        // Only this builder writes a placeholder for a missing A14Z101; the other
                        // two write an empty string.
                        builder.write("（无）");
                    } else {
                        map = formatJiangChengEx(A14Z101);
                        writeText(builder, A14Z101, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "post"://职务
                    String post = (String) e.getValue();
                    if (post == null) {
                        builder.write("");
                    } else {
                        map = formatZhiWuEx(post);
                        builder.getRowFormat().setHeight((Double) map.get("height"));
                        difHeight_first = (Double) map.get("difHeight");
                        writeText(builder, post, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "eduqrz"://全日制
                case "eduzz"://在职
                    Object xueWei = mapEx.get(e_name.equals("eduqrz") ? "degqrz" : "degzz");
                    String xueWeiStr = xueWei == null ? "" : xueWei.toString();
                    String edu_text = e.getValue() == null ? "" : e.getValue().toString();
                    if (StringUtils.isEmpty(edu_text.trim()) && StringUtils.isEmpty(xueWeiStr.trim())) {
                        builder.write("");
                    } else if (!StringUtils.isEmpty(edu_text.trim()) && !StringUtils.isEmpty(xueWeiStr.trim()) && !edu_text.equals(xueWeiStr)) {
                        map = formatXueLiEx(edu_text.trim());
                        writelnText(builder, edu_text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"));
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatXueLiEx(xueWeiStr);
                        writeText(builder, xueWeiStr, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 1);
                    } else {//学位，学历的添加
                        String text = StringUtils.isEmpty(edu_text.trim()) ? xueWeiStr.trim() : edu_text.trim();
                        map = formatXueLiXueWeiEx(text);
                        writeText(builder, text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 1);
                    }
                    continue;
                case "eduqrzSc"://全日制院校系专业
                case "eduzzSc"://在职院校系专业
                    Object degSc = mapEx.get(e_name.equals("eduqrzSc") ? "degqrzSc" : "degzzSc");
                    String degScStr = degSc == null ? "" : degSc.toString();
                    String eduSc_text = e.getValue() == null ? "" : e.getValue().toString();
                    degScStr = StringUtils.isEmpty(degScStr) ? "" : degScStr.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "");//去换行
                    if (StringUtils.isEmpty(eduSc_text.trim()) && StringUtils.isEmpty(degScStr.trim())) {
                        builder.write("");
                    } else if (!StringUtils.isEmpty(eduSc_text.trim()) && !StringUtils.isEmpty(degScStr.trim()) && !eduSc_text.equals(degScStr)) {
                        map = formatYuanXiaoEx(eduSc_text);
                        writelnText(builder, eduSc_text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"));
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatYuanXiaoEx(degScStr);
                        writeText(builder, degScStr, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 0);
                    } else {
                        String single_eduSc_text = StringUtils.isEmpty(eduSc_text.trim()) ? degScStr.trim() : eduSc_text.trim();
                        map = formatYuanXiaoZhuanYeEx(single_eduSc_text);
                        writeText(builder, single_eduSc_text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 0);
                    }
                    continue;
                case "A0196"://专业技术职务
                    String A0196 = (String) e.getValue();
                    if (A0196 == null) {
                        builder.write("");
                    } else {
                        map = formatZhuanYeJiShuZhiWuEx(A0196);
                        writeText(builder, A0196, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0187A"://所学专业及有何专长
                    String A0187A = (String) e.getValue();
                    if (A0187A == null) {
                        builder.write("");
                    } else {
                        map = formatShuXiZhuanYeYouHeZhuanChangEx(A0187A);
                        writeText(builder, A0187A, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0128"://A0128干部身体状况
                    String A0128 = (String) e.getValue();
                    if (A0128 == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0128, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0101"://A0101姓名
                    String A0101 = (String) e.getValue();
                    if (A0101 == null) {
                        builder.write("");
                    } else {
                        map = formatXingMingEx(A0101, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0117"://A0117民族
                    String A0117 = (String) e.getValue();
                    if (A0117 == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0117, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0111A"://A0111A籍贯
                    String A0111A = (String) e.getValue();
                    if (A0111A == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0111A, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0114A"://A0114A出生地
                    String A0114A = (String) e.getValue();
                    if (A0114A == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0114A, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0140a"://A0140a参加工作时间
                    String a0140a = (String) e.getValue();
                    if (a0140a == null) {
                        builder.write("");
                    } else {
                        map = formatA0140aInfo(a0140a, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                default:
                    String e_text = e.getValue() == null ? "" : org.apache.commons.lang3.StringUtils.deleteWhitespace((String) e.getValue());
                    builder.write(e_text);
            }
        }
        return d_temp;
    }

    //添加家庭成员，按人数删除多余行并调整行高，返回审批机关意见行高
    private int writeJiaTingChengYuan(DocumentBuilder builder, List<A36> list, Set<Map.Entry<String, Object>> entry) throws Exception {
        // Writes up to ten family members into the template table and trims the table to fit. The
        // relation, name, birth date, political status and work-unit fields are filled per slot,
        // and unused slots get empty text. Returns the height for the approval-opinion row.
        int size = list.size();
        int chengWeiHeight = 35;
        int ChengBaoDanWeiHeight = 67;
        int ShenPiJiGuanYiJianHeight = 100;
        // Heights by size: 10 gives 31/35/73; 9 deletes row 13 and gives 31/47/80; 8 also deletes
        // row 12 and gives 33/56/92; 7 or fewer also delete row 11 and keep 35/67/100. Sizes above
        // 10 delete nothing, keep the defaults and have only their first ten written.
        if (size == 10) {
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 35;
            ShenPiJiGuanYiJianHeight = 73;
        }
        if (size < 10) {
            // Rows of table 2 are deleted from the highest index down, so each deletion leaves the
            // lower indices used by the next one unchanged.
            builder.deleteRow(2, 13);
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 47;
            ShenPiJiGuanYiJianHeight = 80;
        }
        if (size < 9) {
            builder.deleteRow(2, 12);
            chengWeiHeight = 33;
            ChengBaoDanWeiHeight = 56;
            ShenPiJiGuanYiJianHeight = 92;
        }
        if (size < 8) {
            builder.deleteRow(2, 11);
            chengWeiHeight = 35;
            ChengBaoDanWeiHeight = 67;
            ShenPiJiGuanYiJianHeight = 100;
        }
        // The report-unit label is written one character per line, stacking 呈报单位 vertically in its
        // cell.
        builder.moveToMergeField("cbdw");
        builder.writeln("呈");
        builder.writeln("报");
        builder.writeln("单");
        builder.write("位");
        builder.getRowFormat().setHeight(ChengBaoDanWeiHeight);
        Map<String, Object> map = new HashMap<>();
        // Always walks ten slots so every numbered field from 0 to 9 is written, even when fewer
        // members exist.
        for (int i = 0; i < 10; i++) {
            if (i < size) {
                A36 _e = list.get(i);
                String gzdwjzw = StringUtils.isEmpty(_e.getA3611()) ? "" : _e.getA3611();
                String xz = StringUtils.isEmpty(_e.getA3641()) ? "" : _e.getA3641();
                String a3604a = _e.getA3604aText();
                builder.moveToMergeField("ChengWei" + i);
                builder.getRowFormat().setHeight(chengWeiHeight);
                if (a3604a != null) {
                    builder.write(a3604a);
                } else {
                    builder.write("");
                }
                String a3601 = _e.getA3601();
                builder.moveToMergeField("XingMing" + i);
                if (a3601 != null) {
                    builder.write(a3601);
                } else {
                    builder.write("");
                }
                String a3607 = _e.getA3607();
                builder.moveToMergeField("ChuShengRiQi" + i);
                //已去世的成员不写出生日期
                if (!gzdwjzw.contains("已去世") && !gzdwjzw.contains("已故") && !xz.equals("去世")) {
                    // For example, a work-unit text carrying the （已去世） suffix from getDocMap
                    // leaves this birth cell empty.
                    if (a3607 != null) {
                        builder.write(a3607);
                    } else {
                        builder.write("");
                    }
                } else {
                    builder.write("");
                }
                String a3627 = _e.getA3627();
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                if (a3627 != null) {
                    int len_text = a3627.length();
                    // A four-character status is split over two lines, e.g. ABCD as AB then CD,
                    // with 15pt spacing in the 9- and 10-member layouts.
                    if (len_text == 4) {
                        if (size == 10 || size == 9) {
                            builder.getParagraphFormat().setLineSpacing(15.0);
                        }
                        builder.writeln(a3627.substring(0, 2));
                        builder.write(a3627.substring(2));
                    } else {
                        builder.write(a3627);
                    }
                } else {
                    builder.write("");
                }
                String a3611 = _e.getA3611();
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                if (a3611 != null) {
                    // The family size, not a year, is passed as the second argument and selects
                    // the size table.
                    map = formatGongZuoDanWeiJiZhiWu(a3611, size);
                    writeText(builder, a3611, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                } else {
                    builder.write("");
                }
            } else {
                builder.moveToMergeField("ChengWei" + i);
                builder.write("");
                builder.moveToMergeField("XingMing" + i);
                builder.write("");
                builder.moveToMergeField("ChuShengRiQi" + i);
                builder.write("");
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                builder.write("");
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                builder.write("");
            }
        }
        return ShenPiJiGuanYiJianHeight;
    }

    //添加家庭成员（工作单位及职务使用Ex格式）
    private int writeJiaTingChengYuanEx(DocumentBuilder builder, List<A36> list, Set<Map.Entry<String, Object>> entry) throws Exception {
        // Same as writeJiaTingChengYuan, except that the work-unit column is sized by
        // formatGongZuoDanWeiJiZhiWuEx.
        int size = list.size();
        int chengWeiHeight = 35;
        int ChengBaoDanWeiHeight = 67;
        int ShenPiJiGuanYiJianHeight = 100;
        if (size == 10) {
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 35;
            ShenPiJiGuanYiJianHeight = 73;
        }
        if (size < 10) {
            builder.deleteRow(2, 13);
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 47;
            ShenPiJiGuanYiJianHeight = 80;
        }
        if (size < 9) {
            builder.deleteRow(2, 12);
            chengWeiHeight = 33;
            ChengBaoDanWeiHeight = 56;
            ShenPiJiGuanYiJianHeight = 92;
        }
        if (size < 8) {
            builder.deleteRow(2, 11);
            chengWeiHeight = 35;
            ChengBaoDanWeiHeight = 67;
            ShenPiJiGuanYiJianHeight = 100;
        }
        builder.moveToMergeField("cbdw");
        builder.writeln("呈");
        builder.writeln("报");
        builder.writeln("单");
        builder.write("位");
        builder.getRowFormat().setHeight(ChengBaoDanWeiHeight);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            if (i < size) {
                A36 _e = list.get(i);
                String gzdwjzw = StringUtils.isEmpty(_e.getA3611()) ? "" : _e.getA3611();
                String xz = StringUtils.isEmpty(_e.getA3641()) ? "" : _e.getA3641();
                String a3604a = _e.getA3604aText();
                builder.moveToMergeField("ChengWei" + i);
                builder.getRowFormat().setHeight(chengWeiHeight);
                if (a3604a != null) {
                    builder.write(a3604a);
                } else {
                    builder.write("");
                }
                String a3601 = _e.getA3601();
                builder.moveToMergeField("XingMing" + i);
                if (a3601 != null) {
                    builder.write(a3601);
                } else {
                    builder.write("");
                }
                String a3607 = _e.getA3607();
                builder.moveToMergeField("ChuShengRiQi" + i);
                if (!gzdwjzw.contains("已去世") && !gzdwjzw.contains("已故") && !xz.equals("去世")) {
                    if (a3607 != null) {
                        builder.write(a3607);
                    } else {
                        builder.write("");
                    }
                } else {
                    builder.write("");
                }
                String a3627 = _e.getA3627();
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                if (a3627 != null) {
                    int len_text = a3627.length();
                    if (len_text == 4) {
                        if (size == 10 || size == 9) {
                            builder.getParagraphFormat().setLineSpacing(15.0);
                        }
                        builder.writeln(a3627.substring(0, 2));
                        builder.write(a3627.substring(2));
                    } else {
                        builder.write(a3627);
                    }
                } else {
                    builder.write("");
                }
                String a3611 = _e.getA3611();
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                if (a3611 != null) {
                    map = formatGongZuoDanWeiJiZhiWuEx(a3611, size);
                    writeText(builder, a3611, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                } else {
                    builder.write("");
                }
            } else {
                builder.moveToMergeField("ChengWei" + i);
                builder.write("");
                builder.moveToMergeField("XingMing" + i);
                builder.write("");
                builder.moveToMergeField("ChuShengRiQi" + i);
                builder.write("");
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                builder.write("");
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                builder.write("");
            }
        }
        return ShenPiJiGuanYiJianHeight;
    }

    //添加家庭成员（最多6人，不删除行）
    private int writeJiaTingChengYuanHX(DocumentBuilder builder, List<A36> list, Set<Map.Entry<String, Object>> entry) throws Exception {
        // Six-slot family writer used by getDocumentBuilderHX: no rows are deleted, every member
        // row gets height 33, only the first six members are written, and it always returns 0.
        int size = list.size();
        int chengWeiHeight = 33;
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < 6; i++) {
            if (i < size) {
                A36 _e = list.get(i);
                String gzdwjzw = StringUtils.isEmpty(_e.getA3611()) ? "" : _e.getA3611();
                String xz = StringUtils.isEmpty(_e.getA3641()) ? "" : _e.getA3641();
                String a3604a = _e.getA3604aText();
                builder.moveToMergeField("ChengWei" + i);
                builder.getRowFormat().setHeight(chengWeiHeight);
                if (a3604a != null) {
                    builder.write(a3604a);
                } else {
                    builder.write("");
                }
                String a3601 = _e.getA3601();
                builder.moveToMergeField("XingMing" + i);
                if (a3601 != null) {
                    builder.write(a3601);
                } else {
                    builder.write("");
                }
                String a3607 = _e.getA3607();
                builder.moveToMergeField("ChuShengRiQi" + i);
                if (!gzdwjzw.contains("已去世") && !gzdwjzw.contains("已故") && !xz.equals("去世")) {
                    if (a3607 != null) {
                        builder.write(a3607);
                    } else {
                        builder.write("");
                    }
                } else {
                    builder.write("");
                }
                String a3627 = _e.getA3627();
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                if (a3627 != null) {
                    int len_text = a3627.length();
                    if (len_text == 4) {
                        if (size == 10 || size == 9) {
                            builder.getParagraphFormat().setLineSpacing(15.0);
                        }
                        builder.writeln(a3627.substring(0, 2));
                        builder.write(a3627.substring(2));
                    } else {
                        builder.write(a3627);
                    }
                } else {
                    builder.write("");
                }
                String a3611 = _e.getA3611();
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                if (a3611 != null) {
                    map = formatGongZuoDanWeiJiZhiWuEx(a3611, size);
                    writeText(builder, a3611, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                } else {
                    builder.write("");
                }
            } else {
                builder.moveToMergeField("ChengWei" + i);
                builder.write("");
                builder.moveToMergeField("XingMing" + i);
                builder.write("");
                builder.moveToMergeField("ChuShengRiQi" + i);
                builder.write("");
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                builder.write("");
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                builder.write("");
            }
        }
        return 0;
    }

    //计算周岁年龄
    private static int getAge(Date birth, Date now) {
        // Age in completed years: the year difference is reduced by one when the birth month is
        // later in the year, or the same month with a later day. Example: a 40-year gap with the
        // birthday one day away gives 39. Calendar months are 0-based on both sides, so the
        // comparison is unaffected.
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        if (cal.before(birth)) {
            throw new IllegalArgumentException(
                    "BirthDay is after Now!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DATE);
        cal.setTime(birth);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DATE);
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

	//工作单位及职务公式
	private Map<String, Object> formatGongZuoDanWeiJiZhiWu(String text, int year){
    	// Sizes the work-unit-and-post text of a family member. The year parameter holds the
    	// family size from the callers: 8, 9 and 10 members each have a table and every other size
    	// uses the default one. Example: 10 members and 45 characters give 10pt on 11pt spacing;
    	// the text is always left-aligned.
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		switch (year) {
			case 8:	
				if(len_text >= 0 && len_text <= 32){
					fontSize = 14;
					lineSpace = 15;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 12;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 10;
					lineSpace = 10;
				}
				break;
			case 9:	
			    if(len_text >= 0 && len_text <= 34){
			    	fontSize = 13.5;
					lineSpace = 14.5;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12.5;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 12;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 11;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10.5;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 10;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 75){
			    	fontSize = 9;
			    	lineSpace = 10;
			    }
			    break;
			case 10:
				if(len_text >= 0 && len_text <= 34){
			    	fontSize = 13.5;
					lineSpace = 14;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12.5;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 12;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 11;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10.5;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 10;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 50){
			    	fontSize = 9;
			    	lineSpace = 10;
			    }else if(len_text >= 51 && len_text <= 81){
			    	fontSize = 8.5;
			    	lineSpace = 9.5;
			    }
				break;
			default:
				if(len_text >= 0 && len_text <= 32){
					fontSize = 14;
					lineSpace = 16;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 12;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 10;
					lineSpace = 10.5;
				}
				break;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
  	
    	return map;
    }
    
    private Map<String, Object> formatGongZuoDanWeiJiZhiWuEx(String text, int year){
    	// Ex sizes for the same column, starting at 12pt; e.g. 10 members and 45 characters give
    	// 9.5pt on 11pt spacing.
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();
	
		switch (year) {
			case 8:   
				if(len_text >= 0 && len_text <= 32){
					fontSize = 14;
					lineSpace = 15;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 12;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 10;
					lineSpace = 10;
				}
				break;
			case 9:
			    if(len_text >= 0 && len_text <= 34){
			    	fontSize = 13.5;
					lineSpace = 14.5;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12.5;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 12;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 11;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10.5;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 10;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 75){
			    	fontSize = 9;
			    	lineSpace = 10;
			    }
			    break;
			case 10:
				if(len_text >= 0 && len_text <= 34){
			    	fontSize = 12;
					lineSpace = 14;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 11;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 10.5;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 9.5;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 50){
			    	fontSize = 8.5;
			    	lineSpace = 10;
			    }else if(len_text >= 51 && len_text <= 81){
			    	fontSize = 7.5;
			    	lineSpace = 9.5;
			    }
				break;
			default:
				if(len_text >= 0 && len_text <= 32){
					fontSize = 12;
					lineSpace = 16;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 9;
					lineSpace = 10.5;
				}
				break;
		}

		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    /**
     * Sets font size, line spacing, alignment (0 left, 1 center, 2 right) and vertical centering,
     * then writes without a line break. These settings stay on the builder for whatever is written
     * next, which is why every case sets its own values first.
     */
    private void writeText(DocumentBuilder builder, String text, double fontSize, double lineSpace, int align) throws Exception{
    	builder.getFont().setSize(fontSize);
		builder.getParagraphFormat().setLineSpacing(lineSpace);
		builder.getParagraphFormat().setAlignment(align);
		builder.getCellFormat().setVerticalAlignment(CellVerticalAlignment.CENTER); //设置单元格垂直居中
		if(text!=null){
			builder.write(text);
		}else{
			builder.write("");
		}
		
    }
    
    /**
     * Like writeText, but ends each text with a paragraph break and leaves the cell's vertical
     * alignment alone; the resume uses it once per line.
     */
    private void writeTextln(DocumentBuilder builder, String text, double fontSize, double lineSpace, int align) throws Exception{
    	builder.getFont().setSize(fontSize);
		builder.getParagraphFormat().setLineSpacing(lineSpace);
		builder.getParagraphFormat().setAlignment(align);
		if(text!=null){
			builder.writeln(text);
		}else{
			builder.writeln("");
		}
		
    }
    
    /**
     * Writes text and a paragraph break with only size and spacing set, so the second half of a
     * two-part education or school cell starts on a new line.
     */
    private void writelnText(DocumentBuilder builder, String text, double fontSize, double lineSpace) throws Exception{
    	builder.getFont().setSize(fontSize);
		builder.getParagraphFormat().setLineSpacing(lineSpace);
		builder.writeln(text);
    }
    
    /**
     * Report-unit font by length: 14pt up to 27 characters, 12pt for 28–32, 11 for 33–35, 10.5 for
     * 36–37 and 10 for 38–39. The text is returned with six spaces appended.
     */
    private Map<String, Object> formatChengBaoDanWei(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 14;
    	int len_text = text.length();

    	if(len_text >= 28 && len_text <= 32){
    		fontSize = 12;
    	}else if(len_text >= 33 && len_text <= 35){
    		fontSize = 11;
    	}else if(len_text >= 36 && len_text <= 37){
    		fontSize = 10.5;
    	}else if(len_text >= 38 && len_text <= 39){
    		fontSize = 10;
    	}
    	map.put("text", text+"      ");
    	map.put("fontSize", fontSize);
    	
    	return map;
    }
    
    /**
     * Ex version starting at 12pt: 28–32 characters give 11pt, 33–35 give 10.5 and 36–37 give 10;
     * six spaces are appended as well.
     */
    private Map<String, Object> formatChengBaoDanWeiEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 12;
    	int len_text = text.length();

    	if(len_text >= 28 && len_text <= 32){
    		fontSize = 11;
    	}else if(len_text >= 33 && len_text <= 35){
    		fontSize = 10.5;
    	}else if(len_text >= 36 && len_text <= 37){
    		fontSize = 10;
    	}else if(len_text >= 38 && len_text <= 39){
    		fontSize = 10.5;
    	}

    	map.put("text", text+"      ");
    	map.put("fontSize", fontSize);
    	
    	return map;
    }
    
    /**
     * Size for the appointRemoveReason, A15Z101 and A14Z101 texts: 14pt on 16 up to 120
     * characters, then smaller steps down to 6.5pt on 7.5 for 457–594. Example: 200 characters
     * give 10pt on 10.5.
     */
    private Map<String, Object> formatJiangCheng(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();
		
		if(len_text >= 121 && len_text <= 144){
			fontSize = 12;
			lineSpace = 14;
		}else if(len_text >= 145 && len_text <= 195){
			fontSize = 11;
			lineSpace = 12;
		}else if(len_text >= 196 && len_text <= 258){
			fontSize = 10;
			lineSpace = 10.5;
		}else if(len_text >= 259 && len_text <= 288){
			fontSize = 9;
			lineSpace = 10;
		}else if(len_text >= 289 && len_text <= 378){
			fontSize = 8;
			lineSpace = 9;
		}else if(len_text >= 379 && len_text <= 456){
			fontSize = 7.5;
			lineSpace = 8;
		}else if(len_text >= 457 && len_text <= 594){
			fontSize = 6.5;
			lineSpace = 7.5;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    /**
     * Ex steps for the same fields: 12pt up to 120 characters, down to 5pt on 8 for 379–594; e.g.
     * 300 characters give 5.5pt on 9.
     */
    private Map<String, Object> formatJiangChengEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();
		
		if(len_text >= 121 && len_text <= 144){
			fontSize = 10.5;
			lineSpace = 14;
		}else if(len_text >= 145 && len_text <= 195){
			fontSize = 9;
			lineSpace = 12;
		}else if(len_text >= 196 && len_text <= 258){
			fontSize = 7.5;
			lineSpace = 10.5;
		}else if(len_text >= 259 && len_text <= 288){
			fontSize = 6.5;
			lineSpace = 10;
		}else if(len_text >= 289 && len_text <= 378){
			fontSize = 5.5;
			lineSpace = 9;
		}else if(len_text >= 379 && len_text <= 594){
			fontSize = 5;
			lineSpace = 8;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    /**
     * Post sizing also returns a row height and difHeight, the height above the 34-point base.
     * Example: 100 characters give 11pt on 12 with height 52, so difHeight is 18 and the resume
     * row shrinks by 18.
     */
    private Map<String, Object> formatZhiWu(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		double height = 34;
		int len_text = text.length();
		
		if(len_text >= 0 && len_text <= 48){
			fontSize = 14;
			lineSpace = 16;
			height = 34;
		}else if(len_text >= 49 && len_text <= 72){
			fontSize = 14;
			lineSpace = 16;
			height = 52;
		}else if(len_text >= 73 && len_text <= 75){
			fontSize = 13.5;
			lineSpace = 14.5;
			height = 50;
		}else if(len_text >= 76 && len_text <= 78){
			fontSize = 13;
			lineSpace = 14;
			height = 48;
		}else if(len_text >= 79 && len_text <= 81){
			fontSize = 12.5;
			lineSpace = 13.5;
			height = 46;
		}else if(len_text >= 82 && len_text <= 84){
			fontSize = 12;
			lineSpace = 13;
			height = 45;
		}else if(len_text >= 85 && len_text <= 90){
			fontSize = 11.5;
			lineSpace = 12.5;
			height = 44;
		}else if(len_text >= 91 && len_text <= 93){
			fontSize = 11;
			lineSpace = 12;
			height = 41;
		}else if(len_text >= 94 && len_text <= 124){
			fontSize = 11;
			lineSpace = 12;
			height = 52;
		}else if(len_text >= 125 && len_text <= 128){
			fontSize = 10.5;
			lineSpace = 11.5;
			height = 50;
		}else if(len_text >= 129 && len_text <= 136){
			fontSize = 10;
			lineSpace = 11;
			height = 48;
		}else if(len_text >= 137 && len_text <= 144){
			fontSize = 9.5;
			lineSpace = 10.5;
			height = 46;
		}else if(len_text >= 145 && len_text <= 152){
			fontSize = 9;
			lineSpace = 10;
			height = 44;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
		map.put("height", height);
		map.put("difHeight", height-34);
    	
    	return map;
    }
    
    /**
     * Ex version with steeper font steps: e.g. 60 characters give 10.5pt with height 52 and
     * difHeight 18, and 82–128 characters give 5.5pt with height 45.
     */
    private Map<String, Object> formatZhiWuEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		double height = 34;
		int len_text = text.length();
		
		if(len_text >= 0 && len_text <= 48){
			fontSize = 12;
			lineSpace = 16;
			height = 34;
		}else if(len_text >= 49 && len_text <= 72){
			fontSize = 10.5;
			lineSpace = 16;
			height = 52;
		}else if(len_text >= 73 && len_text <= 75){
			fontSize = 9;
			lineSpace = 14.5;
			height = 50;
		}else if(len_text >= 76 && len_text <= 78){
			fontSize = 7.5;
			lineSpace = 14;
			height = 48;
		}else if(len_text >= 79 && len_text <= 81){
			fontSize = 6.5;
			lineSpace = 13.5;
			height = 46;
		}else if(len_text >= 82 && len_text <= 128){
			fontSize = 5.5;
			lineSpace = 13;
			height = 45;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
		map.put("height", height);
		map.put("difHeight", height-34);
    	
    	return map;
    }
    

    //专业技术职务公式
    private Map<String, Object> formatZhuanYeJiShuZhiWu(String text){
    	// Professional-title sizing: up to 16 characters stay at 14pt, centered when 8 or fewer;
    	// e.g. 20 characters give 11pt on 11.
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		if(len_text >= 0 && len_text <= 16){
			fontSize = 14;
			lineSpace = 16;
			if(len_text <= 8) align = 1;
		}else if(len_text >= 17 && len_text <= 18){
			fontSize = 12;
			lineSpace = 13;
		}else if(len_text >= 19 && len_text <= 30){
			fontSize = 11;
			lineSpace = 11;
		}else if(len_text >= 31 && len_text <= 33){
			fontSize = 10;
			lineSpace = 10;
		}else if(len_text >= 34 && len_text <= 36){
			fontSize = 9;
			lineSpace = 9;
		}else if(len_text >= 37 && len_text <= 39){
			fontSize = 8.5;
			lineSpace = 10.5;
		}else if(len_text >= 40 && len_text <= 42){
			fontSize = 8;
			lineSpace = 10;
		}else if(len_text >= 43 && len_text <= 56){
			fontSize = 8;
			lineSpace = 8;
		}

		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    //专业技术职务公式Ex
    private Map<String, Object> formatZhuanYeJiShuZhiWuEx(String text){
    	// Ex version: up to 16 characters at 12pt, centered at 8 or fewer; 20 characters give 10pt
    	// on 11.
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		if(len_text >= 0 && len_text <= 16){
			fontSize = 12;
			lineSpace = 16;
			if(len_text <= 8) align = 1;
		}else if(len_text >= 17 && len_text <= 18){
			fontSize = 11;
			lineSpace = 13;
		}else if(len_text >= 19 && len_text <= 30){
			fontSize = 10;
			lineSpace = 11;
		}else if(len_text >= 31 && len_text <= 33){
			fontSize = 9;
			lineSpace = 10;
		}else if(len_text >= 34 && len_text <= 36){
			fontSize = 8.5;
			lineSpace = 9;
		}else if(len_text >= 37 && len_text <= 39){
			fontSize = 8;
			lineSpace = 10.5;
		}else if(len_text >= 40 && len_text <= 42){
			fontSize = 8;
			lineSpace = 10;
		}else if(len_text >= 43 && len_text <= 56){
			fontSize = 7.5;
			lineSpace = 8;
		}

		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    private Map<String, Object> formatShuXiZhuanYeYouHeZhuanChang(String text){
    	// Specialty sizing: up to 18 characters at 14pt, centered at 9 or fewer; e.g. 35
    	// characters give 10pt on 11 and 45 give 8pt on 10.
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		if(len_text >= 0 && len_text <= 18){
			fontSize = 14;
			lineSpace = 16;
			if(len_text <= 9) align = 1;
		}else if(len_text >= 19 && len_text <= 20){
			fontSize = 12;
			lineSpace = 13;
		}else if(len_text >= 21 && len_text <= 33){
			fontSize = 11;
			lineSpace = 11;
		}else if(len_text >= 31 && len_text <= 33){
			fontSize = 10;
			lineSpace = 10;
		}else if(len_text >= 34 && len_text <= 36){
			fontSize = 10;
			lineSpace = 11;
		}else if(len_text >= 37 && len_text <= 39){
			fontSize = 9.5;
			lineSpace = 11;
		}else if(len_text >= 40 && len_text <= 42){
			fontSize = 9;
			lineSpace = 11;
		}else if(len_text >= 43 && len_text <= 48){
			fontSize = 8;
			lineSpace = 10;
		}else if(len_text >= 49 && len_text <= 64){
			fontSize = 8;
			lineSpace = 8;
		}

		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }

  // The format* helpers pick font size, line spacing and alignment for a field from the length of its text.
  private Map<String, Object> formatShuXiZhuanYeYouHeZhuanChangEx(String text) {
    // Ex version: up to 9 characters are centered at 12pt; 35 characters give 9.5pt on 11 and 45
    // give 8pt on 10.
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int align = 0;
    int len_text = text.length();
    if (len_text >= 0 && len_text <= 18) {
      fontSize = 12;
      lineSpace = 16;
      if(len_text<=9){
        align = 1;
      }
    }else if(len_text >= 19 && len_text <= 20) {  //19-20
      fontSize = 11;
      lineSpace = 13;
    } else if (len_text >= 21 && len_text <= 33) {
      fontSize = 10;
      lineSpace = 11;
    } else if (len_text >= 31 && len_text <= 33) {
      fontSize = 10;
      lineSpace = 10;
    } else if (len_text >= 34 && len_text <= 36) {
      fontSize = 9.5;
      lineSpace = 11;
    } else if (len_text >= 37 && len_text <= 39) {
      fontSize = 9;
      lineSpace = 11;
    } else if (len_text >= 40 && len_text <= 42) {
      fontSize = 8;
      lineSpace = 11;
    }else if (len_text >= 43 && len_text <= 48) {
      fontSize = 8;
      lineSpace = 10;
    }else if (len_text >= 49 && len_text <= 64) {
      fontSize = 7.5;
      lineSpace = 8;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Basic-info sizing for short cells: up to 4 characters are centered at 14pt, 9 or 10 give 12pt
   * on 14, and e.g. 12 give 10.5pt on 10.5. The text is returned unchanged under "text".
   */
  private Map<String, Object> formatBasicInfo(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 0;
    int len_text = text.length();

    if (len_text >= 0 && len_text <= 8) {
      fontSize = 14;
      lineSpace = 16;
      if(len_text <=4){
        align = 1;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 12;
      lineSpace = 14;
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 10.5;
      lineSpace = 10.5;
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 10;
      lineSpace = 10.5;
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Ex version: 4 or fewer characters centered at 12pt, 9–10 give 10.5pt, 11–15 give 9pt and 16–18
   * give 7.5pt.
   */
  private Map<String, Object> formatBasicInfoEx(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16 ;
    int align = 0;
    int len_text = text.length();
    if (len_text >= 0 && len_text <= 8) {
      fontSize = 12;
      lineSpace = 16;
      if(len_text <=4){
        align = 1;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 10.5;
      lineSpace = 14;
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 9;
      lineSpace = 10.5;
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 7.5;
      lineSpace = 10.5;
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  private Map<String, Object> formatXingMing(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 0;
    int len_text = text.length();
    // 1-based position of the middle dot in the name, 0 if there is none
    int index = text.indexOf("·") + 1;

    if (len_text >= 0 && len_text <= 8) {
      fontSize = 14;
      lineSpace = 16;
      if (len_text == 2) {
        text = addChar2Str(text, 1, "　");
      }
      if(len_text <=4){
        align = 1;
      }
      if(index==5){
        fontSize = 12;
        lineSpace = 14;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 12;
      lineSpace = 14;
      if (index == 6) {
        fontSize = 10;
        lineSpace = 12;
      }
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 10.5;
      lineSpace = 10.5;
      if (index == 6 || index == 11) {
        if (len_text <= 12) {
          fontSize = 10;
          lineSpace = 12;
        } else {
          fontSize = 10;
        }
      }
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 10;
      lineSpace = 10.5;
      if (index == 7 || index == 13) {
        fontSize = 8.5;
      }
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Ex version: names up to 8 characters stay at 12pt; 16–18 characters give 7.5pt, or 6.5pt when
   * the dot is at position 7 or 13.
   */
  private Map<String, Object> formatXingMingEx(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int align = 0;
    int len_text = text.length();
    // 1-based position of the middle dot in the name, 0 if there is none
    int index = text.indexOf("·") + 1;

    if (len_text >= 0 && len_text <= 8) {
      fontSize = 12;
      lineSpace = 16;
      if (len_text == 2) {
        text = addChar2Str(text, 1, "　");
      }
      if(len_text <=4){
        align = 1;
      }
      if(index==5){
        fontSize = 12;
        lineSpace = 14;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 10.5;
      lineSpace = 14;
      if (index == 6) {
        fontSize = 10;
        lineSpace = 12;
      }
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 9;
      lineSpace = 10.5;
      if (index == 6 || index == 11) {
        if (len_text <= 12) {
          fontSize = 10;
          lineSpace = 12;
        } else {
          fontSize = 10;
        }
      }
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 7.5;
      lineSpace = 10.5;
      if (index == 7 || index == 13) {
        fontSize = 6.5;
      }
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Size for a single education or degree text: 14pt on 16 up to 16 characters, stepping down to
   * 6.5pt on 7.5 for 65–72; e.g. 30 characters give 10pt on 10.5.
   */
  private Map<String, Object> formatXueLiXueWei(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();


    if (len_text >= 17 && len_text <= 20) {
      fontSize = 12;
      lineSpace = 14;
    } else if (len_text >= 21 && len_text <= 22) {
      fontSize = 11;
      lineSpace = 12;
    } else if (len_text >= 23 && len_text <= 36) {
      fontSize = 10;
      lineSpace = 10.5;
    } else if (len_text >= 37 && len_text <= 39) {
      fontSize = 9;
      lineSpace = 10;
    } else if (len_text >= 40 && len_text <= 45) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 46 && len_text <= 64) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 65 && len_text <= 72) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }

    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Ex version: 30 characters give 9pt on 10.5, and up to 16 stay at 12pt.
   */
  private Map<String, Object> formatXueLiXueWeiEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();

    if (len_text >= 17 && len_text <= 20) {
      fontSize = 11;
      lineSpace = 14;
    } else if (len_text >= 21 && len_text <= 22) {
      fontSize = 10;
      lineSpace = 12;
    } else if (len_text >= 23 && len_text <= 36) {
      fontSize = 9;
      lineSpace = 10.5;
    } else if (len_text >= 37 && len_text <= 39) {
      fontSize = 8;
      lineSpace = 10;
    } else if (len_text >= 40 && len_text <= 45) {
      fontSize = 7.5;
      lineSpace = 9;
    } else if (len_text >= 46 && len_text <= 64) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 65 && len_text <= 72) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }

    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }

  /**
   * Size for a single school-and-major text: 14pt up to 22 characters; e.g. 40 characters give
   * 10pt on 10.5 and 70 give 7.5pt on 8.
   */
  private Map<String, Object> formatYuanXiaoZhuanYe(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 23 && len_text <= 26) {
      fontSize = 12;
      lineSpace = 14;
    } else if (len_text >= 27 && len_text <= 28) {
      fontSize = 11;
      lineSpace = 12;
    } else if (len_text >= 29 && len_text <= 45) {
      fontSize = 10;
      lineSpace = 10.5;
    } else if (len_text >= 46 && len_text <= 51) {
      fontSize = 9;
      lineSpace = 10;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 58 && len_text <= 84) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 85 && len_text <= 96) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Ex version: 40 characters give 9pt on 10.5 and 70 give 6.5pt on 8.
   */
  private Map<String, Object> formatYuanXiaoZhuanYeEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 23 && len_text <= 26) {
      fontSize = 11;
      lineSpace = 14;
    } else if (len_text >= 27 && len_text <= 28) {
      fontSize = 10;
      lineSpace = 12;
    } else if (len_text >= 29 && len_text <= 45) {
      fontSize = 9;
      lineSpace = 10.5;
    } else if (len_text >= 46 && len_text <= 51) {
      fontSize = 8;
      lineSpace = 10;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 7.5;
      lineSpace = 9;
    } else if (len_text >= 58 && len_text <= 84) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 85 && len_text <= 96) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Resume sizing by line count rather than characters: up to 21 lines keep 14pt on 16; e.g. 50
   * lines give 9.5pt on 11.5 and 90 lines give 7.5pt on 9.5.
   */
  private Map<String, Object> formatjianli(int lineCount) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 0;

    if (lineCount >= 22 && lineCount <= 27) {
      fontSize = 12;
      lineSpace = 13.5;
    } else if (lineCount >= 28 && lineCount <= 33) {
      fontSize = 11;
      lineSpace = 13;
    } else if (lineCount >= 34 && lineCount <= 39) {
      fontSize = 11;
      lineSpace = 12;
    } else if (lineCount >= 40 && lineCount <= 45) {
      fontSize = 10;
      lineSpace = 12;
    } else if (lineCount >= 46 && lineCount <= 51) {
      fontSize = 9.5;
      lineSpace = 11.5;
    } else if (lineCount >= 52 && lineCount <= 57) {
      fontSize = 9;
      lineSpace = 11;
    } else if (lineCount >= 58 && lineCount <= 63) {
      fontSize = 8.5;
      lineSpace = 10.5;
    } else if (lineCount >= 64 && lineCount <= 80) {
      fontSize = 8;
      lineSpace = 10;
    } else if (lineCount >= 81 && lineCount <= 100) {
      fontSize = 7.5;
      lineSpace = 9.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Ex version: 50 lines give 9pt on 11.5 and 90 give 6.5pt on 9.5.
   */
  private Map<String, Object> formatjianliEx(int lineCount) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int align = 0;

    if (lineCount >= 22 && lineCount <= 27) {
      fontSize = 11;
      lineSpace = 13.5;
    } else if (lineCount >= 28 && lineCount <= 33) {
      fontSize = 10;
      lineSpace = 13;
    } else if (lineCount >= 34 && lineCount <= 39) {
      fontSize = 10;
      lineSpace = 12;
    } else if (lineCount >= 40 && lineCount <= 45) {
      fontSize = 9.5;
      lineSpace = 12;
    } else if (lineCount >= 46 && lineCount <= 51) {
      fontSize = 9;
      lineSpace = 11.5;
    } else if (lineCount >= 52 && lineCount <= 57) {
      fontSize = 8.5;
      lineSpace = 11;
    } else if (lineCount >= 58 && lineCount <= 63) {
      fontSize = 8;
      lineSpace = 10.5;
    } else if (lineCount >= 64 && lineCount <= 80) {
      fontSize = 7.5;
      lineSpace = 10;
    } else if (lineCount >= 81 && lineCount <= 100) {
      fontSize = 6.5;
      lineSpace = 9.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Size for the education line when it shares the cell with a degree: up to 8 characters keep
   * 14pt, 12 characters give 10pt, and from 14 characters the spacing drops too, e.g. 20 give 8pt
   * on 8.
   */
  private Map<String, Object> formatXueLi(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();

    if (len_text >= 9 && len_text <= 10) {
      fontSize = 12;
    } else if (len_text == 11) {
      fontSize = 11;
    } else if (len_text == 12) {
      fontSize = 10;
    } else if (len_text == 13) {
      fontSize = 9;
    } else if (len_text >= 14 && len_text <= 30) {
      fontSize = 8;
      lineSpace = 8;
    } else if (len_text >= 31 && len_text <= 32) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 33 && len_text <= 36) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Ex version: 12 characters give 9pt and 20 give 7.5pt on 8.
   */
  private Map<String, Object> formatXueLiEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();

    if (len_text >= 9 && len_text <= 10) {
      fontSize = 11;
    } else if (len_text == 11) {
      fontSize = 10;
    } else if (len_text == 12) {
      fontSize = 9;
    } else if (len_text == 13) {
      fontSize = 8;
    } else if (len_text >= 14 && len_text <= 30) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 31 && len_text <= 32) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 33 && len_text <= 36) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Size for the school line when it shares the cell: up to 11 characters keep 14pt, 15 give 10pt
   * and 20 give 8pt on 8.
   */
  private Map<String, Object> formatYuanXiao(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 12 && len_text <= 13) {
      fontSize = 12;
    } else if (len_text == 14) {
      fontSize = 11;
    } else if (len_text == 15) {
      fontSize = 10;
    } else if (len_text >= 16 && len_text <= 17) {
      fontSize = 9;
    } else if (len_text >= 18 && len_text <= 38) {
      fontSize = 8;
      lineSpace = 8;
    } else if (len_text >= 39 && len_text <= 42) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 43 && len_text <= 48) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Ex version: 15 characters give 9pt and 20 give 7.5pt on 8.
   */
  private Map<String, Object> formatYuanXiaoEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 12 && len_text <= 13) {
      fontSize = 11;
    } else if (len_text == 14) {
      fontSize = 10;
    } else if (len_text == 15) {
      fontSize = 9;
    } else if (len_text >= 16 && len_text <= 17) {
      fontSize = 8;
    } else if (len_text >= 18 && len_text <= 38) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 39 && len_text <= 42) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 43 && len_text <= 48) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }

  /**
   * Always centered: 2–6 characters give 11pt on 14, and any other length, including 0, 1 or 7 and
   * more, gives 9pt on 12.
   */
  private Map<String, Object> formatA0140aInfo(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 1;

    int len_text = text.length();

    if (len_text >= 2 && len_text <= 6) {
      fontSize = 11;
      lineSpace = 14;
    } else {
      fontSize = 9;
      lineSpace = 12;
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  private static String addChar2Str(String s, int i, String c) {
    StringBuffer sb = new StringBuffer(s);
    return sb.insert(i, c).toString();
  }

  @RequestMapping(value = "gtValid")
  public RestResponse getValid() {
    // Lists every ConditionValidEnum value as a map of code and name; each map is an anonymous
    // HashMap subclass filled in its initializer block.
    RestResponse restResponse = new RestResponse();
    try {
      ConditionValidEnum[] list = ConditionValidEnum.getList();
      List<Map> mapList = new ArrayList<>();
      Arrays.stream(list).forEach(v -> {
        Map m = new HashMap() {
          {
            put("code", v.getCode());
            put("name", v.getName());
          }
        };
        mapList.add(m);
      });
      return restResponse.success(mapList);

    } catch (Exception e) {
      e.printStackTrace();
      restResponse.failure();
    }
    return restResponse;
  }

  @RequestMapping("exportXml")
  @ResponseBody
  @SupportApi
  public RestResponse exportXml(HttpServletRequest request, HttpServletResponse response, HttpSession session) {
    // Exports the XML data set as a zip. exportXmlService writes into a fresh year-month directory
    // named with a UUID and receives srcFiles; the Table and Photos subdirectories are then added
    // and all of it is zipped as xml<millis>.zip under ROOT_DIR. The exportXml call sits outside
    // the try, so its exceptions are not turned into failure().
    RestResponse restResponse = new RestResponse();
    String contextPath = request.getContextPath();
    List<File> srcFiles = new ArrayList<>();

    String uuid = UUID.randomUUID().toString();
    String path = FileUtils.createYYYYMMDir(uuid) + File.separator;
    exportXmlService.exportXml(contextPath, srcFiles, path);

    try {
      srcFiles.add(new File(ConstantsConfig.ROOT_DIR + path + "Table" + File.separator));
      srcFiles.add(new File(ConstantsConfig.ROOT_DIR + path + "Photos" + File.separator));
      String time = new Date().getTime() + "";
      ZipUtils.zipFile(ConstantsConfig.ROOT_DIR + path + "xml" + time + ".zip", srcFiles);
      return restResponse.success(configValue.getPicUrl() + request.getContextPath() + File.separator + path + "xml" + time + ".zip");
    } catch (Exception e) {
      e.printStackTrace();
      return restResponse.failure();
    }
  }

    /** 职数和编制数明细表导出 **/
    @RequestMapping("exportJobsNumberExport")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "职数和编制数维护", logType = "opt", optType = "export", content = "导出明细表")
    public RestResponse exportJobsNumberExport(String orderBy, HttpServletRequest request, HttpServletResponse response,
            HttpSession session) {
        // Exports the posts-and-establishment detail workbook for the unit with the given orderBy.
        // The same orderBy loads the unit's name for the file name and log; if no unit matches,
        // the name part is empty, giving 职数编制数明细表<millis>.xls.
        RestResponse restResponse = new RestResponse();
        try {
            HSSFWorkbook hssfWorkbook = deptDataService.exportJobsNumberExport(orderBy);
            B01 b01 = new B01();
            b01.setOrderBy(orderBy);
            b01 = b0101Service.get(b01);
            String b0101 = "";
            if (b01 != null) {
                b0101 = b01.getB0101();
            }
            RequestDto requestDto = FileUtil.getRequestDto(request);
            String downFileUrl = fileDealService.getDownFileUrl(hssfWorkbook,
                    b0101 + "职数编制数明细表" + new Date().getTime() + ".xls", "gbs", "temp", requestDto);
            AuthUtil.setLogDesc("【导出明细表】导出 " + b0101 + " 单位明细表");
            return restResponse.success(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /** doc模板导出 **/
    @SupportApi
    @RequestMapping("exportHisArchivesDoc")
    public RestResponse exportHisArchivesDoc(String id, String createDate, HttpServletRequest request) {
        // Exports one archived approval form as Word using template_appvoreTable.doc and
        // getDocumentBuilder. The archive id must match exactly one record, otherwise the answer
        // is 无可导出数据; exceptions return their own message.
        String template = "template_appvoreTable.doc";
        RestResponse restResponse = new RestResponse();
        try {
            // 查询出需要导出本数据
            List<HisArchives> list = hisArchivesService.queryHisArchives(id);

            Document documentBuilder = null;
            if (list != null && list.size() == 1) {
                HisArchives hisArchives = list.get(0);
                //组装doc文件生成时使用的数据
                Map<String, Object> map = getDocMap(hisArchives);
                if (StringUtils.isNotBlank(hisArchives.getA5714())) {
                    String src = URLDecoder.decode(hisArchives.getA5714(), "UTF-8");
                    String downFileUrl = this.fileUtil.getDownFileUrl(request, src);
                    String loadingFilePath = this.fileUtil.getLoadingFilePath(downFileUrl, src);
                    map.put("lrmImg", src);
                    // img must be Base64 text because getDocumentBuilder MIME-decodes it; without
                    // a stored photo the default image under the context path is used.
                    map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
                } else {
                    map.put("img", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
                }
                String relativePath = fileUtil.getRelativePath("gbs", "temp");
                String storagePath = fileUtil.getStoragePath(relativePath);
                // createDate is made file-friendly: hyphens become dots and spaces become hyphens,
                // so Y-M-D h:m becomes Y.M.D-h:m in the download name.
                String fileName = "任免审批表_" + hisArchives.getA0101() + "(" + createDate.replace("-", ".").replaceAll(" ", "-") + ").doc";
                // dealFileName gives the stored name, while the original name is still passed to
                // getDownFileUrlExt as the download name.
                String fileNameNew = fileDealService.dealFileName(fileName);
                storagePath = storagePath + fileNameNew;
                String modelPath = "/cadresystem/tpl/" + template;
                String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                documentBuilder = this.getDocumentBuilder(jarResourceAbsolutePath, map);
                documentBuilder.save(storagePath);//保存文件
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
                return restResponse.success(downFileUrl);
            }
            return restResponse.failure("无可导出数据");

        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
    }


    /** 历史人员导出doc数据 */
    private Map<String, Object> getDocMap(HisArchives hisArchives) {
        // Builds the getDocumentBuilder map for an archive record. fastjson turns the entity into
        // a map of its bean properties, and the entries below override or add the keys the builder
        // has cases for, such as bir, a, A0140a, the education pairs, post, a17List and a36List.
        // Blank sources are mostly stored as null, which the builder writes as empty text.
        Map<String, Object> map = JSON.parseObject(JSON.toJSONString(hisArchives),Map.class);

        // These entries replace serialised codes with display text; the builder's switch matches
        // keys by exact case, so the lower-case a0117 and a0128 go through its default branch.
        map.put("a0117", hisArchives.getA0117Text());
        map.put("A0104", hisArchives.getA0104Text());
        map.put("a0128", hisArchives.getA0128Text());
        //数据 出生日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM");
        if(StringUtils.isNotBlank(hisArchives.getA0107())) {
            // The birth value YYYY.MM is stored as YYYYMM under bir, and the age under a is
            // computed against the archive's creation year-month rather than today.
            String replace = hisArchives.getA0107().replace(".", "");
            map.put("bir", replace);
            map.put("a", CardrePersonConstantsUtils.birthdayToAge(replace,df.format(hisArchives.getCreateDate()))+ "");
        }else {
            map.put("bir","");
            map.put("a", "");
        }
        //A0140 按全角括号拆成前后两部分
        if (StringUtils.isNullOrEmpty(hisArchives.getA0140())) {
            map.put("A0140","");
            map.put("A0140a","");
        } else {
            // A0140 is split at the full-width （: the first piece goes to A0140 and the second,
            // with （ restored, to A0140a, e.g. X（Y） gives X and （Y）. A value starting with either
            // bracket goes wholly to A0140a, and a half-width ( later in the text is not split on.
            if(hisArchives.getA0140().startsWith("（")||hisArchives.getA0140().startsWith("(")){
                map.put("A0140","");
                map.put("A0140a", hisArchives.getA0140());
            }else{
                String[] split = hisArchives.getA0140().split("\\（");
                map.put("A0140",split[0]);
                if(split.length>1) {
                    map.put("A0140a","（"+split[1]);
                }else{
                    map.put("A0140a", "");
                }
            }
        }

        //全日制学历
        map.put("eduqrz",hisArchives.getA0801aq());
        if(StringUtils.isNotBlank(hisArchives.getA0801aq())){
            map.put("eduqrzSize",hisArchives.getSize("eduqrz",hisArchives.getA0801aq().length()));
        }
        //在职学历
        map.put("eduzz",hisArchives.getA0801a());
        if(StringUtils.isNotBlank(hisArchives.getA0801a())){
            map.put("eduzzSize",hisArchives.getSize("hisArchives",hisArchives.getA0801a().length()));
        }
        //全日制学位
        map.put("degqrz",hisArchives.getA0901aq());
        if(StringUtils.isNotBlank(hisArchives.getA0901aq())){
            map.put("degqrzSize",hisArchives.getSize("degqrz",hisArchives.getA0901aq().length()));
        }
        //在职学位
        map.put("degzz",hisArchives.getA0901a());
        if(StringUtils.isNotBlank(hisArchives.getA0901a())){
            map.put("degzzSize",hisArchives.getSize("degzz",hisArchives.getA0901a().length()));
        }

        //全日制学历院校
        map.put("eduqrzSc",hisArchives.getA0814qxl());
        if(StringUtils.isNotBlank(hisArchives.getA0814qxl())){
            map.put("eduqrzScSize",hisArchives.getSize("eduqrzSc",hisArchives.getA0814qxl().length()));
        }
        //在职学历院校
        map.put("eduzzSc",hisArchives.getA0814xl());
        if(StringUtils.isNotBlank(hisArchives.getA0814xl())){
            map.put("eduzzScSize",hisArchives.getSize("eduzzSc",hisArchives.getA0814xl().length()));
        }

        //全日制学位院校
        map.put("degqrzSc",hisArchives.getA0814qxw());
        if(StringUtils.isNotBlank(hisArchives.getA0814qxw())){
            map.put("degqrzScSize",hisArchives.getSize("degqrzSc",hisArchives.getA0814qxw().length()));
        }
        //在职学位院校
        map.put("degzzSc",hisArchives.getA0814xw());
        if(StringUtils.isNotBlank(hisArchives.getA0814xw())){
            map.put("degzzScSize",hisArchives.getSize("degzzSc",hisArchives.getA0814xw().length()));
        }



        if(StringUtils.isNotBlank(hisArchives.getA0192a())){
            // Both entity replacements are needed. &mdash; becomes an em dash, and the
            // double-escaped "&amp;nbsp;" becomes a space.
            map.put("post",hisArchives.getA0192a().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("postSize",hisArchives.getSize("a0192a",hisArchives.getA0192a().length()));
        }else{
            map.put("post",null);
        }



        // The resume is split on newlines. A line containing one of the two spacing-entity runs is
        // measured by the text after the run through getLineEx(text, 20), and the runs become
        // plain spaces; a line with neither run gets 18 leading spaces. The total goes to
        // A1701Size, which picks the resume font in formatjianli.
        if(StringUtils.isNotBlank(hisArchives.getA1701())){
            Map a17MapEx = new HashMap<String, Object>();
            List<String> a17ListEx = new ArrayList<>();
            int countEx = 0;
            String text = "";
            String[] records = hisArchives.getA1701().split("\n");
            for (int j = 0; j < records.length; j++) {
                String[] split = records[j].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                if(split.length==2){
                    text = split[1];
                }else{
                    split = records[j].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                    if(split.length==2){
                        text = split[1];
                    }else{
                        records[j] = "                  "+records[j];
                    }
                }
                countEx += hisArchives.getLineEx(text, 20);
                records[j] = records[j].replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ").replace("<br/>", "").replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ");
                a17ListEx.add(records[j]);
            }
            if(a17ListEx!=null&&a17ListEx.size()>0){
                a17MapEx.put("data",a17ListEx);
                a17MapEx.put("A1701Size", countEx);
                map.put("a17List",a17MapEx);
            }
        }else{
            map.put("a17List",null);
            map.put("A1701",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA14z101())){
            // The reward, assessment and report-unit texts get the same two entity replacements as
            // post.
            map.put("A14Z101",hisArchives.getA14z101().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("A14Z101Size",hisArchives.getSize("A14Z101",hisArchives.getA14z101().length()));
        }else{
            map.put("A14Z101",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA15z101())){
            map.put("A15Z101",hisArchives.getA15z101().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("A15Z101Size",hisArchives.getSize("A15Z101",hisArchives.getA15z101().length()));
        }else{
            map.put("A15Z101",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getReportunit())){
            map.put("reportunitText",hisArchives.getReportunit().replace("&mdash;","—").replace("&amp;nbsp;"," "));
            map.put("reportunitTextSize",hisArchives.getSize("reportunitText",hisArchives.getReportunit().length()));
        }else{
            map.put("reportunitText",null);
        }

        // The fill date is the archive's creation Date and is set only when a report unit exists;
        // the builder writes it with toString().
        if(StringUtils.isNotBlank(hisArchives.getReportunit())&&hisArchives.getCreateDate()!=null){
            map.put("fillreportdate",hisArchives.getCreateDate());
            map.put("fillreportdateSize",hisArchives.getSize("fillreportdate",hisArchives.getCreateDate().toString().length()));
        }else{
            map.put("fillreportdate",null);
        }
        // fillreport is forced to null, which the builder's default branch writes as empty text.
        map.put("fillreport", null);
        List<A36> a36List = new ArrayList();
        // Family members are stored as JSON objects separated by semicolons; each one is parsed
        // with fastjson into an A36.
        if(StringUtils.isNotBlank(hisArchives.getA36())) {
            String[] a36 = hisArchives.getA36().split(";");
            for (String a36str: a36 ) {
                JSONObject jsonObject = JSON.parseObject(a36str);
                A36 a36Obj = new A36();
                a36Obj.setA3604a(jsonObject.getString("A3604A"));
                a36Obj.setA3601(jsonObject.getString("A3601"));
                if(StringUtils.isNotBlank(jsonObject.getString("A3607"))) {
                    // A3607 here holds the age at the archive's creation year-month, computed from
                    // the stored birth value, not the birth value itself.
                    a36Obj.setA3607(CardrePersonConstantsUtils.birthdayToAge(jsonObject.getString("A3607"), df.format(hisArchives.getCreateDate())) + "");
                }else{
                    a36Obj.setA3607("");
                }

                String A3641 = jsonObject.getString("A3641");
                if(StringUtils.isNotBlank(A3641)) {
                    // ZB568 and ZB569 append （已去世） to the unit text and clear A3607, and that
                    // suffix also makes the family writer leave the birth cell empty. ZB566 and
                    // ZB567 append （已退休） and （已离休）.
                    if (DictEnum.ZB56Enum.ZB568.toString().equals(A3641) || DictEnum.ZB56Enum.ZB569.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已去世）");
                        a36Obj.setA3607("");
                    } else if (DictEnum.ZB56Enum.ZB566.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已退休）");
                    } else if (DictEnum.ZB56Enum.ZB567.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已离休）");
                    } else {
                        a36Obj.setA3611(jsonObject.getString("A3611"));
                    }
                }else{
                    a36Obj.setA3611(jsonObject.getString("A3611"));
                }

                if(StringUtils.isNotBlank(A3641) && DictEnum.ZB56Enum.ZB566.toString().equals(A3641)){

                }

                // The political status comes through getA3627Text; the family writer splits it
                // over two lines when it has four characters.
                a36Obj.setA3627(hisArchives.getA3627Text(jsonObject.getString("A3627")));
                a36List.add(a36Obj);
            }
        }
        map.put("a36List",a36List);

        //拟任职务
        if(StringUtils.isNotBlank(hisArchives.getPlanAppointPost())){
            // approveSuggestion and appointRemoveReason have builder cases of their own; the plan
            // posts and appointRemoveSuggestion go through the default branch, which strips their
            // whitespace.
            map.put("planAppointPost",hisArchives.getPlanAppointPost());
        }else{
            map.put("planAppointPost",null);
        }

        //拟免职务
        if(StringUtils.isNotBlank(hisArchives.getPlanRemovePost())){
            map.put("planRemovePost",hisArchives.getPlanRemovePost());
        }else{
            map.put("planRemovePost",null);
        }

        //呈报单位审批意见
        if(StringUtils.isNotBlank(hisArchives.getApproveSuggestion())){
            map.put("approveSuggestion",hisArchives.getApproveSuggestion());
        }else{
            map.put("approveSuggestion",null);
        }

        //上级党委或政府、任免机关审批意见
        if(StringUtils.isNotBlank(hisArchives.getAppointRemoveSuggestion())){
            map.put("appointRemoveSuggestion",hisArchives.getAppointRemoveSuggestion());
        }else{
            map.put("appointRemoveSuggestion",null);
        }
        //任免理由
        if(StringUtils.isNotBlank(hisArchives.getAppointRemoveReason())){
            map.put("appointRemoveReason",hisArchives.getAppointRemoveReason());
        }else{
            map.put("appointRemoveReason",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA0196())){
            map.put("A0196",hisArchives.getA0196());
        }else{
            map.put("A0196",null);
        }

        if(StringUtils.isNotBlank(hisArchives.getA0187a())){
            map.put("A0187A",hisArchives.getA0187a());
        }else{
            map.put("A0187A",null);
        }

        // A0134 loses its dots, e.g. YYYY.MM becomes YYYYMM; A0111A and A0114A are stored as ""
        // when empty.
        if (StringUtils.isNullOrEmpty(hisArchives.getA0134())) {
            map.put("A0134","");
        } else {
            map.put("A0134",hisArchives.getA0134().replace(".", ""));
        }

        if (StringUtils.isNullOrEmpty(hisArchives.getA0111a())) {
            map.put("A0111A","");
        } else {
            map.put("A0111A",hisArchives.getA0111a());
        }

        if (StringUtils.isNullOrEmpty(hisArchives.getA0114a())) {
            map.put("A0114A","");
        } else {
            map.put("A0114A",hisArchives.getA0114a());
        }
        return map;
    }

    /**
     * Replaces each occurrence of s with a WordprocessingML fragment that closes the current text,
     * run and paragraph and opens a new paragraph and run with fixed spacing, left alignment, a
     * fixed font and size 21 half-points (10.5pt), so s acts as a paragraph break inside Word XML
     * text.
     */
    public String replace(String str,String s){
        return str.replace(s,"</w:t></w:r>   </w:p>                                                                  <w:p wsp:rsidR=\"008F4B8E\" wsp:rsidRDefault=\"003C667E\">                    <w:pPr>                                                                   <w:spacing w:before=\"60\" w:line=\"0\" w:line-rule=\"at-least\"/>            <w:ind w:right=\"102\"/>                                                  <w:jc w:val=\"left\"/>                                                    <w:rPr>                                                                   <w:rFonts w:ascii=\"仿宋_GB2312\" w:cs=\"仿宋_GB2312\"/>                    <wx:font wx:val=\"仿宋_GB2312\"/>                                         <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                              </w:pPr>                                                                <w:r>                                                                     <w:rPr>                                                                   <w:rFonts w:ascii=\"仿宋_GB2312\" w:cs=\"仿宋_GB2312\"/>                    <w:sz w:val=\"21\"/>                                                      <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                                <w:t>");
    }

    /** lrmx模板导出 **/
    @SupportApi
    @RequestMapping("exportHisArchivesLrmx")
    public RestResponse exportHisArchivesLrmx(String id, String createDate, HttpServletRequest request) {
        // lrmx counterpart of exportHisArchivesDoc: the map comes from getLrmxMap, img and lrmImg
        // are set the same way, and the file is rendered with appvoreLrmx.ftl in UTF-8 straight
        // into gbs/temp storage under the dealFileName name.
        RestResponse restResponse = new RestResponse();
        try {
            // 查询出需要导出本数据
            List<HisArchives> list = hisArchivesService.queryHisArchives(id);
            Configuration configuration = freeMarkerConfig.getConfiguration();

            if (list != null && list.size() == 1) {
                HisArchives hisArchives = list.get(0);
                //组装lrmx文件生成时使用的数据
                Map<String, Object> map = this.getLrmxMap(hisArchives);
                if (StringUtils.isNotBlank(hisArchives.getA5714())) {
                    String src = URLDecoder.decode(hisArchives.getA5714(), "UTF-8");
                    String downFileUrl = this.fileUtil.getDownFileUrl(request, src);
                    String loadingFilePath = this.fileUtil.getLoadingFilePath(downFileUrl, src);
                    map.put("lrmImg", src);
                    map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
                } else {
                    map.put("img", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
                }
                String relativePath = fileUtil.getRelativePath("gbs", "temp");
                String storagePath = fileUtil.getStoragePath(relativePath);
                String fileName = "任免审批表_" + hisArchives.getA0101() + "(" + createDate.replace("-", ".").replaceAll(" ", "-") + ").lrmx";
                String fileNameNew = fileDealService.dealFileName(fileName);
                storagePath = storagePath + fileNameNew;
                FreeMarkers.create(map, storagePath, "appvoreLrmx.ftl", configuration, "UTF-8");
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String downFileUrl = fileDealService.getDownFileUrlExt(relativePath, fileName, fileNameNew, "gbs", "temp", requestDto);
                return restResponse.success(downFileUrl);
            }
            return restResponse.failure("无可导出数据");

        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
    }

    /**
     * Builds the FreeMarker map for an archived lrmx export. Values are cleaned for the template:
     * dots leave date values, HTML entities and line tags become plain text, and blank sources are
     * left out rather than set to null. Unlike getDocMap, A0140 is not split, family birth values
     * keep their date form, and bir and a are absent when there is no birth value.
     */
    public Map<String, Object> getLrmxMap(HisArchives hisArchives) {
        Map<String, Object> map = JSON.parseObject(JSON.toJSONString(hisArchives), Map.class);

        map.put("A0101", hisArchives.getA0101());
        map.put("A0184N", hisArchives.getA0184n());
        map.put("A0104", hisArchives.getA0104Text());
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM");

        if (StringUtils.isNotBlank(hisArchives.getA0107())) {
            String replace = hisArchives.getA0107().replace(".", "");
            map.put("bir", replace);
            map.put("a", CardrePersonConstantsUtils.birthdayToAge(replace,
                    df.format(hisArchives.getCreateDate())) + "");
        }
        map.put("A0117", hisArchives.getA0117Text());
        map.put("A0111A", hisArchives.getA0111a());
        map.put("A0114A", hisArchives.getA0114a());
        if (StringUtils.isNullOrEmpty(hisArchives.getA0140())) {
            map.put("A0140", "");
        } else {
            map.put("A0140", hisArchives.getA0140().replace(".", ""));
        }
        if (StringUtils.isNullOrEmpty(hisArchives.getA0134())) {
            map.put("A0134", "");
        } else {
            map.put("A0134", hisArchives.getA0134().replace(".", ""));
        }

        map.put("A0128", hisArchives.getA0128Text());
        if (StringUtils.isNotBlank(hisArchives.getA0196())) {
            map.put("A0196", hisArchives.getA0196());
            map.put("A0196Size", hisArchives.getSize("A0196", hisArchives.getA0196().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0187a())) {
            map.put("A0187A", hisArchives.getA0187a());
            map.put("A0187ASize", hisArchives.getSize("A0187A", hisArchives.getA0187a().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0801aq())) {
            map.put("eduqrz", hisArchives.getA0801aq());
            map.put("eduqrzSize", hisArchives.getSize("eduqrz", hisArchives.getA0801aq().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0801a())) {
            map.put("eduzz", hisArchives.getA0801a());
            map.put("eduzzSize", hisArchives.getSize("eduzz", hisArchives.getA0801a().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0901aq())) {
            map.put("degqrz", hisArchives.getA0901aq());
            map.put("degqrzSize", hisArchives.getSize("degqrz", hisArchives.getA0901aq().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0901a())) {
            map.put("degzz", hisArchives.getA0901a());
            map.put("degzzSize", hisArchives.getSize("degzz", hisArchives.getA0901a().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814qxl())) {
            map.put("eduqrzSc", hisArchives.getA0814qxl());
            map.put("eduqrzScSize", hisArchives.getSize("eduqrzSc", hisArchives.getA0814qxl().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814xl())) {
            map.put("eduzzSc", hisArchives.getA0814xl());
            map.put("eduzzScSize", hisArchives.getSize("eduzzSc", hisArchives.getA0814xl().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814qxw())) {
            map.put("degqrzSc", hisArchives.getA0814qxw());
            map.put("degqrzScSize", hisArchives.getSize("degqrzSc", hisArchives.getA0814qxw().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814xw())) {
            map.put("degzzSc", hisArchives.getA0814xw());
            map.put("degzzScSize", hisArchives.getSize("degzzSc", hisArchives.getA0814xw().length()));
        }
        //职务
        if (StringUtils.isNotBlank(hisArchives.getA0192a())) {
            map.put("post", hisArchives.getA0192a().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("postSize", hisArchives.getSize("a0192a", hisArchives.getA0192a().length()));
        }
        //将HTML空白实体和换行标签转换为纯文本
        if (StringUtils.isNotBlank(hisArchives.getA1701())) {
            String a1701 = hisArchives.getA1701();
            if (StringUtils.isNotBlank(a1701)) {
                // Both the entity spellings and their decoded Unicode characters (em, thin and en
                // spaces) are replaced, so the result is the same whether or not the text was
                // unescaped before; <br/> and <br> become newlines.
                String replace = a1701.replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ")
                        .replace("\u2003\u2003\u2009\u2009\u2002", "  ")
                        .replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ")
                        .replace("\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2003\u2002\u2003\u2002", "         ")
                        .replace("<br/>", "\n")
                        .replace("<br>", "\n");
                map.put("A1701", replace);
            }
        }
        if (StringUtils.isNotBlank(hisArchives.getA14z101())) {
            map.put("A14Z101", hisArchives.getA14z101().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("A14Z101Size", hisArchives.getSize("A14Z101", hisArchives.getA14z101().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA15z101())) {
            map.put("A15Z101", hisArchives.getA15z101().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("A15Z101Size", hisArchives.getSize("A15Z101", hisArchives.getA15z101().length()));
        }

        // Every ordinary space is removed from the report unit, and a missing value becomes "".
        String reportUnit = Optional.ofNullable(hisArchives.getReportunit()).map(item -> item.replaceAll(" ", "")).orElse("");
        map.put("reportUnit", reportUnit);

        //拟任职务
        if (StringUtils.isNotBlank(hisArchives.getPlanAppointPost())) {
            map.put("planAppointPost", hisArchives.getPlanAppointPost().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("planAppointPostSize", hisArchives.getSize("planAppointPost", hisArchives.getPlanAppointPost().length()));
        }

        //拟免职务
        if (StringUtils.isNotBlank(hisArchives.getPlanRemovePost())) {
            map.put("planRemovePost", hisArchives.getPlanRemovePost().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("planRemovePostSize", hisArchives.getSize("planRemovePost", hisArchives.getPlanRemovePost().length()));
        }
        //任免理由
        if (StringUtils.isNotBlank(hisArchives.getAppointRemoveReason())) {
            map.put("appointRemoveReason", hisArchives.getAppointRemoveReason().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("appointRemoveReasonSize", hisArchives.getSize("appointRemoveReason", hisArchives.getAppointRemoveReason().length()));
        }
        // fillReport is always sent to the lrmx template as an empty string.
        map.put("fillReport", "");

        List<A36> a36List = new ArrayList<>();
        if (StringUtils.isNotBlank(hisArchives.getA36())) {
            String[] a36 = hisArchives.getA36().split(";");
            for (String a36str : a36) {
                JSONObject jsonObject = JSON.parseObject(a36str);
                A36 a36Obj = new A36();
                a36Obj.setA3604a(jsonObject.getString("A3604A"));
                a36Obj.setA3601(jsonObject.getString("A3601"));
                if (StringUtils.isNotBlank(jsonObject.getString("A3607"))) {
                    // Family birth values only lose their dots here, e.g. YYYY.MM becomes YYYYMM;
                    // A3607 is not turned into an age as in getDocMap, and it stays unset when
                    // blank.
                    a36Obj.setA3607(jsonObject.getString("A3607").replace(".", ""));
                }

                //如果A3641是去世或者离退休，则在A3611后面加上去世或者离退休标识
                String A3641 = jsonObject.getString("A3641");
                if (StringUtils.isNotBlank(A3641)) {
                    // The same three suffixes as getDocMap are appended, but the birth value is
                    // kept for deceased members.
                    if (DictEnum.ZB56Enum.ZB568.toString().equals(A3641) || DictEnum.ZB56Enum.ZB569.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已去世）");
                    } else {
                        if (DictEnum.ZB56Enum.ZB566.toString().equals(A3641)) {
                            a36Obj.setA3611(jsonObject.getString("A3611") + "（已退休）");
                        } else if (DictEnum.ZB56Enum.ZB567.toString().equals(A3641)) {
                            a36Obj.setA3611(jsonObject.getString("A3611") + "（已离休）");
                        } else {
                            a36Obj.setA3611(jsonObject.getString("A3611"));
                        }
                    }
                } else {
                    a36Obj.setA3611(jsonObject.getString("A3611"));
                }

                a36Obj.setA3627(hisArchives.getA3627Text(jsonObject.getString("A3627")));
                a36List.add(a36Obj);
            }
        }
        map.put("a36List", a36List);

        return map;
    }
}
