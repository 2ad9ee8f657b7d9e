/*
 * Builds Apache POI cell styles for .xlsx export and loads classpath properties files. Every style
 * method creates a new font and a new cell style in the given workbook and returns the style, so a
 * style is shared by reusing the returned object rather than calling again; variants differ only
 * in font name, bold, and horizontal and vertical alignment, and all of them wrap text. A static
 * initialiser fills SW_ROSTER_PARAM from a UTF-8 properties file when the class is loaded, and
 * getProperties loads any other named resource on demand.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelLinkStyleUtils {
    /**
     * Filled once from cadresystem/sw_roster.properties, with each key and value stored as its
     * toString; a read error is printed, and the map keeps whatever was loaded before it.
     */
    public static final Map<String,String> SW_ROSTER_PARAM = new HashMap<>();
    static {
        Properties properties = new Properties();
        InputStreamReader in = null;
        // Reading through a UTF-8 reader makes Properties.load decode non-ASCII values as UTF-8
        // rather than as the ISO-8859-1 it applies to raw byte streams.
        try {
            in = new InputStreamReader(ExcelLinkStyleUtils.class.getClassLoader().getResourceAsStream("cadresystem/sw_roster.properties"),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            properties.load(in);

        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            // A failure while closing is printed instead of thrown, so class loading goes on.
            IOUtils.closeQuietly(in, IOException::printStackTrace);
        }
        Set<Object> objects = properties.keySet();
        for (Object key : objects) {
            SW_ROSTER_PARAM.put(key.toString(),properties.get(key).toString());
        }
    }

    /**
     * 数据文字
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createDataFontSize1(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        // Bold, with no alignment set, so the cell keeps the new style's default alignment.
        font.setFontName("黑体");
        font.setBold(true);
        //字号
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        return style;
    }

    /**
     * 单位字体1
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createUnitFontSize1(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        font.setFontName("黑体");
        font.setBold(true);
        // The size is cast to short, so values outside its range wrap; 70000 would become 4464
        // points.
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        // Same as createDataFontSize1 except for the left horizontal alignment.
        style.setAlignment(HorizontalAlignment.LEFT);
        return style;
    }

    /**
     * 数据文字
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createDataFontSize2(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        // Same as createDataFontSize1 but with a different font name.
        font.setFontName("宋体");
        font.setBold(true);
        //字号
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        return style;
    }

    /**
     * 单位字体2
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createUnitFontSize2(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        font.setFontName("宋体");
        font.setBold(true);
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        // Left-aligned counterpart of createDataFontSize2.
        style.setAlignment(HorizontalAlignment.LEFT);
        return style;
    }

    /**
     * 数据文字
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createDataFontSize3(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        // Not bold, unlike the first two data styles.
        font.setFontName("宋体");
        //字号
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        return style;
    }

    /**
     * 单位字体3
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createUnitFontSize3(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        // Left-aligned and not bold, but with the font name used by the first pair, not that of
        // createDataFontSize3.
        font.setFontName("黑体");
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        style.setAlignment(HorizontalAlignment.LEFT);
        return style;
    }


    /**
     * 数据
     * @param workbook
     * @param fontsize
     * @return
     */
    public static XSSFCellStyle createDataFontSize4(XSSFWorkbook workbook,int fontsize) {
        //字体类型
        XSSFFont font = workbook.createFont();
        font.setFontName("黑体");
        font.setBold(true);
        //字号
        font.setFontHeightInPoints((short) fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        // Centred horizontally and top-aligned vertically, as are the other size-4 data styles.
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.TOP);
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }

    /**
     * Same as createDataFontSize4 except that the font is Calibri.
     */
    public static XSSFCellStyle createDataFontSize4ForNumber(XSSFWorkbook workbook,int fontsize) {
        //字体类型
        XSSFFont font = workbook.createFont();
        font.setFontName("Calibri");
        font.setBold(true);
        //字号
        font.setFontHeightInPoints((short) fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.TOP);
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }

    /**
     * Same layout as createDataFontSize4, but not bold and with another font.
     */
    public static XSSFCellStyle createDataFontSize4ForCharacter(XSSFWorkbook workbook,int fontsize) {
        //字体类型
        XSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        //字号
        font.setFontHeightInPoints((short) fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.TOP);
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }

    /**
     * Differs from createDataFontSize4ForCharacter only in its left horizontal alignment.
     */
    public static XSSFCellStyle createDataFontSize4ForCharacter1(XSSFWorkbook workbook,int fontsize) {
        //字体类型
        XSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        //字号
        font.setFontHeightInPoints((short) fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setAlignment(HorizontalAlignment.LEFT);
        style.setVerticalAlignment(VerticalAlignment.TOP);
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }



    /**
     * Bold, centred horizontally and top-aligned, with its own font name.
     */
    public static XSSFCellStyle createUnitFontSize4(XSSFWorkbook workbook,int fontsize) {
        //字体类型
        XSSFFont font = workbook.createFont();
        font.setFontName("华文中宋");
        font.setBold(true);
        font.setFontHeightInPoints((short) fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.TOP);
        return style;
    }

    /**
     * Not bold, and centred on both axes, unlike the top-aligned styles above.
     */
    public static XSSFCellStyle createHeaderSize4(XSSFWorkbook workbook,int fontsize){
        //字体类型
        XSSFFont font =workbook.createFont();
        font.setFontName("方正大黑简体");
        font.setFontHeightInPoints((short)fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        return style;
    }

    /**
     * Bold, left-aligned and top-aligned.
     */
    public static XSSFCellStyle createUnitForRemark(XSSFWorkbook workbook,int fontsize) {
        //字体类型
        XSSFFont font = workbook.createFont();
        font.setFontName("黑体");
        font.setBold(true);
        font.setFontHeightInPoints((short) fontsize);
        XSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
        //设置自动换行
        style.setWrapText(true);
        style.setAlignment(HorizontalAlignment.LEFT);
        style.setVerticalAlignment(VerticalAlignment.TOP);
        return style;
    }



    public static Properties getProperties(String file){
        Properties properties = new Properties();
        InputStreamReader in = null;
        try {
             in = new InputStreamReader(ExcelLinkStyleUtils.class.getClassLoader().getResourceAsStream(file));
    } catch (Exception e) {
        e.printStackTrace();
    }
        try {
            properties.load(in);
        // Returns the loaded properties; when load throws an IOException, the trace is printed and
        // the method returns null.
        return properties;
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        IOUtils.closeQuietly(in, IOException::printStackTrace);
    }
        return null;
    }


}
