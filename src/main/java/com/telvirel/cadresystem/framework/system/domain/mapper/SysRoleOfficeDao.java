/*
 * MyBatis mapper for the links between roles and the offices whose data they cover. Besides
 * inherited CRUD, it deletes and bulk-inserts these links by role and reads them back as entities,
 * B01 rows, a single string or maps. It also builds Department4IviewTree nodes for a role under a
 * parent id. The @Param names are the names the mapped statements use, so renaming one means
 * changing the mapping as well.
 */
package com.telvirel.cadresystem.framework.system.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.Department4IviewTree;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.system.domain.model.SysRoleOffice;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 角色数据权限关联关系表DAO接口
 * 
 */
@Mapper
public interface SysRoleOfficeDao extends CrudDao<SysRoleOffice> {
	/**
	 * 根据角色ID删除
	 * @param roleId
	 */
	public void deleteByRoleId(String roleId);

	public List<SysRoleOffice> findListByRoleId(@Param("roleId") String roleId);

	/**
	 * The orderBy value is handed to the statement alongside roleId and dataType.
	 */
	public List<B01> findListByRoleIdAndDataType(@Param("roleId") String roleId, @Param("dataType")String dataType, @Param("orderBy")String orderBy);

	/**
	 * 根据角色ID获取字符串列表
	 * @return
     */
	public String findListOfficeStrByRoleId(@Param("roleId")String roleId);

	/**
	 * getCurrentRoleDepts  获取当前角色 在我的岗位关联关系表的机构列表
	 * @param
	 * @return
	 */
	List<Map> getCurrentRoleDepts(@Param("roleId") String roleId);

	/**
	 * Exposes one SysRoleOffice and the whole list to a single statement, under the names
	 * sysRoleOffice and list.
	 */
	public void insertList(@Param("sysRoleOffice") SysRoleOffice sysRoleOffice,@Param("list") List<SysRoleOffice> list);

	
	List<Department4IviewTree> getB01ByRoleId(@Param("roleId")String roleId,@Param("pid")String pid);
	/**
	 * Same inputs as getB01ByRoleId, plus a b0194 parameter.
	 */
	List<Department4IviewTree> getB01ByRoleIdAndType(@Param("roleId")String roleId,@Param("pid")String pid,@Param("b0194")String b0194);

	/**
	 * Takes a second role id, proleId, besides roleId and pid.
	 */
	List<Department4IviewTree> getB01List(@Param("roleId")String roleId,@Param("pid")String pid,@Param("proleId")String proleId);
	List<Department4IviewTree> getRootB01List(@Param("roleId")String roleId,@Param("pid")String pid);

	List<SysRoleOffice> findByRoleId(@Param("roleId") String roleId);
	
	/**
	 * getCurrentRoleMaxDeptOrderBy  获取当前角色 在我的岗位关联关系表的 再节点的最大排序
	 * @param
	 * @return
	 */
	public Map getCurrentRoleMaxDeptOrderBy(@Param("roleId") String roleId);

}
