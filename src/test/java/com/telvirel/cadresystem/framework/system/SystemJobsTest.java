/*
 * Runs system endpoints of the host application through MockMvc and uses JdbcTemplate to set up
 * and inspect rows directly. It covers dictionary look-up, save, soft delete, paging and
 * spreadsheet import; the unit trees a data role sees; current-user info and password change
 * selected by the X-User header; and image upload, read back through the download endpoint and the
 * web root. Each test creates its own types, roles, units and users with TestRows.id, so counts
 * and look-ups can be scoped to those ids. The body and saveDict helpers hold the shared checks:
 * an HTTP 200 status, and a true meta.success flag.
 */
package com.telvirel.cadresystem.framework.system;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import cn.hutool.crypto.digest.BCrypt;
import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = com.telvirel.host.HostApplication.class)
@AutoConfigureMockMvc
class SystemJobsTest {

    private static final String DICT = "/a/sys/dict/";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Decodes the body as UTF-8 explicitly rather than trusting the mock response's encoding, so
     * the Chinese text in the JSON compares correctly.
     */
    private String body(org.springframework.test.web.servlet.RequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** A dictionary type of its own, so the entries of this run are the only ones in it. */
    private String dictType() {
        // The same value is used as the type's id and enname, and saved entries refer to it
        // through typeEnname.
        String type = TestRows.id("T");
        jdbc.update("INSERT INTO gbs_sys_dict_type (id, enname, remarks, del_flag) VALUES (?, ?, '测试', '0')", type, type);
        return type;
    }

    /**
     * Sends no id, which the save endpoint treats as an insert, and asserts only that it succeeds.
     */
    private void saveDict(String type, String enname, String chname, int sort) throws Exception {
        mvc.perform(post(DICT + "save").param("typeEnname", type).param("enname", enname).param("chname", chname)
                .param("sort", String.valueOf(sort))).andExpect(jsonPath("$.meta.success").value(true));
    }

    @Test
    void dictionaryLookupSaveDeleteImport() throws Exception {
        // ZB09 is a type from the seeded data; the filter picks out the entry with id ZB09-1.
        mvc.perform(get(DICT + "findDictByEnname").param("typeEnname", "ZB09"))
                .andExpect(jsonPath("$[?(@.id == 'ZB09-1')].name").value(hasItem("省部级正职")));
        String type = dictType();
        saveDict(type, type + "-1", "第一项", 1);
        // In the look-up result, id is the saved enname and name is the saved chname, as the entry
        // saved as type-1 shows.
        mvc.perform(get(DICT + "findDictByEnname").param("typeEnname", type))
                .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].id").value(type + "-1"))
                .andExpect(jsonPath("$[0].name").value("第一项"));
        // The tree uses the parameter "type", and it marks even this single entry as isParent
        // true.
        mvc.perform(get(DICT + "dictTree").param("type", type))
                .andExpect(jsonPath("$[0].id").value(type + "-1")).andExpect(jsonPath("$[0].isParent").value(true));
        // queryForObject needs exactly one row, and at this point the type holds only the entry
        // saved above.
        String id = jdbc.queryForObject("SELECT id FROM gbs_sys_dict WHERE type_enname = ?", String.class, type);
        mvc.perform(post(DICT + "delete").param("id", id)).andExpect(jsonPath("$.meta.success").value(true));
        // After the delete the look-up returns an empty array.
        mvc.perform(get(DICT + "findDictByEnname").param("typeEnname", type)).andExpect(jsonPath("$.length()").value(0));

        // the import template's header row names the columns the import reads; fill it in and send it back
        byte[] template = mvc.perform(get(DICT + "import/template")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();
        // The workbook is filled in memory and written to a byte array that is uploaded as the
        // import file.
        byte[] sheet;
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(template)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // The column names are read from the second row (index 1) of the first sheet.
            Row header = wb.getSheetAt(0).getRow(1);
            Map<String, String> newRow = Map.of("typeEnname", type, "enname", type + "-2", "chname", "导入项", "sort", "2");
            // This row names a type with no gbs_sys_dict_type row and has no sort column value.
            Map<String, String> unknownType = Map.of("typeEnname", type + "X", "enname", type + "X-1", "chname", "无类型项");
            for (Map<String, String> values : List.of(newRow, unknownType)) {
                // getLastRowNum is a 0-based index, so adding 1 appends below the last row.
                Row row = wb.getSheetAt(0).createRow(wb.getSheetAt(0).getLastRowNum() + 1);
                for (Cell cell : header) {
                    // Only columns whose header text matches a map key get a cell, and the other
                    // columns stay empty. getStringCellValue would throw on a numeric header cell.
                    if (values.containsKey(cell.getStringCellValue())) {
                        row.createCell(cell.getColumnIndex()).setCellValue(values.get(cell.getStringCellValue()));
                    }
                }
            }
            wb.write(out);
            sheet = out.toByteArray();
        }
        // A null content type is passed for the part. The answer is the redirect view name as
        // plain text, not JSON.
        mvc.perform(multipart(DICT + "import").file(new MockMultipartFile("file", "dict.xlsx", null, sheet)))
                .andExpect(content().string("redirect:/a/sys/dict?repage"));
        // Only the imported type-2 entry shows, because type-1 was deleted above.
        mvc.perform(get(DICT + "findDictByEnname").param("typeEnname", type))
                .andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].id").value(type + "-2"))
                .andExpect(jsonPath("$[0].name").value("导入项"));
        // The row with the unknown type is skipped, so none is stored.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gbs_sys_dict WHERE type_enname = ?", Integer.class, type + "X"));
    }

    @Test
    void crudRules_validationInsertUpdateSoftDeletePaging() throws Exception {
        // A fresh type, so all the counts below cover only this test's rows.
        String type = dictType();
        // a blank name fails validation and writes nothing
        mvc.perform(post(DICT + "save").param("typeEnname", type).param("enname", type + "-0").param("chname", ""))
                .andExpect(jsonPath("$.meta.success").value(false))
                .andExpect(jsonPath("$.meta.message").value(containsString("数据验证失败")));
        // Confirms the validation failure left no row behind.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM gbs_sys_dict WHERE type_enname = ?", Integer.class, type));

        // no id: insert with a generated id and the current user as creator
        for (int i = 1; i <= 3; i++) {
            // Entries type-1 to type-3 with sort 1 to 3, which sets their order for the paging
            // check below.
            saveDict(type, type + "-" + i, "项" + i, i);
        }
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM gbs_sys_dict WHERE enname = ?", type + "-1");
        // The generated id is 32 characters long.
        assertEquals(32, ((String) row.get("id")).length());
        assertEquals("1", row.get("create_by"));
        assertNotNull(row.get("create_date"));
        // an id: update of that row only, its creation kept
        jdbc.update("UPDATE gbs_sys_dict SET create_date = '2000-01-01', update_date = '2000-01-01' WHERE id = ?", row.get("id"));
        // Only id and chname are sent. The check below shows that enname keeps its stored value
        // rather than being cleared.
        mvc.perform(post(DICT + "save").param("id", (String) row.get("id")).param("chname", "改名"))
                .andExpect(jsonPath("$.meta.success").value(true));
        Map<String, Object> updated = jdbc.queryForMap("SELECT * FROM gbs_sys_dict WHERE id = ?", row.get("id"));
        assertEquals("改名", updated.get("chname"));
        assertEquals(type + "-1", updated.get("enname"));
        assertTrue(updated.get("create_date").toString().startsWith("2000"));
        assertFalse(updated.get("update_date").toString().startsWith("2000"));
        // Still three rows, which shows that a save with an id did not insert a new row.
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM gbs_sys_dict WHERE type_enname = ?", Integer.class, type));

        // paging: page 2 of 2 rows holds the third entry; the total counts all three
        mvc.perform(get(DICT + "listDataOld").param("typeEnname", type).param("page", "2").param("limit", "2"))
                .andExpect(jsonPath("$.data.total").value(3)).andExpect(jsonPath("$.data.rows.length()").value(1))
                .andExpect(jsonPath("$.data.rows[0].enname").value(type + "-3"));

        // delete is soft: the row stays, flagged, and the look-ups leave it out
        mvc.perform(post(DICT + "delete").param("id", (String) row.get("id"))).andExpect(jsonPath("$.meta.success").value(true));
        // The row is still present, and its del_flag has changed from '0' to '1'.
        assertEquals("1", jdbc.queryForObject("SELECT del_flag FROM gbs_sys_dict WHERE id = ?", String.class, row.get("id")));
        // listData returns two entries; type-1 is left out because it is flagged as deleted.
        mvc.perform(get(DICT + "listData").param("typeEnname", type))
                .andExpect(jsonPath("$.data.length()").value(2)).andExpect(jsonPath("$.data[*].enname").value(not(hasItem(type + "-1"))));
    }

    @Test
    void unitsARoleSees() throws Exception {
        // The setup is a data role, two top units (pid "0"), and one child under top. The role is
        // granted top and child but not other.
        String role = TestRows.id("r");
        String top = TestRows.id("dr");
        String child = TestRows.id("dr");
        String other = TestRows.id("dr");
        jdbc.update("INSERT INTO sys_role (id, name, role_type, systemid) VALUES (?, '测试数据角色', '1', '500073')", role);
        // Each array is id, pid and name. The full and short names are the same, and order_by is
        // the id.
        for (String[] r : new String[][] {{top, "0", top + "委"}, {child, top, top + "办公室"}, {other, "0", other + "局"}}) {
            jdbc.update("INSERT INTO sys_data_resource (id, pid, moudle_id, resource_full_name, resource_short_name, order_by, type, sort) "
                    + "VALUES (?, ?, '500073', ?, ?, ?, 'data', 1)", r[0], r[1], r[2], r[2], r[0]);
        }
        for (String unit : new String[] {top, child}) {
            // Both grants have is_root '0'.
            jdbc.update("INSERT INTO sys_role_data (id, role_id, data_resource_id, is_root, moudle_id, type, data_type) "
                    + "VALUES (?, ?, ?, '0', '500073', 'data', '1')", TestRows.id("rd"), role, unit);
        }
        String url = "/a/role/sysRole/";
        // Without a pid, only the role's top-level units come back: top, whose childFlag is true
        // because its child is also granted.
        String tops = body(get(url + "getB01ByRole").param("roleId", role));
        assertEquals(List.of(top), JsonPath.read(tops, "$.data[*].id"));
        assertEquals(List.of(true), JsonPath.read(tops, "$.data[*].childFlag"));
        // With pid set to top, the granted child comes back, with its resource name as title.
        mvc.perform(get(url + "getB01ByRole").param("roleId", role).param("pid", top))
                .andExpect(jsonPath("$.data.length()").value(1)).andExpect(jsonPath("$.data[0].id").value(child))
                .andExpect(jsonPath("$.data[0].title").value(top + "办公室"));
        // The pid "search_b0101" switches to a name search on b0101. The search text is top
        // followed by the first character of the child's name suffix, which matches the child's
        // name but not top's own name.
        mvc.perform(get(url + "getB01ByRole").param("roleId", role).param("pid", "search_b0101").param("b0101", top + "办"))
                .andExpect(jsonPath("$.data.length()").value(1)).andExpect(jsonPath("$.data[0].id").value(child));
        // The search finds nothing for other, because the role is not granted it.
        mvc.perform(get(url + "getB01ByRole").param("roleId", role).param("pid", "search_b0101").param("b0101", other))
                .andExpect(jsonPath("$.data.length()").value(0));
        // With no roleId the call still succeeds, but the list is empty.
        mvc.perform(get(url + "getB01ByRole")).andExpect(jsonPath("$.meta.success").value(true))
                .andExpect(jsonPath("$.data.length()").value(0));
        // without a role every top unit shows, the one the role does not see as well
        mvc.perform(get(url + "getB01ByNoRole"))
                .andExpect(jsonPath("$.data[*].id").value(hasItem(top))).andExpect(jsonPath("$.data[*].id").value(hasItem(other)));
    }

    @Test
    void currentUserAndPassword() throws Exception {
        // The user's id and user_name are the same. The password is stored as a BCrypt hash, so
        // the endpoint must verify the old password against that hash.
        String name = TestRows.id("user");
        String role = TestRows.id("r");
        String moudle = TestRows.id("m");
        jdbc.update("INSERT INTO sys_user (id, user_name, showname, b000, biz_dept, password) VALUES (?, ?, '测试用户', 'B000', 'zzb=U1', ?)",
                name, name, BCrypt.hashpw("old-pw"));
        jdbc.update("INSERT INTO sys_role (id, name, role_type, systemid) VALUES (?, '测试功能角色', '0', '500073')", role);
        // The user gets two roles: the new functional role (role_type '0') and the existing role
        // '2'. Only '2' is listed in roles below.
        jdbc.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, ?), (?, '2')", name, role, name);
        jdbc.update("INSERT INTO sys_moudle (id, code, name) VALUES (?, 'gbs', '干部')", moudle);
        // The resource_code yields the permissions [read, edit]: the text after '@' is split on
        // commas, the duplicate is dropped, and first-seen order is kept.
        jdbc.update("INSERT INTO sys_role_moudle (role_id, moudle_id, resource_code) VALUES (?, ?, 'gbs@read,edit,read')", role, moudle);

        // The X-User header selects the user whose info is returned.
        String info = body(get("/a/sys/user/info").header("X-User", name));
        assertEquals(1, (int) JsonPath.read(info, "$.status"));
        assertEquals(name, JsonPath.read(info, "$.data.username"));
        assertEquals("测试用户", JsonPath.read(info, "$.data.showname"));
        // The unit id is taken from biz_dept 'zzb=U1' as the part after '=', which gives "U1".
        assertEquals("U1", JsonPath.read(info, "$.data.unitId"));
        assertEquals(List.of("2"), JsonPath.read(info, "$.data.roles[*].id"));
        assertEquals(List.of("read", "edit"), JsonPath.read(info, "$.data.permissions"));

        String pwd = "/a/sys/user/modifyPwd";
        // A wrong old password is refused with its own message.
        mvc.perform(post(pwd).header("X-User", name).param("oldPassword", "wrong").param("newPassword", "new-pw"))
                .andExpect(jsonPath("$.meta.success").value(false)).andExpect(jsonPath("$.meta.message").value("原密码错误"));
        // A missing new password is refused with a different message.
        mvc.perform(post(pwd).header("X-User", name).param("oldPassword", "old-pw"))
                .andExpect(jsonPath("$.meta.success").value(false)).andExpect(jsonPath("$.meta.message").value("缺少参数"));
        // After both refusals the stored hash still matches the old password.
        assertTrue(BCrypt.checkpw("old-pw", jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, name)));
        mvc.perform(post(pwd).header("X-User", name).param("oldPassword", "old-pw").param("newPassword", "new-pw"))
                .andExpect(jsonPath("$.meta.success").value(true));
        String hash = jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, name);
        // The new hash verifies the new password and no longer verifies the old one.
        assertTrue(BCrypt.checkpw("new-pw", hash));
        assertFalse(BCrypt.checkpw("old-pw", hash));

        // an unknown user is refused where the handler does not carry @ExcludeInterceptor
        mvc.perform(get("/a/sys/user/info").header("X-User", name + "-unknown")).andExpect(status().isUnauthorized());
        // Calls without any X-User header succeed elsewhere in this class, but an unknown X-User
        // is refused on this endpoint too.
        mvc.perform(get(DICT + "findDictByEnname").param("typeEnname", "ZB09").header("X-User", name + "-unknown"))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void uploadThenDownload() throws Exception {
        // The two payloads start like a PNG signature and then differ in their last bytes, so each
        // stored file can be told apart.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        byte[] image2 = {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6};
        // The two files go in one request as the parts img and img2. Here status is the string
        // "1", while the user info endpoint returns a number.
        String uploaded = body(multipart("/a/upload/image").file(new MockMultipartFile("img", "photo.png", "image/png", image))
                .file(new MockMultipartFile("img2", "photo2.png", "image/png", image2)));
        assertEquals("1", JsonPath.read(uploaded, "$.status"));
        // $.url is a list with one URL per uploaded file, in request order.
        List<String> urls = JsonPath.read(uploaded, "$.url");
        String url = urls.get(0);
        // The URL itself is passed as the failure message, to show what was returned.
        assertTrue(url.startsWith("/userfiles/") && url.endsWith(".png"), url);
        // Fetching the URL through downloadFile returns exactly the uploaded bytes.
        assertArrayEquals(image, mvc.perform(get("/a/downloadFile").param("filePath", url))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray());
        // each file of the request has its own name; the web root serves the URLs as given
        assertArrayEquals(image, served(url));
        assertArrayEquals(image2, served(urls.get(1)));

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 9, 8, 7};
        // The payload is sent as a data URL, with a JPEG media type prefix ahead of the Base64
        // text.
        String base64 = body(post("/a/upload/imageBase64").param("base64", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg)));
        assertEquals("1", JsonPath.read(base64, "$.status"));
        // For a Base64 upload, $.url is a single string rather than a list.
        String jpegUrl = JsonPath.read(base64, "$.url");
        assertArrayEquals(jpeg, mvc.perform(get("/a/downloadFile").param("filePath", jpegUrl))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray());
        assertArrayEquals(jpeg, served(jpegUrl));
    }

    /**
     * Fetches the path directly, as the web root serves it, and requires HTTP 200.
     */
    private byte[] served(String path) throws Exception {
        return mvc.perform(get(path)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
    }
}
