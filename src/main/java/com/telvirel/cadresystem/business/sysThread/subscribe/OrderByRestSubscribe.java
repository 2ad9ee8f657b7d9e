/*
 * Refreshes order-by data for departments when an OrderByRestEventMsg carrying ORDERBY_UPDATE
 * arrives on the event bus. Null parameters selects every B01 whose delFlag is "0"; any other
 * value is read as a list of ids. The matching B01 records go to updateOrderBy on deptHandleMapper
 * and then on personRelationMapper. Exceptions are not caught here and reach the bus's exception
 * handler.
 */
package com.telvirel.cadresystem.business.sysThread.subscribe;

import cn.hutool.core.collection.CollectionUtil;

import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.mapper.DeptHandleMapper;
import com.telvirel.cadresystem.business.department.domain.mapper.PersonRelationMapper;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.OrderByRestEventMsg;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OrderByRestSubscribe {
    private static  final Logger log = LoggerFactory.getLogger(OrderByRestSubscribe.class);

    /**
     * 机构dao
     */
    @Resource
    private B01Dao b01Dao;
    /**
     * 机构信息统计汇总
     */
    @Resource
    private DeptHandleMapper deptHandleMapper;

    /**
     * 单位核定职数编制数
     */
    @Resource
    private PersonRelationMapper personRelationMapper;


    @Subscribe
    public void updateDeptmentPostByA01(OrderByRestEventMsg eventMsg) {
        if (eventMsg.getHandleType().contains(EventEnum.ORDERBY_UPDATE)) {
            Object parameters = eventMsg.getParameters();
            //更新全部
            if (parameters == null) {
                // Loads all B01 records with delFlag "0", and an empty result ends the handler
                // with no updates.
                B01 queryB01 = new B01();
                queryB01.setDelFlag("0");
                List<B01> list = b01Dao.findList(queryB01);
                if (CollectionUtil.isEmpty(list)) {
                    return;
                }

                // Splits the records into batches of 50, so 120 units give batches of 50, 50 and
                // 20. Each batch is applied to both mappers before the next batch starts.
                List<List<B01>> partition = Lists.partition(list, 50);
                log.info("orderby 重新矫正开始，单位数量：" + list.size());
                for (List<B01> updateParams : partition) {

                    // 更新机构情况统计表
                    log.info("机构总体情况统计表OrderBy矫正开始，更新单位数量：" + updateParams.size());
                    deptHandleMapper.updateOrderBy(updateParams);

                    // 更新机构核定职数编制数
                    log.info("单位核定职数编制数表OrderBy矫正开始，更新单位数量：" + updateParams.size());
                    personRelationMapper.updateOrderBy(updateParams);

                    log.info("人员实际职数编制数表OrderBy矫正开始，更新单位数量：" + updateParams.size());
                }
            //更新某一个或者某几个的
            }else {
                // Non-null parameters is cast without a check to List<String>, and a non-String
                // element fails when toArray copies it. The selected departments are updated in
                // one call per mapper, without batching.
                List<String> ids = (List<String>) parameters;
                List<B01> deptsById = b01Dao.getDeptsById(ids.toArray(new String[1]));
                // If no departments match the ids, nothing is updated.
                if (CollectionUtil.isEmpty(deptsById)) {
                    return;
                }
                // 更新机构情况统计表
                log.info("机构总体情况统计表OrderBy矫正开始，更新单位数量：" + deptsById.size());
                deptHandleMapper.updateOrderBy(deptsById);

                // 更新机构核定职数编制数
                log.info("单位核定职数编制数表OrderBy矫正开始，更新单位数量：" + deptsById.size());
                personRelationMapper.updateOrderBy(deptsById);

                log.info("人员实际职数编制数表OrderBy矫正开始，更新单位数量：" + deptsById.size());
            }
        }
    }
}
