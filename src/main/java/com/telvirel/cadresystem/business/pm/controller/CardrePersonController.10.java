package com.telvirel.cadresystem.business.pm.controller;
import com.telvirel.cadresystem.business.pm.service.ExportXmlService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ConditionValidEnum;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.ZipUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Endpoints sit under the configured admin path plus /cardre/person. Every format helper below is
 * private and only maps a length or a count to layout values.
 */
@RestController
@RequestMapping("${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {

  @Autowired
  private CommonConfig configValue;

  @Autowired
  private ExportXmlService exportXmlService;

  // The format* helpers pick font size, line spacing and alignment for a field from the length of its text.
  private Map<String, Object> formatShuXiZhuanYeYouHeZhuanChangEx(String text) {
    // Bands by character count. Up to 18 characters gives 12/16, with align 1 only up to 9. Sizes
    // then shrink step by step to 7.5/8 for 49 to 64. Longer text matches no band and keeps the
    // 12/16 default. A null text throws NullPointerException at length().
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int align = 0;
    int len_text = text.length();
    if (len_text >= 0 && len_text <= 18) {
      fontSize = 12;
      lineSpace = 16;
      if(len_text<=9){
        align = 1;
      }
    }else if(len_text >= 19 && len_text <= 20) {  //19-20
      fontSize = 11;
      lineSpace = 13;
    } else if (len_text >= 21 && len_text <= 33) {
      fontSize = 10;
      lineSpace = 11;
    } else if (len_text >= 31 && len_text <= 33) {
      fontSize = 10;
      lineSpace = 10;
    } else if (len_text >= 34 && len_text <= 36) {
      fontSize = 9.5;
      lineSpace = 11;
    } else if (len_text >= 37 && len_text <= 39) {
      fontSize = 9;
      lineSpace = 11;
    } else if (len_text >= 40 && len_text <= 42) {
      fontSize = 8;
      lineSpace = 11;
    }else if (len_text >= 43 && len_text <= 48) {
      fontSize = 8;
      lineSpace = 10;
    }else if (len_text >= 49 && len_text <= 64) {
      fontSize = 7.5;
      lineSpace = 8;
    }
    // fontSize and lineSpace are boxed as Double even for whole values such as 12, and align as
    // Integer, so readers of the map must cast accordingly.
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Up to 8 characters keeps 14/16, and align is 1 only up to 4 characters. Lengths 9 to 18 shrink
   * as low as 10/10.5. 19 or more keeps 14/16 with align 0. node is not read.
   */
  private Map<String, Object> formatBasicInfo(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 0;
    int len_text = text.length();

    if (len_text >= 0 && len_text <= 8) {
      fontSize = 14;
      lineSpace = 16;
      if(len_text <=4){
        align = 1;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 12;
      lineSpace = 14;
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 10.5;
      lineSpace = 10.5;
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 10;
      lineSpace = 10.5;
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Same bands as formatBasicInfo, scaled down from 12. 16 to 18 characters gives 7.5/10.5.
   */
  private Map<String, Object> formatBasicInfoEx(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16 ;
    int align = 0;
    int len_text = text.length();
    if (len_text >= 0 && len_text <= 8) {
      fontSize = 12;
      lineSpace = 16;
      if(len_text <=4){
        align = 1;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 10.5;
      lineSpace = 14;
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 9;
      lineSpace = 10.5;
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 7.5;
      lineSpace = 10.5;
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Like formatBasicInfo, but it also looks at where the middle dot falls and pads a two-character
   * name. Example: a two-character name gets a full-width space after its first character. It is
   * returned at length 3 and gets align 1, because align is tested against the original length 2.
   */
  private Map<String, Object> formatXingMing(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 0;
    int len_text = text.length();
    // 1-based position of the middle dot in the name, 0 if there is none
    int index = text.indexOf("·") + 1;

    if (len_text >= 0 && len_text <= 8) {
      fontSize = 14;
      lineSpace = 16;
      if (len_text == 2) {
        text = addChar2Str(text, 1, "　");
      }
      if(len_text <=4){
        align = 1;
      }
      // A dot at position 5 in a name of up to 8 characters drops the layout to 12/14, e.g. four
      // characters, the dot, then three more.
      if(index==5){
        fontSize = 12;
        lineSpace = 14;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 12;
      lineSpace = 14;
      if (index == 6) {
        fontSize = 10;
        lineSpace = 12;
      }
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 10.5;
      lineSpace = 10.5;
      // The dot positions checked depend on the band. An 11-character name with the dot sixth gets
      // 10/12. A 14-character name with the dot eleventh gets font 10 and keeps lineSpace 10.5.
      if (index == 6 || index == 11) {
        if (len_text <= 12) {
          fontSize = 10;
          lineSpace = 12;
        } else {
          fontSize = 10;
        }
      }
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 10;
      lineSpace = 10.5;
      if (index == 7 || index == 13) {
        fontSize = 8.5;
      }
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Same banding and dot rules as formatXingMing, with sizes starting from 12 instead of 14.
   */
  private Map<String, Object> formatXingMingEx(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int align = 0;
    int len_text = text.length();
    // 1-based position of the middle dot in the name, 0 if there is none
    int index = text.indexOf("·") + 1;

    if (len_text >= 0 && len_text <= 8) {
      fontSize = 12;
      lineSpace = 16;
      if (len_text == 2) {
        text = addChar2Str(text, 1, "　");
      }
      if(len_text <=4){
        align = 1;
      }
      // Font 12 equals this method's default, so a dot at position 5 only changes lineSpace from
      // 16 to 14.
      if(index==5){
        fontSize = 12;
        lineSpace = 14;
      }
    } else if (len_text == 9 || len_text ==10) {
      fontSize = 10.5;
      lineSpace = 14;
      if (index == 6) {
        fontSize = 10;
        lineSpace = 12;
      }
    } else if (len_text >= 11 && len_text <= 15) {
      fontSize = 9;
      lineSpace = 10.5;
      // A dot at position 6 or 11 sets font 10, which is above the 9 this band otherwise uses.
      if (index == 6 || index == 11) {
        if (len_text <= 12) {
          fontSize = 10;
          lineSpace = 12;
        } else {
          fontSize = 10;
        }
      }
    } else if (len_text >= 16 && len_text <= 18) {
      fontSize = 7.5;
      lineSpace = 10.5;
      if (index == 7 || index == 13) {
        fontSize = 6.5;
      }
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Text of up to 16 characters keeps 14/16. The shrinking bands run from 17 to 72, and anything
   * longer falls back to 14/16. No align key is put, unlike the name helpers.
   */
  private Map<String, Object> formatXueLiXueWei(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();


    if (len_text >= 17 && len_text <= 20) {
      fontSize = 12;
      lineSpace = 14;
    } else if (len_text >= 21 && len_text <= 22) {
      fontSize = 11;
      lineSpace = 12;
    } else if (len_text >= 23 && len_text <= 36) {
      fontSize = 10;
      lineSpace = 10.5;
    } else if (len_text >= 37 && len_text <= 39) {
      fontSize = 9;
      lineSpace = 10;
    } else if (len_text >= 40 && len_text <= 45) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 46 && len_text <= 64) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 65 && len_text <= 72) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }

    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Same bands as formatXueLiXueWei, scaled down from 12, with the lowest setting 5.5/7.5 at 65 to
   * 72 characters.
   */
  private Map<String, Object> formatXueLiXueWeiEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();

    if (len_text >= 17 && len_text <= 20) {
      fontSize = 11;
      lineSpace = 14;
    } else if (len_text >= 21 && len_text <= 22) {
      fontSize = 10;
      lineSpace = 12;
    } else if (len_text >= 23 && len_text <= 36) {
      fontSize = 9;
      lineSpace = 10.5;
    } else if (len_text >= 37 && len_text <= 39) {
      fontSize = 8;
      lineSpace = 10;
    } else if (len_text >= 40 && len_text <= 45) {
      fontSize = 7.5;
      lineSpace = 9;
    } else if (len_text >= 46 && len_text <= 64) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 65 && len_text <= 72) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }

    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }

  /**
   * Bands start at 23 characters and end at 96. Outside them 14/16 is kept.
   */
  private Map<String, Object> formatYuanXiaoZhuanYe(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 23 && len_text <= 26) {
      fontSize = 12;
      lineSpace = 14;
    } else if (len_text >= 27 && len_text <= 28) {
      fontSize = 11;
      lineSpace = 12;
    } else if (len_text >= 29 && len_text <= 45) {
      fontSize = 10;
      lineSpace = 10.5;
    } else if (len_text >= 46 && len_text <= 51) {
      fontSize = 9;
      lineSpace = 10;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 58 && len_text <= 84) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 85 && len_text <= 96) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Same bands as formatYuanXiaoZhuanYe, scaled down from 12.
   */
  private Map<String, Object> formatYuanXiaoZhuanYeEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 23 && len_text <= 26) {
      fontSize = 11;
      lineSpace = 14;
    } else if (len_text >= 27 && len_text <= 28) {
      fontSize = 10;
      lineSpace = 12;
    } else if (len_text >= 29 && len_text <= 45) {
      fontSize = 9;
      lineSpace = 10.5;
    } else if (len_text >= 46 && len_text <= 51) {
      fontSize = 8;
      lineSpace = 10;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 8;
      lineSpace = 9;
    } else if (len_text >= 52 && len_text <= 57) {
      fontSize = 7.5;
      lineSpace = 9;
    } else if (len_text >= 58 && len_text <= 84) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 85 && len_text <= 96) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Driven by a line count rather than text length. Fewer than 22 lines or more than 100 keeps
   * 14/16. For example, 30 lines gives 11/13. align is always 0.
   */
  private Map<String, Object> formatjianli(int lineCount) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 0;

    if (lineCount >= 22 && lineCount <= 27) {
      fontSize = 12;
      lineSpace = 13.5;
    } else if (lineCount >= 28 && lineCount <= 33) {
      fontSize = 11;
      lineSpace = 13;
    } else if (lineCount >= 34 && lineCount <= 39) {
      fontSize = 11;
      lineSpace = 12;
    } else if (lineCount >= 40 && lineCount <= 45) {
      fontSize = 10;
      lineSpace = 12;
    } else if (lineCount >= 46 && lineCount <= 51) {
      fontSize = 9.5;
      lineSpace = 11.5;
    } else if (lineCount >= 52 && lineCount <= 57) {
      fontSize = 9;
      lineSpace = 11;
    } else if (lineCount >= 58 && lineCount <= 63) {
      fontSize = 8.5;
      lineSpace = 10.5;
    } else if (lineCount >= 64 && lineCount <= 80) {
      fontSize = 8;
      lineSpace = 10;
    } else if (lineCount >= 81 && lineCount <= 100) {
      fontSize = 7.5;
      lineSpace = 9.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Same line-count bands as formatjianli, scaled down from 12. 81 to 100 lines gives 6.5/9.5.
   */
  private Map<String, Object> formatjianliEx(int lineCount) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int align = 0;

    if (lineCount >= 22 && lineCount <= 27) {
      fontSize = 11;
      lineSpace = 13.5;
    } else if (lineCount >= 28 && lineCount <= 33) {
      fontSize = 10;
      lineSpace = 13;
    } else if (lineCount >= 34 && lineCount <= 39) {
      fontSize = 10;
      lineSpace = 12;
    } else if (lineCount >= 40 && lineCount <= 45) {
      fontSize = 9.5;
      lineSpace = 12;
    } else if (lineCount >= 46 && lineCount <= 51) {
      fontSize = 9;
      lineSpace = 11.5;
    } else if (lineCount >= 52 && lineCount <= 57) {
      fontSize = 8.5;
      lineSpace = 11;
    } else if (lineCount >= 58 && lineCount <= 63) {
      fontSize = 8;
      lineSpace = 10.5;
    } else if (lineCount >= 64 && lineCount <= 80) {
      fontSize = 7.5;
      lineSpace = 10;
    } else if (lineCount >= 81 && lineCount <= 100) {
      fontSize = 6.5;
      lineSpace = 9.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }
  /**
   * Lengths 9 to 13 change only the font, and lineSpace stays 16. From 14 characters both values
   * shrink, down to 6.5/7.5 at 33 to 36.
   */
  private Map<String, Object> formatXueLi(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();

    if (len_text >= 9 && len_text <= 10) {
      fontSize = 12;
    } else if (len_text == 11) {
      fontSize = 11;
    } else if (len_text == 12) {
      fontSize = 10;
    } else if (len_text == 13) {
      fontSize = 9;
    } else if (len_text >= 14 && len_text <= 30) {
      fontSize = 8;
      lineSpace = 8;
    } else if (len_text >= 31 && len_text <= 32) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 33 && len_text <= 36) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Same bands as formatXueLi, scaled down from 12.
   */
  private Map<String, Object> formatXueLiEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();

    if (len_text >= 9 && len_text <= 10) {
      fontSize = 11;
    } else if (len_text == 11) {
      fontSize = 10;
    } else if (len_text == 12) {
      fontSize = 9;
    } else if (len_text == 13) {
      fontSize = 8;
    } else if (len_text >= 14 && len_text <= 30) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 31 && len_text <= 32) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 33 && len_text <= 36) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Same pattern shifted by length. The font alone steps down for 12 to 17 characters, then both
   * values shrink from 18 to 48.
   */
  private Map<String, Object> formatYuanXiao(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 12 && len_text <= 13) {
      fontSize = 12;
    } else if (len_text == 14) {
      fontSize = 11;
    } else if (len_text == 15) {
      fontSize = 10;
    } else if (len_text >= 16 && len_text <= 17) {
      fontSize = 9;
    } else if (len_text >= 18 && len_text <= 38) {
      fontSize = 8;
      lineSpace = 8;
    } else if (len_text >= 39 && len_text <= 42) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 43 && len_text <= 48) {
      fontSize = 6.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }
  /**
   * Same bands as formatYuanXiao, scaled down from 12.
   */
  private Map<String, Object> formatYuanXiaoEx(String text) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 12, lineSpace = 16;
    int len_text = text.length();
    if (len_text >= 12 && len_text <= 13) {
      fontSize = 11;
    } else if (len_text == 14) {
      fontSize = 10;
    } else if (len_text == 15) {
      fontSize = 9;
    } else if (len_text >= 16 && len_text <= 17) {
      fontSize = 8;
    } else if (len_text >= 18 && len_text <= 38) {
      fontSize = 7.5;
      lineSpace = 8;
    } else if (len_text >= 39 && len_text <= 42) {
      fontSize = 6.5;
      lineSpace = 8;
    } else if (len_text >= 43 && len_text <= 48) {
      fontSize = 5.5;
      lineSpace = 7.5;
    }
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    return map;
  }

  /**
   * Returns align 1 for every text. Only lengths 2 to 6 get 11/14. Everything else, including
   * empty or one-character text, gets 9/12.
   */
  private Map<String, Object> formatA0140aInfo(String text, String node) {
    Map<String, Object> map = new HashMap<>();
    double fontSize = 14, lineSpace = 16;
    int align = 1;

    int len_text = text.length();

    if (len_text >= 2 && len_text <= 6) {
      fontSize = 11;
      lineSpace = 14;
    } else {
      fontSize = 9;
      lineSpace = 12;
    }

    map.put("text", text);
    map.put("fontSize", fontSize);
    map.put("lineSpace", lineSpace);
    map.put("align", align);
    return map;
  }

  /**
   * Inserts c before index i of s. i must be between 0 and s.length(), or StringBuffer.insert
   * throws StringIndexOutOfBoundsException.
   */
  private static String addChar2Str(String s, int i, String c) {
    StringBuffer sb = new StringBuffer(s);
    return sb.insert(i, c).toString();
  }

  /**
   * Lists every ConditionValidEnum entry as a map of code and name, in getList() order.
   */
  @RequestMapping(value = "gtValid")
  public RestResponse getValid() {
    RestResponse restResponse = new RestResponse();
    try {
      ConditionValidEnum[] list = ConditionValidEnum.getList();
      List<Map> mapList = new ArrayList<>();
      Arrays.stream(list).forEach(v -> {
        Map m = new HashMap() {
          {
            put("code", v.getCode());
            put("name", v.getName());
          }
        };
        mapList.add(m);
      });
      return restResponse.success(mapList);

    } catch (Exception e) {
      // On any exception, the response is returned after failure() is called, with no list in it.
      e.printStackTrace();
      restResponse.failure();
    }
    return restResponse;
  }

  /**
   * Writes the export files into a directory made for this request, zips them, and returns a URL
   * to the zip.
   */
  @RequestMapping("exportXml")
  @ResponseBody
  @SupportApi
  public RestResponse exportXml(HttpServletRequest request, HttpServletResponse response, HttpSession session) {
    RestResponse restResponse = new RestResponse();
    String contextPath = request.getContextPath();
    List<File> srcFiles = new ArrayList<>();

    // A fresh random UUID per request is passed to createYYYYMMDir, so two exports never share the
    // same argument.
    String uuid = UUID.randomUUID().toString();
    String path = FileUtils.createYYYYMMDir(uuid) + File.separator;
    // This call runs before the try. The service fills srcFiles and writes under path before
    // anything is zipped. Any exception it throws propagates instead of becoming a failure
    // response.
    exportXmlService.exportXml(contextPath, srcFiles, path);

    try {
      // Table and Photos are appended after the service's own entries, so all of them go into the
      // same zip.
      srcFiles.add(new File(ConstantsConfig.ROOT_DIR + path + "Table" + File.separator));
      srcFiles.add(new File(ConstantsConfig.ROOT_DIR + path + "Photos" + File.separator));
      // Millisecond timestamp for the zip name. The same string is used both to write the zip and
      // to build the returned link, so the two must stay in step.
      String time = new Date().getTime() + "";
      ZipUtils.zipFile(ConstantsConfig.ROOT_DIR + path + "xml" + time + ".zip", srcFiles);
      return restResponse.success(configValue.getPicUrl() + request.getContextPath() + File.separator + path + "xml" + time + ".zip");
    } catch (Exception e) {
      e.printStackTrace();
      return restResponse.failure();
    }
  }
}
