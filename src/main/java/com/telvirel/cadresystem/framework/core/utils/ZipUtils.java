/*
 * Unpacks and builds zip archives: upzipFile extracts entries with hutool, upzipFileLrm passes a
 * single .lrm/.lrmx file through unchanged, zipFile and zipFileTwo write plain archives from files
 * or from a name/type/file list, and zipFileEnc writes an AES-encrypted archive with zip4j.
 * Extraction returns only the files written, never directory entries.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipUtils {

    /**
     * 解压到 destDir, 返回解出的文件(不含目录). 未标 UTF-8 的条目名按 GBK 读(Windows 压缩包)
     */
    public static List<File> upzipFile(String zipPath, String destDir) {
        List<File> files = new ArrayList<>();
        // GBK is the fallback charset for entry names; try-with-resources closes the zip even when
        // a write fails, and an IOException is rethrown unchecked.
        try (ZipFile zip = ZipUtil.toZipFile(new File(zipPath), CharsetUtil.CHARSET_GBK)) {
            ZipUtil.read(zip, entry -> {
                if (!entry.isDirectory()) {
                    // The entry name may hold subfolders, so the file lands under destDir at that
                    // relative path.
                    File file = FileUtil.file(destDir, entry.getName());
                    FileUtil.writeFromStream(ZipUtil.getStream(zip, entry), file);
                    files.add(file);
                }
            });
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return files;
    }

    /**
     * 解压 lrm/lrmx 压缩包(.lrm 与同名 .pic 解在一起); 单个 .lrm/.lrmx 文件原样返回
     */
    public static List<File> upzipFileLrm(String zipPath, String destDir) {
        // Checked by suffix only and case-sensitively, so "a.LRM" goes to upzipFile; the list is
        // mutable so callers can add to it.
        if (zipPath.endsWith(".lrm") || zipPath.endsWith(".lrmx")) {
            return new ArrayList<>(List.of(new File(zipPath)));
        }
        return upzipFile(zipPath, destDir);
    }

    /**
     * 把文件和目录(连同目录名)压缩到 zipPath; 不存在的跳过
     */
    public static void zipFile(String zipPath, List<File> files) {
        // The true flag keeps each directory's own name in the archive; files that don't exist are
        // filtered out first.
        ZipUtil.zip(new File(zipPath), true, files.stream().filter(File::exists).toArray(File[]::new));
    }

    /**
     * 把目录下的内容压成带密码(AES)的压缩包
     */
    public static void zipFileEnc(File dir, String zipPath, String password) throws IOException {
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.AES);
        // With the root folder left out, dir's contents sit at the archive root instead of under
        // dir's name.
        parameters.setIncludeRootFolder(false);
        try (net.lingala.zip4j.ZipFile zip = new net.lingala.zip4j.ZipFile(zipPath, password.toCharArray())) {
            zip.addFolder(dir, parameters);
        }
    }

    /**
     * 按清单写压缩包: name 为条目名, type 1 为文件(file), 2 为目录; 写完关闭 fos
     */
    public static void zipFileTwo(FileOutputStream fos, List<Map<String, Object>> items) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(fos)) {
            for (Map<String, Object> item : items) {
                String name = (String) item.get("name");
                // Only the Integer 2 marks a directory; a String "2" or a missing type is written
                // as a file entry.
                if (Integer.valueOf(2).equals(item.get("type"))) {
                    // The trailing slash is what marks a zip entry as a directory.
                    out.putNextEntry(new ZipEntry(name + "/"));
                } else {
                    out.putNextEntry(new ZipEntry(name));
                    FileUtil.writeToStream((File) item.get("file"), out);
                }
                // Each entry is closed before the next putNextEntry starts a new one.
                out.closeEntry();
            }
        }
    }
}
