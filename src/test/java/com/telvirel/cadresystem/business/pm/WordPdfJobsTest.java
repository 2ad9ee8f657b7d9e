/*
 * Makes cadres that have a post, an education and a father record, runs each Word, PDF, LRM and
 * LRMX export endpoint, and reads the produced files back to check that the cadre's data is in
 * them. Exports answer JSON with a download URL in data, which download fetches through
 * /file/download. The bytes are then unzipped, parsed with Apache POI or iText, or searched with a
 * pattern over the XML text elements. The attachment tests upload through A45 and poll
 * gbs_pdf_file until a background conversion writes its row; one test runs the retry job directly
 * through CronTab.
 */
package com.telvirel.cadresystem.business.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.telvirel.cadresystem.TestRows;
import com.telvirel.cadresystem.business.quartz.CronTab;
import com.telvirel.host.HostApplication;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.WebApplicationContext;

/**
 * Word and PDF: approval forms, LRM/LRMX,
 * basic-information sheets and history exports of cadres made here, opened and read back; attachments converted
 * to PDF, their retry and look-up.
 */
@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class WordPdfJobsTest {

    private static final String P = "/a/cardre/person/";
    /**
     * The post written into every cadre's a0192a and looked for in each export as the current
     * post.
     */
    private static final String POST = "试验局局长";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Used to find the servlet context's real path, where print leaves its .doc file.
     */
    @Autowired
    private WebApplicationContext wac;

    /**
     * The scheduled-job bean, called directly so that the retry runs inside the test.
     */
    @Autowired
    private CronTab cronTab;

    private DocumentContext call(MockHttpServletRequestBuilder req, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            req.param(kv[i], kv[i + 1]);
        }
        MockHttpServletResponse r = mvc.perform(req).andReturn().getResponse();
        // The body is the failure message, and it is decoded as UTF-8 because it carries Chinese
        // text.
        assertEquals(200, r.getStatus(), r.getContentAsString());
        return JsonPath.parse(r.getContentAsString(StandardCharsets.UTF_8));
    }

    private DocumentContext call(String url, String... kv) throws Exception {
        return call(post(url), kv);
    }

    /** The bytes behind the download URL an answer hands out (after a success check). */
    private byte[] download(DocumentContext answer) throws Exception {
        assertEquals(true, answer.read("$.meta.success"), answer.jsonString());
        return download((String) answer.read("$.data"));
    }

    private byte[] download(String url) throws Exception {
        // URLs with /file/download are cut down to that path; others, such as the ones the tests
        // build, are used as given.
        MockHttpServletResponse r = mvc.perform(get(URI.create(url.contains("/file/download") ? url.substring(url.indexOf("/file/download")) : url)))
                .andReturn().getResponse();
        assertEquals(200, r.getStatus());
        return r.getContentAsByteArray();
    }

    /** A serving cadre with a post, an education and a father, in a unit of its own; returns its a0184. */
    private String cadre(String unit, String name) throws Exception {
        String a0184 = TestRows.person(jdbc, unit, name);
        // TestRows.person makes the a01 row; this update adds the post, the education and a resume
        // line that the exports print.
        jdbc.update("UPDATE gbs_pm_a01 SET a0192a = ?, a0801aq = '大学', a1701 = '2000.09--2004.07  某大学学生' WHERE a0184 = ?", POST, a0184);
        assertEquals(true, call(P + "a36/save", "parentA0184s", a0184, "a3601", name + "父", "a3604a", "父亲", "a3611", "某厂工人")
                .read("$.meta.success"));
        return a0184;
    }

    private static Map<String, byte[]> unzip(byte[] zip) throws Exception {
        // LinkedHashMap keeps the zip's entry order; a repeated entry name would replace the
        // earlier bytes.
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                files.put(e.getName(), in.readAllBytes());
            }
        }
        return files;
    }

    private static String docx(byte[] doc) throws Exception {
        try (XWPFWordExtractor x = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(doc)))) {
            return x.getText();
        }
    }

    private static String pdf(byte[] pdf) throws Exception {
        // The bytes must begin with the PDF header before they are parsed.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1 through getNumberOfPages.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        }
        return text.toString();
    }

    /** The text of a Word XML (the FreeMarker templates' output), or of an element of another XML file. */
    private static String xml(byte[] xml, String element) {
        // Only elements with no attributes and no nested tags match. Each text is followed by |,
        // so a check such as "姓名|赵预览|" finds two neighbouring texts in order.
        Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(new String(xml, StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            text.append(m.group(1)).append('|');
        }
        return text.toString();
    }

    private static void has(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), part + " not in " + text);
        }
    }

    @Test
    void previewAndPrintApprovalForm() throws Exception {
        String a = cadre(TestRows.unit(jdbc, null, "unit"), "赵预览");
        DocumentContext view = call(P + "prevViewForm", "a0184", a);
        assertEquals("赵预览", view.read("$.data.title"));
        assertEquals(POST, view.read("$.data.entity.a01.a0192a"));

        // print answers only a file name made of digits with .doc, not a URL.
        String fileName = call(P + "print", "a0184", a).read("$.data");
        assertTrue(fileName.matches("\\d+\\.doc"), fileName);
        // The file is read from static/dlword under the web root instead of being downloaded.
        byte[] doc = Files.readAllBytes(Paths.get(wac.getServletContext().getRealPath("/") + "static/dlword/" + fileName));
        has(xml(doc, "w:t"), "姓名|赵预览|", "现任职务|" + POST + "|", "赵预览父|", "某厂工人|");
    }

    @Test
    void exportLrmAndLrmxOfTwoCadres() throws Exception {
        String unit = TestRows.unit(jdbc, null, "unit");
        // a0184Str takes the cadre keys joined by commas.
        String ids = cadre(unit, "钱一") + "," + cadre(unit, "钱二");

        Map<String, byte[]> lrm = unzip(download(call(P + "exportAppvoreLrm", "a0184Str", ids)));
        assertEquals(Set.of("钱一(198001).lrm", "钱二(198001).lrm"), lrm.keySet());
        // The LRM text is GBK, a list of quoted fields separated by ",". After the split the first
        // field keeps its leading quote, and field 21 begins with the father's name and @.
        String[] fields = new String(lrm.get("钱二(198001).lrm"), Charset.forName("GBK")).split("\",\"");
        assertEquals(List.of("\"钱二", "198001", POST, "钱二父@"), List.of(fields[0], fields[2], fields[25], fields[21].substring(0, 4)));

        Map<String, byte[]> lrmx = unzip(download(call(P + "exportAppvoreLrmx", "a0184Str", ids)));
        assertEquals(2, lrmx.size());
        for (String name : List.of("钱一", "钱二")) {
            // LRMX entry names carry more after the name part, so each entry is found by its
            // prefix.
            String file = lrmx.keySet().stream().filter(n -> n.startsWith("任免审批表_" + name + "(198001)_")).findFirst().orElseThrow();
            // Only the first XingMing text is compared: the name plus the | separator.
            assertEquals(name + "|", xml(lrmx.get(file), "XingMing").substring(0, name.length() + 1));
            assertEquals(POST + "|", xml(lrmx.get(file), "XianRenZhiWu"));
        }
    }

    @Test
    void exportApprovalFormsAsWordAndPdf() throws Exception {
        String unit = TestRows.unit(jdbc, null, "unit");
        String a = cadre(unit, "孙表");
        String b = cadre(unit, "孙册");
        // the older export: a zip under the web root, linked by picUrl
        Map<String, byte[]> forms = unzip(download(call(P + "exportAppvoreDoc", "a0184Str", a + "," + b)));
        assertEquals(2, forms.size(), forms.keySet().toString());
        // Each entry name begins with the two-character cadre name, which must be a text in that
        // form.
        forms.forEach((n, doc) -> has(xml(doc, "w:t"), "姓名|" + n.substring(0, 2) + "|"));
        for (String type : List.of("1", "2")) {
            // Both exportdocType values must give a .docx holding the name, the post, the father
            // and his work.
            has(docx(download(call(P + "exportNewAppvoreDoc", "a0184Str", a, "exportdocType", type))), "孙表", POST, "孙表父", "某厂工人");
        }
        has(pdf(download(call(P + "exportNewAppvorePdf", "a0184Str", a, "exportdocType", "1"))), "孙表", POST);

        // unitId is a JSON array of units. For this unit the answer is a zip of two files: one
        // merged document and one contents file.
        Map<String, byte[]> list = unzip(download(call(P + "exportNewAppvoreListDoc", "unitId",
                "[{\"b01_id\":\"" + unit + "\",\"isShowChild\":\"0\"}]", "statusSelect", "ZB126-1", "exportdocType", "1")));
        assertEquals(2, list.size(), list.keySet().toString());
        String merged = list.keySet().stream().filter(n -> n.startsWith("干部任免审批表-1-")).findFirst().orElseThrow();
        has(docx(list.get(merged)), "孙表", "孙册", POST);
        String contents = list.keySet().stream().filter(n -> n.startsWith("干部任免审批表目录-")).findFirst().orElseThrow();
        // Splitting gives one more piece than the number of times the phrase occurs, so length
        // minus one counts two contents lines.
        assertEquals(2, xml(list.get(contents), "w:t").split("同志干部任免审批表").length - 1);
    }

    @Test
    void exportBaseInfo() throws Exception {
        String a = cadre(TestRows.unit(jdbc, null, "unit"), "李基本");
        has(xml(download(call(P + "exportBaseInfo", "a0184Str", a)), "w:t"), "李基本同志基本情况|", "现任：" + POST + "|", "某大学学生");
    }

    @Test
    void exportsOfHistorySnapshot() throws Exception {
        String a = cadre(TestRows.unit(jdbc, null, "unit"), "周历史");
        // saveHisArchives snapshots the cadre, and the snapshot's id in gbs_pm_his_archives drives
        // both exports.
        assertEquals(1, (int) call("/a/hisArchives/saveHisArchives", "a0184", a).read("$.status"));
        String id = jdbc.queryForObject("SELECT id FROM gbs_pm_his_archives WHERE a0184 = ?", String.class, a);

        has(docx(download(call(P + "exportHisArchivesDoc", "id", id, "createDate", "2024-01-02 10:00"))), "周历史", POST);
        byte[] lrmx = download(call(P + "exportHisArchivesLrmx", "id", id, "createDate", "2024-01-02 10:00"));
        // The first four characters are the three-character name and its | separator.
        assertEquals("周历史|", xml(lrmx, "XingMing").substring(0, 4));
        assertEquals(POST + "|", xml(lrmx, "XianRenZhiWu"));
    }

    /** A Word attachment naming the cadre, uploaded to A45; returns the attachment's id. */
    private String upload(String a0184, String fileName, byte[] content) throws Exception {
        assertEquals(true, call(multipart(P + "a45/uploadFile").file(new MockMultipartFile("importFile", fileName, null, content)), "a0184", a0184)
                .read("$.meta.success"));
        // The record is found by title, the file name without its last extension, so two uploads
        // with one title under one cadre would make queryForObject fail.
        return jdbc.queryForObject("SELECT id FROM gbs_pm_a45 WHERE a0184 = ? AND a4505 = ?", String.class, a0184,
                fileName.substring(0, fileName.lastIndexOf('.')));
    }

    private static byte[] word(String text) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // createStyles gives the document a styles part; the section then gets page width
            // 11906 and height 16838.
            doc.createStyles();
            doc.createParagraph().createRun().setText(text);
            doc.getDocument().getBody().addNewSectPr().addNewPgSz().setW(BigInteger.valueOf(11906));
            // getSectPr returns the section that addNewSectPr made on the line before.
            doc.getDocument().getBody().getSectPr().getPgSz().setH(BigInteger.valueOf(16838));
            doc.write(out);
            return out.toByteArray();
        }
    }

    /** The PDF row of a business row, once the background conversion has written it. */
    private Map<String, Object> pdfRow(String id) throws Exception {
        // Polls up to 100 times at 200 ms, about 20 seconds, because the conversion runs in the
        // background after the upload has answered.
        for (int i = 0; i < 100; i++) {
            List<Map<String, Object>> rows = jdbc.queryForList("SELECT pdf_key, type, flag FROM gbs_pdf_file WHERE id = ?", id);
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
            Thread.sleep(200);
        }
        throw new AssertionError("no PDF row for " + id);
    }

    @Test
    void uploadedAttachmentConvertedToPdf() throws Exception {
        String a = cadre(TestRows.unit(jdbc, null, "unit"), "吴附件");
        Map<String, Object> row = pdfRow(upload(a, "任免呈报.docx", word("吴附件 " + POST)));
        // A converted row has type PDF and flag 0, and pdf_key is the key to download it by.
        assertEquals(List.of("PDF", 0), List.of(row.get("type"), row.get("flag")));
        has(pdf(download("/file/download?key=" + row.get("pdf_key"))), "吴附件 " + POST);

        // a spreadsheet needs the Cells licence, which is refused: the row is marked failed
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            book.createSheet().createRow(0).createCell(0).setCellValue("吴附件");
            book.write(out);
            Map<String, Object> failed = pdfRow(upload(a, "名单.xlsx", out.toByteArray()));
            // flag 1 marks the failed conversion, and no pdf_key is stored.
            assertEquals(Map.of("flag", 1), Map.of("flag", failed.get("flag")));
            assertEquals(null, failed.get("pdf_key"));
        }
    }

    @Test
    void retryCronConvertsFailedRow() throws Exception {
        String a = cadre(TestRows.unit(jdbc, null, "unit"), "郑重试");
        String id = upload(a, "重试.docx", word("郑重试 " + POST));
        assertEquals(0, pdfRow(id).get("flag"));
        // The row is reset to the failed state so the retry job has a row to pick up.
        jdbc.update("UPDATE gbs_pdf_file SET flag = 1, pdf_key = NULL, type = NULL WHERE id = ?", id);

        // pdfRow returns at once because the row already exists, so the checks rely on the retry
        // having finished by the time tryTransFile returns.
        cronTab.tryTransFile();
        Map<String, Object> row = pdfRow(id);
        assertEquals(List.of("PDF", 0), List.of(row.get("type"), row.get("flag")));
        has(pdf(download("/file/download?key=" + row.get("pdf_key"))), "郑重试 " + POST);
    }

    @Test
    void pdfPath() throws Exception {
        String a = cadre(TestRows.unit(jdbc, null, "unit"), "冯路径");
        String id = upload(a, "路径.docx", word("冯路径 " + POST));
        assertEquals(0, pdfRow(id).get("flag"));

        DocumentContext found = call("/a/files/pdfPath", "id", id);
        // On success code is the string "0", type is PDF, and url points at the converted file.
        assertEquals(List.of("0", "PDF"), List.of(found.read("$.data.code"), found.read("$.data.type")));
        has(pdf(download((String) found.read("$.data.url"))), "冯路径 " + POST);
        // An unknown id makes the twin answer code "1".
        assertEquals("1", call("/a/files/optimization/pdfPath", "id", TestRows.id("none")).read("$.data.code"));
        // a failed conversion (a row of its own, outside the tables the retry reads) gives no URL
        String failed = TestRows.id("pdf");
        // Only id and flag are set; for such a row pdfPath answers code "-1" with an empty url and
        // type.
        jdbc.update("INSERT INTO gbs_pdf_file (id, flag) VALUES (?, 1)", failed);
        assertEquals(Map.of("code", "-1", "url", "", "type", ""), call("/a/files/pdfPath", "id", failed).read("$.data"));
    }
}
