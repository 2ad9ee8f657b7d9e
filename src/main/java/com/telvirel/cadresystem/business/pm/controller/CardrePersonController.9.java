package com.telvirel.cadresystem.business.pm.controller;
import com.aspose.words.CellVerticalAlignment;
import com.aspose.words.DocumentBuilder;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import java.util.HashMap;
import java.util.Map;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each format helper maps a text's length to font size, line spacing and alignment so the text
 * fits its table cell. Results come back as maps keyed "fontSize", "lineSpace" and "align".
 * Doubles are boxed as Double and align as Integer, so callers must cast to match.
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person")
public class CardrePersonController extends BaseController {

	//工作单位及职务公式
	private Map<String, Object> formatGongZuoDanWeiJiZhiWu(String text, int year){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		// text must not be null; length() is called unguarded and would throw
		// NullPointerException. Length counts UTF-16 units, so each Chinese character counts as
		// one.
		int len_text = text.length();

		// Only 8, 9 and 10 have their own tables; any other year falls to default. Within a table,
		// a length matching no range keeps the initial 14pt / 16 spacing.
		switch (year) {
			case 8:	
				// Ranges are tried top to bottom and the first match wins, so widening a range can
				// shadow a later one. For example, 45 characters gives 10pt with 14 spacing.
				if(len_text >= 0 && len_text <= 32){
					fontSize = 14;
					lineSpace = 15;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 12;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 10;
					lineSpace = 10;
				}
				break;
			case 9:	
			    if(len_text >= 0 && len_text <= 34){
			    	fontSize = 13.5;
					lineSpace = 14.5;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12.5;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 12;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 11;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10.5;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 10;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 75){
			    	fontSize = 9;
			    	lineSpace = 10;
			    }
			    break;
			case 10:
				if(len_text >= 0 && len_text <= 34){
			    	fontSize = 13.5;
					lineSpace = 14;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12.5;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 12;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 11;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10.5;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 10;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 50){
			    	fontSize = 9;
			    	lineSpace = 10;
			    }else if(len_text >= 51 && len_text <= 81){
			    	fontSize = 8.5;
			    	lineSpace = 9.5;
			    }
				break;
			default:
				if(len_text >= 0 && len_text <= 32){
					fontSize = 14;
					lineSpace = 16;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 12;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 10;
					lineSpace = 10.5;
				}
				break;
		}
		
		// align is never changed here, so it is always 0 (left).
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
  	
    	return map;
    }
    
