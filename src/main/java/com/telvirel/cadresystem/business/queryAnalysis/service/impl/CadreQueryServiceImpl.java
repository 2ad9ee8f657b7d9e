/*
 * Runs cadre searches through one shared preparation path. Each public method first checks for a
 * custom template id; if one is set, it loads that template and builds a fresh query object from
 * its stored join SQL, search SQL and JSON parameters, keeping only the role, ordering and
 * sub-department settings from the request. Otherwise it may overlay a stored combination template
 * onto the request, convert comma-separated filters into arrays and set table flags in
 * dealWithCadreQueryVO, then hand the object to the mapper. queryCadreInfo pages its result;
 * queryCadreIds does not.
 */
package com.telvirel.cadresystem.business.queryAnalysis.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.business.queryAnalysis.domain.mapper.CadreQueryMapper;
import com.telvirel.cadresystem.business.queryAnalysis.domain.model.CombinationTemplate;
import com.telvirel.cadresystem.business.queryAnalysis.domain.vo.CadreQueryVO;
import com.telvirel.cadresystem.business.queryAnalysis.service.CadreQueryService;
import com.telvirel.cadresystem.business.queryAnalysis.service.CombinationTemplateService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs inside a read-write Spring transaction.
 */
@Service
@Transactional(readOnly = false)
public class CadreQueryServiceImpl implements CadreQueryService {


    /**
     * Executes the final cadre queries for both public methods.
     */
    @Autowired
    private CadreQueryMapper cadreQueryMapper;
    /**
     * Supplies stored combination templates that are copied onto incoming queries.
     */
    @Autowired
    private CombinationTemplateService combinationTemplateService;

    /**
     * Loads custom templates holding stored join and search SQL.
     */
    @Autowired
    private QueryCustomTplService queryCustomTplService;


    /**
     * Returns one page of cadre rows. A custom template id takes precedence: when it is set, any
     * combination template id and the request's own filter fields are ignored.
     */
    @Override
    public List<Map> queryCadreInfo(CadreQueryVO cadreQueryVO,PageData pageData) {
        String customTemplateId = cadreQueryVO.getCustomTemplateId();
        //自定义模板
        if(!StringUtils.isNullOrEmpty(customTemplateId)){

            // The lookup is by id only, and type is cleared so it does not narrow the match. The
            // result is used directly, so the id must refer to an existing template.
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setId(customTemplateId);
            queryCustomTpl.setType(null);
            queryCustomTpl = queryCustomTplService.get(queryCustomTpl);

            CadreQueryVO vo = new CadreQueryVO();
            vo.setJoinSql(queryCustomTpl.getJoinSql());
            vo.setSearchSql(queryCustomTpl.getSqltxt());
            // The template's value column holds a JSON object, which becomes the parameter map for
            // the stored SQL.
            vo.setParam(JSONArray.parseObject(queryCustomTpl.getValue(),Map.class));

            vo.setRoleId(cadreQueryVO.getRoleId());
            vo.setOrderBy(cadreQueryVO.getOrderBy());
            //是否包含子部门
            vo.setIsChild(cadreQueryVO.getIsChild());
            // PageHelper applies to the next query run on this thread, so startPage must stay
            // immediately before the mapper call; if getPage() gives 2 and getRows() gives 20,
            // rows 21 to 40 come back.
            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            return cadreQueryMapper.queryCadreInfo(vo);

        }
        //组合条件模板
        String combinationTemplateId = cadreQueryVO.getCombinationTemplateId();
        if(!StringUtils.isNullOrEmpty(combinationTemplateId)){
            CombinationTemplate combinationTemplate = combinationTemplateService.getCombinationTemplateObj(combinationTemplateId);
            // Spring copies every matching readable property of the template onto the request,
            // nulls included, so template values replace whatever the caller sent under the same
            // property names.
            BeanUtils.copyProperties(combinationTemplate,cadreQueryVO);

        }
        // Conversion runs after the template overlay, so comma-separated values copied from the
        // template are split as well.
        cadreQueryVO = dealWithCadreQueryVO(cadreQueryVO);
        PageHelper.startPage(pageData.getPage(), pageData.getRows());
        return cadreQueryMapper.queryCadreInfo(cadreQueryVO);
    }

