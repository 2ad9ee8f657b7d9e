/*
 * Holds an Excel header in two forms: a map of keys to header text, and a list of positioned cells
 * for multi-row headers. The cells are an inner class, so each one belongs to an ExcelHeaderTitle
 * instance. getMaxRow scans the cells for the deepest header row, while keys and values expose the
 * map.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * excel 标题头：标题的位置和文字
 * 用于复杂excel标题头处理
 */
public class ExcelHeaderTitle {
    private Map<String, String> headers;
    private List<ExcelHeaderTitleCell> headersList;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public List<ExcelHeaderTitleCell> getHeadersList() {
        return headersList;
    }

    public void setHeadersList(List<ExcelHeaderTitleCell> headersList) {
        this.headersList = headersList;
    }

    /**
     * Returns the largest yL among the cells, e.g. yL values 1, 3 and 2 give 3. It returns 0 for
     * an empty list and throws if headersList was never set. The one-element array lets the lambda
     * update the running maximum.
     */
    public int getMaxRow(){
        final int[] i = {0};
        headersList.stream().forEach(t->{
            int i1 = t.getyL();
            if(i1>i[0]){
                i[0] =i1;
            }
        });
        return i[0];
    }

    /**
     * headers 的 key
     */
    public Set<String> keys(){
        // Returns null rather than an empty set when headers is unset; the order follows the map
        // given, e.g. insertion order for a LinkedHashMap.
        if(headers!=null){
            return headers.keySet();
        }
        return null;
    }

    /**
     * headers 的 value
     */
    public Collection<String> values(){
        // Returns null when headers is unset; the order matches keys().
        if(headers!=null){
            return headers.values();
        }
        return null;
    }

    /**
     * Non-static, so a cell must be created through an enclosing instance, e.g. outer.new
     * ExcelHeaderTitleCell(row, title, yL, xL).
     */
    public class ExcelHeaderTitleCell {
        private int row;
        private String title;
        private int yL;
        private int xL;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getyL() {
            return yL;
        }

        public void setyL(int yL) {
            this.yL = yL;
        }

        public int getxL() {
            return xL;
        }

        public void setxL(int xL) {
            this.xL = xL;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public ExcelHeaderTitleCell(int row,String title, int yL, int xL) {
            this.row = row;
            this.title = title;
            this.yL = yL;
            this.xL = xL;
        }
    }

    /**
     * Prints the five keys, then the five values, in insertion order, as the LinkedHashMap keeps
     * them.
     */
    public static void main(String[] args) {
        Map<String,String> headers = new LinkedHashMap<>();
        headers.put("fasd","11");
        headers.put("3gas","33");
        headers.put("gasdw","22");
        headers.put("eqrqwe","44");
        headers.put("fasd1","55");
        ExcelHeaderTitle excelHeaderTitle  = new ExcelHeaderTitle();
        excelHeaderTitle.setHeaders(headers);
        Set<String> keys = excelHeaderTitle.keys();
        for (String s : keys) {
            System.out.println(s);
        }
        Collection<String> values = excelHeaderTitle.values();
        for (String s : values) {
            System.out.println(s);

        }

    }
}
