// Stand-in for Spire.Doc's Document: Word files joined one after another through POI XWPF, each as its own section(s).
package com.spire.doc;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFStyle;
import org.apache.poi.xwpf.usermodel.XWPFStyles;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlip;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document {

    private XWPFDocument doc = new XWPFDocument();
    private boolean empty = true;

    public void loadFromFile(String path) {
        doc = open(path);
        empty = false;
    }

    /**
     * Appends the content of a .docx file as new section(s) that start on a new page. The first file inserted into
     * an empty document lends it its styles, page set-up, headers and footers; later files bring their pictures and
     * missing styles, not their headers and footers.
     */
    public void insertTextFromFile(String path, FileFormat format) {
        // The format argument is ignored here, and the file is always read as .docx through POI,
        // whereas Spire.Doc loads the file in the format it is given.
        XWPFDocument src = open(path);
        if (empty) {
            doc = src;
            empty = false;
            return;
        }
        try {
            XWPFStyles styles = doc.createStyles();
            for (CTStyle style : src.getStyle().getStyleList())
                if (!styles.styleExist(style.getStyleId()))
                    styles.addStyle(new XWPFStyle(style));
            Map<String, String> pictures = new HashMap<>();
            for (POIXMLDocumentPart.RelationPart part : src.getRelationParts())
                if (part.getDocumentPart() instanceof XWPFPictureData)
                    pictures.put(part.getRelationship().getId(), doc.addPictureData(
                            ((XWPFPictureData) part.getDocumentPart()).getData(), ((XWPFPictureData) part.getDocumentPart()).getPictureType()));
            CTBody from = src.getDocument().getBody();
            for (XmlObject blip : from.selectPath("declare namespace a='http://schemas.openxmlformats.org/drawingml/2006/main' .//a:blip"))
                ((CTBlip) blip).setEmbed(pictures.get(((CTBlip) blip).getEmbed()));
            CTBody to = doc.getDocument().getBody();
            // The section so far now ends at its last paragraph; the body's own section properties become the new file's.
            XmlCursor target = to.getSectPr().newCursor();
            if (!target.toPrevSibling() || !(target.getObject() instanceof CTP)) {
                target.toNextSibling();
                target.beginElement("p", CTP.type.getName().getNamespaceURI());
                target.toParent();
            }
            CTP last = (CTP) target.getObject();
            (last.isSetPPr() ? last.getPPr() : last.addNewPPr()).setSectPr(to.getSectPr());
            target.toNextSibling();
            XmlCursor c = from.newCursor();
            for (boolean more = c.toFirstChild(); more; more = c.toNextSibling())
                if (!(c.getObject() instanceof CTSectPr))
                    c.copyXml(target);
            c.close();
            target.close();
            to.setSectPr(from.getSectPr());
            for (int i = to.getSectPr().sizeOfHeaderReferenceArray() - 1; i >= 0; i--)
                to.getSectPr().removeHeaderReference(i);
            for (int i = to.getSectPr().sizeOfFooterReferenceArray() - 1; i >= 0; i--)
                to.getSectPr().removeFooterReference(i);
        } catch (Exception e) {
            throw new IllegalStateException("cannot insert " + path, e);
        }
    }

    /** The sections in order; later sections show the headers and footers of earlier ones unless they have their own. */
    public List<Section> getSections() {
        List<Section> sections = new ArrayList<>();
        CTBody body = doc.getDocument().getBody();
        for (CTP p : body.getPList())
            if (p.isSetPPr() && p.getPPr().isSetSectPr())
                sections.add(new Section(p.getPPr().getSectPr()));
        sections.add(new Section(body.isSetSectPr() ? body.getSectPr() : body.addNewSectPr()));
        return sections;
    }

    public void saveToFile(String path, FileFormat format) {
        try {
            if (format == FileFormat.Docx_2013) {
                try (OutputStream out = new FileOutputStream(path)) {
                    doc.write(out);
                }
                return;
            }
            // Spire.Doc renders PDF itself, but this stub writes the document to a temporary .docx
            // and has the Aspose.Words Document in com.aspose.words convert that file into the
            // output stream.
            File docx = File.createTempFile("document", ".docx");
            try (OutputStream out = new FileOutputStream(docx)) {
                doc.write(out);
            }
            try (OutputStream out = new FileOutputStream(path)) {
                new com.aspose.words.Document(docx.getPath()).save(out, com.aspose.words.SaveFormat.PDF);
            } finally {
                docx.delete();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot save " + path, e);
        }
    }

    private static XWPFDocument open(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new XWPFDocument(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    public class Section {

        private final CTSectPr properties;

        Section(CTSectPr properties) {
            this.properties = properties;
        }

        public HeadersFooters getHeadersFooters() {
            return new HeadersFooters();
        }

        public class HeadersFooters {
            /** The section's footer for all pages, created when it has none. */
            public HeaderFooter getFooter() {
                XWPFHeaderFooterPolicy policy = new XWPFHeaderFooterPolicy(doc, properties);
                return new HeaderFooter(policy.getDefaultFooter() != null ? policy.getDefaultFooter()
                        : policy.createFooter(XWPFHeaderFooterPolicy.DEFAULT));
            }
        }
    }
}
