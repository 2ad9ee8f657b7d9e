/*
 * Records audit rows for changes to A01 and its related tables, around any method annotated with
 * GbsLogInfo. addLogInfo reads the annotation and builds a base SysLoginfo holding module, type,
 * operator filter value and client IP. It then picks a handler by the annotation's flag. Each
 * handler loads the stored row before the business method runs, so the old state can be compared
 * with the incoming bean, and BeanChangeUtils turns that pair into an update, insert or delete
 * description. Only after the wrapped method returns a successful result are the prepared rows
 * given ids and inserted. Handlers assume a fixed argument order: the bean or id string first and,
 * except for the A01 insert/update and A01 delete flags, the A0184 key second.
 */
package com.telvirel.cadresystem.business.userLog.aspect;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.log.domain.model.SysLoginfo;
import com.telvirel.aizzbplatformcenter.log.service.SysLoginfoService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A01eService;
import com.telvirel.cadresystem.business.pm.service.A02Service;
import com.telvirel.cadresystem.business.pm.service.A05Service;
import com.telvirel.cadresystem.business.pm.service.A06Service;
import com.telvirel.cadresystem.business.pm.service.A08Service;
import com.telvirel.cadresystem.business.pm.service.A14Service;
import com.telvirel.cadresystem.business.pm.service.A15Service;
import com.telvirel.cadresystem.business.pm.service.A17Service;
import com.telvirel.cadresystem.business.pm.service.A36Service;
import com.telvirel.cadresystem.business.pm.service.A39Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.BeanChangeUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.IdGen;
import com.telvirel.cadresystem.framework.core.utils.OpsTypeEnum;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserThreadLocalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Spring component and AspectJ aspect. In the shown code the autowired table services are used
 * only through get, to load stored rows and the owning A01 record; sysLoginfoService is the one
 * write target.
 */
@Component
@Aspect
public class GbsLogAspect {

    private static final Logger LOGGER = LoggerFactory.getLogger(GbsLogAspect.class);

    /**
     * Holds the logging switch read at the start of addLogInfo. Only the exact string "false"
     * turns logging off, so null or any other value keeps it on.
     */
    @Autowired
    private CommonConfig commonConfig;

    @Autowired
    private SysLoginfoService sysLoginfoService;

    /**
     * Used both to read the stored A01 row in the A01 handlers and, through getUserByA0184, to
     * find the A01 whose A0101 and A0184n fill the log extras for every other table.
     */
    @Autowired
    private A01Service a01Service;

    /**
     * Read for the stored A01e row, so the A01 insert/update handler can diff extension fields
     * together with the base fields.
     */
    @Autowired
    private A01eService a01eService;

    @Autowired
    private A02Service a02Service;

    @Autowired
    private A05Service a05Service;

    @Autowired
    private A06Service a06Service;

    @Autowired
    private A08Service a08Service;

    @Autowired
    private A14Service a14Service;

    @Autowired
    private A15Service a15Service;

    @Autowired
    private A17Service a17Service;

    @Autowired
    private A36Service a36Service;

    @Autowired
    private A39Service a39Service;



    /**
     * Matches every method carrying GbsLogInfo. The annotation's flag, module, logType, biz,
     * personType and content drive everything else in this class.
     */
    @Pointcut("@annotation(com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo)")
    public void logInfoPoint() {

    }

