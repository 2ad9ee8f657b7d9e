package com.telvirel.cadresystem.framework.system.domain.mapper;

import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 字典DAO接口
 *
 */
@Mapper
public interface DictDao extends CrudDao<Dict> {

	/**
	 * 查询所有字典类型
	 *
	 * @return 字典type列表
	 */
	public List<Dict> findDictList(Dict dict);

}
