/*
 * Imports personnel records from .lrm text files. Each file is split on the three-character
 * sequence quote-comma-quote and may have a .pic photo of the same base name beside it.
 * saveImportRecordWordLrm stages a batch of files as ImportRecordWord rows and flags those whose
 * name and birth date already match an A01; saveLrm and saveLrmEx then apply the user's choice of
 * overwrite, append or ignore for each staged row. importLrm and importLrmEx skip staging and
 * import every file as new. All import paths end in lrm or lrmEx, which read each text by fixed
 * field position into A01, A01e, A36 and A57 objects and hand them to importDocService for one
 * bulk insert.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ImportRecordWord;
import com.telvirel.cadresystem.business.datadocking.service.ImportRecordWordService;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRule;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRuleType;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.exception.ImportDocException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level transaction makes every public method read-write; calls made through this, such
 * as importLrm into lrm or saveLrm into lrm, run inside the caller's transaction rather than
 * opening their own.
 */
@Service
@Transactional(readOnly = false)
public class ImportLrmService {

    Logger logger = LoggerFactory.getLogger(ImportLrmService.class);

    /**
     * a01Service.findRepeat(name, birthday) is the duplicate test, used once when staging and
     * again when saving overwrite choices.
     */
    @Autowired
    private A01Service a01Service;

    @Autowired
    private CommonConfig configValue;
    @Autowired
    private ImportDocService importDocService;
    @Autowired
    private ImportRecordWordService importRecordWordService;
    @Autowired
    private ImportWordFilterRuleService importWordFilterRuleService;

    @Autowired
    private B01Service b01Service;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private FileDealService fileDealService;

    /**
     * 保存导入记录
     *
     * @param lrmFiles lrm文件列表
     * @param request
     */
    @Transactional(readOnly = false)
    public Map<String, String> saveImportRecordWordLrm(List<File> lrmFiles, HttpServletRequest request) throws Exception{
        // Returns a map holding "batchNumber", the dash-free UUID shared by every row staged in
        // this call, and "count", the number of files whose name and birth date matched at least
        // one existing A01, as a decimal string; the caller hands that batch number back to
        // saveLrm or saveLrmEx.
        Map<String, String> map = new HashMap<>();
        List<ImportRecordWord> insertList = new ArrayList<>();
        String batchNumber = UUID.randomUUID().toString().replaceAll("-", "");
        int count = 0;
        map.put("batchNumber", batchNumber);
        //解析lrm文件
        for (File file : lrmFiles) {
            logger.info("文件名" + file.getName());
            // Only names ending in .lrm are staged; other files, including the .pic photos
            // themselves, add no row and are reached only through the path rewrite below.
            if (file.getName().endsWith(".lrm")) {
                String lrmStr = CardrePersonConstantsUtils.lrmFile2Read(file, "gbk");
                // Index 0 is read as the name and index 2 as the birth date, the same positions
                // lrm reads; the opening quote of the text stays on piece 0, which is why quotes
                // are stripped from it.
                String[] split = lrmStr.split("\",\"");
                ImportRecordWord irw = new ImportRecordWord();
                irw.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                irw.setBatchNumber(batchNumber);
                irw.setFileName(file.getName());
                // Spaces are removed as well as quotes, matching how lrm stores A0101, so the
                // findRepeat lookup below compares the same form; a blank first piece gives an
                // empty name.
                irw.setName(StringUtils.isNotBlank(split[0]) ? split[0].replace("\"", "").replace(" ", "") : "");
                irw.setBirthday(CardrePersonUtils.formatDate(split[2]));
                // The photo is looked for beside the .lrm file by rewriting the extension in the
                // path, e.g. /upload/a.lrm becomes /upload/a.pic; when no such file exists the row
                // is staged with no photo path.
                File img = new File(file.getPath().replace(".lrm", ".pic"));
                if (img.exists()) {
                    // The braces-wrapped random UUID keeps photo names distinct when two people
                    // share a name; dealFileName gives the name written under the storage path.
                    String photoName = CardrePersonUtils.formatFileName(irw.getName()) + "{" + UUID.randomUUID().toString() + "}" + ".jpg";
                    String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    String fileNameNew = fileDealService.dealFileName(photoName);
                    storagePath = storagePath + fileNameNew;
                    //保存原始照片
                    try (InputStream in = new FileInputStream(img); FileOutputStream out = new FileOutputStream(new File(storagePath))) {
                        IOUtils.copy(in, out);
                    }
                    // Only the key from getDownFileKeyExt is kept as the photo path, not the disk
                    // path; lrm later stores this value in A5714.
                    String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                    irw.setPhotoPath(key);
                }
                // The whole file text is kept so saveLrm can parse it with lrm later without the
                // original file.
                irw.setFileContent(lrmStr);
                irw.setCreateDate(new Date());
                irw.setCreateBy(UserUtils.getUser());
                //验证重复
                List<A01> repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
                if (repeatList != null && repeatList.size() > 0) {
                    irw.setStatus(1);
                    count++;
                }
                insertList.add(irw);
                logger.info("文件名:" + file.getName() + "lrm,存入完成");
            }
        }
        // Rows are inserted in one call only after every file has been read.
        if (insertList != null && insertList.size() > 0) {
            importRecordWordService.insertAll(insertList);
        }
        logger.info("RecordWord保存完成");
        map.put("count", count + "");
        return map;
    }

