package com.telvirel.cadresystem.business.pm.service;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A052;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A11;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A142;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A17;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A88;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.SyncA01ByDeptId;
import com.telvirel.cadresystem.framework.core.annotation.SyncCountOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.annotation.SyncQueryCount;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelThread;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;
import com.telvirel.cadresystem.framework.core.utils.ThreadManager;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Imports cadre workbooks into the A01 tables and their child tables, and builds per-person
 * summary maps for display. Every public method runs in a read-write transaction.
 */
@Service
@Transactional( readOnly = false )
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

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
	private A88Service a88Service;
	@Autowired
	private A99Service a99Service;
	@Autowired
	private CardrePersonDao  cardrePersonDao;
	@Autowired
	private CommonConfig configValue;
	@Autowired
	private A36Service a36Service;
	@Autowired
	private A39Service a39Service;
	@Autowired
	private A57Service a57Service;
	@Autowired
	private FileUtil fileUtil;

	private String f = "\u2026";


	/**
	 * Returns the names of rows skipped because their ID number (a0184n) already exists in a01.
	 * Only files ending in ".xls" are opened; other files are used only as resume text or photo
	 * files, matched by name.
	 */
	@Transactional( readOnly = false )
	@SyncOrder
	@SyncPostDate
	@SyncQueryCount
	@SyncA01ByDeptId
	@SyncCountOrder
	public List<String> importExcel(List<File> files, String cardre ) throws Exception {
		List<String> names = new ArrayList<>( );
		//查询a01表中的所有身份证号
		List<String> a0184n = a01Service.findAlla0184( );
		// Maps each new row's ID number to its generated a0184 key. The same map is handed to
		// every sheet task, so child-sheet rows can be linked to the person created here.
		Map<String, String> a0184Map = new HashMap<>( );
		List<A01> a01List = new ArrayList<A01>( );
		//循环传入的文件
		for ( File file : files ) {
			//遍历到每个文件后 ，获取文件名
			String fileName = file.getName( );
			//获取文件名后缀，判断是否为. xls文件
			if ( fileName.endsWith( ".xls" ) ) {
				//如果是 则创建流
				InputStream is = new FileInputStream( file );
				//使用WorkbookFactory创建工作簿
				Workbook wb = WorkbookFactory.create( is );
				Sheet sheet = wb.getSheet( "基本信息" );     //读取表名为‘基本信息' 的sheet

				if ( sheet != null) {
					A01 a01 = new A01( );
					//通过工具类把读取到的表格信息封装成对象
					a01List = ( List<A01> ) ExcelUtils.readExcelToBean( sheet, a01.getClass( ), 0);
					for ( Iterator<A01> it = a01List.iterator( ); it.hasNext( ); ) {
						A01 x = it.next( );
						//已存在的身份证号：记录姓名并从导入列表中移除
						if (a0184n!=null && a0184n.contains( x.getA0184n( ) )) {
							// A row with an existing ID number is dropped only when its name is
							// non-blank and not the literal text "null". Only then is the name
							// reported back.
							if ( StringUtils.isNotBlank( x.getA0101( ) ) && "null".equals( x.getA0101( ) ) == false ){
								names.add( x.getA0101( ) );
								it.remove( );
                            }
						}else{
							//使用UUID随机生成id，a0184 使用UUID
							String id = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
							String a0184 = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
							//设置录入人
							x.setCreateBy( UserUtils.getUser( ) );
							//设置录入时间
							x.setCreateDate( new Date( ) );
							x.setId( id );
							x.setA0184( a0184 );
							//姓名转成拼音首字母
							x.setA0101en( UtilString.getPinYinHeadChar( StringUtils.isNotBlank( x.getA0101( ) ) ? x.getA0101( ) : "" ) );
							//将身份证号和a0184 放到map中
							a0184Map.put( x.getA0184n( ), a0184 );
						}
					}
				}
				//开启多线程来读取其他信息
				ThreadManager.ThreadPollProxy threadPollProxy = ThreadManager.getThreadPollProxy( );
				int numberOfSheets = wb.getNumberOfSheets( );

				// Sheets are matched by exact name. A sheet whose name is not listed here is not
				// imported.
				for ( int i = 0; i < numberOfSheets - 1; i++ ) {
					//获取excel文件的第i个sheet表
					Sheet sheetAt = wb.getSheetAt( i );
					//获取表的名字
					String sheetName = sheetAt.getSheetName( );
					//将表的信息用对应的对象接收，交给对应的服务处理
					if ( "扩展信息".equals( sheetName ) ) {
						A01e a01e = new A01e( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a01e, a01eService, a0184Map ) );
					} else if ( "职务信息".equals( sheetName ) ) {
						A02 a02 = new A02( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a02, a02Service, a0184Map ) );
					} else if ( "职级信息".equals( sheetName ) ) {
						A05 a05 = new A05( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a05, a05Service, a0184Map ) );
					} else if ( "职务层次".equals( sheetName ) ) {
						A052 a052 = new A052( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a052, a052Service, a0184Map ) );
					} else if ( "职称信息".equals( sheetName ) ) {
						A06 a06 = new A06( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a06, a06Service, a0184Map ) );
					} else if ( "学历学位".equals( sheetName ) ) {
						A08 a08 = new A08( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a08, a08Service, a0184Map ) );
					} else if ( "培训信息".equals( sheetName ) ) {
						A11 a11 = new A11( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a11, a11Service, a0184Map ) );
					} else if ( "奖励信息".equals( sheetName ) ) {
						A14 a14 = new A14( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a14, a14Service, a0184Map ) );
					} else if ( "处分信息".equals( sheetName ) ) {
						A142 a142 = new A142( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a142, a142Service, a0184Map ) );
					} else if ( "考核信息".equals( sheetName ) ) {
						A15 a15 = new A15( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a15, a15Service, a0184Map ) );
					} else if ( "家庭信息".equals( sheetName ) ) {
						A36 a36 = new A36( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a36, a36Service, a0184Map ) );
					} else if ( "党派信息".equals( sheetName ) ) {
						A39 a39 = new A39( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a39, a39Service, a0184Map ) );
					} else if ( "代表委员信息".equals( sheetName ) ) {
						A88 a88 = new A88( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a88, a88Service, a0184Map ) );
					} else if ( "其他信息".equals( sheetName ) ) {
						A99 a99 = new A99( );
						threadPollProxy.execute( new ExcelThread<>( sheetAt, a99, a99Service, a0184Map ) );
					}

				}
				//关闭线程池
				threadPollProxy.shutDown( );

				if ( is != null )
					is.close( );

				if ( wb != null )
					wb.close( );

			}
		}

		List<A17> a17List = new ArrayList<>( );
		List<A57> a57List = new ArrayList<>( );
        for(A01 a01 : a01List ){    // 遍历从excel文档中的基本信息中获取的数据列表

            for( File file : files){    // 遍历具体文件
               	//判断是否包含简历的txt文档
                if( file.getName().equals( a01 != null ? a01.getA1701() : null )){
                    A17 a17 = new A17( );
                    String id = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
                    a17.setId( id );
                    a17.setA0184( a01.getA0184( ) );
                    String readTxt = CardrePersonConstantsUtils.readTxt( file );
                    // A leading "?" is dropped. Every other "?" becomes &nbsp;, and "-" is doubled
                    // to "--", so "a?b-c" is stored as "a&nbsp;b--c". If the text is blank, a17 is
                    // still added with no a1701.
                    if(StringUtils.isNotBlank( readTxt ) && readTxt.startsWith( "?")){
                        String substring = readTxt.substring( 1 );
                        String replace = substring.replace( "?", "&nbsp;" ).replaceAll( "-","--" );
                        a01.setA1701( replace );
                        a17.setA1701( replace );
                    }else if(StringUtils.isNotBlank( readTxt )){
                        String replace = readTxt.replace( "?", "&nbsp;" ).replaceAll( "-","--" );
                        a01.setA1701( replace );
                        a17.setA1701( replace );
                    }
                    a17List.add( a17 );
                    //如果是照片(a57中建库）
                }else if( file.getName().equals( a01 != null ? a01.getImg() : null )){
                    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM" );
                    String time = sdf.format( new Date( ) );
                    // "yyyy-MM" split on "-" gives [year, month]. Photos are therefore stored
                    // under basedir/userfiles/<year>/<month>.
                    String[] yyyyMM = time.split( "-" );
                    //基础目录+照片存放路径(按年/月分目录)
                    String descPath = configValue.getBasedir( ) + "/userfiles/" + yyyyMM[0] + "/" + yyyyMM[1];
                    File f = new File( descPath );
                    if ( !f.exists( ) ) {
                        f.mkdirs( );
                    }
					String a0184 = a01.getA0184( );
					// The random UUID in braces keeps file names distinct when two people format
					// to the same name.
					String descFile = descPath + "/" + CardrePersonUtils.formatFileName( a01.getA0101( ) ) + "{" + UUID.randomUUID( ).toString( ) + "}.jpg";
                    try ( InputStream in = new FileInputStream( file ); FileOutputStream out = new FileOutputStream( new File( descFile ) ) ) {
                        IOUtils.copy( in, out );
                    }

                    A57 a57 = new A57();
                    String id = UUID.randomUUID( ).toString( ).replaceAll( "-", "" );
                    a57.setId( id );
                    a57.setA0184( a0184 );
                    //a5714存放照片路径，基础目录替换为"|"+cardre
					String a57Img= descFile.replace(configValue.getBasedir( ),"|"+cardre);
                    a57.setA5714( a57Img );
                    a57List.add( a57 );
                }else{
                    a01.setA1701( "" );
                    a01.setImg( "" );
                }
            }
        }

		if ( a01List != null && a01List.size( ) > 0 ) {
			a01Service.insertAll( a01List );
			System.out.println("a01完成");
		}
		if ( a17List != null && a17List.size( ) > 0 ) {
			a17Service.insertAll( a17List );
			System.out.println("a17完成");
		}
		if ( a57List!=null && a57List.size() > 0 ){
			a57Service.insertAll( a57List );
			System.out.println("a57完成");
		}
		// The a0184 keys of the inserted people are put in a thread-local under "collect". Code
		// running later on this thread reads them there.
		List<String> collect = a01List.stream().map( A01::getA0184 ).collect( Collectors.toList() );
		ThreadLocalUtils.setValue( "collect",collect );
		return names;
	}

	/**
	 * "gzw" role: hasChilds "true" includes subordinate units, anything else covers only the unit
	 * itself. Other roles: a non-empty tempId takes the temporary-group query, which uses
	 * tempA0184s. One map is returned per row, and it is empty when the row is null.
	 */
	public List<Map<String, Object>> findBaseInfoList(CardrePerson cp, HttpServletRequest request, String roleType,String tempA0184s) {
		List<Map<String, Object>> list = new ArrayList<>( );

		List<A01> cpList = new ArrayList<>( );
		if ("gzw".equals( roleType )) {
			if ( "true".equals( cp.getHasChilds( ) ) ) {//包含下级(自己及下级)
				cpList = cardrePersonDao.findBaseInfoListInclude( cp );
			} else {//不包含下级,只包含自己
				cpList = cardrePersonDao.findBaseInfoListNoInclude( cp );
			}
		} else {
			if (StringUtils.isNotEmpty( cp.getTempId() )){//临时组查询详情
				cpList = findBaseInfoListForQueryAnalyse(cp,tempA0184s);
			}else{
				if ("true".equals( cp.getHasChilds( ) )) {//包含下级(自己及下级)
					cpList = cardrePersonDao.findBaseInfoListNoIncludeByStandard(cp);
				}else{//不包含下级,只包含自己
					cpList = cardrePersonDao.findBaseInfoListNoInclude(cp);
				}
			}
		}

		for (A01 a01 : cpList) {
			Map<String, Object> map = new HashMap<>( );
			List<String> infoList = new ArrayList<>( );
			if (a01 != null) {
				map.put( "a0101", a01.getA0101( ) );
				if (roleType != null && roleType.equals( "gzw" )) {
					infoList.addAll( CardrePersonConstantsUtils.joinBaseInfo_Gzw( a01 ) );
					infoList.addAll( CardrePersonConstantsUtils.joinWorkInfo_Gzw( a01 ) );
				} else {
					infoList.addAll( CardrePersonConstantsUtils.joinBaseInfo( a01 ) );
					infoList.addAll( CardrePersonConstantsUtils.joinWorkInfo( a01 ) );
				}

				if (infoList != null && infoList.size( ) > 0) {
					infoList = infoList.stream( ).filter( k -> StringUtils.isNotBlank( k ) ).collect( Collectors.toList( ) );
					// Blank parts are removed first, then joined with a full-width comma and ended
					// with a full-width period. If no parts come back, "baseInfo" is not set.
					String baseInfo = StringUtils.join( infoList.toArray( ), "，" ) + "。";
					map.put( "baseInfo", baseInfo );
				}
				if (StringUtils.isNotBlank( a01.getA0192a( ) )) {
					map.put( "a0192a", "现任：" + a01.getA0192a( ) );
				}
				if (StringUtils.isNotBlank( a01.getA1701( ) )) {
					List<String> a17List = new ArrayList<>( );
					List<Map<String, String>> a17DangList = new ArrayList<>( );
					String[] split = a01.getA1701( ).split( "\n" );
					for (int i = 0; i < split.length; i++) {
						// split drops trailing empty strings, so a line ending in the separator
						// gives length 1, not 2. A line is indented with spaces unless one of the
						// two separators splits it into exactly two parts.
						String[] temp1 = split[i].split( "&emsp;&emsp;&thinsp;&thinsp;&ensp;" );
						String[] temp2 = split[i].split( "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;" );
						if (temp1.length != 2 && temp2.length != 2) {
							split[i] = "                  " + split[i];
						}
						split[i] = split[i].replace( "&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  " ).replace( "<br/>", "" ).replace( "&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         " );
						a17List.add( split[i] );
					}
					if (a17List != null && a17List.size( ) > 0) {
						map.put( "a17", "简历：" );
						map.put( "a17List", a17List );
						// a17DangList is always put in empty.
						map.put( "a17DangList", a17DangList );
					}
				}
				if (StringUtils.isNotBlank( a01.getImg( ) )) {
					try {
						//得到下载路径
						String downFileUrl = fileUtil.getDownFileUrl( request, a01.getImg( ) );
						//得到服务器上的文件路径
						String loadingFilePath = fileUtil.getLoadingFilePath( downFileUrl, a01.getImg( ) );
						//转成imgStr
						String imgStr = CardrePersonConstantsUtils.getImgStr( loadingFilePath );
						map.put( "img", imgStr );
					} catch (Exception e) {
						logger.error( "转换图片失败" );
					}
				}
			}
			list.add( map );
		}
		return list;

	}

}
