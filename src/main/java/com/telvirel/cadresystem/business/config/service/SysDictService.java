package com.telvirel.cadresystem.business.config.service;

import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Sys Dict Service
 */
@Service
public class SysDictService {

	/**
	 * find Dict List By Type Name
	 * @param typeName dict type name
	 * @return List<Dict>
	 */
	public List<Dict> findByTypeName(String typeName) {
		Dict dictParam = new Dict();
		dictParam.setTypeEnname(typeName);
		return DictUtils.getDictList(dictParam);
	}

	// 根据类型和英文名称获取对应的中文名称
	public String findChnameById(String enName,String type) {
		String chName = "";
		Dict dictParam = new Dict();
		dictParam.setEnname(enName);
		dictParam.setTypeEnname(type);
		Dict dict = DictUtils.getDictByTypeAndEname(enName, type);
		if(dict != null) {
			chName = dict.getChname();
		}
		return chName;
	}

}
