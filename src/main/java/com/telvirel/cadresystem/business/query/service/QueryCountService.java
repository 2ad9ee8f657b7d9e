/*
 * Rebuilds the per-person summary rows stored through QueryCountDao, keyed by A0184. handleData
 * deletes each person's old row and inserts a new one. The new row merges A01 person data with
 * A01e, A06, A08 and A39 lookups, and several codes are mapped to dictionary "belong" values
 * through DictUtils. The two sync methods run this work off the caller's thread: one uses a new
 * thread per id, the other splits a list across a fixed pool of QueryCountThread tasks. DAOs are
 * fetched from the Spring context on each call. The A01e, A06, A08 and A39 handlers never return
 * null, so the merge reads them without null checks.
 */
package com.telvirel.cadresystem.business.query.service;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.optimization.thread.QueryCountThread;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01eDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A06Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A08Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A39Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.query.domain.mapper.QueryCountDao;
import com.telvirel.cadresystem.business.query.domain.model.QueryCount;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false) 
public class QueryCountService extends CrudService<QueryCountDao, QueryCount> {

    /**
     * Thread count for syncQueryCountByA0184s. That method uses a single thread for short lists
     * without changing this value.
     */
    public static int taskSize = 6;  //开启线程数

    private static final String GB2261="GB/T2261.1";
    /**
     * Dictionary type codes passed to DictUtils.getBelongByEnname. GB3304 is used for A0117 in
     * handleA01, GB4762 for A0141 in handleA39, ZB64 for A0801b in handleA08, and GB6864 for the
     * top A0901b in handleA08.
     */
    private static final String GB3304="GB3304";
    private static final String GB4762="GB4762";
    private static final String ZB130="ZB130";

    private static final String ZB64="ZB64";
    private static final String GB6864="GB6864";
    private static final String GB16835="GB16835";

    private static final String ZB139="DictEnum.ZB139";

