package com.telvirel.cadresystem.business.pm.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationTpl;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomTpl;
import com.telvirel.cadresystem.business.query.service.QueryCombinationTplService;
import com.telvirel.cadresystem.business.query.service.QueryCustomTplService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonSearch;
import com.telvirel.cadresystem.framework.core.utils.ExportExcelVoUtil;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Person service on CrudService, with read-write transactions. It builds export template maps and
 * query condition maps.
 */
@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {


    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private QueryCustomTplService queryCustomTplService;
    @Autowired
    private QueryCombinationTplService queryCombinationTplService;

    /**
     * Builds the template data map for one person. type selects formatting: "lrm", "doc" or "asp".
     * If cp or its A01 is null, only the additional-information keys are filled, all with null.
     */
    private Map<String, Object> getMapEx(CardrePerson cp, HttpServletRequest request, String type) throws Exception {
        Map<String, Object> map = new HashMap<>();
        if (cp != null && cp.getA01() != null) {
            A01 a01 = cp.getA01();
            map.put("a0184", a01.getA0184());
            map.put("A0101", a01.getA0101());
            map.put("A0184N", a01.getA0184n());
            map.put("A0104", a01.getA0104Text());
            // In "lrm" output the dots are removed from the date, for example "1980.05" becomes
            // "198005". Other types keep the dotted form.
            if ("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0107())) {
                String replace = a01.getA0107().replace(".", "");
                map.put("bir", replace);
            } else {
                map.put("bir", a01.getA0107());
            }
            if (cp.getA01e() != null) {
                // Age is computed against calcagedate when A01e exists. Otherwise it uses the
                // current month formatted as "yyyy.MM".
                map.put("a", CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(), cp.getA01e().getCalcagedate()));
            } else {
                map.put("a", CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(), new SimpleDateFormat("yyyy.MM").format(new Date())));
            }
            map.put("A0117", a01.getA0117Text());
            map.put("A0111A", a01.getA0111a());
            map.put("A0114A", a01.getA0114a());
            // For "lrm" the dots are stripped. For "doc" and "asp" the value is split into A0140
            // and A0140a at the full-width bracket. For any other type, or "lrm" with a blank
            // value, A0140 is not put at all, and A0140a is set only for "doc" and "asp".
            if ("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0140())) {
                map.put("A0140", a01.getA0140().replace(".", ""));
            } else if ("doc".equals(type) || "asp".equals(type)) {
                if (StringUtils.isBlank(a01.getA0140())) {
                    map.put("A0140", "");
                    map.put("A0140a", "");
                } else {
                    //判断是否以中文或英文括号开头
                    if (a01.getA0140().startsWith("（") || a01.getA0140().startsWith("(")) {
                        map.put("A0140", "");
                        map.put("A0140a", a01.getA0140());
                    } else {
                        // The split is at the full-width "（", and the bracket is restored on the
                        // second part. For example, "abc（xyz）" gives A0140 "abc" and A0140a
                        // "（xyz）".
                        String[] split = a01.getA0140().split("\\（");
                        map.put("A0140", split[0]);
                        if (split.length > 1)
                            map.put("A0140a", ("（" + split[1]));
                        else
                            map.put("A0140a", "");
                    }
                }
            }
            if ("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0134())) {
                String replace = a01.getA0134().replace(".", "");
                map.put("A0134", replace);
            } else {
                map.put("A0134", a01.getA0134());
            }
            map.put("A0128", a01.getA0128Text());
            map.put("A0196", a01.getA0196());
            // Each "...Size" key is put only when its text is not blank, so templates must handle
            // an absent key rather than a null one.
            if (StringUtils.isNotBlank(a01.getA0196())) {
                map.put("A0196Size", cp.getSize("A0196", a01.getA0196().length()));
            }

            map.put("A0187A", a01.getA0187a());

            if (StringUtils.isNotBlank(a01.getA0187a())) {
                map.put("A0187ASize", cp.getSize("A0187A", a01.getA0187a().length()));
            }

            map.put("eduqrz", a01.getA0801aq());

            if (StringUtils.isNotBlank(a01.getA0801aq())) {
                map.put("eduqrzSize", cp.getSize("eduqrz", a01.getA0801aq().length()));
            }

            map.put("eduzz", a01.getA0801a());

            if (StringUtils.isNotBlank(a01.getA0801a())) {
                map.put("eduzzSize", cp.getSize("eduzz", a01.getA0801a().length()));
            }

            map.put("degqrz", a01.getA0901aq());

            if (StringUtils.isNotBlank(a01.getA0901aq())) {
                map.put("degqrzSize", cp.getSize("degqrz", a01.getA0901aq().length()));
            }

            map.put("degzz", a01.getA0901a());

            if (StringUtils.isNotBlank(a01.getA0901a())) {
                map.put("degzzSize", cp.getSize("degzz", a01.getA0901a().length()));
            }

            map.put("eduqrzSc", a01.getA0814qxl());

            if (StringUtils.isNotBlank(a01.getA0814qxl())) {
                map.put("eduqrzScSize", cp.getSize("eduqrzSc", a01.getA0814qxl().length()));
            }

            map.put("eduzzSc", a01.getA0814xl());

            if (StringUtils.isNotBlank(a01.getA0814xl())) {
                map.put("eduzzScSize", cp.getSize("eduzzSc", a01.getA0814xl().length()));
            }

            map.put("degqrzSc", a01.getA0814qxw());

            if (StringUtils.isNotBlank(a01.getA0814qxw())) {
                map.put("degqrzScSize", cp.getSize("degqrzSc", a01.getA0814qxw().length()));
            }

            map.put("degzzSc", a01.getA0814xw());

            if (StringUtils.isNotBlank(a01.getA0814xw())) {
                map.put("degzzScSize", cp.getSize("degzzSc", a01.getA0814xw().length()));
            }
            if (StringUtils.isNotBlank(a01.getA0192a())) {
                //处理post中的特殊符号
                map.put("post", a01.getA0192a().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("postSize", cp.getSize("a0192a", a01.getA0192a().length()));
            } else {
                map.put("post", null);
            }
            if (StringUtils.isNotBlank(a01.getA1701())) {
                if ("doc".equals(type)) {
                    List<Map<String, String>> a17List = new ArrayList<>();
                    List<Map<String, String>> a17DangList = new ArrayList<>();
                    String[] split = a01.getA1701().split("\n");
                    int a17Size = 0;
                    for (int i = 0; i < split.length; i++) {

                        //去除换行标签并替换特殊符号
                        split[i] = (replace((replace(split[i], "<br/>")), "<br>")).replace("&mdash;", "—").replace("&amp;nbsp;", " ");

                        //分类：以年份开头的为经历，其余单独成段
                        if (split[i].startsWith("1") || split[i].startsWith("2")) {
                            Map<String, String> jl = new HashMap<>();
                            //按日期与内容之间的分隔符拆分
                            if (split[i].contains("&emsp;&ensp;")) {
                                // The check only looks for the short tail of the separator, but
                                // the split uses the full run. A line that holds "&emsp;&ensp;"
                                // without the full run keeps the whole line in "date" and adds 1
                                // to the size.
                                String[] split1 = split[i].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                                jl.put("date", split1[0]);
                                if (split1.length > 1) {
                                    jl.put("spec", split1[1]);
                                    a17Size += cp.getLine(split1[1], 20);
                                } else {
                                    a17Size += 1;
                                }
                                a17List.add(jl);


                            } else if (split[i].contains("&emsp;&emsp;&thinsp;&thinsp;&ensp;")) {
                                String[] split1 = split[i].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                                jl.put("date", split1[0]);
                                if (split1.length > 1) {
                                    jl.put("spec", split1[1]);
                                    a17Size += cp.getLine(split1[1], 20);
                                } else {
                                    a17Size += 1;
                                }
                                a17List.add(jl);


                            } else {
                                // This is the fallback for dated lines with neither separator. En,
                                // em and thin spaces become plain spaces, and each run of spaces
                                // becomes "^". Only the first two pieces are kept:
                                // "2001.09-2005.07   study" gives date "2001.09-2005.07" and spec
                                // "study", and any text after a further run of spaces is dropped.
                                String str = split[i].replaceAll("\u2002", " ").replaceAll("\u2003", " ").replaceAll("\u2009", " ").replaceAll(" +", "\\^");

                                String[] split1 = str.split("\\^");
                                jl.put("date", split1[0]);
                                if (split1.length > 1) {
                                    jl.put("spec", split1[1]);
                                    a17Size += cp.getLine(split1[1], 20);
                                } else {
                                    a17Size += 1;
                                }
                                a17List.add(jl);
                            }
                        } else {
                            Map<String, String> dang = new HashMap<>();
                            // Undated lines go to a17DangList and are measured at width 24. Dated
                            // entries use width 20, and an entry with no text after the date
                            // counts as 1.
                            a17Size += cp.getLine(split[i], 24);
                            dang.put("spec", split[i]);
                            a17DangList.add(dang);
                        }
                    }

                    // These keys are set only when at least one line began with '1' or '2'. If
                    // every line is undated, a17List, a17DangList and A1701Size are all left out
                    // of the map, and A1701 is never set for "doc".
                    if (a17List != null && a17List.size() > 0) {
                        map.put("a17List", a17List);
                        map.put("a17DangList", a17DangList);
                        map.put("A1701Size", a17Size);
                    }
                } else if ("asp".equals(type)) {
                    Map a17MapEx = new HashMap();
                    //赋值到个人经历
                    List<String> a17ListEx = new ArrayList<>();
                    int a17SizeEx = 0;
                    String subStr = "";
                    String[] split = a01.getA1701().split("\n");
                    for (int i = 0; i < split.length; i++) {

                        String[] split1 = split[i].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                        // This must be exactly 2 pieces. Java's split drops trailing empty
                        // strings, so a line that ends with the separator and has no text after it
                        // yields 1 piece and goes on to the next check.
                        if (split1.length == 2) {
                            subStr = split1[1];
                        } else {
                            split1 = split[i].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                            if (split1.length == 2) {
                                subStr = split1[1];
                            } else {
                                // A line with neither separator is prefixed with 18 spaces, while
                                // the two separators become 9 and 2 spaces below.
                                split[i] = "                  " + split[i];
                            }
                        }
                        a17SizeEx += cp.getLineEx(subStr, 20);
                        //把分隔符换成空格
                        split[i] = split[i].replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ")
                                .replace("<br/>", "")
                                .replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ");
                        a17ListEx.add(split[i]);
                    }
                    if (a17ListEx != null && a17ListEx.size() > 0) {
                        a17MapEx.put("data", a17ListEx);
                        a17MapEx.put("A1701Size", a17SizeEx);
                        // For "asp", a17List is a map holding "data" and "A1701Size". For "doc",
                        // a17List is a plain list with A1701Size at the top level, so templates
                        // differ by type.
                        map.put("a17List", a17MapEx);
                    }

                } else {
                    //lrm等其他类型


                    String a1701 = a01.getA1701();
                    if (StringUtils.isNotBlank(a1701)) {
                        a1701 = a1701.replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ")
                                .replace("\u2003\u2003\u2009\u2009\u2002", "  ")
                                .replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ")
                                .replace("\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2003\u2002\u2003\u2002", "         ")
                                .replace("<br/>", "\n").replace("<br>", "\n");
                        map.put("A1701", a1701);
                    }


                }
            } else {
                // A blank A1701 sets both list and text keys to null. This differs from "doc" with
                // no dated lines, where the keys are absent.
                map.put("a17List", null);
                map.put("A1701", null);
            }
            //A14Z101
            if (StringUtils.isNotBlank(a01.getA14z101())) {
                map.put("A14Z101", (a01.getA14z101()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("A14Z101Size", cp.getSize("A14Z101", a01.getA14z101().length()));
            } else {
                map.put("A14Z101", null);
            }
            if (StringUtils.isNotBlank(a01.getA15z101())) {
                map.put("A15Z101", (a01.getA15z101()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("A15Z101Size", cp.getSize("A15Z101", a01.getA15z101().length()));
            } else {
                map.put("A15Z101", null);
            }
            if (StringUtils.isNotBlank(a01.getImg())) {
                // The stored image path is URL-decoded as UTF-8 before it is resolved. lrmImg
                // keeps the decoded path, and img holds the getImgStr result.
                String src = URLDecoder.decode(a01.getImg(), "UTF-8");
                String downFileUrl = fileUtil.getDownFileUrl(request, src);
                String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, src);
                map.put("lrmImg", src);
                map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
            } else {
                // With no image, the default picture under the request's context path is used, so
                // img is always set once A01 exists.
                map.put("img", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
            }
        }
        //附加信息
        if (cp == null || cp.getA01e() == null) {
            map.put("planAppointPost", null);
            map.put("planRemovePost", null);
            map.put("appointRemoveReason", null);
            map.put("approveSuggestion", null);
            map.put("appointRemoveSuggestion", null);
            map.put("reportunitText", null);
            map.put("fillreportdate", null);
            map.put("fillreport", null);
            map.put("positiveComments", null);
            map.put("negativeComments", null);
        } else {
            A01e a01e = cp.getA01e();
            if (StringUtils.isNotBlank(a01e.getPlanappointpost())) {
                map.put("planAppointPost", (a01e.getPlanappointpost()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("planAppointPostSize", cp.getSize("planAppointPost", a01e.getPlanappointpost().length()));
            } else {
                map.put("planAppointPost", null);
            }
            if (StringUtils.isNotBlank(a01e.getPlanremovepost())) {
                map.put("planRemovePost", (a01e.getPlanremovepost()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("planRemovePostSize", cp.getSize("planRemovePost", a01e.getPlanremovepost().length()));
            } else {
                map.put("planRemovePost", null);
            }
            if (StringUtils.isNotBlank(a01e.getAppointremovereason())) {
                map.put("appointRemoveReason", (a01e.getAppointremovereason()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("appointRemoveReasonSize", cp.getSize("appointRemoveReason", a01e.getAppointremovereason().length()));
            } else {
                map.put("appointRemoveReason", null);
            }
            if (StringUtils.isNotBlank(a01e.getApproveSuggestion())) {
                map.put("approveSuggestion", (a01e.getApproveSuggestion()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("approveSuggestionSize", cp.getSize("approveSuggestion", a01e.getApproveSuggestion().length()));
            } else {
                map.put("approveSuggestion", null);
            }
            if (StringUtils.isNotBlank(a01e.getAppointRemoveSuggestion())) {
                map.put("appointRemoveSuggestion", (a01e.getAppointRemoveSuggestion()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("appointRemoveSuggestionSize", cp.getSize("appointRemoveSuggestion", a01e.getAppointRemoveSuggestion().length()));
            } else {
                map.put("appointRemoveSuggestion", null);
            }
            if (StringUtils.isNotBlank(a01e.getReportunitText())) {
                map.put("reportunitText", (a01e.getReportunitText()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("reportunitTextSize", cp.getSize("reportunitText", a01e.getReportunitText().length()));
            } else {
                map.put("reportunitText", null);
            }
            if (StringUtils.isNotBlank(a01e.getFillreportdate())) {
                map.put("fillreportdate", (a01e.getFillreportdate()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("fillreportdateSize", cp.getSize("fillreportdate", a01e.getFillreportdate().length()));
            } else {
                map.put("fillreportdate", null);
            }
            if (StringUtils.isNotBlank(a01e.getFillreport())) {
                map.put("fillreport", (a01e.getFillreport()).replace("&mdash;", "—").replace("&amp;nbsp;", " "));
                map.put("fillreportSize", cp.getSize("fillreport", a01e.getFillreport().length()));
            } else {
                map.put("fillreport", null);
            }
            // The comments come from cp itself, not from A01e. They are still nulled whenever A01e
            // is missing.
            if (StringUtils.isNotBlank(cp.getPositiveComments())) {
                map.put("positiveComments", cp.getPositiveComments());
            } else {
                map.put("positiveComments", null);
            }
            if (StringUtils.isNotBlank(cp.getNegativeComments())) {
                map.put("negativeComments", cp.getNegativeComments());
            } else {
                map.put("negativeComments", null);
            }

        }

        return map;
    }

    /**
     * Turns the request's JSON condition string into a query parameter map. A blank input returns
     * an empty map.
     */
    private HashMap<String, Object> handleCondition(String paramStr) throws Exception {

        HashMap<String, Object> param = new HashMap<>();
        if (StringUtils.isBlank(paramStr)) {
            return param;
        }
        JSONObject paramObj = JSON.parseObject(paramStr);
        // selectType must be present and parsed as an Integer. A missing value throws
        // NullPointerException, and a quoted string or a number beyond int range throws
        // ClassCastException. Unknown values fall through to an empty map.
        int selectType = ((Integer) paramObj.get("selectType")).intValue();
        String key = paramObj.getString("key");
        String order = paramObj.getString("order");
        PageParam pageParam = (new PageParam(key, order));
        if (1 == selectType) {
            //固定条件
            String gender = paramObj.getString("gender");
            String minAge = paramObj.getString("minAge");
            String maxAge = paramObj.getString("maxAge");
            String mLevel = paramObj.getString("mLevel");
            String mCat = paramObj.getString("mCat");
            String orderby = paramObj.getString("orderBy");
            String ischild = paramObj.getString("ischild");
            return fixSearchCondition(gender, minAge, maxAge, mLevel, mCat, orderby, ischild, pageParam);
        } else if (2 == selectType) {
            //查询个人保存过的模版
            String tplId = paramObj.getString("tplId");
            String tptype = paramObj.getString("tptype");

            return getTemplateMap(tplId, tptype, pageParam);
        } else if (3 == selectType) {
            //自定义条件
            String sqlParams = paramObj.getString("sqlParams");
            return getCombinationMap(sqlParams, pageParam);
        }
        return param;
    }

    //通过Template查询条件
    private HashMap<String, Object> getTemplateMap(String tplId, String tptype, PageParam pageParam) {
        CarderPersonSearhParam<Map> carderPersonSearhParam = new CarderPersonSearhParam<>();
        if (tptype.equals("condition")) {
            QueryCustomTpl queryCustomTpl = new QueryCustomTpl();
            queryCustomTpl.setId(tplId);
            queryCustomTpl.setType(null);
            queryCustomTpl = queryCustomTplService.get(queryCustomTpl);
            if (queryCustomTpl != null) {
                carderPersonSearhParam.setSql(queryCustomTpl.getSqltxt());
                // The template's value column holds a JSON object that is parsed into a Map of
                // parameters.
                carderPersonSearhParam.setParam(JSONArray.parseObject(queryCustomTpl.getValue(), Map.class));
                carderPersonSearhParam.setJoinSql(queryCustomTpl.getJoinSql());
                return ExportExcelVoUtil.cacheQueryParam(carderPersonSearhParam, pageParam, tptype);

            }
        } else if (tptype.equals("combo")) {
            QueryCombinationTpl queryCombinationTpl = queryCombinationTplService.get(tplId);
            if (queryCombinationTpl != null) {
                carderPersonSearhParam.setSql(queryCombinationTpl.getSqltxt());
                carderPersonSearhParam.setParam(JSONArray.parseObject(queryCombinationTpl.getValue(), Map.class));
                // untilEndDate is read from the parsed template value, so the template's value
                // JSON must carry it under that key. The "combo" variant sets no join SQL.
                carderPersonSearhParam.setUntilEndDate((String) carderPersonSearhParam.getParam().get("untilEndDate"));
                return ExportExcelVoUtil.cacheQueryParam(carderPersonSearhParam, pageParam, tptype);

            }
        }
        return new HashMap<String, Object>();
    }

    //自定义组合类型
    private HashMap<String, Object> getCombinationMap(String sqlParams, PageParam pageParam) throws Exception {
        sqlParams = StringEscapeUtils.unescapeHtml4(sqlParams);
        QueryCombinationFixed queryCombinationFixed = JSONObject.parseObject(sqlParams, QueryCombinationFixed.class);
        CarderPersonSearhParam<Map> mapCarderPersonSearhParam = CardrePersonSearch.customQueryByT2Sql(queryCombinationFixed);
        mapCarderPersonSearhParam.setUntilEndDate(queryCombinationFixed.getUntilEndDate());
        return ExportExcelVoUtil.cacheQueryParam(mapCarderPersonSearhParam, pageParam);
    }

    //查询条件
    private HashMap<String, Object> fixSearchCondition(String gender, String minAge, String maxAge,
                                                       String mLevel, String mCat, String orderby,
                                                       String ischild, PageParam pageParam) throws Exception {

        CarderPersonSearhParam param = getCarderPersonSearchParam(gender, minAge, maxAge, mLevel, mCat);

        return ExportExcelVoUtil.cacheQueryParam(param, pageParam, orderby, ischild);
    }

}
