/*
 * Adds path helpers on top of commons-io FileUtils. They create month-stamped directories under
 * ConstantsConfig.ROOT_DIR and return the relative path, write Base64 content to a file, and
 * download a file only after checking that its path resolves inside ROOT_DIR.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.io.FileUtil;
import com.telvirel.cadresystem.config.ConstantsConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * 文件工具: commons-io 的 FileUtils 加上本模块的目录约定
 */
public class FileUtils extends org.apache.commons.io.FileUtils {

    /**
     * 删除目录下的全部文件和子目录, 保留目录本身
     */
    public static void delAllFile(String path) {
        // listFiles gives null when path is no directory or cannot be read; then nothing is
        // deleted.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                // Removes subdirectories recursively and ignores failures, so some entries may
                // remain without any error.
                deleteQuietly(file);
            }
        }
    }

    /**
     * 在 ROOT_DIR 下建当月目录, 返回相对路径 yyyyMM
     */
    public static String createYYYYMMDir() {
        return createYYYYMMDir("");
    }

    /**
     * 在 ROOT_DIR 下建当月目录下的 sub 子目录, 返回相对路径 yyyyMM/sub
     */
    public static String createYYYYMMDir(String sub) {
        // The month is taken from the clock at call time; an empty sub yields just yyyyMM.
        String path = new SimpleDateFormat("yyyyMM").format(new Date()) + (sub.isEmpty() ? "" : File.separator + sub);
        // The result of mkdirs is not checked, so the path is returned whether the directory was
        // created, already existed or could not be made.
        new File(ConstantsConfig.ROOT_DIR, path).mkdirs();
        return path;
    }

    /**
     * pad 数据包的相对目录(接在 basedir 之后)
     */
    public static String createPadPath() {
        // Starts with a separator and creates no directory; callers append it to their base
        // directory.
        return File.separator + "paddata" + File.separator + new SimpleDateFormat("yyyyMM").format(new Date());
    }

    public static void createDirs(String path) {
        new File(path).mkdirs();
    }

    public static void copyFile(String src, String dest) throws IOException {
        copyFile(new File(src), new File(dest));
    }

    /**
     * base64 内容解码后写成文件
     */
    public static void base64ChangeImage(String base64, String path) {
        // The MIME decoder skips line breaks inside the content.
        FileUtil.writeBytes(Base64.getMimeDecoder().decode(base64), path);
    }

    /**
     * 下载 ROOT_DIR 下的文件(filePath 为相对路径, 不得指向 ROOT_DIR 之外)
     */
    public static void doDown(String filePath, HttpServletResponse response) throws IOException {
        // Both paths are canonical, so .. segments and symbolic links are resolved before the
        // check; Path.startsWith compares whole name components, so a sibling directory that
        // merely shares the prefix does not pass.
        File root = new File(ConstantsConfig.ROOT_DIR).getCanonicalFile();
        File file = new File(root, filePath).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            throw new IOException("Invalid file path: " + filePath);
        }
        // No request is passed, as the download helper does not use it.
        FreeMarkers.exportMillCertificateWord(null, response, file.getName(), file, "application/octet-stream");
    }
}
