/*
 * Integration tests of the archives module through MockMvc, with a loopback HTTP bridge so the
 * module's outgoing calls to the archive system land back in the same MockMvc. pointAtBridge
 * starts the bridge once per class and swaps the configured archive URL for it before every test,
 * and restoreUrl puts the old URL back afterwards. call, cadre, storedCadre and png build requests
 * and seed the rows the tests use. The view and apply tests run their steps twice, once under the
 * plain prefix and once under the /optimization prefix, with fresh rows for each pass.
 */
package com.telvirel.cadresystem.business.archives;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.cadresystem.business.quartz.ArchivesLogin;
import com.telvirel.cadresystem.business.quartz.CronTab;
import com.telvirel.cadresystem.config.ConfigLocalPropConfig;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * History snapshots, viewing an archive in the archive system (the host's stand-in under
 * /archives-system), applying for archive-view permission, and the login and status-sync jobs. The module reaches the
 * archive system over HTTP, which MockMvc does not serve: a loopback server here hands those calls to MockMvc, and the
 * archive URL setting points at it while a test runs.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class ArchivesJobsTest {

    /**
     * Static, so one server and one port serve every test instance of the class.
     */
    private static HttpServer bridge;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ConfigLocalPropConfig config;

    @Autowired
    private CronTab cronTab;

    private String configuredUrl;

    @BeforeEach
    void pointAtBridge() throws Exception {
        // The class lock and the null check make the bridge be created once even if two instances
        // get here together; port 0 lets the OS pick a free port.
        synchronized (ArchivesJobsTest.class) {
            if (bridge == null) {
                bridge = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                bridge.createContext("/", ex -> {
                    try {
                        // Every forwarded call becomes a POST to the same path and query, with the
                        // original body and Content-Type, whatever method the module used.
                        // MockMvc's status, content type and bytes are copied back.
                        MockHttpServletResponse r = mvc.perform(post(ex.getRequestURI()).content(ex.getRequestBody().readAllBytes())
                                .contentType(ex.getRequestHeaders().getFirst("Content-Type"))).andReturn().getResponse();
                        byte[] body = r.getContentAsByteArray();
                        ex.getResponseHeaders().set("Content-Type", r.getContentType());
                        // A length of -1 tells HttpServer the response has no body.
                        ex.sendResponseHeaders(r.getStatus(), body.length == 0 ? -1 : body.length);
                        ex.getResponseBody().write(body);
                    } catch (Exception e) {
                        // Any exception inside the forwarding reaches the module as a bare 500
                        // with no body.
                        ex.sendResponseHeaders(500, -1);
                    }
                    // close ends the exchange after both the success and the failure branch.
                    ex.close();
                });
                bridge.start();
            }
        }
        // The config bean is the one the running module reads, so the setter redirects its archive
        // calls. The saved value is restored after each test so that later tests see the
        // configured URL.
        configuredUrl = config.getPreview_archives_url();
        config.setPreview_archives_url("http://127.0.0.1:" + bridge.getAddress().getPort() + "/archives-system");
    }

    @AfterEach
    void restoreUrl() {
        config.setPreview_archives_url(configuredUrl);
    }

    /** The answer's success flag and data, from either envelope (RestResponse meta or ReturnMsg status). */
    private Object[] call(MockHttpServletRequestBuilder req) throws Exception {
        String body = mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        Map<String, Object> m = JsonPath.read(body, "$");
        // RestResponse answers carry meta.success, and ReturnMsg answers carry a numeric status
        // where 1 means success. The raw body is returned as the third element for tests that read
        // nested paths.
        boolean ok = m.containsKey("meta") ? (Boolean) JsonPath.read(body, "$.meta.success") : (Integer) m.get("status") == 1;
        return new Object[] {ok, m.get("data"), body};
    }

    private Object[] call(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder req = post(url);
        // The params must come in name, value pairs.
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return call(req);
    }

    /** A cadre in a unit under the data role's top unit, so every role-bounded list of the module reaches it. */
    private String cadre(String name) {
        // Among units bound to role 2, this picks the one with the shortest orderBy, then the
        // smallest orderBy text, and the new unit is placed under it.
        String top = jdbc.queryForObject("SELECT a.id FROM zzb_data_pm_b01 a WHERE a.del_flag = '0' AND EXISTS (SELECT 1 FROM "
                + "gbs_pm_sys_role_office ro WHERE ro.office_id = a.id AND ro.role_id = '2') ORDER BY CHAR_LENGTH(a.orderBy), a.orderBy LIMIT 1",
                String.class);
        return TestRows.person(jdbc, TestRows.unit(jdbc, top, name + "单位"), name);
    }

    private static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image of the given size; only its dimensions and bytes matter to the tests.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    void hisArchivesSnapshotsAndDiff() throws Exception {
        String a0184 = cadre("档案甲");
        // Two snapshots are taken, before and after the name change, so the two rows differ in
        // a0101.
        assertTrue((Boolean) call("/a/hisArchives/saveHisArchives", "a0184", a0184)[0]);
        jdbc.update("UPDATE gbs_pm_a01 SET a0101 = '档案乙' WHERE a0184 = ?", a0184);
        assertTrue((Boolean) call("/a/hisArchives/saveHisArchives", "a0184", a0184)[0]);

        List<Map<String, Object>> times = (List<Map<String, Object>>) call(get("/a/hisArchives/queryTimeList")
                .param("a0184", a0184).param("year", Year.now().toString()))[1];
        assertEquals(2, times.size());
        String id1 = (String) times.get(0).get("id");
        String id2 = (String) times.get(1).get("id");
        List<Map<String, Object>> diff = (List<Map<String, Object>>) call(get("/a/hisArchives/queryHisArchivesDifferent")
                .param("id1", id1).param("id2", id2))[1];
        assertEquals(2, diff.size());
        assertEquals(id1, diff.get(0).get("id"));
        assertEquals(id2, diff.get(1).get("id"));
        // The ids come back in snapshot order, but the names are compared as a set, so only the
        // presence of both versions is checked.
        assertEquals(Set.of("档案甲", "档案乙"), Set.of(diff.get(0).get("a0101"), diff.get(1).get("a0101")));
    }

    /** A cadre, the archive system's rows for it: two pages in category 1 (type 1), one in category 3; returns a0184 and the page ids. */
    private String[] storedCadre(String name) throws Exception {
        String a0184 = cadre(name);
        // These rows feed the archive system under /archives-system. The person's last_change_time
        // is what the status sync later copies into update_time.
        jdbc.update("INSERT INTO archives_sys_person (id_card, name, last_change_time) VALUES (?, ?, '2024-05-06 07:08:09')", a0184, name);
        String[] pages = {TestRows.id("af"), TestRows.id("af"), TestRows.id("af")};
        String[] dirs = {"1", "1", "3"};
        for (int i = 0; i < 3; i++) {
            // All three pages have file_type 1. The first two are in dir 1 and the third in dir 3,
            // with page_no 1 to 3 and a 600x800 image each.
            jdbc.update("INSERT INTO archives_sys_file (id, id_card, dir_id, file_type, title, page_no, content) VALUES (?, ?, ?, '1', ?, ?, ?)",
                    pages[i], a0184, dirs[i], "第" + (i + 1) + "页", i + 1, png(600, 800));
        }
        return new String[] {a0184, pages[0], pages[1], pages[2]};
    }

    @Test
    void viewArchiveInArchiveSystem() throws Exception {
        // Fills ArchivesLogin.token, as loginAndStatusSyncJobs checks, before any call goes out
        // through the bridge.
        cronTab.login();
        for (String twin : new String[] {"/a/service/archives/", "/a/service/archives/optimization/"}) {
            String[] c = storedCadre("查档人");
            String a0184 = c[0];
            String user = TestRows.id("reg");
            String invite = TestRows.id("inv");
            // A fresh invite code for each pass; the registration then stores the given department
            // on the new user.
            jdbc.update("INSERT INTO archives_sys_invite (invite_code) VALUES (?)", invite);
            Object[] reg = call(twin + "archivesRegist", "username", user, "password", "pw", "department", "组织部", "registIp", "127.0.0.1",
                    "inviteCode", invite);
            assertEquals("10000", ((Map<?, ?>) reg[1]).get("state"));
            assertEquals("组织部", jdbc.queryForObject("SELECT department FROM archives_sys_user WHERE username = ?", String.class, user));

            String orderBy = jdbc.queryForObject("SELECT b01Orderby FROM gbs_pm_a01_orderby WHERE a0184 = ?", String.class, a0184);
            // queryCadreInfo takes the cadre's orderBy key, and afterwards the cadre's archive
            // status row must read 2, the same value the status sync writes for a person the
            // archive system holds.
            assertTrue((Boolean) call(twin + "queryCadreInfo", "orderBy", orderBy)[0]);
            assertEquals("2", jdbc.queryForObject("SELECT status FROM gbs_file_api_archives_status WHERE id_card = ?", String.class, a0184));

            // the whole tree, then only the categories an application grants (4 brings its sub-dirs)
            List<Map<String, Object>> tree = JsonPath.read((String) call(twin + "queryDataClassify", "idCard", a0184)[2], "$.data.data");
            // Without an application the tree has all 18 entries, and category 1 counts the two
            // pages seeded there.
            assertEquals(18, tree.size());
            assertEquals(2, tree.stream().filter(d -> "1".equals(d.get("id"))).findFirst().get().get("count"));
            // Granting categories 1 and 4 for seven days narrows the next tree, now asked with
            // personId, to those two and 4's four sub-dirs. The ids are sorted before comparing.
            call("/a/service/archivesAuthority/save", "personId", a0184, "idCard", a0184, "archivesCategory", "1,4", "durationDay", "7");
            tree = JsonPath.read((String) call(twin + "queryDataClassify", "idCard", a0184, "personId", a0184)[2], "$.data.data");
            assertEquals(List.of("1", "4", "4-1", "4-2", "4-3", "4-4"), tree.stream().map(d -> d.get("id")).sorted().collect(Collectors.toList()));

            List<Map<String, Object>> pages = JsonPath.read((String) call(twin + "queryDataList", "idCard", a0184, "dirId", "1", "fileType", "1")[2],
                    "$.data.data");
            // Dir 1 with type 1 gives the first two pages, in page_no order.
            assertEquals(List.of(c[1], c[2]), List.of(pages.get(0).get("id"), pages.get(1).get("id")));

            Object[] pdf = call(twin + "printPdfByPicId", "idCard", a0184, "fileIds", c[1] + "," + c[2], "name", "查档人");
            // The PDF link comes back in data, or in msg when data is null.
            String url = (String) (pdf[1] != null ? pdf[1] : JsonPath.read((String) pdf[2], "$.msg"));
            // The link is fetched from the host itself. The PDF has one page per requested image,
            // and page 1's text must contain the fixed notice sentence.
            PdfReader reader = new PdfReader(mvc.perform(get(URI.create(url))).andReturn().getResponse().getContentAsByteArray());
            assertEquals(2, reader.getNumberOfPages());
            assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("此图片仅用于干部管理系统查档使用"));

            byte[] jpg = mvc.perform(get(twin + "queryDataDetail2").param("idCard", a0184).param("fileId", c[3]).param("name", "查档人"))
                    .andReturn().getResponse().getContentAsByteArray();
            // queryDataDetail2 returns an image of the third page, as wide as the stored 600-pixel
            // image.
            assertEquals(600, ImageIO.read(new ByteArrayInputStream(jpg)).getWidth());
            // the page image stored under the web root: its link downloads the bytes the archive system sent
            String filePath = JsonPath.read((String) call(twin + "queryDataDetail", "idCard", a0184, "fileId", c[3])[2], "$.data.filePath");
            // The filePath link must serve exactly the stored content bytes; filePath is the
            // failure message.
            assertArrayEquals(jdbc.queryForObject("SELECT content FROM archives_sys_file WHERE id = ?", byte[].class, c[3]),
                    mvc.perform(get(filePath)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray(), filePath);

            String unknown = TestRows.id("nobody");
            List<Map<String, Object>> has = JsonPath.read((String) call(twin + "queryHasData", "idCards", a0184 + "," + unknown)[2], "$.data.data");
            // code is 1 for the cadre with archive rows and 0 for an id the archive system does
            // not know.
            assertEquals("1", has.stream().filter(d -> a0184.equals(d.get("idCard"))).findFirst().get().get("code"));
            assertEquals("0", has.stream().filter(d -> unknown.equals(d.get("idCard"))).findFirst().get().get("code"));
        }
    }

    @Test
    void applyForArchiveView() throws Exception {
        String clerk = TestRows.id("clerk");
        // A user row with no admin role, used only to show that setStatus refuses a non-admin.
        jdbc.update("INSERT INTO sys_user (id, user_name, showname) VALUES (?, ?, '办事员')", clerk, clerk);
        for (String twin : new String[] {"/a/service/archivesAuthority/", "/a/service/archivesAuthority/optimization/"}) {
            String a0184 = cadre("申请人");
            assertTrue((Boolean) call(twin + "save", "personId", a0184, "idCard", a0184, "archivesCategory", "1,2", "durationDay", "7")[0]);
            // A new application starts at status 0. applicant_uid 1 is the user that requests
            // without X-User run as.
            Map<String, Object> row = jdbc.queryForMap("SELECT id, status, applicant_uid FROM gbs_file_archives_apply WHERE person_id = ? AND del_flag = '0'", a0184);
            assertEquals(0L, ((Number) row.get("status")).longValue());
            assertEquals("1", row.get("applicant_uid"));
            assertEquals(0, ((Map<?, ?>) call(twin + "status", "personId", a0184, "idCard", a0184)[1]).get("applyStatus"));

            // a user who is not an admin may not approve
            assertEquals(false, call(post(twin + "setStatus").header("X-User", clerk).param("id", (String) row.get("id")).param("status", "1"))[0]);
            // Without X-User the approval succeeds and answers 1.
            assertEquals(1, call(twin + "setStatus", "id", (String) row.get("id"), "status", "1")[1]);
            Map<?, ?> status = (Map<?, ?>) call(twin + "status", "personId", a0184, "idCard", a0184)[1];
            assertEquals(1, status.get("applyStatus"));
            // Categories 1 and 2 were requested, so the category map marks one name true and
            // another false; the values are strings.
            assertEquals("true", ((Map<?, ?>) status.get("category")).get("履历类材料"));
            assertEquals("false", ((Map<?, ?>) status.get("category")).get("考核鉴定类材料"));
            // The application was approved with durationDay 7, so seven days remain.
            assertEquals(7, call(twin + "daysRemaining", "personId", a0184)[1]);

            // limit 1000 keeps the new application on the first page, among rows other runs left
            // behind.
            List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<?, ?>) call(twin + "applyList", "limit", "1000")[1]).get("rows");
            assertTrue(rows.stream().anyMatch(r -> row.get("id").equals(r.get("id"))));
        }
    }

    @Test
    void loginAndStatusSyncJobs() throws Exception {
        cronTab.login();
        // The login job stores a token both in ArchivesLogin.token and, for user cadre, in the
        // archive system's token table.
        assertFalse(ArchivesLogin.token.isEmpty());
        assertEquals("cadre", jdbc.queryForObject("SELECT username FROM archives_sys_token WHERE token = ?", String.class, ArchivesLogin.token));

        String stored = storedCadre("入库人")[0];
        String absent = cadre("未入库人");
        cronTab.updateArchivesStatus();
        // The job's rows may appear after the call returns, so this polls every 500 ms, for up to
        // 30 s, until both ids have a status row.
        for (int i = 0; i < 60 && jdbc.queryForList("SELECT id FROM gbs_file_api_archives_status WHERE id_card IN (?, ?)", stored, absent).size() < 2; i++) {
            Thread.sleep(500);
        }
        // A person the archive system holds gets status 2 and its last_change_time as update_time;
        // a person it lacks gets 0.
        assertEquals(Map.of("status", "2", "update_time", "2024-05-06 07:08:09"),
                jdbc.queryForMap("SELECT status, update_time FROM gbs_file_api_archives_status WHERE id_card = ?", stored));
        assertEquals("0", jdbc.queryForObject("SELECT status FROM gbs_file_api_archives_status WHERE id_card = ?", String.class, absent));
    }
}
