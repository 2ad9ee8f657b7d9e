/*
 * Service that saves archive status records, either one at a time as insert-or-update or as a
 * whole set written in one call. The class-level annotation makes each public method run in a
 * read-write transaction.
 */
package com.telvirel.cadresystem.business.archives.service;

import com.telvirel.cadresystem.business.archives.domain.mapper.ApiArchivesStatusDao;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesStatus;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.List;
import java.util.TreeSet;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class ApiArchivesStatusService extends CrudService<ApiArchivesStatusDao, ApiArchivesStatus> {


    /**
     * Uses the status itself as the findList filter. A null or empty result means insert and any
     * match means update, with preInsert or preUpdate run first to fill the record before the
     * write.
     */
    public void saveApiArchivesReq(ApiArchivesStatus apiArchivesStatus) {
        //查询查询当前id的所有历史
        List<ApiArchivesStatus> select = dao.findList(apiArchivesStatus);

        if (select == null || select.size() == 0) {
            apiArchivesStatus.preInsert();
            dao.insert(apiArchivesStatus);
        } else {
            apiArchivesStatus.preUpdate();
            dao.update(apiArchivesStatus);
        }
    }

    public void saveApiArchivesStatusList(TreeSet<ApiArchivesStatus> apiArchivesStatusList) {
        // The insert follows the delete inside the same transaction, so a runtime failure in the
        // insert also rolls back the delete.
        dao.deleteAll(apiArchivesStatusList);
        dao.insertAll(apiArchivesStatusList);
    }
}
