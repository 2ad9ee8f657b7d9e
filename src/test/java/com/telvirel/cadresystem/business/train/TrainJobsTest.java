/*
 * Runs the training-class and trainee endpoints on both twins, the plain base that answers with
 * bare JSON and the optimization base that wraps it in ReturnMsg. data picks the JSON path that
 * fits the base, so one test body covers both. upload fetches the twin's own Excel template,
 * appends rows built from pipe-separated strings and sends the file back to importExcel. Each loop
 * pass makes names with TestRows.id, so the rows of the two passes and of earlier runs do not mix.
 * Every test then checks what the endpoint answered and what ended up in the tables.
 */
package com.telvirel.cadresystem.business.train;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Training classes and their participants, with the Excel imports through the shipped templates,
 * on both twins (plain answers, and ReturnMsg under /optimization).
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class TrainJobsTest {

    /**
     * The message both twins return when any imported row is invalid; in that case no row of the
     * file is written.
     */
    private static final String TEMPLATE_ERROR = "模板内容有误,请核对后重试!";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private String body(MockHttpServletRequestBuilder req) throws Exception {
        return mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** The answer of a POST, unwrapped from ReturnMsg on the optimization twin. */
    private <T> T call(String base, String path, String... kv) throws Exception {
        // kv holds name/value pairs. T is taken from the caller's target type, so a wrong guess
        // fails as a ClassCastException at the caller and not here.
        MockHttpServletRequestBuilder req = post(base + path);
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        return data(base, body(req));
    }

    private static <T> T data(String base, String body) {
        // For example "/a/serviceExpand/trainClasses/optimization/" reads "$.data", while
        // "/a/serviceExpand/trainClasses/" reads the whole body "$".
        return JsonPath.read(body, base.endsWith("optimization/") ? "$.data" : "$");
    }

    /** The downloaded template with rows added below its header row (row 2), as an upload. */
    private MockMultipartFile upload(String base, String... rows) throws Exception {
        byte[] bytes = mvc.perform(get(base + "downloadExcel")).andReturn().getResponse().getContentAsByteArray();
        // The template is read as HSSF, the binary .xls format, so the upload is rewritten in that
        // same format.
        HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(bytes));
        Sheet sheet = book.getSheetAt(0);
        for (String row : rows) {
            // getLastRowNum()+1 appends after whatever the template already holds, one new row for
            // each string.
            Row r = sheet.createRow(sheet.getLastRowNum() + 1);
            // The -1 limit keeps trailing empty fields: "a|b||" gives four cells. Empty fields are
            // then left without a cell, which is how a row without a class name or without age
            // limits is built.
            String[] cells = row.split("\\|", -1);
            for (int c = 0; c < cells.length; c++) {
                if (!cells[c].isEmpty()) {
                    // Every value is written as a string cell, numbers such as "30" included; the
                    // assertions show the import storing them as integers.
                    r.createCell(c).setCellValue(cells[c]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        // Sent as the part named importFile with an .xls name and Excel content type.
        return new MockMultipartFile("importFile", "train.xls", "application/vnd.ms-excel", out.toByteArray());
    }

    private String importMsg(String base, MockMultipartFile file) throws Exception {
        // The import answer is a map whose msg is "1" on success or TEMPLATE_ERROR otherwise.
        Map<String, Object> answer = data(base, body(multipart(base + "importExcel").file(file)));
        return (String) answer.get("msg");
    }

    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void trainClasses() throws Exception {
        for (String base : new String[] {"/a/serviceExpand/trainClasses/", "/a/serviceExpand/trainClasses/optimization/"}) {
            String n1 = TestRows.id("班甲");
            String n2 = TestRows.id("班乙");
            // Both rows share this host unit, and the failing import further down uses its own
            // host2 so its count starts from zero.
            String host = TestRows.id("主办");
            // The second row leaves the age limits and the remark empty, which checks that missing
            // cells do not fail the import.
            assertEquals("1", importMsg(base, upload(base,
                    n1 + "|初任培训|2031.03.01|2031.03.20|" + host + "|市委党校|党校|否|30|45|中共党员|春季",
                    n2 + "|任职培训|2031.09.01|2031.09.10|" + host + "|行政学院|行政学院|是|||群众|")));
            Map<String, Object> c1 = jdbc.queryForMap("SELECT * FROM gbs_pm_train_classes WHERE name = ?", n1);
            // The import turns the texts into codes: 初任培训 into ZB29-1, 党校 into ZB31-1, 否 into
            // sys_sf-2 and 中共党员 into GB4762-1. The ages come back as the integers 30 and 45.
            assertEquals(List.of("ZB29-1", "2031.03.01", "ZB31-1", "sys_sf-2", 30, 45, "GB4762-1", "春季"),
                    List.of(c1.get("type"), c1.get("startdate"), c1.get("trainunittype"), c1.get("isleavenative"),
                            c1.get("limitminage"), c1.get("limitmaxage"), c1.get("politicalstatus"), c1.get("remark")));
            String id1 = (String) c1.get("id");
            String id2 = jdbc.queryForObject("SELECT id FROM gbs_pm_train_classes WHERE name = ?", String.class, n2);

            // The tree's ids are years, taken from the classes' start dates, so 2031 must be among
            // them.
            List<String> years = JsonPath.read((Object) call(base, "treeData"), "$[*].id");
            assertTrue(years.contains("2031"), years.toString());
            // startdate "2031" filters by year, and limit 500 is there so rows from earlier runs
            // do not push the new ids off the page.
            List<String> ids = JsonPath.read((Object) call(base, "list", "startdate", "2031", "limit", "500"), "$.rows[*].id");
            assertTrue(ids.containsAll(List.of(id1, id2)), ids.toString());
            assertEquals(List.of(n1), JsonPath.read((Object) call(base, "list", "name", n1), "$.rows[*].name"));
            // filtered by a coded field, whose text getter looks the dictionary up while the page is prepared
            Object byType = call(base, "list", "type", "ZB29-1", "name", n1);
            assertEquals(List.of(1, List.of(id1), List.of("初任培训")), List.of(JsonPath.read(byType, "$.total"),
                    JsonPath.read(byType, "$.rows[*].id"), JsonPath.read(byType, "$.rows[*].typeText")));
            List<String> all = JsonPath.read((Object) call(base, "list", "type", "ZB29-1", "startdate", "2031", "limit", "500"), "$.rows[*].id");
            assertTrue(all.contains(id1) && !all.contains(id2), all.toString());
            // Asks for one row at the last offset. If the full filter matches 5 rows, offset 4 and
            // limit 1 must give the fifth id while total still reports 5.
            Object last = call(base, "list", "type", "ZB29-1", "startdate", "2031", "offset", String.valueOf(all.size() - 1), "limit", "1");
            assertEquals(List.of(all.size(), List.of(all.get(all.size() - 1))), List.of(JsonPath.read(last, "$.total"), JsonPath.read(last, "$.rows[*].id")));

            String form = body(post(base + "form").param("id", id1));
            // The optimization twin answers with a view path, the plain twin with the form data
            // that holds the name.
            assertTrue(base.endsWith("optimization/") ? form.contains("business/serviceExpand/trainClassesForm") : form.contains(n1), form);

            Map<String, String> saved = call(base, "save", "id", id1, "name", n1, "startdate", "2032.01.05", "remark", "改");
            // The answer's year follows the new start date: "2032.01.05" gives "2032".
            assertEquals(Map.of("msg", "1", "year", "2032"), saved);
            Map<String, Object> c1saved = jdbc.queryForMap("SELECT * FROM gbs_pm_train_classes WHERE id = ?", id1);
            // type was not sent, yet it stays ZB29-1, so the save keeps fields that the request
            // leaves out.
            assertEquals(List.of("2032.01.05", "改", "ZB29-1"), List.of(c1saved.get("startdate"), c1saved.get("remark"), c1saved.get("type")));
            // A class saved without a start date gives msg "2".
            assertEquals("2", ((Map<?, ?>) call(base, "save", "name", TestRows.id("无日期"))).get("msg"));

            assertEquals("1", ((Map<?, ?>) call(base, "delete", "idsStr", id1 + "," + id2)).get("msg"));
            // Delete is soft: both rows stay with del_flag '1'.
            assertEquals(2, count("SELECT COUNT(*) FROM gbs_pm_train_classes WHERE id IN (?, ?) AND del_flag = '1'", id1, id2));

            // a row without a class name: the import fails as a whole
            String host2 = TestRows.id("主办");
            // The first row is complete and the second has no class name. The whole file is
            // rejected, and the count on host2 shows that even the good row was not written.
            assertEquals(TEMPLATE_ERROR, importMsg(base, upload(base, TestRows.id("班丙") + "||2031.04.01||" + host2, "|初任培训|2031.05.01||" + host2)));
            assertEquals(0, count("SELECT COUNT(*) FROM gbs_pm_train_classes WHERE hostunit = ?", host2));
        }
    }

    @Test
    void trainPersonnel() throws Exception {
        for (String base : new String[] {"/a/serviceExpand/trainPersonnel/", "/a/serviceExpand/trainPersonnel/optimization/"}) {
            String className = TestRows.id("培训班");
            String cid = TestRows.id("tc");
            // The class is inserted directly with a 2033 start date, which is where the tree
            // places it.
            jdbc.update("INSERT INTO gbs_pm_train_classes (id, name, type, startdate, enddate, del_flag) VALUES (?, ?, 'ZB29-2', '2033.05.01', '2033.05.09', '0')", cid, className);
            String name = TestRows.id("学员");
            // The person's a0184 is also used as the trainee's idcard.
            String a0184 = TestRows.person(jdbc, TestRows.unit(jdbc, null, "培训单位"), name);

            assertEquals("1", ((Map<?, ?>) call(base, "save", "classesid", cid, "name", name, "idcard", a0184, "classhour", "40")).get("msg"));
            // The idcard "x1" matches no person, and the save still succeeds.
            assertEquals("1", ((Map<?, ?>) call(base, "save", "classesid", cid, "name", "另一学员", "idcard", "x1")).get("msg"));
            assertEquals(2, count("SELECT COUNT(*) FROM gbs_pm_train_personnel WHERE classesid = ? AND del_flag = '0'", cid));

            // Searching with the name minus its first character must still find exactly this
            // person, so the name search matches part of a name.
            List<String> found = JsonPath.read((Object) call(base, "findNameList", "a0101", name.substring(1)), "$[*].a0184");
            assertEquals(List.of(a0184), found);

            Object page = call(base, "list", "classesid", cid);
            assertEquals(2, ((Number) JsonPath.read(page, "$.total")).intValue());
            // Each trainee row carries its class's name, looked up from classesid.
            assertEquals(List.of(className, className), JsonPath.read(page, "$.rows[*].className"));
            // A filter picks the class's node; its parent id is the year of the class's start
            // date.
            List<String> tree = JsonPath.read((Object) call(base, "treeData"), "$[?(@.id == '" + cid + "')].pId");
            assertEquals(List.of("2033"), tree);

            String other = jdbc.queryForObject("SELECT id FROM gbs_pm_train_personnel WHERE classesid = ? AND name = '另一学员'", String.class, cid);
            assertEquals("1", ((Map<?, ?>) call(base, "delete", "idsStr", other)).get("msg"));
            // Delete is soft here as well: the row remains with del_flag "1".
            assertEquals("1", jdbc.queryForObject("SELECT del_flag FROM gbs_pm_train_personnel WHERE id = ?", String.class, other));

            // the sheet's class column holds "id-name"; a row without it fails the import as a whole
            String imported = TestRows.id("导入学员");
            // Cells in order: class as "id-name", name, idcard, class hours, duration, evaluation,
            // current post. The class id before the hyphen becomes classesid, and "12" is stored
            // as the integer 12.
            assertEquals("1", importMsg(base, upload(base, cid + "-" + className + "|" + imported + "|110|12|3天|优秀|某局科长")));
            Map<String, Object> row = jdbc.queryForMap("SELECT * FROM gbs_pm_train_personnel WHERE name = ?", imported);
            assertEquals(List.of(cid, "110", 12, "3天", "优秀", "某局科长"), List.of(row.get("classesid"), row.get("idcard"),
                    row.get("classhour"), row.get("duration"), row.get("resultevaluate"), row.get("currentpost")));
            String missing = TestRows.id("无班学员");
            // The first cell is empty, so the row has no class and the import fails as a whole.
            assertEquals(TEMPLATE_ERROR, importMsg(base, upload(base, "|" + missing + "|111|8")));
            assertEquals(0, count("SELECT COUNT(*) FROM gbs_pm_train_personnel WHERE name = ?", missing));
        }
    }
}
