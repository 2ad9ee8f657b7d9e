/*
 * Answers the organisation statistics queries: headcount totals, age and education breakdowns, two
 * code-based case lists, top-level dictionary entries, and a paged reverse-selection list with an
 * Excel export. Each endpoint hands off to OrgTotalCaseService or DictUtils and wraps the result
 * in ReturnMsg or ReturnPageMsg. The overall query reads one aggregate row and turns it into
 * labelled lists by pairing each static label array with a key array of the same length.
 * Exceptions are logged and returned as a failure response instead of propagating.
 */
package com.telvirel.cadresystem.business.orgManage.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telviRel.framework.vo.ReturnMsg;
import com.telviRel.framework.vo.ReturnPageMsg;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.PageData;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.orgManage.domain.vo.OrgTotalCaseVO;
import com.telvirel.cadresystem.business.orgManage.service.OrgTotalCaseService;
import com.telvirel.cadresystem.business.query.domain.vo.DataVO;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机构总体情况查询
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/orgTotalCase/optimization")
public class OrgTotalCaseOptimizationController extends BaseController {

    private static final String S_MODULE = "机构总体情况";

    @Autowired
    private OrgTotalCaseService orgTotalCaseService;

    @Autowired
    private FileDealService fileDealService;

    /**
     * Paired by index with totalCaseKey: label i is shown for the value under key i, so both
     * arrays must keep the same length and order.
     */
    private static final String[] totalCaseLabel = {"女性", "少数民族", "非中共党员"};

    private static final String[] totalCaseKey = { "femaleSum", "minoritySum", "unCommunistSum"};

    /**
     * Seven age bands matched one-to-one with the seven entries of ageKey; adding a band means
     * adding to both arrays at the same position.
     */
    private static final String[] ageLabel = {"35岁及以下", "36-40岁", "41-45岁", "46-50岁", "51-55岁", "56-59岁", "60岁及以上"};

    private static final String[] ageKey = { "age35", "age36_40", "age41_45", "age46_50", "age51_55", "age56_59"
    						, "age60"};

    /**
     * Shared labels for the three education key arrays below, so each of those must stay at
     * exactly five entries in this order.
     */
    private static final String[] eduLabel = {"研究生", "大学本科", "大学专科", "高中及以下", "未统计"};

    private static final String[] qrzEduKey = {"yjsQrz", "dxQrz", "dzQrz", "gzQrz", "wlrQrz"};

    private static final String[] onJobEduKey = {"yjsOnJob", "dxOnJob", "dzOnJob", "gzOnJob", "wlrOnJob"};

    private static final String[] maxEduKey = {"yjsMax", "dxMax", "dzMax", "gzMax", "wlrMax"};

    /**
     * 机构总体情况查询
     * @return
     */
    @SupportApi
    @RequestMapping(value="queryOrgTotalCase")
    public ReturnMsg queryOrgTotalCase(  OrgTotalCaseVO orgTotalCaseVO) {
        try {
            // Only the first row is used; its keys must match the names in the key arrays and the
            // cadreCount and ageAvg entries read below.
            List<Map> list = orgTotalCaseService.queryOrgTotalCase(orgTotalCaseVO);
            // An empty result makes get(0) throw, and the catch below turns that into the generic
            // failure message.
            Map<String, Object> map = list.get(0);

            //拼接数据
            List<DataVO> totalCaseList = this.getTotalCaseList(map, totalCaseLabel, totalCaseKey);
            List<DataVO> ageCaseList = this.getTotalCaseList(map, ageLabel, ageKey);
            List<DataVO> qrzEduCaseList = this.getTotalCaseList(map, eduLabel, qrzEduKey);
            List<DataVO> onJobEduList = this.getTotalCaseList(map, eduLabel, onJobEduKey);
            List<DataVO> maxEduList = this.getTotalCaseList(map, eduLabel, maxEduKey);

            //返回数据
            Map<String,Object> returnMap = new HashMap<>();
            // Both summary values are copied as they are; a key missing from the row yields null.
            returnMap.put("cadreCount",map.get("cadreCount"));
            returnMap.put("ageAvg",map.get("ageAvg"));
            returnMap.put("totalCase", totalCaseList);
            returnMap.put("ageCase", ageCaseList);
            returnMap.put("qrzEduCase", qrzEduCaseList);
            returnMap.put("onJobEdu", onJobEduList);
            returnMap.put("maxEdu", maxEduList);

            return ReturnMsg.consSuccess(returnMap);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("查询失败，请重试");
        }

    }
    /**
     * Builds one DataVO per label, taking the value at the matching index of keyArr from the row.
     * labelArr sets the length, so a shorter keyArr throws ArrayIndexOutOfBoundsException and
     * extra keys are ignored. For example, with totalCaseLabel the third entry gets sort 3, key
     * unCommunistSum and whatever the row holds under that key.
     */
    private List<DataVO> getTotalCaseList(Map<String, Object> map, String[] labelArr, String[] keyArr) {
        List<DataVO> totalCaseList = new ArrayList<>();
        for (int i = 0; i < labelArr.length; i++) {
            DataVO data = new DataVO();
            // Sort is one-based: index 0 becomes 1.
            data.setSort(i+1);
            data.setLabel(labelArr[i]);
            data.setKey(keyArr[i]);
            // A key absent from the row gives a null value rather than an error.
            data.setValue(map.get(keyArr[i]));
            totalCaseList.add(data);
        }
        return totalCaseList;
    }


