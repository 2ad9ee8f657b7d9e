/*
 * Maps department records (B01) onto platform data-resource and role-data rows, and forwards
 * saves, updates, deletes and reordering to the platform services. Every row built here carries
 * the configured system id as its module id and the type "data". The transfer methods only build
 * objects; callers hand them to the save methods. The two delete methods catch and log any
 * exception, so a failed delete does not stop the caller.
 */
package com.telvirel.cadresystem.business.api.handler;

import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceChangeOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysDataResource;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysRoleData;
import com.telvirel.aizzbplatformcenter.system.service.SysDataResourceService;
import com.telvirel.aizzbplatformcenter.system.service.SysRoleDataService;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.config.CommonConfig;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleHandler {
    Logger logger = LoggerFactory.getLogger(RoleHandler.class);
    @Autowired
    private SysRoleDataService sysRoleDataService;
    @Autowired
    private SysDataResourceService sysDataResourceService;
    @Autowired
    private CommonConfig config;
    /**
     * Builds one order-change entry per department and reuses the department id as the resource
     * id, so the batch update targets the rows that transferRoleResData created. An empty list
     * still reaches updateOrderByBatch.
     */
    public void updateCorrectRoleResData(List<B01> b01s){
        List<SysDataResourceChangeOrderDto> list=new ArrayList<>();
        for(int i=0;i<b01s.size();i++){
            B01 b01 = b01s.get(i);
            SysDataResourceChangeOrderDto dto=new SysDataResourceChangeOrderDto();
            dto.setId(b01.getId());
            dto.setMoudleId(config.getSystemid());
            dto.setOrderBy(b01.getOrderBy());
            dto.setType("data");
            list.add(dto);
        }
        sysDataResourceService.updateOrderByBatch(list);
    }

    public void updateBatchRoleResData(SysDataResourceOrderDto sysDataResourceOrderDto){
        sysDataResourceService.updateDataResourceOrders(sysDataResourceOrderDto);
    }
    public void updateRoleResData(SysDataResource sysDataResource){
        sysDataResourceService.updateByPrimaryKeySelective(sysDataResource);
    }
    public void saveRoleResData( SysDataResource sysDataResource){
        sysDataResourceService.insert(sysDataResource);
    }
    public void saveRoleData(SysRoleData sysRoleData){
        sysRoleDataService.insert(sysRoleData);
    }
    public void delRoleResData(String ids){

        // Any exception is logged and swallowed, so the caller gets no signal that the delete
        // failed.
        try {
            sysDataResourceService.deleteSysDataResource(ids);
        }catch (Exception e){
            logger.error("删除中间数据失败"+e.getMessage());
        }
    }

    public void delRoleData(String roleId,String dataResId){
        try {
            // The delete matches on role id and data resource id together, the same pair that
            // transferRoleData sets.
            SysRoleData sysRoleData=new SysRoleData();
            sysRoleData.setRoleId(roleId);
            sysRoleData.setDataResourceId(dataResId);

            sysRoleDataService.delete(sysRoleData);
        }catch (Exception e){
            logger.error("删除中间数据失败"+e.getMessage());
        }
    }

    public SysRoleData transferRoleData(String roleId,String dataResId){
        SysRoleData roleData=new SysRoleData();
        // Each call gets a fresh GUID, so calling this twice for the same role and resource yields
        // two distinct rows.
        roleData.setId(GuidUtil.get());
        roleData.setRoleId(roleId);
        roleData.setDataResourceId(dataResId);
        // isRoot "0" and dataType "1" are fixed for every row built here.
        roleData.setIsRoot("0");
        roleData.setMoudleId(config.getSystemid());
        roleData.setType("data");
        roleData.setDataType("1");
        return roleData;
    }

    public SysDataResource transferRoleResData(B01 b01){
        SysDataResource resource=new SysDataResource();
        // The department id serves as both resource id and resource code, which ties the resource
        // to its department and to the order updates above.
        resource.setId(b01.getId());
        resource.setPid(b01.getPid());
        resource.setMoudleId(config.getSystemid());
        resource.setResourceFullName(b01.getB0101());
        resource.setResourceShortName(b01.getB0104());
        resource.setResourceCode(b01.getId());
        resource.setOrderBy(b01.getOrderBy());
        resource.setType("data");
        resource.setDelFlag("0");
        resource.setDisableFlag("0");
        // innerOrderBy must be a numeric string, so "12" gives sort 12; a null or non-numeric
        // value throws NumberFormatException.
        resource.setSort(Integer.parseInt(b01.getInnerOrderBy()));
        return resource;
    }
}
