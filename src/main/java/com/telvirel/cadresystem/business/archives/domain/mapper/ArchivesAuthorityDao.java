/*
 * MyBatis mapper for archive access applications and categories, used by ArchivesAuthorityService
 * to read an application by person and to change its status.
 */
package com.telvirel.cadresystem.business.archives.domain.mapper;

import com.telvirel.cadresystem.business.archives.domain.model.ArchivesApply;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesCategory;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ArchivesAuthorityDao extends CrudDao<ArchivesApply> {

    public List<ArchivesCategory> tenCategories();

    /**
     * Because this returns a single object, MyBatis returns null when no row matches and throws
     * when more than one row comes back.
     */
    ArchivesApply queryByPersonId(ArchivesApply archivesApply);

    Integer updateStatus(ArchivesApply archivesApply);
}
