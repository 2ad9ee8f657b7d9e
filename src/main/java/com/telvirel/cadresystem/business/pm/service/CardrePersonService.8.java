package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.datadocking.domain.model.PadDataLog;
import com.telvirel.cadresystem.business.datadocking.service.PadDataLogService;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.TblSysMatchDao;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.pm.domain.model.TblSysMatch;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.SQLiteUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysConfigDao;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.UriUtils;

@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

	@Autowired
	private A17Service a17Service;
	@Autowired
	private CardrePersonDao cardrePersonDao; 
	@Autowired
	private CommonConfig configValue;
	@Autowired 
	private A57Service a57Service; 
	@Autowired
	private SysConfigDao sysConfigDao;
	@Autowired
	private PadDataLogService padDataLogService;
	@Autowired
	private TblSysMatchDao tblSysMatchDao;

	// Replaces the field labels of the cadre form text with "^" separators
	public String replaceDocx(String text) {
		String replace = text.replaceFirst("姓  名", "^").replace("性  别", "^")
				.replace("出生年月(  岁)", "^").replace("民  族", "^")
				.replace("籍  贯", "^").replace("出生地", "^")
				.replace("入  党\t时  间", "^")
				.replace("参加工作\t时    间", "^").replace("健康状况", "^")
				.replace("专业技\t术职务", "^")
				.replace("熟悉专业有何专长", "^")
				.replace("学  历\t学  位\t全日制\t教  育\t", "^")
				.replaceFirst("毕业院校系及专业\t", "^")
				.replace("在  职\t教  育\t", "^")
				.replace("毕业院校系及专业\t", "^")
				.replace("现 任 职 务", "^").replace("拟 任 职 务", "^")
				.replace("拟 免 职 务", "^").replace("简\t\t\t\t\t\t\t历", "^")
				.replace("奖\t惩\t情\t况\t", "^")
				.replace("年核\t度结\t考果\t", "^")
				.replace("任\t免\t理\t由\t", "^")
				.replace("家\t庭\t主\t要\t成\t员\t及\t重\t要\t社\t会\t关\t系\t", "^")
				.replace("呈\t报\t单\t位", "^");
		return replace;
	}

	public void updateSqlite(String builddate,String deptIds,String deptNames,String opthisdate) throws Exception {
		String path=FileUtils.createPadPath()+File.separator;
		String roleId = UserUtils.getCurrentUserRole(); 
		
		List<TblSysMatch>  allList = tblSysMatchDao.findAllDatas();
		String pad_pinyin = sysConfigDao.getValueByCode("PAD_PINYIN");
		Map<String, String> pinyinMap=this.pinyinMapHandle(pad_pinyin);
		
		String pad_ddl = sysConfigDao.getValueByCode("PAD_DDL");
		String pad_db=sysConfigDao.getValueByCode("PAD_DB");
		String pad_time_db = sysConfigDao.getValueByCode("PAD_TIME_DB");
		if(StringUtils.isEmpty(pad_db)) {
			pad_db = "rember_stat_jw_pad.db";
		}
	    List<String> deptOrderBy = null;
	    if (!StringUtils.isEmpty(deptIds)) {
			deptOrderBy = Arrays.asList(deptIds.split(","));
		}
	    
	    Calendar cal = Calendar.getInstance();
	    
	    PadDataLog padDataLog = new PadDataLog();
	    padDataLog.setBuilddate(cal.getTime());
	    
	    cal.add(Calendar.DATE, -1);
		
		logger.info("处理sqlite数据开始。。。。");
//		获取数据库路径
		String sqlliteDB = CardrePersonService.class.getClassLoader().getResource("/cadresystem/sqllite/"+pad_db).getPath();
		sqlliteDB = URLDecoder.decode(sqlliteDB,"UTF-8");
		logger.info("db文件路径为:"+sqlliteDB);
		
		String tmpDB = CardrePersonService.class.getClassLoader().getResource("/cadresystem/sqllite/").getPath();
		tmpDB = URLDecoder.decode(tmpDB,"UTF-8");
		tmpDB=tmpDB+"sqliteDb"; 

		File dir = new File(tmpDB);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		padDataLog.setFilepath(configValue.getBasedir()+path);
		String padName=null;
		if(builddate.indexOf("realtime")>-1) {
			padName="/padData"+builddate+".db"; 
		}else {
			 padName="/padData"+new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime())+builddate+".db";
		}
		padDataLog.setFilename(padName.substring(1).replace(".db", ".zip"));
		
		tmpDB=tmpDB+padName;  
		checkInsideDir(dir, new File(tmpDB));
		
		FileUtils.copyFile(sqlliteDB, tmpDB);
		
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>sqlliteDB文件路径为"+tmpDB);
			conn = SQLiteUtils.createConnection(tmpDB);
			if (StringUtils.isNotEmpty(pad_time_db)) {
				String sql="update tbl_date set createdate = ? where id = 1";
				pst = conn.prepareStatement(sql);
				if (StringUtils.isEmpty(opthisdate)) {
					pst.setString(1, new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime()));
				} else {
					pst.setString(1, opthisdate.replace(".", "-")+"-01");
				}
				pst.executeUpdate();
				pst.close();
			}
			
			String tblname[]= {"tbl_i_khxx","tbl_i_jtcy","tbl_i_xlxx","tbl_i_jlxx","tbl_i_jcxx","tbl_i_xwxx","tbl_c_danwei","tbl_i_person","tbl_c_zhiwu","tbl_c_zhiji","tbl_c_person_data"};
			
			if (allList == null || allList.size() == 0) {
				allList = new ArrayList<>();
				for (int i = 0, len = tblname.length; i < len; i++) {
					TblSysMatch tblSysMatch = new TblSysMatch();
					tblSysMatch.setSourceTable(tblname[i]+"_view");
					tblSysMatch.setDestTable(tblname[i]);
					allList.add(tblSysMatch);
				}
			} else {
				TblSysMatch tblSysMatch = new TblSysMatch(); 
				tblSysMatch.setDestTable("tbl_i_jlxx");
				allList.add(tblSysMatch);
			}
			
