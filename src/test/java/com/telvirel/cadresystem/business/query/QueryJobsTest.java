/*
 * Integration tests that drive the cadre query and template endpoints through MockMvc against a
 * database seeded with JdbcTemplate inserts. Each test creates its own unit and cadres, then
 * checks which a0184 values come back. The cadre helper writes a person, a sex and a birth month,
 * and optionally a post row. The ids helper runs queryCadreIds, scoped by the unit's orderBy. The
 * fixed helper saves a group template, then runs its stored WHERE text in plain SQL, binding the
 * #{param[..]} placeholders from the template's stored value JSON.
 */
package com.telvirel.cadresystem.business.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = com.telvirel.host.HostApplication.class)
@AutoConfigureMockMvc
class QueryJobsTest {

    /**
     * Sex codes written into gbs_pm_a01.a0104 by cadre and sent as the sex condition. Tests
     * compare stored template values against them.
     */
    private static final String MALE = "GB/T2261.1-2";
    private static final String FEMALE = "GB/T2261.1-3";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** POSTs name/value pairs under the admin path; returns the body. */
    private String call(String url, String... params) throws Exception {
        // Every URL gets the "/a" prefix. params must alternate name, value; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        var req = post("/a" + url);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        // Decoded as UTF-8 so the Chinese messages and names in bodies compare correctly.
        return mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * The result type is inferred at the call site, so a wrong expectation shows as a
     * ClassCastException there. JSON integers arrive as Integer, hence the (int) casts.
     */
    private <T> T read(String body, String path) {
        return JsonPath.read(body, path);
    }

    /**
     * queryForObject needs exactly one row; zero or several rows throw instead of returning null.
     */
    private String one(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    /** A cadre of unitId with that name, sex and age in whole years, and a post of level a0221 (none when null). */
    private String cadre(String unitId, String name, String sex, int age, String a0221) {
        String a0184 = TestRows.person(jdbc, unitId, name);
        // The birth month is set one month before the current month, age years back, so the
        // birthday month has already passed. With age 38 the whole-years age is 38, not 37, which
        // the age-range checks depend on.
        String a0107 = YearMonth.now().minusYears(age).minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy.MM"));
        jdbc.update("UPDATE gbs_pm_a01 SET a0104 = ?, a0107 = ? WHERE a0184 = ?", sex, a0107, a0184);
        // With a null a0221 no post row is written; cadre d in conditionQuery_rules relies on this
        // to have no post.
        if (a0221 != null) {
            // The post's a0201b points at the same unit, which the unit-name condition b0101
            // matches through.
            jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0221, a0255, del_flag) VALUES (?, ?, ?, ?, '1', '0')",
                    TestRows.id("a02"), a0184, unitId, a0221);
        }
        return a0184;
    }

    /**
     * The unit's orderBy is sent with every cadre query so results stay within this test's unit.
     * The exact set comparisons rely on that.
     */
    private String orderBy(String unitId) {
        return one("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", unitId);
    }

    /** The cadres of the unit that queryCadreIds finds with these conditions. */
    private Set<String> ids(String unit, String... conditions) throws Exception {
        // orderBy goes first, then the caller's name/value pairs, flattened into the array call
        // expects.
        List<String> params = new ArrayList<>(List.of("orderBy", orderBy(unit)));
        params.addAll(List.of(conditions));
        String body = call("/cadreQuery/queryCadreIds", params.toArray(new String[0]));
        // Status 1 is checked before reading rows, so an error answer shows its whole body in the
        // failure message.
        assertEquals(1, (int) read(body, "$.status"), body);
        List<String> rows = read(body, "$.rows");
        // A TreeSet makes the comparison ignore order and duplicates.
        return new TreeSet<>(rows);
    }

    private static Set<String> set(String... a0184s) {
        return new TreeSet<>(List.of(a0184s));
    }