    /**
     * Imports every .lrm file as a new person without staging or duplicate checks; the null a0184
     * list passed to lrm makes it generate a fresh a0184 for each record, and a0195 and a0165 are
     * copied onto every created A01.
     */
    @Transactional(readOnly = false)
    public void importLrm(List<File> lrmFiles, String a0195, String a0165, String contextPath, HttpServletRequest request) throws Exception {
        //解析lrm文件
        List<String> lrmTextList = new ArrayList<>();
        List<String> lrmPicList = new ArrayList<>();
        logger.info("没复数据,直接导入");
        // Files not ending in .lrm are ignored and add no entry to either list.
        for (File file : lrmFiles) {
            if (file.getName().endsWith(".lrm")) {
                String text = CardrePersonConstantsUtils.lrmFile2Read(file, "gbk");
                String[] split = text.split("\",\"");
                // descFile stays empty unless a photo is copied, and one entry is added for every
                // .lrm file even when empty, because lrm reads lrmPicList.get(i) at the same index
                // as the text.
                String descFile = "";
                File img = new File(file.getPath().replace(".lrm", ".pic"));
                if (split != null && split.length > 0 && img.exists()) {
                    // Here split[0] is passed to formatFileName with its leading quote still on
                    // it, unlike the staging path, which strips quotes first.
                    String photoName = CardrePersonUtils.formatFileName(split[0]) + "{" + UUID.randomUUID().toString() + "}" + ".jpg";
                    String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    String fileNameNew = fileDealService.dealFileName(photoName);
                    storagePath = storagePath + fileNameNew;
                    //保存原始照片
                    try (InputStream in = new FileInputStream(img); FileOutputStream out = new FileOutputStream(new File(storagePath))) {
                        IOUtils.copy(in, out);
                    }
                    // The existence check after the copy decides whether a download key is made;
                    // without the file the person is imported with an empty photo path.
                    if (!new File(storagePath).exists()) {
                        descFile = "";
                    } else {
                        String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                        descFile = key;
                    }
                }
                lrmTextList.add(text);
                lrmPicList.add(descFile);
            }
        }
        logger.info("文件信息采集完成,准备入库!!");

        //解析完成，准备入库
        lrm(a0195, a0165, contextPath, lrmTextList, lrmPicList, null);
    }

    /**
     * Same collection steps as importLrm, but the texts go to lrmEx, which differs from lrm only
     * in the constant stored in A0163.
     */
    @Transactional(readOnly = false)
    public void importLrmEx(List<File> lrmFiles, String a0195, String a0165, String contextPath, HttpServletRequest request) throws Exception {
        //解析lrm文件
        List<String> lrmTextList = new ArrayList<>();
        List<String> lrmPicList = new ArrayList<>();
        logger.info("没复数据,直接导入");
        for (File file : lrmFiles) {
            if (file.getName().endsWith(".lrm")) {
                String text = CardrePersonConstantsUtils.lrmFile2Read(file, "gbk");
                String[] split = text.split("\",\"");
                String descFile = "";
                // The photo lookup rewrites .lrm to .pic in the path exactly as in importLrm.
                File img = new File(file.getPath().replace(".lrm", ".pic"));
                if (split != null && split.length > 0 && img.exists()) {
                    String photoName = CardrePersonUtils.formatFileName(split[0]) + "{" + UUID.randomUUID().toString() + "}" + ".jpg";
                    String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    String fileNameNew = fileDealService.dealFileName(photoName);
                    storagePath = storagePath + fileNameNew;
                    //保存原始照片
                    try (InputStream in = new FileInputStream(img); FileOutputStream out = new FileOutputStream(new File(storagePath))) {
                        IOUtils.copy(in, out);
                    }
                    if (!new File(storagePath).exists()) {
                        descFile = "";
                    } else {
                        String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                        descFile = key;
                    }
                }
                lrmTextList.add(text);
                lrmPicList.add(descFile);
            }
        }
        logger.info("文件信息采集完成,准备入库!!");

        //解析完成，准备入库
        lrmEx(a0195, a0165, contextPath, lrmTextList, lrmPicList, null);
    }

