/*
 * Drives a cadre's person-record endpoints through MockMvc and checks both the answers and the
 * rows left in the database through JdbcTemplate. Before every test a fresh cadre is made. Each
 * test saves records under that cadre through the plain endpoint and through its optimization
 * twin, reads them back through list and form endpoints, then deletes them and confirms the rows
 * are gone. The helpers build on each other: perform adds name/value pairs as request parameters,
 * json and page add the 200 check, call posts, and ids reads a table's live rows in creation
 * order.
 */
package com.telvirel.cadresystem.business.pm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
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
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Person records II: family A36, party A39, attachments A45, photo A57, meetings A88, training A11,
 * transfer-out A30 and retirement A31, each through both twins on a cadre made here.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class PersonRecordsTwoTest {

    /**
     * Prefix of every person-record URL; the photo test uses its own absolute paths instead.
     */
    private static final String P = "/a/cardre/person/";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The a0184 key of the cadre made for the running test, replaced before every test method so
     * that no two tests share records.
     */
    private String a0184;

    @BeforeEach
    void cadre() {
        // A new unit and a new person in it for every test, so row counts and lists for this a0184
        // start empty.
        a0184 = TestRows.person(jdbc, TestRows.unit(jdbc, null, "unit"), "cadre");
    }

    /**
     * Takes parameters as alternating name and value, so ("a0184", x, "a3601", "m1") adds two
     * parameters, and an odd count throws on the last name. The raw response comes back unchecked,
     * which lets the tests look at 500 statuses and redirects.
     */
    private MockHttpServletResponse perform(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(req).andReturn().getResponse();
    }

    private DocumentContext json(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        MockHttpServletResponse r = perform(req, kv);
        // The body is the failure message, so a non-200 answer shows the server's error text.
        assertEquals(200, r.getStatus(), r.getContentAsString());
        // Decoded as UTF-8 because the answers carry Chinese text, which the mock response would
        // otherwise read with its own default charset.
        return JsonPath.parse(r.getContentAsString(StandardCharsets.UTF_8));
    }

    private DocumentContext call(String url, String... kv) throws Exception {
        return json(post(url), kv);
    }

    /**
     * For endpoints that render a page or plain text instead of JSON; the body is returned for
     * contains checks.
     */
    private String page(String url, String... kv) throws Exception {
        MockHttpServletResponse r = perform(post(url), kv);
        assertEquals(200, r.getStatus());
        return r.getContentAsString(StandardCharsets.UTF_8);
    }

    /** The bytes the host serves at a download URL the module handed out. */
    private byte[] download(String url) throws Exception {
        // Download URLs handed out can carry a host or context prefix, so everything before
        // "/file/download" is cut off to leave a path MockMvc can route; the URL must contain that
        // segment.
        MockHttpServletResponse r = mvc.perform(get(URI.create(url.substring(url.indexOf("/file/download"))))).andReturn().getResponse();
        assertEquals(200, r.getStatus());
        return r.getContentAsByteArray();
    }

    private List<String> ids(String table, String column, String value) {
        // Table and column are spliced into the SQL, so only the tests' own constant names go
        // there, while the value is bound. Only rows with del_flag '0' count, so a soft delete
        // drops a row from the result as surely as a hard one. Ordering by create_date and then id
        // keeps the list stable when two rows share a timestamp.
        return jdbc.queryForList("SELECT id FROM " + table + " WHERE " + column + " = ? AND del_flag = '0' ORDER BY create_date, id",
                String.class, value);
    }

    @Test
    void familySaveSortListDelete() throws Exception {
        // The plain save answers with meta.success and the twin with a numeric status of 1, so
        // each shape is read separately.
        assertEquals(true, call(P + "a36/save", "parentA0184s", a0184, "a3601", "父亲名", "a3604a", "父亲").read("$.meta.success"));
        assertEquals(1, (int) call(P + "a36/optimization/save", "parentA0184s", a0184, "a3601", "母亲名", "a3604a", "母亲").read("$.status"));
        String father = jdbc.queryForObject("SELECT id FROM gbs_pm_a36 WHERE parent_a0184s = ? AND a3601 = '父亲名'", String.class, a0184);
        String mother = jdbc.queryForObject("SELECT id FROM gbs_pm_a36 WHERE parent_a0184s = ? AND a3601 = '母亲名'", String.class, a0184);
        // The save requests sent no a3681, yet the father's row holds a value for it, so the
        // server fills it in on save.
        assertEquals("sys_sf-1", jdbc.queryForObject("SELECT a3681 FROM gbs_pm_a36 WHERE id = ?", String.class, father));
        // Each form reads a record that the other save path wrote, which shows both paths share
        // one table.
        assertEquals("母亲", call(P + "a36/form", "id", mother).read("$.data.a3604a"));
        assertEquals("父亲名", call(P + "a36/optimization/form", "id", father).read("$.data.a3601"));

        // mother first, then father; the escaped form the page sends goes to the twin
        assertEquals(true, call(P + "a36/saveSort", "mapStr", "{\"" + mother + "\":\"1\",\"" + father + "\":\"2\"}").read("$.meta.success"));
        assertEquals(List.of("母亲名", "父亲名"), call(P + "a36/list", "parentA0184s", a0184).read("$.data.rows[*].a3601"));
        // The twin gets the map with &quot; in place of quotes and must unescape it. Giving mother
        // 3 and father 2 turns the order round, so the twin's values replace the ones set just
        // before.
        assertEquals(1, (int) call(P + "a36/optimization/saveSort", "mapStr",
                "{&quot;" + mother + "&quot;:&quot;3&quot;,&quot;" + father + "&quot;:&quot;2&quot;}").read("$.status"));
        DocumentContext list = call(P + "a36/optimization/list", "parentA0184s", a0184);
        assertEquals(List.of("父亲名", "母亲名"), list.read("$.data.rows[*].a3601"));
        // total counts the cadre's rows, here both members.
        assertEquals(2, (int) list.read("$.data.total"));

        // The delete is checked through ids, which filters on del_flag, so either a soft or a hard
        // delete passes.
        assertEquals(true, call(P + "a36/delete", "ids", father, "parentA0184", a0184).read("$.meta.success"));
        assertEquals(List.of(mother), ids("gbs_pm_a36", "parent_a0184s", a0184));
        // The trailing comma in ids checks that the twin copes with an empty last element.
        assertEquals(1, (int) call(P + "a36/optimization/delete", "ids", mother + ",", "parentA0184", a0184).read("$.status"));
        assertEquals(List.of(), ids("gbs_pm_a36", "parent_a0184s", a0184));

        // no parent: an empty page, no query; no mapStr: the failure answer
        assertEquals(List.of(), call(P + "a36/list").read("$.data.rows"));
        // Without mapStr both save-sort paths fail, each in its own shape: meta.success false for
        // the plain one, status -1 for the twin.
        assertEquals(false, call(P + "a36/saveSort").read("$.meta.success"));
        assertEquals(-1, (int) call(P + "a36/optimization/saveSort").read("$.status"));
    }

    @Test
    void a36_orderIsNumericAndKeptOnUpdate() throws Exception {
        for (String name : new String[]{"m1", "m2", "m3"}) {
            // No sort value is sent; the next checks show the stored a3647 starts at "0".
            call(P + "a36/save", "parentA0184s", a0184, "a3601", name);
        }
        // Ordered by name, rows.get(0) is m1, get(1) is m2 and get(2) is m3.
        List<String> rows = jdbc.queryForList("SELECT id FROM gbs_pm_a36 WHERE parent_a0184s = ? ORDER BY a3601", String.class, a0184);
        assertEquals(List.of("0", "0", "0"), jdbc.queryForList("SELECT a3647 FROM gbs_pm_a36 WHERE parent_a0184s = ?", String.class, a0184));
        // m1 gets 10, m2 gets 9 and m3 gets 2. Sorted as text, "10" < "2" < "9" would give m1, m3,
        // m2; sorted as numbers the list reads m3, m2, m1.
        call(P + "a36/saveSort", "mapStr", "{\"" + rows.get(0) + "\":\"10\",\"" + rows.get(1) + "\":\"9\",\"" + rows.get(2) + "\":\"2\"}");
        // 2 < 9 < 10 as numbers, not as text
        assertEquals(List.of("m3", "m2", "m1"), call(P + "a36/list", "parentA0184s", a0184).read("$.data.rows[*].a3601"));
        // an update keeps the sort value and the flag it was given
        call(P + "a36/save", "id", rows.get(0), "parentA0184s", a0184, "a3601", "m1b");
        // The update sent no a3647, yet the stored value is still 10, so saving with an id keeps
        // the existing sort value.
        assertEquals("10", jdbc.queryForObject("SELECT a3647 FROM gbs_pm_a36 WHERE id = ?", String.class, rows.get(0)));
        // a new member starts at 0, ahead of the sorted ones
        call(P + "a36/save", "parentA0184s", a0184, "a3601", "m4");
        // m4 sorts at 0, ahead of m3 (2), m2 (9) and m1b (10).
        assertEquals(List.of("m4", "m3", "m2", "m1b"), call(P + "a36/list", "parentA0184s", a0184).read("$.data.rows[*].a3601"));
        // paged: the second page of two
        assertEquals(List.of("m2", "m1b"), call(P + "a36/list", "parentA0184s", a0184, "limit", "2", "page", "2").read("$.data.rows[*].a3601"));
    }

    @Test
    void partySaveAndCheckParty() throws Exception {
        // a0141 is the first party code and a0144 its place, and a3921 is a further code. The save
        // returns the composed party text.
        DocumentContext saved = call(P + "a39/save", "a0184", a0184, "a0141", "GB4762-1", "a0144", "某地", "a3921", "GB4762-4");
        assertEquals(true, saved.read("$.meta.success"));
        assertEquals("某地（民革）", saved.read("$.data"));
        // The composed text is also copied onto the cadre's own a0140 column in gbs_pm_a01, not
        // only kept in the party table.
        assertEquals("某地（民革）", jdbc.queryForObject("SELECT a0140 FROM gbs_pm_a01 WHERE a0184 = ?", String.class, a0184));
        String id = ids("gbs_pm_a39", "a0184", a0184).get(0);
        // a39Table looks the record up by cadre key and returns it under data.a39.
        assertEquals("GB4762-1", call(P + "a39Table", "a0184", a0184).read("$.data.a39.a0141"));

        // checkParty rebuilds the text from a stored record by id. The plain endpoint puts it
        // under success at the top level, the twin under data.success.
        assertEquals("某地（民革）", call(P + "a39/checkParty", "id", id).read("$.success"));
        assertEquals("某地（民革）", call(P + "a39/optimization/checkParty", "id", id).read("$.data.success"));

        // a second save with the id updates the one record
        call(P + "a39/save", "id", id, "a0184", a0184, "a3921", "GB4762-5");
        // Still one row for the cadre, so a save that carries an id updates instead of inserting.
        assertEquals(List.of(id), ids("gbs_pm_a39", "a0184", a0184));
        // Only a3921 was sent this time, yet the place from the first save is still there and only
        // the bracketed part changed.
        assertEquals("某地（民盟）", call(P + "a39/checkParty", "id", id).read("$.success"));

        // unknown record: an empty map, and the twin's failure
        assertEquals(0, (int) call(P + "a39/checkParty", "id", "none").read("$.length()"));
        // For an unknown id the plain endpoint answers an empty JSON object (length 0) and the
        // twin answers status -1.
        assertEquals(-1, (int) call(P + "a39/optimization/checkParty", "id", "none").read("$.status"));
    }

    @Test
    void a39_partyNameRules() throws Exception {
        // the first party member code gives its place; later member codes add nothing; others are named in order
        String[][] cases = {
                {"GB4762-2", "地甲", "GB4762-1", "地乙", "GB4762-6", "地丙", "地甲（民建）"},
                {"GB4762-4", "地甲", "GB4762-2", "地乙", "GB4762-13", "地丙", "地乙（民革、群众）"},
                {"GB4762-4", "地甲", "", "", "GB4762-1", "地丙", "地丙（民革）"},
                {"GB4762-12", "地甲", "", "", "", "", "（无党派）"},
                {"", "", "", "", "", "", ""},
        };
        // Each case holds seven strings: the code and place pairs for a0141/a0144, a3921/a3924 and
        // a3927/a3930, then the expected text. For example, GB4762-4 at 地甲, GB4762-2 at 地乙 and
        // GB4762-13 at 地丙 must give 地乙（民革、群众）, and all-empty input gives an empty string.
        for (String[] c : cases) {
            // A fresh cadre for every case, so that ids returns only that case's record at index
            // 0.
            String person = TestRows.person(jdbc, TestRows.unit(jdbc, null, "unit"), "party");
            assertEquals(c[6], call(P + "a39/save", "a0184", person, "a0141", c[0], "a0144", c[1], "a3921", c[2], "a3924", c[3],
                    "a3927", c[4], "a3930", c[5]).read("$.data"));
            // The text that checkParty rebuilds from the stored row must equal the text the save
            // returned.
            assertEquals(c[6], call(P + "a39/checkParty", "id", ids("gbs_pm_a39", "a0184", person).get(0)).read("$.success"));
        }
        // without an a0184 the text comes back but no cadre is written
        assertEquals("（民进）", call(P + "a39/save", "a0141", "GB4762-7").read("$.data"));
        // No cadre row carries the returned text, so without an a0184 the write to a0140 is
        // skipped.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_a01 WHERE a0140 = '（民进）'", Integer.class));
    }

    @Test
    void attachmentsUploadListDownloadDelete() throws Exception {
        // The content names the cadre, so the downloaded bytes can be compared exactly.
        byte[] doc = ("attachment of " + a0184).getBytes(StandardCharsets.UTF_8);
        // The multipart part must be named importFile. The file name has two dots, so the stored
        // title shows which dot is cut.
        assertEquals(true, json(multipart(P + "a45/uploadFile").file(new MockMultipartFile("importFile", "任免.v1.docx", null, doc)),
                "a0184", a0184).read("$.meta.success"));
        assertEquals(1, (int) json(multipart(P + "a45/optimization/uploadFile").file(new MockMultipartFile("importFile", "notes.pdf", null, doc)),
                "a0184", a0184, "a4501", "说明").read("$.status"));
        List<String> ids = ids("gbs_pm_a45", "a0184", a0184);
        assertEquals(2, ids.size());
        // Uploads are numbered 1 and 2 in the order they arrive.
        assertEquals(List.of(1, 2), jdbc.queryForList("SELECT sort FROM gbs_pm_a45 WHERE a0184 = ? ORDER BY sort", Integer.class, a0184));
        // Only the last extension is stripped for a4505: 任免.v1.docx becomes 任免.v1.
        assertEquals("任免.v1", jdbc.queryForObject("SELECT a4505 FROM gbs_pm_a45 WHERE a0184 = ? AND sort = 1", String.class, a0184));
        // a4506 holds the upload day in yyyy.MM.dd form, compared with the date at test time.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()),
                jdbc.queryForObject("SELECT a4506 FROM gbs_pm_a45 WHERE a0184 = ? AND sort = 1", String.class, a0184));
        String key = jdbc.queryForObject("SELECT a4503 FROM gbs_pm_a45 WHERE a0184 = ? AND sort = 1", String.class, a0184);
        // The stored key a4503 ends with a dash and the whole original file name.
        assertTrue(key.endsWith("-任免.v1.docx"));
        // the form page of an uploaded record links its stored file
        assertTrue(page(P + "a45/form", "a0184", a0184, "id", jdbc.queryForObject("SELECT id FROM gbs_pm_a45 WHERE a0184 = ? AND sort = 1", String.class, a0184))
                .contains("<a href=\"" + key + "\">" + key + "</a>"));

        DocumentContext list = call(P + "a45/list", "a0184", a0184);
        assertEquals(List.of("任免.v1", "notes"), list.read("$.data.rows[*].a4505"));
        // In the list, a4503 is a download URL that must serve the uploaded bytes unchanged.
        assertArrayEquals(doc, download(list.read("$.data.rows[0].a4503")));
        // the twin lists the same, and the sort can be turned round
        assertEquals(1, (int) call(P + "a45/optimization/updateSort", "sorts",
                "[{\"id\":\"" + list.read("$.data.rows[0].id") + "\",\"sort\":3}]").read("$.status"));
        // The first row, now at sort 3, moves behind notes at 2, so the twin lists by sort
        // ascending.
        DocumentContext list2 = call(P + "a45/optimization/list", "a0184", a0184);
        assertEquals(List.of("notes", "任免.v1"), list2.read("$.data.rows[*].a4505"));
        assertArrayEquals(doc, download(list2.read("$.data.rows[0].a4503")));

        // Each path deletes one of the two records, after which the plain list is empty.
        assertEquals(true, call(P + "a45/delete", "ids", ids.get(0), "a0184", a0184).read("$.meta.success"));
        assertEquals(1, (int) call(P + "a45/optimization/delete", "ids", ids.get(1), "a0184", a0184).read("$.status"));
        assertEquals(List.of(), call(P + "a45/list", "a0184", a0184).read("$.data.rows"));

        // no file: the file service fails and no record is made; no a0184: an empty list
        assertEquals(false, call(P + "a45/uploadFile", "a0184", a0184).read("$.meta.success"));
        assertEquals(-1, (int) call(P + "a45/optimization/uploadFile", "a0184", a0184).read("$.status"));
        // Neither failed upload left a row behind.
        assertEquals(List.of(), ids("gbs_pm_a45", "a0184", a0184));
        // The twin list without an a0184 returns no rows instead of every attachment.
        assertEquals(List.of(), call(P + "a45/optimization/list").read("$.data.rows"));
    }

    @Test
    void photoBase64ServedThenDeleted() throws Exception {
        byte[] photo = ("photo of " + a0184).getBytes(StandardCharsets.UTF_8);
        // The base64 parameter is a data URL: the part before the comma names the image type and
        // the rest is the encoded bytes.
        DocumentContext r = call("/a/upload/imageBase64_a5714", "a0184", a0184, "a0101", "cadre",
                "base64", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(photo));
        // This endpoint answers data.status as the string "1", not a number.
        assertEquals("1", r.read("$.data.status"));
        String url = r.read("$.data.url");
        assertArrayEquals(photo, download(url));
        String key = jdbc.queryForObject("SELECT a5714 FROM gbs_pm_a57 WHERE a0184 = ?", String.class, a0184);
        // The stored a5714 key appears URL-encoded at the end of the URL, hence the encoded
        // comparison; the failure message prints both values.
        assertTrue(url.endsWith(java.net.URLEncoder.encode(key, StandardCharsets.UTF_8)), url + " " + key);

        // a new photo replaces the key on the same record
        byte[] photo2 = ("new photo of " + a0184).getBytes(StandardCharsets.UTF_8);
        String url2 = call("/a/upload/imageBase64_a5714", "a0184", a0184, "a0101", "cadre",
                "base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(photo2)).read("$.data.url");
        // Still one gbs_pm_a57 row, so the second upload rewrites the existing record instead of
        // adding one.
        assertEquals(1, ids("gbs_pm_a57", "a0184", a0184).size());
        assertArrayEquals(photo2, download(url2));

        // The plain photo page is a rendered page that names the upload endpoint; the twin only
        // answers status 1.
        assertTrue(page("/a/A57/showPhotoPage").contains("imageBase64_a5714"));
        assertEquals(1, (int) call("/a/A57/optimization/showPhotoPage").read("$.status"));

        assertEquals(true, call("/a/deleteImg", "a0184", a0184).read("$.meta.success"));
        // The count has no del_flag filter, so deleteImg must remove the row itself.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_a57 WHERE a0184 = ?", Integer.class, a0184));

        // no base64 text: the failure answer, no photo record
        assertEquals(false, call("/a/upload/imageBase64_a5714", "a0184", a0184, "a0101", "cadre").read("$.meta.success"));
        // The failed upload wrote no photo row.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM gbs_pm_a57 WHERE a0184 = ?", Integer.class, a0184));
    }

    @Test
    void meetingsSaveListDelete() throws Exception {
        // The plain meeting save answers the bare text "success", not JSON, so it goes through
        // perform instead of call.
        MockHttpServletResponse saved = perform(post(P + "a88/save"), "a0184", a0184, "a88z101", "2020.01", "a88z201", "会议一", "a88z301", "代表");
        assertEquals("success", saved.getContentAsString());
        assertEquals("success", call(P + "a88/optimization/save", "a0184", a0184, "a88z101", "2021.03", "a88z201", "会议二").read("$.msg"));
        // The plain list puts rows at the top level, the twin puts them under data.
        assertEquals(List.of("会议一", "会议二"), call(P + "a88/list", "a0184", a0184).read("$.rows[*].a88z201"));
        DocumentContext list = call(P + "a88/optimization/list", "a0184", a0184);
        // The 2020.01 meeting is listed ahead of the 2021.03 one, so rows[0] and rows[1] are the
        // first and second saves.
        assertEquals(List.of("2020.01", "2021.03"), list.read("$.data.rows[*].a88z101"));
        String first = list.read("$.data.rows[0].id");
        String second = list.read("$.data.rows[1].id");
        assertTrue(page(P + "a88/form", "id", first).contains("会议一"));

        assertEquals("删除成功!", call(P + "a88/delete", "ids", first, "a0184", a0184).read("$.msg"));
        // Like the list, the plain delete answers msg at the top level and the twin under
        // data.msg.
        assertEquals("删除成功!", call(P + "a88/optimization/delete", "ids", second, "a0184", a0184).read("$.data.msg"));
        assertEquals(List.of(), ids("gbs_pm_a88", "a0184", a0184));

        // no a0184: an empty list; a list by GET is refused (the module's resolver answers 500); no ids: the failure message
        assertEquals(List.of(), call(P + "a88/list").read("$.rows"));
        assertEquals(500, perform(get(P + "a88/list"), "a0184", a0184).getStatus());
        // With no ids both delete paths answer the failure text, each in its own shape.
        assertEquals("删除失败!", call(P + "a88/delete", "a0184", a0184).read("$.msg"));
        assertEquals("删除失败!", call(P + "a88/optimization/delete", "a0184", a0184).read("$.data.msg"));
    }

    @Test
    void trainingFormSaveDelete() throws Exception {
        // eduaddditaions is a comma list; for this record the form later reports outOfProduction
        // 1, outOfCountry 0 and inSupport 1.
        assertEquals(true, call(P + "a11/save", "a0184", a0184, "a1107", "2020.01", "a1114", "班一", "a1101", "ZB29-2",
                "a1121", "ZB31-1", "edumethod", "ZB30_1-1", "eduaddditaions", "1,3").read("$.meta.success"));
        // The twin save also sends delFlag 1, yet the record still counts in the form's total of
        // 2.
        assertEquals(1, (int) call(P + "a11/optimization/save", "a0184", a0184, "a1107", "2021.01", "a1114", "班二",
                "a1101", "ZB29-4", "delFlag", "1").read("$.status"));

        // a11/form is a GET that answers a paged list with total and list; pageNum and pageSize go
        // along as plain parameters.
        DocumentContext form = json(get(P + "a11/form"), "a0184", a0184, "pageNum", "1", "pageSize", "10");
        assertEquals(2, (int) form.read("$.data.total"));
        // 班二, the second save, comes first, so list[1] is the plain save's record.
        assertEquals(List.of("班二", "班一"), form.read("$.data.list[*].a1114"));
        // Next to the codes, the form adds the dictionary texts a1101DicText, a1121Text and
        // edumethodText.
        assertEquals("任职培训", form.read("$.data.list[1].a1101DicText"));
        assertEquals("党校", form.read("$.data.list[1].a1121Text"));
        assertEquals("脱产", form.read("$.data.list[1].edumethodText"));
        assertEquals(List.of(1, 0, 1), List.of(form.read("$.data.list[1].outOfProduction"), form.read("$.data.list[1].outOfCountry"),
                form.read("$.data.list[1].inSupport")));
        assertEquals("在职培训", form.read("$.data.list[0].a1101DicText"));
        // Page 2 at size 1 holds only the second record, 班一, whose id the plain delete then uses.
        DocumentContext page2 = json(get(P + "a11/optimization/form"), "a0184", a0184, "pageNum", "2", "pageSize", "1");
        assertEquals(List.of("班一"), page2.read("$.data.list[*].a1114"));
        String id = page2.read("$.data.list[0].id");

        // downNenu takes comma-separated dictionary type codes and answers a map keyed by each
        // code, each entry holding that code's items with chname.
        List<String> menus = call(P + "a11/downNenu", "typeCards", "ZB29,ZB31,ZB30_1").read("$.data.ZB30_1[*].chname");
        assertEquals(List.of("脱产", "在职", "网络培训"), menus);
        // The ZB31 entry holds five items.
        assertEquals(5, (int) call(P + "a11/optimization/downNenu", "typeCards", "ZB29,ZB31").read("$.data.ZB31.length()"));

        assertEquals(true, call(P + "a11/delete", "id", id).read("$.meta.success"));
        // The twin deletes the one row left; the form total then drops to 0.
        assertEquals(1, (int) call(P + "a11/optimization/delete", "id", ids("gbs_pm_a11", "a0184", a0184).get(0)).read("$.status"));
        assertEquals(0, (int) json(get(P + "a11/form"), "a0184", a0184, "pageNum", "1", "pageSize", "10").read("$.data.total"));

        // pageNum and pageSize are required; one code alone is no list of codes
        MockHttpServletResponse noPage = perform(get(P + "a11/form"), "a0184", a0184, "pageSize", "10");
        // A missing pageNum gives status 500, but the body is still JSON with meta.success false.
        assertEquals(500, noPage.getStatus());
        assertEquals(false, JsonPath.read(noPage.getContentAsString(), "$.meta.success"));
        // A single code with no comma gives an empty map.
        assertEquals(0, (int) call(P + "a11/downNenu", "typeCards", "ZB29").read("$.data.length()"));
    }

    @Test
    void transferOutAndRetirementSaveListDelete() throws Exception {
        // Transfer-out (a30) and retirement (a31) run through the same steps; only the form field
        // and the list page's heading text differ.
        for (String t : new String[]{"a30", "a31"}) {
            String field = t.equals("a30") ? "a3007a" : "a3117";
            String table = "gbs_pm_" + t;
            // The plain save renders a page containing 保存成功.
            assertTrue(page(P + t + "/save", "a0184", a0184, field, "甲单位").contains("保存成功"));
            assertTrue(page(P + t + "/table", "a0184", a0184).contains("甲单位"));
            assertTrue(page(P + t + "/list").contains(t.equals("a30") ? "调出本单位" : "离退记录"));
            String id = ids(table, "a0184", a0184).get(0);
            // delete lands on the list page, and the twin names the same
            String list = perform(post(P + t + "/delete"), "id", id).getRedirectedUrl();
            assertTrue(page(list).contains(t.equals("a30") ? "调出本单位" : "离退记录"), list);
            assertEquals(List.of(), ids(table, "a0184", a0184));

            DocumentContext saved = call(P + t + "/optimization/save", "a0184", a0184, field, "乙单位");
            assertEquals(1, (int) saved.read("$.status"));
            // The twin reports, in msg, the view name that the plain save renders.
            assertEquals("business/cardrePerson/include/person/" + t + "Form", saved.read("$.msg"));
            // The twin list likewise answers with the list view path in msg.
            assertEquals("/cardreperson/" + t + "List", call(P + t + "/optimization/list").read("$.msg"));
            id = ids(table, "a0184", a0184).get(0);
            assertEquals("乙单位", jdbc.queryForObject("SELECT " + field + " FROM " + table + " WHERE id = ?", String.class, id));
            DocumentContext gone = call(P + t + "/optimization/delete", "id", id);
            assertEquals(1, (int) gone.read("$.status"));
            // The twin's msg is the plain delete's redirect target with "redirect:" in front.
            assertEquals("redirect:" + list, gone.read("$.msg"));
            assertEquals(List.of(), ids(table, "a0184", a0184));

            // a value too long for its column: the form says the save failed, the twin answers failure
            String tooLong = "x".repeat(300);
            // 300 characters are too long for the column; the plain save still answers 200 and
            // renders 保存失败.
            assertTrue(page(P + t + "/save", "a0184", a0184, field, tooLong).contains("保存失败"));
            assertEquals(-1, (int) call(P + t + "/optimization/save", "a0184", a0184, field, tooLong).read("$.status"));
            // Neither failed save left a row.
            assertEquals(List.of(), ids(table, "a0184", a0184));
        }
    }
}
