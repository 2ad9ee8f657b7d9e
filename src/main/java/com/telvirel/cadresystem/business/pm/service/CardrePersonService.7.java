package com.telvirel.cadresystem.business.pm.service;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwoChildren;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.mapper.TblSysMatchDao;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.excel.ExcelUtil;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.PoiCopyUtils;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysConfigDao;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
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
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {

    @Autowired
    private SysConfigDao sysConfigDao;

    public HSSFWorkbook generateRoster(List<ReportExcelVoTwo> listPersonReportTwo) throws IOException {
        //名册每页数据量
        String jw_roster_pagesize = sysConfigDao.getValueByCode("JW_ROSTER_PAGESIZE");
        Integer pagesize_int = Integer.parseInt(jw_roster_pagesize);
        HSSFWorkbook sourceworkBook = null;

        //当前页
        Integer page = 1;
        //组织id与其开始页的映射
        Map<String, Integer> pageMap = new HashMap<>();

        try {
            sourceworkBook = new HSSFWorkbook(new FileInputStream(new File(ExcelUtil.getTemplatePath("roster_jw.xls"))));

            //目录样式
            HSSFCellStyle cellStyle = sourceworkBook.createCellStyle();
            cellStyle.setFillForegroundColor(IndexedColors.YELLOW.index);// 背景色
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            HSSFFont font = sourceworkBook.createFont();
            font.setColor(IndexedColors.BLACK.index);
            font.setFontHeightInPoints((short) 12);
            font.setBold(false);
            font.setFontName("宋体");
            cellStyle.setFont(font);

            HSSFCellStyle cellStyleTwo = sourceworkBook.createCellStyle();
            cellStyleTwo.setFont(font);
            HSSFSheet sheetAt = sourceworkBook.getSheetAt(1);
            sheetAt.setPrintGridlines(false); //去网格线
            //模板样式行 3行
            HSSFRow sourceRow = sheetAt.getRow(2);

            //	计算底边
            List<HSSFCellStyle> cellStyleList = new ArrayList<>();
            List<HSSFCellStyle> cellButtomStyleList = new ArrayList<>();
            Iterator cellIt = sourceRow.cellIterator();
            while (cellIt.hasNext()) {
                cellIt.next();
                cellStyleList.add(sourceworkBook.createCellStyle());
                cellButtomStyleList.add(sourceworkBook.createCellStyle());
            }

            List<HSSFCellStyle> cellStyleFontList = new ArrayList<>();
            HSSFCell cell1 = sourceRow.getCell(4);
            for (int i = 0; i < 2; i++) {
                HSSFCellStyle cellStyle1 = sourceworkBook.createCellStyle();
                PoiCopyUtils.copyCellStyle(cell1.getCellStyle(), cellStyle1, cellStyle1.getFont(sourceworkBook), cell1.getCellStyle().getFont(sourceworkBook));
                HSSFFont font1 = cellStyle1.getFont(sourceworkBook);
                //字号从 10->9
                font1.setFontHeightInPoints((short) (10 - i));
                cellStyleFontList.add(cellStyle1);
            }
            int startRow = 3;
            int startRowMarge = 3;

            for (ReportExcelVoTwo listPersonReport : listPersonReportTwo) {
                if (DictEnum.B0194Enum.B01943.toString().equals(listPersonReport.getB0194()))
                    continue;
                List<ReportExcelVoTwoChildren> reportExcelVoTwoChildrenList = listPersonReport.getReportExcelVoTwoChildrenList();
                HSSFRow targetRow = sheetAt.createRow(startRow);

                PoiCopyUtils.copyRow(sourceworkBook, sourceworkBook, sourceRow, targetRow, sheetAt, sheetAt, false, cellStyleList);
                String b0101 = listPersonReport.getB0101();
                targetRow.getCell(0).setCellValue(b0101);  //机构名称

                int index = 0;

                boolean titleFlag = false;
                int childrenSize = reportExcelVoTwoChildrenList.size();

                for (ReportExcelVoTwoChildren reportExcelVoTwoChildren : reportExcelVoTwoChildrenList) {
                    if (index != 0) {
                        targetRow = sheetAt.createRow(startRow);
                        PoiCopyUtils.copyRow(sourceworkBook, sourceworkBook, sourceRow, targetRow, sheetAt, sheetAt, false, cellStyleList);
                    }
                    if (titleFlag) {
                        titleFlag = false;
                        targetRow.getCell(0).setCellValue(b0101);  //机构名称
                    }

                    String a0101 = reportExcelVoTwoChildren.getA0101();
                    targetRow.getCell(1).setCellValue(a0101);  //姓名
                    String a0107 = reportExcelVoTwoChildren.getA0107();
                    targetRow.getCell(2).setCellValue(a0107);  //出生年月
                    String a0111a = reportExcelVoTwoChildren.getA0111a();
                    targetRow.getCell(3).setCellValue(a0111a);  //籍贯

                    String qrzEduXl = reportExcelVoTwoChildren.getQrzEduXl();
                    String qrzEduXw = reportExcelVoTwoChildren.getQrzEduXw();
                    setCellValue(targetRow.getCell(4), qrzEduXl, qrzEduXw, true, false, cellStyleFontList);  //全日制教育

                    String zzEduXl = reportExcelVoTwoChildren.getZzEduXl();
                    String zzEduXw = reportExcelVoTwoChildren.getZzEduXw();
                    setCellValue(targetRow.getCell(5), zzEduXl, zzEduXw, true, false, cellStyleFontList);  //在职教育

                    String qrzEduMajorXl = reportExcelVoTwoChildren.getQrzEduMajorXl();
                    String qrzEduMajorXw = reportExcelVoTwoChildren.getQrzEduMajorXw();
                    if (StringUtils.isNotBlank(qrzEduMajorXl) && StringUtils.isNotBlank(qrzEduMajorXw) && qrzEduMajorXl.equals(qrzEduMajorXw)) {
                        setCellValue(targetRow.getCell(6), qrzEduMajorXl, null, true, true, cellStyleFontList);  //全日制教育
                    } else {
                        setCellValue(targetRow.getCell(6), qrzEduMajorXl, qrzEduMajorXw, true, true, cellStyleFontList);  //全日制教育
                    }

                    String zzEduMajorXl = reportExcelVoTwoChildren.getZzEduMajorXl();
                    String zzEduMajorXw = reportExcelVoTwoChildren.getZzEduMajorXw();
                    if (StringUtils.isNotBlank(zzEduMajorXl) && StringUtils.isNotBlank(zzEduMajorXw) && zzEduMajorXl.equals(zzEduMajorXw)) {
                        setCellValue(targetRow.getCell(7), zzEduMajorXl, null, true, true, cellStyleFontList);  //在职教育
                    } else {
                        setCellValue(targetRow.getCell(7), zzEduMajorXl, zzEduMajorXw, true, true, cellStyleFontList);  //在职教育
                    }

                    String a0104 = reportExcelVoTwoChildren.getA0104();
                    //取（前）
                    if (a0104 != null) {
                        String[] split = a0104.split("（");
                        if (split != null) {
                            setCellValue(targetRow.getCell(8), split[0], null, false, false, cellStyleFontList);
                        }
                    }

                    String a0134 = reportExcelVoTwoChildren.getA0134();
                    setCellValue(targetRow.getCell(9), a0134, null, false, false, cellStyleFontList);

                    setCellValue(targetRow.getCell(10), reportExcelVoTwoChildren.getA0192a(), null, false, true, cellStyleFontList);  //现任职务

                    String a0243 = reportExcelVoTwoChildren.getA0243();
                    if (a0243 != null) {
                        a0243 = a0243.replaceAll(",", "\r\n");
                    }
                    targetRow.getCell(11);
                    setCellValue(targetRow.getCell(11), a0243, null, true, true, cellStyleFontList);  //任现职务时间

                    String a0504 = reportExcelVoTwoChildren.getA0504();
                    if (a0504 != null) {
                        a0504 = a0504.replaceAll(",", "\r\n");
                    }
                    setCellValue(targetRow.getCell(12), a0504, null, true, true, cellStyleFontList);
                    //	每页最后一行设置底边并分页
                    if ((startRow - 2) % pagesize_int == 0) {
                        setButtomBorder(sheetAt.getRow(startRow), cellButtomStyleList, sourceworkBook);
                        sheetAt.setRowBreak(startRow);
                        page = setPage(page, listPersonReport, pageMap, true);
                    }

                    if ((startRow - 2) % pagesize_int == 0 && reportExcelVoTwoChildrenList.size() > 1) {
                        //合并单元格 从startRowMarge 开始(注意startRow是从3开始 记录总行数)
                        sheetAt.addMergedRegion(new CellRangeAddress(startRowMarge, startRow, 0, 0));
                        titleFlag = true;
                        childrenSize = childrenSize - (startRow - startRowMarge + 1);
                        startRowMarge = startRow + 1;
                    } else if (index == reportExcelVoTwoChildrenList.size() - 1) {
                        //合并单元格 从startRowMarge 开始(注意startRow是从3开始 记录总行数)
                        sheetAt.addMergedRegion(new CellRangeAddress(startRowMarge, startRowMarge + childrenSize - 1, 0, 0));
                        startRowMarge = startRow + 1;
                    }

                    startRow++;
                    index++;
                }

                if (reportExcelVoTwoChildrenList.size() == 0) {
                    if ((startRow - 2) % pagesize_int == 0) {
                        setButtomBorder(sheetAt.getRow(startRow), cellButtomStyleList, sourceworkBook);
                        sheetAt.setRowBreak(startRow);
                        page = setPage(page, listPersonReport, pageMap, true);
                    }
                    startRow++;
                    startRowMarge++;
                }
                page = setPage(page, listPersonReport, pageMap, false);
            }
            setCatagroy(listPersonReportTwo, sourceworkBook, cellStyle, cellStyleTwo);

            //模板信息设置为隐藏
            sourceRow.setZeroHeight(true);

            //做最后一行的底边线
            setButtomBorder(sheetAt.getRow(sheetAt.getLastRowNum()), cellButtomStyleList, sourceworkBook);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            logger.error(throwable.getMessage(), throwable);
        } finally {
            if (sourceworkBook != null) {
                sourceworkBook.close();
            }
        }
        return sourceworkBook;
    }

    private void setCellValue(HSSFCell cell, String value, String value2, boolean enterFlag, boolean isFontSize, List<HSSFCellStyle> cellStyleList) {
        if (isFontSize) {
            if (value != null) {
                if (value2 != null) {
                    String str = value + value2;
                    int strSize = str.length();
                    if (strSize > 42 && strSize <= 48) {
                        //设置字号为9
                        cell.setCellStyle(cellStyleList.get(1));
                    } else if (strSize > 48) {
                        //设置字号为9
                        cell.setCellStyle(cellStyleList.get(1));
                    }
                } else {
                    if (value.indexOf("\n") > 0) {
                        String[] split = value.split("\r\n");
                        if (split.length > 6) {
                            cell.setCellStyle(cellStyleList.get(1));
                        }
                    } else {
                        int strSize = value.length();
                        if (strSize > 42 && strSize <= 48) {
                            //设置字号为9
                            cell.setCellStyle(cellStyleList.get(1));
                        } else if (strSize > 48) {
                            //设置字号为9
                            cell.setCellStyle(cellStyleList.get(1));
                        }
                    }

                }
            }
        }

        if (enterFlag) {
            if (value2 != null)
                cell.setCellValue(new HSSFRichTextString(value + "\r\n" + value2));
            else
                cell.setCellValue(new HSSFRichTextString(value));
        } else {
            if (value != null)
                cell.setCellValue(value);
        }
    }

    /**
     * 计算底边
     */
    private void setButtomBorder(HSSFRow targetRow, List<HSSFCellStyle> cellStyleList, HSSFWorkbook wb) {
        int index = 0;
        HSSFCellStyle startCellStyle = null;
        Iterator cellIt = targetRow.cellIterator();
        while (cellIt.hasNext()) {
            HSSFCell cell = (HSSFCell) cellIt.next();
            HSSFCellStyle cellStyle = cell.getCellStyle();
            if (index == 0)
                startCellStyle = cellStyle;

            HSSFCellStyle hssfCellStyle = cellStyleList.get(index);
            hssfCellStyle.setAlignment(cellStyle.getAlignment());
            hssfCellStyle.setBorderBottom(startCellStyle.getBorderLeft());
            hssfCellStyle.setBorderLeft(cellStyle.getBorderLeft());
            hssfCellStyle.setBorderRight(cellStyle.getBorderRight());
            hssfCellStyle.setBorderTop(cellStyle.getBorderTop());
            hssfCellStyle.setTopBorderColor(cellStyle.getTopBorderColor());
            hssfCellStyle.setBottomBorderColor(cellStyle.getBottomBorderColor());
            hssfCellStyle.setRightBorderColor(cellStyle.getRightBorderColor());
            hssfCellStyle.setLeftBorderColor(cellStyle.getLeftBorderColor());
            hssfCellStyle.setWrapText(cellStyle.getWrapText());
            hssfCellStyle.setVerticalAlignment(cellStyle.getVerticalAlignment());
            hssfCellStyle.setFillPattern(cellStyle.getFillPattern());
            hssfCellStyle.setFillBackgroundColor(cellStyle.getFillBackgroundColor());
            hssfCellStyle.setFillForegroundColor(cellStyle.getFillForegroundColor());
            hssfCellStyle.setDataFormat(cellStyle.getDataFormat());
            hssfCellStyle.setHidden(cellStyle.getHidden());
            hssfCellStyle.setIndention(cellStyle.getIndention());
            hssfCellStyle.setLocked(cellStyle.getLocked());
            hssfCellStyle.setRotation(cellStyle.getRotation());

            HSSFFont font = hssfCellStyle.getFont(wb);
            HSSFFont fromFont = cellStyle.getFont(wb);
            font.setColor(fromFont.getColor());
            font.setFontHeightInPoints(fromFont.getFontHeightInPoints());
            //加粗
            font.setBold(true);
            font.setFontName(fromFont.getFontName());
            hssfCellStyle.setFont(font);

            cell.setCellStyle(hssfCellStyle);
            index++;
        }
    }

    private Integer setPage(Integer page, ReportExcelVoTwo listPersonReport, Map pageMap, boolean flag) {
        if (pageMap.get(listPersonReport.getB01Id()) == null) {
            pageMap.put(listPersonReport.getB01Id(), page);
            listPersonReport.setPageSize(page);
        }
        if (flag)
            page++;
        return page;
    }

    /**
     * 生成目录页
     */
    private void setCatagroy(List<ReportExcelVoTwo> listPersonReportTwo, HSSFWorkbook sourceworkBook, HSSFCellStyle cellStyle, HSSFCellStyle cellStyleTwo) {
        HSSFSheet sheetAt = sourceworkBook.getSheetAt(0);
        //目录
        int rowStart = 2;
        for (ReportExcelVoTwo listPersonReport : listPersonReportTwo) {
            HSSFRow row = sheetAt.createRow(rowStart++);
            HSSFCell cell = row.createCell(0);

            if (DictEnum.B0194Enum.B01943.toString().equals(listPersonReport.getB0194())) {
                cell.setCellStyle(cellStyle);
                cell.setCellValue(listPersonReport.getB0101());
                row.createCell(1);
            } else {
                String b0101 = listPersonReport.getB0101();
                cell.setCellStyle(cellStyleTwo);
                cell.setCellValue(formatter(b0101));
                HSSFCell cell1 = row.createCell(1);
                cell1.setCellStyle(cellStyleTwo);
                cell1.setCellValue("（" + listPersonReport.getPageSize() + "）");
            }
        }
    }

    private String f = "\u2026";
    @Autowired
    private TblSysMatchDao tblSysMatchDao;

    private String formatter(String name) {
        if (name.length() < 51) {
            int cha = (51 - name.length());
            StringBuilder stringBuilder = new StringBuilder(name);
            for (int i = 0; i < cha; i++) {
                stringBuilder.append(f);
            }
            return stringBuilder.toString();
        }
        return name;
    }

    public String replaceDoc(String text) {
        String replace = text.replaceFirst("姓  名", "^")
                .replace("性别", "^")
                .replace("性  别", "^")
                .replace("出生年月(  岁)", "^")
                .replace("出生年月\r(岁)", "^")
                .replace("\u0007照  片\u0007\u0007", "")
                .replace("民  族", "^")
                .replace("籍  贯", "^")
                .replace("出生地", "^")
                .replace("出 生 地", "^")
                .replace("入  党\r时  间", "^")
                .replace("参加工作\r时    间", "^")
                .replace("参加工作时    间", "^")
                .replace("参加工\r作时间", "^")
                .replace("健康状况", "^")
                .replace("专业技\r术职务", "^")
                .replace("熟悉专业有何专长", "^")
                .replace("熟悉专业\r有何专长", "^")
                .replace("学  历\r学  位\u0007全日制\r教  育", "^")
                .replace("学 历\r学 位\u0007全日制\r教  育", "^")
                .replace("毕业院校系及专业", "^")
                .replace("毕业院校\r系及专业", "^")
                .replace("在  职\r教  育", "^")
                .replace("现任职务（职级）", "^")
                .replace("现 任 职 务", "^")
                .replace("拟任职务（职级）", "^")
                .replace("拟免职务（职级）", "^")
                .replace("现  任  职  务", "^")
                .replace("拟 任 职 务", "^")
                .replace("拟  任  职  务", "^")
                .replace("拟 免 职 务", "^")
                .replace("拟  免  职  务", "^")
                .replace("简\r\r\r\r\r\r\r历", "^")
                .replace("\f简\r\r\r历", "^")
                .replace("简\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r\r\r\r\r\r历", "^")
                .replace("简\r\r\r\r                     历", "^")
                .replace("简\r\r\r\r\r历", "^")
                .replace("\r奖\r惩\r情\r况", "^")
                .replace("\f奖\r惩\r情\r况", "^")
                .replace("年核\r度结\r考果", "^")
                .replace("任\r免\r理\r由", "^")
                .replace("家\r庭\r主\r要\r成\r员\r及\r重\r要\r社\r会\r关\r系", "^")
                .replace("家 \r庭 \r主 \r要 \r成 \r员 \r及 \r重 \r要 \r社 \r会 \r关 \r系", "^")
                .replace("呈\r报\r单\r位", "^");
        return replace;
    }

}
