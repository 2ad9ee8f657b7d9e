/*
 * MyBatis mapper interface, so MyBatis supplies the implementation. findList runs the statement
 * bound to its name with the keyword and a0184 from ParamSearchDto and returns PersonInfo rows.
 */
package com.telvirel.cadresystem.business.dataProvider.domain.mapper;

import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.model.PersonInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DataProviderPersonDao {
    /**
     * 获取干部人员列表
     *
     * @param param 查询条件
     * @return 返回干部人员信息
     */
    List<PersonInfo> findList(ParamSearchDto param);
}
