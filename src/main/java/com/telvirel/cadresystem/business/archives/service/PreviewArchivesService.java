/*
 * Read-write transactional service for archive status rows. Each method passes its argument
 * straight to ApiArchivesStatusDao and returns its result, and lookups and bulk deletes are keyed
 * by lists of A0184n values.
 */
package com.telvirel.cadresystem.business.archives.service;

import com.telvirel.cadresystem.business.archives.domain.mapper.ApiArchivesReqDao;
import com.telvirel.cadresystem.business.archives.domain.mapper.ApiArchivesStatusDao;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesStatus;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 同步档案接口service
 */
@Service
@Transactional(readOnly = false)
public class PreviewArchivesService extends CrudService<ApiArchivesStatusDao, ApiArchivesStatus>{

	@Autowired
	private ApiArchivesStatusDao apiArchivesStatusDao;
	@Autowired
	private ApiArchivesReqDao apiArchivesReqDao;

	public List<ApiArchivesStatus> findListByA0184n(List<String> a0184nList) {
		return apiArchivesStatusDao.findListByA0184n(a0184nList);
	}

    /**
     * Inserts the whole list in a single DAO call, inside the class-level transaction.
     */
    public void insertAllStatus(List<ApiArchivesStatus> apiArchivesStatusesList) {
		apiArchivesStatusDao.insertAllStatus(apiArchivesStatusesList);
    }

	public void deleteAllStatus(List<String> a0184nList) {
		apiArchivesStatusDao.deleteAllStatus(a0184nList);
	}

	/**
	 * The whole status object is handed to the DAO's get as the query argument.
	 */
	public ApiArchivesStatus getArchivesStatusByIdCard(ApiArchivesStatus apiArchivesStatus){
		return apiArchivesStatusDao.get(apiArchivesStatus);
	}


}
