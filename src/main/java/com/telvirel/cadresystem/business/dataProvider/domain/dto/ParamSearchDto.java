package com.telvirel.cadresystem.business.dataProvider.domain.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询条件
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ParamSearchDto {
    /**
     * 查询关键字
     */
    private String keyword;
    /**
     * 查询身份证
     */
    private String a0184;
}
