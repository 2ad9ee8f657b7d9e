/*
 * Resolves folder paths for Excel and Word export templates under the classpath root, and for a
 * given resource path hands the resource stream to FileUtil and returns the path FileUtil gives.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.common.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ResourceUtils;
import org.springframework.web.util.UriUtils;

public class Tools {
	private static Logger logger = LoggerFactory.getLogger(Tools.class);

	/**
	 * excel导出模板路径
	 * @return exlPath excel模板路径
	 */
	public static String getExlPath() throws Exception {
		String exlPath = null;

		try{
			// 服务器web部署目录：/classes/
			exlPath = ResourceUtils.getURL("classpath:").getPath() + File.separator + "process" + File.separator + "templates" + File.separator + "excel" + File.separator;
			exlPath = UriUtils.decode(exlPath, "utf-8");
		} catch (FileNotFoundException e) {
			// On FileNotFoundException the error is logged and null is returned instead of
			// throwing.
			logger.error(e.getMessage(), e);
		}
		return exlPath;
	}

	/**
	 * WORD导出模板路径
	 * @return documentPath word模板路径
	 */
	public static String getDocumentPath() throws Exception {
		String documentPath = null;

		try{
			// 服务器web部署目录：/classes/
			documentPath = ResourceUtils.getURL("classpath:").getPath() + File.separator + "process" + File.separator + "templates" + File.separator + "document" + File.separator;
			documentPath = UriUtils.decode(documentPath, "utf-8");
		} catch (FileNotFoundException e) {
			logger.error(e.getMessage(), e);
		}
		return documentPath;
	}

	public static String getExlPath(String modelPath) {
		// Class.getResourceAsStream resolves a modelPath without a leading slash relative to this
		// class's package.
		FileUtil.jarResourceToProject(Tools.class.getResourceAsStream(modelPath), modelPath);
		return FileUtil.getWebRootPath(modelPath);
	}
}
