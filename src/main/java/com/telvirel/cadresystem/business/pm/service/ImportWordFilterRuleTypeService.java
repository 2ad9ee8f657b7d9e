/*
 * Spring service for ImportWordFilterRuleType records. It adds nothing to CrudService, so its
 * operations and DAO all come from the generic base, in a writable transaction.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.pm.domain.mapper.ImportWordFilterRuleTypeDao;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRuleType;
import com.telvirel.cadresystem.framework.core.service.CrudService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class ImportWordFilterRuleTypeService extends CrudService<ImportWordFilterRuleTypeDao, ImportWordFilterRuleType> {

}
