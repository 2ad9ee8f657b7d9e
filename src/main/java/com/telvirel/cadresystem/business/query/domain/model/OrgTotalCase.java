package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.business.orgManage.domain.vo.OrgTotalCaseVO;

/**
 * Entity type of OrgTotalCaseMapper; its statements take OrgTotalCaseVO.
 */
public class OrgTotalCase extends OrgTotalCaseVO {
}
