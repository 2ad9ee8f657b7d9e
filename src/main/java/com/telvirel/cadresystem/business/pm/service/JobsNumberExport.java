/*
 * Builds a two-sheet .xls workbook from figures the caller has already aggregated. The first sheet
 * is a per-unit grid whose columns come from the ZB135 and ZB09 dictionary lists. The second sheet
 * is a per-grade grid made of one column block per entry of jobLevelHeadData.
 * prepareAndJobLevelExport creates the shared styles first, then each sheet's header, then its
 * body. The bodies read keys back out of header cells and then overwrite some of those cells with
 * counts, so header, body and in-body steps must keep their order.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.google.common.collect.Maps;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 编制职数导出
 */
public class JobsNumberExport {

    /**
     * 编制情况各项字典
     */
    static List<Dict> dictZb135List = DictUtils.getDictListQ("ZB135");
    /**
     * 职数情况各项字典
     */
    static List<Dict> dictZb09List = DictUtils.getDictListQ("ZB09");

    /**
     * Both styles belong to the workbook that created them, so they are rebuilt on every
     * prepareAndJobLevelExport call and are null until then.
     */
    HSSFCellStyle centerCellStyle;
    HSSFCellStyle createLeftCellStyle;

    /**
     * One Map per unit row of the first sheet. "b0101" holds the unit name, and each ZB135/ZB09
     * code maps to a Map with "personName" text and an Integer "personNum".
     */
    List<Map> personlist;

    /**
     * ZB135 code to Integer approved count, written into row 1 of the first sheet; a missing key
     * or a null map gives 0.
     */
    Map<String, Object> mapZb135;

    /**
     * ZB09 code to Integer approved count, written into row 1 of the first sheet after the ZB135
     * block.
     */
    Map<String, Object> mapZb09;

    /**
     * ZB135 code to Integer, written both over the codes in row 2 and into the total row of the
     * first sheet.
     */
    Map<String, Object> dictZb135Map;

    /**
     * ZB09 code to Integer, used like dictZb135Map for the ZB09 columns.
     */
    Map<String, Object> dictZb09Map;

    /**
     * Ordered groups for the second sheet, each a Map with "codeName" and "list" of Dict. Each
     * group becomes a block of list.size()+2 columns, in this order.
     */
    List<Map<String, Object>> jobLevelHeadData;

    /**
     * codeName to a list of unit Maps carrying "b0101" and, per type code, names joined by "、".
     * The order of the list sets the body rows from row 5.
     */
    Map<String, List> jobLevelBodyData;

    /**
     * codeName to a Map of code to Integer, used to fill row 1 of each block of the second sheet.
     */
    Map<String, Map> checkTotalMap;

    /**
     * Keeps the given references without copying, so changes the caller makes before export show
     * up in the workbook.
     */
    public JobsNumberExport(List<Map> personlist, Map<String, Object> mapZb135, Map<String, Object> mapZb09
            , Map<String, Object> dictZb135Map, Map<String, Object> dictZb09Map
            , List<Map<String, Object>> jobLevelHeadData, Map<String, List> jobLevelBodyData, Map<String, Map> checkTotalMap) {
        this.personlist = personlist;
        this.mapZb135 = mapZb135;
        this.mapZb09 = mapZb09;
        this.dictZb135Map = dictZb135Map;
        this.dictZb09Map = dictZb09Map;
        this.jobLevelHeadData = jobLevelHeadData;
        this.jobLevelBodyData = jobLevelBodyData;
        this.checkTotalMap = checkTotalMap;
    }


    /**
     * 单位明细表的 和 职级明细表的导出
     */
    public HSSFWorkbook prepareAndJobLevelExport() {
        HSSFWorkbook workbook = new HSSFWorkbook();
        // The styles must exist before any header or body method runs, because every createCell
        // call applies one of them.
        centerCellStyle = createCenterCellStyle(workbook);
        createLeftCellStyle = createLeftCellStyle(workbook);

        //创建单位明细表的
        createPrepareHeader(workbook);
        // Reads sheet index 0 and the code cells of rows 1 and 2, so it only works after
        // createPrepareHeader, and only if that sheet was created first.
        createPrepareBody(workbook);


        //创建职级明细表的
        createJobLevelHeader(workbook);
        // Uses sheet index 1, so the unit sheet must already exist as index 0 before this pair
        // runs.
        createJobLevelBody(workbook);
        return workbook;
    }

