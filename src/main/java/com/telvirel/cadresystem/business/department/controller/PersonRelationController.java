/*
 * Exposes three HTTP endpoints under the configured admin path that fetch, save and delete person
 * relation records. Each endpoint passes the work to PersonRelationService and wraps the result in
 * a RestResponse that it creates itself. Saving checks two required fields, then rejects the
 * request when queryPersonData returns any row, and only then calls updataAndSave.
 */
package com.telvirel.cadresystem.business.department.controller;

import com.telvirel.cadresystem.business.department.domain.model.PersonRelationData;
import com.telvirel.cadresystem.business.department.service.PersonRelationService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/sys/person")
public class PersonRelationController {
    /**
     * The injected service is the only state the controller keeps between requests.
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
    public RestResponse findPersonRelationByA0184(String a0184) {
        RestResponse restResponse = new RestResponse();

        // This handler has no try/catch, so a service exception leaves the method instead of
        // becoming a failure response.
        Map<String,List<PersonRelationData>> personRelationByA0184 = personRelationService.findPersonRelationByA0184(a0184);

        return restResponse.success(personRelationByA0184);
    }

    /**
     * 更新或保存人员正副数据
     * @param personRelationData 人员正副职对象
     * @return 人员正副职主键
     */
    @ResponseBody
    @RequestMapping("updataAndSave")
    public RestResponse updataAndSave(PersonRelationData personRelationData) {
        RestResponse restResponse = new RestResponse();
        try {
            // The checks run in order, so a request missing both b01Id and typeCode gets only the
            // institution message.
            if(StringUtils.isBlank(personRelationData.getB01Id())){
                return restResponse.failure("请选择任职机构");
            }
            if(StringUtils.isBlank(personRelationData.getTypeCode())){
                return restResponse.failure("请选择编制类型");
            }
            // A null or empty result means no conflicting record exists. Any row blocks the save.
            List<Map> list = personRelationService.queryPersonData(personRelationData);
            if(list != null && list.size() > 0){
                return restResponse.failure("所选单位的编制类型/职务层次/职级已存在，请检查");
            }
            String returnId = personRelationService.updataAndSave(personRelationData);
            return restResponse.success(returnId);
        }catch (Exception e){
            e.printStackTrace();
            return restResponse.failure();
        }

    }

    /**
     * 根据id删除记录
     * @param id 人员正副职主键
     * @return 删除成功或失败的响应
     */
    @ResponseBody
    @RequestMapping("delete")
    public RestResponse delete(String id) {
        RestResponse restResponse = new RestResponse();
        // A blank id, for example "" or "  ", counts as success and the service is never called.
        if(StringUtils.isBlank(id)){
            return restResponse.success();
        }
        boolean delete = personRelationService.delete(id);
        // When the service returns false, the request ends in a failure response.
        if(delete){
            return restResponse.success();
        }
        return restResponse.failure();
    }
}
