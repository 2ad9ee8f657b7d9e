/*
 * Logs in to the archives service and keeps its token fresh: parameters carry a signed timestamp,
 * are posted to the login endpoint, and a successful state copies the returned token into a static
 * field. startRefresh first confirms that the request-log table exists in the current database.
 * Every attempt is saved as an ApiArchivesReq record with a status code.
 */
package com.telvirel.cadresystem.business.quartz;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesReq;
import com.telvirel.cadresystem.business.archives.service.ApiArchivesReqService;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.cadresystem.framework.core.utils.Encript;
import com.telvirel.cadresystem.framework.core.utils.HttpClientUtil;
import com.telvirel.cadresystem.framework.core.utils.RequestUtil;

import java.net.SocketTimeoutException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.annotation.PostConstruct;

import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("archivesLogin")
public class ArchivesLogin {
    public Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Static, so every user of the class sees the latest token; empty until the first successful
     * login.
     */
    public static String token="";

    /**
     * Response state value that counts as a successful login.
     */
    public String  reqStateTrue="10000";
    /**
     * Stays false until the log table is found, so the metadata check repeats on each refresh
     * until then and is skipped afterwards.
     */
    public boolean startFlag=false;

    @Autowired
    public ApiArchivesReqService apiArchivesReqService;

    @Autowired
    private ConfigLocalPropConfig configLocalPropConfig;

    @PostConstruct
    public void init(){
    }


    /**
     * Builds fresh parameters on each call, so the timestamp and sign are new every time, and
     * returns the parsed response.
     */
    public JSONObject login(){
        HashMap<String,Object> param = new HashMap<String,Object>();
        ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
        initParam(param,apiArchivesReq);
        return sendGet(apiArchivesReq.getReqUrl(), param, apiArchivesReq);
    }

    /**
     * 启动刷新
     */
    public void startRefresh() throws SQLException {
        if(!startFlag){
            DruidDataSource dataSource = (DruidDataSource)SpringContextHolder.getBean("dataSource");
            boolean falg = false;
            try (Connection conn = dataSource.getConnection()) {
                // getTables matches tables of this name in any catalog, so each row's first
                // column, the catalog, is compared with the connection's current database.
                ResultSet tabs = conn.getMetaData().getTables(null, null, "gbs_file_api_archives_req", new String[] { "TABLE" });
                String mysqlname= conn.getCatalog();
                while (tabs.next()) {
                    if (tabs.getString(1).equals(mysqlname)) {
                        falg = true;
                    }
                }
            }
            startFlag = falg;
            if (!falg) {
                return; //数据库无表，退出定时刷新token
            }
        }
        HashMap<String,Object> param = new HashMap<String,Object>();
        ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
        initParam(param,apiArchivesReq);
        sendGet(apiArchivesReq.getReqUrl(), param, apiArchivesReq);
    }

    public JSONObject sendGet(String reqUrl,HashMap<String,Object> param,ApiArchivesReq apiArchivesReq){
        JSONObject result = new JSONObject();
        try {
            // The request is sent as a POST to the URL that initParam stored in apiArchivesReq.
            String send= HttpClientUtil.doPost(apiArchivesReq.getReqUrl(), param, "UTF-8");
            result= JSONObject.parseObject(send);
            logger.info("档案登陆结果-------->"+result.toJSONString());
        } catch (ConnectionPoolTimeoutException |SocketTimeoutException e) {
            reqLog(apiArchivesReq, e, "3","请求或结果处理异常");
            return result;
        }catch (Exception e) {
            reqLog(apiArchivesReq, e, "1","请求或结果处理异常");
            return result;
        }
        String state=result.getString("state");
        // Status 0 marks a matching state that replaced the token; status 2 keeps the old token.
        if(reqStateTrue.equals(state)){
            String newToken=result.getString("token");
            token=newToken;
            reqLog(apiArchivesReq,null,"0","请求接口查询数据--->:响应:"+result.toJSONString());
        }else{
            reqLog(apiArchivesReq,null,"2","请求接口查询数据--->:响应:"+result.toJSONString());
        }
        return result;
    }

    /**
     * sendGet calls this exactly once per attempt; with an exception, its message is appended and
     * the entry is logged as an error.
     */
    public void reqLog(ApiArchivesReq apiArchivesReq,Exception e,String status,String msg){
        if(e == null){
            apiArchivesReq.setRespDatas(msg);
            logger.info(msg);
        }else{
            apiArchivesReq.setRespDatas(msg+e.getMessage());
            logger.error(msg,e);
        }
        //设置日志状态
        apiArchivesReq.setStatus(status);
        apiArchivesReq.setId(null);
        apiArchivesReqService.save(apiArchivesReq);
    }

    /**
     * 请求登陆参数
     * @param param
     * @param apiArchivesReq
     */
    private void initParam(HashMap<String, Object> param, ApiArchivesReq apiArchivesReq) {
        param.put("username",configLocalPropConfig.getPreview_archives_username());
        param.put("password",configLocalPropConfig.getPreview_archives_password());
        String ip = RequestUtil.getHostIpAddress();
        param.put("ip",ip);
        Long timestamp = System.currentTimeMillis();
        param.put("timestamp",timestamp.toString());
        String sign = configLocalPropConfig.getPreview_archives_username()+ip+timestamp.toString();
        sign = Encript.md5(sign);
        param.put("sign",sign);
        // 记录的请求参数中隐藏密码
        HashMap<String,Object> logParam = new HashMap<String,Object>(param);
        logParam.put("password","******");
        apiArchivesReq.setReqParams(logParam.toString());
        //登陆
        apiArchivesReq.setReqType("0");
        String url = configLocalPropConfig.getPreview_archives_url()+"/user/user/login";
        apiArchivesReq.setReqUrl(url);
    }
}
