/*
 * Pairs the rows of one page with the row count of the whole query. Rows start as an empty
 * ArrayList, so getRows returns null only after setRows(null).
 */
package com.telvirel.cadresystem.framework.core.web.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果: 当前页的行 rows 与总行数 total
 */
public class PageResult<T> {

    private List<T> rows = new ArrayList<>();

    private long total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
