package com.telvirel.cadresystem;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows the tests make for themselves: a unit the default user's data role (2) sees, a cadre in it.
 * Ids are unique per run, since the tests share one database.
 */
public final class TestRows {

    private static final AtomicLong SEQ = new AtomicLong(System.nanoTime());

    private TestRows() {
    }

    public static String id(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /**
     * A unit under parentId (null for a top unit), granted to data role 2; returns its id. A top unit's path is its id,
     * so no unit of another test or run shares its path or falls under it.
     */
    public static String unit(JdbcTemplate jdbc, String parentId, String name) {
        String id = id("u");
        String orderBy = parentId == null ? id : jdbc.queryForObject("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", String.class, parentId)
                + "." + String.format("%03d", SEQ.incrementAndGet() % 1000);
        jdbc.update("INSERT INTO zzb_data_pm_b01 (id, pid, b0111, b0101, b0104, orderBy, innerOrderBy, del_flag) VALUES (?, ?, ?, ?, ?, ?, 1, '0')",
                id, parentId == null ? "0" : parentId, id, name, name, orderBy);
        jdbc.update("INSERT INTO sys_role_data (id, role_id, data_resource_id, is_root, moudle_id, type, data_type) VALUES (?, '2', ?, '0', '500073', 'data', '1')",
                id("rd"), id);
        return id;
    }

    /** A serving cadre (ZB126-1) whose unit is unitId; returns its a0184. */
    public static String person(JdbcTemplate jdbc, String unitId, String name) {
        String a0184 = id("p");
        jdbc.update("INSERT INTO gbs_pm_a01 (id, a0184, a0184n, a0101, a0104, a0107, a0163, a0195, del_flag) VALUES (?, ?, ?, ?, '1', '1980.01', 'ZB126-1', ?, '0')",
                a0184, a0184, a0184, name, unitId);
        jdbc.update("INSERT INTO gbs_pm_a01_orderby (id, a0184, orgid, orderby, b01Orderby, relationSource, del_flag) "
                + "SELECT ?, ?, id, 1, orderBy, '2', '0' FROM zzb_data_pm_b01 WHERE id = ?", id("o"), a0184, unitId);
        return a0184;
    }
}
