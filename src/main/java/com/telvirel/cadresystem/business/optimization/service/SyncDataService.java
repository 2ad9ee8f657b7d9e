/*
 * Runs maintenance jobs chosen by name ("APPOINTPOST", "A01ORDERBY", "COUNTORDER", "QUERYCOUNT",
 * "COUNTDEPTORDER") over a list of a0184 values, and copies order values from a map into A01 and
 * A01Orderby rows. syncHandles splits the list into slices handled on a pool, syncHandle runs the
 * jobs for one value on a new thread, and syncCorrect pages through both tables and updates them.
 * Work handed to other threads is not awaited and does not share the caller's transaction, since
 * Spring binds transactions to the calling thread.
 */
package com.telvirel.cadresystem.business.optimization.service;

import com.telvirel.cadresystem.business.optimization.thread.ThreadPoolExecutorWithTrace;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.business.pm.service.A01OrderbyService;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.AppointPostService;
import com.telvirel.cadresystem.business.query.service.CountDeptOrderService;
import com.telvirel.cadresystem.business.query.service.CountOrderService;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class SyncDataService extends CrudService<A01Dao, A01> {

    @Autowired
    private AppointPostService appointPostService;
    @Autowired
    private A01OrderbyService a01OrderbyService;

    @Autowired
    private CountDeptOrderService countDeptOrderService;

    @Autowired
    private CountOrderService countOrderService;

    @Autowired
    private QueryCountService queryCountService;

    @Autowired
    private A01Service a01Service;

    /**
     * Example: 10 values with a taskSize of 4 give offset 2 and slices [0,2), [2,4), [4,6) and
     * [6,10), the last taking the remainder; 3 values give one slice [0,3), and an empty list
     * gives one empty slice.
     */
    public void syncHandles(String[] syncMethods, final List<String> a0184s, final String deptId) {
        final List<String> strs = Arrays.asList(syncMethods);
        //每个线程处理的数据量
        int len= a0184s.size();
        int offset=len;
        int taskSize=QueryCountService.taskSize;
        if(len>=taskSize){
            offset=len/taskSize;
        }else{
            // This assigns only the local copy, so later callers still see the configured taskSize.
            taskSize=1;
        }
        final int os=offset;
        ExecutorService pool = new ThreadPoolExecutorWithTrace(taskSize, taskSize,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        List<Future> list = new ArrayList<>();

        for (int i=0;i<taskSize;i++) {
            final int start=i*os;
            //最后一个线程处理剩余的数据
            final int end = i == taskSize - 1 ? len : start + os;
            // The Thread object serves only as a Runnable: pool.submit runs its run method on a
            // pool thread and the Thread itself is never started. Within each slice the selected
            // jobs run one after another in this fixed order.
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    List<String> tmp=a0184s.subList(start,end);
                    if (strs.contains("APPOINTPOST")) {
                        appointPostService.handleData(tmp);
                        logger.info("现任职务职级时间维护完成");
                    }
                    if (strs.contains("A01ORDERBY")) {
                        a01OrderbyService.handleData(tmp);
                        logger.info("单位关系维护完成");
                    }

                    if (strs.contains("COUNTORDER")) {
                        countOrderService.handleData(tmp);//领导成员预警-领导成员预警明细
                    }
                    if (strs.contains("QUERYCOUNT")) {
                        queryCountService.handleData(tmp);//统计数据维护
                        logger.info("统计数据维护完成");
                    }
                }
            });

            // The futures are only collected; nothing here waits on them, so the method returns
            // before the slices finish.
            Future f = pool.submit(t);
            list.add(f);
        }

        // shutdown stops new submissions but does not wait, so COUNTDEPTORDER below can run while
        // slices are still being processed.
        pool.shutdown();

        if (strs.contains("COUNTDEPTORDER")) {
            countDeptOrderService.handleDataEx(deptId);//领导成员预警-各单位预警信息汇总
        }
    }

    /**
     * Runs the same jobs for a single value on a fresh thread and returns at once; here
     * COUNTDEPTORDER runs after the two per-value updates and before COUNTORDER.
     */
    public void syncHandle(final String[] syncMethods, final String a0184, final String deptId) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> strs = Arrays.asList(syncMethods);
                if (strs.contains("APPOINTPOST")) {
                    appointPostService.handleData(Arrays.asList(a0184));
                }
                if (strs.contains("A01ORDERBY")) {
                    a01OrderbyService.handleData(Arrays.asList(a0184));
                }
                if (strs.contains("COUNTDEPTORDER")) {
                    countDeptOrderService.handleDataEx(deptId);//领导成员预警-各单位预警信息汇总
                }
                if (strs.contains("COUNTORDER")) {
                    countOrderService.handleData(Arrays.asList(a0184));//领导成员预警-领导成员预警明细
                }
                if (strs.contains("QUERYCOUNT")) {
                    queryCountService.handleData(Arrays.asList(a0184));//统计数据维护
                }
            }
        });
        thread.start();
    }

    /**
     *
     * <p>将b01的orderby信息更新到a01和a01orderby中</p>
     *
     */
    public void syncCorrect(Map<String, String> b01OrderMap) {

        System.out.println("==============================多线程开始更新a01和a01orderBy======================================");
        // Pages are counted from 1, so page n reads from row (n - 1) * limit, and a page shorter
        // than limit ends the loop. Example: limit 500 and 1200 rows read from 0, 500 and 1000,
        // the third page with 200 rows ending it; if the count is an exact multiple of limit, one
        // extra empty page is read.
        int offset = 1;
        int limit = ConstantsConfig.EXPORT_EXCEL_SHEET_NUM;
        A01 a01 = new A01();
        a01.setLimit(limit);
        boolean lastPage = false;
        do {
            a01.setOffset((offset - 1) * limit);
            List<A01> a01List = a01Service.findAllListAndA0195(a01);
            lastPage = (a01List == null || a01List.size() < limit);
            Iterator<A01> iterator = a01List.iterator();
            // Rows whose key has no order value in the map are removed from the page list, so
            // updateAll writes only rows that got a new value, and a page with none skips the
            // update.
            while (iterator.hasNext()) {
                A01 next = iterator.next();
                String orderBy = b01OrderMap.get(next.getA0195());
                if (StringUtils.isBlank(orderBy)) {
                    iterator.remove();
                    continue;
                }

                next.setCountDeptOrderby(orderBy);
            }
            if (a01List != null && a01List.size() > 0) {
                a01Service.updateAll(a01List);
            }
            System.out.println("=================A01============第" + offset++ + "页完成================");

        } while (!lastPage);

        A01Orderby a01Orderby = new A01Orderby();
        a01Orderby.setLimit(limit);
        // offset is reset so the A01Orderby pass starts from its first page, with the same paging
        // and filtering keyed by orgid.
        offset = 1;
        boolean lastOrderbyPage = false;
        do {
            a01Orderby.setOffset((offset - 1) * limit);
            List<A01Orderby> a01OrderbyList = a01OrderbyService.findAllListAndOrgid(a01Orderby);
            lastOrderbyPage = (a01OrderbyList == null || a01OrderbyList.size() < limit);
            Iterator<A01Orderby> iterator = a01OrderbyList.iterator();
            while (iterator.hasNext()) {
                A01Orderby next = iterator.next();
                String orderBy = b01OrderMap.get(next.getOrgid());
                if (StringUtils.isBlank(orderBy)) {
                    iterator.remove();
                    continue;
                }

                next.setB01Orderby(orderBy);
            }
            if (a01OrderbyList != null && a01OrderbyList.size() > 0) {
                a01OrderbyService.updateAll(a01OrderbyList);
            }
            System.out.println("=================A01Orderby============第" + offset++ + "页完成================");
        } while (!lastOrderbyPage);

        System.out.println("===================================更新结束==========================================");
    }
}
