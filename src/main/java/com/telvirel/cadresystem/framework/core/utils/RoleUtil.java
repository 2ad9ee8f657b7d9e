/*
 * Keeps the platform's role-resource and role-data records in step with unit (B01) records.
 * setCurrentUserRoleSeeOffice loads units by code, saves a resource record for each, then links
 * every data role of the current user to each unit; delWithoutData removes the same two kinds of
 * records by id. The update methods copy selected B01 fields into a SysDataResource for
 * RoleHandler, and updateBatchRoleResData also sends an order change scoped to the configured
 * system id.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbplatformcenter.system.domain.dto.SysDataResourceOrderDto;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysDataResource;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysRoleData;
import com.telvirel.cadresystem.business.api.handler.RoleHandler;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.permission.entity.RoleInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class RoleUtil {
    @Autowired
    private CommonConfig commonConfig;
    @Autowired
    private RoleHandler roleHandler;
    @Autowired
    private B01Dao b01Dao;


    /**
     * <b>Description:</b><br>
     * [描述]设置当前单位用户所能查看单位
     */
    @Transactional
    public void setCurrentUserRoleSeeOffice(String officeCode) {
        // Null, empty or whitespace-only input does nothing.
        if (StringUtils.isBlank(officeCode)) {
            return;
        }
        String[] officeCodeArr = officeCode.split(",");
        // split drops trailing empty strings, so input of only commas such as ",," gives a
        // zero-length array and returns here; inner empty parts, like the middle of "a,,b", are
        // kept.
        if (officeCodeArr.length == 0) {
            return;
        }
        StringBuilder idsBuilder = new StringBuilder();
        for (int i = 0; i < officeCodeArr.length; i++) {
            if (i > 0) {
                idsBuilder.append(",");
            }
            // Builds a quoted, comma-separated list for findListByIds; e.g. "a,b'c" becomes
            // 'a','b''c'.
            idsBuilder.append("'").append(escapeSqlLiteral(officeCodeArr[i])).append("'");
        }
        String ids = idsBuilder.toString();
        List<B01> b01s = b01Dao.findListByIds(ids);
        //更新roleres
        for (B01 b01 : b01s) {
            SysDataResource sysDataResource = roleHandler.transferRoleResData(b01);
            roleHandler.saveRoleResData(sysDataResource);
        }
        //获取用户所有角色
        List<RoleInfo> roleList = UserUtils.getRoleList();
        //用户角色赋权
        for (RoleInfo roleInfo : roleList) {
            // One link per role and unit pair: 2 roles and 3 units give 6 saveRoleData calls.
            for (int i = 0; i < b01s.size(); i++) {
                SysRoleData roleData = roleHandler.transferRoleData(roleInfo.getId(), b01s.get(i).getId());
                roleHandler.saveRoleData(roleData);
            }
        }


    }

    /**
     * <b>Description:</b><br>
     * [描述]删除缓存系统表中的角色关联数据
     */
    @Transactional
    public void delWithoutData(String officeIds) {
        if (StringUtils.isBlank(officeIds)) {
            return;
        }
        String[] officeIdsArr = officeIds.split(",");
        if (officeIdsArr.length == 0) {
            return;
        }
        // The whole comma-separated string goes to delRoleResData unchanged, while delRoleData
        // below receives one id at a time.
        roleHandler.delRoleResData(officeIds);
        List<RoleInfo> roleList = UserUtils.getRoleList();
        for (RoleInfo roleInfo : roleList) {
            for (int i = 0; i < officeIdsArr.length; i++) {
                //删除角色关联数据表中的数据
                roleHandler.delRoleData(roleInfo.getId(), officeIdsArr[i]);
            }
        }

    }

    /**
     * <b>Description:</b><br>
     * [描述]更新roleres表中数据，同步b01、b00等改变
     */
    public void updateRoleResData(B01 b01) {
        SysDataResource sysDataResource = new SysDataResource();
        sysDataResource.setId(b01.getId());
        if (StringUtils.isNotBlank(b01.getInnerOrderBy())) {
            // Integer.parseInt throws NumberFormatException when innerOrderBy is not a plain
            // integer, e.g. "1a", and then nothing is sent to RoleHandler.
            sysDataResource.setSort(Integer.parseInt(b01.getInnerOrderBy()));
        }
        if (StringUtils.isNotBlank(b01.getB0101())) {
            sysDataResource.setResourceFullName(b01.getB0101());
        }
        if (StringUtils.isNotBlank(b01.getB0104())) {
            sysDataResource.setResourceShortName(b01.getB0104());
        }
        // Unlike the name fields, orderBy is copied even when blank or null.
        sysDataResource.setOrderBy(b01.getOrderBy());
        roleHandler.updateRoleResData(sysDataResource);
    }

    /**
     * <b>Description:</b><br>
     * [描述]更新zzb更改后的b01到roleres中
     */
    @Transactional
    public void updateBatchRoleResData(String oldOrderBy, String newOrderBy, B01 b01) {
        SysDataResource sysDataResource = new SysDataResource();
        sysDataResource.setId(b01.getId());
        if (StringUtils.isNotBlank(b01.getInnerOrderBy())) {
            sysDataResource.setSort(Integer.parseInt(b01.getInnerOrderBy()));
        }
        // The row update carries only id, sort and parent; the change from oldOrderBy to
        // newOrderBy goes in a second call tagged with type "data" and the configured system id.
        sysDataResource.setPid(b01.getPid());
        roleHandler.updateRoleResData(sysDataResource);

        SysDataResourceOrderDto sysDataResourceOrderDto = new SysDataResourceOrderDto();
        sysDataResourceOrderDto.setOldOrderBy(oldOrderBy);
        sysDataResourceOrderDto.setNewOrderBy(newOrderBy);
        sysDataResourceOrderDto.setMoudleId(commonConfig.getSystemid());
        sysDataResourceOrderDto.setType("data");
        roleHandler.updateBatchRoleResData(sysDataResourceOrderDto);
    }

    /**
     * <b>Description:</b><br>
     * [描述]更新系统数据
     */
    public void updateCorrectRoleResData(List<B01> b01s) {
        roleHandler.updateCorrectRoleResData(b01s);
    }

    /**
     * Doubles each backslash and each single quote, e.g. O'Hara becomes O''Hara.
     */
    private static String escapeSqlLiteral(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

}
