package com.telvirel.cadresystem.business.orgManage.domain.mapper;

import com.telvirel.cadresystem.business.orgManage.domain.vo.OrgTotalCaseVO;
import com.telvirel.cadresystem.business.query.domain.model.OrgTotalCase;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Description 机构总数报表mapper
 */
@Mapper
public interface OrgTotalCaseMapper extends CrudDao<OrgTotalCase> {



    /**
     * 查询机构总数列表（根据角色权限）
     */
     List<Map> queryOrgTotalCase(OrgTotalCaseVO orgTotalCaseVO);

    /**
     * 查询机构总数列表(根据A02表中A0221字段为key进行查询)
     */
    List<Map> queryA0221Case(OrgTotalCaseVO orgTotalCaseVO);

    /**
     * 查询机构总数列表(根据A05表中的A0501B字段为key进行查询)
     */
    List<Map> queryA0501BCase(OrgTotalCaseVO orgTotalCaseVO);

    /**
     * 查询干部信息列表
     */
    List<Map> queryReverseCadreData(OrgTotalCaseVO orgTotalCaseVO);
}
