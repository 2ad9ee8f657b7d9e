/*
 * Implements cadre education and training records on A11ErdsMapper and the inherited
 * BaseServiceImpl CRUD, and builds an XLSX training summary. Saving copies a VO into a new entity,
 * derives year from the first four characters of a1107, then inserts or updates depending on
 * whether the id is blank. updateSort writes each given entity within one transaction.
 * exportA11Erds loads rows by a comma-separated id list. It lays out a title row, a total-hours
 * row, a header row and one row per record, summing a1164 into the total.
 */
package com.telvirel.cadresystem.erds.service.impl;

import com.google.common.collect.Maps;
import com.telviRel.framework.util.ConvertUtil;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.erds.domain.mapper.A11ErdsMapper;
import com.telvirel.cadresystem.erds.domain.model.A11Erds;
import com.telvirel.cadresystem.erds.domain.vo.A11ErdsVo;
import com.telvirel.cadresystem.erds.service.A11ErdsService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 干部教育培训记录-基础操作实现类类
 */
@Service
public class A11ErdsServiceImpl
                   extends BaseServiceImpl<A11Erds> implements A11ErdsService {

    private static final Logger log = LoggerFactory.getLogger(A11ErdsServiceImpl.class);

    @Autowired
    private A11ErdsMapper a11ErdsMapper;


    @Override
    public List<A11Erds> getA11ErdsList(A11ErdsVo a11ErdsVo)
            throws Exception {
        // Flattens the VO into a parameter map so the mapper query can read each filter by
        // property name.
        Map<String,Object> t_queryParam = Maps.newHashMap();
        t_queryParam.putAll(ConvertUtil.beanToMap(a11ErdsVo));
        List<A11Erds>  a11ErdsList = a11ErdsMapper.getA11ErdsList(t_queryParam);
        return a11ErdsList;
    }

    /**
     * 保存或者更新干部教育培训信息
     */
    @Override
    public void saveOrUpdateA11Erds(A11ErdsVo a11ErdsVo)
            throws Exception {
        A11Erds a11Erds = new A11Erds();
        BeanUtils.copyProperties(a11ErdsVo,a11Erds);
        // Year is the leading four characters of a1107, so a value in YYYYMMDD form yields its
        // YYYY part. A blank a1107 leaves whatever year was copied from the VO. A non-blank value
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException.
        if(!StringUtils.isBlank(a11Erds.getA1107())) {
            a11Erds.setYear(a11Erds.getA1107().substring(0,4));
        }
        // A blank id inserts a new row; otherwise the copied id selects the row to update.
        if(StringUtils.isBlank(a11Erds.getId())) {
            super.insertSelective(a11Erds);
        }
        else{
            super.updateByPrimaryKeySelective(a11Erds);
        }
    }

    /**
     * 根据标识获取教育培训信息
     */
    @Override
    public A11Erds getA11ErdsById(String id)
            throws Exception {
        return a11ErdsMapper.selectByPrimaryKey(id);
    }

    /**
     * 更新干部教育培训记录排序
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateSort(List<A11Erds> a11ErdsList)
            throws Exception {
        // Each entity is written by primary key in turn inside the method's transaction, so an
        // exception on any one rolls back the earlier updates. An empty list writes nothing.
        for(A11Erds a11Erds:a11ErdsList) {
            super.updateByPrimaryKeySelective(a11Erds);
        }
    }

    @Override
    public Workbook exportA11Erds(String year, String ids, String name) throws Exception {

        // The ids string is split on commas, so "a,b" queries two ids, and a null ids throws
        // NullPointerException. Each row comes back as a Map whose values are read below by the
        // keys in dataArr.
        List<Map> a11ErdsList = this.a11ErdsMapper.getA11ErdsListById(ids.split(","));
        XSSFWorkbook workBook = new XSSFWorkbook();
        // With no matching rows, the workbook is returned with no sheet at all.
        if(a11ErdsList == null || a11ErdsList.size() == 0){
            return workBook;
        }

        Sheet sheet = workBook.createSheet("培训情况统计表");

        // Widths are in 1/256ths of a character width: 1280 is 5 characters, 2560 is 10, 3840 is
        // 15, 6400 is 25 and 7680 is 30.
        sheet.setColumnWidth(0, 1280);
        sheet.setColumnWidth(1, 7680);
        sheet.setColumnWidth(2, 7680);
        sheet.setColumnWidth(3, 6400);
        sheet.setColumnWidth(4, 3840);
        sheet.setColumnWidth(5, 3840);
        sheet.setColumnWidth(6, 2560);
        sheet.setColumnWidth(7, 2560);
        sheet.setColumnWidth(8, 7680);


        // Bold, centered style shared by the merged title cell and the header row.
        XSSFCellStyle titleStyle = workBook.createCellStyle();
        titleStyle.setAlignment(HorizontalAlignment.CENTER); // 水平居中
        titleStyle.setVerticalAlignment(VerticalAlignment.CENTER); // 垂直居中
        XSSFFont tf = workBook.createFont();
        tf.setBold(true);
        titleStyle.setFont(tf);


        XSSFCellStyle midStyle = workBook.createCellStyle();
        midStyle.setAlignment(HorizontalAlignment.CENTER); // 水平居中
        midStyle.setVerticalAlignment(VerticalAlignment.CENTER); // 垂直居中

        // Wrapping left-aligned style for the long text columns: course name, content, institution
        // and remark.
        XSSFCellStyle leftStyle = workBook.createCellStyle();
        leftStyle.setWrapText(true);
        leftStyle.setAlignment(HorizontalAlignment.LEFT); // 水平左边
        leftStyle.setVerticalAlignment(VerticalAlignment.CENTER); // 垂直居中

        // Right-aligned style, applied only to the total-hours cell.
        XSSFCellStyle rightStyle = workBook.createCellStyle();
        rightStyle.setAlignment(HorizontalAlignment.RIGHT); // 水平右边
        rightStyle.setVerticalAlignment(VerticalAlignment.CENTER); // 垂直居中

        Row head = sheet.createRow(0);
        head.setHeightInPoints(30);
        // The title spans columns 0 through 8, the nine table columns; only cell 0 of the merged
        // region is written.
        CellRangeAddress headRegion = new CellRangeAddress(0, 0, 0, 8);
        sheet.addMergedRegion(headRegion);
        Cell headCell = head.createCell(0);
        // Name and year come straight from the caller and do not filter the rows. With name X and
        // year Y, the title reads X同志Y年教育培训情况统计表.
        headCell.setCellValue(name + "同志" + year + "年教育培训情况统计表");
        headCell.setCellStyle(titleStyle);
        Row total = sheet.createRow(1);
        CellRangeAddress totalRegion = new CellRangeAddress(1, 1, 0, 8);
        sheet.addMergedRegion(totalRegion);
        // The total cell is created here but filled only after the loop has summed a1164 across
        // all rows.
        Cell totalCell = total.createCell(0);

        String[] titleArr = {"序号", "培训班名称", "培训内容", "培训机构", "开始时间", "结束时间", "学时", "学分","备注"};
        Row title = sheet.createRow(2);
        title.setHeightInPoints(30);
        for (int i = 0; i < titleArr.length; i++) {
            Cell cell = title.createCell(i);
            cell.setCellValue(titleArr[i]);
            cell.setCellStyle(titleStyle);
        }

        // Data keys for columns 1 to 8 in header order. Column 0 holds the running number, so
        // dataArr[j] lands in column j+1 and a1164 falls under 学时.
        String[] dataArr = {"a1131", "a1161", "a1114a", "a1107", "a1111", "a1164", "a1167","remark"};
        // BigDecimal keeps decimal hours exact: 0.0 + 1.5 + 0.5 gives 2.0.
        BigDecimal totalScore = new BigDecimal("0.0");
        for (int i = 0; i < a11ErdsList.size(); i++) {
            Map map = a11ErdsList.get(i);
            // Data rows start at row index 3, below the title, total and header rows. Record i
            // gets sequence number i+1.
            Row row = sheet.createRow(i + 3);
            Cell num = row.createCell(0);
            num.setCellStyle(midStyle);
            num.setCellValue(i + 1);
            for (int j = 0; j < dataArr.length; j++) {
                Cell cell = row.createCell(j + 1);
                Object o = map.get(dataArr[j]);
                if (null != o) {
                    // Null values leave the cell empty. Any other value is written as its string
                    // form, so numbers become text cells.
                    cell.setCellValue(o.toString());
                }
                // j values 0, 1, 2 and 7 are course name, content, institution and remark, which
                // get the wrapping left style. Dates, hours and credits are centered.
                if (j == 0 || j == 1 || j == 2 || j == 7) {
                    cell.setCellStyle(leftStyle);
                } else{
                    cell.setCellStyle(midStyle);
                }
            }
            // 学时为空的记录不计入总学时
            Object hours = map.get("a1164");
            // A non-blank hours value must parse as a number; otherwise new BigDecimal throws
            // NumberFormatException and the whole export fails.
            if (hours != null && StringUtils.isNotBlank(hours.toString())) {
                totalScore = totalScore.add(new BigDecimal(hours.toString()));
            }
        }
        // With hours 2, 1.5 and blank, the sum is 0.0 + 2 + 1.5 = 3.5, so the cell reads
        // 完成总学时:3.5.
        totalCell.setCellValue("完成总学时:" + totalScore.toString());
        totalCell.setCellStyle(rightStyle);

        return workBook;
    }
}
