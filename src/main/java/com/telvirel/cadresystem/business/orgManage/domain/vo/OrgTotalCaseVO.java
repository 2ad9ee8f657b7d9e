package com.telvirel.cadresystem.business.orgManage.domain.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 机构总数列表vo类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrgTotalCaseVO {

    /**
     * 角色id
     */
    private String roleId;

    /**
     * 排序字段
     */
    private String orderBy;

    /**
     * 层级code
     */
    private String code;

    /**
     * 点击查看详情key值
     */
    private String key;

    /**
     * 查询储备干部列表参数
     */
    private String a08;

    /**
     * 查询省委省直以及各中央部委、央企名册参数
     */
    private String a0221;

    /**
     * 查询本省外中组部管干部列表参数
     */
    private String a0501b;

}
