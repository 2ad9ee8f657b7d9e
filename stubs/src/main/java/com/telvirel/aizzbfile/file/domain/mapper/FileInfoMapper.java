// Stand-in for the host platform's stored-file mapper (single-table SQL from tk.mybatis).
package com.telvirel.aizzbfile.file.domain.mapper;

import com.telvirel.aizzbcommon.util.system.MyMapper;
import com.telvirel.aizzbfile.file.domain.model.FileInfo;

public interface FileInfoMapper extends MyMapper<FileInfo> {
}
