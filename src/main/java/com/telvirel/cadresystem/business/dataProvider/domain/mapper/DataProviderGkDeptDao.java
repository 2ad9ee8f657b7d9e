/*
 * MyBatis mapper interface, so MyBatis supplies the implementation. findList runs the statement
 * bound to its name with the keyword and a0184 from ParamSearchDto and returns GkDept rows.
 */
package com.telvirel.cadresystem.business.dataProvider.domain.mapper;

import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.model.GkDept;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DataProviderGkDeptDao {

    /**
     * 根据关键字获取干部库信息
     * @param param 查询条件
     * @return 返回干部库信息列表
     */
    List<GkDept> findList(ParamSearchDto param);
}
