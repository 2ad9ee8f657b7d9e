/*
 * Integration tests for the roster exports and the cadre data package. twoUnits seeds two units,
 * each with one cadre holding a post. Each export then runs through both TWINS base paths, or
 * through the person endpoints. call posts and unwraps either answer style to a download URL or
 * data. download fetches the file, and text flattens any workbook into '|'-separated lines, which
 * assertCadres searches for names and optionally posts. The data package is read as a zip and its
 * XML entries checked.
 */
package com.telvirel.cadresystem.business.roster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.host.HostApplication;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The cadre list with chosen columns, the rosters by rule, the JW roster and the cadre data package,
 * on two units with a cadre each (name, post), through both twins of /cadreRosterExport.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class RosterJobsTest {

    /**
     * Both controller variants; each export in the loops must produce the same content through
     * either.
     */
    private static final String[] TWINS = {"/a/cadreRosterExport/", "/a/cadreRosterExport/optimization/"};

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** Two units, each with one cadre holding a post there: unit ids, then the cadres' a0184, names and posts. */
    private Map<String, String> twoUnits() {
        // Keys are unit1/unit2, a0184_1/a0184_2, name1/name2 and post1/post2, read by unitJson and
        // assertCadres.
        Map<String, String> m = new HashMap<>();
        for (int i = 1; i <= 2; i++) {
            String unit = TestRows.unit(jdbc, null, "名册单位" + i);
            jdbc.update("UPDATE zzb_data_pm_b01 SET b0194 = 'B0194-1' WHERE id = ?", unit);
            String name = "名册人" + i + TestRows.id("");
            // The full post text starts with the unit name. Unit 1's cadre gets 局长 and unit 2's
            // 副局长.
            String post = "名册单位" + i + (i == 1 ? "局长" : "副局长");
            String a0184 = TestRows.person(jdbc, unit, name);
            // a0192 and a0192a both hold the full post text, which assertCadres looks for when
            // posts is true.
            jdbc.update("UPDATE gbs_pm_a01 SET a0192 = ?, a0192a = ?, a0111a = '北京', a0134 = '2000.07' WHERE a0184 = ?", post, post, a0184);
            // The post row carries the short post name in a0215a. The data package expects 副局长
            // from it in A02.xml.
            jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0215a, a0243, a0223, a0255, del_flag) VALUES (?, ?, ?, ?, '2020.01', '1', 'ZB14-1', '0')",
                    TestRows.id("a02"), a0184, unit, i == 1 ? "局长" : "副局长");
            m.put("unit" + i, unit);
            m.put("a0184_" + i, a0184);
            m.put("name" + i, name);
            m.put("post" + i, post);
        }
        return m;
    }

    /** The units as the roster page sends them (TempB01id JSON) under tempId. */
    private static String unitJson(Map<String, String> m, String tempId) {
        // Both units in one JSON array, each tagged with tempId; the same tempId is also sent as
        // its own parameter.
        return "[{\"temp_id\":\"" + tempId + "\",\"b01_id\":\"" + m.get("unit1") + "\",\"isShowChild\":\"0\"},"
                + "{\"temp_id\":\"" + tempId + "\",\"b01_id\":\"" + m.get("unit2") + "\",\"isShowChild\":\"0\"}]";
    }

    /** The answer's success flag and data, from either envelope (RestResponse meta or ReturnMsg status). */
    private Object[] call(String url, String... params) throws Exception {
        // Unlike the query tests, url is used as given, so callers include the "/a" prefix.
        MockHttpServletRequestBuilder req = post(url);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        String body = mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The body must be a JSON object; an array or non-JSON answer fails here.
        Map<String, Object> m = JsonPath.read(body, "$");
        // An answer in neither envelope is returned whole and unchecked, with the raw body as the
        // second element.
        if (!m.containsKey("meta") && !m.containsKey("status")) {
            return new Object[] {m, body};
        }
        // RestResponse carries meta.success; ReturnMsg carries status, where 1 means success.
        boolean ok = m.containsKey("meta") ? (Boolean) JsonPath.read(body, "$.meta.success") : (Integer) m.get("status") == 1;
        assertTrue(ok, url + " " + body);
        // the optimization twin hands a download URL back as the message (ReturnMsg.consSuccess(String))
        return new Object[] {m.get("data") != null || m.containsKey("meta") ? m.get("data") : m.get("msg"), body};
    }

    private MockHttpServletResponse stream(MockHttpServletRequestBuilder req) throws Exception {
        // Streamed exports are read from the raw response so content type, headers and bytes can
        // be checked.
        return mvc.perform(req.header("User-Agent", "test")).andReturn().getResponse();
    }

    /** The bytes a download URL of the module serves. */
    private byte[] download(String url) throws Exception {
        // URI.create passes the returned URL through as is, query included, without re-encoding.
        return mvc.perform(get(URI.create(url))).andReturn().getResponse().getContentAsByteArray();
    }

    /** A photo (a JPEG) uploaded as the photo page does: kept by file key. */
    private void photoByKey(String a0184) throws Exception {
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // An 8x8 blank image encoded in memory and sent as a base64 data URL.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        call("/a/upload/imageBase64_a5714", "a0184", a0184, "a0101", "照片", "base64",
                "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpg.toByteArray()));
    }

    /** Every cell's text of every sheet, one line per row, cells separated by '|'. */
    private static String text(byte[] bytes) throws Exception {
        // DataFormatter renders each cell as displayed, so values like 1980.01 compare as text.
        // Every sheet is included.
        StringBuilder sb = new StringBuilder();
        DataFormatter f = new DataFormatter();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            for (Sheet sheet : wb) {
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        sb.append(f.formatCellValue(cell)).append('|');
                    }
                    sb.append('\n');
                }
            }
        }
        return sb.toString();
    }

    /**
     * posts is false for exports that carry no post column.
     */
    private static void assertCadres(String text, Map<String, String> m, boolean posts, String what) {
        for (int i = 1; i <= 2; i++) {
            assertTrue(text.contains(m.get("name" + i)), what + " lacks " + m.get("name" + i) + ":\n" + text);
            if (posts) {
                assertTrue(text.contains(m.get("post" + i)), what + " lacks " + m.get("post" + i) + ":\n" + text);
            }
        }
    }

    @Test
    void exportChosenColumns() throws Exception {
        Map<String, String> m = twoUnits();
        // the unit chosen in the tree, as the host's data resource registry knows it (it names the file)
        jdbc.update("INSERT INTO sys_data_resource (id, pid, moudle_id, resource_full_name, resource_short_name, order_by, type, del_flag, disable_flag) "
                + "VALUES (?, '0', '500073', '名册单位1', '名册单位1', ?, 'data', '0', '0')", m.get("unit1"), m.get("unit1"));
        // showCols picks and orders the columns, so the first row must be the header 姓名|出生年月.
        String url = (String) call("/a/cardre/person/exportExcle", "a0184Str", m.get("a0184_1") + "," + m.get("a0184_2"),
                "unitId", m.get("unit1"), "showCols", "a0101,a0107")[0];
        String text = text(download(url));
        assertTrue(text.startsWith("姓名|出生年月|\n"), text);
        assertCadres(text, m, false, "exportExcle");
        assertTrue(text.contains(m.get("name1") + "|1980.01|"), text);

        // The cast is unchecked; each entry must carry code and name.
        List<Map<String, Object>> valid = (List<Map<String, Object>>) call("/a/cardre/person/gtValid")[0];
        assertTrue(!valid.isEmpty() && valid.get(0).containsKey("code") && valid.get(0).containsKey("name"), valid.toString());
    }

    @Test
    void rostersByRule() throws Exception {
        Map<String, String> m = twoUnits();
        // cadre 1: a man, a photo kept by file key; a full-time highest education (school, major), its text on the approval form
        photoByKey(m.get("a0184_1"));
        // Cadre 1's education row gives school 名册大学 and major 经济学; a0814qxl holds the combined
        // text the rosters must show.
        jdbc.update("INSERT INTO gbs_pm_a08 (id, a0184, a0837, a0834, a0814, a0824, del_flag) VALUES (?, ?, 'ZB123-1', 'sys_sf-1', '名册大学', '经济学', '0')",
                TestRows.id("a08"), m.get("a0184_1"));
        jdbc.update("UPDATE gbs_pm_a01 SET a0104 = 'GB/T2261.1-2', a0814qxl = '名册大学经济学专业' WHERE a0184 = ?", m.get("a0184_1"));
        for (String base : TWINS) {
            // Each rule class is sent through both twins, with a fresh tempId per call.
            for (String className : new String[] {"swRosterExport", "swA5RosterExport", "swRosterWithPicExport", "swJnRosterExport", "swGzwRosterExport"}) {
                String tempId = TestRows.id("t");
                String url = (String) call(base + "exportRosterExcle", "unitId", unitJson(m, tempId), "tempId", tempId,
                        "statusSelect", "ZB126-1", "className", className, "downloadTitle", "名册")[0];
                byte[] file = download(url);
                String text = text(file);
                assertCadres(text, m, true, base + className);
                // the school column: school and major (the state-asset roster has none)
                assertTrue(className.contains("Gzw") || text.contains("名册大学经济学专业"), base + className + ":\n" + text);
                try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(file))) {
                    // the photo roster shows the photo
                    assertTrue(!className.contains("Pic") || wb.getAllPictures().stream().anyMatch(p -> p.getData().length > 0), base);
                }
            }
            for (String excelType : new String[] {"1", "2", "3", "4"}) {
                String tempId = TestRows.id("t");
                String url = (String) call(base + "carReportPaginationExcle", "unitId", unitJson(m, tempId), "tempId", tempId,
                        "statusSelect", "ZB126-1", "excelType", excelType)[0];
                String text = text(download(url));
                assertCadres(text, m, true, base + "carReportPaginationExcle " + excelType);
                // types 1, 2 and 4: the school and major; types 1 and 2: the sex as text
                assertTrue("3".equals(excelType) || text.contains("名册大学经济学专业"), text);
                // String comparison of single digits: "3" and "4" are greater than "2", so only
                // types 1 and 2 must show |男|.
                assertTrue(excelType.compareTo("2") > 0 || text.contains("|男|"), text);
            }
            String tempId = TestRows.id("t");
            String url = (String) call(base + "exportExcel4chuJi", "unitId", unitJson(m, tempId), "tempId", tempId,
                    "statusSelect", "ZB126-1", "className", "hdRosterExport")[0];
            String text = text(download(url));
            assertCadres(text, m, true, base + "exportExcel4chuJi");
            assertTrue(text.contains("名册大学经济学专业"), text);

            tempId = TestRows.id("t");
            url = (String) call(base + "exportExcelLeader", "unitId", unitJson(m, tempId), "tempId", tempId,
                    "statusSelect", "ZB126-1", "className", "leaderRosterExport")[0];
            assertCadres(text(download(url)), m, false, base + "exportExcelLeader");
        }
        // a unit name exactly one line of the photo roster's index long is written once
        String longName = "名册单位" + "长".repeat(46);
        // Both b0101 and b0104 get the 50-character name (4 + 46), so whichever name field the
        // roster reads is the long one.
        jdbc.update("UPDATE zzb_data_pm_b01 SET b0101 = ?, b0104 = ? WHERE id = ?", longName, longName, m.get("unit2"));
        String tempId = TestRows.id("t");
        // Only the first twin is used for the long-name check.
        String text = text(download((String) call(TWINS[0] + "exportRosterExcle", "unitId", unitJson(m, tempId), "tempId", tempId,
                "statusSelect", "ZB126-1", "className", "swRosterWithPicExport", "downloadTitle", "名册")[0]));
        assertTrue(text.contains(longName + "…") && !text.contains(longName + "\n" + longName), text);
    }

    @Test
    void jwRoster() throws Exception {
        Map<String, String> m = twoUnits();
        for (String base : TWINS) {
            // rosterSearch answers outside both envelopes, so the raw body (element 1) is searched
            // for the names.
            String found = (String) call(base + "rosterSearch", "selectDepts", m.get("unit1") + "," + m.get("unit2"),
                    "a0163", "ZB126-1", "offset", "0", "limit", "10")[1];
            assertCadres(found, m, false, base + "rosterSearch");

            String tempId = TestRows.id("t");
            // The JW roster is streamed directly rather than through a download URL; its content
            // type must be Excel.
            MockHttpServletResponse jw = stream(post(base + "rosterJwExport").param("a0184s", unitJson(m, tempId)).param("tempId", tempId));
            assertTrue(jw.getContentType().startsWith("application/vnd.ms-excel"), jw.getContentType());
            assertCadres(text(jw.getContentAsByteArray()), m, true, base + "rosterJwExport");
        }
        String tempId = TestRows.id("t");
        // A second roster under the person path, run once outside the twins loop.
        MockHttpServletResponse two = stream(post("/a/cardre/person/carReportExcleTwo").param("unitId", unitJson(m, tempId))
                .param("tempId", tempId).param("statusSelect", "ZB126-1"));
        assertCadres(text(two.getContentAsByteArray()), m, true, "carReportExcleTwo");
    }

    @Test
    void cadreDataPackage() throws Exception {
        Map<String, String> m = twoUnits();
        // a photo stored as the module stores it: "|/" + project name + the path under basedir
        File photo = new File(ConstantsConfig.ROOT_DIR, "roster-test/" + m.get("a0184_1") + ".jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        jdbc.update("INSERT INTO gbs_pm_a57 (id, a0184, a5714, update_date, del_flag) VALUES (?, ?, ?, NOW(), '0')",
                TestRows.id("a57"), m.get("a0184_1"), "|/cadresystem/roster-test/" + m.get("a0184_1") + ".jpg");
        // cadre 2: a photo kept by file key, and a post in unit 1 too
        photoByKey(m.get("a0184_2"));
        // Cadre 2 also holds a post in unit 1, so unit 1 is reached twice; B01.xml must still list
        // it once.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0215a, del_flag) VALUES (?, ?, ?, '兼职', '0')", TestRows.id("a02"), m.get("a0184_2"), m.get("unit1"));
        // A resume text containing an &emsp; entity; A01.xml must show a plain space in its place.
        jdbc.update("UPDATE gbs_pm_a01 SET a1701 = '2001.09&emsp;某大学emba学习' WHERE a0184 = ?", m.get("a0184_1"));
        for (String base : TWINS) {
            // Both cadres requested by GET as a comma-separated a0184 list.
            MockHttpServletResponse zip = stream(get(base + "exportCardre").param("a0184s", m.get("a0184_1") + "," + m.get("a0184_2")));
            Map<String, String> entries = new HashMap<>();
            // Entry names are read as UTF-8, and each entry's bytes are kept as a UTF-8 string
            // keyed by name.
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getContentAsByteArray()), StandardCharsets.UTF_8)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            String a01 = entries.get("Tables/A01.xml");
            assertTrue(a01 != null, base + " " + entries.keySet());
            assertCadres(a01, m, true, base + "A01.xml");
            // the resume's space entities become spaces, its letters stay
            assertTrue(a01.contains("<A1701>2001.09 某大学emba学习</A1701>"), a01);
            assertTrue(entries.get("Tables/A02.xml").contains("<A0217>副局长</A0217>"), entries.get("Tables/A02.xml"));
            assertTrue(entries.get("Tables/B01.xml").contains("<B00>" + m.get("unit2") + "</B00>"), entries.get("Tables/B01.xml"));
            // Splitting with limit -1 keeps trailing empties, so two pieces means the tag occurs
            // exactly once.
            assertEquals(2, entries.get("Tables/B01.xml").split("<B00>" + m.get("unit1") + "</B00>", -1).length, "unit 1 once");
            // The download name must be the URL-encoded 干部数据.zip at the end of
            // Content-Disposition.
            assertTrue(zip.getHeader("Content-Disposition").endsWith(URLEncoder.encode("干部数据.zip", StandardCharsets.UTF_8)), zip.getHeader("Content-Disposition"));
            for (String t : new String[] {"A15", "A36", "A39", "FILEINFO"}) {
                assertTrue(entries.containsKey("Tables/" + t + ".xml"), base + " " + entries.keySet());
            }
            // Both photos, one stored by path and one by file key, must be packed as
            // Photos/{a0184}.jpg. A01.xml names that file in A0106.
            assertTrue(entries.containsKey("Photos/{" + m.get("a0184_1") + "}.jpg"), base + " " + entries.keySet());
            assertTrue(a01.contains("<A0106>{" + m.get("a0184_1") + "}.jpg</A0106>"), a01);
            assertTrue(entries.containsKey("Photos/{" + m.get("a0184_2") + "}.jpg"), base + " " + entries.keySet());
        }
    }
}
