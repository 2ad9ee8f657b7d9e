/*
 * Integration tests for the office (quota), dept (statistics), person-relation and
 * organisation-overview endpoints of the cadre module, run inside the full Spring Boot
 * application. Each test writes its units, persons, posts and establishment rows straight into the
 * database through JdbcTemplate, then drives the endpoints through MockMvc and checks JSON fields
 * with JsonPath or the text of the Excel files they produce. Nearly every check runs once against
 * the base controller path and once against its "/optimization" twin, which must yield the same
 * figures. The twins use different envelopes: the base office twin answers with a bare object
 * where the other answers under "data", and a download URL comes back in "data" from one twin and
 * in "msg" from the other.
 */
package com.telvirel.cadresystem.business.department;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class EstablishmentJobsTest {

    /**
     * Base path of the office controller; the second twin is this path plus "/optimization".
     */
    private static final String OFFICE = "/a/sys/office";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Fails the test unless the answer is 200, then decodes the body as UTF-8 so the Chinese
     * labels compare exactly as written in the assertions.
     */
    private String call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
    }

    private String json(String url, String body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /** A serving cadre of establishment type bz holding a post of level a0221 (leader flag a0219) in unit. */
    private String cadre(String unit, String bz, String a0221, String a0219) {
        // The person is named "c" plus the level code, for example "cZB09-5", which the Excel
        // check in peopleInAQuotaCell expects verbatim; a null level gives "cnull".
        String a0184 = TestRows.person(jdbc, unit, "c" + a0221);
        // Links the person to establishment type bz through organizationtype, with del_flag '0' so
        // the row counts as live.
        jdbc.update("INSERT INTO gbs_pm_a01e (id, a0184, organizationtype, del_flag) VALUES (?, ?, ?, '0')", TestRows.id("e"), a0184, bz);
        // The post row puts the person in the unit at level a0221 with leader flag a0219; both may
        // be null, as in the level-less post set up below.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0221, a0219, a0255, del_flag) VALUES (?, ?, ?, ?, ?, 'ZB14-1', '0')",
                TestRows.id("a02"), a0184, unit, a0221, a0219);
        return a0184;
    }

    private String unit(String parent, String b0127) {
        // The unit is named "单位" plus its b0127 code, for example "单位ZB03-4", which later
        // assertions use to find the unit's row.
        String unit = TestRows.unit(jdbc, parent, "单位" + b0127);
        jdbc.update("UPDATE zzb_data_pm_b01 SET b0127 = ?, b0194 = 'B0194-1' WHERE id = ?", b0127, unit);
        return unit;
    }

    @Test
    void establishmentAndPostQuotas() throws Exception {
        // Setup: four cadres in the unit, one in a sub-unit and one level-less post, so own-unit
        // counts and counts that include sub-units differ.
        String unit = unit(null, "ZB03-4");
        cadre(unit, "ZB135-1", "ZB09-5", "ZB42-1");
        cadre(unit, "ZB135-1", "ZB09-6", "ZB42-2");
        cadre(unit, "ZB135-4", "ZB09-10", "ZB42-2");
        cadre(unit, "ZB135-2", "ZB09-10", "ZB42-1");
        cadre(unit(unit, "ZB03-5"), "ZB135-1", "ZB09-5", "ZB42-1");
        // a post with no level, as modifyOffice makes
        cadre(unit, "ZB135-2", null, null);
        // Each twin writes its own ZB135-1 quota (3 for the base twin, 4 for the other) so the
        // read-back proves it saw that twin's write rather than the earlier one.
        for (String twin : new String[] {OFFICE, OFFICE + "/optimization"}) {
            String data = twin.equals(OFFICE) ? "$" : "$.data";
            // saveB02Bz first sets up the unit's quota rows; updateB02Bz then changes one of them
            // by fieldName.
            call(post(twin + "/save/saveB02Bz").param("deptId", unit));
            json(twin + "/save/updateB02Bz", "[{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB135-1\",\"value\":\"" + (twin.equals(OFFICE) ? 3 : 4) + "\"}]");
            String bz = call(get(twin + "/findB02BzList").param("id", unit));
            // The quota value returns as a string and the counts as numbers; fact cell 0 is 2, the
            // unit's own two ZB135-1 holders, without the sub-unit's.
            assertEquals(List.of(twin.equals(OFFICE) ? "3" : "4", 2, 1), List.of(JsonPath.read(bz, data + ".b02BzList[0].value"),
                    JsonPath.read(bz, data + ".ownOfficeOrganFact[0].count"), JsonPath.read(bz, data + ".ownOfficeOrganFact[3].count")));
            call(post(twin + "/save/saveB02Zs").param("deptId", unit));
            // Two post quotas: one leading ZB09-5 (isLeader "1") and two non-leading ZB09-6
            // (isLeader "2").
            json(twin + "/save/updateB02Zs", "[{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB09-5\",\"flag\":\"1\",\"isLeader\":\"1\",\"value\":\"1\"},"
                    + "{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB09-6\",\"flag\":\"1\",\"isLeader\":\"2\",\"value\":\"2\"}]");
            String zs = call(get(twin + "/findB02ZsList").param("id", unit));
            assertEquals(List.of("2"), JsonPath.read(zs, data + ".b02ZsList[?(@.fieldName == 'ZB09-6' && @.isLeader == '2')].value"));
            // In list order: ZB09-5 leading 1 (the ZB42-1 holder), ZB09-6 leading 0, ZB09-6
            // non-leading 1 (the ZB42-2 holder); so isLeader "1" counts ZB42-1 posts and "2"
            // counts ZB42-2 posts.
            assertEquals(List.of(1, 0, 1), JsonPath.read(zs, data + ".zsCountList[?(@.fieldName in ['ZB09-5', 'ZB09-6'] && @.isLeader == '1' || @.fieldName == 'ZB09-6' && @.isLeader == '2')].count"));
            // the sub-unit's leader counts in the total and in the sub-units' figures
            String leader = "[?(@.fieldName == 'ZB09-5' && @.isLeader == '1')].count";
            // 2 = the unit's own leading ZB09-5 holder plus the sub-unit's one.
            assertEquals(List.of(2), JsonPath.read(call(get(twin + "/findB02ZsTotalList").param("id", unit)), data + ".zsCountTotalList" + leader));
            assertEquals(List.of(1), JsonPath.read(call(get(twin + "/findLowerLeveOfficeFactList").param("id", unit)), data + ".lowerLeveOfficeFactList[0]" + leader));
            // orderBy takes the unit's tree path from zzb_data_pm_b01, not its id; the body is
            // passed as the failure message so a wrong length shows the answer.
            String children = call(get(twin + "/getChildrenB0101").param("a0201b", unit).param("orderBy", path(unit)).param("b0194", "1"));
            assertEquals(2, (Integer) JsonPath.read(children, data + ".list.length()"), children);
            // a single-column level counts its leading and non-leading holders together
            List<Map<String, Object>> level = JsonPath.read(children, data + ".list[*]['ZB09-10']");
            // The unit has two ZB09-10 holders, one with ZB42-2 and one with ZB42-1, and the
            // single column counts both, giving 2.
            assertEquals(List.of(2), level.stream().filter(c -> "单位ZB03-4".equals(c.get("B0101"))).map(c -> c.get("count")).collect(Collectors.toList()), children);
        }
    }

    /**
     * Reads a download URL from the answer at the given JsonPath, fetches the file and flattens
     * every sheet to text: a "## name" line, then one line per row with each cell's shown text
     * followed by '|', for example "姓名|身份证号|\n".
     */
    private String sheets(String answer, String path) throws Exception {
        String url = JsonPath.read(answer, path);
        // Passing a URI makes MockMvc take the URL as given instead of as a URI template to
        // expand.
        byte[] bytes = mvc.perform(get(java.net.URI.create(url))).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        StringBuilder sb = new StringBuilder();
        // WorkbookFactory detects the file format from the bytes, so both .xls and .xlsx downloads
        // are read.
        try (org.apache.poi.ss.usermodel.Workbook wb = org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.ByteArrayInputStream(bytes))) {
            // DataFormatter gives the text a cell shows, so a numeric 3 comes out as "3" rather
            // than "3.0".
            org.apache.poi.ss.usermodel.DataFormatter f = new org.apache.poi.ss.usermodel.DataFormatter();
            for (org.apache.poi.ss.usermodel.Sheet sh : wb) {
                sb.append("## ").append(sh.getSheetName()).append('\n');
                for (org.apache.poi.ss.usermodel.Row r : sh) {
                    // The row iterator yields only cells the sheet holds, so "||" shows a blank
                    // cell that exists rather than a missing one.
                    for (org.apache.poi.ss.usermodel.Cell c : r) sb.append(f.formatCellValue(c)).append('|');
                    sb.append('\n');
                }
            }
        }
        return sb.toString();
    }

    private static final String DEPT = "/a/sys/dept";
    private static final String PERSON = "/a/sys/person";
    private static final String ORG = "/a/orgTotalCase";

    /**
     * Posts form parameters given as name, value pairs in order; an odd count fails with an index
     * error on the last name.
     */
    private String form(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder req = post(url);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return call(req);
    }

    /**
     * The unit's tree path, which the statistics and list endpoints take as orderBy.
     */
    private String path(String unit) {
        return jdbc.queryForObject("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", String.class, unit);
    }

    /** The person a0184 counted against code typeCode of kind type (ZB135/ZB09/ZB09A) in unit, through the base twin. */
    private String relation(String a0184, String unit, String type, String typeCode) throws Exception {
        // Posts to the base person twin, filling a0101 with the person's stored name; the "data"
        // returned is the new relation's id, which personRelations later passes to delete.
        String answer = form(PERSON + "/updataAndSave", "a0184", a0184, "a0101",
                jdbc.queryForObject("SELECT a0101 FROM gbs_pm_a01 WHERE a0184 = ?", String.class, a0184), "type", type, "typeCode", typeCode,
                "b01Id", unit, "b0101", "单位", "b01Type", "B0194-1", "orderBy", path(unit));
        return JsonPath.read(answer, "$.data");
    }

    /**
     * Saves approved numbers for one type as a JSON map from code to number, for example
     * {"ZB135-1":"3"}.
     */
    private String saveCheck(String twin, String unit, String type, String map) throws Exception {
        return form(twin + "/saveAndUpdata", "type", type, "orderBy", path(unit), "b0101", "单位", "b01Id", unit, "b01Type", "B0194-1", "map", map);
    }

    @Test
    void peopleInAQuotaCell() throws Exception {
        // Three serving ZB09-5 holders: p1 and p2 lead (ZB42-1) in ZB135-1, and a third is
        // non-leading (ZB42-2) in ZB135-4.
        String unit = unit(unit(null, "ZB03-3"), "ZB03-4");
        String p1 = cadre(unit, "ZB135-1", "ZB09-5", "ZB42-1");
        String p2 = cadre(unit, "ZB135-1", "ZB09-5", "ZB42-1");
        cadre(unit, "ZB135-4", "ZB09-5", "ZB42-2");
        for (String twin : new String[] {OFFICE, OFFICE + "/optimization"}) {
            String[] leaders = {"type", "officeZs", "fieldName", "ZB09-5", "officeCode", unit, "isLeader", "1"};
            // Only p1 and p2 match isLeader "1", in that order; the count endpoint must agree with
            // the list length.
            assertEquals(List.of(p1, p2), JsonPath.read(form(twin + "/personList", leaders), "$.data.rows[*].a0184"));
            assertEquals(2, (Integer) JsonPath.read(form(twin + "/personListCount", leaders), "$.data"));
            // The establishment cell ZB135-1 matches the same two people, since the third is
            // ZB135-4.
            assertEquals(List.of(p1, p2), JsonPath.read(form(twin + "/personList", "type", "officeBz", "fieldName", "ZB135-1", "officeCode", unit), "$.data.rows[*].a0184"));
            // isLeader "2" picks only the third cadre; showCols limits the export to name and
            // a0184n.
            String x = form(twin + "/personList4Excel", "type", "officeZs", "fieldName", "ZB09-5", "officeCode", unit, "isLeader", "2", "showCols", "a0101,a0184n");
            // The expected sheet is a header row and one data row whose a0184n is read from the
            // database; the sheet heading is stripped so only the rows are compared.
            assertEquals("姓名|身份证号|\ncZB09-5|" + jdbc.queryForObject("SELECT a.a0184n FROM gbs_pm_a01 a JOIN gbs_pm_a02 p ON p.a0184 = a.a0184 WHERE p.a0201b = ? AND p.a0219 = 'ZB42-2'", String.class, unit) + "|\n",
                    sheets(x, twin.equals(OFFICE) ? "$.data" : "$.msg").replace("## Sheet1\n", ""));
        }
    }

    @Test
    void totalCountIsTheRoleListsCount() throws Exception {
        String top = unit(null, "ZB03-3");
        String seen = unit(top, "ZB03-4");
        String hidden = unit(top, "ZB03-4");
        // Removing every role grant for this unit puts it outside the user's data role while it
        // stays in the tree.
        jdbc.update("DELETE FROM sys_role_data WHERE data_resource_id = ?", hidden);
        String p = cadre(seen, "ZB135-1", "ZB09-5", "ZB42-1");
        cadre(hidden, "ZB135-1", "ZB09-5", "ZB42-1");
        for (String twin : new String[] {OFFICE, OFFICE + "/optimization"}) {
            // officeZsTotal counts the subtree under top, but only p in the granted unit is
            // listed, and the count must equal the list's length of 1.
            String[] total = {"type", "officeZsTotal", "fieldName", "ZB09-5", "orderBy", top, "isLeader", "1"};
            assertEquals(List.of(p), JsonPath.read(form(twin + "/personList", total), "$.data.rows[*].a0184"));
            assertEquals(1, (Integer) JsonPath.read(form(twin + "/personListCount", total), "$.data"));
        }
    }

    @Test
    void unitStatistics() throws Exception {
        String top = unit(null, "ZB03-3");
        String unit = unit(top, "ZB03-4");
        String p1 = TestRows.person(jdbc, unit, "甲");
        String p2 = TestRows.person(jdbc, unit, "乙");
        // p1 and p2 count against ZB135-1; p2 also against ZB09-6, which the ZB135 figures must
        // ignore.
        relation(p1, unit, "ZB135", "ZB135-1");
        relation(p2, unit, "ZB135", "ZB135-1");
        relation(p2, unit, "ZB09", "ZB09-6");
        for (String twin : new String[] {DEPT, DEPT + "/optimization"}) {
            String data = "$.data";
            saveCheck(twin, unit, "ZB135", "{\"ZB135-1\":\"3\",\"ZB135-4\":\"2\"}");
            // saving again replaces the unit's numbers: a "0" drops one
            saveCheck(twin, unit, "ZB135", "{\"ZB135-1\":\"5\",\"ZB135-4\":\"0\"}");
            String cur = call(get(twin + "/FindCurrentDeptData").param("type", "ZB135").param("orderBy", path(unit)).param("id", unit).param("b0101", "单位").param("b01Type", "B0194-1"));
            // fixMap holds the approved numbers after the second save: ZB135-1 5, with ZB135-4
            // gone after its "0".
            assertEquals(Map.of("ZB135-1", 5), JsonPath.read(cur, data + ".fixMap"));
            // map holds the actual count: p1 and p2 against ZB135-1, giving 2.
            assertEquals(Map.of("ZB135-1", 2), JsonPath.read(cur, data + ".map"));
            String inc = call(get(twin + "/FindIncludeDeptData").param("type", "ZB135").param("orderBy", top).param("id", top).param("b0101", "上级"));
            // Entry 0 is the top unit's roll-up, carrying the child's approved 5; entries after it
            // are the child units, here only unit.
            assertEquals(Map.of("ZB135-1", 5), JsonPath.read(inc, data + "[0].fixMap"));
            assertEquals(List.of(unit), JsonPath.read(inc, data + "[1:].b01.id"));
            assertEquals(Map.of("ZB135-1", 2), JsonPath.read(inc, data + "[1].map"));
        }
        // Four saves across both twins leave one statistics row for the unit, so saves replace
        // rather than add rows.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_dept_data WHERE b01Id = ?", Integer.class, unit));
    }

    @Test
    void statisticsExports() throws Exception {
        String top = unit(null, "ZB03-3");
        String unit = unit(top, "ZB03-4");
        String p1 = TestRows.person(jdbc, unit, "甲");
        String p2 = TestRows.person(jdbc, unit, "乙");
        relation(p1, unit, "ZB135", "ZB135-1");
        relation(p2, unit, "ZB135", "ZB135-1");
        relation(p1, unit, "ZB09", "ZB09-5");
        relation(p2, unit, "ZB09A", "ZB09A-1-3");
        saveCheck(DEPT, unit, "ZB135", "{\"ZB135-1\":\"3\"}");
        saveCheck(DEPT, unit, "ZB09", "{\"ZB09-5\":\"1\"}");
        saveCheck(DEPT, unit, "ZB09A", "{\"ZB09A-1-3\":\"2\"}");
        // Sets codeRemake on the ZB09A row to ZB09A-1, the prefix of the saved code ZB09A-1-3.
        jdbc.update("UPDATE gbs_pm_dept_data SET codeRemake = 'ZB09A-1' WHERE b01Id = ? AND type = 'ZB09A'", unit);
        for (String twin : new String[] {DEPT, DEPT + "/optimization"}) {
            // Where each twin puts the download URL.
            String url = twin.equals(DEPT) ? "$.data" : "$.msg";
            StringBuilder list = new StringBuilder();
            // Builds the list parameter from the live answers: for each type the include array's
            // items, brackets stripped, then the current-unit object, all joined by commas and
            // wrapped in [] below.
            for (String t : new String[] {"ZB135", "ZB09"}) {
                String inc = call(get(twin + "/FindIncludeDeptData").param("type", t).param("orderBy", top).param("id", top).param("b0101", "上级"));
                String cur = call(get(twin + "/FindCurrentDeptData").param("type", t).param("orderBy", top).param("id", top).param("b0101", "上级").param("b01Type", "B0194-1"));
                String a = com.alibaba.fastjson.JSON.toJSONString(JsonPath.read(inc, "$.data"));
                list.append(list.length() == 0 ? "" : ",").append(a, 1, a.length() - 1).append(",").append(com.alibaba.fastjson.JSON.toJSONString(JsonPath.read(cur, "$.data")));
            }
            String summary = sheets(form(twin + "/exportStatisticsExcel1", "list", "[" + list + "]", "orderBy", top, "id", top, "b0101", "上级"), url);
            // For ZB135-1: approved 3 in the approved row, actual 2 (p1 and p2) in the actual row.
            assertTrue(summary.contains("行政编制（核定）|3||3|\n行政编制（实有）|||2|"), summary);
            // For ZB09-5: approved 1 and actual 1 (p1).
            assertTrue(summary.contains("县处级正职（核定）|1||1|\n县处级正职（实有）|||1|"), summary);
            // ZB135-1 holders across top's subtree, name column only; the expected text includes
            // the sheet heading.
            String detail = sheets(form(twin + "/exportDetialByDep", "type", "ZB135", "orderBy", top, "typeCode", "ZB135-1", "status", "ZB126-1",
                    "queryType", "include", "isTotal", "0", "showCols", "a0101"), url);
            assertEquals("## Sheet1\n姓名|\n甲|\n乙|\n", detail);
            String rank = sheets(form(twin + "/exportStatisticsExcel", "orderBy", top, "b0101", "上级"), url);
            // The unit's ranking row ends with 2, then 1, then zeros.
            assertTrue(rank.endsWith("单位ZB03-4|2|1|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|\n"), rank);
        }
        // A single endpoint outside the twin pairs, so it runs once after the loop.
        String jobs = sheets(form("/a/cardre/person/exportJobsNumberExport", "orderBy", top), "$.data");
        assertTrue(jobs.contains("|核定编制|3|0|0|0|0|0|"), jobs);
        // The names may come in either order, so the pattern accepts "甲、乙" and "乙、甲".
        assertTrue(jobs.matches("(?s).*\n  单位ZB03-4\\|2\\|(甲、乙|乙、甲)\\|.*"), jobs);
        assertTrue(jobs.contains("|核定职级数|0|0|2|"), jobs);
        // 乙 is listed on the unit's line for the ZB09A count.
        assertTrue(jobs.contains("  单位ZB03-4|1|||乙|"), jobs);
    }

    @Test
    void personRelations() throws Exception {
        String unit = unit(unit(null, "ZB03-3"), "ZB03-4");
        String p = TestRows.person(jdbc, unit, "甲");
        String[] fields = {"a0184", p, "a0101", "甲", "type", "ZB09A", "typeCode", "ZB09A-1-3", "b01Id", unit, "b0101", "单位", "b01Type", "B0194-1", "orderBy", path(unit)};
        // The first save returns the new relation's id in "data".
        String id = JsonPath.read(form(PERSON + "/updataAndSave", fields), "$.data");
        String again = form(PERSON + "/updataAndSave", fields);
        // The same person, unit, type and code a second time is refused with success false and the
        // duplicate message.
        assertEquals(List.of(false, "所选单位的编制类型/职务层次/职级已存在，请检查"), List.of(JsonPath.read(again, "$.meta.success"), JsonPath.read(again, "$.meta.message")));
        // The optimization twin returns the new id in "msg" instead.
        String other = JsonPath.read(form(PERSON + "/optimization/updataAndSave", "a0184", p, "a0101", "甲", "type", "ZB135", "typeCode", "ZB135-1", "b01Id", unit), "$.msg");
        for (String twin : new String[] {PERSON, PERSON + "/optimization"}) {
            String found = form(twin + "/findPersonRelationByA0184", "a0184", p);
            // The relation reads back with codeRemake ZB09A-1 and updateNumType "2".
            assertEquals(List.of("ZB09A-1-3", "ZB09A-1", "2"), List.of(JsonPath.read(found, "$.data.ZB09A[0].typeCode"), JsonPath.read(found, "$.data.ZB09A[0].codeRemake"),
                    JsonPath.read(found, "$.data.ZB09A[0].updateNumType")));
            assertEquals(List.of(other), JsonPath.read(found, "$.data.ZB135[*].id"));
        }
        form(PERSON + "/delete", "id", id);
        form(PERSON + "/optimization/delete", "id", other);
        // After each twin deletes the relation it made, no gbs_pm_a62 row is left for the person.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_a62 WHERE a0184 = ?", Integer.class, p));
    }

    @Test
    void organisationOverview() throws Exception {
        String top = unit(null, "ZB03-3");
        String unit = unit(top, "ZB03-4");
        cadre(unit, "ZB135-1", "ZB09-5", "ZB42-1");
        String she = cadre(unit, "ZB135-1", "ZB09-6", "ZB42-1");
        // Gives the second cadre the a0104 code the femaleSum list matches and a birth month 33
        // years and one month ago, so she also falls in the age35 export.
        jdbc.update("UPDATE gbs_pm_a01 SET a0101 = '乙', a0104 = 'GB/T2261.1-3', a0107 = ? WHERE a0184 = ?",
                java.time.LocalDate.now().minusYears(33).minusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM")), she);
        for (String twin : new String[] {ORG, ORG + "/optimization"}) {
            // 2 cadres in total; the figures read at the chosen indexes of the case lists are 1, 1
            // and 2.
            String total = form(twin + "/queryOrgTotalCase", "orderBy", top, "roleId", "2");
            assertEquals(List.of(2, 1, 1, 2), List.of(JsonPath.read(total, "$.data.cadreCount"), JsonPath.read(total, "$.data.totalCase[0].value"),
                    JsonPath.read(total, "$.data.ageCase[0].value"), JsonPath.read(total, "$.data.maxEdu[4].value")));
            String rows = form(twin + "/queryReverseCadreData", "orderBy", top, "key", "femaleSum", "page", "1", "rows", "10");
            // femaleSum lists only her, with total 1.
            assertEquals(List.of(1, List.of(she)), List.of(JsonPath.read(rows, "$.total"), JsonPath.read(rows, "$.rows[*].a0184")));
            String x = form(twin + "/exportReverseCadreData", "orderBy", top, "key", "age35", "title", "名单");
            assertTrue(sheets(x, "$.msg").contains("\n乙|"), x);
        }
    }
}
