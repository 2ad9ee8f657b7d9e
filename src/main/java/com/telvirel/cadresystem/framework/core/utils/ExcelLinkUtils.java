/*
 * Builds a cadre roster workbook from an Excel template. createExcel loads the template,
 * createCellReturnXy writes each unit's title row, column headers and person rows onto the roster
 * sheet, and createDir then fills the directory sheet with the starting page recorded for each
 * unit. Pagination is estimated in code: calculationHeight guesses each person row's printed
 * height from text length, and createTable sums those heights against MAX_HEIGHT, inserts row
 * breaks and repeats the headers on each page for type "4". A shared ExcelPage carries the page
 * number and sheet counter through these calls, and cell styles are built once into a map keyed by
 * font size plus a column-kind suffix.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.cadresystem.config.ConstantsConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HeaderFooter;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFPrintSetup;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelLinkUtils {

	/**
	 * Key under which the column header style is stored in the style map; createCellReturnXy reads
	 * it back with the literal "headerCell", so the two strings must stay equal.
	 */
	public final static String HEADERCELL = "headerCell";


	/**
	 * Each call creates a new style with light yellow solid fill, thin borders on all four sides,
	 * centred and wrapped text; createHeaders calls it once per cell, so every header cell gets
	 * its own style object.
	 */
	public static XSSFCellStyle createStyle(XSSFWorkbook workbook) {
		XSSFCellStyle style = workbook.createCellStyle();
		style.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		style.setBorderBottom(BorderStyle.THIN);
		style.setBorderLeft(BorderStyle.THIN);
		style.setBorderRight(BorderStyle.THIN);
		style.setBorderTop(BorderStyle.THIN);
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		style.setWrapText(true);
		return style;
	}

	/**
	 * Only type "4" gets a header style, at a fixed size 13 that ignores fontsize; any other type
	 * returns null, and that null is what createPageHeader later applies to the header cells.
	 */
	private static XSSFCellStyle createHeaderFontSize(String excelType,XSSFWorkbook workbook, int fontsize) {
		XSSFCellStyle style = null;
		switch (excelType) {
			case "4":
				style = ExcelLinkStyleUtils.createHeaderSize4(workbook,13);
				break;

			default:
				break;
		}
		return style;
	}

	/**
	 * Picks the data cell style builder by excel type: types 1 to 3 use the requested size, type 4
	 * always uses 14, and any unknown type falls back to the type 1 builder.
	 */
	private static XSSFCellStyle createDataFontSize(String excelType, XSSFWorkbook workbook, int fontsize) {
		XSSFCellStyle style = null;
		switch (excelType) {
			case "1":
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
			case "2":
				style = ExcelLinkStyleUtils.createDataFontSize2(workbook, fontsize);
				break;
			case "3":
				style = ExcelLinkStyleUtils.createDataFontSize3(workbook, fontsize);
				break;
			case "4":
				style = ExcelLinkStyleUtils.createDataFontSize4(workbook,14);
				break;
			default:
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
		}
		return style;
	}

	/**
	 * Style stored under the "num" key for date columns; only the type 4 branch differs from
	 * createDataFontSize, using its number builder at a fixed size 12.
	 */
	private static XSSFCellStyle createDataFontSizeForNumber(String excelType, XSSFWorkbook workbook, int fontsize) {
		XSSFCellStyle style = null;
		switch (excelType) {
			case "1":
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
			case "2":
				style = ExcelLinkStyleUtils.createDataFontSize2(workbook, fontsize);
				break;
			case "3":
				style = ExcelLinkStyleUtils.createDataFontSize3(workbook, fontsize);
				break;
			case "4":
				style = ExcelLinkStyleUtils.createDataFontSize4ForNumber(workbook,12);
				break;
			default:
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
		}
		return style;
	}

	/**
	 * Style stored under the "char" key; only the type 4 branch differs from createDataFontSize,
	 * using a fixed size 12.
	 */
	private static XSSFCellStyle createDataFontSizeForCharacter(String excelType, XSSFWorkbook workbook, int fontsize) {
		XSSFCellStyle style = null;
		switch (excelType) {
			case "1":
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
			case "2":
				style = ExcelLinkStyleUtils.createDataFontSize2(workbook, fontsize);
				break;
			case "3":
				style = ExcelLinkStyleUtils.createDataFontSize3(workbook, fontsize);
				break;
			case "4":
				style = ExcelLinkStyleUtils.createDataFontSize4ForCharacter(workbook,12);
				break;
			default:
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
		}
		return style;
	}

	/**
	 * Style stored under the "char1" key, which setCellStyleByDiffType gives the school and post
	 * columns; only the type 4 branch differs from createDataFontSizeForCharacter.
	 */
	private static XSSFCellStyle createDataFontSizeForCharacter1(String excelType, XSSFWorkbook workbook, int fontsize) {
		XSSFCellStyle style = null;
		switch (excelType) {
			case "1":
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
			case "2":
				style = ExcelLinkStyleUtils.createDataFontSize2(workbook, fontsize);
				break;
			case "3":
				style = ExcelLinkStyleUtils.createDataFontSize3(workbook, fontsize);
				break;
			case "4":
				style = ExcelLinkStyleUtils.createDataFontSize4ForCharacter1(workbook,12);
				break;
			default:
				style = ExcelLinkStyleUtils.createDataFontSize1(workbook, fontsize);
				break;
		}
		return style;
	}

	/**
	 * Unit title row style, with size 10 for types 1, 2 and unknown types, 11 for type 3 and 19
	 * for type 4.
	 */
	private static XSSFCellStyle createUnitFontSize(String excelType, XSSFWorkbook workbook) {
		XSSFCellStyle style = null;
		switch (excelType) {
			case "1":
				style = ExcelLinkStyleUtils.createUnitFontSize1(workbook, 10);
				break;
			case "2":
				style = ExcelLinkStyleUtils.createUnitFontSize2(workbook, 10);
				break;
			case "3":
				style = ExcelLinkStyleUtils.createUnitFontSize3(workbook, 11);
				break;
			case "4":
				style = ExcelLinkStyleUtils.createUnitFontSize4(workbook,19);
				break;

			default:
				style = ExcelLinkStyleUtils.createUnitFontSize1(workbook, 10);
				break;
		}
		return style;
	}

	/**
	 * Height in points of the unit title row; 0 makes createPageHeader keep the row's default
	 * height.
	 */
	private static int headRowHeight(String excelType) {
		switch (excelType) {
			case "4":
				return 30;
			default:
				return 0;
		}
	}

	/**
	 * Writes one spacer row and one data row per person map after startIndex and returns the index
	 * of the last row written, which the caller continues from. A break placed here may move
	 * writing onto a new sheet; this method cannot return that sheet, so the caller must find it
	 * by the sheet count.
	 */
	public static int createTable(XSSFWorkbook workbook, XSSFSheet sheet, String[] headers, String excelType, List<Map<String, Object>> dataset, String pattern, int startIndex, ExcelPage page,String unit, int headHeight, XSSFCellStyle unitFontSize,Map<Object,XSSFCellStyle> cellStylemap) {
		int index = startIndex;
		XSSFCellStyle headerStyle = cellStylemap.get(HEADERCELL);
		Iterator<Map<String, Object>> it = dataset.iterator();
		int totalRow = 0;
		// Tallest estimated cell height of the current person; it stays 0 when every column
		// returns -1, as in all non-type-4 rosters, so those rosters never break here.
		float maxRow = 0;
		// Height used so far on the current printed page; reset to 0 or to one row's height
		// whenever a break is placed.
		BigDecimal totalRowHeight = new BigDecimal("0");
		// Set when the break must come after the current person's row instead of before it.
		boolean pageBreaks = false;

		try {
			XSSFRow row = null;
			XSSFCell cell = null;
			XSSFRow row1 = null;
			for(int tmpIndex = 1; it.hasNext(); ++tmpIndex) {
				Map<String, Object> t = it.next();
				maxRow = 0.0F;

				// Example: cells estimated at 24, 31.5 and -1 give maxRow 31.5; -1 marks a column
				// with no estimate and is skipped.
				for(short i = 0; i < headers.length; ++i) {
					Object value = t.get(headers[i]);
					String textValue = value == null ? "" : value.toString();
					float v = calculationHeight(excelType, headers[i], textValue);

					if(v != -1 && maxRow < v) {
						maxRow = v;
					}
				}

				if(maxRow != -1) {
					totalRowHeight = totalRowHeight.add(BigDecimal.valueOf(maxRow));
				}

				int tmpi;
				int r;
				// Read again for every person; a missing or non-numeric value makes parseFloat
				// throw, and the catch below then ends the table early.
				float max_height = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("MAX_HEIGHT"));

				// A row whose running height lands exactly on MAX_HEIGHT still fits the page, so
				// the break is deferred until after that row is written; a row that overshoots
				// gets its break before it, and the running height restarts from that row's height.
				if(totalRowHeight.floatValue() == max_height) {
					totalRowHeight = new BigDecimal(0);
					pageBreaks = true;
				} else {
					if(totalRowHeight.floatValue() > max_height) {
						// The overshooting person opens the new page, so the total restarts at
						// that person's height. Example: MAX_HEIGHT 500 and a total of 480 plus a
						// 40-point row give 520, so the break goes after row index and the total
						// becomes 40.
						totalRowHeight = BigDecimal.valueOf(maxRow);
						tmpi = index;
						if(sheet.getRow(tmpi) == null) {
							sheet.createRow(tmpi);
						}
						r = tmpi;
						// The break sits below the last row already written, so this person's
						// spacer and data rows start the new page.
						sheet.setRowBreak(r);
						if("4".equals(excelType)) {
							// Repeats the unit title and column header rows at the top of the new
							// page and moves index past them.
							index = createPageHeader(index, sheet, headerStyle, headers, unit, headHeight,unitFontSize);
						}

						// Once this sheet holds 1024 row breaks, writing continues from row 0 of a
						// new sheet laid out like the template roster sheet.
						if(sheet.getRowBreaks().length == 1024) {
							sheet = createSheet(excelType, workbook, page);
							index = 0;
						}

						page.setPageNum(page.getPageNum() + 1);
					} else if(!it.hasNext()) {
						// For the last person, 50 points are added, the height of the remark row
						// written after the table for type 4, so the break moves below this row
						// when row and remark together would reach the page limit.
						totalRowHeight = totalRowHeight.add(BigDecimal.valueOf(50L));
						if(totalRowHeight.floatValue() >= max_height) {
							totalRowHeight = new BigDecimal(0);
							pageBreaks = true;
						}
					}
				}

				//插入间隔行
				row1 = sheet.createRow(++index);
				// The 8-point spacer row is not counted in totalRowHeight.
				row1.setHeightInPoints(8f);

				// 填充数据到对应单元格
				row = sheet.createRow(++index);
				for(short i = 0; i < headers.length; ++i) {
					//创建对应单元格
					cell = row.createCell(i);
					Object value = t.get(headers[i]);
					String textValue = value == null ? "" : value.toString();
					XSSFRichTextString richString = new XSSFRichTextString(textValue);
					//字体大小
					int fontsize = zoomFont(textValue, excelType);
					// Looks the style up by font size and column kind in the map built by
					// zoomFontCellStyle.
					setCellStyleByDiffType(excelType, cellStylemap, fontsize, cell, headers[i], textValue);
					cell.setCellValue(richString);
				}
				//写完数据		
				if(pageBreaks) {
					// Deferred break from the exact-fit or last-person case, placed below this
					// person's data row.
					pageBreaks = false;
					tmpi = index;
					if(sheet.getRow(tmpi) == null) {
						sheet.createRow(tmpi);
					}
					r = tmpi;
					sheet.setRowBreak(r);
					if("4".equals(excelType)) {
						index = createPageHeader(index, sheet, headerStyle, headers, unit, headHeight,unitFontSize);
					}

					if(sheet.getRowBreaks().length == 1024) {
						sheet = createSheet(excelType, workbook, page);
						index = 0;
					}

					page.setPageNum(page.getPageNum() + 1);
				}
			}
		} catch (SecurityException e) {
			// Exceptions are printed and swallowed, so the index reached so far is still returned
			// and the caller goes on with later units.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
		// With an empty dataset this is startIndex unchanged.
		return index;
	}

	//创建新的名册Sheet，从第二张模板Sheet页复制列宽、页边距和打印设置
	private static XSSFSheet createSheet(String excelType, XSSFWorkbook xssfWorkbook, ExcelPage excelPage) {
		// The new sheet is named with the current page number plus one, which is also stored in
		// ExcelPage.num.
		excelPage.setNum(excelPage.getPageNum()+1);
		XSSFSheet newsheet = xssfWorkbook.createSheet("名册"+excelPage.getNum());
		// Always copies from sheet index 1, the template roster sheet, not from the sheet just
		// filled; its row 1 is the first unit's column header row, and that row's cell count sets
		// how many column widths are copied.
		XSSFSheet fromsheet = xssfWorkbook.getSheetAt(1);
		//设置列宽（需源sheet和目标sheet一一对应）
		for(int i = 0; i< fromsheet.getRow(1).getLastCellNum(); i++) {
			newsheet.setColumnWidth(i, fromsheet.getColumnWidth(i));
		}
		//设置页边距 (上下左右)
		newsheet.setMargin(Sheet.TopMargin, fromsheet.getMargin(Sheet.TopMargin));
		newsheet.setMargin(Sheet.BottomMargin, fromsheet.getMargin(Sheet.BottomMargin));
		newsheet.setMargin(Sheet.LeftMargin, fromsheet.getMargin(Sheet.LeftMargin));
		newsheet.setMargin(Sheet.RightMargin, fromsheet.getMargin(Sheet.RightMargin));

		//复制 PrintSetup
		XSSFPrintSetup newPs = newsheet.getPrintSetup();
		XSSFPrintSetup fromPrintSetup =  fromsheet.getPrintSetup();
		newPs.setLandscape(fromPrintSetup.getLandscape());
		newPs.setVResolution(fromPrintSetup.getVResolution());
		newPs.setPaperSize(fromPrintSetup.getPaperSize());
		newPs.setScale(fromPrintSetup.getScale());

		return newsheet;
	}

	//名册关键字添加样式
	private static void setCellStyleByDiffType(String excelType, Map<Object, XSSFCellStyle> cellStylemap, int fontsize, XSSFCell cell, String header, String value) {
		// Type 4 strips ASCII spaces, full-width spaces and line breaks from the header before
		// matching, so a header such as "姓 名" still hits its case; date columns get the "num"
		// style, school and post get "char1", name gets the plain size style and every other
		// column "char".
		if("4".equals(excelType)) {
			header = header.replaceAll("(\\u0020|\\u3000|\r|\n)*", "");
			switch (header) {
			case "姓名":
				cell.setCellStyle(cellStylemap.get((String.valueOf(fontsize))));
				break;
			case "出生年月":
				cell.setCellStyle(cellStylemap.get((fontsize+"num")));
				break;
			case "籍贯":
				cell.setCellStyle(cellStylemap.get((fontsize+"char")));
				break;
			case "学历职称":
				cell.setCellStyle(cellStylemap.get((fontsize+"char")));
				break;
			case "学校及专业":
				cell.setCellStyle(cellStylemap.get((fontsize+"char1")));
				break;
			case "入党时间":
				cell.setCellStyle(cellStylemap.get((fontsize+"num")));
				break;
			case "工作时间":
				cell.setCellStyle(cellStylemap.get((fontsize+"num")));
				break;
			case "职务":
				cell.setCellStyle(cellStylemap.get((fontsize+"char1")));
				break;
			case "任现职时间":
				cell.setCellStyle(cellStylemap.get((fontsize+"num")));
				break;
			case "现职级时间":
				cell.setCellStyle(cellStylemap.get((fontsize+"num")));
				break;
			default:
				cell.setCellStyle(cellStylemap.get((fontsize+"char")));
				break;
			}
		} else {
			// Other types use only the plain size style; zoomFont returns only sizes the map
			// holds.
			cell.setCellStyle(cellStylemap.get(String.valueOf(fontsize)));
		}
	}

	/**
	 * Estimates the printed height of one cell for type 4 rosters and returns -1 where no estimate
	 * applies: for every other type, and for the party-entry date, work date and unmatched
	 * columns.
	 */
	private static float calculationHeight(String excelType, String header, String value) {
		float i = -1;
		float SongHeight12 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SONG_HEIGHT_12"));//12号宋体默认高度
		float HeiHeight14 = Float.parseFloat(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("HEI_HEIGHT_14"));//14号黑体默认高度
		int sw_xingming_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_NUM"));//每行可容纳字数
		int sw_jg_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JG_NUM"));//每行可容纳字数
		int sw_xljc_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJC_NUM"));//每行可容纳字数
		int sw_xljxx_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XLJXX_NUM"));//每行可容纳字数
		int sw_jw_num = Integer.parseInt(ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_JW_NUM"));//每行可容纳字数
		value = StringUtils.isEmpty(value) ? "" : value;
		// Only CRLF separates lines here; text with a lone \n is measured as one line.
		String[] split = value.split("\r\n");
		if("4".equals(excelType)) {
			// \s matches ASCII whitespace only, so the full-width space is stripped by name, as
			// setCellStyleByDiffType does.
			header = header.replaceAll("(\\s|\\u3000|\r|\n)*", "");
			switch (header) {
				case "姓名":
					// For multi-line values only the first two lines are measured and their
					// heights summed; any third line adds nothing.
					if(split.length > 1) {
						float i1 = 0;
						i = getExcelCellAutoHeight(split[0], sw_xingming_num, HeiHeight14);//黑体高度
						i1 = getExcelCellAutoHeight(split[1], sw_xingming_num, HeiHeight14);
						i = BigDecimal.valueOf(i).add(BigDecimal.valueOf(i1)).floatValue();
					} else {
						i = getExcelCellAutoHeight(value, sw_xingming_num, HeiHeight14);//黑体高度
					}
					break;
				case "出生年月":
					// Birth date takes a fixed 31.5 points whatever its content.
					i = 31.5f;
					break;
				case "籍贯":
					i = getExcelCellAutoHeight(value, sw_jg_num, SongHeight12);//宋体高度
					break;
				case "学历职称":
					i = getExcelCellAutoHeight(value, sw_xljc_num, SongHeight12);//宋体高度
					break;
				case "学校及专业":
					if(split.length > 1) {
						float i1 = 0;
						i = getExcelCellAutoHeight(split[0], sw_xljxx_num, SongHeight12);//宋体高度
						i1 = getExcelCellAutoHeight(split[1], sw_xljxx_num, SongHeight12);
						i = BigDecimal.valueOf(i).add(BigDecimal.valueOf(i1)).floatValue();
					} else {
						i = getExcelCellAutoHeight(value, sw_xljxx_num, SongHeight12);//宋体高度
					}
					break;
				case "入党时间":
					break;
				case "工作时间":
					break;
				case "职务":
					if(split.length > 1) {
						float i1 = 0;
						i = getExcelCellAutoHeight(split[0], sw_jw_num, SongHeight12);//宋体高度
						i1 = getExcelCellAutoHeight(split[1], sw_jw_num, SongHeight12);
						i = BigDecimal.valueOf(i).add(BigDecimal.valueOf(i1)).floatValue();
					} else {
						i = getExcelCellAutoHeight(value, sw_jw_num, SongHeight12);//宋体高度
					}
					break;
				case "任现职时间":
					// Each CRLF-separated line counts one Song 12 line height; example: two lines
					// with SONG_HEIGHT_12 set to 16 give 32.
					i = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(SongHeight12)).floatValue();
					break;
				case "现职级时间":
					i = BigDecimal.valueOf(split.length).multiply(BigDecimal.valueOf(SongHeight12)).floatValue();
					break;
				default:
					break;
			}
		}
		return i;
	}


	/**
	 * 根据内容计算单元格自动换行后所需的行高
	 * 汉字及全角字符按 1 个字宽计算，英文、数字及其他字符按 0.5 个字宽计算
	 *
	 * @param str              需要自适应高度的内容
	 * @param fontCountInline  一行可以容纳的字数(单元格整体宽度/字体宽度)
	 * @param defaultRowHeight 行默认高度
	 */
	public static float getExcelCellAutoHeight(String str, float fontCountInline, float defaultRowHeight) {
		//累计字宽
		float defaultCount = 0;
		// Example: "张三ab" weighs 1 + 1 + 0.5 + 0.5 = 3; with 2 characters per line that is
		// ceil(1.5) = 2 lines, so the result is twice defaultRowHeight. An empty string gives 0.
		for(int i = 0; i < str.length(); i++) {
			float ff = getregex(str.substring(i, i + 1));
			defaultCount += ff;
		}
		return (float) (Math.ceil(defaultCount / fontCountInline) * defaultRowHeight);
	}

	/**
	 * Weighs one character: spaces, ASCII letters and digits and other single-byte characters
	 * count 0.5, while CJK ideographs and any character above U+00FF count 1.
	 */
	public static float getregex(String charStr) {
		if(" ".equals(charStr)) {
			return 0.5f;
		}
		//英文或数字
		if(Pattern.compile("^[A-Za-z0-9]+$").matcher(charStr).matches()) {
			return 0.5f;
		}
		//汉字
		if(Pattern.compile("[\u4e00-\u9fa5]+$").matcher(charStr).matches()) {
			return 1.0f;
		}
		//全角字符串匹配
		if(Pattern.compile("[^\\x00-\\xff]").matcher(charStr).matches()) {
			return 1.0f;
		}
		return 0.5f;
	}


	//每页创建一个页头，防止打印时 下一页没有表头
	public static int createPageHeader(int index, XSSFSheet sheet, XSSFCellStyle cellStyle, String[] headers,String unit, int headHeight, XSSFCellStyle unitFontSize) {
		// Writes the unit title row at index + 1, merged across all header columns, and the column
		// header row at index + 2, then returns the header row's index. Example: index -1 writes
		// rows 0 and 1 and returns 1.
		XSSFRow headRow1;
		XSSFRow headRow;
		++index;
		headRow1 = sheet.createRow(index);
		if(headHeight > 0) {
			headRow1.setHeightInPoints(headHeight);
		}
		//创建Cell0
		XSSFCell cell2 = headRow1.createCell(0);
		cell2.setCellStyle(unitFontSize);		
		cell2.setCellValue(unit);
		//给Cell，制定合并范围
		sheet.addMergedRegion(new CellRangeAddress(index, index, 0, headers.length - 1));
		++index;			
		//创建表头行
		headRow = sheet.createRow(index);
		for(int i = 0; i < headers.length; i++) {
			String header = headers[i];		//存储固定字段值，如姓名
			XSSFCell cell = headRow.createCell(i);
			XSSFRichTextString richString = new XSSFRichTextString(header);
			//给单元格添加内容
			cell.setCellStyle(cellStyle);
			cell.setCellValue(richString);
		}
		return index;
	}

	/**
	 * 获取cell的位置，返回字符串，如A1
	 * B4，取决于具体位置
	 * @param cell
	 * @return
	 */
	public static String getlocationFromCell(Cell cell) {
		// Example: column index 27 gives 27 / 26 = 1, so 'A', and 27 % 26 = 1, so 'B', making
		// "AB"; with row index 3 the result is "AB4". The two-letter form covers column indexes up
		// to 701, "ZZ".
		int colIndex = cell.getColumnIndex();
		int rowIndex = cell.getRowIndex() + 1;
		String colStr = null;
		if(colIndex < 26) {
			colStr = (char) (colIndex + 65) + "";
		} else {
			char a = (char) (colIndex / 26 + 64);
			char b = (char) (colIndex % 26 + 65);
			colStr = a + "" + b;
		}
		return colStr + rowIndex;
	}


	// 创建名册，返回每个单位对应的目录信息
	public static List<Map<String, String>> createCellReturnXy(XSSFWorkbook wb, XSSFSheet sheet2, String[] headers, List<Map<String, Object>> dataset, String excelType) {
		// 其中dir存页号
		List<Map<String, String>> list = new ArrayList<> ();
		//记录表格最后一行的索引值
		int lastIndex = -1;
		//页号代码 1
		ExcelPage page = new ExcelPage();
		page.setPageNum(1);
		//单位名称行样式
		XSSFCellStyle unitFontSize = createUnitFontSize(excelType, wb);

		int headHeight = headRowHeight(excelType);
		//创建备注样式
		XSSFCellStyle unitForRemark = null;
		if(excelType.equals("4")) {
			unitForRemark = ExcelLinkStyleUtils.createUnitForRemark(wb, 10);
		}
		//普通设置字体大小
		Map<Object, XSSFCellStyle> m = new HashMap<> ();
		XSSFCellStyle headerStyle = createHeaderFontSize(excelType, wb, 10);
		m.put(HEADERCELL, headerStyle);
		m.putAll(zoomFontCellStyle(excelType, wb));
		Integer serialNum = 0;
		page.setNum(serialNum);
		// Every unit, group entries of dataType 3 included, gets a directory entry in input order,
		// but only other types write rows and get a "dir" page number; dataType must be non-null
		// because equals is called on it.
		for(int i = 0; i < dataset.size(); i++) {
			Map<String, Object> map = dataset.get(i);
			//获取单位名称
			String unit = (String) map.get("unit");
			//设置单位映射  单位名称(key) -起始页号(value) 
			Map<String, String> dirMap = new HashMap<> ();
			dirMap.put("unit", unit);
			dirMap.put("dataType", (String) map.get("dataType"));
			dirMap.put("pid", (String) map.get("pid"));
			list.add(dirMap);
			//判断每个单位的类型，dataType=3 分组信息不处理
			if(!((String) map.get("dataType")).equals("3")) {
				//分页，分页符达到上限时新建Sheet
				if(lastIndex > 1) {
					int r = lastIndex;
					sheet2.setRowBreak(r);
					if(sheet2.getRowBreaks().length == 1024) {
						sheet2 = createSheet(excelType, wb, page);
						// With 0, the next unit's title lands on row 1 of the new sheet.
						lastIndex = 0;
					}
					//页脚添加页码
					Footer footer = sheet2.getFooter();
					footer.setCenter(HeaderFooter.page());
					page.setPageNum(page.getPageNum() + 1);
				}
				//设置存页号
				List<Map<String, Object>> persons = (List<Map<String, Object>>) map.get("data");
				// Recorded after any break above, so this is the page on which the unit's title
				// appears.
				dirMap.put("dir", page.getPageNum() + "");
				//创建表头、内容并返回最后一行的索引
				lastIndex = createPageHeader(lastIndex, sheet2, m.get("headerCell"), headers, unit, headHeight,unitFontSize);
				// createTable may switch to a new sheet internally; a larger sheet count means
				// writing went on in the last sheet, so sheet2 is moved there.
				int sheetCount = wb.getNumberOfSheets();
				lastIndex = createTable(wb, sheet2, headers, excelType, persons, "yyyy-MM-dd", lastIndex, page, unit, headHeight, unitFontSize, m);
				if(wb.getNumberOfSheets() > sheetCount) {
					sheet2 = wb.getSheetAt(wb.getNumberOfSheets() - 1);
				}
				//对单位添加备注
				String remark = (String) map.get("unit_remark");
				if(excelType.equals("4") && !StringUtils.isEmpty(remark)) {
					// The type 4 remark goes into a 50-point merged row right after the table;
					// createTable counted those 50 points when checking the last person.
					++lastIndex;
					XSSFRow row = sheet2.createRow(lastIndex);
					row.setHeightInPoints(50f);
					XSSFCell cell = row.createCell(0);
					cell.setCellStyle(unitForRemark);
					cell.setCellValue(remark);
					sheet2.addMergedRegion(new CellRangeAddress(lastIndex, lastIndex, 0, headers.length - 1));
				}
			}
		}
		return list;
	}

	@Deprecated
	private static void GlobalSetCellStyle(XSSFWorkbook wb) {
	}

	// 构建模版表头(创建模版Excel文件格式)
	private static void createHeaders(XSSFWorkbook wb, XSSFSheet sheet2, String[] headers) {
		// 首行字段名
		XSSFRow row = sheet2.createRow((short) 0);
		for(short i = 0; i < headers.length; i++) {
			XSSFCell cell = row.createCell(i);
			cell.setCellStyle(createStyle(wb));
			XSSFRichTextString text = new XSSFRichTextString(headers[i]);
			cell.setCellValue(text);
		}
	}

	@SuppressWarnings("deprecation")
	public static void createExcel(HttpServletRequest request, HttpServletResponse response, String ExcelName, String ModelURl, String path, String[] headers, List<Map<String, Object>> dataset, String excelType) throws Exception {
		String fileName = null;
		File file = new File(ModelURl);
		FileInputStream fins = new FileInputStream(file);
		// The template must hold at least two sheets: sheet 0 becomes the directory and sheet 1
		// the first roster sheet. It is read from a stream, so closing the workbook leaves the
		// template file as it was.
		XSSFWorkbook wb;
		try {
			wb = new XSSFWorkbook(fins);
		} finally {
			fins.close();
		}
		FileOutputStream fileOutputStream = null;
		try {
			XSSFSheet sheet = wb.getSheetAt(0);
			XSSFSheet sheet2 = wb.getSheetAt(1);

			// The roster is built first because createDir needs the "dir" page numbers that
			// createCellReturnXy records.
			List<Map<String, String>> xys = createCellReturnXy(wb, sheet2, headers, dataset, excelType);
			createDir(wb, sheet, xys);
			// Output goes to ConstantsConfig.ROOT_DIR joined with ExcelName; the template at
			// ModelURl is not written to.
			fileOutputStream = new FileOutputStream(ConstantsConfig.ROOT_DIR + ExcelName);
			wb.write(fileOutputStream);
		} catch(Exception e) {
			// Errors are printed and rethrown; the finally block closes the workbook and then the
			// output stream.
			e.printStackTrace();
			throw e;
		} finally {
			wb.close();
			if(fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}

	@Deprecated
	private static void createLink(XSSFWorkbook wb, XSSFSheet sheet, List<String> xys) {
		// Set up the hyperlink style
		XSSFCellStyle hlink_style = wb.createCellStyle();
		XSSFFont hlink_font = wb.createFont();
		hlink_font.setUnderline((byte) 1);
		hlink_font.setColor(IndexedColors.BLUE.getIndex());
		hlink_style.setFont(hlink_font);
	}

	/**
	 * 创建目录及每条目录的起始页号
	 * @param wb
	 * @param sheet
	 * @param unitDirs
	 */
	private static void createDir(XSSFWorkbook wb, XSSFSheet sheet, List<Map<String, String>> unitDirs) {
		// Five styles: bold Song for type 1 entries and page numbers, bold Kaiti for type 2, Hei
		// 14 for top-level groups, bold Song for sub-groups, and right-aligned Kaiti 10 for the
		// date line.
		XSSFCell cell;
		XSSFCellStyle hlink_style = wb.createCellStyle();
		XSSFFont hlink_font = wb.createFont();

		hlink_font.setFontName("宋体");
		hlink_font.setFontHeightInPoints((short) 12);
		hlink_font.setBold(true);
		hlink_style.setWrapText(true);
		//设置文字对齐方式
		hlink_style.setAlignment(HorizontalAlignment.LEFT);
		hlink_style.setFont(hlink_font);;


		XSSFCellStyle hlink_style_1 = wb.createCellStyle();
		XSSFFont hlink_font_1 = wb.createFont();
		hlink_font_1.setFontName("楷体_GB2312");
		hlink_font_1.setFontHeightInPoints((short) 12);
		hlink_font_1.setBold(true);
		hlink_style_1.setWrapText(true);
		hlink_style_1.setAlignment(HorizontalAlignment.LEFT);
		hlink_style_1.setFont(hlink_font_1);;

		XSSFCellStyle hlink_style_2 = wb.createCellStyle();
		XSSFFont hlink_font_2 = wb.createFont();
		hlink_font_2.setFontName("黑体");
		hlink_font_2.setFontHeightInPoints((short) 14);
		hlink_style_2.setWrapText(true);
		hlink_style_2.setVerticalAlignment(VerticalAlignment.CENTER);
		hlink_style_2.setAlignment(HorizontalAlignment.LEFT);
		hlink_style_2.setFont(hlink_font_2);;

		XSSFCellStyle hlink_style_3 = wb.createCellStyle();
		XSSFFont hlink_font_3 = wb.createFont();
		hlink_font_3.setFontName("宋体");
		hlink_font_3.setFontHeightInPoints((short) 12);
		hlink_font_3.setBold(true);
		hlink_style_3.setWrapText(true);
		hlink_style_3.setAlignment(HorizontalAlignment.LEFT);
		hlink_style_3.setFont(hlink_font_3);;

		CellStyle hlink_style_4 = wb.createCellStyle();
		Font hlink_font_4 = wb.createFont();
		hlink_font_4.setFontName("楷体_GB2312");
		hlink_font_4.setFontHeightInPoints((short) 10);
		hlink_style_4.setWrapText(true);
		hlink_style_4.setAlignment(HorizontalAlignment.RIGHT);
		hlink_style_4.setFont(hlink_font_4);;

		//设置截至时间
		cell = sheet.getRow(0).getCell(0);
		cell.setCellStyle(hlink_style_4);
		cell.setCellValue("信息截止" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "市委常委会");

		// rootNum numbers top-level groups and num numbers the groups beneath them, restarting at
		// 1 after each top-level group; entries are written from row 2 down.
		int rootNum = 1;
		int num = 1;
		int i = 2;
		for(Map<String, String> map : unitDirs) {
			String dataType = map.get("dataType");
			String dataPid = map.get("pid");
			String unit = map.get("unit");

			// dataPid为空时不生成目录
			if(StringUtils.isEmpty(dataPid)) {
				continue;
			}
			XSSFRow createRow = sheet.createRow(i);
			if("3".equals(dataType)) {

				// A group whose pid is "A01" is top-level: a taller row, the Hei style and a
				// prefix from NumUtils.toChinese of rootNum.
				if(dataPid.equals("A01")) {
					createRow.setHeight((short) 800);
					cell = createRow.createCell(0);
					cell.setCellStyle(hlink_style_2);
					cell.setCellValue(NumUtils.toChinese(rootNum) + "、" + unit);
					rootNum++;
					num = 1;
				} else {
					cell = createRow.createCell(0);
					cell.setCellStyle(hlink_style_3);
					cell.setCellValue(num + "、" + unit);
					num++;
				}

			} else {
				cell = createRow.createCell(0);
				// A dataType other than 1 or 2 leaves column 0 with the cell's default style.
				if("1".equals(dataType)) {
					cell.setCellStyle(hlink_style);
				} else if("2".equals(dataType)) {
					cell.setCellStyle(hlink_style_1);
				}
				cell.setCellValue(unit + NumUtils.completion(unit, null, null));

				XSSFCell createCell = createRow.createCell(1);
				// Every non-group entry that reaches this line has a "dir", since
				// createCellReturnXy sets it for every entry whose dataType is not 3.
				createCell.setCellValue(map.get("dir").toString());
				createCell.setCellStyle(hlink_style);
			}
			// The row index advances only for written entries, so skipped ones leave no gap.
			i++;
		}
	}


	//根据内容长度控制显示大小
	public static int zoomFont(String str, String excelType) {
		// Type 4 always uses size 12, whatever the text length.
		if("4".equals(excelType)) { return 12; }

		int font = 10;
		// Longer text gets a smaller size; example: 25 characters fall in the 21 to 27 band and
		// give 9, and 35 characters give 6. Every result is one of the sizes zoomFontCellStyle
		// builds.
		if(str.length() <= 9) {
			font = 10;
		} else if(str.length() <= 20) {
			font = 9;
		} else if(str.length() <= 27) {
			font = 9;
		} else if(str.length() <= 30) {
			font = 8;
		} else if(str.length() <= 42) {
			font = 6;
		} else {
			font = 6;
		}
		return font;
	}

	public static Map<String, XSSFCellStyle> zoomFontCellStyle(String excelType,
			XSSFWorkbook workbook) {
		// Builds 20 styles, four for each of the sizes 12, 10, 9, 8 and 6, keyed as the size, size
		// + "num", size + "char" and size + "char1"; for type 4 the size in the key does not
		// change the font, because those builders use fixed sizes.
		Map<String, XSSFCellStyle> cellStyleMap = new HashMap<>();
		int[] fontSize = new int[] {12, 10, 9, 8, 6};
		for(int i = 0; i < fontSize.length; i++) {
			cellStyleMap.put(fontSize[i] + "", createDataFontSize(excelType, workbook, fontSize[i]));
			cellStyleMap.put(fontSize[i] + "num", createDataFontSizeForNumber(excelType, workbook, fontSize[i]));
			cellStyleMap.put(fontSize[i] + "char", createDataFontSizeForCharacter(excelType, workbook, fontSize[i]));
			cellStyleMap.put(fontSize[i] + "char1", createDataFontSizeForCharacter1(excelType, workbook, fontSize[i]));
		}
		return cellStyleMap;
	}
}
