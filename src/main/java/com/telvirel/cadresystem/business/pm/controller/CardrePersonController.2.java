package com.telvirel.cadresystem.business.pm.controller;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbplatformcenter.config.annotation.Loginfo;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.service.CardrePersonService;
import com.telvirel.cadresystem.business.pm.service.ImportLrmService;
import com.telvirel.cadresystem.business.pm.service.ImportLrmxService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.exception.ImportDocException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Import and sort endpoints for current cadres. Every successful write queues the same
 * asynchronous task list through commitContainer before answering. The save and import endpoints
 * report their outcome in the "msg" field, not through the response status. "0" is an error, "1"
 * is done, "2" returns names or a batch number, and "3" lists unparsable files.
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {
    Logger logger = LoggerFactory.getLogger(CardrePersonController.class);

    @Autowired
    private CardrePersonService cardrePersonService;
    @Autowired
    private ImportLrmService importLrmService;
    @Autowired
    private ImportLrmxService importLrmxService;
    @Autowired
    private AutoCommitContainer commitContainer;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private B01Service b0101Service;

    /**
     * excel导入人员
     */
    @RequestMapping(value = "importExcel")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "import", content = "导入excel")
    public RestResponse importExcel(MultipartFile importFile, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();

        try {
            MultipartFile file = importFile;
            // A request without the importFile part binds null here. It is answered before
            // anything is written to storage.
            if (file == null) return restResponse.failure("上传文件为空，请选择文件");
            String tempPath;
            tempPath = fileUtil.generateBaseStoragePath();
            // The millisecond prefix keeps two uploads with the same name apart in the same
            // storage path, e.g. tempPath/<millis>data.zip. baseName keeps the file directly
            // inside tempPath.
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> files = ZipUtils.upzipFile(path, tempPath);
            List<String> names = cardrePersonService.importExcel(files, request.getContextPath());
            // 更新排序
            String methods[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            // Queued only after importExcel returns without throwing. Nothing is queued when the
            // import fails.
            AsynchronousTaskUtils.AsyncTask(commitContainer, "collect", MSG_TYPE.HANDLE1.code, methods);
            // 删除临时文件
            FileUtils.delAllFile(tempPath);
            // The success payload is the imported names joined with ASCII commas.
            String name = StringUtils.join(names.toArray(), ",");
            AuthUtil.setLogDesc("【导入excel】现职人员 人员信息:" + name);
    		return restResponse.success(name);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }

    }

    /**
     * 下载excel模板
     */
    @RequestMapping(value = "downloadExcel")
    @ResponseBody
    @SupportApi
    public RestResponse downloadExcel(HttpServletResponse response, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // Only the template URL is returned; the client fetches the file from it.
            String templateUrl = fileUtil.getTemplateUrl(request);
            String path = templateUrl + "cadresystem/tpl/人员导入模板.xls";
            return restResponse.success(path);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 下载Doc模板
     */
    @RequestMapping(value = "downloadDoc")
    @ResponseBody
    @SupportApi
    public RestResponse downloadDoc(HttpServletResponse response, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            // Only the template URL is returned; the client fetches the file from it.
            String templateUrl = fileUtil.getTemplateUrl(request);
            String path = templateUrl + "cadresystem/tpl/任免审批表-模板.doc";
            return restResponse.success(path);
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 保存lrmx
     */
    @RequestMapping(value = "saveLrmx")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "import", content = "导入lrmx")
    public RestResponse saveLrmx(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<>();
        try {
            List<String> nameList = importLrmxService.saveLrmx(batchNumber, datas, request.getContextPath(), a0195, a0165);
            // 更新排序
            String methods[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);

            // 日志所需的单位信息
            B01 b01 = new B01();
            b01.setId(a0195);
            b01 = b0101Service.get(b01);

            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                // Names in the response are joined with a full-width comma; the log text below
                // uses an ASCII comma.
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                StringBuilder sb=new StringBuilder("");
                for (String str : nameList) {
                    sb.append(str+",");
                }
       		 // nameList is non-empty in this branch, so the last character is always the comma
       		 // appended above.
       		 String a0101 = sb.toString().substring(0, sb.length()-1);
       		 AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位："+b01.getB0101()+"；管理类别："+DictUtils.getDictChname(a0165, "ZB130", "")+"人员信息:"+a0101);
                return restResponse.success(result);
            } else {
            	AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位："+b01.getB0101()+"；管理类别："+DictUtils.getDictChname(a0165, "ZB130", "")+"人员信息重复");
                result.put("msg", "1");
                return restResponse.success(result);
            }
        } catch (ImportDocException e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            result.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
        }
        // Reached only from the catch blocks. The response is still a success, so callers must
        // read msg to see the error.
        return restResponse.success(result);
    }

    /**
     * 保存lrmx
     */
    @RequestMapping(value = "saveLrmxEx")
    @ResponseBody
    @SupportApi
    public RestResponse saveLrmxEx(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same flow as saveLrmx but without the unit lookup and the operation log description.
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<String, String>();
        try {
            List<String> nameList = importLrmxService.saveLrmxEx(batchNumber, datas, request.getContextPath(), a0195, a0165);
            // 更新排序
            String methods[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, methods);
            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                return restResponse.success(result);
            } else {
                result.put("msg", "1");
                return restResponse.success(result);
            }
        } catch (ImportDocException e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            result.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
        }
        // Reached only from the catch blocks. The answer is still a success carrying msg.
        return restResponse.success(result);
    }

    /**
     * 上传lrmx
     */
    @RequestMapping(value = "importLrmx")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "import", content = "导入lrmx")
    public RestResponse importLrmx(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> lrmxFiles = null;
            // Suffix matching is case-sensitive. A name ending in neither ".lrmx" nor ".zip"
            // leaves lrmxFiles null for the service call below.
            if (file.getOriginalFilename().endsWith(".lrmx")) {
                lrmxFiles = new ArrayList<File>();
                lrmxFiles.add(newFile);
            } else if (file.getOriginalFilename().endsWith(".zip")) {
                lrmxFiles = ZipUtils.upzipFileLrm(path, tempPath);
            }
            Map<String, String> map = importLrmxService.saveImportRecordWordLrmx(lrmxFiles,request);
            
                // 存在无法解析的文件
                if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            
            logger.info("是否有重复数据:" + map.get("count"));
            // A count of "0" means no duplicates, so the files are stored at once. Any other
            // value, or a missing count, answers msg "2" with the batch number, and nothing is
            // imported here.
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
            	List<A01> a01List = importLrmxService.importLrmx(lrmxFiles, a0195, a0165, request.getContextPath(),request);

                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");
                StringBuilder sb=new StringBuilder("");
                for (A01 a01 : a01List) {
               	 sb.append(a01.getA0101()+",");
       		    }
       		    // Drops the trailing comma: records A and B build "A,B," and become "A,B". This
       		    // needs at least one record. With none, substring(0, -1) throws and the outer
       		    // catch answers with the fixed format message.
       		    String a0101 = sb.toString().substring(0, sb.length()-1);
       		    B01 b01 = new B01();
       		    b01.setId(a0195);
       		    b01 = b0101Service.get(b01);
       		    AuthUtil.setLogDesc("【导入lrmx】现职人员 统计关系所在单位："+b01.getB0101()+"；管理类别："+DictUtils.getDictChname(a0165, "ZB130", "")+"；人员信息:"+a0101);
            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }

            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            // Any exception, including an upload that cannot be read or parsed, gets this fixed
            // format message.
            return restResponse.failure("检查导入文件格式及内容是否正常");
        }
    }

    /**
     * 上传lrmx
     */
    @RequestMapping(value = "importLrmxEx")
    @ResponseBody
    @SupportApi
    public RestResponse importLrmxEx(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same flow as importLrmx without the operation log entry. The list returned by the
        // service is not read here.
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> lrmxFiles = null;
            // Same suffix rule as importLrmx: anything other than ".lrmx" or ".zip" leaves
            // lrmxFiles null.
            if (file.getOriginalFilename().endsWith(".lrmx")) {
                lrmxFiles = new ArrayList<File>();
                lrmxFiles.add(newFile);
            } else if (file.getOriginalFilename().endsWith(".zip")) {
                lrmxFiles = ZipUtils.upzipFileLrm(path, tempPath);
            }
            Map<String, String> map = importLrmxService.saveImportRecordWordLrmx(lrmxFiles,request);
            
                   // 存在无法解析的文件
                   if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
                importLrmxService.importLrmxEx(lrmxFiles, a0195, a0165, request.getContextPath(),request);
                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");
            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }
            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            return restResponse.failure();
        }
    }

    @RequestMapping(value = "showImportDoc")
    public String showImportDoc(Model model) {
        return "business/cardrePerson/importDocForm";
    }


    @RequestMapping(value = "showImportExcel")
    public String showImportExcel(Model model) {
        return "business/cardrePerson/importExcelForm";
    }

    /**
     * 显示导入lrmx界面
     */
    @RequestMapping(value = "showImportx")
    public String showImportx() {
        return "business/cardrePerson/importLrmxForm";
    }

    /**
     * 显示导入lrm界面
     */
    @RequestMapping(value = "showImport")
    public String showImport() {
        return "business/cardrePerson/importLrmForm";
    }

    /**
     * 保存lrm
     */
    @RequestMapping(value = "saveLrm")
    @ResponseBody
    @SupportApi
    public RestResponse saveLrm(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<String, String>();

        try {
            List<String> nameList = importLrmService.saveLrm(batchNumber, datas, request.getContextPath(), a0195, a0165);

            // 更新排序
            String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);

            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                return restResponse.success(result);
            } else {
                result.put("msg", "1");
                return restResponse.success(result);
            }
        } catch (ImportDocException e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            result.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
        }
        // Reached only from the catch blocks. The answer is still a success carrying msg.
        return restResponse.success(result);
    }

    /**
     * 保存lrm
     */
    @RequestMapping(value = "saveLrmEx")
    @ResponseBody
    @SupportApi
    public RestResponse saveLrmEx(String batchNumber, String datas, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same flow as saveLrm, calling saveLrmEx in the service.
        RestResponse restResponse = new RestResponse();
        Map<String, String> result = new HashMap<String, String>();
        try {
            List<String> nameList = importLrmService.saveLrmEx(batchNumber, datas, request.getContextPath(), a0195, a0165);

            // 更新排序
            String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
            if (nameList != null && nameList.size() > 0) {
                result.put("msg", "2");
                result.put("name", StringUtils.join(nameList.toArray(), "，"));
                return restResponse.success(result);
            } else {
                result.put("msg", "1");
                return restResponse.success(result);
            }
        } catch (ImportDocException e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            result.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
        }
        // Reached only from the catch blocks. The answer is still a success carrying msg.
        return restResponse.success(result);
    }

    /**
     * 上传lrm
     */
    @RequestMapping(value = "importLrm")
    @ResponseBody
    @SupportApi
    public RestResponse importLrm(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath;
            tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            // Every upload here is handled as a zip archive, whatever its name.
            List<File> lrmFiles = ZipUtils.upzipFileLrm(path, tempPath);
            Map<String, String> map = importLrmService.saveImportRecordWordLrm(lrmFiles,request);
            
               // 存在无法解析的文件
               if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
                importLrmService.importLrm(lrmFiles, a0195, a0165, request.getContextPath(),request);
                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");

            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }

            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            return restResponse.failure();
        }
    }

    /**
     * 上传lrm
     */
    @RequestMapping(value = "importLrmEx")
    @ResponseBody
    @SupportApi
    public RestResponse importLrmEx(MultipartFile importFile, String a0195, String a0165, HttpServletRequest request, HttpSession session) {
        // Same flow as importLrm, calling importLrmEx in the service.
        RestResponse restResponse = new RestResponse();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String tempPath;
            tempPath = fileUtil.generateBaseStoragePath();
            MultipartFile file = importFile;
            String path = tempPath + File.separator + new Date().getTime() + baseName(file.getOriginalFilename());
            File newFile = new File(path);
            file.transferTo(newFile);
            List<File> lrmFiles = ZipUtils.upzipFileLrm(path, tempPath);
            Map<String, String> map = importLrmService.saveImportRecordWordLrm(lrmFiles,request);
            
               // 存在无法解析的文件
               if(map.get("badDoc") != null && !"".equals(map.get("badDoc"))){
                	result.put("msg", "3");
                    result.put("badDoc",map.get("badDoc"));
                	return restResponse.success(result);
                }
            
            logger.info("是否有重复数据:" + map.get("count"));
            if ("0".equals(map.get("count"))) {
                // 批次保存入库
                importLrmService.importLrmEx(lrmFiles, a0195, a0165, request.getContextPath(),request);
                // 更新排序
                String strings[] = {"A01ORDERBY", "QUERYCOUNT", "APPOINTPOST", "COUNTORDER"};
                AsynchronousTaskUtils.AsyncTask(commitContainer, "a0184List", MSG_TYPE.HANDLE1.code, strings);
                // 删除临时文件
                FileUtils.delAllFile(tempPath);
                result.put("msg", "1");

            } else {
                String batchNumber = map.get("batchNumber");
                result.put("batchNumber", batchNumber);
                result.put("msg", "2");
            }
            return restResponse.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("msg", "0");
            return restResponse.failure();
        }
    }

    /**
     * 现职干部排序
     */
    @RequestMapping(value = "saveSort")
    @ResponseBody
    @SupportApi
    @Loginfo(personType = "user", biz = "gbs", module = "干部管理", logType = "opt", optType = "update", content = "干部排序")
    public RestResponse saveSort(String mapStr, String unitId) {
        RestResponse restResponse = new RestResponse();

        try {
            cardrePersonService.savesort(mapStr, unitId);
            // After a sort only the ordering-related tasks are queued. A01ORDERBY and QUERYCOUNT
            // are not part of this list.
            String[] strings = {"COUNTORDER", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTask(commitContainer, "sortList", MSG_TYPE.HANDLE1.code, strings);

            // 日志所需的单位信息
            B01 b01 = new B01();
            // The sort has already been saved and the task queued. An error in this lookup still
            // answers failure.
            b01.setId(unitId);
            b01 = b0101Service.get(b01);
            AuthUtil.setLogDesc("【干部排序】对 "+b01.getB0101()+" 单位人员进行排序");
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure();
        }
    }

    /**
     * 取上传文件名中的文件名部分（去掉目录）
     */
    private static String baseName(String originalFilename) {
        // String.valueOf turns a null original filename into the text "null", so this never throws
        // and never returns null.
        String name = String.valueOf(originalFilename);
        // Whichever separator comes last wins, so both slash styles of client path are cut:
        // "a/b\\c.zip" gives "c.zip". With no separator idx is -1 and the whole name is kept. A
        // name ending in a separator gives an empty string.
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(idx + 1);
    }
}
