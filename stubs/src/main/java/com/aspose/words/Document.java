// Stand-in for Aspose.Words' Document: a Word file held as a POI XWPF document (.doc is read through HWPF), saved as .docx content or PDF.
package com.aspose.words;

import fr.opensagres.poi.xwpf.converter.pdf.PdfConverter;
import fr.opensagres.poi.xwpf.converter.pdf.PdfOptions;
import fr.opensagres.xdocreport.itext.extension.font.ITextFontRegistry;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;
import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Section;
import org.apache.poi.hwpf.usermodel.Table;
import org.apache.poi.hwpf.usermodel.TableCell;
import org.apache.poi.hwpf.usermodel.TableRow;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STFldCharType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTblLayoutType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTblWidth;

import java.io.*;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.stream.Stream;

public class Document {

    private static final ParagraphAlignment[] ALIGN = {ParagraphAlignment.LEFT, ParagraphAlignment.CENTER,
            ParagraphAlignment.RIGHT, ParagraphAlignment.BOTH};
    /** A font file with Chinese glyphs for PDF output (first match under /usr/share/fonts), or null. */
    private static final String CJK_FONT = findCjkFont();

    final XWPFDocument xwpf;

    /** Opens a .docx or .doc file, told apart by content, not by name. */
    public Document(String path) throws Exception {
        try (InputStream in = FileMagic.prepareToCheckMagic(new FileInputStream(path))) {
            // Only OLE2 (.doc) or OOXML content loads in this stub; anything else goes to
            // XWPFDocument and fails there. Aspose.Words also reads other formats, such as RTF.
            xwpf = FileMagic.valueOf(in) == FileMagic.OLE2 ? fromDoc(new HWPFDocument(in)) : new XWPFDocument(in);
        }
    }

    /** Writes Word (OOXML) content, whatever the extension of the path. */
    public void save(String path) throws Exception {
        try (OutputStream out = new FileOutputStream(path)) {
            xwpf.write(out);
        }
    }

