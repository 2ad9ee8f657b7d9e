/*
 * Queries a remote archives service over HTTP POST, records each attempt through
 * ApiArchivesReqService, and turns returned image data into files, byte arrays or a watermarked
 * PDF. initParam fills a parameter map with token, timestamp and an MD5 sign, and the sendPost
 * variants then post that map. The four-argument sendPost retries through send by switching the ID
 * card between its 15- and 18-digit forms while its countdown allows. reqLog, requestLog and
 * insertreq save every outcome with a status string: "0" on success, "1" on a general exception,
 * "2" on a non-success reply and "3" on a timeout. The same ApiArchivesReq object is updated and
 * saved again on each attempt.
 */
package com.telvirel.cadresystem.business.archives.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfWriter;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesReq;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.quartz.ArchivesLogin;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.framework.core.utils.Encript;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.HttpClientUtil;
import com.telvirel.cadresystem.framework.core.utils.ICUtil;
import com.telvirel.cadresystem.framework.core.utils.RequestUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ArchivesPublicMethed {

    Logger logger= LoggerFactory.getLogger(ArchivesPublicMethed.class);

    @Autowired
    ApiArchivesReqService apiArchivesReqService;
    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;

    @Autowired
    ArchivesLogin archivesLogin;

    /**
     * 参数初始化
     * @param param
     */
    public void initParam(HashMap<String, Object> param){
        // The token is read from a static field of ArchivesLogin at call time, so each request
        // carries whatever value that field holds at that moment.
        param.put("token",ArchivesLogin.token);
        Long timestamp=System.currentTimeMillis();
        param.put("timestamp", timestamp.toString());
        String ip = RequestUtil.getHostIpAddress();
        // The sign joins the configured username, this host's IP and the same timestamp string
        // stored in the map, then hashes the result with MD5; for example, user "U", IP "I" and
        // timestamp "T" hash to md5("UIT").
        String sign=configLocalPropConfig.getPreview_archives_username() + ip + timestamp.toString();
        sign=Encript.md5(sign);
        param.put("sign", sign);
    }


    /**
     * 查询接口---并附带日志
     * @param URL
     * @param param
     * @param apiArchivesReq
     * @return
     */
    public  JSONObject sendPost(String URL, HashMap<String, Object> param, ApiArchivesReq apiArchivesReq,int num) {
        // num is a retry budget. Each failure decrements it here and again in send, which only
        // retries while it is still non-negative. With num = 2: the first failure makes it 1, send
        // makes it 0 and retries, the second failure makes it -1, and send stops. That gives two
        // attempts in total.
        String state="";
        JSONObject result = new JSONObject();
        // 日志中不输出 token
        HashMap<String, Object> logParam = new HashMap<>(param);
        logParam.remove("token");
        logger.info("请求接口查询数据start--->:"+"参数:" + logParam.toString());
        try {
            String send="";
            // Request type "41" is posted with doPost2 and every other type with doPost.
            if("41".equals(apiArchivesReq.getReqType())){
                send = HttpClientUtil.doPost2(URL, param, "UTF-8");
            }else {
                send = HttpClientUtil.doPost(URL, param, "UTF-8");
            }
            // Response bodies are not logged for type "4" (saved as a picture) or type "41" (read
            // as image bytes in getpic).
            if(!"4".equals(apiArchivesReq.getReqType())&&!"41".equals(apiArchivesReq.getReqType())){
                logger.info("请求接口查询数据--->:"+"响应结果:" + send);
            }
            result = JSONObject.parseObject(send);

            // If the reply has no state, calling toString on null throws, so the generic catch
            // records status "1" and a retry follows.
            state=result.get("state").toString();
        } catch (ConnectionPoolTimeoutException | SocketTimeoutException e ){
            result=reqLog(apiArchivesReq, e, result, "3", "请求或结果处理异常");
            num--;
            // Returning here skips the success and failure handling below, because the retry
            // result already carries its own log entry.
            result = send(URL, param, result, apiArchivesReq, num);
            return result;
        }catch (Exception e){
            result=reqLog(apiArchivesReq, e, result, "1", "请求或结果处理异常");
            num--;
            result=send(URL,param,result,apiArchivesReq,num);
            return result;
        }
        // Success requires state "10000" and a non-empty data field; anything else goes to the
        // failure branch.
        if("10000".equals(state) &&StringUtils.isNotEmpty(result.getString("data"))){
            if("4".equals(apiArchivesReq.getReqType())){
                // For type "4", the data is written to disk, and result then carries a
                // confirmation message in data and the relative file path in filePath.
                result=savepicture(apiArchivesReq, result, "0");
            }
            // Type "41" logs only a short success message, because data holds the image payload.
            if("41".equals(apiArchivesReq.getReqType())){
                result=reqLog(apiArchivesReq, null, result, "0", "请求接口查询数据--->:"+"响应:成功");
            }else {
                result=reqLog(apiArchivesReq, null, result, "0", "请求接口查询数据--->:"+"响应:"+result.toJSONString());
            }
        }else{
            // A non-success reply is saved with status "2", and setResult replaces ret and data
            // with placeholders before the retry. Those placeholders are what the caller gets if
            // no retry runs.
            result=reqLog(apiArchivesReq, null, result, "2", "请求接口查询数据--->:"+"响应:"+result.toJSONString());
            num--;
            result=send(URL,param,result,apiArchivesReq,num);
        }
        return result;
    }

    /**
     * 图片入库方法
     * @param apiArchivesReq
     * @param result
     * @param status
     */
    public  JSONObject savepicture(ApiArchivesReq apiArchivesReq, JSONObject result, String status){

        String path ="";
        ApiArchivesReq req=new ApiArchivesReq();
        req.setReqUrl(apiArchivesReq.getReqUrl());
        req.setIdCard(apiArchivesReq.getIdCard());
        req.setReqParams(apiArchivesReq.getReqParams());
        req.setReqType(apiArchivesReq.getReqType());

        // The data field is treated as base64 image content, and the returned path is relative to
        // the configured base directory.
        path = fileUplods(configLocalPropConfig.getUserfiles_basedir(), result.getString("data"));
        result.put("data", "图片入库成功");
        result.put("filePath", path);
        return result;
    }
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private FileDealService fileDealService;
    /**
     * 文件保存
     *
     * @param fileBasedir  文件根目录
     * @param context 文件内容base64编码的字符串
     * @return
     */
    public String fileUplods(String fileBasedir, String context) {

        logger.info("-------------保存预览档案请求信息start");
        String path="";
        // The fileBasedir argument is only checked for blankness; the folder itself is built from
        // the configured base directory. If either string is blank, nothing is written and an
        // empty path is returned.
        if (StringUtils.isNotBlank(context) && StringUtils.isNotBlank(fileBasedir)) {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String date = df.format(new Date());

            // Files are grouped into one folder per day, named with the yyyy-MM-dd pattern.
            path = configLocalPropConfig.getUserfiles_basedir() +
                    "/userfiles/archivesfile/" + date;

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            path= path + "/" + System.currentTimeMillis() + ".png";

            FileUtils.base64ChangeImage(context, path);

        }
        logger.info("-------------保存预览档案请求信息end");
        // The configured base directory is stripped from the front, so the result looks like
        // "/userfiles/archivesfile/<date>/<millis>.png".
        return path.replaceFirst(configLocalPropConfig.getUserfiles_basedir(),"");
    }

    /**
     * param must contain idCard, or toString throws. Only 18- or 15-character IDs are retried,
     * each converted to the other form; any other length returns the failure result unchanged.
     */
    private  JSONObject send(String URL, HashMap<String, Object> param, JSONObject result, ApiArchivesReq apiArchivesReq,int num) {
        String idCard = param.get("idCard").toString();
        if (idCard.length() == 18&&num>=0) {
            param.put("idCard", changeIdCard(idCard));
            apiArchivesReq.setIdCard(changeIdCard(idCard));
            // reqParams is refreshed so the saved record shows the converted ID that is actually
            // sent.
            apiArchivesReq.setReqParams(param.toString());
            num--;
            result = sendPost(URL, param, apiArchivesReq,num);
        } else if (idCard.length() == 15&&num>=0) {
            param.put("idCard", changeIdCard(idCard));
            apiArchivesReq.setIdCard(changeIdCard(idCard));
            apiArchivesReq.setReqParams(param.toString());
            num--;
            result = sendPost(URL, param, apiArchivesReq,num);
        }
        return result;
    }


    /**
     * When there is an exception, the result always gets the setResult placeholders. Without an
     * exception, status "0" only sets ret to "0" and keeps the real data. Every path saves a
     * record.
     */
    public JSONObject reqLog(ApiArchivesReq apiArchivesReq,Exception e,JSONObject result, String status,String msg){
        if(e != null){
            apiArchivesReq.setRespDatas(msg+e.getMessage());
            logger.error(msg,e);
            result=setResult(apiArchivesReq,result);
            insertreq(apiArchivesReq,status);
        }else {
            if("0".equals(status)){
                result.put("ret","0");
            }else{
                result=setResult(apiArchivesReq,result);
            }
            apiArchivesReq.setRespDatas(msg);
            logger.info(msg);
            insertreq(apiArchivesReq,status);
        }
        return result;
    }

    /**
     * Same as the overload above, but it only logs and saves; no response object is changed.
     */
    public void reqLog(ApiArchivesReq apiArchivesReq,Exception e, String status,String msg){
        if(e == null){
            apiArchivesReq.setRespDatas(msg);
            logger.info(msg);

        }else {
            apiArchivesReq.setRespDatas(msg+e.getMessage());
            logger.error(msg,e);

        }
        insertreq(apiArchivesReq,status);
    }
    /**
     * Type "2" gets ret "-1" and a no-archive notice. Every other type gets ret "0" and an empty
     * data list, so callers see an empty result rather than the error payload.
     */
    private JSONObject setResult(ApiArchivesReq apiArchivesReq, JSONObject result) {
        if ("2".equals(apiArchivesReq.getReqType())) {
            result.put("ret", "-1");
            result.put("content", "提示：该用户暂无档案信息");
        } else {
            result.put("ret", "0");
            result.put("data", new ArrayList<>());
        }
        return result;
    }
    /**
     * The id is cleared before every save, so the object reused across retries always goes to save
     * without an id.
     */
    private void insertreq(ApiArchivesReq apiArchivesReq,String status){
        apiArchivesReq.setStatus(status);
        apiArchivesReq.setId(null);
        apiArchivesReqService.save(apiArchivesReq);
    }

    /**
     * Converts in both directions (15 to 18 digits and 18 to 15), and returns IDs of any other
     * length unchanged.
     */
    public static String changeIdCard(String idCard){
        ICUtil icUtil = ICUtil.getInstance();
        if (idCard.length() == 15) {
            idCard = icUtil.get18Ic(idCard);
        }else if(idCard.length() == 18){
            idCard = icUtil.get15Ic(idCard);
        }
        return idCard;
    }


    /**
     * 查询无数据接口
     * @param reqUrl
     * @param param
     * @return
     */
    public  JSONObject sendPost(String reqUrl, HashMap<String, Object> param, ApiArchivesReq apiArchivesReq) {
        // There is no retry. The target URL comes from apiArchivesReq, and on any exception an
        // empty JSONObject is returned after the attempt is saved.
        JSONObject result = new JSONObject();
        try {
            String send = HttpClientUtil.doPost(apiArchivesReq.getReqUrl(), param, "UTF-8");
            result = JSONObject.parseObject(send);
        } catch (ConnectionPoolTimeoutException | SocketTimeoutException e ){
            requestLog(apiArchivesReq,e, "3", "请求或结果处理异常");
            return result;
        }catch (Exception e){
            requestLog(apiArchivesReq,e, "1", "请求或结果处理异常");
            return result;
        }
        // A missing state is treated like any other non-"10000" value and saved with status "2".
        String state = result.getString("state");
        if("10000".equals(state)){
            requestLog(apiArchivesReq, null, "0", "请求接口查询数据--->:"+"响应:"+result.toJSONString());
        }else {
            requestLog(apiArchivesReq, null, "2", "请求接口查询数据--->:"+"响应:"+result.toJSONString());
        }
        return result;
    }


    public void requestLog(ApiArchivesReq apiArchivesReq,Exception e, String status,String msg){
        if(e == null){
            apiArchivesReq.setRespDatas(msg);
            logger.info(msg);
        }else {
            apiArchivesReq.setRespDatas(msg+e.getMessage());
            logger.error(msg,e);
        }
        insertreq(apiArchivesReq,status);
    }

    /**
     * 查询是否有档案并筛选
     * @param result
     * @param param
     * @param apiArchivesReq
     * @param URL
     * @return
     */
    public JSONObject queryHasDataPost(JSONObject result, HashMap<String, Object> param,ApiArchivesReq apiArchivesReq,String URL) {
        // The incoming result is replaced by the first query's reply.
        result=sendPost(URL,param, apiArchivesReq);
        JSONArray data=result.getJSONArray("data");
        if(data==null){
            return result;
        }
        String idCards2="";
        // Entries with code "1" are taken out of the list, and their IDs are collected in
        // converted form. iterator.remove allows removal during traversal without a
        // ConcurrentModificationException.
        for (Iterator<Object> iterator = data.iterator(); iterator.hasNext();) {
            JSONObject d = (JSONObject) iterator.next();
            String code =d.getString("code");
            if("1".equals(code)){
                String idCard =d.getString("idCard");
                idCards2 =idCards2+changeIdCard(idCard)+",";
                iterator.remove();
            }
        }
        // The trailing comma is dropped, so "A,B," becomes "A,B".
        if (idCards2.indexOf(",")!=-1){
            idCards2=idCards2.substring(0,idCards2.lastIndexOf(","));
        }
        JSONObject result2 = new JSONObject();
        if(StringUtils.isNoneBlank(idCards2)){
            // idCards is added to the caller's map, so that map keeps the entry after this call.
            param.put("idCards",idCards2);
            result2=sendPost(URL,param, apiArchivesReq);
        }
        // result2 stays empty when nothing was collected, so data2 is null and only the filtered
        // first list is returned.
        JSONArray data2=result2.getJSONArray("data");
        if(data2==null){
            result.put("data", data);
            return result;
        }
        // The second query's IDs are converted back before being added. For example, X flagged "1"
        // is re-queried as Y = changeIdCard(X), and the returned Y is shown again as X.
        for (Object d : data2) {
            JSONObject json = (JSONObject) d;
            String idCard =json.getString("idCard");
            json.put("idCard",changeIdCard(idCard));
            data.add(json);
        }
        result.put("data", data);
        return result;
    }


    /**
     * 获取图片二进制流
     * @param idCard
     * @param fileId
     * @return
     * @throws Exception
     */
    public byte[] getpic(String idCard,String fileId) throws Exception {

        // Type "41" selects doPost2, and a budget of 2 allows at most two attempts.
        HashMap<String, Object> param = new HashMap<>();
        initParam(param);
        param.put("idCard",idCard);
        param.put("fileId",fileId);
        ApiArchivesReq apiArchivesReq=new ApiArchivesReq();
        apiArchivesReq.setIdCard(idCard);
        apiArchivesReq.setReqParams(param.toString());
        apiArchivesReq.setReqType("41");
        String URL =configLocalPropConfig.getPreview_archives_url() + "/api/archives/queryDataDetail2";
        apiArchivesReq.setReqUrl(URL);
        JSONObject result=sendPost(URL, param, apiArchivesReq,2);
        try{
            // If all attempts failed, data holds a placeholder or nothing, and the exception
            // thrown here carries the whole response text.
            byte[] bs = result.getBytes("data");
            return bs;
        }catch (Exception e){
            e.printStackTrace();
            throw  new Exception("获取图片二进制流失败："+result.toJSONString());
        }
    }


    /**
     * 将图片转换为PDF 并保存入库
     * @param list
     * @return
     * @throws Exception
     */
    public String savePicToPdf(ArrayList<byte[]> list,String name, RequestDto requestDto) throws Exception {
        //生成存储路径
        String path = fileUtil.generateBaseStoragePath();
        // The file name is the current time in milliseconds under the generated storage folder.
        path=path +File.separator +System.currentTimeMillis()+".pdf";

        Document document = new Document();
        FileOutputStream fos = new FileOutputStream(path);
        try {
        // The writer must be bound to the document before open, and content can only be added
        // after open.
        PdfWriter pdfWriter= PdfWriter.getInstance(document, fos);
        document.open();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyy-MM-dd");
        Image image=null;
        for (byte[] bs:list){
            // For each image, three right-aligned lines of watermark text are drawn at 40% opacity
            // at x = 550, y = 50, 40 and 30. This happens before the image is added to the current
            // page.
            PdfContentByte over = pdfWriter.getDirectContent();
            over.beginText();
                BaseFont font = null;
                PdfGState gs = new PdfGState();
                gs.setFillOpacity(0.4f);//设置透明度为0.4  
                try {
                    // STSong-Light with the UniGB-UCS2-H encoding is an iText CJK font setup,
                    // needed here to render the Chinese text.
                    font = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
                    over.setFontAndSize(font, 10); // 设置字体大小
                    over.setGState(gs);
                   over.showTextAligned(over.ALIGN_RIGHT,"此图片仅用于干部管理系统查档使用",550,50,0);
                   over.showTextAligned(over.ALIGN_RIGHT,name,550,40,0);
                   over.showTextAligned(over.ALIGN_RIGHT,dateFormat.format(System.currentTimeMillis()),550,30,0);
                    over.setColorFill(BaseColor.GRAY);  
                    over.endText();
                    over.stroke();  
                    font = null;  
                    gs = null;
                } catch (IOException e) {
                    // endText still runs when the font fails, so the text block opened by
                    // beginText is closed.
                    over.endText();
                    e.printStackTrace();  
                }
            image=Image.getInstance(bs);
            //居中显示
            image.setAlignment(com.itextpdf.text.Element.ALIGN_CENTER);
            // Each image is stretched to the full A4 width and height, regardless of its own
            // aspect ratio.
            image.scaleAbsolute(PageSize.A4.getWidth(),PageSize.A4.getHeight());
            document.add(image);
            // A new page after each image gives one image per page.
            document.newPage();

        }
        document.close();
        } finally {
            fos.close();
        }
        List<File> srcFiles =new ArrayList<>();
        srcFiles.add(new File(path));
        // The finished PDF is handed to fileDealService under a new time-based name, and the URL
        // it returns goes back to the caller.
        String fileHttpURL = fileDealService.getFileHttpURL(srcFiles,System.currentTimeMillis()+".pdf", "gbs", "temp",requestDto,true);
        return fileHttpURL;
    }

    public static String getWebappRootUrl(HttpServletRequest request) {  
        // 获取协议  
        String scheme = request.getScheme();  
        // 获取服务器名称  
        String serverName = request.getServerName();  
        // 获取端口号  
        int serverPort = request.getServerPort();  
        // 获取项目名称  
        String contextPath = request.getContextPath();  
        // 组装成地址  
        String webappRootUrl = scheme + "://" + serverName + ":" + serverPort + contextPath;  
        return webappRootUrl;  
    }

    // 添加水印
    public static byte[]  picAddWatermark(byte[] bs,String name)
            throws IOException {
        InputStream buffin= new ByteArrayInputStream(bs);
        // ImageIO.read returns null when it cannot decode the bytes, so the size lookups below
        // then throw a NullPointerException.
        java.awt.Image srcImg = ImageIO.read(buffin);
        int srcImgWidth = srcImg.getWidth(null);
        int srcImgHeight = srcImg.getHeight(null);
        //加水印
        BufferedImage bufImg = new BufferedImage(srcImgWidth,srcImgHeight,BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bufImg.createGraphics();
        g.drawImage(srcImg, 0, 0, srcImgWidth, srcImgHeight, null);//画图
        Font font = new Font("宋体", Font.PLAIN, 50); // 添加字体的属性设置
        g.setColor(Color.GRAY); //水印颜色
        g.setFont(font); //设置字体
        //位置：右下角
        int x = srcImgWidth - getWatermarkLength("此图片仅用于干部管理系统查档使用", g) - 20;//右
        // The baselines fall at height - 120, height - 60 and height itself; for example, a height
        // of 1000 gives 880, 940 and 1000.
        int y1 = srcImgHeight - 120;//下
        g.drawString("此图片仅用于干部管理系统查档使用", x, y1); //画第①个水印
        x = srcImgWidth - getWatermarkLength(name, g) - 20;//右
        g.drawString(name, x, y1+60); //画第②个水印
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyy-MM-dd");
        x = srcImgWidth - getWatermarkLength(dateFormat.format(System.currentTimeMillis()), g) - 20;//右
        g.drawString(dateFormat.format(System.currentTimeMillis()), x, y1+120); //画第③个水印
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The output is always JPEG, whatever the input format.
        javax.imageio.ImageIO.write(bufImg, "jpg", bos);
        return bos.toByteArray();
    }

    /**
     * The width is measured with the graphics context's current font, so it must be called after
     * setFont to match what drawString renders.
     */
    public static int getWatermarkLength(String waterMarkContent, Graphics2D g) {
        return g.getFontMetrics(g.getFont()).charsWidth(waterMarkContent.toCharArray(), 0,
                waterMarkContent.length());
    }
}
