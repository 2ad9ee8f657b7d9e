package com.telvirel.cadresystem.business.pm.service;
import com.telvirel.cadresystem.business.datadocking.domain.model.ExportExcelVo;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A36Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.Approve;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SyncCountOrder;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

	@Autowired
	private A08Service a08Service;

	@Autowired
	private CardrePersonDao cardrePersonDao;

	@Autowired
	private A36Dao a36Dao;

	@Autowired
	private CommonConfig configValue;

	@Autowired
	private A01OrderbyService a01OrderbyService;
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

}