    @Test
    void conditionQuery() throws Exception {
        String unit = TestRows.unit(jdbc, null, "查询单位");
        String a = cadre(unit, "甲", MALE, 38, "ZB09-5");
        cadre(unit, "乙", FEMALE, 38, "ZB09-6");
        cadre(unit, "丙", FEMALE, 55, "ZB09-5");
        // Of the three cadres only 甲 is both 38, inside 36-40, and holds ZB09-5: 乙 has the other
        // post and 丙 is 55.
        String[] conditions = {"orderBy", orderBy(unit), "ages", "36-40", "a0221", "ZB09-5"};

        String body = call("/cadreQuery/queryCadreInfo", conditions);
        assertEquals(1, (int) read(body, "$.total"), body);
        assertEquals(a, read(body, "$.rows[0].a0184"));
        assertEquals("查询单位", read(body, "$.rows[0].b0101"));
        // The age is derived from the a0107 that cadre wrote, so it must come back as the
        // requested 38.
        assertEquals(38, (int) read(body, "$.rows[0].age"));

        // The same conditions through the id-only endpoint must yield just 甲's a0184.
        body = call("/cadreQuery/queryCadreIds", conditions);
        assertEquals(List.of(a), read(body, "$.rows"));

        // Takes no parameters; the first entries of two condition dictionaries are checked.
        body = call("/cadreQuery/querySearchCondition");
        assertEquals("现职人员", read(body, "$.data.a0163Title[0].name"), body);
        assertEquals("ZB125-1", read(body, "$.data.cadreTypeTitle[0].code"));
    }

