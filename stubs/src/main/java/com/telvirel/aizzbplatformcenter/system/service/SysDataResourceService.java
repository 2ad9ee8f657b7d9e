// Stand-in for the host platform's data resource service: keeps the module's units as role data resources.
package com.telvirel.aizzbplatformcenter.system.service;

import java.util.Arrays;
import java.util.List;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceChangeOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysDataResourceMapper;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysDataResource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysDataResourceService {

    @Autowired
    private SysDataResourceMapper mapper;

    public int insert(SysDataResource sysDataResource) {
        return mapper.insert(sysDataResource);
    }

    public int updateByPrimaryKeySelective(SysDataResource sysDataResource) {
        return mapper.updateByPrimaryKeySelective(sysDataResource);
    }

    public SysDataResource getSysDataResourceById(String id) {
        return mapper.selectByPrimaryKey(id);
    }

    /** ids: comma-separated resource ids. */
    public int deleteSysDataResource(String ids) {
        return mapper.deleteByIdList(Arrays.asList(ids.split(",")));
    }

    @Transactional
    public void updateOrderByBatch(List<SysDataResourceChangeOrderDto> list) {
        list.forEach(mapper::updateOrderBy);
    }

    public int updateDataResourceOrders(SysDataResourceOrderDto dto) {
        return mapper.updateDataResourceOrders(dto);
    }
}