    /**
     * The handler runs before proceed so that each stored row it reads still shows the state
     * before the business method changes it; running it afterwards would compare the new data with
     * itself. Any exception while preparing logs is swallowed and the business call still runs. An
     * exception thrown by the business call itself propagates, and no row is written.
     */
    @Around("logInfoPoint()")
    public Object addLogInfo(ProceedingJoinPoint jp) throws Throwable{
        // With logging switched off, no annotation is read and no lookups happen.
        if ("false".equals(commonConfig.getLogOpen())) {
            return jp.proceed();
        }
        // Stays null when preparation fails or the flag has no handler. The isNotEmpty check after
        // proceed treats that as nothing to write.
        List<SysLoginfo> sysLogInfos = null;
        try {
            SysLoginfo sysLoginfo = finalPackageLog(jp);

            String moduleFlag = getModuleFlag(jp);
            sysLogInfos = switchBranch(moduleFlag, jp, sysLoginfo);
        } catch (Exception e) {
            LOGGER.error("==============>>>>>>>>>>>记录日志异常,异常信息为:", e);
        }
        Object proceed = jp.proceed();
        // A return value that is neither a RestResponse nor a ReturnMsg, null included, makes the
        // success check throw. The catch below logs that error, and the result is still returned
        // unchanged.
        try {
            // Rows are written only when the returned RestResponse or ReturnMsg reports success. A
            // failed business call leaves no log.
            boolean success = proceed instanceof RestResponse ? ((RestResponse) proceed).getMeta().isSuccess()
                    : ((ReturnMsg) proceed).getStatus() == ReturnMsg.SUCCESS;
            if (success && CollectionUtils.isNotEmpty(sysLogInfos)) {
                sysLogInfos.stream().forEach(k -> {
                    // Ids are assigned only here, for rows actually written. Each row gets its own
                    // uuid, so the several rows from one A01 delete stay distinct.
                    k.setId(IdGen.uuid());
                    sysLoginfoService.insert(k);
                });
            }
        } catch (Exception e) {
            LOGGER.error("==============>>>>>>>>>>>记录日志异常,异常信息为:", e);
        }
        return proceed;
    }

    /**
     * 封装日志
     * @param jp
     * @return
     */
    private SysLoginfo finalPackageLog(ProceedingJoinPoint jp) {
        // The annotation is looked up on the target object's class by method name and parameter
        // types, and Class.getMethod finds only public methods. If the lookup throws, the
        // annotation stays null and the module() call below throws; addLogInfo catches that, so
        // the call runs without a log.
        Signature t_sign = jp.getSignature();

        String t_methodName = t_sign.getName();
        MethodSignature t_methodSign = (MethodSignature) t_sign;
        Class[] parameterTypes = t_methodSign.getMethod().getParameterTypes();
        String[] t_parameter = t_methodSign.getParameterNames();
        GbsLogInfo t_logAnnotation = null;
        try {
            t_logAnnotation = jp.getTarget().getClass().getMethod(t_methodName, parameterTypes).getAnnotation(GbsLogInfo.class);
        } catch (Exception e) {
            LOGGER.error("获取日志注解失败, errMsg={}", e);
        }
        String module = t_logAnnotation.module();
        String logType = t_logAnnotation.logType();
        String optPersonType = t_logAnnotation.personType();
        String biz = t_logAnnotation.biz();
        String content = t_logAnnotation.content();


        // The annotation's content becomes the log content. The description itself is filled in
        // later by generateLogInfo.
        SysLoginfo sysLoginfo = packageLog(module,logType,biz,optPersonType,content);
        return sysLoginfo;
    }

    /**
     * Every handler returns one SysLoginfo or null, except A01_delete, which returns a list with
     * one row per deleted record. Single results are wrapped in a one-element list so addLogInfo
     * always iterates a list. Flags with no case, such as a delete for A17 or A39, fall to default
     * and yield null, so nothing is written.
     */
    private List<SysLoginfo> switchBranch(String updateFlag, ProceedingJoinPoint jp, SysLoginfo sysLoginfo) {
        SysLoginfo result = null;
        List<SysLoginfo> sysLoginfos = null;
       switch (updateFlag) {
           case "A01_insert_update" :
               result = monitorA01Modify(jp, sysLoginfo);
               break;
           case "A01_delete" :
               sysLoginfos = monitorA01Del(jp, sysLoginfo);
               break;
           case "A01_property_update" :
               result = monitorA01PropModify(jp, sysLoginfo);
               break;
           case "A02_insert_update" :
               result = monitorA02Modify(jp, sysLoginfo);
               break;
           case "A02_delete" :
               result = monitorA02Del(jp, sysLoginfo);
               break;
           case "A05_insert_update" :
               result = monitorA05Modify(jp, sysLoginfo);
               break;
           case "A05_delete" :
               result = monitorA05Del(jp, sysLoginfo);
               break;
           case "A06_insert_update" :
               result = monitorA06Modify(jp, sysLoginfo);
               break;
           case "A06_delete" :
               result = monitorA06Del(jp, sysLoginfo);
               break;
           case "A08_insert_update" :
               result = monitorA08Modify(jp, sysLoginfo);
               break;
           case "A08_delete" :
               result = monitorA08Del(jp, sysLoginfo);
               break;
           case "A14_insert_update" :
               result = monitorA14Modify(jp, sysLoginfo);
               break;
           case "A14_delete" :
               result = monitorA14Del(jp, sysLoginfo);
               break;
           case "A15_insert_update" :
               result = monitorA15Modify(jp, sysLoginfo);
               break;
           case "A15_delete" :
               result = monitorA15Del(jp, sysLoginfo);
               break;
           case "A17_insert_update" :
               result = monitorA17Modify(jp, sysLoginfo);
               break;
           case "A36_insert_update" :
               result = monitorA36Modify(jp, sysLoginfo);
               break;
           case "A36_delete" :
               result = monitorA36Del(jp, sysLoginfo);
               break;
           case "A39_insert_update" :
               result = monitorA39Modify(jp, sysLoginfo);
               break;
           default:
       }
        // The delete list is returned as is, even when empty, because one call may produce several
        // rows.
        if ("A01_delete".equals(updateFlag)) {
           return sysLoginfos;
        }
       if (result != null) {
               List<SysLoginfo> results = new ArrayList<>();
               results.add(result);
               return results;
       }
       return null;
    }

