package com.telvirel.cadresystem.business.pm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.host.HostApplication;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Table;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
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
 * Imports: LRMX, LRM, Word approval forms (.doc/.docx, cut by the filter rules), Excel, and the filter
 * rules themselves. The files are made here in the formats the services parse; names and ID numbers are new per run,
 * since the duplicate check looks at every person.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class ImportJobsTest {

    private static final String P = "/a/cardre/person/";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private String unit;

    @BeforeEach
    void unit() {
        unit = TestRows.unit(jdbc, null, "导入单位");
    }

    private static String name() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        return "试" + (char) (0x4E00 + r.nextInt(0x5000)) + (char) (0x4E00 + r.nextInt(0x5000));
    }

    private static String idNo() {
        return "3201" + (10000000000000L + ThreadLocalRandom.current().nextLong(89999999999999L));
    }

    private DocumentContext json(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        MockHttpServletResponse r = mvc.perform(req).andReturn().getResponse();
        assertEquals(200, r.getStatus(), r.getContentAsString());
        return JsonPath.parse(r.getContentAsString(StandardCharsets.UTF_8));
    }

    /** The bytes behind a URL the module hands out: a file key's download or a shipped template. */
    private byte[] served(String url) throws Exception {
        String path = url.substring(url.contains("/file/download") ? url.indexOf("/file/download") : url.indexOf("/cadresystem/tpl/"));
        MockHttpServletResponse r = mvc.perform(path.startsWith("/file") ? get(URI.create(path))
                : get(path.substring(0, path.lastIndexOf('/') + 1) + "{f}", path.substring(path.lastIndexOf('/') + 1))).andReturn().getResponse();
        assertEquals(200, r.getStatus(), url);
        return r.getContentAsByteArray();
    }

    private DocumentContext upload(String url, String fileName, byte[] data) throws Exception {
        return json(multipart(url).file(new MockMultipartFile("importFile", fileName, "application/octet-stream", data)),
                "a0195", unit, "a0165", "ZB130-3");
    }

    private DocumentContext save(String url, String batch, String datas) throws Exception {
        return json(post(url), "batchNumber", batch, "datas", datas, "a0195", unit, "a0165", "ZB130-3");
    }

    private String recordId(String batch) {
        return jdbc.queryForObject("SELECT id FROM gbs_pm_import_record_word WHERE batch_number = ?", String.class, batch);
    }

    private List<Map<String, Object>> people(String column, String value) {
        return jdbc.queryForList("SELECT * FROM gbs_pm_a01 WHERE " + column + " = ? AND del_flag = '0'", value);
    }

    private List<String> column(String table, String column, String a0184) {
        return jdbc.queryForList("SELECT " + column + " FROM " + table + " WHERE " + ("gbs_pm_a36".equals(table) ? "parent_a0184s" : "a0184")
                + " = ? AND del_flag = '0' ORDER BY " + column, String.class, a0184);
    }

    private static byte[] zip(Object... namesAndBytes) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            for (int i = 0; i < namesAndBytes.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) namesAndBytes[i]));
                zip.write((byte[]) namesAndBytes[i + 1]);
                zip.closeEntry();
            }
        }
        return bos.toByteArray();
    }

    /** An LRMX (XML) record: two posts held now, a resume, one family member. */
    private static byte[] lrmx(String name, String idNo, String post) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Person><XingMing>" + name.charAt(0) + " " + name.substring(1) + "</XingMing>"
                + "<XingBie>男</XingBie><ChuShengNianYue>197805</ChuShengNianYue><MinZu>汉族</MinZu><JiGuan>江苏南京</JiGuan>"
                + "<ChuShengDi>江苏 南京</ChuShengDi><RuDangShiJian>200107</RuDangShiJian><CanJiaGongZuoShiJian>200007</CanJiaGongZuoShiJian>"
                + "<ZhuanYeJiShuZhiWu>高级工程师</ZhuanYeJiShuZhiWu><QuanRiZhiJiaoYu_XueLi>大学</QuanRiZhiJiaoYu_XueLi>"
                + "<QuanRiZhiJiaoYu_XueWei>工学学士</QuanRiZhiJiaoYu_XueWei><QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi>南京大学计算机系</QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi>"
                + "<XianRenZhiWu>" + post + "</XianRenZhiWu>"
                + "<JianLi>1996.09--2000.07  南京大学计算机系学习\n2000.07--2010.01  市局科员\n2010.01--  " + post + "</JianLi>"
                + "<NianDuKaoHeJieGuo>2022年年度考核优秀；2023年年度考核称职</NianDuKaoHeJieGuo>"
                + "<JiaTingChengYuan><Item><ChengWei>妻子</ChengWei><XingMing>王芳</XingMing><ChuShengRiQi>198003</ChuShengRiQi>"
                + "<ZhengZhiMianMao>中共党员</ZhengZhiMianMao><GongZuoDanWeiJiZhiWu>市医院医生</GongZuoDanWeiJiZhiWu></Item></JiaTingChengYuan>"
                + "<ChengBaoDanWei>市委组织部</ChengBaoDanWei><JiSuanNianLingShiJian>20240101</JiSuanNianLingShiJian>"
                + "<ShenFenZheng>" + idNo + "</ShenFenZheng><ZhaoPian></ZhaoPian></Person>").getBytes(StandardCharsets.UTF_8);
    }

    /** An LRM record: 33 quoted fields, GBK; family lists joined by @, education "full-time#degree@in-service". */
    private static byte[] lrm(String name) {
        String[] f = {name.charAt(0) + " " + name.substring(1), "男", "197903", "汉族", "江苏苏州", "200205", "健康", "江苏 苏州", "200107",
            "大学#工学学士@", "苏州大学数学系#苏州大学数学系@", "工程师", "", "", "", "", "数学",
            "1997.09--2001.07  苏州大学数学系学习\n2001.07--  市局科员", "无", "2023年年度考核优秀",
            "妻子@儿子", "赵敏@王小", "198101@200805", "群众@群众", "市小学教师@学生", "市局科员", "", "", "", "市委组织部",
            "20240101", "张三", "20240101"};
        return ("\"" + String.join("\",\"", f) + "\"").getBytes(Charset.forName("GBK"));
    }

    /** The approval form's table, row by row; \n parts a cell's paragraphs, \t is a tab. */
    private static String[][] form(String name, String birthTitle) {
        return new String[][] {
            {"姓  名", name, "性  别", "男", birthTitle, "1978.05\n(46岁)", ""},
            {"民  族", "汉族", "籍  贯", "江苏南京", "出 生 地", "江苏南京"},
            {"入  党\n时  间", "2001.07", "参加工\n作时间", "2000.07", "健康状况", "健康"},
            {"专业技\n术职务", "高级工程师", "熟悉专业\n有何专长", "软件"},
            {"学  历\n学  位", "全日制\n教  育", "大学\n工学学士", "毕业院校\n系及专业", "南京大学计算机系"},
            {"", "在  职\n教  育", "", "毕业院校\n系及专业", ""},
            {"现任职务", "市局局长、党组书记"},
            {"拟任职务", ""},
            {"拟免职务", ""},
            {"简\n\n\n历", "1996.09--2000.07\t南京大学计算机系学习\n2000.07--2010.01\t市局科员\n2010.01--\t市局局长、党组书记"},
            {"奖惩\n情况", "无"},
            {"年度考\n核结果", "2022年年度考核优秀；2023年年度考核称职"},
            {"任免\n理由", "工作需要"},
            {"家庭\n主要\n成员\n及\n重要\n社会\n关系", "称谓", "姓  名", "年龄", "政治面貌", "工作单位及职务"},
            {"", "妻子", "王芳", "45", "中共党员", "市医院医生"},
            {"呈报单位", "市委组织部"}};
    }

    private static byte[] docx(String[][] rows, byte... photo) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            XWPFRun title = doc.createParagraph().createRun();
            title.setText("干部任免审批表");
            if (photo.length > 0) {
                title.addPicture(new ByteArrayInputStream(photo), Document.PICTURE_TYPE_JPEG, "photo.jpg", 1, 1);
            }
            XWPFTable table = doc.createTable(rows.length, 1);
            for (int r = 0; r < rows.length; r++) {
                XWPFTableRow row = table.getRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    if (c > 0) {
                        row.addNewTableCell();
                    }
                    String[] paragraphs = rows[r][c].split("\n", -1);
                    for (int k = 0; k < paragraphs.length; k++) {
                        XWPFParagraph p = k == 0 ? row.getCell(c).getParagraphs().get(0) : row.getCell(c).addParagraph();
                        XWPFRun run = p.createRun();
                        String[] tabbed = paragraphs[k].split("\t", -1);
                        for (int t = 0; t < tabbed.length; t++) {
                            if (t > 0) {
                                run.addTab();
                            }
                            run.setText(tabbed[t], t);
                        }
                    }
                }
            }
            doc.write(bos);
            return bos.toByteArray();
        }
    }

    /**
     * The same form as a Word 97 (.doc) file: its text as Word stores it (cells end with \u0007, a row with one more,
     * paragraphs with \r) in one piece, with the file information block, piece table and one character run HWPF reads.
     */
    private static byte[] doc(String[][] rows) throws Exception {
        StringBuilder text = new StringBuilder("干部任免审批表\r");
        for (String[] row : rows) {
            for (String cell : row) {
                text.append(cell.replace("\n", "\r").replace("\t", "  ")).append('\u0007');
            }
            text.append('\u0007');
        }
        byte[] chars = text.append('\r').toString().getBytes(StandardCharsets.UTF_16LE);
        int fc = 1024, end = fc + chars.length, page = (end + 511) / 512;
        ByteBuffer main = ByteBuffer.allocate(page * 512 + 512).order(ByteOrder.LITTLE_ENDIAN);
        main.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(6, (short) 0x0804).putShort(10, (short) 0x1200)
                .putShort(12, (short) 0xBF).putInt(24, fc).putInt(28, end).putShort(32, (short) 14).putShort(62, (short) 22)
                .putInt(64, end).putInt(76, text.length()).putShort(152, (short) 0x5D)
                .putInt(154 + 12 * 8, 1045).putInt(158 + 12 * 8, 12)      // character runs
                .putInt(158 + 31 * 8, 1024)                                // document properties (zeros)
                .putInt(154 + 33 * 8, 1024).putInt(158 + 33 * 8, 21);     // piece table
        main.position(fc);
        main.put(chars).putInt(page * 512, fc).putInt(page * 512 + 4, end).put(page * 512 + 511, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(1057).order(ByteOrder.LITTLE_ENDIAN);
        table.put(1024, (byte) 2).putInt(1025, 16).putInt(1029, 0).putInt(1033, text.length()).putInt(1039, fc)
                .putInt(1045, fc).putInt(1049, end).putInt(1053, page);
        try (POIFSFileSystem fs = new POIFSFileSystem(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            fs.createDocument(new ByteArrayInputStream(main.array()), "WordDocument");
            fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
            fs.writeFilesystem(bos);
            return bos.toByteArray();
        }
    }

    @Test
    void importLrmx() throws Exception {
        String name = name(), id = idNo();
        assertEquals("1", upload(P + "importLrmx", "p.lrmx", lrmx(name, id, "市局局长、党组书记")).read("$.data.msg"));
        Map<String, Object> a01 = people("a0184n", id).get(0);
        String a0184 = (String) a01.get("a0184");
        assertEquals(List.of(name, "GB/T2261.1-2", "1978.05", "江苏南京", "2001.07", "市局局长、党组书记", "ZB126-1", "ZB130-3", unit),
                List.of(a01.get("a0101"), a01.get("a0104"), a01.get("a0107"), a01.get("a0114a"), a01.get("a0140"), a01.get("a0192a"),
                        a01.get("a0163"), a01.get("a0165"), a01.get("a0195")));
        assertEquals(List.of("市委组织部"), column("gbs_pm_a01e", "reportunit", a0184));
        // the post from the resume's open line, in the unit imported to
        assertEquals(List.of("2010.01 市局局长、党组书记 " + unit),
                jdbc.queryForList("SELECT CONCAT_WS(' ', a0243, a0215a, a0201b) FROM gbs_pm_a02 WHERE a0184 = ?", String.class, a0184));
        assertEquals(List.of("王芳 GB4761-2 1980.03 GB4762-1"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', a3601, a3604a, a3607, a3627) FROM gbs_pm_a36 WHERE parent_a0184s = ?", String.class, a0184));
        assertEquals(List.of("2022", "2023"), column("gbs_pm_a15", "a1521", a0184));
        assertEquals(List.of("大学"), column("gbs_pm_a08", "a0801a", a0184));
        assertEquals(List.of("GB8561-4"), column("gbs_pm_a06", "a0601", a0184));
        assertEquals(List.of("2001.07"), column("gbs_pm_a39", "a0144", a0184));

        // the same person again: the batch waits for a choice; covering replaces the person's rows
        String batch = upload(P + "importLrmx", "p.lrmx", lrmx(name, id, "市局局长")).read("$.data.batchNumber");
        assertEquals(List.of(name), json(get("/a/import/word/exppage"), "batchNumber", batch).read("$.data[*].name"));
        assertEquals(List.of(id), json(get("/a/import/word/optimization/exppage"), "batchNumber", batch).read("$.data[*].a0184n"));
        assertEquals("1", save(P + "saveLrmx", batch, recordId(batch) + ",1").read("$.data.msg"));
        assertEquals(1, people("a0184n", id).size());
        assertEquals("市局局长", people("a0184n", id).get(0).get("a0192a"));
        assertEquals(List.of("市局局长"), column("gbs_pm_a02", "a0215a", a0184));
        assertEquals(List.of("王芳"), column("gbs_pm_a36", "a3601", a0184));
        assertEquals(3, jdbc.queryForObject("SELECT status FROM gbs_pm_import_record_word WHERE batch_number = ?", Integer.class, batch));
        // the module's own LRMX of the person, imported over it, keeps the age date
        batch = upload(P + "importLrmx", "e.lrmx", served(json(post(P + "exportAppvoreLrmx"), "a0184Str", a0184).read("$.data"))).read("$.data.batchNumber");
        assertEquals("1", save(P + "saveLrmx", batch, recordId(batch) + ",1").read("$.data.msg"));
        assertEquals(List.of("2024.01"), column("gbs_pm_a01e", "calcagedate", a0184));

        // the Ex twins import into the proposed-promotion state; appending adds a second person
        String other = idNo(), otherName = name();
        assertEquals("1", upload(P + "importLrmxEx", "q.lrmx", lrmx(otherName, other, "科员")).read("$.data.msg"));
        assertEquals("ZB126-7", people("a0184n", other).get(0).get("a0163"));
        batch = upload(P + "importLrmxEx", "q.lrmx", lrmx(otherName, other, "科员")).read("$.data.batchNumber");
        assertEquals("1", save(P + "saveLrmxEx", batch, recordId(batch) + ",2").read("$.data.msg"));
        assertEquals(2, people("a0184n", other).size());

        // a file that is no LRMX
        assertEquals("检查导入文件格式及内容是否正常", upload(P + "importLrmx", "bad.lrmx", "lrmx?".getBytes()).read("$.meta.message"));
    }

    @Test
    void importLrm() throws Exception {
        String name = name();
        assertEquals("1", upload(P + "importLrm", "p.lrm", lrm(name)).read("$.data.msg"));
        Map<String, Object> a01 = people("a0101", name).get(0);
        String a0184 = (String) a01.get("a0184");
        assertEquals(List.of("1979.03", "江苏苏州", "2002.05", "数学", "市局科员", "ZB126-1"),
                List.of(a01.get("a0107"), a01.get("a0114a"), a01.get("a0140"), a01.get("a0187a"), a01.get("a0192a"), a01.get("a0163")));
        assertEquals(List.of("王小 GB4761-3 2008.05", "赵敏 GB4761-2 1981.01"),
                jdbc.queryForList("SELECT CONCAT_WS(' ', a3601, a3604a, a3607) FROM gbs_pm_a36 WHERE parent_a0184s = ? ORDER BY a3601",
                        String.class, a0184));
        assertEquals(List.of("苏州大学数学系"), column("gbs_pm_a08", "a0814", a0184));
        assertEquals(List.of("2001.07"), column("gbs_pm_a02", "a0243", a0184));

        // a zip: the photo beside the record becomes the person's photo
        String second = name();
        assertEquals("1", upload(P + "importLrm", "lrm.zip", zip(second + ".lrm", lrm(second), second + ".pic", new byte[] {1, 2, 3})).read("$.data.msg"));
        String photo = column("gbs_pm_a57", "a5714", (String) people("a0101", second).get(0).get("a0184")).get(0);
        assertTrue(photo.endsWith(".jpg"), photo);

        // the same person again, ignored: nothing is imported
        String batch = upload(P + "importLrm", "lrm.zip", zip(name + ".lrm", lrm(name))).read("$.data.batchNumber");
        assertEquals("1", save(P + "saveLrm", batch, recordId(batch) + ",0").read("$.data.msg"));
        assertEquals(2, jdbc.queryForObject("SELECT status FROM gbs_pm_import_record_word WHERE batch_number = ?", Integer.class, batch));
        assertEquals(1, people("a0101", name).size());

        String ex = name();
        assertEquals("1", upload(P + "importLrmEx", "lrm.zip", zip(ex + ".lrm", lrm(ex))).read("$.data.msg"));
        assertEquals("ZB126-7", people("a0101", ex).get(0).get("a0163"));
        batch = upload(P + "importLrmEx", "lrm.zip", zip(ex + ".lrm", lrm(ex))).read("$.data.batchNumber");
        assertEquals("1", save(P + "saveLrmEx", batch, recordId(batch) + ",2").read("$.data.msg"));
        assertEquals(2, people("a0101", ex).size());
    }

    @Test
    void importDoc() throws Exception {
        String docName = name(), docxName = name();
        assertEquals("1", upload(P + "importDoc", "form.doc", doc(form(docName, "出生年月\n(岁)"))).read("$.data.msg"));
        assertEquals("1", upload(P + "importDoc", "forms.zip", zip("form.docx", docx(form(docxName, "出生年月\n(岁)")))).read("$.data.msg"));
        for (String name : new String[] {docName, docxName}) {
            Map<String, Object> a01 = people("a0101", name).get(0);
            String a0184 = (String) a01.get("a0184");
            // every value sits between the titles the rules cut at
            assertEquals(List.of("GB/T2261.1-2", "1978.05", "GB3304-1", "江苏南京", "2000.07", "高级工程师", "软件", "市局局长、党组书记", unit),
                    List.of(a01.get("a0104"), a01.get("a0107"), a01.get("a0117"), a01.get("a0111a"), a01.get("a0134"), a01.get("a0196"),
                            a01.get("a0187a"), a01.get("a0192a"), a01.get("a0195")), name);
            assertEquals(List.of("大学 工学学士 南京大学计算机系"),
                    jdbc.queryForList("SELECT CONCAT_WS(' ', a0801a, a0901a, a0814) FROM gbs_pm_a08 WHERE a0184 = ?", String.class, a0184), name);
            assertEquals(List.of("2010.01 市局局长、党组书记"),
                    jdbc.queryForList("SELECT CONCAT_WS(' ', a0243, a0215a) FROM gbs_pm_a02 WHERE a0184 = ?", String.class, a0184), name);
            assertEquals(List.of("2022", "2023"), column("gbs_pm_a15", "a1521", a0184), name);
            // the family row below the header; the age becomes a birth year
            int born = java.time.Year.now().getValue() - 45;
            assertEquals(List.of("王芳 GB4761-2 " + born + ".01 市医院医生"),
                    jdbc.queryForList("SELECT CONCAT_WS(' ', a3601, a3604a, a3607, a3611) FROM gbs_pm_a36 WHERE parent_a0184s = ?", String.class, a0184), name);
            assertEquals(List.of("工作需要"), column("gbs_pm_a01e", "appointremovereason", a0184), name);
        }

        // the same form again, covered: still one person
        String batch = upload(P + "importDoc", "forms.zip", zip("form.docx", docx(form(docxName, "出生年月\n(岁)")))).read("$.data.batchNumber");
        assertEquals("1", save(P + "saveDoc", batch, recordId(batch) + ",1").read("$.data.msg"));
        assertEquals(1, people("a0101", docxName).size());
        assertEquals(List.of("王芳"), column("gbs_pm_a36", "a3601", (String) people("a0101", docxName).get(0).get("a0184")));
    }

    @Test
    void aFormWithAPhotoImportsDirectly() throws Exception {
        String name = name();
        String[][] rows = form(name, "出生年月\n(岁)");
        rows[0][0] = "姓名";
        byte[] photo = {1, 2, 3};
        assertEquals("1", upload(P + "importDoc", "forms.zip", zip("form.docx", docx(rows, photo))).read("$.data.msg"));
        String key = column("gbs_pm_a57", "a5714", (String) people("a0101", name).get(0).get("a0184")).get(0);
        assertArrayEquals(photo, served("/file/download?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8)));
    }

    @Test
    void theServedBlankFormFilledInImports() throws Exception {
        String[][] rows;
        try (HWPFDocument blank = new HWPFDocument(new ByteArrayInputStream(served(json(post(P + "downloadDoc")).read("$.data"))))) {
            Range range = blank.getRange();
            Table table = range.getTable(range.getParagraph(1));
            rows = new String[table.numRows()][];
            for (int r = 0; r < rows.length; r++) {
                rows[r] = new String[table.getRow(r).numCells()];
                for (int c = 0; c < rows[r].length; c++) {
                    rows[r][c] = table.getRow(r).getCell(c).text().replace("\u0007", "").replace('\r', '\n');
                }
            }
        }
        // filled in as a user would: into the empty cells beside the titles, the family below its header
        String name = name();
        rows[0][1] = name;
        rows[0][5] = "1978.05\n(46岁)";
        rows[14] = new String[] {"", "妻子", "王芳", "45", "中共党员", "市医院医生"};
        assertEquals("1", upload(P + "importDoc", "form.doc", doc(rows)).read("$.data.msg"));
        Map<String, Object> a01 = people("a0101", name).get(0);
        assertEquals("1978.05", a01.get("a0107"));
        assertEquals(List.of("王芳"), column("gbs_pm_a36", "a3601", (String) a01.get("a0184")));
    }

    @Test
    void importDoc_aTitleNoRuleKnowsIsReportedUntilARuleNamesIt() throws Exception {
        String name = name();
        byte[] form = zip("form.docx", docx(form(name, "出生日期")));
        DocumentContext refused = upload(P + "importDoc", "forms.zip", form);
        assertEquals("3", refused.read("$.data.msg"));
        assertTrue(refused.read("$.data.badDoc", String.class).contains("form.docx：出生年月标题与系统不一致"), refused.jsonString());
        assertTrue(people("a0101", name).isEmpty());

        assertEquals(true, json(post("/a/sys/word/add"), "docType", "2", "ruleTypeId", "iwt03", "fieldName", "出生日期", "isRegx", "0",
                "replaceType", "1", "orderNo", "2").read("$.result"));
        String rule = jdbc.queryForObject("SELECT id FROM gbs_pm_import_word_filter_rule WHERE doc_type = '2' AND field_name = '出生日期' AND del_flag = '0'",
                String.class);
        try {
            assertEquals("1", upload(P + "importDoc", "forms.zip", form).read("$.data.msg"));
            assertEquals("1978.05", people("a0101", name).get(0).get("a0107"));
        } finally {
            json(post("/a/sys/word/del"), "id", rule);
        }
    }

    @Test
    void importExcel() throws Exception {
        byte[] template = served(json(post(P + "downloadExcel")).read("$.data"));
        String first = name(), second = name(), id1 = idNo(), id2 = idNo();
        byte[] xls;
        try (HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(template)); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            fill(wb.getSheet("基本信息"),
                    new String[] {"姓名", first, "身份证号", id1, "性别", "男", "出生年月", "1980.01", "人员管理状态", "ZB126-1-现职人员",
                        "统计关系所在单位", unit + "-导入单位", "简历", "简历.txt", "照片", "照片.jpg"},
                    new String[] {"姓名", second, "身份证号", id2, "性别", "女", "出生年月", "1981.02", "人员管理状态", "现职人员",
                        "统计关系所在单位", unit + "-导入单位"});
            fill(wb.getSheet("家庭信息"), new String[] {"身份证号", id1, "家庭成员姓名", "周小", "称谓", "儿子", "任免审批表是否使用", "sys_sf-1-是"});
            wb.write(bos);
            xls = bos.toByteArray();
        }
        byte[] photo = {1, 2, 3};
        byte[] upload = zip("people.xls", xls, "简历.txt", "2000.07-2010.01 市局科员".getBytes(StandardCharsets.UTF_8), "照片.jpg", photo);
        assertEquals("", json(multipart(P + "importExcel").file(new MockMultipartFile("importFile", "people.zip", "application/zip", upload)))
                .read("$.data"));
        Map<String, Object> a01 = people("a0184n", id1).get(0);
        String a0184 = (String) a01.get("a0184");
        // a code given as code-name keeps the whole code, the resume file's text lands on the person and in A17
        assertEquals(List.of(first, "GB/T2261.1-2", "1980.01", "ZB126-1", unit, "2000.07--2010.01 市局科员\n"),
                List.of(a01.get("a0101"), a01.get("a0104"), a01.get("a0107"), a01.get("a0163"), a01.get("a0195"), a01.get("a1701")));
        assertEquals(List.of("2000.07--2010.01 市局科员\n"), column("gbs_pm_a17", "a1701", a0184));
        assertEquals(List.of("GB/T2261.1-3", "ZB126-1"), List.of(people("a0184n", id2).get(0).get("a0104"), people("a0184n", id2).get(0).get("a0163")));
        // the family sheet is read on other threads
        for (int i = 0; i < 50 && column("gbs_pm_a36", "a3601", a0184).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("周小 GB4761-3"), jdbc.queryForList("SELECT CONCAT_WS(' ', a3601, a3604a) FROM gbs_pm_a36 WHERE parent_a0184s = ?",
                String.class, a0184));
        // the approval form's preview shows the family and the photo the upload held
        DocumentContext form = json(post(P + "prevViewForm"), "a0184", a0184);
        assertEquals(List.of("周小"), form.read("$.data.entity.a36List[*].a3601"));
        assertArrayEquals(photo, served(form.read("$.data.img")));

        // the same ID numbers again: nobody is added, the names come back
        assertEquals(first + "," + second, json(multipart(P + "importExcel").file(new MockMultipartFile("importFile", "people.zip", "application/zip", upload)))
                .read("$.data"));
        assertEquals(1, people("a0184n", id1).size());
    }

    private static void fill(Sheet sheet, String[]... rows) {
        Row head = sheet.getRow(0);
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r + 1);
            for (int i = 0; i < rows[r].length; i += 2) {
                for (int c = 0; c < head.getLastCellNum(); c++) {
                    if (head.getCell(c).getStringCellValue().equals(rows[r][i])) {
                        row.createCell(c).setCellValue(rows[r][i + 1]);
                    }
                }
            }
        }
    }

    @Test
    void filterRules() throws Exception {
        String field = "标题" + TestRows.id("r");
        // rules of a document type no import reads, so the imports running beside this stay as they are
        assertEquals(true, json(post("/a/sys/word/add"), "docType", "9", "ruleTypeId", "iwt01", "fieldName", field, "isRegx", "0",
                "replaceType", "1", "orderNo", "1").read("$.result"));
        assertEquals(false, json(post("/a/sys/word/add"), "docType", "9", "fieldName", field).read("$.result"));
        assertEquals(1, (int) json(post("/a/sys/word/optimization/add"), "docType", "9", "ruleTypeId", "iwt02", "fieldName", field + "b",
                "isRegx", "0", "replaceType", "1", "orderNo", "2").read("$.status"));
        DocumentContext list = json(post("/a/sys/word/list"), "docType", "9", "fieldName", field);
        assertEquals(List.of(field, field + "b"), list.read("$.rows[*].fieldName"));
        String id = list.read("$.rows[0].id");
        String second = list.read("$.rows[1].id");

        assertEquals(true, json(post("/a/sys/word/update"), "id", id, "fieldName", field + "a").read("$.result"));
        assertEquals(1, (int) json(post("/a/sys/word/optimization/update"), "id", second, "replaceType", "3").read("$.status"));
        assertEquals(List.of(field + "a", field + "b"), json(post("/a/sys/word/optimization/list"), "docType", "9", "fieldName", field)
                .read("$.data.rows[*].fieldName"));
        assertEquals("3", jdbc.queryForObject("SELECT replace_type FROM gbs_pm_import_word_filter_rule WHERE id = ?", String.class, second));
        int live = json(post("/a/sys/word/query")).read("$", Integer.class);
        assertEquals(live, (int) json(post("/a/sys/word/optimization/query")).read("$.data", Integer.class));

        assertEquals(true, json(post("/a/sys/word/del"), "id", id).read("$.result"));
        assertEquals(1, (int) json(post("/a/sys/word/optimization/del"), "id", second).read("$.status"));
        assertEquals(List.of(), json(post("/a/sys/word/list"), "docType", "9", "fieldName", field).read("$.rows"));
        assertFalse(json(post("/a/sys/word/del")).read("$.result", Boolean.class));

        List<String> types = json(post("/a/sys/wordtype/list")).read("$.resultData[*].fieldTypeName");
        assertEquals(24, types.size());
        assertEquals(List.of("姓名", "性别", "出生年月"), types.subList(0, 3));
        assertEquals(types, json(post("/a/sys/wordtype/optimization/list")).read("$.data.resultData[*].fieldTypeName"));
    }
}
