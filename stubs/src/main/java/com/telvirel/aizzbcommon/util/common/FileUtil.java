// Stand-in for the host platform's file storage: files under ${file.path}, keys resolved through FileService, download URLs to /file/download.
package com.telvirel.aizzbcommon.util.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbfile.file.domain.model.FileInfo;
import com.telvirel.aizzbfile.file.service.FileService;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.FileSystemUtils;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Component
public class FileUtil implements WebMvcConfigurer {

    private static String basePath;

    @Autowired
    private FileService fileService;

    @Value("${file.path}")
    public void setBasePath(String path) {
        basePath = path;
    }

    /** Serves the templates under the getTemplateUrl base. */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/cadresystem/tpl/**").addResourceLocations("classpath:/cadresystem/tpl/");
    }

    /** classify/system/yyyyMMdd/, relative to ${file.path}; so temp files fall under ${file.path}/temp. */
    public String getRelativePath(String system, String classify) {
        return classify + File.separator + system + File.separator + today() + File.separator;
    }

    /** The absolute directory, created, ending with a separator. */
    public String getStoragePath(String relativePath) {
        String path = basePath + File.separator + relativePath;
        new File(path).mkdirs();
        return path;
    }

    /** A fresh scratch directory under ${file.path}/temp, without a trailing separator. */
    public String generateBaseStoragePath() {
        String path = basePath + File.separator + "temp" + File.separator + today() + File.separator + GuidUtil.get();
        new File(path).mkdirs();
        return path;
    }

    public String getDownFileUrl(HttpServletRequest request, String key) {
        return getDownFileUrl(getRequestDto(request), key);
    }

    public String getDownFileUrl(RequestDto request, String key) {
        return baseUrl(request) + "file/download?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8);
    }

    /** The local path of the stored file with this key (realFileName-originalName), or "" when none is recorded. */
    public String getLoadingFilePath(String downFileUrl, String key) {
        String realFileName = key.split("-")[0];
        FileInfo info = fileService.selectByPrimaryKey(realFileName.contains(".") ? realFileName.substring(0, realFileName.lastIndexOf(".")) : realFileName);
        return info == null ? "" : basePath + File.separator + info.getDir() + info.getFileRealName();
    }

    /** The base URL, ending with '/', under which cadresystem/tpl/... is served. */
    public String getTemplateUrl(HttpServletRequest request) {
        return baseUrl(getRequestDto(request));
    }

    public static RequestDto getRequestDto(HttpServletRequest request) {
        return new RequestDto(request.getScheme(), request.getServerName(), request.getServerPort(), request.getContextPath());
    }

    /** The file path of a classpath resource; a resource inside a jar is copied out under the web root first. */
    public static String getJarResourceAbsolutePath(String path) {
        URL url = FileUtil.class.getResource(path);
        if (url != null && "file".equals(url.getProtocol())) {
            return new File(URI.create(url.toString())).getAbsolutePath();
        }
        jarResourceToProject(FileUtil.class.getResourceAsStream(path), path);
        return getWebRootPath(path);
    }

    public static void jarResourceToProject(InputStream in, String path) {
        File dest = new File(getWebRootPath(path));
        dest.getParentFile().mkdirs();
        try (InputStream source = Objects.requireNonNull(in, path)) {
            Files.copy(source, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** ${file.path}/webroot + path. */
    public static String getWebRootPath(String path) {
        return basePath + File.separator + "webroot" + path;
    }

    public static void delFile(String path) {
        FileSystemUtils.deleteRecursively(new File(path));
    }

    public static void transferTo(File src, File dest) {
        try {
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Without a request the URL stays relative (file/download?key=...): the caller puts its own root before it. */
    private static String baseUrl(RequestDto request) {
        if (request == null) {
            return "";
        }
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/";
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
