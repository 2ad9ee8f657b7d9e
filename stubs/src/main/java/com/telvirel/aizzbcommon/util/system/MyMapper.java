// Stand-in for the host platform's generic mapper base: the tk.mybatis single-table methods.
package com.telvirel.aizzbcommon.util.system;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

public interface MyMapper<T> extends Mapper<T>, MySqlMapper<T> {
}
