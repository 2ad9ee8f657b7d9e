/*
 * Integration tests through MockMvc on the live database, each seeding its own rows with TestRows.
 * appointRemoveApi encrypts each JSON request with aes and posts it through api to both path
 * forms, reading the answer envelope each form uses. dataProvider calls the list and info
 * endpoints under an unknown X-User. refreshKeys lays out old files in a temp directory, runs the
 * two migration endpoints and fetches the results back through download.
 */
package com.telvirel.cadresystem.business.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The appoint/remove API (AES bodies, both path forms), the data-provider API without a
 * signed-in user, and the migration of old photo and attachment paths to file keys.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class ExternalApiJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** Both forms decrypt with the configured key; the test settings give one of their own. */
    @Value("${cadre.config.local.appointRemoveSecretKey}")
    private String key;

    private String body(MockHttpServletRequestBuilder req) throws Exception {
        // Decoded as UTF-8 unless the response names another charset, so Chinese names in the JSON
        // compare equal to the seeded ones.
        return mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** Encrypts as the appoint/remove system does: AES/ECB/PKCS5 with the 16-character key, Base64. */
    private static String aes(String key, String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are the AES key, so they must come to 16, 24 or 32 bytes. ECB
        // takes no IV, so the same JSON always encrypts to the same body.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Posts the encrypted body to one call on the plain path or its /optimization form. */
    private String api(String call, boolean optimization, String payload) throws Exception {
        // The ciphertext is sent as the raw text/plain body; the flag only appends /optimization
        // to the path.
        return body(post("/api/appointRemove/" + call + (optimization ? "/optimization" : "")).contentType("text/plain").content(payload));
    }

    @Test
    void appointRemoveApi() throws Exception {
        String root = TestRows.unit(jdbc, null, "任免根");
        String child = TestRows.unit(jdbc, root, "任免子");
        String name = TestRows.id("任免甲");
        String p1 = TestRows.person(jdbc, root, name);
        String p2 = TestRows.person(jdbc, child, name + "乙");
        // One position row for p1 in the root unit, read back as a02[0] in the detail call.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0215a, a0255, a0223, del_flag) VALUES (?, ?, ?, '科长', 'ZB14-1', '1', '0')",
                TestRows.id("a02"), p1, root);
        for (boolean opt : new boolean[] {false, true}) {
            // The plain path puts status, data and msg at the top level, and the /optimization
            // form wraps that whole answer under data, hence the extra prefix.
            String r = opt ? "$.data." : "$.";
            String units = api("getUnitList", opt, aes(key, "{\"id\":\"" + root + "\",\"includeChildren\":1}"));
            assertEquals(200, (int) JsonPath.read(units, r + "status"));
            // includeChildren 1 adds the child unit after the root; without it, only the root
            // comes back.
            assertEquals(List.of(root, child), JsonPath.read(units, r + "data[*].id"));
            assertEquals(List.of(root), JsonPath.read(api("getUnitList", opt, aes(key, "{\"id\":\"" + root + "\"}")), r + "data[*].id"));

            String all = api("getCadresByUnit", opt, aes(key, "{\"unitId\":\"" + root + "\",\"includeChildren\":1}"));
            assertEquals(List.of(p1, p2), JsonPath.read(all, r + "data[*].a0184"));
            assertEquals(List.of(p1), JsonPath.read(api("getCadresByUnit", opt, aes(key, "{\"unitId\":\"" + root + "\"}")), r + "data[*].a0184"));
            // p2's name only begins with name, yet both people come back, so the name search is
            // not an exact match.
            assertEquals(List.of(name, name + "乙"), JsonPath.read(api("getCadresByName", opt, aes(key, "{\"a0101\":\"" + name + "\"}")), r + "data[*].a0101"));

            String detail = api("getCadresByA0184", opt, aes(key, "{\"a0184\":\"" + p1 + "\"}"));
            assertEquals(name, JsonPath.read(detail, r + "data.a0101"));
            assertEquals("科长", JsonPath.read(detail, r + "data.a02[0].a0215A"));
            assertEquals(List.of("任免根"), JsonPath.read(detail, r + "data.b01[*].b0101"));

            // A body that is not AES ciphertext is answered with a JSON status of 503 and a fixed
            // msg.
            String bad = api("getCadresByUnit", opt, "not encrypted");
            assertEquals(503, (int) JsonPath.read(bad, r + "status"));
            assertEquals("其他异常", JsonPath.read(bad, r + "msg"));
        }
    }

    @Test
    void dataProvider() throws Exception {
        String tag = TestRows.id("提供");
        String gk = TestRows.unit(jdbc, null, tag + "归口单位");
        // Setting b0157b makes this unit the only one the gkdept list returns, while dept/list
        // still shows both tagged units.
        jdbc.update("UPDATE zzb_data_pm_b01 SET b0157b = 'gk1' WHERE id = ?", gk);
        String plain = TestRows.unit(jdbc, null, tag + "普通单位");
        String p1 = TestRows.person(jdbc, gk, tag + "甲");
        TestRows.person(jdbc, plain, tag + "乙");
        // a0184n differs from a0184 here, so the list shows that it puts a0184n under the a0184
        // key.
        jdbc.update("UPDATE gbs_pm_a01 SET a0184n = ? WHERE a0184 = ?", "ID" + p1, p1);
        jdbc.update("INSERT INTO gbs_pm_a08 (id, a0184, a0837, a0834, a0801b, a0801a, del_flag) VALUES (?, ?, 'ZB123-1', 'sys_sf-1', '21', '大学', '0')",
                TestRows.id("a08"), p1);
        // no signed-in user: the header names a login the host does not know
        String nobody = TestRows.id("nobody");

        // Page 1 with rows 1: total counts both tagged persons, but only one row, p1's, is
        // returned.
        String persons = body(post("/a/dataProvider/person/list").header("X-User", nobody).param("page", "1").param("rows", "1").param("keyword", tag));
        assertEquals(2, (int) JsonPath.read(persons, "$.total"));
        assertEquals(List.of("ID" + p1), JsonPath.read(persons, "$.rows[*].a0184"));
        String depts = body(post("/a/dataProvider/dept/list").header("X-User", nobody).param("keyword", tag));
        assertEquals(List.of(gk, plain), JsonPath.read(depts, "$.rows[*].id"));
        String gkDepts = body(post("/a/dataProvider/gkdept/list").header("X-User", nobody).param("keyword", tag));
        assertEquals(List.of(gk), JsonPath.read(gkDepts, "$.rows[*].id"));

        String info = body(post("/a/dataProvider/person/info").header("X-User", nobody).param("a0184", p1));
        assertEquals(tag + "甲", JsonPath.read(info, "$.data.a0101"));
        // a0801AQ carries the a0801b value of the education row seeded above.
        assertEquals("21", JsonPath.read(info, "$.data.a0801AQ"));
    }

    @Test
    void refreshKeys() throws Exception {
        Path base = Files.createTempDirectory("oldfiles");
        Files.createDirectories(base.resolve("photo"));
        // Arbitrary bytes, compared byte for byte after the round trip.
        byte[] pic = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(base.resolve("photo/p1.jpg"), pic);
        Files.write(base.resolve("photo/p2.jpg"), "second".getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(base.resolve("att"));
        Files.writeString(base.resolve("att/a.txt"), "attachment");
        String unit = TestRows.unit(jdbc, null, "迁移单位");
        String[] a57 = {TestRows.id("a57"), TestRows.id("a57"), TestRows.id("a57")};
        // Each old value has a project name before the photo path. With projectName oldproj, the
        // job finds the first two files under baseDir/photo; the third has no file and must be
        // left as it was.
        String[] old = {"|/oldproj/photo/p1.jpg", "|/oldproj/photo/p2.jpg", "|/oldproj/photo/missing.jpg"};
        for (int i = 0; i < 3; i++) {
            jdbc.update("INSERT INTO gbs_pm_a57 (id, a0184, a5714, del_flag) VALUES (?, ?, ?, '0')", a57[i], TestRows.person(jdbc, unit, "迁移人" + i), old[i]);
        }
        String a45 = TestRows.id("a45");
        jdbc.update("INSERT INTO gbs_pm_a45 (id, a0184, a4503, del_flag) VALUES (?, ?, 'att/a.txt', '0')", a45, TestRows.person(jdbc, unit, "迁移人"));

        assertEquals(true, JsonPath.read(body(get("/ureport/refreshPic").param("projectName", "oldproj").param("baseDir", base.toString())), "$.meta.success"));
        String[] keys = new String[3];
        for (int i = 0; i < 3; i++) {
            keys[i] = jdbc.queryForObject("SELECT a5714 FROM gbs_pm_a57 WHERE id = ?", String.class, a57[i]);
        }
        // After migration, a5714 holds a file key, and downloading that key returns the original
        // bytes.
        assertArrayEquals(pic, download(keys[0]));
        assertEquals("second", new String(download(keys[1]), StandardCharsets.UTF_8));
        assertEquals(old[2], keys[2]);

        // a4503 holds a path relative to baseDir. The job uploads that file, replaces the column
        // with a new key, and reports one re-uploaded row in its summary text.
        String answer = body(get("/ureport/refreshA45").param("baseDir", base.toString()));
        assertTrue(((String) JsonPath.read(answer, "$.data")).contains("附件重新上传 1 条"), answer);
        String attKey = jdbc.queryForObject("SELECT a4503 FROM gbs_pm_a45 WHERE id = ?", String.class, a45);
        assertNotEquals("att/a.txt", attKey);
        assertEquals("attachment", new String(download(attKey), StandardCharsets.UTF_8));
    }

    /**
     * Fetches a stored file by key; the response bytes are returned whatever the status.
     */
    private byte[] download(String key) throws Exception {
        return mvc.perform(get("/file/download").param("key", key)).andReturn().getResponse().getContentAsByteArray();
    }
}
