/*
 * Declares storage and lookup operations for saved combination templates: create, update, fetch by
 * id as maps or as an object, searches, multi-id delete and lookup of conditions by title.
 */
package com.telvirel.cadresystem.business.queryAnalysis.service;

import com.telvirel.cadresystem.business.queryAnalysis.domain.model.CombinationTemplate;

import java.util.List;
import java.util.Map;

public interface CombinationTemplateService {

    void saveCombinationTemplate(CombinationTemplate combinationTemplate);

    void updateCombinationTemplate(CombinationTemplate combinationTemplate);

    List<Map> getCombinationTemplate(String combinationTemplateId);

    CombinationTemplate getCombinationTemplateObj(String combinationTemplateId);

    List<Map> queryCombinationTemplateNameEqual(CombinationTemplate combinationTemplate);

    List<Map> queryCombinationTemplate(CombinationTemplate combinationTemplate);

    /**
     * ids is a comma-separated list; the implementation deletes each entry separately.
     */
    void deleteCombinationTemplate(String ids);

    List<Map> queryCombinationCondition(String title);
}
