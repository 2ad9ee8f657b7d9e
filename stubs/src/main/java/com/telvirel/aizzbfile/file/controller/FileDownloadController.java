// Stand-in for the host platform's file download: serves a stored file by the key FileUtil hands out (realFileName-originalName).
package com.telvirel.aizzbfile.file.controller;

import java.io.File;
import java.nio.charset.StandardCharsets;

import com.telvirel.aizzbfile.file.domain.model.FileInfo;
import com.telvirel.aizzbfile.file.service.FileService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FileDownloadController {

    @Autowired
    private FileService fileService;

    @Value("${file.path}")
    private String basePath;

    @GetMapping("/file/download")
    public ResponseEntity<Resource> download(@RequestParam String key) {
        String realFileName = key.split("-")[0];
        FileInfo fileInfo = fileService.selectByPrimaryKey(realFileName.substring(0, realFileName.lastIndexOf(".")));
        if (fileInfo == null) {
            return ResponseEntity.notFound().build();
        }
        File file = new File(basePath + File.separator + fileInfo.getDir() + fileInfo.getFileRealName());
        return ResponseEntity.ok()
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                        .filename(fileInfo.getFileOriginName(), StandardCharsets.UTF_8).build().toString())
                .body(new FileSystemResource(file));
    }
}
