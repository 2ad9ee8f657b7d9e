/*
 * Builds an in-memory xlsx summary. It reads the rank dictionary and the approved and actual unit
 * rows, then folds the rows into counts keyed by unit and rank. It then writes a title row, a
 * two-row header with one merged column pair per rank, one line per unit, and the notes. The
 * workbook is returned without being written anywhere, and every count comes from the same orderBy
 * and role.
 */
package com.telvirel.cadresystem.business.orgManage.service.impl;

import com.telvirel.cadresystem.business.orgManage.domain.mapper.RankAndJobMaintainMapper;
import com.telvirel.cadresystem.business.orgManage.service.RankAndJobMaintainService;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 职数和编制数汇总: one row per unit under orderBy that the current role may see, with the approved
 * (核定) and actual (实有) number of each top-level rank of the dictionary, and the notes below.
 * Rows of findCheckDeptData and findRealDeptData carry b01Id, b0101, code (the rank) and num.
 */
@Service
@Transactional(readOnly = true)
public class RankAndJobMaintainServiceImpl implements RankAndJobMaintainService {

    @Autowired
    private RankAndJobMaintainMapper rankAndJobMaintainMapper;

    @Override
    public Workbook exportStatisticsExcel(String orderBy) throws Exception {
        String roleId = UserUtils.getCurrentUserRole();
        // Rank columns follow the order of this list. A rank missing from it gets no column, even
        // when units have counts for it.
        List<Map> ranks = rankAndJobMaintainMapper.getRankDict("0", null);
        // LinkedHashMap keeps units in first-seen order: units from the approved rows first, then
        // units found only in the actual rows. putIfAbsent keeps the first b0101 seen for each
        // b01Id.
        Map<Object, Object> units = new LinkedHashMap<>();
        Map<String, Object> nums = new HashMap<>();
        for (Map row : rankAndJobMaintainMapper.findCheckDeptData(orderBy, null, roleId)) {
            units.putIfAbsent(row.get("b01Id"), row.get("b0101"));
            // Keys join unit, rank code and side. For example, unit U1 with code R2 gives
            // "U1|R2|check". If two rows share a key, the later num overwrites the earlier one.
            nums.put(row.get("b01Id") + "|" + row.get("code") + "|check", row.get("num"));
        }
        for (Map row : rankAndJobMaintainMapper.findRealDeptData(orderBy, null, roleId)) {
            units.putIfAbsent(row.get("b01Id"), row.get("b0101"));
            nums.put(row.get("b01Id") + "|" + row.get("code") + "|real", row.get("num"));
        }

        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet("职数编制数汇总表");
        sheet.createRow(0).createCell(0).setCellValue("职数编制数汇总表");
        Row head = sheet.createRow(1);
        Row subHead = sheet.createRow(2);
        head.createCell(0).setCellValue("单位");
        for (int i = 0; i < ranks.size(); i++) {
            // Each rank takes two columns starting at 1 + 2*i: rank 0 uses columns 1-2 and rank 1
            // uses columns 3-4. The rank name goes in the left cell of the merged pair.
            head.createCell(1 + 2 * i).setCellValue(String.valueOf(ranks.get(i).get("chname")));
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 1 + 2 * i, 2 + 2 * i));
            subHead.createCell(1 + 2 * i).setCellValue("核定数");
            subHead.createCell(2 + 2 * i).setCellValue("实有数");
        }
        int rowNum = 3;
        for (Map.Entry<Object, Object> unit : units.entrySet()) {
            Row row = sheet.createRow(rowNum++);
            row.createCell(0).setCellValue(String.valueOf(unit.getValue()));
            for (int i = 0; i < ranks.size(); i++) {
                // The lookup uses the rank's enname, so it must equal the code in the data rows
                // for a count to show.
                String key = unit.getKey() + "|" + ranks.get(i).get("enname");
                // A missing count becomes 0 through toNum, so every cell gets a number even when a
                // unit has no row for that rank.
                row.createCell(1 + 2 * i).setCellValue(toNum(nums.get(key + "|check")));
                row.createCell(2 + 2 * i).setCellValue(toNum(nums.get(key + "|real")));
            }
        }
        // Notes follow directly after the last unit row, one per line in column 0.
        for (String note : rankAndJobMaintainMapper.findShowTitle(orderBy, roleId)) {
            sheet.createRow(rowNum++).createCell(0).setCellValue(note);
        }
        return workbook;
    }

    private static double toNum(Object num) {
        // Parsing goes through toString, so Integer, Long, BigDecimal and numeric strings all
        // work. A non-numeric value throws NumberFormatException and aborts the export.
        return num == null ? 0 : Double.parseDouble(num.toString());
    }
}
