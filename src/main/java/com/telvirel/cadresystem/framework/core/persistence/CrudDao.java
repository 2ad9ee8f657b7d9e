package com.telvirel.cadresystem.framework.core.persistence;

import java.util.List;
import java.util.Map;

/**
 * 系统所有 DAO 的基类
 * DAO 支持泛型 T，即实体类
 *
 */
public interface CrudDao<T> extends BaseDao {

    /**
     * 根据主键获取实体。
     *
     * @param id 主键
     * @return 实体对象
     */
    T get(String id);

    /**
     * 根据entity查询实体。（即根据entity中的若干属性作为条件查询）
     *
     * @param entity 实体对象
     * @return 实体对象
     */
    T get(T entity);

    /**
     * 查询实体列表，多条件。
     *
     * @param entity 实体对象
     * @return 实体对象列表
     */
    List<T> findList(T entity);

    /**
     * 查询实体列表，无分页，多条件。
     *
     * @param entity 实体对象
     * @return 实体对象列表
     */
    List<T> findAllList(T entity);

    /**
     * 查询所有实体，无条件。
     *
     * @return 实体对象列表
     * @deprecated 不再建议使用该方法
     */
    @Deprecated
    List<T> findAllList();

    /**
     * 插入实体
     *
     * @param entity 实体对象
     * @return 插入数据记录【行】数
     */
    int insert(T entity);

    /**
     * 更新实体
     *
     * @param entity 实体对象
     * @return 更新数据记录【行】数
     */
    int update(T entity);

    /**
     * 通过主键删除实体。
     *
     * @param id 主键
     * @return 删除数据记录【行】数
     */
    int delete(String id);

    /**
     * 根据对象删除实体（以对象属性作为删除条件）
     *
     * @param entity 实体对象
     * @return 删除数据记录【行】数
     */
    int delete(T entity);

    /**
     * 通过批量设置主键的方式来批量逻辑删除实体。
     *
     * @param map 参数集合，包含主键列表
     * @return 逻辑删除记录【行】数
     */
    int updateByIds(Map<String, Object> map);

}
