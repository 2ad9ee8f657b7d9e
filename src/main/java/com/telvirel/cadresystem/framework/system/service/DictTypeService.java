package com.telvirel.cadresystem.framework.system.service;

import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.system.domain.mapper.DictTypeDao;
import com.telvirel.cadresystem.framework.system.domain.model.DictType;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典类型Service
 */
@Service
@Transactional(readOnly = true)
public class DictTypeService extends CrudService<DictTypeDao, DictType> {
}
