/*
 * Serves HTTP endpoints for the A02 records of one person identified by a0184, and for the a0192
 * and a0192a fields of that person's A01 record. Most endpoints catch any exception, log it and
 * return ReturnMsg.consFail with its message. Save and delete write through the services and then
 * queue the same three named tasks for a0184 on the shared AutoCommitContainer. The resume
 * endpoint builds period lines with sortAndConcat, which links each record's end to the next
 * record's start through "&&" placeholders. It then replaces the open post line's text with
 * grouped post text from appendPostStr, which resolves unit names through getJCName.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A02Service;
import com.telvirel.cadresystem.business.sysThread.model.EventEnum;
import com.telvirel.cadresystem.business.sysThread.pojo.DeptEventMsg;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.business.sysThread.service.EvenBusService;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.annotation.SyncOrder;
import com.telvirel.cadresystem.framework.core.annotation.SyncPostDate;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 干部任免审批表-A02 优化处理controller
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a02/optimization")
public class A02OptimizationController extends BaseController {

    @Autowired
    private A02Service a02Service;
    @Autowired
    private A01Service a01Service;
    @Autowired
    private B01Service b01Service;
    @Autowired
    private EvenBusService evenBusService;

    /**
     * Maps a count n from 1 to 12 to its numeral at index n - 1; appendPostStr uses it for
     * probation years, guarded to at most 12, and for months, which are at most 11 after the
     * modulo.
     */
    private String[] numToStr = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    @Autowired
    private AutoCommitContainer commitContainer;

    /**
     * Returns the service's A0201a text for the given id, passing an empty string as the second
     * argument.
     */
    @RequestMapping(value = "getA0201aText")
    @ResponseBody
    @SupportApi
    public ReturnMsg getA0201aText(String id) {
        try {
            String a0201a = a02Service.getA0201aTextInLoop(id, "");
            return ReturnMsg.consSuccess(a0201a);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @RequestMapping(value = "refA0192")
    @ResponseBody
    public ReturnMsg refA0192(String a0184) {
        try {
            // When no A01 matches a0184, the map stays empty and the call still succeeds, so a
            // caller must read missing keys as no record.
            Map<String, String> result = new HashMap<>();
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01 = a01Service.get(a01);
            if (a01 != null) {
                result.put("a0192", a01.getA0192());
                result.put("a0192a", a01.getA0192a());
            }
            return ReturnMsg.consSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 保存排序
     * @param mapStr
     * @return
     */
    @RequestMapping(value = "saveSort")
    @ResponseBody
    @SupportApi
    public ReturnMsg saveSort(String mapStr) {
        try {
            if (StringUtils.isBlank(mapStr)) {
                return ReturnMsg.consFail("没有干部人员可排序！");
            }
            // fastjson needs plain quotes, and the JSON arrives with its quotes as the &quot;
            // entity.
            String replace = mapStr.replace("&quot;", "\"");
            // The cast is unchecked, so nothing here checks that the values are strings; malformed
            // JSON throws and is reported through the catch.
            Map<String, String> map = (Map<String, String>) JSON.parseObject(replace, Map.class);
            a02Service.saveSort(map);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Returns the sort view name with the bound A02, its a0184 set from the request parameter.
     */
    @RequestMapping(value = "sort")
    @Deprecated
    public String sort(@ModelAttribute A02 a02, String a0184, Model model) {
        a02.setA0184(a0184);
        model.addAttribute("a02", a02);
        return "business/cardrePerson/include/person/a02Sort";
    }

    /**
     * Upserts by a0184. An existing A01 gets only a0192 and a0192a copied from param before it is
     * saved. Otherwise a new A01 holding just a0184 and those two fields is saved. Every other
     * field of param is ignored.
     */
    @RequestMapping(value = "saveA")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "任免审批表", flag = "A01_property_update")
    public ReturnMsg saveA(A01 param, String a0184) {
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a012 = a01Service.get(a01);
            if (a012 != null) {
                a012.setA0192(param.getA0192());
                a012.setA0192a(param.getA0192a());
                a01Service.save(a012);
            } else {
                a01.setA0192(param.getA0192());
                a01.setA0192a(param.getA0192a());
                a01Service.save(a01);
            }

            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    @RequestMapping(value = "refreshA")
    @ResponseBody
    @SupportApi
    public ReturnMsg refreshA(String a0184) {
        try {
            // Only the first row is returned; an empty result makes get(0) throw
            // IndexOutOfBoundsException, which the catch turns into a failure message.
            List<Map<String, Object>> list = a02Service.findQpAndJp(a0184);
            return ReturnMsg.consSuccess(list.get(0));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * 拼接职务文本
     *
     * @param a02List
     * @param fildName 组装字段
     * @return
     */
    private StringBuffer appendPostStr(List<A02> a02List, String fildName) {
        // Groups post text by a unit key chosen by fildName, keeping the order in which keys first
        // appear. Groups are joined with "，" and posts inside a group with "、", and posts with no
        // key go at the end. "&&" ends each post so the last marker can be swapped for the keyless
        // posts before all markers are stripped. Example: U1/P1, U1/P2 and keyless P3 give
        // "U1P1、P2、P3". Any exception yields an empty buffer.
        String value = null;
        try {
            StringBuffer sb = new StringBuffer();
            Map<String, Object> tmpMap = new LinkedHashMap<>();
            StringBuilder lastBuilder = new StringBuilder();
            // lastBuilder starts with "、" and gets each keyless post plus "、", so after its
            // trailing "、" is cut it reads like "、P3&&", ready to follow the last grouped post;
            // with no keyless posts it ends up empty.
            lastBuilder.append("、");
            for (int i = 0; i < a02List.size(); i++) {
                A02 tmpA02 = a02List.get(i);
                value = null;
                // For B0104 and B0101, a record with orderBy takes its key from the unit chain
                // built by getJCName, and an empty chain gives an empty key; without orderBy it
                // uses B0104 or A0201a. "JL" keys on B0101, and any other name is passed to
                // StringUtils.getGetMethod with the result cast to String.
                if (fildName != null && fildName.equals("B0104")) {
                    if (tmpA02.getOrderBy() != null) {
                        StringBuilder jName = new StringBuilder();
                        getJCName(tmpA02.getOrderBy(), jName, "B0104");
                        if (jName.length() > 0) {
                            value = jName.toString();
                        } else {
                            value = "";
                        }
                    } else {
                        value = tmpA02.getB0104();
                    }
                } else if (fildName != null && fildName.equals("B0101")) {
                    if (tmpA02.getOrderBy() != null) {
                        StringBuilder jName = new StringBuilder();
                        getJCName(tmpA02.getOrderBy(), jName, "B0101");
                        if (jName.length() > 0) {
                            value = jName.toString();
                        } else {
                            value = "";
                        }
                    } else {
                        value = tmpA02.getA0201a();
                    }
                } else if (fildName != null && fildName.equals("JL")) {
                    value = tmpA02.getB0101();
                } else {
                    value = (String) StringUtils.getGetMethod(tmpA02, fildName);
                }
                // str is the key followed by the post text and the "&&" marker; textValue is the
                // post text with the marker alone, used when the post joins an existing group.
                String str = (StringUtils.isEmpty(value) ? "" : value)
                        + (tmpA02.getA0215a() == null ? "" : tmpA02.getA0215a())
                        + "&&";

                String textValue = (tmpA02.getA0215a() == null ? "" : tmpA02.getA0215a()) + "&&";
                String tt = "";
                logger.info("str:" + str + " textValue:" + textValue);
                // A0255 picks a suffix: ZB143 gives "（兼）", ZB142 gives "（挂职）", and ZB145 gives the
                // probation note built below; other codes add nothing.
                if (DictEnum.ZB14Enum.ZB143.toString().equals(tmpA02.getA0255())) {
                    tt = "（兼）";
                } else if (DictEnum.ZB14Enum.ZB142.toString().equals(tmpA02.getA0255())) {
                    tt = "（挂职）";
                } else if (DictEnum.ZB14Enum.ZB145.toString().equals(tmpA02.getA0255())) {
                    //有结束时间时显示试用期时长
                    StringBuilder builder1 = new StringBuilder("(试用期");
                    // With both dates present, the month count is split into years and months. For
                    // example, 18 months gives year 1 and month 6, so the note reads "(试用期一年六个月)".
                    // A zero part is left out, and without an end date the note is just "(试用期)".
                    if (tmpA02.getTestEndDate() != null && !Objects.equals("", tmpA02.getTestEndDate())) {
                        int broBation = getBroBation(tmpA02.getA0243(), tmpA02.getTestEndDate());
                        int year = broBation / 12;
                        int month = broBation % 12;
                        if (year != 0 && year <= 12) {
                            builder1.append(numToStr[year - 1] + "年");
                        }
                        if (month != 0) {
                            builder1.append(numToStr[month - 1] + "个月");
                        }
                    }
                    builder1.append(")");
                    tt = builder1.toString();
                }
                str += tt;
                logger.info(">>>>>>>>>>>>>>>>>>>(职务职位更新)>>>>>>>>>>>>>>>>>>>>>>str" + str + " tt" + tt);
                // A suffixed post loses its "&&" marker, so it can never be the marker that the
                // keyless posts replace at the end.
                if (!tt.equals("")) {
                    textValue = textValue.replace("&&", "");
                    str = str.replace("&&", "");
                }

                if (tmpMap.get(value) != null) {
                    //同一单位下的职务合并显示
                    String tmpStr = (String) tmpMap.get(value);
                    // A null A0215a leaves no post text once the "&&" marker is set aside. In that
                    // case nothing is merged into the existing group.
                    if (!textValue.replace("&&", "").equals("")) {
                        tmpStr += ("、" + textValue + tt);
                        tmpMap.put(value, tmpStr);
                    }
                } else {
                    // An empty or null key sends the post to lastBuilder; since a null key is
                    // never stored, such records never merge into a group.
                    if ((value != null && !value.equals(""))) {
                        if (value != null) {
                            //正常的任职情况
                            tmpMap.put(value, str);
                        }
                    } else {
                        //没有单位名称的职务最后拼接
                        lastBuilder.append(str + "、");
                    }
                }
            }
            Iterator<Object> iterator = tmpMap.values().iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                sb.append(str);
                if (iterator.hasNext()) {
                    sb.append("，");
                }
            }
            // Drops the trailing "、" added after the last keyless post, or the lone starting "、"
            // when there were none.
            lastBuilder.deleteCharAt(lastBuilder.length() - 1);
            //用剩余职务替换最后一个&&
            if (sb.lastIndexOf("&&") != -1) {
                //&&还存在
                sb.replace(sb.lastIndexOf("&&"), sb.lastIndexOf("&&") + 2, lastBuilder.toString());
            } else {
                // Reached when no "&&" remains in sb, either because there are no groups or
                // because every grouped post had a suffix; the keyless posts are then appended
                // with their leading "、" dropped.
                if (lastBuilder.length() > 0) {
                    //清除第一个，防止第一位是顿号
                    sb.append(lastBuilder.deleteCharAt(0));
                }
            }
            String newString = sb.toString().replaceAll("&&", "");//去除分隔符
            return new StringBuffer(newString);
        } catch (Exception e) {
            e.printStackTrace();
            return new StringBuffer();
        }
    }

    /**
     * 计算试用期月数
     * @param startTime
     * @param endTime
     * @return
     */
    public int getBroBation(String startTime, String endTime) {
        // Both dates are read with the pattern yyyy.MM, so only year and month count and both days
        // default to the first, which means the day checks never adjust anything. The difference
        // is taken as start minus end and then made absolute. Example: start 2020.03 and end
        // 2021.09 give year -1, which drops to -2 because March comes before September; month is
        // (2 + 12 - 8) % 12 = 6, and |-24 + 6| = 18. A ParseException is logged and yields 0.
        int result = 0;
        try {
            //定义一个字符串时间格式化类
            DateFormat format = new SimpleDateFormat("yyyy.MM");
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            //定义两个不同的日历类
            java.util.Calendar c1 = java.util.Calendar.getInstance();
            java.util.Calendar c2 = java.util.Calendar.getInstance();
            //用定义好的时间设置该日历类实例，这样该日历类就是我们给定的时间了
            c1.setTime(start);
            c2.setTime(end);

            int year1 = c1.get(java.util.Calendar.YEAR);
            int year2 = c2.get(java.util.Calendar.YEAR);

            int month1 = c1.get(java.util.Calendar.MONTH);
            int month2 = c2.get(java.util.Calendar.MONTH);

            int day1 = c1.get(java.util.Calendar.DATE);
            int day2 = c2.get(java.util.Calendar.DATE);

            int year = year1 - year2;
            if (month1 < month2 || (month1 == month2 && day1 < day2)) {
                year--;
            }

            // Example: start 2020.09 and end 2021.03 leave year at -1 because September follows
            // March; month is (8 + 12 - 2) % 12 = 6, and |-12 + 6| = 6.
            int month = month1 + 12 - month2;
            if (day1 < day2) {
                month--;
            }
            month = month % 12;
            result = Math.abs((year * 12 + month));
        } catch (ParseException e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>(职务职位更新)>>>>>>>>>>>>>>>>>>>>>>月份计算错误，错误信息：" + e.getMessage());
        }
        return result;
    }

    /**
     * 按排序号逐级向上拼接单位名称
     * @param orderById  排序号
     * @param builder
     * @param type       B0104/B0101
     */
    public void getJCName(String orderById, StringBuilder builder, String type) {
        // Prepends the B0104 name of the unit with this orderById, or its B0101 name for any other
        // type. Unless that unit's B0194 equals B01941, it then drops the last "."-separated
        // segment and recurses, so the builder reads from the highest unit reached down to this
        // one. Example: "1.2.3" yields name(1) name(1.2) name(1.2.3) when nothing stops the climb.
        // A null lookup result or null B0194 throws, and appendPostStr turns that into an empty
        // result.
        logger.info("orderById:" + orderById + " type:" + type);
        B01 b01 = b01Service.findB01ByOrderById(orderById);
        String s = "";
        if (type.equals("B0104")) {
            s = b01.getB0104() == null ? "" : b01.getB0104();
        } else {
            s = b01.getB0101() == null ? "" : b01.getB0101();
        }
        builder.insert(0, s);
        if (!b01.getB0194().equals(DictEnum.B0194Enum.B01941.toString())) {
            int i = orderById.lastIndexOf(".");
            if (i > -1) {
                orderById = orderById.substring(0, i);
                getJCName(orderById, builder, type);
            }
        }
    }

    /**
     * Returns a map holding the bound A02 with a0184 set, the stored A01 (null when absent), an
     * unsaved A05 with a0531 set to "1", and approval only when it is non-empty.
     */
    @RequestMapping(value = "table")
    @ResponseBody
    @SupportApi
    public ReturnMsg table(A02 a02, String a0184, String approval, Model model) {
        try {
            Map map = new HashMap<>();
            a02.setA0184(a0184);
            map.put("a02", a02);

            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a01N = a01Service.get(a01);
            map.put("a01", a01N);

            A05 a05 = new A05();
            a05.setA0531("1");
            a05.setA0184(a0184);
            map.put("a05", a05);

            if ((!StringUtils.isEmpty(approval))) {
                map.put("approval", approval);
            }
            return ReturnMsg.consSuccess(map);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Returns the stored A02 matching a0184 and id, or the bound request object itself when none
     * matches.
     */
    @RequestMapping(value = "form")
    @ResponseBody
    @SupportApi
    public ReturnMsg form(A02 a02, String a0184, String id, Model model) {
        try {
            a02.setA0184(a0184);
            a02.setId(id);
            A02 entity = a02Service.get(a02);
            if (entity == null) {
                entity = a02;
            }
            return ReturnMsg.consSuccess(entity);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Prefills a new A02 for the form view: the three flags default to SYS_SF2, and A0255 defaults
     * to ZB141 only when the request left it blank.
     */
    @RequestMapping(value = "add")
    @Deprecated
    public String add(@ModelAttribute A02 a02, String a0184, Model model) {
        a02.setA0184(a0184);
        a02.setA0279(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        a02.setA0251b(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        a02.setIsPostNum(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        if (StringUtils.isBlank(a02.getA0255())) {
            a02.setA0255(DictEnum.ZB14Enum.ZB141.toString());
        }
        model.addAttribute("a02", a02);
        return "business/cardrePerson/include/person/a02Form";
    }

    /**
     * The record is written first, then a DeptEventMsg is posted, then the three tasks are queued
     * for a0184 under HANDLE1; an exception at any step skips the later steps and returns a
     * failure.
     */
    @RequestMapping(value = "save")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "职务信息", flag = "A02_insert_update")
    public ReturnMsg save(A02 a02, String a0184, Model model) {
        try {
            a02Service.addOrUpdate(a02, a0184);

            evenBusService.post(new DeptEventMsg(a02, EventEnum.DEPT_A02));


            String[] strings = {"A01ORDERBY", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, strings);
            return ReturnMsg.consSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * A blank a0184 returns an empty page without querying the service; otherwise paging comes
     * from the request through PageParam.
     */
    @RequestMapping(value = "list")
    @ResponseBody
    @SupportApi
    public ReturnMsg list(A02 entity, HttpServletRequest request) {
        try {
            String a0184 = entity.getA0184();
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new PageResult());
            }

            PageResult<A02> pageResult = a02Service.findPage(entity, new PageParam(request));
            return ReturnMsg.consSuccess(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Unlike the other JSON endpoints, this one returns the list itself rather than a ReturnMsg
     * and has no catch, so a service exception propagates out of the method; a blank a0184 gives
     * an empty list.
     */
    @RequestMapping(value = "list/byA0255")
    @ResponseBody
    public List<A02> listByA0255(A02 entity, HttpServletRequest request) {
        String a0184 = entity.getA0184();
        if (StringUtils.isBlank(a0184)) {
            return new ArrayList<>();
        }
        return a02Service.findListByA0255(entity);
    }

    /**
     * Builds a person's resume period lines. Records are split into those with an A0255 code and
     * those without, and sortAndConcat writes each half's lines into the same objects that
     * listForResume holds. The open last line of the coded half is then rewritten to carry
     * appendPostStr's grouped post text, and the open last line of the uncoded half is removed.
     */
    @RequestMapping(value = "list/forResume")
    @ResponseBody
    @SupportApi
    public ReturnMsg listByForResume(A02 entity, HttpServletRequest request) {
        try {
            String a0184 = entity.getA0184();
            if (StringUtils.isBlank(a0184)) {
                return ReturnMsg.consSuccess(new ArrayList());
            }
            List<A02> listForResume = a02Service.findListForResume(entity);
            A02 a02s = new A02();
            a02s.setA0184(a0184);
            // This second list feeds only appendPostStr, which groups it by the B0101 unit chain
            // to build the text placed on the open post line.
            List<A02> a02List = a02Service.findListByA0255AndA05(a02s);
            List<A02> postName = new ArrayList<>();
            List<A02> rankName = new ArrayList<>();
            List<A02> lastStr = new ArrayList<>();

            //1.assemble two diff-lists
            for (A02 a02 : listForResume) {
                // Every record goes into exactly one of the two lists, so after both sortAndConcat
                // calls each record in listForResume has jlContent, which the contains() checks
                // below rely on.
                if ((a02.getA0255() != null && !a02.getA0255().equals(""))) {
                    postName.add(a02);
                } else {
                    rankName.add(a02);
                }
                if (!Objects.equals(a02.getA0255(), DictEnum.ZB14Enum.ZB144.toString())) {
                    lastStr.add(a02);
                }
            }
            //2.assemble jl content
            String jlStr = appendPostStr(a02List, "B0101").toString();

            postName = this.sortAndConcat(postName);
            rankName = this.sortAndConcat(rankName);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("、");
            //3. form the jl-info text
            int removeNum = -1;
            int replaceNum = -1;
            String str = "";
            // sortAndConcat puts "&*" only on the last record of a list whose A0265 is empty, so
            // each index is set by at most one record of its half.
            for (int i = 0; i < listForResume.size(); i++) {
                A02 a02 = listForResume.get(i);
                String a0255 = a02.getA0255() == null ? "" : a02.getA0255();

                String jlContent = a02.getJlContent();
                //&*标记最后一条没有结束时间的记录
                if (a0255.equals("") && jlContent.contains("&*")) {
                    removeNum = i;
                }
                if (!a0255.equals("") && jlContent.contains("&*")) {
                    replaceNum = i;
                    String replace = a02.getJlContent().replace("&*", "");
                    // Splitting on the same character sequence that sortAndConcat appends after
                    // "&*" leaves the "start－" prefix in split[0]. The sequence is then
                    // re-appended so that the line keeps its layout before jlStr. Example:
                    // "2018.06－" with the sequence and "U2P2" becomes "2018.06－", the sequence,
                    // and then jlStr.
                    String[] split = replace.split("\u2003\u2003\u2009\u2009\u2002             ");
                    if (split.length > 0) {
                        str = split[0] + "\u2003\u2003\u2009\u2009\u2002             ";
                    }
                }
            }
            // The content is set before the remove below because removing first would shift the
            // index held in replaceNum. If no post entry carries "&*", replaceNum stays -1 and no
            // entry's content is changed.
            if (replaceNum != -1) {
                listForResume.get(replaceNum).setJlContent(str + jlStr);
            }
            if (removeNum != -1) {
                listForResume.remove(removeNum);
            }
            return ReturnMsg.consSuccess(listForResume);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Writes each record's jlContent as start, "－", end, a fixed character sequence, B0101, and
     * then A0215a with "(兼)", "(挂职)" or "(试用)" added by A0255, handling records in the order
     * given. A missing end becomes "&&", which the next record's start replaces; on the last
     * record it becomes "&*" with extra trailing characters. Example: [2015.01, U1, P1] and
     * [2018.06, U2, P2], both without ends, give "2015.01－2018.06…U1P1" and "2018.06－&*…U2P2". The
     * list is changed in place and returned.
     */
    public List<A02> sortAndConcat(List<A02> listForResume) {
        if (!listForResume.isEmpty()){//if list is not empty, handle it
            for (int i = 0; i < listForResume.size(); i++) {
                //1.assemble jl content for job
                A02 a02 = listForResume.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                String str = (StringUtils.isNotBlank(a02.getA0243()) ? a02.getA0243() : "");
                stringBuilder.append(str);
                // A blank start leaves the previous record's "&&" marker unreplaced.
                if (!str.equals("") && i >= 1) {
                    String replace = listForResume.get(i - 1).getJlContent().replace("&&", str);
                    listForResume.get(i - 1).setJlContent(replace);
                }
                stringBuilder.append("－");
                if(StringUtils.isEmpty(a02.getA0265())){
                    if (i == listForResume.size() - 1) {
                        stringBuilder.append("&*\u2003\u2003\u2009\u2009\u2002             ");
                    } else {
                        stringBuilder.append("&&\u2003\u2003\u2009\u2009\u2002");
                    }
                } else {
                    stringBuilder.append(a02.getA0265() + "\u2003\u2003\u2009\u2009\u2002");
                }
                stringBuilder.append(a02.getB0101() == null ? "" : a02.getB0101());

                if (Objects.equals(a02.getA0255(), DictEnum.ZB14Enum.ZB143.toString())) {
                    stringBuilder.append((a02.getA0215a() == null ? "" : a02.getA0215a()) + "(兼)");
                } else if (Objects.equals(a02.getA0255(), DictEnum.ZB14Enum.ZB142.toString())) {
                    stringBuilder.append((a02.getA0215a() == null ? "" : a02.getA0215a()) + "(挂职)");
                } else if (Objects.equals(a02.getA0255(), DictEnum.ZB14Enum.ZB145.toString())) {
                    stringBuilder.append((a02.getA0215a() == null ? "" : a02.getA0215a()) + "(试用)");
                } else {
                    stringBuilder.append(a02.getA0215a() == null ? "" : a02.getA0215a());
                }
                a02.setJlContent(stringBuilder.toString());
            }
        }
        return listForResume;
    }

    /**
     * Deletes through the service, queues the same three tasks as save, and returns an otherwise
     * empty A02 carrying only a0184.
     */
    @RequestMapping(value = "delete")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @GbsLogInfo(logType = "opt", biz = "gbs", personType = "user", module = "任免审批表", content = "职务信息", flag = "A02_delete")
    public ReturnMsg delete(String ids, String a0184, Model model) {
        try {
            a02Service.deleteAndSync(ids, a0184);

            String[] strings = {"A01ORDERBY", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, strings);

            A02 a02 = new A02();
            a02.setA0184(a0184);
            return ReturnMsg.consSuccess(a02);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            return ReturnMsg.consFail(e.getMessage());
        }
    }

    /**
     * Reorders by the ids array via updateSort and returns the list view name with an A02 holding
     * only a0184, passing the "排序成功" message through addMessage.
     */
    @RequestMapping(value = "move")
    @Deprecated
    public String move(String[] ids, String a0184, HttpServletRequest request, RedirectAttributes redirectAttributes, Model model) {
        a02Service.updateSort(ids);

        A02 a02 = new A02();
        a02.setA0184(a0184);
        model.addAttribute("a02", a02);

        addMessage(redirectAttributes, "排序成功");
        return "business/cardrePerson/include/person/a02List";
    }
}
