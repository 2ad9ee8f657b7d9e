// Stand-in for the host platform's stored-file registry service: generic CRUD on sys_file_info.
package com.telvirel.aizzbfile.file.service.impl;

import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.aizzbfile.file.domain.model.FileInfo;
import com.telvirel.aizzbfile.file.service.FileService;
import org.springframework.stereotype.Service;

@Service
public class FileServiceImpl extends BaseServiceImpl<FileInfo> implements FileService {
}
