/*
 * Writes a two-sheet .xls workbook in which one sheet holds data tables grouped by unit and the
 * other holds a directory of units with their page numbers. createExcel creates the directory
 * sheet and then the data sheet. createCellReturnXy walks the dataset; for each entry it writes a
 * merged title row from "unit" and hands "data" to createTable. createTable writes a header row
 * and one row per map, and returns the last row it used, so the caller can continue below it. The
 * page list that createCellReturnXy returns is then laid out by createDir, and the finished
 * workbook is written to the given path.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelLinkUtils_tj {

	/**
	 * Every call adds a new style to the workbook: light yellow solid fill, thin borders on all
	 * four sides, and centred text. It is used for the header and data cells in createTable and
	 * for each unit title row.
	 */
	public static HSSFCellStyle createStyle(HSSFWorkbook workbook) {
		// 设置表头样式
		HSSFCellStyle style = workbook.createCellStyle();
		// 设置样式
		style.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		style.setBorderBottom(BorderStyle.THIN);
		style.setBorderLeft(BorderStyle.THIN);
		style.setBorderRight(BorderStyle.THIN);
		style.setBorderTop(BorderStyle.THIN);
		style.setAlignment(HorizontalAlignment.CENTER);
		style.setVerticalAlignment(VerticalAlignment.CENTER);
		return style;
	}

	@SuppressWarnings("unchecked")
	public static int createTable(HSSFWorkbook workbook, HSSFSheet sheet, String[] headers,
            List<Map<String, Object>> dataset, String pattern, int startIndex) {
		// index is the last row written. The header goes at startIndex and each map adds one row,
		// so an empty dataset returns startIndex and three maps return startIndex + 3.
		int index = startIndex;
		List<String> linkUrlList = new ArrayList<String>();
		HSSFRow row = sheet.createRow(index);
		HSSFCellStyle cellStyle = createStyle(workbook);
		// 初始化header
		for (short i = 0; i < headers.length; i++) {
			HSSFCell cell = row.createCell(i);
			cell.setCellStyle(cellStyle);
			HSSFRichTextString text = new HSSFRichTextString(headers[i]);
			cell.setCellValue(text);
		}

		// 产生数据
		Iterator<Map<String, Object>> it = dataset.iterator();
		// One blue font is created per table and shared by every cell that holds non-numeric text.
		HSSFFont font3 = workbook.createFont();
		font3.setColor(IndexedColors.BLUE.index);
		try {
			while (it.hasNext()) {
				index++;
				row = sheet.createRow(index);
				Map<String, Object> t = (Map<String, Object>) it.next();
				Field[] fields = t.getClass().getDeclaredFields();
				for (short i = 0; i < headers.length; i++) {
					HSSFCell cell = row.createCell(i);
					cell.setCellStyle(cellStyle);
					// A header with no matching key gives null, which is written below as an empty
					// string.
					Object value = t.get(headers[i]);
					String textValue = null;

					// Dates are formatted with the caller's pattern; createCellReturnXy passes
					// "yyyy-MM-dd".
					if (value instanceof Date) {
						Date date = (Date) value;
						SimpleDateFormat sdf = new SimpleDateFormat(pattern);
						textValue = sdf.format(date);
					} else if (value instanceof byte[]) {
						// 有图片时，设置行高为60
						row.setHeightInPoints(60);
						// 设置图片所在列宽度为80px,注意这里单位的一个换算
						sheet.setColumnWidth(i, (short) (35.7 * 80));
						// Byte arrays are added as JPEG pictures and textValue stays null, so the
						// cell itself gets no value. The column width is 35.7 * 80 = 2856 units.
						byte[] bsValue = (byte[]) value;
						// The picture is anchored to the column the bytes came from, in the current row.
						HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1023, 255, i, index, i,
								index);
						// MOVE_DONT_RESIZE lets the picture move with its cell when rows or
						// columns shift, but it keeps its size.
						anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
						HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
						patriarch.createPicture(anchor, workbook.addPicture(bsValue, HSSFWorkbook.PICTURE_TYPE_JPEG));
					} else {
						textValue = value == null ? "" : value.toString();
					}
					// 设置表格数据
					if (textValue != null) {
						// Only unsigned digits with an optional fraction match. For example, "3"
						// and "12.50" become numeric cells, while "-3", "1e5" and "12." stay as
						// blue text.
						Pattern p = Pattern.compile("^\\d+(\\.\\d+)?$");
						Matcher matcher = p.matcher(textValue);
						if (matcher.matches()) {
							cell.setCellValue(Double.parseDouble(textValue));
						} else {
							HSSFRichTextString richString = new HSSFRichTextString(textValue);
							richString.applyFont(font3);
							cell.setCellValue(richString);
						}
					}
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}
	
	/**
	 * Turns a cell into an A1-style reference with at most two letters. Column 0, row 0 gives
	 * "A1". Column 27, row 4 gives 27/26 = 1 → 'A' and 27%26 = 1 → 'B', so "AB5".
	 */
	public static String getlocationFromCell(Cell cell) {
		int colIndex = cell.getColumnIndex();
		int rowIndex = cell.getRowIndex() + 1;
		String colStr = null;
		// 0--A
		if (colIndex < 26) {
			colStr = ((char) (colIndex + 65)) + "";
		}
		// 0--AA
		else {
			char a = (char) (colIndex / 26 + 64);
			char b = (char) (colIndex % 26 + 65);
			colStr = a + "" + b;
		}
		return colStr + rowIndex;
	}

	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> createCellReturnXy(HSSFWorkbook wb, HSSFSheet sheet2, String[] headers,
			List<Map<String, Object>> dataset) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		CellStyle style = wb.createCellStyle();
		// 设置单元格背景色
		style.setFillForegroundColor(IndexedColors.WHITE.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		// 设置外边框
		style.setBorderBottom(BorderStyle.THIN);
		style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderLeft(BorderStyle.THIN);
		style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderRight(BorderStyle.THIN);
		style.setRightBorderColor(IndexedColors.BLACK.getIndex());
		style.setBorderTop(BorderStyle.THIN);
		style.setTopBorderColor(IndexedColors.BLACK.getIndex());
		// lastIndex is the next free row on the data sheet, and pageNum is the printed page that
		// the current unit starts on.
		int lastIndex = 0;
		int pageNum = 1;
		for (int i = 0; i < dataset.size(); i++) {
			Map<String, Object> map = dataset.get(i);
			String unit = (String) map.get("unit");
			List<Map<String, Object>> persons = (List<Map<String, Object>>) map.get("data");
			// Before every unit after the first, a row break is set on the previous table's last
			// data row, so the new title starts a printed page and pageNum matches it.
			if (lastIndex != 0) {
				sheet2.createRow(lastIndex);
				int r = lastIndex - 1;
				sheet2.setRowBreak(r);
				pageNum++;
			}
			// Each entry must carry a "unit" string and a "data" list of maps; a missing "data"
			// makes createTable fail on a null list.
			HSSFCell cell2 = sheet2.createRow(lastIndex).createCell(0);
			cell2.setCellValue(unit);
			cell2.setCellStyle(createStyle(wb));
			// The title is merged across all header columns, so five headers give columns 0 to 4.
			sheet2.addMergedRegion(new CellRangeAddress(lastIndex, lastIndex, 0, headers.length - 1));
			Map<String, String> dirMap = new HashMap<String, String>();
			dirMap.put("unit", unit);
			dirMap.put("dir", pageNum + "");
			list.add(dirMap);
			lastIndex++;
			// Trace with one person per unit. Unit 1 has its title at row 0, header at row 1 and
			// data at row 2; createTable returns 2, so lastIndex becomes 3. Unit 2 gets a break at
			// row 2, its title at row 3 and page 2.
			lastIndex = createTable(wb, sheet2, headers, persons, "yyyy-MM-dd", lastIndex);
			lastIndex++;
		}
		return list;
	}

	/**
	 * Builds the directory sheet "目录" and the data sheet "名称", then writes to path. Write errors
	 * are thrown as RuntimeException.
	 */
	public static void createExcel(String path, String[] headers, List<Map<String, Object>> dataset) {
		// 创建工作簿
		HSSFWorkbook wb = new HSSFWorkbook();
		// 工作簿中创建工作表
		HSSFSheet sheet = wb.createSheet("目录");

		// The directory sheet is created first, so it is the first tab in the workbook.
		HSSFSheet sheet2 = wb.createSheet("名称");

		List<Map<String, String>> unitDirs = createCellReturnXy(wb, sheet2, headers, dataset);

		// The directory is built only after the data sheet, because the page numbers come from
		// laying that sheet out.
		createDir(wb, sheet, unitDirs);
		try {
			FileOutputStream out = new FileOutputStream(path);
			wb.write(out);
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds two units with one row each and writes them to a fixed Windows path.
	 */
	public static void main(String[] args) {
		String[] headers = { "学号", "姓名", "年龄", "性别", "出生日期" };// 列头
		List<Map<String, Object>> dataset = new ArrayList<Map<String, Object>>();// 所用的数据
		List<Map<String, Object>> tmpList = new ArrayList<Map<String, Object>>();
		Map<String, Object> tmp = new HashMap<String, Object>();
		tmp.put("学号", "1");
		tmp.put("姓名", "2");
		tmp.put("年龄", "3");
		tmp.put("性别", "4");
		tmp.put("出生日期", "5");
		tmpList.add(tmp);
		Map<String, Object> map = new HashMap<>();
		map.put("unit", "示例单位");
		map.put("data", tmpList);
		dataset.add(map);

		List<Map<String, Object>> tmpList1 = new ArrayList<Map<String, Object>>();
		Map<String, Object> tmp1 = new HashMap<String, Object>();
		tmp1.put("学号", "1");
		tmp1.put("姓名", "2");
		tmp1.put("年龄", "3");
		tmp1.put("性别", "4");
		tmp1.put("出生日期", "5");
		tmpList1.add(tmp);
		Map<String, Object> map1 = new HashMap<>();
		map1.put("unit", "示例单位");
		map1.put("data", tmpList1);
		dataset.add(map1);

		createExcel("d:\\333.xls", headers, dataset);

	}

	/**
	 * Writes one line per address from row 3 down, merged over columns A to D. Each line gets an
	 * underlined blue document hyperlink pointing at that address on the sheet named 'Target
	 * Sheet'.
	 */
	private static void createLink(HSSFWorkbook wb, HSSFSheet sheet, List<String> xys) {
		HSSFCellStyle hlink_style = wb.createCellStyle();
		HSSFFont hlink_font = wb.createFont();
		hlink_font.setUnderline(HSSFFont.U_SINGLE);
		hlink_font.setColor(IndexedColors.BLUE.index);
		hlink_style.setFont(hlink_font);

		int i = 3;
		for (String xy : xys) {
			HSSFCell cell = sheet.createRow(i).createCell(0);
			Splits splits = new Splits(xy);
			String num = splits.getNumStr();
			cell.setCellValue("Worksheet Link -------------------------(" + num + ")");
			sheet.addMergedRegion(new CellRangeAddress(i, i, 0, 3));
			CreationHelper createHelper = wb.getCreationHelper();
			HSSFHyperlink link = (HSSFHyperlink) createHelper.createHyperlink(HyperlinkType.DOCUMENT);
			link.setAddress("'Target Sheet'!" + xy);
			cell.setHyperlink(link);
			cell.setCellStyle(hlink_style);
			i++;
		}

	}

	/**
	 * Lists each unit from row 3 down as "unit -----(page)", merged over columns A to D in
	 * underlined blue. A null "unit" or "dir" value throws NullPointerException at toString.
	 */
	private static void createDir(HSSFWorkbook wb, HSSFSheet sheet, List<Map<String, String>> unitDirs) {
		HSSFCellStyle hlink_style = wb.createCellStyle();
		HSSFFont hlink_font = wb.createFont();
		hlink_font.setUnderline(HSSFFont.U_SINGLE);
		hlink_font.setColor(IndexedColors.BLUE.index);
		hlink_style.setFont(hlink_font);

		int i = 3;
		for (Map<String, String> map : unitDirs) {
			HSSFCell cell = sheet.createRow(i).createCell(0);
			cell.setCellValue(map.get("unit").toString() + " -------------------------(" + map.get("dir").toString() + ")");
			sheet.addMergedRegion(new CellRangeAddress(i, i, 0, 3));
			cell.setCellStyle(hlink_style);
			i++;
		}

	}

}
