/*
 * Tests build fresh units inside each twin loop, so each twin works on its own rows and the two
 * runs don't interfere. Requests go through a helper that folds both response envelopes into one
 * array of success flag, data, message and raw body without asserting HTTP status, so refusals can
 * be checked by message. After each call the tests read zzb_data_pm_b01 and related tables
 * straight back through JdbcTemplate to check paths, parents, delete flags and role grants. Excel
 * checks download a template, append rows to it with POI and upload it as a multipart file, then
 * parse exported workbooks.
 */
package com.telvirel.cadresystem.business.department;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The unit (B01) tree and lists, create, lifecycle, re-parent and order, Excel import and export,
 * each through both twins (/sys/office and /sys/office/optimization) on units made here.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class UnitJobsTest {

    /**
     * Trailing slashes let endpoint names be appended directly.
     */
    private static final String[] TWINS = {"/a/sys/office/", "/a/sys/office/optimization/"};

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** The answer's success flag and data, from either envelope (RestResponse meta or ReturnMsg status). */
    private Object[] call(MockHttpServletRequestBuilder req) throws Exception {
        // Status is not checked, so a refusal still returns its body for the assertions.
        String body = mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        Map<String, Object> m = JsonPath.read(body, "$");
        // A "meta" key marks the RestResponse envelope with meta.success; otherwise success is a
        // status of 1.
        boolean ok = m.containsKey("meta") ? (Boolean) JsonPath.read(body, "$.meta.success") : (Integer) m.get("status") == 1;
        Object data = m.get("data");
        String msg = m.containsKey("meta") ? JsonPath.read(body, "$.meta.message") : (String) m.get("msg");
        // Order: success flag, data, message, raw body; tests index into this array.
        return new Object[] {ok, data, msg, body};
    }

    /**
     * Posts name, value pairs as form parameters.
     */
    private Object[] call(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder req = post(url);
        for (int i = 0; i < params.length; i += 2) {
            req.param(params[i], params[i + 1]);
        }
        return call(req);
    }

    private Map<String, Object> row(String id) {
        // queryForMap throws when no row matches, so a missing unit fails the test here.
        return jdbc.queryForMap("SELECT * FROM zzb_data_pm_b01 WHERE id = ?", id);
    }

    private String path(String id) {
        return (String) row(id).get("orderBy");
    }

    /**
     * Collects the "id" of each map in the list, keeping its order.
     */
    private List<String> ids(Object list) {
        List<String> ids = new ArrayList<>();
        for (Object o : (List<?>) list) {
            ids.add((String) ((Map<?, ?>) o).get("id"));
        }
        return ids;
    }

    @Test
    void unitTreeAndList() throws Exception {
        for (String base : TWINS) {
            // Fresh units per twin, made through TestRows so the data role is granted them.
            String r = TestRows.unit(jdbc, null, "树根");
            String c1 = TestRows.unit(jdbc, r, "一处");
            String c2 = TestRows.unit(jdbc, r, "二处");
            String k1 = TestRows.unit(jdbc, c1, "一科");
            // a unit the data role was not given
            String hidden = TestRows.id("u");
            // Inserted directly without a grant, at path r + ".999", so it sits in the tree but
            // outside the role.
            jdbc.update("INSERT INTO zzb_data_pm_b01 (id, pid, b0101, orderBy, del_flag) VALUES (?, ?, '不可见', ?, '0')",
                    hidden, r, path(r) + ".999");

            String tree = mvc.perform(get(base + "treeData").param("pId", r)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            List<Map<String, Object>> nodes = JsonPath.read(tree, base.contains("optimization") ? "$.data" : "$");
            // Only the granted direct children come back; k1 is a grandchild and hidden is not
            // granted.
            assertEquals(List.of(c1, c2), ids(nodes), base);
            // c1 reports isParent 1 because k1 is under it.
            assertEquals(1, ((Number) nodes.get(0).get("isParent")).intValue());
            assertEquals(r, nodes.get(0).get("pId"));
            // the top tree below a given unit: its children, then theirs
            String top = mvc.perform(get(base + "topTreeData").param("pId", r)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            assertEquals(List.of(c1, c2, k1), ids(JsonPath.read(top, base.contains("optimization") ? "$.data" : "$")), base);

            Object[] list = call(base + "list", "id", r);
            assertTrue((Boolean) list[0], base);
            assertEquals(List.of(c1, c2), ids(((Map<?, ?>) list[1]).get("rows")), base);

            // the ids of the units the user's data role was given
            String perm = mvc.perform(get(base + "permissionOfficeIdsTreeData")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            // permissionOfficeIds is one comma-separated string.
            List<String> granted = List.of(JsonPath.<String>read(perm, (base.contains("optimization") ? "$.data" : "$") + ".permissionOfficeIds").split(","));
            assertTrue(granted.containsAll(List.of(r, c1, c2)) && !granted.contains(hidden), perm);
        }
    }

    @Test
    void addUnitUnderParentAndCheckCode() throws Exception {
        for (String base : TWINS) {
            String r = TestRows.unit(jdbc, null, "新增上级");
            String code = TestRows.id("c");
            // Adds a unit with code b0111 under r through saveadd/b01.
            Object[] added = call(base + "saveadd/b01", "pid", r, "b0101", "组织部", "b0104", "组织", "b0111", code, "b0194", "B0194-1");
            assertTrue((Boolean) added[0], base + added[3]);
            Map<String, Object> unit = jdbc.queryForMap("SELECT * FROM zzb_data_pm_b01 WHERE b0111 = ?", code);
            String id = (String) unit.get("id");
            assertEquals(r, unit.get("pid"));
            assertEquals("组织部", unit.get("b0101"));
            // The first child gets the parent's path plus ".001".
            assertEquals(path(r) + ".001", unit.get("orderBy"));
            // the unit became a data resource the user's data role sees
            assertEquals(path(r) + ".001", jdbc.queryForObject("SELECT order_by FROM sys_data_resource WHERE id = ?", String.class, id));
            assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_data WHERE role_id = '2' AND data_resource_id = ?", Integer.class, id));
            // a unit saved through save/b01 is granted to the admin's data role too
            String code2 = TestRows.id("c");
            // The other save endpoint, with its own fresh code.
            assertTrue((Boolean) call(base + "save/b01", "pid", r, "b0101", "宣传部", "b0104", "宣传", "b0111", code2, "b0194", "B0194-1")[0]);
            String id2 = jdbc.queryForObject("SELECT id FROM zzb_data_pm_b01 WHERE b0111 = ?", String.class, code2);
            String tree = mvc.perform(get(base + "treeData").param("pId", r)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            assertTrue(tree.contains(id) && tree.contains(id2), tree);

            Object[] taken = call(base + "checkUnitCode", "unitcode", code);
            // An existing code is refused with the message below; a fresh one passes.
            assertEquals(false, taken[0]);
            assertEquals("该机构编码已存在,请更换！", taken[2]);
            assertEquals(true, call(base + "checkUnitCode", "unitcode", TestRows.id("c"))[0]);
        }
    }

    private String delFlag(String id) {
        // "1" marks a deleted unit and "0" a live one in these tests.
        return (String) row(id).get("del_flag");
    }

    private String a02(String unitId) {
        String id = TestRows.id("a02");
        // A serving post in the unit for a made-up person id; returns the post's id so the merge
        // can be checked.
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0255, del_flag) VALUES (?, ?, ?, 'ZB14-1', '0')", id, TestRows.id("p"), unitId);
        return id;
    }

    @Test
    void cancelRevokeRestoreMerge() throws Exception {
        for (String base : TWINS) {
            String r = TestRows.unit(jdbc, null, "生命周期");
            String a = TestRows.unit(jdbc, r, "撤并一处");
            String a1 = TestRows.unit(jdbc, a, "撤并一科");
            String b = TestRows.unit(jdbc, r, "撤并二处");
            // Kept because revokeB01 takes paths rather than ids.
            String bPath = path(b);

            // cancel: the unit and its subtree are deleted and no longer granted
            Object[] cancel = call(base + "cancelB01", "b01s", "[{\"id\":\"" + a + "\",\"orderBy\":\"" + path(a) + "\"}]");
            assertTrue((Boolean) cancel[0], base + cancel[3]);
            assertEquals("1", delFlag(a));
            assertEquals("1", delFlag(a1));
            assertEquals("0", delFlag(b));
            assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_data WHERE data_resource_id IN (?, ?)", Integer.class, a, a1));

            // restore: the unit itself comes back, but not while another unit holds its code
            assertTrue((Boolean) call(base + "reductionB01", "deptId", a, "b0111", a)[0]);
            assertEquals("0", delFlag(a));
            // Restoring a brings back only a; its child a1 stays deleted.
            assertEquals("1", delFlag(a1));
            Object[] taken = call(base + "reductionB01", "deptId", a1, "b0111", b);
            assertEquals(false, taken[0]);
            // The refusal message is the name of unit b, the unit given as the code holder.
            assertEquals("撤并二处", taken[2]);
            assertEquals("1", delFlag(a1));

            // revoke: deleted and moved under the revoked units' holder A0101
            assertTrue((Boolean) call(base + "revokeB01", "orderBys", bPath)[0]);
            Map<String, Object> revoked = row(b);
            assertEquals("1", revoked.get("del_flag"));
            // The revoked unit is re-parented to A0101 and its path starts with "000.".
            assertEquals("A0101", revoked.get("pid"));
            assertTrue(((String) revoked.get("orderBy")).startsWith("000."), (String) revoked.get("orderBy"));

            // merge: the second unit's posts move to the first, the second unit is deleted
            String m1 = TestRows.unit(jdbc, r, "合并甲");
            String m2 = TestRows.unit(jdbc, r, "合并乙");
            String p2 = a02(m2);
            // The first id in idStr is kept; m2's post moves to m1 and m2 is deleted.
            Object[] merge = call(base + "mergeUnit", "idStr", m1 + "," + m2, "nameStr", "合并甲,合并乙");
            assertTrue((Boolean) merge[0], base + merge[3]);
            assertEquals(m1, jdbc.queryForObject("SELECT a0201b FROM gbs_pm_a02 WHERE id = ?", String.class, p2));
            assertEquals("1", delFlag(m2));
            assertEquals("0", delFlag(m1));
        }
    }

    /** A unit under parent at the path segment given. */
    private String unitAt(String parent, String segment, String name) {
        // Overwrites the path TestRows gave with the parent's path plus segment, for example r +
        // ".001", so expected paths can be written out.
        String id = TestRows.unit(jdbc, parent, name);
        jdbc.update("UPDATE zzb_data_pm_b01 SET orderBy = ? WHERE id = ?", path(parent) + "." + segment, id);
        return id;
    }

    private String personPath(String a0184) {
        // The person's copy of the unit path, which must follow the unit when it moves.
        return jdbc.queryForObject("SELECT b01Orderby FROM gbs_pm_a01_orderby WHERE a0184 = ?", String.class, a0184);
    }

    @Test
    void reparentAndReorder() throws Exception {
        for (String base : TWINS) {
            String r = TestRows.unit(jdbc, null, "隶属排序");
            // Layout: x at r.001 with x1 at x.001 holding the person, t at r.002 with one child at
            // t.001.
            String x = unitAt(r, "001", "迁出处");
            String x1 = unitAt(x, "001", "迁出科");
            String person = TestRows.person(jdbc, x1, "迁出人");
            String t = unitAt(r, "002", "迁入处");
            unitAt(t, "001", "迁入科");

            // re-parent: the unit goes last under its new parent, its subtree and its persons' order rows follow
            assertTrue((Boolean) call(base + "changeUnitRelation", "idStr", x, "id", t)[0]);
            assertEquals(t, row(x).get("pid"));
            assertEquals(path(t) + ".002", path(x));
            assertEquals(path(t) + ".002.001", path(x1));
            assertEquals(path(x1), personPath(person));
            // a unit never goes under its own descendant
            Object[] cycle = call(base + "changeUnitRelation", "idStr", t, "id", x1);
            assertEquals("要转入的机构不能是以自己为根节点的机构！", cycle[2], base + cycle[3]);

            // order: the two children of t swap places, each keeping its own subtree
            String y = (String) jdbc.queryForObject("SELECT id FROM zzb_data_pm_b01 WHERE pid = ? AND id <> ?", String.class, t, x);
            String yPath = path(y);
            // innerOrderBy 1 for x and 2 for y asks for the two to swap.
            String b01str = "[{\"id\":\"" + x + "\",\"pid\":\"" + t + "\",\"orderBy\":\"" + path(x) + "\",\"innerOrderBy\":\"1\"},"
                    + "{\"id\":\"" + y + "\",\"pid\":\"" + t + "\",\"orderBy\":\"" + yPath + "\",\"innerOrderBy\":\"2\"}]";
            String dept = TestRows.id("dd");
            // A statistics row for x with a path known to be wrong, to see the subscriber's
            // update.
            jdbc.update("INSERT INTO gbs_pm_dept_data (id, b01Id, orderBy) VALUES (?, ?, 'stale')", dept, x);
            Object[] order = call(base + "saveOrder", "b01str", b01str);
            assertTrue((Boolean) order[0], base + order[3]);
            assertEquals(path(t) + ".001", path(x));
            assertEquals(path(t) + ".001.001", path(x1));
            assertEquals(path(t) + ".002", path(y));
            assertEquals(path(x1), personPath(person));
            // ORDERBY_UPDATE was posted: its subscriber copies the new path to the unit's statistics row
            for (int i = 0; i < 100 && !path(x).equals(jdbc.queryForObject("SELECT orderBy FROM gbs_pm_dept_data WHERE id = ?", String.class, dept)); i++) {
                Thread.sleep(100);
            }
            assertEquals(path(x), jdbc.queryForObject("SELECT orderBy FROM gbs_pm_dept_data WHERE id = ?", String.class, dept));
        }
    }

    /** A download URL: the RestResponse twin sends it as data, the ReturnMsg twin as msg. */
    private String url(Object[] answer) {
        // Uses data when set, otherwise the message.
        return (String) (answer[1] != null ? answer[1] : answer[2]);
    }

    /** The workbook a download URL of the module serves. */
    private HSSFWorkbook download(String url) throws Exception {
        byte[] bytes = mvc.perform(get(URI.create(url))).andReturn().getResponse().getContentAsByteArray();
        // Parsed as the old .xls format, which the template and exports use.
        return new HSSFWorkbook(new ByteArrayInputStream(bytes));
    }

    /** The template with the rows added, as the upload of importByExcel. */
    private MockMultipartFile sheet(HSSFWorkbook tpl, String[]... rows) throws Exception {
        Sheet s = tpl.getSheetAt(0);
        for (String[] cells : rows) {
            // Rows go after the template's last row so its header stays first; each string fills
            // one cell from column 0.
            Row row = s.createRow(s.getLastRowNum() + 1);
            for (int i = 0; i < cells.length; i++) {
                row.createCell(i).setCellValue(cells[i]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tpl.write(out);
        // The part is named importFile, the name importByExcel reads.
        return new MockMultipartFile("importFile", "units.xls", "application/vnd.ms-excel", out.toByteArray());
    }

    private List<String> column(HSSFWorkbook book, int col) {
        List<String> cells = new ArrayList<>();
        for (Row row : book.getSheetAt(0)) {
            // Reads column col of every row on the first sheet as text, header included.
            cells.add(row.getCell(col).getStringCellValue());
        }
        return cells;
    }

    @Test
    void importExportTemplate() throws Exception {
        for (String base : TWINS) {
            String r = TestRows.unit(jdbc, null, "导入上级");
            String tplUrl = url(call(base + "downloadB01Tpl"));
            // The template comes from a fixed path ending in the template's file name.
            assertTrue(tplUrl.endsWith("cadresystem/tpl/b01/机构导入模板.xls"), tplUrl);
            HSSFWorkbook tpl = download(tplUrl);
            assertEquals("机构全称", tpl.getSheet("机构导入模板").getRow(0).getCell(0).getStringCellValue());

            String code1 = TestRows.id("c");
            String code2 = TestRows.id("c");
            // Cells in order: full name, short name, code, unit type text and an optional kind
            // text; the second row leaves the last one out.
            MockMultipartFile file = sheet(tpl, new String[] {"导入一处", "导入一", code1, "法人单位", "行政机关"},
                    new String[] {"导入二处", "导入二", code2, "内设机构"});
            Object[] imported = call(multipart(base + "importByExcel").file(file).param("selectPid", r));
            assertTrue((Boolean) imported[0], base + imported[3]);
            Map<String, Object> u1 = jdbc.queryForMap("SELECT * FROM zzb_data_pm_b01 WHERE b0111 = ?", code1);
            Map<String, Object> u2 = jdbc.queryForMap("SELECT * FROM zzb_data_pm_b01 WHERE b0111 = ?", code2);
            // Imported rows go under selectPid in sheet order; 法人单位 becomes B0194-1, 行政机关 becomes
            // b0117 ZB01-3, and b0101en is filled as DRYC.
            assertEquals(List.of(r, path(r) + ".001", "B0194-1", "ZB01-3", "DRYC"),
                    List.of(u1.get("pid"), u1.get("orderBy"), u1.get("b0194"), u1.get("b0117"), u1.get("b0101en")));
            // The second row gets the next path segment, .002, and 内设机构 becomes B0194-2.
            assertEquals(List.of(r, path(r) + ".002", "B0194-2"), List.of(u2.get("pid"), u2.get("orderBy"), u2.get("b0194")));
            String id1 = (String) u1.get("id");
            String id2 = (String) u2.get("id");
            // Both imported units are granted to role '2'.
            assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_data WHERE role_id = '2' AND data_resource_id IN (?, ?)", Integer.class, id1, id2));

            // export the chosen units, and every unit of the role under a path, indented by level
            HSSFWorkbook chosen = download(url(call(base + "export", "ids", id1 + "," + id2)));
            assertEquals(List.of("机构全称", "导入一处", "导入二处"), column(chosen, 0));
            assertEquals(List.of("机构编码", code1, code2), column(chosen, 2));
            // isAll with a path exports the root and the granted units under it, each child level
            // indented by two spaces.
            HSSFWorkbook all = download(url(call(base + "export", "isAll", "yes", "orderBy", path(r))));
            assertEquals(List.of("机构全称", "导入上级", "  导入一处", "  导入二处"), column(all, 0));
        }
    }
}