    @Test
    void combinationTemplates() throws Exception {
        String unit = TestRows.unit(jdbc, null, "模板单位");
        cadre(unit, "甲", MALE, 38, "ZB09-5");
        String b = cadre(unit, "乙", FEMALE, 52, "ZB09-5");
        String name = TestRows.id("模板");

        // A first save with a new name must succeed; the second save with the same name and no id
        // is rejected.
        String body = call("/combinationTemplate/saveCombinationTemplate", "name", name, "ages", "36-40", "a0221", "ZB09-5");
        assertEquals(1, (int) read(body, "$.status"), body);
        // a name the user has taken already
        body = call("/combinationTemplate/saveCombinationTemplate", "name", name, "ages", "41-45");
        assertEquals("模板名称已存在，请检查", read(body, "$.msg"));

        // The lookup by name must find exactly the one saved row, whose id then drives the update,
        // read and delete.
        body = call("/combinationTemplate/queryCombinationTemplate", "name", name);
        assertEquals(1, (int) read(body, "$.total"), body);
        String id = read(body, "$.rows[0].id");
        assertEquals("36-40", read(body, "$.rows[0].ages"));

        // Saving with the row's own id updates it in place, so reusing its name is accepted here.
        // The ages change to 51-55, which only 乙 (52) meets.
        body = call("/combinationTemplate/saveCombinationTemplate", "id", id, "name", name, "ages", "51-55", "a0221", "ZB09-5");
        assertEquals(1, (int) read(body, "$.status"), body);
        body = call("/combinationTemplate/getCombinationTemplate", "id", id);
        assertEquals("51-55", read(body, "$.data.ages"), body);
        // the saved conditions query the cadres
        assertEquals(set(b), ids(unit, "combinationTemplateId", id));

        // The age dictionary has seven entries, and 36-40 is the second.
        body = call("/combinationTemplate/queryCombinationCondition");
        assertEquals(7, ((List<?>) read(body, "$.data.ageTitle")).size(), body);
        assertEquals("36-40", read(body, "$.data.ageTitle[1].code"));

        // Delete removes the row outright: the count drops to 0 and a read by that id answers
        // status -1.
        assertEquals(1, (int) read(call("/combinationTemplate/deleteCombinationTemplate", "ids", id), "$.status"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_combination_template WHERE id = ?", Integer.class, id));
        assertEquals(-1, (int) read(call("/combinationTemplate/getCombinationTemplate", "id", id), "$.status"));
    }

    @Test
    void groupAndCustomQueryTemplates() throws Exception {
        String custom = TestRows.id("自定义");
        String customId = TestRows.id("ct");
        // A custom template row inserted directly: its sqltxt holds a #{param[sex]} placeholder
        // and its value JSON maps sex to the FEMALE code. It is listed and searched below.
        jdbc.update("INSERT INTO gbs_pm_query_custom_tpl (id, name, type, sqltxt, value, create_by, create_date, del_flag) "
                + "VALUES (?, ?, '0', 'a01.A0104 = #{param[sex]}', '{\"sex\":\"GB/T2261.1-3\"}', '1', NOW(), '0')", customId, custom);
        // Every step runs against the plain controller path and its /optimization twin, which must
        // behave alike.
        for (String twin : new String[]{"", "/optimization"}) {
            String name = TestRows.id("组合模板");
            String body = call("/groupQuery" + twin + "/saveCombinationTpl", "tmplName", name, "sex", FEMALE, "minAge", "36", "maxAge", "40");
            assertTrue(body.contains("保存成功"), body);
            // The saved template's id is found by name among undeleted rows, because the save
            // answer does not return it.
            String id = one("SELECT id FROM gbs_pm_query_combination_tpl WHERE name = ? AND del_flag = '0'", name);
            // The sex condition must appear both in the generated WHERE text and in the
            // fixed-condition row keyed by tmplid.
            assertTrue(one("SELECT sqltxt FROM gbs_pm_query_combination_tpl WHERE id = ?", id).contains("a01.A0104 ="));
            assertEquals(FEMALE, one("SELECT sex FROM gbs_pm_query_combination_fixed WHERE tmplid = ?", id));
            // a taken name
            body = call("/groupQuery" + twin + "/saveCombinationTpl", "tmplName", name, "sex", MALE);
            assertTrue(body.contains("模板名称已存在，请检查"), body);
            // the template changed under its own name
            body = call("/groupQuery" + twin + "/saveCombinationTpl", "tmplid", id, "tmplName", name, "sex", MALE);
            assertTrue(body.contains("保存成功"), body);
            assertTrue(one("SELECT value FROM gbs_pm_query_combination_tpl WHERE id = ?", id).contains(MALE));

            body = call("/groupQuery" + twin + "/getTplList");
            // The JsonPath filter returns a list, hence List.of. Combination templates are typed
            // "combo".
            assertEquals(List.of("combo"), read(body, "$.data[?(@.id == '" + id + "')].type"), body);
            assertEquals(List.of(custom), read(body, "$.data[?(@.id == '" + customId + "')].name"));
            // the shipped templates (no creator) are listed too
            assertEquals(List.of("女干部"), read(body, "$.data[?(@.id == 'mCat-1')].name"), body);
            body = call("/groupQuery" + twin + "/userCustomTreeData");
            assertTrue(body.contains(customId), body);
            // a plain save by id binds onto the stored template: its query is kept
            call("/groupQuery" + twin + "/save", "id", id, "name", name);
            assertTrue(one("SELECT value FROM gbs_pm_query_combination_tpl WHERE id = ?", id).contains(MALE));

            // Deletion is soft: del_flag becomes '1' and the template drops out of the list.
            // Either answer style is accepted.
            body = call("/groupQuery" + twin + "/deleteTpl", "tmplid", id);
            assertTrue(body.contains("true") || body.contains("\"status\":1"), body);
            assertEquals("1", one("SELECT del_flag FROM gbs_pm_query_combination_tpl WHERE id = ?", id));
            assertTrue(!call("/groupQuery" + twin + "/getTplList").contains(id));

            // A search by the custom template's name must return exactly that one row.
            body = call("/query" + twin + "/getCustomTpl", "tplName", custom);
            assertEquals(List.of(customId), read(body, "$.data.rows[*].id"), body);
        }

        // the custom query's condition lines: form, save, change, delete
        String base = "/role/table/queryCustomDetial/optimization/";
        // A fresh field name, used below as the key to find the saved condition line.
        String field = TestRows.id("a01");
        assertTrue(call(base + "form", "fieldName", field).contains(field));
        // The save answer is not read; the row is looked up by fieldName instead.
        mvc.perform(post("/a" + base + "save").param("tableName", "gbs_pm_a01").param("fieldName", field).param("dataref", "eq")
                .param("firstValue", "x").param("startFlag", "1").param("endFlag", "1").param("relation", "0"));
        String id = one("SELECT id FROM gbs_pm_query_custom_detial WHERE fieldName = ?", field);
        assertEquals("eq", one("SELECT dataref FROM gbs_pm_query_custom_detial WHERE id = ?", id));
        // by id the form shows the stored line and a change keeps the fields not sent; both land on the form
        assertTrue(call(base + "form", "id", id).contains(field));
        // The change sends only id, dataref and firstValue. The fieldName must survive, and the
        // redirect target is kept for the next checks.
        String to = mvc.perform(post("/a" + base + "save").param("id", id).param("dataref", "like").param("firstValue", "y"))
                .andReturn().getResponse().getRedirectedUrl();
        assertEquals("like", one("SELECT dataref FROM gbs_pm_query_custom_detial WHERE id = ?", id));
        assertEquals(field, one("SELECT fieldName FROM gbs_pm_query_custom_detial WHERE id = ?", id));
        // Following the save redirect must load with status 200. Delete must redirect to the same
        // URL and set del_flag to '1'.
        assertEquals(200, mvc.perform(post(to)).andReturn().getResponse().getStatus());
        assertEquals(to, mvc.perform(post("/a" + base + "delete").param("id", id)).andReturn().getResponse().getRedirectedUrl());
        assertEquals("1", one("SELECT del_flag FROM gbs_pm_query_custom_detial WHERE id = ?", id));
    }

    /** Age ranges, dictionary lists, posts, ranks and parties, and/or joining, the end date of ages, a custom template. */
    @Test
    void conditionQuery_rules() throws Exception {
        String unit = TestRows.unit(jdbc, null, "规则单位");
        String a = cadre(unit, "甲", MALE, 36, "ZB09-5");
        String b = cadre(unit, "乙", FEMALE, 40, "ZB09-6");
        String c = cadre(unit, "丙", FEMALE, 41, "ZB09-5");
        String d = cadre(unit, "丁", MALE, 35, null);
        // Only a and c get this a0165 code, so the list condition below must return exactly those
        // two.
        jdbc.update("UPDATE gbs_pm_a01 SET a0165 = 'ZB130-1' WHERE a0184 IN (?, ?)", a, c);

        // a range holds both its ends; several ranges are any of them
        assertEquals(set(a, b), ids(unit, "ages", "36-40"));
        // d (35) falls in 0-35 and c (41) in 41-45, showing both ends of a range are inclusive.
        assertEquals(set(c, d), ids(unit, "ages", "0-35,41-45"));
        // conditions join with and, or with flag2 'or'
        assertEquals(set(b), ids(unit, "ages", "36-40", "a0221", "ZB09-6"));
        // With or, 0-35 brings d and ZB09-5 brings a and c; b (40, ZB09-6) meets neither.
        assertEquals(set(a, c, d), ids(unit, "ages", "0-35", "a0221", "ZB09-5", "flag2", "or"));
        assertEquals(set(a, c), ids(unit, "a0165", "ZB130-1,ZB130-2"));
        // a party (a39), a rank held at least so many years (a05), the unit of a post (a02)
        jdbc.update("INSERT INTO gbs_pm_a39 (id, a0184, a0141, del_flag) VALUES (?, ?, 'GB4762-1', '0')", TestRows.id("a39"), d);
        // b's rank row starts six years back. With a0501by 5 (held at least five years) only b
        // passes; c's row has a later start.
        String sixYearsAgo = YearMonth.now().minusYears(6).format(DateTimeFormatter.ofPattern("yyyy.MM"));
        jdbc.update("INSERT INTO gbs_pm_a05 (id, a0184, a0501b, a0504, a0524, del_flag) VALUES (?, ?, 'ZB09A-1-2', ?, 'ZB10-2', '0'), "
                + "(?, ?, 'ZB09A-1-2', '2024.01', 'ZB10-2', '0')", TestRows.id("a05"), b, sixYearsAgo, TestRows.id("a05"), c);
        // Only d has a party row, so the party list matches d alone.
        assertEquals(set(d), ids(unit, "a0141", "GB4762-1,GB4762-2"));
        assertEquals(set(b), ids(unit, "a0501b", "ZB09A-1-2", "a0501by", "5"));
        // Matches the unit name by its part 规则 through the post's unit. d has no post row, so it
        // is left out.
        assertEquals(set(a, b, c), ids(unit, "b0101", "规则"));
        // ages are taken at the end date
        String fiveYearsAgo = YearMonth.now().minusYears(5).format(DateTimeFormatter.ofPattern("yyyy.MM")) + ".15";
        // Five years back, a (36) is 31, b (40) is 35, c (41) is 36 and d (35) is 30, so only a
        // and b fall in 31-35.
        assertEquals(set(a, b), ids(unit, "ages", "31-35", "endDate", fiveYearsAgo));
        // a stored custom template: its WHERE text with #{param[..]} values (the seeded 女干部)
        assertEquals(set(b, c), ids(unit, "customTemplateId", "mCat-1"));
    }

    /**
     * The WHERE text saveCombinationTpl builds from the fixed conditions (Condition: eq, like, gte, lte, in,
     * between through the age ranges, and the birthday's own operator), run on the module's cadres.
     */
    @Test
    void groupQuery_conditionBuilding() throws Exception {
        String unit = TestRows.unit(jdbc, null, "组合单位");
        String a = cadre(unit, "甲一", FEMALE, 38, null);
        String b = cadre(unit, "甲二", FEMALE, 45, null);
        String c = cadre(unit, "甲三", MALE, 38, null);
        String d = cadre(unit, "乙四", FEMALE, 38, null);
        String e = cadre(unit, "甲五", FEMALE, 38, null);
        String f = cadre(unit, "甲六", MALE, 50, null);
        jdbc.update("UPDATE gbs_pm_a01 SET a0165 = 'ZB130-1' WHERE a0184 IN (?, ?, ?, ?)", a, b, c, d);
        jdbc.update("UPDATE gbs_pm_a01 SET a0165 = 'ZB130-3' WHERE a0184 = ?", e);

        // Only a passes every condition: b is 45, c is male, d's name lacks 甲, and e has the other
        // category code.
        assertEquals(set(a), fixed(unit, "sex", FEMALE, "minAge", "36", "maxAge", "40", "name", "甲", "cadreCategory", "ZB130-1,ZB130-2"));
        // sex '3' is no condition; age ranges are any of them
        assertEquals(set(a, b, c, d, e), fixed(unit, "sex", "3", "ages", "36-40,41-45"));
        // A birth month 40 years back with lt keeps b (45) and f (50), whose a0107 is earlier; the
        // 38-year-olds were born later.
        String born = YearMonth.now().minusYears(40).format(DateTimeFormatter.ofPattern("yyyy.MM"));
        assertEquals(set(b, f), fixed(unit, "birthday", born, "birthdayCodition", "lt"));
    }

    /** Saves a group template with these conditions and runs its stored WHERE text over the unit's cadres. */
    private Set<String> fixed(String unit, String... conditions) throws Exception {
        // A fresh template name, used to read the saved row back.
        String name = TestRows.id("条件");
        List<String> params = new ArrayList<>(List.of("tmplName", name));
        params.addAll(List.of(conditions));
        String body = call("/groupQuery/saveCombinationTpl", params.toArray(new String[0]));
        assertTrue(body.contains("保存成功"), body);
        // queryForMap needs exactly one row with that name.
        Map<String, Object> row = jdbc.queryForMap("SELECT sqltxt, value FROM gbs_pm_query_combination_tpl WHERE name = ?", name);
        // The stored value JSON supplies the values for the placeholders in sqltxt.
        Map<?, ?> param = JSON.parseObject((String) row.get("value"));
        List<Object> args = new ArrayList<>(List.of(unit));
        // The unit id is the first argument; placeholder values are appended after it in the order
        // they occur.
        StringBuilder sql = new StringBuilder("SELECT a01.a0184 FROM gbs_pm_a01 a01 WHERE a01.del_flag = '0' AND a01.a0195 = ?");
        // Matches #{param[key]} and captures key, for example sex from #{param[sex]}.
        Matcher m = Pattern.compile("#\\{param\\[([^\\]]+)]}").matcher((String) row.get("sqltxt"));
        while (m.find()) {
            // Every placeholder key must have a stored value, or the query would bind a null.
            assertTrue(param.containsKey(m.group(1)), m.group(1));
            args.add(param.get(m.group(1)));
            // appendReplacement copies the text before the match into sql and then a "?", so each
            // ? lines up with the argument just added.
            m.appendReplacement(sql, "?");
        }
        // Copies the text after the last placeholder.
        m.appendTail(sql);
        return new TreeSet<>(jdbc.queryForList(sql.toString(), String.class, args.toArray()));
    }
}
