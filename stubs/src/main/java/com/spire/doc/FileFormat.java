// Stand-in for Spire.Doc's FileFormat: the formats Document reads and writes.
package com.spire.doc;

public enum FileFormat {
    Docx_2013, PDF
}
