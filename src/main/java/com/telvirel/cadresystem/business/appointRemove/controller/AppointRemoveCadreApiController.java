/*
 * Serves four POST endpoints. Each takes an AES-encrypted request body, decrypts it with the
 * injected key, parses the JSON into a parameter object, validates it, and queries unit or cadre
 * data through B01Dao or A01Dao. Every handler fills its result object with data, message and
 * status from AppointRemoveConstants.QueryStatus, and returns early with an empty payload when
 * decryption, parsing or validation fails. The detail endpoint then cleans its record through
 * convertList, rejectNull and ifAllNull, dropping sub-list elements whose declared fields are all
 * null or empty and stripping vertical bars from A5714. Apart from the injected key and DAOs, the
 * handlers share no state.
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

/**
 * 任免系统干部相关接口
 */
@RestController
public class AppointRemoveCadreApiController {
    Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Key injected from the property named by AppointRemoveConstants.secretkey; every handler
     * passes it to AESPlus.decode, so a wrong key makes every endpoint answer with the
     * status_error_other status.
     */
    @Value(AppointRemoveConstants.secretkey)
    private String secretkey;
    @Autowired
    private B01Dao b01Dao;
    @Autowired
    private A01Dao a01Dao;

    /**
     * 获取单位列表
     */
    @RequestMapping(value = "/api/appointRemove/getUnitList", method = RequestMethod.POST)
    public UnitResult getUnitList(HttpServletRequest request) {
        // The empty list created below is what callers receive on every early-return path, so
        // error responses carry an empty data array rather than null.
        UnitResult unitResult = new UnitResult();
        List<UnitData> data = new ArrayList<>();
        // The raw request payload is expected to be ciphertext, not plain JSON; it is logged
        // before decryption so failed requests can be traced.
        String params = RequestUtil.receiveData(request);
        UnitParams unitParams = new UnitParams();
        logger.info("[任免系统接口][getUnitList][params:{}][解密前]", params);
        String unitParamsStr = "";
        try {
            // Any exception from decryption is treated as status_error_other rather than a
            // parameter error, and no query is run.
            unitParamsStr = AESPlus.decode(secretkey, params);
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("[任免系统接口][getUnitList][params:{}][解密异常]", params);
            unitResult.setData(data);
            unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
            unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
            return unitResult;
        }
        logger.info("[任免系统接口][getUnitList][params:{}][解密后]", unitParamsStr);
        // Only a null decryption result is rejected here; an empty or whitespace-only result
        // passes, skips parsing below, and the query then runs with the freshly constructed
        // default UnitParams.
        if (unitParamsStr == null) {
            unitResult.setData(data);
            unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getUnitList][params:{}][参数异常]", unitParamsStr);
            return unitResult;
        }
        //参数非空时才解析
        if (StringUtils.isNotBlank(unitParamsStr)) {
            // A JSON string that cannot be mapped onto UnitParams yields status_error_matchparams,
            // keeping parse errors distinguishable from missing parameters.
            try {
                //将json串解析为unitParams
                unitParams = JSONObject.parseObject(unitParamsStr, UnitParams.class);
            } catch (Exception e) {
                e.printStackTrace();
                unitResult.setData(data);
                unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
                unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
                logger.info("[任免系统接口][getUnitList][params:{}][解析参数异常]", unitParamsStr);
                return unitResult;
            }
        }

