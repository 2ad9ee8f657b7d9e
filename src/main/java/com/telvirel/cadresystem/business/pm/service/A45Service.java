/*
 * Service for A45 reward and punishment records: bulk delete by comma-separated ids plus thin dao
 * delegations for the largest sequence number of a person, a total row count, fetching rows to
 * change by an Integer map, and batch sort updates.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.A45Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A45;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 奖惩信息
 * 
 */
@Service
@Transactional(readOnly = true)
public class A45Service extends CrudService<A45Dao, A45> {

	/**
	 * 批量删除
	 * @param ids 逗号分隔的id
	 * @return 删除条数
	 */
	@Transactional(readOnly = false)
	public Integer deleteAll(String ids) {
		// Empty input returns 0 before splitting, so no delete runs with an empty id; the result
		// counts loop passes, not rows removed.
		if(ids.length() == 0){return 0;}
        String[] idsArray = ids.split(",");
        Integer bth = 0;
        A45 a45 = null;
        for (String id : idsArray) {
        	a45 = new A45();
        	a45.setId(id);
            dao.delete(a45);
			bth++;
			a45 = null;
        }
        return bth;
        
	}

	/**
	 * 取当前员工序号最大的数值（新增，和编辑后的保存）
	 */
	public Integer getNowTotal(A45 a45) {
		return dao.getMaxTotal(a45);
	}

	/**
	 * 取全部数据条数
	 */
	public Integer getALlListSize() {
		return dao.getALlListSize();
	}

	/**
	 * 取A45表要更新的数据
	 */
	public List<A45> findAllChangeList(Map<String, Integer> map) {
		return dao.findAllChangeList(map);
	}

	/**
	 * 批量修改排序
	 */
	@Transactional
	public void updateDataSorts(List<A45> a45List) {
		// Plain @Transactional defaults to readOnly = false, overriding the class-level read-only
		// setting for this batch update.
		dao.updateDataSorts(a45List);
	}
}
