package com.telvirel.cadresystem.framework.core.persistence;

import java.util.List;

/**
 * 树结构生成 DAO 支持类实现
 *
 */
public interface TreeDao<T extends TreeEntity<T>> extends CrudDao<T> {

    /**
     * 找到所有子节点，且包含本身
     *
     * @param entity
     */
    List<T> findByParentIdsLike(T entity);

    /**
     * 更新所有父节点字段
     *
     * @param entity
     */
    int updateParentIds(T entity);
}