        // The value is turned into text for the blank check; once that check passes it must be
        // exactly 0 or 1, so for example includeChildren 2 returns status_error_lackparams with an
        // empty list.
        if (StringUtils.isNotBlank(unitParams.getIncludeChildren() + "") && (unitParams.getIncludeChildren() != 1 && unitParams.getIncludeChildren() != 0)) {
            unitResult.setData(data);
            unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getUnitList][params:{}][参数异常]", unitParamsStr);
            return unitResult;
        }
        // The DAO result replaces the empty list, so on success data is whatever the mapper
        // returns for the parsed filter.
        data = b01Dao.getUnitList(unitParams);
        unitResult.setData(data);
        unitResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
        unitResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
        // Only this handler logs its complete result as JSON after a successful query.
        logger.info("[任免系统接口][getUnitList][result:{}]", JSONObject.toJSONString(unitResult));
        return unitResult;
    }

    /**
     * 根据单位获取干部列表
     */
    @RequestMapping(value = "/api/appointRemove/getCadresByUnit", method = RequestMethod.POST)
    public CadresResult getCadresByUnit(HttpServletRequest request) {
        CadresResult cadresResult = new CadresResult();
        List<CadresData> data = new ArrayList<>();
        String params = RequestUtil.receiveData(request);
        CadresParams cadresParams = new CadresParams();
        logger.info("[任免系统接口][getCadresByUnit][params:{}][解密前]", params);
        String cadresParamsStr = "";
        try {
            cadresParamsStr = AESPlus.decode(secretkey, params);
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("[任免系统接口][getCadresByUnit][params:{}][解密异常]", params);
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
            return cadresResult;
        }
        logger.info("[任免系统接口][getCadresByUnit][params:{}][解密后]", cadresParamsStr);
        // Unlike getUnitList, a blank decrypted string is rejected outright, so a body that
        // decrypts to nothing never reaches the query.
        if (StringUtils.isBlank(cadresParamsStr)) {
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByUnit][params:{}][参数为空]", cadresParamsStr);
            return cadresResult;
        }
        try {
            cadresParams = JSONObject.parseObject(cadresParamsStr, CadresParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
            logger.info("[任免系统接口][getCadresByUnit][params:{}][解析参数异常]", cadresParamsStr);
            return cadresResult;
        }
        // unitId is mandatory for this endpoint; an absent or blank unitId returns
        // status_error_lackparams before includeChildren is examined.
        if (StringUtils.isBlank(cadresParams.getUnitId())) {
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByUnit][params:{}][unitId参数为空]", cadresParamsStr);
            return cadresResult;
        }
        // Same rule as in getUnitList: when present, includeChildren must be 0 or 1, and any other
        // number is reported as a parameter error.
        if (StringUtils.isNotBlank(cadresParams.getIncludeChildren() + "") && (cadresParams.getIncludeChildren() != 1 && cadresParams.getIncludeChildren() != 0)) {
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByUnit][params:{}][参数异常]", cadresParamsStr);
            return cadresResult;
        }
        // The full CadresParams, including includeChildren, is handed to the mapper, which decides
        // how the unit filter is applied.
        data = a01Dao.getCadresByUnit(cadresParams);

        cadresResult.setData(data);
        cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
        cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
        return cadresResult;
    }

    /**
     * 根据干部姓名(A0101)查询干部
     */
    @RequestMapping(value = "/api/appointRemove/getCadresByName", method = RequestMethod.POST)
    public CadresResult getCadresByName(HttpServletRequest request) {
        CadresResult cadresResult = new CadresResult();
        List<CadresData> data = new ArrayList<>();
        String params = RequestUtil.receiveData(request);
        CadresParams cadresParams = new CadresParams();
        logger.info("[任免系统接口][getCadresByName][params:{}][解密前]", params);
        String cadresParamsStr = "";
        try {
            cadresParamsStr = AESPlus.decode(secretkey, params);
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("[任免系统接口][getCadresByName][params:{}][解密异常]", params);
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
            return cadresResult;
        }
        logger.info("[任免系统接口][getCadresByName][params:{}][解密后]", cadresParamsStr);
        if (StringUtils.isBlank(cadresParamsStr)) {
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByName][params:{}][参数为空]", cadresParamsStr);
            return cadresResult;
        }
        try {
            cadresParams = JSONObject.parseObject(cadresParamsStr, CadresParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
            logger.info("[任免系统接口][getCadresByName][params:{}][解析参数异常]", cadresParamsStr);
            return cadresResult;
        }
        // The name field A0101 is required; without it the search is refused instead of returning
        // every cadre.
        if (StringUtils.isBlank(cadresParams.getA0101())) {
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByName][params:{}][A0101参数为空]", cadresParamsStr);
            return cadresResult;
        }
        // Validated only after A0101, so a request missing the name reports the name error even
        // when includeChildren is also invalid.
        if (StringUtils.isNotBlank(cadresParams.getIncludeChildren() + "") && (cadresParams.getIncludeChildren() != 1 && cadresParams.getIncludeChildren() != 0)) {
            cadresResult.setData(data);
            cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByName][params:{}][参数异常]", cadresParamsStr);
            return cadresResult;
        }
        // The search criteria are passed unchanged to A01Dao.getCadresByName and its list becomes
        // the response data.
        data = a01Dao.getCadresByName(cadresParams);
        cadresResult.setData(data);
        cadresResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
        cadresResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
        return cadresResult;
    }

    /**
     * 根据A0184获取干部详情
     */
    @RequestMapping(value = "/api/appointRemove/getCadresByA0184", method = RequestMethod.POST)
    public CadresDetailResult getCadresByA0184(HttpServletRequest request) {
        CadresDetailResult cadresDetailResult = new CadresDetailResult();
        // An empty CadresDetail is the default payload, returned both on errors and when no record
        // matches.
        CadresDetail data = new CadresDetail();
        String params = RequestUtil.receiveData(request);
        CadresDetailParams cadresDetailParams = new CadresDetailParams();
        logger.info("[任免系统接口][getCadresByA0184][params:{}][解密前]", params);
        String cadresParamsStr = "";
        try {
            cadresParamsStr = AESPlus.decode(secretkey, params);
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("[任免系统接口][getCadresByA0184][params:{}][解密异常]", params);
            cadresDetailResult.setData(data);
            cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_other.getMsg());
            cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_other.getStatus());
            return cadresDetailResult;
        }
        // Only the length of the decrypted text is logged at this step, not its content; for
        // example a 40-character JSON body logs length 40, and a null result logs 0.
        logger.info("[任免系统接口][getCadresByA0184][length:{}][解密后]", cadresParamsStr == null ? 0 : cadresParamsStr.length());
        if (StringUtils.isBlank(cadresParamsStr)) {
            cadresDetailResult.setData(data);
            cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByA0184][params:{}][参数为空]", cadresParamsStr);
            return cadresDetailResult;
        }
        try {
            cadresDetailParams = JSONObject.parseObject(cadresParamsStr, CadresDetailParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            cadresDetailResult.setData(data);
            cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_matchparams.getMsg());
            cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_matchparams.getStatus());
            logger.info("[任免系统接口][getCadresByA0184][params:{}][解析参数异常]", cadresParamsStr);
            return cadresDetailResult;
        }
        // A0184 is the sole lookup key here; a blank value returns status_error_lackparams.
        if (StringUtils.isBlank(cadresDetailParams.getA0184())) {
            cadresDetailResult.setData(data);
            cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_error_lackparams.getMsg());
            cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_error_lackparams.getStatus());
            logger.info("[任免系统接口][getCadresByA0184][params:{}][A0184参数为空]", cadresParamsStr);
            return cadresDetailResult;
        }
        // The mapper may return several rows for one A0184; only the first is used.
        List<CadresDetail> datas = a01Dao.getCadresByA0184(cadresDetailParams.getA0184());
        // A null or empty list leaves the empty CadresDetail in place and still reports status_ok,
        // so callers must treat an empty detail as not found.
        if (datas != null && datas.size() > 0) {
            data = datas.get(0);
            // convertList mutates the chosen record in place before it is placed in the response.
            convertList(data);
        }
        cadresDetailResult.setData(data);
        cadresDetailResult.setMsg(AppointRemoveConstants.QueryStatus.status_ok.getMsg());
        cadresDetailResult.setStatus(AppointRemoveConstants.QueryStatus.status_ok.getStatus());
        return cadresDetailResult;
    }

    /**
     * 从各子列表中删除所有属性都为空的元素
     *
     * @param data 干部详情
     */
    private void convertList(CadresDetail data) {
        // Every exception in this block is caught and printed, so the detail is still returned. A
        // null sub-list makes rejectNull throw, which skips all later sub-lists and the A5714
        // cleanup; for example a null A05 list leaves A06, A08, A39 and A5714 untouched.
        try {
            List a02List = data.getA02();
            List a05List = data.getA05();
            List a06List = data.getA06();
            List a08List = data.getA08();
            List a39List = data.getA39();
            // The five lists are pruned one by one in this fixed order; raw List references are
            // passed to the List<Object> parameter, so no element type is enforced here.
            rejectNull(a02List);
            rejectNull(a05List);
            rejectNull(a06List);
            rejectNull(a08List);
            rejectNull(a39List);
            //去掉A5714中的竖线
            data.setA5714(data.getA5714().replaceAll("\\|", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes elements in place through the iterator, which avoids ConcurrentModificationException
     * during traversal; the list must support removal, and any exception from ifAllNull propagates
     * to convertList.
     */
    private void rejectNull(List<Object> list) throws Exception {
        Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            Object t = iterator.next();
            //所有属性都为空的元素从列表中移除
            if (ifAllNull(t)){
                // Iterator removal keeps the traversal position valid, so consecutive empty
                // elements are all dropped.
                iterator.remove();
            }
        }
    }

    /**
     * 判断对象的所有声明属性是否都为null或空串
     *
     * @param e 待检查的对象
     * @return 所有属性都为空时返回true
     * @throws Exception 反射读取属性失败时抛出
     */
    public boolean ifAllNull(Object e) throws Exception {
        // Inspects only fields declared on the element's own class, including private and static
        // ones; fields inherited from a superclass are ignored.
        Class cls = e.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            // Required so private fields can be read reflectively; without it f.get would throw
            // IllegalAccessException.
            f.setAccessible(true);
            // A field counts as filled when it is non-null and its toString is not the empty
            // string; for example numeric 0 gives "0" and makes the element non-empty, and a
            // single space also counts as filled.
            if (f.get(e) != null && !"".equals(f.get(e).toString())) {
                return false;
            }
        }
        // Reached only when every declared field is null or renders as "", including a class with
        // no declared fields, which is always reported as all-empty.
        return true;
    }
}
