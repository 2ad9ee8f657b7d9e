/*
 * Stores failed or pending message tasks as one row per person and hands stored rows back as
 * runnable tasks. `save` and `saveByBatch` raise each entity's attempt count, split it through
 * `decomposeEntity` and persist the copies. `findMessage` reads up to a limit of rows, deletes
 * them, and rebuilds single-person `MyRunable` tasks through `assembleEntity`. `checkThreadPool`
 * triggers that refill only when the pool queue is short. The static `sum` is a running count of
 * rows saved minus rows fetched, updated inside a lock on the service instance.
 */
package com.telvirel.cadresystem.business.sysThread.service;

import cn.hutool.core.util.IdUtil;

import com.telvirel.cadresystem.business.sysThread.config.MessageServiceContext;
import com.telvirel.cadresystem.business.sysThread.mapper.MsgPersistentDao;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.pojo.MessageEntity;
import com.telvirel.cadresystem.business.sysThread.pojo.MyRunable;
import com.telvirel.cadresystem.business.sysThread.threadWork.ThreadPoolExecutorWithTrace01;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MessageService {

    private Object object = new Object();

    @Autowired
    private MsgPersistentDao msgPersistentDao;

    @Autowired
    private MessageServiceContext messageServiceContext;

    public static volatile int sum = 0;

    /**
     * Once an entity's count reaches 3, the given error is recorded and nothing is requeued.
     * Otherwise the count is raised first so the split copies carry it: a count of 2 is stored as
     * 3, and the next failure of such a row writes the error record.
     */
    @Transactional
    public void save(Runnable runnable, String errorMsg) {
        if (runnable != null) {
            MyRunable myRunable = (MyRunable) runnable;
            MessageEntity entity = myRunable.getEntity();
            //  判断实体的拆解通知次数,大于一定阀值的再来一次就算了
            if (entity.getSum() >= 3) {
                //  存储结果
                msgPersistentDao.saveErrorMsg(myRunable.getEntity().getA0184(), errorMsg,myRunable.getEntity().getStrMethods());
                return;
            }
            //  更新执行次数
            entity.setSum(entity.getSum() + 1);
            List<MessageEntity> messageEntities = decomposeEntity(entity);
            if (messageEntities != null && !messageEntities.isEmpty()) {
                msgPersistentDao.savaByBatch(messageEntities);
            }
            synchronized (this) {
                sum += messageEntities.size();
            }
        }
    }

    /**
     * Follows the same rule as `save`, but entities already at 3 attempts are dropped without an
     * error record, and each entity's rows go to the DAO in a separate call.
     */
    @Transactional
    public void saveByBatch(List<Runnable> runnable) {
        if (!runnable.isEmpty()) {
            List<MessageEntity> list = new ArrayList<>();
            for (Runnable run : runnable) {
                MyRunable myRunable = (MyRunable) run;
                MessageEntity entity = myRunable.getEntity();
                //  判断实体的拆解通知次数,大于一定阀值的再来一次就算了
                if (entity.getSum() >= 3) {
                    continue;
                }
                //  更新执行次数
                entity.setSum(entity.getSum() + 1);
                List<MessageEntity> messageEntities = decomposeEntity(entity);
                msgPersistentDao.savaByBatch(messageEntities);
                synchronized (this) {
                    sum += messageEntities.size();
                }
            }
        }
    }

    //  获取未完成的任务(当前应用)
    @Transactional
    public List<MyRunable> findMessage(int limit) {
        List<MyRunable> runables = null;
        //  查询的时候去删除
        List<MessageEntity> msg = msgPersistentDao.findMsg(limit);
        // Duplicate ids are removed so the delete list holds each id once.
        final List<String> collect = msg.stream().map(item -> item.getId()).distinct().collect(Collectors.toList());
        msg.stream().forEach(item -> {
            String strMethods = item.getStrMethods();
            if (StringUtils.isNotBlank(strMethods)) {
                // Rebuilds the method array from the comma-joined string written by
                // `decomposeEntity`.
                item.setMethods(strMethods.split(","));
            }
        });
        //  防止为空
        if (!collect.isEmpty()) {
            msgPersistentDao.deleteByList(collect);
        }
        synchronized (this) {
            // The count is clamped at zero: with `sum` at 2 and 5 rows fetched, it becomes 0
            // instead of -3.
            sum = sum - msg.size() >= 0 ? sum - msg.size() : 0;
        }
        // `assembleEntity` returns null for an empty list, so this method returns null when no
        // rows are stored.
        runables = assembleEntity(msg);
        return runables;
    }

    //  删除数据记录
    public void delete(String id) {
        msgPersistentDao.delete(id);
    }

    //  检测部分
    public List<MyRunable> checkThreadPool(ThreadPoolExecutorWithTrace01 pool) {
        //  监听队列数量,当低于队列内数量的时候重新激活消息(如果消息没有问题的前提下)
        int size = pool.getQueue().size();
        // A queue longer than the `POOLTASK` code means no refill and a null result; otherwise up
        // to the `DATESIZE` code rows are fetched.
        if (size > MSG_TYPE.POOLTASK.code) {
            return null;
        }
        List<MyRunable> message = null;
        message = this.findMessage(MSG_TYPE.DATESIZE.code);
        return message;
    }

    private List<MyRunable> assembleEntity(List<MessageEntity> list) {
        if (!list.isEmpty()) {
            List<MyRunable> runables = new ArrayList<>();
            for (MessageEntity entity : list) {
                MyRunable runable = new MyRunable();
                // Each stored row holds one `a0184`, wrapped in a one-element array so a later
                // retry can split it again.
                entity.setA0184s(new String[]{entity.getA0184()});
                runable.setEntity(entity);
                runable.setMessageServiceContext(messageServiceContext);
                runables.add(runable);
            }
            return runables;
        }
        return null;
    }

    //  将实体按人员拆分为多条记录
    private List<MessageEntity> decomposeEntity(MessageEntity entity) {
        // Builds one entity per `a0184` value, each with a fresh id, the same type and the current
        // attempt count. For values {"x","y"} and methods {"m1","m2"}, this gives two entities,
        // each with methods "m1,m2".
        String[] a0184 = entity.getA0184s();
        List<String> collect = Stream.of(a0184).collect(Collectors.toList());
        if (!collect.isEmpty()) {
            List<MessageEntity> list = new ArrayList<>();
            for (String str : a0184) {
                String methods=null;
                // An empty or null method array leaves the stored methods null.
                if(entity.getMethods()!=null&&entity.getMethods().length>0){
                    methods =  StringUtils.join(entity.getMethods(), ",");
                }
                list.add(new MessageEntity(IdUtil.simpleUUID(), null, str, entity.getType(), entity.getSum(), methods));
            }
            return list;
        }
        // An empty person array gives null instead of an empty list.
        return null;
    }
}
