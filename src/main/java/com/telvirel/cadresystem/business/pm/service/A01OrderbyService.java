/*
 * Rebuilds the per-person, per-unit ordering rows in the a01_orderBy table and offers thin batch
 * wrappers over its DAO. syncOrderByA0184 starts a background thread that holds a lock on the
 * class object and calls handleData through the Spring-managed bean. For each person id,
 * handleData first reads the stored orderby value for each unit. It then deletes the person's
 * rows, regroups the person's current unit links, and inserts one fresh row per unit that carries
 * the old orderby forward.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.pm.controller.CardrePersonController;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01OrderbyDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class A01OrderbyService extends CrudService<A01OrderbyDao, A01Orderby> {
	Logger logger = LoggerFactory.getLogger(CardrePersonController.class);
    /**
     * 此方法供添加或修改干部任职信息后，更新干部a01_orderBy字段时使用
     *
     * @param a0184
     */
    public void syncOrderByA0184(final String a0184) {
        // 在新线程中单独执行更新
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the class object serializes every background rebuild in this JVM, so
                // two threads never delete and reinsert a person's rows at the same time. The bean
                // is fetched from the context so the call goes through Spring's proxy and the
                // class-level transaction settings apply to it.
                synchronized (A01OrderbyService.class) {
                    SpringContextHolder.getApplicationContext().getBean(A01OrderbyService.class)
                            .handleData(Arrays.asList(a0184));
                }
            }
        }).start();
    }

    public int deleteAllByA0184s(List<String> a0184s) {
        return dao.deleteAllByA0184s(a0184s);
    }

    public void insertAll(List<A01Orderby> list) {
        dao.insertAll(list);
    }
    public int updateAll(List<A01Orderby> list) {
        return dao.updateAll(list);

    }

    /**
     * 按人员标识重建a01_orderBy数据
     *
     * @param a0184s
     */
    public void handleData(List<String> a0184s) {
        // Only BeansException is caught here; DAO or casting failures propagate out of the loop
        // and stop the remaining ids.
        try {
            for (String a0184 : a0184s) {
                ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
                logger.debug(">>>>>>>>>>>>>当前人员标识："+a0184);
                A01OrderbyDao a01OrderbyDao = applicationContext.getBean(A01OrderbyDao.class);
                A01Dao a01Dao = applicationContext.getBean(A01Dao.class);
                A01 a01 = new A01();
                a01.setA0184(a0184);
                a01 = a01Dao.get(a01);
                // This is read before the delete below, so each unit's previously stored orderby
                // survives the rebuild; for example, a row with orgid U1 and orderby 3 becomes
                // result {U1=3}.
                List<Map<String, Object>> orderByList = a01OrderbyDao.selectOrgByA0184WithOrderByTable(a0184);
                Map<String, Integer> result = new HashMap<>();
                for (Map<String, Object> map : orderByList) {
                    String orgid = (String) map.get("orgid");
                    Integer orderby = (Integer) map.get("orderby");
                    result.put(orgid, orderby);
                }

                logger.debug(">>>>>>>>>>>>>当前人员标识："+a0184+"执行删除");
                // A person who no longer exists loses all ordering rows, and nothing is rebuilt.
                if (a01 == null) {
                    a01OrderbyDao.deleteAllByA0184(a0184);
                    continue;
                }

                List<Map<String, Object>> mainList = a01OrderbyDao.selectOrgByA0184(a0184);

                // When the person has no current unit links, the existing rows are kept, and
                // because tmpMap stays empty nothing is inserted.
                if(mainList!=null && mainList.size()==0){
                	logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>当前"+a0184+"单位数据存在问题！！！！！！！！！！！！！！不能更新a01orderby");
                }else{
                	a01OrderbyDao.deleteAllByA0184(a0184);
                }

                Map<String, String> tmpMap = new LinkedHashMap<>();
                Map<String, String> orderByMap = new LinkedHashMap<>();
                // Links are grouped by unit in first-seen order: rows (U1,r1,5), (U1,r2,5) and
                // (U2,r3,7) give tmpMap {U1="r1,r2", U2="r3"} and orderByMap {U1=5, U2=7}. If a
                // unit's rows differ in orderBy, the last one wins.
                for (Map<String, Object> map : mainList) {
                    String orgid = (String) map.get("org");
                    String resource = (String) map.get("resource");
                    String orderBy = (String) map.get("orderBy");
                    if (tmpMap.containsKey(orgid)) {
                        tmpMap.put(orgid, tmpMap.get(orgid) + "," + resource);
                    } else {
                        tmpMap.put(orgid, resource);
                    }
                    orderByMap.put(orgid, orderBy);
                }

                List<A01Orderby> list = new ArrayList<>();
                Date now = new Date();
                for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
                    A01Orderby orderby = new A01Orderby();
                    orderby.setA0184(a0184);
                    orderby.setCreateDate(now);
                    // The id is a 32-character hex string: a random UUID without its hyphens.
                    orderby.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                    // A unit with no earlier orderby gets "0", so a newly linked unit starts at 0
                    // while U1 from the example keeps "3".
                    orderby.setOrderby((result.get(entry.getKey()) == null || "".equals(result.get(entry.getKey()))) ? "0" : result.get(entry.getKey()).toString());
                    orderby.setOrgid(entry.getKey());
                    orderby.setRelationSource(entry.getValue());
                    orderby.setB01Orderby(orderByMap.get(entry.getKey()));
                    orderby.setCreateDate(now);
                    orderby.setA0101en(a01.getA0101en());
                    list.add(orderby);
                }
                logger.debug(">>>>>>>>>>>>>当前人员标识："+a0184+"批量插入的长度为"+list.size());
                String listStr = list.toString();
                logger.debug(">>>>>>>>>>>>>当前人员标识："+a0184+"批量插入list:"+listStr);
                // insertAll is skipped when no unit rows were built.
                if (list.size() > 0) {
                	logger.debug(">>>>>>>>>>>>>当前人员标识："+a0184+"执行批量插入");
                    a01OrderbyDao.insertAll(list);
                }
            }

        } catch (BeansException e) {
            e.printStackTrace();
            logger.error("A01_orderBy更新任务失败（handleData），失败信息：" + e.getMessage());
        }
    }
    
	
	 /**
     * 查询列表
     * @param a01Orderby
     * @return
     */
    public List<A01Orderby> findAllListAndOrgid(A01Orderby a01Orderby) {
        return dao.findAllListAndOrgid(a01Orderby);
    }
    
    
}
