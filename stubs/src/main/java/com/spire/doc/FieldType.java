// Stand-in for Spire.Doc's FieldType: the Word fields Paragraph.appendField adds, with their field code.
package com.spire.doc;

public enum FieldType {
    Field_Page("PAGE");

    public final String code;

    FieldType(String code) {
        this.code = code;
    }
}
