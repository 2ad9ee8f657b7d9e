package com.telvirel.cadresystem.business.orgManage.service;

import com.telvirel.cadresystem.business.orgManage.domain.vo.OrgTotalCaseVO;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * @Description 机构总数报表service接口类
 */
public interface OrgTotalCaseService {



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

    /**
     * 导出干部信息列表
     */
    Workbook exportReverseCadreData(OrgTotalCaseVO orgTotalCaseVO) throws Exception;
}
