/*
 * Listens on the Guava event bus for DeptEventMsg events and keeps person-to-department relation
 * data in step with person and department records. The bus hands every DeptEventMsg to all four
 * subscriber methods. Each method acts only when the message's handleType list holds its own
 * EventEnum flags, so one event can trigger several of them. Three methods build
 * PersonRelationData rows with personRelationService.assembleObject and store them with
 * asySaveData. The fourth deletes relation and department data by comma-separated ids.
 */
package com.telvirel.cadresystem.business.sysThread.subscribe;

import cn.hutool.core.text.StrSpliter;

import com.google.common.eventbus.Subscribe;
import com.telvirel.cadresystem.business.department.domain.model.PersonRelationData;
import com.telvirel.cadresystem.business.department.service.DeptDataService;
import com.telvirel.cadresystem.business.department.service.PersonRelationService;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.DeptEventMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeptmentPostSubscribe {
    private static final Logger log = LoggerFactory.getLogger(DeptmentPostSubscribe.class);

    @Autowired
    private PersonRelationService personRelationService;

    @Autowired
    private DeptDataService deptDataService;

    @Subscribe
    public void updateDeptmentPostByA01(DeptEventMsg eventMsg) {
        if (eventMsg.getHandleType().contains(EventEnum.DEPT_A01)){
            try {
                // Expects parameters to be a CardrePerson. Any other type fails this cast and is
                // caught below, as is a null A01 or A01e.
                CardrePerson entity = (CardrePerson) eventMsg.getParameters();
                A01 a01 = entity.getA01();
                A01e a01e = entity.getA01e();
                // Runs only when a0195, a0184 and the A01e organizationtype are all non-blank. The
                // rows are keyed by DEPT_ZB135, with a0195 as the unit and flag 1.
                if (StringUtils.isNotBlank(a01.getA0195()) && StringUtils.isNotBlank(a01.getA0184()) && StringUtils.isNotBlank(a01e.getOrganizationtype())){
                    List<PersonRelationData> list = personRelationService.assembleObject(entity, DictEnum.DeptEnum.DEPT_ZB135.toString(), a01.getA0195(), 1, a01.getA0184());
                    personRelationService.asySaveData(list, a01.getA0184(), DictEnum.DeptEnum.DEPT_ZB135.toString(), a01.getA0195());
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>职数编制数-A01默认统计单位注入完成>>>>>>>>>>>>>>>>>>>>>>>>");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.error(">>>>>>>>>>>>>>>>>>>>>>>>职数编制数-A01默认统计单位注入报错，错误信息：{}", e.getMessage());
            }
        }
    }

    @Subscribe
    public void updateDeptmentPostByA02(DeptEventMsg eventMsg) {
        if (eventMsg.getHandleType().contains(EventEnum.DEPT_A02)){
            try {
                A02 a02 = (A02) eventMsg.getParameters();
                // Skips records whose a0255 equals the ZB144 code and requires a0201b, a0184 and
                // a0221 to be non-blank. The A02 is wrapped in a fresh CardrePerson, the input
                // type assembleObject takes, and the rows use DEPT_ZB09, unit a0201b and flag 2.
                if (!DictEnum.ZB14Enum.ZB144.toString().equals(a02.getA0255()) && StringUtils.isNotBlank(a02.getA0201b()) && StringUtils.isNotBlank(a02.getA0184()) && StringUtils.isNotBlank(a02.getA0221())){
                    CardrePerson cardrePerson = new CardrePerson();
                    cardrePerson.setA02(a02);
                    List<PersonRelationData> list = personRelationService.assembleObject(cardrePerson, DictEnum.DeptEnum.DEPT_ZB09.toString(), a02.getA0201b(), 2, a02.getA0184());
                    personRelationService.asySaveData(list, a02.getA0184(), DictEnum.DeptEnum.DEPT_ZB09.toString(), a02.getA0201b());
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>职数编制数-A02默认职务层次单位注入完成>>>>>>>>>>>>>>>>>>>>>>>>");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.error(">>>>>>>>>>>>>>>>>>>>>>>>职数编制数-A02默认职务层次单位注入报错，错误信息：{}", e.getMessage());
            }
        }
    }

    @Subscribe
    public void updateDeptmentPostByA05(DeptEventMsg eventMsg) {
        if (eventMsg.getHandleType().contains(EventEnum.DEPT_A05)){
            try {
                A05 a05 = (A05) eventMsg.getParameters();
                // Requires a0524 to equal the ZB102 code and a0184 and a0501b to be non-blank. The
                // A05 is wrapped in a CardrePerson, and the rows are built under DEPT_ZB09A with
                // flag 3.
                if (DictEnum.ZB10Enum.ZB102.toString().equals(a05.getA0524()) && StringUtils.isNotBlank(a05.getA0184()) && StringUtils.isNotBlank(a05.getA0501b())){
                    CardrePerson cardrePerson = new CardrePerson();
                    cardrePerson.setA05(a05);
                    List<PersonRelationData> list = personRelationService.assembleObject(cardrePerson, DictEnum.DeptEnum.DEPT_ZB09A.toString(), a05.getA0201b(), 3, a05.getA0184());
                    personRelationService.asySaveData(list, a05.getA0184(), DictEnum.DeptEnum.DEPT_ZB09A.toString(), a05.getA0201b());
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>职数编制数-A02默认职务层次单位注入完成>>>>>>>>>>>>>>>>>>>>>>>>");
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.info(">>>>>>>>>>>>>>>>>>>>>>>>职数编制数-A05默认职级单位注入报错，错误信息：{}", e.getMessage());
            }
        }
    }


/**
 *  删除人员或机构时，按逗号分隔的id清理相关数据
 */
    @Subscribe
    public void updateDeptmentAll(DeptEventMsg eventMsg) {
        List<EventEnum> handleType = eventMsg.getHandleType();
        // Both branches can run on one event when its handleType holds DELETE together with both
        // DEPT_PERSON and DEPT_VERFIVATION.
        if (handleType.contains(EventEnum.DEPT_PERSON)&&handleType.contains(EventEnum.DELETE)){
          // parameters must be a comma-separated id string. The hutool split trims each piece and
          // drops empty ones, so " p1, ,p2" gives [p1, p2]. Null parameters throw here with no
          // catch, so the error goes to the bus's exception handler.
          String ids = eventMsg.getParameters().toString();
          List<String> a0184List = StrSpliter.split(ids, ',',0,true,true);
          personRelationService.deleteByA0184List(a0184List);
        }
        if (handleType.contains(EventEnum.DEPT_VERFIVATION)&&handleType.contains(EventEnum.DELETE)){
            String ids = eventMsg.getParameters().toString();
            List<String> idList = StrSpliter.split(ids, ',',0,true,true);
            // Department data is removed first, then the relation rows tied to the same B01 ids.
            deptDataService.deleteByB01IdList(idList);
            personRelationService.deleteByB01IdList(idList);
        }
    }
}