//			初始化ID归0
			conn.setAutoCommit(false);
			try {
				pst = conn.prepareStatement("UPDATE sqlite_sequence SET seq = 0");
				pst.executeUpdate();
				for(int i=0,length=allList.size();i<length;i++) {
					TblSysMatch  tblSysMatch = allList.get(i);
					String sourceTable = tblSysMatch.getSourceTable();
					String destTable = tblSysMatch.getDestTable();
					
					if (destTable.equals("tbl_i_jlxx")) {
						//					个人的简历信息特殊处理
						String insert="INSERT INTO tbl_i_jlxx (personid,starttime,endtime,danwei) VALUES(?,?,?,?)";
						A17 a17 = new A17();
						
						a17.setDepts(deptOrderBy);
						List<A17> a17List = a17Service.findList(a17); 
						
						for(A17 obj:a17List) { 
							pst = conn.prepareStatement(insert);
							String a1701 = obj.getA1701(); 
							if(StringUtils.isEmpty(a1701)) {
								continue;
							}
							a1701=a1701.replaceAll("<br/>", "<fkj>");
//							替换空格 认为  为xx年x月至xx年x月间距
							a1701=a1701.replaceAll("[&emsp;&thinsp;&ensp;&nbsp;\\u3000\\u0020\\x20\\xA0\\u2009\\u2003\\u2002\\u0009]{1,}", " ")
									.replaceAll("[\\-\\u2500\\u2014\\uff0d]{1,}","－").replaceAll("(&mdash;){1,}", "－");
							
							a1701=a1701.replace("--","－");
							a1701 = a1701.replaceAll("\r+", "\n");
							String a1701Arr[] = a1701.split("\n");
							for(String a1701inner:a1701Arr) {
								if (StringUtils.isEmpty(a1701inner)) {
									continue;
								}
								String[] a1701innerArr = a1701inner.split(" ");
//								"空格隔开"
								if(a1701innerArr.length>1) {
//									时间
									String dateArr[] = a1701innerArr[0].split("－");
									if(dateArr.length>1) {
										pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
										pst.setString(2, dateArr[0]);
										pst.setString(3, dateArr[1]);
										pst.setString(4, a1701innerArr[1].replaceAll("<fkj>","\n"));
									}else if(dateArr.length==1) {
										pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
										pst.setString(2, dateArr[0]);
										pst.setNull(3, Types.VARCHAR);
										pst.setString(4, a1701innerArr[1].replaceAll("<fkj>","\n"));
									}else {
										pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
										pst.setNull(2, Types.VARCHAR);
										pst.setNull(3, Types.VARCHAR);
										pst.setString(4, a1701inner.replaceAll("<fkj>","\n"));
									}
								}else {
									pst.setString(1, String.valueOf(obj.getA0184().hashCode()));
									pst.setNull(2, Types.VARCHAR);
									pst.setNull(3, Types.VARCHAR);
									pst.setString(4, a1701inner.replaceAll("<fkj>","\n"));
								} 
								pst.addBatch();
							}
							pst.executeBatch();
						} 
					}else { 
//						处理非个人简历信息的所有数据表
						String desName = destTable;
						List<Map<String, Object>> selectSqlite = null;
						if("tbl_c_zhiji".equals(desName) || "v_c_zhiji".equals(sourceTable) || "v_c_zwcc".equals(sourceTable)) {
							selectSqlite = cardrePersonDao.selectSqliteZjZw(sourceTable, null); 
						}else if("tbl_c_danwei".equals(desName) || "v_c_danwei".equals(sourceTable)) {
							selectSqlite = cardrePersonDao.selectSqliteByDw(sourceTable, deptOrderBy,roleId); 
						}else if("tbl_c_person_data".equals(desName)) {
							selectSqlite = cardrePersonDao.selectSqliteByData(sourceTable, deptOrderBy,roleId); 
						}else { 
							selectSqlite = cardrePersonDao.selectSqlite(sourceTable, deptOrderBy,roleId);
						}
						if(selectSqlite.size()<=0) {
							continue;
						}
						
						Map<String, Object> mm = selectSqlite.get(0);
						pinyinHandle(pinyinMap, mm, desName);
						StringBuilder insert = new StringBuilder("INSERT INTO "); 
						insert.append(desName);
						insert.append("(");
						
						Set<String> keySet = mm.keySet();
						List<String> keyList = new ArrayList<>();
						for(Iterator<String> keysets = keySet.iterator();keysets.hasNext();) {
							keyList.add(keysets.next());
						}
						insert.append(StringUtils.join(keyList, ","));
						insert.append(") ");
						insert.append("VALUES("); 
						
						int tempInt=0;
						for(Iterator<String> keysets = keySet.iterator();keysets.hasNext();) {
							String value=keysets.next();
							insert.append("?");
							tempInt++;
							if(tempInt!=keySet.size()) {
								insert.append(",");
							} 
						}
						insert.append(")");
						pst = conn.prepareStatement(insert.toString());
						
						for(int b=0,blen=selectSqlite.size();b<blen;b++) { 
							Map<String, Object> dataMap = selectSqlite.get(b);
							if(b==0) {
							}else {
								this.pinyinHandle(pinyinMap, dataMap, desName); 
							}
							for(int c=0,clen=keyList.size();c<clen;c++) {
								
								String key=keyList.get(c);
								
								Object object=null;
								if("personid".equalsIgnoreCase(key)) {
									Object object2 = dataMap.get(key);
									if(object2==null) {
										continue;
									}
									object=object2.hashCode();
								} else if("photo".equals(key) && ("tbl_i_person".equals(desName) || "v_data_person".equals(sourceTable))) {
									Object object2 = dataMap.get(key);
									String photoStr=null;
									if(object2!=null) {
										photoStr = object2.toString();
									}
//									photo处理
									if(StringUtils.isEmpty(photoStr)) {
										object="";
									}else { 
										photoStr=photoStr.substring(photoStr.lastIndexOf("."));
										Object xiangime = dataMap.get("xingming");
										if(xiangime==null) {
											xiangime=dataMap.get("name");
										}
										object=String.valueOf(xiangime).replaceAll("　", "")+"{"+dataMap.get("personid").hashCode()+"}"+photoStr;
									}
								}else {
									object = dataMap.get(key);
								}
								
								if(object!=null) { 
									pst.setObject(c+1, object);
								}else {
									pst.setNull(c+1, Types.JAVA_OBJECT);
								}
							}
							pst.addBatch();
						}
						logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>目标表的名称为:"+desName);
						pst.executeBatch();
					}
					
				}
				
				Statement createStatement = conn.createStatement();
//				处理ddl语句
				logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>刷新的干部文件处理路径为:"+pad_ddl);
				File ddlFile= new File(pad_ddl); 
				if(ddlFile.exists()) {
					logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>pad导出文件已找到");
					InputStreamReader r=new InputStreamReader( new FileInputStream(ddlFile),"UTF-8"); 
					BufferedReader inBuffer = new BufferedReader(r);
					StringBuilder ddl=new StringBuilder();
					String execsql = null ;
					while((execsql=inBuffer.readLine())!=null) {
						if(execsql.trim().startsWith("--")) {
							continue;
						}else {
							ddl.append(execsql);
						}
						if(execsql.trim().endsWith(";")) {
							logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>pad导出对应执行的ddl语句:"+ddl.toString());
							createStatement.executeUpdate(ddl.toString()); 
							ddl.setLength(0);
						}
					}
					inBuffer.close();
				}
				
				conn.commit();
				padDataLog.setIssuccess("1");
			} catch (SQLException e) {
				padDataLog.setIssuccess("0");
				padDataLog.setErrorlog(e.getMessage());
				conn.rollback();
				logger.error(e.getMessage(),e);
				throw e;
			}
		} catch (Exception e1) { 
			padDataLog.setIssuccess("0");
			padDataLog.setErrorlog(e1.getMessage());
			logger.error(e1.getMessage(),e1);
			throw e1;
		}finally {
			if(pst!=null) {
				try {
					pst.close();
				} catch (SQLException e3) {
					e3.printStackTrace();
				} 
			}
			if(conn!=null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				} 
			} 
		}
		
		if(StringUtils.isEmpty(deptNames)) {
			padDataLog.setDeptNames("全部");
		}else {
			padDataLog.setDeptNames(deptNames);
		}
		String createdept = UserUtils.getUser().getB000();
		padDataLog.setCreatedept(createdept);
		padDataLogService.save(padDataLog);

		List<Map<String, Object>> listObject = new ArrayList<>();
		File file = new File(tmpDB);
		Map<String, Object> m1 = new HashMap<>();
		m1.put("name", "data.db");
		m1.put("type", 1);
		m1.put("file", file);
		listObject.add(m1);

