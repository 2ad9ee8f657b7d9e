/*
 * Covers several record-keeping modules through their JSON endpoints: training hours with
 * reminders and a yearly Excel export, archive issues, policies, workflow documents, supervision
 * records, appraisals, filing instruments and work plans. ok and call post name/value pairs under
 * "/a" and check both HTTP 200 and the body's status field; call is used directly where status -1
 * is expected. The tests build their data through the endpoints, using fresh TestRows ids as
 * person ids or titles so that each list filter sees only the test's own rows. Direct SQL is used
 * only to read del_flag or counts back, which checks whether a delete was soft or hard. The last
 * two tests check the 400 answers of request validation and how the list totals behave when paged.
 */
package com.telvirel.cadresystem.erds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the whole host application with MockMvc on top, against the database it is configured
 * with.
 */
@SpringBootTest(classes = com.telvirel.host.HostApplication.class)
@AutoConfigureMockMvc
class ErdsJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** POSTs name/value pairs and expects a JSON answer with status 1; returns the body. */
    private String ok(String url, String... params) throws Exception {
        return call(url, 1, params);
    }

    /**
     * The prefix "/a" is added here, so callers pass paths without it. A status of -1 is how the
     * endpoints signal a missing or deleted record.
     */
    private String call(String url, int expectedStatus, String... params) throws Exception {
        var req = post("/a" + url);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return mvc.perform(req).andExpect(status().isOk()).andExpect(jsonPath("$.status").value(expectedStatus))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    private String one(String sql, Object... args) {
        // queryForObject throws when no row or more than one row matches, so it is used only for
        // lookups by id or by unique key.
        return jdbc.queryForObject(sql, String.class, args);
    }

    @Test
    void trainingRecordsRemindersAndYearlyExport() throws Exception {
        // A fresh id with no person row behind it; these endpoints accept it as a0184.
        String a0184 = TestRows.id("p");
        // The class hours 1.5 and 2 add up to the 3.5 that the export reports.
        ok("/pm/a11Erds/add", "a0184", a0184, "a1131", "班一", "a1107", "2024.03.01", "a1164", "1.5");
        ok("/pm/a11Erds/add", "a0184", a0184, "a1131", "班二", "a1107", "2024.05.01", "a1164", "2");
        String body = ok("/pm/a11Erds/list", "a0184", a0184);
        assertEquals(2, (int) JsonPath.read(body, "$.total"));
        List<String> ids = JsonPath.read(body, "$.rows[*].id");
        // the year is taken from the start date
        assertEquals("2024", one("SELECT year FROM gbs_pm_a11_erds WHERE id = ?", ids.get(0)));
        // The update renames the first listed record, the one added as 班一.
        ok("/pm/a11Erds/update", "id", ids.get(0), "a0184", a0184, "a1131", "班一改");
        ok("/pm/a11Erds/get/" + ids.get(0));
        mvc.perform(post("/a/pm/a11Erds/get/" + ids.get(0))).andExpect(jsonPath("$.data.a1131").value("班一改"));
        // Giving the first record sort 2 and the second sort 1 reverses the list, so rows[0]
        // becomes the second id.
        ok("/pm/a11Erds/updateSort", "sorts", "[{\"id\":\"" + ids.get(0) + "\",\"sort\":2},{\"id\":\"" + ids.get(1) + "\",\"sort\":1}]");
        mvc.perform(post("/a/pm/a11Erds/list").param("a0184", a0184)).andExpect(jsonPath("$.rows[0].id").value(ids.get(1)));

        // The export answers with status 1 and a URL in msg, and a second GET fetches the file.
        // The name and year fill the sheet title.
        String url = JsonPath.read(mvc.perform(get("/a/pm/a11Erds/exportExcel").param("year", "2024")
                .param("ids", ids.get(0) + "," + ids.get(1)).param("name", "张三")).andExpect(jsonPath("$.status").value(1))
                .andReturn().getResponse().getContentAsString(), "$.msg");
        byte[] xlsx = mvc.perform(get(URI.create(url))).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = wb.getSheetAt(0);
            assertEquals("张三同志2024年教育培训情况统计表", sheet.getRow(0).getCell(0).getStringCellValue());
            // Row 1 holds the total of the selected records, 1.5 + 2. Rows 3 and 4 list them in
            // sort order: 班二 (sort 1), then 班一改 (sort 2).
            assertEquals("完成总学时:3.5", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("班二", sheet.getRow(3).getCell(1).getStringCellValue());
            assertEquals("班一改", sheet.getRow(4).getCell(1).getStringCellValue());
        }

        ok("/pm/a11Erds/delete", "ids", ids.get(0) + "," + ids.get(1));
        mvc.perform(post("/a/pm/a11Erds/list").param("a0184", a0184)).andExpect(jsonPath("$.total").value(0));
        // Delete takes comma-separated ids and is soft: the row stays with del_flag "1".
        assertEquals("1", one("SELECT del_flag FROM gbs_pm_a11_erds WHERE id = ?", ids.get(0)));

        ok("/pm/a11ErdsRemind/add", "a0184", a0184, "year", "2024", "content", "学时不足");
        String rid = JsonPath.read(ok("/pm/a11ErdsRemind/list", "a0184", a0184), "$.rows[0].id");
        // The update does not send the year, yet get still shows 2024.
        ok("/pm/a11ErdsRemind/update", "id", rid, "a0184", a0184, "content", "已补足");
        mvc.perform(post("/a/pm/a11ErdsRemind/get/" + rid)).andExpect(jsonPath("$.data.content").value("已补足"))
                .andExpect(jsonPath("$.data.year").value("2024"));
        ok("/pm/a11ErdsRemind/delete", "ids", rid);
        mvc.perform(post("/a/pm/a11ErdsRemind/list").param("a0184", a0184)).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void archiveIssuesListAddUpdateDeleteSort() throws Exception {
        String a0184 = TestRows.id("p");
        ok("/pm/archivesIssue/add", "a0184", a0184, "issueContent", "出生日期不一致", "sort", "1");
        ok("/pm/archivesIssue/add", "a0184", a0184, "issueContent", "学历无证明", "sort", "2");
        List<String> ids = JsonPath.read(ok("/pm/archivesIssue/list", "a0184", a0184), "$.rows[*].id");
        ok("/pm/archivesIssue/update", "id", ids.get(0), "a0184", a0184, "issueContent", "出生日期不一致", "handleResult", "已核实");
        mvc.perform(post("/a/pm/archivesIssue/get/" + ids.get(0))).andExpect(jsonPath("$.data.handleResult").value("已核实"));
        // Moving the first issue to sort 3, after the second's 2, puts the second issue first.
        ok("/pm/archivesIssue/updateSort", "sorts", "[{\"id\":\"" + ids.get(0) + "\",\"sort\":3}]");
        mvc.perform(post("/a/pm/archivesIssue/list").param("a0184", a0184)).andExpect(jsonPath("$.rows[0].id").value(ids.get(1)));
        ok("/pm/archivesIssue/delete", "ids", ids.get(0) + "," + ids.get(1));
        mvc.perform(post("/a/pm/archivesIssue/list").param("a0184", a0184)).andExpect(jsonPath("$.total").value(0));
        assertEquals("1", one("SELECT del_flag FROM gbs_pm_archives_issue WHERE id = ?", ids.get(1)));
    }

    @Test
    void policiesListAddEditDeleteSort() throws Exception {
        String title = TestRows.id("政策");
        ok("/cp/add", "title", title, "policyType", "1");
        ok("/cp/add", "title", title + "乙");
        String body = ok("/cp/list", "queryParam", title);
        assertEquals(2, (int) JsonPath.read(body, "$.total"));
        List<String> ids = JsonPath.read(body, "$.rows[*].id");
        List<Integer> sorts = JsonPath.read(body, "$.rows[*].sort");
        // a policy sent without sort goes after the highest
        assertEquals(sorts.get(0) + 1, (int) sorts.get(1));
        ok("/cp/edit", "id", ids.get(0), "title", title + "改", "content", "正文");
        // Editing leaves the sort number as it was.
        mvc.perform(post("/a/cp/form").param("id", ids.get(0))).andExpect(jsonPath("$.data.title").value(title + "改"))
                .andExpect(jsonPath("$.data.sort").value(sorts.get(0)));
        // One past the second policy's sort puts the first behind it: with sorts 7 and 8 the first
        // gets 9.
        ok("/cp/updateSort", "sorts", "[{\"id\":\"" + ids.get(0) + "\",\"sort\":" + (sorts.get(1) + 1) + "}]");
        mvc.perform(post("/a/cp/list").param("queryParam", title)).andExpect(jsonPath("$.rows[0].id").value(ids.get(1)));
        ok("/cp/delete", "id", ids.get(0));
        mvc.perform(post("/a/cp/list").param("queryParam", title)).andExpect(jsonPath("$.total").value(1));
        assertEquals("1", one("SELECT del_flag FROM gbs_pm_policy WHERE id = ?", ids.get(0)));
    }

    @Test
    void workflowDocumentsListAddModifyRemoveSortQuery() throws Exception {
        String name = TestRows.id("流程");
        ok("/flow/GbFlow/add", "flowName", name, "fileName", "a.docx");
        ok("/flow/GbFlow/add", "flowName", name + "乙");
        String body = ok("/flow/GbFlow/list", "queryParam", name);
        assertEquals(2, (int) JsonPath.read(body, "$.total"));
        List<String> ids = JsonPath.read(body, "$.rows[*].id");
        List<Integer> sorts = JsonPath.read(body, "$.rows[*].sort");
        ok("/flow/GbFlow/modify", "id", ids.get(0), "flowName", name + "改");
        mvc.perform(post("/a/flow/GbFlow/query").param("id", ids.get(0))).andExpect(jsonPath("$.data.flowName").value(name + "改"))
                .andExpect(jsonPath("$.data.flowTime").isNotEmpty());
        ok("/flow/GbFlow/sort", "sorts", "[{\"id\":\"" + ids.get(0) + "\",\"sort\":" + (sorts.get(1) + 1) + "}]");
        mvc.perform(post("/a/flow/GbFlow/list").param("queryParam", name)).andExpect(jsonPath("$.rows[0].id").value(ids.get(1)));
        ok("/flow/GbFlow/remove", "id", ids.get(0));
        mvc.perform(post("/a/flow/GbFlow/list").param("queryParam", name)).andExpect(jsonPath("$.total").value(1));
        assertEquals("1", one("SELECT del_flag FROM gbs_pm_workflow WHERE id = ?", ids.get(0)));
        // Querying an id that does not exist answers with status -1.
        call("/flow/GbFlow/query", -1, "id", TestRows.id("none"));
    }

    @Test
    void supervisionListFormAddUpdateDeleteSort() throws Exception {
        String a0184 = TestRows.id("p");
        ok("/pm/cadreSupervisionInformation/add", "a0184", a0184, "dataType", "1", "content", "函询");
        ok("/pm/cadreSupervisionInformation/add", "a0184", a0184, "dataType", "1", "content", "诫勉");
        // sort counts per person and data type
        ok("/pm/cadreSupervisionInformation/add", "a0184", a0184, "dataType", "2", "content", "信访");
        String body = ok("/pm/cadreSupervisionInformation/list", "a0184", a0184, "dataType", "1");
        assertEquals(2, (int) JsonPath.read(body, "$.total"));
        // Two records of type 1 are numbered 1 and 2, while the single type-2 record starts again
        // at 1.
        assertEquals(List.of(1, 2), JsonPath.read(body, "$.rows[*].sort"));
        mvc.perform(post("/a/pm/cadreSupervisionInformation/list").param("a0184", a0184).param("dataType", "2"))
                .andExpect(jsonPath("$.rows[0].sort").value(1));
        List<String> ids = JsonPath.read(body, "$.rows[*].id");
        // The sort "9" sent with the update is ignored; the form below still shows 1.
        ok("/pm/cadreSupervisionInformation/update", "id", ids.get(0), "a0184", a0184, "dataType", "1", "content", "函询了结", "sort", "9");
        mvc.perform(post("/a/pm/cadreSupervisionInformation/form").param("id", ids.get(0)))
                .andExpect(jsonPath("$.data.content").value("函询了结")).andExpect(jsonPath("$.data.sort").value(1));
        // an update that sends the content alone keeps the record's person and data type
        ok("/pm/cadreSupervisionInformation/update", "id", ids.get(0), "content", "函询了结");
        mvc.perform(post("/a/pm/cadreSupervisionInformation/list").param("a0184", a0184).param("dataType", "1"))
                .andExpect(jsonPath("$.total").value(2));
        // Sort 3 is past the other record's 2, so that record comes first.
        ok("/pm/cadreSupervisionInformation/updateSort", "sorts", "[{\"id\":\"" + ids.get(0) + "\",\"sort\":3}]");
        mvc.perform(post("/a/pm/cadreSupervisionInformation/list").param("a0184", a0184).param("dataType", "1"))
                .andExpect(jsonPath("$.rows[0].id").value(ids.get(1)));
        ok("/pm/cadreSupervisionInformation/delete", "id", ids.get(0));
        mvc.perform(post("/a/pm/cadreSupervisionInformation/list").param("a0184", a0184).param("dataType", "1"))
                .andExpect(jsonPath("$.total").value(1));
        assertEquals("1", one("SELECT del_flag FROM gbs_pm_cadre_supervision_information WHERE id = ?", ids.get(0)));
    }

    @Test
    void appraisalsOnePerYearModifyRemoveSort() throws Exception {
        String a0184 = TestRows.id("p");
        ok("/pm/PmPerformanceAppraisal/add", "a0184", a0184, "assessYear", "2023", "assessResult", "优秀", "assessImage", "k1");
        ok("/pm/PmPerformanceAppraisal/add", "a0184", a0184, "assessYear", "2024", "assessResult", "称职", "assessImage", "k2");
        // a second appraisal for 2024 makes no second row: the year's record takes the new result
        ok("/pm/PmPerformanceAppraisal/add", "a0184", a0184, "assessYear", "2024", "assessResult", "优秀", "assessImage", "k3");
        String body = ok("/pm/PmPerformanceAppraisal/list", "a0184", a0184);
        assertEquals(2, (int) JsonPath.read(body, "$.total"));
        // 2024 is listed before 2023, and it holds the result of the second 2024 add, 优秀.
        assertEquals(List.of("2024", "2023"), JsonPath.read(body, "$.rows[*].assessYear"));
        assertEquals("优秀", JsonPath.read(body, "$.rows[0].assessResult"));
        List<String> ids = JsonPath.read(body, "$.rows[*].id");
        // editing 2023 into 2024 retires the other 2024 record
        ok("/pm/PmPerformanceAppraisal/modify", "id", ids.get(1), "assessYear", "2024", "assessResult", "基本称职", "assessImage", "k4");
        body = ok("/pm/PmPerformanceAppraisal/list", "a0184", a0184);
        // After the modify, only the edited record is listed.
        assertEquals(List.of(ids.get(1)), JsonPath.read(body, "$.rows[*].id"));
        ok("/pm/PmPerformanceAppraisal/add", "a0184", a0184, "assessYear", "2022", "assessResult", "称职", "assessImage", "k5");
        String newId = one("SELECT id FROM gbs_pm_performance_appraisal WHERE a0184 = ? AND assess_year = '2022'", a0184);
        // Even with sort 0, the 2022 record does not come before the 2024 one, so a sort number
        // alone does not decide this list's order.
        ok("/pm/PmPerformanceAppraisal/sort", "sorts", "[{\"id\":\"" + newId + "\",\"sort\":0}]");
        mvc.perform(post("/a/pm/PmPerformanceAppraisal/list").param("a0184", a0184)).andExpect(jsonPath("$.rows[0].id").value(ids.get(1)));
        ok("/pm/PmPerformanceAppraisal/remove", "id", newId);
        mvc.perform(post("/a/pm/PmPerformanceAppraisal/list").param("a0184", a0184)).andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void recordInstrumentsSaveUpdateSortDelete() throws Exception {
        String type = TestRows.id("t");
        // The number the next record should take. Saving two records with next and next+1 moves it
        // to next+2.
        int next = JsonPath.read(ok("/record/instrumentManeger/getMaxSortNumber"), "$.data");
        String a = JsonPath.read(ok("/record/instrumentManeger/saveOne", "instrumentType", type, "year", "2024",
                "fileName", "备案一.docx", "sort", String.valueOf(next)), "$.data.id");
        String b = JsonPath.read(ok("/record/instrumentManeger/saveOne", "instrumentType", type, "year", "2024",
                "fileName", "备案二.docx", "sort", String.valueOf(next + 1)), "$.data.id");
        assertEquals(next + 2, (int) JsonPath.read(ok("/record/instrumentManeger/getMaxSortNumber"), "$.data"));
        String body = ok("/record/instrumentManeger/list", "instrumentType", type, "fileName", "备案");
        assertEquals(List.of(a, b), JsonPath.read(body, "$.rows[*].id"));
        ok("/record/instrumentManeger/update", "id", a, "batchNumber", "第1批");
        // fromId and targetId swap their sort numbers: a gets next+1 and b gets next, as the two
        // checks below show.
        ok("/record/instrumentManeger/sort", "fromId", a, "targetId", b);
        // batchNumber "1批" finds "第1批", so this filter matches part of the batch name.
        mvc.perform(post("/a/record/instrumentManeger/list").param("instrumentType", type).param("batchNumber", "1批"))
                .andExpect(jsonPath("$.rows[0].sort").value(next + 1));
        mvc.perform(post("/a/record/instrumentManeger/one").param("id", b)).andExpect(jsonPath("$.data.sort").value(next));
        ok("/record/instrumentManeger/delete", "id", a);
        // Deleting a second time gives -1, and the count below is 0, so this delete removes the
        // row.
        call("/record/instrumentManeger/delete", -1, "id", a);
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gbs_record_instrument_detail WHERE id = ?", Integer.class, a));
    }

    @Test
    void workPlansSaveUpdateSortDelete() throws Exception {
        String title = TestRows.id("计划");
        int next = JsonPath.read(ok("/remind/workPlan/getMaxSortNumber"), "$.data");
        String a = JsonPath.read(ok("/remind/workPlan/saveOne", "title", title, "year", "2024", "sort", String.valueOf(next)), "$.data.id");
        String b = JsonPath.read(ok("/remind/workPlan/saveOne", "title", title + "乙", "year", "2024", "sort", String.valueOf(next + 1)), "$.data.id");
        String body = ok("/remind/workPlan/list", "title", title);
        assertEquals(List.of(a, b), JsonPath.read(body, "$.rows[*].id"));
        ok("/remind/workPlan/update", "id", a, "title", title + "改");
        // The same swap as for instruments: afterwards b lists first and a holds next+1.
        ok("/remind/workPlan/sort", "fromId", a, "targetId", b);
        mvc.perform(post("/a/remind/workPlan/list").param("title", title)).andExpect(jsonPath("$.rows[0].id").value(b));
        mvc.perform(post("/a/remind/workPlan/one").param("id", a)).andExpect(jsonPath("$.data.title").value(title + "改"))
                .andExpect(jsonPath("$.data.sort").value(next + 1));
        ok("/remind/workPlan/delete", "id", a);
        // Updating a deleted plan gives status -1.
        call("/remind/workPlan/update", -1, "id", a, "title", "x");
        mvc.perform(post("/a/remind/workPlan/list").param("title", title)).andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void savesWithoutRequiredFieldsAre400AndWriteNothing() throws Exception {
        String a0184 = TestRows.id("p");
        // InsertGroup on a VO, UpdateGroup (id) on a VO, InsertGroup on an entity, Group1 on a list filter
        mvc.perform(post("/a/pm/a11Erds/add").param("a0184", a0184)).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.meta.success").value(false));
        // The update omits id.
        mvc.perform(post("/a/pm/archivesIssue/update").param("a0184", a0184).param("issueContent", "x")).andExpect(status().isBadRequest());
        // The add omits assessImage.
        mvc.perform(post("/a/pm/PmPerformanceAppraisal/add").param("a0184", a0184).param("assessYear", "2024").param("assessResult", "优秀"))
                .andExpect(status().isBadRequest());
        // Only instrumentType is sent, and the 400 means the record is rejected.
        mvc.perform(post("/a/record/instrumentManeger/saveOne").param("instrumentType", a0184)).andExpect(status().isBadRequest());
        // No filter is sent, and Group1 rejects the list request.
        mvc.perform(post("/a/pm/cadreSupervisionInformation/list")).andExpect(status().isBadRequest());
        // One query adds up all four tables; the instrument table is matched by instrument_type,
        // which was set to the same fresh id.
        assertEquals(0, jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM gbs_pm_a11_erds WHERE a0184 = ?)"
                + " + (SELECT COUNT(*) FROM gbs_pm_archives_issue WHERE a0184 = ?) + (SELECT COUNT(*) FROM gbs_pm_performance_appraisal WHERE a0184 = ?)"
                + " + (SELECT COUNT(*) FROM gbs_record_instrument_detail WHERE instrument_type = ?)", Integer.class, a0184, a0184, a0184, a0184));
    }

    @Test
    void listsPageAndCountAllMatches() throws Exception {
        String a0184 = TestRows.id("p");
        for (int i = 1; i <= 3; i++) {
            ok("/pm/archivesIssue/add", "a0184", a0184, "issueContent", "问题" + i, "sort", String.valueOf(i));
        }
        // Page 2 with 2 rows per page, over 3 matches, gives only 问题3, while total still counts
        // all 3.
        String body = ok("/pm/archivesIssue/list", "a0184", a0184, "page", "2", "rows", "2");
        assertEquals(3, (int) JsonPath.read(body, "$.total"));
        assertEquals(List.of("问题3"), JsonPath.read(body, "$.rows[*].issueContent"));
        // the training list is not paged: its total is the rows it gives
        ok("/pm/a11Erds/add", "a0184", a0184, "a1131", "班");
        ok("/pm/a11Erds/add", "a0184", a0184, "a1131", "班");
        // Two rows exist and page 2 with 1 row per page is asked for, yet total is 2, the full
        // result that the list returns.
        body = ok("/pm/a11Erds/list", "a0184", a0184, "page", "2", "rows", "1");
        assertEquals(2, (int) JsonPath.read(body, "$.total"));
    }
}
