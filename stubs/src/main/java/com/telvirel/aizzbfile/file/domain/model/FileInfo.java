// Stand-in for the host platform's stored-file record (table sys_file_info): dir is relative to ${file.path} and ends with a separator.
package com.telvirel.aizzbfile.file.domain.model;

import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "sys_file_info")
public class FileInfo {
    @Id
    private String id;
    private String fileOriginName;
    private String fileRealName;
    private String fileSuffix;
    private String classify;
    private String system;
    private String dir;
    private String createBy;
    private Date createTime;
}
