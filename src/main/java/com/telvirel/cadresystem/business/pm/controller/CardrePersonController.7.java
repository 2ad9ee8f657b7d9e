package com.telvirel.cadresystem.business.pm.controller;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sun.misc.BASE64Decoder;

/**
 * Fills Word templates from a key-value map with Aspose.Words. getDocumentBuilder and
 * getDocumentBuilderEx handle the same keys but use different formatters, image sizes and date
 * rules.
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {

    /**
     * 根据模板和数据生成word文档
     *
     * @param template 模板文件路径
     * @param mapEx    文档内容键值对Map集合
     * @return 生成的word文档
     * @throws Exception
     */
    private Document getDocumentBuilder(String template, Map<String, Object> mapEx) throws Exception {
        Document d_temp = new Document(template);
        DocumentBuilder builder = new DocumentBuilder(d_temp);
        Set<Entry<String, Object>> entries = mapEx.entrySet();
        // 存放公用方法的返回结果,便于访问
        Map<String, Object> map = null;
        // 审批意见高度,可以根据家庭成员进行修改
        int approveSuggestionHeight = 100;
        // 第一级标题的高度差,用于简历单元格的高度计算
        double difHeight_first = 0;
        // The loop follows the iteration order of mapEx, and two cases depend on earlier ones.
        // "a17List" reads difHeight_first set by "post", and "approveSuggestion" reads the height
        // returned for "a36List". If the dependent key comes first, the defaults 0 and 100 are
        // used instead, so the caller's map order decides the layout.
        for (Entry entry : entries) {
            String e_name = (String) entry.getKey();
            // A key with no merge field of that name in the template is skipped without error.
            // Otherwise the builder is now at that field, and every branch below writes its text
            // there.
            if (!builder.moveToMergeField(e_name)) {
                continue;
            }
            switch (e_name) {
                case "a36List":
                    List list = (List) entry.getValue();
                    // The returned height is held until "approveSuggestion" is reached. The full
                    // entry set is passed along with the list.
                    approveSuggestionHeight = writeJiaTingChengYuan(builder, list, entries);
                    break;
                case "a17List":
                    //设置简历高度
                    builder.getRowFormat().setHeight(361 - difHeight_first);
                    Map jianliMap = (Map) entry.getValue();
                    if (jianliMap != null) {
                        // A non-null resume map must hold "A1701Size" as an Integer; a missing
                        // value fails on unboxing. This size, not the length of "data", is what
                        // picks the font and spacing.
                        int a1701Size = (int) jianliMap.get("A1701Size");
                        List<String> dataList = (List<String>) jianliMap.get("data");
                        if (dataList != null) {
                            // Formatting is chosen once and reused for every resume line.
                            map = formatjianli(a1701Size);
                            for (String jianli : dataList) {
                                // Every formatter must put Double values under "fontSize" and
                                // "lineSpace" and an Integer under "align"; any other type fails
                                // these casts.
                                writeTextln(builder, jianli, (double) map.get("fontSize"), (double) map.get("lineSpace"), (int) map.get("align"));
                            }
                        }
                    } else {
                        builder.write("");
                    }
                    break;
                case "img":
                    // A null image is turned into a string before decoding, so the decoder is
                    // never given null.
                    String img = entry.getValue() == null ? "" : (String) entry.getValue();
                    byte[] byte_img = new BASE64Decoder().decodeBuffer(img);
                    // The image is 102 points wide and 138 points high, at offset 0 from the top.
                    builder.insertImage(byte_img, 0, 0, 0, 0.0, 102.0, 138.0, 2);
                    break;
                case "a":
                    // A null value writes nothing; any other value is wrapped, so 45 becomes
                    // "(45岁)".
                    String age = entry.getValue() == null || entry.getValue() == "" ? "" : "(" + entry.getValue() + "岁)";
                    builder.write(age);
                    break;
                case "reportunitText":
                    String reportunitText = (String) entry.getValue();
                    if (reportunitText == null) {
                        builder.write("");
                        break;
                    }
                    // The formatter returns both the font size and the text. The written text is
                    // the formatted one, not the raw input.
                    map = formatChengBaoDanWei(reportunitText);
                    builder.getFont().setSize((double) map.get("fontSize"));
                    builder.write(map.get("text").toString());
                    break;
                case "fillreportdate": //自动获取填报时间，如果没有手动设置的话
                    //设置填报日期
                    if (entry.getValue() == null || entry.getValue() == "") {
                        // Only when no value is supplied is the current date used, in the pattern
                        // of sdfTiaoBiao. A supplied value is written as it is.
                        String tianBiaoShiJian = sdfTiaoBiao.format(Calendar.getInstance().getTime());
                        builder.write(tianBiaoShiJian);
                    } else {
                        builder.write(entry.getValue().toString());
                    }
                    break;
                case "approveSuggestion":
                    String approveSuggestion = (String) entry.getValue();
                    if (approveSuggestion == null) {
                        builder.write("");
                        break;
                    }
                    builder.write(approveSuggestion);
                    //设置审批意见高度,需要根据家庭成员的合并结果进行处理
                    builder.getRowFormat().setHeight(approveSuggestionHeight);
                    break;
                case "appointRemoveReason":
                    String appointRemoveReason = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (appointRemoveReason == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangCheng(appointRemoveReason);
                    writeText(builder, appointRemoveReason, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A15Z101":
                    String A15Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A15Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangCheng(A15Z101);
                    writeText(builder, A15Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A14Z101":
                    String A14Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A14Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangCheng(A14Z101);
                    writeText(builder, A14Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "post":
                    String post = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (post == null) {
                        builder.write("");
                        break;
                    }
                    //格式化职务,最终得到行高,字体大小,行间距,对齐方式等参数
                    map = formatZhiWu(post);
                    //设置行高
                    builder.getRowFormat().setHeight((double) map.get("height"));
                    //设置第一级标题的高度
                    difHeight_first = (double) map.get("difHeight");
                    writeText(builder, post, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "eduqrz":
                case "eduzz":
                    //拼接字段名
                    String dsgName = e_name.equals("eduqrz") ? "degqrz" : "degzz";
                    //获取对应字段值
                    Object xueWei = mapEx.get(dsgName);
                    String xueWeiStr = xueWei == null ? "" : xueWei.toString();
                    String edu_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    // There are three outcomes. If both are blank, nothing is written. If both are
                    // present and differ exactly, the education line is written and then the
                    // degree after the move below. Otherwise a single trimmed value is written,
                    // which covers one being blank or both being equal.
                    if (StringUtils.isEmpty(edu_text.trim()) && StringUtils.isEmpty(xueWeiStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(edu_text.trim()) && !StringUtils.isEmpty(xueWeiStr.trim()) &&
                            !edu_text.equals(xueWeiStr)) {
                        // 自动换行的地方
                        map = formatXueLi(edu_text.trim());
                        writelnText(builder, edu_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        // The degree is written after this move, with formatting computed from its
                        // own text. Alignment is fixed at 1 rather than taken from the formatter.
                        builder.moveToMergeField("");
                        map = formatXueLi(xueWeiStr);
                        writeText(builder, xueWeiStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    } else {
                        // 如果学历为空,则直接取学位即可
                        String text = StringUtils.isEmpty(edu_text.trim()) ? xueWeiStr.trim() : edu_text.trim();
                        map = formatXueLiXueWei(text);
                        // Uses the single-value formatter, not formatXueLi, so one value alone can
                        // size differently from the two-line case.
                        writeText(builder, text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    }
                    break;
                case "eduqrzSc":
                case "eduzzSc":
                    dsgName = e_name.equals("eduqrzSc") ? "degqrzSc" : "degzzSc";
                    Object degSc = mapEx.get(dsgName);
                    String degScStr = degSc == null ? "" : degSc.toString();
                    String eduSc_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    //去除连续拼接而成的空白行
                    degScStr = StringUtils.isEmpty(degScStr) ? "" : degScStr.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "");
                    if (StringUtils.isEmpty(eduSc_text.trim()) && StringUtils.isEmpty(degScStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(eduSc_text.trim()) && !StringUtils.isEmpty(degScStr.trim()) &&
                            !eduSc_text.equals(degScStr)) {
                        // 自动换行的地方
                        map = formatYuanXiao(eduSc_text);
                        writelnText(builder, eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatYuanXiao(degScStr);
                        // Alignment is fixed at 0 for school and major, while the education branch
                        // above uses 1.
                        writeText(builder, degScStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    } else {
                        String single_eduSc_text = StringUtils.isEmpty(eduSc_text.trim()) ? degScStr.trim() : eduSc_text.trim();
                        map = formatYuanXiaoZhuanYe(single_eduSc_text);
                        writeText(builder, single_eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    }
                    break;
                case "A0196":
                    String A0196 = (String) entry.getValue();
                    // 专业技术职务
                    if (A0196 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatZhuanYeJiShuZhiWu(A0196);
                    writeText(builder, A0196, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0187A":
                    String A0187A = (String) entry.getValue();
                    // 熟悉何专业何专长
                    if (A0187A == null) {
                        builder.write("");
                        break;
                    }
                    // 熟悉何专业何专长
                    map = formatShuXiZhuanYeYouHeZhuanChang(A0187A);
                    writeText(builder, A0187A, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0128":
                    String A0128 = (String) entry.getValue();
                    if (A0128 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0128, e_name);
                    // Writes the formatter's "text", not the raw value, as for all the basic-info
                    // keys below.
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0101":
                    String A0101 = (String) entry.getValue();
                    if (A0101 == null) {
                        builder.write("");
                        break;
                    }
                    //姓名
                    map = formatXingMing(A0101, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0117":
                    String A0117 = (String) entry.getValue();
                    if (A0117 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0117, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0111A":
                    String A0111A = (String) entry.getValue();
                    if (A0111A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0111A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0114A":
                    String A0114A = (String) entry.getValue();
                    if (A0114A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfo(A0114A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0140a":
                    String a0140a = (String) entry.getValue();
                    if (a0140a == null) {
                        builder.write("");
                        break;
                    }
                    map = formatA0140aInfo(a0140a, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                default:
                    // A non-null value must be a String. All whitespace is removed, including
                    // inner spaces, so "a b\tc" becomes "abc".
                    String e_text = entry.getValue() == null ? "" :
                            org.apache.commons.lang3.StringUtils.deleteWhitespace((String) entry.getValue());
                    builder.write(e_text);
                    break;
            }
        }
        return d_temp;
    }

    /**
     * 根据模板和数据生成word文档
     *
     * @param template 模板文件路径
     * @param mapEx    文档内容键值对Map集合
     * @return 生成的word文档
     * @throws Exception
     */
    private Document getDocumentBuilderEx(String template, Map<String, Object> mapEx) throws Exception {
        // Same flow as getDocumentBuilder, with three differences: it uses the Ex formatters, a
        // smaller image, and always the current fill date.
        Document d_temp = new Document(template);
        DocumentBuilder builder = new DocumentBuilder(d_temp);
        Set<Entry<String, Object>> entries = mapEx.entrySet();
        // 存放公用方法的返回结果,便于访问
        Map<String, Object> map = null;
        // 审批意见高度,可以根据家庭成员进行修改
        int approveSuggestionHeight = 100;
        // 第一级标题的高度差,用于简历单元格的高度计算
        double difHeight_first = 0;
        // The same order dependency applies: "post" must come before "a17List", and "a36List"
        // before "approveSuggestion".
        for (Entry entry : entries) {
            String e_name = (String) entry.getKey();
            if (!builder.moveToMergeField(e_name)) {
                continue;
            }
            switch (e_name) {
                case "a36List":
                    List list = (List) entry.getValue();
                    approveSuggestionHeight = writeJiaTingChengYuanEx(builder, list, entries);
                    break;
                case "a17List":
                    //设置简历高度
                    builder.getRowFormat().setHeight(361 - difHeight_first);
                    Map jianliMap = (Map) entry.getValue();
                    if (jianliMap != null) {
                        int a1701Size = (int) jianliMap.get("A1701Size");
                        List<String> dataList = (List<String>) jianliMap.get("data");
                        if (dataList != null) {
                            map = formatjianliEx(a1701Size);
                            for (String jianli : dataList) {
                                writeTextln(builder, jianli, (double) map.get("fontSize"), (double) map.get("lineSpace"), (int) map.get("align"));
                            }
                        }
                    } else {
                        builder.write("");
                    }
                    break;
                case "img":
                    String img = entry.getValue() == null ? "" : (String) entry.getValue();
                    byte[] byte_img = new BASE64Decoder().decodeBuffer(img);
                    // The image is 82 by 108 points and sits 10 points from the top.
                    builder.insertImage(byte_img, 0, 0, 0, 10.0, 82.0, 108.0, 2);
                    break;
                case "a":
                    // The value must be an Integer or null; any other type fails this cast. For
                    // example, 45 is written as "(45岁)".
                    Integer a = (Integer) entry.getValue();
                    if (a == null) {
                        builder.write("");
                        break;
                    }
                    String age = "(" + String.valueOf(a) + "岁)";
                    builder.write(age);
                    break;
                case "reportunitText":
                    // 如果信息不为空,则做格式相关的换行处理
                    String reportunitText = (String) entry.getValue();
                    if (reportunitText == null) {
                        builder.write("");
                        break;
                    }
                    map = formatChengBaoDanWeiEx(reportunitText);
                    builder.getFont().setSize((double) map.get("fontSize"));
                    builder.write(map.get("text").toString());
                    break;
                case "fillreportdate":
                    //设置填报日期
                    String tianBiaoShiJian = sdfTiaoBiao.format(Calendar.getInstance().getTime());
                    builder.write(tianBiaoShiJian);
                    break;
                case "approveSuggestion":
                    String approveSuggestion = (String) entry.getValue();
                    if (approveSuggestion == null) {
                        builder.write("");
                        break;
                    }
                    builder.write(approveSuggestion);
                    //设置审批意见高度,需要根据家庭成员的合并结果进行处理
                    builder.getRowFormat().setHeight(approveSuggestionHeight);
                    break;
                case "appointRemoveReason":
                    String appointRemoveReason = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (appointRemoveReason == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangChengEx(appointRemoveReason);
                    writeText(builder, appointRemoveReason, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A15Z101":
                    String A15Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A15Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangChengEx(A15Z101);
                    writeText(builder, A15Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A14Z101":
                    String A14Z101 = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (A14Z101 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatJiangChengEx(A14Z101);
                    writeText(builder, A14Z101, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "post":
                    String post = (String) entry.getValue();
                    // 如果信息不为空,则做格式相关的换行处理
                    if (post == null) {
                        builder.write("");
                        break;
                    }
                    //格式化职务,最终得到行高,字体大小,行间距
                    map = formatZhiWuEx(post);
                    //设置行高
                    builder.getRowFormat().setHeight((double) map.get("height"));
                    //设置第一级标题的高度
                    difHeight_first = (double) map.get("difHeight");
                    writeText(builder, post, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "eduqrz":
                case "eduzz":
                    //拼接字段名
                    String dsgName = e_name.equals("eduqrz") ? "degqrz" : "degzz";
                    //获取对应字段值
                    Object xueWei = mapEx.get(dsgName);
                    String xueWeiStr = xueWei == null ? "" : xueWei.toString();
                    String edu_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    if (StringUtils.isEmpty(edu_text.trim()) && StringUtils.isEmpty(xueWeiStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(edu_text.trim()) && !StringUtils.isEmpty(xueWeiStr.trim()) &&
                            !edu_text.equals(xueWeiStr)) {
                        // 自动换行的地方
                        map = formatXueLiEx(edu_text.trim());
                        writelnText(builder, edu_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        // The degree is written after this move, with fixed alignment 1.
                        builder.moveToMergeField("");
                        map = formatXueLiEx(xueWeiStr);
                        writeText(builder, xueWeiStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    } else {
                        // 如果学历为空,则直接取学位即可
                        String text = StringUtils.isEmpty(edu_text.trim()) ? xueWeiStr.trim() : edu_text.trim();
                        map = formatXueLiXueWeiEx(text);
                        writeText(builder, text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                1);
                    }
                    break;
                case "eduqrzSc":
                case "eduzzSc":
                    dsgName = e_name.equals("eduqrzSc") ? "degqrzSc" : "degzzSc";
                    Object degSc = mapEx.get(dsgName);
                    String degScStr = degSc == null ? "" : degSc.toString();
                    String eduSc_text = entry.getValue() == null ? "" : entry.getValue().toString();
                    //去除连续拼接而成的空白行
                    degScStr = StringUtils.isEmpty(degScStr) ? "" : degScStr.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "");
                    if (StringUtils.isEmpty(eduSc_text.trim()) && StringUtils.isEmpty(degScStr.trim())) {
                        builder.write("");
                        break;
                    } else if (!StringUtils.isEmpty(eduSc_text.trim()) && !StringUtils.isEmpty(degScStr.trim()) &&
                            !eduSc_text.equals(degScStr)) {
                        // 自动换行的地方
                        map = formatYuanXiaoEx(eduSc_text);
                        writelnText(builder, eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"));

                        //换行
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatYuanXiaoEx(degScStr);
                        writeText(builder, degScStr, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    } else {
                        String single_eduSc_text = StringUtils.isEmpty(eduSc_text.trim()) ? degScStr.trim() : eduSc_text.trim();
                        map = formatYuanXiaoZhuanYeEx(single_eduSc_text);
                        writeText(builder, single_eduSc_text, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                                0);
                    }
                    break;
                case "A0196":
                    String A0196 = (String) entry.getValue();
                    // 专业技术职务
                    if (A0196 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatZhuanYeJiShuZhiWuEx(A0196);
                    writeText(builder, A0196, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0187A":
                    String A0187A = (String) entry.getValue();
                    // 熟悉何专业何专长
                    if (A0187A == null) {
                        builder.write("");
                        break;
                    }
                    // 熟悉何专业何专长
                    map = formatShuXiZhuanYeYouHeZhuanChangEx(A0187A);
                    writeText(builder, A0187A, (double) map.get("fontSize"), (double) map.get("lineSpace"),
                            (int) map.get("align"));
                    break;
                case "A0128":
                    String A0128 = (String) entry.getValue();
                    if (A0128 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0128, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0101":
                    String A0101 = (String) entry.getValue();
                    if (A0101 == null) {
                        builder.write("");
                        break;
                    }
                    //姓名
                    map = formatXingMingEx(A0101, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0117":
                    String A0117 = (String) entry.getValue();
                    if (A0117 == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0117, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0111A":
                    String A0111A = (String) entry.getValue();
                    if (A0111A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0111A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0114A":
                    String A0114A = (String) entry.getValue();
                    if (A0114A == null) {
                        builder.write("");
                        break;
                    }
                    map = formatBasicInfoEx(A0114A, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                case "A0140a":
                    String a0140a = (String) entry.getValue();
                    if (a0140a == null) {
                        builder.write("");
                        break;
                    }
                    // This case shares formatA0140aInfo with getDocumentBuilder; there is no Ex
                    // variant of it.
                    map = formatA0140aInfo(a0140a, e_name);
                    writeText(builder, map.get("text").toString(), (double) map.get("fontSize"),
                            (double) map.get("lineSpace"), (int) map.get("align"));
                    break;
                default:
                    // A non-null value must be a String, and all of its whitespace is removed.
                    String e_text = entry.getValue() == null ? "" :
                            org.apache.commons.lang3.StringUtils.deleteWhitespace((String) entry.getValue());
                    builder.write(e_text);
                    break;
            }
        }
        return d_temp;
    }

    /**
     * Used by both methods. The month and day are not zero-padded, and spaces surround 年, 月 and 日;
     * for example, month 3 and day 5 give "3 月 5 日" after the four-digit year.
     */
    SimpleDateFormat sdfTiaoBiao = new SimpleDateFormat("yyyy 年 M 月 d 日");

}