    /**
     * 单位明细表头
     */
    private void createPrepareHeader(HSSFWorkbook workbook) {
        // With n ZB135 entries and m ZB09 entries the columns are: 0 unit name, 1 ZB135 total,
        // 2..n+1 ZB135 items, n+2 separator, n+3 ZB09 total, n+4..n+3+m ZB09 items. For n=3 and
        // m=2 that gives columns 0 to 8, with ZB09 items in columns 7 and 8. Rows 0 to 4 are
        // header rows.
        HSSFSheet sheet = workbook.createSheet("单位明细表");
        int index = 0;
        HSSFRow row = sheet.createRow(0);
        createCell(row, index, centerCellStyle, "编制情况");
        // Column widths are in 1/256 of a character, so 5120 gives about 20 characters.
        sheet.setColumnWidth(index, 5120);
        index++;
        createCell(row, index, centerCellStyle, "");
        // The width comes from the byte length in the platform default charset. Under UTF-8, the
        // four characters of "职数情况" give 12 bytes, so 12*256+500 = 3572.
        sheet.setColumnWidth(index, "现有人员数".getBytes().length * 256 + 500);
        index++;
        for (int i = 0; i < dictZb135List.size(); i++) {
            Dict dict = dictZb135List.get(i);
            HSSFCell tempCell = createCell(row, index, centerCellStyle, dict.getChname());
            sheet.setColumnWidth(index, tempCell.getStringCellValue().getBytes().length * 256 + 500);
            index++;
        }
        createCell(row, index, centerCellStyle, "职数情况");
        sheet.setColumnWidth(index, "职数情况".getBytes().length * 256 + 500);
        index++;
        createCell(row, index, centerCellStyle, "");
        sheet.setColumnWidth(index, "现有人员数".getBytes().length * 256 + 500);
        index++;
        for (int i = 0; i < dictZb09List.size(); i++) {
            Dict dict = dictZb09List.get(i);
            HSSFCell tempCell = row.createCell(index);
            tempCell.setCellStyle(centerCellStyle);
            HSSFRichTextString hSSFRichTextString = new HSSFRichTextString(dict.getChname());
            tempCell.setCellValue(hSSFRichTextString);
            sheet.setColumnWidth(index, tempCell.getStringCellValue().getBytes().length * 256 + 500);
            index++;
        }

        // Row 1 holds the dictionary codes only as lookup keys; createPrepareBody's fillData
        // replaces each one with its approved count.
        HSSFRow row1 = sheet.createRow(1);
        index = 0;
        //空一格
        createCell(row1, index, centerCellStyle, "");
        index++;

        createCell(row1, index, centerCellStyle, "核定编制");
        index++;
        for (int i = 0; i < dictZb135List.size(); i++) {
            Dict dict = dictZb135List.get(i);
            createCell(row1, index, centerCellStyle, dict.getEnname());
            index++;
        }
        //空一格
        createCell(row1, index, centerCellStyle, "");
        index++;

        createCell(row1, index, centerCellStyle, "核定职数");
        index++;
        for (int i = 0; i < dictZb09List.size(); i++) {
            Dict dict = dictZb09List.get(i);
            createCell(row1, index, centerCellStyle, dict.getEnname());
            index++;
        }

        // Row 2 also starts with the codes. createPrepareBody reads them to find each unit's entry
        // before it overwrites them with current counts.
        HSSFRow row2 = sheet.createRow(2);
        //创建标准人员数的code
        index = 0;
        //空一格
        createCell(row2, index, centerCellStyle, "");
        index++;

        createCell(row2, index, centerCellStyle, "现有人员数");
        index++;
        for (int i = 0; i < dictZb135List.size(); i++) {
            Dict dict = dictZb135List.get(i);
            createCell(row2, index, centerCellStyle, dict.getEnname());
            index++;
        }
        //空一格
        createCell(row2, index, centerCellStyle, "");
        index++;

        createCell(row2, index, centerCellStyle, "现有人员数");
        index++;
        for (int i = 0; i < dictZb09List.size(); i++) {
            Dict dict = dictZb09List.get(i);
            createCell(row2, index, centerCellStyle, dict.getEnname());
            index++;
        }

        //合并一级菜单
        // 四个参数分别是：起始行，结束行，起始列，结束列
        CellRangeAddress levelOneRegion = new CellRangeAddress(0, 2, 0, 0);
        // Columns 0 and n+2 are merged over rows 0 to 2, so the group titles span the three top
        // rows.
        sheet.addMergedRegion(levelOneRegion);
        // n+2 is the separator column between the ZB135 block and the ZB09 block, and it holds
        // "职数情况".
        CellRangeAddress levelOneRegion1 = new CellRangeAddress(0, 2, dictZb135List.size() + 2, dictZb135List.size() + 2);
        sheet.addMergedRegion(levelOneRegion1);

        HSSFRow row3 = sheet.createRow(3);
        //创建2级菜单头头部
        index = 0;
        createCell(row3, index, centerCellStyle, "单位名称");
        index++;
        createCell(row3, index, centerCellStyle, "编制");
        index++;
        for (int i = 0; i < dictZb135List.size(); i++) {
            createCell(row3, index, centerCellStyle, "编制情况名单");
            index++;
        }
        //空一格
        createCell(row3, index, centerCellStyle, "");
        index++;

        createCell(row3, index, centerCellStyle, "职数");
        index++;
        for (int i = 0; i < dictZb09List.size(); i++) {
            createCell(row3, index, centerCellStyle, "职数名单");
            index++;
        }
        //合并2级头部菜单
        CellRangeAddress row4Region = new CellRangeAddress(3, 3, 2, dictZb135List.size() + 1);
        sheet.addMergedRegion(row4Region);
        // getLastCellNum is one past the last cell index, so subtracting 1 ends the merge at the
        // last ZB09 column, n+3+m.
        CellRangeAddress row4Region1 = new CellRangeAddress(3, 3, dictZb135List.size() + 4, row3.getLastCellNum() - 1);
        sheet.addMergedRegion(row4Region1);


        // Row 4 repeats the Chinese item names under the merged group labels of row 3.
        HSSFRow row4 = sheet.createRow(4);
        //创建3级菜单头部
        index = 0;
        createCell(row4, index, centerCellStyle, "单位名称");
        index++;
        createCell(row4, index, centerCellStyle, "编制");
        index++;
        for (int i = 0; i < dictZb135List.size(); i++) {
            Dict dict = dictZb135List.get(i);
            createCell(row4, index, centerCellStyle, dict.getChname());
            index++;
        }

        //空一格
        createCell(row4, index, centerCellStyle, "");
        index++;
        //空一格
        createCell(row4, index, centerCellStyle, "");
        index++;
        for (int i = 0; i < dictZb09List.size(); i++) {
            Dict dict = dictZb09List.get(i);
            createCell(row4, index, centerCellStyle, dict.getChname());
            index++;
        }

        //合并3级头部菜单
        CellRangeAddress levelTworegion = new CellRangeAddress(3, 4, 0, 0);
        // Columns 0, 1, n+2 and n+3 are merged over rows 3 and 4, so the labels "单位名称", "编制" and
        // "职数" span both rows.
        sheet.addMergedRegion(levelTworegion);
        CellRangeAddress levelTworegion2 = new CellRangeAddress(3, 4, 1, 1);
        sheet.addMergedRegion(levelTworegion2);
        CellRangeAddress levelTworegion3 = new CellRangeAddress(3, 4, dictZb135List.size() + 2, dictZb135List.size() + 2);
        sheet.addMergedRegion(levelTworegion3);
        CellRangeAddress levelTworegion4 = new CellRangeAddress(3, 4, dictZb135List.size() + 3, dictZb135List.size() + 3);
        sheet.addMergedRegion(levelTworegion4);

    }


