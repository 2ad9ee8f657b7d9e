/*
 * Spring service over B02ZsDao for B02Zs records, with CrudService supplying the generic
 * operations inside a read-write transaction. Most methods pass straight through to the dao.
 * Person lists come from two dao queries, findPersonList and findPersonListByZj. Each is offered
 * as a PageResult that carries rows only with total 0, and as a raw list. A matching count method
 * runs the corresponding count query to give the total.
 */
package com.telvirel.cadresystem.business.department.service;

import com.github.pagehelper.PageInfo;
import com.telvirel.cadresystem.business.department.domain.mapper.B02ZsDao;
import com.telvirel.cadresystem.business.department.domain.model.B02Zs;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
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
public class B02ZsService extends CrudService<B02ZsDao, B02Zs> {

    public int updateByDeptId(B02Zs entity) {
        return dao.updateByDeptId(entity);
    }

    public List<A02> getA02ByDeptId(String deptId) {
        return dao.getA02ByDeptId(deptId);
    }

    public List<Map<String, Object>> getChildrenCountByDeptId(String orderBy) {
        return dao.getChildrenCountByDeptId(orderBy);
    }

    /**
     * Unlike the other list methods, this one prints and swallows any exception, so the caller
     * gets null instead of an exception when the query fails.
     */
    public PageResult<CardrePerson> findPersonList(Map<String, String> param, PageParam pageParam) {

        PageInfo<CardrePerson> pageInfo = null;
        PageResult<CardrePerson> pageResult = null;
        try {
            pageInfo = new PageInfo<CardrePerson>(dao.findPersonList(param));
            pageResult = new PageResult<CardrePerson>();
            pageResult.setTotal(0L);
            pageResult.setRows(pageInfo.getList());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return pageResult;
    }

    public List<CardrePerson> findPersonListNoPage(Map<String, String> param) {

        return dao.findPersonList(param);
    }

    /**
     * Wraps the result the same way as findPersonList but over findPersonListByZj, and it has no
     * catch, so query failures reach the caller.
     */
    public PageResult<CardrePerson> findPersonListByZj(Map<String, String> param, PageParam pageParam) {

        PageInfo<CardrePerson> pageInfo = null;
        PageResult<CardrePerson> pageResult = null;
        pageInfo = new PageInfo<CardrePerson>(dao.findPersonListByZj(param));
        pageResult = new PageResult<CardrePerson>();
        pageResult.setTotal(0L);
        pageResult.setRows(pageInfo.getList());

        return pageResult;
    }

    public List<CardrePerson> findPersonListByZjNoPage(Map<String, String> param) {
        return dao.findPersonListByZj(param);
    }

    /**
     * Runs the same findPersonList query as findPersonList, so for the same param map it returns
     * the same rows.
     */
    public PageResult<CardrePerson> findTotalPersonList(String roleId, Map<String, String> param, PageParam pageParam) {

        PageInfo<CardrePerson> pageInfo = new PageInfo<CardrePerson>(dao.findPersonList(param));

        PageResult<CardrePerson> pageResult = new PageResult<CardrePerson>();
        pageResult.setTotal(0L);
        pageResult.setRows(pageInfo.getList());

        return pageResult;
    }

    public String getA0221ByB0127(String b0127) {
        return dao.getA0221ByB0127(b0127);
    }

    public String getA0501BByB0127(String b0127) {
        return dao.getA0501BByB0127(b0127);
    }

    public List<A05> getA0501ByB0127List(String id) {
        return dao.getA0501ByB0127List(id);
    }

    public B02Zs getB02ZsByCondition(String deptId, String fieldName, String flag, String isLeader) {
        return dao.getB02ZsByCondition(deptId, fieldName, flag, isLeader);
    }

    public B02Zs getB02ZsByDeptIdAndFieldName(Map<String, Object> param) {
        return dao.getB02ZsByDeptIdAndFieldName(param);
    }

    public int findPersonListCount(Map<String, String> param, PageParam pageParam) {
        return dao.findPersonListCount(param);
    }

    /**
     * Writes roleId into the caller's param map under "roleId" before counting, so that map stays
     * changed afterwards. The count itself uses the same findPersonListCount query as the plain
     * count method.
     */
    public int findTotalPersonListCount(String roleId, Map<String, String> param, PageParam pageParam) {
        param.put("roleId", roleId);
        return dao.findPersonListCount(param);
    }

    public int findPersonListByZjCount(Map<String, String> param, PageParam pageParam) {
        return dao.findPersonListByZjCount(param);

    }
}
