/*
 * MyBatis mapper for A57 rows: delete by a0184, batch insert and updates, a role-filtered listing
 * and a listing with no parameters.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface A57Dao extends CrudDao<A57> {

    /**
     * Takes the whole A57 object, so the statement reads its properties rather than a bare value.
     */
    void deleteByA0184(A57 a57);

    void insertAll(@Param("tList") List<A57> tList);

    void updateAll(@Param("list") List<A57> list);

    /**
     * 根据角色ID查询当前有操作权限的考核信息
     *
     * @param deptOrderArray
     * @return
     */
    List<A57> findListByRole(@Param("deptOrderArray")List<String> deptOrderArray, @Param("roleId") String roleId);
    List<A57> findAllDataForA57();
    /**
     * 通过主键批量更新考核信息
     * @param list
     */
    void updateBatch(@Param("list") List<A57> list);
}
