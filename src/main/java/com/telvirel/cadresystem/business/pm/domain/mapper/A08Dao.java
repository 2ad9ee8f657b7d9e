package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 学历学位DAO接口
 */
@Mapper
public interface A08Dao extends CrudDao<A08> {

	/**
	 * Updates the sort value of a single row, selected by id.
	 */
	int updateSort(@Param("id") String id, @Param("sortNo") String sortNo);

	/**
	 * Declares the MyBatis mapper for A08 records. Besides CrudDao, it offers sorting, queries for
	 * maximum education and degree, updates of those maxima, a batch insert and a0184-keyed delete
	 * and list queries.
	 */
	List<A08> findForMaxEducation(A08 a08);

	List<A08> findForMaxDegree(A08 a08);

	List<A08> findForMax(List<String> list);

	void insertAll(@Param("tList") List<A08> a08eList);

	/**
	 * The Java argument a0827 reaches the statement under the key a0837; updateMaxDeg binds it the
	 * same way.
	 */
	void updateMaxEdu(@Param("a0184") String a0184, @Param("a0837") String a0827);

	void updateMaxDeg(@Param("a0184") String a0184, @Param("a0837") String a0827);

	void deleteByA0184(@Param("a0184") String a0184);

	/**
	 * The upList argument is bound under the key list.
	 */
	List<A08> findByA0184AndEdu(@Param("list") List<String> upList);

	List<A08> findListByA0184(@Param("a0184") String a0184);

}
