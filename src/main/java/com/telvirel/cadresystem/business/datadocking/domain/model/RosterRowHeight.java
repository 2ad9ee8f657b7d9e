/*
 * Holds one row-height rule for a roster sheet as plain string properties on a DataEntity
 * subclass, with no logic of its own. Every value, including counts, heights and font sizes, is
 * kept as text. Whoever reads these values must parse them and handle null or non-numeric input.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * @Description: 动态调整行高
 */
public class RosterRowHeight extends DataEntity<RosterRowHeight> {

    private static final long serialVersionUID = 1L;
    /**
     * Stored as given; nothing here ties it to the cell name or index below.
     */
    private String model ;
    private String cellName ;
    private String cellIndex ;
    private String fontCountInline ;
    private String oneRowHeight ;
    /**
     * A flag stored as a String rather than a boolean, so its accepted values are whatever readers
     * compare it against.
     */
    private String isTimeCell ;

    private String personFont ;
    private String personFontSize ;

    /**
     * Explicit no-argument constructor that only calls the DataEntity one.
     */
    public RosterRowHeight() {
        super();
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getCellIndex() {
        return cellIndex;
    }

    public void setCellIndex(String cellIndex) {
        this.cellIndex = cellIndex;
    }

    public String getFontCountInline() {
        return fontCountInline;
    }

    public void setFontCountInline(String fontCountInline) {
        this.fontCountInline = fontCountInline;
    }

    public String getOneRowHeight() {
        return oneRowHeight;
    }

    public void setOneRowHeight(String oneRowHeight) {
        this.oneRowHeight = oneRowHeight;
    }

    public String getIsTimeCell() {
        return isTimeCell;
    }

    public void setIsTimeCell(String isTimeCell) {
        this.isTimeCell = isTimeCell;
    }

    public String getPersonFont() {
        return personFont;
    }

    public void setPersonFont(String personFont) {
        this.personFont = personFont;
    }

    public String getPersonFontSize() {
        return personFontSize;
    }

    public void setPersonFontSize(String personFontSize) {
        this.personFontSize = personFontSize;
    }
}
