/*
 * Stores generated or uploaded files under the configured storage tree and records each one as a
 * FileInfo row, then returns either a download URL or a lookup key. Most entry points follow the
 * same path: dealFileName makes a GUID-based name that keeps the original extension, FileUtil maps
 * system and classify to a relative directory and a storage path, the content is written there,
 * and insertSelective saves the record. The URL variants then hand the key to getDownFileUrlExt,
 * which asks FileUtil for the link. Keys have the form "<stored name>-<original name>".
 */
package com.telvirel.cadresystem.business.file.service;

import cn.hutool.core.io.IoUtil;

import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbfile.file.domain.model.FileInfo;
import com.telvirel.aizzbfile.file.service.FileService;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;

import freemarker.template.Template;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件存储公用服务
 */
@Component
public class FileDealService {

    Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private FileService fileService;

    @Autowired
    private FileUtil fileUtil;

    /**
     * Only getDownFileKeyExtByPdf reads this; it strips this root from an absolute directory to
     * get the relative dir it records.
     */
    @Value("${file.path}")
    public String basePath;

    /**
     * The suffix keeps its dot and the record id is the stored name without extension. For
     * example, original "report.xls" and stored "abc123.xls" give id "abc123", suffix ".xls" and
     * the key "abc123.xls-report.xls". A name with no dot makes lastIndexOf return -1, and
     * substring then throws StringIndexOutOfBoundsException.
     */
    public String insertSelective(String filePath, String originalFilename, String realFileName, String system, String classify) {
        String suffix = originalFilename.substring(originalFilename.lastIndexOf("."));
        String id = realFileName.substring(0, realFileName.lastIndexOf("."));
        FileInfo info = new FileInfo();
        info.setId(id);
        info.setCreateTime(new Date());
        info.setFileOriginName(originalFilename);
        info.setFileRealName(realFileName);
        info.setFileSuffix(suffix);
        info.setClassify(classify);
        info.setSystem(system);
        info.setDir(filePath);
        info.setCreateTime(new Date());
        // createBy is set only when a user is logged in; otherwise it stays unset.
        if (AuthUtil.getUser() != null) {
            info.setCreateBy(AuthUtil.getUser().getId());
        }
        fileService.insertSelective(info);

        String result = realFileName + "-" + info.getFileOriginName();

        return result;
    }

    /**
     * Only the text after the last dot is kept, so "a.b.xlsx" becomes "<guid>.xlsx". The original
     * base name is dropped here and kept only in the FileInfo record.
     */
    public String dealFileName(String originalFilename) {
        String id = GuidUtil.get();
        String suffix = originalFilename.substring(originalFilename.lastIndexOf("."));
        return id + suffix;
    }

    /**
     * try-with-resources closes the stream before the record is inserted. If the write throws, no
     * record is created and no URL is returned.
     */
    public String getDownFileUrl(HSSFWorkbook workbook, String fileName, String system, String classify, RequestDto request) throws Exception {

        String fileNameNew = dealFileName(fileName);

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        // The new name is appended directly; no separator is added here.
        storagePath = storagePath + fileNameNew;

        try (OutputStream output = new FileOutputStream(storagePath)) {
            workbook.write(output);
        }

        String downFileUrlExt = getDownFileUrlExt(relativePath, fileName, fileNameNew, system, classify, request);

        return downFileUrlExt;
    }

    /**
     * The template output goes through FileWriter, which uses the platform default charset. The
     * servlet request is converted to a RequestDto before the shared URL step.
     */
    public String getDownFileUrl(Template template, Map map, String fileName, String system, String classify, HttpServletRequest request) throws Exception {
        String fileNameNew = dealFileName(fileName);
        final String relativePath = fileUtil.getRelativePath(system, classify);
        String storagePath = fileUtil.getStoragePath(relativePath) ;
        storagePath = storagePath + fileNameNew;
        try (Writer out = new FileWriter(storagePath)) {
            template.process(map, out);
            out.flush();
        }
        RequestDto requestDto = FileUtil.getRequestDto(request);
        String downFileUrlExt = getDownFileUrlExt(relativePath, fileName, fileNameNew, system, classify, requestDto);
        return downFileUrlExt;
    }

    public String getDownFileUrl(XSSFWorkbook workbook, String fileName, String system, String classify, RequestDto request) throws Exception {

        String fileNameNew = dealFileName(fileName);

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        storagePath = storagePath + fileNameNew;

        try (OutputStream output = new FileOutputStream(storagePath)) {
            workbook.write(output);
        }

        String downFileUrlExt = getDownFileUrlExt(relativePath, fileName, fileNameNew, system, classify, request);

        return downFileUrlExt;
    }

    /**
     * This overload takes the Workbook interface, so it serves either workbook format with the
     * same flow.
     */
    public String getDownFileUrl(Workbook workbook, String fileName, String system, String classify, RequestDto request) throws Exception {

        String fileNameNew = dealFileName(fileName);

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        storagePath = storagePath + fileNameNew;

        try (OutputStream output = new FileOutputStream(storagePath)) {
            workbook.write(output);
        }

        String downFileUrlExt = getDownFileUrlExt(relativePath, fileName, fileNameNew, system, classify, request);

        return downFileUrlExt;
    }

