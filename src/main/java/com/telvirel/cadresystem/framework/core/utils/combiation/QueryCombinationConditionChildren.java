package com.telvirel.cadresystem.framework.core.utils.combiation;

import lombok.Data;

/**
 * 组合条件的一个取值: the condition (type "between", "in" or another operator code, with value1
 * and value2) that a non-code value stands for, and how it joins the next value (and/or).
 */
@Data
public class QueryCombinationConditionChildren {

    /** 取值: the value a query sends for this condition */
    private String id;

    /** 所属组合条件 */
    private String mainId;

    private String type;

    private String value1;

    private String value2;

    private String logicalJoin;
}
