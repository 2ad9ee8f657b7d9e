package com.telvirel.cadresystem.framework.system.service;

import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.system.domain.mapper.DictDao;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典Service
 */
@Service
@Transactional(readOnly = true)
public class DictService extends CrudService<DictDao, Dict> {
}
