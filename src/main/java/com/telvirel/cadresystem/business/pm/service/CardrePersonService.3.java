package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class CardrePersonService extends CrudService<CardrePersonDao, CardrePerson> {
    @Autowired
    private FileUtil fileUtil;
    /**
     * Builds the template data for one person. Type "lrm" strips dots from dates, and "doc" splits
     * values and history lines into WordML-ready parts. Any other type gets raw values. A null cp
     * gives an empty map.
     */
    public Map<String ,Object> getMap(CardrePerson cp, HttpServletRequest request, String type) throws Exception{
        Map<String ,Object> map = new HashMap<>();
        if(cp != null && cp.getA01()!= null){
            A01 a01 = cp.getA01();
            map.put("A0101", a01.getA0101());
            map.put("A0184N", a01.getA0184n());
            map.put("A0104", a01.getA0104Text());
            // For lrm, "1980.05" becomes "198005". The age below is still computed from the
            // unstripped value.
            if("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0107())){
                String replace = a01.getA0107().replace(".","");
                map.put("bir", replace);
            }else{
                map.put("bir", a01.getA0107());
            }
            if(cp.getA01e() != null){
                map.put("a",CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(),cp.getA01e().getCalcagedate()));
            }else{
                // Without A01e, age is taken against the current month, formatted "yyyy.MM".
                map.put("a",CardrePersonConstantsUtils.birthdayToAge(a01.getA0107(),new SimpleDateFormat("yyyy.MM").format(new Date())));
            }
            map.put("A0117", a01.getA0117Text());
            map.put("A0111A", a01.getA0111a());
            map.put("A0114A", a01.getA0114a());
            // For types other than lrm and doc, A0140 is never put.
            if("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0140())) {
                map.put("A0140", a01.getA0140().replace(".", ""));
            }else if("doc".equals(type) && StringUtils.isNotBlank(a01.getA0140())){
                // A value that opens with a full-width or ASCII parenthesis goes whole into
                // A0140a, and A0140 is left unset.
                if(a01.getA0140().startsWith("\uff08") || a01.getA0140().startsWith("(")){
                    map.put("A0140a",a01.getA0140());
                }else{
                    String[] split = a01.getA0140().split("\\\uff08");
                    map.put("A0140",split[0]);
                    if(split.length >1){
                        map.put("A0140a","\uff08"+ split[1]);
                    }

                }
            }
            if("lrm".equals(type) && StringUtils.isNotBlank(a01.getA0134())) {
                String replace = a01.getA0134().replace(".","");
                map.put("A0134", replace);
            }else {
                map.put("A0134", a01.getA0134());
            }
            map.put("A0128", a01.getA0128Text());
            if(StringUtils.isNotBlank(a01.getA0196())) {
                map.put("A0196",a01.getA0196());
                map.put("A0196Size",cp.getSize("A0196",a01.getA0196().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0187a())) {
                map.put("A0187A",a01.getA0187a());
                map.put("A0187ASize",cp.getSize("A0187A",a01.getA0187a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0801aq())) {
                map.put("eduqrz",a01.getA0801aq());
                map.put("eduqrzSize",cp.getSize("eduqrz",a01.getA0801aq().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0801a())) {
                map.put("eduzz",a01.getA0801a());
                map.put("eduzzSize",cp.getSize("eduzz",a01.getA0801a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0901aq())) {
                map.put("degqrz",a01.getA0901aq());
                map.put("degqrzSize",cp.getSize("degqrz",a01.getA0901aq().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0901a())) {
                map.put("degzz",a01.getA0901a());
                map.put("degzzSize",cp.getSize("degzz",a01.getA0901a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814qxl())){
                map.put("eduqrzSc",a01.getA0814qxl());
                map.put("eduqrzScSize",cp.getSize("eduqrzSc",a01.getA0814qxl().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814xl())){
                map.put("eduzzSc",a01.getA0814xl());
                map.put("eduzzScSize",cp.getSize("eduzzSc",a01.getA0814xl().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814qxw())){
                map.put("degqrzSc",a01.getA0814qxw());
                map.put("degqrzScSize",cp.getSize("degqrzSc",a01.getA0814qxw().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0814xw())){
                map.put("degzzSc",a01.getA0814xw());
                map.put("degzzScSize",cp.getSize("degzzSc",a01.getA0814xw().length()));
            }
            if(StringUtils.isNotBlank(a01.getA0192a())) {
                map.put("post",a01.getA0192a().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                // The size is taken from the raw length, before entity replacement, as for the
                // other Size keys.
                map.put("postSize",cp.getSize("a0192a",a01.getA0192a().length()));
            }
            if(StringUtils.isNotBlank(a01.getA1701())){
                if("doc".equals(type)){
                    List<Map<String,String>> a17List = new ArrayList<>();
                    List<Map<String,String>> a17DangList = new ArrayList<>();
                    String[] split = a01.getA1701().split("\n");
                    int count = 0;
                    for(int i=0;i<split.length;i++){
                        // Break tags become WordML paragraph markup before the line is split, so
                        // date and spec already carry that markup.
                        split[i] = replace(split[i],"<br/>");
                        split[i] = replace(split[i],"<br>");
                        split[i] = split[i].replace("&mdash;","\u2014").replace("&amp;nbsp;"," ");
                        // A line starting with 1 or 2 is treated as a dated entry. Any other line
                        // goes to a17DangList and is counted with width 24 rather than 20.
                        if(split[i].startsWith("1") || split[i].startsWith("2")){
                            Map<String,String> jl = new HashMap<>();
                            if(split[i].contains("&emsp;&ensp;")){
                                // Separator after the date in a history line, in entity form. For
                                // example, "2001.09<sep>Clerk" gives date "2001.09" and spec
                                // "Clerk".
                                String[] split2 = split[i].split("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;");
                                jl.put("date",split2[0]);
                                if(split2.length>1){
                                    jl.put("spec",split2[1]);
                                    count += cp.getLine(split2[1],20);
                                }else{
                                    count ++;
                                }
                            }else if(split[i].contains("&emsp;&emsp;&thinsp;&thinsp;&ensp;")){
                                String[] split2 = split[i].split("&emsp;&emsp;&thinsp;&thinsp;&ensp;");
                                jl.put("date",split2[0]);
                                if(split2.length>1){
                                    jl.put("spec",split2[1]);
                                    count += cp.getLine(split2[1],20);
                                }else{
                                    count ++;
                                }
                            }else{
                                String replace = split[i].replaceAll("\u2002", " ").replaceAll("\u2003"," ").replaceAll("\u2009"," ").replaceAll(" +", "\\^");
                                String[] split2 = replace.split("\\^");
                                jl.put("date",split2[0]);
                                if(split2.length>1){
                                    jl.put("spec",split2[1]);
                                    count += cp.getLine(split2[1],20);
                                }else{
                                    count ++;
                                }
                            }
                            a17List.add(jl);
                        }else{
                            Map<String,String> dangMap = new HashMap<>();
                            count += cp.getLine(split[i],24);
                            dangMap.put("spec",split[i]);
                            a17DangList.add(dangMap);
                        }
                    }
                    // The lists and the count are only put when at least one dated line exists.
                    // Text with only undated lines adds no a17 keys.
                    if(a17List != null && a17List.size()>0){
                        map.put("a17List",a17List);
                        map.put("a17DangList",a17DangList);
                        map.put("A1701Size",count);
                    }
                }else{
                    String a1701 = a01.getA1701();
                    if(StringUtils.isNotBlank(a1701)) {
                        // Both the entity and the literal-character forms of each separator are
                        // collapsed. The short one becomes 2 spaces and the long one becomes 9
                        // spaces, so plain output keeps the column gap.
                        String replace = a1701.replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ");
                        replace = replace.replace("\u2003\u2003\u2009\u2009\u2002", "  ");
                        replace = replace.replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ");
                        replace = replace.replace("\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2003\u2002\u2003\u2002", "         ");
                        replace = replace.replace("<br/>", "\n");
                        replace = replace.replace("<br>", "\n");
                        map.put("A1701", replace);
                    }
                }
            }
            if(StringUtils.isNotBlank(a01.getA14z101())) {
                map.put("A14Z101", a01.getA14z101().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("A14Z101Size", cp.getSize("A14Z101",a01.getA14z101().length()));
            }

            if(StringUtils.isNotBlank(a01.getA15z101())) {
                map.put("A15Z101", a01.getA15z101().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("A15Z101Size", cp.getSize("A15Z101",a01.getA15z101().length()));
            }

            if(StringUtils.isNotBlank(a01.getImg())){
                // The stored image path is URL-decoded as UTF-8 before the file lookup. lrmImg
                // keeps the decoded path, and img holds what getImgStr returns for the loaded
                // file.
                String src = URLDecoder.decode(a01.getImg(),"UTF-8");
                src.substring(request.getContextPath().length()+1);
                String downFileUrl = fileUtil.getDownFileUrl(request, src);
                String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, src);
                map.put("lrmImg", src);
                map.put("img", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
            }

        }
        // This runs independently of A01. With only A01e present, just these keys are filled.
        if(cp != null && cp.getA01e() != null){
            A01e a01e = cp.getA01e();
            map.put("birthDate",a01e.getCalcagedate());
            // A null report unit becomes "". Only ASCII spaces are removed.
            String str = Optional.ofNullable(a01e.getReportunit()).map(item -> item.replaceAll(" ", "")).orElse("");
            map.put("reportUnit",str);
            if(StringUtils.isNotBlank(a01e.getPlanappointpost())) {
                map.put("planAppointPost", a01e.getPlanappointpost().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("planAppointPostSize", cp.getSize("planAppointPost",a01e.getPlanappointpost().length()));
            }
            if(StringUtils.isNotBlank(a01e.getPlanremovepost())) {
                map.put("planRemovePost", a01e.getPlanremovepost().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("planRemovePostSize", cp.getSize("planRemovePost",a01e.getPlanremovepost().length()));
            }
            if(StringUtils.isNotBlank(a01e.getAppointremovereason())) {
                map.put("appointRemoveReason", a01e.getAppointremovereason().replace("&mdash;","\u2014").replace("&amp;nbsp;"," "));
                map.put("appointRemoveReasonSize", cp.getSize("appointRemoveReason",a01e.getAppointremovereason().length()));
            }
            if(StringUtils.isNotBlank(a01e.getFillreport())){
                map.put("fillReport",a01e.getFillreport());
            }
        }
        return map;
    }
    // Replaces s with a WordML paragraph break that opens a new run
    public String replace(String str,String s){
        str = str.replace(s,"</w:t></w:r>   </w:p>                                                                  <w:p wsp:rsidR=\"008F4B8E\" wsp:rsidRDefault=\"003C667E\">                    <w:pPr>                                                                   <w:spacing w:before=\"60\" w:line=\"0\" w:line-rule=\"at-least\"/>            <w:ind w:right=\"102\"/>                                                  <w:jc w:val=\"left\"/>                                                    <w:rPr>                                                                   <w:rFonts w:ascii=\"\u4eff\u5b8b_GB2312\" w:cs=\"\u4eff\u5b8b_GB2312\"/>                    <wx:font wx:val=\"\u4eff\u5b8b_GB2312\"/>                                         <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                              </w:pPr>                                                                <w:r>                                                                     <w:rPr>                                                                   <w:rFonts w:ascii=\"\u4eff\u5b8b_GB2312\" w:cs=\"\u4eff\u5b8b_GB2312\"/>                    <w:sz w:val=\"21\"/>                                                      <w:lang w:val=\"ZH-CN\"/>                                               </w:rPr>                                                                <w:t>");
        return  str;
    }

}
