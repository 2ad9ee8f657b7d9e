package com.telvirel.cadresystem.business.pm.service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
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
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;
import com.telvirel.cadresystem.framework.exception.ImportDocException;
import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

    @Autowired
    private A01Service a01Service;
    @Autowired
    private A01eService a01eService;
    @Autowired
    private A02Service a02Service;
    @Autowired
    private A06Service a06Service;
    @Autowired
    private A15Service a15Service;
    @Autowired
    private A17Service a17Service;
    @Autowired
    private A08Service a08Service;
    @Autowired
    private CardrePersonDao cardrePersonDao;
    @Autowired
    private CommonConfig configValue;
    @Autowired
    private A36Service a36Service;
    @Autowired

    private A39Service a39Service;
    @Autowired

    private A57Service a57Service;
    @Autowired
    private ImportDocService importDocService;

    private String f = "…";

    @Override
    public PageResult<CardrePerson> findPage(CardrePerson entity,PageParam pageParam){
        // Offset and limit travel on the entity itself, so the DAO query reads them from there.
        // Only the rows are filled into the result.
        entity.setOffset(pageParam.getOffset());
        entity.setLimit(pageParam.getLimit());
        PageResult<CardrePerson> pageResult=new PageResult<CardrePerson>();

        // Only the exact string "true" selects the query that includes children. null or any other
        // value uses the other query.
        if ("true".equals(entity.getHasChilds())){
            pageResult.setRows(cardrePersonDao.findListInclude(entity));
        }else {
            pageResult.setRows(cardrePersonDao.findListNoInclude(entity));
        }
        return pageResult;
    }
    /**
     * 是否在免职期限
     * 1-在免职期限，0-不在免职期限
     */

    public int getPunishNum(String id) throws ParseException {
        String punishNum = cardrePersonDao.findPunishNum(id);
        DateFormat format = new SimpleDateFormat("yyyy.MM");
        String realDate ="";
        if (org.apache.commons.lang3.StringUtils.isNotBlank(punishNum)){
            int length = punishNum.length();
            switch (length){
                case 6:
                    StringBuilder builder =  new StringBuilder(punishNum);
                    builder.insert(4,".");
                    realDate = builder.toString();
                    break;
                case 7:
                    // A full-width dot is turned into an ASCII one so that "yyyy.MM" can parse it.
                    // For example, "2024．03" becomes "2024.03".
                    if (punishNum.contains("．")){
                            realDate = punishNum.replaceAll("．",".");
                    } else {
                        realDate = punishNum;
                    }break;
                default:
                    return 0;
            }
            // The parsed date is the first day of that month at midnight, local time. Once that
            // month has started, the method already returns 0. SimpleDateFormat is lenient by
            // default, so month 13 rolls over into the next year.
            Date parse = format.parse(realDate);
            return parse.getTime() - new Date().getTime() < 0 ? 0: 1;
        }
        return 0;
    }

    /**
     * 表格数据查询，允许排序
     */

    public List<CardrePerson> findListOrderBy(CardrePerson entity) {
        // Same branching as findPage, but offset and limit are not set here, so paging comes only
        // from whatever the entity already carries.
        if ("true".equals(entity.getHasChilds())){
            return cardrePersonDao.findListInclude(entity);
        }else {
            return cardrePersonDao.findListNoInclude(entity);
        }
    }
    /**
     * 批量导入lrmx文件，返回因身份证号已存在而跳过的人员姓名
     */

    @Transactional(readOnly = false)
    public List<String> importLrmx(List<File> lrmFiles,String a0195,String a0165,String contextPath) throws Exception{
        // Records from every file are collected first and inserted only after the whole loop. A
        // file that fails to open or parse throws before any insert runs, but photo files written
        // for earlier files stay on disk.
        List<A01> a01List=new ArrayList<A01>();
        List<A01e> a01eList=new ArrayList<A01e>();
        List<A02> a02List=new ArrayList<A02>();
        List<A06> a06List=new ArrayList<A06>();
        List<A08> a08List=new ArrayList<A08>();
        List<A15> a15List=new ArrayList<A15>();
        List<A17> a17List=new ArrayList<A17>();
        List<A36> a36List=new ArrayList<A36>();
        List<A39> a39List=new ArrayList<A39>();
        List<A57> a57List=new ArrayList<A57>();

        List<String> a0184s = a01Service.findAlla0184();
        List<String> names = new ArrayList<String>();

        SAXBuilder saxBuilder = new SAXBuilder();
        // 禁止加载外部实体和外部DTD
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Entity references are left unexpanded, on top of the features above that turn off
        // external entities and DTD loading.
        saxBuilder.setExpandEntities(false);
        for(File file:lrmFiles){
            A01 a01=new A01();
            // Ids are random UUIDs with the hyphens removed, which gives 32 hex characters.
            a01.setId(UUID.randomUUID().toString().replace("-", ""));
            a01.setCreateBy(UserUtils.getUser());
            a01.setCreateDate(new Date());
            // This random value is the link key for this person. A01, A01e, A57 and every A36
            // family row get the same key, so it must be set before the elements are read.
            String a0184 = UUID.randomUUID().toString().replaceAll("-", "");
            a01.setA0184(a0184);
            a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());
            a01.setA0195(a0195);
            a01.setA0165(a0165);
            A01e a01e=new A01e();
            a01e.setId(UUID.randomUUID().toString().replace("-", ""));
            a01e.setA0184(a0184);
            A57 a57=new A57();
            a57.setId(UUID.randomUUID().toString().replace("-", ""));
            a57.setA0184(a0184);
            List<A36> a36List_ =new ArrayList<A36>();



            String shenfenzheng = "";
            Document document;
            try (FileInputStream inputStream = new FileInputStream(file.getPath())) {
                document = saxBuilder.build(inputStream);
            }
            Element rootElement = document.getRootElement();
            List<Element> childList = rootElement.getChildren();
            for(Element ele:childList) {
                // Each top-level element is matched by its exact name. Unknown names are ignored,
                // and a repeated name overwrites the earlier value.
                if ("XingMing".equals(ele.getName())) {
                    a01.setA0101(ele.getValue());
                    // The pinyin initials are computed from "" when the name is blank, so the
                    // helper never receives null from here.
                    a01.setA0101en(UtilString.getPinYinHeadChar(StringUtils.isNotBlank(ele.getValue())?ele.getValue():""));
                } else if ("XingBie".equals(ele.getName())) {
                    a01.setA0104(DictUtils.getDictEnname(ele.getValue(),"GB/T2261.1",""));
                } else if ("ChuShengNianYue".equals(ele.getName())) {
                    a01.setA0107(CardrePersonUtils.formatDate(ele.getValue()));
                } else if ("MinZu".equals(ele.getName())) {
                    a01.setA0117(DictUtils.getDictEnname(ele.getValue(),"GB3304",""));
                } else if ("JiGuan".equals(ele.getName())) {
                    a01.setA0111a(ele.getValue());
                } else if ("ChuShengDi".equals(ele.getName())) {
                    a01.setA0114a(ele.getValue());
                } else if ("RuDangShiJian".equals(ele.getName())) {
                    a01.setA0140(CardrePersonUtils.formatA0140(ele.getValue()));
                } else if ("CanJiaGongZuoShiJian".equals(ele.getName())) {
                    a01.setA0134(CardrePersonUtils.formatDate(ele.getValue()));
                } else if ("JianKangZhuangKuang".equals(ele.getName())) {
                    a01.setA0128(DictUtils.getDictEnname(ele.getValue(),"GB/T2261.3",""));
                } else if ("ZhuanYeJiShuZhiWu".equals(ele.getName())) {
                    a01.setA0196(ele.getValue());
                } else if ("ShuXiZhuanYeYouHeZhuanChang".equals(ele.getName())) {
                    a01.setA0187a(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueLi".equals(ele.getName())) {
                    a01.setA0801aq(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueWei".equals(ele.getName())) {
                    a01.setA0901aq(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814qxl(ele.getValue());
                } else if ("QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814qxw(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueLi".equals(ele.getName())) {
                    a01.setA0801a(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueWei".equals(ele.getName())) {
                    a01.setA0901a(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814xl(ele.getValue());
                } else if ("ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi".equals(ele.getName())) {
                    a01.setA0814xw(ele.getValue());
                } else if ("XianRenZhiWu".equals(ele.getName())) {
                    a01.setA0192a(ele.getValue());;
                } else if ("NiRenZhiWu".equals(ele.getName())) {
                    a01e.setPlanappointpost(ele.getValue());;
                } else if ("NiMianZhiWu".equals(ele.getName())) {
                    a01e.setPlanremovepost(ele.getValue());;
                } else if ("JianLi".equals(ele.getName())) {
                    a01.setA1701(ele.getValue());
                } else if ("JiangChengQingKuang".equals(ele.getName())) {
                    a01.setA14z101(ele.getValue());
                } else if ("NianDuKaoHeJieGuo".equals(ele.getName())) {
                    a01.setA15z101(ele.getValue());
                } else if ("RenMianLiYou".equals(ele.getName())) {
                    a01e.setAppointremovereason(ele.getValue());
                } else if ("JiaTingChengYuan".equals(ele.getName())) {
                    List<Element> children = ele.getChildren();
                    int sort = 0;
                    for (Element ele_:children) {
                        A36 a36=new A36();
                        a36.setId(UUID.randomUUID().toString().replace("-", ""));
                        a36.setParentA0184s(a0184);
                        List<Element> a36EleList = ele_.getChildren();
                        for (Element ele__: a36EleList) {
                            if ("ChengWei".equals(ele__.getName())) {
                                a36.setA3604a(DictUtils.getDictEnname(ele__.getValue(),"GB4761",""));
                            }
                            if ("XingMing".equals(ele__.getName())) {
                                a36.setA3601(ele__.getValue());
                            }
                            if ("ChuShengRiQi".equals(ele__.getName())) {
                                a36.setA3607(CardrePersonUtils.formatDate(ele__.getValue()));
                            }
                            if ("ZhengZhiMianMao".equals(ele__.getName())) {
                                a36.setA3627(DictUtils.getDictEnname(ele__.getValue(),"GB4762",""));
                            }
                            if ("GongZuoDanWeiJiZhiWu".equals(ele__.getName())) {
                                a36.setA3611(ele__.getValue());
                            }
                        }
                        // The order index is 0-based and follows the order of the family member
                        // elements, stored as text: "0", "1", "2", ...
                        a36.setA3647(sort+"");
                        ++sort;
                        a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                        a36.setApprovalused(DictEnum.SYS_SFEnum.SYS_SF1.toString());
                        a36List_.add(a36);
                    }
                } else if ("ChengBaoDanWei".equals(ele.getName())) {
                    a01e.setReportunit(ele.getValue());;
                } else if ("JiSuanNianLingShiJian".equals(ele.getName())) {
                    a01e.setCalcagedate(CardrePersonUtils.formatDate(ele.getValue()));
                } else if ("TianBiaoShiJian".equals(ele.getName())) {
                    a01e.setFillreportdate(ele.getValue());
                } else if ("TianBiaoRen".equals(ele.getName())) {
                    a01e.setFillreport(ele.getValue());;
                } else if ("ShenFenZheng".equals(ele.getName())) {
                    a01.setA0184n(ele.getValue());
                    shenfenzheng = ele.getValue();
                } else if ("ZhaoPian".equals(ele.getName())) {
                    //文件保存文件路径
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    String time = sdf.format(new Date());
                    String[] yyyyMM = time.split("-");
                    String descPath = configValue.getBasedir()+"/userfiles/"+yyyyMM[0]+"/"+yyyyMM[1];
                    // The file name uses the name read so far, so it only contains the person's
                    // name if XingMing comes before ZhaoPian in the file. For example, with
                    // basedir "/data" it becomes "/data/userfiles/yyyy/MM/<name>{<uuid>}.jpg".
                    String descFile = descPath+"/"+ CardrePersonUtils.formatFileName(a01.getA0101())+"{"+ UUID.randomUUID().toString()+"}.jpg";
                    File dir = new File(descPath);
                    // mkdirs creates the year and month folders on the first photo of a new month.
                    if (!dir.exists()){
                        dir.mkdirs();
                    }
                    CardrePersonConstantsUtils.string2Img(ele.getValue(),descFile);
                    // The stored path swaps the base directory for "|" plus the context path. With
                    // basedir "/data" and contextPath "/app", "/data/userfiles/..." becomes
                    // "|/app/userfiles/...".
                    String a57Img=descFile.replace(configValue.getBasedir(), "|"+contextPath);
                    a57.setA5714(a57Img);
                }


            }

            // A person is skipped only when the ID card number is non-blank and already in a0184s.
            // a0184s is read once before the loop, so two files in the same batch are never
            // checked against each other. The photo for a skipped person has already been written
            // to disk by this point.
            if(!StringUtils.isBlank(shenfenzheng) && a0184s.contains(shenfenzheng)) {
                names.add(a01.getA0101());
            } else {
                a01List.add(a01);
                a01eList.add(a01e);
                a57List.add(a57);

                // The derived records are built from the fully populated a01, so this must stay
                // after the element loop. A result with a blank id means there is nothing to
                // insert for that part.
                A39 a39 = importDocService.getA39FromA01(a01);
                if (StringUtils.isNotBlank(a39.getId())){
                    a39List.add(a39);
                }

                // getA08FromA01 is called twice, once with "1" and once with "2". Each non-blank
                // result is added separately.
                A08 a081 = importDocService.getA08FromA01(a01, "1");
                if (StringUtils.isNotBlank(a081.getId())){
                    a08List.add(a081);
                }

                A08 a082 = importDocService.getA08FromA01(a01,"2");


                if (StringUtils.isNotBlank(a082.getId())){
                    a08List.add(a082);
                }

                List<A06> a06List_ = importDocService.getA06FromA01(a01);
                a06List.addAll(a06List_);

                A17 a17 = importDocService.getA17FromA01(a01);
                if (StringUtils.isNotBlank(a17.getId())){
                    a17List.add(a17);
                }

                A02 a02 = importDocService.getA02FromA01(a01);
                if (StringUtils.isNotBlank(a02.getId())){
                    a02List.add(a02);
                }

                List<A15> a15List_ = importDocService.getA15FromA01(a01);
                a15List.addAll(a15List_);
                // Family rows are collected per file and join the batch only here, so rows of a
                // skipped person are dropped with it.
                a36List.addAll(a36List_);
            }
        }



        if(a01List!=null && a01List.size()>0){
            try{
                logger.info("基本信息----------------"+a01List.toString());
                // a01 rows are inserted before the rows that refer to them by a0184. Any failure
                // is rethrown with a message naming the section that failed.
                a01Service.insertAll(a01List);
            }catch(Exception e){
                throw new ImportDocException("基本信息批量插入异常!");
            }
        }

        if(a02List!=null && a02List.size()>0){
            try{
                logger.info("职务信息----------------"+a02List.toString());
                a02Service.insertAll(a02List);
            }catch(Exception e){
                throw new ImportDocException("职务信息批量插入异常!");
            }
        }
        if(a01eList!=null && a01eList.size()>0){
            try{
                logger.info("扩展信息----------------"+a01eList.toString());
                a01eService.insertAll(a01eList);
            }catch(Exception e){
                throw new ImportDocException("扩展信息批量插入异常!");
            }
        }
        if(a06List!=null && a06List.size()>0){
            try{
                logger.info("职称信息----------------"+a06List.toString());
                a06Service.insertAll(a06List);
            }catch(Exception e){
                throw new ImportDocException("职称信息批量插入异常!");
            }
        }
        if(a08List!=null && a08List.size()>0){
            try{
                logger.info("学历信息----------------"+a08List.toString());
                a08Service.insertAll(a08List);
            }catch(Exception e){
                throw new ImportDocException("学历信息批量插入异常!");
            }
        }
        if(a15List!=null && a15List.size()>0){
            try{
                logger.info("年度考核信息----------------"+a15List.toString());
                a15Service.insertAll(a15List);
            }catch(Exception e){
                throw new ImportDocException("年度考核信息批量插入异常!");
            }
        }
        if(a17List!=null && a17List.size()>0){
            try{
                logger.info("简历信息----------------"+a17List.toString());
                a17Service.insertAll(a17List);
            }catch (Exception e){
                throw new ImportDocException("简历信息批量插入异常!");
            }
        }
        if(a36List!=null && a36List.size()>0){
            try{
                logger.info("家庭信息----------------"+a36List.toString());
                a36Service.insertAll(a36List);
            }catch (Exception e){
                throw new ImportDocException("家庭信息批量插入异常!");
            }
        }
        if(a39List!=null && a39List.size()>0){
            try{
                logger.info("党派信息----------------"+a39List.toString());
                a39Service.insertAll(a39List);
            }catch (Exception e){
                throw new ImportDocException("党派信息批量插入异常!");
            }
        }
        if(a57List!=null && a57List.size()>0){
            try{
                logger.info("照片信息----------------"+a57List.toString());
                a57Service.insertAll(a57List);
            }catch (Exception e){
                throw new ImportDocException("照片信息批量插入异常!");
            }
        }
        // Names of the people skipped because their ID card number was already stored. An empty
        // list means every file was imported.
        return names;
    }

}
