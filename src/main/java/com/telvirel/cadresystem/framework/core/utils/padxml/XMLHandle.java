/*
 * Prepares export content: copies personnel photos into a photo folder under a root directory with
 * normalised names, describes data files as zip entries, and renders StringTemplate groups to a
 * writer in chunks of up to 8000 rows. Photo export goes from generateZipList to the list overload
 * of zipHandle, which passes each name through convertPhotoName before copying. Rendered chunks
 * are XML-escaped, and then the @lt;, @gt; and @quot; markers become raw characters again.
 */
package com.telvirel.cadresystem.framework.core.utils.padxml;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;

public class XMLHandle {
	private static final String ZIPPHOTOPATH = "photo";
	private static final String ZIPDATAPATH = "data";
	private static final int BETCHINT = 8000;
	private static Logger logger = LoggerFactory.getLogger(XMLHandle.class);

	/**
	 * 照片处理
	 * 
	 * @param filePath
	 * @param rootPath
	 * @param request
	 */
	public static void zipHandle(List<A57> filePath, String rootPath, HttpServletRequest request) {
		FileUtil fileUtil = SpringContextHolder.getBean(FileUtil.class);
		filePath.stream().forEach(a57 -> {
			Map<String, Object> map = new HashMap<>();
			String a5714 = a57.getA5714();
			if (StringUtils.isNotBlank(a5714)) {
				// Keeps the text after the first hyphen, or the whole value when there is none.
				// For example "12-photo.jpg" gives "photo.jpg", which convertPhotoName turns into
				// "P{photo}.jpg" for person name P.
				String photoName = a5714.substring(a5714.indexOf("-") + 1, a5714.length());
				photoName=XMLHandle.convertPhotoName(a57.getA0101(), photoName);
				if (StringUtils.isNotBlank(photoName)) {
					String downFileUrl = fileUtil.getDownFileUrl(request, a5714);
					// A failing download path or copy is logged and skipped, so the remaining
					// photos are still copied.
					try {
						String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, a5714);
						File file = new File(loadingFilePath);
						FileUtils.copyFile(file,
								new File(rootPath + File.separator + ZIPPHOTOPATH + File.separator + photoName));
					} catch (Exception e) {
						e.printStackTrace();
						logger.error(e.getMessage(),e);
					}
				}
			}
		});
	}

	public static List<Map<String, Object>> zipHandle(File[] files) {
		List<Map<String, Object>> mapList = new ArrayList<>();
		for (File file : files) {
			Map<String, Object> map = new HashMap<>();
			map.put("name", ZIPDATAPATH + "/" + file.getName());
			map.put("type", 1);
			map.put("file", file);

			mapList.add(map);
		}
		return mapList;
	}

	public static void generateZipList(List<A57> a57List, String rootPath, HttpServletRequest request) {
		zipHandle(a57List, rootPath, request);
	}

	public static void batchExecute(List list, STGroup stGroup, PrintWriter writer, String groupId) {
		int i = 0;
		int insertLength = list.size();
		ST sqlSTA01 = null;
		// The test is strictly greater than. 20000 rows render as 0-8000, 8000-16000 and a
		// 16000-20000 tail, while exactly 8000 rows skip the loop and render once below. An empty
		// list writes nothing.
		while (insertLength > BETCHINT) {
			// Each chunk needs a fresh template instance, because adding to rows on a reused
			// instance would accumulate the earlier chunks.
			sqlSTA01 = stGroup.getInstanceOf(groupId);
			insertLength -= BETCHINT;
			sqlSTA01.add("rows", list.subList(i, i + BETCHINT));
			writer.write(restoreText(textRevert(sqlSTA01.render())));
			writer.flush();
			i += BETCHINT;
			sqlSTA01 = null;
			Runtime.getRuntime().gc();
		}
		if (insertLength > 0) {
			sqlSTA01 = stGroup.getInstanceOf(groupId);
			sqlSTA01.add("rows", list.subList(i, i + insertLength));
			writer.write(restoreText(textRevert(sqlSTA01.render())));
			writer.flush();
		}
	}

	private static String textRevert(String org) {
		String result = org;
		if (StringUtils.isNotEmpty(org)) {
			// The ampersand is replaced first; replacing it later would turn the &lt; and similar
			// entities produced here into &amp;lt;.
			result = org.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("'", "&apos;").
					replaceAll("\"", "&quot;").replaceAll("×", "&times;").replaceAll("÷","&divide;");
		}
		return result;
	}

	private static String restoreText(String org) {
		String result = org;
		if (StringUtils.isNotEmpty(org)) {
			// The markers survive escaping because @ and ; are not replaced. Template text such as
			// @lt;row@gt; becomes <row>, while a < in the data stays &lt;.
			result = org.replaceAll("@lt;", "<").replaceAll("@gt;", ">").replaceAll("@quot;", "\"");
		}
		return result;
	}

	/**
	 * 判断原文件名是否合规则，如果不合规则需要转化
	 * @param fileName 原文件名
	 */
	public static boolean isRequeredName(String fileName) {
		// Returns false for a name with no brace or one that starts with a brace, and true
		// otherwise, including null or empty input. "P{photo}.jpg" is true; "{photo}.jpg" and
		// "photo.jpg" are false.
		if (StringUtils.isNotEmpty(fileName)) {
			int tempIndex=fileName.indexOf("{");
			if (tempIndex == -1) {
				return false;
			} else if (tempIndex == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 转化文件名称为规范的名称，如果是合规则的不需要转换
	 * @param fileName  原文件名称
	 * @return 规范的名称
	 */
	public static String convertPhotoName(String personName,String fileName) {
		if (StringUtils.isNotEmpty(fileName)) {
			int tempIndex=fileName.indexOf("{");
			// A brace at position 0 gets the person name prepended, as "{photo}.jpg" becomes
			// "P{photo}.jpg". A brace elsewhere leaves the name unchanged.
			if (tempIndex != -1) {
				if (tempIndex == 0) {
					fileName=personName+fileName;
				}
			}else {
				// Prefers the last .jpg, then the last dot, then the end of the name. "photo.png"
				// gives "P{photo}.png" and "photo" gives "P{photo}".
				int suffixIndex=fileName.lastIndexOf(".jpg");
				if (suffixIndex == -1) {
					suffixIndex=fileName.lastIndexOf(".");
				}
				if (suffixIndex == -1) {
					suffixIndex=fileName.length();
				}
				String suffixName=fileName.substring(suffixIndex);
				String realName=fileName.substring(0,suffixIndex);
				fileName=personName+"{"+realName+"}"+suffixName;
			}
		}
		return fileName;
	}

	public static void batchExecuteReplaceAttrName(List list, STGroup stGroup, PrintWriter writer, String groupId) {
		int i = 0;
		int insertLength = list.size();
		ST sqlSTA01 = null;
		while (insertLength > BETCHINT) {
			sqlSTA01 = stGroup.getInstanceOf(groupId);
			insertLength -= BETCHINT;
			sqlSTA01.add("rows", list.subList(i, i + BETCHINT));
			writer.write(restoreTextReplaceAttrName(textRevertReplaceAttrName(sqlSTA01.render())));
			writer.flush();
			i += BETCHINT;
			sqlSTA01 = null;
			Runtime.getRuntime().gc();
		}
		if (insertLength > 0) {
			sqlSTA01 = stGroup.getInstanceOf(groupId);
			sqlSTA01.add("rows", list.subList(i, i + insertLength));
			writer.write(restoreTextReplaceAttrName(textRevertReplaceAttrName(sqlSTA01.render())));
			writer.flush();
		}
	}
	private static String textRevertReplaceAttrName(String org) {
		String result = org;
		if (StringUtils.isNotEmpty(org)) {
			// The rename from b01Orderby to b01_orderby runs over the whole rendered chunk after
			// escaping, so it also changes matching text in row values.
			result = org.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("'", "&apos;").
					replaceAll("\"", "&quot;").replaceAll("×", "&times;").replaceAll("÷","&divide;").replaceAll("b01Orderby","b01_orderby");
		}
		return result;
	}

	private static String restoreTextReplaceAttrName(String org) {
		String result = org;
		if (StringUtils.isNotEmpty(org)) {
			result = org.replaceAll("@lt;", "<").replaceAll("@gt;", ">").replaceAll("@quot;", "\"");
		}
		return result;
	}

}
