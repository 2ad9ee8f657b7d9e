/*
 * Caches the child conditions of every combination-query main entry. initCombinations fills the
 * map from the DAO, and getQueryChild hands it out.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.cadresystem.business.query.domain.mapper.QueryCombinationConditionMainDao;
import com.telvirel.cadresystem.framework.core.utils.combiation.QueryCombinationConditionChildren;
import com.telvirel.cadresystem.framework.core.utils.combiation.QueryCombinationConditionMain;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Holds the values of the combination conditions that are not dictionary codes, by value, as the
 * conditions they stand for. Loaded at start by InitRunner.
 */
@Component
public class SqlSearchUtils {

    @Autowired
    private QueryCombinationConditionMainDao queryCombinationConditionMainDao;

    /**
     * Keyed by child id; a later child with the same id replaces the earlier one.
     */
    private final Map<String, QueryCombinationConditionChildren> queryChild = new HashMap<>();

    /**
     * Must run before the map is read. A second run overwrites children with equal ids but removes
     * none, and mains without children are skipped.
     */
    public void initCombinations() {
        for (QueryCombinationConditionMain main : queryCombinationConditionMainDao.findQueryCombinationConditionMain()) {
            if (main.getChildren() != null) {
                for (QueryCombinationConditionChildren child : main.getChildren()) {
                    queryChild.put(child.getId(), child);
                }
            }
        }
    }

    /**
     * Returns the live, unsynchronized map, not a copy, so it should be filled before concurrent
     * reads begin.
     */
    public Map<String, QueryCombinationConditionChildren> getQueryChild() {
        return queryChild;
    }
}
