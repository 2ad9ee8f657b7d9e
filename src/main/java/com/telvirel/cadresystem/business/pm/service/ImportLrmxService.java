/*
 * Imports cadre records from .lrmx XML files, either directly or through a staging table where
 * possible duplicates are flagged first. saveImportRecordWordLrmx parses each file, writes any
 * embedded photo to file storage and swaps the photo text for a download key, then stores one
 * ImportRecordWord per file under a shared batch number. saveLrmx and saveLrmxEx later apply the
 * user's cover, append or ignore choices to that batch and pass the stored texts to lrmx or
 * lrmxEx. Those two map XML elements onto A01, A01e, A36 and A57 objects, let importDocService
 * derive the other child lists, and insert everything in one call at the end. importLrmx and
 * importLrmxEx skip the staging step and send the files straight to lrmx or lrmxEx.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.datadocking.domain.model.ImportRecordWord;
import com.telvirel.cadresystem.business.datadocking.service.ImportRecordWordService;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRule;
import com.telvirel.cadresystem.business.pm.domain.model.ImportWordFilterRuleType;
import com.telvirel.cadresystem.business.query.service.CountOrderService;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.exception.ImportDocException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 导入lrmx
 */
@Service
@Transactional(readOnly = false)
public class ImportLrmxService {
	Logger logger = LoggerFactory.getLogger(ImportLrmxService.class);
	@Autowired
	private A01Service a01Service;
	@Autowired
	private A01eService a01eService;
	@Autowired
	private A02Service a02Service;
	@Autowired
	private A05Service a05Service;
	@Autowired
	private A052Service a052Service;
	@Autowired
	private A06Service a06Service;
	@Autowired
	private A11Service a11Service;
	@Autowired
	private A14Service a14Service;
	@Autowired
	private A142Service a142Service;
	@Autowired
	private A15Service a15Service;
	@Autowired
	private A17Service a17Service;
	@Autowired
	private A08Service a08Service;
	@Autowired
	private CommonConfig configValue;
	@Autowired
	private A36Service a36Service;
	@Autowired
	private A39Service a39Service;
	@Autowired
	private A57Service a57Service;
	@Autowired
	private ImportDocService importDocService;
	@Autowired
	private ImportLrmService importLrmService;
	@Autowired
	private ImportRecordWordService importRecordWordService;
	@Autowired
	private ImportWordFilterRuleService importWordFilterRuleService;
	@Autowired
	private ImportWordFilterRuleTypeService importWordFilterRuleTypeService;
	@Autowired
	private B01Service b01Service;
	@Autowired
	private A01OrderbyService a01OrderbyService;
	@Autowired
	private AppointPostService appointPostService;
	@Autowired
	private QueryCountService queryCountService;
	@Autowired
	private CountOrderService countOrderService;
	@Autowired
	private FileUtil fileUtil;
	@Autowired
	private FileDealService fileDealService;

