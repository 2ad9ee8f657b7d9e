package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ImportRecordWord;
import com.telvirel.cadresystem.business.datadocking.service.ImportRecordWordService;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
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
import com.telvirel.cadresystem.business.query.service.CountOrderService;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ImportDataUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.exception.ImportDocException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.model.PicturesTable;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class ImportDocService {
    Logger logger = LoggerFactory.getLogger(ImportDocService.class);

    @Autowired
    private A01Service a01Service;
    @Autowired
    private A01eService a01eService;
    @Autowired
    private A02Service a02Service;

    @Autowired
    private A05Service a05Service;
    @Autowired
    private A052Service a052Service;
    @Autowired
    private A06Service a06Service;
    @Autowired
    private A11Service a11Service;
    @Autowired
    private A14Service a14Service;
    @Autowired
    private A142Service a142Service;
    @Autowired
    private A15Service a15Service;
    @Autowired
    private A17Service a17Service;
    @Autowired
    private A08Service a08Service;
    @Autowired
    private CommonConfig configValue;
    @Autowired
    private A36Service a36Service;
    @Autowired
    private A39Service a39Service;
    @Autowired
    private A57Service a57Service;

    @Autowired
    private ImportRecordWordService importRecordWordService;
    @Autowired
    private ImportWordFilterRuleService importWordFilterRuleService;
    @Autowired
    private ImportWordFilterRuleTypeService importWordFilterRuleTypeService;
    @Autowired
    private A01OrderbyService a01OrderbyService;
    @Autowired
    private AppointPostService appointPostService;
    @Autowired
    private QueryCountService queryCountService;
    @Autowired
    private CountOrderService countOrderService;
    @Autowired
    private B01Service b01Service;
    @Autowired
    private SyncDataService syncDataService;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private FileDealService fileDealService;

    @Transactional(readOnly = false)
    public List<A01> importDoc(List<File> lrmFiles, String a0195, String a0165, String contextPath, HttpServletRequest request) throws Exception {
        List<String> docTextList = new ArrayList<>();
        List<String> docPicList = new ArrayList<>();
        List<String> docxTextList = new ArrayList<>();
        List<String> docxPicList = new ArrayList<>();

        logger.info("没复数据,直接导入");
        for (File file : lrmFiles) {
            if (file.getName().endsWith(".doc")) {
                InputStream is = new FileInputStream(file);
                HWPFDocument doc;
                try {
                    doc = new HWPFDocument(is);
                } finally {
                    is.close();
                }
                String text = doc.getDocumentText();
                String[] split = replaceDoc(text, "1").split("\\^");
                String descFile = "";
                if (split != null && split.length > 1) {
                    String photoName = formatDoc(CardrePersonUtils.formatFileName(split[1])) + "{" + UUID.randomUUID().toString() + "}.jpg";
                    PicturesTable picturesTable = doc.getPicturesTable();
                    List<Picture> allPictures = picturesTable.getAllPictures();
                    //存入本地路径
                    if (allPictures != null && allPictures.size() > 0) {
                        String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                        String storagePath = fileUtil.getStoragePath(relativePath);
                        String fileNameNew = fileDealService.dealFileName(photoName);
                        storagePath += fileNameNew;
                        OutputStream out = new FileOutputStream(new File(storagePath));
                        try {
                            allPictures.get(0).writeImageContent(out);
                        } finally {
                            out.close();
                        }
                        String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                        descFile = key;
                    } else {
                        descFile = "";
                    }
                }
                docTextList.add(text);
                docPicList.add(descFile);
            } else if (file.getName().endsWith(".docx")) {
                InputStream is = new FileInputStream(file);
                XWPFDocument xwpfDocument;
                try {
                    xwpfDocument = new XWPFDocument(is);
                } finally {
                    is.close();
                }
                XWPFWordExtractor extractor = new XWPFWordExtractor(xwpfDocument);
                String text = extractor.getText();
                String[] split = replaceDoc(text, "2").split("\\^");
                String descFile = "";
                if (split != null && split.length > 1) {
                    String photoName = formatDocx(CardrePersonUtils.formatFileName(split[1])) + "{" + UUID.randomUUID().toString() + "}.jpg";
                    List<XWPFPictureData> allPictures = xwpfDocument.getAllPictures();
                    //存入本地路径
                    if (allPictures != null && allPictures.size() > 0) {
                        String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                        String storagePath = fileUtil.getStoragePath(relativePath);
                        String fileNameNew = fileDealService.dealFileName(photoName);
                        storagePath += fileNameNew;
                        OutputStream out = new FileOutputStream(new File(storagePath));
                        try {
                            out.write(allPictures.get(0).getData());
                        } finally {
                            out.close();
                        }
                        String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                        descFile = key;
                    } else {
                        descFile = "";
                    }
                }
                docxTextList.add(text);
                docxPicList.add(descFile);
                extractor.close();
            }
        }
        logger.info("文件信息采集完成,准备入库!!");
        List<A01> docList = doc(a0195, a0165, contextPath, docTextList, docPicList, null);
        List<A01> docxList = docx(a0195, a0165, contextPath, docxTextList, docxPicList, null);
        List<A01> a01List = new ArrayList<>();
        a01List.addAll(docList);
        a01List.addAll(docxList);
        return a01List;
    }


    @Transactional(readOnly = false)
    public Map<String, String> saveImportRecordWord(List<File> lrmFiles, HttpServletRequest request) throws Exception {
        Map<String, String> map = new HashMap<>();
        List<String> tips = new ArrayList<>();//模板异常的文档提示 badDoc
        List<ImportRecordWord> insertList = new ArrayList<>();
        ImportWordFilterRuleType importWordFilterRuleType = new ImportWordFilterRuleType();
        importWordFilterRuleType.setDelFlag("0");
        List<ImportWordFilterRuleType> ruleTypes = importWordFilterRuleTypeService.findList(importWordFilterRuleType);//查询所有过滤规则类型
        String batchNumber = UUID.randomUUID().toString().replaceAll("-", "");
        int count = 0;
        StringBuffer sb = new StringBuffer("");
        map.put("batchNumber", batchNumber);
        for (File file : lrmFiles) {
            List<ImportWordFilterRuleType> ruleTypesList = new ArrayList<>();
            ruleTypesList.addAll(ruleTypes);
            logger.info("文件名" + file.getName());
            if (file.getName().endsWith(".doc")) {
                InputStream is = new FileInputStream(file);
                HWPFDocument doc;
                try {
                    doc = new HWPFDocument(is);
                } finally {
                    is.close();
                }
                String text = doc.getDocumentText();
                String replace = replaceDoc(text, "1");
                String[] split = replace.split("\\^");
                //doc数据长度不对,剔除数据
                if (split.length != 25) {
                    tips.add(file.getName() + "：" + getModelErrorMsg(text, 1, ruleTypesList));
                    continue;
                }
                ImportRecordWord irw = new ImportRecordWord();
                irw.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                irw.setBatchNumber(batchNumber);
                irw.setFileName(file.getName());
                irw.setName(formatDoc(split[1]));
                String a0107 = formatDoc(split[3]).replaceAll("[\r]+", "");
                //取全角括号与半角括号中靠后的位置作为截取点
                int index = ((a0107.indexOf("（") > a0107.indexOf("(")) ? a0107.indexOf("（") : a0107.indexOf("("));
                if (index == -1) {
                    irw.setBirthday(CardrePersonUtils.formatDateEx(a0107));
                } else {
                    irw.setBirthday(CardrePersonUtils.formatDateEx(a0107.substring(0, index)));
                }
                String photoName = CardrePersonUtils.formatFileName(formatDoc(split[1])) + "{" + UUID.randomUUID().toString() + "}.jpg";
                PicturesTable picturesTable = doc.getPicturesTable();
                List<Picture> allPictures = picturesTable.getAllPictures();

                if (allPictures != null && allPictures.size() > 0) {
                    String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    String fileNameNew = fileDealService.dealFileName(photoName);
                    storagePath += fileNameNew;
                    OutputStream out = new FileOutputStream(new File(storagePath));
                    try {
                        allPictures.get(0).writeImageContent(out);
                    } finally {
                        out.close();
                    }
                    if (allPictures != null && allPictures.size() > 0) {
                        String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                        irw.setPhotoPath(key);
                    }
                }

                irw.setFileContent(text);
                irw.setCreateDate(new Date());
                irw.setCreateBy(UserUtils.getUser());
                List<A01> repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
                if (repeatList != null && repeatList.size() > 0) {
                    irw.setStatus(1);//0:无,1.重复
                    count++;
                }
                insertList.add(irw);
                logger.info("文件名:" + file.getName() + "doc,存入完成");
            } else if (file.getName().endsWith(".docx")) {
                InputStream is = new FileInputStream(file);
                XWPFDocument xwpfDocument;
                try {
                    xwpfDocument = new XWPFDocument(is);
                } finally {
                    is.close();
                }
                XWPFWordExtractor extractor = new XWPFWordExtractor(xwpfDocument);
                String text = extractor.getText();
                String replace = replaceDoc(text, "2");
                String[] split = replace.split("\\^");
                // docx数据长度不对,剔除数据
                if (split.length != 25) {
                    tips.add(file.getName() + "：" + getModelErrorMsg(text, 2, ruleTypesList));
                    extractor.close();
                    continue;
                }
                ImportRecordWord irw = new ImportRecordWord();
                irw.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                irw.setBatchNumber(batchNumber);
                irw.setFileName(file.getName());
                irw.setName(formatDocx(split[1]));
                String a0107 = formatDocx(split[3]);
                // 取全角括号与半角括号中靠后的位置作为截取点
                int index = ((a0107.indexOf("（") > a0107.indexOf("(")) ? a0107.indexOf("（") : a0107.indexOf("("));
                if (index == -1) {
                    irw.setBirthday(CardrePersonUtils.formatDateEx(a0107).replace("\u0001", ""));
                } else {
                    irw.setBirthday(CardrePersonUtils.formatDateEx(a0107.substring(0, index).replace("\u0001", "")));
                }
                String photoName = CardrePersonUtils.formatFileName(formatDocx(split[1])) + "{" + UUID.randomUUID().toString() + "}.jpg";
                List<XWPFPictureData> allPictures = xwpfDocument.getAllPictures();
                // 只取第一张图片
                if (allPictures != null && allPictures.size() > 0) {
                    String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    String fileNameNew = fileDealService.dealFileName(photoName);
                    storagePath += fileNameNew;
                    OutputStream out = new FileOutputStream(new File(storagePath));
                    try {
                        out.write(allPictures.get(0).getData());
                    } finally {
                        out.close();
                    }
                    String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs", "userfiles");
                    irw.setPhotoPath(key);
                }
                irw.setFileContent(text);
                irw.setCreateDate(new Date());
                irw.setCreateBy(UserUtils.getUser());
                List<A01> repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
                if (repeatList != null && repeatList.size() > 0) {
                    irw.setStatus(1);//0:无,1.重复
                    count++;
                }
                insertList.add(irw);
                extractor.close();
                logger.info("文件名:" + file.getName() + "docx,存入完成");
            } else {
                logger.info("文件名:" + file.getName() + "---文件类型不能解析,忽略");
            }
        }
        if (insertList != null && insertList.size() > 0) {
            importRecordWordService.insertAll(insertList);
        }
        logger.info("RecordWord保存完成");
        map.put("count", count + "");//重复人员数据
        map.put("noType", sb.toString());
        if (tips.size() > 0) {
            map.put("badDoc", "系统检测到如下文档模板可能存在异常：" + StringUtils.join(tips.toArray(), "，"));
        }
        return map;
    }

    public String getModelErrorMsg(String text, int docType, List<ImportWordFilterRuleType> ruleTypes) {
        ImportWordFilterRule importWordFilterRuleParams = new ImportWordFilterRule();
        importWordFilterRuleParams.setDocType(docType + "");
        importWordFilterRuleParams.setDelFlag("0");
        List<ImportWordFilterRule> rules = importWordFilterRuleService.findList(importWordFilterRuleParams);
        List<String> fieldTypeIds = new ArrayList<>();
        String replace = "";
        for (ImportWordFilterRule importWordFilterRule : rules) {
            replace = "1".equals(importWordFilterRule.getIsRegx()) ? text.replaceFirst(importWordFilterRule.getFieldName(), "")
                    : text.replaceFirst(Pattern.quote(importWordFilterRule.getFieldName()), "");
            if (text.length() != replace.length()) {
                fieldTypeIds.add(importWordFilterRule.getRuleTypeId());
            }
        }
        Iterator<ImportWordFilterRuleType> it = ruleTypes.iterator();
        while (it.hasNext()) {
            ImportWordFilterRuleType next = it.next();
            if (fieldTypeIds.contains(next.getId())) {
                it.remove();
            }
        }
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < ruleTypes.size(); i++) {
            if (i == ruleTypes.size() - 1) {
                sb.append(ruleTypes.get(i).getFieldTypeName());
            } else {
                sb.append(ruleTypes.get(i).getFieldTypeName() + "、");
            }
        }
        /**
         * 返回错误提示信息
         */
        return sb.toString() + "标题与系统不一致。<br>";

    }

    public String photoPath(String photoPath) {
        String tempPath = fileUtil.generateBaseStoragePath();
        String descFile = tempPath + File.separator + photoPath + ".jpg";
        return descFile;
    }

    @Transactional(readOnly = false)
    public List<String> saveDoc(String batchNumber, String datas, String contextPath, String a0195, String a0165) throws Exception {
        List<String> nameList = new ArrayList<>();
        List<String> coverList = new ArrayList<>();
        List<String> appendList = new ArrayList<>();
        List<String> ignoreList = new ArrayList<>();
        String[] split = datas.split("_");
        for (int i = 0; i < split.length; i++) {//1:覆盖,2:追加,其他:忽略
            String[] split2 = split[i].split(",");
            if (split2.length > 1) {
                if ("1".equals(split2[1])) {
                    coverList.add(split2[0]);
                } else if ("2".equals(split2[1])) {
                    appendList.add(split2[0]);
                } else {
                    ignoreList.add(split2[0]);
                }
            }
        }
        if (ignoreList != null && ignoreList.size() > 0) {
            importRecordWordService.updateStatusByIds(ignoreList, 2);
        }
        List<String> docTextList1 = new ArrayList<>();
        List<String> docPicList1 = new ArrayList<>();
        List<String> docxTextList1 = new ArrayList<>();
        List<String> docxPicList1 = new ArrayList<>();
        List<String> a0184DocList = new ArrayList<>();
        List<String> a0184DocxList = new ArrayList<>();
        // coverList覆盖
        List<ImportRecordWord> covers = importRecordWordService.findListByIds(coverList);
        for (ImportRecordWord irw : covers) {
            List<A01> repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
            if (repeatList != null && repeatList.size() == 1) {
                if (irw.getFileName().endsWith(".doc")) {
                    docTextList1.add(irw.getFileContent());
                    docPicList1.add(irw.getPhotoPath());
                    a0184DocList.add(repeatList.get(0).getA0184());
                } else {
                    docxTextList1.add(irw.getFileContent());
                    docxPicList1.add(irw.getPhotoPath());
                    a0184DocxList.add(repeatList.get(0).getA0184());
                }
            } else {
                nameList.add(irw.getName());
            }
        }
        doc(a0195, a0165, contextPath, docTextList1, docPicList1, a0184DocList);
        docx(a0195, a0165, contextPath, docxTextList1, docxPicList1, a0184DocxList);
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
        List<String> docTextList = new ArrayList<>();
        List<String> docPicList = new ArrayList<>();
        List<String> docxTextList = new ArrayList<>();
        List<String> docxPicList = new ArrayList<>();

        for (ImportRecordWord irw : insertList) {
            if (irw.getFileName().endsWith(".doc")) {
                docTextList.add(irw.getFileContent());
                docPicList.add(irw.getPhotoPath());
            } else {
                docxTextList.add(irw.getFileContent());
                docxPicList.add(irw.getPhotoPath());
            }
        }
        doc(a0195, a0165, contextPath, docTextList, docPicList, null);
        docx(a0195, a0165, contextPath, docxTextList, docxPicList, null);

        return nameList;

    }

    public List<A01> docx(String a0195, String a0165, String contextPath, List<String> docxTextList, List<String> docxPicList, List<String> a0184List) throws Exception {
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
        for (int i = 0; i < docxTextList.size(); i++) {
            String text = docxTextList.get(i);
            String replace = replaceDoc(text, "2");
            String[] split = replace.split("\\^");
            /**
             * 基本信息
             */
            A01 a01 = new A01();
            logger.info("基本信息docx");
            String id = UUID.randomUUID().toString().replaceAll("-", "");
            String a0184 = "";
            if (a0184List != null) {
                a0184 = a0184List.get(i);
                logger.info("覆盖------------------------------------");
                deleteAllChild(a0184);
            } else {
                a0184 = UUID.randomUUID().toString().replaceAll("-", "");
                logger.info("追加或新增");
            }
            a01.setId(id);
            a01.setA0184(a0184);
            a01.setA0195(a0195);
            a01.setA0195(a0195);
            B01 b01 = new B01();
            b01.setId(a0195);
            b01 = b01Service.get(b01);
            if (b01 != null) {
                a01.setCountDeptOrderby(b01.getOrderBy());
            }
            a01.setA0165(a0165);
            a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());

            String name = formatDocx(split[1]);
            logger.info(name + "解析开始");
            a01.setA0101(name);

            // 拼音简写
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            a01.setA0101en(jianP);

            a01.setA0104(DictUtils.getDictEnname(formatDocx(split[2]), "GB/T2261.1", ""));
            String a0107 = formatDocx(split[3]);
            logger.info(name + "的出生年月" + a0107);
            try {
                //取全角括号与半角括号中靠后的位置作为截取点
                if (a0107.contains("（") || a0107.contains("(")) {
                    int index = ((a0107.indexOf("（") > a0107.indexOf("(")) ? a0107.indexOf("（") : a0107.indexOf("("));
                    String substring = a0107.substring(0, index);
                    a01.setA0107(CardrePersonUtils.formatDateEx(substring));
                } else {
                    a01.setA0107(CardrePersonUtils.formatDateEx(a0107));
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“出生年月”格式异常!");
            }
            a01.setA0117(DictUtils.getDictEnname(formatDocx(split[4]), "GB3304", ""));
            a01.setA0111a(formatDocx(split[5]));
            a01.setA0114a(formatDocx(split[6]));


            String a0140 = formatDocx(split[7]);
            a01.setA0140(CardrePersonUtils.formatA0140Time(a0140));
            a01.setA0134(CardrePersonUtils.formatDate(formatDocx(split[8])).length() == 7 ? CardrePersonUtils.formatDate(formatDocx(split[8])) : "");
            a01.setA0128(DictUtils.getDictEnname(formatDocx(split[9]), "GB/T2261.3", ""));
            String a0196 = formatDocx(split[10]);
            logger.info("职称信息");
            a01.setA0196(a0196);
            logger.info(name + "的专业技术职务-------------------" + a0196);
            a01.setA0187a(formatDocx(split[11]));
            logger.info("学历信息");
            a01 = clearA08ForA01(a01);
            try {
                String qrzEdu = split[12];
                String qrzSch = split[13];
                boolean isQrzEdu = false;
                if (StringUtils.isNotBlank(formatDocx(qrzEdu)) || StringUtils.isNotBlank(formatDocx(qrzSch))) {
                    String[] a08q = qrzEdu.replaceAll("\n", "").split("\t");
                    StringBuffer sb = new StringBuffer("");
                    for (int s = 0; s < a08q.length; s++) {
                        if (a08q[s].endsWith("士")) {
                            sb.append(a08q[s] + "、");
                        } else {
                            a01.setA0801aq(a08q[s]);
                        }
                        a01.setA0901aq(CardrePersonUtils.replaceLast(sb.toString(), "、", ""));
                        if (s == 0 && !a08q[s].endsWith("士")) {
                            isQrzEdu = true;
                        }
                    }
                    String[] a0814q = qrzSch.replaceAll("\n", "").split("\t");
                    if (a0814q.length > 1) {
                        if (isQrzEdu) {
                            a01.setA0814qxl(a0814q[0]);
                            a01.setA0814qxw(a0814q[1]);
                        } else {
                            a01.setA0814qxl(a0814q[1]);
                            a01.setA0814qxw(a0814q[0]);
                        }
                    } else if (a0814q.length == 1) {
                        if (isQrzEdu) {
                            if (!("".equals(a01.getA0901aq()))) {
                                a01.setA0814qxl(a0814q[0]);
                                a01.setA0814qxw(a0814q[0]);
                            } else {
                                a01.setA0814qxl(a0814q[0]);
                            }
                        } else {
                            if ("".equals(a01.getA0801aq()) && !"".equals(a01.getA0901aq())) {
                                a01.setA0814qxw(a0814q[0]);
                            } else if ("".equals(a01.getA0801aq()) && "".equals(a01.getA0901aq())) {
                                a01.setA0814qxl(a0814q[0]);
                            } else {
                                a01.setA0814qxl(a0814q[0]);
                                a01.setA0814qxw(a0814q[0]);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“在职教育”信息格式异常!");
            }
            try {
                String zzEdu = split[14];
                String zzSch = split[15];
                boolean isZzEdu = false;
                if (StringUtils.isNotBlank(formatDocx(zzEdu)) || StringUtils.isNotBlank(formatDocx(zzSch))) {
                    String[] a08z = zzEdu.replaceAll("\n", "").split("\t");
                    StringBuffer sb = new StringBuffer("");
                    for (int s = 0; s < a08z.length; s++) {
                        if (a08z[s].endsWith("士")) {
                            sb.append(a08z[s] + "、");
                        } else {
                            a01.setA0801a(a08z[s]);
                        }
                        a01.setA0901a(CardrePersonUtils.replaceLast(sb.toString(), "、", ""));
                        if (s == 0 && !a08z[s].endsWith("士")) {
                            isZzEdu = true;
                        }
                    }
                    String[] a0814z = zzSch.split("\t");
                    if (a0814z.length > 1) {
                        if (isZzEdu) {
                            a01.setA0814xl(a0814z[0]);
                            a01.setA0814xw(a0814z[1]);
                        } else {
                            a01.setA0814xl(a0814z[1]);
                            a01.setA0814xw(a0814z[0]);
                        }
                    } else if (a0814z.length == 1) {
                        if (isZzEdu) {
                            if (!("".equals(a01.getA0901a()))) {
                                a01.setA0814xl(a0814z[0]);
                                a01.setA0814xw(a0814z[0]);
                            } else {
                                a01.setA0814xl(a0814z[0]);
                            }
                        } else {
                            if ("".equals(a01.getA0801a()) && !"".equals(a01.getA0901a())) {
                                a01.setA0814xw(a0814z[0]);
                            } else if ("".equals(a01.getA0801a()) && "".equals(a01.getA0901a())) {
                                a01.setA0814xl(a0814z[0]);
                            } else {
                                a01.setA0814xl(a0814z[0]);
                                a01.setA0814xw(a0814z[0]);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“在职教育”信息插入异常!");
            }
            String a0192a = formatDocx(split[16]);
            a01.setA0192a(a0192a);
            a01.setA0192(a0192a);

            /**
             * 简历
             */
            logger.info("简历信息");
            String a1701 = split[19];
            try {
                while (a1701.startsWith("\t")) {
                    a1701 = a1701.replaceFirst("\t", "");
                }
                a1701 = a1701.replace("\n", "");
                String[] jianLi = a1701.split("\t");
                String pattern = "^(\\d){4}\\.(\\d){2}([\\—]*|[\\-]*|[\\-]*)(\\d){4}\\.(\\d){2}$";
                String pattern1 = "^(\\d){4}\\.(\\d){2}([\\—]*|[\\-]*|[\\-]*)$";
                String pattern2 = "^[\\(|\\（](\\d){4}\\.(\\d){2}([\\—]*|[\\-]*|[\\-]*)$";

                StringBuffer sb = new StringBuffer("");
                for (int j = 0; j < jianLi.length; j++) {
                    if (Pattern.matches(pattern, jianLi[j])) {
                        // 起止时间完整
                        sb.append(jianLi[j] + "&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                    } else if (Pattern.matches(pattern1, jianLi[j])) {
                        // 只有开始时间
                        sb.append(jianLi[j] + "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                    } else if (Pattern.matches(pattern2, jianLi[j])) {
                        sb.append(jianLi[j] + "\n");
                    } else {
                        sb.append(jianLi[j] + "\n");
                    }
                }
                a1701 = sb.toString().replace("\n\n", "<br/>");
                a01.setA1701(a1701);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
            }
            a01.setA14z101(formatDocx(split[20]));
            /**
             * 考核
             */
            logger.info("考核信息");
            String a15z101 = split[21].replace("\n", "");
            a01.setA15z101(a15z101.replace("\t", "\r"));
            /**
             * 扩展
             */
            logger.info("扩展信息");
            A01e a01e = new A01e();
            a01e.setId(id);
            a01e.setA0184(a0184);
            a01e.setPlanappointpost(formatDocx(split[17]));
            a01e.setPlanremovepost(formatDocx(split[18]));
            a01e.setAppointremovereason(formatDocx(split[22]));
            /**
             * 家庭成员
             */
            logger.info("家庭信息");
            try {
                String[] split2 = formatA36(split[23]).split("\t");
                int sort = 0;
                for (int j = 5; j < split2.length; j += 5) {
                    String a3604a = split2[j].replace(" ", "");
                    String a3601 = split2[j + 1].replace(" ", "");
                    String a3607 = split2[j + 2].replace(" ", "");
                    String a3627 = split2[j + 3].replace(" ", "");
                    String a3611 = split2[j + 4].replace(" ", "").replace("\n", "");
                    if (!("".equals(a3604a) && "".equals(a3601) && "".equals(a3607) && "".equals(a3627) && "".equals(a3611))) {
                        A36 a36 = getA36FromString(a0184, a3604a, a3601, a3607, a3627, a3611, sort++);
                        if (StringUtils.isNotBlank(a36.getId())) {
                            a36List.add(a36);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“家庭成员”信息格式异常!");
            }
            /**
             * 照片
             */
            logger.info("照片信息");
            String imgPath = docxPicList.get(i) != null ? docxPicList.get(i) : "";
            String a57Img = StringUtils.isNotBlank(imgPath) ? imgPath : "";
            A57 a57 = new A57();
            a57.setId(id);
            a57.setA0184(a0184);
            a57.setA5714(a57Img);
            a57List.add(a57);
            a01List.add(a01);
            a01eList.add(a01e);
            setChildFromA01(a01, a39List, a06List, a08List, a17List, a02List, a15List);
            logger.info(name + "解析结束");
        }
        insertAllChild(a0184List, a01List, a01eList, a02List, a06List, a08List, a15List, a17List, a36List, a39List, a57List);
        logger.info("docx插入成功");

        return a01List;
    }

    public String replaceDoc(String text, String docType) {
        if (StringUtils.isNotBlank(text)) {
            ImportWordFilterRule importWordFilterRule = new ImportWordFilterRule();
            //查询对应类型的解析模板
            importWordFilterRule.setDocType(docType);
            List<ImportWordFilterRule> iwfrList = importWordFilterRuleService.findList(importWordFilterRule);
            Map<String, List<ImportWordFilterRule>> ruleMap = iwfrList.stream()
                    .sorted(Comparator.comparing(ImportWordFilterRule::getRuleTypeId))
                    .collect(Collectors.groupingBy(ImportWordFilterRule::getRuleTypeId, LinkedHashMap::new,
                            Collectors.toList()));
            Iterator<Map.Entry<String, List<ImportWordFilterRule>>> nodes = ruleMap.entrySet().iterator();
            while (nodes.hasNext()) {
                Map.Entry<String, List<ImportWordFilterRule>> node = nodes.next();
                List<ImportWordFilterRule> value = node.getValue();
                int length = text.length();
                for (ImportWordFilterRule iwfr : value) {
                    if ("1".equals(iwfr.getIsRegx())) {
                        if ("1".equals(iwfr.getReplaceType())) {
                            String regx = iwfr.getFieldName();
                            text = text.replaceFirst(regx, "^");
                            if (length != text.length()) {
                                break;
                            }
                        } else if ("2".equals(iwfr.getReplaceType())) {
                            text = CardrePersonUtils.replaceLast(text, iwfr.getFieldName(), "^");
                            if (length != text.length()) {
                                break;
                            }
                        } else if ("3".equals(iwfr.getReplaceType())) {
                            text = text.replaceAll(iwfr.getFieldName(), "^");
                            if (length != text.length()) {
                                break;
                            }
                        }
                    } else {
                        if ("1".equals(iwfr.getReplaceType())) {
                            String regx = iwfr.getFieldName();
                            text = text.replaceFirst(Pattern.quote(regx), "^");
                            if (length != text.length()) {
                                break;
                            }
                        } else if ("2".equals(iwfr.getReplaceType())) {
                            text = CardrePersonUtils.replaceLastText(text, iwfr.getFieldName(), "^");
                            if (length != text.length()) {
                                break;
                            }
                        } else if ("3".equals(iwfr.getReplaceType())) {
                            text = text.replace(iwfr.getFieldName(), "^");
                            if (length != text.length()) {
                                break;
                            }
                        }
                    }
                }
            }
            return text;
        }
        return "";
    }


    public String replaceDocx(String text) {
        if (StringUtils.isNotBlank(text)) {
            ImportWordFilterRule importWordFilterRule = new ImportWordFilterRule();
            importWordFilterRule.setDocType("2");
            List<ImportWordFilterRule> iwfrList = importWordFilterRuleService.findList(importWordFilterRule);
            for (ImportWordFilterRule iwfr : iwfrList) {
                if ("1".equals(iwfr.getIsRegx())) {
                    if ("1".equals(iwfr.getReplaceType())) {
                        String regx = iwfr.getFieldName();
                        System.out.println(regx);
                        text = text.replaceFirst(regx, "^");
                    } else if ("2".equals(iwfr.getReplaceType())) {
                        text = CardrePersonUtils.replaceLast(text, iwfr.getFieldName(), "^");
                    } else if ("3".equals(iwfr.getReplaceType())) {
                        text = text.replaceAll(iwfr.getFieldName(), "^");
                    }
                } else {
                    if ("1".equals(iwfr.getReplaceType())) {
                        text = text.replaceFirst(Pattern.quote(iwfr.getFieldName()), "^");
                    } else if ("2".equals(iwfr.getReplaceType())) {
                        text = CardrePersonUtils.replaceLastText(text, iwfr.getFieldName(), "^");
                    } else if ("3".equals(iwfr.getReplaceType())) {
                        text = text.replace(iwfr.getFieldName(), "^");
                    }
                }
            }
            return text;
        }
        return "";
    }

    public List<A01> doc(String a0195, String a0165, String contextPath, List<String> docTextList, List<String> docPicList, List<String> a0184List) throws ImportDocException, Exception {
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
        for (int i = 0; i < docTextList.size(); i++) {
            String text = docTextList.get(i);
            String replace = replaceDoc(text, "1");
            String[] split = replace.split("\\^");//filter服务解析后数据

            /**
             * 基本信息
             */
            A01 a01 = new A01();
            logger.info("基本信息doc");
            String id = UUID.randomUUID().toString().replaceAll("-", "");
            String a0184 = "";
            if (a0184List != null) {
                a0184 = a0184List.get(i);
                logger.info("覆盖-------------------------------------------------------");
                deleteAllChild(a0184);
            } else {
                a0184 = UUID.randomUUID().toString().replaceAll("-", "");
                logger.info("追加或新增-------------------------------------------------------");
                a01.setId(id);
            }
            a01.setA0184(a0184);
            a01.setA0195(a0195);
            B01 b01 = new B01();
            b01.setId(a0195);
            b01 = b01Service.get(b01);
            a01.setCountDeptOrderby(b01.getOrderBy());
            a01.setCreateBy(UserUtils.getUser());
            a01.setCreateDate(new Date());
            a01.setA0165(a0165);
            a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());

            String name = formatDoc(split[1]);
            a01.setA0101(name);
            logger.info(name + "开始解析");
            // 拼音简写
            String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : "");
            a01.setA0101en(jianP);
            // 性别转字典标识符
            a01.setA0104(DictUtils.getDictEnname(formatDoc(split[2]), "GB/T2261.1", ""));

            String a0107 = formatDoc(split[3]).replaceAll("[\r]+", "").replace("\u0001", "");
            if (!(a0107.contains("（") || a0107.contains("("))) {
                a01.setA0107(CardrePersonUtils.formatDateEx(a0107));
                logger.info(name + "的出生年月" + CardrePersonUtils.formatDateEx(a0107));

            } else {
                //取全角括号与半角括号中靠后的位置作为截取点
                int index = ((a0107.indexOf("（") > a0107.indexOf("(")) ? a0107.indexOf("（") : a0107.indexOf("("));
                String substring = a0107.substring(0, index);
                a01.setA0107(CardrePersonUtils.formatDateEx(substring));
                logger.info(name + "的出生年月" + CardrePersonUtils.formatDateEx(substring));
            }
            //从字典表中将民族转成字典标识符
            a01.setA0117(DictUtils.getDictEnname(formatDoc(split[4]), "GB3304", ""));
            a01.setA0111a(formatDoc(split[5]));
            a01.setA0114a(formatDoc(split[6]));


            String a0140 = formatDoc(split[7]);
            a01.setA0140(CardrePersonUtils.formatA0140Time(a0140));
            logger.info(name + "的入党时间" + a0140);
            a01.setA0134(CardrePersonUtils.formatDate(formatDoc(split[8])).length() == 7 ? CardrePersonUtils.formatDate(formatDoc(split[8])) : "");

            a01.setA0128(DictUtils.getDictEnname(formatDoc(split[9]), "GB/T2261.3", ""));
            String a0196 = formatDoc(split[10]);
            //专业技术职务
            logger.info("专业技术职务");
            a01.setA0196(a0196);
            logger.info(name + "的专业技术职务" + a0196);
            a01.setA0187a(formatDoc(split[11]));
            logger.info("学历信息");
            a01 = clearA08ForA01(a01);
            try {
                String qrzEdu = split[12];
                String qrzSch = split[13];
                boolean isQrzEdu = false;
                if (!"".equals(formatDoc(qrzEdu).replace("\r", "")) || !"".equals(formatDoc(qrzSch).replace("\r", ""))) {
                    String[] a08q = formatDoc(qrzEdu).replaceAll("\u000B+", "\r").split("\r");
                    StringBuffer sb = new StringBuffer("");
                    for (int s = 0; s < a08q.length; s++) {
                        if (a08q[s].endsWith("士")) {
                            sb.append(a08q[s] + "、");
                        } else {
                            a01.setA0801aq(a08q[s]);
                        }
                        a01.setA0901aq(CardrePersonUtils.replaceLast(sb.toString(), "、", ""));
                        if (s == 0 && !a08q[s].endsWith("士")) {
                            isQrzEdu = true;
                        }
                    }
                    String[] a0814q = formatDoc(qrzSch).split("\r");
                    if (a0814q.length > 1) {
                        if (isQrzEdu) {
                            a01.setA0814qxl(a0814q[0]);
                            a01.setA0814qxw(a0814q[1]);
                        } else {
                            a01.setA0814qxl(a0814q[1]);
                            a01.setA0814qxw(a0814q[0]);
                        }
                    } else if (a0814q.length == 1) {
                        if (isQrzEdu) {
                            if (!("".equals(a01.getA0901aq()))) {
                                a01.setA0814qxl(a0814q[0]);
                                a01.setA0814qxw(a0814q[0]);
                            } else {
                                a01.setA0814qxl(a0814q[0]);
                            }
                        } else {
                            if ("".equals(a01.getA0801aq()) && !"".equals(a01.getA0901aq())) {
                                a01.setA0814qxw(a0814q[0]);
                            } else if ("".equals(a01.getA0801aq()) && "".equals(a01.getA0901aq())) {
                                a01.setA0814qxl(a0814q[0]);
                            } else {
                                a01.setA0814qxl(a0814q[0]);
                                a01.setA0814qxw(a0814q[0]);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“全日制教育”信息格式异常!");
            }

            try {
                String zzEdu = split[14];
                String zzSch = split[15];
                boolean isZzEdu = false;
                if (!"".equals(formatDoc(zzEdu).replace("\r", "")) || !"".equals(formatDoc(zzSch).replace("\r", ""))) {
                    String[] a08z = formatDoc(zzEdu).replaceAll("\u000B+", "\r").split("\r");
                    StringBuffer sb = new StringBuffer("");
                    for (int s = 0; s < a08z.length; s++) {
                        if (a08z[s].endsWith("士")) {
                            sb.append(a08z[s] + "、");
                        } else {
                            a01.setA0801a(a08z[s]);
                        }
                        a01.setA0901a(CardrePersonUtils.replaceLast(sb.toString(), "、", ""));
                        if (s == 0 && !a08z[s].endsWith("士")) {
                            isZzEdu = true;
                        }
                    }
                    String[] a0814z = formatDoc(zzSch).split("\r");
                    if (a0814z.length > 1) {
                        if (isZzEdu) {
                            a01.setA0814xl(a0814z[0]);
                            a01.setA0814xw(a0814z[1]);
                        } else {
                            a01.setA0814xl(a0814z[1]);
                            a01.setA0814xw(a0814z[0]);
                        }
                    } else if (a0814z.length == 1) {
                        if (isZzEdu) {
                            if (!("".equals(a01.getA0901a()))) {
                                a01.setA0814xl(a0814z[0]);
                                a01.setA0814xw(a0814z[0]);
                            } else {
                                a01.setA0814xl(a0814z[0]);
                            }
                        } else {
                            if ("".equals(a01.getA0801a()) && !"".equals(a01.getA0901a())) {
                                a01.setA0814xw(a0814z[0]);
                            } else if ("".equals(a01.getA0801a()) && "".equals(a01.getA0901a())) {
                                a01.setA0814xl(a0814z[0]);
                            } else {
                                a01.setA0814xl(a0814z[0]);
                                a01.setA0814xw(a0814z[0]);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“在职教育”信息格式异常!");
            }

            a01.setA0192a(formatDoc(split[16]));
            /**
             * 简历
             */
            logger.info("简历信息");
            String a1701 = "";
            try {
                a1701 = split[19].replaceAll("\u0007+", "").replace("\r\t", "<br/>");
                for (; a1701.startsWith("\r"); a1701 = a1701.replaceFirst("\r", ""))
                    ;

                a1701 = CardrePersonUtils.formatResume(a1701).replace("\r", "\n");
                String str = CardrePersonUtils.formatResume(a1701);
                a01.setA1701(str);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
            }

            a01.setA14z101(formatDoc(split[20]));
            /**
             * 考核
             */
            String a15z101 = formatDoc(split[21]);
            logger.info("考核信息");
            a01.setA15z101(a15z101);
            /**
             * 扩展
             */
            logger.info("扩展信息");
            A01e a01e = new A01e();
            a01e.setId(id);
            a01e.setA0184(a0184);
            a01e.setPlanappointpost(formatDoc(split[17]));
            a01e.setPlanremovepost(formatDoc(split[18]));
            a01e.setAppointremovereason(formatDoc(split[22]));
            /**
             * 家庭成员
             */
            logger.info("家庭信息");

            String replace2 = split[23].replace("\u0007", "\u0007 ");
            try {
                String[] split2 = replace2.split("\u0007");
                int sort = 0;
                for (int j = 8; j < split2.length; j += 7) {
                    String a3604a = split2[j].replace(" ", "").replace("\n", "");
                    String a3601 = split2[j + 1].replace(" ", "").replace("\n", "");
                    String a3607 = split2[j + 2].replace(" ", "").replace("\n", "");
                    String a3627 = split2[j + 3].replace(" ", "").replace("\n", "");
                    String a3611 = split2[j + 4].replace(" ", "").replace("\n", "");

                    if (!("".equals(a3604a) && "".equals(a3601) && "".equals(a3607) && "".equals(a3627) && "".equals(a3611))) {
                        A36 a36 = getA36FromString(a0184, a3604a, a3601, a3607, a3627, a3611, sort++);
                        if (StringUtils.isNotBlank(a36.getId())) {
                            a36List.add(a36);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("姓名为“" + name + "”的“家庭成员”信息格式异常!");
            }
            /**
             * 照片
             */
            logger.info("照片信息");
            String imgPath = docPicList.get(i) != null ? docPicList.get(i) : "";
            String a57Img = StringUtils.isNotBlank(imgPath) ? imgPath : "";
            A57 a57 = new A57();
            a57.setId(id);
            a57.setA0184(a0184);
            a57.setA5714(a57Img);
            a57List.add(a57);
            a01List.add(a01);
            a01eList.add(a01e);
            setChildFromA01(a01, a39List, a06List, a08List, a17List, a02List, a15List);
            logger.info(name + "解析结束");
        }
        insertAllChild(a0184List, a01List, a01eList, a02List, a06List, a08List, a15List, a17List, a36List, a39List, a57List);
        logger.info("doc插入成功");
        return a01List;
    }


    private String formatDoc(String text) {
        if (StringUtils.isNotBlank(text)) {
            return text.replaceAll("\u0007+", "").replaceAll("\b+", "").replaceAll(" +", "").replaceAll("　+", "");
        } else {
            return "";
        }
    }


    private String formatDocx(String text) {
        if (StringUtils.isNotBlank(text)) {
            return text.replaceAll("[\t]+", "").replaceAll("[\n]+", "").replaceAll(" +", "").replaceAll("　+", "");
        } else {
            return "";
        }
    }

    /**
     * 格式化简历数据
     *
     * @param text
     * @return
     */
    public String formatA17(String text) {

        if (text.indexOf("\t") > 1) {
            boolean matches = Pattern.compile("^[0-9]*$")
                    .matcher(text.toCharArray()[text.indexOf("\t") - 1] + "").matches();
            if (matches) {
                text = text.replaceFirst("\t", "&emsp;&emsp;&thinsp;&thinsp;&ensp;");
            } else {
                text = text.replaceFirst("\t", "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
            }
            text = formatA17(text);
        }
        return text;
    }

    /**
     * 格式化家庭成员，去掉配置项中的制表符
     *
     * @param text
     * @return
     */
    public String formatA36(String text) {
        if (StringUtils.isNotBlank(text)) {
            String[] a36 = ConstantsConfig.IMPORTWORD_A36_REPLACE;
            for (int i = 0; i < a36.length; i++) {
                text = text.replace(a36[i], a36[i].replace("\t", ""));
            }
            return text;
        } else {
            return "";
        }
    }

    /**
     * 党派信息
     *
     * @param a01
     * @return
     */
    public A39 getA39FromA01(A01 a01) {
        A39 a39 = new A39();
        if (a01 != null && StringUtils.isNotBlank(a01.getA0140())) {
            a39.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            a39.setA0184(a01.getA0184());
            String a0140 = a01.getA0140().replace("\r", "");
            a0140 = a0140.replaceAll("[—|－|-|\\.]+", "");//将特殊字符串替换成“”
            a0140 = a0140.replaceAll("[;|；]+", ";");//将中英文分号都统一成英文分号
            if (a0140.contains("（") || a0140.contains("(")) {
                //取全角括号与半角括号中靠后的位置作为截取点
                int index = ((a0140.indexOf("（") > a0140.indexOf("(")) ? a0140.indexOf("（") : a0140.indexOf("("));
                String a0144 = CardrePersonUtils.formatDate(a0140.substring(0, index));
                a39.setA0144(a0144.length() <= 7 && a0144.length() > 0 ? a0144 : "");
                String[] split2 = a0140.substring(index + 1).replace("）", "").replace(")", "").split("、");
                if (!"".equals(a39.getA0144())) {
                    a39.setA0141(DictEnum.GB4762Enum.GB47621.toString());
                    if (split2.length == 1) {
                        a39.setA3921(DictUtils.getDictEnname(split2[0], "GB4762", ""));
                    } else if (split2.length >= 2) {
                        a39.setA3921(DictUtils.getDictEnname(split2[0], "GB4762", ""));
                        a39.setA3927(DictUtils.getDictEnname(split2[1], "GB4762", ""));
                    }

                } else {
                    if (split2.length == 1) {
                        a39.setA0141(DictUtils.getDictEnname(split2[0], "GB4762", ""));
                    } else if (split2.length >= 2) {
                        a39.setA0141(DictUtils.getDictEnname(split2[0], "GB4762", ""));
                        a39.setA3921(DictUtils.getDictEnname(split2[1], "GB4762", ""));

                    }
                }
            } else {
                //正则表达式，验证五位或者六位数字，或六位以上数字加汉字
                //200509
                //200205；中共党员
                if (Pattern.compile("^\\d{5,6}[;|；]?$").matcher(a0140).matches()) {
                    a39.setA0141(DictEnum.GB4762Enum.GB47621.toString());
                    a39.setA0144(CardrePersonUtils.formatDate(a0140.length() <= 7 ? a0140 : ""));
                } else
                    //200204；中共党员；党校毕业
                    if (Pattern.compile("^\\d{5,6}([；|;][\\u4e00-\\u9fa5]+){1,2}$").matcher(a0140).matches()) {
                        String[] split = a0140.split(";");
                        a39.setA0141(DictEnum.GB4762Enum.GB47621.toString());
                        a39.setA0144(CardrePersonUtils.formatDate(split[0].length() <= 7 ? split[0] : ""));
                        if (split.length == 2) {
                            a39.setA3921(DictUtils.getDictEnname(split[1], "GB4762", ""));
                        } else if (split.length == 3) {
                            a39.setA3921(DictUtils.getDictEnname(split[1], "GB4762", ""));
                            a39.setA3927(DictUtils.getDictEnname(split[2], "GB4762", ""));
                        }
                    } else {
                        String[] split = a0140.split(";");
                        if (split.length == 1) {
                            a39.setA0141(DictUtils.getDictEnname(split[0], "GB4762", ""));
                        } else if (split.length >= 2) {
                            a39.setA0141(DictUtils.getDictEnname(split[0], "GB4762", ""));
                            a39.setA3921(DictUtils.getDictEnname(split[1], "GB4762", ""));
                        }
                    }
            }
            return a39;
        }
        return a39;
    }


    /**
     * 专业技术职务a06表
     *
     * @param a01
     * @return
     */
    public List<A06> getA06FromA01(A01 a01) {
        List<A06> a06List = new ArrayList<>();
        if (a01 != null) {

            String[] a0196Arr = a01.getA0196().replace("，", "^").replace("、", "^").replace(",", "^").replaceAll("[\\^]+", "\\^").split("\\^");
            for (int j = 0; j < a0196Arr.length; j++) {
                A06 a06 = new A06();
                String dictEnname = DictUtils.getDictEnname(a0196Arr[j], "GB8561", "");
                if (!"".equals(dictEnname)) {
                    a06.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                    a06.setA0184(a01.getA0184());
                    a06.setA0601(dictEnname);
                    a06.setA0602(a0196Arr[j]);
                    a06.setA0681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                    a06.setSortNo("0");
                    a06List.add(a06);
                }

            }
        }
        return a06List;
    }


    public A08 getA08FromA01(A01 a01, String a0837) {
        A08 a08 = new A08();
        if (a01 != null) {
            a08.setA0184(a01.getA0184());
            a08.setA0837(a0837);
            if (DictEnum.ZB123Enum.ZB1231.toString().equals(a0837)) {
                if (StringUtils.isBlank(a01.getA0801aq()) && StringUtils.isBlank(a01.getA0814qxl())
                        && StringUtils.isBlank(a01.getA0901aq()) && StringUtils.isBlank(a01.getA0814qxw())) {
                    return a08;
                }
                a08.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                a08.setA0801a(StringUtils.isNotBlank(a01.getA0801aq()) ? a01.getA0801aq() : "");
                a08.setA0801b(DictUtils.getDictEnname(ImportDataUtils.SimilarStr(a01.getA0801aq()), "ZB64", ""));
                a08.setA0814(StringUtils.isNotBlank(a01.getA0814qxl()) ? a01.getA0814qxl() : "");
                a08.setA0901a(StringUtils.isNotBlank(a01.getA0901aq()) ? a01.getA0901aq() : "");
                String a0901aq = a01.getA0901aq();
                a0901aq = StringUtils.isNotBlank(a0901aq) && a0901aq.contains("士") ? a0901aq.substring(0, a0901aq.indexOf("士") + 1) : "";
                a08.setA0901b(DictUtils.getDictEnname(a0901aq, "GB6864", ""));
                a08.setA0907(StringUtils.isNotBlank(a01.getA0814qxw()) ? a01.getA0814qxw() : "");
                if (StringUtils.isBlank(a08.getA0801a()) && StringUtils.isNotBlank(a08.getA0901a())) {
                    a08.setA0814(StringUtils.isNotBlank(a01.getA0814qxl()) ? a01.getA0814qxl() : "");
                }
                if (StringUtils.isNotBlank(a01.getA0801aq())) {
                    a08.setA0834(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                }
                if (StringUtils.isNotBlank(a01.getA0901aq())) {
                    a08.setA0914(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                }

            } else {
                if (StringUtils.isBlank(a01.getA0801a()) && StringUtils.isBlank(a01.getA0814xl())
                        && StringUtils.isBlank(a01.getA0901a()) && StringUtils.isBlank(a01.getA0814xw())) {
                    return a08;
                }
                a08.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                a08.setA0801a(StringUtils.isNotBlank(a01.getA0801a()) ? a01.getA0801a() : "");
                a08.setA0801b(DictUtils.getDictEnname(ImportDataUtils.SimilarStr(a01.getA0801a()), "ZB64", ""));
                a08.setA0814(StringUtils.isNotBlank(a01.getA0814xl()) ? a01.getA0814xl() : "");
                a08.setA0901a(StringUtils.isNotBlank(a01.getA0901a()) ? a01.getA0901a() : "");
                String a0901a = a01.getA0901a();
                a0901a = StringUtils.isNotBlank(a0901a) && a0901a.contains("士") ? a0901a.substring(0, a0901a.indexOf("士") + 1) : "";
                a08.setA0901b(DictUtils.getDictEnname(a0901a, "GB6864", ""));
                a08.setA0907(StringUtils.isNotBlank(a01.getA0814xw()) ? a01.getA0814xw() : "");
                if (StringUtils.isBlank(a08.getA0801a()) && StringUtils.isNotBlank(a08.getA0901a())) {
                    a08.setA0814(StringUtils.isNotBlank(a01.getA0814xl()) ? a01.getA0814xl() : "");
                }
                if (StringUtils.isNotBlank(a01.getA0801a())) {
                    a08.setA0834(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                }
                if (StringUtils.isNotBlank(a01.getA0901a())) {
                    a08.setA0914(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                }
            }
        }
        return a08;
    }


    public A01 clearA08ForA01(A01 a01) {
        if (a01 != null) {
            a01.setA0901aq("");
            a01.setA0801aq("");
            a01.setA0814qxl("");
            a01.setA0814qxw("");
            a01.setA0901a("");
            a01.setA0801a("");
            a01.setA0814xw("");
            a01.setA0814xl("");
            return a01;
        } else {
            A01 a1 = new A01();
            a1.setA0901aq("");
            a1.setA0801aq("");
            a1.setA0814qxl("");
            a1.setA0814qxw("");
            a1.setA0901a("");
            a1.setA0801a("");
            a1.setA0814xw("");
            a1.setA0814xl("");
            return a1;
        }
    }

    public A17 getA17FromA01(A01 a01) {
        A17 a17 = new A17();
        if (a01 != null) {
            a17.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            a17.setA0184(a01.getA0184());
            a17.setA1701(a01.getA1701());
        }

        return a17;
    }

    public A02 getA02FromA01(A01 a01) {
        A02 a02 = new A02();
        if (a01 != null) {
            // 开始时间
            String a0243 = "";
            //任职部门
            String a0215a = "";
            String[] a1701Arr = a01.getA1701().split("\n");
            for (int step = a1701Arr.length - 1; step >= 0; step--) {
                String regx = "^(\\d{4}.\\d{2})[-|－|—]{1,2}[&emsp;|&thinsp;|&ensp;|\\s]{1,}\\S*$";
                String regx1 = "^(\\d{4}.\\d{2})(.*)$";
                boolean isMatch = Pattern.matches(regx, a1701Arr[step]);
                boolean isMatch1 = Pattern.matches(regx1, a1701Arr[step]);
                if (isMatch1 && isMatch) {
                    a0243 = a1701Arr[step].substring(0, 7);
                    a0215a = a1701Arr[step].length() > 8 ? a1701Arr[step].substring(8).replace("&emsp;", "").replace("&thinsp;", "").replace("&ensp;", "").replace(" ", "").replace("-", "").replace("－", "") : "";
                    break;
                }
            }
            if (!"".equals(a0243)) {
                a02.setId(UUID.randomUUID().toString().replace("-", ""));
                a02.setA0184(a01.getA0184());
                a02.setA0243(a0243);
                a02.setA0215a(a0215a);
                a02.setA0201b(a01.getA0195());
                a02.setA0201a(a02Service.getA0201aTextInLoop(a01.getA0195(), ""));
                a02.setA0255(DictEnum.ZB14Enum.ZB141.toString());
                a02.setA0279(DictEnum.SYS_SFEnum.SYS_SF2.toString());
                a02.setIsPostNum(DictEnum.SYS_SFEnum.SYS_SF1.toString());
            }
            return a02;
        }
        return a02;
    }


    public List<A15> getA15FromA01(A01 a01) {
        List<A15> a15List = new ArrayList<>();
        String[] a15z101Arr = a01.getA15z101().replace(".", "^").replace("。", "^").replace(";", "^").replace("；", "^").replace(",", "^").replace("，", "^").replace("、", "^").replace("\r", "^").replaceAll("[\\^]+", "\\^").split("\\^");
        for (int j = 0; j < a15z101Arr.length; j++) {
            String[] split2 = a15z101Arr[j].split("年年度考核");
            if (split2.length > 1 && !"".equals(DictUtils.getDictEnname(split2[1], "ZB18", "")) && split2[0].length() == 4) {
                A15 a15 = new A15();
                a15.setId(UUID.randomUUID().toString().replaceAll("-", ""));
                a15.setA0184(a01.getA0184());
                a15.setA1521(split2[0]);
                a15.setA1517(DictUtils.getDictEnname(split2[1], "ZB18", ""));
                a15List.add(a15);
            }
        }

        return a15List;
    }


    public A36 getA36FromString(String a0184, String a3604a, String a3601, String a3607, String a3627, String a3611, int sort) {
        A36 a36 = new A36();
        String a36Id = UUID.randomUUID().toString().replaceAll("-", "");
        a36.setId(a36Id);
        a36.setParentA0184s(a0184);
        a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
        a36.setApprovalused(DictEnum.SYS_SFEnum.SYS_SF1.toString());
        a36.setA3647(sort + "");
        a36.setA3604a(DictUtils.getDictEnname(a3604a, "GB4761", ""));
        a36.setA3601(a3601);
        // 政治面貌字典
        a36.setA3627(DictUtils.getLikeDictEnname(a3627.replace("\r", ""), "GB4762", ""));
        if (a3611.contains("已去世")) {
            a36.setA3641(DictEnum.ZB56Enum.ZB568.toString());
            a36.setA3611(a3611.replace("(已去世)", "").replace("（已去世）", "").replace("(去世)", "").replace("（去世）", ""));
            a36.setA3607("");
        } else if (a3611.contains("退休")) {
            a36.setA3641(DictEnum.ZB56Enum.ZB566.toString());
            a36.setA3611(a3611.replace("(已退休)", "").replace("（已退休）", "").replace("(退休)", "").replace("（退休）", ""));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String time = sdf.format(new Date());
            if (!"".equals(a3607) && Pattern.compile("^[0-9]*$").matcher(a3607).matches()) {
                Integer year = Integer.parseInt(time) - Integer.parseInt(a3607);
                a36.setA3607(year + ".01");
            }

        } else if (a3611.contains("离休")) {
            a36.setA3641(DictEnum.ZB56Enum.ZB567.toString());
            a36.setA3611(a3611.replace("(已离休)", "").replace("（已离休）", "").replace("(离休)", "").replace("（离休）", ""));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String time = sdf.format(new Date());
            if (!"".equals(a3607) && Pattern.compile("^[0-9]*$").matcher(a3607).matches()) {
                Integer year = Integer.parseInt(time) - Integer.parseInt(a3607);
                a36.setA3607(year + ".01");
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String time = sdf.format(new Date());
            a36.setA3611(a3611);
            if (!"".equals(a3607) && Pattern.compile("^[0-9]*$").matcher(a3607).matches()) {
                Integer year = Integer.parseInt(time) - Integer.parseInt(a3607);
                a36.setA3607(year + "." + "01");
            }

        }
        return a36;
    }


    @Transactional(readOnly = false)
    public void deleteAllChild(String a0184) {
        a01eService.deleteByA0184(a0184);
        logger.info("覆盖:系统内扩展关联子集删除完成!!!!");
        a02Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内职务关联子集删除完成!!!!");
        a06Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内职称关联子集删除完成!!!!");
        a08Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内学历关联子集删除完成!!!!");
        a15Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内考核关联子集删除完成!!!!");
        a17Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内简历关联子集删除完成!!!!");
        a36Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内家庭成员关联子集删除完成!!!!");
        a39Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内党派信息关联子集删除完成!!!!");
        a57Service.deleteByA0184(a0184);
        logger.info("覆盖:系统内照片关联子集删除完成!!!!");
    }

    @Transactional(readOnly = true)
    @SyncOrder
    @SyncPostDate
    @SyncQueryCount
    public void insertAllChild(List<String> a0184List, List<A01> a01List,
                               List<A01e> a01eList, List<A02> a02List, List<A06> a06List, List<A08> a08List,
                               List<A15> a15List, List<A17> a17List, List<A36> a36List, List<A39> a39List, List<A57> a57List) {


        if (a0184List == null) {
            if (a01List != null && a01List.size() > 0) {
                try {
                    logger.info("基本信息-----------" + a01List.toString());
                    a01Service.insertAll(a01List);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ImportDocException("基本信息批量插入异常!");
                }

            }
        } else {
            if (a01List != null && a01List.size() > 0) {
                try {
                    logger.info("基本信息-----------" + a01List.toString());
                    a01Service.updateAll(a01List);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ImportDocException("基本信息批量覆盖异常!");
                }
            }
        }
        if (a01eList != null && a01eList.size() > 0) {
            try {
                logger.info("扩展信息-----------" + a01eList.toString());
                a01eService.insertAll(a01eList);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("扩展信息批量插入异常!");
            }
        }

        if (a02List != null && a02List.size() > 0) {
            try {
                logger.info("职务信息-----------" + a02List.toString());
                a02Service.insertAll(a02List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("职务信息批量插入异常!");
            }
        }
        if (a06List != null && a06List.size() > 0) {
            try {
                logger.info("职称信息-----------" + a06List.toString());
                a06Service.insertAll(a06List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("职称信息批量插入异常!");
            }
        }
        if (a08List != null && a08List.size() > 0) {
            try {
                logger.info("教育信息-----------" + a08List.toString());
                a08Service.insertAll(a08List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("教育信息批量插入异常!");
            }

        }

        if (a15List != null && a15List.size() > 0) {
            try {
                logger.info("考核信息-----------" + a15List.toString());
                a15Service.insertAll(a15List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("考核信息批量插入异常!");
            }
        }

        if (a17List != null && a17List.size() > 0) {
            try {
                logger.info("简历信息-----------" + a17List.toString());
                a17Service.insertAll(a17List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("简历信息批量插入异常!");
            }
        }
        if (a36List != null && a36List.size() > 0) {
            try {
                logger.info("家庭信息-----------" + a36List.toString());
                a36Service.insertAll(a36List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("家庭信息批量插入异常!");
            }

        }
        if (a39List != null && a39List.size() > 0) {
            try {
                logger.info("党派信息-----------" + a39List.toString());
                a39Service.insertAll(a39List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("党派信息批量插入异常!");
            }
        }
        if (a57List != null && a57List.size() > 0) {
            try {
                logger.info("照片信息-----------" + a57List.toString());
                a57Service.insertAll(a57List);
            } catch (Exception e) {
                e.printStackTrace();
                throw new ImportDocException("照片信息批量插入异常!");
            }
        }

        List<String> a0184s = a01List.stream().map(A01::getA0184).collect(Collectors.toList());
        List<String> a0184List1 = (List<String>) ThreadLocalUtils.getValue("a0184List");
        if (a0184List1 != null) {
            a0184List1.addAll(a0184s);
            ThreadLocalUtils.setValue("a0184List", a0184List1);
        } else {
            ThreadLocalUtils.setValue("a0184List", a0184s);
        }
    }

    public void setChildFromA01(A01 a01, List<A39> a39List, List<A06> a06List, List<A08> a08List, List<A17> a17List, List<A02> a02List, List<A15> a15List) {
        /**
         * 解析子集插入
         */
        String name = a01 != null ? a01.getA0101() : "";
        logger.info("入党时间");
        try {
            A39 a39 = getA39FromA01(a01);
            if (StringUtils.isNotBlank(a39.getId())) {
                a39List.add(a39);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ImportDocException("姓名为“" + name + "”的“党派”信息格式异常!");
        }

        logger.info("专业技术职务");
        try {
            List<A06> a06List_ = getA06FromA01(a01);
            if (a06List_ != null && a06List_.size() > 0) {
                a06List.addAll(a06List_);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ImportDocException("姓名为“" + name + "”的“专业技术职务”信息格式异常!");
        }
        logger.info("学历学位");
        try {
            A08 a081 = getA08FromA01(a01, DictEnum.ZB123Enum.ZB1231.toString());
            if (StringUtils.isNotBlank(a081.getId())) {
                a08List.add(a081);
            }

            A08 a082 = getA08FromA01(a01, DictEnum.ZB123Enum.ZB1232.toString());
            if (StringUtils.isNotBlank(a082.getId())) {
                a08List.add(a082);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ImportDocException("姓名为“" + name + "”的“学历学位”信息格式异常!");
        }
        logger.info("简历");
        try {
            A17 a17 = getA17FromA01(a01);
            if (StringUtils.isNotBlank(a17.getId())) {
                a17List.add(a17);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
        }
        logger.info("职务信息");
        try {
            A02 a02 = getA02FromA01(a01);
            if (StringUtils.isNotBlank(a02.getId())) {
                a02List.add(a02);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ImportDocException("姓名为“" + name + "”的“现任职务”信息格式异常!");
        }
        logger.info("年度考核信息");

        try {
            List<A15> a15List_ = getA15FromA01(a01);
            if (a15List_ != null && a15List_.size() > 0) {
                a15List.addAll(a15List_);

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ImportDocException("姓名为“" + name + "”的“年度考核”信息格式异常!");
        }

    }


    public static void main(String[] args) throws Exception {
        String str = "/9j/2wBDAAIBAQEBAQIBAQECAgICAgQDAgICAgUEBAMEBgUGBgYFBgYGBwkIBgcJBwYGCAsICQoKCgoKBggLDAsKDAkKCgr/2wBDAQICAgICAgUDAwUKBwYHCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKCgr/wAAUCAFKAiYEASIAAhEBAxEBBCIA/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADgQBAAIRAxEEAAA/AP24ooooA/fyiiiiiiigAooooooooAKKKKKzPEXjDw54UNrHrmo+XLfXCwWVtFC8s1xIzBQqRxhnflhnAOM5OBWF4w+IOrR6pceFfBtin2q2Kre6leofItSyK4VUBDTPtZTgFUAblsjYcHQdFgsfEumalcXM15f3GvaaLrUbxw00oF5EQMgAKoJJCKFQZOFGT";
        CardrePersonConstantsUtils.string2Img(str, "c:/a.jpg");
        System.out.println(1);
    }
}
