/*
 * Drives the application's background work through MockMvc requests and direct calls on its beans,
 * then checks the database tables that the work is expected to change. Each test makes its own
 * units and persons with TestRows, so the generated ids keep its rows apart from rows left by
 * other tests. call sends a request and returns the body. Work that runs off the request thread is
 * checked through await, which polls a query until it gives the expected value. one and count read
 * single values for those checks. The change-log test switches the logOpen flag on the shared
 * CommonConfig and puts it back in finally, so that later requests log again even if the call
 * throws.
 */
package com.telvirel.cadresystem.business.sysThread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.telvirel.cadresystem.TestRows;
import com.telvirel.cadresystem.business.quartz.CronTab;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.threadWork.MonitorThreadStartUp;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The maintenance endpoints, the housekeeping crons, the task queue with its retries,
 * the event-bus subscribers and the change-log aspect, on cadres made here.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class BackgroundJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private CronTab cronTab;

    @Autowired
    private AutoCommitContainer commitContainer;

    /**
     * Used only to start the task monitor by hand in the retry test; null is passed as the context
     * event.
     */
    @Autowired
    private MonitorThreadStartUp monitorThreadStartUp;

    /**
     * The change-log test sets logOpen to "false" on this bean for one request, then back to
     * "true".
     */
    @Autowired
    private CommonConfig commonConfig;

    /**
     * Root folder: the temp-folder test makes its own directory under temp/ here.
     */
    @Value("${file.path}")
    private String filePath;

    /**
     * params are read in name/value pairs, so index 0 is a name and index 1 its value. An odd
     * count throws ArrayIndexOutOfBoundsException on the last name. The body is decoded as UTF-8
     * whatever the status, so callers compare plain text such as "OK".
     */
    private String call(MockHttpServletRequestBuilder req, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** Waits up to ten seconds for the background work to make the value appear. */
    private <T> T await(T expected, Callable<T> actual) throws Exception {
        // The first read comes before any sleep, so a value that is already there returns at once.
        T value = actual.call();
        // At most 100 further reads 100 ms apart, which gives the ten seconds plus query time.
        // expected must not be null, while actual may give null, for example from one() when no
        // row exists yet.
        for (int i = 0; i < 100 && !expected.equals(value); i++) {
            Thread.sleep(100);
            value = actual.call();
        }
        // On timeout this fails with the last value read, which shows how far the background work
        // got.
        assertEquals(expected, value);
        return value;
    }

    /**
     * Gives null instead of throwing when no row matches, so await can keep polling while the row
     * is still missing.
     */
    private String one(String sql, Object... args) {
        List<String> rows = jdbc.queryForList(sql, String.class, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private int count(String sql, Object... args) {
        // Used only with COUNT(*), so exactly one row comes back.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void maintenanceEndpoints() throws Exception {
        String unit = TestRows.unit(jdbc, null, "maintain unit");
        String post = TestRows.unit(jdbc, null, "maintain post unit");
        String p = TestRows.person(jdbc, unit, "maintain one");
        // Gives the person a position row in the second unit, so the sync below must create an
        // order row for that unit (orgid = post) and not for the person's own unit.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0221, a0243, a0255, del_flag) VALUES (?, ?, ?, 'ZB09-5', '2019.03', 'ZB14-1', '0')",
                TestRows.id("a02"), p, post);

        assertEquals("OK", call(get("/a/test/orderby/sync"), "a0184", p));
        await(1, () -> count("SELECT COUNT(*) FROM gbs_pm_a01_orderby WHERE a0184 = ? AND orgid = ? AND del_flag = '0'", p, post));

        assertEquals("OK", call(get("/a/test/post/sync"), "a0184", p));
        // IFNULL turns a missing column into an empty string, so a half-done sync reads as
        // "2019.03/" and await keeps polling instead of matching.
        await("2019.03/2019.03", () -> one("SELECT CONCAT(IFNULL(a0243, ''), '/', IFNULL(zhengChuDate, '')) FROM gbs_pm_a01 WHERE a0184 = ?", p));

        assertEquals("OK", call(get("/a/test/querycount/sync"), "a0184", p));
        await("maintain one", () -> one("SELECT a0101 FROM gbs_pm_query_count WHERE a0184 = ?", p));

        String dir = call(get("/a/test/batch/createFile"));
        // The endpoint answers with a directory path relative to ConstantsConfig.ROOT_DIR; the
        // path is also the failure message.
        assertTrue(new File(ConstantsConfig.ROOT_DIR, dir).isDirectory(), dir);

        // Seeds a single hyphen and two spaces; after maintenance the text must start with
        // "2000.09--2004.07&emsp;".
        jdbc.update("UPDATE gbs_pm_a01 SET a1701 = '2000.09-2004.07  某大学学习' WHERE a0184 = ?", p);
        call(get("/a/test/batch/maintainA1701"), "unitId", unit, "hasChilds", "false");
        assertTrue(one("SELECT a1701 FROM gbs_pm_a01 WHERE a0184 = ?", p).startsWith("2000.09--2004.07&emsp;"));

        String tpl = TestRows.id("tpl");
        jdbc.update("INSERT INTO gbs_pm_query_combination_tpl (id, name, sqltxt, value, del_flag) VALUES (?, 'maintain tpl', 'old', 'old', '0')", tpl);
        jdbc.update("INSERT INTO gbs_pm_query_combination_fixed (id, tmplid, sex, del_flag) VALUES (?, ?, '1', '0')", TestRows.id("f"), tpl);
        // sqltxt is reset to 'old' before each endpoint, so the second endpoint is checked on its
        // own and not helped by the first. The fixed condition sex '1' is expected to come back as
        // an a01.A0104 parameter.
        for (String path : new String[] {"/a/groupQuery/door2DataTransfer", "/a/groupQuery/optimization/door2DataTransfer"}) {
            jdbc.update("UPDATE gbs_pm_query_combination_tpl SET sqltxt = 'old' WHERE id = ?", tpl);
            call(post(path));
            assertTrue(one("SELECT sqltxt FROM gbs_pm_query_combination_tpl WHERE id = ?", tpl).contains("a01.A0104 = #{param["), path);
        }
    }

    @Test
    void delTempFileEmptiesTheTempFolder() throws Exception {
        // A uniquely named subfolder, so its disappearance shows that delTempFile cleared what was
        // under temp/.
        File temp = new File(filePath, "temp/" + TestRows.id("t"));
        temp.mkdirs();
        Files.writeString(new File(temp, "x.txt").toPath(), "x");
        cronTab.delTempFile();
        assertFalse(temp.exists());
        // Only run to exercise it; nothing about its result is checked.
        cronTab.generateSqlite();
    }

    @Test
    void updateDeptDataCopiesUnitOrder() throws Exception {
        String unit = TestRows.unit(jdbc, null, "stat unit");
        // The order value that TestRows.unit gave the unit, which both tables must receive.
        String order = one("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", unit);
        jdbc.update("INSERT INTO gbs_pm_dept_data (id, type, orderBy, b01Id) VALUES (?, '1', 'stale', ?)", TestRows.id("dd"), unit);
        // Seeded with 'stale' so the assertion only passes if updateDeptData overwrites it. The
        // a0184 is a fresh id with no person row behind it.
        jdbc.update("INSERT INTO gbs_pm_a62 (id, type, a0184, orderBy, b01Id) VALUES (?, '1', ?, 'stale', ?)", TestRows.id("r"), TestRows.id("p"), unit);
        cronTab.updateDeptData();
        assertEquals(List.of(order, order), List.of(one("SELECT orderBy FROM gbs_pm_dept_data WHERE b01Id = ?", unit),
                one("SELECT orderBy FROM gbs_pm_a62 WHERE b01Id = ?", unit)));
    }

    @Test
    void queuedTasksRunAndFailuresAreRetried() throws Exception {
        String unit = TestRows.unit(jdbc, null, "queue unit");
        String p = TestRows.person(jdbc, unit, "queue one");
        call(post("/a/cardre/person/a02/save"), "a0184", p, "a0201b", unit, "a0215a", "科长", "a0221", "ZB09-5",
                "a0255", "ZB14-1", "a0243", "2021.05");
        // The save's effect on gbs_pm_a01 arrives through the queue, so the test polls for it.
        await("2021.05", () -> one("SELECT a0243 FROM gbs_pm_a01 WHERE a0184 = ?", p));

        // a task no handler takes fails; the monitor the servlet container starts retries it three times, then files it
        monitorThreadStartUp.contextInitialized(null);
        // A fresh id with no person row, used only to find this message's rows in the error and
        // persistent tables.
        String q = TestRows.id("p");
        // Copied into an ArrayList so the container gets a modifiable list rather than the fixed
        // one from List.of.
        commitContainer.commitMessage(new ArrayList<>(List.of(q)), 99, new String[] {"X"});
        await(1, () -> count("SELECT COUNT(*) FROM gbs_sys_msg_error WHERE a0184 = ?", q));
        // Read once only after the error row exists, so a failed task is filed only as an error
        // and never as persistent.
        assertEquals(0, count("SELECT COUNT(*) FROM gbs_sys_msg_persistent WHERE a0184 = ?", q));
    }

    @Test
    void postSaveWritesPersonUnitRelation() throws Exception {
        String unit = TestRows.unit(jdbc, null, "relation unit");
        String p = TestRows.person(jdbc, unit, "relation one");
        call(post("/a/cardre/person/a02/save"), "a0184", p, "a0201b", unit, "a0215a", "处长", "a0221", "ZB09-5",
                "a0255", "ZB14-1", "a0243", "2021.05");
        // The relation row keeps the full position code in typeCode, while type holds the code
        // prefix ZB09, and it copies the person's name.
        await(unit + "/ZB09-5/relation one", () -> one("SELECT CONCAT(b01Id, '/', typeCode, '/', a0101) FROM gbs_pm_a62 WHERE a0184 = ? AND type = 'ZB09'", p));
    }

    @Test
    void changeLogOnBothTwins() throws Exception {
        String unit = TestRows.unit(jdbc, null, "log unit");
        for (String twin : new String[] {"/a/cardre/person/a02/save", "/a/cardre/person/a02/optimization/save"}) {
            // A new person for each twin keeps the log rows of the two saves apart.
            String p = TestRows.person(jdbc, unit, "log one");
            // The post name ends with the person id, so the LIKE filter below matches this save's
            // log alone.
            call(post(twin), "a0184", p, "a0201b", unit, "a0215a", "科员" + p, "a0255", "ZB14-1");
            assertEquals(List.of("职务信息"), jdbc.queryForList("SELECT log_content FROM sys_loginfo WHERE log_extra1 = ? AND log_desc LIKE ?",
                    String.class, p, "%职务名称:科员" + p + "%"), twin);
            // with logOpen "false" the aspect writes nothing
            String q = TestRows.person(jdbc, unit, "log two");
            commonConfig.setLogOpen("false");
            try {
                call(post(twin), "a0184", q, "a0201b", unit, "a0215a", "科员", "a0255", "ZB14-1");
            } finally {
                commonConfig.setLogOpen("true");
            }
            // The save itself still goes through with logging off; only the log row is missing.
            assertEquals(1, count("SELECT COUNT(*) FROM gbs_pm_a02 WHERE a0184 = ?", q));
            assertEquals(0, count("SELECT COUNT(*) FROM sys_loginfo WHERE log_extra1 = ?", q));
        }
        // the assessment save takes the cadre from the record itself
        String p = TestRows.person(jdbc, unit, "log three");
        call(post("/a/cardre/person/a15/save"), "a0184", p, "a1521", "2021", "a1517", "ZB18-1");
        assertEquals(List.of("考核信息"), jdbc.queryForList("SELECT log_content FROM sys_loginfo WHERE log_extra1 = ?", String.class, p));
    }
}
