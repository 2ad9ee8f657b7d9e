/*
 * Rebuilds the query-count summary rows for a list of person identifiers on a background thread.
 * For each identifier, run looks up the base A01 record and deletes that identifier's existing
 * QueryCount rows. When the A01 record exists, run merges the results of the A01, A01e, A06, A08
 * and A39 helpers into one new QueryCount with a random id. Each helper fetches its DAO from the
 * Spring application context on every call and converts raw codes to dictionary values through
 * DictUtils. New rows are collected and written in batches of up to 1000 through
 * QueryCountDao.insertAll.
 */
package com.telvirel.cadresystem.business.optimization.thread;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01eDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A06Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A08Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A39Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.query.domain.mapper.QueryCountDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCount;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationContext;

public class QueryCountThread extends Thread {

	/**
	 * Dictionary type names passed to DictUtils.getBelongByEnname to turn a stored code into its
	 * dictionary value.
	 */
	private static final String GB2261 = "GB/T2261.1";
	private static final String GB3304 = "GB3304";
	private static final String GB4762 = "GB4762";
	private static final String ZB130 = "ZB130";
	private static final String ZB64 = "ZB64";
	private static final String GB6864 = "GB6864";
	private static final String GB16835 = "GB16835";
	private static final String ZB139 = "DictEnum.ZB139";
	Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Identifiers that run visits in list order; empty or null entries are skipped.
	 */
	private List<String> a0184s;

	public QueryCountThread(List<String> a0184s) {
		this.a0184s = a0184s;
	}

	@Override
	public void run() {
		List<QueryCount> queryCounts = new ArrayList<>();
		ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
		// The DAO comes from the static Spring context holder, so the application context must
		// already be available when the thread runs.
		QueryCountDao queryCountDao = applicationContext.getBean(QueryCountDao.class);
		for (String a0184 : a0184s) {
			logger.debug(">>>>>>>>>>>>>当前人员标识：" + a0184);
			if (StringUtils.isEmpty(a0184)) {
				continue;
			}
			// The A01 lookup runs before the delete: a failed lookup keeps the old row. An
			// identifier with no matching A01 record loses its old row and gets no new one.
			QueryCount queryCountA01;
			try {
				queryCountA01 = handleA01(a0184);
			} catch (RuntimeException e) {
				logger.error("queryA01方法执行错误，错误信息：" + e.getMessage(), e);
				continue;
			}
			queryCountDao.deleteByA0184(a0184);
			if (queryCountA01 == null) {
				continue;
			}
			// Each of these helpers returns an empty QueryCount rather than null when nothing is
			// found, so the debug lines and getters below need no null check.
			QueryCount queryCountA01e = handleA01e(a0184);
			QueryCount queryCountA06 = handleA06(a0184);
			QueryCount queryCountA08 = handleA08(a0184);
			QueryCount queryCountA39 = handleA39(a0184);

			QueryCount queryCount = new QueryCount();

			logger.debug(">>>>>>>>>>>>queryCountA01:" + queryCountA01.toString());
			logger.debug(">>>>>>>>>>>>queryCountA01e:" + queryCountA01e.toString());
			logger.debug(">>>>>>>>>>>>queryCountA06:" + queryCountA06.toString());
			logger.debug(">>>>>>>>>>>>queryCountA08:" + queryCountA08.toString());
			logger.debug(">>>>>>>>>>>>queryCountA39:" + queryCountA39.toString());

			// Only these A01 fields are carried over; A0104, A0117 and A0165 already hold the
			// dictionary values set in handleA01, and the rest are the raw copied properties.
			queryCount.setA0101(queryCountA01.getA0101());
			queryCount.setA0104(queryCountA01.getA0104());
			queryCount.setA0107(queryCountA01.getA0107());
			queryCount.setA0111a(queryCountA01.getA0111a());
			queryCount.setA0117(queryCountA01.getA0117());
			queryCount.setA0165(queryCountA01.getA0165());
			queryCount.setA0184(queryCountA01.getA0184());
			queryCount.setA0801aq(queryCountA01.getA0801aq());
			queryCount.setA0801a(queryCountA01.getA0801a());
			queryCount.setA0134(queryCountA01.getA0134());
			queryCount.setA0192a(queryCountA01.getA0192a());
			queryCount.setA0243(queryCountA01.getA0243());
			queryCount.setA0504a(queryCountA01.getA0504a());
			
			queryCount.setCalcAgeDate(queryCountA01e.getCalcAgeDate());
			
			queryCount.setA0601(queryCountA06.getA0601());
			
			queryCount.setA0814qxl(queryCountA08.getA0814qxl());
			queryCount.setA0814xl(queryCountA08.getA0814xl());
			queryCount.setA0814xlzy(queryCountA08.getA0814xlzy());
			queryCount.setA0814xw(queryCountA08.getA0814xw());
			queryCount.setA0814qxlzy(queryCountA08.getA0814qxlzy());
			queryCount.setA0140(queryCountA39.getA0140());
			// The id is a random UUID with its dashes removed, leaving 32 hex characters.
			queryCount.setId(UUID.randomUUID().toString().replaceAll("-", ""));
	
			logger.debug(">>>>>>>>>>>>entity:" + queryCount.toString());
			queryCounts.add(queryCount);
			// The list is replaced after each flush, so this test fires only when it holds exactly
			// 1000 rows; 2500 summaries go out as 1000, 1000 and a final 500 below.
			if (queryCounts.size() % 1000 == 0) {
				queryCountDao.insertAll(queryCounts);
				queryCounts = new ArrayList<>();
			}
		}

		// Writes the last partial batch, skipping insertAll when nothing is pending.
		if (queryCounts.size() > 0) {
			queryCountDao.insertAll(queryCounts);
		}
	}

