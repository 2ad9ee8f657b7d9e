/*
 * Carries roster search criteria. The comma-separated strings a0163, a0221 and a0501b take
 * priority over the stored list and judge fields: when a string is set, its getter derives the
 * result from it, and otherwise returns the stored field. offset and limit hold paging values as
 * given.
 */
package com.telvirel.cadresystem.framework.core.utils.rosterinterface.vo;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class RosterSearchParam {
    private List<String> a0221List;// 当前行政级别 （多选）
    private List<String> a0501bList;//行政层级 （多选）
    private String a0163;//状态
    private String a0163Judge;//单选（逗号分隔，判断是单选还是多选）
    private String a0501b;//层级（逗号分隔）
    private String a0221;//级别（逗号分隔）
    private Integer offset;//offset
    private Integer limit;//limit
    private String tempId;
    private String selectDepts;
    private String keyword;
    private String roleId;


    public String getA0163() {
        return a0163;
    }

    public void setA0163(String a0163) {
        this.a0163 = a0163;
    }

    public String getA0221() {
        return a0221;
    }

    public void setA0221(String a0221) {
        this.a0221 = a0221;
    }

    public String getA0501b() {
        return a0501b;
    }

    public void setA0501b(String a0501b) {
        this.a0501b = a0501b;
    }

    /**
     * A single status is returned as-is, e.g. "1" gives "1", while several give null, e.g. "1,2".
     * split drops trailing empty parts, so "1," counts as single and returns "1,".
     */
    public String getA0163Judge() {
        if(!StringUtils.isEmpty(this.a0163)) {
            if(this.a0163.split(",").length > 1){
                return null;
            }else {
                return this.a0163;
            }
        }
        return this.a0163Judge;
    }

    public void setA0163Judge(String a0163Judge) {
        this.a0163Judge = a0163Judge;
    }

    public List<String> getA0221List() {
        // Split from a0221 when set, e.g. "A,B" gives [A, B]. The result is fixed-size, so adding
        // or removing throws.
        if(!StringUtils.isEmpty(this.a0221)) {
            return Arrays.asList(this.a0221.split(","));
        }
        return a0221List;
    }

    public void setA0221List(List<String> a0221List) {
        this.a0221List = a0221List;
    }

    public List<String> getA0501bList() {
        // Same rule as getA0221List, applied to a0501b.
        if(!StringUtils.isEmpty(this.a0501b)) {
            return Arrays.asList(this.a0501b.split(","));
        }
        return a0501bList;
    }

    public void setA0501bList(List<String> a0501bList) {
        this.a0501bList = a0501bList;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getSelectDepts() {
        return selectDepts;
    }

    public void setSelectDepts(String selectDepts) {
        this.selectDepts = selectDepts;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