    /**
     * Mutates and returns the same query object. Each comma-separated filter string is split into
     * its array twin; for example, ages "30,40" becomes ["30","40"]. String.split drops trailing
     * empty entries, so "30," yields ["30"], while "30,,40" keeps an empty middle element. Filters
     * that are not set leave their arrays untouched.
     */
    private CadreQueryVO dealWithCadreQueryVO(CadreQueryVO cadreQueryVO) {

        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getAges())) {
            String[] ageArr = cadreQueryVO.getAges().split(",");
            cadreQueryVO.setAgeArr(ageArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0141())) {
            String[] a0141ArrArr = cadreQueryVO.getA0141().split(",");
            cadreQueryVO.setA0141Arr(a0141ArrArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0165())) {
            String[] a0165Arr = cadreQueryVO.getA0165().split(",");
            cadreQueryVO.setA0165Arr(a0165Arr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getJobOfEducation())) {
            String[] jobOfEducationArr = cadreQueryVO.getJobOfEducation().split(",");
            cadreQueryVO.setJobOfEducationArr(jobOfEducationArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getFullTimeOfEducation())) {
            String[] fullTimeOfEducationArr = cadreQueryVO.getFullTimeOfEducation().split(",");
            cadreQueryVO.setFullTimeOfEducationArr(fullTimeOfEducationArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getMaxDegree())) {
            String[] maxDegreeArr = cadreQueryVO.getMaxDegree().split(",");
            cadreQueryVO.setMaxDegreeArr(maxDegreeArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0827())) {
            String[] a0827Arr = cadreQueryVO.getA0827().split(",");
            cadreQueryVO.setA0827Arr(a0827Arr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0601b())) {
            String[] a0601bArr = cadreQueryVO.getA0601b().split(",");
            cadreQueryVO.setA0601bArr(a0601bArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getCadreLabel())) {
            String[] cadreLabelArr = cadreQueryVO.getCadreLabel().split(",");
            cadreQueryVO.setCadreLabelArr(cadreLabelArr);
        }
        //教育情况特殊处理
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getJobOfEducation()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getFullTimeOfEducation()) ||
                !StringUtils.isNullOrEmpty(cadreQueryVO.getMaxDegree()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0827())) {
            // The a08 flag is set when any of the four education filters is present.
            cadreQueryVO.setA08("a08");
        }

        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0255())) {
            String[] a0255Arr = cadreQueryVO.getA0255().split(",");
            cadreQueryVO.setA0255Arr(a0255Arr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0201e())) {
            String[] a0201eArr = cadreQueryVO.getA0201e().split(",");
            cadreQueryVO.setA0201eArr(a0201eArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0221())) {
            String[] a0221Arr = cadreQueryVO.getA0221().split(",");
            cadreQueryVO.setA0221Arr(a0221Arr);
        }

        // Here a02 depends on the position filters, including the a0255y and a0221y variants,
        // which are never split into arrays.
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0255()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0221()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0201e())
                || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0255y()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0221y())) {
            cadreQueryVO.setA02("a02");
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0524())) {
            String[] a0524Arr = cadreQueryVO.getA0524().split(",");
            cadreQueryVO.setA0524Arr(a0524Arr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0501b())) {
            String[] a0501bArr = cadreQueryVO.getA0501b().split(",");
            cadreQueryVO.setA0501bArr(a0501bArr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0501b()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0501by()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getA0524())) {
            // a05 is set when a0501b, a0501by or a0524 is present.
            cadreQueryVO.setA05("a05");
        }

        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getB0131())) {
            String[] b0131Arr = cadreQueryVO.getB0131().split(",");
            cadreQueryVO.setB0131Arr(b0131Arr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getB0124())) {
            String[] b0124Arr = cadreQueryVO.getB0124().split(",");
            cadreQueryVO.setB0124Arr(b0124Arr);
        }
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getB0127())) {
            String[] b0127Arr = cadreQueryVO.getB0127().split(",");
            cadreQueryVO.setB0127Arr(b0127Arr);
        }

        // A second, independent trigger for a02: any of the unit filters b0101, b0124, b0131,
        // b0127, their p variants, or a0201b also sets it, so either block can set a02.
        if (!StringUtils.isNullOrEmpty(cadreQueryVO.getA0201b()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getB0101()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getB0124()) ||
                !StringUtils.isNullOrEmpty(cadreQueryVO.getB0124p()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getB0131()) || !StringUtils.isNullOrEmpty(cadreQueryVO.getB0131p()) ||
                !StringUtils.isNullOrEmpty(cadreQueryVO.getB0127())) {
            cadreQueryVO.setA02("a02");
        }
        // A missing end date becomes an empty string, so the mapper receives "" rather than null.
        if(StringUtils.isNullOrEmpty(cadreQueryVO.getEndDate())){
            cadreQueryVO.setEndDate("");
        }
        return cadreQueryVO;
    }

    /**
     * Uses the same template resolution and preparation as queryCadreInfo but no PageHelper call,
     * so the mapper returns the ids of all matching rows in one list.
     */
    @Override
    public List<String> queryCadreIds(CadreQueryVO cadreQueryVO) {

        String customTemplateId = cadreQueryVO.getCustomTemplateId();
        if(!StringUtils.isNullOrEmpty(customTemplateId)){

            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setId(customTemplateId);
            queryCustomTpl.setType(null);
            queryCustomTpl = queryCustomTplService.get(queryCustomTpl);

            CadreQueryVO vo = new CadreQueryVO();
            vo.setJoinSql(queryCustomTpl.getJoinSql());
            vo.setSearchSql(queryCustomTpl.getSqltxt());
            vo.setParam(JSONArray.parseObject(queryCustomTpl.getValue(),Map.class));

            vo.setRoleId(cadreQueryVO.getRoleId());
            vo.setOrderBy(cadreQueryVO.getOrderBy());
            //是否包含子部门
            vo.setIsChild(cadreQueryVO.getIsChild());

            return cadreQueryMapper.queryCadreIds(vo);

        }
        //组合条件模板
        String combinationTemplateId = cadreQueryVO.getCombinationTemplateId();
        if(!StringUtils.isNullOrEmpty(combinationTemplateId)) {
            CombinationTemplate combinationTemplate = combinationTemplateService.getCombinationTemplateObj(combinationTemplateId);
            // Overwrites the caller's object in place, as in queryCadreInfo.
            BeanUtils.copyProperties(combinationTemplate, cadreQueryVO);
        }
        cadreQueryVO = dealWithCadreQueryVO(cadreQueryVO);
        return cadreQueryMapper.queryCadreIds(cadreQueryVO);
    }
}
