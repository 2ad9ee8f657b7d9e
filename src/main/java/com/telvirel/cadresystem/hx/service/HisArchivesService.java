/*
 * Service contract for HisArchives records: saving one for an a0184 value, reading by id as
 * entities or as a map with an a36List, reading two ids together, listing time entries by a0184
 * and year, and parsing A36 strings.
 */
package com.telvirel.cadresystem.hx.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.hx.domain.model.HisArchives;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface HisArchivesService extends IBaseService<HisArchives> {

    void saveHisArchives(String a0184);

    Map<String, Object> queryHisArchivesMap(String id);

    List<HisArchives> queryHisArchives(String id);

    List<Map<String, Object>> queryHisArchivesDifferent(String id1,
                                                        String id2,HttpServletRequest request)throws Exception;

    List<Map> queryTimeList(String a0184, String year);

    List<A36> getA36List(String a36Str);
}