    /**
     * Returns at once while a new, unpooled thread runs handleData for this single id. Any
     * exception is only logged, so the caller never learns of a failure. A null or empty id is
     * passed through and then skipped by handleData.
     */
    public void syncQueryCountByA0184(String a0184){
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handleData(Arrays.asList(a0184));
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("queryCount更新报错，报错信息："+e.getMessage());
                }
                
            }
        });
        t.start();
    }

    /**
     * Splits the list into contiguous slices, one QueryCountThread per slice, on a pool sized to
     * the slice count. With at least taskSize ids, each slice holds len / taskSize ids and the
     * last slice also takes the remainder. For example, 20 ids and 6 threads give offset 3 and the
     * slices [0,3), [3,6), [6,9), [9,12), [12,15) and [15,20). Fewer ids than taskSize, including
     * an empty list, give one slice holding everything.
     */
    public void syncQueryCountByA0184s(List<String> a0184s){

        int len = a0184s.size();
        int offset = len;
        int threads = taskSize;
        if (len >= threads) {
            offset = len / threads;
        } else {
            threads = 1;
        }
        //开启线程池
        ExecutorService pool = Executors.newFixedThreadPool(threads);
        List<Future> list = new ArrayList<>();
        for (int i = 0; i < threads; i++) {
            int start = i * offset;
            //如果最后一条，取总数
            int end = (i + 1 == threads) ? len : start + offset;
            // subList returns views backed by a0184s, so the caller must not add or remove
            // elements of that list while the tasks still run.
            QueryCountThread t = new QueryCountThread(a0184s.subList(start, end));
            Future f = pool.submit(t);
            list.add(f);
        }
        // shutdown lets the submitted tasks finish but does not wait for them, so this method
        // returns before the work is done. The pool's threads exit once the queue drains.
        pool.shutdown();
    }

    /**
     * Processes ids in list order. Each non-empty id whose A01 lookup does not throw has its old
     * row deleted, and if A01 is found, a fresh row is merged from the five handlers. Rows are
     * buffered and written with insertAll in batches of 1000, plus one final batch for the
     * remainder, so 2500 found persons give inserts of 1000, 1000 and 500. Each delete happens at
     * once while its insert waits for the batch. Exceptions the handlers let through leave this
     * method and stop the remaining ids.
     */
    public void handleData(List<String> a0184s){
        List<QueryCount> queryCounts=new ArrayList<QueryCount>();
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        QueryCountDao queryCountDao = applicationContext.getBean(QueryCountDao.class);
        for (String a0184: a0184s) {
            logger.debug(">>>>>>>>>>>>>当前人员标识："+a0184);
            if(StringUtils.isEmpty(a0184)){
                continue;
            }
            // The A01 lookup runs before the delete: a failed lookup keeps the stored row, and a
            // person that queryA01 does not find ends up with no row.
            QueryCount queryCountA01;
            try {
                queryCountA01 = handleA01(a0184);
            } catch (RuntimeException e) {
                continue;
            }
            queryCountDao.deleteByA0184(a0184);
            if(queryCountA01 == null){
                continue;
            } else {
                QueryCount queryCountA01e = handleA01e(a0184);
                QueryCount queryCountA06 = handleA06(a0184);
                QueryCount queryCountA08 = handleA08(a0184);
                QueryCount queryCountA39 = handleA39(a0184);
                QueryCount queryCount=new QueryCount();
                // The strings are concatenated before logger.debug is called, so they are built
                // even when debug logging is off. The handlers below return non-null objects, so
                // toString cannot hit null.
                logger.debug(">>>>>>>>>>>>queryCountA01:"+queryCountA01.toString());
                logger.debug(">>>>>>>>>>>>queryCountA01e:"+queryCountA01e.toString());
                logger.debug(">>>>>>>>>>>>queryCountA06:"+queryCountA06.toString());
                logger.debug(">>>>>>>>>>>>queryCountA08:"+queryCountA08.toString());
                logger.debug(">>>>>>>>>>>>queryCountA39:"+queryCountA39.toString());

                // Only the fields listed here, plus the cadre label set below, reach the new
                // entity; any other property handleA01 copied from A01 is dropped.
                queryCount.setA0101(queryCountA01.getA0101());
                queryCount.setA0104(queryCountA01.getA0104());
                queryCount.setA0107(queryCountA01.getA0107());
                queryCount.setA0111a(queryCountA01.getA0111a());
                queryCount.setA0117(queryCountA01.getA0117());
                queryCount.setA0117e(queryCountA01.getA0117e());
                queryCount.setA0165(queryCountA01.getA0165());
                queryCount.setA0184(queryCountA01.getA0184());
                queryCount.setA0801aq(queryCountA01.getA0801aq());
                queryCount.setA0801a(queryCountA01.getA0801a());
                queryCount.setA0134(queryCountA01.getA0134());
                queryCount.setA0192a(queryCountA01.getA0192a());
                queryCount.setA0243(queryCountA01.getA0243());
                queryCount.setA0504a(queryCountA01.getA0504a());

                // A field a handler left unset, for example because its lookup found nothing,
                // stays null in the merged row.
                queryCount.setCalcAgeDate(queryCountA01e.getCalcAgeDate());
                queryCount.setA0601(queryCountA06.getA0601());

                queryCount.setMaxEdu(queryCountA08.getMaxEdu());
                queryCount.setA0814qxl(queryCountA08.getA0814qxl());
                queryCount.setA0814xl(queryCountA08.getA0814xl());
                queryCount.setA0814xlzy(queryCountA08.getA0814xlzy());
                queryCount.setA0814qxlzy(queryCountA08.getA0814qxlzy());
                queryCount.setA0814xw(queryCountA08.getA0814xw());
                queryCount.setMaxEduType(queryCountA08.getMaxEduType());
                queryCount.setMaxEduCode(queryCountA08.getMaxEduCode());
                queryCount.setMaxXwType(queryCountA08.getMaxXwType());
                queryCount.setMaxXwCode(queryCountA08.getMaxXwCode());

                queryCount.setA0140(queryCountA39.getA0140());

                // The primary key is a random UUID with its hyphens removed (32 hex characters),
                // so each rebuild gives the person a different id.
                queryCount.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                queryCount.setCadreLabel(queryCountA01.getCadreLabel());
                logger.debug(">>>>>>>>>>>>entity:"+queryCount.toString());
                queryCounts.add(queryCount);

                // Checked after each add, so the size is at least 1 and the modulo is 0 only at
                // exactly 1000. The list is then replaced to start the next batch.
                if(queryCounts.size()%1000 == 0){
                    logger.debug(">>>>>>>>>>>>>统计数据执行批量插入");
                    queryCountDao.insertAll(queryCounts);
                    queryCounts=new ArrayList<QueryCount>();
                }
            }
        }
        if(queryCounts.size() > 0){
            logger.debug(">>>>>>>>>>>>>统计数据执行批量插入");
            queryCountDao.insertAll(queryCounts);
        }
    }

    /**
     * Reads the A01e record with delFlag "0" for this person and carries only its calculation-age
     * date. A missing record, or an exception in the lookup, yields a QueryCount with nothing set.
     * Only the getBean call is outside the try.
     */
    private QueryCount handleA01e(String a0184) {
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        A01eDao a01eDao = applicationContext.getBean(A01eDao.class);
        QueryCount queryCount = new QueryCount();
        try {
            A01e a01e = new A01e();
            a01e.setDelFlag("0");
            a01e.setA0184(a0184);
            a01e = a01eDao.get(a01e);
            if(a01e == null){
                return new QueryCount();
            } else {
                queryCount.setCalcAgeDate(a01e.getCalcagedate());
                return queryCount;
            }

        } catch (Exception e){
            e.printStackTrace();
            logger.error("handleA01e执行出错，错误信息："+e.getMessage()+"  a0184:"+a0184);
        }
        return queryCount;

    }

    /**
     * Returns null only when queryA01 finds no person. Otherwise A01 values are copied by matching
     * property names and a few fields are then normalised. A BeansException from the copy is
     * logged, and the partly filled object is still returned.
     */
    private QueryCount handleA01(String a0184){
        A01 a01 = queryA01(a0184);
        if(a01 == null){
            return null;
        }
        QueryCount queryCount = new QueryCount();
        try {

            BeanUtils.copyProperties(a01,queryCount);
            // ifNull turns null into "", so these fields are stored as empty strings rather than
            // null.
            queryCount.setA0104(ifNull(a01.getA0104()));//性别
            // A0117 becomes a two-way code from its GB3304 belong value. Belong "1" gives "1", any
            // other non-blank belong gives "2", and a blank or null belong is stored unchanged.
            // The raw code is kept in A0117e.
            String belongByRace = DictUtils.getBelongByEnname(ifNull(a01.getA0117()), GB3304);
            if(StringUtils.isNotBlank(belongByRace)){
                if("1".equals(belongByRace)){
                    queryCount.setA0117("1");
                } else {
                    queryCount.setA0117("2");
                }
            } else {
                queryCount.setA0117(belongByRace);
            }
            queryCount.setA0117e(ifNull(a01.getA0117()));//民族
            queryCount.setA0165(ifNull(a01.getA0165()));

        } catch (BeansException e) {
            e.printStackTrace();
            logger.error("handleA01执行出错，错误信息："+e.getMessage()+"  a0184:"+a0184);
        }
        return queryCount;
    }

    /**
     * Stores the GB4762 belong of A0141 in A0140, and a null record leaves A0140 unset. The DAO
     * call is outside the try, so its exceptions reach handleData.
     */
    private QueryCount handleA39(String a0184){
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        A39Dao a39Dao = applicationContext.getBean(A39Dao.class);
        A39 a39 = a39Dao.findListByA0184(a0184);
        QueryCount queryCount = new QueryCount();
        try {
            if(a39 == null){
                return queryCount;
            }
            //党派信息
            String belongByParty = DictUtils.getBelongByEnname(ifNull(a39.getA0141()),GB4762);
            queryCount.setA0140(belongByParty);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("handleA39执行出错，错误信息："+e.getMessage()+"  a0184:"+a0184);
        }
        return queryCount;
    }

    /**
     * Derives education and degree summaries from the person's A08 records. Records typed ZB1231
     * feed the full-time values and ZB1232 records feed the others. Only records whose A0834
     * equals SYS_SF1 count as education entries, and only those whose A0914 equals SYS_SF1 with a
     * non-blank A0901b count as degree entries. For A0814qxl, A0814xl and both specialties, the
     * last qualifying record in list order wins. MaxEdu and the degree fields come from the first
     * entry after sorting.
     */
    private QueryCount handleA08(String a0184){
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        A08Dao a08Dao = applicationContext.getBean(A08Dao.class);
        List<A08> a08s = a08Dao.findListByA0184(a0184);
        QueryCount queryCount = new QueryCount();
        // "9" is the fallback belong, used when no qualifying record exists or a code has no ZB64
        // belong.
        String sbQxl = "9";//全日制学历
        String sbQxlzy = "";//全日制学历专业
        String sbXl = "9";//学历
        String sbXlzy = "";//学历专业

        List<Map<String,String>> mapXw = new ArrayList<>();
        List<Map<String,String>> mapXl = new ArrayList<>();

        try {
            // With no records, MaxEdu is set to "9". With records but none qualifying, MaxEdu,
            // MaxEduCode and MaxEduType stay null, while A0814qxl and A0814xl still hold "9".
            if(a08s == null || a08s.size() == 0){
                queryCount.setA0814qxl(sbQxl);
                queryCount.setA0814xl(sbXl);
                queryCount.setMaxEdu(sbQxl);
                return queryCount;
            }

            // Records whose A0837 is neither ZB1231 nor ZB1232 are ignored.
            for (int i = 0; i < a08s.size(); i++) {
                A08 a08 = a08s.get(i);
                String a0837 = a08.getA0837();
                if(DictEnum.ZB123Enum.ZB1231.toString().equals(a0837)){//全日制学历
                    if(DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0834())){
                        Map<String, String> map=new HashMap<String, String>();
                        map.put("code",a08.getA0801b());
                        map.put("A0837",DictEnum.ZB123Enum.ZB1231.toString());
                        if(StringUtils.isEmpty(a08.getA0801b())){
                            sbQxl = "9";
                            map.put("belong","9");
                        }else{
                            // A code with no ZB64 belong is treated like a missing code and gets
                            // belong "9".
                            String maFile = DictUtils.getBelongByEnname(ifNull(a08.getA0801b()), ZB64);
                            if(StringUtils.isEmpty(maFile)){
                                sbQxl = "9";
                                map.put("belong","9");
                            }else{
                                sbQxl = maFile;
                                map.put("belong",maFile);
                            }
                        }
                        mapXl.add(map);
                        sbQxlzy = ifNull(a08.getA0827());
                    }
                    if(DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0914())){//判断 该学位是否为最高学位
                        Map<String, String> map=new HashMap<String, String>();
                        String a0901b = a08.getA0901b();
                        map.put("code",a0901b);
                        map.put("A0837",DictEnum.ZB123Enum.ZB1231.toString());
                        if(StringUtils.isNotBlank(a0901b)){
                            mapXw.add(map);
                        }
                    }
                }else if(DictEnum.ZB123Enum.ZB1232.toString().equals(a0837)){//学历
                    if(DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0834())){
                        Map<String, String> map=new HashMap<String, String>();
                        map.put("code",a08.getA0801b());
                        map.put("A0837",DictEnum.ZB123Enum.ZB1232.toString());
                        if(StringUtils.isEmpty(a08.getA0801b())){
                            sbXl = "9";
                            map.put("belong","9");
                        }else{
                            String maFile = DictUtils.getBelongByEnname(ifNull(a08.getA0801b()), ZB64);
                            if(StringUtils.isEmpty(maFile)){
                                sbXl = "9";
                                map.put("belong","9");
                            }else{
                                sbXl = maFile;
                                map.put("belong",maFile);
                            }
                        }
                        mapXl.add(map);
                        sbXlzy = ifNull(a08.getA0827());
                    }
                    if(DictEnum.SYS_SFEnum.SYS_SF1.toString().equals(a08.getA0914())){//判断 该学位是否为最高学位
                        Map<String, String> map=new HashMap<String, String>();
                        String a0901b = a08.getA0901b();
                        map.put("code",a0901b);
                        map.put("A0837",DictEnum.ZB123Enum.ZB1232.toString());
                        if(StringUtils.isNotBlank(a0901b)){
                            mapXw.add(map);
                        }
                    }
                }
            }
            //根据code比较
            Collections.sort(mapXw, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    int i = o1.get("code").compareTo(o2.get("code"));
                    if(i == 0){
                        if(o1.get("A0837").equals(DictEnum.ZB123Enum.ZB1231.toString())){
                            return -1;
                        }else{
                            return 1;
                        }
                    }
                    return i;
                }
            });
            //根据belong比较
            Collections.sort(mapXl, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    int i = o1.get("belong").compareTo(o2.get("belong"));
                    if(i == 0){
                        if(o1.get("A0837").equals(DictEnum.ZB123Enum.ZB1231.toString())){
                            return -1;
                        }else{
                            return 1;
                        }
                    }
                    return i;
                }
            });
            queryCount.setA0814qxl(sbQxl);
            queryCount.setA0814xlzy(sbXlzy);
            queryCount.setA0814xl(sbXl);

            if (!mapXw.isEmpty()){
                // The degree belong is looked up under GB6864 from the top degree's code, and
                // MaxXwCode keeps the raw code.
                queryCount.setA0814xw(DictUtils.getBelongByEnname(mapXw.get(0).get("code"),GB6864));
                queryCount.setMaxXwCode(mapXw.get(0).get("code"));
                queryCount.setMaxXwType(mapXw.get(0).get("A0837"));
            }
            if(!mapXl.isEmpty()) {
                queryCount.setMaxEdu(mapXl.get(0).get("belong"));//最高学历归属
                queryCount.setMaxEduCode(mapXl.get(0).get("code"));//这里最高学历中的 code
                queryCount.setMaxEduType(mapXl.get(0).get("A0837"));//这里最高学历中的 类型 zb123.
            }
            queryCount.setA0814qxlzy(sbQxlzy);
        }catch (IndexOutOfBoundsException e3){
            e3.printStackTrace();
            logger.error("handleA08执行出错，错误信息："+e3.getMessage()+"  a0184:"+a0184);
        }catch (NullPointerException e2){
            e2.printStackTrace();
            logger.error("handleA08执行出错，错误信息："+e2.getMessage()+"  a0184:"+a0184);
        }catch (Exception e1){
            e1.printStackTrace();
            logger.error("handleA08执行出错，错误信息："+e1.getMessage()+"  a0184:"+a0184);
        }
        return queryCount;
    }

    /**
     * Builds A0601 as a comma-joined list of ZB139 belong values, one slot per A06 record in DAO
     * order. A record with an empty A0601b leaves its slot null, which StringUtils.join writes as
     * an empty string, so belongs "1", none and "3" give "1,,3". With no records, A0601 stays
     * unset. Only BeansException is caught here.
     */
    private QueryCount handleA06(String a0184){
        //A06:资格及能力
        QueryCount queryCount = new QueryCount();
        try {
            ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
            A06Dao a06Dao = applicationContext.getBean(A06Dao.class);
            List<A06> a06s = a06Dao.findListByA0184(a0184);
            if (a06s == null || a06s.size() == 0) {
                return new QueryCount();
            }
            String[] level = new String[a06s.size()];
            A06 a06 = null;
            for (int i = 0; i < a06s.size(); i++) {
                a06 = a06s.get(i);
                if (!StringUtils.isEmpty(a06.getA0601b())) {
                    level[i] = DictUtils.getBelongByEnname(a06.getA0601b(), "ZB139");
                }
            }
            queryCount.setA0601(StringUtils.join(level, ","));//资格
            return queryCount;
        } catch (BeansException e) {
            e.printStackTrace();
            logger.error("handleA06方法执行错误，错误信息："+e.getMessage());
        }

        return queryCount;
    }

    /**
     * Null (person not found) makes handleData skip the person. A lookup error is logged and
     * thrown on.
     */
    private A01 queryA01(String a0184){
        ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
        A01Dao a01Dao = applicationContext.getBean(A01Dao.class);

        A01 a01 = null;
        try {
            a01 = a01Dao.findSpecifiedStatePerson(a0184);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("queryA01方法执行错误，错误信息："+e.getMessage());
            // Any exception, checked or not, leaves as a RuntimeException, which is the type
            // handleData catches around handleA01.
            throw new RuntimeException(e);
        }
        return a01;
    }

    /**
     * Maps null and "" to "". Whitespace-only and all other strings are returned unchanged.
     */
    public String ifNull (String str){
        if(StringUtils.isEmpty(str)){
            str="";
        }
        return str;
    }
}