//		处理照片
		List<A57> a57list = a57Service.findListByRole(deptOrderBy, roleId);
		m1 = new HashMap<>();
		m1.put("name", "avatar");
		m1.put("type", 2);
		listObject.add(m1);
		for (A57 a57 : a57list) {
			String a5714=a57.getA5714();
			if(StringUtils.isBlank(a5714)) {
				continue;
			}
			int iurl=a5714.indexOf("/userfiles/");
			if(iurl>=0) {
				a5714=a5714.substring(iurl+"/userfiles/".length());
			}
			try {
				a5714 = UriUtils.decode(a5714,"UTF-8");
			} catch (Exception e) {
				logger.error(String.format("解释文件路径失败，URL地址为%s",a5714), e);
			}
			file = new File(Global.getUserfilesBaseDir() + "/userfiles/" +a5714);
			if (!file.exists() || file.isDirectory()) {
				continue;
			}
			if(a57.getA0101()==null) {
				continue;
			}
			m1 = new HashMap<>();
			m1.put("name", "avatar/"+a57.getA0101()+"{"+a57.getA0184().hashCode()+"}"+a5714.substring(a5714.lastIndexOf(".")));
			m1.put("type", 1);
			m1.put("file", file);
			listObject.add(m1);
		}
		FileUtils.createDirs(configValue.getBasedir()+path);
		File zipDir = new File(configValue.getBasedir()+path);
		if(builddate.indexOf("realtime")>-1) {
			 path=path+"/padData"+builddate+".zip"; 
		}else {
			path=path+"/padData"+new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime())+builddate+".zip";
		}
		
		this.modfiyDescFile(listObject);
		
		File zipFile = new File(configValue.getBasedir()+path);
		checkInsideDir(zipDir, zipFile);
		FileOutputStream fos = new FileOutputStream(zipFile) ;
		ZipUtils.zipFileTwo(fos, listObject);
		
		logger.info("处理sqlite数据结束。。。。");
	}

	private static void checkInsideDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IllegalArgumentException("Invalid file name: " + target.getName());
		}
	}
}
