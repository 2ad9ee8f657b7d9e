/*
 * Renders a FreeMarker template into a file and streams a file to the browser as a named
 * attachment, so a file made by create can be passed on to exportMillCertificateWord.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.io.FileUtil;
import cn.hutool.extra.servlet.ServletUtil;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

public class FreeMarkers {

    /**
     * 用模板 templateName 渲染数据, 以 encoding 编码写到 outputPath
     */
    public static File create(Map dataModel, String outputPath, String templateName, Configuration cfg, String encoding)
            throws IOException, TemplateException {
        // touch creates the file and any missing parent dirs. The writer opens with append false,
        // so an existing file is overwritten, and try-with-resources closes it, flushing the
        // output before the File is returned.
        File file = FileUtil.touch(outputPath);
        try (Writer out = FileUtil.getWriter(file, Charset.forName(encoding), false)) {
            cfg.getTemplate(templateName).process(dataModel, out);
        }
        return file;
    }

    /**
     * 把文件作为附件 downloadName 下载
     */
    public static void exportMillCertificateWord(HttpServletRequest request, HttpServletResponse response, String downloadName,
            File file, String contentType) {
        // the name is URL-encoded in the response's charset: UTF-8, as browsers decode it
        response.setCharacterEncoding("UTF-8");
        ServletUtil.write(response, FileUtil.getInputStream(file), contentType, downloadName);
    }
}
