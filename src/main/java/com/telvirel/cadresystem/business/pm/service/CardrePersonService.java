package com.telvirel.cadresystem.business.pm.service;

import cn.hutool.core.util.IdUtil;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.service.ImportRecordWordService;
import com.telvirel.cadresystem.business.datadocking.service.PadDataLogService;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.mapper.TempB01idDao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A36Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A57Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.TempA0184Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.business.pm.domain.model.A31;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.query.service.CountOrderService;
import com.telvirel.cadresystem.business.query.service.QueryCombinationTplService;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.IdGen;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysConfigDao;
import com.telvirel.cadresystem.framework.system.service.DictService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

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
	private QueryCustomTplService queryCustomTplService;
	@Autowired
	private QueryCombinationTplService queryCombinationTplService;
	@Autowired
	private TempB01idDao tempB01idDao;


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
		try {
			FileInputStream inputStream = new FileInputStream(resource);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

			FileOutputStream outputStream = new FileOutputStream(target);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);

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
                // With exactly four years, output stops after the third newest. For example, 2019,
                // 2020 and 2021 plus a new 2022 give 2022, 2021 and 2020.
                if(i == 1&&arr.length==4){   //只保留最新三条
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



}
