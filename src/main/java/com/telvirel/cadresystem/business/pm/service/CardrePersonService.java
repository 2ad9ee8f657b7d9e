package com.telvirel.cadresystem.business.pm.service;

import cn.hutool.core.util.IdUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.spire.doc.FieldType;
import com.spire.doc.FileFormat;
import com.spire.doc.HeaderFooter;
import com.spire.doc.documents.HorizontalAlignment;
import com.spire.doc.documents.Paragraph;
import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.datadocking.domain.model.ExportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.PadDataLog;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwoChildren;
import com.telvirel.cadresystem.business.datadocking.service.ImportRecordWordService;
import com.telvirel.cadresystem.business.datadocking.service.PadDataLogService;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.mapper.TempB01idDao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A36Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A57Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.TblSysMatchDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.TempA0184Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A052;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A142;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.business.pm.domain.model.A31;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A88;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.business.pm.domain.model.Approve;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.TblSysMatch;
import com.telvirel.cadresystem.business.pm.domain.model.TempA0184;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationTpl;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.business.query.service.CountOrderService;
import com.telvirel.cadresystem.business.query.service.QueryCombinationTplService;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SyncA01ByDeptId;
import com.telvirel.cadresystem.framework.core.annotation.SyncCountOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonSearch;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.Condition;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelThread;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.ExportExcelVoUtil;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.FixedQueryCondition;
import com.telvirel.cadresystem.framework.core.utils.IdGen;
import com.telvirel.cadresystem.framework.core.utils.SQLiteUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadManager;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.PoiCopyUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import com.telvirel.cadresystem.framework.exception.ImportDocException;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysConfigDao;
import com.telvirel.cadresystem.framework.system.service.DictService;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.POIUtilsForRoster;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;
import org.springframework.web.util.UriUtils;

/**
 * Imports cadre workbooks into the A01 tables and their child tables, and builds per-person
 * summary maps for display. Every public method runs in a read-write transaction.
 *
 * Person service on CrudService, with read-write transactions. It builds export template maps and
 * query condition maps.
 *
 * Methods are transactional and writable by default. Each batch method's temporary-table inserts
 * and deletes run within the caller's transaction.
 */