    public void save(OutputStream out, int saveFormat) throws Exception {
        // Any format other than PDF is written as DOCX content in this stub, unlike Aspose.Words,
        // which writes the format asked for.
        if (saveFormat != SaveFormat.PDF) {
            xwpf.write(out);
            return;
        }
        PdfOptions options = PdfOptions.create().fontProvider((family, encoding, size, style, color) -> {
            if (CJK_FONT == null)
                return ITextFontRegistry.getRegistry().getFont(family, encoding, size, style, color);
            try {
                // When a Chinese font is found, every run is rendered in that one font whatever
                // family it names. Aspose.Words uses the fonts the document names.
                return new Font(BaseFont.createFont(CJK_FONT, BaseFont.IDENTITY_H, BaseFont.EMBEDDED), size, style, color);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        PdfConverter.getInstance().convert(xwpf, out, options);
    }

    private static String findCjkFont() {
        try (Stream<Path> files = Files.walk(Paths.get("/usr/share/fonts"))) {
            return files.map(Path::toString).filter(n -> n.matches("(?i).*(wqy|uming|ukai|droidsansfallback|sim(sun|hei)).*\\.tt[fc]"))
                    .sorted().findFirst().map(n -> n.endsWith(".ttc") ? n + ",0" : n).orElse(null);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the text, merge fields, pictures, tables and page set-up of a binary .doc into a new XWPF document. */
    private static XWPFDocument fromDoc(HWPFDocument doc) throws Exception {
        XWPFDocument x = new XWPFDocument();
        x.createStyles();
        // getRange covers the main text only, so headers and footers of a .doc are not carried
        // over in this stub, unlike Aspose.Words, which loads them.
        Range range = doc.getRange();
        for (int i = 0; i < range.numParagraphs(); i++) {
            Paragraph p = range.getParagraph(i);
            if (!p.isInTable()) {
                copyParagraph(doc, p, x.createParagraph());
                continue;
            }
            Table t = range.getTable(p);
            copyTable(doc, t, x.createTable());
            i += t.numParagraphs() - 1;
        }
        // Only the first section's page size and margins are applied to the whole document, so a
        // .doc whose sections differ loses that here.
        Section s = range.getSection(0);
        CTSectPr sp = x.getDocument().getBody().addNewSectPr();
        sp.addNewPgSz().setW(BigInteger.valueOf(s.getPageWidth()));
        sp.getPgSz().setH(BigInteger.valueOf(s.getPageHeight()));
        sp.addNewPgMar().setLeft(BigInteger.valueOf(s.getMarginLeft()));
        sp.getPgMar().setRight(BigInteger.valueOf(s.getMarginRight()));
        sp.getPgMar().setTop(BigInteger.valueOf(s.getMarginTop()));
        sp.getPgMar().setBottom(BigInteger.valueOf(s.getMarginBottom()));
        // Read back, so the new parts (styles) have content
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        x.write(bytes);
        return new XWPFDocument(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static void copyTable(HWPFDocument doc, Table t, XWPFTable xt) throws Exception {
        // The grid is every column edge of every row; each cell spans the grid columns between its edges.
        TreeSet<Integer> edges = new TreeSet<>();
        for (int r = 0; r < t.numRows(); r++) {
            int x = 0;
            edges.add(0);
            for (int c = 0; c < t.getRow(r).numCells(); c++)
                edges.add(x += t.getRow(r).getCell(c).getWidth());
        }
        Integer[] grid = edges.toArray(new Integer[0]);
        xt.getCTTbl().getTblPr().addNewTblLayout().setType(STTblLayoutType.FIXED);
        xt.getCTTbl().addNewTblGrid();
        for (int g = 1; g < grid.length; g++)
            xt.getCTTbl().getTblGrid().addNewGridCol().setW(BigInteger.valueOf(grid[g] - grid[g - 1]));
        xt.removeRow(0);
        for (int r = 0; r < t.numRows(); r++) {
            TableRow row = t.getRow(r);
            XWPFTableRow xr = xt.insertNewTableRow(r);
            if (row.getRowHeight() != 0)
                xr.setHeight(Math.abs(row.getRowHeight()));
            int x = 0;
            for (int c = 0; c < row.numCells(); c++) {
                TableCell cell = row.getCell(c);
                XWPFTableCell xc = xr.createCell();
                CTTcPr pr = xc.getCTTc().addNewTcPr();
                pr.addNewTcW().setW(BigInteger.valueOf(cell.getWidth()));
                pr.getTcW().setType(STTblWidth.DXA);
                int span = edges.subSet(x, false, x += cell.getWidth(), true).size();
                if (span > 1)
                    pr.addNewGridSpan().setVal(BigInteger.valueOf(span));
                if (cell.isVerticallyMerged())
                    pr.addNewVMerge().setVal(cell.isFirstVerticallyMerged() ? STMerge.RESTART : STMerge.CONTINUE);
                for (int k = 0; k < cell.numParagraphs(); k++)
                    copyParagraph(doc, cell.getParagraph(k), k == 0 ? xc.getParagraphs().get(0) : xc.addParagraph());
            }
        }
    }

    private static void copyParagraph(HWPFDocument doc, Paragraph p, XWPFParagraph xp) throws Exception {
        // Justification values above 3 all map to justified alignment in this stub.
        xp.setAlignment(ALIGN[Math.min(p.getJustification(), 3)]);
        // Fields are kept as Word fields (begin, code, separator, shown result, end); nested ones are dropped.
        int depth = 0;
        boolean inCode = false;
        for (int i = 0; i < p.numCharacterRuns(); i++) {
            CharacterRun cr = p.getCharacterRun(i);
            if (doc.getPicturesTable().hasPicture(cr)) {
                Picture pic = doc.getPicturesTable().extractPicture(cr, false);
                format(xp.createRun(), cr).addPicture(new ByteArrayInputStream(pic.getContent()),
                        PictureType.valueOf(FileMagic.valueOf(pic.getContent())), "",
                        Units.toEMU(pic.getDxaGoal() * pic.getHorizontalScalingFactor() / 20000.0),
                        Units.toEMU(pic.getDyaGoal() * pic.getVerticalScalingFactor() / 20000.0));
                continue;
            }
            StringBuilder text = new StringBuilder();
            for (char ch : cr.text().toCharArray()) {
                boolean mark = ch == 0x13 || ch == 0x14 || ch == 0x15;
                if (mark && (ch == 0x13 ? depth == 0 : depth == 1)) {
                    addText(xp, cr, text, inCode);
                    format(xp.createRun(), cr).getCTR().addNewFldChar().setFldCharType(ch == 0x13 ? STFldCharType.BEGIN
                            : ch == 0x14 ? STFldCharType.SEPARATE : STFldCharType.END);
                    inCode = ch == 0x13;
                }
                if (mark)
                    depth += ch == 0x13 ? 1 : ch == 0x15 ? -1 : 0;
                else if (ch == 0x0b)
                    text.append('\n');
                else if (ch >= 0x20 && depth <= 1)
                    text.append(ch);
            }
            addText(xp, cr, text, inCode);
        }
    }

    private static void addText(XWPFParagraph xp, CharacterRun cr, StringBuilder text, boolean inCode) {
        if (text.length() == 0)
            return;
        XWPFRun r = format(xp.createRun(), cr);
        if (inCode)
            r.getCTR().addNewInstrText().setStringValue(text.toString());
        String[] lines = inCode ? new String[0] : text.toString().split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0)
                r.addBreak();
            r.setText(lines[l]);
        }
        text.setLength(0);
    }

    private static XWPFRun format(XWPFRun r, CharacterRun cr) {
        r.setFontFamily(cr.getFontName());
        r.setFontSize(cr.getFontSize() / 2.0);
        r.setBold(cr.isBold());
        r.setItalic(cr.isItalic());
        return r;
    }
}