    /**
     * All files go into one archive at the storage path. The stored suffix comes from fileName, so
     * fileName should carry the archive extension.
     */
    public String getDownFileUrl(List<File> files, String fileName, String system, String classify, RequestDto request) {

        String fileNameNew = dealFileName(fileName);

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        storagePath = storagePath + fileNameNew;

        ZipUtils.zipFile(storagePath, files);

        String downFileUrlExt = getDownFileUrlExt(relativePath, fileName, fileNameNew, system, classify, request);

        return downFileUrlExt;
    }

    /**
     * dir is the relative directory recorded in FileInfo, not the absolute path.
     */
    public String getDownFileUrlExt(String dir, String fileName, String fileNameNew, String system, String classify, RequestDto request) {

        String key = insertSelective(dir, fileName, fileNameNew, system, classify);

        String downFileUrl = fileUtil.getDownFileUrl(request, key);

        return downFileUrl;
    }

    /**
     * The file is not moved into the system/classify tree. It is copied under a new name into its
     * own directory, and the recorded dir is that directory relative to basePath.
     */
    public String getDownFileKeyExtByPdf(File file, String system, String classify, HttpServletRequest request) throws Exception {

        String fileName = file.getName();
        String fileNameNew = dealFileName(file.getName());

        String absolutePath = file.getAbsolutePath();

        String storagePath = absolutePath.substring(0, absolutePath.lastIndexOf(File.separator)) + File.separator;

        // Both slash kinds become "@" so that paths with mixed separators still match basePath.
        // For example, basePath "/data/files/" and a file in "/data/files/hr/pdf/" give
        // "@data@files@" and "@data@files@hr@pdf@", leaving "hr@pdf@", which becomes "hr/pdf/" on
        // Unix.
        String storagePathTemp = storagePath.replaceAll("/", "@").replaceAll("\\\\", "@");
        String basePathTemp = basePath.replaceAll("/", "@").replaceAll("\\\\", "@");

        // quoteReplacement is needed because a backslash separator would otherwise be read as an
        // escape in the replaceAll replacement text.
        String dir = storagePathTemp.replace(basePathTemp, "").replaceAll("@", Matcher.quoteReplacement(File.separator));

        storagePath = storagePath + fileNameNew;
        File output = new File(storagePath);

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        // Both streams are closed in finally, output first, whether or not the copy succeeds.
        try {
            in = cn.hutool.core.io.FileUtil.getInputStream(file);
            out = cn.hutool.core.io.FileUtil.getOutputStream(output);
            IoUtil.copy(in, out, 8192);
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }

        // The source is deleted only after the copy completes, and the boolean result of delete is
        // ignored. The record is inserted afterwards.
        file.delete();
        String key = insertSelective(dir, fileName, fileNameNew, system, classify);
        return key;
    }

    /**
     * Only a record is written. The caller must already have stored the file as fileNameNew under
     * dir.
     */
    public String getDownFileKeyExt(String dir, String fileName, String fileNameNew, String system, String classify) {

        String key = insertSelective(dir, fileName, fileNameNew, system, classify);

        return key;
    }

    /**
     * transferTo writes the upload to the target path before the record is inserted, so a failed
     * transfer leaves no record.
     */
    public String getFileKey(MultipartFile file, String system, String classify) throws Exception {

        String fileName = file.getOriginalFilename();

        String fileNameNew = dealFileName(file.getOriginalFilename());

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        storagePath = storagePath + fileNameNew;

        File output = new File(storagePath);

        file.transferTo(output);

        String key = insertSelective(relativePath, fileName, fileNameNew, system, classify);

        return key;
    }

    public String getFileKey(File file, String system, String classify) {

        String fileName = file.getName();

        String fileNameNew = dealFileName(file.getName());

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        storagePath = storagePath + fileNameNew;

        File output = new File(storagePath);

        // The copy overwrites an existing target. The source is then deleted, so this acts as a
        // move followed by registration.
        cn.hutool.core.io.FileUtil.copy(file, output, true);

        cn.hutool.core.io.FileUtil.del(file);

        String key = insertSelective(relativePath, fileName, fileNameNew, system, classify);

        return key;
    }

    /**
     * A null or empty value yields the default image under the context path. Otherwise the value
     * is URL-decoded as UTF-8, used as a file key to get a download URL, mapped to a local path,
     * and passed to getImgStr.
     */
    public String getPictBase64(Object value, HttpServletRequest request) throws Exception {

        if (value == null || Objects.equals(value.toString(), "")) {
            return CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png");
        } else {
            String src = URLDecoder.decode(value.toString(), "UTF-8");
            String downFileUrl = fileUtil.getDownFileUrl(request, src);
            String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, src);
            return CardrePersonConstantsUtils.getImgStr(loadingFilePath);
        }

    }

    /**
     * A single file with mode true is copied as-is. Any other case is zipped, including a single
     * file with mode false or an empty list. fileName's extension should match whichever form is
     * produced.
     */
    public String getFileHttpURL(List<File> files, String fileName, String system, String classify, RequestDto request, boolean mode) {
        String fileNameNew = dealFileName(fileName);

        final String relativePath = fileUtil.getRelativePath(system, classify);

        String storagePath = fileUtil.getStoragePath(relativePath) ;

        storagePath = storagePath + fileNameNew;
        if (files.size() == 1 && mode) {
            FileUtil.transferTo(files.get(0), new File(storagePath));
        } else {
            ZipUtils.zipFile(storagePath, files);
        }

        String downFileUrlExt = getDownFileUrlExt(relativePath, fileName, fileNameNew, system, classify, request);

        return downFileUrlExt;
    }
}
