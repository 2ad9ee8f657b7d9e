/*
 * Handles file downloads, image uploads and deletion of A57 records keyed by a0184, all mapped
 * under the configured admin path. Both base64 endpoints strip the data-URL header and decode the
 * rest into a .jpg file. imageBase64_a5714 stores the image through fileUtil and fileDealService
 * and saves the resulting download key in a5714 of the A57 record for a0184. uploadImageBase64 and
 * uploadImage write into a per-day folder under basedir/userfiles and return context-relative URLs
 * as JSON through outputJSONResult instead of @ResponseBody.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.service.A57Service;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("gbsFileController")
@RequestMapping(value = "${cadre.config.common.adminPath}")
public class FileController extends BaseController {

	@Autowired
	private CommonConfig	configValue;

	@Autowired
	private A57Service a57Service;
	
	@Autowired
	private FileUtil fileUtil;

	@Autowired
	private FileDealService fileDealService;

	/**
	 *
	 * 方法说明: [下载导出文件(此方法主要针对文件服务器部署在统一服务器下，) ] 返回类型:  void
	 * @param request
	 * @param response
	 */
	@RequestMapping("/downloadFile")
	@SupportApi
	public void downloadFile(HttpServletRequest request, HttpServletResponse response) {
		// The filePath parameter goes unchanged to FileUtils.doDown, which writes to the response.
		// Any exception is logged and turned into HTTP 500.
		try {
			String filePath = request.getParameter("filePath");
			FileUtils.doDown(filePath,response);
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 *
	 * 方法说明: [删除七寸照] 返回类型:  RestResponse
	 * @param request
	 * @param response
	 */
	@RequestMapping("/deleteImg")
	@ResponseBody
	@SupportApi
	public RestResponse deleteImg(HttpServletRequest request, HttpServletResponse response) {
		RestResponse restResponse = new RestResponse();
		try {
			String a0184 = request.getParameter("a0184");
			// A missing or blank a0184 skips the delete but still returns success.
			if(StringUtils.isNotBlank(a0184)){
				this.a57Service.deleteByA0184(a0184);
			}
			
			return restResponse.success();
		} catch (Exception e) {
			e.printStackTrace();
			return restResponse.failure();
		}
	}

	// 上传七寸照
	@RequestMapping(value = "/upload/imageBase64_a5714")
	@ResponseBody
	@SupportApi
	public RestResponse imageBase64_a5714(HttpServletRequest request, HttpServletResponse response) {
		RestResponse restResponse = new RestResponse();
		try {
			String a0184 = request.getParameter("a0184");
			String a0101 = request.getParameter("a0101");
			String base64 = request.getParameter("base64");// 页面传过来的
			// Keeps the text after the first "base64," marker, so "data:image/jpeg;base64,/9j..."
			// becomes "/9j...". With no marker, or no base64 parameter, an exception is thrown and
			// the catch below returns failure.
			base64 = base64.split("base64,")[1];// 去掉BASE64头部文字标识

			String relativePath = this.fileUtil.getRelativePath("gbs", "userfiles");

			String storagePath = this.fileUtil.getStoragePath(relativePath);

			// For a0101 "X" this gives "X{<uuid>}.jpg". dealFileName derives the name used on
			// disk, and getDownFileKeyExt receives both the original and the derived name.
			String fileName = a0101+"{"+UUID.randomUUID().toString()+"}.jpg";
			String fileNameNew = this.fileDealService.dealFileName(fileName);
			// The name is appended with no separator, so the path from getStoragePath has to end
			// in one.
			storagePath = storagePath + fileNameNew;
			CardrePersonConstantsUtils.string2Img(base64,storagePath);
			String downKey = this.fileDealService.getDownFileKeyExt(relativePath, fileName, fileNameNew, "gbs", "userfiles");
			String downFileUrl = this.fileUtil.getDownFileUrl(request,downKey);

			Map<String, Object> resMap = new HashMap<String, Object>();
			resMap.put("status", "1");

			resMap.put("url", downFileUrl);

			A57 a57 = new A57();
			a57.setA0184(a0184);
			// Reuses the stored record for this a0184 if there is one, otherwise starts a new
			// record holding only a0184.
			a57 = this.a57Service.get(a57);
			if(a57 == null){
				a57 = new A57();
				a57.setA0184(a0184);
			}
			// a5714 is set only when a key came back, trimmed of surrounding whitespace.
			if(downKey!=null){
				a57.setA5714(downKey.trim());
			}
			a57Service.save(a57);


			return restResponse.success(resMap);

		} catch (Exception e) {
			e.printStackTrace();
			return restResponse.failure();
		}
	}

	@RequestMapping(value = "/upload/imageBase64")
	public void uploadImageBase64(HttpServletRequest request, HttpServletResponse response) {
		Date now = new Date();
		// One folder per day, named with eight digits, shared by this endpoint and uploadImage.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String filePath = this.configValue.getBasedir();
		filePath = filePath + "/userfiles/" + dateFormat.format(now);
		File folder = new File(filePath);

		if (!folder.exists()) {
			folder.mkdirs();
		}

		// The millisecond timestamp plus a random UUID keeps names distinct when uploads arrive in
		// the same millisecond.
		String filePathName = new Date().getTime() + "_" + UUID.randomUUID().toString() + ".jpg";
		String base64 = request.getParameter("base64");// 页面传过来的
		base64 = base64.split("base64,")[1];// 去掉BASE64头部文字标识
		CardrePersonConstantsUtils.string2Img(base64, filePath + "/" + filePathName);
		Map<String, Object> resMap = new HashMap<String, Object>();
		resMap.put("status", "1");
		resMap.put("url", request.getContextPath() + "/userfiles/" + dateFormat.format(now) + "/" + filePathName);
		outputJSONResult(resMap, response);
	}

	@RequestMapping(value = "/upload/image")
	public void uploadImage(MultipartHttpServletRequest multipartRequest, HttpServletResponse response,
			HttpServletRequest request) {
		Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String filePath = this.configValue.getBasedir();
		filePath = filePath + "/userfiles/" + dateFormat.format(now);
		File folder = new File(filePath);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		List<String> urls = new ArrayList<String>();
		for (Map.Entry<String, MultipartFile> entity : fileMap.entrySet()) {
			MultipartFile mf = entity.getValue();

			// The extension is the text after the last dot. A name with no dot yields the whole
			// name, which then fails the check unless it equals an allowed extension.
			String prefix = mf.getOriginalFilename().substring(mf.getOriginalFilename().lastIndexOf(".") + 1);
			// The whole extension must match one entry, case-insensitively, so "PNG" passes and
			// "png2" is skipped.
			if (!prefix.matches("(?i)jpg|jpeg|png|gif|bmp")) {
				continue;
			}
			// Every file in the request shares one timestamp. The index is the number of files
			// saved so far, so the second saved file becomes "<ms>_1.png", and skipped files use
			// no index.
			String fileName = now.getTime() + "_" + urls.size() + "." + prefix;

			File uploadFile = new File(filePath + "/" + fileName);
			try {
				// If copying one file fails, the error is logged, its URL is left out and the loop
				// goes on with the next file.
				FileCopyUtils.copy(mf.getBytes(), uploadFile);
				urls.add(request.getContextPath() + "/userfiles/" + dateFormat.format(now) + "/" + fileName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Map<String, Object> resMap = new HashMap<String, Object>();
		// Status is "1" even when no file was saved and the url list is empty.
		resMap.put("status", "1");

		resMap.put("url", urls);

		outputJSONResult(resMap, response);
	}

	private static void outputJSONResult(Object result, HttpServletResponse response) {
		try {
			response.setHeader("Content-Type", "text/json");
			// The encoding is set before getWriter so that the writer encodes the JSON as UTF-8. A
			// write failure is only logged.
			response.setCharacterEncoding("utf-8");
			PrintWriter pw = response.getWriter();
			pw.write(JSONObject.toJSONString(result));
			pw.flush();
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
