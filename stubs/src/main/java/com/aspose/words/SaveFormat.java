// Stand-in for Aspose.Words' SaveFormat: the output formats Document.save(OutputStream, int) takes.
package com.aspose.words;

public class SaveFormat {
    public static final int PDF = 40;
}