    /**
     * 验证内容
     * @param text
     * @param docType
     * @param ruleTypes
     * @return
     */
    public String getModelErrorMsg(String text, int docType, List<ImportWordFilterRuleType> ruleTypes) {
        // 查询规则是否全都命中
        ImportWordFilterRule importWordFilterRuleParams = new ImportWordFilterRule();
        // Only rules for this docType with delFlag "0" are loaded; a rule counts as found when
        // removing the first match of its field name shortens text, and its rule type id is then
        // recorded.
        importWordFilterRuleParams.setDocType(docType + "");
        importWordFilterRuleParams.setDelFlag("0");
        List<ImportWordFilterRule> rules = importWordFilterRuleService.findList(importWordFilterRuleParams);
        List<String> fieldTypeIds = new ArrayList<>();
        String replace = "";
        // 验证类型1-标题字段分类是否命中上传模板
        for (ImportWordFilterRule importWordFilterRule : rules) {
            // replaceFirst treats getFieldName() as a regular expression, so characters such as (
            // or * are read as pattern syntax rather than literally, and a malformed pattern
            // throws PatternSyntaxException.
            replace = text.replaceFirst(importWordFilterRule.getFieldName(), "");
            if (text.length() != replace.length()) {
                // 模板包含分类
                fieldTypeIds.add(importWordFilterRule.getRuleTypeId());
            }
        }
        // 移除已匹配字段
        Iterator<ImportWordFilterRuleType> it = ruleTypes.iterator();
        // ruleTypes is changed in place: afterwards the caller's list holds only the types with no
        // found rule, and that list, not the returned string, shows whether anything is missing.
        while (it.hasNext()) {
            ImportWordFilterRuleType next = it.next();
            // 存在匹配的
            if (fieldTypeIds.contains(next.getId())) {
                it.remove();
            }
        }
        // 遍历获取【缺少】字段生成提示信息
        StringBuffer sb = new StringBuffer("");
        // Joins the remaining type names with the ideographic comma, e.g. types named X, Y and Z
        // give "X、Y、Z" before the fixed suffix; with no type remaining the result is the suffix
        // alone, so the string is never empty.
        for (int i = 0; i < ruleTypes.size(); i++) {
            if (i == ruleTypes.size() - 1) {
                sb.append(ruleTypes.get(i).getFieldTypeName());
            } else {
                sb.append(ruleTypes.get(i).getFieldTypeName() + "、");
            }
        }
        return sb.toString() + "标题与系统不一致。<br>";
    }

    /**
     * 保存
     * @param batchNumber
     * @param datas
     * @return
     */
    @Transactional(readOnly = false)
    public List<String> saveLrm(String batchNumber, String datas, String contextPath, String a0195, String a0165) throws Exception {
        // datas is a run of id,mode pairs separated by underscores; e.g. "a1,1_b2,2_c3,0" puts a1
        // in coverList, b2 in appendList and c3 in ignoreList, and a piece with no comma such as
        // "d4" is dropped. Returns the names of overwrite choices that could not be matched to
        // exactly one existing A01.
        List<String> nameList = new ArrayList<>();
        List<String> coverList = new ArrayList<>();
        List<String> appendList = new ArrayList<>();
        List<String> ignoreList = new ArrayList<>();
        String[] split = datas.split("_");
        for (int i = 0; i < split.length; i++) {
            String[] split2 = split[i].split(",");
            if (split2.length > 1) {
                if ("1".equals(split2[1])) {
                    // 覆盖导入
                    coverList.add(split2[0]);
                } else if ("2".equals(split2[1])) {
                    // 追加导入
                    appendList.add(split2[0]);
                } else {
                    // 忽略
                    ignoreList.add(split2[0]);
                }
            }
        }
        // Ignored rows get status 2 and are not imported.
        if (ignoreList != null && ignoreList.size() > 0) {
            importRecordWordService.updateStatusByIds(ignoreList, 2);
        }
        List<String> lrmTextList1 = new ArrayList<>();
        List<String> lrmPicList1 = new ArrayList<>();
        List<String> a0184LrmList = new ArrayList<>();
        List<ImportRecordWord> covers = importRecordWordService.findListByIds(coverList);
        // findRepeat runs again at save time; only a single match can be overwritten, since its
        // a0184 becomes the target, while zero or several matches add the name to the returned
        // list and skip that record.
        for (ImportRecordWord irw : covers) {
            //重复验证
            List<A01> repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
            if (repeatList != null && repeatList.size() == 1) {
                lrmTextList1.add(irw.getFileContent());
                lrmPicList1.add(irw.getPhotoPath());
                a0184LrmList.add(repeatList.get(0).getA0184());
            } else {
                nameList.add(irw.getName());
            }
        }
        // The three lists are filled together, so index i of each refers to the same record, as
        // lrm requires; the non-null a0184 list puts lrm in overwrite mode, which deletes the
        // existing children first. With no overwrite choices lrm gets empty lists and creates
        // nothing.
        lrm(a0195, a0165, contextPath, lrmTextList1, lrmPicList1, a0184LrmList);
        // Appended rows are loaded before coverList is extended below, because coverList then
        // holds both groups for the status update.
        List<ImportRecordWord> appends = importRecordWordService.findListByIds(appendList);
        coverList.addAll(appendList);
        // Status 3 is written before the status-0 query, so rows handled here are not selected by
        // it.
        if (coverList != null && coverList.size() > 0) {
            importRecordWordService.updateStatusByIds(coverList, 3);
        }
        ImportRecordWord importRecordWord = new ImportRecordWord();
        importRecordWord.setBatchNumber(batchNumber);
        importRecordWord.setStatus(0);
        // New imports are this batch's status-0 rows plus the appended rows; both go through lrm
        // with a null a0184 list, so each gets a fresh a0184 even when it matched an existing
        // person.
        List<ImportRecordWord> insertList = importRecordWordService.findListAll(importRecordWord);
        insertList.addAll(appends);
        List<String> lrmTextList = new ArrayList<>();
        List<String> lrmPicList = new ArrayList<>();
        for (ImportRecordWord irw : insertList) {
            lrmTextList.add(irw.getFileContent());
            lrmPicList.add(irw.getPhotoPath());
        }
        lrm(a0195, a0165, contextPath, lrmTextList, lrmPicList, null);
        return nameList;
    }