	/**
	 * Reads the A01e record with delFlag 0 and keeps only its age calculation date; a missing
	 * record yields an empty QueryCount so run can still read from it.
	 */
	private QueryCount handleA01e(String a0184) {
		ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
		A01eDao a01eDao = applicationContext.getBean(A01eDao.class);
		A01e a01e = new A01e();
		a01e.setDelFlag("0");
		a01e.setA0184(a0184);
		a01e = a01eDao.get(a01e);
		if (a01e == null) {
			return new QueryCount();
		}
		QueryCount queryCount = new QueryCount();
		queryCount.setCalcAgeDate(a01e.getCalcagedate());
		return queryCount;
	}

	// 基本信息
	private QueryCount handleA01(String a0184) {
		A01 a01 = this.queryA01(a0184);

		if (a01 == null) {
			return null;
		}
		QueryCount queryCount = new QueryCount();
		// Copies each property whose name and type match, then the three coded fields below are
		// overwritten with their dictionary values.
		BeanUtils.copyProperties(a01, queryCount); // 名称属性一致,属性的原有信息

		// ifNull turns a null code into an empty string before the dictionary lookup.
		queryCount.setA0104(DictUtils.getBelongByEnname(ifNull(a01.getA0104()), GB2261));
		queryCount.setA0117(DictUtils.getBelongByEnname(ifNull(a01.getA0117()), GB3304));
		queryCount.setA0165(DictUtils.getBelongByEnname(ifNull(a01.getA0165()), ZB130));

		return queryCount;
	}

	private QueryCount handleA39(String a0184) {
		ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
		A39Dao a39Dao = applicationContext.getBean(A39Dao.class);
		// The DAO returns a single A39 here; its A0141 code, converted through GB4762, becomes
		// A0140 on the summary.
		A39 a39 = a39Dao.findListByA0184(a0184);
		QueryCount queryCount = new QueryCount();
		if (a39 == null) {
			return queryCount;
		}
		queryCount.setA0140(DictUtils.getBelongByEnname(ifNull(a39.getA0141()), GB4762));
		return queryCount;
	}

