// Stand-in for the host platform's stored-file registry service.
package com.telvirel.aizzbfile.file.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.aizzbfile.file.domain.model.FileInfo;

public interface FileService extends IBaseService<FileInfo> {
}
