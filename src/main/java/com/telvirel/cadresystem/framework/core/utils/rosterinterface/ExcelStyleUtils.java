/*
 * Builds Apache POI cell styles for roster sheets. Each method creates a new Font and CellStyle in
 * the given workbook, sets the font name, optional bold and point size, turns on text wrapping,
 * and returns the style. Variants 1 to 3 use hard-coded font names and bold settings, and their
 * Unit forms add left alignment. The variant 4 methods and the header method read font family,
 * bold flag and alignment codes from the shared ExcelLinkStyleUtils.SW_ROSTER_PARAM map by key.
 * The last two general methods take font name and alignment from their arguments. Nothing is
 * cached here, so a style should be built once and reused, as the size-keyed map in the roster
 * export does.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface;

import com.telvirel.cadresystem.framework.core.utils.ExcelLinkStyleUtils;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;

public class ExcelStyleUtils {

	/**
	 * Fixed font name, bold, wrapping and the workbook's default alignment. The int size is cast
	 * to short, so it should stay within the short range to keep its value.
	 */
	public static CellStyle createDataFontSize1(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName("黑体");
		font.setBold(true);
		font.setFontHeightInPoints((short)fontsize);  
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}
	
	/**
	 * Same as createDataFontSize1 plus left horizontal alignment. Vertical alignment stays at the
	 * default.
	 */
	public static CellStyle createUnitFontSize1(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName("黑体");
		font.setBold(true);
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		style.setAlignment(HorizontalAlignment.LEFT);
		return style;
	}

	/**
	 * Like createDataFontSize1 but with the other hard-coded font name. It is still bold and
	 * wrapping, with default alignment.
	 */
	public static CellStyle createDataFontSize2(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName("宋体");
		font.setBold(true);
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}

	/**
	 * Bold, left-aligned counterpart of createDataFontSize2, using the same font name.
	 */
	public static CellStyle createUnitFontSize2(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName("宋体");
		font.setBold(true);
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		style.setAlignment(HorizontalAlignment.LEFT);
		return style;
	}
	
	/**
	 * Unlike variants 1 and 2, bold is never set here, so text keeps the regular weight.
	 */
	public static CellStyle createDataFontSize3(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName("宋体");
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}

	/**
	 * Regular-weight, left-aligned style that uses the same font name as variant 1, not the one
	 * used by createDataFontSize3.
	 */
	public static CellStyle createUnitFontSize3(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName("黑体");
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		style.setAlignment(HorizontalAlignment.LEFT);
		return style;
	}
	
	/**
	 * Every setting except the size comes from SW_ROSTER_PARAM under the SW_XINGMING_ keys, and
	 * those keys must be looked up exactly as spelled, including BLOD. Bold is applied only when
	 * the stored flag is the string "1"; null or any other value leaves regular weight. Both
	 * alignment entries must be numeric strings, because Short.parseShort throws
	 * NumberFormatException on a missing or non-numeric value, which fails the whole call.
	 */
	public static CellStyle createDataFontSize4(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		String forSW_XINGMING_FONT_FAMILY = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_FONT_FAMILY");
		font.setFontName(forSW_XINGMING_FONT_FAMILY);
		String forSW_XINGMING_FONT_BLOD_ = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_FONT_BLOD");
		if("1".equals(forSW_XINGMING_FONT_BLOD_)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		String forSW_XINGMING_ALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_ALIGNMENT");
		// forInt picks the enum constant by its position, so a stored "1" becomes LEFT and "2"
		// becomes CENTER.
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(forSW_XINGMING_ALIGNMENT)));
		String forSW_XINGMING_VERTICALALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_XINGMING_VERTICALALIGNMENT");
		// Vertical codes index VerticalAlignment the same way: "0" gives TOP and "1" gives CENTER.
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(forSW_XINGMING_VERTICALALIGNMENT)));
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}
	
	/**
	 * 常规字体数字字体
	 */
	public static CellStyle createDataFontSize4ForNumber(Workbook workbook,int fontsize) {
		// Same recipe as createDataFontSize4, but it reads the SW_NUMBER_ keys, so number cells
		// can get their own font, weight and alignment.
		Font font = workbook.createFont();
		String forSW_NUMBER_FONT_FAMILY = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_FONT_FAMILY");
		font.setFontName(forSW_NUMBER_FONT_FAMILY);
		String forSW_NUMBER_FONT_BLOD = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_FONT_BLOD");
		if("1".equals(forSW_NUMBER_FONT_BLOD)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		String forSW_NUMBER_ALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_ALIGNMENT");
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(forSW_NUMBER_ALIGNMENT)));
		String forSW_NUMBER_VERTICALALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_NUMBER_VERTICALALIGNMENT");
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(forSW_NUMBER_VERTICALALIGNMENT)));
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}


	/**
	 * 常规字体居中用
	 */
	public static CellStyle createDataFontSize4ForCharacter(Workbook workbook,int fontsize) {
		// Reads the SW_CENTER_ keys. Parsing and the bold rule match createDataFontSize4.
		Font font = workbook.createFont();
		String forSW_CENTER_FONT_FAMILY = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_FONT_FAMILY");
		font.setFontName(forSW_CENTER_FONT_FAMILY);
		String forSW_CENTER_FONT_BLOD = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_FONT_BLOD");
		if("1".equals(forSW_CENTER_FONT_BLOD)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		String forSW_CENTER_ALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_ALIGNMENT");
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(forSW_CENTER_ALIGNMENT)));
		String forSW_CENTER_VERTICALALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CENTER_VERTICALALIGNMENT");
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(forSW_CENTER_VERTICALALIGNMENT)));
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}

	/**
	 * 其他字段专用
	 */
	public static CellStyle createDataFontSize4ForCharacter1(Workbook workbook,int fontsize) {
		// Reads the SW_LEFT_ keys. A missing alignment entry again ends in NumberFormatException.
		Font font = workbook.createFont();
		String forSW_LEFT_FONT_FAMILY = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_FONT_FAMILY");
		font.setFontName(forSW_LEFT_FONT_FAMILY);
		String forSW_LEFT_FONT_BLOD = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_FONT_BLOD");
		if("1".equals(forSW_LEFT_FONT_BLOD)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		String forSW_LEFT_ALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_ALIGNMENT");
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(forSW_LEFT_ALIGNMENT)));
		String forSW_LEFT_VERTICALALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_LEFT_VERTICALALIGNMENT");
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(forSW_LEFT_VERTICALALIGNMENT)));
		style.setFont(font);
		style.setWrapText(true);//自动换行
		return style;
	}
	
	/**
	 * 创建单位头部
	 */
	public static CellStyle createUnitFontSize4(Workbook workbook,int fontsize) {
		// Reads the SW_UNIT_ keys. Bold is set after the style is created, which is harmless
		// because the style only refers to this font object, set on it below.
		Font font = workbook.createFont();
		String forSW_UNIT_FONT_FAMILY = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_FAMILY");
		font.setFontName(forSW_UNIT_FONT_FAMILY);
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		String forSW_UNIT_FONT_BLOD = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_BLOD");
		if("1".equals(forSW_UNIT_FONT_BLOD)) {
			font.setBold(true);
		}
		style.setFont(font);
		style.setWrapText(true);//自动换行
		String forSW_UNIT_ALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_ALIGNMENT");
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(forSW_UNIT_ALIGNMENT)));
		String forSW_UNIT_VERTICALALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_VERTICALALIGNMENT");
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(forSW_UNIT_VERTICALALIGNMENT)));
		return style;
	}
	
	/**
	 * Font name and both alignment codes come from the caller, but bold still follows the
	 * SW_UNIT_FONT_BLOD entry. This makes it createUnitFontSize4 with the font and alignment
	 * overridden.
	 */
	public static CellStyle createUnitFontSize5(Workbook workbook, String fontName,short align,short vertical,int fontsize) {
		Font font = workbook.createFont();
		font.setFontName(fontName);
		String forSW_UNIT_FONT_BLOD = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_UNIT_FONT_BLOD");
		if("1".equals(forSW_UNIT_FONT_BLOD)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		style.setAlignment(HorizontalAlignment.forInt(align));
		style.setVerticalAlignment(VerticalAlignment.forInt(vertical));
		return style;
	}
	
	/**
	 * 生成字体样式
	 * @param workbook
	 * @param bold		是否加粗
	 * @param fontName	字体名称
	 * @param align		水平位置
	 * @param vertical	垂直位置
	 * @param fontsize	字体大小
	 * @return
	 */
	public static CellStyle createFontStyle(Workbook workbook,String bold, String fontName,short align,short vertical,int fontsize) {
		// Takes every setting from the arguments and reads no shared parameters. Bold needs the
		// exact string "1", so "true" or null give regular weight.
		Font font = workbook.createFont();
		font.setFontName(fontName);
		if("1".equals(bold)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		style.setAlignment(HorizontalAlignment.forInt(align));
		style.setVerticalAlignment(VerticalAlignment.forInt(vertical));
		return style;
	}
	
	/**
	 * 创建列标头
	 */
	public static CellStyle createHeaderSize4(Workbook workbook,int fontsize) {
		Font font = workbook.createFont();
		
		// Header keys mix spellings: bold is read from SW_COLUMN_FONT_BOLD, while both alignments
		// use the SW_CLOUMN_ prefix. Each must match its stored key exactly.
		String forSW_COLUMN_FONT_FAMILY = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_COLUMN_FONT_FAMILY");
		font.setFontName(forSW_COLUMN_FONT_FAMILY);
		String forSW_COLUMN_FONT_BOLD = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_COLUMN_FONT_BOLD");
		if("1".equals(forSW_COLUMN_FONT_BOLD)) {
			font.setBold(true);
		}
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		String forSW_CLOUMN_FONT_ALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CLOUMN_FONT_ALIGNMENT");
		style.setAlignment(HorizontalAlignment.forInt(Short.parseShort(forSW_CLOUMN_FONT_ALIGNMENT)));
		String forSW_CLOUMN_VERTICALALIGNMENT = ExcelLinkStyleUtils.SW_ROSTER_PARAM.get("SW_CLOUMN_VERTICALALIGNMENT");
		style.setVerticalAlignment(VerticalAlignment.forInt(Short.parseShort(forSW_CLOUMN_VERTICALALIGNMENT)));
		return style;
	}

	/**
	 * 备注单元样式
	 */
	public static CellStyle createUnitForRemark(Workbook workbook,int fontsize) {
		// Fixed font, regular weight, left and top aligned, so wrapped remark text starts at the
		// cell's top-left corner.
		Font font = workbook.createFont();
		font.setFontName("黑体");
		font.setFontHeightInPoints((short)fontsize); 
		CellStyle style = workbook.createCellStyle();
		style.setFont(font);
		style.setWrapText(true);//自动换行
		style.setAlignment(HorizontalAlignment.LEFT);
		style.setVerticalAlignment(VerticalAlignment.TOP);
		return style;
	}

	
}