	// 学历信息
	private QueryCount handleA08(String a0184) {
		ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
		A08Dao a08Dao = applicationContext.getBean(A08Dao.class);
		List<A08> a08s = a08Dao.findListByA0184(a0184);
		QueryCount queryCount = new QueryCount();
		String sbQxl = "";
		String sbXlzy = "";
		String sbQxlzy = "";
		String sbXl = "";
		String sbXw = "";
		// With no records the method returns before the five fields are set; when records exist
		// but none match a branch, each field is set to an empty string.
		if (a08s == null || a08s.size() == 0) {
			return queryCount;
		}
		List<String> max = new ArrayList<>();// 存储A0901B,得到最大的学位
		for (int i = 0; i < a08s.size(); i++) {
			A08 a08 = a08s.get(i);
			// 全日制学历
			String a0837 = a08.getA0837();
			// Records are read in list order and each qualifying one overwrites earlier values, so
			// the last qualifying full-time or in-service record decides the result.
			if (DictEnum.ZB123Enum.ZB1231.toString().equals(a0837)) {
				// 学历
				if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0834())) {
					if (StringUtils.isEmpty(a08.getA0801b())) {
						// A qualifying full-time record with no A0801b code gets the literal value
						// 6 instead of a dictionary lookup.
						sbQxl = "6";
					} else {
						sbQxl = DictUtils.getBelongByEnname(ifNull(a08.getA0801b()), ZB64);

					}
					// 全日制学历专业
					sbQxlzy = DictUtils.getBelongByEnname(ifNull(a08.getA0827()), GB16835);
				}
				// 记录学位名字
				if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0914())) {
					// Degree codes are collected from both branches whenever A0914 matches
					// SYS_SF1.
					max.add(a08.getA0901b());
				}
			} else if (DictEnum.ZB123Enum.ZB1232.toString().equals(a0837)) {
				// 在职学历
				if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0834())) {
					// 学历
					sbXl = DictUtils.getBelongByEnname(ifNull(a08.getA0801b()), ZB64);
					// 学历专业
					sbXlzy = DictUtils.getBelongByEnname(ifNull(a08.getA0827()), GB16835);

				}
				// 记录学位名字
				if (DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0914())) {
					max.add(a08.getA0901b());
				}
			}
			// 获得学位
			Collections.sort(max);
			// After sorting, the first code is the lexicographically smallest string, so codes 3
			// and 2 yield 2, and 10 would come before 2; the value left after the last iteration
			// covers every collected code.
			if (max.size() > 0) {
				sbXw = DictUtils.getBelongByEnname(max.get(0), GB6864);
			}
		}
		queryCount.setA0814qxl(sbQxl);
		queryCount.setA0814xlzy(sbXlzy);
		queryCount.setA0814xl(sbXl);
		queryCount.setA0814xw(sbXw);
		queryCount.setA0814qxlzy(sbQxlzy);
		return queryCount;
	}

	// 人员类别
	private QueryCount handleA06(String a0184) {
		ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
		A06Dao a06Dao = applicationContext.getBean(A06Dao.class);
		List<A06> a06s = a06Dao.findListByA0184(a0184);
		if (a06s == null || a06s.size() == 0) {
			return new QueryCount();
		}
		// 人员类别,字典转换
		String[] level = new String[a06s.size()];
		// Slots whose A0601b is empty stay null, and StringUtils.join renders a null element as an
		// empty string, so converted values X, empty and Y give X,,Y.
		for (int i = 0; i < a06s.size(); i++) {
			A06 a06 = a06s.get(i);
			if(!StringUtils.isEmpty(a06.getA0601b())) {
				level[i] = DictUtils.getBelongByEnname(a06.getA0601b(), "ZB139");

			}

		}

		QueryCount queryCount = new QueryCount();
		queryCount.setA0601(StringUtils.join(level, ","));
		return queryCount;

	}

	/**
	 * Probes for the record with this identifier, delFlag 0 and A0163 equal to ZB1261; run treats
	 * a null result as no current record and writes no summary for it.
	 */
	private A01 queryA01(String a0184) {
		ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
		A01Dao a01Dao = applicationContext.getBean(A01Dao.class);
		A01 a01 = new A01();
		a01.setA0184(a0184);
		a01.setDelFlag("0");
		a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());
		a01 = a01Dao.get(a01);
		return a01;
	}

	/**
	 * Maps null and empty strings to an empty string and returns any other value unchanged, so the
	 * dictionary lookups above never receive null.
	 */
	public String ifNull(String value) {
		if (StringUtils.isEmpty(value)) {
			return "";
		}
		return value;

	}
}
