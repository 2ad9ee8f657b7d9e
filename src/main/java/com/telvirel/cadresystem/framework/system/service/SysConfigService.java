/*
 * Read-only transactional service for system config records that adds a lookup of a config value
 * by its code, delegated straight to SysConfigDao, on top of the CRUD operations inherited from
 * CrudService.
 */
package com.telvirel.cadresystem.framework.system.service;

import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysConfigDao;
import com.telvirel.cadresystem.framework.system.domain.model.SysConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class SysConfigService extends CrudService<SysConfigDao, SysConfig> {

    @Autowired
    private SysConfigDao sysConfigDao;

    public String getValueByCode(String code){
        return sysConfigDao.getValueByCode(code);
    }
}
