/*
 * Integration test over MockMvc and the live database. Each test seeds rows whose ids start with a
 * per-instance prefix, posts to a table of endpoint URLs and checks each answer, and clean removes
 * the seeded and created rows after every test. check runs one request and turns any mismatch into
 * text. walk runs a whole table and fails once with every mismatch listed, so one broken endpoint
 * does not hide the others.
 */
package com.telvirel.cadresystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.ArrayList;
import java.util.List;

import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The page endpoints of gaps/jobs.md 3.A render their FreeMarker view with what the model gave them
 * (3xx for the redirects), and the endpoints of 3.D answer JSON.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class PageViewsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Unique per test instance, and JUnit makes one instance per test method by default, so ids,
     * a0184 values and page text from this run never match leftovers from another. The prefix is
     * letters and digits only, so it is literal inside the LIKE pattern in clean.
     */
    private final String u = "pv" + System.nanoTime();

    private static final String P = "/a/cardre/person/";

    private static final String[] TABLES = {"gbs_pm_a01", "gbs_pm_a14", "gbs_pm_a17", "gbs_pm_a30", "gbs_pm_a31", "gbs_pm_a45",
            "gbs_pm_a88", "gbs_pm_train_classes", "gbs_pm_train_personnel"};

    @AfterEach
    void clean() {
        for (String t : TABLES) {
            jdbc.update("DELETE FROM " + t + " WHERE id LIKE ?", u + "%");
        }
        // The save endpoints get no id, so the a30 and a31 rows they create carry the prefix only
        // in a0184, and the query-custom-detail save carries it only in tableName. Those rows are
        // removed by that column.
        jdbc.update("DELETE FROM gbs_pm_a30 WHERE a0184 = ?", u);
        jdbc.update("DELETE FROM gbs_pm_a31 WHERE a0184 = ?", u);
        jdbc.update("DELETE FROM gbs_pm_query_custom_detial WHERE tableName = ?", u);
    }

    /** Performs url (query string as form parameters) and returns the failure text, or null. */
    private String check(String url, String expected, boolean json) {
        try {
            // Split at the first ? only. Each key=value pair after it becomes a POST form
            // parameter, and a pair without = gets an empty value. Nothing is URL-decoded, so
            // values must be plain text.
            String[] pq = url.split("\\?", 2);
            var req = post(pq[0]);
            if (pq.length > 1) {
                for (String kv : pq[1].split("&")) {
                    String[] p = kv.split("=", 2);
                    req.param(p[0], p.length > 1 ? p[1] : "");
                }
            }
            MockHttpServletResponse r = mvc.perform(req).andReturn().getResponse();
            String body = r.getContentAsString();
            // There are three rules. JSON rows need 200 and a JSON-compatible content type, rows
            // with no expected text need any 3xx redirect, and the others need 200 and a body
            // containing the text. An empty expected string therefore checks only for 200.
            boolean ok = json ? r.getStatus() == 200 && r.getContentType() != null
                    && MediaType.APPLICATION_JSON.isCompatibleWith(MediaType.parseMediaType(r.getContentType()))
                    : expected == null ? r.getStatus() / 100 == 3
                    : r.getStatus() == 200 && body.contains(expected);
            return ok ? null : url + " -> " + r.getStatus() + " " + r.getContentType() + " " + body;
        } catch (Exception e) {
            // A thrown exception is reported like a mismatch instead of ending the walk.
            return url + " -> " + e;
        }
    }

    private void walk(String[][] rows, boolean json) {
        List<String> failed = new ArrayList<>();
        for (String[] row : rows) {
            // A row is {url} or {url, expected}. On page walks the one-element form means a
            // redirect is expected; on JSON walks the expected text is ignored.
            String f = check(row[0], row.length > 1 ? row[1] : null, json);
            if (f != null) {
                failed.add(f);
            }
        }
        // All failures are joined into one message, one URL per line.
        assertTrue(failed.isEmpty(), String.join("\n", failed));
    }

    @Test
    void listA_pagesRenderTheirModel() {
        // Each seeded row gets an id made of the prefix plus a suffix, and the prefix as its
        // a0184, so the endpoints below can find it by either and clean can remove it.
        jdbc.update("INSERT INTO gbs_pm_a14 (id, a0184, a1404a) VALUES (?, ?, ?)", u + "a14", u, "award" + u);
        // The stored text ends in the HTML entity, while the a17 rows below expect the em-space
        // character U+2003 after it, so those pages must output the entity as that character.
        jdbc.update("INSERT INTO gbs_pm_a17 (id, a0184, a1701) VALUES (?, ?, ?)", u + "a17", u, "resume" + u + "&emsp;");
        // This second a17 row exists only to be removed by the a17/delete call below.
        jdbc.update("INSERT INTO gbs_pm_a17 (id, a0184, a1701) VALUES (?, ?, ?)", u + "a17x", u, "gone" + u);
        jdbc.update("INSERT INTO gbs_pm_a30 (id, a0184, a3007a) VALUES (?, ?, ?)", u + "a30", u, "unit" + u);
        jdbc.update("INSERT INTO gbs_pm_a31 (id, a0184, a3117) VALUES (?, ?, ?)", u + "a31", u, "retired" + u);
        jdbc.update("INSERT INTO gbs_pm_a45 (id, a0184, a4501, a4503) VALUES (?, ?, ?, ?)", u + "a45", u, "file" + u,
                "doc" + u + ",/f/" + u);
        jdbc.update("INSERT INTO gbs_pm_a88 (id, a0184, a88z201) VALUES (?, ?, ?)", u + "a88", u, "meeting" + u);
        jdbc.update("INSERT INTO gbs_pm_train_classes (id, name, startdate) VALUES (?, ?, ?)", u + "tc", "class" + u,
                "2024-01-01");
        jdbc.update("INSERT INTO gbs_pm_train_personnel (id, classesid, name) VALUES (?, ?, ?)", u + "tp", u + "tc",
                "trainee" + u);
        String a = "?a0184=" + u;
        // The a15/add page is checked for the current year, so the value is taken from the clock
        // at run time.
        String year = String.valueOf(java.time.Year.now().getValue());
        // Rows whose page has no seeded data look for the prefix the request carried in. The
        // delete rows and the query-custom-detail save have no expected text, so they must
        // redirect.
        walk(new String[][]{
                {P + "a02/sort" + a, u}, {P + "a02/add" + a, u}, {P + "a02/move?ids=" + u + "&a0184=" + u, u},
                {P + "a02/optimization/sort" + a, u}, {P + "a02/optimization/add" + a, u},
                {P + "a02/optimization/move?ids=" + u + "&a0184=" + u, u},
                {P + "a05/table" + a, u}, {P + "a05/table1" + a, u}, {P + "a05/add" + a, u},
                {P + "a05/optimization/table" + a, u}, {P + "a05/optimization/table1" + a, u},
                {P + "a05/optimization/add" + a, u},
                {P + "a06/move?ids=" + u + "&a0184=" + u, u}, {P + "a06/optimization/move?ids=" + u + "&a0184=" + u, u},
                {P + "a08/add" + a, u}, {P + "a08/move?ids=" + u + "&a0184=" + u, u},
                {P + "a08/optimization/add" + a, u}, {P + "a08/optimization/move?ids=" + u + "&a0184=" + u, u},
                {P + "a14/form1?id=" + u + "a14", "award" + u}, {P + "a14/add" + a, u}, {P + "a14/add1" + a, u},
                {P + "a15/add" + a, year},
                {P + "a17/table" + a, "resume" + u + "\u2003"}, {P + "a17/form?id=" + u + "a17", "resume" + u + "\u2003"},
                {P + "a17/add" + a, u}, {P + "a17/delete?ids=" + u + "a17x&a0184=" + u, u},
                {P + "a30/table" + a, "unit" + u}, {P + "a30/list", "调出本单位"}, {P + "a30/form" + a, u},
                {P + "a30/save?a0184=" + u + "&a3007a=saved" + u, "保存成功"}, {P + "a30/delete?id=" + u + "a30"},
                {P + "a31/table" + a, "retired" + u}, {P + "a31/list", "离退记录"}, {P + "a31/form" + a, u},
                {P + "a31/save?a0184=" + u + "&a3117=saved" + u, "保存成功"}, {P + "a31/delete?id=" + u + "a31"},
                {P + "a36/sort?parentA0184s=" + u, u}, {P + "a36/table?parentA0184s=" + u, u}, {P + "a36/add" + a, u},
                {P + "a45/table" + a, u}, {P + "a45/form?id=" + u + "a45", "/f/" + u}, {P + "a45/add" + a, u},
                {"/a/A57/showPhotoPage", "imageBase64_a5714"},
                {P + "a88/table" + a, u}, {P + "a88/form?id=" + u + "a88", "meeting" + u}, {P + "a88/add" + a, u},
                {"/a/sys/word/filterRule", "ruleTypeId"}, {"/a/sys/word/optimization/filterRule", "ruleTypeId"},
                {"/a/groupQuery/queryCombinationTpl?sqlParams=" + u, u},
                {"/a/groupQuery/optimization/queryCombinationTpl?sqlParams=" + u, u},
                {"/a/role/table/queryCustomDetial/optimization/form?tableName=" + u, u},
                {"/a/role/table/queryCustomDetial/optimization/save?tableName=" + u},
                {"/a/role/table/queryCustomDetial/optimization/delete?id=" + u},
                {"/a/serviceExpand/trainClasses/showImportExcel", "importFile"},
                {"/a/serviceExpand/trainClasses/form?id=" + u + "tc", "class" + u},
                {"/a/serviceExpand/trainPersonnel/showImportExcel", "importFile"},
                {"/a/serviceExpand/trainPersonnel/classSpecForm?a0184n=" + u + "&id=" + u + "tp", u},
                {"/a/serviceExpand/trainPersonnel/nameList", "findNameList"},
                {"/a/serviceExpand/trainPersonnel/form?id=" + u + "tp&classid=" + u + "tc", "trainee" + u},
        }, false);
        // the page shows the class the form was opened for
        walk(new String[][]{{"/a/serviceExpand/trainPersonnel/form?id=" + u + "tp&classid=" + u + "tc", "class" + u}}, false);
    }

    @Test
    void listD_answersJson() {
        // The same a0184 query goes to every plain-path endpoint. Only the JSON rule of check
        // applies, so no data is seeded for them.
        String a = "?a0184=" + u;
        List<String[]> rows = new ArrayList<>();
        for (String s : new String[]{"a14/optimization/form1", "a14/optimization/add", "a14/optimization/add1",
                "a15/optimization/append", "a15/optimization/add", "a17/optimization/table", "a17/optimization/form",
                "a17/optimization/add", "a17/optimization/delete", "a30/optimization/table", "a30/optimization/list",
                "a30/optimization/form", "a30/optimization/save", "a30/optimization/delete", "a31/optimization/table",
                "a31/optimization/list", "a31/optimization/form", "a31/optimization/save", "a31/optimization/delete",
                "a36/optimization/sort", "a36/optimization/table", "a36/optimization/add", "a45/optimization/table",
                "a45/optimization/form", "a45/optimization/add", "a88/optimization/table", "a88/optimization/form",
                "a88/optimization/add"}) {
            rows.add(new String[]{P + s + a});
        }
        // These URLs take no parameters at all and must still answer 200 with JSON.
        for (String s : new String[]{"/a/A57/optimization/showPhotoPage",
                "/a/serviceExpand/trainClasses/optimization/showImportExcel",
                "/a/serviceExpand/trainClasses/optimization/form",
                "/a/serviceExpand/trainPersonnel/optimization/showImportExcel",
                "/a/serviceExpand/trainPersonnel/optimization/classSpecForm",
                "/a/serviceExpand/trainPersonnel/optimization/nameList",
                "/a/serviceExpand/trainPersonnel/optimization/form"}) {
            rows.add(new String[]{s});
        }
        walk(rows.toArray(new String[0][]), true);
        // A15Controller.append is void with @ResponseBody: an empty answer; it writes a15z101 onto the person
        jdbc.update("INSERT INTO gbs_pm_a01 (id, a0184, a0101) VALUES (?, ?, ?)", u + "a01", u, "cadre" + u);
        // The expected text is empty, so check only requires status 200 here; the database read
        // below proves the write.
        assertNull(check(P + "a15/append" + a + "&a15z101=kept" + u, "", false));
        assertEquals("kept" + u, jdbc.queryForObject("SELECT a15z101 FROM gbs_pm_a01 WHERE id = ?", String.class, u + "a01"));
    }
}
