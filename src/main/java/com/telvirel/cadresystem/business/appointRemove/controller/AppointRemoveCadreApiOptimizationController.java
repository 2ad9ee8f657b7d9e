/*
 * Four POST endpoints each read a raw request body, decrypt it with AES using an injected key,
 * parse the plaintext as JSON into a parameter object, check required fields, and query unit or
 * cadre data through two DAOs. Every handler follows the same order: receive, decrypt, empty
 * check, parse, validate, query, then wrap status, message and data in a result object inside
 * ReturnMsg. Each early failure returns consFail carrying the freshly built empty data and a
 * QueryStatus code. The detail endpoint also uses reflection to drop list entries whose declared
 * fields are all null or empty.
 */
package com.telvirel.cadresystem.business.appointRemove.controller;

import com.alibaba.fastjson.JSONObject;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresData;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresDetail;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresDetailParams;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresDetailResult;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresParams;
import com.telvirel.cadresystem.business.appointRemove.domain.CadresResult;
import com.telvirel.cadresystem.business.appointRemove.domain.UnitData;
import com.telvirel.cadresystem.business.appointRemove.domain.UnitParams;
import com.telvirel.cadresystem.business.appointRemove.domain.UnitResult;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.config.AppointRemoveConstants;
import com.telvirel.cadresystem.framework.core.utils.AESPlus;
import com.telvirel.cadresystem.framework.core.utils.RequestUtil;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AppointRemoveCadreApiOptimizationController {

	/**
	 * Instance logger named after the runtime class, shared by all four handlers.
	 */
	Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Decryption key resolved by Spring from the property expression held in
	 * AppointRemoveConstants.secretkey; every handler passes it to AESPlus.decode.
	 */
	@Value(AppointRemoveConstants.secretkey)
	private String secretkey;
	/**
	 * Unit lookups for getUnitList go through this DAO.
	 */
	@Autowired
	private B01Dao b01Dao;
	/**
	 * All three cadre queries (by unit, by name, by A0184) go through this DAO.
	 */
	@Autowired
	private A01Dao a01Dao;

	/**
	 * Returns the unit list. Unlike the cadre endpoints, a blank decrypted string is not rejected:
	 * parsing is skipped and the default-constructed UnitParams is passed on. Failure mapping:
	 * decrypt error gives status_error_other, a null plaintext or out-of-range includeChildren
	 * gives status_error_lackparams, and unparsable JSON gives status_error_matchparams.
	 */
	@RequestMapping(value = "/api/appointRemove/getUnitList/optimization", method = RequestMethod.POST)
    public ReturnMsg getUnitList(HttpServletRequest request) {
		try {
			UnitResult unitResult = new UnitResult();
			List<UnitData> data = new ArrayList<>();
			// Reads the encrypted payload as a string. The ciphertext is logged before decryption
			// so a failed decode can still be matched to its input.
			String paramsStr = RequestUtil.receiveData(request);
			UnitParams unitParams = new UnitParams();

			logger.info("[任免系统接口][getUnitList][params:{}][解密前]", paramsStr);

			String str ="";
			try {
				// A decode exception is caught separately so the caller gets a structured result
				// with status_error_other instead of the generic outer failure.
				str = AESPlus.decode(secretkey,paramsStr);
			}
			catch (Exception e){
				e.printStackTrace();
				logger.info("[任免系统接口][getUnitList][params:{}][解密异常]", paramsStr);
				unitResult.setData(data);
				unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
				unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
				return ReturnMsg.consFail(unitResult,e.getMessage());
			}


			logger.info("[任免系统接口][getUnitList][params:{}][解密后]", str);


			// The null check runs before the blank check so that a null plaintext is reported as
			// missing parameters. An empty or whitespace-only string falls through with default
			// parameters.
			if(str == null ){
				unitResult.setData(data);
				unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getUnitList][params:{}][参数异常]", str);
				return ReturnMsg.consFail(unitResult,"[任免系统接口][getUnitList][params:{}][参数异常],str is null");
			}

			// Parsing happens only for non-blank text. Malformed JSON is reported as a
			// parameter-matching error rather than reaching the outer catch.
			if(StringUtils.isNotBlank(str)){
				try {
					unitParams = JSONObject.parseObject(str,UnitParams.class);
				}catch (Exception e){
					e.printStackTrace();
					unitResult.setData(data);
					unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
					unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
					logger.info("[任免系统接口][getUnitList][params:{}][解析参数异常]", str);
					return ReturnMsg.consFail(unitResult,e.getMessage());
				}
			}

			// includeChildren must be 0 or 1. For example, 2 fails both equality tests and is
			// returned with the lack-params status, while 0 and 1 pass through to the query.
			if (StringUtils.isNotBlank(unitParams.getIncludeChildren()+"") && (!(unitParams.getIncludeChildren() == 1)) && (!(unitParams.getIncludeChildren() == 0))){
				unitResult.setData(data);
				unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getUnitList][params:{}][参数异常]", str);
				return ReturnMsg.consFail(unitResult,"[任免系统接口][getUnitList][params:{}][参数异常]," +
						"\"[任免系统接口][getUnitList][params:{}][参数异常]\"" +unitParams.getIncludeChildren());
			}


			// The DAO result replaces the empty list. Only this endpoint logs the full serialized
			// result on success.
			data = b01Dao.getUnitList(unitParams);
			unitResult.setData(data);
			unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
			unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
			logger.info("[任免系统接口][getUnitList][result:{}]",JSONObject.toJSONString(unitResult));
			return ReturnMsg.consSuccess(unitResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Lists cadres under one unit. The pipeline matches getUnitList, except that a blank plaintext
	 * and a blank unitId are each rejected with status_error_lackparams before the DAO is called.
	 */
	@RequestMapping(value = "/api/appointRemove/getCadresByUnit/optimization", method = RequestMethod.POST)
    public ReturnMsg getCadresByUnit(HttpServletRequest request) {
		try {
			CadresResult cadresResult = new CadresResult();
			List<CadresData> data = new ArrayList<>();
			String paramsStr = RequestUtil.receiveData(request);
			CadresParams cadresParams = new CadresParams();

			logger.info("[任免系统接口][getCadresByUnit][params:{}][解密前]", paramsStr);
			String str = "" ;
			try {
				str=AESPlus.decode(secretkey,paramsStr);
			}
			catch (Exception e){
				e.printStackTrace();
				logger.info("[任免系统接口][getCadresByUnit][params:{}][解密异常]", paramsStr);
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
				return ReturnMsg.consFail(cadresResult,e.getMessage());
			}
			logger.info("[任免系统接口][getCadresByUnit][params:{}][解密后]", str);
			// isBlank covers null, empty and whitespace, so any of these stops the request here
			// instead of producing default parameters.
			if(StringUtils.isBlank(str)){
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByUnit][params:{}][参数为空]", str);
				return ReturnMsg.consFail(cadresResult,"[任免系统接口][getCadresByUnit][params:{}][参数为空],str is null");
			}

			try {
				cadresParams = JSONObject.parseObject(str,CadresParams.class);
			}catch (Exception e){
				e.printStackTrace();
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
				logger.info("[任免系统接口][getCadresByUnit][params:{}][解析参数异常]", str);
				return ReturnMsg.consFail(cadresResult,e.getMessage());
			}

			// unitId is mandatory. Without it the query has no unit to filter on, so the request
			// is rejected before includeChildren is checked.
			if(StringUtils.isBlank(cadresParams.getUnitId())){
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByUnit][params:{}][unitId参数为空]", str);
				return ReturnMsg.consFail(cadresResult,"[任免系统接口][getCadresByUnit][params:{}][unitId参数为空]," +
						"cadresParams.getUnitId()="+cadresParams.getUnitId());
			}

			// Same 0-or-1 rule for includeChildren as in getUnitList, with the offending value
			// appended to the failure message.
			if (StringUtils.isNotBlank(cadresParams.getIncludeChildren()+"") && (!(cadresParams.getIncludeChildren() == 1)) && (!(cadresParams.getIncludeChildren() == 0))){
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByUnit][params:{}][参数异常]", str);
				return ReturnMsg.consFail(cadresResult, "[任免系统接口][getCadresByUnit][params:{}][参数异常]," +
						"cadresParams.getIncludeChildren()="+ cadresParams.getIncludeChildren() );
			}

			// Uses the whole CadresParams object as query input, so any other fields that were
			// parsed travel to the DAO unchanged.
			data = a01Dao.getCadresByUnit(cadresParams);
			cadresResult.setData(data);
			cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
			cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
			return ReturnMsg.consSuccess(cadresResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Searches cadres by the A0101 field. It shares CadresParams with getCadresByUnit but requires
	 * A0101 instead of unitId.
	 */
	@RequestMapping(value = "/api/appointRemove/getCadresByName/optimization", method = RequestMethod.POST)
    public ReturnMsg getCadresByName(HttpServletRequest request) {
		try {
			CadresResult cadresResult = new CadresResult();
			List<CadresData> data = new ArrayList<>();
			String paramsStr = RequestUtil.receiveData(request);
			CadresParams cadresParams = new CadresParams();

			logger.info("[任免系统接口][getCadresByName][params:{}][解密前]", paramsStr);
			String str="";
			try {
				str = AESPlus.decode(secretkey,paramsStr);
			}
			catch (Exception e){
				e.printStackTrace();
				logger.info("[任免系统接口][getCadresByName][params:{}][解密异常]", paramsStr);
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
				return ReturnMsg.consFail(cadresResult,e.getMessage());
			}
			logger.info("[任免系统接口][getCadresByName][params:{}][解密后]", str);
			if(StringUtils.isBlank(str)){
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByName][params:{}][参数为空]", str);
				return ReturnMsg.consFail(cadresResult,"[任免系统接口][getCadresByName][params:{}][参数为空],str="+str);
			}

			try {
				cadresParams = JSONObject.parseObject(str,CadresParams.class);
			}catch (Exception e){
				e.printStackTrace();
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
				logger.info("[任免系统接口][getCadresByName][params:{}][解析参数异常]", str);
				return ReturnMsg.consFail(cadresResult,e.getMessage());
			}

			// A blank A0101 is rejected with status_error_lackparams before includeChildren is
			// checked.
			if (StringUtils.isBlank(cadresParams.getA0101())){
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByName][params:{}][A0101参数为空]", str);
				return ReturnMsg.consFail(cadresResult,"[任免系统接口][getCadresByName][params:{}][A0101参数为空]");
			}

			if (StringUtils.isNotBlank(cadresParams.getIncludeChildren()+"") && (!(cadresParams.getIncludeChildren() == 1)) && (!(cadresParams.getIncludeChildren() == 0))){
				cadresResult.setData(data);
				cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByName][params:{}][参数异常]", str);
				return ReturnMsg.consFail(cadresResult, "[任免系统接口][getCadresByName][params:{}][参数异常]," +
						"cadresParams.getIncludeChildren()" + cadresParams.getIncludeChildren());
			}

			// The DAO receives the full parameter object, so includeChildren and unitId, if
			// supplied, reach the name query as well.
			data = a01Dao.getCadresByName(cadresParams);
			cadresResult.setData(data);
			cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
			cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
			return ReturnMsg.consSuccess(cadresResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	/**
	 * Returns a single CadresDetail keyed by A0184. When nothing matches, the result still reports
	 * status_ok with an empty CadresDetail rather than a failure.
	 */
	@RequestMapping(value = "/api/appointRemove/getCadresByA0184/optimization", method = RequestMethod.POST)
	public ReturnMsg getCadresByA0184(HttpServletRequest request) {
		try {
			CadresDetailResult cadresDetailResult = new CadresDetailResult();
			CadresDetail data = new CadresDetail();
			String paramsStr = RequestUtil.receiveData(request);
			CadresDetailParams cadresDetailParams = new CadresDetailParams();

			logger.info("[任免系统接口][getCadresByA0184][params:{}][解密前]", paramsStr);
			String str="";
			try {
				str = AESPlus.decode(secretkey,paramsStr);
			}
			catch (Exception e){
				e.printStackTrace();
				logger.info("[任免系统接口][getCadresByName][params:{}][解密异常]", paramsStr);
				cadresDetailResult.setData(data);
				cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
				cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
				return ReturnMsg.consFail(cadresDetailResult,e.getMessage());
			}
			// Only the plaintext length is logged at this point, not the decrypted content.
			logger.info("[任免系统接口][getCadresByA0184][length:{}][解密后]", str == null ? 0 : str.length());
			if(StringUtils.isBlank(str)){
				cadresDetailResult.setData(data);
				cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByA0184][params:{}][参数为空]", str);
				return ReturnMsg.consFail(cadresDetailResult,"[任免系统接口][getCadresByA0184][params:{}][参数为空],str="+str);
			}

			try {
				cadresDetailParams = JSONObject.parseObject(str,CadresDetailParams.class);
			}catch (Exception e){
				e.printStackTrace();
				cadresDetailResult.setData(data);
				cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
				cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
				logger.info("[任免系统接口][getCadresByA0184][params:{}][解析参数异常]", str);
				return ReturnMsg.consFail(cadresDetailResult,e.getMessage());
			}

			// A0184 is the only value passed to the DAO, so it is the only field validated here.
			if (StringUtils.isBlank(cadresDetailParams.getA0184())){
				cadresDetailResult.setData(data);
				cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
				cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
				logger.info("[任免系统接口][getCadresByA0184][params:{}][A0184参数为空]", str);
				return ReturnMsg.consFail(cadresDetailResult,"[任免系统接口][getCadresByA0184][params:{}][A0184参数为空]");
			}

			// The DAO returns a list; a null or empty list leaves data as the new empty
			// CadresDetail.
			List<CadresDetail> datas = a01Dao.getCadresByA0184(cadresDetailParams.getA0184());
			if (datas !=null && datas.size()>0){
				// When several rows match, only the first is returned. The cleanup below then
				// mutates that object in place before it is serialized.
				data = datas.get(0);
				//去除data中空对象
				convertList(data);
			}
			cadresDetailResult.setData(data);
			cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
			cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
			return ReturnMsg.consSuccess(cadresDetailResult);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			return ReturnMsg.consFail(e.getMessage());
		}
	}

	// 去除data中空对象
	private void convertList(CadresDetail data) {
		// All cleanup runs inside one try block. If any list is null, rejectNull throws on
		// iterator(); the exception is printed and swallowed, and the remaining lists and the
		// A5714 step are skipped while the request still succeeds.
		try{
			List a02List=  data.getA02();
			List a05List=  data.getA05();
			List a06List=  data.getA06();
			List a08List=  data.getA08();
			List a39List=  data.getA39();

			// The raw List values are passed to a List<Object> parameter without a cast check, so
			// element types are not verified at compile time.
			rejectNull(a02List);
			rejectNull(a05List);
			rejectNull(a06List);
			rejectNull(a08List);
			rejectNull(a39List);

			// A5714去"|"
			data.setA5714(data.getA5714().replaceAll("\\|","")  );
		}catch (Exception e){
			// Failures are printed but never rethrown, so the caller always receives data, whether
			// or not it was cleaned.
			e.printStackTrace();
		}

	}
	/**
	 * Removes, in place, each element for which ifAllNull returns true. The list must be non-null
	 * and must support removal through its iterator.
	 */
	private void rejectNull(List<Object> list) throws Exception {
		Iterator<Object> iterator = list.iterator();
		while (iterator.hasNext())	{
			Object t = iterator.next();
			if (ifAllNull(t))	{
				// Removing through the iterator keeps the traversal valid. Calling list.remove
				// inside this loop would raise a ConcurrentModificationException on standard
				// lists.
				iterator.remove();
			}
		}
	}
	/**
	 * Returns true when every field declared directly on the element's class is null or has an
	 * empty toString. For example, fields (null, "") give true, (null, "x") give false, and (null,
	 * " ") also give false because whitespace is not trimmed. A class with no declared fields
	 * yields true, and a null element throws on getClass.
	 */
	public  boolean ifAllNull(Object e) throws Exception{
		Class cls = e.getClass();
		// getDeclaredFields excludes inherited fields, so values held only in a superclass never
		// prevent removal.
		Field[] fields = cls.getDeclaredFields();
		for(int i=0; i<fields.length; i++)	{
			Field f = fields[i];
			f.setAccessible(true);
			// setAccessible above lets private fields be read. toString is called only when get
			// returned non-null, so the empty-string test never sees null.
			if (!(f.get(e)==null||"".equals(f.get(e).toString())))	{
				return false;
			}
		}
		// Reached only when no field had content, so the element is treated as empty and removed
		// by rejectNull.
		return true;
	}
}
