/*
 * Builds a roster workbook from an Excel template: it fills the roster sheet unit by unit with a
 * title row, header rows and data rows, then a catalog sheet, and writes the result under the
 * storage base path. exportRosterExcel picks an .xls or .xlsx output name to match the template,
 * and createExcel opens the template and runs createRosterSheet, createCataLog and
 * RosterRule.setBorder in that order before writing. While filling, a running row height in points
 * is compared with rosterRule.getHeightOfPage(); overflow inserts a row break and bumps the page
 * number, and reaching 1024 breaks on a sheet makes rosterRule create a new sheet. Each unit's
 * starting page number is stored in a catalog map that createCataLog later renders. The fields
 * drawingPatriarch and xwb carry the current drawing and template workbook between methods during
 * one synchronized createExcel call.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.framework.core.utils.ExcelPage;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelHeaderTitle;
import com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo.ExcelVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.usermodel.HeaderFooter;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 名册出口相关工具类
 * 
 */
@Component
public class RosterExcelUtils {

	/**
	 * Drawing of the sheet currently being filled; it is recreated every time the active roster
	 * sheet changes, and insertPic places images through it.
	 */
	private Drawing drawingPatriarch;

	/**
	 * Set in createExcel only on the .xlsx path to the XSSF workbook read from the template, then
	 * handed to insertPic.
	 */
	private XSSFWorkbook xwb;

	/**
	 * Supplies the base storage directory that exported files are written under.
	 */
	@Autowired
	private FileUtil fileUtil;
	/**
	 * Logs path failures in exportRosterExcel and sheet changes in createTable.
	 */
	Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Key for the table-header style in the style map; createRosterSheet and createTable fetch it
	 * with the literal "headerCell", so both must keep the same value.
	 */
	public static final String HEADERCELL = "headerCell"; //表头cell样式
 
