package com.telvirel.cadresystem.business.pm.controller;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sun.misc.BASE64Decoder;

@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {

    /*
     *获得具体fill的document
     */
    private Document getDocumentBuilderHX(String template, Map<String, Object> mapEx) throws Exception {
        Document d_temp = new Document(template);
        DocumentBuilder builder = new DocumentBuilder(d_temp);
        //最终映射的表Map与Set的转换
        Set<Map.Entry<String, Object>> entries = mapEx.entrySet();
        // Reused by every case to hold the font size, line spacing, alignment and sometimes text
        // that a format helper returns; each case reassigns it before reading it.
        Map<String, Object> map = null;
        // Set only by the "post" case and read by "a17List". Entries are visited in map iteration
        // order, so the post height only reaches the résumé row if "post" comes up before
        // "a17List".
        double difHeight_first = 0;
        for (Map.Entry e : entries) {
            String e_name = (String) e.getKey();
            // Keys with no matching merge field in the template are skipped, so extra entries in
            // mapEx are harmless; only fields the template actually contains get written.
            if (!builder.moveToMergeField(e_name)) continue;
            switch (e_name) {
                case "a36List":
                    // The family section's return value is not used here; this variant keeps all
                    // rows and applies no height to the approval row.
                    writeJiaTingChengYuanHX(builder, (List<A36>) e.getValue(), entries);
                    continue;
                case "a17List":
                    // The résumé row gives back whatever extra height the post row took. For
                    // example, a difHeight of 20 makes this row 341 instead of 361.
                    builder.getRowFormat().setHeight(361 - difHeight_first);
                    Map<String, Object> jianliMap = (Map<String, Object>) e.getValue();
                    if (jianliMap != null) {
                        // A1701Size must be present whenever the résumé map is non-null, because
                        // unboxing a missing value throws NullPointerException.
                        int a1701Size = (Integer) jianliMap.get("A1701Size");
                        List<String> dataList = (List<String>) jianliMap.get("data");
                        if (dataList != null) {
                            // One format, chosen from A1701Size, applies to every résumé line, so
                            // all lines share the same font size and spacing.
                            map = formatjianliEx(a1701Size);
                            for (String jianli : dataList) {
                                writeTextln(builder, jianli, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                            }
                        }
                    } else {
                        builder.write("");
                    }
                    continue;
                case "img":
                    // A null image is treated as empty text before decoding.
                    String img = e.getValue() == null ? "" : (String) e.getValue();
                    BASE64Decoder decoder = new BASE64Decoder();
                    byte[] byte_img = decoder.decodeBuffer(img);
                    // The photo is placed with fixed position values and a size of 82 by 108
                    // points.
                    builder.insertImage(byte_img, 0, 0, 0, 10, 82, 108, 2);
                    continue;
                case "a"://年龄
                    Integer a = (Integer) e.getValue();
                    if (a == null) {
                        builder.write("");
                    } else {
                        builder.write("(" + String.valueOf(a) + "岁)");
                    }
                    continue;
                case "reportunitText"://呈报单位
                    String reportunitText = (String) e.getValue();
                    if (reportunitText == null) {
                        builder.write("");
                    } else {
                        map = formatChengBaoDanWeiEx(reportunitText);
                        builder.getFont().setSize((Double) map.get("fontSize"));
                        builder.write(map.get("text").toString());
                    }
                    continue;
                case "appointRemoveReason":
                    String appointRemoveReason = (String) e.getValue();
                    if (appointRemoveReason == null) {
                        builder.write("");
                    } else {
                        map = formatJiangChengEx(appointRemoveReason);
                        writeText(builder, appointRemoveReason, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A15Z101":
                    String A15Z101 = (String) e.getValue();
                    if (A15Z101 == null) {
                        builder.write("");
                    } else {
                        map = formatJiangChengEx(A15Z101);
                        writeText(builder, A15Z101, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A14Z101":
                    String A14Z101 = (String) e.getValue();
                    if (A14Z101 == null) {
                        // Unlike the other text fields, a null reward or punishment entry prints
                        // "（无）" instead of leaving the cell blank.
                        builder.write("（无）");
                    } else {
                        map = formatJiangChengEx(A14Z101);
                        writeText(builder, A14Z101, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "post"://职务
                    String post = (String) e.getValue();
                    if (post == null) {
                        builder.write("");
                    } else {
                        map = formatZhiWuEx(post);
                        // The post row height comes from the text length, and the difference is
                        // saved so the résumé row can shrink by the same amount.
                        builder.getRowFormat().setHeight((Double) map.get("height"));
                        difHeight_first = (Double) map.get("difHeight");
                        writeText(builder, post, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "eduqrz"://全日制
                case "eduzz"://在职
                    // Each education field is paired with its degree field: eduqrz with degqrz,
                    // and eduzz with degzz.
                    Object xueWei = mapEx.get(e_name.equals("eduqrz") ? "degqrz" : "degzz");
                    String xueWeiStr = xueWei == null ? "" : xueWei.toString();
                    String edu_text = e.getValue() == null ? "" : e.getValue().toString();
                    // Three outcomes are possible. If both texts are blank, the cell is blank. If
                    // both are present and differ, education goes on one line and the degree on
                    // the next. Otherwise the single non-blank text, or the shared text, is
                    // written once.
                    if (StringUtils.isEmpty(edu_text.trim()) && StringUtils.isEmpty(xueWeiStr.trim())) {
                        builder.write("");
                    } else if (!StringUtils.isEmpty(edu_text.trim()) && !StringUtils.isEmpty(xueWeiStr.trim()) && !edu_text.equals(xueWeiStr)) {
                        map = formatXueLiEx(edu_text.trim());
                        writelnText(builder, edu_text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"));
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatXueLiEx(xueWeiStr);
                        writeText(builder, xueWeiStr, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 1);
                    } else {//学位，学历的添加
                        String text = StringUtils.isEmpty(edu_text.trim()) ? xueWeiStr.trim() : edu_text.trim();
                        map = formatXueLiXueWeiEx(text);
                        writeText(builder, text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 1);
                    }
                    continue;
                case "eduqrzSc"://全日制院校系专业
                case "eduzzSc"://在职院校系专业
                    // Each school/major field is paired with its degree counterpart in the same
                    // way: eduqrzSc with degqrzSc, and eduzzSc with degzzSc.
                    Object degSc = mapEx.get(e_name.equals("eduqrzSc") ? "degqrzSc" : "degzzSc");
                    String degScStr = degSc == null ? "" : degSc.toString();
                    String eduSc_text = e.getValue() == null ? "" : e.getValue().toString();
                    // Runs of line breaks, including whitespace between them, collapse to one
                    // break, and one leading break is removed. For example, "\nA\n \nB" becomes
                    // "A\nB".
                    degScStr = StringUtils.isEmpty(degScStr) ? "" : degScStr.replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1").replaceAll("^((\r\n)|\n)", "");//去换行
                    if (StringUtils.isEmpty(eduSc_text.trim()) && StringUtils.isEmpty(degScStr.trim())) {
                        builder.write("");
                    } else if (!StringUtils.isEmpty(eduSc_text.trim()) && !StringUtils.isEmpty(degScStr.trim()) && !eduSc_text.equals(degScStr)) {
                        map = formatYuanXiaoEx(eduSc_text);
                        writelnText(builder, eduSc_text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"));
                        map.clear();
                        builder.moveToMergeField("");
                        map = formatYuanXiaoEx(degScStr);
                        writeText(builder, degScStr, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 0);
                    } else {
                        String single_eduSc_text = StringUtils.isEmpty(eduSc_text.trim()) ? degScStr.trim() : eduSc_text.trim();
                        map = formatYuanXiaoZhuanYeEx(single_eduSc_text);
                        writeText(builder, single_eduSc_text, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), 0);
                    }
                    continue;
                case "A0196"://专业技术职务
                    String A0196 = (String) e.getValue();
                    if (A0196 == null) {
                        builder.write("");
                    } else {
                        map = formatZhuanYeJiShuZhiWuEx(A0196);
                        writeText(builder, A0196, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0187A"://所学专业及有何专长
                    String A0187A = (String) e.getValue();
                    if (A0187A == null) {
                        builder.write("");
                    } else {
                        map = formatShuXiZhuanYeYouHeZhuanChangEx(A0187A);
                        writeText(builder, A0187A, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0128"://A0128干部身体状况
                    String A0128 = (String) e.getValue();
                    if (A0128 == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0128, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0101"://A0101姓名
                    String A0101 = (String) e.getValue();
                    if (A0101 == null) {
                        builder.write("");
                    } else {
                        map = formatXingMingEx(A0101, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0117"://A0117民族
                    String A0117 = (String) e.getValue();
                    if (A0117 == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0117, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0111A"://A0111A籍贯
                    String A0111A = (String) e.getValue();
                    if (A0111A == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0111A, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0114A"://A0114A出生地
                    String A0114A = (String) e.getValue();
                    if (A0114A == null) {
                        builder.write("");
                    } else {
                        map = formatBasicInfoEx(A0114A, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                case "A0140a"://A0140a参加工作时间
                    String a0140a = (String) e.getValue();
                    if (a0140a == null) {
                        builder.write("");
                    } else {
                        map = formatA0140aInfo(a0140a, e_name);
                        writeText(builder, map.get("text").toString(), (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                    }
                    continue;
                default:
                    // Every whitespace character is removed, including spaces inside the text, so
                    // "张 三" is written as "张三".
                    String e_text = e.getValue() == null ? "" : org.apache.commons.lang3.StringUtils.deleteWhitespace((String) e.getValue());
                    builder.write(e_text);
            }
        }
        return d_temp;
    }

    //添加家庭成员，按人数删除多余行并调整行高，返回审批机关意见行高
    private int writeJiaTingChengYuan(DocumentBuilder builder, List<A36> list, Set<Map.Entry<String, Object>> entry) throws Exception {
        // Arranges the family table for the member count. Ten members keep every row. Nine delete
        // row 13. Eight delete rows 13 and 12. Seven or fewer delete rows 13, 12 and 11. Row
        // heights are then chosen so the page still fits. The returned value is the height for the
        // approval-opinion row.
        int size = list.size();
        int chengWeiHeight = 35;
        int ChengBaoDanWeiHeight = 67;
        // These defaults also apply when the list has more than 10 members; only the first 10 are
        // written.
        int ShenPiJiGuanYiJianHeight = 100;
        if (size == 10) {
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 35;
            ShenPiJiGuanYiJianHeight = 73;
        }
        if (size < 10) {
            // Rows are deleted from the highest index down, so each deletion leaves the lower row
            // indices (12, 11) pointing at the same rows.
            builder.deleteRow(2, 13);
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 47;
            ShenPiJiGuanYiJianHeight = 80;
        }
        if (size < 9) {
            builder.deleteRow(2, 12);
            chengWeiHeight = 33;
            ChengBaoDanWeiHeight = 56;
            ShenPiJiGuanYiJianHeight = 92;
        }
        // The checks fall through on purpose, so a smaller list deletes more rows and the last
        // matching branch sets the final heights.
        if (size < 8) {
            builder.deleteRow(2, 11);
            chengWeiHeight = 35;
            ChengBaoDanWeiHeight = 67;
            ShenPiJiGuanYiJianHeight = 100;
        }
        builder.moveToMergeField("cbdw");
        // The reporting-unit label is written one character per line to form a vertical label.
        builder.writeln("呈");
        builder.writeln("报");
        builder.writeln("单");
        builder.write("位");
        builder.getRowFormat().setHeight(ChengBaoDanWeiHeight);
        Map<String, Object> map = new HashMap<>();
        // All 10 slots are visited. Slots past the list size get empty text at their fields so
        // those cells stay blank.
        for (int i = 0; i < 10; i++) {
            if (i < size) {
                A36 _e = list.get(i);
                // Used only for the deceased check below; the unit and post text itself is written
                // from getA3611 further down.
                String gzdwjzw = StringUtils.isEmpty(_e.getA3611()) ? "" : _e.getA3611();
                String xz = StringUtils.isEmpty(_e.getA3641()) ? "" : _e.getA3641();
                String a3604a = _e.getA3604aText();
                builder.moveToMergeField("ChengWei" + i);
                builder.getRowFormat().setHeight(chengWeiHeight);
                if (a3604a != null) {
                    builder.write(a3604a);
                } else {
                    builder.write("");
                }
                String a3601 = _e.getA3601();
                builder.moveToMergeField("XingMing" + i);
                if (a3601 != null) {
                    builder.write(a3601);
                } else {
                    builder.write("");
                }
                String a3607 = _e.getA3607();
                builder.moveToMergeField("ChuShengRiQi" + i);
                //已去世的成员不写出生日期
                if (!gzdwjzw.contains("已去世") && !gzdwjzw.contains("已故") && !xz.equals("去世")) {
                    if (a3607 != null) {
                        builder.write(a3607);
                    } else {
                        builder.write("");
                    }
                } else {
                    builder.write("");
                }
                String a3627 = _e.getA3627();
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                if (a3627 != null) {
                    int len_text = a3627.length();
                    // A four-character political status is split into two lines of two characters
                    // each, for example 中共党员 becomes 中共 and 党员. With 9 or 10 members, the line
                    // spacing is tightened to 15 so the split text fits the shorter rows.
                    if (len_text == 4) {
                        if (size == 10 || size == 9) {
                            builder.getParagraphFormat().setLineSpacing(15.0);
                        }
                        builder.writeln(a3627.substring(0, 2));
                        builder.write(a3627.substring(2));
                    } else {
                        builder.write(a3627);
                    }
                } else {
                    builder.write("");
                }
                String a3611 = _e.getA3611();
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                if (a3611 != null) {
                    // The font size depends on both the text and the member count, because fewer
                    // members leave taller rows.
                    map = formatGongZuoDanWeiJiZhiWu(a3611, size);
                    writeText(builder, a3611, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                } else {
                    builder.write("");
                }
            } else {
                builder.moveToMergeField("ChengWei" + i);
                builder.write("");
                builder.moveToMergeField("XingMing" + i);
                builder.write("");
                builder.moveToMergeField("ChuShengRiQi" + i);
                builder.write("");
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                builder.write("");
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                builder.write("");
            }
        }
        return ShenPiJiGuanYiJianHeight;
    }

    //添加家庭成员（工作单位及职务使用Ex格式）
    private int writeJiaTingChengYuanEx(DocumentBuilder builder, List<A36> list, Set<Map.Entry<String, Object>> entry) throws Exception {
        // Same row deletion and height rules as writeJiaTingChengYuan; only the unit and post
        // formatting helper differs.
        int size = list.size();
        int chengWeiHeight = 35;
        int ChengBaoDanWeiHeight = 67;
        int ShenPiJiGuanYiJianHeight = 100;
        if (size == 10) {
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 35;
            ShenPiJiGuanYiJianHeight = 73;
        }
        if (size < 10) {
            // Rows are deleted from the highest index down, so the lower row indices stay valid.
            builder.deleteRow(2, 13);
            chengWeiHeight = 31;
            ChengBaoDanWeiHeight = 47;
            ShenPiJiGuanYiJianHeight = 80;
        }
        if (size < 9) {
            builder.deleteRow(2, 12);
            chengWeiHeight = 33;
            ChengBaoDanWeiHeight = 56;
            ShenPiJiGuanYiJianHeight = 92;
        }
        if (size < 8) {
            builder.deleteRow(2, 11);
            chengWeiHeight = 35;
            ChengBaoDanWeiHeight = 67;
            ShenPiJiGuanYiJianHeight = 100;
        }
        builder.moveToMergeField("cbdw");
        builder.writeln("呈");
        builder.writeln("报");
        builder.writeln("单");
        builder.write("位");
        builder.getRowFormat().setHeight(ChengBaoDanWeiHeight);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            if (i < size) {
                A36 _e = list.get(i);
                String gzdwjzw = StringUtils.isEmpty(_e.getA3611()) ? "" : _e.getA3611();
                String xz = StringUtils.isEmpty(_e.getA3641()) ? "" : _e.getA3641();
                String a3604a = _e.getA3604aText();
                builder.moveToMergeField("ChengWei" + i);
                builder.getRowFormat().setHeight(chengWeiHeight);
                if (a3604a != null) {
                    builder.write(a3604a);
                } else {
                    builder.write("");
                }
                String a3601 = _e.getA3601();
                builder.moveToMergeField("XingMing" + i);
                if (a3601 != null) {
                    builder.write(a3601);
                } else {
                    builder.write("");
                }
                String a3607 = _e.getA3607();
                builder.moveToMergeField("ChuShengRiQi" + i);
                if (!gzdwjzw.contains("已去世") && !gzdwjzw.contains("已故") && !xz.equals("去世")) {
                    if (a3607 != null) {
                        builder.write(a3607);
                    } else {
                        builder.write("");
                    }
                } else {
                    builder.write("");
                }
                String a3627 = _e.getA3627();
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                if (a3627 != null) {
                    int len_text = a3627.length();
                    if (len_text == 4) {
                        if (size == 10 || size == 9) {
                            builder.getParagraphFormat().setLineSpacing(15.0);
                        }
                        builder.writeln(a3627.substring(0, 2));
                        builder.write(a3627.substring(2));
                    } else {
                        builder.write(a3627);
                    }
                } else {
                    builder.write("");
                }
                String a3611 = _e.getA3611();
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                if (a3611 != null) {
                    map = formatGongZuoDanWeiJiZhiWuEx(a3611, size);
                    writeText(builder, a3611, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                } else {
                    builder.write("");
                }
            } else {
                builder.moveToMergeField("ChengWei" + i);
                builder.write("");
                builder.moveToMergeField("XingMing" + i);
                builder.write("");
                builder.moveToMergeField("ChuShengRiQi" + i);
                builder.write("");
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                builder.write("");
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                builder.write("");
            }
        }
        return ShenPiJiGuanYiJianHeight;
    }

    //添加家庭成员（最多6人，不删除行）
    private int writeJiaTingChengYuanHX(DocumentBuilder builder, List<A36> list, Set<Map.Entry<String, Object>> entry) throws Exception {
        // Fills at most 6 members. No rows are deleted and no heights other than the member row
        // are adjusted, so it always returns 0. Members past the sixth are not written.
        int size = list.size();
        int chengWeiHeight = 33;
        Map<String, Object> map = new HashMap<>();
        // Slots past the list size get empty text so the template's six rows never show leftover
        // field placeholders.
        for (int i = 0; i < 6; i++) {
            if (i < size) {
                A36 _e = list.get(i);
                String gzdwjzw = StringUtils.isEmpty(_e.getA3611()) ? "" : _e.getA3611();
                String xz = StringUtils.isEmpty(_e.getA3641()) ? "" : _e.getA3641();
                String a3604a = _e.getA3604aText();
                builder.moveToMergeField("ChengWei" + i);
                builder.getRowFormat().setHeight(chengWeiHeight);
                if (a3604a != null) {
                    builder.write(a3604a);
                } else {
                    builder.write("");
                }
                String a3601 = _e.getA3601();
                builder.moveToMergeField("XingMing" + i);
                if (a3601 != null) {
                    builder.write(a3601);
                } else {
                    builder.write("");
                }
                String a3607 = _e.getA3607();
                builder.moveToMergeField("ChuShengRiQi" + i);
                if (!gzdwjzw.contains("已去世") && !gzdwjzw.contains("已故") && !xz.equals("去世")) {
                    if (a3607 != null) {
                        builder.write(a3607);
                    } else {
                        builder.write("");
                    }
                } else {
                    builder.write("");
                }
                String a3627 = _e.getA3627();
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                if (a3627 != null) {
                    int len_text = a3627.length();
                    if (len_text == 4) {
                        if (size == 10 || size == 9) {
                            builder.getParagraphFormat().setLineSpacing(15.0);
                        }
                        builder.writeln(a3627.substring(0, 2));
                        builder.write(a3627.substring(2));
                    } else {
                        builder.write(a3627);
                    }
                } else {
                    builder.write("");
                }
                String a3611 = _e.getA3611();
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                if (a3611 != null) {
                    map = formatGongZuoDanWeiJiZhiWuEx(a3611, size);
                    writeText(builder, a3611, (Double) map.get("fontSize"), (Double) map.get("lineSpace"), (Integer) map.get("align"));
                } else {
                    builder.write("");
                }
            } else {
                builder.moveToMergeField("ChengWei" + i);
                builder.write("");
                builder.moveToMergeField("XingMing" + i);
                builder.write("");
                builder.moveToMergeField("ChuShengRiQi" + i);
                builder.write("");
                builder.moveToMergeField("ZhengZhiMianMao" + i);
                builder.write("");
                builder.moveToMergeField("GongZuoDanWeiJiZhiWu" + i);
                builder.write("");
            }
        }
        return 0;
    }

    //计算周岁年龄
    private static int getAge(Date birth, Date now) {
        // Calculates age in completed years. One year is subtracted when the birthday has not yet
        // come in the current year. For example, someone born on June 15, 1990 is 29 on June 14,
        // 2020 and 30 on June 15, 2020.
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        if (cal.before(birth)) {
            throw new IllegalArgumentException(
                    "BirthDay is after Now!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, but they are only compared with each other, so the offset
        // does not matter.
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DATE);
        cal.setTime(birth);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DATE);
        int age = yearNow - yearBirth;
        // The month is checked first, and the day only when the months are equal; a later month
        // means the birthday has already passed this year.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }
}
