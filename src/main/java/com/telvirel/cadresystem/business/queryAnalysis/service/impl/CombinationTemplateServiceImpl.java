/*
 * Hands combination template storage to its mapper inside read-write transactions and adds two
 * pieces of logic: the search methods stamp the current user's id as createBy before querying, and
 * delete accepts a comma-separated id list.
 */
package com.telvirel.cadresystem.business.queryAnalysis.service.impl;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.cadresystem.business.queryAnalysis.domain.mapper.CombinationTemplateMapper;
import com.telvirel.cadresystem.business.queryAnalysis.domain.model.CombinationTemplate;
import com.telvirel.cadresystem.business.queryAnalysis.service.CombinationTemplateService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CombinationTemplateServiceImpl implements CombinationTemplateService {

    @Autowired
    private CombinationTemplateMapper combinationTemplateMapper;

    @Override
    public void saveCombinationTemplate(CombinationTemplate combinationTemplate) {
        combinationTemplateMapper.saveCombinationTemplate(combinationTemplate);
    }
    @Override
    public void updateCombinationTemplate(CombinationTemplate combinationTemplate) {
        combinationTemplateMapper.updateCombinationTemplate(combinationTemplate);
    }

    @Override
    public List<Map> getCombinationTemplate(String combinationTemplateId) {
        return combinationTemplateMapper.getCombinationTemplate(combinationTemplateId);
    }

    /**
     * Returns the template as an object, which is the form CadreQueryServiceImpl needs for its
     * property copy.
     */
    @Override
    public CombinationTemplate getCombinationTemplateObj(String combinationTemplateId) {
        return combinationTemplateMapper.getCombinationTemplateObj(combinationTemplateId);
    }

    @Override
    public List<Map> queryCombinationTemplateNameEqual(CombinationTemplate combinationTemplate) {
        // Replaces any caller-supplied createBy with the logged-in user's id, so the mapper always
        // receives the current user as creator; the caller's object is changed in place.
        String id = AuthUtil.getUser().getId();
        combinationTemplate.setCreateBy(id);
        return combinationTemplateMapper.queryCombinationTemplateNameEqual(combinationTemplate);
    }

    @Override
    public List<Map> queryCombinationTemplate(CombinationTemplate combinationTemplate) {
        // Applies the same in-place creator stamping as queryCombinationTemplateNameEqual before
        // the listing query.
        String id = AuthUtil.getUser().getId();
        combinationTemplate.setCreateBy(id);
        return combinationTemplateMapper.queryCombinationTemplate(combinationTemplate);
    }

    @Override
    public void deleteCombinationTemplate(String ids) {
        String[] idArr = ids.split(",");
        for (String id : idArr) {
            combinationTemplateMapper.deleteCombinationTemplate(id);
        }
    }
    @Override
    public List<Map> queryCombinationCondition(String title) {

        return combinationTemplateMapper.queryCombinationCondition(title);
    }
}
