/*
 * Training-personnel records service: single-record reads, lists, saves and deletes pass straight
 * to the generic CrudService base, while bulk delete, Excel import and paging call the DAO
 * directly. The class-level read-only transaction covers the query methods, and each writing
 * method overrides it with readOnly = false. The import reads the whole sheet into beans before
 * touching the database, so a file that cannot be read fails before any insert.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.pm.domain.mapper.TrainPersonnelDao;
import com.telvirel.cadresystem.business.pm.domain.model.TrainPersonnel;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class TrainPersonnelService extends CrudService<TrainPersonnelDao, TrainPersonnel> {

	public TrainPersonnel get(String id) {
		return super.get(id);
	}
	
	public List<TrainPersonnel> findList(TrainPersonnel trainPersonnel) {
		return super.findList(trainPersonnel);
	}
	
	@Transactional(readOnly = false)
	public void save(TrainPersonnel trainPersonnel) {
		super.save(trainPersonnel);
	}
	
	@Transactional(readOnly = false)
	public void delete(TrainPersonnel trainPersonnel) {
		super.delete(trainPersonnel);
	}

	@Transactional(readOnly = false)
	public void deleteByIds(String[] ids) {
		dao.deleteByIds(ids);
	}
	@Transactional(readOnly = false)
	public String importExcel(File file) throws Exception {
		TrainPersonnel trainPersonnel = new TrainPersonnel();
		List<TrainPersonnel> spires;
		// The stream is opened in try-with-resources, so it is closed as soon as parsing ends,
		// before any database work.
		try (InputStream inputStream = new FileInputStream(file)) {
			spires = (List<TrainPersonnel>) ExcelUtils.readExcelToBean(inputStream, trainPersonnel.getClass(), 1);
		}
		// A null or empty parse result skips the insert and still returns null, the same result as
		// a successful import.
		if (spires != null && spires.size() > 0) {
			// 判断需要导入的数据是否存在问题
			if (spires.get(0).getBadMsg() != null && !"".equals(spires.get(0).getBadMsg())) {
				return spires.get(0).getBadMsg();
			}

			for (TrainPersonnel tp : spires) {
				// A random UUID with its hyphens removed gives a 32-character hex id, and each row
				// gets its own.
				String id = UUID.randomUUID().toString().replaceAll("-", "");
				tp.setId(id);
			}
			// All rows go in one insert call inside the write transaction, so a failure rolls back
			// the whole batch.
			dao.insertAll(spires);
		}
		return null;
	}

	public PageResult<TrainPersonnel> findPage(TrainPersonnel entity, PageParam pageParam) {

		// PageHelper's offset, limit and optional order apply to the next query run on this
		// thread, so they must be set right before findCountList.
		PageHelper.offsetPage(pageParam.getOffset(), pageParam.getLimit());
		if(!StringUtils.isBlank(pageParam.getOrderBy())){
			PageHelper.orderBy(pageParam.getOrderBy());
		}
		// Wrapping the returned list in PageInfo reads the total count gathered by the paged
		// query, not just the size of the current page.
		PageInfo<TrainPersonnel> pageInfo = new PageInfo(dao.findCountList(entity));

		PageResult<TrainPersonnel> pageResult = new PageResult();
		pageResult.setTotal(pageInfo.getTotal());
		pageResult.setRows(pageInfo.getList());

		return pageResult;
	}
	
}
