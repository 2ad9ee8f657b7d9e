package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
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
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.exception.ImportDocException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

	@Autowired
	private A01Service a01Service;
	@Autowired
	private A01eService a01eService;
	@Autowired
	private A02Service a02Service;
	@Autowired
	private A06Service a06Service;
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

	// 省略号
	private String f = "\u2026";
	
	/**
	 * Imports each ".lrm" file in the list as one person, applying a0195 and a0165 to every
	 * imported A01. All records are collected first and written per table only after every file
	 * has been parsed. An empty list or a list with no matching files inserts nothing.
	 */
	@Transactional(readOnly = false)
	public void importLrm(List<File> lrmFiles, String a0195, String a0165, String cardre) throws Exception {
		List<A01> a01List = new ArrayList<A01>();
		List<A01e> a01eList = new ArrayList<A01e>();
		List<A02> a02List = new ArrayList<A02>();
		List<A06> a06List = new ArrayList<A06>();
		List<A08> a08List = new ArrayList<A08>();
		List<A15> a15List = new ArrayList<A15>();
		List<A17> a17List = new ArrayList<A17>();
		List<A36> a36List = new ArrayList<A36>();
		List<A39> a39List = new ArrayList<A39>();
		List<A57> a57List = new ArrayList<A57>();
		for (File file : lrmFiles) {
			String fileName = file.getName();
			// Matches ".lrm" anywhere in the name, not only at the end; other files are skipped
			// silently.
			if (fileName.contains(".lrm")) {
				// One key per file that links the A01, A01e, A36 and A57 records of the same
				// person.
				String a0184 = UUID.randomUUID().toString().replaceAll("-", "");
				String lrmStr = CardrePersonConstantsUtils.lrmFile2Read(file, "gbk");
				// Fields are separated by "," including the quotes, so the first field keeps a
				// leading quote and the last a trailing one. Both are stripped below. Field
				// positions are fixed. A file with fewer than 33 fields throws
				// ArrayIndexOutOfBoundsException, and fields 12 to 15 are not read.
				String[] lrmSplit = lrmStr.split("\",\"");
				logger.info("解析的文件"+fileName+":------------" + lrmSplit.toString());
				A01 a01 = new A01();
				// 参数：ID
				a01.setId(UUID.randomUUID().toString().replace("-", ""));
				// 参数：创建者
				a01.setCreateBy(UserUtils.getUser());
				// 参数：创建时间
				a01.setCreateDate(new Date());
				// 参数：A0184
				a01.setA0184(a0184);
				// 参数：干部类别
				a01.setA0195(a0195);
				// 参数:管理类别
				a01.setA0165(a0165);
				// 参数：库标志（正式库）
				a01.setA0163(DictEnum.ZB126Enum.ZB1261.toString());
				// 姓名
				if (StringUtils.isNotBlank(lrmSplit[0])) {
					String name =lrmSplit[0].replace("\"", "");
					a01.setA0101(name);
					String jianP = UtilString.getPinYinHeadChar(StringUtils.isNotBlank(name)?name:"");
					a01.setA0101en(jianP);
				}
				// 性别
				a01.setA0104(DictUtils.getDictEnname(lrmSplit[1], "GB/T2261.1", ""));
				// 出生时间
				a01.setA0107(CardrePersonUtils.formatDate(lrmSplit[2]));
				// 民族
				a01.setA0117(DictUtils.getDictEnname(lrmSplit[3], "GB3304", ""));
				// 出生地
				a01.setA0111a(lrmSplit[4]);
				// 籍贯
				a01.setA0140(CardrePersonUtils.formatA0140(lrmSplit[5]));
				// 政治面貌
				a01.setA0128(DictUtils.getDictEnname(lrmSplit[6], "GB/T2261.3", ""));
				// 入党时间
				a01.setA0114a(lrmSplit[7]);
				// 参加工作时间
				a01.setA0134(CardrePersonUtils.formatDate(lrmSplit[8]));
				// 全日制、在职学历学位
				if (StringUtils.isNotBlank(lrmSplit[9])) {
					// "@" separates full-time from in-service, and "#" separates education from
					// degree. For example "A#B@C#D" gives full-time A and B, and in-service C and
					// D. Missing parts leave the setter uncalled.
					String[] xlxw = lrmSplit[9].split("@");
					if (xlxw != null && xlxw.length > 0) {
						String[] qrz = xlxw[0].split("#");
						if (qrz != null && qrz.length > 0) {
							// 全日制学历
							a01.setA0801aq(qrz[0]);
						}
						if (qrz != null && qrz.length > 1) {
							// 全日制学位
							a01.setA0901aq(qrz[1]);
						}
					}
					if (xlxw != null && xlxw.length > 1) {
						String[] zz = xlxw[1].split("#");
						if (zz != null && zz.length > 0) {
							// 在职学历
							a01.setA0801a(zz[0]);
						}
						if (zz != null && zz.length > 1) {
							// 在职学位
							a01.setA0901a(zz[1]);
						}
					}
				}
				// 全日制、在职专业
				if (StringUtils.isNotBlank(lrmSplit[10])) {
					String[] spec = lrmSplit[10].split("@");
					if (spec != null && spec.length > 0) {
						String[] qrz = spec[0].split("#");
						if (qrz != null && qrz.length > 0) {
							// 全日制学历专业
							a01.setA0814qxl(qrz[0]);
						}
						if (qrz != null && qrz.length > 1) {
							// 全日制学位专业
							a01.setA0814qxw(qrz[1]);
						}
					}
					if (spec != null && spec.length > 1) {
						String[] zz = spec[1].split("#");
						if (zz != null && zz.length > 0) {
							// 在职学历专业
							a01.setA0814xl(zz[0]);
						}
						if (zz != null && zz.length > 1) {
							// 在职学位专业
							a01.setA0814xw(zz[1]);
						}
					}
				}
				// 专业技术职务
				a01.setA0196(lrmSplit[11]);
				// 身份证
				a01.setA0187a(lrmSplit[16]);
				// 简历
				a01.setA1701(CardrePersonUtils.formatResume(lrmSplit[17]));
				// 奖励情况
				a01.setA14z101(lrmSplit[18]);
				// 年度考核情况
				a01.setA15z101(lrmSplit[19]);
				// 职级层次
				a01.setA0192a(lrmSplit[25]);
				// The derived records below are read from this A01. An empty id on a returned
				// object means there is nothing to store, so it is dropped.
				a01List.add(a01);
				A39 a39 = importDocService.getA39FromA01(a01);
				if (StringUtils.isNotBlank(a39.getId())) {
					a39List.add(a39);
				}
				A08 a08First = importDocService.getA08FromA01(a01, "1");
				if(StringUtils.isNotBlank(a08First.getId())) {
					a08List.add(a08First);
				}
				A08 a08Second = importDocService.getA08FromA01(a01, "2");
				if(StringUtils.isNotBlank(a08Second.getId())) {
					a08List.add(a08Second);
				}
				List<A06> a06Items =  importDocService.getA06FromA01(a01);
				a06List.addAll(a06Items);
				A17 a17 = importDocService.getA17FromA01(a01);
				if(StringUtils.isNotBlank(a17.getId())) {
					a17List.add(a17);
				}
				A02 a02 = importDocService.getA02FromA01(a01);
				if(StringUtils.isNotBlank(a02.getId())) {
					a02List.add(a02);
				}
				List<A15> a15Items = importDocService.getA15FromA01(a01);
				a15List.addAll(a15Items);

				// 扩展信息
				A01e a01e = new A01e();
				a01e.setId(UUID.randomUUID().toString().replace("-", ""));
				a01e.setA0184(a0184);
				// 计划任命职务
				a01e.setPlanappointpost(lrmSplit[26]);
				// 计划免去职务
				a01e.setPlanremovepost(lrmSplit[27]);
				// 任免理由
				a01e.setAppointremovereason(lrmSplit[28]);
				// 报告单位
				a01e.setReportunit(lrmSplit[29]);
				// 计算年龄时间
				a01e.setCalcagedate(CardrePersonUtils.formatDate(lrmSplit[30]));
				// 填表人
				a01e.setFillreport(lrmSplit[31]);
				// 填表时间
				if (StringUtils.isNotBlank(lrmSplit[32])) {
					String replace = lrmSplit[32].replace("\"", "");
					a01e.setFillreportdate(replace);
				}
				a01eList.add(a01e);
				// 家庭信息：各字段以@分隔，先补空格以保留空项
				String[] cw = lrmSplit[20].replace("@", "@ ").split("@");
				String[] name = lrmSplit[21].replace("@", "@ ").split("@");
				String[] a36Bir = lrmSplit[22].replace("@", "@ ").split("@");
				String[] identity = lrmSplit[23].replace("@", "@ ").split("@");
				String[] a36Job = lrmSplit[24].replace("@", "@ ").split("@");
				for (int i = 0; i < cw.length; i++) {
					// Blank relations are skipped, but the order value keeps the original index.
					// "X@@Z" therefore stores orders "0" and "2".
					if (StringUtils.isBlank(cw[i]))
						continue;
					A36 a36 = new A36();
					// ID
					a36.setId(UUID.randomUUID().toString().replace("-", ""));
					// 父级A0184
					a36.setParentA0184s(a0184);
					// 称谓
					a36.setA3604a(DictUtils.getDictEnname(cw[i].replace(" ", ""), "GB4761", ""));
					// 姓名
					a36.setA3601(name[i].replace(" ", ""));
					// 出生时间
					a36.setA3607(CardrePersonUtils.formatDate(a36Bir[i].replace(" ", "")));
					// 政治面貌
					a36.setA3627(DictUtils.getDictEnname(identity[i].replace(" ", ""), "GB4762", ""));
					// 工作单位及职务
					a36.setA3611(a36Job[i].replace(" ", ""));
					// 排序
					a36.setA3647(i + "");
					// 有效
					a36.setA3681(DictEnum.SYS_SFEnum.SYS_SF1.toString());
					// 参与审批
					a36.setApprovalused(DictEnum.SYS_SFEnum.SYS_SF1.toString());
					a36List.add(a36);
				}
				// The photo is expected beside the .lrm file with the same name and a .pic
				// extension. Every ".lrm" in the path is replaced.
				File img = new File(file.getPath().replace(".lrm", ".pic"));
				if (img.exists()) {
					// 头像处理
					// 文件路径处理
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
					String time = sdf.format(new Date());
					String[] yyyyMM = time.split("-");
					// 拼接路径到userfiles文件夹
					String descPath = configValue.getBasedir() + "/userfiles/" + yyyyMM[0] + "/" + yyyyMM[1];
					File descDir = new File(descPath);
					if(!descDir.exists()) {
						descDir.mkdirs();
					}
					// 姓名处理
					String a0101 = StringUtils.isNotBlank(a01.getA0101()) ? a01.getA0101() : "";
					// 图片全名
					String descFile = descPath + "/" + CardrePersonUtils.formatFileName(a0101) + "{" + UUID.randomUUID().toString() + "}"
							+ ".jpg";
					// Both streams are closed even if the copy fails. The file is written before
					// any insert runs and is not part of the database transaction.
					try (FileInputStream in = new FileInputStream(img);
							FileOutputStream out = new FileOutputStream(new File(descFile))) {
						IOUtils.copy(in, out);
					}
					A57 a57 = new A57();
					a57.setId(UUID.randomUUID().toString().replace("-", ""));
					a57.setA0184(a0184);
					// 描述图片路径 每个盘符一个给一个代号
					String a57Img = descFile.replace(configValue.getBasedir(),  "|" + cardre);
					a57.setA5714(a57Img);
					a57List.add(a57);
				}
			}
		}
		// A01 is inserted first. The first failing insert throws, the remaining tables are not
		// written, and the original exception is not passed on.
		if (a01List != null && a01List.size() > 0) {
			try {
				logger.info("基本信息----------------" + a01List.toString());
				a01Service.insertAll(a01List);
			} catch (Exception e) {
				throw new ImportDocException("基本信息批量插入异常!");
			}
		}
		if (a02List != null && a02List.size() > 0) {
			try {
				logger.info("职务信息----------------" + a02List.toString());
				a02Service.insertAll(a02List);
			} catch (Exception e) {
				throw new ImportDocException("职务信息批量插入异常!");
			}
		}
		if (a01eList != null && a01eList.size() > 0) {
			try {
				logger.info("扩展信息----------------" + a01eList.toString());
				a01eService.insertAll(a01eList);
			} catch (Exception e) {
				throw new ImportDocException("扩展信息批量插入异常!");
			}
		}
		if (a06List != null && a06List.size() > 0) {
			try {
				logger.info("职称信息----------------" + a06List.toString());
				a06Service.insertAll(a06List);
			} catch (Exception e) {
				throw new ImportDocException("职称信息批量插入异常!");
			}
		}
		if (a08List != null && a08List.size() > 0) {
			try {
				logger.info("学历信息----------------" + a08List.toString());
				a08Service.insertAll(a08List);
			} catch (Exception e) {
				throw new ImportDocException("学历信息批量插入异常!");
			}
		}
		if (a15List != null && a15List.size() > 0) {
			try {
				logger.info("年度考核信息----------------" + a15List.toString());
				a15Service.insertAll(a15List);
			} catch (Exception e) {
				throw new ImportDocException("年度考核信息批量插入异常!");
			}
		}
		if (a17List != null && a17List.size() > 0) {
			try {
				logger.info("简历信息----------------" + a17List.toString());
				a17Service.insertAll(a17List);
			} catch (Exception e) {
				throw new ImportDocException("简历信息批量插入异常!");
			}
		}
		if (a36List != null && a36List.size() > 0) {
			try {
				logger.info("家庭信息----------------" + a36List.toString());
				a36Service.insertAll(a36List);
			} catch (Exception e) {
				throw new ImportDocException("家庭信息批量插入异常!");
			}
		}
		if (a39List != null && a39List.size() > 0) {
			try {
				logger.info("党派信息----------------" + a39List.toString());
				a39Service.insertAll(a39List);
			} catch (Exception e) {
				throw new ImportDocException("党派信息批量插入异常!");
			}
		}
		if (a57List != null && a57List.size() > 0) {
			try {
				logger.info("照片信息----------------" + a57List.toString());
				a57Service.insertAll(a57List);
			} catch (Exception e) {
				throw new ImportDocException("照片信息批量插入异常!");
			}
		}
	}
}
