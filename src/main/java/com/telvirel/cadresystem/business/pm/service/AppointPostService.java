/*
 * Recomputes post dates on A01 person records. handleData, for each A0184 id-card number, runs two
 * dao queries, picks the date of the type "1" and type "2" rows from each, and writes them through
 * updateByA0184; syncPostDateByA0184 runs that work for one person on a new thread.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A01人员同步 任现职务
 * 
 */

@Service
@Transactional(readOnly = false)
public class AppointPostService extends CrudService<A01Dao, A01> {

	public void syncPostDateByA0184(final String a0184) {
		// The caller returns at once; the work runs on its own thread outside the caller's
		// transaction, and its exceptions do not reach the caller.
		new Thread(new Runnable(){
			@Override
			public void run() {
				
				handleData(Arrays.asList(a0184));
			}
		}).start();
	}
	

	public void handleData(List<String> a0184s) {

		for (String a0184 : a0184s) {
			// The dao is looked up from the Spring context on each pass instead of using the
			// inherited one.
			ApplicationContext applicationContext = SpringContextHolder.getApplicationContext();
			
			logger.debug(">>>>>>>>>>>>>当前人员标识："+ a0184);
			A01Dao a01Dao = applicationContext.getBean(A01Dao.class);

			List<Map<String,Object>> list = a01Dao.selectPostDateByA0184(a0184);
			List<Map<String,Object>> postLevelList = a01Dao.selectLevelPostDateByA0184(a0184);
			
			A01 a01= new A01();
			if(list!=null && list.size()>0){
				String postNameDate = "";
				String postLevelDate = "";
				
				// When several rows share a type the last one wins, and a type with no row leaves
				// "": a type "1" row fills A0243, a type "2" row fills A0504a.
				for (Map<String,Object> map : list) {
					String postDate = StringUtils.ifNullWithObj(map.get("postDate"));
					String type = StringUtils.ifNullWithObj(map.get("type")); 
					
					if("1".equals(type)){
						postNameDate = postDate;
					}else if("2".equals(type)){
						postLevelDate = postDate;
					}
					
				}
				
				a01.setA0243(postNameDate);
				a01.setA0504a(postLevelDate);
				a01.setA0184(a0184);
				a01.setDelFlag(null);
			}
			
			
			if(postLevelList!=null && postLevelList.size()>0){
				String zhengChuDate = "";
				String fuChuDate = "";
				
				// Same rule for the level list: type "1" fills ZhengChuDate, type "2" fills
				// FuChuDate.
				for (Map<String,Object> map : postLevelList) {
					String postDate = StringUtils.ifNullWithObj(map.get("postDate"));
					String type = StringUtils.ifNullWithObj(map.get("type")); 
					
					if("1".equals(type)){
						zhengChuDate = postDate;
					}else if("2".equals(type)){
						fuChuDate = postDate;
					}
					
				}
				a01.setZhengChuDate(zhengChuDate);
				a01.setFuChuDate(fuChuDate);
			}
			
			a01Dao.updateByA0184(a01);

		}
	}

}
