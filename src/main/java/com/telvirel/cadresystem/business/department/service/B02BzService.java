/*
 * Thin Spring service over B02BzDao for B02Bz records, with the generic create, read, update and
 * delete operations inherited from CrudService inside a read-write transaction. Person lists come
 * from one dao query, either wrapped as a PageResult or returned raw, and a separate count query
 * gives the number of rows.
 */
package com.telvirel.cadresystem.business.department.service;

import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.department.domain.mapper.B02BzDao;
import com.telvirel.cadresystem.business.department.domain.model.B02Bz;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部门Service
 */
@Service
@Transactional(readOnly = false)
public class B02BzService extends CrudService<B02BzDao, B02Bz> {

    public int updateByDeptId(B02Bz entity) {
        return dao.updateByDeptId(entity);
    }

    public B02Bz getB02BzByDeptIdAndFieldName(String deptId, String fieldName) {
        return dao.getB02BzByDeptIdAndFieldName(deptId, fieldName);
    }

    /**
     * Wraps the dao list in PageInfo and copies only its rows into the result. The total is fixed
     * at 0, so the row count has to come from findPersonListCount, which runs the dao's count
     * query on the same param map.
     */
    public PageResult<CardrePerson> findPersonList(Map<String, String> param, PageParam pageParam) {
        PageInfo<CardrePerson> pageInfo = new PageInfo<CardrePerson>(dao.findPersonList(param));
        PageResult<CardrePerson> pageResult = new PageResult<CardrePerson>();
        pageResult.setTotal(0L);
        pageResult.setRows(pageInfo.getList());
        return pageResult;
    }

    public List<CardrePerson> findPersonListNoPage(Map<String, String> param) {
        return dao.findPersonList(param);
    }

    public int findPersonListCount(Map<String, String> param, PageParam pageParam) {
        return dao.findPersonListCount(param);

    }
}
