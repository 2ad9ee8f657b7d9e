/*
 * One combination condition, found by its code, with a display name and the child values that each
 * stand for a SQL condition.
 */
package com.telvirel.cadresystem.framework.core.utils.combiation;

import java.util.List;

import lombok.Data;

/**
 * 组合条件 (e.g. ageBetween) with its values.
 */
@Data
public class QueryCombinationConditionMain {

    private String id;

    /** MyCondition.transitionCode */
    private String code;

    private String name;

    private List<QueryCombinationConditionChildren> children;
}
