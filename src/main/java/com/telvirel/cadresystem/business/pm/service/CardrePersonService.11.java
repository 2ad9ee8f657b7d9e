package com.telvirel.cadresystem.business.pm.service;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;
import com.spire.doc.FieldType;
import com.spire.doc.FileFormat;
import com.spire.doc.HeaderFooter;
import com.spire.doc.documents.HorizontalAlignment;
import com.spire.doc.documents.Paragraph;
import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.TempA0184Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.TempA0184;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;
import com.telvirel.cadresystem.framework.core.utils.Condition;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.FixedQueryCondition;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;

import freemarker.template.Configuration;
import freemarker.template.Template;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * Methods are transactional and writable by default. Each batch method's temporary-table inserts
 * and deletes run within the caller's transaction.
 */
@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

    @Autowired
    private CardrePersonDao cardrePersonDao;
    @Autowired
    private TempA0184Dao tempA0184Dao;
    @Autowired
    private QueryCustomTplService queryCustomTplService;


    /**
     * 通过干部库类别参数获得干部人员查询参数
     */
    public CarderPersonSearhParam getCarderPersonSearchParam(String gender, String minAge, String maxAge, String mLevel, String mCat) throws Exception {
        CarderPersonSearhParam<Map> carderPersonSearhParam = new CarderPersonSearhParam<Map>();
        // A level or category of "0" means no filter and is treated the same as an empty value.
        mLevel = "0".equals(mLevel) ? "" : mLevel;
        mCat = "0".equals(mCat) ? "" : mCat;
        String conditionStr = FixedQueryCondition.getConditionStr(mCat);
        String joinAgeStr = "";
        if (StringUtils.isNotEmpty(minAge) || StringUtils.isNotEmpty(maxAge)) {
            // The age expression in generateCondition reads a01e.calcAgeDate, so this join must be
            // present whenever a minimum or maximum age is given.
            joinAgeStr = " left join gbs_pm_a01e as a01e on a01.A0184 = a01e.A0184 and a01e.del_flag='0'";
            carderPersonSearhParam.setJoinSql(joinAgeStr);
        }
        if (StringUtils.isNotEmpty(mLevel) && !"0".equals(mLevel)) {
            carderPersonSearhParam.setSql("a01.A0165 = #{param[a01-A01651]} ");
            carderPersonSearhParam.setParam(JSONArray.parseObject("{\"a01-A01651\":\"" + mLevel + "\"}", Map.class));
        }
        if (conditionStr != null) {
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setName(conditionStr);
            queryCustomTpl.setType("0");
            queryCustomTpl = queryCustomTplService.get(queryCustomTpl);
            if (queryCustomTpl == null) {
                // The method fails rather than returning a partial filter when the category names
                // a template that cannot be found.
                throw new Exception("没有找到相关模板");
            }
            String tempsql = carderPersonSearhParam.getSql();
            // An existing level clause gets "AND " appended so the template SQL follows it as a
            // second predicate. With no level clause, the template SQL stands alone.
            tempsql = tempsql == null ? "" : tempsql + "AND ";
            carderPersonSearhParam.setSql(tempsql + queryCustomTpl.getSqltxt());
            Map param = carderPersonSearhParam.getParam();
            Map myCatParam = (Map) JSONArray.parseObject(queryCustomTpl.getValue(), Map.class);
            if (myCatParam != null) {
                if (param == null) {
                    carderPersonSearhParam.setParam(myCatParam);
                } else {
                    param.putAll(myCatParam);
                }
            }
            String joinSql = queryCustomTpl.getJoinSql();
            joinSql = joinSql == null ? "" : joinSql;
            // The template join is placed before any join already set, so the age join from above
            // comes after it.
            carderPersonSearhParam.setJoinSql(joinSql + carderPersonSearhParam.getJoinSql());//注意有的有可能为null
        }
        if (StringUtils.isNotEmpty(gender) || StringUtils.isNotEmpty(minAge) || StringUtils.isNotEmpty(maxAge)) {
            Condition condition = generateCondition(gender, minAge, maxAge);
            if (StringUtils.isNotEmpty(condition.toWhereSql())) {
                String sql = carderPersonSearhParam.getSql();
                sql = sql == null ? "" : sql;
                carderPersonSearhParam.setSql(sql + condition.toWhereSql());
                Map param = carderPersonSearhParam.getParam();
                if (param == null) {
                    carderPersonSearhParam.setParam(condition.getValues());
                } else {
                    param.putAll(condition.getValues());
                }
            }
            // The age join is set here only when no join is set yet. When a template supplied a
            // join, the join built above is already appended to it.
            if (joinAgeStr != null)
                if (StringUtils.isEmpty(carderPersonSearhParam.getJoinSql()))
                    carderPersonSearhParam.setJoinSql(joinAgeStr);
        }
        // If the combined SQL starts with "and" or "AND" once trimmed, those three characters are
        // dropped so the WHERE fragment does not open with a conjunction. Mixed case such as "And"
        // is not stripped.
        String sql = carderPersonSearhParam.getSql();
        if (sql != null&&(sql.trim().startsWith("and") || sql.trim().startsWith("AND"))) {
            String substring = sql.trim().substring(3);
            carderPersonSearhParam.setSql(substring);
        }
        return carderPersonSearhParam;
    }

    private Condition generateCondition(String gender, String minAge, String maxAge) {
        Condition condition = new Condition();

        // Both dates are parsed with the '%Y.%m' format, so A0107 and calcAgeDate must be stored
        // in that form. An empty or null calcAgeDate falls back to the current month.
        String ageStr="str_to_date(if(a01e.calcAgeDate is null or a01e.calcAgeDate='',DATE_FORMAT(now(), '%Y.%m'),DATE_FORMAT(str_to_date(a01e.calcAgeDate,'%Y.%m'), '%Y.%m')),'%Y.%m') - str_to_date(a01.A0107,'%Y.%m')";
        // Gender is applied only when it is exactly one character. Longer values are ignored, not
        // rejected.
        if (StringUtils.isNotEmpty(gender) &&gender.length()==1) {
            condition.and();
            condition.eq("a01.A0104", gender, 100, null);
        }

        if(StringUtils.isNotEmpty(minAge))
        {
            condition.and();
            condition.ge(ageStr, minAge, 110, "age");
        }
        if(StringUtils.isNotEmpty(maxAge))
        {
            condition.and();
            condition.le(ageStr, maxAge, 120, "age");
        }
        return condition;
    }



    /**
     * 将多个已有的word文件合并为一个word文件，并在页脚添加页码
     * @param pathList 已有的word文件路径
     * @param savePath 保存的文件夹路径
     * @param files 文件
     * @param  fixStr FixStr头文件+
     */
    public void mergeWordToPdf(List<String> pathList, String savePath, List<File> files, String fixStr) {

        // The GUID suffix gives every call its own file name. Despite the method name, the output
        // is saved as Docx_2013.
        String  file = savePath + fixStr+ "-" +  GuidUtil.get()+ ".docx";

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + file + "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        File newfile = new File(file);
        try {
            if (newfile.exists()) {
                newfile.delete();
            }
            newfile.createNewFile();
            com.spire.doc.Document doc = new com.spire.doc.Document();
            // Documents are appended in the order of pathList.
            for (String filePath : pathList) {
                doc.insertTextFromFile(filePath,FileFormat.Docx_2013);
            }

            // The page-number field goes only into the footer of the first section.
            HeaderFooter footer = doc.getSections().get(0).getHeadersFooters().getFooter();
            //添加段落
            Paragraph footerParagraph = footer.addParagraph();
            //添加页码域
            footerParagraph.appendField("page number", FieldType.Field_Page);
            //设置对齐效果
            footerParagraph.getFormat().setHorizontalAlignment(HorizontalAlignment.Center);


            doc.saveToFile(file, FileFormat.Docx_2013);
            files.add(newfile);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>合并Word报错" + e.getMessage());
        }
    }

    /**
     * 创建目录
     * @param pathList
     * @param savePath
     * @param freeMarkerConfig
     * @param fixStr
     * @param files
     */
    public void createDir(List<String> pathList, String savePath, FreeMarkerConfig freeMarkerConfig, String fixStr, List<File> files) {

        String  file = savePath + fixStr+ "目录-" +  GuidUtil.get()+ ".docx";

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + file + "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        File newfile = new File(file);
        try {
            if (newfile.exists()) {
                newfile.delete();
            }
            newfile.createNewFile();

            List<Map<String,String>> list = new ArrayList<>();

            //目录所占页数
            int sunNum = 1;
            int addNum=0;
            for (String filePath : pathList) {
                Map<String,String> fileMap = new HashMap<>();
                File docFile = new File(filePath);
                // The person label is the file name up to the first occurrence of fixStr, with
                // fixStr added back. split treats fixStr as a regular expression. For example,
                // "A-fix-1.docx" with fixStr "fix" gives "A-fix".
                String replace = docFile.getName().split(fixStr)[0]+fixStr;
                fileMap.put("person",replace);
                fileMap.put("num", String.valueOf(sunNum));
                list.add(fileMap);
                // Each merged document is counted as two pages, starting on page 1. Three files
                // give the entries 1, 3 and 5.
                sunNum+=2;
            }

            // addNum stays 0, so this pass leaves the page numbers unchanged.
            for (Map<String, String> map : list) {
                map.put("num",String.valueOf(Integer.parseInt(map.get("num"))+addNum));
            }

            Map<String, Object> outMap = new HashMap<>();
            outMap.put("list",list);
            freeMakeByML(outMap,file,freeMarkerConfig);
            files.add(newfile);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>合并Word报错" + e.getMessage());
        }
    }

    /**
     * 生成文档
     *
     * @param maps
     * @param savePath
     * @param freeMarkerConfig
     * @return
     */
    public String freeMakeByML(Map<String, Object> maps, String savePath, FreeMarkerConfig freeMarkerConfig) {
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            String tempt = "mu_temple.ftl";
            String modelPath = "/cadresystem/tpl/" + tempt;
            // The template resource is copied out of the jar before getTemplate loads it by name.
            FileUtil.jarResourceToProject(CardrePersonService.class.getResourceAsStream(modelPath), modelPath);
            Template template = configuration.getTemplate(tempt, "utf-8");
            File outFile = new File(savePath);
            OutputStream outputStream = new FileOutputStream(outFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "utf-8");
            template.process(maps, outputStreamWriter);
            outputStreamWriter.close();
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>导出Word目录报错" + e.getMessage());
        }
        return null;
    }


    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * @param cp
     * @param tempA0184s
     * @param type
     * @return
     */
    @Transactional(readOnly=false)
    public List<CardrePerson> findListPersonForQueryAnalyse(CardrePerson cp,String tempA0184s, String type) {
        List<CardrePerson> cpList =new LinkedList<CardrePerson>();
        List<CardrePerson> tempList = null;
        tempA0184s= StringEscapeUtils.unescapeHtml4(tempA0184s);
        List<TempA0184> tempA0184Ids = JSONArray.parseArray(tempA0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            // Ids are processed in batches of 10000 through the temporary table. Each batch is
            // inserted, queried and then deleted by temp id before the next one, so each query
            // sees only the current batch. For example, 25000 ids give batches of 10000, 10000 and
            // 5000, and exactly 20000 ids give two batches of 10000 with the tail branch taking
            // the second.
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                // Type "1" selects findListForAppvores. Any other value, including null, uses
                // findListForAppvoresByList.
                if("1".equals(type))
                    tempList=cardrePersonDao.findListForAppvores(cp);
                else
                    tempList=cardrePersonDao.findListForAppvoresByList(cp);

                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                if("1".equals(type))
                    tempList=cardrePersonDao.findListForAppvores(cp);
                else
                    tempList=cardrePersonDao.findListForAppvoresByList(cp);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
        }
        return cpList;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * @param map
     * @param cp
     * @param tempA0184s
     * @return
     */
    @Transactional(readOnly=false)
    public HSSFWorkbook findListOrderByForQueryAnalyse(Map<String,String[]> map,CardrePerson cp,String tempA0184s) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        List<CardrePerson> tempList = null;
        tempA0184s= StringEscapeUtils.unescapeHtml4(tempA0184s);
        List<TempA0184> tempA0184Ids = JSONArray.parseArray(tempA0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            int sheetNum = 1;
            // One sheet is written per batch, numbered from 1. For example, 25000 ids give three
            // sheets.
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findListInclude(cp);
                List<A01> a01List = tempList.stream().map(CardrePerson::getA01).collect(Collectors.toList());
                // A sheet is still created for a batch that returns no rows.
                if(a01List == null || a01List.size() == 0){
                    a01List = new ArrayList<>();
                }
                ExcelUtils.createSheet(workbook,map.get("headers"),map.get("fieldNames"),a01List,null,sheetNum);
                tempA0184Dao.deleteByTempId(cp.getTempId());
                sheetNum++;
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findListInclude(cp);
                List<A01> a01List = tempList.stream().map(CardrePerson::getA01).collect(Collectors.toList());
                if(a01List == null || a01List.size() == 0){
                    a01List = new ArrayList<>();
                }
                ExcelUtils.createSheet(workbook,map.get("headers"),map.get("fieldNames"),a01List,null,sheetNum);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
        }
        return workbook;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * @param cp
     * @param tempA0184s
     * @return
     */
    @Transactional(readOnly=false)
    public List<A01> findBaseInfoListForQueryAnalyse(CardrePerson cp,String tempA0184s) {
        List<A01> cpList =new LinkedList<A01>();
        List<A01> tempList = null;
        tempA0184s= StringEscapeUtils.unescapeHtml4(tempA0184s);
        List<TempA0184> tempA0184Ids = JSONArray.parseArray(tempA0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findBaseInfoListInclude(cp);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findBaseInfoListInclude(cp);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId(cp.getTempId());
            }
        }
        return cpList;
    }


        /**
         * 分页将临时表数据插入到中间表，并分页批量查询
         * 查询拟任免人员所需要导出的信息的封装模型
         * @param params
         * @return
         */
    @Transactional(readOnly=false)
    public List<ReportExcelVo> findListPersonReportForQueryAnalyse(Map<String,Object> params) {
        List<ReportExcelVo> cpList =new LinkedList<ReportExcelVo>();
        List<ReportExcelVo> tempList = null;
        List<TempA0184> tempA0184Ids = null;

        Object tempA0184s=params.get("tempA0184s");
        // Without tempA0184s the method returns an empty list and never touches the temporary
        // table.
        if(tempA0184s==null)
            return cpList;
        String a0184s = StringEscapeUtils.unescapeHtml4((String)tempA0184s);
        tempA0184Ids = JSONArray.parseArray(a0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findCadreList2(params);
                cpList.addAll(tempList);
                // The temp id comes from params under "tempIdForA0184". The whole params map is
                // also passed to the query, so both keys must be set.
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findCadreList2(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
        }
        return cpList;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * 查询拟任免人员所需要导出的信息的封装模型
     * @param params
     * @return
     */
    @Transactional(readOnly=false)
    public List<ReportExcelVo> findListPersonReport2JnForQueryAnalyse(Map<String,Object> params) {
        List<ReportExcelVo> cpList =new LinkedList<ReportExcelVo>();
        List<ReportExcelVo> tempList = null;
        List<TempA0184> tempA0184Ids = null;

        Object tempA0184s=params.get("tempA0184s");
        if(tempA0184s==null)
            return cpList;
        String a0184s = StringEscapeUtils.unescapeHtml4((String)tempA0184s);
        tempA0184Ids = JSONArray.parseArray(a0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findCadreList2jn(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String) params.get("tempIdForA0184"));
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findCadreList2jn(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String) params.get("tempIdForA0184"));
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId((String) params.get("tempIdForA0184"));
            }
        }
        return cpList;
    }

    /**
     * 分页将临时表数据插入到中间表，并分页批量查询
     * 分页批量查询拟任免人员所需要导出的信息的封装模型
     * @param params
     * @return
     */
    @Transactional(readOnly=false)
    public List<ReportExcelVo> findListPersonReportWithPicForQueryAnalyse(Map<String,Object> params) {
        List<ReportExcelVo> cpList =new LinkedList<ReportExcelVo>();
        List<ReportExcelVo> tempList = null;
        List<TempA0184> tempA0184Ids = null;

        Object tempA0184s=params.get("tempA0184s");
        if(tempA0184s==null)
            return cpList;
        String a0184s = StringEscapeUtils.unescapeHtml4((String)tempA0184s);
        tempA0184Ids = JSONArray.parseArray(a0184s, TempA0184.class);
        int betchInt=10000;
        boolean flag = true;
        try {
            int insertLength=tempA0184Ids.size();
            int i=0;
            while(insertLength>betchInt) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+betchInt));
                i=i+betchInt;
                insertLength=insertLength-betchInt;
                tempList=cardrePersonDao.findCadreList3(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            if(insertLength>0) {
                tempA0184Dao.insertList(tempA0184Ids.subList(i, i+insertLength));
                tempList=cardrePersonDao.findCadreList3(params);
                cpList.addAll(tempList);
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
            flag = false;
        }finally {
            if(flag){
                tempA0184Dao.deleteByTempId((String)params.get("tempIdForA0184"));
            }
        }
        return cpList;
    }





    /**
     * This is read-only, unlike the class-level setting, because it only runs the search.
     */
    @Transactional(readOnly = true)
    public Map findListByGbSearchConditionCountAndIds(CarderPersonSearhParam<Map> carderPersonSearhParam, PageParam pageParam, String orderby,String ischild,String status) {
        HashMap<Object, Object> resultHashMap = Maps.newHashMap();
        String roleId = UserUtils.getCurrentUserRole();
        carderPersonSearhParam.getSqlMap().put("roleId",roleId);
        // An empty status defaults to "1". The current user's role is always added to the SQL
        // parameters.
        carderPersonSearhParam.getSqlMap().put("status",StringUtils.isEmpty(status)?"1":status);
        carderPersonSearhParam.setB01OrderBy(orderby);
        List<String> ids ;
        //下设机构查询
        if(StringUtils.isNotEmpty(ischild)&&"1".equals(ischild)){
            ids = dao.customGbBaoSearchCountAndIds(carderPersonSearhParam);
        }else{
            //本级查询
            ids = dao.customGbSearchCountAndIds(carderPersonSearhParam);
        }
        // The total is the size of the id list returned, so all matching ids are loaded to count
        // them.
        resultHashMap.put("total", ids.size());
        resultHashMap.put("ids", ids);
        return resultHashMap;
    }

}
