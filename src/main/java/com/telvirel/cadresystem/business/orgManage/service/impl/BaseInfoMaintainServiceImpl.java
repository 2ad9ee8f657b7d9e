/*
 * Spring-managed implementation of BaseInfoMaintainService that declares no methods, so its
 * writable transaction setting covers nothing.
 */
package com.telvirel.cadresystem.business.orgManage.service.impl;

import com.telvirel.cadresystem.business.orgManage.service.BaseInfoMaintainService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class BaseInfoMaintainServiceImpl implements BaseInfoMaintainService {
}
