/*
 * Reads department leadership data through the DAO and reshapes it for a table of departments
 * against leadership posts. Most methods pass their arguments unchanged to the DAO query of the
 * same name. getChildrenB0101 first builds the column list from the post-type rows. It then groups
 * the count rows by department B0101, so that every department has one cell per column, set to
 * zero where no row exists.
 */
package com.telvirel.cadresystem.business.department.service;

import com.google.common.collect.Maps;
import com.telvirel.cadresystem.business.department.domain.mapper.B02Dao;
import com.telvirel.cadresystem.business.department.domain.model.B02;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部门Service
 */
@Service
@Transactional(readOnly = false)
public class B02Service extends CrudService<B02Dao, B02> {

	/**
	 * 通过b0101获取部门长、副长信息
	 */
	public List<Map<String, Object>> getA05ByOrfanizationType(String a0201b, String typename) {

		return dao.getA05ByOrfanizationType(a0201b, typename);
	}

	/**
	 * 通过b0101、部门名称、职务属性获取部门长、副长信息
	 */
	public List<Map<String, Object>> getA02ByA0201b(String a0201b, String typename, String b0194) {

		return dao.getA02ByA0201b(a0201b, typename, b0194);
	}

	public List<Map<String, Object>> getA02CountByA0201b(String a0201b, String typename, String orderBy, String b0194) {
		return dao.getA02CountByA0201b(a0201b, typename, orderBy, b0194);
	}

	public List<Map<String, Object>> getA05CountByA0201b(String a0201b, String typename){
		return dao.getA05CountByA0201b(a0201b, typename);
	}
	
	/**
	 * Returns a map with "cnname", the ordered column definitions, and "list", one sorted cell map
	 * per department; both DAO queries run before any grouping.
	 */
	public Map getChildrenB0101(String a0201b, String typename, String orderBy,String b0194) {

		List<Map<String, Object>> mapType = dao.getAllEnnameByTypeName(a0201b, typename,b0194);
		List<Map<String, Object>> maps = dao.getChildrenB0101(orderBy);
		//中层正副数据处理（领导和非领导分开两列）
		Map<String, Map> resultMap = Maps.newTreeMap();
		for(Map map : mapType){
			String cnName = (String)map.get("ENNAME");
			String  cnNameS = (String)map.get("ENNAME");
			String chName = (String)map.get("CHNAME");
			// Post types in ZB09S become two columns, keyed ENNAME/1 with A0219 ZB421 and ENNAME/2
			// with ZB422; any other type becomes one column keyed by ENNAME. The TreeMap sorts
			// these keys, which fixes the column order.
			if(DictEnum.ZB09Enum.ZB09S.contains(cnName)){
				Map thismap  = Maps.newHashMap();
				thismap.put("name", chName);
				thismap.put("A0219name","领导");
				thismap.put("A0219",DictEnum.ZB42Enum.ZB421.toString());
				thismap.put("ENNAME", cnNameS);
				resultMap.put(cnNameS+"/"+"1", thismap);
				
				thismap  = Maps.newHashMap();
				thismap.put("name", chName);
				thismap.put("A0219name","非领导");
				thismap.put("A0219",DictEnum.ZB42Enum.ZB422.toString());
				thismap.put("ENNAME", cnNameS);
				resultMap.put(cnNameS+"/"+"2", thismap);
			}else{
				Map thismap  = Maps.newHashMap();
				thismap.put("name", chName);
				thismap.put("ENNAME", cnNameS);
				resultMap.put(cnNameS, thismap);
			}
		}
		//转化成对应的列
	    List<Map> cnNames = resultMap.values().stream().collect(Collectors.toList());

	    //遍历list 分组
		Map<String,Map> map =Maps.newHashMap();
		for(Map map3:maps){
			String bid = (String)map3.get("B0101");
			Map map7 = map.get(bid);
			String cnName = (String)map3.get("A0221");
			String  cnNameS = (String)map3.get("A0221");
			Object cnNameL = map3.get("A0219");
			
			// The first row seen for a department creates placeholder cells for every column, with
			// count 0 and lamp "0".
			if(map7== null){
				map7 = Maps.newTreeMap();
				for(Map map8:cnNames){
					String A0219="";
					if(map8.get("A0219")!=null){
						A0219 = (String)map8.get("A0219");
					}
					String ENNAME = (String)map8.get("ENNAME");
					Map newMap = Maps.newHashMap();
					newMap.put("A0219", A0219);
					newMap.put("A0221", ENNAME);
					newMap.put("count", 0);
					newMap.put("lamp", "0");
					newMap.put("B0101", bid);
					// A placeholder's key is ENNAME plus A0219, and A0219 is empty for single
					// columns, so a data row stored as A0221 plus its A0219 replaces the matching
					// placeholder.
					map7.put(ENNAME+A0219, newMap);
					map.put(bid, map7);
				}
				if(DictEnum.ZB09Enum.ZB09S.contains(cnName)){
					// A row whose post is in ZB09S but has no A0219 is skipped, because it cannot
					// be assigned to the leader or non-leader column.
					if(cnNameL==null){
						continue;
					}
					map7.put(cnNameS+cnNameL, map3);
				}else{
					map7.put(cnNameS, map3);
				}
				map.put(bid, map7);
				
			}else{
				if(DictEnum.ZB09Enum.ZB09S.contains(cnName)){
					if(cnNameL==null){
						continue;
					}
					map7.put(cnNameS+cnNameL, map3);
				}else{
					Map map12  = Maps.newHashMap();
					map12.putAll(map3);
					// The row's count must arrive as a Long, but the existing count is an Integer
					// when it comes from a placeholder. For example, a placeholder holding 0 plus
					// a row count of 3 stores 3.
					int newNum = ((Long)map12.get("count")).intValue();
					Object num = map7.get(cnNameS)==null
									?0
									:((Map)map7.get(cnNameS)).get("count");
					int oldNum = 0;
					if(num instanceof Long ){
						oldNum = ((Long)num).intValue();
					}else{
						oldNum = (Integer)num;
					}
					map12.put("count",oldNum+newNum);
					map7.put(cnNameS, map12);
				}
			}
		}
		// Department order in "list" follows the HashMap and is not tied to the order of the query
		// rows.
		List<Map> list = map.values().stream().collect(Collectors.toList());
		Map<String,List>  returnMap = Maps.newHashMap();
		returnMap.put("cnname", cnNames);
		returnMap.put("list", list);
		return returnMap;
	}

	/**
	 * Passes officeCode to the DAO unchanged.
	 */
	public List<A01e> getFactA02ByOfficeCode(String officeCode) {
		return dao.getFactA02ByOfficeCode(officeCode);
	}

}
