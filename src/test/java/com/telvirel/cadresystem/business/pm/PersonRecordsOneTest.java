/*
 * Drives the person-record endpoints under /a/cardre/person/ through MockMvc against the host
 * application, and checks both their JSON answers and the rows they leave in the database. Each
 * test gets a fresh unit and cadre from the BeforeEach hook, then calls the plain endpoint and its
 * optimization twin for one record kind; the plain ones mostly answer meta.success or data, the
 * twins a numeric status and msg. The perform and call helpers post form parameters and fail on
 * any non-200 status, while ids, a01, marks and lines read tables directly to see what the
 * endpoints wrote. Order matters inside each test: ids read after the saves feed the later move,
 * sort and delete calls.
 */
package com.telvirel.cadresystem.business.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Person records I: posts A02, ranks A05, qualifications A06, education A08, rewards A14,
 * assessments A15 and resume A17, each through both twins on a cadre made here.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class PersonRecordsOneTest {

    /**
     * Common prefix of every endpoint path; each test appends the record kind and action, such as
     * a02/save.
     */
    private static final String P = "/a/cardre/person/";

    @Autowired
    private MockMvc mvc;

    /**
     * Seeds rows in the BeforeEach hook and reads back what the endpoints stored, without going
     * through the web layer.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Id of the unit made for the current test; it is sent as a0201b so the posts and ranks saved
     * here belong to it.
     */
    private String unit;

    /**
     * Key of the cadre made for the current test; every endpoint call and every direct query
     * filters on it, so rows of other cadres are not counted.
     */
    private String a0184;

    /**
     * Runs before each test, so each test works on its own unit and cadre; the unit comes first
     * because its id is passed when the person is made.
     */
    @BeforeEach
    void cadre() {
        unit = TestRows.unit(jdbc, null, "甲局");
        // a legal-person unit: the post text stops climbing at it
        jdbc.update("UPDATE zzb_data_pm_b01 SET b0194 = 'B0194-1' WHERE id = ?", unit);
        a0184 = TestRows.person(jdbc, unit, "cadre");
    }

    /**
     * Reads kv as key-value pairs, so it must have an even length; an odd count throws
     * ArrayIndexOutOfBoundsException at kv[i + 1]. A non-200 status fails the test with the body
     * as its message, so callers only ever see successful responses.
     */
    private MockHttpServletResponse perform(String url, String... kv) throws Exception {
        var req = post(url);
        for (int i = 0; i < kv.length; i += 2) {
            // param adds to any earlier value, so a key given twice, as in the a06 move calls,
            // becomes a multi-valued parameter in the order given.
            req.param(kv[i], kv[i + 1]);
        }
        MockHttpServletResponse r = mvc.perform(req).andReturn().getResponse();
        assertEquals(200, r.getStatus(), r.getContentAsString());
        return r;
    }

    private DocumentContext call(String url, String... kv) throws Exception {
        // Decodes the body as UTF-8 explicitly because the answers carry Chinese text, then parses
        // it so tests can read fields by JsonPath such as $.data.rows[*].a0215a.
        return JsonPath.parse(perform(url, kv).getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Ids of the cadre's rows with del_flag '0', the only ones the delete steps expect to remain;
     * order is pasted in as written, so a test can pick the date column and direction.
     */
    private List<String> ids(String table, String order) {
        return jdbc.queryForList("SELECT id FROM " + table + " WHERE a0184 = ? AND del_flag = '0' ORDER BY " + order,
                String.class, a0184);
    }

    /**
     * Reads one column of the cadre's gbs_pm_a01 row, where some endpoints write text onto the
     * cadre itself; queryForObject throws unless exactly one row matches.
     */
    private String a01(String column) {
        return jdbc.queryForObject("SELECT " + column + " FROM gbs_pm_a01 WHERE a0184 = ?", String.class, a0184);
    }

    /**
     * Saves one post through each twin, dated 2020.01 and 2021.01, so ids ordered by a0243 put the
     * 书记 post at index 0 and the 主任 post at index 1, which the sort and delete steps rely on.
     */
    @Test
    void postsSaveListSortDeleteAndPostText() throws Exception {
        assertEquals(true, call(P + "a02/save", "a0184", a0184, "a0201b", unit, "a0215a", "书记", "a0255", "ZB14-1",
                "a0243", "2020.01").read("$.meta.success"));
        assertEquals(1, (int) call(P + "a02/optimization/save", "a0184", a0184, "a0201b", unit, "a0215a", "主任",
                "a0255", "ZB14-4", "a0243", "2021.01").read("$.status"));
        List<String> posts = ids("gbs_pm_a02", "a0243");
        assertEquals(2, posts.size());
        DocumentContext list = call(P + "a02/list", "a0184", a0184);
        assertEquals(List.of("书记", "主任"), list.read("$.data.rows[*].a0215a"));
        // The text columns come back with the codes resolved: ZB14-1 reads 在任 and ZB14-4 reads 兼职.
        assertEquals(List.of("在任", "兼职"), list.read("$.data.rows[*].a0255Text"));
        assertEquals(List.of("甲局", "甲局"), call(P + "a02/optimization/list", "a0184", a0184).read("$.data.rows[*].a0201bText"));

        // the current posts as text, in sort order; the resume lines, the open one ending in the current posts
        assertEquals("甲局书记，甲局主任", call(P + "a02/refreshA", "a0184", a0184).read("$.data.qp"));
        List<String> lines = call(P + "a02/list/forResume", "a0184", a0184).read("$.data[*].jlContent");
        // The first line closes at 2021.01, the start of the next post, and a fixed run of two em,
        // two thin and one en space separates the dates from the text.
        assertEquals("2020.01－2021.01\u2003\u2003\u2009\u2009\u2002甲局书记", lines.get(0));
        // The open line has no end date to predict, so only its start and its ending are checked.
        assertTrue(lines.get(1).startsWith("2021.01－") && lines.get(1).endsWith("甲局书记、主任（兼）"), lines.get(1));
        assertEquals(lines, call(P + "a02/optimization/list/forResume", "a0184", a0184).read("$.data[*].jlContent"));

        // turned round, the text follows the new order
        assertEquals(true, call(P + "a02/saveSort", "mapStr", "{\"" + posts.get(1) + "\":\"1\",\"" + posts.get(0) + "\":\"2\"}")
                .read("$.meta.success"));
        assertEquals(List.of("主任", "书记"), call(P + "a02/list", "a0184", a0184).read("$.data.rows[*].a0215a"));
        assertEquals("甲局主任，甲局书记", call(P + "a02/optimization/refreshA", "a0184", a0184).read("$.data.qp"));

        // the approval form's post text A0192 is kept on the cadre
        assertEquals(true, call(P + "a02/saveA", "a0184", a0184, "a0192", "甲局主任", "a0192a", "甲局主任、书记").read("$.meta.success"));
        // The plain endpoint answers a0192 at the top level, while the twin nests a0192a under
        // data.
        assertEquals("甲局主任", call(P + "a02/refA0192", "a0184", a0184).read("$.a0192"));
        assertEquals("甲局主任、书记", call(P + "a02/optimization/refA0192", "a0184", a0184).read("$.data.a0192a"));
        // Resolves the unit id to its name.
        assertEquals("甲局", call(P + "a02/getA0201aText", "id", unit).read("$.data"));

        // The plain delete takes the first post and the twin the second, each checked against the
        // live rows.
        assertEquals(true, call(P + "a02/delete", "ids", posts.get(0), "a0184", a0184).read("$.meta.success"));
        assertEquals(List.of(posts.get(1)), ids("gbs_pm_a02", "a0243"));
        assertEquals(1, (int) call(P + "a02/optimization/delete", "ids", posts.get(1), "a0184", a0184).read("$.status"));
        assertEquals(List.of(), ids("gbs_pm_a02", "a0243"));

        // no cadre: an empty list; no current post: the refresh fails
        assertEquals(List.of(), call(P + "a02/list").read("$.data.rows"));
        // With every post deleted the refresh still answers 200, with an empty qp.
        assertEquals("", call(P + "a02/refreshA", "a0184", a0184).read("$.data.qp"));
        // saveSort with no mapStr answers success false.
        assertEquals(false, call(P + "a02/saveSort").read("$.meta.success"));

        // a post that has ended keeps its own resume line
        call(P + "a02/save", "a0184", a0184, "a0201b", unit, "a0215a", "科长", "a0255", "ZB14-1", "a0243", "2015.01", "a0265", "2018.01");
        // As the cadre's only live post it yields the only resume line, which both twins must give
        // alike.
        String ended = call(P + "a02/list/forResume", "a0184", a0184).read("$.data[0].jlContent");
        assertTrue(ended.startsWith("2015.01－2018.01") && ended.endsWith("甲局科长"), ended);
        assertEquals(List.of(ended), call(P + "a02/optimization/list/forResume", "a0184", a0184).read("$.data[*].jlContent"));
    }

    /**
     * The plain save adds the current 2019.01 rank; the twin adds a 2015.01 rank whose ZB10-1
     * reads 已免. The list shows the newer rank first.
     */
    @Test
    void ranksSaveListDeleteAll() throws Exception {
        assertEquals("保存成功", call(P + "a05/save", "a0184", a0184, "a0201b", unit, "a0501b", "ZB09A-1", "a0524", "ZB10-2",
                "a0531", "1", "a0504", "2019.01").read("$.data"));
        assertEquals(1, (int) call(P + "a05/optimization/save", "a0184", a0184, "a0201b", unit, "a0501b", "ZB09A-2",
                "a0524", "ZB10-1", "a0531", "1", "a0504", "2015.01").read("$.status"));
        // the same rank in the same unit, in office, a second time: refused, nothing written
        assertEquals("该任职机构所选职级已存在，请检查", call(P + "a05/save", "a0184", a0184, "a0201b", unit, "a0501b", "ZB09A-1",
                "a0524", "ZB10-2").read("$.meta.message"));
        assertEquals("该任职机构所选职级已存在，请检查", call(P + "a05/optimization/save", "a0184", a0184, "a0201b", unit, "a0501b", "ZB09A-1",
                "a0524", "ZB10-2").read("$.msg"));
        // Sorted descending to match the list, so index 0 is the 2019.01 rank.
        List<String> ranks = ids("gbs_pm_a05", "a0504 DESC");
        assertEquals(2, ranks.size());
        DocumentContext list = call(P + "a05/list", "a0184", a0184);
        assertEquals(List.of("2019.01", "2015.01"), list.read("$.data.rows[*].a0504"));
        assertEquals(List.of("在任", "已免"), list.read("$.data.rows[*].a0524Text"));
        assertEquals(2, (int) call(P + "a05/optimization/list", "a0184", a0184).read("$.data.total"));

        // The plain deleteAll replies with a message in msg rather than meta.success.
        assertEquals("删除成功!", call(P + "a05/deleteAll", "ids", ranks.get(0), "a0184", a0184).read("$.msg"));
        assertEquals(List.of(ranks.get(1)), ids("gbs_pm_a05", "a0504"));
        assertEquals(1, (int) call(P + "a05/optimization/deleteAll", "ids", ranks.get(1), "a0184", a0184).read("$.status"));
        assertEquals(List.of(), call(P + "a05/list", "a0184", a0184).read("$.data.rows"));

        // no ids: the failure message; no cadre: an empty list
        assertEquals("删除失败!", call(P + "a05/deleteAll", "a0184", a0184).read("$.msg"));
        assertEquals(List.of(), call(P + "a05/optimization/list").read("$.data.rows"));
    }

    @Test
    void qualificationsSaveListMoveGetJszg() throws Exception {
        // Both rows end with a0681 sys_sf-1 although neither save sent a0681.
        assertEquals(true, call(P + "a06/save", "a0184", a0184, "a0601", "ZB-x", "a0602", "高级工程师").read("$.meta.success"));
        assertEquals(1, (int) call(P + "a06/optimization/save", "a0184", a0184, "a0602", "经济师").read("$.status"));
        assertEquals(List.of("sys_sf-1", "sys_sf-1"),
                jdbc.queryForList("SELECT a0681 FROM gbs_pm_a06 WHERE a0184 = ?", String.class, a0184));
        // Ids are fetched by title, so each is known whatever order the rows come in.
        String senior = jdbc.queryForObject("SELECT id FROM gbs_pm_a06 WHERE a0184 = ? AND a0602 = '高级工程师'", String.class, a0184);
        String economist = jdbc.queryForObject("SELECT id FROM gbs_pm_a06 WHERE a0184 = ? AND a0602 = '经济师'", String.class, a0184);
        assertEquals(2, (int) call(P + "a06/list", "a0184", a0184).read("$.data.total"));

        // ordering writes the joined qualifications onto the cadre, which getJszg gives back
        perform(P + "a06/move", "ids", economist, "ids", senior, "a0184", a0184);
        assertEquals("经济师/高级工程师/", a01("a0196"));
        assertEquals(List.of("经济师", "高级工程师"), call(P + "a06/optimization/list", "a0184", a0184).read("$.data.rows[*].a0602"));
        assertEquals("经济师/高级工程师/", call(P + "a06/getJszg", "a0184", a0184).read("$.success"));
        // The twin's move reverses the order, and the joined text follows it.
        perform(P + "a06/optimization/move", "ids", senior, "ids", economist, "a0184", a0184);
        assertEquals("高级工程师/经济师/", call(P + "a06/optimization/getJszg", "a0184", a0184).read("$.success"));

        // The plain delete accepts both ids joined by a comma in one value.
        assertEquals(true, call(P + "a06/delete", "ids", senior + "," + economist, "a0184", a0184).read("$.meta.success"));
        assertEquals(List.of(), call(P + "a06/list", "a0184", a0184).read("$.data.rows"));
        assertEquals(List.of(), call(P + "a06/list").read("$.data.rows"));
    }

    @Test
    void educationSaveTwoAndChooseHighest() throws Exception {
        // Both records carry a0837 1; this save also sends sys_sf-1 in a0834 and a0914, while the
        // twin's save sends neither.
        DocumentContext first = call(P + "a08/save", "a0184", a0184, "a0837", "1", "a0801b", "21", "a0834", "sys_sf-1",
                "a0914", "sys_sf-1");
        String bachelor = first.read("$.data.a08Id");
        // The plain save answers the new record's id and its cadre key under data.
        assertEquals(a0184, first.read("$.data.a0184"));
        String master = call(P + "a08/optimization/save", "a0184", a0184, "a0837", "1", "a0801b", "11").read("$.data.a08Id");
        List<String> levels = call(P + "a08/list", "a0184", a0184).read("$.data.rows[*].a0801b");
        // The list order is not asserted, so the a0801b values are sorted before comparing.
        assertEquals(List.of("11", "21"), levels.stream().sorted().collect(java.util.stream.Collectors.toList()));
        // Both saves store sortNo 0.
        assertEquals(List.of("0", "0"), jdbc.queryForList("SELECT sortNo FROM gbs_pm_a08 WHERE a0184 = ?", String.class, a0184));

        // the master's is now the highest education, then the highest degree: the bachelor's loses each mark
        assertEquals(true, call(P + "a08/updateMaxEdu", "id", master, "a0184", a0184, "a0834", "sys_sf-1", "a0837", "1")
                .read("$.meta.success"));
        // Marking master sys_sf-1 in a0834 sets bachelor to sys_sf-2; a0914 is untouched, so
        // bachelor keeps sys_sf-1 and master stays null as its save sent none.
        assertEquals(List.of("sys_sf-2", "sys_sf-1"), marks("a0834", bachelor, master));
        assertEquals(java.util.Arrays.asList("sys_sf-1", null), marks("a0914", bachelor, master));
        // updateMaxDeg does the same for a0914, answering status 1 on the twin.
        assertEquals(1, (int) call(P + "a08/optimization/updateMaxDeg", "id", master, "a0184", a0184, "a0914", "sys_sf-1",
                "a0837", "1").read("$.status"));
        assertEquals(List.of("sys_sf-2", "sys_sf-1"), marks("a0914", bachelor, master));
        // byA0837 answers a bare JSON array holding only the chosen record, here master.
        assertEquals(List.of(master), call(P + "a08/list/byA0837", "a0184", a0184, "a0837", "1").read("$[*].id"));

        // clearing a mark touches only the record named
        call(P + "a08/updateMaxEdu", "id", master, "a0184", a0184, "a0834", "sys_sf-2", "a0837", "1");
        assertEquals(List.of("sys_sf-2", "sys_sf-2"), marks("a0834", bachelor, master));

        // the page's choose buttons write the same codes the readers look for
        call(P + "a08/setEducation/maxxl", "id", bachelor);
        assertEquals(List.of(bachelor), call(P + "a08/list/byA0837", "a0184", a0184, "a0837", "1").read("$[*].id"));
        // maxxw on bachelor sets its a0914 to sys_sf-1 and master's to sys_sf-2.
        call(P + "a08/optimization/setEducation/maxxw", "id", bachelor);
        assertEquals(List.of("sys_sf-1", "sys_sf-2"), marks("a0914", bachelor, master));
        // updateMax sends no a0834 yet still marks master sys_sf-1 and bachelor sys_sf-2 in that
        // column.
        call(P + "a08/updateMax", "id", master, "a0184", a0184, "a0837", "1");
        assertEquals(List.of("sys_sf-2", "sys_sf-1"), marks("a0834", bachelor, master));
        assertEquals(List.of(), call(P + "a08/list").read("$.data.rows"));
    }

    /**
     * Reads one column of each named education record in argument order, so expected lists name
     * bachelor first; a null column comes back as null, as in the a0914 check, but a missing row
     * throws.
     */
    private List<String> marks(String column, String... ids) {
        return java.util.Arrays.stream(ids).map(id -> jdbc.queryForObject("SELECT " + column + " FROM gbs_pm_a08 WHERE id = ?",
                String.class, id)).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Ids ordered by a1407 ascending put the 2020.01 嘉奖 at index 0, while both list endpoints show
     * the newest reward first.
     */
    @Test
    void rewardsSaveListDelete() throws Exception {
        assertEquals(true, call(P + "a14/save", "a0184", a0184, "a1404a", "嘉奖", "a1407", "2020.01", "flag", "1")
                .read("$.meta.success"));
        assertEquals(1, (int) call(P + "a14/optimization/save", "a0184", a0184, "a1404a", "记功", "a1407", "2021.05",
                "flag", "1").read("$.status"));
        List<String> rewards = ids("gbs_pm_a14", "a1407");
        assertEquals(List.of("记功", "嘉奖"), call(P + "a14/list", "a0184", a0184).read("$.data.rows[*].a1404a"));
        // noPageList answers the same data.rows shape as list.
        assertEquals(List.of("2021.05", "2020.01"), call(P + "a14/noPageList", "a0184", a0184).read("$.data.rows[*].a1407"));
        assertEquals(2, (int) call(P + "a14/optimization/list", "a0184", a0184).read("$.data.total"));

        assertEquals(true, call(P + "a14/delete", "ids", rewards.get(0), "a0184", a0184).read("$.meta.success"));
        assertEquals(List.of(rewards.get(1)), ids("gbs_pm_a14", "a1407"));
        assertEquals(1, (int) call(P + "a14/optimization/delete", "ids", rewards.get(1), "a0184", a0184).read("$.status"));
        assertEquals(List.of(), call(P + "a14/noPageList", "a0184", a0184).read("$.data.rows"));
        assertEquals(List.of(), call(P + "a14/list").read("$.data.rows"));
    }

    @Test
    void assessmentsSaveSummaryAndText() throws Exception {
        // several years at once give one record each; a year already held is refused on either twin
        assertEquals("考核结果保存成功", call(P + "a15/save", "a0184", a0184, "a1521", "2021,2022", "a1517", "ZB18-1").read("$.data"));
        DocumentContext again = call(P + "a15/optimization/save", "a0184", a0184, "a1521", "2020,2022", "a1517", "ZB18-2");
        // The twin rejects the whole request once any year exists: status -1, a message naming
        // 2022, and 2020 is not stored either, as the later list shows.
        assertEquals(-1, (int) again.read("$.status"));
        assertEquals("所选年度：2022 已存在考核结果，请勿重复录入", again.read("$.msg"));
        assertEquals(1, (int) call(P + "a15/optimization/save", "a0184", a0184, "a1521", "2023", "a1517", "ZB18-2").read("$.status"));
        assertEquals(List.of("2023", "2022", "2021"), call(P + "a15/list", "a0184", a0184).read("$.data.rows[*].a1521"));
        // Without a1521 the plain save refuses with a message in meta.message.
        assertEquals("请选择考核年度", call(P + "a15/save", "a0184", a0184, "a1517", "ZB18-1").read("$.meta.message"));

        // At the stored setting the two ZB18-1 years 2021 and 2022 merge into one 均为优秀 phrase, and
        // 2023 with ZB18-2 reads 称职.
        assertEquals("2021、2022年年度考核均为优秀，2023年年度考核称职", call(P + "a15/refreshA15", "a0184", a0184).read("$.data"));
        // The twin gives the same text in msg instead of data.
        assertEquals("2021、2022年年度考核均为优秀，2023年年度考核称职", call(P + "a15/optimization/refreshA15", "a0184", a0184).read("$.msg"));

        // the summary text goes onto the cadre: the base answers nothing, the twin its envelope
        assertEquals("", perform(P + "a15/append", "a0184", a0184, "a15z101", "近三年考核优秀").getContentAsString());
        assertEquals("近三年考核优秀", a01("a15z101"));
        // getYtest answers the stored a15z101 in a success field; the twin wraps that field under
        // data.
        assertEquals("近三年考核优秀", call(P + "a15/getYtest", "a0184", a0184).read("$.success"));
        assertEquals(1, (int) call(P + "a15/optimization/append", "a0184", a0184, "a15z101", "考核均为称职").read("$.status"));
        assertEquals("考核均为称职", call(P + "a15/optimization/getYtest", "a0184", a0184).read("$.data.success"));
    }

    @Test
    void a15_summaryCoversEveryYearShown() throws Exception {
        // Five years with results ZB18-1, ZB18-1, ZB18-2, ZB18-3, ZB18-1, enough to show how the
        // number of years shown cuts the summary.
        String[][] years = {{"2019", "ZB18-1"}, {"2020", "ZB18-1"}, {"2021", "ZB18-2"}, {"2022", "ZB18-3"}, {"2023", "ZB18-1"}};
        for (String[] y : years) {
            call(P + "a15/save", "a0184", a0184, "a1521", y[0], "a1517", y[1]);
        }
        // five years shown: a run of equal results, then each change once, up to the last year
        String shown = jdbc.queryForObject("SELECT value FROM gbs_sys_config WHERE code = 'YEAR_CHECK_NUM'", String.class);
        jdbc.update("UPDATE gbs_sys_config SET value = '5' WHERE code = 'YEAR_CHECK_NUM'");
        try {
            assertEquals("2019、2020年年度考核均为优秀，2021年年度考核称职，2022年年度考核基本称职，2023年年度考核优秀",
                    call(P + "a15/refreshA15", "a0184", a0184).read("$.data"));
        } finally {
            jdbc.update("UPDATE gbs_sys_config SET value = ? WHERE code = 'YEAR_CHECK_NUM'", shown);
        }
        // Back at the saved setting only 2021 to 2023 appear, so the earlier run of 优秀 drops out
        // of the text.
        assertEquals("2021年年度考核称职，2022年年度考核基本称职，2023年年度考核优秀", call(P + "a15/refreshA15", "a0184", a0184).read("$.data"));
    }

    @Test
    void resumeCheckSaveAndEdit() throws Exception {
        // no resume yet: no entries
        assertNull(call(P + "a17/getCheckData", "a0184", a0184).read("$.data"));
        // entries as the page sends them: a stored one carries its id, cadre and place, a line the user added only its place
        String entries = "[{\"id\":\"" + TestRows.id("l") + "\",\"a0184\":\"" + a0184 + "\",\"sort\":\"0\",\"startTime\":\"2000.09\",\"endTime\":\"2004.07\",\"context\":\"某大学学习\"},"
                + "{\"sort\":\"1\",\"startTime\":\"2004.07\",\"endTime\":\"\",\"context\":\"某单位工作\"}]";
        // checkSave turns each entry into a line of start--end, an HTML space entity and the text,
        // ends each line with a newline, and answers the whole text.
        String text = call(P + "a17/checkSave", "a0184", a0184, "a17List", entries).read("$.data");
        assertTrue(text.startsWith("2000.09--2004.07&emsp;") && text.contains("\n2004.07--&thinsp;") && text.endsWith("某单位工作\n"), text);
        // The same text is written both onto the cadre's a1701 and into its live gbs_pm_a17 row.
        assertEquals(text, a01("a1701"));
        assertEquals(text, jdbc.queryForObject("SELECT a1701 FROM gbs_pm_a17 WHERE a0184 = ? AND del_flag = '0'", String.class, a0184));

        // the entries come back split as they were given, on both twins
        DocumentContext check = call(P + "a17/getCheckData", "a0184", a0184);
        assertEquals(List.of("某大学学习", "某单位工作"), check.read("$.data[*].context"));
        assertEquals(List.of("2000.09", "2004.07"), check.read("$.data[*].startTime"));
        assertEquals(List.of("2004.07", ""), check.read("$.data[*].endTime"));
        assertEquals(List.of("2000.09--2004.07", "2004.07--"), call(P + "a17/optimization/getCheckData", "a0184", a0184)
                .read("$.data[*].timeStr"));
        // the entry rows are written by the queue
        for (int i = 0; i < 50 && lines() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, lines());

        // the twin's check-save answers the text in msg; the plain edit keeps one resume record
        assertEquals(text, call(P + "a17/optimization/checkSave", "a0184", a0184, "a17List", entries).read("$.msg"));
        assertEquals(1, (int) call(P + "a17/optimization/saveOrUpdateA17", "a0184", a0184, "a1701", "2000.09--2004.07 某大学学习")
                .read("$.status"));
        // After the twin's saveOrUpdateA17 the cadre still has one live resume row, holding the
        // new text.
        List<String> resumes = jdbc.queryForList("SELECT a1701 FROM gbs_pm_a17 WHERE a0184 = ? AND del_flag = '0'", String.class, a0184);
        assertEquals(1, resumes.size());
        assertTrue(resumes.get(0).startsWith("2000.09--2004.07") && resumes.get(0).endsWith("某大学学习"), resumes.get(0));
        assertEquals(true, call(P + "a17/saveOrUpdateA17", "a0184", a0184, "a1701", "2004.07--2010.01 某单位工作").read("$.meta.success"));
        // The a17 list answers rows at the top level, with no data wrapper.
        List<String> listed = call(P + "a17/list", "a0184", a0184).read("$.rows[*].a1701");
        assertEquals(1, listed.size());
        assertTrue(listed.get(0).startsWith("2004.07--2010.01") && listed.get(0).endsWith("某单位工作"), listed.get(0));
        // the resume page shows the person's own resume, and with no person none
        assertTrue(perform(P + "a17/table", "a0184", a0184).getContentAsString(StandardCharsets.UTF_8).contains("某单位工作"));
        // Without a0184 the page renders an empty a1701 textarea.
        assertTrue(perform(P + "a17/table").getContentAsString(StandardCharsets.UTF_8).contains("<textarea name=\"a1701\"></textarea>"));

        // the resume page and its save answer their view names as text (a @RestController)
        assertEquals("business/cardrePerson/include/person/resumeForm", perform(P + "resumeShow", "a0184", a0184).getContentAsString());
        assertEquals("redirect:/a/cardre/person/resumeShow", perform(P + "saveResume", "a0184", a0184).getContentAsString());

        // no entries: nothing saved, success with no text
        assertNull(call(P + "a17/checkSave", "a0184", a0184).read("$.data"));
    }

    /**
     * Counts the cadre's entry rows with no del_flag filter, so any row written counts.
     */
    private int lines() {
        return jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_a17_list WHERE a0184 = ?", Integer.class, a0184);
    }
}
