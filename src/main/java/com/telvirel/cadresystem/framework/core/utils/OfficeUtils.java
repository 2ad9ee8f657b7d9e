/*
 * Turns a department id into its full name (B0101) or short name (B0104) by loading that single
 * B01 row through the DAO. The DAO is looked up once at class initialization. A blank id, or an id
 * with no row, gives "".
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.model.B01;

public class OfficeUtils {
    private static B01Dao b01Dao = SpringContextHolder.getBean(B01Dao.class);


    /**
     * 将部门id转换为部门全称
     *
     * @param id
     * @return
     */
    public static String getOfficeName(String id) {
        if (org.apache.commons.lang3.StringUtils.isBlank(id)) {
            return "";
        }

        B01 b01 = new B01();
        b01.setId(id);
        // The query object carries only the id, and the loaded row replaces it, or null when
        // nothing is found.
        b01 = b01Dao.get(b01);
        if (b01 == null) {
            return "";
        }
        return b01.getB0101();
    }

    /**
     * 将部门id转换为部门简称
     *
     * @param id
     * @return
     */
    public static String getOfficeJianName(String id) {
        if (org.apache.commons.lang3.StringUtils.isBlank(id)) {
            return "";
        }

        B01 b01 = new B01();
        b01.setId(id);
        b01 = b01Dao.get(b01);
        if (b01 == null) {
            return "";
        }
        return b01.getB0104();
    }

}
