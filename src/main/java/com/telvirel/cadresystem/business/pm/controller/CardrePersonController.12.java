package com.telvirel.cadresystem.business.pm.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.hx.domain.model.HisArchives;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {

    /**
     * Builds the flat key/value map for one archive. Optional fields that are blank are left out,
     * along with their "Size" keys, while A0140, A0134, reportUnit, fillReport and a36List are
     * always present.
     */
    public Map<String, Object> getLrmxMap(HisArchives hisArchives) {
        // Starts from every serialized property of the archive; the keys put below are added next
        // to those or overwrite any with the same name.
        Map<String, Object> map = JSON.parseObject(JSON.toJSONString(hisArchives), Map.class);

        map.put("A0101", hisArchives.getA0101());
        map.put("A0184N", hisArchives.getA0184n());
        map.put("A0104", hisArchives.getA0104Text());
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM");

        if (StringUtils.isNotBlank(hisArchives.getA0107())) {
            String replace = hisArchives.getA0107().replace(".", "");
            map.put("bir", replace);
            // The age is measured against the archive's createDate as "yyyy.MM", not today, so
            // createDate must be non-null whenever A0107 is non-blank. The dotless value is what
            // gets passed, e.g. "1980.05" becomes "198005".
            map.put("a", CardrePersonConstantsUtils.birthdayToAge(replace,
                    df.format(hisArchives.getCreateDate())) + "");
        }
        map.put("A0117", hisArchives.getA0117Text());
        map.put("A0111A", hisArchives.getA0111a());
        map.put("A0114A", hisArchives.getA0114a());
        // Null or empty becomes "" so the key is always present. Whitespace-only values still go
        // through the replace branch.
        if (StringUtils.isNullOrEmpty(hisArchives.getA0140())) {
            map.put("A0140", "");
        } else {
            map.put("A0140", hisArchives.getA0140().replace(".", ""));
        }
        if (StringUtils.isNullOrEmpty(hisArchives.getA0134())) {
            map.put("A0134", "");
        } else {
            map.put("A0134", hisArchives.getA0134().replace(".", ""));
        }

        map.put("A0128", hisArchives.getA0128Text());
        if (StringUtils.isNotBlank(hisArchives.getA0196())) {
            map.put("A0196", hisArchives.getA0196());
            // Sizes come from the raw length, before any entity replacement, so they can differ
            // from the length of the text that is shown.
            map.put("A0196Size", hisArchives.getSize("A0196", hisArchives.getA0196().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0187a())) {
            map.put("A0187A", hisArchives.getA0187a());
            map.put("A0187ASize", hisArchives.getSize("A0187A", hisArchives.getA0187a().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0801aq())) {
            map.put("eduqrz", hisArchives.getA0801aq());
            map.put("eduqrzSize", hisArchives.getSize("eduqrz", hisArchives.getA0801aq().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0801a())) {
            map.put("eduzz", hisArchives.getA0801a());
            map.put("eduzzSize", hisArchives.getSize("eduzz", hisArchives.getA0801a().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0901aq())) {
            map.put("degqrz", hisArchives.getA0901aq());
            map.put("degqrzSize", hisArchives.getSize("degqrz", hisArchives.getA0901aq().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0901a())) {
            map.put("degzz", hisArchives.getA0901a());
            map.put("degzzSize", hisArchives.getSize("degzz", hisArchives.getA0901a().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814qxl())) {
            map.put("eduqrzSc", hisArchives.getA0814qxl());
            map.put("eduqrzScSize", hisArchives.getSize("eduqrzSc", hisArchives.getA0814qxl().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814xl())) {
            map.put("eduzzSc", hisArchives.getA0814xl());
            map.put("eduzzScSize", hisArchives.getSize("eduzzSc", hisArchives.getA0814xl().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814qxw())) {
            map.put("degqrzSc", hisArchives.getA0814qxw());
            map.put("degqrzScSize", hisArchives.getSize("degqrzSc", hisArchives.getA0814qxw().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA0814xw())) {
            map.put("degzzSc", hisArchives.getA0814xw());
            map.put("degzzScSize", hisArchives.getSize("degzzSc", hisArchives.getA0814xw().length()));
        }
        //职务
        if (StringUtils.isNotBlank(hisArchives.getA0192a())) {
            map.put("post", hisArchives.getA0192a().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("postSize", hisArchives.getSize("a0192a", hisArchives.getA0192a().length()));
        }
        //将HTML空白实体和换行标签转换为纯文本
        if (StringUtils.isNotBlank(hisArchives.getA1701())) {
            String a1701 = hisArchives.getA1701();
            if (StringUtils.isNotBlank(a1701)) {
                // The long entity runs must be replaced before anything shorter could split them.
                // Each run is given as both entity text and the matching Unicode characters,
                // because either form can be stored.
                String replace = a1701.replace("&emsp;&emsp;&thinsp;&thinsp;&ensp;", "  ")
                        .replace("\u2003\u2003\u2009\u2009\u2002", "  ")
                        .replace("&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&thinsp;&emsp;&ensp;&emsp;&ensp;", "         ")
                        .replace("\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2009\u2003\u2002\u2003\u2002", "         ")
                        .replace("<br/>", "\n")
                        .replace("<br>", "\n");
                map.put("A1701", replace);
            }
        }
        if (StringUtils.isNotBlank(hisArchives.getA14z101())) {
            map.put("A14Z101", hisArchives.getA14z101().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("A14Z101Size", hisArchives.getSize("A14Z101", hisArchives.getA14z101().length()));
        }
        if (StringUtils.isNotBlank(hisArchives.getA15z101())) {
            map.put("A15Z101", hisArchives.getA15z101().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("A15Z101Size", hisArchives.getSize("A15Z101", hisArchives.getA15z101().length()));
        }

        // Only ASCII spaces are removed, and a null unit becomes "".
        String reportUnit = Optional.ofNullable(hisArchives.getReportunit()).map(item -> item.replaceAll(" ", "")).orElse("");
        map.put("reportUnit", reportUnit);

        //拟任职务
        if (StringUtils.isNotBlank(hisArchives.getPlanAppointPost())) {
            map.put("planAppointPost", hisArchives.getPlanAppointPost().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("planAppointPostSize", hisArchives.getSize("planAppointPost", hisArchives.getPlanAppointPost().length()));
        }

        //拟免职务
        if (StringUtils.isNotBlank(hisArchives.getPlanRemovePost())) {
            map.put("planRemovePost", hisArchives.getPlanRemovePost().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("planRemovePostSize", hisArchives.getSize("planRemovePost", hisArchives.getPlanRemovePost().length()));
        }
        //任免理由
        if (StringUtils.isNotBlank(hisArchives.getAppointRemoveReason())) {
            map.put("appointRemoveReason", hisArchives.getAppointRemoveReason().replace("&mdash;", "—").replace("&amp;nbsp;", " "));
            map.put("appointRemoveReasonSize", hisArchives.getSize("appointRemoveReason", hisArchives.getAppointRemoveReason().length()));
        }
        // This key is always empty here.
        map.put("fillReport", "");

        List<A36> a36List = new ArrayList<>();
        if (StringUtils.isNotBlank(hisArchives.getA36())) {
            // Each ';'-separated piece must be a complete JSON object, so a ';' inside a value
            // breaks the parse.
            String[] a36 = hisArchives.getA36().split(";");
            for (String a36str : a36) {
                JSONObject jsonObject = JSON.parseObject(a36str);
                A36 a36Obj = new A36();
                a36Obj.setA3604a(jsonObject.getString("A3604A"));
                a36Obj.setA3601(jsonObject.getString("A3601"));
                if (StringUtils.isNotBlank(jsonObject.getString("A3607"))) {
                    // Dots are removed as for A0140. A blank A3607 leaves the field unset.
                    a36Obj.setA3607(jsonObject.getString("A3607").replace(".", ""));
                }

                //如果A3641是去世或者离退休，则在A3611后面加上去世或者离退休标识
                String A3641 = jsonObject.getString("A3641");
                if (StringUtils.isNotBlank(A3641)) {
                    // Either code gives the same suffix, and any code not listed leaves A3611
                    // unchanged.
                    if (DictEnum.ZB56Enum.ZB568.toString().equals(A3641) || DictEnum.ZB56Enum.ZB569.toString().equals(A3641)) {
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已去世）");
                    } else {
                        if (DictEnum.ZB56Enum.ZB566.toString().equals(A3641)) {
                            a36Obj.setA3611(jsonObject.getString("A3611") + "（已退休）");
                        } else if (DictEnum.ZB56Enum.ZB567.toString().equals(A3641)) {
                            a36Obj.setA3611(jsonObject.getString("A3611") + "（已离休）");
                        } else {
                            a36Obj.setA3611(jsonObject.getString("A3611"));
                        }
                    }
                } else {
                    a36Obj.setA3611(jsonObject.getString("A3611"));
                }

                a36Obj.setA3627(hisArchives.getA3627Text(jsonObject.getString("A3627")));
                a36List.add(a36Obj);
            }
        }
        map.put("a36List", a36List);

        return map;
    }

}