@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

	private final static int NORMAL = 1;
	private final static int TEMPLATE = 2;
	private final static int ADVANCE = 3;

    @Autowired
    private A01Service a01Service;
    @Autowired
    private A01eService a01eService;
    @Autowired
    private A02Service a02Service;
    @Autowired
    private B01Dao b01Dao;
    @Autowired
    private A05Service a05Service;
    @Autowired
    private A052Service a052Service;
    @Autowired
    private A06Service a06Service;
    @Autowired
    private A11Service a11Service;
    @Autowired
    private A14Service a14Service;
    @Autowired
    private A142Service a142Service;
    @Autowired
    private A15Service a15Service;
    @Autowired
    private A57Dao a57Dao;
    @Autowired
    private A17Service a17Service;
    @Autowired
    private A08Service a08Service;
    @Autowired
    private A88Service a88Service;
    @Autowired
    private A99Service a99Service;
    @Autowired
    private DictService dictService;
	@Autowired
	private CardrePersonDao cardrePersonDao;
	@Autowired
	private A36Dao a36Dao;
	@Autowired
	private CommonConfig configValue;
	@Autowired
	private A31Service a31Service;
	@Autowired
	private A30Service a30Service;
	@Autowired
	private A36Service a36Service;
	@Autowired
	private A39Service a39Service;
	@Autowired
	private A57Service a57Service;
	@Autowired
    private SysConfigDao sysConfigDao;
    @Autowired
	private PadDataLogService padDataLogService;
	@Autowired
	private TempA0184Dao tempA0184Dao;
    @Autowired
	private ImportRecordWordService importRecordWordService;
	@Autowired
	private A01OrderbyService a01OrderbyService;
    @Autowired
    private ImportDocService importDocService;
	@Autowired
    private B01Service b01Service;
	@Autowired
    private AppointPostService appointPostService;
	@Autowired
	private QueryCountService queryCountService;
	@Autowired
	private CountOrderService countOrderService;
	@Autowired
	private SyncDataService syncDataService;
	@Autowired
	private FileUtil fileUtil;
	@Autowired
	private FileDealService fileDealService;
	@Autowired
	private QueryCustomTplService queryCustomTplService;
	@Autowired
	private QueryCombinationTplService queryCombinationTplService;
	@Autowired
	private TempB01idDao tempB01idDao;
	// 省略号
	private String f = "\u2026";
	@Autowired
	private TblSysMatchDao tblSysMatchDao;


	/**
	 * 单独保存呈批件数据信息
	 * @param a0184Str
	 * @param a0195
	 * @param a0165
	 * @param a0160
	 * @param organizationtype
	 * @param calcagedate
	 * @param fillreport
	 * @param orderBy
	 */
	public void saveOtherApprovalForm(String a0184Str,String a0195,String a0165,String a0160,String organizationtype,String calcagedate,
									  String fillreport,String orderBy) {
		// A blank id string does nothing and sets no thread-local value.
		if (StringUtils.isNotBlank(a0184Str)) {
			List<A01> a01List = new ArrayList<>();
			List<A01e> a01eList = new ArrayList<>();
			String[] split = a0184Str.split(",");
			for (String a0184 : split) {
				A01 a01=new A01();
				a01.setA0184(a0184);
				a01.setA0195(a0195);
				a01.setCountDeptOrderby(orderBy);
				a01.setA0165(a0165);
				a01.setA0160(a0160);
				A01e a01e=new A01e();
				a01e.setId(UUID.randomUUID().toString().replace("-", ""));
				a01e.setA0184(a0184);
				a01e.setOrganizationtype(organizationtype);
				a01e.setCalcagedate(calcagedate);
				a01e.setFillreport(fillreport);
				a01List.add(a01);
				a01eList.add(a01e);
			}
			if (a01List.size() > 0) {
				a01Service.updateAll(a01List);
			}
			if (a01eList.size() > 0) {
				for(A01e a01e : a01eList){
					List<A01e> list = new ArrayList<>(1);
					list.add(a01e);
					// Each A01e is checked by A0184 on its own, and then updated or inserted as a
					// single-element list, because a person may or may not already have an A01e
					// row.
					if (a01eService.containsByA0184(a01e.getA0184())) {
						a01eService.updateAll(list);
					} else {
						a01eService.insertAll(list);
					}
				}
			}
			List<String> a0184List = Arrays.asList(split);
			ThreadLocalUtils.setValue("saveOtherApprovalForm", a0184List);
		}
	}

	/**
	 * 保存干部人员信息
	 */
	@Transactional(readOnly = false)
	public void saveCardrePerson(CardrePerson entity, String file) {
		A01 a01 = entity.getA01();
		// The id of an existing A01 is reused so that save updates the stored row instead of
		// adding a second one.
		A01 a011 = a01Service.get(a01);
		if (a011 != null) {
			a01.setId(a011.getId());
		}
		a01.setA1701(CardrePersonUtils.formatResume(a01.getA1701()));
		a01Service.save(a01);
		//保存a01e
		A01e a01e = entity.getA01e();
		if (a01e != null) {
			A01e a01e2 = a01eService.get(a01e);
			// Only the listed approval-form fields are copied onto the stored A01e. Its other
			// fields keep their saved values.
			if (a01e2 != null) {
			    a01e2.setOrganizationtype(a01e.getOrganizationtype());
			    a01e2.setPlanappointpost(a01e.getPlanappointpost());
			    a01e2.setPlanremovepost(a01e.getPlanremovepost());
			    a01e2.setAppointremovereason(a01e.getAppointremovereason());
			    a01e2.setReportunit(a01e.getReportunit());
			    a01e2.setCalcagedate(a01e.getCalcagedate());
			    a01e2.setFillreport(a01e.getFillreport());
			    a01e2.setApproveSuggestion(a01e.getApproveSuggestion());
			    a01e2.setAppointRemoveSuggestion(a01e.getAppointRemoveSuggestion());
			    a01eService.save(a01e2);
			} else {
			    a01eService.save(a01e);
			}
		}
		String a0184 = entity.getA0184();

        // The order tables are rebuilt only after A01 and A01e are saved, so they see the new
        // values.
        a01OrderbyService.handleData(Arrays.asList(a0184));
		countOrderService.handleData(Arrays.asList(a0184));

		// 保存后放入本地缓存
		ThreadLocalUtils.setValue("a0184Save",a0184);
	}

	/**
	 *  按新文件名重命名已有照片并更新照片路径
	 * @param entity
	 * @param file
	 */
	private void saveA57WithPic(CardrePerson entity, String file) {
		A01 a01 = entity.getA01();
		if (a01 == null || org.apache.commons.lang3.StringUtils.isBlank(a01.getA0184())){
			return;
		}
		// A random UUID in the file name keeps renamed photos of people with the same A0101 from
		// colliding.
		String filePathName = a01.getA0101() + "{" + UUID.randomUUID().toString() + "}.jpg";
		A57 a57 = new A57();
		a57.setA0184(a01.getA0184());
		a57.setDelFlag("0");
		A57 a571 = a57Dao.get(a57);
		String newFileName = "";
		// The stored path drops its first two characters and its first path segment, and the rest
		// is resolved under the given base directory. For example, "./pic/x.jpg" becomes file +
		// "/x.jpg".
		if (a571 != null && org.apache.commons.lang3.StringUtils.isNotBlank(a571.getA5714())) {    // 原来存在图片时，复制为新文件名并更新路径
			String orginPic = a571.getA5714().substring(2);
			String picPath = file + orginPic.substring(orginPic.indexOf("/"));
			String prePath = picPath.substring(0, picPath.lastIndexOf("/"));
			newFileName = prePath + File.separator + filePathName;
			String a5714 = a571.getA5714();
			// The database path is updated before the file is copied. If the copy fails, the
			// record still points at the new name.
			String newA5714 = a5714.substring(0, a5714.lastIndexOf("/")) + "/" + filePathName;
			a571.setA5714(newA5714);
			a57Dao.update(a571);
			File picFile = new File(picPath);
			File newFile = new File(newFileName);
			this.copyFileByChannel(picFile, newFile);

		}
	}

	/**
	 * 重命名图片
	 * @param resource
	 * @param target
	 */
	public static void copyFileByChannel(File resource, File target) {
		try (FileInputStream inputStream = new FileInputStream(resource);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

			FileOutputStream outputStream = new FileOutputStream(target);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {

			byte[] bytes = new byte[1024 * 6];
			int len = 0;
			while ((len = bufferedInputStream.read(bytes)) != -1) {
				bufferedOutputStream.write(bytes, 0, len);
			}
			bufferedOutputStream.flush();
			bufferedInputStream.close();
			bufferedOutputStream.close();
			inputStream.close();
			outputStream.close();
			System.gc();
			resource.delete();
		} catch (IOException e) {
			e.printStackTrace();
			throw new UncheckedIOException(e);
		}
	}


	/**
	 * 批量修改工作单位
	 *
	 * @param leftId  左部门编码
	 * @param rightId 右部门编码
	 * @param a0184s     左部门人员编码
	 */
	@Transactional(readOnly = false)
	public void modifyOffice(String leftId, String rightId, String[] a0184s, String rightName) {
		//将人员信息修改为待免职
		a02Service.dismissalByOfficeId(leftId, a0184s);
		//往目的编码添加新的工作单位
		List<A02> a02List = new ArrayList<>();
		for (String a0184 : a0184s) {
			A02 a02 = new A02();
			a02.setId(UUID.randomUUID().toString().replace("-", ""));
			a02.setA0184(a0184);
			a02.setA0255(DictEnum.ZB14Enum.ZB141.toString());
			a02.setA0201b(rightId);
			a02.setA0201a(rightName);
			a02.setIsPostNum(DictEnum.SYS_SFEnum.SYS_SF1.toString());   //默认置为1
			a02List.add(a02);
		}
		a02Service.insertAll(a02List);
		List<String> list = Arrays.asList(a0184s);
		ThreadLocalUtils.setValue("modifyOffice", list);
	}


	/**
	 * 左侧部门编码 右侧部门及状态  修改部门排序码
	 *
	 * @param leftId
	 * @param rightId
	 * @param a0184Strings
	 * @param rightName
	 */
	@Transactional(readOnly = false)
	public void newModifyOffice(String leftId, String rightId, String[] a0184Strings, String rightName) {
		if (a0184Strings.length <= 0) {
			return;
		}
		// Nothing changes unless the target department exists with both an id and an order code.
		B01 b01 = b01Dao.getById(rightId);
		Boolean aBoolean = Optional.ofNullable(b01)
				.map(item -> StringUtils.isNotBlank(item.getId()) && StringUtils.isNotBlank(item.getOrderBy()))
				.orElse(false);
		if (!aBoolean) {
			return;
		}
		// All existing order rows for these people are removed first, so each ends up with exactly
		// one row pointing at rightId with order "0".
		a01OrderbyService.deleteAllByA0184s(Arrays.asList(a0184Strings));
		List<A01Orderby> list = new ArrayList<>();
		for (String a0184 : a0184Strings) {
			A01Orderby a01Orderby = new A01Orderby();
			a01Orderby.setId(IdUtil.simpleUUID());
			a01Orderby.setA0184(a0184);
			a01Orderby.setB01Orderby(b01.getOrderBy());
			a01Orderby.setOrgid(rightId);
			a01Orderby.setRelationSource("1");
			a01Orderby.setOrderby("0");
			a01Orderby.setDelFlag("0");
			list.add(a01Orderby);
		}
		a01OrderbyService.insertAll(list);
	}

	/**
	 * 批量保存年度考核信息
	 *
	 * @param a0184s
	 * @param date
	 * @param testResult
	 * @param joinPersonNum
	 * @param syncApprovalForm
	 */
	@Transactional(readOnly = false)
	public void saveYearTest(String a0184s, String date, String testResult, String joinPersonNum, String syncApprovalForm) {
		String[] as = a0184s.split(",");
		for (String a0184 : as) {
			A01 a01 = new A01();
			A15 a15 = new A15();
			a01.setA0184(a0184);
			a01 = a01Service.get(a01);
			a15.setIsNewRecord(true);
			a15.setId(IdGen.uuid());
			a15.setA0184(a0184);
			a15.setA1521(date);
			a15.setA1517(testResult);
			a15.setJoinpersonnum(joinPersonNum);
			// The A15 row is saved before findListAsc, so the rebuilt assessment summary already
			// includes it.
			a15Service.save(a15);

			//修改a01中的考核字段
			if ("1".equals(syncApprovalForm) && StringUtils.isNotBlank(date) && StringUtils.isNotBlank(testResult) && StringUtils.isNotBlank(a01.getA0184())) {
				String a15z101Text = a15Service.findListAsc(a0184);
				a01.setA15z101(a15z101Text);
			}
			a01Service.save(a01);
		}
	}

	/**
	 * 	返回修改后的考核情况文本
	 */
	public String updateA15z101(String a15z101Text, String date, String a15z101) {
		// When the year already appears, only the first "<year>年年度考核<text>；" entry is rewritten in
		// place. The order and the other entries are kept.
		if (a15z101Text.contains(date)) {
			return a15z101Text.replaceFirst(
					date + "年年度考核[\\u4e00-\\u9fa5]+；", date + "年年度考核" + a15z101 + "；");
		} else {
			// Carriage returns, newlines, "、" and "；" all become "^" so the text can be split into
			// one segment per year.
			a15z101Text = a15z101Text.replaceAll("\r", "^").replaceAll("\n",
					"^").replaceAll("、", "^").replaceAll("；", "^").replaceAll("^+", "^");
			String[] a15z101Arr = a15z101Text.split("\\^");
			StringBuffer sb = new StringBuffer("");
			Map map = new HashMap();
			List<Integer> yearList=new ArrayList<>();
			for (String a15z : a15z101Arr) {
				// Only segments longer than four characters whose first four characters are all
				// digits count as year entries. The remainder after the year is kept with "；"
				// appended.
				if (a15z.length() > 4) {
					String year = a15z.substring(0, 4);
					if (Pattern.compile("^[0-9]*$").matcher(year).matches()){
						map.put(year, a15z.substring(4) + "；");
						yearList.add(Integer.valueOf(year));
					}
				}
			}
			map.put(date,"年年度考核" + a15z101 + "；");
			// The date must parse as an integer, or Integer.valueOf throws.
			yearList.add(Integer.valueOf(date));
			Integer[] arr = yearList.toArray(new Integer[yearList.size()]);
            Arrays.sort(arr);
            // Entries are written newest year first.
            for(int i = (arr.length-1); i > -1 ; i--){
				sb.append(arr[i] + String.valueOf(map.get(arr[i] + "")));
                // Output stops after the third newest year. For example, 2019,
                // 2020 and 2021 plus a new 2022 give 2022, 2021 and 2020.
                if(i == arr.length - 3){   //只保留最新三条
                	break;
				}
			}
			return sb.toString();
		}
	}







	/**
	 * 修改人员状态
	 *
	 * @param a0184s
	 * @param changeState
	 * @param date
	 * @param officeName
	 */
	@Transactional(readOnly = false)
	public void modifyState(String a0184s, String changeState, String date, String officeName, String personState) {
		String[] as = a0184s.split(",");
		for (String a0184 : as) {
			A01 a01 = new A01();
			a01.setA0184(a0184);
			a01 = a01Service.get(a01);
			if (a01 != null) {
				// A current-position title gets the "原" prefix once when a person in state ZB1261
				// changes to any state other than ZB1267. The startsWith check keeps repeated
				// calls from stacking the prefix.
				if (DictEnum.ZB126Enum.ZB1261.toString().equals(personState) && !DictEnum.ZB126Enum.ZB1267.toString().equals(changeState)) {
					if (StringUtils.isNotBlank(a01.getA0192a()) && !a01.getA0192a().startsWith("原")) {
						a01.setA0192a("原" + a01.getA0192a());
						a01.setA0192("原" + a01.getA0192());
					}
				}
				// Going from ZB1262 back to ZB1261 removes the "原" prefix from both position
				// fields.
				if (DictEnum.ZB126Enum.ZB1262.toString().equals(personState) && DictEnum.ZB126Enum.ZB1261.toString().equals(changeState)) {
					if (StringUtils.isNotBlank(a01.getA0192a()) && a01.getA0192a().startsWith("原")) {
						a01.setA0192a(a01.getA0192a().replace("原", ""));
						a01.setA0192(a01.getA0192().replace("原", ""));
					}
				}
				a01.setStatusChangeDate(date);
				a01.setManagementUnitName(officeName);
				a01.setA0163(changeState);
				a01Service.save(a01);
			}
		}
		// ZB1263 and ZB1264 also create or update an A31 or A30 record with the date and office
		// name. These loops run even for ids whose A01 lookup returned null.
		if (StringUtils.isNotBlank(changeState) && DictEnum.ZB126Enum.ZB1263.toString().equals(changeState)) {
			for (String a0184 : as) {
				A31 a31 = new A31();
				a31.setA0184(a0184);
				A31 a312 = a31Service.get(a31);
				if (a312 != null) {
					a312.setA3104(date);
					a312.setA3117(officeName);
					a31Service.save(a312);
				} else {
					a31.setA3104(date);
					a31.setA3117(officeName);
					a31Service.save(a31);
				}
				a02Service.updateA0255ByA0184(a0184);
				a05Service.updateA0524ByA0184(a0184);
			}
		}
		if (StringUtils.isNotBlank(changeState) && DictEnum.ZB126Enum.ZB1264.toString().equals(changeState)) {
			for (String a0184 : as) {
				A30 a30 = new A30();
				a30.setA0184(a0184);
				A30 a302 = a30Service.get(a30);
				if (a302 != null) {
					a302.setA3004(date);
					a302.setA3007a(officeName);
					a30Service.save(a302);
				} else {
					a30.setA3004(date);
					a30.setA3007a(officeName);
					a30Service.save(a30);
				}
				a02Service.updateA0255ByA0184(a0184);
				a05Service.updateA0524ByA0184(a0184);
			}
		}
		if (StringUtils.isNotBlank(changeState) && DictEnum.ZB126Enum.ZB1265.toString().equals(changeState)) {
			for (String a0184 : as) {
				a02Service.updateA0255ByA0184(a0184);
				a05Service.updateA0524ByA0184(a0184);
			}
		}
		if (StringUtils.isNotBlank(changeState) && DictEnum.ZB126Enum.ZB1266.toString().equals(changeState)) {
			for (String a0184 : as) {
				a02Service.updateA0255ByA0184(a0184);
				a05Service.updateA0524ByA0184(a0184);
			}
		}
		// The ids are left in the thread-local under "modifyStateList" for later steps in the same
		// thread.
		List<String> list = Arrays.asList(as);
		ThreadLocalUtils.setValue("modifyStateList", list);
	}




	public List<ReportExcelVo> findListByB0101EN(String a0184s){
		String[] as = a0184s.split(",");
		return cardrePersonDao.findListByB0101EN(as);
	}

	public List<ReportExcelVo> findListPersonReport(String[] b0111s, String type) {
		return null;
	}




	/**
	 * 	数据分批处理
	 *	@param params
	 * 	@return
     */
	@Transactional(readOnly = false)
	public List<ReportExcelVo> findListPersonReport(Map<String, Object> params) {
		List<TempB01id> tempB01ids = (List<TempB01id>) params.get("tempB01ids");
		String tempId = (String) params.get("tempId");
		int betchInt = 10000;
		List<ReportExcelVo> reportExcelVosAll = new LinkedList<>();
		boolean mark = true;
		try {
			Set<TempB01id> recursiveDept = b01Service.getRecursiveDept(tempB01ids);
			int i = 0;
			int insertLength = recursiveDept.size();
			tempB01ids = new ArrayList<>(recursiveDept);
			// Departments are fed to the temp table in batches of 10000, with the report query run
			// and the batch deleted after each one. For example, 25000 departments give batches of
			// 10000, 10000 and 5000, and the results of all three are appended in order.
			while(insertLength > betchInt){
				tempB01idDao.insertList(tempB01ids.subList(i, i + betchInt));
				i += betchInt;
				insertLength = insertLength - betchInt;
				List<ReportExcelVo> reportExcelVos = cardrePersonDao.findCadreList2(params);
				reportExcelVosAll.addAll(reportExcelVos);
				tempB01idDao.deleteByTempId(tempId);
			}
			// This handles the remainder, which is at most 10000. When the department set is
			// empty, no insert or query runs and the result list stays empty.
			if(insertLength >0) {
				tempB01idDao.insertList(tempB01ids.subList(i, i + insertLength));
				List<ReportExcelVo> reportExcelVos = cardrePersonDao.findCadreList2(params);
				reportExcelVosAll.addAll(reportExcelVos);
				tempB01idDao.deleteByTempId(tempId);
			}
			mark = false;
		} finally {
			// The mark flag is still true only if an exception escaped the loop. In that case the
			// rows under tempId are deleted here so no partial batch is left behind.
			if(mark){
				tempB01idDao.deleteByTempId(tempId);
			}
		}
		return reportExcelVosAll;
	}

	@Transactional(readOnly = false)
	public  List<ReportExcelVo>  findListPersonReport2Jn(Map<String, Object> params) {
		// The ids are written to the temp table in slices of 10000 and the query runs once per
		// slice. For example, 25000 ids give two full slices of 10000 and then a last slice of
		// 5000. With no ids at all, the query never runs and an empty list is returned.
		List<TempB01id> tempB01ids = (List<TempB01id>) params.get("tempB01ids");
		String tempId = (String) params.get("tempId");
		int betchInt = 10000;
		List<ReportExcelVo> reportExcelVos;//每次批量处理的结果
		List<ReportExcelVo> reportExcelVosAll = new LinkedList<>();//用于合并每次处理的结果
		boolean flag = true;
		try {
			// getRecursiveDept returns a Set, so duplicate ids collapse before slicing. The slice
			// order follows the set's iteration order.
			Set<TempB01id> b01ids = b01Service.getRecursiveDept(tempB01ids);
			int startNum = 0;
			int insertLength = b01ids.size();
			tempB01ids = new ArrayList<>(b01ids);
			// Strictly greater, so a final slice of exactly 10000 is left to the remainder branch
			// below and is not handled twice.
			while (insertLength > betchInt) {
				tempB01idDao.insertList(tempB01ids.subList(startNum, startNum + betchInt));
				startNum += betchInt;
				insertLength = insertLength - betchInt;
				reportExcelVos = cardrePersonDao.findCadreList2jn(params);
				reportExcelVosAll.addAll(reportExcelVos);
				// This runs after every slice, so each query call follows exactly one insert since
				// the last delete.
				tempB01idDao.deleteByTempId(tempId);
			}
			if (insertLength > 0) {
				tempB01idDao.insertList(tempB01ids.subList(startNum, startNum + insertLength));
				reportExcelVos = cardrePersonDao.findCadreList2jn(params);
				reportExcelVosAll.addAll(reportExcelVos);
				tempB01idDao.deleteByTempId(tempId);
			}
			// This is only reached when every slice succeeded. Any exception leaves flag true, and
			// the finally block then clears the rows still held under tempId.
			flag = false;
		} finally {
			if (flag) {
				tempB01idDao.deleteByTempId(tempId);
			}
		}
		return reportExcelVosAll;
	}

	@Transactional(readOnly = false)
	public List<ReportExcelVo> findListPersonReport2Gzw(Map<String, Object> params) {
		// Same slicing and cleanup as findListPersonReport2Jn, but each slice is queried with
		// findCadreList2Gzw.
		List<TempB01id> tempB01ids = (List<TempB01id>) params.get("tempB01ids");
		String tempId = (String) params.get("tempId");
		int betchInt = 10000;
		List<ReportExcelVo> reportExcelVos;//每次批量处理的结果
		List<ReportExcelVo> reportExcelVosAll = new LinkedList<>();//用于合并每次处理的结果
		boolean flag = true;
		try {
			Set<TempB01id> b01ids = b01Service.getRecursiveDept(tempB01ids);
			int startNum = 0;
			int insertLength = b01ids.size();
			tempB01ids = new ArrayList<>(b01ids);
			while (insertLength > betchInt) {
				tempB01idDao.insertList(tempB01ids.subList(startNum, startNum + betchInt));
				startNum += betchInt;
				insertLength = insertLength - betchInt;
				reportExcelVos = cardrePersonDao.findCadreList2Gzw(params);
				reportExcelVosAll.addAll(reportExcelVos);
				tempB01idDao.deleteByTempId(tempId);
			}
			if (insertLength > 0) {
				tempB01idDao.insertList(tempB01ids.subList(startNum, startNum + insertLength));
				reportExcelVos = cardrePersonDao.findCadreList2Gzw(params);
				reportExcelVosAll.addAll(reportExcelVos);
				tempB01idDao.deleteByTempId(tempId);
			}
			flag = false;
		} finally {
			if (flag) {
				tempB01idDao.deleteByTempId(tempId);
			}
		}
		return reportExcelVosAll;
	}

	@Transactional(readOnly = false)
    public List<ReportExcelVo> findListPersonReportWithPic(Map<String, Object> params) {
        // Same slicing and cleanup as findListPersonReport2Jn, but each slice is queried with
        // findCadreList3.
        List<TempB01id> tempB01ids = (List<TempB01id>) params.get("tempB01ids");
        String tempId = (String) params.get("tempId");
        int betchInt = 10000;
        List<ReportExcelVo> reportExcelVos;//每次批量处理的结果
        List<ReportExcelVo> reportExcelVosAll = new LinkedList<>();//用于合并每次处理的结果
        boolean flag = true;
        try {
            Set<TempB01id> b01ids = b01Service.getRecursiveDept(tempB01ids);
            int startNum = 0;
            int insertLength = b01ids.size();
            tempB01ids = new ArrayList<>(b01ids);
            while (insertLength > betchInt) {
                tempB01idDao.insertList(tempB01ids.subList(startNum, startNum + betchInt));
                startNum += betchInt;
                insertLength = insertLength - betchInt;
                reportExcelVos = cardrePersonDao.findCadreList3(params);
                reportExcelVosAll.addAll(reportExcelVos);
                tempB01idDao.deleteByTempId(tempId);
            }
            if (insertLength > 0) {
                tempB01idDao.insertList(tempB01ids.subList(startNum, startNum + insertLength));
                reportExcelVos = cardrePersonDao.findCadreList3(params);
                reportExcelVosAll.addAll(reportExcelVos);
                tempB01idDao.deleteByTempId(tempId);
            }
            flag = false;
        } finally {
            if (flag) {
                tempB01idDao.deleteByTempId(tempId);
            }
        }
        return reportExcelVosAll;
    }

	/**
	 * 人员名册
	 * 
	 * @param list
	 * @param derate
	 * @param tempId
	 * @return
	 */
	@Transactional(readOnly=false)
	public List<ReportExcelVoTwo> findListPersonReportTwo(List<TempB01id> list,String derate,String tempId) {
		// Unlike the methods above, all ids are inserted in slices of 3000 first, and then a
		// single query runs over all of them.
		int startNum = 0 ; 
		int endNum = list.size() ;
		while(endNum>3000) {
			tempB01idDao.insertList(list.subList(startNum, startNum+3000));
			startNum =startNum+3000;
			endNum =endNum-3000;
		}
		if(endNum > 0) {
			tempB01idDao.insertList(list.subList(startNum, startNum+endNum));
		}
		// derate must not be null. An empty derate still yields a one-element array holding "".
		String[] btend = derate.split(",");
        List<ReportExcelVoTwo> cadreReport = cardrePersonDao.findCadreListTwo(tempId, btend);
        tempB01idDao.deleteByTempId(tempId);
        return cadreReport;
	}

	/**
	 * 只保留当前用户有编辑权限的单位
	 * @param unitIds
	 * @return
	 */
	private List<String> getHasPerUnitList(String[] unitIds) {
		// The result keeps the order of unitIds, and any duplicates in unitIds are kept.
		String editOfficeIds = UserUtils.getCurrentUserEditOfficeIds();
		List<String> editOfficeIdsList = Arrays.asList(editOfficeIds.split(","));
		List<String> unitIdList = new ArrayList<>();
		for (String tmpUnitId : unitIds) {
			if (editOfficeIdsList.contains(tmpUnitId)) {
				unitIdList.add(tmpUnitId);
			}
		}
		return unitIdList;
	}


    /**
     * Builds one map per person from the "doc" variant of getMap, with that person's A36 rows
     * attached under "a36List".
     */
    public List<Map<String, Object>> findAppvores(CardrePerson cp,HttpServletRequest request) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        List<CardrePerson> cpList = cardrePersonDao.findListForAppvores(cp);
        for (int i = 0; i < cpList.size(); i++) {
            Map<String, Object> map = getMap(cpList.get(i),request,"doc");
            A36 a36 = new A36();
            a36.setParentA0184s(cpList.get(i).getA0184());
            List<A36> a36List = a36Dao.findList(a36);
            for (int j = 0; j < a36List.size(); j++) {
            	A01e a01e = cpList.get(i).getA01e();
            	A36 a362 = a36List.get(j);
				 // A3607 is turned into an age. The reference date is the A01e calcagedate when
				 // present, otherwise the current month as "yyyy.MM".
				 if(StringUtils.isNotBlank(a362.getA3607())){
					 if (a01e != null){
						 a362.setA3607((CardrePersonConstantsUtils.birthdayToAge(a362.getA3607(),a01e.getCalcagedate())+""));
					 }else {
						 a362.setA3607((CardrePersonConstantsUtils.birthdayToAge(a362.getA3607(),new SimpleDateFormat("yyyy.MM").format(new Date()))+""));
					 }
				 }else {
					 a362.setA3607("");
				 }
                a362.setA3627(a36List.get(j).getA3627Text());
				// This check runs after the age step on purpose. For status ZB568 or ZB569 it
				// marks A3611 and blanks the age just computed.
				if( StringUtils.isNotBlank(a362.getA3641())&&(DictEnum.ZB56Enum.ZB568.toString().equals(a362.getA3641())||DictEnum.ZB56Enum.ZB569.toString().equals(a362.getA3641()))){
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已去世）");
					a362.setA3607("");
				}
				if( StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB566.toString().equals(a362.getA3641())){
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已退休）");
				}
				if( StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB567.toString().equals(a362.getA3641())){
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已离休）");
				}
			}
            // Seven empty A36 entries are always appended, so the list holds seven more entries
            // than the query returned, even when it returned none.
            for (int j = 0; j < 7; j++) {
                a36List.add(new A36());
            }
            map.put("a36List", a36List);
            list.add(map);
        }
        return list;
    }

    /**
     * 领导成员
     *
     * @param cp
     * @param request
     * @param tempA0184s
     * @return
     * @throws Exception
     */
    public List<Map<String, Object>> findAppvoresLrmx(CardrePerson cp,HttpServletRequest request,String tempA0184s) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        List<CardrePerson> cpList = null;
        if (StringUtils.isNotEmpty(cp.getTempId())){
            cpList = findListPersonForQueryAnalyse(cp,tempA0184s,"1");
        }else {
            cpList = cardrePersonDao.findListForAppvores(cp);
        }
        for (int i = 0; i < cpList.size(); i++) {
            Map<String, Object> map = getMap(cpList.get(i),request,"lrm");
            A36 a36 = new A36();
            a36.setParentA0184s(cpList.get(i).getA0184());
            a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
            List<A36> a36List = a36Dao.findList(a36);
            for (int j = 0; j < a36List.size(); j++) {
                A36 a362 = a36List.get(j);
                a362.setA3627(a36List.get(j).getA3627Text());
				// Dots are removed, so "1965.03" becomes "196503". A blank value becomes "".
				a362.setA3607(StringUtils.isNotBlank(a362.getA3607())?a362.getA3607().replace(".", ""):"");
				if( StringUtils.isNotBlank(a362.getA3641())&&(DictEnum.ZB56Enum.ZB568.toString().equals(a362.getA3641())||DictEnum.ZB56Enum.ZB569.toString().equals(a362.getA3641()))){
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已去世）");
				}
				if( StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB566.toString().equals(a362.getA3641())){
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已退休）");
				}
				if( StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB567.toString().equals(a362.getA3641())){
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已离休）");
				}
            }
            map.put("a36List", a36List);
            list.add(map);
        }
        return list;
    }

    /**
     * Each A36 field is flattened into one "@"-terminated string per person, so all five strings
     * hold the same number of segments.
     */
    public List<Map<String, Object>> findAppvoresLrm(CardrePerson cp,HttpServletRequest request) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        List<CardrePerson> cpList = cardrePersonDao.findListForAppvores(cp);
        for (int i = 0; i < cpList.size(); i++) {
            Map<String, Object> map = getMap(cpList.get(i),request,"lrm");
            A36 a36 = new A36();
            a36.setParentA0184s(cpList.get(i).getA0184());
            List<A36> a36List = a36Dao.findList(a36);
            StringBuilder appellation = new StringBuilder("");
            StringBuilder name = new StringBuilder("");
            StringBuilder a36Bir = new StringBuilder("");
            StringBuilder identity = new StringBuilder("");
            StringBuilder a36Job = new StringBuilder("");
                // Each pass appends an empty A36 before reading index j, so index j always exists.
                // Exactly the first 10 entries are read: query rows first, then blanks. Rows past
                // the tenth are ignored.
                for (int j = 0; j < 10; j++) {
                a36List.add(new A36());
                A36 a362 = a36List.get(j);
                if (a362 != null) {
                    // A null value still adds a bare "@" to keep the segments aligned. Ten entries
                    // always give ten "@".
                    appellation.append(a362.getA3604aText() == null ? "@" : a362.getA3604aText() + "@");
                    name.append(a362.getA3601() == null ? "@" : a362.getA3601() + "@");
                    String a3607 = a362.getA3607();
                    if (StringUtils.isNotBlank(a3607)) {
                        // For example, "1970.05" is appended as "197005@".
                        a36Bir.append(a3607.replace(".", "") + "@");
                    } else {
                        a36Bir.append("@");
                    }
                    identity.append(a362.getA3627Text() == null ? "@" : a362.getA3627Text() + "@");
					// The status suffixes are applied to A3611 before a36Job reads it, so the job
					// string carries the marker.
					if( StringUtils.isNotBlank(a362.getA3641())&&(DictEnum.ZB56Enum.ZB568.toString().equals(a362.getA3641())||DictEnum.ZB56Enum.ZB569.toString().equals(a362.getA3641()))){
						String a3611 = a362.getA3611();
						a362.setA3611(a3611+"（已去世）");
					}
					if( StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB566.toString().equals(a362.getA3641())){
						String a3611 = a362.getA3611();
						a362.setA3611(a3611+"（已退休）");
					}
					if( StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB567.toString().equals(a362.getA3641())){
						String a3611 = a362.getA3611();
						a362.setA3611(a3611+"（已离休）");
					}
                    a36Job.append(a362.getA3611() == null ? "@" : a362.getA3611() + "@");
                }
            }
            map.put("appellation", appellation.toString());
            map.put("name", name.toString());
            map.put("a36Bir", a36Bir.toString());
            map.put("identity", identity.toString());
            map.put("a36Job", a36Job.toString());
            list.add(map);
        }
        return list;
    }
	
	//排序
	public List<CardrePerson> findSortList(String unitId) {
		return cardrePersonDao.findSortList(unitId);
	}
	

	
	/**
	 * 按 a0184n 和 a0184 查询未删除的重复人员
	 * @param a0184n
	 * @param a0184
	 * @return
	 */
	public List<A01> checkRepeat(String a0184n,String a0184){
		// delFlag "0" restricts the match to rows that are not deleted. The result is the matching
		// list, not a number.
		A01 a01 = new A01();
		a01.setA0184(a0184);
		a01.setA0184n(a0184n);
		a01.setDelFlag("0");
		List<A01> count = a01Service.findCount(a01);
		return count;
	}

	@Transactional(readOnly = true)
	public PageResult<A01> findListByFixedCondition(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam, HttpServletRequest request){
		// The current user's role is passed into the query through sqlMap.
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		carderPersonSearhParam.setOffset(pageParam.getOffset());
		carderPersonSearhParam.setLimit(pageParam.getLimit());
		carderPersonSearhParam.setKey(pageParam.getKey());
		carderPersonSearhParam.setOrder(pageParam.getOrder());
		List<A01> cardrePeople = this.dao.fixedConditionSearch(carderPersonSearhParam);
		for (A01 a01 : cardrePeople) {
			// An empty image becomes "". Anything else is replaced with a download URL built from
			// the request.
			String img = StringUtils.ifNull(a01.getImg());
			if (StringUtils.isEmpty(img)){
				a01.setImg("");
			}else {
				String downFileUrl = this.fileUtil.getDownFileUrl(request, img);
				a01.setImg(downFileUrl);
			}
		}
		// Only rows are set here. The total comes from findListByFixedConditionCount, which skips
		// offset and limit so it counts the whole result.
		PageResult<A01> pageResult = new PageResult<>();
		pageResult.setRows(cardrePeople);
		return pageResult;
	}

    @Transactional(readOnly = true)
    public Long findListByFixedConditionCount(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam){
        String roleId = UserUtils.getCurrentUserRole();
        carderPersonSearhParam.getSqlMap().put("roleId",roleId);
        Long total = this.dao.fixedConditionSearchCount(carderPersonSearhParam);
        return total;
    }

	@Transactional(readOnly = true)
	public PageResult<A01> findListBycustomCondition(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam, HttpServletRequest request){
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		carderPersonSearhParam.setOffset(pageParam.getOffset());
		carderPersonSearhParam.setLimit(pageParam.getLimit());
		carderPersonSearhParam.setKey(pageParam.getKey());
		carderPersonSearhParam.setOrder(pageParam.getOrder());
		List<A01> cardrePeople = this.dao.customConditionSearch(carderPersonSearhParam);
		for (A01 a01 : cardrePeople) {
			String img = StringUtils.ifNull(a01.getImg());
			if (StringUtils.isEmpty(img)){
				a01.setImg("");
			}else {
				String downFileUrl = this.fileUtil.getDownFileUrl(request, img);
				a01.setImg(downFileUrl);
			}
		}
		PageResult<A01> pageResult = new PageResult<>();
		pageResult.setRows(cardrePeople);
		return pageResult;
	}

	@Transactional(readOnly = true)
	public Long findListBycustomConditionCount(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam){
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		Long aLong = this.dao.customConditionSearchCount(carderPersonSearhParam);
		return aLong;
	}

	@Transactional(readOnly = true)
	public PageResult<A01> findListByGbSearchCondition(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam
			, String orderby,String ischild ,String status ,HttpServletRequest request){
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		// An empty status defaults to "ZB126-1". The count method applies the same default, so
		// totals match the rows.
		carderPersonSearhParam.getSqlMap().put("status",StringUtils.isEmpty(status)?"ZB126-1":status);
		carderPersonSearhParam.setOffset(pageParam.getOffset());
		carderPersonSearhParam.setLimit(pageParam.getLimit());
		carderPersonSearhParam.setKey(pageParam.getKey());
		carderPersonSearhParam.setOrder(pageParam.getOrder());
		carderPersonSearhParam.setB01OrderBy(orderby);
		List<A01> cardrePeople;
		// Only ischild equal to "1" selects customGbBaoSearch. Any other value, including null,
		// uses customGbSearch.
		if (StringUtils.isNotEmpty(ischild)&&"1".equals(ischild)){
			cardrePeople = this.dao.customGbBaoSearch(carderPersonSearhParam);
		}else {
			cardrePeople = this.dao.customGbSearch(carderPersonSearhParam);
		}
		for (A01 a01 : cardrePeople) {
			String img = StringUtils.ifNull(a01.getImg());
			if (StringUtils.isEmpty(img)){
				a01.setImg("");
			}else {
				String downFileUrl = this.fileUtil.getDownFileUrl(request, img);
				a01.setImg(downFileUrl);
			}
		}
		PageResult<A01> pageResult = new PageResult<>();
		pageResult.setRows(cardrePeople);
		return pageResult;
	}

	@Transactional(readOnly = true)
	public Long findListByGbSearchConditionCount(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam
			, String orderby,String ischild ,String status){
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		carderPersonSearhParam.getSqlMap().put("status",StringUtils.isEmpty(status)?"ZB126-1":status);
		carderPersonSearhParam.setB01OrderBy(orderby);
		Long total;
		if (StringUtils.isNotEmpty(ischild)&&"1".equals(ischild)){
			total = this.dao.customGbBaoSearchCount(carderPersonSearhParam);
		}else {
			total = this.dao.customGbSearchCount(carderPersonSearhParam);
		}
		return total;
	}

    /**
     * Builds the template data for one person. Type "lrm" strips dots from dates, and "doc" splits
     * values and history lines into WordML-ready parts. Any other type gets raw values. A null cp
     * gives an empty map.
     */
    public Map<String ,Object> getMap(CardrePerson cp, HttpServletRequest request, String type) throws Exception{
        Map<String ,Object> map = new HashMap<>();
        if(cp != null && cp.getA01()!= null){
            A01 a01 = cp.getA01();
            map.put("A0101", a01.getA0101());
            map.put("A0184N", a01.getA0184n());
            map.put("A0104", a01.getA0104Text());
            // For lrm, "1980.05" becomes "198005". The age below is still computed from the
            // unstripped value.
            if("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0107())){
                String replace = a01.getA0107().replace(".","");
                map.put("bir", replace);
            }else{
                map.put("bir", a01.getA0107());
            }
            if(cp.getA01e() != null){
                map.put("a",CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(),cp.getA01e().getCalcagedate()));
            }else{
                // Without A01e, age is taken against the current month, formatted "yyyy.MM".
                map.put("a",CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(),new SimpleDateFormat("yyyy.MM").format(new Date())));
            }
            map.put("A0117", a01.getA0117Text());
            map.put("A0111A", a01.getA0111a());
            map.put("A0114A", a01.getA0114a());
            // For types other than lrm and doc, A0140 is never put.
            if("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0140())) {
                map.put("A0140", a01.getA0140().replace(".", ""));
            }else if("doc".equals(type) && StringUtils.isNotBlank(a01.getA0140())){
                // A value that opens with a full-width or ASCII parenthesis goes whole into
                // A0140a, and A0140 is left unset.
                if(a01.getA0140().startsWith("\uff08") || a01.getA0140().startsWith("(")){
                    map.put("A0140a",a01.getA0140());
                }else{
                    String[] split = a01.getA0140().split("\\\uff08");
                    map.put("A0140",split[0]);
                    if(split.length >1){
                        map.put("A0140a","\uff08"+ split[1]);
                    }

                }
            }
            if("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0134())) {
                String replace = a01.getA0134().replace(".","");
                map.put("A0134", replace);
            }else {
                map.put("A0134", a01.getA0134());
            }
            map.put("A0128", a01.getA0128Text());
            if(StringUtils.isNotBlank(a01.getA0196())) {
                map.put("A0196",a01.getA0196());
                map.put("A0196Size",cp.getSize("A0196",a01.getA0196().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0187a())) {
                map.put("A0187A",a01.getA0187a());
                map.put("A0187ASize",cp.getSize("A0187A",a01.getA0187a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0801aq())) {
                map.put("eduqrz",a01.getA0801aq());
                map.put("eduqrzSize",cp.getSize("eduqrz",a01.getA0801aq().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0801a())) {
                map.put("eduzz",a01.getA0801a());
                map.put("eduzzSize",cp.getSize("eduzz",a01.getA0801a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0901aq())) {
                map.put("degqrz",a01.getA0901aq());
                map.put("degqrzSize",cp.getSize("degqrz",a01.getA0901aq().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0901a())) {
                map.put("degzz",a01.getA0901a());
                map.put("degzzSize",cp.getSize("degzz",a01.getA0901a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814qxl())){
                map.put("eduqrzSc",a01.getA0814qxl());
                map.put("eduqrzScSize",cp.getSize("eduqrzSc",a01.getA0814qxl().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814xl())){
                map.put("eduzzSc",a01.getA0814xl());
                map.put("eduzzScSize",cp.getSize("eduzzSc",a01.getA0814xl().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814qxw())){
                map.put("degqrzSc",a01.getA0814qxw());
                map.put("degqrzScSize",cp.getSize("degqrzSc",a01.getA0814qxw().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814xw())){
                map.put("degzzSc",a01.getA0814xw());
                map.put("degzzScSize",cp.getSize("degzzSc",a01.getA0814xw().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0192a())) {
                map.put("post",a01.getA0192a().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                // The size is taken from the raw length, before entity replacement, as for the
                // other Size keys.
                map.put("postSize",cp.getSize("a0192a",a01.getA0192a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA1701())){
                if("doc".equals(type)){
                    List<Map<String,String>> a17List = new ArrayList<>();
                    List<Map<String,String>> a17DangList = new ArrayList<>();
                    String[] split = a01.getA1701().split("\n");
                    int count = 0;
                    for(int i=0;i<split.length;i++){
                        // Break tags become WordML paragraph markup before the line is split, so
                        // date and spec already carry that markup.
                        split[i] = replace(split[i],"<br/>");
                        split[i] = replace(split[i],"<br>");
                        split[i] = split[i].replace("&mdash;","\u2014").replace("&amp;nbsp;"," ");
                        // A line starting with 1 or 2 is treated as a dated entry. Any other line
                        // goes to a17DangList and is counted with width 24 rather than 20.
                        if(split[i].startsWith("1") || split[i].startsWith("2")){
                            Map<String,String> jl = new HashMap<>();
                            if(split[i].contains("&emsp;&ensp;")){
                                // Separator after the date in a history line, in entity form. For
                                // example, "2001.09<sep>Clerk" gives date "2001.09" and spec
                                // "Clerk".
                                String[] split2 = split[i].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                                jl.put("date",split2[0]);
                                if(split2.length>1){
                                    jl.put("spec",split2[1]);
                                    count += cp.getLine(split2[1],20);
                                }else{
                                    count ++;
                                }
                            }else if(split[i].contains("&emsp;&emsp;&thinsp;&thinsp;&ensp;")){
                                String[] split2 = split[i].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                                jl.put("date",split2[0]);
                                if(split2.length>1){
                                    jl.put("spec",split2[1]);
                                    count += cp.getLine(split2[1],20);
                                }else{
                                    count ++;
                                }
                            }else{
                                String replace = split[i].replaceAll("\u2002", " ").replaceAll("\u2003"," ").replaceAll("\u2009"," ").replaceAll(" +", "\\^");
                                String[] split2 = replace.split("\\^");
                                jl.put("date",split2[0]);
                                if(split2.length>1){
                                    jl.put("spec",split2[1]);
                                    count += cp.getLine(split2[1],20);
                                }else{
                                    count ++;
                                }
                            }
                            a17List.add(jl);
                        }else{
                            Map<String,String> dangMap = new HashMap<>();
                            count += cp.getLine(split[i],24);
                            dangMap.put("spec",split[i]);
                            a17DangList.add(dangMap);
                        }
                    }
                    // The lists and the count are only put when at least one dated line exists.
                    // Text with only undated lines adds no a17 keys.
                    if(a17List != null && a17List.size()>0){
                        map.put("a17List",a17List);
                        map.put("a17DangList",a17DangList);
                        map.put("A1701Size",count);
                    }
                }else{
                    String a1701 = a01.getA1701();
                    if(StringUtils.isNotBlank(a1701)) {
                        // Both the entity and the literal-character forms of each separator are
                        // collapsed. The short one becomes 2 spaces and the long one becomes 9
                        // spaces, so plain output keeps the column gap.
                        String replace = a1701.replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ");
                        replace = replace.replace("\u2003\u2003\u2009\u2009\u2002", "  ");
                        replace = replace.replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ");
                        replace = replace.replace("\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2003\u2002\u2003\u2002", "         ");
                        replace = replace.replace("<br/>", "\n");
                        replace = replace.replace("<br>", "\n");
                        map.put("A1701", replace);
                    }
                }
            }
            if(StringUtils.isNotBlank(a01.getA14z101())) {
                map.put("A14Z101", a01.getA14z101().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("A14Z101Size", cp.getSize("A14Z101",a01.getA14z101().length()));
            }

            if(StringUtils.isNotBlank(a01.getA15z101())) {
                map.put("A15Z101", a01.getA15z101().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("A15Z101Size", cp.getSize("A15Z101",a01.getA15z101().length()));
            }

            if(StringUtils.isNotBlank(a01.getImg())){
                // The stored image path is URL-decoded as UTF-8 before the file lookup. lrmImg
                // keeps the decoded path, and img holds what getImgStr returns for the loaded
                // file.
                String src = URLDecoder.decode(a01.getImg(),"UTF-8");
                src.substring(request.getContextPath().length()+1);
                String downFileUrl = fileUtil.getDownFileUrl(request, src);
                String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, src);
                map.put("lrmImg", src);
                map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
            }

        }
        // This runs independently of A01. With only A01e present, just these keys are filled.
        if(cp != null && cp.getA01e() != null){
            A01e a01e = cp.getA01e();
            map.put("birthDate",a01e.getCalcagedate());
            // A null report unit becomes "". Only ASCII spaces are removed.
            String str = Optional.ofNullable(a01e.getReportunit()).map(item -> item.replaceAll(" ", "")).orElse("");
            map.put("reportUnit",str);
            if(StringUtils.isNotBlank(a01e.getPlanappointpost())) {
                map.put("planAppointPost", a01e.getPlanappointpost().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("planAppointPostSize", cp.getSize("planAppointPost",a01e.getPlanappointpost().length()));
            }
            if(StringUtils.isNotBlank(a01e.getPlanremovepost())) {
                map.put("planRemovePost", a01e.getPlanremovepost().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("planRemovePostSize", cp.getSize("planRemovePost",a01e.getPlanremovepost().length()));
            }
            if(StringUtils.isNotBlank(a01e.getAppointremovereason())) {
                map.put("appointRemoveReason", a01e.getAppointremovereason().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("appointRemoveReasonSize", cp.getSize("appointRemoveReason",a01e.getAppointremovereason().length()));
            }
            if(StringUtils.isNotBlank(a01e.getFillreport())){
                map.put("fillReport",a01e.getFillreport());
            }
        }
        return map;
    }
    // Replaces s with a WordML paragraph break that opens a new run
    public String replace(String str,String s){
        str = str.replace(s,"</w:t></w:r>   </w:p>                                                                  <w:p wsp:rsidR=\"008F4B8E\" wsp:rsidRDefault=\"003C667E\">                    <w:pPr>                                                                   <w:spacing w:before=\"60\" w:line=\"0\" w:line-rule=\"at-least\"/>            <w:ind w:right=\"102\"/>                                                  <w:jc w:val=\"left\"/>                                                    <w:rPr>                                                                   <w:rFonts w:ascii=\"\u4eff\u5b8b_GB2312\" w:cs=\"\u4eff\u5b8b_GB2312\"/>                    <wx:font wx:val=\"\u4eff\u5b8b_GB2312\"/>                                         <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                              </w:pPr>                                                                <w:r>                                                                     <w:rPr>                                                                   <w:rFonts w:ascii=\"\u4eff\u5b8b_GB2312\" w:cs=\"\u4eff\u5b8b_GB2312\"/>                    <w:sz w:val=\"21\"/>                                                      <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                                <w:t>");
        return  str;
    }

	/**
	 * Imports each ".lrm" file in the list as one person, applying a0195 and a0165 to every
	 * imported A01. All records are collected first and written per table only after every file
	 * has been parsed. An empty list or a list with no matching files inserts nothing.
	 */
	@Transactional(readOnly = false)
	public void importLrm(List<File> lrmFiles, String a0195, String a0165, String cardre) throws Exception {
		List<A01> a01List = new ArrayList<A01>();
		List<A01e> a01eList = new ArrayList<A01e>();
		List<A02> a02List = new ArrayList<A02>();
		List<A06> a06List = new ArrayList<A06>();
		List<A08> a08List = new ArrayList<A08>();
		List<A15> a15List = new ArrayList<A15>();
		List<A17> a17List = new ArrayList<A17>();
		List<A36> a36List = new ArrayList<A36>();
		List<A39> a39List = new ArrayList<A39>();
		List<A57> a57List = new ArrayList<A57>();
		for (File file : lrmFiles) {
			String fileName = file.getName();
			// Matches ".lrm" anywhere in the name, not only at the end; other files are skipped
			// silently.
			if (fileName.contains(".lrm")) {
				// One key per file that links the A01, A01e, A36 and A57 records of the same
				// person.
				String a0184 = UUID.randomUUID().toString().replaceAll("-", "");
				String lrmStr = CardrePersonConstantsUtils.lrmFile2Read(file, "gbk");
				// Fields are separated by "," including the quotes, so the first field keeps a
				// leading quote and the last a trailing one. Both are stripped below. Field
				// positions are fixed. A file with fewer than 33 fields throws
				// ArrayIndexOutOfBoundsException, and fields 12 to 15 are not read.
				String[] lrmSplit = lrmStr.split("\",\"");
				logger.info("解析的文件"+fileName+":------------" + lrmSplit.toString());
				A01 a01 = new A01();
				// 参数：ID
				a01.setId(UUID.randomUUID().toString().replace("-", ""));
				// 参数：创建者
				a01.setCreateBy(UserUtils.getUser());
				// 参数：创建时间
				a01.setCreateDate(new Date());
				// 参数：A0184
				a01.setA0184(a0184);
				// 参数：干部类别
				a01.setA0195(a0195);
				// 参数:管理类别
				a01.setA0165(a0165);
				// 参数：库标志（正式库）
				a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());
				// 姓名
				if (StringUtils.isNotBlank(lrmSplit[0])) {
					String name =lrmSplit[0].replace("\"", "");
					a01.setA0101(name);
					String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name)?name:"");
					a01.setA0101en(jianP);
				}
				// 性别
				a01.setA0104(DictUtils.getDictEnname(lrmSplit[1], "GB/T2261.1", ""));
				// 出生时间
				a01.setA0107(CardrePersonUtils.formatDate(lrmSplit[2]));
				// 民族
				a01.setA0117(DictUtils.getDictEnname(lrmSplit[3], "GB3304", ""));
				// 出生地
				a01.setA0111a(lrmSplit[4]);
				// 籍贯
				a01.setA0140(CardrePersonUtils.formatA0140(lrmSplit[5]));
				// 政治面貌
				a01.setA0128(DictUtils.getDictEnname(lrmSplit[6], "GB/T2261.3", ""));
				// 入党时间
				a01.setA0114a(lrmSplit[7]);
				// 参加工作时间
				a01.setA0134(CardrePersonUtils.formatDate(lrmSplit[8]));
				// 全日制、在职学历学位
				if (StringUtils.isNotBlank(lrmSplit[9])) {
					// "@" separates full-time from in-service, and "#" separates education from
					// degree. For example "A#B@C#D" gives full-time A and B, and in-service C and
					// D. Missing parts leave the setter uncalled.
					String[] xlxw = lrmSplit[9].split("@");
					if (xlxw != null && xlxw.length > 0) {
						String[] qrz = xlxw[0].split("#");
						if (qrz != null && qrz.length > 0) {
							// 全日制学历
							a01.setA0801aq(qrz[0]);
						}
						if (qrz != null && qrz.length > 1) {
							// 全日制学位
							a01.setA0901aq(qrz[1]);
						}
					}
					if (xlxw != null && xlxw.length > 1) {
						String[] zz = xlxw[1].split("#");
						if (zz != null && zz.length > 0) {
							// 在职学历
							a01.setA0801a(zz[0]);
						}
						if (zz != null && zz.length > 1) {
							// 在职学位
							a01.setA0901a(zz[1]);
						}
					}
				}
				// 全日制、在职专业
				if (StringUtils.isNotBlank(lrmSplit[10])) {
					String[] spec = lrmSplit[10].split("@");
					if (spec != null && spec.length > 0) {
						String[] qrz = spec[0].split("#");
						if (qrz != null && qrz.length > 0) {
							// 全日制学历专业
							a01.setA0814qxl(qrz[0]);
						}
						if (qrz != null && qrz.length > 1) {
							// 全日制学位专业
							a01.setA0814qxw(qrz[1]);
						}
					}
					if (spec != null && spec.length > 1) {
						String[] zz = spec[1].split("#");
						if (zz != null && zz.length > 0) {
							// 在职学历专业
							a01.setA0814xl(zz[0]);
						}
						if (zz != null && zz.length > 1) {
							// 在职学位专业
							a01.setA0814xw(zz[1]);
						}
					}
				}
				// 专业技术职务
				a01.setA0196(lrmSplit[11]);
				// 身份证
				a01.setA0187a(lrmSplit[16]);
				// 简历
				a01.setA1701(CardrePersonUtils.formatResume(lrmSplit[17]));
				// 奖励情况
				a01.setA14z101(lrmSplit[18]);
				// 年度考核情况
				a01.setA15z101(lrmSplit[19]);
				// 职级层次
				a01.setA0192a(lrmSplit[25]);
				// The derived records below are read from this A01. An empty id on a returned
				// object means there is nothing to store, so it is dropped.
				a01List.add(a01);
				A39 a39 = importDocService.getA39FromA01(a01);
				if (StringUtils.isNotBlank(a39.getId())) {
					a39List.add(a39);
				}
				A08 a08First = importDocService.getA08FromA01(a01, "1");
				if(StringUtils.isNotBlank(a08First.getId())) {
					a08List.add(a08First);
				}
				A08 a08Second = importDocService.getA08FromA01(a01, "2");
				if(StringUtils.isNotBlank(a08Second.getId())) {
					a08List.add(a08Second);
				}
				List<A06> a06Items =  importDocService.getA06FromA01(a01);
				a06List.addAll(a06Items);
				A17 a17 = importDocService.getA17FromA01(a01);
				if(StringUtils.isNotBlank(a17.getId())) {
					a17List.add(a17);
				}
				A02 a02 = importDocService.getA02FromA01(a01);
				if(StringUtils.isNotBlank(a02.getId())) {
					a02List.add(a02);
				}
				List<A15> a15Items = importDocService.getA15FromA01(a01);
				a15List.addAll(a15Items);

				// 扩展信息
				A01e a01e = new A01e();
				a01e.setId(UUID.randomUUID().toString().replace("-", ""));
				a01e.setA0184(a0184);
				// 计划任命职务
				a01e.setPlanappointpost(lrmSplit[26]);
				// 计划免去职务
				a01e.setPlanremovepost(lrmSplit[27]);
				// 任免理由
				a01e.setAppointremovereason(lrmSplit[28]);
				// 报告单位
				a01e.setReportunit(lrmSplit[29]);
				// 计算年龄时间
				a01e.setCalcagedate(CardrePersonUtils.formatDate(lrmSplit[30]));
				// 填表人
				a01e.setFillreport(lrmSplit[31]);
				// 填表时间
				if (StringUtils.isNotBlank(lrmSplit[32])) {
					String replace = lrmSplit[32].replace("\"", "");
					a01e.setFillreportdate(replace);
				}
				a01eList.add(a01e);
				// 家庭信息：各字段以@分隔，先补空格以保留空项
				String[] cw = lrmSplit[20].replace("@", "@ ").split("@");
				String[] name = lrmSplit[21].replace("@", "@ ").split("@");
				String[] a36Bir = lrmSplit[22].replace("@", "@ ").split("@");
				String[] identity = lrmSplit[23].replace("@", "@ ").split("@");
				String[] a36Job = lrmSplit[24].replace("@", "@ ").split("@");
				for (int i = 0; i < cw.length; i++) {
					// Blank relations are skipped, but the order value keeps the original index.
					// "X@@Z" therefore stores orders "0" and "2".
					if (StringUtils.isBlank(cw[i]))
						continue;
					A36 a36 = new A36();
					// ID
					a36.setId(UUID.randomUUID().toString().replace("-", ""));
					// 父级A0184
					a36.setParentA0184s(a0184);
					// 称谓
					a36.setA3604a(DictUtils.getDictEnname(cw[i].replace(" ", ""), "GB4761", ""));
					// 姓名
					a36.setA3601(name[i].replace(" ", ""));
					// 出生时间
					a36.setA3607(CardrePersonUtils.formatDate(a36Bir[i].replace(" ", "")));
					// 政治面貌
					a36.setA3627(DictUtils.getDictEnname(identity[i].replace(" ", ""), "GB4762", ""));
					// 工作单位及职务
					a36.setA3611(a36Job[i].replace(" ", ""));
					// 排序
					a36.setA3647(i + "");
					// 有效
					a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
					// 参与审批
					a36.setApprovalused(DictEnum.SYS_SFEnum.SYS_SF1.toString());
					a36List.add(a36);
				}
				// The photo is expected beside the .lrm file with the same name and a .pic
				// extension. Every ".lrm" in the path is replaced.
				File img = new File(file.getPath().replace(".lrm", ".pic"));
				if (img.exists()) {
					// 头像处理
					// 文件路径处理
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
					String time = sdf.format(new Date());
					String[] yyyyMM = time.split("-");
					// 拼接路径到userfiles文件夹
					String descPath = configValue.getBasedir() + "/userfiles/" + yyyyMM[0] + "/" + yyyyMM[1];
					File descDir = new File(descPath);
					if(!descDir.exists()) {
						descDir.mkdirs();
					}
					// 姓名处理
					String a0101 = StringUtils.isNotBlank(a01.getA0101()) ? a01.getA0101() : "";
					// 图片全名
					String descFile = descPath + "/" + CardrePersonUtils.formatFileName(a0101) + "{" + UUID.randomUUID().toString() + "}"
							+ ".jpg";
					// Both streams are closed even if the copy fails. The file is written before
					// any insert runs and is not part of the database transaction.
					try (FileInputStream in = new FileInputStream(img);
							FileOutputStream out = new FileOutputStream(new File(descFile))) {
						IOUtils.copy(in, out);
					}
					A57 a57 = new A57();
					a57.setId(UUID.randomUUID().toString().replace("-", ""));
					a57.setA0184(a0184);
					// 描述图片路径 每个盘符一个给一个代号
					String a57Img = descFile.replace(configValue.getBasedir(),  "|" + cardre);
					a57.setA5714(a57Img);
					a57List.add(a57);
				}
			}
		}
		// A01 is inserted first. The first failing insert throws, the remaining tables are not
		// written, and the original exception is not passed on.
		if (a01List != null && a01List.size() > 0) {
			try {
				logger.info("基本信息----------------" + a01List.toString());
				a01Service.insertAll(a01List);
			} catch (Exception e) {
				throw new ImportDocException("基本信息批量插入异常!");
			}
		}
		if (a02List != null && a02List.size() > 0) {
			try {
				logger.info("职务信息----------------" + a02List.toString());
				a02Service.insertAll(a02List);
			} catch (Exception e) {
				throw new ImportDocException("职务信息批量插入异常!");
			}
		}
		if (a01eList != null && a01eList.size() > 0) {
			try {
				logger.info("扩展信息----------------" + a01eList.toString());
				a01eService.insertAll(a01eList);
			} catch (Exception e) {
				throw new ImportDocException("扩展信息批量插入异常!");
			}
		}
		if (a06List != null && a06List.size() > 0) {
			try {
				logger.info("职称信息----------------" + a06List.toString());
				a06Service.insertAll(a06List);
			} catch (Exception e) {
				throw new ImportDocException("职称信息批量插入异常!");
			}
		}
		if (a08List != null && a08List.size() > 0) {
			try {
				logger.info("学历信息----------------" + a08List.toString());
				a08Service.insertAll(a08List);
			} catch (Exception e) {
				throw new ImportDocException("学历信息批量插入异常!");
			}
		}
		if (a15List != null && a15List.size() > 0) {
			try {
				logger.info("年度考核信息----------------" + a15List.toString());
				a15Service.insertAll(a15List);
			} catch (Exception e) {
				throw new ImportDocException("年度考核信息批量插入异常!");
			}
		}
		if (a17List != null && a17List.size() > 0) {
			try {
				logger.info("简历信息----------------" + a17List.toString());
				a17Service.insertAll(a17List);
			} catch (Exception e) {
				throw new ImportDocException("简历信息批量插入异常!");
			}
		}
		if (a36List != null && a36List.size() > 0) {
			try {
				logger.info("家庭信息----------------" + a36List.toString());
				a36Service.insertAll(a36List);
			} catch (Exception e) {
				throw new ImportDocException("家庭信息批量插入异常!");
			}
		}
		if (a39List != null && a39List.size() > 0) {
			try {
				logger.info("党派信息----------------" + a39List.toString());
				a39Service.insertAll(a39List);
			} catch (Exception e) {
				throw new ImportDocException("党派信息批量插入异常!");
			}
		}
		if (a57List != null && a57List.size() > 0) {
			try {
				logger.info("照片信息----------------" + a57List.toString());
				a57Service.insertAll(a57List);
			} catch (Exception e) {
				throw new ImportDocException("照片信息批量插入异常!");
			}
		}
	}

    @Override
    public PageResult<CardrePerson> findPage(CardrePerson entity,PageParam pageParam){
        // Offset and limit travel on the entity itself, so the DAO query reads them from there.
        // Only the rows are filled into the result.
        entity.setOffset(pageParam.getOffset());
        entity.setLimit(pageParam.getLimit());
        PageResult<CardrePerson> pageResult=new PageResult<CardrePerson>();

        // Only the exact string "true" selects the query that includes children. null or any other
        // value uses the other query.
        if ("true".equals(entity.getHasChilds())){
            pageResult.setRows(cardrePersonDao.findListInclude(entity));
        }else {
            pageResult.setRows(cardrePersonDao.findListNoInclude(entity));
        }
        return pageResult;
    }
    /**
     * 是否在免职期限
     * 1-在免职期限，0-不在免职期限
     */

    public int getPunishNum(String id) throws ParseException {
        String punishNum = cardrePersonDao.findPunishNum(id);
        DateFormat format = new SimpleDateFormat("yyyy.MM");
        String realDate ="";
        if (org.apache.commons.lang3.StringUtils.isNotBlank(punishNum)){
            int length = punishNum.length();
            switch (length){
                case 6:
                    StringBuilder builder =  new StringBuilder(punishNum);
                    builder.insert(4,".");
                    realDate = builder.toString();
                    break;
                case 7:
                    // A full-width dot is turned into an ASCII one so that "yyyy.MM" can parse it.
                    // For example, "2024．03" becomes "2024.03".
                    if (punishNum.contains("．")){
                            realDate = punishNum.replaceAll("．",".");
                    } else {
                        realDate = punishNum;
                    }break;
                default:
                    return 0;
            }
            // The parsed date is the first day of that month at midnight, local time. Once that
            // month has started, the method already returns 0. SimpleDateFormat is lenient by
            // default, so month 13 rolls over into the next year.
            Date parse = format.parse(realDate);
            return parse.getTime() - new Date().getTime() < 0 ? 0: 1;
        }
        return 0;
    }

    /**
     * 表格数据查询，允许排序
     */

    public List<CardrePerson> findListOrderBy(CardrePerson entity) {
        // Same branching as findPage, but offset and limit are not set here, so paging comes only
        // from whatever the entity already carries.
        if ("true".equals(entity.getHasChilds())){
            return cardrePersonDao.findListInclude(entity);
        }else {
            return cardrePersonDao.findListNoInclude(entity);
        }
    }
    /**
     * 批量导入lrmx文件，返回因身份证号已存在而跳过的人员姓名
     */

    @Transactional(readOnly = false)
    public List<String> importLrmx(List<File> lrmFiles,String a0195,String a0165,String contextPath) throws Exception{
        // Records from every file are collected first and inserted only after the whole loop. A
        // file that fails to open or parse throws before any insert runs, but photo files written
        // for earlier files stay on disk.
        List<A01> a01List=new ArrayList<A01>();
        List<A01e> a01eList=new ArrayList<A01e>();
        List<A02> a02List=new ArrayList<A02>();
        List<A06> a06List=new ArrayList<A06>();
        List<A08> a08List=new ArrayList<A08>();
        List<A15> a15List=new ArrayList<A15>();
        List<A17> a17List=new ArrayList<A17>();
        List<A36> a36List=new ArrayList<A36>();
        List<A39> a39List=new ArrayList<A39>();
        List<A57> a57List=new ArrayList<A57>();

        List<String> a0184s = a01Service.findAlla0184();
        List<String> names = new ArrayList<String>();

        SAXBuilder saxBuilder = new SAXBuilder();
        // 禁止加载外部实体和外部DTD
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Entity references are left unexpanded, on top of the features above that turn off
        // external entities and DTD loading.
        saxBuilder.setExpandEntities(false);
        for(File file:lrmFiles){
            A01 a01=new A01();
            // Ids are random UUIDs with the hyphens removed, which gives 32 hex characters.
            a01.setId(UUID.randomUUID().toString().replace("-", ""));
            a01.setCreateBy(UserUtils.getUser());
            a01.setCreateDate(new Date());
            // This random value is the link key for this person. A01, A01e, A57 and every A36
            // family row get the same key, so it must be set before the elements are read.
            String a0184 = UUID.randomUUID().toString().replaceAll("-", "");
            a01.setA0184(a0184);
            a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());
            a01.setA0195(a0195);
            a01.setA0165(a0165);
            A01e a01e=new A01e();
            a01e.setId(UUID.randomUUID().toString().replace("-", ""));
            a01e.setA0184(a0184);
            A57 a57=new A57();
            a57.setId(UUID.randomUUID().toString().replace("-", ""));
            a57.setA0184(a0184);
            List<A36> a36List_ =new ArrayList<A36>();



            String shenfenzheng = "";
            Document document;
            try (FileInputStream inputStream = new FileInputStream(file.getPath())) {
                document = saxBuilder.build(inputStream);
            }
            Element rootElement = document.getRootElement();
            List<Element> childList = rootElement.getChildren();
            for(Element ele:childList) {
                // Each top-level element is matched by its exact name. Unknown names are ignored,
                // and a repeated name overwrites the earlier value.
                if ("XingMing".equals(ele.getName())) {
                    a01.setA0101(ele.getValue());
                    // The pinyin initials are computed from "" when the name is blank, so the
                    // helper never receives null from here.
                    a01.setA0101en(UtilString.getPinYinHeadChar(StringUtils.isNotBlank(ele.getValue())?ele.getValue():""));
                } else if ("XingBie".equals(ele.getName())) {
                    a01.setA0104(DictUtils.getDictEnname(ele.getValue(),"GB/T2261.1",""));
                } else if ("ChuShengNianYue".equals(ele.getName())) {
                    a01.setA0107(CardrePersonUtils.formatDate(ele.getValue()));
                } else if ("MinZu".equals(ele.getName())) {
                    a01.setA0117(DictUtils.getDictEnname(ele.getValue(),"GB3304",""));
                } else if ("JiGuan".equals(ele.getName())) {
                    a01.setA0111a(ele.getValue());
                } else if ("ChuShengDi".equals(ele.getName())) {
                    a01.setA0114a(ele.getValue());
                } else if ("RuDangShiJian".equals(ele.getName())) {
                    a01.setA0140(CardrePersonUtils.formatA0140(ele.getValue()));
                } else if ("CanJiaGongZuoShiJian".equals(ele.getName())) {
                    a01.setA0134(CardrePersonUtils.formatDate(ele.getValue()));
                } else if ("JianKangZhuangKuang".equals(ele.getName())) {
                    a01.setA0128(DictUtils.getDictEnname(ele.getValue(),"GB/T2261.3",""));
                } else if ("ZhuanYeJiShuZhiWu".equals(ele.getName())) {
                    a01.setA0196(ele.getValue());
                } else if ("ShuXiZhuanYeYouHeZhuanChang".equals(ele.getName())) {
                    a01.setA0187a(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueLi".equals(ele.getName())) {
                    a01.setA0801aq(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueWei".equals(ele.getName())) {
                    a01.setA0901aq(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814qxl(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814qxw(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueLi".equals(ele.getName())) {
                    a01.setA0801a(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueWei".equals(ele.getName())) {
                    a01.setA0901a(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814xl(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814xw(ele.getValue());
                } else if ("XianRenZhiWu".equals(ele.getName())) {
                    a01.setA0192a(ele.getValue());;
                } else if ("NiRenZhiWu".equals(ele.getName())) {
                    a01e.setPlanappointpost(ele.getValue());;
                } else if ("NiMianZhiWu".equals(ele.getName())) {
                    a01e.setPlanremovepost(ele.getValue());;
                } else if ("JianLi".equals(ele.getName())) {
                    a01.setA1701(ele.getValue());
                } else if ("JiangChengQingKuang".equals(ele.getName())) {
                    a01.setA14z101(ele.getValue());
                } else if ("NianDuKaoHeJieGuo".equals(ele.getName())) {
                    a01.setA15z101(ele.getValue());
                } else if ("RenMianLiYou".equals(ele.getName())) {
                    a01e.setAppointremovereason(ele.getValue());
                } else if ("JiaTingChengYuan".equals(ele.getName())) {
                    List<Element> children = ele.getChildren();
                    int sort = 0;
                    for (Element ele_:children) {
                        A36 a36=new A36();
                        a36.setId(UUID.randomUUID().toString().replace("-", ""));
                        a36.setParentA0184s(a0184);
                        List<Element> a36EleList = ele_.getChildren();
                        for (Element ele__: a36EleList) {
                            if ("ChengWei".equals(ele__.getName())) {
                                a36.setA3604a(DictUtils.getDictEnname(ele__.getValue(),"GB4761",""));
                            }
                            if ("XingMing".equals(ele__.getName())) {
                                a36.setA3601(ele__.getValue());
                            }
                            if ("ChuShengRiQi".equals(ele__.getName())) {
                                a36.setA3607(CardrePersonUtils.formatDate(ele__.getValue()));
                            }
                            if ("ZhengZhiMianMao".equals(ele__.getName())) {
                                a36.setA3627(DictUtils.getDictEnname(ele__.getValue(),"GB4762",""));
                            }
                            if ("GongZuoDanWeiJiZhiWu".equals(ele__.getName())) {
                                a36.setA3611(ele__.getValue());
                            }
                        }
                        // The order index is 0-based and follows the order of the family member
                        // elements, stored as text: "0", "1", "2", ...
                        a36.setA3647(sort+"");
                        ++sort;
                        a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                        a36.setApprovalused(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                        a36List_.add(a36);
                    }
                } else if ("ChengBaoDanWei".equals(ele.getName())) {
                    a01e.setReportunit(ele.getValue());;
                } else if ("JiSuanNianLingShiJian".equals(ele.getName())) {
                    a01e.setCalcagedate(CardrePersonUtils.formatDate(ele.getValue()));
                } else if ("TianBiaoShiJian".equals(ele.getName())) {
                    a01e.setFillreportdate(ele.getValue());
                } else if ("TianBiaoRen".equals(ele.getName())) {
                    a01e.setFillreport(ele.getValue());;
                } else if ("ShenFenZheng".equals(ele.getName())) {
                    a01.setA0184n(ele.getValue());
                    shenfenzheng = ele.getValue();
                } else if ("ZhaoPian".equals(ele.getName())) {
                    //文件保存文件路径
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    String time = sdf.format(new Date());
                    String[] yyyyMM = time.split("-");
                    String descPath = configValue.getBasedir()+"/userfiles/"+yyyyMM[0]+"/"+yyyyMM[1];
                    // The file name uses the name read so far, so it only contains the person's
                    // name if XingMing comes before ZhaoPian in the file. For example, with
                    // basedir "/data" it becomes "/data/userfiles/yyyy/MM/<name>{<uuid>}.jpg".
                    String descFile = descPath+"/"+ CardrePersonUtils.formatFileName(a01.getA0101())+"{"+ UUID.randomUUID().toString()+"}.jpg";
                    File dir = new File(descPath);
                    // mkdirs creates the year and month folders on the first photo of a new month.
                    if (!dir.exists()){
                        dir.mkdirs();
                    }
                    CardrePersonConstantsUtils.string2Img(ele.getValue(),descFile);
                    // The stored path swaps the base directory for "|" plus the context path. With
                    // basedir "/data" and contextPath "/app", "/data/userfiles/..." becomes
                    // "|/app/userfiles/...".
                    String a57Img=descFile.replace(configValue.getBasedir(), "|"+contextPath);
                    a57.setA5714(a57Img);
                }


            }

            // A person is skipped only when the ID card number is non-blank and already in a0184s.
            // a0184s is read once before the loop, so two files in the same batch are never
            // checked against each other. The photo for a skipped person has already been written
            // to disk by this point.
            if(!StringUtils.isBlank(shenfenzheng) && a0184s.contains(shenfenzheng)) {
                names.add(a01.getA0101());
            } else {
                a01List.add(a01);
                a01eList.add(a01e);
                a57List.add(a57);

                // The derived records are built from the fully populated a01, so this must stay
                // after the element loop. A result with a blank id means there is nothing to
                // insert for that part.
                A39 a39 = importDocService.getA39FromA01(a01);
                if (StringUtils.isNotBlank(a39.getId())){
                    a39List.add(a39);
                }

                // getA08FromA01 is called twice, once with "1" and once with "2". Each non-blank
                // result is added separately.
                A08 a081 = importDocService.getA08FromA01(a01, "1");
                if (StringUtils.isNotBlank(a081.getId())){
                    a08List.add(a081);
                }

                A08 a082 = importDocService.getA08FromA01(a01,"2");


                if (StringUtils.isNotBlank(a082.getId())){
                    a08List.add(a082);
                }

                List<A06> a06List_ = importDocService.getA06FromA01(a01);
                a06List.addAll(a06List_);

                A17 a17 = importDocService.getA17FromA01(a01);
                if (StringUtils.isNotBlank(a17.getId())){
                    a17List.add(a17);
                }

                A02 a02 = importDocService.getA02FromA01(a01);
                if (StringUtils.isNotBlank(a02.getId())){
                    a02List.add(a02);
                }

                List<A15> a15List_ = importDocService.getA15FromA01(a01);
                a15List.addAll(a15List_);
                // Family rows are collected per file and join the batch only here, so rows of a
                // skipped person are dropped with it.
                a36List.addAll(a36List_);
            }
        }



        if(a01List!=null && a01List.size()>0){
            try{
                logger.info("基本信息----------------"+a01List.toString());
                // a01 rows are inserted before the rows that refer to them by a0184. Any failure
                // is rethrown with a message naming the section that failed.
                a01Service.insertAll(a01List);
            }catch(Exception e){
                throw new ImportDocException("基本信息批量插入异常!");
            }
        }

        if(a02List!=null && a02List.size()>0){
            try{
                logger.info("职务信息----------------"+a02List.toString());
                a02Service.insertAll(a02List);
            }catch(Exception e){
                throw new ImportDocException("职务信息批量插入异常!");
            }
        }
        if(a01eList!=null && a01eList.size()>0){
            try{
                logger.info("扩展信息----------------"+a01eList.toString());
                a01eService.insertAll(a01eList);
            }catch(Exception e){
                throw new ImportDocException("扩展信息批量插入异常!");
            }
        }
        if(a06List!=null && a06List.size()>0){
            try{
                logger.info("职称信息----------------"+a06List.toString());
                a06Service.insertAll(a06List);
            }catch(Exception e){
                throw new ImportDocException("职称信息批量插入异常!");
            }
        }
        if(a08List!=null && a08List.size()>0){
            try{
                logger.info("学历信息----------------"+a08List.toString());
                a08Service.insertAll(a08List);
            }catch(Exception e){
                throw new ImportDocException("学历信息批量插入异常!");
            }
        }
        if(a15List!=null && a15List.size()>0){
            try{
                logger.info("年度考核信息----------------"+a15List.toString());
                a15Service.insertAll(a15List);
            }catch(Exception e){
                throw new ImportDocException("年度考核信息批量插入异常!");
            }
        }
        if(a17List!=null && a17List.size()>0){
            try{
                logger.info("简历信息----------------"+a17List.toString());
                a17Service.insertAll(a17List);
            }catch (Exception e){
                throw new ImportDocException("简历信息批量插入异常!");
            }
        }
        if(a36List!=null && a36List.size()>0){
            try{
                logger.info("家庭信息----------------"+a36List.toString());
                a36Service.insertAll(a36List);
            }catch (Exception e){
                throw new ImportDocException("家庭信息批量插入异常!");
            }
        }
        if(a39List!=null && a39List.size()>0){
            try{
                logger.info("党派信息----------------"+a39List.toString());
                a39Service.insertAll(a39List);
            }catch (Exception e){
                throw new ImportDocException("党派信息批量插入异常!");
            }
        }
        if(a57List!=null && a57List.size()>0){
            try{
                logger.info("照片信息----------------"+a57List.toString());
                a57Service.insertAll(a57List);
            }catch (Exception e){
                throw new ImportDocException("照片信息批量插入异常!");
            }
        }
        // Names of the people skipped because their ID card number was already stored. An empty
        // list means every file was imported.
        return names;
    }

	/**
	 * Returns the names of rows skipped because their ID number (a0184n) already exists in a01.
	 * Only files ending in ".xls" are opened; other files are used only as resume text or photo
	 * files, matched by name.
	 */
	@Transactional( readOnly = false )
	@SyncOrder
	@SyncPostDate
	@SyncQueryCount
	@SyncA01ByDeptId
	@SyncCountOrder
	public List<String> importExcel(List<File> files, String cardre ) throws Exception {
		List<String> names = new ArrayList<>( );
		//查询a01表中的所有身份证号
		List<String> a0184n = a01Service.findAlla0184( );
		// Maps each new row's ID number to its generated a0184 key. The same map is handed to
		// every sheet task, so child-sheet rows can be linked to the person created here.
		Map<String, String> a0184Map = new HashMap<>( );
		List<A01> a01List = new ArrayList<A01>( );
		//循环传入的文件
		for ( File file : files ) {
			//遍历到每个文件后 ，获取文件名
			String fileName = file.getName( );
			//获取文件名后缀，判断是否为. xls文件
			if ( fileName.endsWith( ".xls" ) ) {
				//如果是 则创建流
				try ( InputStream is = new FileInputStream( file );
				//使用WorkbookFactory创建工作簿
				Workbook wb = WorkbookFactory.create( is ) ) {
				Sheet sheet = wb.getSheet( "基本信息" );     //读取表名为‘基本信息' 的sheet

				if ( sheet != null) {
					A01 a01 = new A01( );
					//通过工具类把读取到的表格信息封装成对象
					List<A01> sheetA01List = ( List<A01> ) ExcelUtils.readExcelToBean( sheet, a01.getClass( ), 0);
					for ( Iterator<A01> it = sheetA01List.iterator( ); it.hasNext( ); ) {
						A01 x = it.next( );
						//已存在的身份证号：记录姓名并从导入列表中移除
						if (a0184n!=null && a0184n.contains( x.getA0184n( ) )) {
							// A row with an existing ID number is dropped only when its name is
							// non-blank and not the literal text "null". Only then is the name
							// reported back.
							if ( StringUtils.isNotBlank( x.getA0101( ) ) && "null".equals( x.getA0101( ) ) == false ){
								names.add( x.getA0101( ) );
								it.remove( );
                            }
						}else{
							//使用UUID随机生成id，a0184 使用UUID
							String id = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
							String a0184 = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
							//设置录入人
							x.setCreateBy( UserUtils.getUser( ) );
							//设置录入时间
							x.setCreateDate( new Date( ) );
							x.setId( id );
							x.setA0184( a0184 );
							//姓名转成拼音首字母
							x.setA0101en( UtilString.getPinYinHeadChar( StringUtils.isNotBlank( x.getA0101( ) ) ? x.getA0101( ) : "" ) );
							//将身份证号和a0184 放到map中
							a0184Map.put( x.getA0184n( ), a0184 );
						}
					}
					a01List.addAll( sheetA01List );
				}
				//开启多线程来读取其他信息
				ThreadManager.ThreadPollProxy threadPollProxy = ThreadManager.getThreadPollProxy( );
				int numberOfSheets = wb.getNumberOfSheets( );

				// Sheets are matched by exact name. A sheet whose name is not listed here is not
				// imported.
				for ( int i = 0; i < numberOfSheets; i++ ) {
					//获取excel文件的第i个sheet表
					Sheet sheetAt = wb.getSheetAt( i );
					//获取表的名字
					String sheetName = sheetAt.getSheetName( );
					//将表的信息用对应的对象接收，交给对应的服务处理
					if ( "扩展信息".equals( sheetName ) ) {
						A01e a01e = new A01e( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a01e, a01eService, a0184Map ) );
					} else if ( "职务信息".equals( sheetName ) ) {
						A02 a02 = new A02( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a02, a02Service, a0184Map ) );
					} else if ( "职级信息".equals( sheetName ) ) {
						A05 a05 = new A05( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a05, a05Service, a0184Map ) );
					} else if ( "职务层次".equals( sheetName ) ) {
						A052 a052 = new A052( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a052, a052Service, a0184Map ) );
					} else if ( "职称信息".equals( sheetName ) ) {
						A06 a06 = new A06( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a06, a06Service, a0184Map ) );
					} else if ( "学历学位".equals( sheetName ) ) {
						A08 a08 = new A08( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a08, a08Service, a0184Map ) );
					} else if ( "培训信息".equals( sheetName ) ) {
						A11 a11 = new A11( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a11, a11Service, a0184Map ) );
					} else if ( "奖励信息".equals( sheetName ) ) {
						A14 a14 = new A14( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a14, a14Service, a0184Map ) );
					} else if ( "处分信息".equals( sheetName ) ) {
						A142 a142 = new A142( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a142, a142Service, a0184Map ) );
					} else if ( "考核信息".equals( sheetName ) ) {
						A15 a15 = new A15( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a15, a15Service, a0184Map ) );
					} else if ( "家庭信息".equals( sheetName ) ) {
						A36 a36 = new A36( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a36, a36Service, a0184Map ) );
					} else if ( "党派信息".equals( sheetName ) ) {
						A39 a39 = new A39( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a39, a39Service, a0184Map ) );
					} else if ( "代表委员信息".equals( sheetName ) ) {
						A88 a88 = new A88( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a88, a88Service, a0184Map ) );
					} else if ( "其他信息".equals( sheetName ) ) {
						A99 a99 = new A99( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a99, a99Service, a0184Map ) );
					}

				}
				//关闭线程池
				threadPollProxy.shutDown( );

				if ( is != null )
					is.close( );

				if ( wb != null )
					wb.close( );
				}

			}
		}

		List<A17> a17List = new ArrayList<>( );
		List<A57> a57List = new ArrayList<>( );
        for(A01 a01 : a01List ){    // 遍历从excel文档中的基本信息中获取的数据列表
            String a1701Name = a01.getA1701( ), imgName = a01.getImg( );

            for( File file : files){    // 遍历具体文件
               	//判断是否包含简历的txt文档
                if( file.getName().equals( a01 != null ? a01.getA1701() : null )){
                    A17 a17 = new A17( );
                    String id = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
                    a17.setId( id );
                    a17.setA0184( a01.getA0184( ) );
                    String readTxt = CardrePersonConstantsUtils.readTxt( file );
                    // A leading "?" is dropped. Every other "?" becomes &nbsp;, and "-" is doubled
                    // to "--", so "a?b-c" is stored as "a&nbsp;b--c". If the text is blank, a17 is
                    // still added with no a1701.
                    if(StringUtils.isNotBlank( readTxt ) && readTxt.startsWith( "?")){
                        String substring = readTxt.substring( 1 );
                        String replace = substring.replace( "?", "&nbsp;" ).replaceAll( "-","--" );
                        a01.setA1701( replace );
                        a17.setA1701( replace );
                    }else if(StringUtils.isNotBlank( readTxt )){
                        String replace = readTxt.replace( "?", "&nbsp;" ).replaceAll( "-","--" );
                        a01.setA1701( replace );
                        a17.setA1701( replace );
                    }
                    a17List.add( a17 );
                    //如果是照片(a57中建库）
                }else if( file.getName().equals( a01 != null ? a01.getImg() : null )){
					String a0184 = a01.getA0184( );
					// The random UUID in braces keeps file names distinct when two people format
					// to the same name.
					String photoName = CardrePersonUtils.formatFileName( a01.getA0101( ) ) + "{" + UUID.randomUUID( ).toString( ) + "}.jpg";
					String relativePath = fileUtil.getRelativePath( "gbs", "userfiles" );
					String fileNameNew = fileDealService.dealFileName( photoName );
					String descFile = fileUtil.getStoragePath( relativePath ) + fileNameNew;
                    try ( InputStream in = new FileInputStream( file ); FileOutputStream out = new FileOutputStream( new File( descFile ) ) ) {
                        IOUtils.copy( in, out );
                    }

                    A57 a57 = new A57();
                    String id = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
                    a57.setId( id );
                    a57.setA0184( a0184 );
                    //a5714存放照片文件的key(同其他导入)
                    a57.setA5714( fileDealService.getDownFileKeyExt( relativePath, photoName, fileNameNew, "gbs", "userfiles" ) );
                    a57List.add( a57 );
                }
            }
            // A resume or photo column that names no file of the upload is cleared.
            if ( files.stream( ).noneMatch( f -> f.getName( ).equals( a1701Name ) ) ) a01.setA1701( "" );
            if ( files.stream( ).noneMatch( f -> f.getName( ).equals( imgName ) ) ) a01.setImg( "" );
        }

		if ( a01List != null && a01List.size( ) > 0 ) {
			a01Service.insertAll( a01List );
			System.out.println("a01完成");
		}
		if ( a17List != null && a17List.size( ) > 0 ) {
			a17Service.insertAll( a17List );
			System.out.println("a17完成");
		}
		if ( a57List!=null && a57List.size() > 0 ){
			a57Service.insertAll( a57List );
			System.out.println("a57完成");
		}
		// The a0184 keys of the inserted people are put in a thread-local under "collect". Code
		// running later on this thread reads them there.
		List<String> collect = a01List.stream().map( A01::getA0184 ).collect( Collectors.toList() );
		ThreadLocalUtils.setValue( "collect",collect );
		return names;
	}

	/**
	 * "gzw" role: hasChilds "true" includes subordinate units, anything else covers only the unit
	 * itself. Other roles: a non-empty tempId takes the temporary-group query, which uses
	 * tempA0184s. One map is returned per row, and it is empty when the row is null.
	 */
	public List<Map<String, Object>> findBaseInfoList(CardrePerson cp, HttpServletRequest request, String roleType,String tempA0184s) {
		List<Map<String, Object>> list = new ArrayList<>( );

		List<A01> cpList = new ArrayList<>( );
		if ("gzw".equals( roleType )) {
			if ( "true".equals( cp.getHasChilds( ) ) ) {//包含下级(自己及下级)
				cpList = cardrePersonDao.findBaseInfoListInclude( cp );
			} else {//不包含下级,只包含自己
				cpList = cardrePersonDao.findBaseInfoListNoInclude( cp );
			}
		} else {
			if (StringUtils.isNotEmpty( cp.getTempId() )){//临时组查询详情
				cpList = findBaseInfoListForQueryAnalyse(cp,tempA0184s);
			}else{
				if ("true".equals( cp.getHasChilds( ) )) {//包含下级(自己及下级)
					cpList = cardrePersonDao.findBaseInfoListNoIncludeByStandard(cp);
				}else{//不包含下级,只包含自己
					cpList = cardrePersonDao.findBaseInfoListNoInclude(cp);
				}
			}
		}

		for (A01 a01 : cpList) {
			Map<String, Object> map = new HashMap<>( );
			List<String> infoList = new ArrayList<>( );
			if (a01 != null) {
				map.put( "a0101", a01.getA0101( ) );
				if (roleType != null && roleType.equals( "gzw" )) {
					infoList.addAll( CardrePersonConstantsUtils.joinBaseInfo_Gzw( a01 ) );
					infoList.addAll( CardrePersonConstantsUtils.joinWorkInfo_Gzw( a01 ) );
				} else {
					infoList.addAll( CardrePersonConstantsUtils.joinBaseInfo( a01 ) );
					infoList.addAll( CardrePersonConstantsUtils.joinWorkInfo( a01 ) );
				}

				if (infoList != null && infoList.size( ) > 0) {
					infoList = infoList.stream( ).filter( k -> StringUtils.isNotBlank( k ) ).collect( Collectors.toList( ) );
					// Blank parts are removed first, then joined with a full-width comma and ended
					// with a full-width period. If no parts come back, "baseInfo" is not set.
					String baseInfo = StringUtils.join( infoList.toArray( ), "，" ) + "。";
					map.put( "baseInfo", baseInfo );
				}
				if (StringUtils.isNotBlank( a01.getA0192a( ) )) {
					map.put( "a0192a", "现任：" + a01.getA0192a( ) );
				}
				if (StringUtils.isNotBlank( a01.getA1701( ) )) {
					List<String> a17List = new ArrayList<>( );
					List<Map<String, String>> a17DangList = new ArrayList<>( );
					String[] split = a01.getA1701( ).split( "\n" );
					for (int i = 0; i < split.length; i++) {
						// split drops trailing empty strings, so a line ending in the separator
						// gives length 1, not 2. A line is indented with spaces unless one of the
						// two separators splits it into exactly two parts.
						String[] temp1 = split[i].split( "&emsp;&emsp;&thinsp;&thinsp;&ensp;" );
						String[] temp2 = split[i].split( "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;" );
						if (temp1.length != 2 && temp2.length != 2) {
							split[i] = "                  " + split[i];
						}
						split[i] = split[i].replace( "&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  " ).replace( "<br/>", "" ).replace( "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         " );
						a17List.add( split[i] );
					}
					if (a17List != null && a17List.size( ) > 0) {
						map.put( "a17", "简历：" );
						map.put( "a17List", a17List );
						// a17DangList is always put in empty.
						map.put( "a17DangList", a17DangList );
					}
				}
				if (StringUtils.isNotBlank( a01.getImg( ) )) {
					try {
						//得到下载路径
						String downFileUrl = fileUtil.getDownFileUrl( request, a01.getImg( ) );
						//得到服务器上的文件路径
						String loadingFilePath = fileUtil.getLoadingFilePath( downFileUrl, a01.getImg( ) );
						//转成imgStr
						String imgStr = CardrePersonConstantsUtils.getImgStr( loadingFilePath );
						map.put( "img", imgStr );
					} catch (Exception e) {
						logger.error( "转换图片失败" );
					}
				}
			}
			list.add( map );
		}
		return list;

	}

    public HSSFWorkbook generateRoster(List<ReportExcelVoTwo> listPersonReportTwo) throws IOException {
        //名册每页数据量
        String jw_roster_pagesize = sysConfigDao.getValueByCode("JW_ROSTER_PAGESIZE");
        Integer pagesize_int = Integer.parseInt(jw_roster_pagesize);
        HSSFWorkbook sourceworkBook = null;

        //当前页
        Integer page = 1;
        //组织id与其开始页的映射
        Map<String, Integer> pageMap = new HashMap<>();

        try {
            sourceworkBook = new HSSFWorkbook(new FileInputStream(new File(ExcelUtil.getTemplatePath("roster_jw.xls"))));

            //目录样式
            HSSFCellStyle cellStyle = sourceworkBook.createCellStyle();
            cellStyle.setFillForegroundColor(IndexedColors.YELLOW.index);// 背景色
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            HSSFFont font = sourceworkBook.createFont();
            font.setColor(IndexedColors.BLACK.index);
            font.setFontHeightInPoints((short) 12);
            font.setBold(false);
            font.setFontName("宋体");
            cellStyle.setFont(font);

            HSSFCellStyle cellStyleTwo = sourceworkBook.createCellStyle();
            cellStyleTwo.setFont(font);
            HSSFSheet sheetAt = sourceworkBook.getSheetAt(1);
            sheetAt.setPrintGridlines(false); //去网格线
            //模板样式行 3行
            HSSFRow sourceRow = sheetAt.getRow(2);

            //	计算底边
            List<HSSFCellStyle> cellStyleList = new ArrayList<>();
            List<HSSFCellStyle> cellButtomStyleList = new ArrayList<>();
            Iterator cellIt = sourceRow.cellIterator();
            while (cellIt.hasNext()) {
                cellIt.next();
                cellStyleList.add(sourceworkBook.createCellStyle());
                cellButtomStyleList.add(sourceworkBook.createCellStyle());
            }

            List<HSSFCellStyle> cellStyleFontList = new ArrayList<>();
            HSSFCell cell1 = sourceRow.getCell(4);
            for (int i = 0; i < 2; i++) {
                HSSFCellStyle cellStyle1 = sourceworkBook.createCellStyle();
                PoiCopyUtils.copyCellStyle(cell1.getCellStyle(), cellStyle1, cellStyle1.getFont(sourceworkBook), cell1.getCellStyle().getFont(sourceworkBook));
                HSSFFont font1 = cellStyle1.getFont(sourceworkBook);
                //字号从 10->9
                font1.setFontHeightInPoints((short) (10 - i));
                cellStyleFontList.add(cellStyle1);
            }
            int startRow = 3;
            int startRowMarge = 3;

            for (ReportExcelVoTwo listPersonReport : listPersonReportTwo) {
                if (DictEnum.B0194Enum.B01943.toString().equals(listPersonReport.getB0194()))
                    continue;
                List<ReportExcelVoTwoChildren> reportExcelVoTwoChildrenList = listPersonReport.getReportExcelVoTwoChildrenList();
                HSSFRow targetRow = sheetAt.createRow(startRow);

                PoiCopyUtils.copyRow(sourceworkBook, sourceworkBook, sourceRow, targetRow, sheetAt, sheetAt, false, cellStyleList);
                String b0101 = listPersonReport.getB0101();
                targetRow.getCell(0).setCellValue(b0101);  //机构名称

                int index = 0;

                boolean titleFlag = false;
                int childrenSize = reportExcelVoTwoChildrenList.size();

                for (ReportExcelVoTwoChildren reportExcelVoTwoChildren : reportExcelVoTwoChildrenList) {
                    if (index != 0) {
                        targetRow = sheetAt.createRow(startRow);
                        PoiCopyUtils.copyRow(sourceworkBook, sourceworkBook, sourceRow, targetRow, sheetAt, sheetAt, false, cellStyleList);
                    }
                    if (titleFlag) {
                        titleFlag = false;
                        targetRow.getCell(0).setCellValue(b0101);  //机构名称
                    }

                    String a0101 = reportExcelVoTwoChildren.getA0101();
                    targetRow.getCell(1).setCellValue(a0101);  //姓名
                    String a0107 = reportExcelVoTwoChildren.getA0107();
                    targetRow.getCell(2).setCellValue(a0107);  //出生年月
                    String a0111a = reportExcelVoTwoChildren.getA0111a();
                    targetRow.getCell(3).setCellValue(a0111a);  //籍贯

                    String qrzEduXl = reportExcelVoTwoChildren.getQrzEduXl();
                    String qrzEduXw = reportExcelVoTwoChildren.getQrzEduXw();
                    setCellValue(targetRow.getCell(4), qrzEduXl, qrzEduXw, true, false, cellStyleFontList);  //全日制教育

                    String zzEduXl = reportExcelVoTwoChildren.getZzEduXl();
                    String zzEduXw = reportExcelVoTwoChildren.getZzEduXw();
                    setCellValue(targetRow.getCell(5), zzEduXl, zzEduXw, true, false, cellStyleFontList);  //在职教育

                    String qrzEduMajorXl = reportExcelVoTwoChildren.getQrzEduMajorXl();
                    String qrzEduMajorXw = reportExcelVoTwoChildren.getQrzEduMajorXw();
                    if (StringUtils.isNotBlank(qrzEduMajorXl) && StringUtils.isNotBlank(qrzEduMajorXw) && qrzEduMajorXl.equals(qrzEduMajorXw)) {
                        setCellValue(targetRow.getCell(6), qrzEduMajorXl, null, true, true, cellStyleFontList);  //全日制教育
                    } else {
                        setCellValue(targetRow.getCell(6), qrzEduMajorXl, qrzEduMajorXw, true, true, cellStyleFontList);  //全日制教育
                    }

                    String zzEduMajorXl = reportExcelVoTwoChildren.getZzEduMajorXl();
                    String zzEduMajorXw = reportExcelVoTwoChildren.getZzEduMajorXw();
                    if (StringUtils.isNotBlank(zzEduMajorXl) && StringUtils.isNotBlank(zzEduMajorXw) && zzEduMajorXl.equals(zzEduMajorXw)) {
                        setCellValue(targetRow.getCell(7), zzEduMajorXl, null, true, true, cellStyleFontList);  //在职教育
                    } else {
                        setCellValue(targetRow.getCell(7), zzEduMajorXl, zzEduMajorXw, true, true, cellStyleFontList);  //在职教育
                    }

                    String a0104 = reportExcelVoTwoChildren.getA0104();
                    //取（前）
                    if (a0104 != null) {
                        String[] split = a0104.split("（");
                        if (split != null) {
                            setCellValue(targetRow.getCell(8), split[0], null, false, false, cellStyleFontList);
                        }
                    }

                    String a0134 = reportExcelVoTwoChildren.getA0134();
                    setCellValue(targetRow.getCell(9), a0134, null, false, false, cellStyleFontList);

                    setCellValue(targetRow.getCell(10), reportExcelVoTwoChildren.getA0192a(), null, false, true, cellStyleFontList);  //现任职务

                    String a0243 = reportExcelVoTwoChildren.getA0243();
                    if (a0243 != null) {
                        a0243 = a0243.replaceAll(",", "\r\n");
                    }
                    targetRow.getCell(11);
                    setCellValue(targetRow.getCell(11), a0243, null, true, true, cellStyleFontList);  //任现职务时间

                    String a0504 = reportExcelVoTwoChildren.getA0504();
                    if (a0504 != null) {
                        a0504 = a0504.replaceAll(",", "\r\n");
                    }
                    setCellValue(targetRow.getCell(12), a0504, null, true, true, cellStyleFontList);
                    //	每页最后一行设置底边并分页
                    if ((startRow - 2) % pagesize_int == 0) {
                        setButtomBorder(sheetAt.getRow(startRow), cellButtomStyleList, sourceworkBook);
                        sheetAt.setRowBreak(startRow);
                        page = setPage(page, listPersonReport, pageMap, true);
                    }

                    if ((startRow - 2) % pagesize_int == 0 && reportExcelVoTwoChildrenList.size() > 1) {
                        //合并单元格 从startRowMarge 开始(注意startRow是从3开始 记录总行数)
                        POIUtilsForRoster.addMergedRegion(sheetAt, startRowMarge, startRow, 0, 0);
                        titleFlag = true;
                        childrenSize = childrenSize - (startRow - startRowMarge + 1);
                        startRowMarge = startRow + 1;
                    } else if (index == reportExcelVoTwoChildrenList.size() - 1) {
                        //合并单元格 从startRowMarge 开始(注意startRow是从3开始 记录总行数)
                        POIUtilsForRoster.addMergedRegion(sheetAt, startRowMarge, startRowMarge + childrenSize - 1, 0, 0);
                        startRowMarge = startRow + 1;
                    }

                    startRow++;
                    index++;
                }

                if (reportExcelVoTwoChildrenList.size() == 0) {
                    if ((startRow - 2) % pagesize_int == 0) {
                        setButtomBorder(sheetAt.getRow(startRow), cellButtomStyleList, sourceworkBook);
                        sheetAt.setRowBreak(startRow);
                        page = setPage(page, listPersonReport, pageMap, true);
                    }
                    startRow++;
                    startRowMarge++;
                }
                page = setPage(page, listPersonReport, pageMap, false);
            }
            setCatagroy(listPersonReportTwo, sourceworkBook, cellStyle, cellStyleTwo);

            //模板信息设置为隐藏
            sourceRow.setZeroHeight(true);

            //做最后一行的底边线
            setButtomBorder(sheetAt.getRow(sheetAt.getLastRowNum()), cellButtomStyleList, sourceworkBook);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            logger.error(throwable.getMessage(), throwable);
            throw new IOException(throwable);
        }
        return sourceworkBook;
    }

    private void setCellValue(HSSFCell cell, String value, String value2, boolean enterFlag, boolean isFontSize, List<HSSFCellStyle> cellStyleList) {
        if (isFontSize) {
            if (value != null) {
                if (value2 != null) {
                    String str = value + value2;
                    int strSize = str.length();
                    if (strSize > 42 && strSize <= 48) {
                        //设置字号为9
                        cell.setCellStyle(cellStyleList.get(1));
                    } else if (strSize > 48) {
                        //设置字号为9
                        cell.setCellStyle(cellStyleList.get(1));
                    }
                } else {
                    if (value.indexOf("\n") > 0) {
                        String[] split = value.split("\r\n");
                        if (split.length > 6) {
                            cell.setCellStyle(cellStyleList.get(1));
                        }
                    } else {
                        int strSize = value.length();
                        if (strSize > 42 && strSize <= 48) {
                            //设置字号为9
                            cell.setCellStyle(cellStyleList.get(1));
                        } else if (strSize > 48) {
                            //设置字号为9
                            cell.setCellStyle(cellStyleList.get(1));
                        }
                    }

                }
            }
        }

        if (enterFlag) {
            if (value2 != null)
                cell.setCellValue(new HSSFRichTextString(value + "\r\n" + value2));
            else
                cell.setCellValue(new HSSFRichTextString(value));
        } else {
            if (value != null)
                cell.setCellValue(value);
        }
    }

    /**
     * 计算底边
     */
    private void setButtomBorder(HSSFRow targetRow, List<HSSFCellStyle> cellStyleList, HSSFWorkbook wb) {
        int index = 0;
        HSSFCellStyle startCellStyle = null;
        Iterator cellIt = targetRow.cellIterator();
        while (cellIt.hasNext()) {
            HSSFCell cell = (HSSFCell) cellIt.next();
            HSSFCellStyle cellStyle = cell.getCellStyle();
            if (index == 0)
                startCellStyle = cellStyle;

            HSSFCellStyle hssfCellStyle = cellStyleList.get(index);
            hssfCellStyle.setAlignment(cellStyle.getAlignment());
            hssfCellStyle.setBorderBottom(startCellStyle.getBorderLeft());
            hssfCellStyle.setBorderLeft(cellStyle.getBorderLeft());
            hssfCellStyle.setBorderRight(cellStyle.getBorderRight());
            hssfCellStyle.setBorderTop(cellStyle.getBorderTop());
            hssfCellStyle.setTopBorderColor(cellStyle.getTopBorderColor());
            hssfCellStyle.setBottomBorderColor(cellStyle.getBottomBorderColor());
            hssfCellStyle.setRightBorderColor(cellStyle.getRightBorderColor());
            hssfCellStyle.setLeftBorderColor(cellStyle.getLeftBorderColor());
            hssfCellStyle.setWrapText(cellStyle.getWrapText());
            hssfCellStyle.setVerticalAlignment(cellStyle.getVerticalAlignment());
            hssfCellStyle.setFillPattern(cellStyle.getFillPattern());
            hssfCellStyle.setFillBackgroundColor(cellStyle.getFillBackgroundColor());
            hssfCellStyle.setFillForegroundColor(cellStyle.getFillForegroundColor());
            hssfCellStyle.setDataFormat(cellStyle.getDataFormat());
            hssfCellStyle.setHidden(cellStyle.getHidden());
            hssfCellStyle.setIndention(cellStyle.getIndention());
            hssfCellStyle.setLocked(cellStyle.getLocked());
            hssfCellStyle.setRotation(cellStyle.getRotation());

            HSSFFont font = hssfCellStyle.getFont(wb);
            HSSFFont fromFont = cellStyle.getFont(wb);
            font.setColor(fromFont.getColor());
            font.setFontHeightInPoints(fromFont.getFontHeightInPoints());
            //加粗
            font.setBold(true);
            font.setFontName(fromFont.getFontName());
            hssfCellStyle.setFont(font);

            cell.setCellStyle(hssfCellStyle);
            index++;
        }
    }

    private Integer setPage(Integer page, ReportExcelVoTwo listPersonReport, Map pageMap, boolean flag) {
        if (pageMap.get(listPersonReport.getB01Id()) == null) {
            pageMap.put(listPersonReport.getB01Id(), page);
            listPersonReport.setPageSize(page);
        }
        if (flag)
            page++;
        return page;
    }

    /**
     * 生成目录页
     */
    private void setCatagroy(List<ReportExcelVoTwo> listPersonReportTwo, HSSFWorkbook sourceworkBook, HSSFCellStyle cellStyle, HSSFCellStyle cellStyleTwo) {
        HSSFSheet sheetAt = sourceworkBook.getSheetAt(0);
        //目录
        int rowStart = 2;
        for (ReportExcelVoTwo listPersonReport : listPersonReportTwo) {
            HSSFRow row = sheetAt.createRow(rowStart++);
            HSSFCell cell = row.createCell(0);

            if (DictEnum.B0194Enum.B01943.toString().equals(listPersonReport.getB0194())) {
                cell.setCellStyle(cellStyle);
                cell.setCellValue(listPersonReport.getB0101());
                row.createCell(1);
            } else {
                String b0101 = listPersonReport.getB0101();
                cell.setCellStyle(cellStyleTwo);
                cell.setCellValue(formatter(b0101));
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleTwo);
                cell1.setCellValue("（" + listPersonReport.getPageSize() + "）");
            }
        }
    }

    private String formatter(String name) {
        if (name.length() < 51) {
            int cha = (51 - name.length());
            StringBuilder stringBuilder = new StringBuilder(name);
            for (int i = 0; i < cha; i++) {
                stringBuilder.append(f);
            }
            return stringBuilder.toString();
        }
        return name;
    }

    public String replaceDoc(String text) {
        String replace = text.replaceFirst("姓  名", "^")
                .replace("性别", "^")
                .replace("性  别", "^")
                .replace("出生年月(  岁)", "^")
                .replace("出生年月\r(岁)", "^")
                .replace("\u0007照  片\u0007\u0007", "")
                .replace("民  族", "^")
                .replace("籍  贯", "^")
                .replace("出生地", "^")
                .replace("出 生 地", "^")
                .replace("入  党\r时  间", "^")
                .replace("参加工作\r时    间", "^")
                .replace("参加工作时    间", "^")
                .replace("参加工\r作时间", "^")
                .replace("健康状况", "^")
                .replace("专业技\r术职务", "^")
                .replace("熟悉专业有何专长", "^")
                .replace("熟悉专业\r有何专长", "^")
                .replace("学  历\r学  位\u0007全日制\r教  育", "^")
                .replace("学 历\r学 位\u0007全日制\r教  育", "^")
                .replace("毕业院校系及专业", "^")
                .replace("毕业院校\r系及专业", "^")
                .replace("在  职\r教  育", "^")
                .replace("现任职务（职级）", "^")
                .replace("现 任 职 务", "^")
                .replace("拟任职务（职级）", "^")
                .replace("拟免职务（职级）", "^")
                .replace("现  任  职  务", "^")
                .replace("拟 任 职 务", "^")
                .replace("拟  任  职  务", "^")
                .replace("拟 免 职 务", "^")
                .replace("拟  免  职  务", "^")
                .replace("简\r\r\r\r\r\r\r历", "^")
                .replace("\f简\r\r\r历", "^")
                .replace("简\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r                     历", "^")
                .replace("简\r\r\r\r\r历", "^")
                .replace("\r奖\r惩\r情\r况", "^")
                .replace("\f奖\r惩\r情\r况", "^")
                .replace("年核\r度结\r考果", "^")
                .replace("任\r免\r理\r由", "^")
                .replace("家\r庭\r主\r要\r成\r员\r及\r重\r要\r社\r会\r关\r系", "^")
                .replace("家 \r庭 \r主 \r要 \r成 \r员 \r及 \r重 \r要 \r社 \r会 \r关 \r系", "^")
                .replace("呈\r报\r单\r位", "^");
        return replace;
    }

	// Replaces the field labels of the cadre form text with "^" separators
	public String replaceDocx(String text) {
		String replace = text.replaceFirst("姓  名", "^").replace("性  别", "^")
				.replace("出生年月(  岁)", "^").replace("民  族", "^")
				.replace("籍  贯", "^").replace("出生地", "^")
				.replace("入  党\t时  间", "^")
				.replace("参加工作\t时    间", "^").replace("健康状况", "^")
				.replace("专业技\t术职务", "^")
				.replace("熟悉专业有何专长", "^")
				.replace("学  历\t学  位\t全日制\t教  育\t", "^")
				.replaceFirst("毕业院校系及专业\t", "^")
				.replace("在  职\t教  育\t", "^")
				.replace("毕业院校系及专业\t", "^")
				.replace("现 任 职 务", "^").replace("拟 任 职 务", "^")
				.replace("拟 免 职 务", "^").replace("简\t\t\t\t\t\t\t历", "^")
				.replace("奖\t惩\t情\t况\t", "^")
				.replace("年核\t度结\t考果\t", "^")
				.replace("任\t免\t理\t由\t", "^")
				.replace("家\t庭\t主\t要\t成\t员\t及\t重\t要\t社\t会\t关\t系\t", "^")
				.replace("呈\t报\t单\t位", "^");
		return replace;
	}

	public void updateSqlite(String builddate,String deptIds,String deptNames,String opthisdate) throws Exception {
		String path=FileUtils.createPadPath()+File.separator;
		String roleId = UserUtils.getCurrentUserRole(); 
		
		List<TblSysMatch>  allList = tblSysMatchDao.findAllDatas();
		String pad_pinyin = sysConfigDao.getValueByCode("PAD_PINYIN");
		Map<String, String> pinyinMap=this.pinyinMapHandle(pad_pinyin);
		
		String pad_ddl = sysConfigDao.getValueByCode("PAD_DDL");
		String pad_db=sysConfigDao.getValueByCode("PAD_DB");
		String pad_time_db = sysConfigDao.getValueByCode("PAD_TIME_DB");
		if(StringUtils.isEmpty(pad_db)) {
			pad_db = "rember_stat_jw_pad.db";
		}
	    List<String> deptOrderBy = null;
	    if (!StringUtils.isEmpty(deptIds)) {
			deptOrderBy = Arrays.asList(deptIds.split(","));
		}
	    
	    Calendar cal = Calendar.getInstance();
	    
	    PadDataLog padDataLog = new PadDataLog();
	    padDataLog.setBuilddate(cal.getTime());
	    
	    cal.add(Calendar.DATE, -1);
		
		logger.info("处理sqlite数据开始。。。。");
//		获取数据库路径
		String sqlliteDB = CardrePersonService.class.getClassLoader().getResource("cadresystem/sqllite/"+pad_db).getPath();
		sqlliteDB = URLDecoder.decode(sqlliteDB,"UTF-8");
		logger.info("db文件路径为:"+sqlliteDB);
		
		String tmpDB = CardrePersonService.class.getClassLoader().getResource("cadresystem/sqllite/").getPath();
		tmpDB = URLDecoder.decode(tmpDB,"UTF-8");
		tmpDB=tmpDB+"sqliteDb"; 

		File dir = new File(tmpDB);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		padDataLog.setFilepath(configValue.getBasedir()+path);
		String padName=null;
		if(builddate.indexOf("realtime")>-1) {
			padName="/padData"+builddate+".db"; 
		}else {
			 padName="/padData"+new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime())+builddate+".db";
		}
		padDataLog.setFilename(padName.substring(1).replace(".db", ".zip"));
		
		tmpDB=tmpDB+padName;  
		checkInsideDir(dir, new File(tmpDB));
		
		FileUtils.copyFile(sqlliteDB, tmpDB);
		
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>sqlliteDB文件路径为"+tmpDB);
			conn = SQLiteUtils.createConnection(tmpDB);
			if (StringUtils.isNotEmpty(pad_time_db)) {
				String sql="update tbl_date set createdate = ? where id = 1";
				pst = conn.prepareStatement(sql);
				if (StringUtils.isEmpty(opthisdate)) {
					pst.setString(1, new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime()));
				} else {
					pst.setString(1, opthisdate.replace(".", "-")+"-01");
				}
				pst.executeUpdate();
				pst.close();
			}
			
			String tblname[]= {"tbl_i_khxx","tbl_i_jtcy","tbl_i_xlxx","tbl_i_jlxx","tbl_i_jcxx","tbl_i_xwxx","tbl_c_danwei","tbl_i_person","tbl_c_zhiwu","tbl_c_zhiji","tbl_c_person_data"};
			
			if (allList == null || allList.size() == 0) {
				allList = new ArrayList<>();
				for (int i = 0, len = tblname.length; i < len; i++) {
					TblSysMatch tblSysMatch = new TblSysMatch();
					tblSysMatch.setSourceTable(tblname[i]+"_view");
					tblSysMatch.setDestTable(tblname[i]);
					allList.add(tblSysMatch);
				}
			} else {
				TblSysMatch tblSysMatch = new TblSysMatch(); 
				tblSysMatch.setDestTable("tbl_i_jlxx");
				allList.add(tblSysMatch);
			}
			
//			初始化ID归0
			conn.setAutoCommit(false);
			try {
				pst = conn.prepareStatement("UPDATE sqlite_sequence SET seq = 0");
				pst.executeUpdate();
				for(int i=0,length=allList.size();i<length;i++) {
					TblSysMatch  tblSysMatch = allList.get(i);
					String sourceTable = tblSysMatch.getSourceTable();
					String destTable = tblSysMatch.getDestTable();
					
					if (destTable.equals("tbl_i_jlxx")) {
						//					个人的简历信息特殊处理
						String insert="INSERT INTO tbl_i_jlxx (personid,starttime,endtime,danwei) VALUES(?,?,?,?)";
						A17 a17 = new A17();
						
						a17.setDepts(deptOrderBy);
						List<A17> a17List = a17Service.findList(a17); 
						
						for(A17 obj:a17List) { 
							if(pst!=null) {
								pst.close();
							}
							pst = conn.prepareStatement(insert);
							String a1701 = obj.getA1701(); 
							if(StringUtils.isEmpty(a1701)) {
								continue;
							}
							a1701=a1701.replaceAll("<br/>", "<fkj>");
//							替换空格 认为  为xx年x月至xx年x月间距
							a1701=a1701.replaceAll("(&emsp;|&thinsp;|&ensp;|&nbsp;|[\\u3000\\u0020\\xA0\\u2009\\u2003\\u2002\\u0009])+", " ")
									.replaceAll("[\\-\\u2500\\u2014\\uff0d]{1,}","－").replaceAll("(&mdash;){1,}", "－");
							
							a1701=a1701.replace("--","－");
							a1701 = a1701.replaceAll("\r+", "\n");
							String a1701Arr[] = a1701.split("\n");
							for(String a1701inner:a1701Arr) {
								if (StringUtils.isEmpty(a1701inner)) {
									continue;
								}
								String[] a1701innerArr = a1701inner.split(" ");
//								"空格隔开"
								if(a1701innerArr.length>1) {
//									时间
									String dateArr[] = a1701innerArr[0].split("－");
									if(dateArr.length>1) {
										pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
										pst.setString(2, dateArr[0]);
										pst.setString(3, dateArr[1]);
										pst.setString(4, a1701innerArr[1].replaceAll("<fkj>","\n"));
									}else if(dateArr.length==1) {
										pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
										pst.setString(2, dateArr[0]);
										pst.setNull(3, Types.VARCHAR);
										pst.setString(4, a1701innerArr[1].replaceAll("<fkj>","\n"));
									}else {
										pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
										pst.setNull(2, Types.VARCHAR);
										pst.setNull(3, Types.VARCHAR);
										pst.setString(4, a1701inner.replaceAll("<fkj>","\n"));
									}
								}else {
									pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
									pst.setNull(2, Types.VARCHAR);
									pst.setNull(3, Types.VARCHAR);
									pst.setString(4, a1701inner.replaceAll("<fkj>","\n"));
								} 
								pst.addBatch();
							}
							pst.executeBatch();
						} 
					}else { 
//						处理非个人简历信息的所有数据表
						String desName = destTable;
						List<Map<String, Object>> selectSqlite = null;
						if("tbl_c_zhiji".equals(desName) || "v_c_zhiji".equals(sourceTable) || "v_c_zwcc".equals(sourceTable)) {
							selectSqlite = cardrePersonDao.selectSqliteZjZw(sourceTable, null); 
						}else if("tbl_c_danwei".equals(desName) || "v_c_danwei".equals(sourceTable)) {
							selectSqlite = cardrePersonDao.selectSqliteByDw(sourceTable, deptOrderBy,roleId); 
						}else if("tbl_c_person_data".equals(desName)) {
							selectSqlite = cardrePersonDao.selectSqliteByData(sourceTable, deptOrderBy,roleId); 
						}else { 
							selectSqlite = cardrePersonDao.selectSqlite(sourceTable, deptOrderBy,roleId);
						}
						if(selectSqlite.size()<=0) {
							continue;
						}
						
						Map<String, Object> mm = selectSqlite.get(0);
						pinyinHandle(pinyinMap, mm, desName);
						StringBuilder insert = new StringBuilder("INSERT INTO "); 
						insert.append(desName);
						insert.append("(");
						
						Set<String> keySet = mm.keySet();
						List<String> keyList = new ArrayList<>();
						for(Iterator<String> keysets = keySet.iterator();keysets.hasNext();) {
							keyList.add(keysets.next());
						}
						insert.append(StringUtils.join(keyList, ","));
						insert.append(") ");
						insert.append("VALUES("); 
						
						int tempInt=0;
						for(Iterator<String> keysets = keySet.iterator();keysets.hasNext();) {
							String value=keysets.next();
							insert.append("?");
							tempInt++;
							if(tempInt!=keySet.size()) {
								insert.append(",");
							} 
						}
						insert.append(")");
						pst = conn.prepareStatement(insert.toString());
						
						for(int b=0,blen=selectSqlite.size();b<blen;b++) { 
							Map<String, Object> dataMap = selectSqlite.get(b);
							if(b==0) {
							}else {
								this.pinyinHandle(pinyinMap, dataMap, desName); 
							}
							for(int c=0,clen=keyList.size();c<clen;c++) {
								
								String key=keyList.get(c);
								
								Object object=null;
								if("personid".equalsIgnoreCase(key)) {
									Object object2 = dataMap.get(key);
									if(object2!=null) {
										object=object2.hashCode();
									}
								} else if("photo".equals(key) && ("tbl_i_person".equals(desName) || "v_data_person".equals(sourceTable))) {
									Object object2 = dataMap.get(key);
									String photoStr=null;
									if(object2!=null) {
										photoStr = object2.toString();
									}
//									photo处理
									if(StringUtils.isEmpty(photoStr)) {
										object="";
									}else { 
										photoStr=photoStr.substring(photoStr.lastIndexOf("."));
										Object xiangime = dataMap.get("xingming");
										if(xiangime==null) {
											xiangime=dataMap.get("name");
										}
										object=String.valueOf(xiangime).replaceAll("　", "")+"{"+dataMap.get("personid").hashCode()+"}"+photoStr;
									}
								}else {
									object = dataMap.get(key);
								}
								
								if(object!=null) { 
									pst.setObject(c+1, object);
								}else {
									pst.setNull(c+1, Types.JAVA_OBJECT);
								}
							}
							pst.addBatch();
						}
						logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>目标表的名称为:"+desName);
						pst.executeBatch();
					}
					
				}
				
				Statement createStatement = conn.createStatement();
//				处理ddl语句
				logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>刷新的干部文件处理路径为:"+pad_ddl);
				File ddlFile= new File(pad_ddl); 
				if(ddlFile.exists()) {
					logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>pad导出文件已找到");
					InputStreamReader r=new InputStreamReader( new FileInputStream(ddlFile),"UTF-8"); 
					BufferedReader inBuffer = new BufferedReader(r);
					StringBuilder ddl=new StringBuilder();
					String execsql = null ;
					while((execsql=inBuffer.readLine())!=null) {
						if(execsql.trim().startsWith("--")) {
							continue;
						}else {
							ddl.append(execsql);
						}
						if(execsql.trim().endsWith(";")) {
							logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>pad导出对应执行的ddl语句:"+ddl.toString());
							createStatement.executeUpdate(ddl.toString()); 
							ddl.setLength(0);
						}
					}
					inBuffer.close();
				}
				
				conn.commit();
				padDataLog.setIssuccess("1");
			} catch (SQLException e) {
				padDataLog.setIssuccess("0");
				padDataLog.setErrorlog(e.getMessage());
				conn.rollback();
				logger.error(e.getMessage(),e);
				throw e;
			}
		} catch (Exception e1) { 
			padDataLog.setIssuccess("0");
			padDataLog.setErrorlog(e1.getMessage());
			logger.error(e1.getMessage(),e1);
			throw e1;
		}finally {
			if(pst!=null) {
				try {
					pst.close();
				} catch (SQLException e3) {
					e3.printStackTrace();
				} 
			}
			if(conn!=null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				} 
			} 
		}
		
		if(StringUtils.isEmpty(deptNames)) {
			padDataLog.setDeptNames("全部");
		}else {
			padDataLog.setDeptNames(deptNames);
		}
		String createdept = UserUtils.getUser().getB000();
		padDataLog.setCreatedept(createdept);
		padDataLogService.save(padDataLog);

		List<Map<String, Object>> listObject = new ArrayList<>();
		File file = new File(tmpDB);
		Map<String, Object> m1 = new HashMap<>();
		m1.put("name", "data.db");
		m1.put("type", 1);
		m1.put("file", file);
		listObject.add(m1);

//		处理照片
		List<A57> a57list = a57Service.findListByRole(deptOrderBy, roleId);
		m1 = new HashMap<>();
		m1.put("name", "avatar");
		m1.put("type", 2);
		listObject.add(m1);
		for (A57 a57 : a57list) {
			String a5714=a57.getA5714();
			if(StringUtils.isBlank(a5714)) {
				continue;
			}
			int iurl=a5714.indexOf("/userfiles/");
			if(iurl>=0) {
				a5714=a5714.substring(iurl+"/userfiles/".length());
			}
			try {
				a5714 = UriUtils.decode(a5714,"UTF-8");
			} catch (Exception e) {
				logger.error(String.format("解释文件路径失败，URL地址为%s",a5714), e);
			}
			file = new File(Global.getUserfilesBaseDir() + "/userfiles/" +a5714);
			if (!file.exists()) {
				// a photo kept by file key (upload, import): the host's file storage holds it
				file = new File(fileUtil.getLoadingFilePath(fileUtil.getDownFileUrl((RequestDto) null, a57.getA5714()), a57.getA5714()));
			}
			if (!file.exists() || file.isDirectory()) {
				continue;
			}
			if(a57.getA0101()==null) {
				continue;
			}
			m1 = new HashMap<>();
			m1.put("name", "avatar/"+a57.getA0101()+"{"+a57.getA0184().hashCode()+"}"+a5714.substring(a5714.lastIndexOf(".")));
			m1.put("type", 1);
			m1.put("file", file);
			listObject.add(m1);
		}
		FileUtils.createDirs(configValue.getBasedir()+path);
		File zipDir = new File(configValue.getBasedir()+path);
		if(builddate.indexOf("realtime")>-1) {
			 path=path+"/padData"+builddate+".zip"; 
		}else {
			path=path+"/padData"+new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime())+builddate+".zip";
		}
		
		this.modfiyDescFile(listObject);
		
		File zipFile = new File(configValue.getBasedir()+path);
		checkInsideDir(zipDir, zipFile);
		FileOutputStream fos = new FileOutputStream(zipFile) ;
		ZipUtils.zipFileTwo(fos, listObject);
		
		logger.info("处理sqlite数据结束。。。。");
	}

	private static void checkInsideDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IllegalArgumentException("Invalid file name: " + target.getName());
		}
	}

	private void modfiyDescFile(List<Map<String, Object>> listObject) throws IOException
	{
		String descPath = ConstantsConfig.ROOT_DIR +
				FileUtils.createYYYYMMDir() + File.separator;
		File descPathFile = new File(descPath);
		if(!descPathFile.exists())
		{
			descPathFile.mkdirs();
		}
		// The millisecond timestamp keeps each file on disk distinct, while the entry added to the
		// list always uses the fixed name "文件说明.txt".
		descPath += "文件说明" + new Date().getTime() + ".txt";
		FileWriter fw = new FileWriter(descPath);
		BufferedWriter bufferedWriter = new BufferedWriter(fw);
		bufferedWriter.write("该文件对应系统:各区通用版pad系统");
		// CRLF separates the two lines of the description file.
		bufferedWriter.write("\r\n");
		bufferedWriter.write("导出时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		bufferedWriter.close();
		descPathFile = new File(descPath);
		Map map = new HashMap();
		map.put("name","文件说明.txt");
		map.put("type",1);
		map.put("file",descPathFile);
		listObject.add(map);

	}

	private void pinyinHandle(Map<String,String> pinyinMap,Map<String,Object> map,String tableName){
		String columnsStr = pinyinMap.get(tableName);
		if (StringUtils.isNotEmpty(columnsStr)){
			String[] columnArr = columnsStr.split("/");
			// The source column value must be a String, or the cast fails; an empty source or an
			// empty pinyin result leaves the target column untouched.
			String s = (String) map.get(columnArr[0]);
			if (StringUtils.isNotEmpty(s)){
				String pinYinChar = UtilString.getPinYinChar(s, true);
				if (StringUtils.isNotEmpty(pinYinChar))
					map.put(columnArr[1],pinYinChar );
			}
		}
	}

	private Map<String,String> pinyinMapHandle(String pad_pinyin){
		Map<String,String> m = new HashMap<>();
		if (StringUtils.isNotEmpty(pad_pinyin)){
			String[] tables = pad_pinyin.split(",");
			for (String table : tables) {
				//tableName/colName/pinyinColName
				String[] col = table.split("/");
				// Entries must be "table/col/pinyinCol"; an entry with fewer than three parts
				// throws. A repeated table name keeps only the last entry. For example,
				// "t/name/py" maps "t" to "name/py".
				m.put(col[0],col[1]+"/"+col[2]);
			}
		}
		return m;
	}
	/**
	 * 根据锁定单位的id roleId 查出所有的子节点
	 * */
	public  String  findChildListByRoleId(String id,String roleId,String orderBy){
		return dao.findChildListByRoleId(id,roleId,orderBy);
	}

	@Transactional(readOnly = false)
	@SyncCountOrder
	public void savesort(String mapStr,String unitId) {
		String[] arr = mapStr.split(",");
		List<A01Orderby> list = new ArrayList<A01Orderby>();
		List<String> sortList = new ArrayList<>();
		for(String string : arr){
			// Each entry must be "a0184:order", for example "x1:3,x2:null"; an entry without a
			// colon makes work[1] throw.
			String[] work = string.split(":");
			A01Orderby a01Orderby = new A01Orderby();
			a01Orderby.setA0184(work[0]);
			a01Orderby.setOrgid(unitId);
			// The literal text "null" from the client is stored as order "0".
			a01Orderby.setOrderby(work[1].equals("null") ? "0" : work[1]);
			list.add(a01Orderby);
		}
		if(list != null && list.size() > 0){
			a01OrderbyService.updateAll(list);
			//同步排序需要的
			List<String> a0184List = list.stream().map(A01Orderby::getA0184).collect(Collectors.toList());
			sortList.addAll(a0184List);
		}
		// The thread-local "sortList" is set even when nothing was updated, so readers always get
		// a list rather than a stale value from an earlier call.
		ThreadLocalUtils.setValue("sortList", sortList);
	}

	/**
	 * 分页查询干部信息
	 *
	 * @param cp
	 * @param request
	 * @return java.util.Map<java.lang.String, java.lang.Object>
	 */
	public Map<String, Object> findListPage(CardrePerson cp, HttpServletRequest request) {
		Map<String, Object> result = new HashMap<>();
		cp.setRoleId(UserUtils.getCurrentUserRole());
		cp.setHasChilds(request.getParameter("hasChilds"));
		PageParam pageParam = new PageParam(request);
		cp.setOffset(pageParam.getOffset());
		cp.setLimit(pageParam.getLimit());
		int total = dao.findListPageCount(cp);
		
		// With no matches, the row query and the education lookup are skipped.
		if (total == 0) {
			result.put("rows", new ArrayList<>());
			result.put("total", 0);
			result.put("code", 0);
			return result;
		}
		List<CardrePerson> rows = dao.findListPage(cp);
		convertDatas(cp, rows, getMaxEduParams(rows));
		result.put("code", 0);
		result.put("rows", rows);
		result.put("total", total);
		return result;
	}

	/**
	 * 获取查询最高学历所需参数
	 *
	 * @param rows
	 * @return java.util.List<A08>
	 */
	private List<A08> getMaxEduParams(List<CardrePerson> rows) {
		// 查询a01中最高学历和学位参数
		List<String> eduSchParams = new ArrayList<>();
		for (CardrePerson cardrePerson : rows) {
			A01 a01 = cardrePerson.getA01();
			// Each key is "a0184@maxEdu" with a null maxEdu passed through ifNull; every row must
			// carry an A01.
			eduSchParams.add(a01.getA0184() + "@" + StringUtils.ifNull(a01.getMaxEdu()));
		}
		List<A08> maxEduSchs = a08Service.findByA0184AndEdu(eduSchParams);
		return maxEduSchs;
	}

	/**
	 * 转换数据
	 *
	 * @param cp
	 * @param rows
	 * @param maxEduSchs
	 * @return void
	 */
	private void convertDatas(CardrePerson cp, List<CardrePerson> rows, List<A08> maxEduSchs) {
		// 设置标红的部门
		String a0195 = cp.getA01().getA0195();
		List<String> deptIds = new ArrayList<>();

		if("true".equals(cp.getHasChilds())){
			//查询用户的统计维护单位id
			String deptIdStr = findChildListByRoleId(a0195,cp.getRoleId(),cp.getOrderBy());
			// The child id list comes back as one comma-separated string; Arrays.asList gives a
			// fixed-size list, which is only read here.
			deptIds = Arrays.asList(deptIdStr.split(","));
		} else {
			deptIds.add(a0195);
		}

		// 设置名字标红
		for (CardrePerson cardrePerson : rows) {
			A01 a01 = cardrePerson.getA01();
			A02 a02 = cardrePerson.getA02();
			A05 a05 = cardrePerson.getA05();
			if (a02 != null) {
				// The A02 and A05 units are checked independently, so a match in either one marks
				// the person.
				this.setColor(cardrePerson, a02.getA0201b(), deptIds);
			}
			if (a05 != null) {
				this.setColor(cardrePerson, a05.getA0201b(), deptIds);
			}
			// 设置最高学历学位,置入信息中
			this.setMaxEduSch(a01, maxEduSchs);
			cardrePerson.setA01(a01);
		}
	}

	/**
	 * 设置最高学历学位
	 *
	 * @param a01
	 * @param maxEduSchs
	 * @return void
	 */
	private void setMaxEduSch(A01 a01, List<A08> maxEduSchs) {
		// When several A08 records share the a0184, the last one wins; with no match, maxEduSch is
		// left as it was.
		for (A08 a08 : maxEduSchs) {
			if (a01.getA0184().equals(a08.getA0184())) {
				a01.setMaxEduSch(StringUtils.ifNull(a08.getA0814()) + StringUtils.ifNull(a08.getA0824()));
			}
		}
	}

	/**
	 * 设置标红
	 *
	 * @param a0201b
	 * @param deptIds
	 * @return void
	 */
	private void setColor(CardrePerson cardrePerson, String a0201b, List<String> deptIds) {
		if (!StringUtils.isEmpty(a0201b)) {
			String[] a0201bs = a0201b.split(",");
			for (String tmpA0201b : a0201bs) {
				if (deptIds.contains(tmpA0201b)) {
					// The color is only ever set to "1" and never cleared, so one matching unit
					// among the comma-separated ids is enough.
					cardrePerson.setColor("1");
				}
			}
		}
	}

	/**
	 * 查询符合条件的要排序的记录
	 * */
	public List<Map<String, String>> findList4Order(CardrePerson cp) {
		return cardrePersonDao.findList4Order(cp);
	}

	public Approve getApprove(CardrePerson cp){
		return cardrePersonDao.getApprove(cp);
	}

	/**
	 * 根据条件查询干部记录,纳入体系【排序】
	 *
	 */
	public List<CardrePerson> findListInclude(CardrePerson params) {
		return dao.findListInclude(params);
	}

	/**
	 * 根据条件查询干部记录,未纳入体系【排序】
	 *
	 */
	public List<CardrePerson> findListNoInclude(CardrePerson params) {
		return dao.findListNoInclude(params);
	}

	/**
	 * 获取excel导出信息
	 *
	 * @throws Exception
	 */
	public List<ExportExcelVo> getExportList(String[] a0184, String queryData) throws Exception {
		List<ExportExcelVo> list = new ArrayList<ExportExcelVo>();
		// Explicit a0184 ids take precedence; the query conditions in queryData are then ignored
		// entirely.
		if (a0184 != null && a0184.length != 0) {
			// a0184不为空，执行根据a0184查询
			list = dao.getByA0184s(a0184);
			return list;
		} else {
			// 为空则根据查询条件，查询全部人员
			HashMap<String, Object> queryParam = handleCondition(queryData);
			if (null == queryParam || queryParam.isEmpty()) {
				return list;
			}
			PageParam pageParam = (PageParam) queryParam.get("pageParam");
			// A tptype other than "condition" or "combo" leaves the list empty unless the
			// carderPersonSearhParam branch below fills it.
			if (queryParam.containsKey("tptype")) {
				String tptype = (String) queryParam.get("tptype");
				CarderPersonSearhParam<Map> carderPersonSearhParam = (CarderPersonSearhParam<Map>) queryParam.get("mapCarderPersonSearhParam");
				if (tptype.equals("condition")) {
					list = this.findListBycustomCondition1(carderPersonSearhParam,pageParam);
				}else if(tptype.equals("combo")){
					list = this.findListByFixedCondition1(carderPersonSearhParam,pageParam);
				}
			}
			if (queryParam.containsKey("mapCarderPersonSearhParam") && !queryParam.containsKey("tptype")) {
				CarderPersonSearhParam<Map> carderPersonSearhParam = (CarderPersonSearhParam<Map>) queryParam.get("mapCarderPersonSearhParam");
				list = this.findListByFixedCondition1(carderPersonSearhParam,pageParam);
			}
			// This check runs last, so when carderPersonSearhParam is present its result replaces
			// any list built by the tptype or fixed-condition branches above.
			if(queryParam.containsKey("carderPersonSearhParam")){
				CarderPersonSearhParam<Map> carderPersonSearhParam = (CarderPersonSearhParam<Map>)queryParam.get("carderPersonSearhParam");
				list = this.findListByGbSearchCondition1(carderPersonSearhParam,pageParam,(String)queryParam.get("orderby"), (String)queryParam.get("ischild"));
			}

			return list;
		}

	}

	private List<ExportExcelVo> findListByGbSearchCondition1(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam,String orderby, String ischild) {
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		carderPersonSearhParam.setB01OrderBy(orderby);
		carderPersonSearhParam.setKey(pageParam.getKey());
		carderPersonSearhParam.setOrder(pageParam.getOrder());
		carderPersonSearhParam.getSqlMap().put("moudleId",configValue.getMoudleId());
		// ischild "1" switches to customGbBaoSearch1; any other value, including null, uses
		// customGbSearch1.
		if(StringUtils.isNotEmpty(ischild) && "1".equals(ischild)) {
			return dao.customGbBaoSearch1(carderPersonSearhParam);
		} else {
			return dao.customGbSearch1(carderPersonSearhParam);
		}
		
	}

	private List<ExportExcelVo> findListByFixedCondition1(CarderPersonSearhParam<Map> carderPersonSearhParam,PageParam pageParam) {
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		carderPersonSearhParam.setKey(pageParam.getKey());
		carderPersonSearhParam.setOrder(pageParam.getOrder());
		return dao.fixedConditionSearch1(carderPersonSearhParam);
	}

	private List<ExportExcelVo> findListBycustomCondition1(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam) {
		String roleId = UserUtils.getCurrentUserRole();
		carderPersonSearhParam.getSqlMap().put("roleId",roleId);
		carderPersonSearhParam.setKey(pageParam.getKey());
		carderPersonSearhParam.setOrder(pageParam.getOrder());
		return dao.customConditionSearch1(carderPersonSearhParam);
	}

	/**
	 * 查询人员信息及其关联的A36记录
	 *
	 * @throws Exception
	 */
	public List<Map<String, Object>> findAppvoresEx(CardrePerson cp, HttpServletRequest request, String type,String tempA0184s) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		List<CardrePerson> cpList = null;
		// A non-empty tempId takes precedence over type; otherwise "1" and "-1" select dedicated
		// queries, and any other type uses the list query.
		if (StringUtils.isNotEmpty(cp.getTempId())) {   //根据条件查询时
			cpList = findListPersonForQueryAnalyse(cp, tempA0184s, type);
		}else if ("1".equals(type)) {
			cpList = cardrePersonDao.findListForAppvores(cp);
		}
		else if ("-1".equals(type)) {
			cpList = cardrePersonDao.findListForAppvoresByMergerList(cp);
		}else {
			cpList = cardrePersonDao.findListForAppvoresByList(cp);
		}
		for (int i = 0; i < cpList.size(); i++) {
			Map<String, Object> map = getMapEx(cpList.get(i),request, "asp");
			A36 a36 = new A36();
			a36.setParentA0184s(cpList.get(i).getA0184());
			// Only A36 rows whose a3681 equals SYS_SF1 are loaded for each person.
			a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
			List<A36> a36List = a36Dao.findList(a36);
			for (int j = 0; j < a36List.size(); j++) {
				A01e a01e = cpList.get(i).getA01e();
				A36 a362 = a36List.get(j);
				if (StringUtils.isNotBlank(a362.getA3607())) {
					if (a01e != null) {
						// Unless flag2 is set, A3607 holds a birthday and is replaced by an age.
						// The age is reckoned against the person's calcagedate when an A01e
						// exists, otherwise against the current month in "yyyy.MM".
						if(StringUtils.isBlank(cp.getFlag2())) {
							a362.setA3607(CardrePersonConstantsUtils.birthdayToAge(a362.getA3607(),a01e.getCalcagedate()) + "");
						} else {
							a362.setA3607(a362.getA3607());
						}
					} else {
						if(StringUtils.isBlank(cp.getFlag2())) {
							a362.setA3607(CardrePersonConstantsUtils.birthdayToAge(a362.getA3607(),new SimpleDateFormat("yyyy.MM").format(new Date()))+"");
						} else {
							a362.setA3607(a362.getA3607());
						}
					}
				}else {
					// A blank birthday becomes an empty string, so the output never holds null
					// here.
					a362.setA3607("");
				}
				// A3627 is overwritten with its display text; the A36 objects are modified in
				// place before being put in the map.
				a362.setA3627(a36List.get(j).getA3627Text());
				/**
				 * 如果是已去世 增加已去世标志
				 */
				if (StringUtils.isNotBlank(a362.getA3641())&&(DictEnum.ZB56Enum.ZB568.toString().equals(a362.getA3641())|| DictEnum.ZB56Enum.ZB569.toString().equals(a362.getA3641()))) {
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已去世）");
					a362.setA3607("");
				}
				/**
				 * 如果是已退休 增加 已退休标志
				 */
				if (StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB566.toString().equals(a362.getA3641())) {
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已退休）");
				}
				/**
				 * 如果是已离休 增加已离休标志
				 */
				if (StringUtils.isNotBlank(a362.getA3641())&&DictEnum.ZB56Enum.ZB567.toString().equals(a362.getA3641())) {
					String a3611 = a362.getA3611();
					a362.setA3611(a3611+"（已离休）");
				}
			}
			map.put("a36List", a36List);
			list.add(map);
		}

		return list;
	}

    /**
     * Builds the template data map for one person. type selects formatting: "lrm", "doc" or "asp".
     * If cp or its A01 is null, only the additional-information keys are filled, all with null.
     */
    private Map<String, Object> getMapEx(CardrePerson cp, HttpServletRequest request, String type) throws Exception {
        Map<String, Object> map = new HashMap<>();
        if (cp != null && cp.getA01() != null) {
            A01 a01 = cp.getA01();
            map.put("a0184", a01.getA0184());
            map.put("A0101", a01.getA0101());
            map.put("A0184N", a01.getA0184n());
            map.put("A0104", a01.getA0104Text());
            // In "lrm" output the dots are removed from the date, for example "1980.05" becomes
            // "198005". Other types keep the dotted form.
            if ("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0107())) {
                String replace = a01.getA0107().replace(".", "");
                map.put("bir", replace);
            } else {
                map.put("bir", a01.getA0107());
            }
            if (cp.getA01e() != null) {
                // Age is computed against calcagedate when A01e exists. Otherwise it uses the
                // current month formatted as "yyyy.MM".
                map.put("a", CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(), cp.getA01e().getCalcagedate()));
            } else {
                map.put("a", CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(), new SimpleDateFormat("yyyy.MM").format(new Date())));
            }
            map.put("A0117", a01.getA0117Text());
            map.put("A0111A", a01.getA0111a());
            map.put("A0114A", a01.getA0114a());
            // For "lrm" the dots are stripped. For "doc" and "asp" the value is split into A0140
            // and A0140a at the full-width bracket. For any other type, or "lrm" with a blank
            // value, A0140 is not put at all, and A0140a is set only for "doc" and "asp".
            if ("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0140())) {
                map.put("A0140", a01.getA0140().replace(".", ""));
            } else if ("doc".equals(type) || "asp".equals(type)) {
                if (StringUtils.isBlank(a01.getA0140())) {
                    map.put("A0140", "");
                    map.put("A0140a", "");
                } else {
                    //判断是否以中文或英文括号开头
                    if (a01.getA0140().startsWith("（") || a01.getA0140().startsWith("(")) {
                        map.put("A0140", "");
                        map.put("A0140a", a01.getA0140());
                    } else {
                        // The split is at the full-width "（", and the bracket is restored on the
                        // second part. For example, "abc（xyz）" gives A0140 "abc" and A0140a
                        // "（xyz）".
                        String[] split = a01.getA0140().split("\\（");
                        map.put("A0140", split[0]);
                        if (split.length > 1)
                            map.put("A0140a", ("（" + split[1]));
                        else
                            map.put("A0140a", "");
                    }
                }
            }
            if ("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0134())) {
                String replace = a01.getA0134().replace(".", "");
                map.put("A0134", replace);
            } else {
                map.put("A0134", a01.getA0134());
            }
            map.put("A0128", a01.getA0128Text());
            map.put("A0196", a01.getA0196());
            // Each "...Size" key is put only when its text is not blank, so templates must handle
            // an absent key rather than a null one.
            if (StringUtils.isNotBlank(a01.getA0196())) {
                map.put("A0196Size", cp.getSize("A0196", a01.getA0196().length()));
            }

            map.put("A0187A", a01.getA0187a());

            if (StringUtils.isNotBlank(a01.getA0187a())) {
                map.put("A0187ASize", cp.getSize("A0187A", a01.getA0187a().length()));
            }

            map.put("eduqrz", a01.getA0801aq());

            if (StringUtils.isNotBlank(a01.getA0801aq())) {
                map.put("eduqrzSize", cp.getSize("eduqrz", a01.getA0801aq().length()));
            }

            map.put("eduzz", a01.getA0801a());

            if (StringUtils.isNotBlank(a01.getA0801a())) {
                map.put("eduzzSize", cp.getSize("eduzz", a01.getA0801a().length()));
            }

            map.put("degqrz", a01.getA0901aq());

            if (StringUtils.isNotBlank(a01.getA0901aq())) {
                map.put("degqrzSize", cp.getSize("degqrz", a01.getA0901aq().length()));
            }

            map.put("degzz", a01.getA0901a());

            if (StringUtils.isNotBlank(a01.getA0901a())) {
                map.put("degzzSize", cp.getSize("degzz", a01.getA0901a().length()));
            }

            map.put("eduqrzSc", a01.getA0814qxl());

            if (StringUtils.isNotBlank(a01.getA0814qxl())) {
                map.put("eduqrzScSize", cp.getSize("eduqrzSc", a01.getA0814qxl().length()));
            }

            map.put("eduzzSc", a01.getA0814xl());

            if (StringUtils.isNotBlank(a01.getA0814xl())) {
                map.put("eduzzScSize", cp.getSize("eduzzSc", a01.getA0814xl().length()));
            }

            map.put("degqrzSc", a01.getA0814qxw());

            if (StringUtils.isNotBlank(a01.getA0814qxw())) {
                map.put("degqrzScSize", cp.getSize("degqrzSc", a01.getA0814qxw().length()));
            }

            map.put("degzzSc", a01.getA0814xw());

            if (StringUtils.isNotBlank(a01.getA0814xw())) {
                map.put("degzzScSize", cp.getSize("degzzSc", a01.getA0814xw().length()));
            }
            if (StringUtils.isNotBlank(a01.getA0192a())) {
                //处理post中的特殊符号
                map.put("post", a01.getA0192a().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("postSize", cp.getSize("a0192a", a01.getA0192a().length()));
            } else {
                map.put("post", null);
            }
            if (StringUtils.isNotBlank(a01.getA1701())) {
                if ("doc".equals(type)) {
                    List<Map<String, String>> a17List = new ArrayList<>();
                    List<Map<String, String>> a17DangList = new ArrayList<>();
                    String[] split = a01.getA1701().split("\n");
                    int a17Size = 0;
                    for (int i = 0; i < split.length; i++) {

                        //去除换行标签并替换特殊符号
                        split[i] = (replace((replace(split[i], "<br/>")), "<br>")).replace("&mdash;", "—").replace("&amp;nbsp;", " ");

                        //分类：以年份开头的为经历，其余单独成段
                        if (split[i].startsWith("1") || split[i].startsWith("2")) {
                            Map<String, String> jl = new HashMap<>();
                            //按日期与内容之间的分隔符拆分
                            if (split[i].contains("&emsp;&ensp;")) {
                                // The check only looks for the short tail of the separator, but
                                // the split uses the full run. A line that holds "&emsp;&ensp;"
                                // without the full run keeps the whole line in "date" and adds 1
                                // to the size.
                                String[] split1 = split[i].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                                jl.put("date", split1[0]);
                                if (split1.length > 1) {
                                    jl.put("spec", split1[1]);
                                    a17Size += cp.getLine(split1[1], 20);
                                } else {
                                    a17Size += 1;
                                }
                                a17List.add(jl);


                            } else if (split[i].contains("&emsp;&emsp;&thinsp;&thinsp;&ensp;")) {
                                String[] split1 = split[i].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                                jl.put("date", split1[0]);
                                if (split1.length > 1) {
                                    jl.put("spec", split1[1]);
                                    a17Size += cp.getLine(split1[1], 20);
                                } else {
                                    a17Size += 1;
                                }
                                a17List.add(jl);


                            } else {
                                // This is the fallback for dated lines with neither separator. En,
                                // em and thin spaces become plain spaces, and each run of spaces
                                // becomes "^". Only the first two pieces are kept:
                                // "2001.09-2005.07   study" gives date "2001.09-2005.07" and spec
                                // "study", and any text after a further run of spaces is dropped.
                                String str = split[i].replaceAll("\u2002", " ").replaceAll("\u2003", " ").replaceAll("\u2009", " ").replaceAll(" +", "\\^");

                                String[] split1 = str.split("\\^");
                                jl.put("date", split1[0]);
                                if (split1.length > 1) {
                                    jl.put("spec", split1[1]);
                                    a17Size += cp.getLine(split1[1], 20);
                                } else {
                                    a17Size += 1;
                                }
                                a17List.add(jl);
                            }
                        } else {
                            Map<String, String> dang = new HashMap<>();
                            // Undated lines go to a17DangList and are measured at width 24. Dated
                            // entries use width 20, and an entry with no text after the date
                            // counts as 1.
                            a17Size += cp.getLine(split[i], 24);
                            dang.put("spec", split[i]);
                            a17DangList.add(dang);
                        }
                    }

                    // These keys are set only when at least one line began with '1' or '2'. If
                    // every line is undated, a17List, a17DangList and A1701Size are all left out
                    // of the map, and A1701 is never set for "doc".
                    if (a17List != null && a17List.size() > 0) {
                        map.put("a17List", a17List);
                        map.put("a17DangList", a17DangList);
                        map.put("A1701Size", a17Size);
                    }
                } else if ("asp".equals(type)) {
                    Map a17MapEx = new HashMap();
                    //赋值到个人经历
                    List<String> a17ListEx = new ArrayList<>();
                    int a17SizeEx = 0;
                    String subStr = "";
                    String[] split = a01.getA1701().split("\n");
                    for (int i = 0; i < split.length; i++) {

                        String[] split1 = split[i].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                        // This must be exactly 2 pieces. Java's split drops trailing empty
                        // strings, so a line that ends with the separator and has no text after it
                        // yields 1 piece and goes on to the next check.
                        if (split1.length == 2) {
                            subStr = split1[1];
                        } else {
                            split1 = split[i].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                            if (split1.length == 2) {
                                subStr = split1[1];
                            } else {
                                // A line with neither separator is prefixed with 18 spaces, while
                                // the two separators become 9 and 2 spaces below.
                                split[i] = "                  " + split[i];
                            }
                        }
                        a17SizeEx += cp.getLineEx(subStr, 20);
                        //把分隔符换成空格
                        split[i] = split[i].replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ")
                                .replace("<br/>", "")
                                .replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ");
                        a17ListEx.add(split[i]);
                    }
                    if (a17ListEx != null && a17ListEx.size() > 0) {
                        a17MapEx.put("data", a17ListEx);
                        a17MapEx.put("A1701Size", a17SizeEx);
                        // For "asp", a17List is a map holding "data" and "A1701Size". For "doc",
                        // a17List is a plain list with A1701Size at the top level, so templates
                        // differ by type.
                        map.put("a17List", a17MapEx);
                    }

                } else {
                    //lrm等其他类型


                    String a1701 = a01.getA1701();
                    if (StringUtils.isNotBlank(a1701)) {
                        a1701 = a1701.replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ")
                                .replace("\u2003\u2003\u2009\u2009\u2002", "  ")
                                .replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ")
                                .replace("\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2003\u2002\u2003\u2002", "         ")
                                .replace("<br/>", "\n").replace("<br>", "\n");
                        map.put("A1701", a1701);
                    }


                }
            } else {
                // A blank A1701 sets both list and text keys to null. This differs from "doc" with
                // no dated lines, where the keys are absent.
                map.put("a17List", null);
                map.put("A1701", null);
            }
            //A14Z101
            if (StringUtils.isNotBlank(a01.getA14z101())) {
                map.put("A14Z101", (a01.getA14z101()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("A14Z101Size", cp.getSize("A14Z101", a01.getA14z101().length()));
            } else {
                map.put("A14Z101", null);
            }
            if (StringUtils.isNotBlank(a01.getA15z101())) {
                map.put("A15Z101", (a01.getA15z101()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("A15Z101Size", cp.getSize("A15Z101", a01.getA15z101().length()));
            } else {
                map.put("A15Z101", null);
            }
            if (StringUtils.isNotBlank(a01.getImg())) {
                // The stored image path is URL-decoded as UTF-8 before it is resolved. lrmImg
                // keeps the decoded path, and img holds the getImgStr result.
                String src = URLDecoder.decode(a01.getImg(), "UTF-8");
                String downFileUrl = fileUtil.getDownFileUrl(request, src);
                String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, src);
                map.put("lrmImg", src);
                map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
            } else {
                // With no image, the default picture under the request's context path is used, so
                // img is always set once A01 exists.
                map.put("img", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
            }
        }
        //附加信息
        if (cp == null || cp.getA01e() == null) {
            map.put("planAppointPost", null);
            map.put("planRemovePost", null);
            map.put("appointRemoveReason", null);
            map.put("approveSuggestion", null);
            map.put("appointRemoveSuggestion", null);
            map.put("reportunitText", null);
            map.put("fillreportdate", null);
            map.put("fillreport", null);
            map.put("positiveComments", null);
            map.put("negativeComments", null);
        } else {
            A01e a01e = cp.getA01e();
            if (StringUtils.isNotBlank(a01e.getPlanappointpost())) {
                map.put("planAppointPost", (a01e.getPlanappointpost()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("planAppointPostSize", cp.getSize("planAppointPost", a01e.getPlanappointpost().length()));
            } else {
                map.put("planAppointPost", null);
            }
            if (StringUtils.isNotBlank(a01e.getPlanremovepost())) {
                map.put("planRemovePost", (a01e.getPlanremovepost()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("planRemovePostSize", cp.getSize("planRemovePost", a01e.getPlanremovepost().length()));
            } else {
                map.put("planRemovePost", null);
            }
            if (StringUtils.isNotBlank(a01e.getAppointremovereason())) {
                map.put("appointRemoveReason", (a01e.getAppointremovereason()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("appointRemoveReasonSize", cp.getSize("appointRemoveReason", a01e.getAppointremovereason().length()));
            } else {
                map.put("appointRemoveReason", null);
            }
            if (StringUtils.isNotBlank(a01e.getApproveSuggestion())) {
                map.put("approveSuggestion", (a01e.getApproveSuggestion()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("approveSuggestionSize", cp.getSize("approveSuggestion", a01e.getApproveSuggestion().length()));
            } else {
                map.put("approveSuggestion", null);
            }
            if (StringUtils.isNotBlank(a01e.getAppointRemoveSuggestion())) {
                map.put("appointRemoveSuggestion", (a01e.getAppointRemoveSuggestion()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("appointRemoveSuggestionSize", cp.getSize("appointRemoveSuggestion", a01e.getAppointRemoveSuggestion().length()));
            } else {
                map.put("appointRemoveSuggestion", null);
            }
            if (StringUtils.isNotBlank(a01e.getReportunitText())) {
                map.put("reportunitText", (a01e.getReportunitText()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("reportunitTextSize", cp.getSize("reportunitText", a01e.getReportunitText().length()));
            } else {
                map.put("reportunitText", null);
            }
            if (StringUtils.isNotBlank(a01e.getFillreportdate())) {
                map.put("fillreportdate", (a01e.getFillreportdate()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("fillreportdateSize", cp.getSize("fillreportdate", a01e.getFillreportdate().length()));
            } else {
                map.put("fillreportdate", null);
            }
            if (StringUtils.isNotBlank(a01e.getFillreport())) {
                map.put("fillreport", (a01e.getFillreport()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("fillreportSize", cp.getSize("fillreport", a01e.getFillreport().length()));
            } else {
                map.put("fillreport", null);
            }
            // The comments come from cp itself, not from A01e. They are still nulled whenever A01e
            // is missing.
            if (StringUtils.isNotBlank(cp.getPositiveComments())) {
                map.put("positiveComments", cp.getPositiveComments());
            } else {
                map.put("positiveComments", null);
            }
            if (StringUtils.isNotBlank(cp.getNegativeComments())) {
                map.put("negativeComments", cp.getNegativeComments());
            } else {
                map.put("negativeComments", null);
            }

        }

        return map;
    }

    /**
     * Turns the request's JSON condition string into a query parameter map. A blank input returns
     * an empty map.
     */
    private HashMap<String, Object> handleCondition(String paramStr) throws Exception {

        HashMap<String, Object> param = new HashMap<>();
        if (StringUtils.isBlank(paramStr)) {
            return param;
        }
        JSONObject paramObj = JSON.parseObject(paramStr);
        // selectType must be present and parsed as an Integer. A missing value throws
        // NullPointerException, and a quoted string or a number beyond int range throws
        // ClassCastException. Unknown values fall through to an empty map.
        int selectType = ((Integer) paramObj.get("selectType")).intValue();
        String key = paramObj.getString("key");
        String order = paramObj.getString("order");
        PageParam pageParam = (new PageParam(key, order));
        if (1 == selectType) {
            //固定条件
            String gender = paramObj.getString("gender");
            String minAge = paramObj.getString("minAge");
            String maxAge = paramObj.getString("maxAge");
            String mLevel = paramObj.getString("mLevel");
            String mCat = paramObj.getString("mCat");
            String orderby = paramObj.getString("orderBy");
            String ischild = paramObj.getString("ischild");
            return fixSearchCondition(gender, minAge, maxAge, mLevel, mCat, orderby, ischild, pageParam);
        } else if (2 == selectType) {
            //查询个人保存过的模版
            String tplId = paramObj.getString("tplId");
            String tptype = paramObj.getString("tptype");

            return getTemplateMap(tplId, tptype, pageParam);
        } else if (3 == selectType) {
            //自定义条件
            String sqlParams = paramObj.getString("sqlParams");
            return getCombinationMap(sqlParams, pageParam);
        }
        return param;
    }

    //通过Template查询条件
    private HashMap<String, Object> getTemplateMap(String tplId, String tptype, PageParam pageParam) {
        CarderPersonSearhParam<Map> carderPersonSearhParam = new CarderPersonSearhParam<>();
        if (tptype.equals("condition")) {
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setId(tplId);
            queryCustomTpl.setType(null);
            queryCustomTpl = queryCustomTplService.get(queryCustomTpl);
            if (queryCustomTpl != null) {
                carderPersonSearhParam.setSql(queryCustomTpl.getSqltxt());
                // The template's value column holds a JSON object that is parsed into a Map of
                // parameters.
                carderPersonSearhParam.setParam(JSONArray.parseObject(queryCustomTpl.getValue(), Map.class));
                carderPersonSearhParam.setJoinSql(queryCustomTpl.getJoinSql());
                return ExportExcelVoUtil.cacheQueryParam(carderPersonSearhParam, pageParam, tptype);

            }
        } else if (tptype.equals("combo")) {
            QueryCombinationTpl queryCombinationTpl = queryCombinationTplService.get(tplId);
            if (queryCombinationTpl != null) {
                carderPersonSearhParam.setSql(queryCombinationTpl.getSqltxt());
                carderPersonSearhParam.setParam(JSONArray.parseObject(queryCombinationTpl.getValue(), Map.class));
                // untilEndDate is read from the parsed template value, so the template's value
                // JSON must carry it under that key. The "combo" variant sets no join SQL.
                carderPersonSearhParam.setUntilEndDate((String) carderPersonSearhParam.getParam().get("untilEndDate"));
                return ExportExcelVoUtil.cacheQueryParam(carderPersonSearhParam, pageParam, tptype);

            }
        }
        return new HashMap<String, Object>();
    }

    //自定义组合类型
    private HashMap<String, Object> getCombinationMap(String sqlParams, PageParam pageParam) throws Exception {
        sqlParams = StringEscapeUtils.unescapeHtml4(sqlParams);
        QueryCombinationFixed queryCombinationFixed = JSONObject.parseObject(sqlParams, QueryCombinationFixed.class);
        CarderPersonSearhParam<Map> mapCarderPersonSearhParam = CardrePersonSearch.customQueryByT2Sql(queryCombinationFixed);
        mapCarderPersonSearhParam.setUntilEndDate(queryCombinationFixed.getUntilEndDate());
        return ExportExcelVoUtil.cacheQueryParam(mapCarderPersonSearhParam, pageParam);
    }

    //查询条件
    private HashMap<String, Object> fixSearchCondition(String gender, String minAge, String maxAge,
                                                       String mLevel, String mCat, String orderby,
                                                       String ischild, PageParam pageParam) throws Exception {

        CarderPersonSearhParam param = getCarderPersonSearchParam(gender, minAge, maxAge, mLevel, mCat);

        return ExportExcelVoUtil.cacheQueryParam(param, pageParam, orderby, ischild);
    }

    /**
     * 通过干部库类别参数获得干部人员查询参数
     */
    public CarderPersonSearhParam getCarderPersonSearchParam(String gender, String minAge, String maxAge, String mLevel, String mCat) throws Exception {
        CarderPersonSearhParam<Map> carderPersonSearhParam = new CarderPersonSearhParam<Map>();
        // A level or category of "0" means no filter and is treated the same as an empty value.
        mLevel = "0".equals(mLevel) ? "" : mLevel;
        mCat = "0".equals(mCat) ? "" : mCat;
        String conditionStr = FixedQueryCondition.getConditionStr(mCat);
        String joinAgeStr = "";
        if (StringUtils.isNotEmpty(minAge) || StringUtils.isNotEmpty(maxAge)) {
            // The age expression in generateCondition reads a01e.calcAgeDate, so this join must be
            // present whenever a minimum or maximum age is given.
            joinAgeStr = " left join gbs_pm_a01e as a01e on a01.A0184 = a01e.A0184 and a01e.del_flag='0'";
            carderPersonSearhParam.setJoinSql(joinAgeStr);
        }
        if (StringUtils.isNotEmpty(mLevel) && !"0".equals(mLevel)) {
            carderPersonSearhParam.setSql("a01.A0165 = #{param[a01-A01651]} ");
            carderPersonSearhParam.setParam(JSONArray.parseObject("{\"a01-A01651\":\"" + mLevel + "\"}", Map.class));
        }
        if (conditionStr != null) {
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setName(conditionStr);
            queryCustomTpl.setType("0");
            queryCustomTpl = queryCustomTplService.get(queryCustomTpl);
            if (queryCustomTpl == null) {
                // The method fails rather than returning a partial filter when the category names
                // a template that cannot be found.
                throw new Exception("没有找到相关模板");
            }
            String tempsql = carderPersonSearhParam.getSql();
            // An existing level clause gets "AND " appended so the template SQL follows it as a
            // second predicate. With no level clause, the template SQL stands alone.
            tempsql = tempsql == null ? "" : tempsql + "AND ";
            carderPersonSearhParam.setSql(tempsql + queryCustomTpl.getSqltxt());
            Map param = carderPersonSearhParam.getParam();
            Map myCatParam = (Map) JSONArray.parseObject(queryCustomTpl.getValue(), Map.class);
            if (myCatParam != null) {
                if (param == null) {
                    carderPersonSearhParam.setParam(myCatParam);
                } else {
                    param.putAll(myCatParam);
                }
            }
            String joinSql = queryCustomTpl.getJoinSql();
            joinSql = joinSql == null ? "" : joinSql;
            // The template join is placed before any join already set, so the age join from above
            // comes after it.
            carderPersonSearhParam.setJoinSql(joinSql + carderPersonSearhParam.getJoinSql());//注意有的有可能为null
        }
        if (StringUtils.isNotEmpty(gender) || StringUtils.isNotEmpty(minAge) || StringUtils.isNotEmpty(maxAge)) {
            Condition condition = generateCondition(gender, minAge, maxAge);
            if (StringUtils.isNotEmpty(condition.toWhereSql())) {
                String sql = carderPersonSearhParam.getSql();
                sql = sql == null ? "" : sql;
                carderPersonSearhParam.setSql(sql + condition.toWhereSql());
                Map param = carderPersonSearhParam.getParam();
                if (param == null) {
                    carderPersonSearhParam.setParam(condition.getValues());
                } else {
                    param.putAll(condition.getValues());
                }
            }
            // The age join is set here only when no join is set yet. When a template supplied a
            // join, the join built above is already appended to it.
            if (joinAgeStr != null)
                if (StringUtils.isEmpty(carderPersonSearhParam.getJoinSql()))
                    carderPersonSearhParam.setJoinSql(joinAgeStr);
        }
        // If the combined SQL starts with "and" or "AND" once trimmed, those three characters are
        // dropped so the WHERE fragment does not open with a conjunction. Mixed case such as "And"
        // is not stripped.
        String sql = carderPersonSearhParam.getSql();
        if (sql != null&&(sql.trim().startsWith("and") || sql.trim().startsWith("AND"))) {
            String substring = sql.trim().substring(3);
            carderPersonSearhParam.setSql(substring);
        }
        return carderPersonSearhParam;
    }

    private Condition generateCondition(String gender, String minAge, String maxAge) {
        Condition condition = new Condition();

        // Both dates are parsed with the '%Y.%m' format, so A0107 and calcAgeDate must be stored
        // in that form. An empty or null calcAgeDate falls back to the current month.
        String ageStr="str_to_date(if(a01e.calcAgeDate is null or a01e.calcAgeDate='',DATE_FORMAT(now(), '%Y.%m'),DATE_FORMAT(str_to_date(a01e.calcAgeDate,'%Y.%m'), '%Y.%m')),'%Y.%m') - str_to_date(a01.A0107,'%Y.%m')";
        // Gender is applied only when it is exactly one character. Longer values are ignored, not
        // rejected.
        if (StringUtils.isNotEmpty(gender) &&gender.length()==1) {
            condition.and();
            condition.eq("a01.A0104", gender, 100, null);
        }

        if(StringUtils.isNotEmpty(minAge))
        {
            condition.and();
            condition.ge(ageStr, minAge, 110, "age");
        }
        if(StringUtils.isNotEmpty(maxAge))
        {
            condition.and();
            condition.le(ageStr, maxAge, 120, "age");
        }
        return condition;
    }



    /**
     * 将多个已有的word文件合并为一个word文件，并在页脚添加页码
     * @param pathList 已有的word文件路径
     * @param savePath 保存的文件夹路径
     * @param files 文件
     * @param  fixStr FixStr头文件+
     */
    public void mergeWordToPdf(List<String> pathList, String savePath, List<File> files, String fixStr) {

        // The GUID suffix gives every call its own file name. Despite the method name, the output
        // is saved as Docx_2013.
        String  file = savePath + fixStr+ "-" +  GuidUtil.get()+ ".docx";

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + file + "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        File newfile = new File(file);
        try {
            if (newfile.exists()) {
                newfile.delete();
            }
            newfile.createNewFile();
            com.spire.doc.Document doc = new com.spire.doc.Document();
            // Documents are appended in the order of pathList.
            for (String filePath : pathList) {
                doc.insertTextFromFile(filePath,FileFormat.Docx_2013);
            }

            // The page-number field goes only into the footer of the first section.
            HeaderFooter footer = doc.getSections().get(0).getHeadersFooters().getFooter();
            //添加段落
            Paragraph footerParagraph = footer.addParagraph();
            //添加页码域
            footerParagraph.appendField("page number", FieldType.Field_Page);
            //设置对齐效果
            footerParagraph.getFormat().setHorizontalAlignment(HorizontalAlignment.Center);


            doc.saveToFile(file, FileFormat.Docx_2013);
            files.add(newfile);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>合并Word报错" + e.getMessage());
        }
    }

    /**
     * 创建目录
     * @param pathList
     * @param savePath
     * @param freeMarkerConfig
     * @param fixStr
     * @param files
     */
    public void createDir(List<String> pathList, String savePath, FreeMarkerConfig freeMarkerConfig, String fixStr, List<File> files) {

        String  file = savePath + fixStr+ "目录-" +  GuidUtil.get()+ ".docx";

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + file + "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        File newfile = new File(file);
        try {
            if (newfile.exists()) {
                newfile.delete();
            }
            newfile.createNewFile();

            List<Map<String,String>> list = new ArrayList<>();

            //目录所占页数
            int sunNum = 1;
            int addNum=0;
            for (String filePath : pathList) {
                Map<String,String> fileMap = new HashMap<>();
                File docFile = new File(filePath);
                // The person label is the file name up to the first occurrence of fixStr, with
                // fixStr added back. split treats fixStr as a regular expression. For example,
                // "A-fix-1.docx" with fixStr "fix" gives "A-fix".
                String replace = docFile.getName().split(fixStr)[0]+fixStr;
                fileMap.put("person",replace);
                fileMap.put("num", String.valueOf(sunNum));
                list.add(fileMap);
                // Each merged document is counted as two pages, starting on page 1. Three files
                // give the entries 1, 3 and 5.
                sunNum+=2;
            }

            // addNum stays 0, so this pass leaves the page numbers unchanged.
            for (Map<String, String> map : list) {
                map.put("num",String.valueOf(Integer.parseInt(map.get("num"))+addNum));
            }

            Map<String, Object> outMap = new HashMap<>();
            outMap.put("list",list);
            if (freeMakeByML(outMap,file,freeMarkerConfig) != null) {
                files.add(newfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>合并Word报错" + e.getMessage());
        }
    }

    /**
     * 生成文档
     *
     * @param maps
     * @param savePath
     * @param freeMarkerConfig
     * @return
     */
    public String freeMakeByML(Map<String, Object> maps, String savePath, FreeMarkerConfig freeMarkerConfig) {
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            String tempt = "mu_temple.ftl";
            String modelPath = "/cadresystem/tpl/" + tempt;
            // The template resource is copied out of the jar before getTemplate loads it by name.
            FileUtil.jarResourceToProject(CardrePersonService.class.getResourceAsStream(modelPath), modelPath);
            Template template = configuration.getTemplate(tempt, "utf-8");
            File outFile = new File(savePath);
            try (OutputStream outputStream = new FileOutputStream(outFile);
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "utf-8")) {
                template.process(maps, outputStreamWriter);
            }
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>导出Word目录报错" + e.getMessage());
        }
        return null;
    }


    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * @param cp
     * @param tempA0184s
     * @param type
     * @return
     */
    @Transactional(readOnly=false)
    public List<CardrePerson> findListPersonForQueryAnalyse(CardrePerson cp,String tempA0184s, String type) {
        List<CardrePerson> cpList =new LinkedList<CardrePerson>();
        List<CardrePerson> tempList = null;
        tempA0184s= StringEscapeUtils.unescapeHtml4(tempA0184s);
        List<TempA0184> tempA0184Ids = JSONArray.parseArray(tempA0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            // Ids are processed in batches of 10000 through the temporary table. Each batch is
            // inserted, queried and then deleted by temp id before the next one, so each query
            // sees only the current batch. For example, 25000 ids give batches of 10000, 10000 and
            // 5000, and exactly 20000 ids give two batches of 10000 with the tail branch taking
            // the second.
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                // Type "1" selects findListForAppvores. Any other value, including null, uses
                // findListForAppvoresByList.
                if("1".equals(type))
                    tempList=cardrePersonDao.findListForAppvores(cp);
                else
                    tempList=cardrePersonDao.findListForAppvoresByList(cp);

                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                if("1".equals(type))
                    tempList=cardrePersonDao.findListForAppvores(cp);
                else
                    tempList=cardrePersonDao.findListForAppvoresByList(cp);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
        }
        return cpList;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * @param map
     * @param cp
     * @param tempA0184s
     * @return
     */
    @Transactional(readOnly=false)
    public HSSFWorkbook findListOrderByForQueryAnalyse(Map<String,String[]> map,CardrePerson cp,String tempA0184s) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        List<CardrePerson> tempList = null;
        tempA0184s= StringEscapeUtils.unescapeHtml4(tempA0184s);
        List<TempA0184> tempA0184Ids = JSONArray.parseArray(tempA0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            int sheetNum = 1;
            // One sheet is written per batch, numbered from 1. For example, 25000 ids give three
            // sheets.
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findListInclude(cp);
                List<A01> a01List = tempList.stream().map(CardrePerson::getA01).collect(Collectors.toList());
                // A sheet is still created for a batch that returns no rows.
                if(a01List == null || a01List.size() == 0){
                    a01List = new ArrayList<>();
                }
                ExcelUtils.createSheet(workbook,map.get("headers"),map.get("fieldNames"),a01List,null,sheetNum);
                tempA0184Dao.deleteByTempId(cp.getTempId());
                sheetNum++;
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findListInclude(cp);
                List<A01> a01List = tempList.stream().map(CardrePerson::getA01).collect(Collectors.toList());
                if(a01List == null || a01List.size() == 0){
                    a01List = new ArrayList<>();
                }
                ExcelUtils.createSheet(workbook,map.get("headers"),map.get("fieldNames"),a01List,null,sheetNum);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
        }
        return workbook;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * @param cp
     * @param tempA0184s
     * @return
     */
    @Transactional(readOnly=false)
    public List<A01> findBaseInfoListForQueryAnalyse(CardrePerson cp,String tempA0184s) {
        List<A01> cpList =new LinkedList<A01>();
        List<A01> tempList = null;
        tempA0184s= StringEscapeUtils.unescapeHtml4(tempA0184s);
        List<TempA0184> tempA0184Ids = JSONArray.parseArray(tempA0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findBaseInfoListInclude(cp);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findBaseInfoListInclude(cp);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
        }
        return cpList;
    }


        /**
         * 分页将临时表数据插入到中间表，并分页批量查询
         * 查询拟任免人员所需要导出的信息的封装模型
         * @param params
         * @return
         */
    @Transactional(readOnly=false)
    public List<ReportExcelVo> findListPersonReportForQueryAnalyse(Map<String,Object> params) {
        List<ReportExcelVo> cpList =new LinkedList<ReportExcelVo>();
        List<ReportExcelVo> tempList = null;
        List<TempA0184> tempA0184Ids = null;

        Object tempA0184s=params.get("tempA0184s");
        // Without tempA0184s the method returns an empty list and never touches the temporary
        // table.
        if(tempA0184s==null)
            return cpList;
        String a0184s = StringEscapeUtils.unescapeHtml4((String)tempA0184s);
        tempA0184Ids = JSONArray.parseArray(a0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findCadreList2(params);
                cpList.addAll(tempList);
                // The temp id comes from params under "tempIdForA0184". The whole params map is
                // also passed to the query, so both keys must be set.
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findCadreList2(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
        }
        return cpList;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * 查询拟任免人员所需要导出的信息的封装模型
     * @param params
     * @return
     */
    @Transactional(readOnly=false)
    public List<ReportExcelVo> findListPersonReport2JnForQueryAnalyse(Map<String,Object> params) {
        List<ReportExcelVo> cpList =new LinkedList<ReportExcelVo>();
        List<ReportExcelVo> tempList = null;
        List<TempA0184> tempA0184Ids = null;

        Object tempA0184s=params.get("tempA0184s");
        if(tempA0184s==null)
            return cpList;
        String a0184s = StringEscapeUtils.unescapeHtml4((String)tempA0184s);
        tempA0184Ids = JSONArray.parseArray(a0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findCadreList2jn(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String) params.get("tempIdForA0184"));
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findCadreList2jn(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String) params.get("tempIdForA0184"));
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId((String) params.get("tempIdForA0184"));
            }
        }
        return cpList;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * 分页批量查询拟任免人员所需要导出的信息的封装模型
     * @param params
     * @return
     */
    @Transactional(readOnly=false)
    public List<ReportExcelVo> findListPersonReportWithPicForQueryAnalyse(Map<String,Object> params) {
        List<ReportExcelVo> cpList =new LinkedList<ReportExcelVo>();
        List<ReportExcelVo> tempList = null;
        List<TempA0184> tempA0184Ids = null;

        Object tempA0184s=params.get("tempA0184s");
        if(tempA0184s==null)
            return cpList;
        String a0184s = StringEscapeUtils.unescapeHtml4((String)tempA0184s);
        tempA0184Ids = JSONArray.parseArray(a0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findCadreList3(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findCadreList3(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
        }
        return cpList;
    }





    /**
     * This is read-only, unlike the class-level setting, because it only runs the search.
     */
    @Transactional(readOnly = true)
    public Map findListByGbSearchConditionCountAndIds(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam, String orderby,String ischild,String status) {
        HashMap<Object, Object> resultHashMap = Maps.newHashMap();
        String roleId = UserUtils.getCurrentUserRole();
        carderPersonSearhParam.getSqlMap().put("roleId",roleId);
        // An empty status defaults to "1". The current user's role is always added to the SQL
        // parameters.
        carderPersonSearhParam.getSqlMap().put("status",StringUtils.isEmpty(status)?"1":status);
        carderPersonSearhParam.setB01OrderBy(orderby);
        List<String> ids ;
        //下设机构查询
        if(StringUtils.isNotEmpty(ischild)&&"1".equals(ischild)){
            ids = dao.customGbBaoSearchCountAndIds(carderPersonSearhParam);
        }else{
            //本级查询
            ids = dao.customGbSearchCountAndIds(carderPersonSearhParam);
        }
        // The total is the size of the id list returned, so all matching ids are loaded to count
        // them.
        resultHashMap.put("total", ids.size());
        resultHashMap.put("ids", ids);
        return resultHashMap;
    }
}
