// Stand-in for Aspose.Words' DocumentBuilder: a cursor in a POI XWPF document that jumps to merge fields and writes there.
package com.aspose.words;

import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.*;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.*;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STFldCharType;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentBuilder {

    private static final Pattern MERGE_FIELD = Pattern.compile("\\s*MERGEFIELD\\s+\"?([^\\s\"]+).*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final ParagraphAlignment[] ALIGN = {ParagraphAlignment.LEFT, ParagraphAlignment.CENTER,
            ParagraphAlignment.RIGHT, ParagraphAlignment.BOTH};

    private final Document document;
    /** The cursor: new runs go into this paragraph at this run index. */
    private XWPFParagraph paragraph;
    private int runIndex;
    /** Run formatting of the merge field the cursor was moved to. */
    private CTRPr runProperties;
    private Double fontSize;

    public DocumentBuilder(Document document) {
        this.document = document;
        this.paragraph = document.xwpf.getParagraphs().isEmpty() ? document.xwpf.createParagraph() : document.xwpf.getParagraphs().get(0);
    }

    /**
     * Moves the cursor to the merge field of that name (case-insensitive) and removes the field. Returns false and
     * leaves the cursor where it was when the document has no such field.
     */
    public boolean moveToMergeField(String name) {
        for (XWPFParagraph p : paragraphs(document.xwpf.getBodyElements(), new ArrayList<>())) {
            List<XWPFRun> runs = p.getRuns();
            for (int i = 0; i < runs.size(); i++) {
                XWPFRun r = runs.get(i);
                int end = i;
                String instr;
                if (r instanceof XWPFFieldRun) {
                    instr = ((XWPFFieldRun) r).getFieldInstruction();
                } else if (r.getCTR().sizeOfFldCharArray() > 0 && r.getCTR().getFldCharArray(0).getFldCharType() == STFldCharType.BEGIN) {
                    StringBuilder code = new StringBuilder();
                    boolean inCode = true;
                    while (++end < runs.size() && !isFldChar(runs.get(end), STFldCharType.END)) {
                        inCode &= !isFldChar(runs.get(end), STFldCharType.SEPARATE);
                        if (inCode)
                            runs.get(end).getCTR().getInstrTextList().forEach(t -> code.append(t.getStringValue()));
                    }
                    instr = code.toString();
                } else {
                    continue;
                }
                Matcher m = MERGE_FIELD.matcher(instr);
                if (!m.matches() || !m.group(1).equalsIgnoreCase(name))
                    continue;
                runProperties = r.getCTR().getRPr() == null ? null : (CTRPr) r.getCTR().getRPr().copy();
                fontSize = null;
                for (int k = Math.min(end, runs.size() - 1); k >= i; k--)
                    p.removeRun(k);
                paragraph = p;
                runIndex = i;
                return true;
            }
        }
        return false;
    }

    private static boolean isFldChar(XWPFRun r, STFldCharType.Enum type) {
        return r.getCTR().sizeOfFldCharArray() > 0 && r.getCTR().getFldCharArray(0).getFldCharType() == type;
    }

    /** Every paragraph in document order, those in (nested) table cells included. */
    private static List<XWPFParagraph> paragraphs(List<IBodyElement> elements, List<XWPFParagraph> into) {
        for (IBodyElement e : elements) {
            if (e instanceof XWPFParagraph)
                into.add((XWPFParagraph) e);
            else if (e instanceof XWPFTable)
                for (XWPFTableRow row : ((XWPFTable) e).getRows())
                    for (XWPFTableCell cell : row.getTableCells())
                        paragraphs(cell.getBodyElements(), into);
        }
        return into;
    }

    private XWPFRun newRun() {
        XWPFRun r = paragraph.insertNewRun(runIndex++);
        if (runProperties != null)
            r.getCTR().setRPr(runProperties);
        if (fontSize != null)
            r.setFontSize(fontSize);
        return r;
    }

    /** Writes text at the cursor; line breaks in it become line breaks in the paragraph. */
    public void write(String text) {
        XWPFRun r = newRun();
        String[] lines = text.split("\r?\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0)
                r.addBreak();
            r.setText(lines[i]);
        }
    }

    /** Writes text and ends the paragraph: the cursor goes on at the start of a paragraph formatted like this one. */
    public void writeln(String text) {
        write(text);
        XWPFParagraph before = paragraph.getBody().insertNewParagraph(paragraph.getCTP().newCursor());
        if (paragraph.getCTP().getPPr() != null)
            before.getCTP().setPPr(paragraph.getCTP().getPPr());
        for (; runIndex > 0; runIndex--) {
            before.createRun().getCTR().set(paragraph.getRuns().get(0).getCTR());
            paragraph.removeRun(0);
        }
    }

    /**
     * Inserts a floating picture anchored at the cursor, at (left, top) points from the cursor's column and paragraph,
     * width x height points. The positions the callers pass (0) and the wrap type (2) are placed that way with square
     * wrapping. Empty bytes (no photo) insert nothing.
     */
    public void insertImage(byte[] image, int horzPos, double left, int vertPos, double top, double width, double height, int wrapType) throws Exception {
        if (image.length == 0)
            return;
        XWPFRun r = newRun();
        r.addPicture(new ByteArrayInputStream(image), PictureType.valueOf(FileMagic.valueOf(image)), "picture",
                Units.toEMU(width), Units.toEMU(height));
        CTDrawing drawing = r.getCTR().getDrawingArray(0);
        CTInline inline = drawing.getInlineArray(0);
        CTAnchor anchor = drawing.addNewAnchor();
        anchor.setDistT(0);
        anchor.setDistB(0);
        anchor.setDistL(114300);
        anchor.setDistR(114300);
        anchor.setSimplePos2(false);
        anchor.setRelativeHeight(1);
        anchor.setBehindDoc(false);
        anchor.setLocked(false);
        anchor.setLayoutInCell(true);
        anchor.setAllowOverlap(true);
        anchor.addNewSimplePos().setX(0);
        anchor.getSimplePos().setY(0);
        anchor.addNewPositionH().setRelativeFrom(STRelFromH.COLUMN);
        anchor.getPositionH().setPosOffset(Units.toEMU(left));
        anchor.addNewPositionV().setRelativeFrom(STRelFromV.PARAGRAPH);
        anchor.getPositionV().setPosOffset(Units.toEMU(top));
        anchor.setExtent(inline.getExtent());
        anchor.addNewWrapSquare().setWrapText(STWrapText.BOTH_SIDES);
        anchor.setDocPr(inline.getDocPr());
        anchor.getDocPr().setId(document.xwpf.getAllPictures().size());
        anchor.addNewCNvGraphicFramePr();
        anchor.setGraphic(inline.getGraphic());
        drawing.removeInline(0);
    }

    public Font getFont() {
        return new Font();
    }

    public ParagraphFormat getParagraphFormat() {
        return new ParagraphFormat();
    }

    public RowFormat getRowFormat() {
        return new RowFormat();
    }

    public CellFormat getCellFormat() {
        return new CellFormat();
    }

    /** Deletes a row of a table of the document body (both indexes from 0). */
    public void deleteRow(int tableIndex, int rowIndex) {
        document.xwpf.getTables().get(tableIndex).removeRow(rowIndex);
    }

    /** Formatting of what the builder writes next, until it moves to another merge field. */
    public class Font {
        public void setSize(double points) {
            fontSize = points;
        }
    }

    /** Formatting of the paragraph at the cursor (and of those writeln starts from it). */
    public class ParagraphFormat {
        /** Points; where the paragraph spaces lines by multiples, 12 points is single spacing. */
        public void setLineSpacing(double points) {
            LineSpacingRule rule = paragraph.getSpacingLineRule();
            paragraph.setSpacingBetween(rule == LineSpacingRule.AUTO ? points / 12 : points, rule);
        }

        /** 0 left, 1 centre, 2 right, 3 justified. */
        public void setAlignment(int alignment) {
            paragraph.setAlignment(ALIGN[alignment]);
        }
    }

    /** The table row at the cursor. */
    public class RowFormat {
        public void setHeight(double points) {
            ((XWPFTableCell) paragraph.getBody()).getTableRow().setHeight((int) Math.round(points * 20));
        }
    }

    /** The table cell at the cursor. */
    public class CellFormat {
        /** One of CellVerticalAlignment's values. */
        public void setVerticalAlignment(int alignment) {
            ((XWPFTableCell) paragraph.getBody()).setVerticalAlignment(XWPFTableCell.XWPFVertAlign.values()[alignment]);
        }
    }
}