    /**
     * 保存
     * @param batchNumber
     * @param datas
     * @return
     */
    @Transactional(readOnly = false)
    public List<String> saveLrmEx(String batchNumber, String datas, String contextPath, String a0195, String a0165) throws Exception {
        // Same steps and datas format as saveLrm, with lrmEx in place of lrm for both the
        // overwrite and the new-record imports.
        List<String> nameList = new ArrayList<>();
        List<String> coverList = new ArrayList<>();
        List<String> appendList = new ArrayList<>();
        List<String> ignoreList = new ArrayList<>();
        String[] split = datas.split("_");
        for (int i = 0; i < split.length; i++) {
            String[] split2 = split[i].split(",");
            if (split2.length > 1) {
                if ("1".equals(split2[1])) {
                    // 覆盖导入
                    coverList.add(split2[0]);
                } else if ("2".equals(split2[1])) {
                    // 追加导入
                    appendList.add(split2[0]);
                } else {
                    // 忽略
                    ignoreList.add(split2[0]);
                }
            }
        }
        if (ignoreList != null && ignoreList.size() > 0) {
            importRecordWordService.updateStatusByIds(ignoreList, 2);
        }
        List<String> lrmTextList1 = new ArrayList<>();
        List<String> lrmPicList1 = new ArrayList<>();
        List<String> a0184LrmList = new ArrayList<>();
        List<ImportRecordWord> covers = importRecordWordService.findListByIds(coverList);
        for (ImportRecordWord irw : covers) {
            //重复验证
            List<A01> repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
            if (repeatList != null && repeatList.size() == 1) {
                lrmTextList1.add(irw.getFileContent());
                lrmPicList1.add(irw.getPhotoPath());
                a0184LrmList.add(repeatList.get(0).getA0184());
            } else {
                nameList.add(irw.getName());
            }
        }
        // Overwrite mode is chosen by the non-null a0184 list, as in saveLrm.
        lrmEx(a0195, a0165, contextPath, lrmTextList1, lrmPicList1, a0184LrmList);
        List<ImportRecordWord> appends = importRecordWordService.findListByIds(appendList);
        coverList.addAll(appendList);
        if (coverList != null && coverList.size() > 0) {
            importRecordWordService.updateStatusByIds(coverList, 3);
        }
        ImportRecordWord importRecordWord = new ImportRecordWord();
        importRecordWord.setBatchNumber(batchNumber);
        importRecordWord.setStatus(0);
        List<ImportRecordWord> insertList = importRecordWordService.findListAll(importRecordWord);
        insertList.addAll(appends);
        List<String> lrmTextList = new ArrayList<>();
        List<String> lrmPicList = new ArrayList<>();
        for (ImportRecordWord irw : insertList) {
            lrmTextList.add(irw.getFileContent());
            lrmPicList.add(irw.getPhotoPath());
        }
        lrmEx(a0195, a0165, contextPath, lrmTextList, lrmPicList, null);
        return nameList;
    }