	/**
	 * 
	 * <p>
	 * Description:导出名册
	 *
	 * @param request
	 * @param response
	 * @param rosterRule
	 *            名册规则
	 * @param dataset
	 *            exceVo数据 key如何对应标题
	 * @return excel路径的对应字符串
	 * @throws Throwable
	 */
	public String exportRosterExcel(HttpServletRequest request, HttpServletResponse response,
			RosterRule rosterRule, List<ExcelVo> dataset) throws Throwable {
		String path = null;
		// The millisecond timestamp gives each export its own file name; the .xlsx suffix is the
		// default.
		String name = "导出名册" + new Date().getTime() + ".xlsx";
		String excelName = null;
		try {
			path = rosterRule.getFilePath();
			// A template path ending in "xls" (but not "xlsx") switches the output to .xls,
			// because createExcel picks the workbook type from the output extension and must read
			// the template in the matching format.
			if (path.endsWith("xls") || path.endsWith("xls/")) {
				name = name.replaceAll("xlsx", "xls");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error("文件路径不正确" + path, e);
			throw e;
		}
		// The template is never overwritten; the filled copy goes to a new file in the storage
		// directory.
		excelName = fileUtil.generateBaseStoragePath() + File.separator + name;

		createExcel(request, response, excelName, path, dataset,rosterRule);

		// The caller gets the server-side path of the written file.
		return excelName;
	}

	/**
	 * 创建名册内容
	 * 
	 * @param request
	 * @param response
	 * @param excelName
	 *            导出的excel路径
	 * @param ModelURl
	 *            获取模板的名称
	 * @param dataset
	 *            返回的数据列表
	 */
	public synchronized void createExcel(HttpServletRequest request, HttpServletResponse response, String excelName,
			String ModelURl, List<ExcelVo> dataset,RosterRule rosterRule) throws Exception {
		String fileName = null;
		File  file = new File(ModelURl);
		// The stream is needed only while the template is parsed, so the finally block closes it
		// before any sheet is filled.
		FileInputStream fins=new FileInputStream(file);

		Workbook wb = null;
		XSSFWorkbook wb1 = null;
		try {
			// Format follows the output extension: .xlsx reads the template as XSSF and wraps it
			// in SXSSF, anything else reads it as HSSF.
			if (excelName.endsWith(".xlsx")) {
				wb1 = new XSSFWorkbook(fins);
				xwb = wb1;
				// A window size of -1 keeps every row of the "名册" sheet in memory, so getRow and
				// setRowBreak can still reach rows written much earlier.
				wb = new SXSSFWorkbook(wb1);
				Sheet sheet = wb.getSheet("名册");
				((SXSSFSheet) sheet).setRandomAccessWindowSize(-1);
			} else {
				POIFSFileSystem  fs=new POIFSFileSystem(fins);
				wb=new HSSFWorkbook(fs);
			}
		} finally {
			fins.close();
		}

		// 创建代名册的sheet相关
		List<Map<String, String>> xys = createRosterSheet(wb,rosterRule, dataset, request);

		// 创建目录sheet相关sheet1("目录")
		if (wb1 == null) {
			// On the .xls path the catalog sheet comes from the HSSF workbook itself.
			createCataLog(wb, wb.getSheet("目录"), xys,rosterRule);
		} else {
			// On the .xlsx path the catalog sheet is taken from the underlying XSSF workbook
			// rather than the streaming wrapper.
			createCataLog(wb, wb1.getSheet("目录"), xys,rosterRule);
		}
		// Borders are applied only after both sheets are complete, so they cover every written
		// row.
		rosterRule.setBorder(wb);
		// The finally block closes the stream and both workbooks even if writing fails.
		FileOutputStream fileOutputStream = new FileOutputStream(excelName);
		try {
			wb.write(fileOutputStream);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			fileOutputStream.close();
			wb.close();
			if (wb1 != null) {
				wb1.close();
			}
		}

	}

	/**
	 * 
	 * <p>
	 * Description:创建名册的Sheet
	 *
	 * @param wb
	 * @param rosterRule
	 *            名册规则
	 * @param dataset
	 *            各单位的excelVo数据
	 * @param request
	 * @return 目录数据
	 */
	public List<Map<String, String>> createRosterSheet(Workbook wb,
			RosterRule rosterRule, List<ExcelVo> dataset, HttpServletRequest request) {

		// 用于记录行高
		BigDecimal totalRowHeight = new BigDecimal("0");
		// 获取业务的标题
		ExcelHeaderTitle title = rosterRule.getTitle();
		// 当前标题key顺序有序,中文名称
		Map<String, String> headers = title.getHeaders();
		// 获取xy序列的序列
		List<ExcelHeaderTitle.ExcelHeaderTitleCell> headersList = title.getHeadersList();
		// 存目录
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// 记录最后写入的行号
		int lastIndex = -1;
		// 记录页码
		ExcelPage page = new ExcelPage();
		// Page numbering starts at 1; each unit's catalog entry stores the page on which it
		// begins.
		page.setPageNum(1);
		wb.createCellStyle();
		// <!--实线字体大小 -->
		CellStyle unitFontSize = rosterRule.createUnitFontSize(wb);
		// <!--单位名称部分高度-->
		int headHeight = rosterRule.headRowHeight();
		// <!-- 备注部分 -->
		CellStyle unitForRemark = rosterRule.createUnitForRemark(wb);
		// <!--表头字体实线字体大小和透明字体大小 -->
		Map<Object, CellStyle> m = new HashMap<Object, CellStyle>();
		// 表头单独处理
		CellStyle XSSFCellStyleHeader = rosterRule.createHeaderFontSize(wb);
		// zoomFontCellStyle adds further rule-specific styles to the same map, and
		// setCellStyleByDiffType picks among them for each data cell.
		m.put(HEADERCELL, XSSFCellStyleHeader);
		//易延伸出来其他风格的cell的返回方法
		m.putAll(rosterRule.zoomFontCellStyle(wb));
		Integer serialNum = 0;
		page.setNum(serialNum);
		// 获取名册sheet
		Sheet rosterSheet = rosterRule.getRosterSheet(wb);
		// The footer's center field prints the page number on every printed page.
		drawingPatriarch = rosterSheet.createDrawingPatriarch();
		Footer footer = rosterSheet.getFooter();
		footer.setCenter(HeaderFooter.page());
		// 遍历每个单位
		for (int i = 0; i < dataset.size(); i++) {
			// A catalog entry is added for every unit before the type check, so units of type
			// B01943 appear in the catalog with no "dir" page and no roster rows.
			ExcelVo excelVo = dataset.get(i);
			String unittype = excelVo.getUnittype();
			String unit = excelVo.getUnit();
			Map<String, String> dirMap = new HashMap<>();
			dirMap.put("unit", unit);
			dirMap.put("dataType", excelVo.getUnittype());
			dirMap.put("pid",excelVo.getPid());
			dirMap.put("orderBy",excelVo.getOrderBy());
			list.add(dirMap);
			if (DictEnum.B0194Enum.B01943.toString().equals(unittype)) {//该类型单位只写目录，不写名册
				continue;
			}

			boolean flag = true;
			// 进入用业务层自身的规则对当前单位的名册是否需要分sheet页
			Map<String, Object> stringObjectMap = rosterRule.rowBreakByEachUnit(wb, rosterSheet, page,
					lastIndex, totalRowHeight, excelVo.getUnit_remark());
			// The rule may return any of now_sheet, lastIndex and now_totalHeight; a missing key
			// keeps the current value, and a returned height turns off the estimate below.
			if(stringObjectMap.size()>0) {
				Object nowSheetObj = stringObjectMap.get("now_sheet");
				if(nowSheetObj != null) {
					rosterSheet = (Sheet)nowSheetObj;
					drawingPatriarch = rosterSheet.createDrawingPatriarch();
				}
				Object lastIndexObj = stringObjectMap.get("lastIndex");
				if(lastIndexObj != null) {
					lastIndex = (int)lastIndexObj;
				}
				Object nowTotalHeightObj = stringObjectMap.get("now_totalHeight");
				if(nowTotalHeightObj != null) {
					totalRowHeight = (BigDecimal)nowTotalHeightObj;
					//如果上述方法已返回高度，则不再预算分页
					flag = false;
				}
			}

			// 写入目录
			dirMap.put("dir", String.valueOf(page.getPageNum()));

			// 获取单个sheet的最大高度
			float max_height = rosterRule.getHeightOfPage();
			// 增加表头高度
			BigDecimal preAdd = rosterRule.calculationHeaderHeight(totalRowHeight);
			
			//如果备注不为空的，加上备注的高度
			if(!StringUtils.isEmpty(excelVo.getUnit_remark())) {
				// The remark height is counted in the estimate because the remark row is printed
				// right after this unit's table.
				float v = rosterRule.calculationRemarkHeight(excelVo.getUnit_remark());
				preAdd = preAdd.add(BigDecimal.valueOf(v));
			}

			//预算本单位数据的高度，超出页面高度则在单位前分页
			Iterator<Map<String, Object>> it1 = excelVo.getData().iterator();

			// No estimate for the first unit (lastIndex -1, nothing written yet). Otherwise each
			// row adds its tallest cell, plus 8 with separator rows, to the estimate. For example,
			// with a page height of 500 and preAdd 340 after the header, rows of 80 and 90 reach
			// 510, so the unit moves to a new page.
			if(flag && lastIndex != -1) {
				while (it1.hasNext()) {
					//用于记录行高
					float preMaxRow = 0;
					Map<String, Object> t = it1.next();
					Set<String> keySet = headers.keySet();
					List<String> headerList = new ArrayList<String>(keySet);
					for (short i1 = 0; i1 < headerList.size(); i1++) {
						//每一格填充的文字
						Object value = t.get(headerList.get(i1));
						//每一格默认为长度0
						String textValue = value==null ? "":value.toString();
						// A height of -1 from the rule means the column does not count toward the
						// row height.
						float v = rosterRule.calculationHeight(headers.get(headerList.get(i1)), textValue);
						if(v!=-1 && preMaxRow < v) {
							preMaxRow = v;
						}
					}
					//如果需要显示分割行，则再添加8的高度
					if(rosterRule.fgRow()) {
						preAdd = preAdd.add(BigDecimal.valueOf(preMaxRow)).add(BigDecimal.valueOf(8));
					}else {
						preAdd = preAdd.add(BigDecimal.valueOf(preMaxRow));
					}
					// Only the first overflow matters; until then the loop keeps summing rows.
					if (!(preAdd.floatValue()>max_height)) {
						continue;
					}
					
					//否则总高度值置为0，页数+1,判断一下分页符是否达到1024个，如果达到，则再创建一个新的sheet页
					totalRowHeight = new BigDecimal(0);
					// The break goes after lastIndex, the last row of the previous unit, so this
					// unit's title starts the new page and its catalog page is updated.
					page.setPageNum(page.getPageNum() + 1);
					int r = lastIndex;
					rosterSheet.setRowBreak(r);
					// Once this sheet holds 1024 breaks, writing moves to a new sheet from the
					// rule, and lastIndex 0 makes createPageHeader reuse row 0.
					if (rosterSheet.getRowBreaks().length == 1024) {
						rosterSheet = rosterRule.createSheet(wb, page);
						drawingPatriarch = rosterSheet.createDrawingPatriarch();
						lastIndex = 0;
					}
					dirMap.put("dir", String.valueOf(page.getPageNum()));
					break;
				}
			}
			List<Map<String, Object>> data = excelVo.getData();
			String unit_remark = excelVo.getUnit_remark();
			headers.values();
			// For the first unit lastIndex is -1, so the title row lands at row 0; the returned
			// lastIndex is the last header row and the height includes the header.
			Map map = createPageHeader(lastIndex,rosterSheet, m.get("headerCell"),headersList,unit, headHeight, unitFontSize,totalRowHeight,rosterRule);
			lastIndex = (Integer) map.get("lastIndex");
			totalRowHeight = (BigDecimal) map.get("now_totalHeight");
			//创建表格
			Map<String, Object> tableMap = createTable(wb, rosterSheet, headers, data, "yyyy-MM-dd", lastIndex,
					page, unit, headHeight, unitFontSize, m,totalRowHeight,rosterRule,unit_remark,headersList,request);

			// createTable may have switched sheets, so the sheet, row index and height it returns
			// replace the local ones.
			totalRowHeight = (BigDecimal) tableMap.get("now_totalHeight");
			lastIndex = (int) tableMap.get("lastIndex");
			rosterSheet = (Sheet)tableMap.get("now_sheet");

			// A remark row is written only if the rule supplies a remark style. It is at least
			// 62.5 points tall and merged across all data columns.
			if (unitForRemark != null && !StringUtils.isEmpty(unit_remark)) {
				//写备注
				lastIndex++;
				Row row = rosterSheet.createRow(lastIndex);
				//计算备注高度
				float v = rosterRule.calculationRemarkHeight(unit_remark);
				//如果备注高度小于62.5，则设置成62.5
				if(v<62.5) {
					v = (float) 62.5;
				}
				row.setHeightInPoints(v);
				Cell cell = row.createCell(0);
				cell.setCellStyle(unitForRemark);
				cell.setCellValue(excelVo.getUnit_remark());
				//合并单元格
				rosterSheet.addMergedRegion(new CellRangeAddress(lastIndex, lastIndex, 0, headers.size() - 1));

				// The remark height joins the running total so the next unit's overflow check
				// includes it.
				totalRowHeight = totalRowHeight.add(BigDecimal.valueOf(v));
			}
		}
		// Catalog entries follow the order of dataset.
		return list;

	}

	/**
	 * <p>
	 * Description:创建表格
	 * </p>
	 *
	 * @param workbook
	 * @param sheet
	 * @param headers
	 * @param dataset
	 * @param pattern
	 * 			日期格式化样式
	 * @param startIndex
	 */
	public Map<String, Object> createTable(Workbook workbook, Sheet sheet, Map<String, String> headers,
			List<Map<String, Object>> dataset, String pattern,
			int startIndex, ExcelPage page, String unit, int headHeight, CellStyle unitFontSize, Map<Object, CellStyle> cellStylemap,
			BigDecimal totalRowHeight, RosterRule rosterRule,String remark,List<ExcelHeaderTitle.ExcelHeaderTitleCell> cellList,HttpServletRequest request) {

		// Returns the last written row as lastIndex, the sheet now being filled and the running
		// height, for createRosterSheet to continue from.
		Map<String, Object> map = new HashMap<>();
		int index = startIndex;
		Row row = null;
		Row row1 = null;
		Cell cell = null;
		CellStyle headerCellStyle = cellStylemap.get("headerCell");
		// 遍历集合数据，产生数据行

		Iterator<Map<String, Object>> it = dataset.iterator();

		int totalRow = 0;
		float maxRow =0;
		// Page height in points; the running total is compared against it after each row is added.
		float max_height = rosterRule.getHeightOfPage();
		boolean pageBreaks = false;
		try {
			int tmpIndex = 1;
			int rows = 1;
			while (it.hasNext()) {
				Map<String, Object> t = it.next();

				// 记录换行
				maxRow = 0;
				rows = rows + 2;
				// 遍历数据填充一行
				Set<String> keySet = headers.keySet();
				List<String> headerList = new ArrayList<String>(keySet);
				for (short i = 0; i < headerList.size(); i++) {//每一格填充的文字
					Object value = t.get(headerList.get(i));
					String textValue = value == null ? "" : value.toString();
					// Each row's height is its tallest cell as reported by the rule; -1 results
					// are ignored.
					float v = rosterRule.calculationHeight(headers.get(headerList.get(i)), textValue);
					if(v != -1 && maxRow < v) {
						maxRow = v;
					}
				}
				if (maxRow != -1) {
					//需要分割行时额外加8的高度
					if(rosterRule.fgRow()) {
						// Separator rows are 8 points high, so that height joins the total too.
						totalRowHeight = totalRowHeight.add(BigDecimal.valueOf(maxRow)).add(BigDecimal.valueOf(8));
					}else {
						//计算当前这行数据填充完以后的所有行的高度
						totalRowHeight = totalRowHeight.add(BigDecimal.valueOf(maxRow));
					}
				}
		//计算当前这行数据填充完以后的所有行的高度   totalRowHeight
			 if (totalRowHeight.floatValue()==max_height) {//如果刚刚好
				// An exact fit keeps this row on the current page and sets a break after it, via
				// pageBreaks.
				totalRowHeight = new BigDecimal(0);
				pageBreaks = true;
			 }else if (totalRowHeight.floatValue() > max_height) { //超出当前sheet页的最大高度
							//在当前行前插入分页符，本行移到下一页
								totalRowHeight = new BigDecimal(maxRow);
								// On overflow the break goes after index, the previous row. This
								// row moves to the next page and the total restarts at its height:
								// with max 500, a total of 480 and a row of 40, the result is 520,
								// then reset to 40 plus the header.
								int tmpi = index;
									// The row must exist before a break is set on it, so a blank
									// one is created if missing.
									if (sheet.getRow(tmpi)==null) {
										sheet.createRow(tmpi);
									}
								int r =  tmpi;
								sheet.setRowBreak(r);
								// A sheet holds at most 1024 breaks here; after that, writing
								// continues at row 0 of a new rule-made sheet.
								if(sheet.getRowBreaks().length==1024){
									sheet = rosterRule.createSheet(workbook, page);
									drawingPatriarch = sheet.createDrawingPatriarch();
									index = 0;
								}
								// 增加表头
								Map pageHeader = createPageHeader(index, sheet,  headerCellStyle, cellList, unit, headHeight, unitFontSize, totalRowHeight,rosterRule);
								index = (int) pageHeader.get("lastIndex");
								totalRowHeight = (BigDecimal) pageHeader.get("now_totalHeight");
						page.setPageNum(page.getPageNum()+1);
				}else if (!it.hasNext() && !StringUtils.isEmpty(remark)) {//最后一行加上备注超出页面高度
					//增加备注的总高度
					float v = rosterRule.calculationRemarkHeight(remark);
					// For the last row, if the row plus the unit remark fills the page, a break is
					// set after the row so the remark starts the next page.
					BigDecimal bigDecimal = totalRowHeight.add(BigDecimal.valueOf(v));
					if (bigDecimal.floatValue()>= max_height) {
						totalRowHeight = new BigDecimal(0);
						pageBreaks = true;
					}
				}
				// When the rule asks for separators, an 8-point blank row precedes every data row.
				if(rosterRule.fgRow()) {
					index = index + 1;
					row1 = sheet.createRow(index);
					// 设置行高
					row1.setHeightInPoints(8);
				}
				index = index + 1;
				row = sheet.createRow(index);
				// 设置行高
				if(maxRow!=-1) {
					row.setHeightInPoints(maxRow);
				}
				for (short i = 0; i < headerList.size(); i++) {

				//每一格填充的文字
					 cell = row.createCell(i);
					 Object value = t.get(headerList.get(i));
					 // 加个判断防止空指针
					 String textValue = value==null ? "":value.toString();
						//创建单元格
						RichTextString richString = null;
						if (cell instanceof XSSFCell) {
							richString = new XSSFRichTextString(textValue);
						} else {
							richString = new HSSFRichTextString(textValue);
						}

						// 第几字号
						int fontsize  = rosterRule.zoomFont(textValue);

						rosterRule.setCellStyleByDiffType(cellStylemap,fontsize,cell,headerList.get(i),textValue);
						// 处理带图片的名册导出，第一列插入图片
						if (rosterRule.getClass().getSimpleName().equals("SwRosterWithPicExport") && i==0) {
							rosterRule.insertPic(textValue, drawingPatriarch, xwb,cell,request);
						} else {
							cell.setCellValue(richString);
						}
				}
				// The deferred break set for an exact fit or for the remark is applied only now,
				// after the row is written; the total is 0 here, so the new header's height
				// becomes the new total.
				if(pageBreaks) {//如果需要新建分页
					pageBreaks = false;
					int tmpi = index;
					if (sheet.getRow(tmpi)==null) {
						sheet.createRow(tmpi);
					}
					int r =  tmpi;
					sheet.setRowBreak(r);
					if(sheet.getRowBreaks().length==1024){
						sheet = rosterRule.createSheet(workbook, page);
						drawingPatriarch = sheet.createDrawingPatriarch();
						logger.info("新sheet页的分页符数量"+sheet.getRowBreaks().length);
						index = 0;
					}
					// 增加表头
					Map pageHeader = createPageHeader(index, sheet, headerCellStyle, cellList, unit, headHeight, unitFontSize, totalRowHeight,rosterRule);
					index = (int) pageHeader.get("lastIndex");
					totalRowHeight = (BigDecimal) pageHeader.get("now_totalHeight");
					page.setPageNum(page.getPageNum()+1);
				}
				tmpIndex++;
			}
			map.put("lastIndex",index);
			map.put("now_sheet",sheet);
			map.put("now_totalHeight",totalRowHeight);
			return map;
		} catch (SecurityException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	/**
	 * <p>
	 * Description:通过headerList计算大表头的大格子个数
	 * </p>
	 *
	 * @param headers
	 * @return
	 */
	public int getXindex(List<ExcelHeaderTitle.ExcelHeaderTitleCell> headers) {
		// Counts header cells whose xL is 0, for example xL values 0, 0, 2, 0 give 3;
		// createPageHeader merges the unit title across that many columns.
		int i = 0;
		for (ExcelHeaderTitle.ExcelHeaderTitleCell excelHeaderTitleCells : headers) {
			// 如果xl=0说明是大表头
			if (excelHeaderTitleCells.getxL() == 0) {
				i++;
			}
		}
		return i;
	}

	/**
	 * <p>
	 * Description:创建页头
	 * </p>
	 *
	 * @param index
	 * @param sheet
	 * @param XSSFCellStyle
	 * @param headers
	 * @param unit
	 */
	private Map createPageHeader(int index, Sheet sheet, CellStyle XSSFCellStyle,
			List<ExcelHeaderTitle.ExcelHeaderTitleCell> headers, String unit, int headHeight,
			CellStyle unitFontSize,BigDecimal totalHeight,RosterRule rosterRule) {

		Map paramMap = new HashMap<>();
		Row headRow1 = null;
		// Index 0 means a fresh sheet, so row 0 is reused; otherwise the title goes one row below
		// the last written row, so -1 gives row 0.
		if (index == 0) {
			headRow1 = sheet.getRow(index);
			if (headRow1 == null) {
				headRow1 = sheet.createRow(index);
			}
		} else {
			// 每页的第一行为单位名称
			index += 1;
			headRow1 = sheet.getRow(index);
			if (headRow1 == null) {
				headRow1 = sheet.createRow(index);
			}

		}

		// 设置行高
		if (headHeight > 0) {
			headRow1.setHeightInPoints(headHeight);
		}
		Cell cell2 = headRow1.createCell(0);
		cell2.setCellStyle(unitFontSize);
		cell2.setCellValue(unit);

		// 输入表头
		Cell cell;
		int xindex = getXindex(headers);
		int temp = -1;
		List<Row> rowList = new ArrayList<>();
		sheet.addMergedRegion(new CellRangeAddress(index, index, 0, xindex-1));

		// One new row per change in the cell row value; cells must be grouped by row and numbered
		// from 1 without gaps, since rowList.get(row - 1) picks the target row.
		for (ExcelHeaderTitle.ExcelHeaderTitleCell cell3 : headers) {
			int row = cell3.getRow();
			if (temp != row) {
				temp = row;
				index = index + 1;
				rowList.add(sheet.createRow(index));
			}
		}
		// On a new header row, col starts at the column of the last horizontally merged cell
		// above. For example, row 1 of A, B, C(xL=1) puts C at columns 2 to 3, so row 2 starts at
		// column 2 beneath C.
		int tempRow = 1;
		int tempStartRow = 0;
		int col = 0;
		for (int i = 0; i < headers.size(); i++) {
			ExcelHeaderTitle.ExcelHeaderTitleCell excelHeaderTitleCell = headers.get(i);
			int xSpan = excelHeaderTitleCell.getxL();
			int ySpan = excelHeaderTitleCell.getyL();
			String header = excelHeaderTitleCell.getTitle();
			int row = excelHeaderTitleCell.getRow();
			if (tempRow != row) {
				tempRow = row;
				col = tempStartRow;
				tempStartRow = 0;
			}
			Row headRow = rowList.get(row - 1);
			cell = headRow.createCell(col);
			RichTextString richString;
			if (cell instanceof XSSFCell) {
				richString = new XSSFRichTextString(header);
			} else {
				richString = new HSSFRichTextString(header);
			}
			// 表头高度=默认行高
			int rowHeight = rosterRule.headRowHeight();

			// Every header row uses the rule's head row height, even when headHeight is zero or
			// negative.
			headRow.setHeightInPoints(rowHeight);
			cell.setCellStyle(XSSFCellStyle);
			cell.setCellValue(richString);
			// cel横向合并 或者 纵向合并
			if (xSpan != 0 || ySpan != 0) {
				// index is now the last header row, so row - rowList.size() steps back to this
				// cell's row: with 2 header rows ending at row 10, a row-1 cell with yL 1 spans
				// rows 9 to 10.
				int startRow = index + (row - rowList.size());
				int lastRow = index + (row - rowList.size()) + ySpan;
				sheet.addMergedRegion(
						new CellRangeAddress(startRow, lastRow, col, col + xSpan));
			}
			if (xSpan != 0) {
				tempStartRow = col;
			}
			// Each cell covers its own column plus xL merged columns to the right.
			col = col + xSpan + 1;
		}
		//当表头头部数据填充完成，则再计算这样数据高度
		BigDecimal bigDecimal = rosterRule.calculationHeaderHeight(totalHeight);
		paramMap.put("now_totalHeight", bigDecimal);
		paramMap.put("lastIndex", index);
		return paramMap;
	}

	/**
	 * <p>
	 * Description:创建目录
	 * </p>
	 *
	 * @param wb
	 * @param sheet
	 * @param unitDirs
	 */
	public void createCataLog(Workbook wb, Sheet sheet, List<Map<String, String>> unitDirs,RosterRule rosterRule) {
		// When a streaming sheet is passed, its window is made unlimited so the rule can revisit
		// any catalog row.
		if (sheet instanceof SXSSFSheet) {
			((SXSSFSheet) sheet).setRandomAccessWindowSize(-1);
		}

		// Layout is up to the rule; each map holds unit, dataType, pid, orderBy and, for units
		// that got roster rows, the dir page number.
		rosterRule.createCataLog(wb,sheet,unitDirs);
	}

}
