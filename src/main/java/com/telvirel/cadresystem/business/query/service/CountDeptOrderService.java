/*
 * Copies each department's order number onto the person records of that department. Each public
 * entry point gathers department ids (the direct children of a parent, a single id, or a given
 * list), hands them to handleData on a new thread and returns at once. handleData pages through
 * the persons of those departments 1000 at a time. oneHandleData then writes the matching
 * department's order value back to each person, keyed by a0184.
 */
package com.telvirel.cadresystem.business.query.service;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01OrderbyDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CountDeptOrderService extends CrudService<A01OrderbyDao, A01Orderby> {

    @Autowired
    private B01Dao b01Dao;

    /**
     * 异步同步指定部门下一级部门中人员的部门顺序号
     * @param deptPid 上级部门id
     */
    public void syncA01ByDeptPid(String deptPid) {
        B01 b01 = new B01();
        b01.setPid(deptPid);
        // 获得当前部门下一级部门
        List<B01> b01s = b01Dao.findListNoPower(b01);
        // Only the ids are passed on; the thread reads the department records again itself.
        List<String> deptids = new ArrayList<>();
        for(int i=0;i<b01s.size();i++){
            deptids.add(b01s.get(i).getId());
        }
        // Because the work runs on a separate thread, the caller gets no result or exception, and
        // the updates take no part in the caller's transaction.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleData(deptids);
            }
        }).start();
    }

    public void syncA01ByDeptId(String deptId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleData(Arrays.asList(deptId));
            }
        }).start();
    }

    public void syncA01ByDeptIds(List<String> deptIds) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleData(deptIds);
            }
        }).start();
    }


    /**
     * Same steps as syncA01ByDeptPid: the child departments of deptPid are resolved on the calling
     * thread, and the update runs on a new one.
     */
    public void handleDataEx(String deptPid) {
        B01 b01 = new B01();
        b01.setPid(deptPid);
        // 获得当前部门下一级部门
        List<B01> b01s = b01Dao.findListNoPower(b01);
        List<String> deptids = new ArrayList<>();
        for(int i=0;i<b01s.size();i++){
            deptids.add(b01s.get(i).getId());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleData(deptids);
            }
        }).start();
    }

    protected void handleData(List<String> deptIdsList) {
        // The DAOs are fetched from the application context, not taken from the injected field;
        // the local b01Dao hides the field for the rest of the method.
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        B01Dao b01Dao = applicationContext.getBean(B01Dao.class);
        A01Dao a01Dao =  applicationContext.getBean(A01Dao.class);
        String[] deptIds = new String[deptIdsList.size()];
        for(int i=0;i<deptIdsList.size();i++){
            deptIds[i] = deptIdsList.get(i);
        }

        // 分部门查询业务方法
        List<B01> deptsById = b01Dao.getDeptsById(deptIds);
        int startPage = 1 ;
        int pageSize = 1000;
        boolean has = true;
        while(has){
            // Page 1 reads from offset 0 and page 3 from (3-1)*1000 = 2000; the loop stops at the
            // first null or empty page.
            int offset = (startPage-1)*pageSize;
            //分页读取人员信息
            List<A01> a01s = a01Dao.getPersonsByCountDeptIds(deptIds,offset,pageSize);
            startPage++;
            if(a01s == null ||(a01s!=null && a01s.size()==0)){
                has = false;
            }else{
                // 调用处理方法
                oneHandleData(a01s,deptsById,a01Dao);
            }
        }
    }

    private void oneHandleData(List<A01> a01s, List<B01> deptsById, A01Dao a01Dao) {
        for(A01 a01:a01s){
            logger.debug(">>>>>>>>>>>>>当前人员标识："+a01.getA0184() );
            for(B01 b01:deptsById){
                // A person matches when its a0195 equals the department id. Every department is
                // checked, so each person costs one full pass over deptsById, and one update is
                // issued per matching department.
                if(b01.getId().equals(a01.getA0195())){
                    A01 tmp = new A01();
                    tmp.setA0184(a01.getA0184());
                    tmp.setCountDeptOrderby(b01.getOrderBy());
                    // 只更新部门顺序
                    a01Dao.updateByA0184(tmp);
                }
            }
        }
    }

}
