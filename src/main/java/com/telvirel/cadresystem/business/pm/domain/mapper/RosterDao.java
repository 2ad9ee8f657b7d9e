package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.datadocking.domain.model.RosterRowHeight;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.RosterSearchParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 名册接口dao方法实现
 *
 */
@Mapper
public interface RosterDao extends CrudDao<CardrePerson> {

    /**
     * 分页获取人员列表
     *
     * 重要参数说明
     *     * deptOrderArray  父部门id // 排序使用
     *     * parentId         B0194  部门id
     *     * includeChild     是否包含下级
     *     * a000             人员id
     *     * a0187a           是否在编
     *     * startAgeA001b    年龄起始
     *     * endAgeA001b      年龄结束
     *     * startTimeA0288   任职时间起始
     *     * endTimeA0288     任职时间结束
     *     * deptLevel        部门职级
     *     * rosterFlag       是否为副处以上
     * @param searchParam
     * @return
     */
    List<CardrePerson> findlistPage(RosterSearchParam searchParam);

    /**
     * tempId and roleId are bound by name. This returns the same ReportExcelVoTwo type as
     * CardrePersonDao.findCadreListTwo.
     */
    List<ReportExcelVoTwo> findJwRosterData(@Param("tempId") String tempId,@Param("roleId") String roleId);

    /**
     * Takes a RosterRowHeight as the filter and returns the same type. The DAO is typed on
     * CardrePerson, so this needs its own result mapping.
     */
    List<RosterRowHeight> listRosterRowHeight(RosterRowHeight rosterRowHeight);
}
