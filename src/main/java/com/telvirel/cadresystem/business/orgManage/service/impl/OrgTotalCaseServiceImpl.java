/*
 * Read-only transactional service that passes an OrgTotalCaseVO straight to the mapper for several
 * list queries, and can also turn the cadre list into an Excel workbook. queryReverseCadreData and
 * exportReverseCadreData both set A08 to "a08" on the caller's VO when its key contains one of
 * five substrings, and only then query. The export opens a template from the jar resources and
 * writes one row per result, starting below row 0, with one column per entry in fields. It returns
 * the workbook without writing or closing it. On failure it reverts the package and rethrows.
 */
package com.telvirel.cadresystem.business.orgManage.service.impl;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.orgManage.domain.mapper.OrgTotalCaseMapper;
import com.telvirel.cadresystem.business.orgManage.domain.vo.OrgTotalCaseVO;
import com.telvirel.cadresystem.business.orgManage.service.OrgTotalCaseService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 机构总数报表service实现类
 */
@Service
@Transactional(readOnly = true)
public class OrgTotalCaseServiceImpl implements OrgTotalCaseService {

    /**
     * Spring-injected mapper that runs every query in this class.
     */
    @Autowired
    private OrgTotalCaseMapper orgTotalCaseMapper;

    /**
     * 查询机构总数列表(根据角色权限)
     */
    @Override
    public List<Map> queryOrgTotalCase(OrgTotalCaseVO orgTotalCaseVO) {
        return orgTotalCaseMapper.queryOrgTotalCase(orgTotalCaseVO);
    }

    /**
     * 查询机构总数列表(根据A02表中A0221字段为key进行查询)
     */
    @Override
    public List<Map> queryA0221Case(OrgTotalCaseVO orgTotalCaseVO) {
        return orgTotalCaseMapper.queryA0221Case(orgTotalCaseVO);
    }

    /**
     * 查询机构总数列表(根据A05表中的A0501B字段为key进行查询)
     */
    @Override
    public List<Map> queryA0501BCase(OrgTotalCaseVO orgTotalCaseVO) {
        return orgTotalCaseMapper.queryA0501BCase(orgTotalCaseVO);
    }

    /**
     * 查询干部信息列表
     */
    @Override
    public List<Map> queryReverseCadreData(OrgTotalCaseVO orgTotalCaseVO) {
        //key属于储备干部类别时设置a08参数
        String key = orgTotalCaseVO.getKey();
        // This is a substring match, so any key containing "dz", for example "xdz1", sets the
        // flag. A null or empty key skips it. The VO is changed in place, so the flag stays set if
        // the caller reuses it.
        if (!StringUtils.isNullOrEmpty(key) && (key.indexOf("yjs")>-1 || key.indexOf("dx")>-1 || key.indexOf("dz")>-1 || key.indexOf("gz")>-1 || key.indexOf("wlr")>-1)) {
            orgTotalCaseVO.setA08("a08");
        }

        return orgTotalCaseMapper.queryReverseCadreData(orgTotalCaseVO);
    }

