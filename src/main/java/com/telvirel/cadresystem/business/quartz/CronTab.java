/*
 * Spring-scheduled maintenance jobs whose cron expressions and delays come from configuration:
 * refreshing archive status, keeping the archive login alive, clearing the temp folder, refreshing
 * department counts and retrying failed file conversions. In a cluster of tomcatSize nodes with
 * 1-based localId, the day of the year picks one node per day. That node runs the department
 * refresh alone. For file retries it stays out unless currentIdTransfor is set, and the retry work
 * is split among the other nodes.
 */
package com.telvirel.cadresystem.business.quartz;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.department.service.DeptDataService;
import com.telvirel.cadresystem.business.department.service.PersonRelationService;
import com.telvirel.cadresystem.business.file.service.FileHandleService;

import java.io.File;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CronTab {
    private Logger logger = LoggerFactory.getLogger(CronTab.class);

    @Autowired
    private DeptDataService deptDataService;

    @Autowired
    private PersonRelationService personRelationService;

    @Autowired
    private FileHandleService fileHandleService;

    @Autowired
    private ArchivesJob archivesJob;

    @Autowired
    private ArchivesLogin archivesLogin;

    @Value("${file.path}")
    public String basePath;

    @Value("${cadre.localCluster.tomcatSize}")
    private int tomcatSize;
    @Value("${cadre.localCluster.localId}")
    private int localId;
    /**
     * When true, the node on duty for the day also joins the failed-file retry, and nodes are not
     * left out of the retry list.
     */
    @Value("${cadre.currentIdTransfor}")
    private boolean currentIdTransfor;

    /**
     * 更新干部档案状态
     */
    @Scheduled(cron = "${cadre.scheduled.updateArchivesStatus}")
    public void updateArchivesStatus(){
        logger.info("更新干部档案状态任务 ArchivesJob updateArchivesStatus >>>>>>>");
        archivesJob.updateArchivesStatus();
        logger.info("更新干部档案状态任务 ArchivesJob updateArchivesStatus <<<<<<<");
    }

    /**
     * 保持档案登录状态
     */
    @Scheduled(fixedDelayString = "${cadre.scheduled.login}")
    public void login(){
        logger.info("保持档案登录状态 ArchivesLogin login >>>>>>>");
        try {
            archivesLogin.startRefresh();
        } catch (SQLException e) {
            // Only SQLException is caught, so the end-of-task log line is still written; other
            // exceptions leave the method.
            e.printStackTrace();
            logger.error(e.getMessage(),e);
        }
        logger.info("保持档案登录状态 ArchivesLogin login <<<<<<<");
    }

    /**
     * 删除pad导出的数据
     */
    @Scheduled(cron = "${cadre.scheduled.generateSqlite}")
    public void generateSqlite() {
        logger.info("删除pad导出的数据 SqliteTask generateSqlite >>>>>>>");
        // 生成sqlite业务尚未处理，仅记录日志
        logger.info("删除pad导出的数据 SqliteTask generateSqlite <<<<<<<");
    }

    /**
     * 删除临时文件夹
     */
    @Scheduled(cron = "${cadre.scheduled.delTempFile}")
    public void delTempFile() {
        logger.info("删除临时文件 TempFileJob delTempFile >>>>>>>");
        // The temp folder sits directly under the configured file.path base directory.
        String tempPath = basePath + File.separator + "temp";
        FileUtil.delFile(tempPath);
        logger.info("删除临时文件 TempFileJob delTempFile <<<<<<<");
    }

    /**
     * 定时刷新职数编制使用数量,以及oderBy排序字段的计算
     */
    @Scheduled(cron = "${cadre.scheduled.updateDeptData}")
    public void updateDeptData() {
        //各节点按天轮流执行
        int day = LocalDateTime.now().getDayOfYear();
        // Example: tomcatSize 3 on day 45 gives 45 % 3 + 1 = 1, so only the node with localId 1
        // refreshes that day; over the days the duty moves through 1, 2 and 3.
        if (day % tomcatSize + 1 == localId){
            deptDataService.refreshByB01();
            personRelationService.refreshByB01();
            logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>职数编制数更新,orderBy校对完成<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        }
    }

    /**
     * 定时尝试失败文件的重新转换
     */
    @Scheduled(cron = "${cadre.scheduled.tryTransFile}")
    public void tryTransFile() {
        //当天轮值节点且未开启本节点转换时跳过
        int day = LocalDateTime.now().getDayOfYear();
        // nowId is found the same way as in updateDeptData, so the node that does the department
        // refresh is the one held back from retries.
        int nowId = day % tomcatSize + 1;
        if (nowId == localId && !currentIdTransfor) {
            return;
        }
        //开启重试的服务器id
        List<Integer> ids = new ArrayList<>();
        // Example: tomcatSize 3 on day 46 gives nowId 2; with currentIdTransfor false, node 2 has
        // already returned and ids is [1, 3], and with it true ids is [1, 2, 3].
        for (int i = 1; i <= tomcatSize; i++) {
            if (currentIdTransfor || i != nowId) {
                ids.add(i);
            }
        }
        Collections.sort(ids);
        //尝试转换文件
        fileHandleService.updateFileFlagByCron(ids.size(), ids.indexOf(localId));
        logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>失败文件转换任务重试完成<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    }

}