    /**
     * Expects args[0] to be the new A01 and args[1] the new A01e. The stored A01 is found by the
     * new bean's A0184. When it exists, a missing stored A01e is replaced by an empty one so the
     * extension diff has an object to compare against. When it does not exist, both originals are
     * passed as null.
     */
    private SysLoginfo monitorA01Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        A01 a01NewBean = (A01) args[0];
        A01e a01eNewBean = (A01e) args[1];
        String a0184 = a01NewBean.getA0184();

        A01 a01Param = new A01();
        a01Param.setA0184(a0184);
        A01 a01Entity = a01Service.get(a01Param);
        if (a01Entity != null) {
            A01e a01eParam = new A01e();
            a01eParam.setA0184(a0184);
            A01e a01eEntity = a01eService.get(a01eParam);
            if (a01eEntity == null) {
                a01eEntity = new A01e();
            }
            return monitorA01MainModify(jp, sysLoginfo, a01Entity, a01NewBean, a01eEntity, a01eNewBean);
        }
        return monitorA01MainModify(jp, sysLoginfo, null, a01NewBean, null, a01eNewBean);
    }

    /**
     * args[0] is a comma-separated list of A0184 values: "k1,k2" gives two lookups and at most two
     * rows. Each value gets a fresh SysLoginfo from packageLog, copying the template's annotation
     * fields. This is needed because later steps set extras and description on the object they
     * receive, so a shared instance would leave every row with the last record's data.
     * String.split never returns null, and an empty input yields one empty element.
     */
    private List<SysLoginfo> monitorA01Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        List<SysLoginfo> logs = new ArrayList<>();
        String[] a01ids = ids.split(",");
        if (a01ids != null && a01ids.length > 0) {
            List<String> a01Ids = Arrays.asList(a01ids);
            a01Ids.forEach(k -> {
                SysLoginfo sysLoginfotmp = packageLog(sysLoginfo.getModule(), sysLoginfo.getLogType(),
                        sysLoginfo.getBiz(), sysLoginfo.getOptPersonType(), sysLoginfo.getLogContent());

                A01 param = new A01();
                param.setA0184(k);
                A01 entity = a01Service.get(param);
                if (entity == null) {
                    // Returning from the lambda acts as continue: values with no stored A01 add no
                    // row.
                    return;
                }
                SysLoginfo sysLog = monitorA01MainBaseDel(sysLoginfotmp, entity);
                logs.add(sysLog);
            });

        }

        return logs;
    }

    /**
     * 修改干部各类属性公用方法（即修改干部基本信息）
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA01PropModify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // args[0] is the new A01 and args[1] the A0184 key. A non-blank id marks an existing row,
        // so the stored row is loaded by A0184 plus id as the original. A blank id means a new row
        // with no original, and monitorBaseModify repeats the same id test to choose update or
        // insert.
        Object[] args = jp.getArgs();
        A01 newBean = (A01)args[0];
        String a0184 = (String)args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A01 param = new A01();
            param.setA0184(a0184);
            param.setId(id);
            A01 entity = a01Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }

        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    /**
     * 干部主要信息修改方法（修改干部基本信息以及干部扩展信息）
     * @param jp
     * @param sysLoginfo
     * @param a01OriginalBean
     * @param a01NewBean
     * @param a01eOriginalBean
     * @param a01eNewBean
     * @return
     */
    private SysLoginfo monitorA01MainModify(JoinPoint jp, SysLoginfo sysLoginfo, A01 a01OriginalBean, A01 a01NewBean,
                                            A01e a01eOriginalBean, A01e a01eNewBean) {
        // Update versus insert is decided by whether an A01 with the new bean's A0184 exists now,
        // before the business call. A blank A0184 finds nothing and is treated as an insert.
        // LogExtra3 gets the A0184, LogExtra2 the A0101 and LogExtra1 the A0184n.
        Object[] args = jp.getArgs();
        String a01A1084 = a01NewBean.getA0184();
        sysLoginfo.setLogExtra3(a01A1084);
        A01 a01 = getUserByA0184(a01A1084);
        if (a01 != null) {
            sysLoginfo.setLogExtra2(a01.getA0101());
            sysLoginfo.setLogExtra1(a01.getA0184n());
            // On update the name extras come from the stored record, not the incoming bean.
            return insertA01MainLog(sysLoginfo, a01OriginalBean, a01NewBean, a01eOriginalBean, a01eNewBean, OpsTypeEnum.UPDATE.getType());
        }

        // For an insert there is no stored record yet, so the extras come from the incoming bean.
        sysLoginfo.setLogExtra2(a01NewBean.getA0101());
        sysLoginfo.setLogExtra1(a01NewBean.getA0184n());
        return insertA01MainLog(sysLoginfo, a01OriginalBean, a01NewBean, a01eOriginalBean, a01eNewBean, OpsTypeEnum.INSERT.getType());
    }

    /**
     * 删除干部基本信息以及扩展信息所触发的日志封装插入
     * @param sysLoginfo
     * @param a01Bean
     * @return
     */
    private SysLoginfo monitorA01MainBaseDel (SysLoginfo sysLoginfo, A01 a01Bean) {
        // The delete description is built by insertMainLog from the A01 fields alone; A01e fields
        // are not part of it.
        sysLoginfo.setLogExtra3(a01Bean.getA0184());
        sysLoginfo.setLogExtra1(a01Bean.getA0184n());
        sysLoginfo.setLogExtra2(a01Bean.getA0101());
        return insertMainLog(sysLoginfo, a01Bean, null, OpsTypeEnum.DELETE.getType());
    }

    /**
     * 干部相关联表更新---公用方法
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA02Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Same pattern as the A01 property handler: args[0] is the new A02, args[1] the A0184 key,
        // and a non-blank id loads the stored row by both values.
        Object[] args = jp.getArgs();
        A02 newBean = (A02)args[0];
        String a0184 = (String)args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A02 param = new A02();
            param.setA0184(a0184);
            param.setId(id);
            A02 entity = a02Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    private SysLoginfo monitorA02Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        // args[0] is used whole as one id and is not split on commas, so one call yields at most
        // one row. monitorBaseDel then reads args[1] as the A0184 key for the extras.
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        A02 param = new A02();
        param.setId(ids);
        A02 entity = a02Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }

    /**
     * 学习经历与工作经历---公用方法
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA05Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Same lookup pattern with A05 types. The stored row must be read here, before the
        // business method saves, or the diff would find no change.
        Object[] args = jp.getArgs();
        A05 newBean = (A05) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A05 param = new A05();
            param.setA0184(a0184);
            param.setId(id);
            A05 entity = a05Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    /**
     * One id from args[0] selects the single stored A05 row to describe.
     */
    private SysLoginfo monitorA05Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        A05 param = new A05();
        param.setId(ids);
        A05 entity = a05Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }

    /**
     * 干部奖惩
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA06Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        A06 newBean = (A06) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A06 param = new A06();
            param.setA0184(a0184);
            param.setId(id);
            A06 entity = a06Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    private SysLoginfo monitorA06Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Only args[0] selects the stored row; the A0184 used for the extras is read again from
        // args[1] inside monitorBaseDel.
        Object[] args = jp.getArgs();
        String a0184 = (String) args[1];
        String ids = (String) args[0];
        A06 param = new A06();
        param.setId(ids);
        A06 entity = a06Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }


    /**
     * Same lookup pattern with A08 types: stored row by A0184 and id when the id is non-blank.
     */
    private SysLoginfo monitorA08Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        A08 newBean = (A08) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A08 param = new A08();
            param.setA0184(a0184);
            param.setId(id);
            A08 entity = a08Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    /**
     * One id from args[0] selects the single stored A08 row to describe.
     */
    private SysLoginfo monitorA08Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        A08 param = new A08();
        param.setId(ids);
        A08 entity = a08Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }

    /**
     * 干部荣誉
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA14Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Same lookup pattern with A14 types.
        Object[] args = jp.getArgs();
        A14 newBean = (A14) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A14 param = new A14();
            param.setA0184(a0184);
            param.setId(id);
            A14 entity = a14Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    private SysLoginfo monitorA14Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        A14 param = new A14();
        param.setId(ids);
        A14 entity = a14Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }

    /**
     * 考核情况
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA15Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Same lookup pattern with A15 types.
        Object[] args = jp.getArgs();
        A15 newBean = (A15) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A15 param = new A15();
            param.setA0184(a0184);
            param.setId(id);
            A15 entity = a15Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }

    private SysLoginfo monitorA15Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        A15 param = new A15();
        param.setId(ids);
        A15 entity = a15Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }

    /**
     * 简历
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA17Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Works on a copy because A1701 is rewritten for the log only. Changing newBean itself
        // would alter the object the business method receives when addLogInfo later proceeds with
        // the same arguments.
        Object[] args = jp.getArgs();
        A17 newBean = (A17) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        A17 tmp = new A17();
        BeanUtils.copyProperties(newBean, tmp);
        // The new text is normalized with formatResume so it can be compared with the stored text
        // below.
        if (StringUtils.isNotBlank(tmp.getA1701())) {
            String a1701 = tmp.getA1701();//将'-'置换为'--'后再格式化
            a1701 = a1701.replaceAll("-", "--");
            tmp.setA1701(CardrePersonUtils.formatResume(a1701));
        }
        // Unlike the other handlers, the stored row is found by A0184 alone, not by id.
        A17 param = new A17();
        param.setA0184(a0184);
        A17 entity = a17Service.get(param);
        if (entity != null) {
            // A changed resume is replaced by a fixed marker, so the log shows a short note
            // instead of the whole text. When the texts are equal, the field shows no difference.
            // The stored A1701 may be null.
            if (!Objects.equals(entity.getA1701(), tmp.getA1701())) {
                tmp.setA1701("简历发生变更");
            }
            return monitorBaseModify(jp, sysLoginfo,  entity, tmp);
        }
        // With no stored row, a non-blank resume is logged as a marker instead of its full text,
        // and a blank one stays blank.
        if (StringUtils.isNotBlank(tmp.getA1701())) {
            tmp.setA1701("新增简历内容");
        }
        // Update or insert is still chosen by the copied id inside monitorBaseModify, not by
        // whether a stored row was found.
        return monitorBaseModify(jp, sysLoginfo,  null, tmp);
    }

    /**
     * A36新增或修改
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA36Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        Object[] args = jp.getArgs();
        A36 newBean = (A36) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A36 param = new A36();
            // A36 rows are looked up through setParentA0184s instead of setA0184, together with
            // the id.
            param.setParentA0184s(a0184);
            param.setId(id);
            A36 entity = a36Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);

    }

    private SysLoginfo monitorA36Del(JoinPoint jp, SysLoginfo sysLoginfo) {
        // One id from args[0] selects the single stored A36 row to describe.
        Object[] args = jp.getArgs();
        String ids = (String) args[0];
        A36 param = new A36();
        param.setId(ids);
        A36 entity = a36Service.get(param);
        return monitorBaseDel(jp, sysLoginfo, entity);
    }


    /**
     * 干部免职、退休
     * @param jp
     * @param sysLoginfo
     * @return
     */
    private SysLoginfo monitorA39Modify(JoinPoint jp, SysLoginfo sysLoginfo) {
        // Same lookup pattern with A39 types. switchBranch has no A39 delete flag, so only inserts
        // and updates reach this table's log.
        Object[] args = jp.getArgs();
        A39 newBean = (A39) args[0];
        String a0184 = (String) args[1];
        String id = newBean.getId();
        if (StringUtils.isNotBlank(id)) {
            A39 param = new A39();
            param.setA0184(a0184);
            param.setId(id);
            A39 entity = a39Service.get(param);
            return monitorBaseModify(jp, sysLoginfo,  entity, newBean);
        }
        return monitorBaseModify(jp, sysLoginfo,  null, newBean);
    }


    /**
     * 将干部基本信息以及扩展信息的修改记录日志
     * @param sysLoginfo
     * @param a01OriginalBean
     * @param a01NewBean
     * @param a01eOriginalBean
     * @param a01eNewBean
     * @param opsType
     * @param <T>
     * @return
     */
    private <T> SysLoginfo insertA01MainLog(SysLoginfo sysLoginfo, A01 a01OriginalBean, A01 a01NewBean, A01e a01eOriginalBean, A01e a01eNewBean, String opsType) {
        // The description is prefixed with a section label chosen from A0163, read from the
        // original bean when there is one and otherwise from the new bean. ZB126-1 and ZB126-7
        // each have their own label, ZB126-2 through ZB126-6 share one, and null, empty or other
        // codes give no prefix. For example, "ZB126-4" gives the shared label.
        BeanChangeUtils<T> t = new BeanChangeUtils<>();
        String a0163 = a01OriginalBean != null ? a01OriginalBean.getA0163() : a01NewBean.getA0163();
        String moduleName = "";
        if (a0163 != null && !Objects.equals("", a0163)) {
            switch (a0163) {
                case "ZB126-1": moduleName = "【在职干部管理】";
                    break;
                case "ZB126-2": //这里写的都是非在职干部
                case "ZB126-3":
                case "ZB126-4":
                case "ZB126-5":
                case "ZB126-6": moduleName = "【非在职干部管理】";
                    break;
                case "ZB126-7": moduleName = "【拟提拔干部管理】";
                    break;
                default: moduleName = "";
                    break;
            }
        }

        // An update whose combined base and extension diff is blank falls through every branch and
        // returns null, so saving unchanged data writes no row.
        if (OpsTypeEnum.UPDATE.getType().equals(opsType)) {


            //组织本次基本信息的差异描述
            String modA01Content = t.contrast(a01OriginalBean, a01NewBean);
            //组织本次扩展信息的差异描述
            String modA01eContent = t.contrast(a01eOriginalBean, a01eNewBean);
            StringBuffer sb = new StringBuffer();
            sb.append(modA01Content).append(modA01eContent);
            String modContent = sb.toString();
            if (StringUtils.isNotBlank(modContent)) {
                String content = moduleName + t.splicingStr(sysLoginfo, OpsTypeEnum.UPDATE.getName(), modContent);
                return generateLogInfo(content, sysLoginfo, OpsTypeEnum.UPDATE.getType());
            }
        }
        // 干部删除
        if (OpsTypeEnum.DELETE.getType().equals(opsType)) {
            String a01BasicRecord = t.recordInfo(a01OriginalBean);
            String a01eBasicRecord = t.recordInfo(a01eOriginalBean);
            StringBuffer sb = new StringBuffer();
            sb.append(a01BasicRecord).append(a01eBasicRecord);
            String content = moduleName + t.splicingStr(sysLoginfo, OpsTypeEnum.DELETE.getName(), sb.toString());
            return generateLogInfo(content, sysLoginfo, OpsTypeEnum.DELETE.getType());
        }
        // 干部新增
        if (OpsTypeEnum.INSERT.getType().equals(opsType)) {
            // An insert records the full incoming base and extension beans instead of a diff.
            String a01BasicRecord = t.recordInfo(a01NewBean);
            String a01eBasicRecord = t.recordInfo(a01eNewBean);
            StringBuffer sb = new StringBuffer();
            sb.append(a01BasicRecord).append(a01eBasicRecord);
            String content = moduleName + t.splicingStr(sysLoginfo, OpsTypeEnum.INSERT.getName(), sb.toString());
            return generateLogInfo(content, sysLoginfo, OpsTypeEnum.INSERT.getType());
        }
        return null;
    }

    /**
     * 对单表的添加，修改，删除数据的前置规整日志信息
     * @param sysLoginfo
     * @param originalBean
     * @param newBean
     * @param opsType
     * @param <T>
     * @return
     */
    private <T> SysLoginfo insertMainLog(SysLoginfo sysLoginfo, T originalBean, T newBean, String opsType) {
        // Works for any entity type. Update describes only the differing fields, delete records
        // the original in full, and insert records the new bean in full. An update with no
        // differences returns null and so produces no row.
        BeanChangeUtils<T> t = new BeanChangeUtils<>();

        if (OpsTypeEnum.UPDATE.getType().equals(opsType)) {
            //组织本次修改信息的差异描述
            String modContent = t .contrast(originalBean, newBean);
            if (StringUtils.isNotBlank(modContent)) {
                String content = t.splicingStr(sysLoginfo, OpsTypeEnum.UPDATE.getName(), modContent);
                return generateLogInfo(content, sysLoginfo, OpsTypeEnum.UPDATE.getType());
            }
        }
        // 删除
        if (OpsTypeEnum.DELETE.getType().equals(opsType)) {
            String basicRecord = t.recordInfo(originalBean);
            String content = t.splicingStr(sysLoginfo, OpsTypeEnum.DELETE.getName(), basicRecord);
            return generateLogInfo(content, sysLoginfo, OpsTypeEnum.DELETE.getType());
        }
        // 新增
        if (OpsTypeEnum.INSERT.getType().equals(opsType)) {
            String basicRecord = t.recordInfo(newBean);
            String content = t.splicingStr(sysLoginfo, OpsTypeEnum.INSERT.getName(), basicRecord);
            return generateLogInfo(content, sysLoginfo, OpsTypeEnum.INSERT.getType());
        }
        return null;
    }


    /**
     * 基础类处理（新增、修改）
     * @param jp
     * @param sysLoginfo
     * @param originalBean
     * @param newBean
     * @param <T>
     * @return
     */
    private <T extends DataEntity> SysLoginfo monitorBaseModify(JoinPoint jp, SysLoginfo sysLoginfo, T originalBean, T newBean) {
        // Relies on args[1] being the A0184 string for every handler that calls it. No log is
        // produced when no A01 matches that key or the matched A01 has a blank A0101.
        Object[] args = jp.getArgs();
        String a0184 = (String) args[1];
        String basicId = newBean.getId();
        sysLoginfo.setLogExtra3(a0184);

        A01 a01 = getUserByA0184(a0184);
        if (a01 == null) {
            return null;
        }
        if (StringUtils.isBlank(a01.getA0101())) {
            return null;
        }
        sysLoginfo.setLogExtra2(a01.getA0101());
        sysLoginfo.setLogExtra1(a01.getA0184n());
        // A non-blank id on the incoming bean means update. Otherwise the original is dropped and
        // the full new bean is recorded as an insert.
        if (StringUtils.isNotBlank(basicId)) {
            return insertMainLog(sysLoginfo, originalBean, newBean, OpsTypeEnum.UPDATE.getType());
        }
        return  insertMainLog(sysLoginfo, null, newBean, OpsTypeEnum.INSERT.getType());
    }

    /**
     * 基础类处理（删除）
     * @param jp
     * @param sysLoginfo
     * @param originalBean
     * @param <T>
     * @return
     */
    private <T extends DataEntity> SysLoginfo monitorBaseDel(JoinPoint jp, SysLoginfo sysLoginfo, T originalBean) {
        // Applies the same owner checks as monitorBaseModify, with args[0] as the id string and
        // args[1] as the A0184 key. The description is the full record of the original row loaded
        // by the caller.
        Object[] args = jp.getArgs();
        String a0184 = (String) args[1];
        String ids = (String) args[0];
        sysLoginfo.setLogExtra3(a0184);
        A01 a01 = getUserByA0184(a0184);
        if (a01 == null || StringUtils.isBlank(a01.getA0101())) {
            return null;
        }
        if (a01 != null) {
            sysLoginfo.setLogExtra2(a01.getA0101());
            sysLoginfo.setLogExtra1(a01.getA0184n());
        }
        return insertMainLog(sysLoginfo, originalBean, null, OpsTypeEnum.DELETE.getType());
    }

    private A01 getUserByA0184(String a0184) {
        // A blank key returns null without a query. Callers treat that as no owner: the A01
        // handler then logs an insert, and the base handlers log nothing.
        if (StringUtils.isBlank(a0184)) {
            return null;
        }
        A01 a01Param = new A01();
        a01Param.setA0184(a0184);
        A01 a01 = a01Service.get(a01Param);
        return a01;
    }

    /**
     * 封装主要日志信息
     * @param module
     * @param logType
     * @param biz
     * @param optPersonType
     * @param content
     * @return
     */
    private SysLoginfo packageLog( String module, String logType,
                                   String biz, String optPersonType,String content) {
        // AuthUtil supplies the operator's B000 as the initial filter value, which generateLogInfo
        // may later replace. getIp needs a servlet request bound to the current thread; outside
        // one this method throws, and addLogInfo skips logging for that call.
        LoginUser user = AuthUtil.getUser();
        SysLoginfo sysLoginfo = new SysLoginfo();
        sysLoginfo.setIp(getIp());
        sysLoginfo.setModule(module);
        sysLoginfo.setLogType(logType);
        sysLoginfo.setBiz(biz);
        sysLoginfo.setOptPersonType(optPersonType);
        sysLoginfo.setLogContent(content);
        sysLoginfo.setLogExtraFilter(user.getB000());
        return sysLoginfo;
    }

    /**
     * 生成日志信息
     * @param content
     * @param sysLoginfo
     * @param opsType
     * @return
     */
    private SysLoginfo generateLogInfo(String content, SysLoginfo sysLoginfo, String opsType) {
        // Mutates and returns the same SysLoginfo it receives, which is why A01 delete builds one
        // instance per row. A user from UserThreadLocalUtil overrides the filter value set in
        // packageLog; with none there, the earlier value stays.
        sysLoginfo.setLogDesc(content);
        sysLoginfo.setOptType(opsType);
        LoginUser user = UserThreadLocalUtil.getUser();
        if (user != null) {
            sysLoginfo.setLogExtraFilter(user.getB000());
        }
        return sysLoginfo;
    }

    /**
     * Repeats the annotation lookup of finalPackageLog and returns only its flag, which selects
     * the handler in switchBranch. A failed lookup throws at flag() and is caught by addLogInfo.
     */
    private String getModuleFlag(ProceedingJoinPoint jp) {
        Signature t_sign = jp.getSignature();

        String t_methodName = t_sign.getName();
        MethodSignature t_methodSign = (MethodSignature) t_sign;
        Class[] parameterTypes = t_methodSign.getMethod().getParameterTypes();
        String[] t_parameter = t_methodSign.getParameterNames();
        GbsLogInfo t_logAnnotation = null;
        try {
            t_logAnnotation = jp.getTarget().getClass().getMethod(t_methodName, parameterTypes).getAnnotation(GbsLogInfo.class);
        } catch (Exception e) {
            LOGGER.error("获取日志注解失败, errMsg={}", e);
        }
        String updateFlag = t_logAnnotation.flag();
        return updateFlag;
    }
    /**
     * 获取IP
     * @return
     */
    private String getIp() {
        // Tries x-forwarded-for, then proxy-Client-IP, then WL-Proxy-Client-IP, moving on when a
        // value is null, empty or "unknown" in any letter case. It ends with the request's remote
        // address. The forwarded header is stored as received, so a comma-separated chain of hops
        // is kept whole.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        String t_sip = "";
        t_sip = request.getHeader("x-forwarded-for");

        if (t_sip == null || t_sip.length() == 0 || "unknown".equalsIgnoreCase(t_sip)) {
            t_sip = request.getHeader("proxy-Client-IP");
        }
        if (t_sip == null || t_sip.length() == 0 || "unknown".equalsIgnoreCase(t_sip)) {
            t_sip = request.getHeader("WL-Proxy-Client-IP");
        }
        if (t_sip == null || t_sip.length() == 0 || "unknown".equalsIgnoreCase(t_sip)) {
            t_sip = request.getRemoteAddr();
        }
        return t_sip;
    }



}
