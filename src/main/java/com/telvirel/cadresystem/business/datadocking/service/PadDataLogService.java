/*
 * Exports the personnel data of the chosen departments as one password-protected package and keeps
 * a log record of each export. createTempData expands the chosen departments and writes them under
 * a fresh id into a temp table. exportXml then runs two worker threads, and each queries tables
 * filtered by that id and the current role and renders one XML file per table into rootPath/data
 * from a StringTemplate group. When both workers finish, the shared PadDataLog gets the outcome,
 * the folder is zipped with a password, the log is saved and a download URL is returned. The temp
 * rows are deleted in every case.
 */
package com.telvirel.cadresystem.business.datadocking.service;

import com.github.pagehelper.util.StringUtil;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.mapper.PadDataLogDao;
import com.telvirel.cadresystem.business.datadocking.domain.model.PadDataLog;
import com.telvirel.cadresystem.business.datadocking.domain.model.padxml.SysDictType;
import com.telvirel.cadresystem.business.datadocking.domain.model.padxml.XmlSysDict;
import com.telvirel.cadresystem.business.department.domain.mapper.TempB01idDao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.business.pm.domain.model.A01Reward;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.business.query.domain.model.QueryCount;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.utils.padxml.XMLHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;

/**
 * Every method runs in a read-only transaction by default. Only save and delete override this with
 * a writable one.
 */
@Service
@Transactional(readOnly = true)
public class PadDataLogService extends CrudService<PadDataLogDao, PadDataLog> {
    /**
     * Injected separately and used for all the export queries below. The basic CRUD calls go
     * through the parent class instead.
     */
    @Autowired
    private PadDataLogDao padDataLogDao;

    @Override
    public PadDataLog get(String id) {
        return super.get(id);
    }

    @Override
    public List<PadDataLog> findList(PadDataLog padDataLog) {
        return super.findList(padDataLog);
    }

    /**
     * Needs readOnly = false because the class-level default is read-only. exportXml calls it to
     * store the finished log.
     */
    @Override
    @Transactional(readOnly = false)
    public void save(PadDataLog padDataLog) {
        super.save(padDataLog);
    }

    @Override
    @Transactional(readOnly = false)
    public void delete(PadDataLog padDataLog) {
        super.delete(padDataLog);
    }

    /**
     * Template group for the first worker. The second worker loads the group file on the next
     * line, and both are parsed with '$' as the delimiter.
     */
    private String stringTemplateFile = "cadresystem/xmltemp/padml.stg";
    private String stringTemplateXFile = "cadresystem/xmltemp/padmltwo.stg";

    /**
     * Used both as the pool size and as the latch count. exportXml submits exactly two tasks, so
     * this must stay equal to the number of tasks, or latch.await() blocks forever or returns
     * early.
     */
    private int countThread = 2;

    @Autowired
    private B01Service b01Service;
    @Autowired
    private TempB01idDao tempB01idDao;
    /**
     * Maximum number of temp rows passed to a single insertList call.
     */
    private static final int BETCHINT = 8000;

    /**
     * Runs of HTML spacing entities in A1701 text. These two patterns are used as regular
     * expressions, and each matched run becomes one plain space.
     */
    private String spaceOne = "&emsp;&emsp;&thinsp;&thinsp;&ensp;";
    private String spaceTwo = "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;";
    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private FileDealService fileDealService;

    private Logger logger = LoggerFactory.getLogger(PadDataLogService.class);

    /**
     * Propagation.NEVER makes this throw if a transaction is already active. The returned
     * 32-character hex id is the key that every later query and the final cleanup use.
     */
    @Transactional(propagation = Propagation.NEVER)
    public String createTempData(List<TempB01id> tempB01ids,String currentUserRole) {
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");

        Set<TempB01id> recursiveDept = b01Service.getRecursiveDeptStr(tempB01ids, uuid, currentUserRole);

        betchb01Id(recursiveDept);
        return uuid;
    }

