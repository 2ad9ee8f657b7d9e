/*
 * Serves organisation-wide statistics and reserve-cadre data over REST, with most handlers
 * delegating to OrgTotalCaseService. queryOrgTotalCase takes one aggregated row and reshapes it
 * into labelled lists through getTotalCaseList, using parallel label and key arrays held as
 * constants. The paged query depends on PageHelper being started right before the service call.
 * The export turns the service's workbook into a download URL through FileDealService. Each
 * handler catches Exception and returns a failure response instead of throwing.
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
import com.telvirel.cadresystem.business.restApi.RestResponse;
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
 * 机构总体情况Controller
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/orgTotalCase")
public class OrgTotalCaseController extends BaseController {
    private static final String S_MODULE = "机构总体情况";

    @Autowired
    private OrgTotalCaseService orgTotalCaseService;
    @Autowired
    private FileDealService fileDealService;

    /**
     * Parallel arrays: the label at index i is shown for the value read under the key at index i,
     * so both arrays must keep the same length and order.
     */
    private static final String[] totalCaseLabel = { "女性", "少数民族", "非中共党员" };
    private static final String[] totalCaseKey = { "femaleSum", "minoritySum", "unCommunistSum" };

    /**
     * Seven age bands, matched one to one with ageKey; the band text is for display only, and the
     * service's row decides which count sits under each key.
     */
    private static final String[] ageLabel = { "35岁及以下", "36-40岁", "41-45岁", "46-50岁", "51-55岁", "56-59岁", "60岁及以上" };
    // 年龄分部数据查询的key
    private static final String[] ageKey = { "age35", "age36_40", "age41_45", "age46_50", "age51_55", "age56_59", "age60" };
    
    /**
     * Shared by the three education key arrays below, so each of them must hold five keys in this
     * order; the fifth label pairs with the wlr keys.
     */
    private static final String[] eduLabel = { "研究生", "大学本科", "大学专科", "高中及以下", "未统计" };
    // 全日制学历key
    private static final String[] qrzEduKey = { "yjsQrz", "dxQrz", "dzQrz", "gzQrz", "wlrQrz" };
    private static final String[] onJobEduKey = { "yjsOnJob", "dxOnJob", "dzOnJob", "gzOnJob", "wlrOnJob" };
    private static final String[] maxEduKey = { "yjsMax", "dxMax", "dzMax", "gzMax", "wlrMax" };
    
    /**
     * 查询机构总体情况
     */
    @SupportApi
    @RequestMapping("queryOrgTotalCase")
    public ReturnMsg queryOrgTotalCase(OrgTotalCaseVO orgTotalCaseVO) {
        try {
            List<Map> list = orgTotalCaseService.queryOrgTotalCase(orgTotalCaseVO);
            // Only the first row of the service result is used. An empty list makes get(0) throw,
            // and the catch turns that into the failure message.
            Map<String, Object> map = list.get(0);
            // 总体情况数据
            List<DataVO> totalCaseList = getTotalCaseList(map, totalCaseLabel, totalCaseKey);
            // 年龄情况
            List<DataVO> ageCaseList = getTotalCaseList(map, ageLabel, ageKey);
            // 全日制学历情况
            List<DataVO> qrzEduCaseList = getTotalCaseList(map, eduLabel, qrzEduKey);
            // 在职学历情况
            List<DataVO> onJobEduList = getTotalCaseList(map, eduLabel, onJobEduKey);
            // 最高学历分布情况
            List<DataVO> maxEduList = getTotalCaseList(map, eduLabel, maxEduKey);
            
            // The response keys cadreCount, ageAvg, totalCase, ageCase, qrzEduCase, onJobEdu and
            // maxEdu form the contract with the caller; the first two are passed through from the
            // row unchanged.
            Map<String, Object> returnMap = new HashMap<>();
            // 统计数和平均年龄
            returnMap.put("cadreCount", map.get("cadreCount"));
            returnMap.put("ageAvg", map.get("ageAvg"));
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
     * 按标签和键组装统计数据列表
     */
    private List<DataVO> getTotalCaseList(Map<String, Object> map, String[] labelArr, String[] keyArr) {
        List<DataVO> totalCaseList = new ArrayList<>();
        // Loops over the label count and reads keyArr at the same index, so a shorter key array
        // throws ArrayIndexOutOfBoundsException. For ageLabel index 1 this gives sort 2, label
        // "36-40岁", key "age36_40", and the row's value for that key, or null if the row has no
        // such key.
        for (int i = 0; i < labelArr.length; i++) {
            DataVO data = new DataVO();
            data.setSort(i + 1);
            data.setLabel(labelArr[i]);
            data.setKey(keyArr[i]);
            data.setValue(map.get(keyArr[i]));
            totalCaseList.add(data);
        }
        
        return totalCaseList;
    }
    
    /**
     * 查询管理人员分布情况
     */
    @SupportApi
    @RequestMapping(value = "queryA0221Case", method = RequestMethod.POST)
	public ReturnMsg queryA0221Case(OrgTotalCaseVO orgTotalCaseVO, HttpServletRequest request) {
        try {
            // The service rows are returned unchanged inside the success wrapper.
            List<Map> list = orgTotalCaseService.queryA0221Case(orgTotalCaseVO);  
            
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("查询失败，请重试");
        }
	}
    
    /**
     * 查询专技岗人员分布情况
     */
    @SupportApi
    @RequestMapping(value = "queryA0501BCase", method = RequestMethod.POST)
	public ReturnMsg queryA0501BCase(OrgTotalCaseVO orgTotalCaseVO, HttpServletRequest request) {
        try {
            // Same pattern as queryA0221Case, backed by the service's A0501B distribution query.
            List<Map> list = orgTotalCaseService.queryA0501BCase(orgTotalCaseVO);  
            
            return ReturnMsg.consSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail("查询失败，请重试");
        }
	}
    
    /**
     * 加载职级树
     *
     * @param dictId
     * @param request
     * @return
     */
    @SupportApi
    @RequestMapping(value = "rankLevelTree", method = RequestMethod.POST)
    public RestResponse rankLevelTree(String dictId, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname(dictId);
            // Loads every entry of the dictionary type named by dictId; a type that is unknown or
            // has no entries returns failure rather than an empty success.
            List<Dict> dictList = DictUtils.getDictList(dictParam);
            if (null == dictList || dictList.isEmpty()) {
                return restResponse.failure();
            }
            // Keeps only the entries whose parentIdent is "0", so the response holds a single
            // level of entries.
            dictList = dictList.stream().filter(item -> "0".equals(item.getParentIdent()))
            		.collect(Collectors.toList());
            return restResponse.success(dictList);
        } catch (Exception e) {
            // Unlike the other handlers, this one only prints failures and does not log them.
            e.printStackTrace();
            return restResponse.failure();
        }
    }
    
    /**
     * 分页查询后备干部信息
     */
    @SupportApi
    @RequestMapping(value = "queryReverseCadreData", method = RequestMethod.POST)
	public ReturnPageMsg queryReverseCadreData(PageData pageData, OrgTotalCaseVO orgTotalCaseVO, HttpServletRequest request) {
        try {
            // PageHelper applies paging to the next query run on this thread, so startPage must
            // come directly before the service call. PageInfo then reads the total count and the
            // page's rows from the returned list.
            PageHelper.startPage(pageData.getPage(), pageData.getRows());
            List<Map> list = orgTotalCaseService.queryReverseCadreData(orgTotalCaseVO);
            PageInfo<Map> pageInfo = new PageInfo<>(list);
            // The long total is narrowed to int for the response.
            return ReturnPageMsg.consSuccess((int) pageInfo.getTotal(),pageInfo.getList());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnPageMsg.consFail("查询失败，请重试");
        }
	}
    
    /**
     * 导出后备信息
     */
    @SupportApi
    @ResponseBody
    @RequestMapping("exportReverseCadreData")
    public ReturnMsg exportReverseCadreData(OrgTotalCaseVO orgTotalCaseVO, String title, HttpServletRequest request) {
        try {
        	// 查询
            Workbook workBook = orgTotalCaseService.exportReverseCadreData(orgTotalCaseVO);
            // 文件名称
            String fileName = title + "_" + new Date().getTime() + ".xlsx";
            RequestDto requestDto = FileUtil.getRequestDto(request);
            // The file name built above joins the title, the current epoch milliseconds and
            // ".xlsx", so repeated exports with the same title get distinct names; a null title
            // appears as "null".
            String downFileUrl = fileDealService.getDownFileUrl(workBook, fileName, "gbs", "temp", requestDto);
            return ReturnMsg.consSuccess(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // Failures return the exception's own message rather than the fixed retry text used by
            // the other handlers.
            return ReturnMsg.consFail(e.getMessage());
        }
    }
}
