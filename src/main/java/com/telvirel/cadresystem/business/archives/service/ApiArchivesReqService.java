/*
 * Service layer over ApiArchivesReqDao for archive person lists. The person reads pass straight
 * through to the mapper. The archive search is split into a page of rows (archivesFindList) and
 * its total (archivesFindListTotal). Both pick the same mapper variant from the entity's hasChilds
 * string, so a caller must pass the same entity values to each to get a count that matches the
 * page.
 */
package com.telvirel.cadresystem.business.archives.service;

import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.archives.domain.mapper.ApiArchivesReqDao;
import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesReq;
import com.telvirel.cadresystem.business.archives.domain.model.ArchivesEntity;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 存档接口
 */

@Service
@Transactional(readOnly = false)
public class ApiArchivesReqService extends CrudService<ApiArchivesReqDao, ApiArchivesReq> {

    public List<A01> getPerson() {

        return dao.getPerson();
    }

    public List<A01> getPerson2(CardrePerson entity) {
        return dao.getPerson2(entity);
    }

    public List<A01> getPerson3(CardrePerson entity) {
        return dao.getPerson3(entity);
    }


    /**
     * 归档人员列表
     */
    public PageResult<ArchivesEntity> archivesFindList(CardrePerson entity, PageParam pageParam) {
        // Paging is put onto the filter entity so the mapper query gets offset and limit along
        // with the search fields; for example, offset 20 with limit 10 asks for rows 21 to 30, the
        // third page of ten.
        entity.setOffset(pageParam.getOffset());
        entity.setLimit(pageParam.getLimit());
        PageInfo<ArchivesEntity> pageInfo = new PageInfo<>();
        PageResult<ArchivesEntity> pageResult = new PageResult<>();
        //true包含人员，false无人员的节点
        if ("true".equals(entity.getHasChilds())) {
            pageInfo = new PageInfo<>(dao.archivesFindListHasChilds(entity));
            pageResult = new PageResult<>();

        } else {
            pageInfo = new PageInfo<>(dao.archivesFindListNotHasChilds(entity));
            pageResult = new PageResult<>();

        }
        // Only the rows are set here; the total comes from archivesFindListTotal.
        pageResult.setRows(pageInfo.getList());
        return pageResult;


    }

    public int archivesFindListTotal(CardrePerson entity, PageParam pageParam) {
        int total = 0;
        // Uses the same branch test as archivesFindList, so the count comes from the matching
        // variant.
        if ("true".equals(entity.getHasChilds())) {
            total = dao.archivesFindListHasChildsTotal(entity);
        } else {
            total = dao.archivesFindListNotHasChildsTotal(entity);
        }
        return total;

    }
}
