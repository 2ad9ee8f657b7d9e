/*
 * MyBatis mapper with two parameterless list queries, one returning strings and one returning B01
 * records, and no inherited CRUD calls.
 */
package com.telvirel.cadresystem.business.query.domain.mapper;

import com.telvirel.cadresystem.business.department.domain.model.B01;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SystemRoleDao {

    List<String> findAllUsableRole();

    List<B01> findUsableMechanism();
}
