// Stand-in for the host platform's generic single-table service (tk.mybatis semantics).
package com.telvirel.aizzbcommon.util.system.service_plugins;

import java.util.List;

public interface IBaseService<T> {

    int insert(T record);

    int insertSelective(T record);

    int updateByPrimaryKey(T record);

    int updateByPrimaryKeySelective(T record);

    T selectByPrimaryKey(Object key);

    List<T> selectByExample(Object example);

    List<T> select(T record);

    int delete(T record);

    int deleteByPrimaryKey(Object key);
}
