// Stand-in for the host platform's data resource mapper (single-table SQL from tk.mybatis, the rest in mapper/host/SysDataResourceMapper.xml).
package com.telvirel.aizzbplatformcenter.system.domain.mapper;

import java.util.List;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceChangeOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysDataResource;
import org.apache.ibatis.annotations.Param;

public interface SysDataResourceMapper extends MyMapper<SysDataResource> {

    int deleteByIdList(@Param("ids") List<String> ids);

    int updateOrderBy(SysDataResourceChangeOrderDto dto);

    int updateDataResourceOrders(SysDataResourceOrderDto dto);
}
