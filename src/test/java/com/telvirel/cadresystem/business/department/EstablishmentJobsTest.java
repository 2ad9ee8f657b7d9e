package com.telvirel.cadresystem.business.department;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class EstablishmentJobsTest {

    private static final String OFFICE = "/a/sys/office";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private String call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
    }

    private String json(String url, String body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /** A serving cadre of establishment type bz holding a post of level a0221 (leader flag a0219) in unit. */
    private String cadre(String unit, String bz, String a0221, String a0219) {
        String a0184 = TestRows.person(jdbc, unit, "c" + a0221);
        jdbc.update("INSERT INTO gbs_pm_a01e (id, a0184, organizationtype, del_flag) VALUES (?, ?, ?, '0')", TestRows.id("e"), a0184, bz);
        jdbc.update("INSERT INTO gbs_pm_a02 (id, a0184, a0201b, a0221, a0219, a0255, del_flag) VALUES (?, ?, ?, ?, ?, 'ZB14-1', '0')",
                TestRows.id("a02"), a0184, unit, a0221, a0219);
        return a0184;
    }

    private String unit(String parent, String b0127) {
        String unit = TestRows.unit(jdbc, parent, "单位" + b0127);
        jdbc.update("UPDATE zzb_data_pm_b01 SET b0127 = ?, b0194 = 'B0194-1' WHERE id = ?", b0127, unit);
        return unit;
    }

    @Test
    void job43_establishmentAndPostQuotas() throws Exception {
        String unit = unit(null, "ZB03-4");
        cadre(unit, "ZB135-1", "ZB09-5", "ZB42-1");
        cadre(unit, "ZB135-1", "ZB09-6", "ZB42-2");
        cadre(unit, "ZB135-4", "ZB09-10", "ZB42-2");
        for (String twin : new String[] {OFFICE, OFFICE + "/optimization"}) {
            String data = twin.equals(OFFICE) ? "$" : "$.data";
            call(post(twin + "/save/saveB02Bz").param("deptId", unit));
            json(twin + "/save/updateB02Bz", "[{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB135-1\",\"value\":\"" + (twin.equals(OFFICE) ? 3 : 4) + "\"}]");
            String bz = call(get(twin + "/findB02BzList").param("id", unit));
            System.out.println(bz);
            call(post(twin + "/save/saveB02Zs").param("deptId", unit));
            json(twin + "/save/updateB02Zs", "[{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB09-5\",\"flag\":\"1\",\"isLeader\":\"1\",\"value\":\"1\"},"
                    + "{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB09-6\",\"flag\":\"1\",\"isLeader\":\"2\",\"value\":\"2\"}]");
            String zs = call(get(twin + "/findB02ZsList").param("id", unit));
            System.out.println(zs);
        }
        System.out.println(jdbc.queryForList("SELECT field_name, value, is_leader, flag FROM gbs_pm_b02_zs WHERE dept_id = ?", unit));
        System.out.println(jdbc.queryForList("SELECT field_name, value FROM gbs_pm_b02_bz WHERE dept_id = ?", unit));
    }

    private String sheets(String answer, String path) throws Exception {
        String url = JsonPath.read(answer, path);
        byte[] bytes = mvc.perform(get(java.net.URI.create(url))).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        StringBuilder sb = new StringBuilder();
        try (org.apache.poi.ss.usermodel.Workbook wb = org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.ByteArrayInputStream(bytes))) {
            org.apache.poi.ss.usermodel.DataFormatter f = new org.apache.poi.ss.usermodel.DataFormatter();
            for (org.apache.poi.ss.usermodel.Sheet sh : wb) {
                sb.append("## ").append(sh.getSheetName()).append('\n');
                for (org.apache.poi.ss.usermodel.Row r : sh) {
                    for (org.apache.poi.ss.usermodel.Cell c : r) sb.append(f.formatCellValue(c)).append('|');
                    sb.append('\n');
                }
            }
        }
        return sb.toString();
    }

    @Test
    void explore() throws Exception {
        String top = unit(null, "ZB03-3");
        String unit = unit(top, "ZB03-4");
        String orderBy = jdbc.queryForObject("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", String.class, unit);
        String topOrder = jdbc.queryForObject("SELECT orderBy FROM zzb_data_pm_b01 WHERE id = ?", String.class, top);
        String p1 = cadre(unit, "ZB135-1", "ZB09-5", "ZB42-1");
        String p2 = cadre(unit, "ZB135-1", "ZB09-6", "ZB42-2");
        String p3 = cadre(unit, "ZB135-1", "ZB09-5", "ZB42-2");
        String P = "/a/sys/person";
        String D = "/a/sys/dept";
        call(post(OFFICE + "/save/saveB02Zs").param("deptId", unit));
        call(post(OFFICE + "/save/saveB02Zs").param("deptId", top));
        System.out.println(jdbc.queryForList("SELECT field_name, value, is_leader, flag FROM gbs_pm_b02_zs WHERE dept_id = ?", unit));
        json(OFFICE + "/save/updateB02Zs", "[{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB09-5\",\"flag\":\"1\",\"isLeader\":\"1\",\"value\":\"1\"},"
                    + "{\"deptId\":\"" + unit + "\",\"fieldName\":\"ZB09-6\",\"flag\":\"1\",\"isLeader\":\"2\",\"value\":\"2\"}]");
        System.out.println("43 zs " + call(get(OFFICE + "/findB02ZsList").param("id", unit)));
        System.out.println("43 tot " + call(get(OFFICE + "/findB02ZsTotalList").param("id", top)));
        System.out.println("43 low " + call(get(OFFICE + "/findLowerLeveOfficeFactList").param("id", top)));
        System.out.println("43 a02 " + call(get(OFFICE + "/getA02ByA0201b").param("a0201b", unit).param("b0194", "1")));
        System.out.println("43 a02c " + call(get(OFFICE + "/getA02CountByA0201b").param("a0201b", top).param("orderBy", topOrder).param("b0194", "1")));
        for (String t : new String[] {"ZB135", "ZB09"}) {
            call(post(D + "/saveAndUpdata").param("type", t).param("orderBy", orderBy).param("b0101", "单位").param("b01Id", unit).param("b01Type", "B0194-1").param("map", "{\"" + t + "-1\":\"3\"}"));
        }
        for (String[] r : new String[][] {{p1, "ZB135", "ZB135-1"}, {p1, "ZB09", "ZB09-1"}}) {
            call(post(P + "/updataAndSave").param("a0184", r[0]).param("a0101", "n" + r[0]).param("type", r[1]).param("typeCode", r[2])
                .param("b01Id", unit).param("b0101", "单位").param("b01Type", "B0194-1").param("orderBy", orderBy));
        }
        StringBuilder list = new StringBuilder();
        for (String t : new String[] {"ZB135", "ZB09"}) {
            String inc = call(get(D + "/FindIncludeDeptData").param("type", t).param("orderBy", topOrder).param("id", top).param("b0101", "上级"));
            String cur = call(get(D + "/FindCurrentDeptData").param("type", t).param("orderBy", topOrder).param("id", top).param("b0101", "上级").param("b01Type", "B0194-1"));
            String a = com.alibaba.fastjson.JSON.toJSONString(JsonPath.read(inc, "$.data"));
            list.append(list.length() == 0 ? "" : ",").append(a, 1, a.length() - 1).append(",").append(com.alibaba.fastjson.JSON.toJSONString(JsonPath.read(cur, "$.data")));
        }
        String x = call(post(D + "/exportStatisticsExcel1").param("list", "[" + list + "]").param("orderBy", topOrder).param("id", top).param("b0101", "上级"));
        System.out.println("46 " + x + "\n" + sheets(x, "$.data"));
    }
}
