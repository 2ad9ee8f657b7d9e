// Stand-in for Spire.Doc's Paragraph: a POI XWPF paragraph that takes fields and alignment.
package com.spire.doc.documents;

import com.spire.doc.FieldType;
import org.apache.poi.xwpf.usermodel.XWPFFieldRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

public class Paragraph {

    private final XWPFParagraph paragraph;

    public Paragraph(XWPFParagraph paragraph) {
        this.paragraph = paragraph;
    }

    /** Appends a field of that type; Word computes its value (the name is not shown). */
    public void appendField(String name, FieldType type) {
        XWPFFieldRun run = paragraph.createFieldRun();
        run.setFieldInstruction(type.code);
        run.setText("1");
    }

    public ParagraphFormat getFormat() {
        return new ParagraphFormat();
    }

    public class ParagraphFormat {
        public void setHorizontalAlignment(HorizontalAlignment alignment) {
            paragraph.setAlignment(alignment.alignment);
        }
    }
}