    //分批获取处理
    public void betchb01Id(Set<TempB01id> recursiveDept) {
        int i = 0;
        int insertLength = recursiveDept.size();
        List<TempB01id> tempB01ids = new ArrayList<>(recursiveDept);
        // Strictly greater, so a full final slice is left for the if below instead of leaving an
        // empty remainder.
        while ((insertLength > BETCHINT)) {
            tempB01idDao.insertList(tempB01ids.subList(i, i + BETCHINT));
            i += BETCHINT;
            insertLength -= BETCHINT;
        }
        if (insertLength > 0) {
            tempB01idDao.insertList(tempB01ids.subList(i, i + insertLength));
        }
    }

    /**
     * Runs with no surrounding transaction, so each DAO call and the final save run separately.
     * Returns the download URL, or null if building the URL or saving the log throws. Any other
     * exception propagates, and the temp rows are still removed.
     */
    @Transactional(propagation = Propagation.NEVER)
    public String exportXml(List<TempB01id> tempB01ids, String deptNames,HttpServletRequest request) throws Exception, InterruptedException {
        String tempDataId = null;
        try {
            // Used only by the first worker. The second worker builds its own group from the other
            // template file.
            STGroup stGroup = new STGroupFile(stringTemplateFile, '$', '$');

            // A new pool is made on every call and shut down once both tasks have counted down.
            ExecutorService executorService = Executors.newFixedThreadPool(countThread);
            String roleId = UserUtils.getCurrentUserRole();
            // Assigned before the workers start, so the finally block can delete these temp rows
            // even if a later step fails.
            tempDataId = createTempData(tempB01ids , roleId);
            long time = new Date().getTime();
            // Shared by both workers. A failing worker sets issuccess to "0" and writes its
            // message, and if both fail, the last one to write wins. Reading it after
            // latch.await() is safe because countDown happens-before await returns.
            final PadDataLog padDataLog = new PadDataLog();
            padDataLog.setBuilddate(new Date());
            // The workers write their files into rootPath/data, and this whole folder is zipped
            // later.
            String rootPath = fileUtil.generateBaseStoragePath() + "/xmldata";

            final String tempId = tempDataId;


            // Counts down once per worker, including after a caught exception, so the main thread
            // still proceeds when a handler fails.
            final CountDownLatch latch = new CountDownLatch(countThread);
            // The handlers run in sequence, so an exception in one skips all the remaining tables
            // of this worker. The error is recorded in the shared log.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        a01Handle(tempId, stGroup, roleId, rootPath);
                        b01Handle(tempId, stGroup, rootPath);
                        a01RewardHandle(tempId, stGroup, roleId, rootPath);
                        a01eHandle(tempId, stGroup, roleId, rootPath);
                        a02Handle(tempId, stGroup, roleId, rootPath);
                        a06Handle(tempId, stGroup, roleId, rootPath);
                        a08Handle(tempId, stGroup, roleId, rootPath);
                        a17Handle(tempId, stGroup, roleId, rootPath);
                        a57Handle(tempId, stGroup, roleId, rootPath);
                        queryCountHandle(tempId, stGroup, roleId, rootPath);
                        logger.debug("++++++++++++++++++++++第一步完成");
                    }catch (Exception e){
                        padDataLog.setErrorlog(e.getMessage());
                        padDataLog.setIssuccess("0");
                        logger.error(e.getMessage(),e);
                        e.printStackTrace();
                    }
                    latch.countDown();
                }
            });


            STGroup stGroupx = new STGroupFile(stringTemplateXFile, '$', '$');
            // Second worker, running alongside the first. It covers a different set of tables
            // using the second template group.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        a36Handle(tempId, stGroupx, roleId, rootPath);
                        a11Handle(tempId, stGroupx, roleId, rootPath);
                        a05Handle(tempId, stGroupx, roleId, rootPath);
                        a39Handle(tempId, stGroupx, roleId, rootPath);
                        a14Handle(tempId, stGroupx, roleId, rootPath);
                        a15Handle(tempId, stGroupx, roleId, rootPath);
                        a99Handle(tempId, stGroupx, roleId, rootPath);
                        a01OrderbyHandle(tempId, stGroupx, roleId, rootPath);
                        logger.debug("++++++++++++++++++++++第二步完成");
                    }catch (Exception e){
                        logger.error(e.getMessage(),e);
                        padDataLog.setIssuccess("0");
                        padDataLog.setErrorlog(e.getMessage());
                        e.printStackTrace();
                    }
                    latch.countDown();
                }
            });

            // Blocks until both workers have counted down.
            latch.await();

            executorService.shutdown();

            // The millisecond timestamp keeps the package names of separate exports apart.
            String zipFileName = "标准数据" + time+".tfpkg";

            padDataLog.setDeptNames(deptNames);

            // Still empty only if neither worker caught an exception, so the export is marked
            // successful.
            String issuccess = padDataLog.getIssuccess();
            if (StringUtils.isEmpty(issuccess)){
                padDataLog.setIssuccess("1");
            }
            padDataLog.setFilename(zipFileName);
            String department = UserUtils.getUser().getB000();
            padDataLog.setCreatedept(department);

            // Blank input is shown as "all". More than ten names are cut to the first ten plus a
            // count. For example, twelve names give "n1,…,n10等12家单位", while ten or fewer are kept
            // as given.
            if (StringUtils.isEmpty(deptNames)) {
                padDataLog.setDeptNames("全部");
            } else {
                String[] split = deptNames.split(",");
                if (split.length > 10) {
                    List<String> deptList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        deptList.add(split[i]);
                    }
                    padDataLog.setDeptNames(StringUtils.join(deptList, ",") + "等" + split.length + "家单位");
                } else {
                    padDataLog.setDeptNames(deptNames);
                }
            }

            // The folder handle that is zipped below. The array returned by listFiles is
            // discarded.
            File file = new File(rootPath);
            file.listFiles();

            // Hands the photo records for the same temp id and role, the folder and the request to
            // XMLHandle before the folder is zipped.
            XMLHandle.generateZipList(A57Query(tempId, roleId), rootPath,request);

            // Builds the stored location from the "gbs"/"normal" category. The stored name comes
            // from dealFileName, while the readable name is kept for the download key.
            String relativePath = fileUtil.getRelativePath("gbs", "normal");
            String storagePath = fileUtil.getStoragePath(relativePath);
            String fileName = zipFileName;
            String fileNameNew = fileDealService.dealFileName(fileName);
            storagePath = storagePath + fileNameNew;

            // Packs the whole rootPath folder into one encrypted archive at storagePath.
            ZipUtils.zipFileEnc(file, storagePath, "ZIP_PASSWORD_PLACEHOLDER");
            // Key linking the readable package name to the stored file. It is both saved in the
            // log and turned into the URL.
            String resultKey = fileDealService.getDownFileKeyExt(relativePath, fileName, fileNameNew, "gbs", "normal");
            String downFileUrl = null;
            // The log is saved only on this path. If building the URL or saving fails, the error
            // is logged, nothing is recorded, and the method returns null.
            try {
                downFileUrl = fileUtil.getDownFileUrl(request, resultKey);
                padDataLog.setFilepath(resultKey);
                save(padDataLog);
                return downFileUrl;
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("文件导出异常");
            }
            return null;
        } finally {
            if (!StringUtils.isEmpty(tempDataId)) {
                tempB01idDao.deleteByTempId(tempDataId);
            }
        }
    }

    /**
     * Also called by exportXml to pass the same photo records to XMLHandle.generateZipList.
     */
    public List<A57> A57Query(String tempId, String roleId) {
        return padDataLogDao.findA57(tempId, roleId);
    }

    /**
     * Rows with a null or empty A1701 are left unchanged but are still exported. For the others,
     * the spacing entity runs become single spaces, and each newline becomes the literal text
     * "CDATA". For example, "x\ny" becomes "xCDATAy".
     */
    public void a01Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A01> a01 = padDataLogDao.findA01(tempId, roleId);


        for (A01 t: a01) {
            if (com.telvirel.cadresystem.framework.core.utils.StringUtils.isNullOrEmpty(t.getA1701())){
                continue;
            }

            String a1701 = t.getA1701().replaceAll(spaceOne, " ").replaceAll(spaceTwo, " ");
            String regEx = "[\n]";
            String Str = "CDATA";
            Pattern compile = Pattern.compile(regEx);
            Matcher matcher = compile.matcher(a1701);
            String s = matcher.replaceAll(Str);
            t.setA1701(s);
        }


        generateXml(a01, rootPath, stGroup, "a01","a01");
    }

    /**
     * The only per-worker query that is filtered by the temp id alone, without the role.
     */
    public void b01Handle(String tempId, STGroup stGroup, String rootPath) throws Exception {
        List<B01> b01 = padDataLogDao.findB01(tempId);
        generateXml(b01, rootPath, stGroup, "b01","b01");
    }

    /**
     * Writes dictType.xml and dict.xml from the dictionary tables, with no temp id or role filter.
     */
    public void dictHandle(STGroup stGroup, String rootPath) throws Exception {
        List<SysDictType> dictType = padDataLogDao.findDictType();
        generateXml(dictType, rootPath, stGroup, "sysDicttype","dictType");

        List<XmlSysDict> sysDict = padDataLogDao.findSysDict();
        generateXml(sysDict, rootPath, stGroup, "dict","dict");
    }

    /**
     * Shows the pattern used by the other handlers here: the third argument picks the template in
     * the group, and the fourth names both the root element and the output file, here
     * data/a01_reward.xml.
     */
    public void a01RewardHandle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A01Reward> a01Reward = padDataLogDao.findA01Reward(tempId, roleId);
        generateXml(a01Reward, rootPath, stGroup, "a01Reward","a01_reward");
    }

    public void a01eHandle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A01e> a01e = padDataLogDao.findA01e(tempId, roleId);
        generateXml(a01e, rootPath, stGroup, "a01e","a01e");

    }

    public void a02Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A02> a02 = padDataLogDao.findA02(tempId, roleId);
        generateXml(a02, rootPath, stGroup, "a02","a02");

    }

    public void a05Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A05> a05 = padDataLogDao.findA05(tempId, roleId);
        generateXml(a05, rootPath, stGroup, "a05","a05");
    }

    public void a06Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {

        List<A06> a06 = padDataLogDao.findA06(tempId, roleId);
        generateXml(a06, rootPath, stGroup, "a06","a06");

    }

    public void a08Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A08> A08 = padDataLogDao.findA08(tempId, roleId);
        generateXml(A08, rootPath, stGroup, "a08","a08");
    }

    public void a11Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A11> a11 = padDataLogDao.findA11(tempId, roleId);
        generateXml(a11, rootPath, stGroup, "a11","a11");
    }

    public void a14Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A14> A14 = padDataLogDao.findA14(tempId, roleId);
        generateXml(A14, rootPath, stGroup, "a14","a14");

    }

    public void a15Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A15> A15 = padDataLogDao.findA15(tempId, roleId);
        generateXml(A15, rootPath, stGroup, "a15","a15");
    }

    /**
     * Null rows and rows with a null A1701 are skipped, because return leaves only the current
     * lambda call. The others get their spacing runs replaced, and then < and > escaped as
     * entities.
     */
    public void a17Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A17> A17 = padDataLogDao.findA17(tempId, roleId);
        A17.stream().forEach(t -> {
            if (t != null) {
                if (t.getA1701() == null) {
                    return;
                }
                String a1701 = t.getA1701().replaceAll(spaceOne," ").replaceAll(spaceTwo," ").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
                t.setA1701(a1701);
            }
        });
        generateXml(A17, rootPath, stGroup, "a17","a17");
    }

    public void a36Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {

        List<A36> A36 = padDataLogDao.findA36(tempId, roleId);
        generateXml(A36, rootPath, stGroup, "a36","a36");

    }

    public void a39Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {

        List<A39> a39 = padDataLogDao.findA39(tempId, roleId);
        generateXml(a39, rootPath, stGroup, "a39","a39");

    }

    public void a99Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {

        List<A99> a99 = padDataLogDao.findA99(tempId, roleId);
        generateXml(a99, rootPath, stGroup, "a99","a99");

    }

    /**
     * The only handler that uses the variant whose body is written by batchExecuteReplaceAttrName.
     */
    public void a01OrderbyHandle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<A01Orderby> a01Orderbies = padDataLogDao.findA01OrderBy(tempId, roleId);

        generateXmlReplaceAttrName(a01Orderbies, rootPath, stGroup, "a01OrderBy", "a01_orderby");

    }

    /**
     * A5714 keeps only the text after the first "-", so "abc-photo.jpg" becomes "photo.jpg". With
     * no "-", indexOf gives -1 and substring(0) keeps the whole value. If XMLHandle.isRequeredName
     * rejects the result, a name is built from A0101 and it.
     */
    public void a57Handle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {

        List<A57> a57s = padDataLogDao.findA57(tempId, roleId);
        a57s.stream().forEach(t -> {
            if (t != null) {
                String a5714 = t.getA5714();
                if (StringUtil.isNotEmpty(a5714)) {
                    String fileName = t.getA5714().substring(a5714.indexOf("-") + 1);
                    if (!XMLHandle.isRequeredName(fileName)) {
                        t.setA5714(XMLHandle.convertPhotoName(t.getA0101(), fileName));
                    } else {
                        t.setA5714(fileName);
                    }
                }
            }
        });

        generateXml(a57s, rootPath, stGroup, "a57","a57");
    }

    /**
     * Written as data/query_count.xml by the first worker, after all its other tables.
     */
    public void queryCountHandle(String tempId, STGroup stGroup, String roleId, String rootPath) throws Exception {
        List<QueryCount> queryCount = padDataLogDao.findQueryCount(tempId, roleId);
        generateXml(queryCount, rootPath, stGroup, "queryCount","query_count");
    }

    /**
     * Creates rootPath/data if needed and replaces any existing <xmlEl>.xml, because
     * FileOutputStream truncates the file. It writes a UTF-8 XML header and an opening root tag,
     * lets XMLHandle.batchExecute write the rows with the named template, and then closes the
     * root. For an empty list, the file holds the root element plus whatever batchExecute writes
     * for no rows.
     */
    public void generateXml(List datas, String rootPath, STGroup stGroup, String templateStr, String xmlEl) throws Exception {


        File fileDictTypeXml = new File(rootPath + "/data/");
        if (!fileDictTypeXml.exists()) {
            fileDictTypeXml.mkdirs();
        }

        fileDictTypeXml = new File(rootPath + "/data/" + xmlEl + ".xml");


        //d)	writer：流对象就是文件流对象

        PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileDictTypeXml), "UTF-8"));
        try {

//        e)	template头和尾

        writer.print("<?xml version=\"1.0\"?>\n<" + xmlEl + ">");
        writer.flush();

//        4)	开始处理
        XMLHandle.batchExecute(datas,stGroup,writer,templateStr);
        writer.print("</" + xmlEl + ">");
        writer.flush();
        } finally {
        writer.close();
        }
    }

    /**
     * Same file layout as generateXml, except that the body is produced by
     * batchExecuteReplaceAttrName.
     */
    public void generateXmlReplaceAttrName(List datas, String rootPath, STGroup stGroup, String templateStr, String xmlEl) throws Exception {


        File fileDictTypeXml = new File(rootPath + "/data/");
        if (!fileDictTypeXml.exists()) {
            fileDictTypeXml.mkdirs();
        }

        fileDictTypeXml = new File(rootPath + "/data/" + xmlEl + ".xml");


//        d)	writer：流对象就是文件流对象

        PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileDictTypeXml), "UTF-8"));
        try {


//        e)	template头和尾

        writer.print("<?xml version=\"1.0\"?>\n<" + xmlEl + ">");
        writer.flush();

//        4)	开始处理
        XMLHandle.batchExecuteReplaceAttrName(datas,stGroup,writer,templateStr);

        writer.print("</" + xmlEl + ">");
        writer.flush();
        } finally {
        writer.close();
        }
    }


}
