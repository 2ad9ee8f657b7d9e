/*
 * Writes each person's order number and department-relation source onto the person record. The
 * sync methods start a new thread that calls handleData with the given a0184 values, so callers
 * get no result or exception. handleData loads all order records for those ids in one query, and
 * oneHandleData copies each matching record's values back through updateByA0184.
 */
package com.telvirel.cadresystem.business.query.service;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01OrderbyDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.Arrays;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CountOrderService extends CrudService<A01OrderbyDao, A01Orderby> {

    public void syncA01ByA0184(String personId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleData(Arrays.asList(personId));
            }
        }).start();
    }

    public void syncA01ByA0184s(List<String> personIds) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleData(personIds);
            }
        }).start();
    }

    public void handleData(List<String>  personList) {
        // The list is copied into an array because both the DAO query and the matching loop below
        // take String[].
        String[] personIds = new String[personList.size()];
        for(int i=0;i<personList.size();i++){
            personIds[i] = personList.get(i);
        }
        // Beans are looked up from the application context; the class has no injected DAO fields
        // of its own.
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        A01OrderbyDao a01OrderbyDao = applicationContext.getBean(A01OrderbyDao.class);
        A01Dao a01Dao =  applicationContext.getBean(A01Dao.class);

        // 按人员查询顺序号
        List<A01Orderby> a01Orderbys = a01OrderbyDao.queryOrderByPersonIds(personIds);
        // 调用处理方法
        oneHandleData(a01Orderbys,a01Dao,personIds);

    }

    private void oneHandleData(List<A01Orderby> a01Orderbys, A01Dao a01Dao,String[] personIds) {
        for(A01Orderby orderby : a01Orderbys){
            logger.debug(">>>>>>>>>>>>>当前人员标识："+orderby.getA0184() );

            // Each record is checked against every requested id, so an id given twice in the list
            // updates the same person twice. Records whose a0184 is not in the list are skipped.
            for(String id : personIds){
                if(id.equals(orderby.getA0184())){
                    A01 tmp = new A01();
                    tmp.setA0184(orderby.getA0184());
                    tmp.setCountOrderby(orderby.getOrderby());
                    tmp.setCountDeptRelation(orderby.getRelationSource());
                    // 更新顺序号和部门关系
                    a01Dao.updateByA0184(tmp);
                }
            }
        }
    }

}
