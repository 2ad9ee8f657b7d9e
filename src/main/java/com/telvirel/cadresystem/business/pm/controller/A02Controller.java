/*
 * Serves the A02 records of one person, identified by a0184, through Spring MVC. Most endpoints
 * return JSON wrapped in RestResponse, while sort, add and move return page view names. Writes go
 * through A02Service, or through A01Service for the A0192 fields. Save and delete then queue the
 * same three asynchronous tasks for that a0184 via AsynchronousTaskUtils and commitContainer, and
 * save also posts a DeptEventMsg. The resume endpoint builds display lines: sortAndConcat writes a
 * date range and post text into each record's jlContent using "&&" and "&*" placeholders, and
 * appendPostStr merges posts by organization, climbing the hierarchy with getJCName and sizing
 * probation with getBroBation.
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
import com.telvirel.cadresystem.business.restApi.RestResponse;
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
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * A02职务信息Controller
 *
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a02")
public class A02Controller extends BaseController {

    @Autowired
    private A02Service a02Service;
    @Autowired
    private A01Service a01Service;
    @Autowired
    private B01Service b01Service;
    @Autowired
    private EvenBusService evenBusService;

    /**
     * Chinese numerals for one through twelve, read as numToStr[n - 1], so only n from 1 to 12 has
     * an entry; appendPostStr uses it to spell probation years and months.
     */
    private String[] numToStr = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /**
     * Passed to AsynchronousTaskUtils.AsyncTaskByOne by save and delete, together with the
     * person's a0184 and the task names.
     */
    @Autowired
    private AutoCommitContainer commitContainer;

    @RequestMapping("getA0201aText")
    @ResponseBody
    @SupportApi
    public RestResponse getA0201aText(String id) {
        RestResponse restResponse = new RestResponse();
        try {
            // The service gets the record id and an empty starting string; its text becomes the
            // success payload, and any exception becomes a bare failure.
            String a0201a = a02Service.getA0201aTextInLoop(id, "");
            return restResponse.success(a0201a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping("refA0192")
    @ResponseBody
    public Map<String, String> refA0192(String a0184){
        Map<String,String> result = new HashMap<>();
        try {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01 = a01Service.get(a01);
            // Null is returned both when no A01 has this a0184 and when the lookup throws, so the
            // caller can't tell the two apart; otherwise the map holds exactly the keys a0192 and
            // a0192a.
            if(a01==null){
                return null;
            }else{
                result.put("a0192",a01.getA0192());
                result.put("a0192a",a01.getA0192a());
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @RequestMapping("saveSort")
    @ResponseBody
    @SupportApi
    public RestResponse saveSort(String mapStr) {
        RestResponse restResponse = new RestResponse();
        try {
            if(StringUtils.isBlank(mapStr)){
                return restResponse.failure("没有干部人员可排序！");
            }
            String replace = mapStr.replace("&quot;", "\"");
            // Quotes arrive HTML-escaped as &quot; and are restored so the JSON parses.
            Map<String, String> map = JSON.parseObject(replace, Map.class);
            // The parsed map goes to the service unchanged; malformed JSON throws inside
            // parseObject and ends in the generic failure below.
            a02Service.saveSort(map);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 职务排序界面
     *
     * @param a02
     * @param a0184
     * @param model
     * @return
     */
    @RequestMapping("sort")
    public String sort(@ModelAttribute A02 a02, String a0184, Model model) {
        a02.setA0184(a0184);
        model.addAttribute("a02", a02);
        return "business/cardrePerson/include/person/a02Sort";
    }

    /**
     * 保存人员的A0192、A0192a信息
     *
     * @param
     * @return
     */
    @RequestMapping("saveA")
    @ResponseBody
    @SupportApi
    @GbsLogInfo(
            logType = "opt",
            biz = "gbs",
            personType = "user",
            module = "任免审批表",
            content = "任免审批表",
            flag = "A01_property_update"
    )
    public RestResponse saveA(A01 param, String a0184) {
        RestResponse restResponse = new RestResponse();
        try {
            // Upsert keyed on a0184: an existing A01 is loaded and only its A0192 and A0192a are
            // overwritten before saving, so its other fields stay as stored; when none exists, a
            // new A01 holding just a0184 and those two values is saved.
            A01 a01 = new A01();
            a01.setA0184(a0184);
            A01 a012 = a01Service.get(a01);
            if(a012!=null){
                a012.setA0192(param.getA0192());
                a012.setA0192a(param.getA0192a());
                a01Service.save(a012);
            }else{
                a01.setA0192(param.getA0192());
                a01.setA0192a(param.getA0192a());
                a01Service.save(a01);
            }
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 去刷新任免审批表
     *
     * @return
     */
    @RequestMapping("refreshA")
    @ResponseBody
    @SupportApi
    public RestResponse refreshA(String a0184) {
        RestResponse restResponse = new RestResponse();
        try {
            List<Map<String, Object>> list = a02Service.findQpAndJp(a0184);
            // Only the first row of the service result is sent; an empty list makes get(0) throw,
            // which the catch below turns into failure.
            return restResponse.success(list.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 拼接任职报告表表述
     *
     * @param a02List 职务数据
     * @param field   按什么栏目显示，如按B0104或B0101，其余按字段名取值
     * @return
     */
    private StringBuffer appendPostStr(List<A02> a02List, String field) {
        // Builds one line of posts grouped by organization text. Each record yields a key (value)
        // chosen by field, and a piece made of the key, A0215a and a suffix derived from A0255.
        // Pieces without a suffix end in the placeholder "&&". Records sharing a key merge into
        // one entry, while records with an empty key are collected apart and spliced in at the
        // last "&&" left in the joined text. All remaining "&&" are then stripped, and any
        // exception yields an empty buffer.
        try {
            StringBuffer sb = new StringBuffer();
            // LinkedHashMap keeps keys in first-seen order, so groups print in the order their
            // first record appears in a02List.
            Map<String, Object> tmpMap = new LinkedHashMap<>();
            //临时存放机构名为空的字符串
            StringBuilder lastBuilder = new StringBuilder();
            // Starts with a separator so the spliced empty-key posts read "…、P3"; if no empty-key
            // record arrives, the trailing-character removal below leaves it empty.
            lastBuilder.append("、");
            for (int i = 0; i < a02List.size(); i++) {
                A02 tmpA02 = a02List.get(i);
                String value = null;
                // B0104 and B0101 modes build the key from the organization chain via getJCName
                // when orderBy is set, falling back to the record's own B0104 or A0201a otherwise;
                // an empty chain gives an empty key.
                if (field != null && field.equals("B0104")) {
                    //逐级拼接上级机构的B0104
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
                } else if (field != null && field.equals("B0101")) {
                    //逐级拼接上级机构名称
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
                } else if (field != null && field.equals("JL")) {//简历时,左侧只拼接机构名称即可
                    value = tmpA02.getB0101();
                } else {
                    value = (String) StringUtils.getGetMethod(tmpA02, field);
                }
                // str is the piece that opens a new group (key plus A0215a), and textValue is the
                // piece appended to an existing group (A0215a only); both end in the "&&"
                // placeholder.
                String str = (StringUtils.isEmpty(value) ? "" : value) + (tmpA02.getA0215a() == null ? "" : tmpA02.getA0215a()) + "&&";
                String textValue = (tmpA02.getA0215a() == null ? "" : tmpA02.getA0215a()) + "&&";
                String tt = "";
                logger.info("str:" + str + " textValue:" + textValue);
                // A0255 picks the suffix: ZB143 gives （兼）, ZB142 gives （挂职）, ZB145 gives a
                // probation note, and any other value gives none.
                if (DictEnum.ZB14Enum.ZB143.toString().equals(tmpA02.getA0255())) {
                    tt = "（兼）";
                } else if (DictEnum.ZB14Enum.ZB142.toString().equals(tmpA02.getA0255())) {
                    tt = "（挂职）";
                } else if (DictEnum.ZB14Enum.ZB145.toString().equals(tmpA02.getA0255())) {
                    StringBuilder builder1 = new StringBuilder("(试用期");
                    if (tmpA02.getTestEndDate() != null && !Objects.equals("", tmpA02.getTestEndDate())) {
                        // Probation length in months from A0243 to testEndDate, split into years
                        // and remaining months; e.g. "2020.03" to "2021.06" gives 15, so year 1
                        // and month 3, and the note "(试用期一年三个月)". Without an end date the note is
                        // just "(试用期)".
                        int broBation = getBroBation(tmpA02.getA0243(), tmpA02.getTestEndDate());
                        int year = broBation / 12;
                        int month = broBation % 12;
                        // Years above twelve have no numeral and are left out, as is a zero year;
                        // months are always 0 to 11, so their index stays in range.
                        if (year != 0 && year <= 12) {
                            builder1.append(numToStr[year - 1]+"年");
                        }
                        if (month != 0) {
                            builder1.append(numToStr[month-1]+ "个月");
                        }
                    }
                    builder1.append(")");tt=builder1.toString();
                }
                str += tt;
                logger.info(">>>>>>>>>>>>>>>>>>>(职务职位更新)>>>>>>>>>>>>>>>>>>>>>>str" + str + " tt"+tt);
                // Suffixed pieces lose their "&&", so only unsuffixed posts can serve as the
                // splice point for empty-key posts later.
                if (!tt.equals("")) {
                    textValue = textValue.replace("&&", "");
                    str = str.replace("&&", "");
                }
                // For an existing group the post is appended after "、", but only when A0215a is
                // non-empty, so a repeated key with no post text adds nothing.
                if (tmpMap.get(value) != null) {
                    String tmpStr = (String) tmpMap.get(value);
                    if (!textValue.replace("&&", "").equals("")) {
                        tmpStr = tmpStr + "、" + textValue + tt;
                        tmpMap.put(value, tmpStr);
                    }
                } else {
                    // A new non-empty key opens a group; a null or empty key sends the piece to
                    // lastBuilder instead, followed by "、".
                    if (value != null && !value.equals("")) {
                        if (value != null) {
                            tmpMap.put(value, str);
                        }
                    } else {
                        lastBuilder.append(str + "、");
                    }
                }
            }
            Iterator iterator = tmpMap.values().iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                sb.append(str);
                if (iterator.hasNext())
                    sb.append("，");
            }
            // Drops the trailing character: "、" alone becomes empty, and "、P3&&、" becomes "、P3&&".
            lastBuilder.deleteCharAt(lastBuilder.length() - 1);
            //处理结尾
            if (sb.lastIndexOf("&&") != -1) {
                // Splices the empty-key posts into the last "&&". Example: X/P1, X/P2 and an
                // empty-key P3 give sb "XP1&&、P2&&" and lastBuilder "、P3&&", so sb becomes
                // "XP1&&、P2、P3&&", and then "XP1、P2、P3" once every "&&" is removed.
                sb.replace(sb.lastIndexOf("&&"), sb.lastIndexOf("&&") + 2, lastBuilder.toString());
            } else {//如果sb的最后不存在&&没有会替代的，但是lastBulider存在
                // When no "&&" remains, because every grouped post has a suffix or there are no
                // groups, the empty-key posts are appended with their leading "、" dropped.
                if (lastBuilder.length() > 0)
                    sb.append(lastBuilder.deleteCharAt(0));
            }
            String newString = sb.toString().replaceAll("&&", "");
            return new StringBuffer(newString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new StringBuffer();
    }

    /**
     * 计算两个日期（yyyy.MM）相差的月份数
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public int getBroBation(String startTime, String endTime){
        // Returns the absolute month difference between two "yyyy.MM" strings, or 0 when either
        // fails to parse, which leaves the probation note without years or months.
        try {
            DateFormat format=new SimpleDateFormat("yyyy.MM");
            Date start=format.parse(startTime);
            Date end=format.parse(endTime);
            Calendar c1=Calendar.getInstance();
            Calendar c2=Calendar.getInstance();
            c1.setTime(start);
            c2.setTime(end);
            int year1=c1.get(Calendar.YEAR);
            int year2=c2.get(Calendar.YEAR);
            int month1=c1.get(Calendar.MONTH);
            int month2=c2.get(Calendar.MONTH);
            // The pattern has no day field, so both dates parse to the first of their month and
            // the day comparisons below don't change the result.
            int day1=c1.get(Calendar.DAY_OF_MONTH);
            int day2=c2.get(Calendar.DAY_OF_MONTH);
            // Computed as start minus end; e.g. start "2020.03", end "2021.06": years 2020 - 2021
            // = -1, then -2 because month 2 < 5 (zero-based); months (2 + 12 - 5) % 12 = 9; result
            // |-24 + 9| = 15.
            int yearInterval=year1-year2;
            if (month1 < month2 || month1 == month2 && day1 < day2) {
                yearInterval--;
            }
            int monthInterval = (month1 + 12) - month2;
            if (day1 < day2) {
                monthInterval--;
            }
            monthInterval %= 12;
            return Math.abs(yearInterval*12+monthInterval);
        } catch (ParseException e) {
            e.printStackTrace();
            logger.error(">>>>>>>>>>>>>>>>>>>(职务职位更新)>>>>>>>>>>>>>>>>>>>>>>月份计算错误，错误信息："+e.getMessage());
        }
        return  0;
    }

    /**
     * 逐级向上拼接机构名称，直到B0194为B01941的机构为止
     *
     * @param orderById
     * @param builder
     * @param type      B0104取B0104，否则取B0101
     */
    public void getJCName(String orderById, StringBuilder builder, String type) {
        // orderById is a dot-separated path such as "1.2.3". Each call loads that unit, prepends
        // its B0104 or B0101 (null as empty) to builder, and retries with the last segment cut
        // off, unless the unit's B0194 equals B01941. The climb also stops when no dot remains.
        // For "1.2.3" with "1.2" as the B01941 unit, builder ends as the name of 1.2 followed by
        // that of 1.2.3.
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

    @RequestMapping("table")
    @ResponseBody
    @SupportApi
    public RestResponse table(A02 a02, String a0184, String approval, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // Gathers the request's A02, the A01 found for a0184 and an A05 template with A0531
            // set to "1"; the A05 is built here, not loaded.
            Map map = new HashMap();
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
            // approval is included only when non-empty, so clients must treat the key as optional.
            if (!StringUtils.isEmpty(approval)) {
                map.put("approval", approval);
            }
            return restResponse.success(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping("form")
    @ResponseBody
    @SupportApi
    public RestResponse form(A02 a02, String a0184, String id, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            a02.setA0184(a0184);
            a02.setId(id);
            // Looks up by a0184 and id; when nothing matches, the request-bound A02 itself is
            // returned so the form shows the submitted values.
            A02 entity = a02Service.get(a02);
            if (entity == null) {
                entity = a02;
            }
            return restResponse.success(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping("add")
    public String add(@ModelAttribute A02 a02, String a0184, Model model) {
        a02.setA0184(a0184);
        // New posts default A0279, A0251b and isPostNum to SYS_SF2; A0255 defaults to ZB141 only
        // when the request left it blank.
        a02.setA0279(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        a02.setA0251b(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        a02.setIsPostNum(DictEnum.SYS_SFEnum.SYS_SF2.toString());
        if (StringUtils.isBlank(a02.getA0255())) {
            a02.setA0255(DictEnum.ZB14Enum.ZB141.toString());
        }
        model.addAttribute("a02", a02);
        return "business/cardrePerson/include/person/a02Form";
    }

    @RequestMapping("save")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @GbsLogInfo(
            logType = "opt",
            biz = "gbs",
            personType = "user",
            module = "任免审批表",
            content = "职务信息",
            flag = "A02_insert_update"
    )
    public RestResponse save(A02 a02, String a0184, Model model) {
        logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>职务保存任职机构id:" + a02.getA0201b());
        RestResponse restResponse = new RestResponse();
        try {
            // The event and the async tasks run only after addOrUpdate returns, so a failed save
            // queues neither.
            a02Service.addOrUpdate(a02, a0184);
            evenBusService.post(new DeptEventMsg(a02, EventEnum.DEPT_A02));
            String[] strings = {"A01ORDERBY", "APPOINTPOST", "COUNTORDER"};
            // The same three task names and HANDLE1 type are queued by delete, keyed on the
            // person's a0184.
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, strings);
            return restResponse.success();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping("list")
    @ResponseBody
    @SupportApi
    public RestResponse list(A02 entity, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = entity.getA0184();
            // A blank a0184 returns an empty page without calling the service.
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new PageResult());
            }
            PageResult<A02> pageResult = a02Service.findPage(entity, new PageParam(request));
            return restResponse.success(pageResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 按A0255查询职务数据
     *
     * @param entity
     * @return
     */
    @RequestMapping("list/byA0255")
    @ResponseBody
    public List<A02> listByA0255(A02 entity, HttpServletRequest request) {
        String a0184 = entity.getA0184();
        // Same blank-a0184 guard as list; this endpoint has no catch, so service errors propagate.
        if (StringUtils.isBlank(a0184)) {
            return new ArrayList<>();
        }
        return this.a02Service.findListByA0255(entity);
    }

    /**
     * 职务简历专用
     *
     * @param entity
     * @param request
     * @return
     */
    @RequestMapping("list/forResume")
    @ResponseBody
    @SupportApi
    public RestResponse listByForResume(A02 entity, HttpServletRequest request) {
        RestResponse restResponse = new RestResponse();
        try {
            String a0184 = entity.getA0184();
            if (StringUtils.isBlank(a0184)) {
                return restResponse.success(new ArrayList<A02>());
            }
            // listForResume holds every resume line, while a02List, queried with only a0184, feeds
            // appendPostStr, whose merged text replaces the open-ended post line below.
            List<A02> listForResume = this.a02Service.findListForResume(entity);
            A02 a02s = new A02();
            a02s.setA0184(a0184);
            List<A02> a02List = this.a02Service.findListByA0255AndA05(a02s);
            List<A02> postName = new ArrayList<>();
            List<A02> rankName = new ArrayList<>();
            List<A02> lastStr = new ArrayList<>();
            // Records with a non-empty A0255 and those without are chained in separate groups, so
            // a missing end date is filled only from the next record of the same kind.
            for (A02 a02 : listForResume) {
                if (a02.getA0255() != null && !a02.getA0255().equals("")) {
                    postName.add(a02);
                } else {
                    rankName.add(a02);
                }
                if (!Objects.equals(a02.getA0255(), DictEnum.ZB14Enum.ZB144.toString())) {
                    lastStr.add(a02);
                }
            }
            //通过方法转换职务
            String jlStr = appendPostStr(a02List, "B0101").toString();
            // The groups hold the same objects as listForResume, so the jlContent written here
            // appears in the returned list.
            sortAndConcat(postName);
            sortAndConcat(rankName);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("、");
            int removeNum = -1;
            // If no record with A0255 carries "&*", no line is rewritten with jlStr.
            int replaceNum = -1;
            String replaceStr = "";
            // Every record went through sortAndConcat, so jlContent is set here. "&*" marks the
            // last record of a group that has no end date: the A0255-less one is dropped, and the
            // other has its text replaced. If several match, the last index wins.
            for (int i = 0; i < listForResume.size(); i++) {
                A02 a02 = listForResume.get(i);
                String a0255 = a02.getA0255() == null ? "" : a02.getA0255();
                String jlContent = a02.getJlContent();
                if (a0255.equals("") && jlContent.contains("&*")) {
                    removeNum = i;
                }
                if (!a0255.equals("") && jlContent.contains("&*")) {
                    replaceNum = i;
                    String replace = a02.getJlContent().replace("&*", "");
                    // Once "&*" is removed, splitting on the long spacing run leaves the start
                    // date and "－" in split[0]; replaceStr keeps that prefix plus the spacing, and
                    // jlStr is appended to it.
                    String[] split = replace.split("\u2003\u2003\u2009\u2009\u2002             ");
                    //职务之前
                    if (split.length > 0)
                        replaceStr = split[0] + "\u2003\u2003\u2009\u2009\u2002             ";
                }
            }
            // The replacement runs before the removal because removing an earlier element would
            // shift replaceNum onto the wrong record.
            if (replaceNum != -1)
                listForResume.get(replaceNum).setJlContent(replaceStr + jlStr);
            if (removeNum != -1)
                listForResume.remove(removeNum);
            return restResponse.success(listForResume);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    /**
     * 按起止日期拼接简历内容
     *
     * @param listForResume
     * @return
     */
    public List<A02> sortAndConcat(List<A02> listForResume) {
        // Writes each record's jlContent as start (A0243), "－", end, a spacing run, B0101 and
        // A0215a, with a label for ZB143, ZB142 or ZB145. It keeps the list's order and edits the
        // records in place.
        if (!listForResume.isEmpty()) {
            for (int i = 0; i < listForResume.size(); i++) {
                A02 a02 = listForResume.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                String s = StringUtils.isNotBlank(a02.getA0243()) ? a02.getA0243() : "";
                stringBuilder.append(s);
                // A non-blank start date fills the "&&" left by the previous record, so an open
                // end reads as the next start; e.g. "2018.01－&&…" followed by a record starting
                // "2020.05" becomes "2018.01－2020.05…".
                if (!s.equals("") && i >= 1) {
                    String replace = listForResume.get(i - 1).getJlContent().replace("&&", s);
                    listForResume.get(i - 1).setJlContent(replace);
                }
                stringBuilder.append("－");
                // With no A0265, a record that is not last gets "&&" to be filled by the next
                // start date; the last gets "&*" and the longer spacing run that listByForResume
                // splits on.
                if (StringUtils.isEmpty(a02.getA0265())) {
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
        // The same list is returned, so callers may ignore the return value, as listByForResume
        // does.
        return listForResume;
    }

    @RequestMapping("delete")
    @ResponseBody
    @SupportApi
    @SyncOrder
    @SyncPostDate
    @GbsLogInfo(
            logType = "opt",
            biz = "gbs",
            personType = "user",
            module = "任免审批表",
            content = "职务信息",
            flag = "A02_delete"
    )
    public RestResponse delete(String ids, String a0184, Model model) {
        RestResponse restResponse = new RestResponse();
        try {
            // The async tasks are queued only if deleteAndSync succeeds; the response carries an
            // A02 holding just a0184.
            a02Service.deleteAndSync(ids, a0184);
            String[] strings = {"A01ORDERBY", "APPOINTPOST", "COUNTORDER"};
            AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, a0184, MSG_TYPE.HANDLE1.code, strings);
            A02 a02 = new A02();
            a02.setA0184(a0184);
            return restResponse.success(a02);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restResponse.failure();
    }

    @RequestMapping(value = "move")
    public String move(String[] ids, String a0184, HttpServletRequest request, RedirectAttributes redirectAttributes, Model model) {
        // No catch here, so a failure in updateSort propagates; on success the list view renders
        // with an A02 carrying only a0184, and the success message is added to redirectAttributes.
        a02Service.updateSort(ids);
        A02 a02 = new A02();
        a02.setA0184(a0184);
        model.addAttribute("a02", a02);
        addMessage(redirectAttributes, "排序成功");
        return "business/cardrePerson/include/person/a02List";
    }
}