    /**
     * 导出干部信息列表
     */
    @Override
    public Workbook exportReverseCadreData(OrgTotalCaseVO orgTotalCaseVO) throws Exception {

        // Data rows start at index 1, so row 0 of this template is never overwritten.
        String path = FileUtil.getJarResourceAbsolutePath("/cadresystem/excelTemplate/干部信息列表.xlsx");
        File file = new File(path);

        // The workbook is opened before the try block, so a failure to open the template
        // propagates without the revert below.
        XSSFWorkbook wb = new XSSFWorkbook(file);
        try {
        XSSFSheet sheet = wb.getSheetAt(0);
        // Position j in this array is the cell column j, so reordering or adding entries shifts
        // the exported columns.
        String[] fields = {"a0101", "gender", "a0107", "nation", "a0111a", "maxEdu", "maxEduSch", "a0140", "a0134", "a0192a", "a0243", "a0504a"};

        //设置单元格样式居中
        XSSFCellStyle midStyle = wb.createCellStyle();
        // Both styles wrap text, which lets the "\n" inserted below show as line breaks inside a
        // cell. leftStyle is used only for maxEduSch and a0192a.
        midStyle.setWrapText(true);
        midStyle.setAlignment(HorizontalAlignment.CENTER);
        midStyle.setVerticalAlignment(VerticalAlignment.CENTER);

        XSSFCellStyle leftStyle = wb.createCellStyle();
        leftStyle.setWrapText(true);
        leftStyle.setAlignment(HorizontalAlignment.LEFT);
        leftStyle.setVerticalAlignment(VerticalAlignment.CENTER);

        String key = orgTotalCaseVO.getKey();
        // Same key rule as queryReverseCadreData. Keep the two in step or the export and the list
        // will differ.
        if (!StringUtils.isNullOrEmpty(key) && (key.indexOf("yjs")>-1 || key.indexOf("dx")>-1 || key.indexOf("dz")>-1 || key.indexOf("gz")>-1 || key.indexOf("wlr")>-1)) {
            orgTotalCaseVO.setA08("a08");
        }
        List<Map> list = orgTotalCaseMapper.queryReverseCadreData(orgTotalCaseVO);

        // An empty result adds no rows and returns the template unchanged apart from the two new
        // styles.
        if(list.size()>0){

            for(int i=0;i<list.size();i++){
                Map map = list.get(i);
                XSSFRow row = sheet.createRow(i+1);
                for(int j=0;j<fields.length;j++){
                    XSSFCell cell = row.createCell(j);
                    //出生年月
                    if (Objects.equals("a0107", fields[j])) {
                        // Only a value with exactly two space-separated parts is kept, with the
                        // space turned into a line break. "A B" becomes "A\nB", while "A" or "A B
                        // C" give an empty cell.
                        String[] a0107 = StringUtils.nullToString(map.get(fields[j])).split(" ");
                        if (a0107.length == 2) {
                            cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(" ", "\n"));
                        } else {
                            cell.setCellValue("");
                        }
                        cell.setCellStyle(midStyle);
                        //全日制学历
                    } else if (Objects.equals("maxEdu", fields[j])) {
                        String[] maxEdu = StringUtils.nullToString(map.get(fields[j])).split(" ");
                        // Two non-empty parts are joined by a line break. Otherwise spaces are
                        // removed: "A ".split(" ") yields ["A"] and writes "A", and " B" yields
                        // ["", "B"] and writes "B".
                        if (maxEdu.length == 2 && !Objects.equals("", maxEdu[0]) && !Objects.equals("", maxEdu[1])) {
                            cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(" ", "\n"));
                        } else {
                            cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(" ", ""));
                        }
                        cell.setCellStyle(midStyle);
                        //全日制学历毕业学校
                    } else if (Objects.equals("maxEduSch", fields[j])) {
                        String[] maxEduSch = StringUtils.nullToString(map.get(fields[j])).split(" ");
                        // Same rule as maxEdu, but the cell is left-aligned.
                        if (maxEduSch.length == 2 && !Objects.equals("", maxEduSch[0]) && !Objects.equals("", maxEduSch[1])) {
                            cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(" ", "\n"));
                        } else {
                            cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(" ", ""));
                        }
                        cell.setCellStyle(leftStyle);
                        //目前所在单位及职务层次
                    } else if (Objects.equals("a0192a", fields[j])) {
                        // Written unchanged, left-aligned.
                        cell.setCellValue(StringUtils.nullToString(map.get(fields[j])));
                        cell.setCellStyle(leftStyle);
                    } else if (Objects.equals("a0243", fields[j])) {
                        // Commas become line breaks, so "X,Y" is written as "X\nY".
                        cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(",", "\n"));
                        cell.setCellStyle(midStyle);
                    } else if (Objects.equals("a0504a", fields[j])) {
                        // Same comma-to-line-break rule as a0243.
                        cell.setCellValue(StringUtils.nullToString(map.get(fields[j])).replace(",", "\n"));
                        cell.setCellStyle(midStyle);
                    } else {
                        // All remaining fields are written unchanged and centred.
                        cell.setCellValue(StringUtils.nullToString(map.get(fields[j])));
                        cell.setCellStyle(midStyle);
                    }
                }
            }
        }
        } catch (Exception e) {
            // revert closes the package opened from the template file without saving the partly
            // written rows back to it, and the original exception is then rethrown.
            wb.getPackage().revert();
            throw e;
        }
        // The caller gets an open workbook and must write it out.
        return wb;
    }
}