	/**
	 * 方法描述：导入lrmx数据（插入到ImportRecordWord）
	 *
	 * @param lrmFiles
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@Transactional(readOnly = false)
	public Map<String, String> saveImportRecordWordLrmx(List<File> lrmFiles,
			HttpServletRequest request) throws Exception {

		// The returned map carries two entries: "batchNumber", which the caller needs to pass to
		// saveLrmx later, and "count", the number of staged files that matched an existing person,
		// as a decimal string.
		Map<String, String> map = new HashMap<String, String>();
		List<ImportRecordWord> insertList = new ArrayList<>();
		// One batch number is shared by every record from this call, so saveLrmx can later reload
		// the whole batch by it.
		String batchNumber = UUID.randomUUID().toString().replaceAll("-", "");
		int count = 0;
		map.put("batchNumber", batchNumber);

		for (File file : lrmFiles) {
			logger.info("文件名" + file.getName());
			// Files without the .lrmx suffix are skipped without any message, and no record is
			// created for them.
			if (file.getName().endsWith(".lrmx")) {
				ImportRecordWord irw = new ImportRecordWord();
				irw.setId(UUID.randomUUID().toString().replaceAll("-", ""));
				irw.setBatchNumber(batchNumber);
				irw.setFileName(file.getName());
				// The &#xD; carriage-return references are stripped before parsing. This keeps
				// them out of parsed values and out of the stored content.
				String lrmxStr = CardrePersonConstantsUtils.lrmFile2Read(file, "utf-8").replace("&#xD;", "");
				irw.setCreateDate(new Date());
				irw.setCreateBy(UserUtils.getUser());

				// A file whose text does not parse is skipped as well, so the batch can hold fewer
				// records than the files supplied.
				Document document = CardrePersonConstantsUtils.XMLString2Document(lrmxStr);
				if (document == null) {
					continue;
				}
				Element rootElement = document.getRootElement();

				Element XingMing = rootElement.getChild("XingMing");
				String name = ifNull(XingMing);
				// Spaces are removed from the stored name, and findRepeat below receives this
				// compacted name. For example, "张 三" is stored and matched as "张三".
				irw.setName(name.replace(" ", ""));

				Element ChuShengNianYue = rootElement.getChild("ChuShengNianYue");
				if (ChuShengNianYue != null) {
					// The birthday is normalised through formatDate and is "" when the element is
					// absent. Together with the name, it is the fallback duplicate key.
					irw.setBirthday(CardrePersonUtils.formatDate(ChuShengNianYue.getValue()));
				} else {
					irw.setBirthday("");
				}

				Element ZhaoPian = rootElement.getChild("ZhaoPian");
				if (ZhaoPian != null) {
					String imgStr = ZhaoPian.getValue();
					if (StringUtils.isNotBlank(imgStr)) {
						// A random UUID in braces is added to the person's name, so two people
						// with the same name never produce the same photo file name.
						String photoName = CardrePersonUtils.formatFileName(name + "{" + UUID.randomUUID().toString() + "}") + ".jpg";

						String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
						String storagePath = fileUtil.getStoragePath(relativePath);
						String fileNameNew = fileDealService.dealFileName(photoName);
						storagePath += fileNameNew;
						// The photo element's text is written as an image file at the resolved
						// storage path, under the name returned by dealFileName.
						CardrePersonConstantsUtils.string2Img(imgStr, storagePath);
						File imgFile = new File(storagePath);
						String key = "";
						// A key is issued only if the image file now exists. In that case every
						// ZhaoPian element in the stored text is replaced by the key, so the
						// staged content carries the key instead of the image data. If the file is
						// missing, the text is left unchanged and the photo path is "".
						if (imgFile.exists()) {
							key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs",
									"userfiles");
							lrmxStr = lrmxStr.replaceAll("<ZhaoPian>.*?</ZhaoPian>", "<ZhaoPian>" + key + "</ZhaoPian>");
						}

						irw.setPhotoPath(key);
					} else {
						irw.setPhotoPath("");
					}
				} else {
					irw.setPhotoPath("");
				}

				// The content is stored after the photo replacement, and this is the text lrmx
				// later parses. Its ZhaoPian value, a key or raw data, is what ends up in
				// A57.a5714.
				irw.setFileContent(lrmxStr);

				List<A01> repeatList = new ArrayList<>();
				String ShenFenZheng = ifNull(rootElement.getChild("ShenFenZheng"));
				// The ID number is used for matching only if it is 15 or 18 characters long. A
				// 17-character value, for example, is not stored on the record, and matching falls
				// back to name plus birthday. saveLrmx makes the same choice again, based on
				// whether A0184n is blank.
				if (StringUtils.isNotBlank(ShenFenZheng)
						&& (ShenFenZheng.length() == 15 || ShenFenZheng.length() == 18)) {
					irw.setA0184n(ShenFenZheng);
					A01 a01 = new A01();
					a01.setA0184n(ShenFenZheng);
					repeatList = a01Service.findList(a01);
				} else {
					repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
				}
				// Any number of matches, one or several, flags the record with status 1 and
				// increments the count. saveLrmx later imports directly only the records of the
				// batch that have status 0.
				if (repeatList != null && repeatList.size() > 0) {
					irw.setStatus(1);
					count++;
				}
				insertList.add(irw);
				logger.info("文件名:" + file.getName() + "lrmx,存入完成");
			}
		}
		// All records are written in one bulk insert after the loop. If no file qualified, nothing
		// is inserted, and the map still returns count "0".
		if (insertList != null && insertList.size() > 0) {
			importRecordWordService.insertAll(insertList);
		}
		logger.info("RecordWord保存完成");
		map.put("count", count + "");
		return map;
	}

	/**
	 * 方法描述：无文件重复的导入方法
	 * 
	 * @param lrmFiles
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@Transactional(readOnly = false)
	public List<A01> importLrmx(List<File> lrmFiles, String a0195, String a0165, String contextPath,
			HttpServletRequest request) throws Exception {
		// Uses the same photo handling as the staging method, but does no duplicate check: each
		// text goes straight into lrmx as a new person.
		List<String> lrmxTextList = new ArrayList<>();

		logger.info("没复数据,直接导入");
		for (File file : lrmFiles) {
			if (file.getName().endsWith(".lrmx")) {
				String text = CardrePersonConstantsUtils.lrmFile2Read(file, "utf-8").replace("&#xD;", "");

				Document document = CardrePersonConstantsUtils.XMLString2Document(text);
				if (document == null) {
					continue;
				}
				Element rootElement = document.getRootElement();

				Element XingMing = rootElement.getChild("XingMing");
				String name = ifNull(XingMing);

				Element ZhaoPian = rootElement.getChild("ZhaoPian");
				if (ZhaoPian != null) {
					String imgStr = ZhaoPian.getValue();
					if (StringUtils.isNotBlank(imgStr)) {
						String photoName = CardrePersonUtils.formatFileName(name + "{" + UUID.randomUUID().toString() + "}") + ".jpg";
						String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
						String storagePath = fileUtil.getStoragePath(relativePath);
						String fileNameNew = fileDealService.dealFileName(photoName);
						storagePath += fileNameNew;
						CardrePersonConstantsUtils.string2Img(imgStr, storagePath);
						File imgFile = new File(storagePath);
						if (imgFile.exists()) {
							String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs",
									"userfiles");
							text = text.replaceAll("<ZhaoPian>.*?</ZhaoPian>", "<ZhaoPian>" + key + "</ZhaoPian>");
						}
					}
				}

				lrmxTextList.add(text);
			}
		}

		// If any file was skipped, because of its suffix or because it did not parse, the list is
		// shorter than the input and the whole import stops before lrmx runs. For example, 3 files
		// with one named .xml give 2 < 3, so an exception is thrown. Photos of earlier files may
		// already have been written to storage by then.
		if (lrmxTextList.size() < lrmFiles.size()) {
			throw new Exception("检查导入文件格式及内容是否正常");
		}
		logger.info("文件信息采集完成,准备入库!!");
		// Passing null as a0184List makes lrmx give every person a fresh A0184 and id.
		return lrmx(a0195, a0165, contextPath, lrmxTextList, null, null);
	}

	/**
	 * 导入人员
	 * 
	 * @param lrmFiles
	 * @param a0195
	 * @param a0165
	 * @param contextPath
	 * @param request
	 * @throws Exception
	 */
	@Transactional(readOnly = false)
	public void importLrmxEx(List<File> lrmFiles, String a0195, String a0165, String contextPath,
							 HttpServletRequest request) throws Exception {
		// Same as importLrmx, except that skipped files are dropped without the size check and the
		// texts go to lrmxEx.
		List<String> lrmxTextList = new ArrayList<>();

		logger.info("没复数据,直接导入");
		for (File file : lrmFiles) {
			if (file.getName().endsWith(".lrmx")) {
				String text = CardrePersonConstantsUtils.lrmFile2Read(file, "utf-8").replace("&#xD;", "");

				Document document = CardrePersonConstantsUtils.XMLString2Document(text);
				if (document == null) {
					continue;
				}
				Element rootElement = document.getRootElement();

				Element XingMing = rootElement.getChild("XingMing");
				String name = ifNull(XingMing);

				Element ZhaoPian = rootElement.getChild("ZhaoPian");
				if (ZhaoPian != null) {
					String imgStr = ZhaoPian.getValue();
					if (StringUtils.isNotBlank(imgStr)) {
						String photoName = CardrePersonUtils.formatFileName(name + "{" + UUID.randomUUID().toString() + "}") + ".jpg";
						String relativePath = fileUtil.getRelativePath("gbs", "userfiles");
						String storagePath = fileUtil.getStoragePath(relativePath);
						String fileNameNew = fileDealService.dealFileName(photoName);
						storagePath += fileNameNew;
						CardrePersonConstantsUtils.string2Img(imgStr, storagePath);
						File imgFile = new File(storagePath);
						if (imgFile.exists()) {
							String key = fileDealService.getDownFileKeyExt(relativePath, photoName, fileNameNew, "gbs",
									"userfiles");
							text = text.replaceAll("<ZhaoPian>.*?</ZhaoPian>", "<ZhaoPian>" + key + "</ZhaoPian>");
						}
					}
				}

				lrmxTextList.add(text);
			}
		}

		logger.info("文件信息采集完成,准备入库!!");
		lrmxEx(a0195, a0165, contextPath, lrmxTextList, null, null);
	}

