package com.telvirel.cadresystem.framework.core.persistence.dialect;

/**
 * 描述java数据库接口信息
 *
 */
public interface Dialect {

    /**
     * 判断是否支持Limit分页查询
     */
    public boolean supportsLimit();

    /**
     * 分页查询 底层方法
     *
     * @param sql 查询SQL
     * @param offset 从查询记录的第offset行开始返回
     * @param limit 返回offset行后limit行的数据
     * @return 分页查询SQL
     */
    public String getLimitString(String sql, int offset, int limit);
}
