/*
 * Drives the cadre person endpoints under P through MockMvc inside the full HostApplication
 * context, against the real database behind JdbcTemplate. Every test first builds its own units
 * and people with TestRows, adds or edits rows directly with SQL where a setup needs it, calls one
 * or more endpoints, and then checks both the JSON body and the stored columns in the gbs_pm
 * tables. Form parameters go in as name/value pairs and bodies come back as strings read with
 * JsonPath. The tests depend on no shared state beyond the database, and each one seeds fresh ids.
 */
package com.telvirel.cadresystem.business.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.MockMvc;

/** Cadre core of CardrePersonController, on units and cadres each test makes. */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class CadreCoreTest {

    /**
     * Base path for every call; the endpoint names passed to call are relative, e.g. "list" or
     * "a01e/save".
     */
    private static final String P = "/a/cardre/person/";

    /**
     * Sends requests through the full Spring MVC dispatch without starting a server;
     * AutoConfigureMockMvc supplies it.
     */
    @Autowired
    private MockMvc mvc;

    /**
     * Used to seed rows that no single endpoint creates and to read back columns that the
     * responses do not show.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /** Posts to P + path with name/value pairs, returns the body. */
    private String call(String path, String... kv) throws Exception {
        // Parameters are added to a POST request, so the controller receives them as ordinary
        // request params.
        MockHttpServletRequestBuilder req = post(P + path);
        // kv alternates name and value, so ("page", "1", "rows", "20") sets page=1 and rows=20; an
        // odd length fails on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        // The body is decoded explicitly as UTF-8 so that Chinese names compare correctly. The
        // HTTP status is not checked here, because the tests judge by the body.
        return mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Requires meta.success to be exactly Boolean.TRUE. The body is the failure message, so a
     * failed assertion prints the whole response.
     */
    private static void ok(String body) {
        assertEquals(Boolean.TRUE, JsonPath.read(body, "$.meta.success"), body);
    }

    /**
     * queryForObject throws unless the query yields exactly one row, so each use also asserts that
     * a single matching row exists.
     */
    private String one(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    /**
     * Meant for COUNT(*) queries, which return one row; the Integer is unboxed to int.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * Collects a01.a0101 from every row in response order, so comparing it with a List checks the
     * order as well as the names.
     */
    private List<String> names(String listBody) {
        return JsonPath.read(listBody, "$.rows[*].a01.a0101");
    }

    @Test
    void listByStateWithChilds() throws Exception {
        // Builds a two-level tree with one active person in each unit and a third person whose
        // state is moved to ZB126-3 by direct SQL.
        String unit = TestRows.unit(jdbc, null, "list unit");
        String child = TestRows.unit(jdbc, unit, "list child");
        TestRows.person(jdbc, unit, "top one");
        TestRows.person(jdbc, child, "child one");
        String retired = TestRows.person(jdbc, unit, "retired one");
        jdbc.update("UPDATE gbs_pm_a01 SET a0163 = 'ZB126-3' WHERE a0184 = ?", retired);

        // With hasChilds=true and state ZB126-1 the query reaches the child unit's person but
        // skips the ZB126-3 one, so total is 2.
        String all = call("list", "page", "1", "rows", "20", "a0195", unit, "a0163", "ZB126-1", "hasChilds", "true");
        assertEquals(2, (int) JsonPath.read(all, "$.total"), all);
        // The expected order puts the parent unit's person before the child unit's person.
        assertEquals(List.of("top one", "child one"), names(all));
        // realAge comes back as a number; the test expects the seeded person to be older than 40.
        int age = JsonPath.read(all, "$.rows[0].realAge");
        assertTrue(age > 40, all);
        // hasChilds=false restricts the list to the given unit itself, which drops "child one".
        assertEquals(List.of("top one"), names(call("list", "a0195", unit, "a0163", "ZB126-1", "hasChilds", "false")));
        // Filtering on ZB126-3 with children included finds only the person updated above.
        assertEquals(List.of("retired one"), names(call("list", "a0195", unit, "a0163", "ZB126-3", "hasChilds", "true")));
    }

    @Test
    void saveEditFormsAndValidate() throws Exception {
        // Starts with a new a0184, so the first save inserts. The same id is reused below to show
        // that a second save updates.
        String unit = TestRows.unit(jdbc, null, "save unit");
        String a0184 = TestRows.id("p");
        String idNo = TestRows.id("n");
        // No a0163 is sent, and the row below shows it defaulting to ZB126-1. organizationtype and
        // calcagedate land in gbs_pm_a01e, not gbs_pm_a01.
        ok(call("save", "a0184", a0184, "a0101", "王小明", "a0184n", idNo, "a0195", unit, "a0107", "1980.05",
                "organizationtype", "ZB135-1", "calcagedate", "2024.01"));
        // a0101en holds the name's initials: 王小明 is stored with WXM.
        Map<String, Object> row = jdbc.queryForMap("SELECT a0101, a0101en, a0163, a0195 FROM gbs_pm_a01 WHERE a0184 = ?", a0184);
        assertEquals(Map.of("a0101", "王小明", "a0101en", "WXM", "a0163", "ZB126-1", "a0195", unit), row);
        assertEquals("ZB135-1", one("SELECT organizationtype FROM gbs_pm_a01e WHERE a0184 = ?", a0184));

        // edit: the same a0184 updates the one row
        ok(call("save", "a0184", a0184, "a0101", "王大明", "a0184n", idNo, "a0195", unit, "calcagedate", "2025.01"));
        // The second save with the same a0184 changed the name in place.
        assertEquals("王大明", one("SELECT a0101 FROM gbs_pm_a01 WHERE a0184 = ?", a0184));
        // calcagedate in the a01e row follows the second save, which moves it from 2024.01 to
        // 2025.01.
        assertEquals("2025.01", one("SELECT calcagedate FROM gbs_pm_a01e WHERE a0184 = ?", a0184));
        // form returns the stored name as data.title and the full entity, including the ID number
        // a0184n.
        String form = call("form", "a0184", a0184);
        assertEquals("王大明", JsonPath.read(form, "$.data.title"), form);
        assertEquals(idNo, JsonPath.read(form, "$.data.entity.a0184n"), form);

        // a taken ID number: validate answers "error", a repeat-checked save of another person is refused
        assertEquals("error", call("validate/a0184", "a0184", a0184));
        // A fresh a0184 validates with an empty body, while the saved one answered "error".
        assertEquals("", call("validate/a0184", "a0184", TestRows.id("p")));
        // A new a0184 with an a0184n that is already stored and isCheckRepeat=true is refused with
        // meta.code "repeat". data carries the existing holder's name.
        String repeat = call("save", "a0184", TestRows.id("p"), "a0101", "李四", "a0184n", idNo, "isCheckRepeat", "true");
        assertEquals("repeat", JsonPath.read(repeat, "$.meta.code"), repeat);
        assertEquals("王大明", JsonPath.read(repeat, "$.data"), repeat);

        // the a01e, a99 and a57 forms (a form posts back the id it was loaded with)
        String sup = call("getAupplement", "a0184", a0184);
        // The id read from getAupplement is posted back, so the existing a01e row is edited; the
        // count below confirms a single row. The nested name a99.a99z101 reaches the a99 record.
        call("a01e/save", "id", JsonPath.read(sup, "$.data.a01e.id"), "a0184", a0184, "a3711", "home street 1", "a99.a99z101", "1");
        // Reloaded to read the a99 id after the a01e save, then posted back with the a99 form.
        sup = call("getAupplement", "a0184", a0184);
        call("a99/save", "id", JsonPath.read(sup, "$.data.a99.id"), "a0184", a0184, "civilservantlevel", "L5");
        // The a57 form is saved without an id; its a5714 key later comes back from a01Table as
        // data.img.
        call("a57/save", "a0184", a0184, "a5714", "photo-key-" + a0184);
        sup = call("getAupplement", "a0184", a0184);
        // organizationtype from the first save survives the a01e form save, which did not send it.
        assertEquals(List.of("home street 1", "ZB135-1"), List.of(JsonPath.read(sup, "$.data.a01e.a3711"),
                JsonPath.read(sup, "$.data.a01e.organizationtype")), sup);
        assertEquals(List.of("1", "L5"), List.of(JsonPath.read(sup, "$.data.a99.a99z101"), JsonPath.read(sup, "$.data.a99.civilservantlevel")), sup);
        // Still one a01e row after several saves, so none of them added a duplicate.
        assertEquals(1, count("SELECT COUNT(*) FROM gbs_pm_a01e WHERE a0184 = ?", a0184));
        String table = call("a01Table", "a0184", a0184);
        assertEquals("photo-key-" + a0184, JsonPath.read(table, "$.data.img"), table);
    }

    @Test
    void deleteTwoCadresCleansRelations() throws Exception {
        String unit = TestRows.unit(jdbc, null, "delete unit");
        String a = TestRows.person(jdbc, unit, "del a");
        String b = TestRows.person(jdbc, unit, "del b");
        String kept = TestRows.person(jdbc, unit, "del kept");
        // Gives all three people one a62 relation each, so the later counts show whose relations
        // the delete removed.
        for (String p : List.of(a, b, kept)) {
            jdbc.update("INSERT INTO gbs_pm_a62 (id, type, a0184, typeCode, b01Id) VALUES (?, 'ZB135', ?, 'ZB135-1', ?)", TestRows.id("r"), p, unit);
        }
        // a0184Str is a comma-separated id list, and both cadres are deleted in one call.
        ok(call("delete", "a0184Str", a + "," + b));
        // Deletion is soft: the rows stay with del_flag '1'.
        assertEquals(2, count("SELECT COUNT(*) FROM gbs_pm_a01 WHERE del_flag = '1' AND a0184 IN (?, ?)", a, b));
        // The list already hides the deleted pair, even before the relation clean-up runs.
        assertEquals(List.of("del kept"), names(call("list", "a0195", unit, "a0163", "ZB126-1", "hasChilds", "false")));
        // the event bus runs the relation clean-up on its own thread
        for (int i = 0; i < 50 && count("SELECT COUNT(*) FROM gbs_pm_a62 WHERE a0184 IN (?, ?)", a, b) > 0; i++) {
            // Polls at most 50 times at 100 ms, about five seconds, until the asynchronous
            // clean-up has removed the pair's relations.
            Thread.sleep(100);
        }
        // The deleted pair's relations are gone, while the kept person's single relation survives,
        // so the clean-up is limited to the deleted ids.
        assertEquals(0, count("SELECT COUNT(*) FROM gbs_pm_a62 WHERE a0184 IN (?, ?)", a, b));
        assertEquals(1, count("SELECT COUNT(*) FROM gbs_pm_a62 WHERE a0184 = ?", kept));
    }

    @Test
    void modifyStateToRetired() throws Exception {
        String unit = TestRows.unit(jdbc, null, "state unit");
        String p = TestRows.person(jdbc, unit, "state one");
        // Sets post titles so that the prefix added on a state change is visible.
        jdbc.update("UPDATE gbs_pm_a01 SET a0192 = 'head', a0192a = 'head of unit' WHERE a0184 = ?", p);
        // An open post (ZB14-1) in the unit, which the state change is expected to close.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0255, del_flag) VALUES (?, ?, ?, 'ZB14-1', '0')", TestRows.id("a02"), p, unit);
        // An a05 row with ZB10-2, which the state change is expected to switch to ZB10-1.
        jdbc.update("INSERT INTO gbs_pm_a05 (id, a0184, a0501b, a0524, del_flag) VALUES (?, ?, 'ZB148-1', 'ZB10-2', '0')", TestRows.id("a05"), p);

        // Moves the person from personState ZB126-1 to ZB126-3, with a date and an office name.
        String body = call("modifyState", "a0184Str", p, "a0101Str", "state one", "state", "ZB126-3", "date", "2024.01",
                "officeName", "retire office", "personState", "ZB126-1");
        ok(body);
        // Both post titles gain the 原 prefix, and the date and office are copied into
        // statusChangeDate and managementUnitName.
        assertEquals(Map.of("a0163", "ZB126-3", "a0192", "原head", "a0192a", "原head of unit", "statusChangeDate", "2024.01",
                "managementUnitName", "retire office"), jdbc.queryForMap(
                "SELECT a0163, a0192, a0192a, statusChangeDate, managementUnitName FROM gbs_pm_a01 WHERE a0184 = ?", p));
        // An active a31 row is written, with a3104 taken from date and a3117 from officeName.
        assertEquals(Map.of("a3104", "2024.01", "a3117", "retire office"),
                jdbc.queryForMap("SELECT a3104, a3117 FROM gbs_pm_a31 WHERE a0184 = ? AND del_flag = '0'", p));
        // The open post is closed, going from ZB14-1 to ZB14-3.
        assertEquals("ZB14-3", one("SELECT a0255 FROM gbs_pm_a02 WHERE a0184 = ?", p));
        assertEquals("ZB10-1", one("SELECT a0524 FROM gbs_pm_a05 WHERE a0184 = ?", p));
        // The person now lists under ZB126-3 in the old unit.
        assertEquals(List.of("state one"), names(call("list", "a0195", unit, "a0163", "ZB126-3", "hasChilds", "false")));
    }

    @Test
    void modifyOfficeAndNewModifyOffice() throws Exception {
        String left = TestRows.unit(jdbc, null, "move left");
        String right = TestRows.unit(jdbc, null, "move right");
        String a = TestRows.person(jdbc, left, "mover a");
        String b = TestRows.person(jdbc, left, "mover b");
        // Only a has a post in the left unit; b has none.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0201a, a0255, del_flag) VALUES (?, ?, ?, 'move left', 'ZB14-1', '0')", TestRows.id("a02"), a, left);

        // status is 1 although only a has a left-unit post, so one match among the listed ids is
        // enough; compare the status 0 case in moveRules.
        assertEquals(1, (int) JsonPath.read(call("matchingOffice", "a0184Str", a + "," + b, "leftId", left), "$.status"));
        // Moves a from left to right by id, naming the target unit.
        ok(call("modifyOffice", "a0184Str", a, "leftId", left, "rightId", right, "rightName", "move right"));
        // Ordered by a0255, the new open post in right (ZB14-1) comes before the closed left post
        // (ZB14-3).
        assertEquals(List.of(Map.of("a0201b", right, "a0255", "ZB14-1"), Map.of("a0201b", left, "a0255", "ZB14-3")), jdbc.queryForList(
                "SELECT a0201b, a0255 FROM gbs_pm_a02 WHERE a0184 = ? AND del_flag = '0' ORDER BY a0255", a));

        // newModifyOffice on two others (a's queued relation rebuild would race with it)
        String c = TestRows.person(jdbc, left, "mover c");
        // Uses b and c rather than a, as the inline note explains. Names and ids are parallel
        // comma-separated lists.
        ok(call("newModifyOffice", "a0101Str", "mover b,mover c", "a0184Str", b + "," + c, "leftId", left, "rightId", right,
                "leftName", "move left", "rightName", "move right"));
        // The target unit's own orderBy, which the moved people's order rows are expected to copy.
        String rightOrder = one("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", right);
        // DISTINCT folds the rows of b and c into one triple: target orgid, the unit's orderBy as
        // b01Orderby, and orderby 0.
        assertEquals(List.of(Map.of("orgid", right, "b01Orderby", rightOrder, "orderby", 0)), jdbc.queryForList(
                "SELECT DISTINCT orgid, b01Orderby, orderby FROM gbs_pm_a01_orderby WHERE a0184 IN (?, ?) AND del_flag = '0'", b, c));
        // containsAll checks that both movers are listed under the target unit without fixing
        // their order.
        assertTrue(names(call("list", "a0195", right, "hasChilds", "false")).containsAll(List.of("mover b", "mover c")));
    }

    @Test
    void saveYearTestAndOtherApprovalForm() throws Exception {
        String unit = TestRows.unit(jdbc, null, "batch unit");
        String other = TestRows.unit(jdbc, null, "batch stat unit");
        String a = TestRows.person(jdbc, unit, "batch a");
        String b = TestRows.person(jdbc, unit, "batch b");
        // Year 2023 and result ZB18-1 for both people, with syncApprovalForm=1 asking for the
        // summary to be written too.
        ok(call("saveYearTest", "a0101Str", "batch a,batch b", "a0184Str", a + "," + b, "date", "2023", "testResult", "ZB18-1",
                "joinPersonNum", "30", "syncApprovalForm", "1"));
        for (String p : List.of(a, b)) {
            // Both people get the same active a15 row.
            assertEquals(Map.of("a1521", "2023", "a1517", "ZB18-1", "joinPersonNum", "30"),
                    jdbc.queryForMap("SELECT a1521, a1517, joinPersonNum FROM gbs_pm_a15 WHERE a0184 = ? AND del_flag = '0'", p));
            // With sync on, a15z101 becomes a summary text that begins with the year.
            assertEquals("2023年年度考核优秀", one("SELECT a15z101 FROM gbs_pm_a01 WHERE a0184 = ?", p));
        }

        // a has an A01e row (updated), b has none (inserted)
        jdbc.update("INSERT INTO gbs_pm_a01e (id, a0184, a3711, calcagedate, del_flag) VALUES (?, ?, 'kept address', '2020.01', '0')", TestRows.id("e"), a);
        // Moves both people to the other unit and sets the a01 codes plus the a01e fields. The
        // target unit's orderBy is read from the database and passed along.
        ok(call("saveOtherApprovalForm", "a0184Str", a + "," + b, "a0101Str", "batch a,batch b", "a0195", other, "a0165", "ZB130-3",
                "a0160", "ZB125-1", "organizationtype", "ZB135-4", "calcagedate", "2024.06", "fillreport", "filler",
                "orderBy", one("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", other)));
        for (String p : List.of(a, b)) {
            // a0195, a0165 and a0160 in gbs_pm_a01 follow the request for both people.
            assertEquals(Map.of("a0195", other, "a0165", "ZB130-3", "a0160", "ZB125-1"),
                    jdbc.queryForMap("SELECT a0195, a0165, a0160 FROM gbs_pm_a01 WHERE a0184 = ?", p));
            // Both end with the same a01e values, whether their row existed before or not.
            assertEquals(Map.of("organizationtype", "ZB135-4", "calcagedate", "2024.06", "fillreport", "filler"), jdbc.queryForMap(
                    "SELECT organizationtype, calcagedate, fillreport FROM gbs_pm_a01e WHERE a0184 = ? AND del_flag = '0'", p));
        }
        // a's a3711 is untouched, so updating an existing a01e row keeps columns the request did
        // not send.
        assertEquals("kept address", one("SELECT a3711 FROM gbs_pm_a01e WHERE a0184 = ?", a));
    }

    @Test
    void findPersonListAndSaveSort() throws Exception {
        String unit = TestRows.unit(jdbc, null, "sort unit");
        String a = TestRows.person(jdbc, unit, "sort a");
        String b = TestRows.person(jdbc, unit, "sort b");
        String c = TestRows.person(jdbc, unit, "sort c");
        // Before any sort is saved, the ids come back in creation order a, b, c.
        String found = call("findPersonList", "unitId", unit, "a0163", "ZB126-1");
        assertEquals(List.of(a, b, c), JsonPath.read(found, "$.data[*].a0184"), found);

        // mapStr holds id:position pairs. With c=1, a=2 and b=null, the result below is b, c, a,
        // so the null entry comes first.
        ok(call("saveSort", "mapStr", c + ":1," + a + ":2," + b + ":null", "unitId", unit));
        found = call("findPersonList", "unitId", unit, "a0163", "ZB126-1");
        // findPersonList reflects the saved order.
        assertEquals(List.of(b, c, a), JsonPath.read(found, "$.data[*].a0184"), found);
        // The list endpoint follows the same saved order.
        assertEquals(List.of("sort b", "sort c", "sort a"), names(call("list", "a0195", unit, "hasChilds", "false")));
    }

    @Test
    void saveRules_blankNameDefaultStateAndFailure() throws Exception {
        String unit = TestRows.unit(jdbc, null, "rules unit");
        // a blank name is stored as given, with blank initials; a blank state is ZB126-1 for save, ZB126-7 for saveEx
        String blank = TestRows.id("p");
        // A blank name is sent with no state.
        ok(call("save", "a0184", blank, "a0101", "", "a0195", unit));
        // The blank name is kept as given, with blank initials, and the state defaults to ZB126-1.
        assertEquals(Map.of("a0101", "", "a0101en", "", "a0163", "ZB126-1"),
                jdbc.queryForMap("SELECT a0101, a0101en, a0163 FROM gbs_pm_a01 WHERE a0184 = ?", blank));
        String ex = TestRows.id("p");
        // saveEx with no state given stores ZB126-7 instead.
        ok(call("saveEx", "a0184", ex, "a0101", "李四", "a0195", unit));
        assertEquals("ZB126-7", one("SELECT a0163 FROM gbs_pm_a01 WHERE a0184 = ?", ex));
        // a save the database refuses answers failure and leaves no row
        String bad = TestRows.id("p");
        // The overlong a0107 value makes the database refuse the insert.
        String body = call("save", "a0184", bad, "a0101", "赵五", "a0195", unit, "a0107", "1980.01.01.01.01.01.01.01");
        // The refusal answers with meta.success false rather than an error page.
        assertEquals(Boolean.FALSE, JsonPath.read(body, "$.meta.success"), body);
        // The failed save leaves no gbs_pm_a01 row.
        assertEquals(0, count("SELECT COUNT(*) FROM gbs_pm_a01 WHERE a0184 = ?", bad));
    }

    @Test
    void stateRules_prefixTransferAndClosedPosts() throws Exception {
        String unit = TestRows.unit(jdbc, null, "rules state unit");
        String p = TestRows.person(jdbc, unit, "rules state");
        jdbc.update("UPDATE gbs_pm_a01 SET a0192 = 'head', a0192a = 'head of unit' WHERE a0184 = ?", p);
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0255, del_flag) VALUES (?, ?, ?, 'ZB14-1', '0')", TestRows.id("a02"), p, unit);
        // to a proposed promotion (ZB126-7): no prefix, posts stay
        ok(call("modifyState", "a0184Str", p, "state", "ZB126-7", "date", "2024.01", "personState", "ZB126-1"));
        // ZB126-7 leaves the title unprefixed and the post open.
        assertEquals(List.of("head of unit", "ZB14-1"), List.of(one("SELECT a0192a FROM gbs_pm_a01 WHERE a0184 = ?", p),
                one("SELECT a0255 FROM gbs_pm_a02 WHERE a0184 = ?", p)));
        // out of office (ZB126-2) adds the prefix once, back in office removes it
        ok(call("modifyState", "a0184Str", p, "state", "ZB126-2", "date", "2024.02", "personState", "ZB126-1"));
        // The same ZB126-2 change is sent twice, and the check below shows the prefix applied
        // once, not doubled.
        ok(call("modifyState", "a0184Str", p, "state", "ZB126-2", "date", "2024.02", "personState", "ZB126-1"));
        assertEquals("原head of unit", one("SELECT a0192a FROM gbs_pm_a01 WHERE a0184 = ?", p));
        // Returning to ZB126-1 from personState ZB126-2 strips the prefix from both titles.
        ok(call("modifyState", "a0184Str", p, "state", "ZB126-1", "date", "2024.03", "personState", "ZB126-2"));
        assertEquals(Map.of("a0192", "head", "a0192a", "head of unit"), jdbc.queryForMap("SELECT a0192, a0192a FROM gbs_pm_a01 WHERE a0184 = ?", p));
        // transferred out (ZB126-4): one A30 row, updated by a second change, and the posts closed
        ok(call("modifyState", "a0184Str", p, "state", "ZB126-4", "date", "2024.04", "officeName", "first", "personState", "ZB126-1"));
        // A second ZB126-4 change, from personState ZB126-4, rewrites the existing a30 row with
        // the new date and office instead of adding one.
        ok(call("modifyState", "a0184Str", p, "state", "ZB126-4", "date", "2024.05", "officeName", "second", "personState", "ZB126-4"));
        assertEquals(List.of(Map.of("a3004", "2024.05", "a3007a", "second")),
                jdbc.queryForList("SELECT a3004, a3007a FROM gbs_pm_a30 WHERE a0184 = ? AND del_flag = '0'", p));
        // The transfer closed the open post.
        assertEquals("ZB14-3", one("SELECT a0255 FROM gbs_pm_a02 WHERE a0184 = ?", p));
        // The transfer writes no a31 row.
        assertEquals(0, count("SELECT COUNT(*) FROM gbs_pm_a31 WHERE a0184 = ?", p));
        // deceased (ZB126-5): posts closed, no A30/A31 row
        String q = TestRows.person(jdbc, unit, "rules dead");
        // An a05 row with ZB10-2 for a second person, to be switched by the ZB126-5 change.
        jdbc.update("INSERT INTO gbs_pm_a05 (id, a0184, a0524, del_flag) VALUES (?, ?, 'ZB10-2', '0')", TestRows.id("a05"), q);
        ok(call("modifyState", "a0184Str", q, "state", "ZB126-5", "date", "2024.06", "personState", "ZB126-1"));
        // The a05 row switched from ZB10-2 to ZB10-1.
        assertEquals("ZB10-1", one("SELECT a0524 FROM gbs_pm_a05 WHERE a0184 = ?", q));
        // Both counts are summed in one scalar query, which must be 0: no a30 or a31 row for q.
        assertEquals(0, count("SELECT (SELECT COUNT(*) FROM gbs_pm_a30 WHERE a0184 = ?) + (SELECT COUNT(*) FROM gbs_pm_a31 WHERE a0184 = ?)", q, q));
    }

    @Test
    void moveRules_matchOnlyLeftPostsAndUnknownTarget() throws Exception {
        String left = TestRows.unit(jdbc, null, "rules left");
        String right = TestRows.unit(jdbc, null, "rules right");
        String elsewhere = TestRows.unit(jdbc, null, "rules elsewhere");
        String p = TestRows.person(jdbc, left, "rules mover");
        // The only post is in a third unit, so nothing matches left.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0255, del_flag) VALUES (?, ?, ?, 'ZB14-1', '0')", TestRows.id("a02"), p, elsewhere);
        // no post in the left unit: matchingOffice says so
        String match = call("matchingOffice", "a0184Str", p, "leftId", left);
        // No match yields status 0 together with the fixed message text.
        assertEquals(List.of(0, "没有人员与该转出单位匹配!"), List.of(JsonPath.read(match, "$.status"), JsonPath.read(match, "$.msg")));
        // modifyOffice closes only the posts in the left unit
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0255, del_flag) VALUES (?, ?, ?, 'ZB14-1', '0')", TestRows.id("a02"), p, left);
        // p now has posts in both elsewhere and left.
        ok(call("modifyOffice", "a0184Str", p, "leftId", left, "rightId", right, "rightName", "rules right"));
        // FIELD orders the rows as elsewhere, left, right. Only the left post is closed, the
        // elsewhere post stays open, and a new open post is added in right.
        assertEquals(List.of(Map.of("a0201b", elsewhere, "a0255", "ZB14-1"), Map.of("a0201b", left, "a0255", "ZB14-3"),
                Map.of("a0201b", right, "a0255", "ZB14-1")), jdbc.queryForList(
                "SELECT a0201b, a0255 FROM gbs_pm_a02 WHERE a0184 = ? ORDER BY FIELD(a0201b, ?, ?, ?)", p, elsewhere, left, right));
        // newModifyOffice to a unit that does not exist leaves the order rows as they were
        String q = TestRows.person(jdbc, left, "rules stayer");
        // rightId is a freshly made id that belongs to no unit.
        ok(call("newModifyOffice", "a0184Str", q, "leftId", left, "rightId", TestRows.id("u"), "rightName", "none"));
        // q's active order rows still name only left.
        assertEquals(List.of(left), jdbc.queryForList("SELECT orgid FROM gbs_pm_a01_orderby WHERE a0184 = ? AND del_flag = '0'", String.class, q));
    }

    @Test
    void batchRules_syncFlagCalcDateAndUnknownCadre() throws Exception {
        String unit = TestRows.unit(jdbc, null, "rules batch unit");
        String p = TestRows.person(jdbc, unit, "rules batch");
        // without syncApprovalForm the summary text stays
        jdbc.update("UPDATE gbs_pm_a01 SET a15z101 = 'old summary' WHERE a0184 = ?", p);
        // syncApprovalForm=0 still writes the a15 row but leaves a15z101 alone.
        ok(call("saveYearTest", "a0184Str", p, "date", "2022", "testResult", "ZB18-2", "joinPersonNum", "10", "syncApprovalForm", "0"));
        assertEquals("old summary", one("SELECT a15z101 FROM gbs_pm_a01 WHERE a0184 = ?", p));
        // Exactly one a15 row exists after the first batch.
        assertEquals(1, count("SELECT COUNT(*) FROM gbs_pm_a15 WHERE a0184 = ?", p));
        // an unknown cadre fails and keeps none of the batch
        String body = call("saveYearTest", "a0184Str", p + "," + TestRows.id("p"), "date", "2023", "testResult", "ZB18-1", "syncApprovalForm", "1");
        // A batch that includes an unknown a0184 answers failure.
        assertEquals(Boolean.FALSE, JsonPath.read(body, "$.meta.success"), body);
        // p still has exactly one a15 row, so p's row from the failed batch was not kept.
        assertEquals(1, count("SELECT COUNT(*) FROM gbs_pm_a15 WHERE a0184 = ?", p));
        // calcagedate: "" keeps the stored date, "-1" clears it
        ok(call("saveOtherApprovalForm", "a0184Str", p, "calcagedate", "2024.06"));
        // An empty calcagedate keeps the stored 2024.06 while other fields are saved.
        ok(call("saveOtherApprovalForm", "a0184Str", p, "calcagedate", "", "fillreport", "f"));
        assertEquals("2024.06", one("SELECT calcagedate FROM gbs_pm_a01e WHERE a0184 = ?", p));
        // calcagedate "-1" clears the stored value to an empty string.
        ok(call("saveOtherApprovalForm", "a0184Str", p, "calcagedate", "-1"));
        assertEquals("", one("SELECT calcagedate FROM gbs_pm_a01e WHERE a0184 = ?", p));
    }
}