    /**
     * 从解析好的真实数据中取值
     * @param a0195
     * @param a0165
     * @param contextPath
     * @param lrmTextList
     * @param lrmPicList
     * @throws ImportDocException
     * @throws Exception
     */
    public void lrm(String a0195, String a0165, String contextPath, List<String> lrmTextList, List<String> lrmPicList, List<String> a0184List) throws ImportDocException, Exception {
        // Parses each text into one A01 with its related rows, gathering everything in the lists
        // below and inserting it all in a single insertAllChild call after the loop, so a parse
        // error on any record ends the call before that insert. A non-empty lrmPicList and a
        // non-null a0184List must both be index-aligned with lrmTextList.
        List<A01> a01List = new ArrayList<>();
        List<A02> a02List = new ArrayList<>();
        List<A01e> a01eList = new ArrayList<>();
        List<A06> a06List = new ArrayList<>();
        List<A08> a08List = new ArrayList<>();
        List<A15> a15List = new ArrayList<>();
        List<A17> a17List = new ArrayList<>();
        List<A36> a36List = new ArrayList<>();
        List<A39> a39List = new ArrayList<>();
        List<A57> a57List = new ArrayList<>();
        //解析lrm文件
        for (int i = 0; i < lrmTextList.size(); i++) {
            String text = lrmTextList.get(i);
            // Pieces are read by fixed position up to index 32, so each text needs at least 33
            // pieces; a shorter one throws ArrayIndexOutOfBoundsException, which becomes an
            // ImportDocException only inside the education, resume and family-member try blocks.
            String[] split = text.split("\",\"");
            //1===========基本信息===========
            A01 a01 = new A01();
            logger.info("基本信息doc");
            String id = UUID.randomUUID().toString().replaceAll("-", "");
            String a0184 = "";
            //是否覆盖数据
            if (a0184List != null) {
                a0184 = a0184List.get(i);
                logger.info("覆盖-------------------------------------------------------");
                importDocService.deleteAllChild(a0184);
            } else {
                a0184 = UUID.randomUUID().toString().replaceAll("-", "");
                logger.info("追加或新增-------------------------------------------------------");
                a01.setId(id);
            }
            a01.setA0184(a0184);
            a01.setA0195(a0195);
            //获得a01的countDeptOrderby
            a01.setA0195(a0195);
            // The B01 found by id a0195 supplies countDeptOrderby; when get returns null the field
            // is left unset. The lookup is repeated for every record.
            B01 b01 = new B01();
            b01.setId(a0195);
            b01 = b01Service.get(b01);
            if (b01 != null) {
                a01.setCountDeptOrderby(b01.getOrderBy());
            }
            a01.setA0165(a0165);
            a01.setCreateBy(UserUtils.getUser());
            a01.setCreateDate(new Date());
            a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());
            // 姓名
            String name = StringUtils.isNotBlank(split[0]) ? split[0].replace("\"", "") : "";
            a01.setA0101(name.replaceAll(" +", ""));
            logger.info(name + "开始解析");
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            // 拼音
            a01.setA0101en(jianP);
            // 性别
            a01.setA0104(DictUtils.getDictEnname(split[1], "GB/T2261.1", ""));
            // 出生时间
            a01.setA0107(CardrePersonUtils.formatDate(split[2]));
            // 民族
            a01.setA0117(DictUtils.getDictEnname(split[3], "GB3304", ""));
            // 籍贯
            a01.setA0111a(split[4]);
            // 入党时间
            a01.setA0140(CardrePersonUtils.formatA0140Time(split[5]));
            logger.info(name + "的入党时间" + split[5]);
            // 政治面貌
            a01.setA0128(DictUtils.getDictEnname(split[6], "GB/T2261.3", ""));
            // 出生地
            a01.setA0114a(split[7].replaceAll("\\s+", ""));
            // 参加工作时间
            a01.setA0134(CardrePersonUtils.formatDate(split[8]));

            // 专业技术职务
            logger.info("专业技术职务");
            a01.setA0196(split[11]);
            logger.info(name + "的专业技术职务" + split[11]);
            // 健康状况
            a01.setA0187a(split[16]);
            // 2============学历信息==========
            logger.info("学历信息");
            // clearA08ForA01 runs before the education fields are set and its return value
            // replaces a01, so every later setter writes to the returned object.
            a01 = importDocService.clearA08ForA01(a01);
            try {
                // Pieces 9 and 10 share one layout: up to two groups separated by @, each with up
                // to two values separated by #. E.g. "X#Y@P#Q" in piece 9 gives A0801aq X, A0901aq
                // Y, A0801a P and A0901a Q; a missing group or value leaves that field as
                // clearA08ForA01 returned it.
                if (StringUtils.isNotBlank(split[9])) {
                    String[] xlxw = split[9].split("@");
                    // 全日制
                    if (xlxw != null && xlxw.length > 0) {
                        String[] qrz = xlxw[0].split("#");
                        if (qrz != null && qrz.length > 0) {
                            a01.setA0801aq(qrz[0]);
                        }
                        if (qrz != null && qrz.length > 1) {
                            a01.setA0901aq(qrz[1]);
                        }
                    }
                    // 在职
                    if (xlxw != null && xlxw.length > 1) {
                        String[] zz = xlxw[1].split("#");
                        if (zz != null && zz.length > 0) {
                            a01.setA0801a(zz[0]);
                        }
                        if (zz != null && zz.length > 1) {
                            a01.setA0901a(zz[1]);
                        }
                    }
                }

                if (StringUtils.isNotBlank(split[10])) {
                    String[] spec = split[10].split("@");
                    // 全日制
                    if (spec != null && spec.length > 0) {
                        String[] qrz = spec[0].split("#");
                        if (qrz != null && qrz.length > 0) {
                            a01.setA0814qxl(qrz[0]);
                        }
                        if (qrz != null && qrz.length > 1) {
                            a01.setA0814qxw(qrz[1]);
                        }
                    }
                    // 在职
                    if (spec != null && spec.length > 1) {
                        String[] zz = spec[1].split("#");
                        if (zz != null && zz.length > 0) {
                            a01.setA0814xl(zz[0]);
                        }
                        if (zz != null && zz.length > 1) {
                            a01.setA0814xw(zz[1]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“教育”信息格式异常!");
            }

            // Piece 25 is stored in both A0192a and A0192.
            a01.setA0192a(split[25]);
            a01.setA0192(split[25]);
            //4==============简历==========
            logger.info("简历信息");
            try {
                // Only formatResume is guarded here; its failure becomes an ImportDocException
                // naming the person, which ends the whole import.
                a01.setA1701(CardrePersonUtils.formatResume(split[17]));
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
            }
            a01.setA14z101(split[18]);
            //5=============考核信息======
            logger.info("考核信息");
            a01.setA15z101(split[19]);
            // 扩展表的内容
            logger.info("扩展信息");
            // A01e takes the record's generated id and a0184 plus pieces 26 to 32; piece 32 is the
            // last piece, so the closing quote of the text is stripped from it, and a blank piece
            // 32 leaves fillreportdate unset.
            A01e a01e = new A01e();
            a01e.setId(id);
            a01e.setA0184(a0184);
            a01e.setPlanappointpost(split[26]);
            a01e.setPlanremovepost(split[27]);
            a01e.setAppointremovereason(split[28]);
            a01e.setReportunit(split[29]);
            a01e.setCalcagedate(CardrePersonUtils.formatDate(split[30]));
            a01e.setFillreport(split[31]);
            if (StringUtils.isNotBlank(split[32])) {
                String replace = split[32].replace("\"", "");
                a01e.setFillreportdate(replace);
            }

            //7=============家庭成员信息===========
            logger.info("家庭信息");
            try {
                // 补空格，保证空项不被split丢弃，各列表按下标对齐
                String[] cw = split[20].replace("@", "@ ").split("@");
                String[] a36Name = split[21].replace("@", "@ ").split("@");
                String[] a36Bir = split[22].replace("@", "@ ").split("@");
                String[] identity = split[23].replace("@", "@ ").split("@");
                String[] a36Job = split[24].replace("@", "@ ").split("@");
                for (int j = 0; j < cw.length; j++) {
                    // Entries whose piece-20 value is blank are skipped; j is passed to
                    // getA36FromString, whose date argument is an empty string because the birth
                    // date is set on the returned object afterwards. Only objects that come back
                    // with a non-blank id are kept.
                    if (!StringUtils.isBlank(cw[j])) {
                        String a3604a = cw[j].replace(" ", "");
                        String a3601 = a36Name[j].replace(" ", "");
                        String a3607 = CardrePersonUtils.formatDate(a36Bir[j].replace(" ", ""));
                        String a3627 = identity[j].replace(" ", "");
                        String a3611 = a36Job[j].replace(" ", "");
                        A36 a36 = importDocService.getA36FromString(a0184, a3604a, a3601, "", a3627, a3611, j);
                        a36.setA3607(CardrePersonUtils.formatDate(a3607));
                        if (StringUtils.isNotBlank(a36.getId())) {
                            a36List.add(a36);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“家庭成员”信息格式异常!");
            }
            //=================照片信息=================
            logger.info("照片信息");
            // A null or empty lrmPicList adds no A57 at all; otherwise every record gets one, with
            // an empty A5714 when its entry is blank.
            if (lrmPicList != null && lrmPicList.size() > 0) {
                String imgPath = StringUtils.isNotBlank(lrmPicList.get(i)) ? lrmPicList.get(i) : "";
                String a57Img = StringUtils.isNotBlank(imgPath) ? imgPath : "";
                A57 a57 = new A57();
                a57.setId(id);
                a57.setA0184(a0184);
                a57.setA5714(a57Img);
                a57List.add(a57);
            }
            a01List.add(a01);
            a01eList.add(a01e);
            // setChildFromA01 receives a01 and the shared lists, so whatever it adds to them is
            // inserted with the rest after the loop.
            importDocService.setChildFromA01(a01, a39List, a06List, a08List, a17List, a02List, a15List);
            logger.info(name + "解析结束"); 
        }

        // a0184List is passed on, so insertAllChild sees the same null or non-null mode that chose
        // between deleting and generating keys above; all records of one call share that mode.
        importDocService.insertAllChild(a0184List, a01List, a01eList, a02List, a06List, a08List, a15List, a17List, a36List, a39List, a57List);
        logger.info("lrm插入成功");
    }

    /**
     * Runs the same steps as lrm in the same order; the only difference is the
     * DictEnum.ZB126Enum.ZB1267 value stored in A0163 in place of ZB1261, so a parsing change made
     * to one method has to be made to the other as well.
     */
    public void lrmEx(String a0195, String a0165, String contextPath, List<String> lrmTextList, List<String> lrmPicList, List<String> a0184List) throws ImportDocException, Exception {
        List<A01> a01List = new ArrayList<>();
        List<A02> a02List = new ArrayList<>();
        List<A01e> a01eList = new ArrayList<>();
        List<A06> a06List = new ArrayList<>();
        List<A08> a08List = new ArrayList<>();
        List<A15> a15List = new ArrayList<>();
        List<A17> a17List = new ArrayList<>();
        List<A36> a36List = new ArrayList<>();
        List<A39> a39List = new ArrayList<>();
        List<A57> a57List = new ArrayList<>();
        //解析lrm文件
        for (int i = 0; i < lrmTextList.size(); i++) {
            String text = lrmTextList.get(i);
            String[] split = text.split("\",\"");
            //1===========基本信息===========
            A01 a01 = new A01();
            logger.info("基本信息doc");
            String id = UUID.randomUUID().toString().replaceAll("-", "");
            String a0184 = "";
            //是否覆盖数据
            if (a0184List != null) {
                // As in lrm, a0184List must have an entry for every text, and the existing
                // children are deleted before the record is parsed.
                a0184 = a0184List.get(i);
                logger.info("覆盖-------------------------------------------------------");
                importDocService.deleteAllChild(a0184);
            } else {
                a0184 = UUID.randomUUID().toString().replaceAll("-", "");
                logger.info("追加或新增-------------------------------------------------------");
                a01.setId(id);
            }
            a01.setA0184(a0184);
            a01.setA0195(a0195);
            //获得a01的countDeptOrderby
            a01.setA0195(a0195);
            B01 b01 = new B01();
            b01.setId(a0195);
            b01 = b01Service.get(b01);
            if (b01 != null) {
                a01.setCountDeptOrderby(b01.getOrderBy());
            }
            a01.setA0165(a0165);
            a01.setCreateBy(UserUtils.getUser());
            a01.setCreateDate(new Date());
            // This constant is the only value that differs from lrm.
            a01.setA0163(DictEnum.ZB126Enum.ZB1267.toString());
            // 姓名
            String name = StringUtils.isNotBlank(split[0]) ? split[0].replace("\"", "") : "";
            a01.setA0101(name.replaceAll(" +", ""));
            logger.info(name + "开始解析");
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            // 拼音
            a01.setA0101en(jianP);
            // 性别
            a01.setA0104(DictUtils.getDictEnname(split[1], "GB/T2261.1", ""));
            // 出生时间
            a01.setA0107(CardrePersonUtils.formatDate(split[2]));
            // 民族
            a01.setA0117(DictUtils.getDictEnname(split[3], "GB3304", ""));
            // 籍贯
            a01.setA0111a(split[4]);
            // 入党时间
            a01.setA0140(CardrePersonUtils.formatA0140Time(split[5]));
            logger.info(name + "的入党时间" + split[5]);
            // 政治面貌
            a01.setA0128(DictUtils.getDictEnname(split[6], "GB/T2261.3", ""));
            // 出生地
            a01.setA0114a(split[7].replaceAll("\\s+", ""));
            // 参加工作时间
            a01.setA0134(CardrePersonUtils.formatDate(split[8]));

            // 专业技术职务
            logger.info("专业技术职务");
            a01.setA0196(split[11]);
            logger.info(name + "的专业技术职务" + split[11]);
            // 健康状况
            a01.setA0187a(split[16]);
            // 2============学历信息==========
            logger.info("学历信息");
            // The returned object replaces a01 before the education fields are written, as in lrm.
            a01 = importDocService.clearA08ForA01(a01);
            try {
                if (StringUtils.isNotBlank(split[9])) {
                    String[] xlxw = split[9].split("@");
                    // 全日制
                    if (xlxw != null && xlxw.length > 0) {
                        String[] qrz = xlxw[0].split("#");
                        if (qrz != null && qrz.length > 0) {
                            a01.setA0801aq(qrz[0]);
                        }
                        if (qrz != null && qrz.length > 1) {
                            a01.setA0901aq(qrz[1]);
                        }
                    }
                    // 在职
                    if (xlxw != null && xlxw.length > 1) {
                        String[] zz = xlxw[1].split("#");
                        if (zz != null && zz.length > 0) {
                            a01.setA0801a(zz[0]);
                        }
                        if (zz != null && zz.length > 1) {
                            a01.setA0901a(zz[1]);
                        }
                    }
                }

                if (StringUtils.isNotBlank(split[10])) {
                    String[] spec = split[10].split("@");
                    // 全日制
                    if (spec != null && spec.length > 0) {
                        String[] qrz = spec[0].split("#");
                        if (qrz != null && qrz.length > 0) {
                            a01.setA0814qxl(qrz[0]);
                        }
                        if (qrz != null && qrz.length > 1) {
                            a01.setA0814qxw(qrz[1]);
                        }
                    }
                    // 在职
                    if (spec != null && spec.length > 1) {
                        String[] zz = spec[1].split("#");
                        if (zz != null && zz.length > 0) {
                            a01.setA0814xl(zz[0]);
                        }
                        if (zz != null && zz.length > 1) {
                            a01.setA0814xw(zz[1]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“教育”信息格式异常!");
            }

            a01.setA0192a(split[25]);
            a01.setA0192(split[25]);
            //4==============简历==========
            logger.info("简历信息");
            try {
                a01.setA1701(CardrePersonUtils.formatResume(split[17]));
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
            }
            a01.setA14z101(split[18]);
            //5=============考核信息======
            logger.info("考核信息");
            a01.setA15z101(split[19]);
            // 扩展表的内容
            logger.info("扩展信息");
            A01e a01e = new A01e();
            a01e.setId(id);
            a01e.setA0184(a0184);
            a01e.setPlanappointpost(split[26]);
            a01e.setPlanremovepost(split[27]);
            a01e.setAppointremovereason(split[28]);
            a01e.setReportunit(split[29]);
            a01e.setCalcagedate(CardrePersonUtils.formatDate(split[30]));
            a01e.setFillreport(split[31]);
            if (StringUtils.isNotBlank(split[32])) {
                String replace = split[32].replace("\"", "");
                a01e.setFillreportdate(replace);
            }

            //7=============家庭成员信息===========
            logger.info("家庭信息");
            try {
                // 补空格，保证空项不被split丢弃，各列表按下标对齐
                String[] cw = split[20].replace("@", "@ ").split("@");
                String[] a36Name = split[21].replace("@", "@ ").split("@");
                String[] a36Bir = split[22].replace("@", "@ ").split("@");
                String[] identity = split[23].replace("@", "@ ").split("@");
                String[] a36Job = split[24].replace("@", "@ ").split("@");
                for (int j = 0; j < cw.length; j++) {
                    if (!StringUtils.isBlank(cw[j])) {
                        String a3604a = cw[j].replace(" ", "");
                        String a3601 = a36Name[j].replace(" ", "");
                        String a3607 = CardrePersonUtils.formatDate(a36Bir[j].replace(" ", ""));
                        String a3627 = identity[j].replace(" ", "");
                        String a3611 = a36Job[j].replace(" ", "");
                        A36 a36 = importDocService.getA36FromString(a0184, a3604a, a3601, "", a3627, a3611, j);
                        a36.setA3607(CardrePersonUtils.formatDate(a3607));
                        if (StringUtils.isNotBlank(a36.getId())) {
                            a36List.add(a36);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“家庭成员”信息格式异常!");
            }
            //=================照片信息=================
            logger.info("照片信息");
            if (lrmPicList != null && lrmPicList.size() > 0) {
                String imgPath = StringUtils.isNotBlank(lrmPicList.get(i)) ? lrmPicList.get(i) : "";
                String a57Img = StringUtils.isNotBlank(imgPath) ? imgPath : "";
                A57 a57 = new A57();
                a57.setId(id);
                a57.setA0184(a0184);
                a57.setA5714(a57Img);
                a57List.add(a57);
            }
            a01List.add(a01);
            a01eList.add(a01e);
            importDocService.setChildFromA01(a01, a39List, a06List, a08List, a17List, a02List, a15List);
            logger.info(name + "解析结束"); 
        }

        // One bulk insert for the whole call, as in lrm.
        importDocService.insertAllChild(a0184List, a01List, a01eList, a02List, a06List, a08List, a15List, a17List, a36List, a39List, a57List);
        logger.info("lrm插入成功");
    }

    /**
     * Reads an XML file with JDOM and prints the text of the root element's XingMing child;
     * getChild returns null when that child is absent, and ele.getValue() then throws
     * NullPointerException.
     */
    public static void main(String[] args) throws Exception {
        //创建SAXBuilder对象
        File file = new File("C:\\Users\\demo\\Desktop\\sample.lrmx");
        InputStream is = new FileInputStream(file);
        SAXBuilder saxBuilder = new SAXBuilder();
        // Turning this parser feature on makes build throw on any document that contains a DOCTYPE
        // declaration instead of processing it.
        saxBuilder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document document = saxBuilder.build(is);
        //获取根节点
        Element rootElement = document.getRootElement();
        Element ele = rootElement.getChild("XingMing");
        System.out.println(ele.getValue());
    }
}
