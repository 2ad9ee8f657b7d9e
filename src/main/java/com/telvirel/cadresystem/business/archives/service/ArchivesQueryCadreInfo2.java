/*
 * Pages through person records 500 at a time (all of them, or those matching the given
 * CardrePerson) and joins each page's ID card numbers into one string. It posts that string to the
 * archives last-change-time endpoint through the shared ArchivesPublicMethed helper, then saves
 * the per-ID status rows that come back. run drives the paging, iterator builds one request per
 * page, and sendHttp maps the response and persists it. The service beans are static and fetched
 * from the Spring context when the class loads, so the context must already be up by then.
 */
package com.telvirel.cadresystem.business.archives.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesReq;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesStatus;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArchivesQueryCadreInfo2 implements Runnable {

	private Logger logger = LoggerFactory.getLogger(getClass());

	private static ApiArchivesReqService apiArchivesReqService = SpringContextHolder.getBean(ApiArchivesReqService.class);
	private static ApiArchivesStatusService apiArchivesStatusService = SpringContextHolder.getBean(ApiArchivesStatusService.class);
	private static ArchivesPublicMethed apm =  SpringContextHolder.getBean(ArchivesPublicMethed.class);
	private String pAurl;
	ArchivesQueryCadreInfoParam aQCParam;
	CardrePerson entity;

	public ArchivesQueryCadreInfo2(String pAurl) {
		this.pAurl = pAurl;
	}
	public ArchivesQueryCadreInfo2(String pAurl, CardrePerson entity) {
		this.entity = entity;
		this.pAurl = pAurl;
	}
	public ArchivesQueryCadreInfo2(String pAurl, ArchivesQueryCadreInfoParam aQCParam) {
		this.pAurl = pAurl;
		this.aQCParam = aQCParam;
	}

	@Override
	public void run() {
		try {
			logger.info("ArchivesQueryCadreInfo.run()-------------同步档案状态start");
			int pageSize = 500;//每页500条
			int currentPage = 1;//当前页，默认第一页
			// startPage applies only to the next query on this thread, so it must come right
			// before getPerson; the post-increment sends page 1 now and page 2 on the next call.
			PageHelper.startPage(currentPage++, pageSize);
			//查询
			List<A01> persons = null;
			if(entity==null) {
				persons = apiArchivesReqService.getPerson();
			}else {
				persons = apiArchivesReqService.getPerson3(entity);
			}
			PageInfo<A01> pageInfo = new PageInfo<>(persons);
			// Each page is handled before hasNextPage is checked, so 1200 rows give three passes
			// of 500, 500 and 200.
			while (true){
				iterator(pageInfo.getList());
				if (!pageInfo.isHasNextPage()){
					break;
				}
				PageHelper.startPage(currentPage++, pageSize);
				if(entity==null) {
					persons = apiArchivesReqService.getPerson();
				}else {
					persons = apiArchivesReqService.getPerson3(entity);
				}
				pageInfo = new PageInfo<>(persons);
			}
			logger.info("ArchivesQueryCadreInfo.run()-------------同步档案状态end");
		}catch (Exception e){
			logger.error("ArchivesQueryCadreInfo.run()-------------同步档案状态出错了：",e);
			e.printStackTrace();
			// run cannot throw checked exceptions, so the failure is wrapped to end the thread
			// with it.
			throw new RuntimeException(e);
		}
	}

	private void iterator(List<A01> persons){
		//拼接身份证
		String idCards = "";
		for (A01 a01 : persons) {
			// Null rows and blank ID numbers are skipped, so a page of only those sends no
			// request.
			if (a01 == null || !StringUtils.isNotBlank(a01.getA0184n())){
				continue;
			}
			idCards +=  a01.getA0184n()+",";
		}
		if (StringUtils.isBlank(idCards)){
			return;
		}
		// Drops the trailing separator, turning "A,B," into "A,B".
		idCards = idCards.substring(0, idCards.lastIndexOf(","));
		//查询档案信息
		HashMap<String, Object> param = new HashMap<>();
		param.put("idCards", idCards);
		apm.initParam(param);
		ApiArchivesReq apiArchivesReq = new ApiArchivesReq();
		// The map's toString is taken after initParam has added its entries, so the stored text
		// matches what is sent.
		apiArchivesReq.setReqParams(param.toString());
		apiArchivesReq.setReqType("5");
		String URL = pAurl+"/api/archives/queryDataLastChangeTime";
		apiArchivesReq.setReqUrl(URL);
		sendHttp(param,apiArchivesReq);
	}

	private void sendHttp(HashMap<String, Object> param,ApiArchivesReq apiArchivesReq){
		JSONObject result = new JSONObject();
		result = apm.queryHasDataPost(result,param,apiArchivesReq,apiArchivesReq.getReqUrl());
		logger.info("档案查询是否入库---------->" + result.toJSONString());
		JSONArray data = result.getJSONArray("data");
		// A response without a data array saves nothing for this page.
		if(data == null) {
			return;
		}
		// Ordered by ID card, so a repeated ID keeps only its first row; blank IDs become "" to
		// avoid a null compareTo, and all of them collapse into one entry.
		TreeSet<ApiArchivesStatus> apiArchivesStatusList = new TreeSet<>((o1, o2) -> {
			if (StringUtils.isBlank(o1.getIdCard())){o1.setIdCard("");}
			if (StringUtils.isBlank(o2.getIdCard())){o2.setIdCard("");}
			return o1.getIdCard().compareTo(o2.getIdCard());
		});
		for(Object object:data) {
			JSONObject d = (JSONObject)object;
			ApiArchivesStatus apiArchivesStatus = new ApiArchivesStatus();
			apiArchivesStatus.setIdCard(d.getString("idCard"));
			String code = d.getString("code");   //1为已入库0未
			// Code "1" is stored as status "2" and "0" stays "0"; any other code leaves the status
			// unset.
			if("1".equals(code)) {
				apiArchivesStatus.setStatus("2");
			}else if("0".equals(code)) {
				apiArchivesStatus.setStatus(code);
			}
			apiArchivesStatus.setUpdateTime(d.getString("lastData"));
			apiArchivesStatus.preInsert();
			apiArchivesStatusList.add(apiArchivesStatus);
		}
		apiArchivesStatusService.saveApiArchivesStatusList(apiArchivesStatusList);
	}
}
