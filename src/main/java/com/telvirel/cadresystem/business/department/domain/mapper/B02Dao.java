/*
 * MyBatis mapper for B02 records. It extends CrudDao with aggregate queries whose rows come back
 * as Map<String,Object>, keyed by the column labels the statements choose, and adds a lookup of
 * A01e rows by office code.
 */
package com.telvirel.cadresystem.business.department.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B02;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 机构人员关系DAO接口
 */
@Mapper
public interface B02Dao extends CrudDao<B02> {

	/**
	 * 获取某个单位下的所有学历学位信息及
	 * 本级，包含下级
	 * @param typeenname A501a4-最后学位，A0841-最后学历
	 */
    List<Map<String, Object>> getA05ByOrfanizationType(@Param("a0201b") String a0201b, @Param("typeenname") String typeenname);

	/**
	 * 根据机构获取机构下的某个类别的的国籍/名族/政治面貌/性别总数
	 * @param b0194 本级 1
	 */
	List<Map<String,Object>> getA02ByA0201b(@Param("a0201b") String a0201b, @Param("typeenname") String typeenname, @Param("b0194") String b0194);

	/**
	 * 根据机构获取机构下的某个类别的的国籍/名族/政治面貌/性别总数
	 * @param b0194 本级 1
	 */
	List<Map<String,Object>> getA02CountByA0201b(@Param("a0201b") String a0201b, @Param("typeenname") String typeenname, @Param("orderBy") String orderby, @Param("b0194") String b0194);

	/**
	 * Unlike getA02CountByA0201b, this count takes no orderBy or b0194 argument.
	 */
	List<Map<String,Object>> getA05CountByA0201b(@Param("a0201b") String a0201b, @Param("typeenname") String typeenname);

	/**
	 * orderBys is one String, not a list, so the caller passes it already in the form the
	 * statement expects.
	 */
	List<Map<String,Object>> getChildrenB0101(@Param("orderBys") String orderBys);

    /**
     * The three arguments match getA02ByA0201b, so one set of inputs can drive both queries.
     */
    List<Map<String, Object>> getAllEnnameByTypeName(@Param("a0201b") String a0201b,@Param("typeenname") String typeenname,@Param("b0194") String b0194);

    /**
     * Returns an empty list rather than null when nothing matches, as MyBatis does for list
     * results.
     */
    List<A01e> getFactA02ByOfficeCode(@Param("officeCode") String officeCode);
}
