/*
 * Declares the MyBatis mapper for A01Reward, adding an update keyed by a0184 to CrudDao.
 */
package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.pm.domain.model.A01Reward;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import org.apache.ibatis.annotations.Mapper;

/**
 * A01Reward DAO接口
 */
@Mapper
public interface A01RewardDao extends CrudDao<A01Reward> {

	

	void updateByA0184(A01Reward a01Reward);

}