    /**
     * A0221 情况查询
     */
    @SupportApi
    @RequestMapping(value = "queryA0221Case", method = RequestMethod.POST)
    public ReturnMsg queryA0221Case(OrgTotalCaseVO orgTotalCaseVO, HttpServletRequest request) {
        try {
            List<Map> list = orgTotalCaseService.queryA0221Case(orgTotalCaseVO);
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("查询失败，请重试");
        }
    }

    /**
     * A0501B 情况查询
     */
    @SupportApi
    @RequestMapping(value = "queryA0501BCase", method = RequestMethod.POST)
    public ReturnMsg queryA0501BCase(OrgTotalCaseVO orgTotalCaseVO, HttpServletRequest request) {
        try {
            List<Map> list = orgTotalCaseService.queryA0501BCase(orgTotalCaseVO);
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("查询失败，请重试");
        }
    }

    /**
     * 查询指定字典类型的顶级节点
     */
    @SupportApi
    @RequestMapping(value = "rankLevelTree", method = RequestMethod.POST)
    public ReturnMsg rankLevelTree(String dictId, HttpServletRequest request) {
        try {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname(dictId);
            List<Dict> dictList = DictUtils.getDictList(dictParam);
            // A null or empty dictionary list is reported as a failure with no message.
            if (dictList == null || dictList.isEmpty()) {
                return ReturnMsg.consFail();
            } else {
                // Keeps only entries whose parent identifier is the string 0, i.e. the top level;
                // calling equals on the literal also tolerates a null parent identifier.
                List<Dict> newList = dictList.stream().filter(item -> "0".equals(item.getParentIdent())).collect(Collectors.toList());
                return ReturnMsg.consSuccess(newList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail();
        }
    }

    /**
     * 逆向选拔情况
     */
    @SupportApi
    @RequestMapping(value = "queryReverseCadreData",method = RequestMethod.POST)
    public ReturnPageMsg queryReverseCadreData(PageData pageData, OrgTotalCaseVO orgTotalCaseVO,  HttpServletRequest request){
        try {
            // Must run right before the service query, because PageHelper applies paging to the
            // next query on the current thread; any query placed between them would be paged
            // instead.
            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            List<Map> list = orgTotalCaseService.queryReverseCadreData(orgTotalCaseVO);
            PageInfo<Map> pageInfo = new PageInfo<>(list);
            // PageInfo reports the total row count as a long, and it is narrowed to int for the
            // response.
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(), pageInfo.getList());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // Unlike the other endpoints here, the failure text has the exception message
            // appended.
            return ReturnPageMsg.consFail("查询失败，请重试"+e.getMessage());
        }
    }

    /**
     * 逆向选拔情况导出
     */
    @SupportApi
    @ResponseBody
    @RequestMapping("exportReverseCadreData")
    public ReturnMsg exportReverseCadreData(OrgTotalCaseVO orgTotalCaseVO, String title, HttpServletRequest request) {
        try {
            Workbook workBook = orgTotalCaseService.exportReverseCadreData(orgTotalCaseVO);
            // The name is the caller's title, an underscore, the current epoch milliseconds and
            // .xlsx; a null title would appear as the text null.
            String fileName = title+"_" + new Date().getTime() + ".xlsx";
            RequestDto requestDto = FileUtil.getRequestDto(request);
            // The string returned by the file service is what goes back as the success payload;
            // the workbook itself is never sent in the response.
            String downFileUrl = fileDealService.getDownFileUrl(workBook, fileName, "gbs", "temp", requestDto);
            return ReturnMsg.consSuccess(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
