/*
 * MyBatis mapper interface, so MyBatis supplies the implementation. findList runs the statement
 * bound to its name with the keyword and a0184 from ParamSearchDto and returns Dept rows.
 */
package com.telvirel.cadresystem.business.dataProvider.domain.mapper;

import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.model.Dept;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DataProviderDeptDao {

    /**
     * 根据关键字获取部门库信息
     * @param param 查询条件
     * @return 返回部门库信息列表
     */
    List<Dept> findList(ParamSearchDto param);
}
