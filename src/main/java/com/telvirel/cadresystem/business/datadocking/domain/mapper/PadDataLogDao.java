/*
 * MyBatis mapper that adds to the CrudDao operations on PadDataLog a set of readers for personnel
 * tables A01 through A99, unit rows, dictionary entries and types, ordering rows and query counts.
 * Most readers take a tempId and a roleId, bound under those names for the SQL; findB01 takes only
 * tempId, and the two dictionary readers take no arguments, so their results cannot vary by tempId
 * or role. Each method returns a list of rows mapped onto the named model type.
 */
package com.telvirel.cadresystem.business.datadocking.domain.mapper;

import com.telvirel.cadresystem.business.datadocking.domain.model.PadDataLog;
import com.telvirel.cadresystem.business.datadocking.domain.model.padxml.SysDictType;
import com.telvirel.cadresystem.business.datadocking.domain.model.padxml.XmlSysDict;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Orderby;
import com.telvirel.cadresystem.business.pm.domain.model.A01Reward;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.business.query.domain.model.QueryCount;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PadDataLogDao extends CrudDao<PadDataLog> {

    /**
     * Signature shared by the person readers below: tempId and roleId go to the SQL unchanged, and
     * the SQL decides how they filter.
     */
    List<A01> findA01(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A57> findA57(@Param("tempId")String tempId,@Param("roleId") String roleId);

    /**
     * No parameters, so the same query runs on every call.
     */
    List<XmlSysDict> findSysDict();

    List<SysDictType> findDictType();

    /**
     * Unlike the person readers, this takes no roleId, so its result can depend only on tempId.
     */
    List<B01> findB01(@Param("tempId")String tempId);

    List<A01Reward> findA01Reward(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A01e> findA01e(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A02> findA02(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A05> findA05(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A06> findA06(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A08> findA08(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A11> findA11(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A14> findA14(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A15> findA15(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A17> findA17(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A36> findA36(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A39> findA39(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A99> findA99(@Param("tempId")String tempId,@Param("roleId") String roleId);

    List<A01Orderby> findA01OrderBy(@Param("tempId")String tempId,@Param("roleId") String roleId);

    /**
     * Returns QueryCount rows from the query package's model, taking the same two parameters as
     * the person readers.
     */
    List<QueryCount> findQueryCount(@Param("tempId")String tempId, @Param("roleId") String roleId);
}
