/*
 * Turns stored attachments into records for the PDF table, converting Word and Excel files to PDF
 * and managing rows through PdfFileMapper. handleKey looks up a key in the file table and resolves
 * it to a path under basePath. hutool then detects the file's type, and Aspose writes a PDF beside
 * the source for Word or Excel files. insertTransFiles uploads that PDF and stores its new key, or
 * keeps the original key for images and PDFs. transforFileType handles one entity and writes its
 * row at once; updateFileFlagByCron gathers keys from the tables in PDfEnum, picks one slice and
 * converts it through batchHandleFile, which ends in a single batch update.
 */
package com.telvirel.cadresystem.business.file.service;

import cn.hutool.core.io.FileTypeUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.text.StrSpliter;

import com.aspose.cells.License;
import com.aspose.cells.Workbook;
import com.google.common.collect.ImmutableList;
import com.spire.doc.Document;
import com.spire.doc.FileFormat;
import com.telvirel.aizzbfile.file.domain.model.FileInfo;
import com.telvirel.aizzbfile.file.service.FileService;
import com.telvirel.cadresystem.business.file.domain.mapper.PdfFileMapper;
import com.telvirel.cadresystem.business.file.domain.model.PDfEnum;
import com.telvirel.cadresystem.business.file.domain.model.PdfEntity;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileHandleService {

    /**
     * Type names compared with what FileTypeUtil.getType detects for the file, so routing follows
     * the detected type.
     */
    private final List<String> docFileType = ImmutableList.of("doc","docx");
    private final List<String> imgFileType = ImmutableList.of("png","jpg","jpeg");
    private final List<String> pdfFileType = ImmutableList.of("pdf");
    private final List<String> excelFileType = ImmutableList.of("xls", "xlsx");

    private static final String PDFFILE_TYPE = "PDF";
    private static final String IMGFILE_TYPE = "IMG";

    @Autowired
    private FileService fileService;
    @Autowired
    private FileDealService fileDealService;
    @Value("${file.path}")
    public String basePath;
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private PdfFileMapper pdfFileMapper;

    public PdfEntity getKeyById(String id){
        return pdfFileMapper.findKey(id);
    }

    /**
     * A null entity, a blank key, a key that resolves to nothing, or a file of a type not listed
     * writes no row.
     */
    public void transforFileType(PdfEntity pdfEntity,String insertType) throws Exception {
        if (pdfEntity == null)
            return;
        String pdfKey = pdfEntity.getPdfKey();
        if (StringUtils.isBlank(pdfKey))
            return;
        //参数校验，将pdfKey分拆拿到文件对应的read_id,通过readId可查找到源文件地址。
        String realPath = handleKey(pdfKey);
        File nodefile = FileUtil.file(new File(realPath));
        if (StringUtils.isBlank(realPath))
            return;
        String extName = FileUtil.extName(realPath);
        // A file detected as xls or xlsx but named .docx goes to Word conversion; the next branch
        // excludes exactly that case, so at most one branch runs and at most one row is written.
        if(docFileType.contains(FileTypeUtil.getType(nodefile))
                ||(excelFileType.contains(FileTypeUtil.getType(nodefile)) && "docx".equals(extName.toLowerCase()))){
            File file = this.doc2pdf(realPath);
            this.insertTransFiles(pdfEntity, file, PDFFILE_TYPE,true,true,insertType);
        }
        if (excelFileType.contains(FileTypeUtil.getType(nodefile))
                && (!"docx".equals(extName.toLowerCase()))){
            File file = this.excel2pdf(realPath);
            this.insertTransFiles(pdfEntity,file,PDFFILE_TYPE,true,true,insertType);
        }
        if (imgFileType.contains(FileTypeUtil.getType(nodefile))){
            // Images and PDFs are not converted: with handle false the entity keeps its original
            // key and only the type label is set.
            this.insertTransFiles(pdfEntity,null,IMGFILE_TYPE,false,true,insertType);
        }
        if (pdfFileType.contains(FileTypeUtil.getType(nodefile))){
            this.insertTransFiles(pdfEntity,null,PDFFILE_TYPE,false,true,insertType);
        }
    }

    public String transDoc2Pdf(File file) throws Exception {
        if (file.exists()) {
            File pdfFile = this.doc2pdf(file.getAbsolutePath());
            return pdfFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * With handle true the converted file is uploaded through fileDealService and the returned key
     * replaces the entity's key. isInsert false only changes the entity, for the caller's batch
     * update; insertType "update" deletes the row by id first, so the insert replaces it instead
     * of adding a second one.
     */
    private void insertTransFiles(PdfEntity pdfEntity, File file,String type,boolean handle,boolean isInsert,String insertType) throws Exception {
        String downFileKeyExtByPdf = pdfEntity.getPdfKey();
        if (handle)
            downFileKeyExtByPdf = fileDealService.getDownFileKeyExtByPdf(file, "gbs", "normal", pdfEntity.getRequest());
        pdfEntity.setPdfKey(downFileKeyExtByPdf);
        pdfEntity.setType(type);
        if (!isInsert)
            return;
        if ("update".equals(insertType)) {
            pdfFileMapper.delById(pdfEntity.getId());
        }
        pdfFileMapper.insertInPdfFile(pdfEntity);

    }

    public void delById(String id){
        pdfFileMapper.deletePdfFile(id);
    }

    /**
     * Parts are trimmed and empty ones dropped, with no limit on the count, so "a, ,b" deletes a
     * and b; a blank string deletes nothing.
     */
    public void delByList(String ids) {
        if (StringUtils.isNotBlank(ids)){
            List<String> idList = StrSpliter.split(ids, ',', 0, true, true);
            pdfFileMapper.delByListId(idList);
        }
    }

    public void insertFaliMsg(String id) {
        PdfEntity pdfEntity = new PdfEntity(id, null, 1, null);
        pdfFileMapper.insertInPdfFile(pdfEntity);
    }

    /**
     * total is the number of slices and current is matched against slice start offsets. Example:
     * 10 rows and total 3 give pageSize 3 and starts 0, 3, 6 and 9; current 3 takes rows 3 to 5,
     * current 9 takes row 9 alone, and current 1 matches no start and selects nothing. With fewer
     * rows than total, pageSize is clamped to 1.
     */
    public void updateFileFlagByCron(int total,int current) {
        List<Map<String,String>> list = new ArrayList<>();
        for (Map<String,String> node: PDfEnum.fileTableList) {
            List<Map<String, String>> entityForFailKey = pdfFileMapper.getEntityForFailKey(node);
            if (entityForFailKey.isEmpty())
                continue;
            list.addAll(entityForFailKey);
        }
        List<Map<String,String>> listArray = new ArrayList<>();
        int pageSize = Math.max(1, list.size() / total);
        for (int i = 0; i < list.size(); i += pageSize){
            int toIndex = i + pageSize > list.size() ? list.size() : i + pageSize;
            if (i == current) {
                listArray.addAll(list.subList(i, toIndex));
                break;
            }
        }
        if (listArray.size() > 0)
            this.batchHandleFile(listArray);
    }

    /**
     * Each row is tried on its own: an exception is printed and that row left out, so one bad file
     * does not stop the rest, and all collected entities, flagged 0, go to one updateByBath call.
     */
    private void batchHandleFile(List<Map<String,String>> list) {
        List<PdfEntity> handlePdf = new ArrayList<>();
        if (list != null) {
            list.stream().forEach(node -> {
                try {
                    String key = node.get("key");
                    String realPath = handleKey(key);
                    File nodefile = FileUtil.file(new File(realPath));
                    if (StringUtils.isNotBlank(realPath)) {
                        PdfEntity pdfEntity = new PdfEntity();
                        pdfEntity.setFlag(0);
                        pdfEntity.setId(node.get("id"));
                        pdfEntity.setPdfKey(key);
                        if (docFileType.contains(FileTypeUtil.getType(nodefile))) {
                            File file = this.doc2pdf(realPath);
                            this.insertTransFiles(pdfEntity, file, PDFFILE_TYPE, true,false,null);
                        }
                        // There is no extension check here, unlike transforFileType, so any file
                        // detected as xls or xlsx goes through excel2pdf.
                        if (excelFileType.contains(FileTypeUtil.getType(nodefile))) {
                            File file = this.excel2pdf(realPath);
                            this.insertTransFiles(pdfEntity, file, PDFFILE_TYPE, true,false,null);
                        }
                        if (imgFileType.contains(FileTypeUtil.getType(nodefile))){
                            this.insertTransFiles(pdfEntity,null,IMGFILE_TYPE,false,false,null);
                        }
                        if (pdfFileType.contains(FileTypeUtil.getType(nodefile))){
                            this.insertTransFiles(pdfEntity,null,PDFFILE_TYPE,false,false,null);
                        }
                        handlePdf.add(pdfEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            pdfFileMapper.updateByBath(handlePdf);
        }
    }

    /**
     * The part of the key before the first "-" is a stored file name, and the part of that before
     * its last dot is the file-table id; for "abc.pdf-x" the id is "abc". A name with no dot makes
     * substring throw.
     */
    private String handleKey(String key){
        //1.1 分割取得文件的readId（文件存储后的下载readId）
        String realFileName = key.split("-")[0];
        //1.2 截取出ID（保存在表中后的唯一标识）
        String id = realFileName.substring(0, realFileName.lastIndexOf("."));
        //1.3 查询真实文件路径
        FileInfo fileInfo = (FileInfo) fileService.selectByPrimaryKey(id);
        //若当前文件key与文件表文件无关联则直接忽略。
        if (fileInfo == null)
            return "";
        // getDir is joined straight to the real name with no separator between them, so it must
        // end with one for the path to be right.
        String filePath = basePath + File.separator + fileInfo.getDir() + fileInfo.getFileRealName();
        return filePath;
    }

    private File transFile(String filePath) {
        Document document = new Document();
        document.loadFromFile(filePath);
        String pdfFileName = filePath.substring(0,filePath.lastIndexOf("."))+".pdf";
        document.saveToFile(pdfFileName, FileFormat.PDF);
        return new File(pdfFileName);
    }

    /**
     * The PDF goes beside the source with the extension swapped, so "/data/a/report.docx" becomes
     * "/data/a/report.pdf", overwriting any file of that name; the stream is opened before Aspose
     * reads the source and closed in finally either way.
     */
    public File doc2pdf(String filePath) throws Exception {
        String pdfFileName = filePath.substring(0,filePath.lastIndexOf("."))+".pdf";
        File file = new File(pdfFileName); //新建一个空白pdf文档
        FileOutputStream os = new FileOutputStream(file);
        try {
            com.aspose.words.Document doc = new com.aspose.words.Document(filePath);
            doc.save(os, com.aspose.words.SaveFormat.PDF);//全面支持DOC, DOCX
        } finally {
            os.close();
        }
        return new File(pdfFileName);
    }

    /**
     * The Aspose.Cells license is set on every call; if that fails nothing is written and the
     * caller gets null.
     */
    public File excel2pdf(String filePath) throws Exception {
        boolean license = getLicense();
        if (!license)
            return null;
        String pdfFileName = filePath.substring(0,filePath.lastIndexOf("."))+".pdf";
        //原始excel路径
        Workbook wb = new Workbook(filePath);
        File pdfFile = new File(pdfFileName);
        FileOutputStream fileOS = new FileOutputStream(pdfFile);
        try {
            wb.save(fileOS, com.aspose.cells.SaveFormat.PDF);
        } finally {
            fileOS.close();
        }
        return new File(pdfFileName);
    }

    /**
     * Any exception while loading or applying the classpath license is printed and reported as
     * false.
     */
    public static boolean getLicense() {
        boolean result = false;
        try {
            InputStream is = FileHandleService.class.getClassLoader().getResourceAsStream("cadresystem/license.xml"); // 资源文件夹下
            License aposeLic = new License();
            aposeLic.setLicense(is);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same Word conversion as the instance doc2pdf, but with an explicit target path and no return
     * value.
     */
    public static void doc2pdf(String docFilePath, String pdfFilePath) throws Exception {
        File file = new File(pdfFilePath); //新建一个空白pdf文档
        FileOutputStream os = new FileOutputStream(file);
        try {
            com.aspose.words.Document doc = new com.aspose.words.Document(docFilePath);
            doc.save(os, com.aspose.words.SaveFormat.PDF);//全面支持DOC, DOCX
        } finally {
            os.close();
        }
    }
}