	/**
	 * @param text
	 * @param docType
	 * @param ruleTypes
	 * @return
	 */
	public String getModelErrorMsg(String text, int docType, List<ImportWordFilterRuleType> ruleTypes) {
		// Loads only the rules for this docType that have delFlag "0".
		ImportWordFilterRule importWordFilterRuleParams = new ImportWordFilterRule();
		importWordFilterRuleParams.setDocType(docType + "");
		importWordFilterRuleParams.setDelFlag("0");
		List<ImportWordFilterRule> rules = importWordFilterRuleService.findList(importWordFilterRuleParams);
		List<String> fieldTypeIds = new ArrayList<String>();
		String replace = "";
		for (ImportWordFilterRule importWordFilterRule : rules) {
			// The rule's field name is used as a regular expression. It counts as present when
			// removing its first match makes the text shorter. For example, "姓名：张三" with the rule
			// "姓名" becomes shorter, so that rule's type id is recorded. A pattern that matches
			// only an empty string never counts as present.
			replace = text.replaceFirst(importWordFilterRule.getFieldName(), "");
			if (text.length() != replace.length()) {
				fieldTypeIds.add(importWordFilterRule.getRuleTypeId());
			}
		}

		// Removes entries from the caller's list in place. What remains are the rule types for
		// which no rule was found in the text.
		Iterator<ImportWordFilterRuleType> it = ruleTypes.iterator();
		while (it.hasNext()) {
			ImportWordFilterRuleType next = it.next();
			if (fieldTypeIds.contains(next.getId())) {
				it.remove();
			}
		}

		// Joins the remaining type names with "、". For example, [出生年月, 民族] gives
		// "出生年月、民族标题与系统不一致。<br>". If every type was found, only the fixed suffix is returned.
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < ruleTypes.size(); i++) {
			if (i == ruleTypes.size() - 1) {
				sb.append(ruleTypes.get(i).getFieldTypeName());

			} else {
				sb.append(ruleTypes.get(i).getFieldTypeName() + "、");
			}

		}
		return sb.toString() + "标题与系统不一致。<br>";
	}

	@Transactional(readOnly = false)
	public List<String> saveLrmx(String batchNumber, String datas, String contextPath, String a0195, String a0165)
			throws Exception {
		// nameList collects the names of cover requests that could not be applied, because the
		// live lookup found zero or several matching people. It is the method's return value.
		List<String> nameList = new ArrayList<>();
		List<String> coverList = new ArrayList<>();
		List<String> appendList = new ArrayList<>();
		List<String> ignoreList = new ArrayList<>();

		// datas 形如 id,状态_id,状态：1 覆盖，2 追加，其他忽略
		String[] split = datas.split("_");
		// Entries without a comma are ignored. For example, "a1,1_b2,2_c3,0" puts a1 in the cover
		// list, b2 in the append list and c3 in the ignore list.
		for (int i = 0; i < split.length; i++) {
			String[] split2 = split[i].split(",");
			if (split2.length > 1) {
				if ("1".equals(split2[1])) {
					coverList.add(split2[0]);
				} else if ("2".equals(split2[1])) {
					appendList.add(split2[0]);
				} else {
					ignoreList.add(split2[0]);
				}
			}
		}

		if (ignoreList != null && ignoreList.size() > 0) {
			// Ignored records get status 2, and they are not imported.
			importRecordWordService.updateStatusByIds(ignoreList, 2);
		}
		List<String> lrmxTextList1 = new ArrayList<>();
		List<String> a0184LrmxList = new ArrayList<>();
		// The duplicate lookup runs again for each cover record. Only an exact single match is
		// overwritten: its A0184 is added at the same index as the content, because lrmx pairs the
		// two lists by position.
		List<ImportRecordWord> covers = importRecordWordService.findListByIds(coverList);
		for (ImportRecordWord irw : covers) {
			List<A01> repeatList = new ArrayList<>();
			if (StringUtils.isNotBlank(irw.getA0184n())) {
				A01 a01 = new A01();
				a01.setA0184n(irw.getA0184n());
				repeatList = a01Service.findList(a01);
			} else {
				repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
			}
			if (repeatList != null && repeatList.size() == 1) {
				lrmxTextList1.add(irw.getFileContent());
				a0184LrmxList.add(repeatList.get(0).getA0184());
			} else {
				nameList.add(irw.getName());
			}

		}
		// The covers are written first, reusing the matched people's A0184 values, so their old
		// child records are deleted and then rebuilt from the file.
		lrmx(a0195, a0165, contextPath, lrmxTextList1, null, a0184LrmxList);

		// The append records are loaded by id. They keep status 1 from staging, so the status-0
		// query below would not return them, and they are added to that list explicitly.
		List<ImportRecordWord> appends = importRecordWordService.findListByIds(appendList);

		// coverList now also holds the append ids, so both groups get status 3. Cover records
		// listed in nameList get it too, although they were not imported.
		coverList.addAll(appendList);
		if (coverList != null && coverList.size() > 0) {
			importRecordWordService.updateStatusByIds(coverList, 3);
		}

		ImportRecordWord importRecordWord = new ImportRecordWord();
		importRecordWord.setBatchNumber(batchNumber);
		importRecordWord.setStatus(0);
		// Loads the batch's records that still have status 0, which are the ones not flagged at
		// staging. Together with the appends, they are imported below as new persons with fresh
		// A0184 values.
		List<ImportRecordWord> insertList = importRecordWordService.findListAll(importRecordWord);
		insertList.addAll(appends);
		List<String> lrmxTextList = new ArrayList<>();
		for (ImportRecordWord irw : insertList) {
			lrmxTextList.add(irw.getFileContent());
		}
		lrmx(a0195, a0165, contextPath, lrmxTextList, null, null);
		return nameList;
	}

	@Transactional(readOnly = false)
	public List<String> saveLrmxEx(String batchNumber, String datas, String contextPath, String a0195, String a0165)
			throws Exception {
		// Follows saveLrmx step for step, with the same id,status_ parsing, status codes 2 and 3
		// and single-match rule for covers. The only difference is that both imports go through
		// lrmxEx.
		List<String> nameList = new ArrayList<>();
		List<String> coverList = new ArrayList<>();
		List<String> appendList = new ArrayList<>();
		List<String> ignoreList = new ArrayList<>();

		String[] split = datas.split("_");
		for (int i = 0; i < split.length; i++) {
			String[] split2 = split[i].split(",");
			if (split2.length > 1) {
				if ("1".equals(split2[1])) {
					coverList.add(split2[0]);
				} else if ("2".equals(split2[1])) {
					appendList.add(split2[0]);
				} else {
					ignoreList.add(split2[0]);
				}
			}
		}

		if (ignoreList != null && ignoreList.size() > 0) {
			importRecordWordService.updateStatusByIds(ignoreList, 2);
		}
		List<String> lrmxTextList1 = new ArrayList<>();
		List<String> a0184LrmxList = new ArrayList<>();
		List<ImportRecordWord> covers = importRecordWordService.findListByIds(coverList);
		for (ImportRecordWord irw : covers) {
			List<A01> repeatList = new ArrayList<>();
			if (StringUtils.isNotBlank(irw.getA0184n())) {
				A01 a01 = new A01();
				a01.setA0184n(irw.getA0184n());
				repeatList = a01Service.findList(a01);
			} else {
				repeatList = a01Service.findRepeat(irw.getName(), irw.getBirthday());
			}
			if (repeatList != null && repeatList.size() == 1) {
				lrmxTextList1.add(irw.getFileContent());
				a0184LrmxList.add(repeatList.get(0).getA0184());
			} else {
				nameList.add(irw.getName());
			}

		}
		lrmxEx(a0195, a0165, contextPath, lrmxTextList1, null, a0184LrmxList);

		List<ImportRecordWord> appends = importRecordWordService.findListByIds(appendList);

		coverList.addAll(appendList);
		if (coverList != null && coverList.size() > 0) {
			importRecordWordService.updateStatusByIds(coverList, 3);
		}

		ImportRecordWord importRecordWord = new ImportRecordWord();
		importRecordWord.setBatchNumber(batchNumber);
		importRecordWord.setStatus(0);
		List<ImportRecordWord> insertList = importRecordWordService.findListAll(importRecordWord);
		insertList.addAll(appends);
		List<String> lrmxTextList = new ArrayList<>();
		for (ImportRecordWord irw : insertList) {
			lrmxTextList.add(irw.getFileContent());
		}
		lrmxEx(a0195, a0165, contextPath, lrmxTextList, null, null);
		return nameList;
	}

	/**
	 *
	 * @param a0195
	 *            报送单位
	 * @param a0165
	 *            来源
	 * @param contextPath
	 * @param a0184List
	 *            重复覆盖处理
	 * @return
	 * @throws ImportDocException
	 */
	public List<A01> lrmx(String a0195, String a0165, String contextPath, List<String> lrmTextList,
			List<String> lrmPicList, List<String> a0184List) throws ImportDocException, Exception {
		List<A01> a01List = new ArrayList<A01>();
		List<A02> a02List = new ArrayList<A02>();
		List<A01e> a01eList = new ArrayList<A01e>();
		List<A06> a06List = new ArrayList<A06>();
		List<A08> a08List = new ArrayList<A08>();
		List<A15> a15List = new ArrayList<A15>();
		List<A17> a17List = new ArrayList<A17>();
		List<A36> a36List = new ArrayList<A36>();
		List<A39> a39List = new ArrayList<A39>();
		List<A57> a57List = new ArrayList<A57>();

		// When a0184List is not null, it must have the same size and order as lrmTextList. Index i
		// takes both the text and the A0184 it overwrites.
		for (int i = 0; i < lrmTextList.size(); i++) {
			String text = lrmTextList.get(i);
			// The document is not checked for null here. Every caller passes text that has already
			// been parsed successfully once.
			Document document = CardrePersonConstantsUtils.XMLString2Document(text);
			Element rootElement = document.getRootElement();
			rootElement.getChildren();

			A01 a01 = new A01();// 基本信息
			logger.info("基本信息lrmx");
			String id = UUID.randomUUID().toString().replaceAll("-", "");
			String a0184 = "";
			// Cover path: the existing A0184 is kept, and deleteAllChild removes that person's
			// existing child records before the new ones are built. The A01 gets no new id in this
			// branch.
			if (a0184List != null) {
				a0184 = a0184List.get(i);
				logger.info("覆盖-------------------------------------------------------");
				importDocService.deleteAllChild(a0184);
			} else {
				// New path: a fresh 32-character A0184 and a separate fresh id are taken from two
				// random UUIDs with the dashes removed.
				a0184 = UUID.randomUUID().toString().replaceAll("-", "");
				logger.info("追加或新增-------------------------------------------------------");
				a01.setId(id);
			}

			a01.setA0184(a0184);
			a01.setA0195(a0195);

			a01.setA0195(a0195);

			B01 b01 = new B01();
			b01.setId(a0195);
			// The unit's orderBy is copied only if a0195 resolves to a B01. Otherwise
			// CountDeptOrderby is left unset.
			b01 = b01Service.get(b01);
			if (b01 != null) {
				a01.setCountDeptOrderby(b01.getOrderBy());
			}

			a01.setA0165(a0165);
			a01.setCreateBy(UserUtils.getUser());
			a01.setCreateDate(new Date());
			// lrmx always stores A0163 as ZB1261, whereas lrmxEx stores ZB1267. This is the main
			// difference between the records the two methods write.
			a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());

			logger.info("扩展信息");
			A01e a01e = new A01e();
			a01e.setId(UUID.randomUUID().toString().replaceAll("-", ""));
			a01e.setA0184(a0184);

			Element XingMing = rootElement.getChild("XingMing");
			String name = ifNull(XingMing);
			// Every run of spaces is removed from the stored name. The raw name is still used for
			// the pinyin initials and for the error messages.
			a01.setA0101(name.replaceAll(" +", ""));
			logger.info(name + "开始解析");

			a01.setA0101en(
					UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : ""));

			Element XingBie = rootElement.getChild("XingBie");
			// Sex and ethnicity are stored as the dictionary look-up results of the element text
			// in the named dictionaries. A missing element is looked up as "".
			a01.setA0104(DictUtils.getDictEnname(ifNull(XingBie), "GB/T2261.1", ""));

			Element ChuShengNianYue = rootElement.getChild("ChuShengNianYue");
			a01.setA0107(CardrePersonUtils.formatDate(ifNull(ChuShengNianYue)));

			Element MinZu = rootElement.getChild("MinZu");
			a01.setA0117(DictUtils.getDictEnname(ifNull(MinZu), "GB3304", ""));

			Element JiGuan = rootElement.getChild("JiGuan");
			a01.setA0111a(ifNull(JiGuan));

			Element ChuShengDi = rootElement.getChild("ChuShengDi");
			// Whitespace is removed from the birthplace, while the native place above is stored
			// exactly as read.
			a01.setA0114a(ifNull(ChuShengDi).replaceAll("\\s+", ""));

			Element RuDangShiJian = rootElement.getChild("RuDangShiJian");
			// The party-joining time uses its own formatter, formatA0140Time, rather than
			// formatDate.
			a01.setA0140(CardrePersonUtils.formatA0140Time(ifNull(RuDangShiJian)));
			logger.info(name + "的入党时间" + ifNull(RuDangShiJian));

			Element CanJiaGongZuoShiJian = rootElement.getChild("CanJiaGongZuoShiJian");
			if (CanJiaGongZuoShiJian != null) {
				a01.setA0134(CardrePersonUtils.formatDate(CanJiaGongZuoShiJian.getValue()));
			} else {
				a01.setA0134("");
			}

			Element JianKangZhuangKuang = rootElement.getChild("JianKangZhuangKuang");
			if (JianKangZhuangKuang != null) {
				a01.setA0128(DictUtils.getDictEnname(JianKangZhuangKuang.getValue(), "GB/T2261.3", ""));
			} else {
				a01.setA0128("");
			}

			Element ZhuanYeJiShuZhiWu = rootElement.getChild("ZhuanYeJiShuZhiWu");
			String a0196 = ifNull(ZhuanYeJiShuZhiWu);
			a01.setA0196(a0196);
			logger.info(name + "的专业技术职务" + a0196);

			Element ShuXiZhuanYeYouHeZhuanChang = rootElement.getChild("ShuXiZhuanYeYouHeZhuanChang");
			a01.setA0187a(ifNull(ShuXiZhuanYeYouHeZhuanChang));

			logger.info("学历信息");
			// Education fields are cleared first, then filled from the eight education elements
			// and expanded by getA08FromA01. Any exception in this block aborts the whole batch
			// with a message naming the person.
			a01 = importDocService.clearA08ForA01(a01);
			try {
				Element QuanRiZhiJiaoYu_XueLi = rootElement.getChild("QuanRiZhiJiaoYu_XueLi");
				a01.setA0801aq(ifNull(QuanRiZhiJiaoYu_XueLi));

				Element QuanRiZhiJiaoYu_XueWei = rootElement.getChild("QuanRiZhiJiaoYu_XueWei");
				a01.setA0901aq(ifNull(QuanRiZhiJiaoYu_XueWei));

				Element QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = rootElement.getChild("QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi");
				a01.setA0814qxl(ifNull(QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi));

				Element QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = rootElement.getChild("QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi");
				a01.setA0814qxw(ifNull(QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi));

				Element ZaiZhiJiaoYu_XueLi = rootElement.getChild("ZaiZhiJiaoYu_XueLi");
				a01.setA0801a(ifNull(ZaiZhiJiaoYu_XueLi));

				Element ZaiZhiJiaoYu_XueWei = rootElement.getChild("ZaiZhiJiaoYu_XueWei");
				a01.setA0901a(ifNull(ZaiZhiJiaoYu_XueWei));

				Element ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = rootElement.getChild("ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi");
				a01.setA0814xl(ifNull(ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi));

				Element ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = rootElement.getChild("ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi");
				a01.setA0814xw(ifNull(ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi));
				importDocService.getA08FromA01(a01, "1");
			} catch (Exception e) {
				e.printStackTrace();
				throw new ImportDocException("姓名为“" + name + "”的“教育”信息格式异常!");
			}

			Element XianRenZhiWu = rootElement.getChild("XianRenZhiWu"); // 现任职务
			a01.setA0192a(ifNull(XianRenZhiWu));
			// The current post text is written to both A0192a and A0192.
			a01.setA0192(ifNull(XianRenZhiWu));

			Element NiRenZhiWu = rootElement.getChild("NiRenZhiWu"); // 拟任职务
			a01e.setPlanappointpost(ifNull(NiRenZhiWu));

			Element NiMianZhiWu = rootElement.getChild("NiMianZhiWu"); // 拟免职务
			a01e.setPlanremovepost(ifNull(NiMianZhiWu));

			logger.info("简历信息");
			try {
				Element JianLi = rootElement.getChild("JianLi"); // 简历

				if (JianLi != null) {
					// The resume is formatted twice. If the second pass throws, the first-pass
					// result is kept. An exception from the first pass is reported as a resume
					// format error.
					String a1701 = CardrePersonUtils
							.formatResume(StringUtils.isNotBlank(JianLi.getValue()) ? JianLi.getValue() : "");
					try {
						String str = CardrePersonUtils.formatResume(a1701);
						a01.setA1701(str);
					} catch (Exception e) {
						a01.setA1701(a1701);
					}

				} else {
					a01.setA1701("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
			}

			Element JiangChengQingKuang = rootElement.getChild("JiangChengQingKuang"); // 奖励情况
			// Rewards and annual assessment results are stored as raw text, without formatting.
			a01.setA14z101(ifNull(JiangChengQingKuang));

			Element NianDuKaoHeJieGuo = rootElement.getChild("NianDuKaoHeJieGuo"); // 年度考核结果列表
			String a15z101 = ifNull(NianDuKaoHeJieGuo);
			a01.setA15z101(a15z101);

			Element RenMianLiYou = rootElement.getChild("RenMianLiYou");
			a01e.setAppointremovereason(ifNull(RenMianLiYou));

			logger.info("家庭信息");
			try {
				Element JiaTingChengYuan = rootElement.getChild("JiaTingChengYuan"); // 家庭成员
				if (JiaTingChengYuan != null) {
					List<Element> children = JiaTingChengYuan.getChildren("Item");
					// Family members get sort numbers from 0 in document order. The counter
					// advances for every item, even one that is then dropped because its id is
					// blank, so the numbers can have gaps.
					int sort = 0;
					for (Element ele : children) {
						if (ele != null) {
							String a3604a = ifNull(ele.getChild("ChengWei")); // 称谓
							String a3601 = ifNull(ele.getChild("XingMing")); // 姓名
							String a3627 = ifNull(ele.getChild("ZhengZhiMianMao")); // 政治面貌
							String a3611 = ifNull(ele.getChild("GongZuoDanWeiJiZhiWu")); // 工作单位及职务
							A36 a36 = importDocService.getA36FromString(a0184, a3604a, a3601, "", a3627, a3611,
									sort++);

							if (ele.getChild("ChuShengRiQi") != null) {
								String a3607 = CardrePersonUtils.formatDate(ele.getChild("ChuShengRiQi").getValue());
								a36.setA3607(a3607);
							} else {
								a36.setA3607("");
							}

							// Only A36 objects for which getA36FromString produced a non-blank id
							// are kept.
							if (StringUtils.isNotBlank(a36.getId())) {
								a36List.add(a36);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ImportDocException("姓名为“" + name + "”的“家庭成员”信息格式异常!");
			}

			Element ChengBaoDanWei = rootElement.getChild("ChengBaoDanWei"); // 成报单位
			a01e.setReportunit(ifNull(ChengBaoDanWei));

			Element JiSuanNianLingShiJian = rootElement.getChild("JiSuanNianLingShiJian"); // 计算年龄时间
			if (JiSuanNianLingShiJian != null) {
				String value = JiSuanNianLingShiJian.getValue();
				// The age-calculation date is formatted only when checkStrType accepts the raw
				// value. Otherwise "" is stored. lrmxEx formats the value without this check.
				if(CardrePersonUtils.checkStrType(value)){
					a01e.setCalcagedate(CardrePersonUtils.formatDate(JiSuanNianLingShiJian.getValue()));
				}else{
					a01e.setCalcagedate("");
				}	
			}else{
				a01e.setCalcagedate("");
			}
			
			Element TianBiaoShiJian = rootElement.getChild("TianBiaoShiJian");// 填表时间
			// The fill-in date is stored raw, unlike the other dates in the record.
			a01e.setFillreportdate(ifNull(TianBiaoShiJian));

			Element TianBiaoRen = rootElement.getChild("TianBiaoRen"); // 填表人
			a01e.setFillreport(ifNull(TianBiaoRen));

			Element ShenFenZheng = rootElement.getChild("ShenFenZheng"); // 身份证号
			// The ID number is stored whatever its length, even though staging only uses 15 or 18
			// characters for matching.
			a01.setA0184n(ifNull(ShenFenZheng));

			logger.info("照片信息");
			Element ZhaoPian = rootElement.getChild("ZhaoPian"); // 照片
			if (ZhaoPian != null) {
				String img = ZhaoPian.getValue();
				// A photo record is created only for non-blank photo text. The text is either the
				// storage key substituted earlier or the image data itself, if no key was issued.
				if (StringUtils.isNotBlank(img)) {
					A57 a57 = new A57();
					a57.setId(UUID.randomUUID().toString().replace("-", ""));
					a57.setA0184(a0184);
					a57.setA5714(img);
					a57List.add(a57);
				}
			}

			a01List.add(a01);
			a01eList.add(a01e);

			// importDocService derives further child records from the populated A01 and appends
			// them to the lists shared across the loop, so the single insert below covers every
			// file.
			importDocService.setChildFromA01(a01, a39List, a06List, a08List, a17List, a02List, a15List);
			logger.info(a01.getA0101() + "解析结束");
		}

		// All people and child records are written in one call after every file has been parsed.
		// a0184List is passed through, so the insert knows which people are overwrites.
		importDocService.insertAllChild(a0184List, a01List, a01eList, a02List, a06List, a08List, a15List, a17List,
				a36List, a39List, a57List);

		logger.info("lrmx插入成功");
		// Returns the A01 objects in input order. On the cover path they carry no id, because it
		// is not set in that branch.
		return a01List;
	}

	/**
	 * Mirrors lrmx but returns nothing. It differs in four places: A0163 is ZB1267, the resume is
	 * formatted once, the age-calculation date is formatted without checkStrType, and a photo
	 * record is created whenever the element exists.
	 */
	public void lrmxEx(String a0195, String a0165, String contextPath, List<String> lrmTextList,
			List<String> lrmPicList, List<String> a0184List) throws ImportDocException, Exception {
		List<A01> a01List = new ArrayList<A01>();
		List<A02> a02List = new ArrayList<A02>();
		List<A01e> a01eList = new ArrayList<A01e>();
		List<A06> a06List = new ArrayList<A06>();
		List<A08> a08List = new ArrayList<A08>();
		List<A15> a15List = new ArrayList<A15>();
		List<A17> a17List = new ArrayList<A17>();
		List<A36> a36List = new ArrayList<A36>();
		List<A39> a39List = new ArrayList<A39>();
		List<A57> a57List = new ArrayList<A57>();

		for (int i = 0; i < lrmTextList.size(); i++) {
			String text = lrmTextList.get(i);
			Document document = CardrePersonConstantsUtils.XMLString2Document(text);
			Element rootElement = document.getRootElement();
			rootElement.getChildren();

			A01 a01 = new A01();// 基本信息
			logger.info("基本信息lrmx");
			String id = UUID.randomUUID().toString().replaceAll("-", "");
			String a0184 = "";
			if (a0184List != null) {
				a0184 = a0184List.get(i);
				logger.info("覆盖-------------------------------------------------------");
				importDocService.deleteAllChild(a0184);
			} else {
				a0184 = UUID.randomUUID().toString().replaceAll("-", "");
				logger.info("追加或新增-------------------------------------------------------");
				a01.setId(id);
			}

			a01.setA0184(a0184);
			a01.setA0195(a0195);

			a01.setA0195(a0195);

			B01 b01 = new B01();
			b01.setId(a0195);
			b01 = b01Service.get(b01);
			if (b01 != null) {
				a01.setCountDeptOrderby(b01.getOrderBy());
			}

			a01.setA0165(a0165);
			a01.setCreateBy(UserUtils.getUser());
			a01.setCreateDate(new Date());
			// This method stores ZB1267, while lrmx stores ZB1261.
			a01.setA0163(DictEnum.ZB126Enum.ZB1267.toString());

			logger.info("扩展信息");
			A01e a01e = new A01e();
			a01e.setId(UUID.randomUUID().toString().replaceAll("-", ""));
			a01e.setA0184(a0184);

			Element XingMing = rootElement.getChild("XingMing");
			String name = ifNull(XingMing);
			a01.setA0101(name.replaceAll(" +", ""));
			logger.info(name + "开始解析");

			a01.setA0101en(
					UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name) ? name : ""));

			Element XingBie = rootElement.getChild("XingBie");
			a01.setA0104(DictUtils.getDictEnname(ifNull(XingBie), "GB/T2261.1", ""));

			Element ChuShengNianYue = rootElement.getChild("ChuShengNianYue");
			a01.setA0107(CardrePersonUtils.formatDate(ifNull(ChuShengNianYue)));

			Element MinZu = rootElement.getChild("MinZu");
			a01.setA0117(DictUtils.getDictEnname(ifNull(MinZu), "GB3304", ""));

			Element JiGuan = rootElement.getChild("JiGuan");
			a01.setA0111a(ifNull(JiGuan));

			Element ChuShengDi = rootElement.getChild("ChuShengDi");
			a01.setA0114a(ifNull(ChuShengDi).replaceAll("\\s+", ""));

			Element RuDangShiJian = rootElement.getChild("RuDangShiJian");
			a01.setA0140(CardrePersonUtils.formatA0140Time(ifNull(RuDangShiJian)));
			logger.info(name + "的入党时间" + ifNull(RuDangShiJian));

			Element CanJiaGongZuoShiJian = rootElement.getChild("CanJiaGongZuoShiJian");
			if (CanJiaGongZuoShiJian != null) {
				a01.setA0134(CardrePersonUtils.formatDate(CanJiaGongZuoShiJian.getValue()));
			} else {
				a01.setA0134("");
			}

			Element JianKangZhuangKuang = rootElement.getChild("JianKangZhuangKuang");
			if (JianKangZhuangKuang != null) {
				a01.setA0128(DictUtils.getDictEnname(JianKangZhuangKuang.getValue(), "GB/T2261.3", ""));
			} else {
				a01.setA0128("");
			}

			Element ZhuanYeJiShuZhiWu = rootElement.getChild("ZhuanYeJiShuZhiWu");
			String a0196 = ifNull(ZhuanYeJiShuZhiWu);
			a01.setA0196(a0196);
			logger.info(name + "的专业技术职务" + a0196);

			Element ShuXiZhuanYeYouHeZhuanChang = rootElement.getChild("ShuXiZhuanYeYouHeZhuanChang");
			a01.setA0187a(ifNull(ShuXiZhuanYeYouHeZhuanChang));

			logger.info("学历信息");
			a01 = importDocService.clearA08ForA01(a01);
			try {
				Element QuanRiZhiJiaoYu_XueLi = rootElement.getChild("QuanRiZhiJiaoYu_XueLi");
				a01.setA0801aq(ifNull(QuanRiZhiJiaoYu_XueLi));

				Element QuanRiZhiJiaoYu_XueWei = rootElement.getChild("QuanRiZhiJiaoYu_XueWei");
				a01.setA0901aq(ifNull(QuanRiZhiJiaoYu_XueWei));

				Element QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = rootElement.getChild("QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi");
				a01.setA0814qxl(ifNull(QuanRiZhiJiaoYu_XueLi_BiYeYuanXiaoXi));

				Element QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = rootElement.getChild("QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi");
				a01.setA0814qxw(ifNull(QuanRiZhiJiaoYu_XueWei_BiYeYuanXiaoXi));

				Element ZaiZhiJiaoYu_XueLi = rootElement.getChild("ZaiZhiJiaoYu_XueLi");
				a01.setA0801a(ifNull(ZaiZhiJiaoYu_XueLi));

				Element ZaiZhiJiaoYu_XueWei = rootElement.getChild("ZaiZhiJiaoYu_XueWei");
				a01.setA0901a(ifNull(ZaiZhiJiaoYu_XueWei));

				Element ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi = rootElement.getChild("ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi");
				a01.setA0814xl(ifNull(ZaiZhiJiaoYu_XueLi_BiYeYuanXiaoXi));

				Element ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi = rootElement.getChild("ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi");
				a01.setA0814xw(ifNull(ZaiZhiJiaoYu_XueWei_BiYeYuanXiaoXi));
				importDocService.getA08FromA01(a01, "1");
			} catch (Exception e) {
				e.printStackTrace();
				throw new ImportDocException("姓名为“" + name + "”的“教育”信息格式异常!");
			}

			Element XianRenZhiWu = rootElement.getChild("XianRenZhiWu"); // 现任职务
			a01.setA0192a(ifNull(XianRenZhiWu));
			a01.setA0192(ifNull(XianRenZhiWu));

			Element NiRenZhiWu = rootElement.getChild("NiRenZhiWu"); // 拟任职务
			a01e.setPlanappointpost(ifNull(NiRenZhiWu));

			Element NiMianZhiWu = rootElement.getChild("NiMianZhiWu"); // 拟免职务
			a01e.setPlanremovepost(ifNull(NiMianZhiWu));

			logger.info("简历信息");
			try {
				Element JianLi = rootElement.getChild("JianLi"); // 简历

				if (JianLi != null) {
					String a1701 = CardrePersonUtils
							.formatResume(StringUtils.isNotBlank(JianLi.getValue()) ? JianLi.getValue() : "");
					// Single formatting pass. If it throws, the person is reported with a resume
					// format error and nothing from the batch is inserted.
					a01.setA1701(a1701);

				} else {
					a01.setA1701("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ImportDocException("姓名为“" + name + "”的“简历”信息格式异常!");
			}

			Element JiangChengQingKuang = rootElement.getChild("JiangChengQingKuang"); // 奖励情况
			a01.setA14z101(ifNull(JiangChengQingKuang));

			Element NianDuKaoHeJieGuo = rootElement.getChild("NianDuKaoHeJieGuo"); // 年度考核结果列表
			String a15z101 = ifNull(NianDuKaoHeJieGuo);
			a01.setA15z101(a15z101);

			Element RenMianLiYou = rootElement.getChild("RenMianLiYou");
			a01e.setAppointremovereason(ifNull(RenMianLiYou));

			logger.info("家庭信息");
			try {
				Element JiaTingChengYuan = rootElement.getChild("JiaTingChengYuan"); // 家庭成员
				if (JiaTingChengYuan != null) {
					List<Element> children = JiaTingChengYuan.getChildren("Item");
					int sort = 0;
					for (Element ele : children) {
						if (ele != null) {
							String a3604a = ifNull(ele.getChild("ChengWei")); // 称谓
							String a3601 = ifNull(ele.getChild("XingMing")); // 姓名
							String a3627 = ifNull(ele.getChild("ZhengZhiMianMao")); // 政治面貌
							String a3611 = ifNull(ele.getChild("GongZuoDanWeiJiZhiWu")); // 工作单位及职务
							A36 a36 = importDocService.getA36FromString(a0184, a3604a, a3601, "", a3627, a3611,
									sort++);

							if (ele.getChild("ChuShengRiQi") != null) {
								String a3607 = CardrePersonUtils.formatDate(ele.getChild("ChuShengRiQi").getValue());
								a36.setA3607(a3607);
							} else {
								a36.setA3607("");
							}

							if (StringUtils.isNotBlank(a36.getId())) {
								a36List.add(a36);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ImportDocException("姓名为“" + name + "”的“家庭成员”信息格式异常!");
			}

			Element ChengBaoDanWei = rootElement.getChild("ChengBaoDanWei"); // 成报单位
			a01e.setReportunit(ifNull(ChengBaoDanWei));

			Element JiSuanNianLingShiJian = rootElement.getChild("JiSuanNianLingShiJian"); // 计算年龄时间
			if (JiSuanNianLingShiJian != null) {
				// The value is formatted without the checkStrType test that lrmx applies.
				a01e.setCalcagedate(CardrePersonUtils.formatDate(JiSuanNianLingShiJian.getValue()));
			} else {
				a01e.setCalcagedate("");
			}

			Element TianBiaoShiJian = rootElement.getChild("TianBiaoShiJian");// 填表时间
			a01e.setFillreportdate(ifNull(TianBiaoShiJian));

			Element TianBiaoRen = rootElement.getChild("TianBiaoRen"); // 填表人
			a01e.setFillreport(ifNull(TianBiaoRen));

			Element ShenFenZheng = rootElement.getChild("ShenFenZheng"); // 身份证号
			a01.setA0184n(ifNull(ShenFenZheng));

			logger.info("照片信息");
			Element ZhaoPian = rootElement.getChild("ZhaoPian"); // 照片
			if (ZhaoPian != null) {
				String img = ZhaoPian.getValue();
				// An A57 is added even when the photo text is empty, as long as the element is
				// present.
				A57 a57 = new A57();
				a57.setId(UUID.randomUUID().toString().replace("-", ""));
				a57.setA0184(a0184);
				a57.setA5714(img);
				a57List.add(a57);
			}

			a01List.add(a01);
			a01eList.add(a01e);

			importDocService.setChildFromA01(a01, a39List, a06List, a08List, a17List, a02List, a15List);
			logger.info(a01.getA0101() + "解析结束");
		}

		importDocService.insertAllChild(a0184List, a01List, a01eList, a02List, a06List, a08List, a15List, a17List,
				a36List, a39List, a57List);

		logger.info("lrmx插入成功");
	}

	/**
	 * Returns "" for a missing element, so callers can chain String methods safely. Otherwise it
	 * returns JDOM's getValue, the concatenated text of the element and all its descendants.
	 */
	private String ifNull(Element ele) {
		return ele == null ? "" : ele.getValue();
	}
	
	/**
	 * Standalone entry point that prints a folder path made of c:cardreperson_file/ and the
	 * current day in yyyyMMdd form. It uses none of the injected services.
	 */
	public static void main(String[] args) throws Exception {
		String fileName  ="c:cardreperson_file/" + DateFormatUtils.format(new Date(), "yyyyMMdd");
		System.out.println(fileName);
	}

}
