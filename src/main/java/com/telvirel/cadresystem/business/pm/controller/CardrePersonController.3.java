package com.telvirel.cadresystem.business.pm.controller;

import com.aspose.words.Document;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.FreeMarkers;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import freemarker.template.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {
    Logger logger = LoggerFactory.getLogger(CardrePersonController.class);

    @Autowired
    private CardrePersonService cardrePersonService;

    @Autowired
    private FreeMarkerConfig freeMarkerConfig;
    @Autowired
    private CommonConfig configValue;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private FileDealService fileDealService;
    @RequestMapping(value = "findPersonList")
    @ResponseBody
    @SupportApi
    public RestResponse findPersonList(String unitId,String a0163,String orderBy,Model model, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        CardrePerson cp = new CardrePerson();
        try {
            String roleId = UserUtils.getCurrentUserRole();
            cp.setRoleId(roleId);
            A01 a01 = new A01();
            a01.setA0163(a0163);
            a01.setA0195(unitId);
            cp.setA01(a01);
            List<Map<String, String>> list = cardrePersonService.findList4Order(cp);
            for (Map<String, String> map : list) {
                String img = StringUtils.ifNull(map.get("img"));
                if(StringUtils.isEmpty(img)){
                    map.put("img","");
                }else{
                    String downFileUrl = fileUtil.getDownFileUrl(request,img);
                    map.put("img",downFileUrl);
                }
            }
            return restResponse.success(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }
    
    @RequestMapping(value = "toOrder")
    @SupportApi
    public RestResponse toOrder(String unitId,String orderBy,String a0163, Model model) {
        RestResponse restResponse = new RestResponse();
        Map map = new HashMap();
        map.put("unitId",unitId);
        map.put("orderBy",orderBy);
        map.put("a0163",a0163);
        return restResponse.success(map);
    }
    /**
     * 导出lrm任免审批表
     */
    @RequestMapping(value = "exportAppvoreLrm")
    @ResponseBody
    @SupportApi
    public RestResponse exportAppvoreLrm(String a0184Str,String unitId,String personState,String hasChilds,String searchInput, HttpServletRequest request, HttpServletResponse response, HttpSession session){
        RestResponse restResponse = new RestResponse();
        CardrePerson cp = new CardrePerson();
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            if(!a0184Str.isEmpty()){
                String[] split = a0184Str.split(",");
                List<String>  asList = Arrays.asList(split);
                cp.setA0184s(asList);
                cp.setHasChilds("true");
            }else{
                //查询条件初始赋值
                cp.setOrderBy(request.getParameter("orderBy"));
                String roleId = UserUtils.getCurrentUserRole();
                cp.setRoleId(roleId);
                cp.setHasChilds(hasChilds);
                String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput)? searchInput : "", "utf-8");
                cp.setB0101(result);
                //人员状态处理
                A01 a01 = new A01();
                a01.setA0163(personState);
                a01.setA0195(unitId);
                cp.setA01(a01);
            }
            List<Map<String, Object>> list = cardrePersonService.findAppvoresLrm(cp,request);


            List<File> srcFiles = new ArrayList<>();
            String path = fileUtil.generateBaseStoragePath() + File.separator;
            for (Map<String, Object> map : list) {
                String filePath = path + map.get("A0101") + "(" + map.get("bir") + ").lrm";
                File file  = FreeMarkers.create(map, filePath, "appvoreLrm.ftl", configuration, "gbk");
                srcFiles.add(file);
                //下载多个人照片
                String img = String.valueOf(map.get("lrmImg"));
                if (StringUtils.isNotBlank(img)&&!"null".equals(img)) {
                    String downFileUrl = fileUtil.getDownFileUrl(request, img);
                    String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl,img);
                    String userPic = path+map.get("A0101") + "(" + map.get("bir") + ").pic";
                    try (FileInputStream in = new FileInputStream(new File(loadingFilePath));
                         FileOutputStream out = new FileOutputStream(new File(userPic))) {
                        IOUtils.copy(in, out);
                    }
                    File picFile = new File(path+map.get("A0101") + "(" + map.get("bir") + ").pic");
                    srcFiles.add(picFile);
                }
            }
            //打包
            Long time = new Date().getTime();
            String fileName = "任免审批表lrm" + time + ".zip";
            String downFileUrl = fileDealService.getDownFileUrl(srcFiles, fileName, "gbs", "temp", FileUtil.getRequestDto(request));
            return restResponse.success(downFileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }
    //lrmx一人一个
    @RequestMapping(value = "exportAppvoreLrmx")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export",
            content = "导出任免审批表")
    public RestResponse exportAppvoreLrmx(String a0184Str,String unitId,String personState,String hasChilds,String searchInput,String tempId,String tempA0184s,
                                          HttpServletRequest request){
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson cp = new CardrePerson();
            Configuration configuration = freeMarkerConfig.getConfiguration();
            if(StringUtils.isNotEmpty(tempId)){
                cp.setTempId(tempId);
            }
            else{
                if(!a0184Str.isEmpty()){
                    String[] split = a0184Str.split(",");
                    List<String>  asList = Arrays.asList(split);
                    cp.setA0184s(asList);
                    cp.setHasChilds("true");
                }else{
                    //查询条件初始赋值
                    cp.setOrderBy(request.getParameter("orderBy"));
                    String roleId = UserUtils.getCurrentUserRole();
                    cp.setRoleId(roleId);
                    cp.setHasChilds(hasChilds);
                    String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput)? searchInput : "", "utf-8");
                    cp.setB0101(result);
                    //人员状态处理
                    A01 a01 = new A01();
                    a01.setA0163(personState);
                    a01.setA0195(unitId);
                    cp.setA01(a01);
                }
            }

            List<Map<String, Object>> persons = cardrePersonService.findAppvoresLrmx(cp,request, tempA0184s);

            if (CollectionUtils.isNotEmpty(persons)) {
                Map<String, Object> map = persons.get(0);
                String fileName = "任免审批表_" + map.get("A0101") + "(" + map.get("bir") + ").lrmx";
                if(persons.size()>1){
                    fileName = map.get("A0101")+"等"+persons.size()+"名同志任免审批表.zip";
                }
                List<File> srcFiles = new ArrayList<>();
                String path = fileUtil.generateBaseStoragePath();
                for (Map<String, Object> ps : persons) {
                    String filePath = path+File.separator + "任免审批表_" + ps.get("A0101") + "(" + ps.get("bir") + ")_"+ System.currentTimeMillis() + ".lrmx";
                    File file = FreeMarkers.create(ps, filePath, "appvoreLrmx.ftl", configuration, "UTF-8");
                    srcFiles.add(file);
                }
                RequestDto requestDto = FileUtil.getRequestDto(request);
                String fileHttpURL = fileDealService.getFileHttpURL(srcFiles, fileName, "gbs", "temp", requestDto, true);
                AuthUtil.setLogDesc("【导出任免审批表】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName);
                return restResponse.success(fileHttpURL);
            }
            return restResponse.failure("无可导出数据，请检查");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return restResponse.failure("导出文件失败，请联系管理员");
    }
    /**
     * 导出doc任免审批表
     */
    @RequestMapping(value = "exportAppvoreDoc")
    @ResponseBody
    @SupportApi
    public RestResponse exportAppvoreDoc(String a0184Str,String unitId,String personState,String hasChilds,String searchInput,HttpServletRequest request, HttpServletResponse response, HttpSession session) {
        RestResponse restResponse = new RestResponse();
        CardrePerson cp = new CardrePerson();
        try {
            Configuration configuration = freeMarkerConfig.getConfiguration();
            if(!a0184Str.isEmpty()){
                String[] split = a0184Str.split(",");
                List<String>  asList = Arrays.asList(split);
                cp.setA0184s(asList);
                cp.setHasChilds("true");
            }else{
                //查询条件初始赋值
                cp.setOrderBy(request.getParameter("orderBy"));
                String roleId = UserUtils.getCurrentUserRole();
                cp.setRoleId(roleId);
                cp.setHasChilds(hasChilds);
                String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput) ? searchInput : "", "utf-8");
                cp.setB0101(result);
                //人员状态处理
                A01 a01 = new A01();
                a01.setA0163(personState);
                a01.setA0195(unitId);
                cp.setA01(a01);
            }
            String path = FileUtils.createYYYYMMDir() + File.separator;
            List<Map<String, Object>> list = cardrePersonService.findAppvores(cp,request);
            if(list != null && list.size()==1){
                Map<String, Object> map = list.get(0);
                String filePath = path+map.get("A0101") + "(" + map.get("bir") + ").doc";
                FreeMarkers.create(map, ConstantsConfig.ROOT_DIR+filePath, "appvoreTable.ftl", configuration, "UTF-8");
                return restResponse.success(configValue.getPicUrl()+request.getContextPath()+File.separator+filePath);
            }
            List<File> srcFiles = new ArrayList<>();
            for (Map<String, Object> map : list) {
                String filePath = path+map.get("A0101") + "(" + map.get("bir") + ").doc";
                File file  = FreeMarkers.create(map, ConstantsConfig.ROOT_DIR+filePath, "appvoreTable.ftl", configuration, "UTF-8");
                srcFiles.add(file);
            }
            //打包
            String time = new Date().getTime()+"";
            ZipUtils.zipFile(ConstantsConfig.ROOT_DIR+path+"任免审批表"+time+".zip",srcFiles);
            return restResponse.success(configValue.getPicUrl()+request.getContextPath()+File.separator+path+"任免审批表"+time+".zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping(value = "exportNewAppvoreDoc")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "export",
            content = "导出任免审批表")
    public RestResponse exportNewAppvoreDoc(String a0184Str,String unitId,String personState,String hasChilds,String searchInput,int exportdocType,String tempId,String tempA0184s,
                                            HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            CardrePerson cp = new CardrePerson();
            if(StringUtils.isNotEmpty(tempId)){
                cp.setTempId(tempId);
            }
            else{
                if(!a0184Str.isEmpty()){
                    String[] split = a0184Str.split(",");
                    List<String>  asList = Arrays.asList(split);
                    cp.setA0184s(asList);
                    cp.setHasChilds("true");
                }else{
                    //查询条件初始赋值
                    cp.setOrderBy(request.getParameter("orderBy"));
                    String roleId = UserUtils.getCurrentUserRole();
                    cp.setRoleId(roleId);
                    cp.setHasChilds(hasChilds);
                    String result = URLDecoder.decode(StringUtils.isNotBlank(searchInput)? searchInput : "", "utf-8");
                    cp.setB0101(result);
                    //人员状态处理
                    A01 a01 = new A01();
                    a01.setA0163(personState);
                    a01.setA0195(unitId);
                    cp.setA01(a01);
                }
            }
            List<Map<String, Object>> persons = cardrePersonService.findAppvoresEx(cp,request,"1", tempA0184s);
            if (CollectionUtils.isNotEmpty(persons)) {
                    Map<String, Object> map = persons.get(0);
                    String fileName = "任免审批表_" + map.get("A0101") + "(" + map.get("bir") + ").doc";
                    if(persons.size()>1){
                        fileName = map.get("A0101")+"等"+persons.size()+"名同志任免审批表.zip";
                    }
                    String template="";
                    String msg="";
                    if(exportdocType==1){
                        template="template_appvoreTable.doc";
                    }else if(exportdocType==2){
                        template="template_appvoreTableEx.doc";
                        msg="（天津版）";
                    }
                    String modelPath = "/cadresystem/tpl/" + template;
                    String jarResourceAbsolutePath = FileUtil.getJarResourceAbsolutePath(modelPath);
                    List<File> srcFiles = new ArrayList<>();
                    String path = fileUtil.generateBaseStoragePath();
                    Document documentBuilder=null;
                    for (Map<String,Object> ps : persons) {
                        String filePath = path+File.separator + "任免审批表_"+ps.get("A0101") + "(" + ps.get("bir") + ")_"+ System.currentTimeMillis() + ".doc";
                        if(exportdocType==1){
                             documentBuilder = getDocumentBuilder(jarResourceAbsolutePath,ps);
                        }else if(exportdocType==2){
                             documentBuilder = getDocumentBuilderEx(jarResourceAbsolutePath,ps);
                        }
                        File file = new File(filePath);
                        documentBuilder.save(filePath);
                        srcFiles.add(file);
                    }
                    RequestDto requestDto = FileUtil.getRequestDto(request);
                    String fileHttpURL = fileDealService.getFileHttpURL(srcFiles, fileName, "gbs", "temp", requestDto, true);
                    AuthUtil.setLogDesc("【导出任免审批表】" + DictUtils.getDictChname(personState, "ZB126", "") + " 导出 " + fileName+msg);
                    return restResponse.success(fileHttpURL);
            }
            return restResponse.failure("无可导出数据，请检查");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return restResponse.failure("导出文件失败，请联系管理员");
    }

}
