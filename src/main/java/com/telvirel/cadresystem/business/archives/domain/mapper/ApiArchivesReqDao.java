/*
 * MyBatis mapper for archive request records. Beyond the inherited CRUD methods it reads person
 * lists and runs the archive person search in two variants, each paired with a count query.
 * ApiArchivesReqService picks the variant from the hasChilds value of the CardrePerson argument.
 */
package com.telvirel.cadresystem.business.archives.domain.mapper;

import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesReq;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesEntity;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ApiArchivesReqDao extends CrudDao<ApiArchivesReq> {

    List<A01> getPerson();

    List<A01> getPerson2(CardrePerson entity);

    List<A01> getPerson3(CardrePerson entity);

    List<ArchivesEntity> archivesFindListHasChilds(CardrePerson entity);

    int archivesFindListHasChildsTotal(CardrePerson cardrePerson);

    List<ArchivesEntity> archivesFindListNotHasChilds(CardrePerson entity);

    int archivesFindListNotHasChildsTotal(CardrePerson cardrePerson);

}
