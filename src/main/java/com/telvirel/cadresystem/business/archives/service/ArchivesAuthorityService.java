/*
 * Service over ArchivesAuthorityDao for archive access applications. Lookups pass straight through
 * to the mapper. Only the updateStatus overloads declare a read-write transaction, and the list
 * overload updates each application in turn and adds up the row counts.
 */
package com.telvirel.cadresystem.business.archives.service;

import com.telvirel.cadresystem.business.archives.domain.mapper.ArchivesAuthorityDao;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesApply;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesCategory;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ArchivesAuthorityService extends CrudService<ArchivesAuthorityDao, ArchivesApply> {

    public ArchivesApply queryByPersonId(ArchivesApply archivesApply) {
        return dao.queryByPersonId(archivesApply);
    }

    public List<ArchivesCategory> tenCategories() {
        return dao.tenCategories();
    }

    @Transactional(readOnly = false)
    public Integer updateStatus(ArchivesApply archivesApply) {
        return dao.updateStatus(archivesApply);
    }

    @Transactional(readOnly = false)
    public Integer updateStatus(List<ArchivesApply> archivesApply1) {
        int status = 0;
        for (ArchivesApply archivesApply : archivesApply1) {
            Integer statuss = dao.updateStatus(archivesApply);
            status = status + statuss;
        }
        return status;
    }
}