    private Map<String, Object> formatGongZuoDanWeiJiZhiWuEx(String text, int year){
    	Map<String, Object> map = new HashMap<String, Object>();
    	// This variant starts from 12pt instead of 14pt. Unmatched lengths fall back to that
    	// smaller size.
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();
	
		switch (year) {
			case 8:   
				if(len_text >= 0 && len_text <= 32){
					fontSize = 14;
					lineSpace = 15;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 12;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 10;
					lineSpace = 10;
				}
				break;
			case 9:
			    if(len_text >= 0 && len_text <= 34){
			    	fontSize = 13.5;
					lineSpace = 14.5;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12.5;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 12;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 11;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10.5;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 10;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 75){
			    	fontSize = 9;
			    	lineSpace = 10;
			    }
			    break;
			case 10:
				// In year 10 this table runs smaller than the non-Ex one. For example, 50
				// characters gives 8.5pt with 10 spacing, against 9pt with 10.
				if(len_text >= 0 && len_text <= 34){
			    	fontSize = 12;
					lineSpace = 14;
			    }else if(len_text >= 35 && len_text <= 36){
			    	fontSize = 12;
			    	lineSpace = 13.5;
			    }else if(len_text >= 37 && len_text <= 38){
			    	fontSize = 11;
			    	lineSpace = 13;
			    }else if(len_text >= 41 && len_text <= 42){
			    	fontSize = 10.5;
			    	lineSpace = 12;
			    }else if(len_text >= 43 && len_text <= 44){
			    	fontSize = 10;
			    	lineSpace = 11.5;
			    }else if(len_text >= 45 && len_text <= 46){
			    	fontSize = 9.5;
			    	lineSpace = 11;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9.5;
			    	lineSpace = 10.5;
			    }else if(len_text >= 47 && len_text <= 48){
			    	fontSize = 9;
			    	lineSpace = 10.5;
			    }else if(len_text >= 49 && len_text <= 50){
			    	fontSize = 8.5;
			    	lineSpace = 10;
			    }else if(len_text >= 51 && len_text <= 81){
			    	fontSize = 7.5;
			    	lineSpace = 9.5;
			    }
				break;
			default:
				if(len_text >= 0 && len_text <= 32){
					fontSize = 12;
					lineSpace = 16;
				}else if(len_text >= 33 && len_text <= 38){
					fontSize = 11;
					lineSpace = 14;
				}else if(len_text >= 39 && len_text <= 40){
					fontSize = 10.5;
					lineSpace = 14;
				}else if(len_text >= 41 && len_text <= 42){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 43 && len_text <= 46){
					fontSize = 10;
					lineSpace = 14;
				}else if(len_text >= 47 && len_text <= 69){
					fontSize = 9;
					lineSpace = 10.5;
				}
				break;
		}

		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    private void writeText(DocumentBuilder builder, String text, double fontSize, double lineSpace, int align) throws Exception{
    	// The builder keeps font and paragraph settings for everything written after this. All
    	// three values are therefore set before writing, and later writes inherit them unless
    	// reset.
    	builder.getFont().setSize(fontSize);
		builder.getParagraphFormat().setLineSpacing(lineSpace);
		builder.getParagraphFormat().setAlignment(align);
		// Only this helper centres the cell vertically. writeTextln leaves the cell format as the
		// previous write left it.
		builder.getCellFormat().setVerticalAlignment(CellVerticalAlignment.CENTER); //设置单元格垂直居中
		// A null text writes an empty string, so the formatting above is still applied at the
		// cursor.
		if(text!=null){
			builder.write(text);
		}else{
			builder.write("");
		}
		
    }
    
    /**
     * Same as writeText but ends the paragraph, so the next write starts a new line with these
     * settings still in effect.
     */
    private void writeTextln(DocumentBuilder builder, String text, double fontSize, double lineSpace, int align) throws Exception{
    	builder.getFont().setSize(fontSize);
		builder.getParagraphFormat().setLineSpacing(lineSpace);
		builder.getParagraphFormat().setAlignment(align);
		if(text!=null){
			builder.writeln(text);
		}else{
			builder.writeln("");
		}
		
    }
    
    /**
     * Sets no alignment; the paragraph keeps whatever alignment was last set on the builder.
     */
    private void writelnText(DocumentBuilder builder, String text, double fontSize, double lineSpace) throws Exception{
    	builder.getFont().setSize(fontSize);
		builder.getParagraphFormat().setLineSpacing(lineSpace);
		builder.writeln(text);
    }
    
    private Map<String, Object> formatChengBaoDanWei(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 14;
    	// text must not be null. Lengths under 28 or over 39 keep the 14pt default.
    	int len_text = text.length();

    	if(len_text >= 28 && len_text <= 32){
    		fontSize = 12;
    	}else if(len_text >= 33 && len_text <= 35){
    		fontSize = 11;
    	}else if(len_text >= 36 && len_text <= 37){
    		fontSize = 10.5;
    	}else if(len_text >= 38 && len_text <= 39){
    		fontSize = 10;
    	}
    	// Six trailing spaces are appended. Callers should write the returned "text", not the
    	// original string, to get this padding.
    	map.put("text", text+"      ");
    	map.put("fontSize", fontSize);
    	
    	return map;
    }
    
    private Map<String, Object> formatChengBaoDanWeiEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 12;
    	int len_text = text.length();

    	// For example, 30 characters gives 11pt and 36 gives 10pt; anything outside 28–39 stays at
    	// 12pt.
    	if(len_text >= 28 && len_text <= 32){
    		fontSize = 11;
    	}else if(len_text >= 33 && len_text <= 35){
    		fontSize = 10.5;
    	}else if(len_text >= 36 && len_text <= 37){
    		fontSize = 10;
    	}else if(len_text >= 38 && len_text <= 39){
    		fontSize = 10.5;
    	}

    	map.put("text", text+"      ");
    	map.put("fontSize", fontSize);
    	
    	return map;
    }
    
