package com.telvirel.cadresystem.business.pm.service;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.department.domain.mapper.TempB01idDao;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A36Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly=false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {
	@Autowired
	private A01Service a01Service;
	@Autowired
	private CardrePersonDao cardrePersonDao;
	@Autowired
	private A36Dao a36Dao;
	@Autowired
	private B01Service b01Service;
	@Autowired
	private FileUtil fileUtil;
	@Autowired
	private TempB01idDao tempB01idDao;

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
}
