// Stand-in for Spire.Doc's HeaderFooter: a POI XWPF footer (or header) that paragraphs are added to.
package com.spire.doc;

import com.spire.doc.documents.Paragraph;
import org.apache.poi.xwpf.usermodel.XWPFHeaderFooter;

public class HeaderFooter {

    private final XWPFHeaderFooter part;

    HeaderFooter(XWPFHeaderFooter part) {
        this.part = part;
    }

    public Paragraph addParagraph() {
        return new Paragraph(part.createParagraph());
    }
}
