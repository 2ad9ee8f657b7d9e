/*
 * Declares the MyBatis mapper for A02 records. It adds sorting, batch insert, a0184-keyed updates
 * and deletes, and list queries filtered by A02 fields on top of CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 人员任职DAO接口
 */
@Mapper
public interface A02Dao extends CrudDao<A02> {


	/**
	 * The sortNo argument reaches the statement under the key a0223, not sortNo.
	 */
	int updateSort(@Param("id") String id, @Param("a0223") String sortNo);

	List<A02> findListByA0255(A02 a02);
	
	List<A02> findListForResume(A02 a02);

	/**
	 * Sets one a0201b value on every row whose id is in the list bound as ids.
	 */
	int updateA0201BByIds(@Param("a0201b") String a0201b, @Param("ids")List<String> idsList);

	void updateA0255ByA0184(@Param("a0184") String a0184);
	
	void insertAll(@Param("tList") List<A02> tList);

	/**
	 * Returns generic column maps rather than A02 entities.
	 */
	List<Map<String, Object>> findQpAndJp(@Param("a0184") String a0184);

	List<A02> findListByA0255AndA05(A02 a02);

	/**
	 * Applies leftId to all the a0184 values in the array.
	 */
	void dismissalByOfficeId(@Param("leftId") String leftId, @Param("a0184s") String[] a0184s);
	void deleteByA0184(@Param("a0184")String a0184);

	List<A02> findListByA0184(@Param("a0184")String a0184);

	void updateByModify(@Param("list") List<String> mainIdList);
}
