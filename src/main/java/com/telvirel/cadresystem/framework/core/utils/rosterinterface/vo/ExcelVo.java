package com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * One unit's block of a roster export: the unit, its remark, type (B0194), parent id and order,
 * and its rows of data (the object form of ExportService's MAPPING_* keys).
 */
@Data
public class ExcelVo {
    private String unit;
    private String unit_remark;
    private String unittype;
    private String pid;
    private String orderBy;
    private List<Map<String, Object>> data;
}
