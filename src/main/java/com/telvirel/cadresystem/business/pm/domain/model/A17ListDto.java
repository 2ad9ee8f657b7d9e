package com.telvirel.cadresystem.business.pm.domain.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * One resume (简历) entry: timeStr such as "1990.09--1994.07" (or "2010.01--" without an end),
 * split into startTime and endTime for editing; splitStr tags the padding after the time.
 */
public class A17ListDto {

    private static final Pattern MONTH = Pattern.compile("\\d{4}\\.\\d{2}");

    private String id;
    private String a0184;
    private String context;
    private String sort;
    private String splitStr;
    private String timeStr;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSplitStr() {
        return splitStr;
    }

    public void setSplitStr(String splitStr) {
        this.splitStr = splitStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Splits timeStr into startTime and endTime (empty when the entry has no end).
     */
    public void analysisTime() {
        if (StringUtils.isBlank(timeStr)) {
            return;
        }
        Matcher matcher = MONTH.matcher(timeStr);
        startTime = matcher.find() ? matcher.group() : "";
        endTime = matcher.find() ? matcher.group() : "";
    }

    /**
     * Joins startTime and endTime back into timeStr; no time gives no timeStr.
     */
    public void mergeTime() {
        if (StringUtils.isBlank(startTime) && StringUtils.isBlank(endTime)) {
            timeStr = null;
            return;
        }
        timeStr = StringUtils.trimToEmpty(startTime) + "--" + StringUtils.trimToEmpty(endTime);
    }
}