    private Map<String, Object> formatJiangCheng(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();
		
		// Up to 120 characters keeps 14pt with 16 spacing. Past 594 characters the defaults
		// return, so very long text prints at full size.
		if(len_text >= 121 && len_text <= 144){
			fontSize = 12;
			lineSpace = 14;
		}else if(len_text >= 145 && len_text <= 195){
			fontSize = 11;
			lineSpace = 12;
		}else if(len_text >= 196 && len_text <= 258){
			fontSize = 10;
			lineSpace = 10.5;
		}else if(len_text >= 259 && len_text <= 288){
			fontSize = 9;
			lineSpace = 10;
		}else if(len_text >= 289 && len_text <= 378){
			fontSize = 8;
			lineSpace = 9;
		}else if(len_text >= 379 && len_text <= 456){
			fontSize = 7.5;
			lineSpace = 8;
		}else if(len_text >= 457 && len_text <= 594){
			fontSize = 6.5;
			lineSpace = 7.5;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    private Map<String, Object> formatJiangChengEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();
		
		// For example, 300 characters gives 5.5pt with 9 spacing. Above 594 it reverts to 12pt
		// with 16 spacing.
		if(len_text >= 121 && len_text <= 144){
			fontSize = 10.5;
			lineSpace = 14;
		}else if(len_text >= 145 && len_text <= 195){
			fontSize = 9;
			lineSpace = 12;
		}else if(len_text >= 196 && len_text <= 258){
			fontSize = 7.5;
			lineSpace = 10.5;
		}else if(len_text >= 259 && len_text <= 288){
			fontSize = 6.5;
			lineSpace = 10;
		}else if(len_text >= 289 && len_text <= 378){
			fontSize = 5.5;
			lineSpace = 9;
		}else if(len_text >= 379 && len_text <= 594){
			fontSize = 5;
			lineSpace = 8;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    private Map<String, Object> formatZhiWu(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		// 34 is the base row height. "difHeight" is reported relative to it so callers can grow
		// the row by that amount.
		double height = 34;
		int len_text = text.length();
		
		if(len_text >= 0 && len_text <= 48){
			fontSize = 14;
			lineSpace = 16;
			height = 34;
		}else if(len_text >= 49 && len_text <= 72){
			fontSize = 14;
			lineSpace = 16;
			height = 52;
		}else if(len_text >= 73 && len_text <= 75){
			fontSize = 13.5;
			lineSpace = 14.5;
			height = 50;
		}else if(len_text >= 76 && len_text <= 78){
			fontSize = 13;
			lineSpace = 14;
			height = 48;
		}else if(len_text >= 79 && len_text <= 81){
			fontSize = 12.5;
			lineSpace = 13.5;
			height = 46;
		}else if(len_text >= 82 && len_text <= 84){
			fontSize = 12;
			lineSpace = 13;
			height = 45;
		}else if(len_text >= 85 && len_text <= 90){
			fontSize = 11.5;
			lineSpace = 12.5;
			height = 44;
		}else if(len_text >= 91 && len_text <= 93){
			fontSize = 11;
			lineSpace = 12;
			height = 41;
		}else if(len_text >= 94 && len_text <= 124){
			fontSize = 11;
			lineSpace = 12;
			height = 52;
		}else if(len_text >= 125 && len_text <= 128){
			fontSize = 10.5;
			lineSpace = 11.5;
			height = 50;
		}else if(len_text >= 129 && len_text <= 136){
			fontSize = 10;
			lineSpace = 11;
			height = 48;
		}else if(len_text >= 137 && len_text <= 144){
			fontSize = 9.5;
			lineSpace = 10.5;
			height = 46;
		}else if(len_text >= 145 && len_text <= 152){
			fontSize = 9;
			lineSpace = 10;
			height = 44;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
		map.put("height", height);
		// For lengths over 152, all defaults apply: 14pt, height 34, difHeight 0.
		map.put("difHeight", height-34);
    	
    	return map;
    }
    
    private Map<String, Object> formatZhiWuEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		double height = 34;
		int len_text = text.length();
		
		// The Ex table shrinks the font much faster than formatZhiWu but keeps the same heights.
		// For example, 100 characters gives 5.5pt, height 45, difHeight 11. Over 128 characters it
		// reverts to 12pt at height 34.
		if(len_text >= 0 && len_text <= 48){
			fontSize = 12;
			lineSpace = 16;
			height = 34;
		}else if(len_text >= 49 && len_text <= 72){
			fontSize = 10.5;
			lineSpace = 16;
			height = 52;
		}else if(len_text >= 73 && len_text <= 75){
			fontSize = 9;
			lineSpace = 14.5;
			height = 50;
		}else if(len_text >= 76 && len_text <= 78){
			fontSize = 7.5;
			lineSpace = 14;
			height = 48;
		}else if(len_text >= 79 && len_text <= 81){
			fontSize = 6.5;
			lineSpace = 13.5;
			height = 46;
		}else if(len_text >= 82 && len_text <= 128){
			fontSize = 5.5;
			lineSpace = 13;
			height = 45;
		}
		
		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
		map.put("height", height);
		map.put("difHeight", height-34);
    	
    	return map;
    }
    

    //专业技术职务公式
    private Map<String, Object> formatZhuanYeJiShuZhiWu(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		// Short text of up to 8 characters is centred. 9–16 characters stay left-aligned at the
		// same 14pt size. Over 56 characters the 14pt / 16 defaults apply.
		if(len_text >= 0 && len_text <= 16){
			fontSize = 14;
			lineSpace = 16;
			if(len_text <= 8) align = 1;
		}else if(len_text >= 17 && len_text <= 18){
			fontSize = 12;
			lineSpace = 13;
		}else if(len_text >= 19 && len_text <= 30){
			fontSize = 11;
			lineSpace = 11;
		}else if(len_text >= 31 && len_text <= 33){
			fontSize = 10;
			lineSpace = 10;
		}else if(len_text >= 34 && len_text <= 36){
			fontSize = 9;
			lineSpace = 9;
		}else if(len_text >= 37 && len_text <= 39){
			fontSize = 8.5;
			lineSpace = 10.5;
		}else if(len_text >= 40 && len_text <= 42){
			fontSize = 8;
			lineSpace = 10;
		}else if(len_text >= 43 && len_text <= 56){
			fontSize = 8;
			lineSpace = 8;
		}

		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    //专业技术职务公式Ex
    private Map<String, Object> formatZhuanYeJiShuZhiWuEx(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 12;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		// Same length bands as formatZhuanYeJiShuZhiWu, each one step smaller. For example, 20
		// characters gives 10pt with 11 spacing.
		if(len_text >= 0 && len_text <= 16){
			fontSize = 12;
			lineSpace = 16;
			if(len_text <= 8) align = 1;
		}else if(len_text >= 17 && len_text <= 18){
			fontSize = 11;
			lineSpace = 13;
		}else if(len_text >= 19 && len_text <= 30){
			fontSize = 10;
			lineSpace = 11;
		}else if(len_text >= 31 && len_text <= 33){
			fontSize = 9;
			lineSpace = 10;
		}else if(len_text >= 34 && len_text <= 36){
			fontSize = 8.5;
			lineSpace = 9;
		}else if(len_text >= 37 && len_text <= 39){
			fontSize = 8;
			lineSpace = 10.5;
		}else if(len_text >= 40 && len_text <= 42){
			fontSize = 8;
			lineSpace = 10;
		}else if(len_text >= 43 && len_text <= 56){
			fontSize = 7.5;
			lineSpace = 8;
		}

		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
    
    private Map<String, Object> formatShuXiZhuanYeYouHeZhuanChang(String text){
    	Map<String, Object> map = new HashMap<String, Object>();
    	
    	double fontSize = 14;
		double lineSpace = 16;
		int align = 0; //0-left   1-center 2-right
		int len_text = text.length();

		// Up to 9 characters is centred. For example, 45 characters gives 8pt with 10 spacing.
		// Over 64 characters the 14pt / 16 defaults apply.
		if(len_text >= 0 && len_text <= 18){
			fontSize = 14;
			lineSpace = 16;
			if(len_text <= 9) align = 1;
		}else if(len_text >= 19 && len_text <= 20){
			fontSize = 12;
			lineSpace = 13;
		}else if(len_text >= 21 && len_text <= 33){
			fontSize = 11;
			lineSpace = 11;
		}else if(len_text >= 31 && len_text <= 33){
			fontSize = 10;
			lineSpace = 10;
		}else if(len_text >= 34 && len_text <= 36){
			fontSize = 10;
			lineSpace = 11;
		}else if(len_text >= 37 && len_text <= 39){
			fontSize = 9.5;
			lineSpace = 11;
		}else if(len_text >= 40 && len_text <= 42){
			fontSize = 9;
			lineSpace = 11;
		}else if(len_text >= 43 && len_text <= 48){
			fontSize = 8;
			lineSpace = 10;
		}else if(len_text >= 49 && len_text <= 64){
			fontSize = 8;
			lineSpace = 8;
		}

		map.put("fontSize", fontSize);
		map.put("lineSpace", lineSpace);
		map.put("align", align);
    	
    	return map;
    }
}
