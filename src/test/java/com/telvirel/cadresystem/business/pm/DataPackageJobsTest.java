/*
 * Drives the data-package exports through MockMvc against the running application and checks their
 * output. It first creates units, cadres, photos and resume rows with TestRows and JdbcTemplate.
 * It then calls an export, follows the link it returns and opens the zip, SQLite database or
 * encrypted package. Each check reads back the values it just inserted. The pad checks run once
 * per base URL in TWINS, with fresh rows each time, so every result can be told apart in shared
 * tables.
 */
package com.telvirel.cadresystem.business.pm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The full XML data package (gwyinfo.xml, Table/, Photos/) and the tablet (Pad) packages: the SQLite
 * package, the XML package for chosen units and the export log, on both twins, with cadres made here.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class DataPackageJobsTest {

    /**
     * Two controller bases expected to answer the same requests identically; padPackages repeats
     * every step on each.
     */
    private static final String[] TWINS = {"/a/datamanage/paddatalog/", "/a/datamanage/paddatalog/optimization/"};

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** The answer's success flag and its value (RestResponse data, or ReturnMsg data else msg). */
    private Object[] call(MockHttpServletRequestBuilder req) throws Exception {
        // The body is decoded as UTF-8 because names in the answers are Chinese.
        String body = mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        Map<String, Object> m = JsonPath.read(body, "$");
        // Two answer shapes are accepted: one with meta.success, or one with an integer status
        // where 1 means success. For example {"status":1,"msg":"ok"} yields true.
        boolean ok = m.containsKey("meta") ? (Boolean) JsonPath.read(body, "$.meta.success") : (Integer) m.get("status") == 1;
        // With a meta block, data is taken even when null. Otherwise data is used if present, else
        // msg. So {"status":1,"msg":"ok"} gives "ok".
        Object value = m.get("data") != null || m.containsKey("meta") ? m.get("data") : m.get("msg");
        // Slot 0 is the Boolean flag, slot 1 the value, and slot 2 the raw body, which the tests
        // pass as assertion messages.
        return new Object[] {ok, value, body};
    }

    private Object[] call(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder req = post(url);
        // Parameters come as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return call(req);
    }

    private String orderBy(String unitId) {
        return jdbc.queryForObject("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", String.class, unitId);
    }

    /** The file under the web root that a picUrl link (http://host:port/<relative path>) names; the link downloads it. */
    private File linked(String url) throws Exception {
        File file = new File(ConstantsConfig.ROOT_DIR + URI.create(url).getPath().substring(1));
        // The served bytes must equal the file on disk. This proves the link really downloads that
        // file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), mvc.perform(get(URI.create(url))).andReturn().getResponse().getContentAsByteArray());
        return file;
    }

    /** A photo uploaded as the photo page does: kept by file key; returns the key. */
    private String photoByKey(String a0184) throws Exception {
        call("/a/upload/imageBase64_a5714", "a0184", a0184, "a0101", "照片", "base64", "data:image/jpeg;base64,AQID");
        // queryForObject needs exactly one a57 row for this person; none or several make it throw.
        return jdbc.queryForObject("SELECT a5714 FROM gbs_pm_a57 WHERE a0184 = ?", String.class, a0184);
    }

    @Test
    void exportXmlPackage() throws Exception {
        String unit = TestRows.unit(jdbc, null, "数据包单位");
        String a0184 = TestRows.person(jdbc, unit, "数据包甲");
        // a photo in the form the package reads: "|" + context path + path under basedir
        String photo = TestRows.id("ph") + ".jpg";
        File photoFile = new File(ConstantsConfig.ROOT_DIR + "padphoto/" + photo);
        photoFile.getParentFile().mkdirs();
        Files.write(photoFile.toPath(), new byte[] {1, 2, 3});
        // Stored as "|" plus "/padphoto/" plus the file name, so the package must strip the prefix
        // to find the file written above.
        jdbc.update("INSERT INTO gbs_pm_a57 (id, a0184, a5714, del_flag) VALUES (?, ?, ?, '0')", TestRows.id("a57"), a0184, "|/padphoto/" + photo);
        // A second person whose photo is stored by file key, so both photo forms end up in one
        // package.
        String key = photoByKey(TestRows.person(jdbc, unit, "数据包乙"));

        Object[] r = call(get("/a/cardre/person/exportXml"));
        assertTrue((Boolean) r[0], (String) r[2]);
        File zip = linked((String) r[1]);
        try (ZipFile z = new ZipFile(zip)) {
            assertNotNull(z.getEntry("gwyinfo.xml"));
            String a01 = new String(z.getInputStream(z.getEntry("Table/A01.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(a01.contains(a0184) && a01.contains("数据包甲"));
            String b01 = new String(z.getInputStream(z.getEntry("Table/B1.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(b01.contains("数据包单位"));
            assertNotNull(z.getEntry("Photos/" + photo));
            // The entry name is the key up to its first '-', so key "abc-def" expects
            // "Photos/abc". A key without '-' makes substring throw.
            assertNotNull(z.getEntry("Photos/" + key.substring(0, key.indexOf('-'))), key);
        }
    }

    @Test
    void padPackages() throws Exception {
        // Each pass makes its own unit and person, so the second twin never sees the first pass's
        // rows.
        for (String base : TWINS) {
            String unit = TestRows.unit(jdbc, null, "平板单位");
            String a0184 = TestRows.person(jdbc, unit, "平板乙");
            photoByKey(a0184);
            jdbc.update("INSERT INTO gbs_pm_a17 (id, a0184, a1701, del_flag) VALUES (?, ?, ?, '0')",
                    TestRows.id("a17"), a0184, "2001.09--2005.07 某大学学生");
            // A unique department name lets the export log row be found by dept_names alone.
            String names = TestRows.id("平板单位");

            // SQLite package of the chosen unit
            Object[] sq = call(base + "exportPadData", "deptOrderBys", orderBy(unit), "deptNames", names);
            assertTrue((Boolean) sq[0], (String) sq[2]);
            File db = File.createTempFile("pad", ".db");
            List<String> entries = new java.util.ArrayList<>();
            // data.db is copied out to a temp file because the SQLite JDBC driver opens databases
            // by path.
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(linked((String) sq[1]).toPath()))) {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    entries.add(e.getName());
                    if (e.getName().equals("data.db")) {
                        Files.write(db.toPath(), in.readAllBytes());
                    }
                }
            }
            // The export is expected to key the person by the Java hash of a0184; for example
            // "ab".hashCode() is 97*31+98 = 3105.
            int personid = a0184.hashCode();
            // Avatars are named by display name and personid in braces, e.g. 平板乙{3105}.jpg.
            assertTrue(entries.contains("avatar/平板乙{" + personid + "}.jpg"), entries.toString());
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getPath())) {
                ResultSet p = c.createStatement().executeQuery("SELECT xingming FROM tbl_i_person WHERE personid = " + personid);
                assertTrue(p.next(), base);
                assertEquals("平板乙", p.getString(1));
                ResultSet d = c.createStatement().executeQuery("SELECT COUNT(*) FROM tbl_c_person_data WHERE personid = " + personid
                        + " AND dwid = '" + unit + "'");
                assertEquals(1, d.getInt(1));
                // The resume line "2001.09--2005.07 某大学学生" must be split into a start time, an end
                // time and a unit. Here personid is compared as text.
                ResultSet j = c.createStatement().executeQuery("SELECT starttime, endtime, danwei FROM tbl_i_jlxx WHERE personid = '" + personid + "'");
                assertTrue(j.next());
                assertEquals("2001.09", j.getString(1));
                assertEquals("某大学学生", j.getString(3));
            }
            db.delete();
            // The SQLite export logs a row with issuccess "1" under the department names sent.
            assertEquals("1", jdbc.queryForObject("SELECT issuccess FROM gbs_pm_pad_data_log WHERE dept_names = ?", String.class, names));

            // the copy the download link names
            Object[] real = call(base + "exportRealPadData", "fileName", "x.zip", "filePath", "k1");
            // The returned link must end with a download of the given filePath as key.
            assertTrue(((String) real[1]).endsWith("/file/download?key=k1"));

            // XML package of the chosen unit, in the export log
            String xmlNames = TestRows.id("平板XML");
            // unitId is a JSON array of chosen units; isShowChild "0" limits the package to that
            // unit alone.
            Object[] xml = call(base + "exportXml", "unitId", "[{\"b01_id\":\"" + unit + "\",\"orderBy\":\"" + orderBy(unit)
                    + "\",\"isShowChild\":\"0\"}]", "deptNames", xmlNames);
            assertTrue((Boolean) xml[0], (String) xml[2]);
            // The key is cut from the raw query after "key=" and URL-decoded, so "?key=a%2Fb"
            // gives "a/b".
            String key = URLDecoder.decode(URI.create((String) xml[1]).getRawQuery().substring("key=".length()), StandardCharsets.UTF_8);
            byte[] pkg = mvc.perform(get("/file/download").param("key", key)).andReturn().getResponse().getContentAsByteArray();
            File tf = File.createTempFile("pad", ".tfpkg");
            Files.write(tf.toPath(), pkg);
            // The package is an encrypted zip, read through zip4j with a password.
            try (net.lingala.zip4j.ZipFile z = new net.lingala.zip4j.ZipFile(tf, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())) {
                String a01 = new String(z.getInputStream(z.getFileHeader("data/a01.xml")).readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(a01.contains("a0184=\"" + a0184 + "\"") && a01.contains("a0101=\"平板乙\""), a01);
                String b01 = new String(z.getInputStream(z.getFileHeader("data/b01.xml")).readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(b01.contains("id=\"" + unit + "\""), b01);
                String order = new String(z.getInputStream(z.getFileHeader("data/a01_orderby.xml")).readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(order.contains("b01_orderby=\"" + orderBy(unit) + "\""), order);
            }
            tf.delete();
            // A limit of 100 keeps both freshly logged rows on the first page when the log is not
            // large.
            Object[] list = call(base + "list", "limit", "100");
            List<String> logged = JsonPath.read((String) list[2], "$.data.rows[*].deptNames");
            assertTrue(logged.contains(xmlNames) && logged.contains(names), base);

            // the timed package of yesterday, when there is one
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            // The timed file sits under the test classpath root in sqliteDb, named
            // "rember_stat_sw_pad" + date + "timing.db". The path is URL-decoded in case it holds
            // spaces or non-ASCII characters.
            File timed = new File(URLDecoder.decode(getClass().getClassLoader().getResource("").getPath(), StandardCharsets.UTF_8),
                    "sqliteDb/rember_stat_sw_pad" + yesterday + "timing.db");
            timed.getParentFile().mkdirs();
            timed.createNewFile();
            // existPadData must report 1 while the file exists. It is deleted right after so later
            // runs start without it.
            assertEquals(1, (Integer) JsonPath.read((String) call(base + "existPadData")[2], "$.data.result"));
            timed.delete();

            assertEquals(new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime()), call(base + "pad2NowDate")[1]);
            String body = mvc.perform(get(base + "export_pad")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            assertTrue(body.contains("business/paddata/padDataLogList"));

            // party organisations (data type 2) the role was given, under a parent
            String party = TestRows.id("dz");
            // A party resource hung under the unit, used as the pid filter below.
            jdbc.update("INSERT INTO sys_data_resource (id, pid, resource_full_name, order_by, type, del_flag) VALUES (?, ?, '党支部', ?, 'data', '0')",
                    party, unit, party);
            // Role '2' is granted that resource with data_type '2', the type getB01ByRoleAndType
            // must select.
            jdbc.update("INSERT INTO sys_role_data (id, role_id, data_resource_id, is_root, moudle_id, type, data_type) VALUES (?, '2', ?, '0', '500073', 'data', '2')",
                    TestRows.id("rd"), party);
            List<String> ids = JsonPath.read((String) call(base + "getB01ByRoleAndType", "roleId", "2", "pid", unit)[2], "$.data[*].id");
            // Only the single resource made here may come back.
            assertEquals(List.of(party), ids);
        }
    }
}
