/*
 * Service for A39 position records that, besides bulk delete, insert and update, keeps the owning
 * A01 person's current-position text in step. saveAndA01 saves the A39, reads it back, builds a
 * description from three position-code fields and saves it onto the A01 found by the same A0184
 * through the injected A01Service.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A39Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 党政工（含参公群团）职务Service
 * 
 */
@Service
@Transactional(readOnly = true)
public class A39Service extends CrudService<A39Dao, A39> {

	@Autowired
	A01Service a01Service;

	@Autowired
	private QueryCountService queryCountService;

	/**
	 * 批量删除
	 * @param ids 逗号分隔的id
	 * @return 删除条数
	 */
	@Transactional(readOnly = false)
	public Integer deleteAll(String ids) {
		if(ids.length() == 0){return 0;}
        String[] idsArray = ids.split(",");
        Integer bth = 0;
        A39 a39 = null;
        for (String id : idsArray) {
        	a39 = new A39();
        	a39.setId(id);
            dao.delete(a39);
			bth++;
			a39 = null;
        }
        return bth;
	}
	
	/**
	 * 保存职务并同步A01的任现职务描述
	 */
	@Transactional(readOnly = false)
	public String saveAndA01(A39 a39) {
		// Saving before get lets the description be built from the record as stored rather than
		// from the incoming object.
		this.save(a39);
		
		Map<String,Object> _m = new HashMap<String,Object>();
		a39 = this.get(a39);
		
		StringBuilder msg = new StringBuilder();
		String a0141 = a39.getA0141();//任现职务名称代码
		String a3921 = a39.getA3921();//职务名称代码3
		String a3927 = a39.getA3927();//职务名称代码2
		
		
		
		// Only the first of A0141, A3921, A3927 holding GB47621 or GB47622 chooses which area name
		// (A0144, A3924 or A3930) opens the text; if none does, the text starts empty.
		if(DictEnum.GB4762Enum.GB47621.toString().equals(a0141) || 
				DictEnum.GB4762Enum.GB47622.toString().equals(a0141) ){
			msg.append( a39.getA0144()); //排序用 任现职务机构地区名称
		}else if(DictEnum.GB4762Enum.GB47621.toString().equals(a3921) || 
				DictEnum.GB4762Enum.GB47622.toString().equals(a3921) ){
			msg.append( a39.getA3924()); //排序用 名称代码3机构地区名称
		}else if(DictEnum.GB4762Enum.GB47621.toString().equals(a3927) || 
				DictEnum.GB4762Enum.GB47622.toString().equals(a3927) ){
			msg.append( a39.getA3930()); //排序用 名称代码2机构地区名称
		}
		
		// Every other non-empty code is turned into its name from the GB4762 dictionary, kept in
		// field order.
		List<String> arrayList = new ArrayList<String>();
		if(!DictEnum.GB4762Enum.GB47621.toString().equals(a0141) && 
				!DictEnum.GB4762Enum.GB47622.toString().equals(a0141) && !StringUtils.isEmpty(a0141)) {
			arrayList.add(DictUtils.getDictName(a0141, "GB4762"));
		}
		if(!DictEnum.GB4762Enum.GB47621.toString().equals(a3921) && 
				!DictEnum.GB4762Enum.GB47622.toString().equals(a3921) && !StringUtils.isEmpty(a3921)) {
			arrayList.add(DictUtils.getDictName(a3921, "GB4762"));
		}
		if(!DictEnum.GB4762Enum.GB47621.toString().equals(a3927) && 
				!DictEnum.GB4762Enum.GB47622.toString().equals(a3927) && !StringUtils.isEmpty(a3927)) {
			arrayList.add(DictUtils.getDictName(a3927, "GB4762"));
		}
		
		// Names are joined with "、" inside full-width brackets after the area name: with A0141 =
		// GB47621, A3921 = X and A3927 = Y, the result is the A0144 value followed by "（name of
		// X、name of Y）".
		if(arrayList!=null && arrayList.size()>0){
			msg.append("（"+StringUtils.join(arrayList, "、")+"）");
		}
		
		A01 a01 = new A01();
		
		a01.setA0140(msg.toString());
		a01.setA0184(a39.getA0184());
		// A person is written only when the A0184 id-card number is not blank; the built text is
		// still returned otherwise.
		if(StringUtils.isNotBlank(a39.getA0184())){
			
			// Copying the existing person's id lets save act on that record; with no match the A01
			// is saved without an id.
			A01 a011 = a01Service.get(a01);
			if(a011!=null){
				a01.setId(a011.getId());
			}
			a01Service.save(a01);
		}
		 
		return a01.getA0140();
	}

	/**
	 * 批量插入
	 */
	@Transactional(readOnly = false)
	public void insertAll(List<A39> a01List) {
		dao.insertAll(a01List);
	}
	
	/**
	 * 批量更新
	 */
	@Transactional(readOnly = false)
	public void updateAll(List<A39> a39List) {
		dao.updateAll(a39List);
	}
	
	@Transactional(readOnly = false)
	public void deleteByA0184(String a0184) {
		dao.deleteByA0184(a0184);
	}
}