    /**
     * 单位明细表居中边框样式
     */
    private static HSSFCellStyle createCenterCellStyle(HSSFWorkbook workbook) {
        // This centred, thin-bordered, wrapping style is shared by almost every cell of both
        // sheets.
        HSSFCellStyle style = workbook.createCellStyle();
        style.setFillForegroundColor(IndexedColors.SKY_BLUE.getIndex());
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        HSSFFont font = workbook.createFont();
        font.setFontHeightInPoints((short) 10);
        font.setFontName("黑体");
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }

    /**
     * 单位名称左对齐边框样式
     */
    private static HSSFCellStyle createLeftCellStyle(HSSFWorkbook workbook) {
        // Differs from the centred style only in left alignment. It is used for the unit-name
        // cells of the body rows.
        HSSFCellStyle style = workbook.createCellStyle();
        style.setFillForegroundColor(IndexedColors.SKY_BLUE.getIndex());
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);
        style.setAlignment(HorizontalAlignment.LEFT);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        HSSFFont font = workbook.createFont();
        font.setFontHeightInPoints((short) 10);
        font.setFontName("黑体");
        style.setFont(font);
        style.setWrapText(true);
        return style;
    }


    /**
     * 创建一个cell方法
     */
    private static HSSFCell createCell(HSSFRow row, int index, HSSFCellStyle centerCellStyle, Object text) {
        // The value always goes through String.valueOf, so numbers end up as text cells and a null
        // becomes the text "null".
        HSSFCell tempCell = row.createCell(index);
        tempCell.setCellStyle(centerCellStyle);
        tempCell.setCellValue(String.valueOf(text));
        return tempCell;
    }


    /**
     * 单位明细表内容填充
     */
    private void createPrepareBody(HSSFWorkbook workbook) {
        // Row 1 is the approved-count row; fillData turns its code cells into numbers.
        HSSFSheet sheetAt = workbook.getSheetAt(0);
        HSSFRow row = sheetAt.getRow(1);
        //先填写编制情况的表格
        int index = 2;
        // The ZB135 codes sit in columns 2..n+1 of row 1.
        fillData(dictZb135List.size(), row, mapZb135, index);
        //填写职数情况的表格
        index = dictZb135List.size() + 4;
        // The ZB09 codes start at column n+4, skipping the separator at n+2 and the total at n+3.
        fillData(dictZb09List.size(), row, mapZb09, index);

        //从第六行开始填写每个单位各个编制职数的情况
        index = 5;
        //编制总和
        int zb135TotalCount = 0;
        //职级总和
        int zb09TotalCount = 0;

        int zb135Sum = 0;
        int zb09Sum = 0;

        // At this point row 2 still holds codes. The total-row loop after the unit loop overwrites
        // them, so that loop must stay after this one.
        HSSFRow row2 = sheetAt.getRow(2);
        //遍历求出每一行的总计
        for (int i = 0; i < personlist.size(); i++) {
            zb135Sum = 0;
            zb09Sum = 0;
            // Unit rows start at row 5, just below the five header rows, one row per personlist
            // entry.
            HSSFRow eachRow = sheetAt.createRow(index);
            Map data = personlist.get(i);
            //b0101的创建
            createCell(eachRow, 0, createLeftCellStyle, (String) data.get("b0101"));
            //标注行分配人数的列开始index
            int cellIndex = 2;
            //编制情况
            for (int j = 0; j < dictZb135List.size(); j++) {
                //根据角标找到对应第二行的对应cell的name
                HSSFCell totalCelll = row2.getCell(cellIndex);
                //先填充一个空值
                HSSFCell cell1 = createCell(eachRow, cellIndex, centerCellStyle, "");

                // The unit map is keyed by the code read from row 2. A present entry must hold an
                // Integer "personNum", or the cast fails.
                Map perosonMap = (Map) data.get(totalCelll.getStringCellValue());
                if (perosonMap != null) {
                    String personName = (String) perosonMap.get("personName");
                    Object personNum = perosonMap.get("personNum");
                    zb135Sum += (Integer) personNum;
                    cell1.setCellValue(personName);
                }
                cellIndex++;
            }
            // For example, ZB135 entries with personNum 2 and 1 give zb135Sum = 3, which goes to
            // column 1 and adds to zb135TotalCount.
            zb135TotalCount += zb135Sum;

            //职级情况
            cellIndex = 4 + dictZb135List.size();
            for (int j = 0; j < dictZb09List.size(); j++) {
                //根据角标找到对应第二行的对应cell的name
                HSSFCell totalCelll = row2.getCell(cellIndex);
                //先填充一个空值
                HSSFCell cell1 = createCell(eachRow, cellIndex, centerCellStyle, "");

                Map perosonMap = (Map) data.get(totalCelll.getStringCellValue());
                if (perosonMap != null) {
                    String personName = (String) perosonMap.get("personName");
                    Object personNum = perosonMap.get("personNum");
                    zb09Sum += (Integer) personNum;
                    cell1.setCellValue(personName);
                }
                cellIndex++;
            }

            zb09TotalCount += zb09Sum;

            //编制总和
            createCell(eachRow, 1, centerCellStyle, zb135Sum);
            //空一格
            createCell(eachRow, dictZb135List.size() + 2, centerCellStyle, "");
            //职级总和
            createCell(eachRow, dictZb135List.size() + 3, centerCellStyle, zb09Sum);
            index++;

        }
        int cellIndex = 2;
        // The total row follows the last unit row. With an empty personlist it lands on row 5 and
        // holds zeros.
        HSSFRow totalRow = sheetAt.createRow(index);
        createCell(totalRow, 0, centerCellStyle, "总计");
        //编制总和
        createCell(totalRow, 1, centerCellStyle, zb135TotalCount);

        //填充总行数 编制编码键值对获取
        for (int i = 0; i < dictZb135List.size(); i++) {
            // From here on, row 2 holds counts, not codes. A missing key in dictZb135Map gives a
            // null Integer for setCellValue.
            row2.getCell(cellIndex).setCellValue((Integer) dictZb135Map.get(dictZb135List.get(i).getEnname()));
            // The same value also goes into the total row as text through createCell.
            createCell(totalRow, cellIndex, centerCellStyle, dictZb135Map.get(dictZb135List.get(i).getEnname()));
            cellIndex++;
        }
        //空一格
        createCell(totalRow, 2 + dictZb135List.size(), centerCellStyle, "");
        //职级总和
        createCell(totalRow, 3 + dictZb135List.size(), centerCellStyle, zb09TotalCount);
        //填充总行数 职数编码键值对获取
        cellIndex = 4 + dictZb135List.size();
        for (int i = 0; i < dictZb09List.size(); i++) {
            // Does the same as the ZB135 loop for the ZB09 columns, from column n+4.
            row2.getCell(cellIndex).setCellValue((Integer) dictZb09Map.get(dictZb09List.get(i).getEnname()));
            createCell(totalRow, cellIndex, centerCellStyle, dictZb09Map.get(dictZb09List.get(i).getEnname()));
            cellIndex++;
        }
    }

    /**
     * 按行中各cell的编码填充单位明细表的核定编制和核定职数
     */
    private static void fillData(int size, HSSFRow row, Map data, int index) {
        // Reads each cell's current text as the key, then overwrites it. Every cell must exist and
        // hold a string, so the method can run only once per range.
        for (int i = 0; i < size; i++) {
            HSSFCell cell = row.getCell(index);
            // A null map or a missing key both give 0, so the approved-count row is always fully
            // numeric.
            if (data == null) {
                cell.setCellValue(0);
            } else {
                Object num = data.get(cell.getStringCellValue());
                if (num == null) {
                    cell.setCellValue(0);
                } else {
                    cell.setCellValue((Integer) num);
                }
            }
            index++;
        }
    }

    /**
     * 按模板行的表头名称填充职级明细表的核定职级数
     */
    private static void fillDataByTemplate(int size, HSSFRow row, Map data, int index, HSSFRow templateRow) {
        // Like fillData, but the key comes from the header text in templateRow at the same column,
        // not from the cell itself.
        for (int i = 0; i < size; i++) {
            HSSFCell cell = row.getCell(index);
            HSSFCell templateCell = templateRow.getCell(index);
            // The header cell holds the Chinese type name. DictUtils turns it into a ZB09A code,
            // which is the key looked up in data.
            String enname = DictUtils.getDictEnname(templateCell.getStringCellValue(), "ZB09A", "");
            if (data == null) {
                cell.setCellValue(0);
            } else {
                Object num = data.get(enname);
                if (num == null) {
                    cell.setCellValue(0);
                } else {
                    cell.setCellValue((Integer) num);
                }
            }
            index++;
        }
    }


    /**
     * 职级明细表头
     */
    private void createJobLevelHeader(HSSFWorkbook workbook) {
        // Builds rows 0 to 4 one group at a time, appending each group's block of
        // typeList.size()+2 columns after what earlier groups wrote. The first group creates the
        // rows and later groups fetch them.
        HSSFSheet sheet = workbook.createSheet("职级明细表");
        Iterator iterator = jobLevelHeadData.iterator();
        int i = 0;
        int rangeBegin = 0;
        while (iterator.hasNext()) {
            Map each = (Map) iterator.next();
            List typeList = (List) each.get("list");
            HSSFRow row = null;
            if (i == 0) {
                row = sheet.createRow(0);
                sheet.setColumnWidth(0, 5120);
            } else {
                row = sheet.getRow(0);
            }
            int cellIndex = 0;
            // getLastCellNum is -1 on a row with no cells, so the first block starts at column 0
            // and later blocks start right after the previous block.
            if (row.getLastCellNum() != -1) {
                cellIndex = row.getLastCellNum();
            }
            createCell(row, cellIndex, centerCellStyle, each.get("codeName"));
            cellIndex++;
            createCell(row, cellIndex, centerCellStyle, "");
            cellIndex++;
            for (int j = 0; j < typeList.size(); j++) {
                Dict dict = (Dict) typeList.get(j);
                createCell(row, cellIndex, centerCellStyle, dict.getChname());
                cellIndex++;
            }


            // Row 1's type cells start blank; createJobLevelBody fills them with approved counts
            // through fillDataByTemplate.
            HSSFRow row1 = null;
            if (i == 0) {
                row1 = sheet.createRow(1);
            } else {
                row1 = sheet.getRow(1);
            }
            cellIndex = 0;
            if (row1.getLastCellNum() != -1) {
                cellIndex = row1.getLastCellNum();
            }
            //空一格
            createCell(row1, cellIndex, centerCellStyle, "");
            cellIndex++;
            createCell(row1, cellIndex, centerCellStyle, "核定职级数");
            cellIndex++;
            //空列
            for (int j = 0; j < typeList.size(); j++) {
                createCell(row1, cellIndex, centerCellStyle, "");
                cellIndex++;
            }

            // Row 2's type cells also start blank and later receive the current counts from
            // createJobLevelBody.
            HSSFRow row2;
            if (i == 0) {
                row2 = sheet.createRow(2);
            } else {
                row2 = sheet.getRow(2);
            }
            cellIndex = 0;
            int beginIdex = 0;
            if (row2.getLastCellNum() != -1) {
                cellIndex = row2.getLastCellNum();
                // beginIdex is the block's first column, where codeName sits in row 0; it is
                // merged over rows 0 to 2 below.
                beginIdex = cellIndex;
            }
            //空一格
            createCell(row2, cellIndex, centerCellStyle, "");
            cellIndex++;
            createCell(row2, cellIndex, centerCellStyle, "现有人员数");
            cellIndex++;
            //空列
            for (int j = 0; j < typeList.size(); j++) {
                createCell(row2, cellIndex, centerCellStyle, "");
                cellIndex++;
            }
            //合并一级菜单
            // 四个参数分别是：起始行，结束行，起始列，结束列
            CellRangeAddress levelOneRegion = new CellRangeAddress(0, 2, beginIdex, beginIdex);
            sheet.addMergedRegion(levelOneRegion);

            HSSFRow row3;
            if (i == 0) {
                row3 = sheet.createRow(3);
            } else {
                row3 = sheet.getRow(3);
            }
            //创建2级菜单头头部
            cellIndex = 0;
            if (row3.getLastCellNum() != -1) {
                cellIndex = row3.getLastCellNum();
            }

            // Only the first block gets the "单位名称" label in row 3; later blocks leave that cell
            // blank.
            if (i == 0) {
                createCell(row3, cellIndex, centerCellStyle, "单位名称");
            } else {
                //空一格
                createCell(row3, cellIndex, centerCellStyle, "");
            }
            cellIndex++;

            createCell(row3, cellIndex, centerCellStyle, "职级数");
            cellIndex++;
            // For every block the merge starts two columns in, after the name and count columns.
            // For the first block that is column 2, and for later blocks it is cellIndex after
            // those two cells.
            int beginIndex = 2;
            if (i != 0) {
                beginIndex = cellIndex;
            }
            for (int j = 0; j < typeList.size(); j++) {
                createCell(row3, cellIndex, centerCellStyle, each.get("codeName") + "公务员名单");
                cellIndex++;
            }
            //合并2级头部菜单
            CellRangeAddress region = new CellRangeAddress(3, 3, beginIndex, cellIndex - 1);
            sheet.addMergedRegion(region);

            HSSFRow row4;
            if (i == 0) {
                row4 = sheet.createRow(4);
            } else {
                row4 = sheet.getRow(4);
            }
            //创建3级菜单头部
            cellIndex = 0;
            if (row4.getLastCellNum() != -1) {
                cellIndex = row4.getLastCellNum();
            }
            // Each block's row 4 starts with "单位名称" and "编制", whichever group it belongs to.
            createCell(row4, cellIndex, centerCellStyle, "单位名称");
            cellIndex++;
            createCell(row4, cellIndex, centerCellStyle, "编制");
            cellIndex++;


            for (int j = 0; j < typeList.size(); j++) {
                Dict dict = (Dict) typeList.get(j);
                createCell(row4, cellIndex, centerCellStyle, dict.getChname());
                cellIndex++;
            }


            //合并3级头部菜单
            CellRangeAddress levelTworegion3 = new CellRangeAddress(3, 4, rangeBegin, rangeBegin);
            // rangeBegin tracks the block's first column, so the name and count columns are merged
            // over rows 3 and 4.
            sheet.addMergedRegion(levelTworegion3);
            CellRangeAddress levelTworegion4 = new CellRangeAddress(3, 4, rangeBegin + 1, rangeBegin + 1);
            sheet.addMergedRegion(levelTworegion4);
            // For groups of 3 and 2 types, the first block covers columns 0 to 4 and the second
            // starts at 0+3+2 = 5.
            rangeBegin = rangeBegin + typeList.size() + 2;
            i++;
        }
    }

    /**
     * 职级明细表内容填充功能
     */
    private void createJobLevelBody(HSSFWorkbook workbook) {
        // Row 0 supplies the type names that fillDataByTemplate turns into keys, and row 1 is the
        // approved-count row.
        HSSFSheet sheetAt = workbook.getSheetAt(1);
        HSSFRow rowTemplate = sheetAt.getRow(0);
        HSSFRow row = sheetAt.getRow(1);

        Iterator keyIterator = jobLevelHeadData.iterator();
        // Starts at column 2, the first type column of the first block. Each pass then skips
        // typeList.size()+2 columns, to the next block's type columns.
        int index = 2;
        while (keyIterator.hasNext()) {
            Map tempHeadMap = (Map) keyIterator.next();
            String key = (String) tempHeadMap.get("codeName");
            // A group with no entry in checkTotalMap gets zeros in all its approved-count cells.
            Map checkMap = checkTotalMap.get(key);
            List headTypeList = (List) tempHeadMap.get("list");
            fillDataByTemplate(headTypeList.size(), row, checkMap, index, rowTemplate);
            index = index + headTypeList.size() + 2;
        }


        //创建职级明细表的下半部内容
        Iterator<Map<String, Object>> iterator = jobLevelHeadData.iterator();
        //i用来判断当前是否为第一组职级
        int i = 0;
        //总计时索引
        int totalIndex = 2;
        //从第二列开始
        int lastIndex = 1;
        // Writes each group's unit rows from row 5 by appending to rows that earlier groups
        // already started. Columns line up only when every group lists the same units in the same
        // order.
        while (iterator.hasNext()) {
            Map next = iterator.next();
            List typeList = (List) next.get("list");
            List list = jobLevelBodyData.get(next.get("codeName"));
            int cellIndex = 0;
            //定一个数据的总附值
            int lastNum = 0;
            //从第6行开始填充
            index = 5;
            // Counts per type, keyed by Chinese name, that feed this group's total row and the
            // current-count cells in row 2.
            HashMap<Object, Object> totalHashMap = Maps.newHashMap();
            if (list != null) {
                //将当前单位的明细公务员按职务名称一个个填写职数行
                for (int j = 0; j < list.size(); j++) {
                    // A row missing so far starts at column 0. Otherwise writing continues at the
                    // row's lastCellNum, right after the block that an earlier group wrote.
                    HSSFRow eachRow = sheetAt.getRow(index);
                    if (eachRow == null) {
                        eachRow = sheetAt.createRow(index);
                        cellIndex = 0;
                    } else {
                        cellIndex = eachRow.getLastCellNum();
                    }
                    //绘制单位名称
                    Map eachMap = (Map) list.get(j);
                    // Only the first group writes the unit name; later blocks put a blank in their
                    // name column.
                    if (i == 0) {
                        createCell(eachRow, cellIndex, createLeftCellStyle, eachMap.get("b0101"));
                    } else {
                        createCell(eachRow, cellIndex, createLeftCellStyle, "");
                    }
                    cellIndex++;
                    //编制数
                    int numIndex = cellIndex;
                    // The count column gets a placeholder now and the sum for this unit once all
                    // type cells are done.
                    createCell(eachRow, cellIndex, centerCellStyle, "");
                    cellIndex++;
                    int num = 0;

                    //这里要注意多个单位填充的情况,因为这里是for循环所以一点多个单位会覆盖cellIndex,我们这里最好新建cell并进行样式赋值,这里表头已经维度固定好了,所以直接if用cellIndex判断就行
                    for (int z = 0; z < typeList.size(); z++) {
                        Dict type = (Dict) typeList.get(z);
                        String enname = type.getEnname();
                        Object personName = eachMap.get(enname);
                        int tempNum = 0;
                        createCell(eachRow, cellIndex, centerCellStyle, "");
                        if (personName != null) {
                            eachRow.getCell(cellIndex).setCellValue(String.valueOf(personName));
                            // The number of people is the number of "、"-separated names, so
                            // "甲、乙、丙" counts as 3. An absent entry counts as 0.
                            String[] split = String.valueOf(personName).split("、");
                            tempNum = split.length;
                        }
                        num += tempNum;
                        String chname = type.getChname();
                        // The running total for the type is updated even when the count is 0, so
                        // every type of the group gets a key.
                        Integer total = (Integer) totalHashMap.get(chname);
                        if (total == null) {
                            totalHashMap.put(chname, tempNum);
                        } else {
                            total += tempNum;
                            totalHashMap.put(chname, total);
                        }
                        cellIndex++;
                    }
                    lastNum += num;
                    // The unit's total across all types goes into the placeholder kept at
                    // numIndex.
                    eachRow.getCell(numIndex).setCellValue(num);
                    index++;
                }
            }
            // The current counts go into row 2, the "现有人员数" header row, at the same columns as the
            // totals.
            HSSFRow totalRow = sheetAt.getRow(2);
            HSSFRow lastRow = sheetAt.getRow(index);
            // The total row sits just after this group's last unit row, so groups with different
            // unit counts put their totals on different rows.
            if (lastRow == null) {
                //需要创建,否则报空指针
                lastRow = sheetAt.createRow(index);
            }
            //总计字符串填充
            createCell(lastRow, 0, centerCellStyle, "总计");

            //根据left到Row2上进行一个个表头对照填充值
            for (int j = 0; j < typeList.size(); j++) {
                Dict type = (Dict) typeList.get(j);
                String chname = type.getChname();
                Object count = totalHashMap.get(chname);
                if (count == null) {
                    count = new Integer(0);
                } else {
                    count = (Integer) totalHashMap.get(chname);
                }
                // totalIndex walks the type columns across all blocks. The +2 below jumps over the
                // next block's name and count columns.
                totalRow.getCell(totalIndex).setCellValue((Integer) count);
                createCell(lastRow, totalIndex, centerCellStyle, count);
                totalIndex++;
            }
            //空一格填充
            totalIndex += 2;

            // lastIndex is the count column of the current block, starting at 1, and holds the sum
            // of all of this group's units.
            createCell(lastRow, lastIndex, centerCellStyle, lastNum);
            // When another group follows, a blank goes into column lastIndex+k+1, the next block's
            // name column, on this total row.
            if (iterator.hasNext()) {
                createCell(lastRow, lastIndex + typeList.size() + 1, centerCellStyle, "");
            }
            // For example, from 1 with 3 types, lastIndex becomes 6, the count column of the
            // second block.
            lastIndex = lastIndex + typeList.size() + 2;
            i++;
        }
    }


}
