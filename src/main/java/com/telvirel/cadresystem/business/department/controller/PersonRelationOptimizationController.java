/*
 * Offers the same fetch, save and delete operations as PersonRelationController under an
 * /optimization sub-path, but answers with ReturnMsg. Every handler catches exceptions, logs them
 * through the inherited logger and returns the exception message as a failure. Saving skips the
 * duplicate lookup. It calls the service only when both b01Id and typeCode are non-blank, and
 * otherwise falls through to a failure with no message.
 */
package com.telvirel.cadresystem.business.department.controller;

import com.telvirel.cadresystem.business.department.domain.model.PersonRelationData;
import com.telvirel.cadresystem.business.department.service.PersonRelationService;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 人员信息下的单位及职务、编制类型维护
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/sys/person/optimization")
public class PersonRelationOptimizationController extends BaseController {
    /**
     * This controller shares the same service type as PersonRelationController, so both endpoints
     * write the same records.
     */
    @Autowired
    private PersonRelationService personRelationService;

    /**
     * 根据A01的主键获取人员正副职数据
     * @param a0184 A01主键
     * @return 人员正副职数据
     */
    @ResponseBody
    @RequestMapping("findPersonRelationByA0184")
    public ReturnMsg findPersonRelationByA0184(String a0184) {
        // Unlike the RestResponse version, a service error here becomes consFail carrying the
        // exception message.
        try{
            Map<String,List<PersonRelationData>> personRelationByA0184 = personRelationService.findPersonRelationByA0184(a0184);
            return ReturnMsg.consSuccess(personRelationByA0184);
        }catch (Exception e){
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 更新或保存人员正副数据
     * @param personRelationData 人员正副职对象
     * @return 人员正副职主键
     */
    @ResponseBody
    @RequestMapping("updataAndSave")
    public ReturnMsg updataAndSave(PersonRelationData personRelationData) {
        try {
            // returnId starts empty and stays empty when either field is blank. Example: b01Id "x"
            // and typeCode "" skip the service, so the request ends at the final consFail().
            String returnId = "";
            if(StringUtils.isNotBlank(personRelationData.getB01Id())){
                if(StringUtils.isNotBlank(personRelationData.getTypeCode())){
                    returnId = personRelationService.updataAndSave(personRelationData);
                }
            }
            // A blank id returned by the service is also treated as failure, not success.
            if(StringUtils.isNotBlank(returnId)){
                return ReturnMsg.consSuccess(returnId);
            }
        }catch (Exception e){
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
        return ReturnMsg.consFail();
    }

    /**
     * 根据id删除记录
     * @param id 人员正副职主键
     * @return 删除成功或失败的响应
     */
    @ResponseBody
    @RequestMapping("delete")
    public ReturnMsg delete(String id) {
        try{
            // A blank id returns success without calling the service.
            if(StringUtils.isBlank(id)){
                return ReturnMsg.consSuccess();
            }
            boolean delete = personRelationService.delete(id);
            if(delete){
                return ReturnMsg.consSuccess();
            }
        }catch (Exception e){
            e.printStackTrace();
            logger.error(e.getMessage(),e);
            return ReturnMsg.consFail(e.getMessage());
        }
        // This line is reached when the service reports false for a delete, or when the save
        // returned a blank id.
        return ReturnMsg.consFail();
    }
}
