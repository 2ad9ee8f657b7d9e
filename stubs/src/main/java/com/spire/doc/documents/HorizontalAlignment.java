// Stand-in for Spire.Doc's HorizontalAlignment: paragraph alignments, as POI's.
package com.spire.doc.documents;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;

public enum HorizontalAlignment {
    Center(ParagraphAlignment.CENTER);

    final ParagraphAlignment alignment;

    HorizontalAlignment(ParagraphAlignment alignment) {
        this.alignment = alignment;
    }
}
