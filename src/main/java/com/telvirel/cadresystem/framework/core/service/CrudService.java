/*
 * Generic single-table service over a CrudDao: reads pass straight to dao, findNoPage adds
 * ordering, and findPage slices findNoPage's full list in memory, while save and delete run in a
 * writable transaction although the class default is read-only. The four-argument findPage
 * delegates to findPage, so every listing here goes through the one dao.findList call in
 * findNoPage.
 */
package com.telvirel.cadresystem.framework.core.service;

import com.github.pagehelper.PageHelper;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service基类: 单表的增删改查与分页
 */
@Transactional(readOnly = true)
public abstract class CrudService<D extends CrudDao<T>, T extends DataEntity<T>> extends BaseService {

    /**
     * 持久层对象
     */
    @Autowired
    protected D dao;

    public T get(String id) {
        return dao.get(id);
    }

    public T get(T entity) {
        return dao.get(entity);
    }

    public List<T> findList(T entity) {
        return dao.findList(entity);
    }

    /**
     * 按 PageParam 的 offset/limit 与排序分页 dao.findList 的结果。行在查询后截取：PageHelper 的分页查询会读实体的
     * 每个 getter，字典 getter（如 getTypeText）再查字典时，那次查询结束就清掉了外层的分页
     */
    public PageResult<T> findPage(T entity, PageParam pageParam) {
        PageResult<T> pageResult = findNoPage(entity, pageParam);
        List<T> rows = pageResult.getRows();
        // The whole list is fetched and sliced here, and total keeps the full count. E.g. 25 rows,
        // offset 20, limit 10: from 20, to 25, five rows, total 25. Offset 30 clamps to 25 and
        // gives an empty page, and a limit of 0 or less returns everything from offset on.
        int from = Math.min(pageParam.getOffset(), rows.size());
        int to = pageParam.getLimit() > 0 ? Math.min(from + pageParam.getLimit(), rows.size()) : rows.size();
        pageResult.setRows(rows.subList(from, to));
        return pageResult;
    }

    /**
     * officeAlias/userAlias are the table aliases a data-scope filter would use; the module has no
     * such filter, so this pages like findPage(entity, pageParam).
     */
    public PageResult<T> findPage(T entity, PageParam pageParam, String officeAlias, String userAlias) {
        return findPage(entity, pageParam);
    }

    /**
     * 不分页，返回全部行（按 PageParam 的排序）
     */
    public PageResult<T> findNoPage(T entity, PageParam pageParam) {
        if (StringUtils.isNotBlank(pageParam.getOrderBy())) {
            // PageHelper.orderBy applies to the next query run on this thread, so it must come
            // right before dao.findList. A blank orderBy leaves the dao's own order.
            PageHelper.orderBy(pageParam.getOrderBy());
        }
        List<T> list = dao.findList(entity);
        PageResult<T> pageResult = new PageResult<>();
        pageResult.setTotal(list.size());
        pageResult.setRows(list);
        return pageResult;
    }

    /**
     * 保存数据（新记录插入，否则更新）
     */
    @Transactional(readOnly = false)
    public void save(T entity) {
        // The entity's pre-hook runs before the dao write, so whatever it sets on the entity is
        // part of the insert or update.
        if (entity.getIsNewRecord()) {
            entity.preInsert();
            dao.insert(entity);
        } else {
            entity.preUpdate();
            dao.update(entity);
        }
    }

    /**
     * Overrides the class-level read-only default, which would otherwise apply to this write.
     */
    @Transactional(readOnly = false)
    public void delete(T entity) {
        dao.delete(entity);
    }
}
