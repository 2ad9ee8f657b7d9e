/*
 * Turns the length of a text field, or a count of lines, into rendering settings returned in a new
 * HashMap. The settings are "fontSize" (a double) and usually "lineSpace"; some methods also
 * return "align", "height" and "difHeight", or the text itself, padded or adjusted. Each method
 * starts from defaults, 14.0 for the plain methods and 12.0 for the Ex variants, then walks an
 * if/else-if chain of inclusive length bands where the first matching band wins. In the chains
 * without a final else, lengths outside every band keep the defaults. The methods share no state
 * and can be called in any order, and a null text throws NullPointerException at length().
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks font size, line spacing and alignment for resume fields based on the text length.
 */
public class ResumeUtils {
    /**
     * Returns the text with a fixed run of trailing spaces and a font size. Lengths 28 to 39
     * shrink the font step by step from 12.0 to 10.0, while shorter texts and longer ones (for
     * example 45 characters) keep 14.0.
     */
    public static Map<String, Object> formatReportingUnit(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        // String.length() counts UTF-16 code units, so a character outside the Basic Multilingual
        // Plane adds two to every length check in this class.
        int len_text = text.length();
        if (len_text >= 28 && len_text <= 32) {
            fontSize = 12.0;
        } else if (len_text >= 33 && len_text <= 35) {
            fontSize = 11.0;
        } else if (len_text >= 36 && len_text <= 37) {
            fontSize = 10.5;
        } else if (len_text >= 38 && len_text <= 39) {
            fontSize = 10.0;
        }
        // The padding is added after the length was measured, so it never affects the chosen band.
        map.put("text", text + "      ");
        map.put("fontSize", fontSize);

        return map;
    }

    /**
     * Uses the same bands as formatReportingUnit, one step smaller, from a 12.0 base. For example,
     * 34 characters fall in the 33-to-35 band and give 10.5. Both the 36-to-37 and 38-to-39 bands
     * give 10.0.
     */
    public static Map<String, Object> formatReportingUnitEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        int len_text = text.length();
        if (len_text >= 28 && len_text <= 32) {
            fontSize = 11.0;
        } else if (len_text >= 33 && len_text <= 35) {
            fontSize = 10.5;
        } else if (len_text >= 36 && len_text <= 37) {
            fontSize = 10.0;
        } else if (len_text >= 38 && len_text <= 39) {
            fontSize = 10.0;
        }
        // The padding is the same as in formatReportingUnit and is likewise applied after
        // measuring.
        map.put("text", text + "      ");
        map.put("fontSize", fontSize);

        return map;
    }

    /**
     * Returns only sizes, not the text. Lengths 121 to 594 step the font down from 12.0 to 6.5,
     * with line spacing just above the font. For example, 200 characters land in 196 to 258 and
     * give 10.0 with 10.5. Texts under 121 or over 594 characters keep 14.0 with 16.
     */
    public static Map<String, Object> formatBonusPenalty(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        // Nothing in this method changes align, so the map always carries 0 here.
        int align = 0;
        int len_text = text.length();
        if (len_text >= 121 && len_text <= 144){
            fontSize = 12.0;
            lineSpace = 14.0;
        }else if (len_text >= 145 && len_text <= 195){
            fontSize = 11.0;
            lineSpace = 12.0;
        }else if (len_text >= 196 && len_text <= 258){
            fontSize = 10.0;
            lineSpace = 10.5;
        }else if (len_text >= 259 && len_text <= 288){
            fontSize = 9.0;
            lineSpace = 10.0;
        }else if (len_text >= 289 && len_text <= 378){
            fontSize = 8.0;
            lineSpace = 9.0;
        }else if (len_text >= 379 && len_text <= 456){
            fontSize = 7.5;
            lineSpace = 8;
        }else if (len_text >= 457 && len_text <= 594){
            fontSize = 6.5;
            lineSpace = 7.5;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Has the same thresholds as formatBonusPenalty up to 378, but a smaller font in each band,
     * and it merges 379 to 594 into one band. For example, 400 characters give 5.0 with spacing 8.
     */
    public static Map<String, Object> formatBonusPenaltyEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 121 && len_text <= 144){
            fontSize = 10.5;
            lineSpace = 14.0;
        }else if (len_text >= 145 && len_text <= 195){
            fontSize = 9.0;
            lineSpace = 12.0;
        }else if (len_text >= 196 && len_text <= 258){
            fontSize = 7.5;
            lineSpace = 10.5;
        }else if (len_text >= 259 && len_text <= 288){
            fontSize = 6.5;
            lineSpace = 10.0;
        }else if (len_text >= 289 && len_text <= 378){
            fontSize = 5.5;
            lineSpace = 9.0;
        }else if (len_text >= 379 && len_text <= 594){
            fontSize = 5.0;
            lineSpace = 8;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Besides font and spacing, picks a box height and reports "difHeight" as that height minus
     * the 34 base, which is the extra room the text needs. For example, 100 characters fall in 94
     * to 124 and give 11.0/12.0 with height 52 and difHeight 18. Over 152 characters, the defaults
     * 14.0/16/34 apply and difHeight is 0.
     */
    public static Map<String, Object> formatPost(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int align = 0;
        double height = 34D;
        int len_text = text.length();
        // A String length is never negative, so this band catches everything from 0 to 48 and
        // restates the defaults.
        if(len_text >= 0 && len_text <= 48) {
            fontSize = 14.0;
            lineSpace = 16;
            height = 34D;
        }else if (len_text >= 49 && len_text <= 72) {
            fontSize = 14.0;
            lineSpace = 16;
            height = 52D;
        }else if (len_text >= 73 && len_text <= 75) {
            fontSize = 13.5;
            lineSpace = 14.5;
            height = 50D;
        }else if (len_text >= 76 && len_text <= 78) {
            fontSize = 13.0;
            lineSpace = 14.0;
            height = 48D;
        }else if (len_text >= 79 && len_text <= 81) {
            fontSize = 12.5;
            lineSpace = 13.5;
            height = 46D;
        }else if (len_text >= 82 && len_text <= 84) {
            fontSize = 12.0;
            lineSpace = 13.0;
            height = 45D;
        }else if (len_text >= 85 && len_text <= 90) {
            fontSize = 11.5;
            lineSpace = 12.5;
            height = 44D;
        }else if (len_text >= 91 && len_text <= 93) {
            fontSize = 11.0;
            lineSpace = 12.0;
            height = 41D;
        }else if (len_text >= 94 && len_text <= 124) {
            fontSize = 11.0;
            lineSpace = 12.0;
            height = 52D;
        }else if (len_text >= 125 && len_text <= 128) {
            fontSize = 10.5;
            lineSpace = 11.5;
            height = 50D;
        }else if (len_text >= 129 && len_text <= 136) {
            fontSize = 10.0;
            lineSpace = 11.0;
            height = 48D;
        }else if (len_text >= 137 && len_text <= 144) {
            fontSize = 9.5;
            lineSpace = 10.5;
            height = 46D;
        }
        else if (len_text >= 145 && len_text <= 152) {
            fontSize = 9.0;
            lineSpace = 10.0;
            height = 44D;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        map.put("height", height);
        // The offset is measured from the 34 default, so a text of 0 to 48 characters always
        // yields 0.
        map.put("difHeight", height - 34D);
        return map;
    }

    /**
     * Uses the same first five bands as formatPost, with much smaller fonts but the same spacing
     * and heights, and ends with one wide band from 82 to 128. For example, 90 characters give
     * 5.5/13.0, height 45 and difHeight 11. Over 128 characters, the defaults of 12.0, 16 and 34
     * apply.
     */
    public static Map<String, Object> formatPostEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int align = 0;
        double height = 34D;
        int len_text = text.length();
        if(len_text >= 0 && len_text <= 48) {
            fontSize = 12.0;
            lineSpace = 16;
            height = 34D;
        }else if (len_text >= 49 && len_text <= 72) {
            fontSize = 10.5;
            lineSpace = 16;
            height = 52D;
        }else if (len_text >= 73 && len_text <= 75) {
            fontSize = 9.0;
            lineSpace = 14.5;
            height = 50D;
        }else if (len_text >= 76 && len_text <= 78) {
            fontSize = 7.5;
            lineSpace = 14.0;
            height = 48D;
        }else if (len_text >= 79 && len_text <= 81) {
            fontSize = 6.5;
            lineSpace = 13.5;
            height = 46D;
        }else if (len_text >= 82 && len_text <= 128) {
            fontSize = 5.5;
            lineSpace = 13.0;
            height = 45D;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        map.put("height", height);
        map.put("difHeight", height - 34D);
        return map;
    }

    /**
     * Font and spacing shrink as the text grows past 16 characters, and align becomes 1 only for
     * texts of at most 8 characters. For example, 20 characters fall in 19 to 30 and give 11.0/11
     * with align 0. Texts over 56 characters keep 14.0/16.
     */
    public static Map<String, Object> formatTechnicalPosition(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 0 && len_text <= 16) {
            fontSize = 14.0;
            lineSpace = 16;
            // This check is nested inside the 0-to-16 band, so every text from empty up to 8
            // characters gets align 1 and longer ones keep 0.
            if (len_text <= 8) {
                align = 1;
            }
        } else if (len_text >= 17 && len_text <= 18) {
            fontSize = 12.0;
            lineSpace = 13;
        } else if (len_text >= 19 && len_text <= 30) {
            fontSize = 11.0;
            lineSpace = 11;
        } else if (len_text >= 31 && len_text <= 33) {
            fontSize = 10.0;
            lineSpace = 10;
        } else if (len_text >= 34 && len_text <= 36) {
            fontSize = 9.0;
            lineSpace = 9;
        } else if (len_text >= 37 && len_text <= 39) {
            fontSize = 8.5;
            lineSpace = 10.5;
        }else if (len_text >= 40 && len_text <= 42) {
            fontSize = 8.0;
            lineSpace = 10;
        }else if (len_text >= 43 && len_text <= 56) {
            fontSize = 8.0;
            lineSpace = 8;
        }

        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Mirrors formatTechnicalPosition from a 12.0 base, with the same align rule for up to 8
     * characters. For example, 35 characters fall in 34 to 36 and give 8.5 with spacing 9.
     */
    public static Map<String, Object> formatTechnicalPositionEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 0 && len_text <= 16) {
            fontSize = 12.0;
            lineSpace = 16;
            if (len_text <= 8) {
                align = 1;
            }
        } else if (len_text >= 17 && len_text <= 18) {
            fontSize = 11.0;
            lineSpace = 13;
        } else if (len_text >= 19 && len_text <= 30) {
            fontSize = 10.0;
            lineSpace = 11;
        } else if (len_text >= 31 && len_text <= 33) {
            fontSize = 9.0;
            lineSpace = 10;
        } else if (len_text >= 34 && len_text <= 36) {
            fontSize = 8.5;
            lineSpace = 9;
        } else if (len_text >= 37 && len_text <= 39) {
            fontSize = 8.0;
            lineSpace = 10.5;
        }else if (len_text >= 40 && len_text <= 42) {
            fontSize = 8.0;
            lineSpace = 10;
        }else if (len_text >= 43 && len_text <= 56) {
            fontSize = 7.5;
            lineSpace = 8;
        }

        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Works like formatTechnicalPosition but with wider bands, up to 64 characters, and align 1
     * for texts of at most 9 characters. For example, 45 characters fall in 43 to 48 and give 8.0
     * with spacing 10. Anything over 64 keeps 14.0/16.
     */
    public static Map<String, Object> formatProfessionalExpertise(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 0 && len_text <= 18) {
            fontSize = 14.0;
            lineSpace = 16;
            // Only reached for lengths 0 to 18, so align 1 covers 0 to 9 characters.
            if (len_text <= 9) {
                align = 1;
            }
        } else if (len_text >= 19 && len_text <= 20) {
            fontSize = 12.0;
            lineSpace = 13;
        } else if (len_text >= 21 && len_text <= 33) {
            fontSize = 11.0;
            lineSpace = 11;
        } else if (len_text >= 31 && len_text <= 33) {
            fontSize = 10.0;
            lineSpace = 10;
        }else if (len_text >= 34 && len_text <= 36) {
            // From 34 characters the spacing rises to 11 again while the font keeps shrinking.
            fontSize = 10.0;
            lineSpace = 11;
        } else if (len_text >= 37 && len_text <= 39) {
            fontSize = 9.5;
            lineSpace = 11;
        } else if (len_text >= 40 && len_text <= 42) {
            fontSize = 9.0;
            lineSpace = 11;
        }  else if (len_text >= 43 && len_text <= 48) {
            fontSize = 8.0;
            lineSpace = 10;
        }  else if (len_text >= 49 && len_text <= 64) {
            fontSize = 8.0;
            lineSpace = 8;
        }

        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Mirrors formatProfessionalExpertise from a 12.0 base. For example, 38 characters fall in 37
     * to 39 and give 9.0 with spacing 11. Texts of at most 9 characters get align 1.
     */
    public static Map<String, Object> formatProfessionalExpertiseEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 0 && len_text <= 18) {
            fontSize = 12.0;
            lineSpace = 16;
            if (len_text <= 9) {
                align = 1;
            }
        } else if (len_text >= 19 && len_text <= 20) {
            fontSize = 11.0;
            lineSpace = 13;
        } else if (len_text >= 21 && len_text <= 33) {
            fontSize = 10.0;
            lineSpace = 11;
        } else if (len_text >= 31 && len_text <= 33) {
            fontSize = 10.0;
            lineSpace = 10;
        }else if (len_text >= 34 && len_text <= 36) {
            fontSize = 9.5;
            lineSpace = 11;
        } else if (len_text >= 37 && len_text <= 39) {
            fontSize = 9.0;
            lineSpace = 11;
        } else if (len_text >= 40 && len_text <= 42) {
            fontSize = 8.0;
                    lineSpace = 11;
        }  else if (len_text >= 43 && len_text <= 48) {
            fontSize = 8.0;
            lineSpace = 10;
        }  else if (len_text >= 49 && len_text <= 64) {
            fontSize = 7.5;
            lineSpace = 8;
        }

        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }
    /**
     * Returns the text unchanged along with its sizes, and align 1 for texts of at most 4
     * characters. For example, 12 characters fall in 11 to 15 and give 10.5/10.5. Texts over 18
     * characters keep 14.0/16.
     */
    public static Map<String, Object> formatBasicInfo(String text, String node) {
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 0 && len_text <= 8) {
            fontSize = 14.0;
            lineSpace = 16;
            if (len_text <= 4) {
                align = 1;
            }
        } else if (len_text == 9 || len_text == 10) {
            fontSize = 12.0;
            lineSpace = 14;
        } else if (len_text >= 11 && len_text <= 15) {
            fontSize = 10.5;
            lineSpace = 10.5;
        } else if (len_text >= 16 && len_text <= 18) {
            fontSize = 10.0;
            lineSpace = 10.5;
        }

        map.put("text", text);
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Mirrors formatBasicInfo from a 12.0 base. For example, 17 characters give 7.5 with spacing
     * 10.5, and texts of at most 4 characters again get align 1.
     */
    public static Map<String, Object> formatBasicInfoEx(String text, String node){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        if (len_text >= 0 && len_text <= 8) {
            fontSize = 12.0;
            lineSpace = 16;
            if (len_text <= 4) {
                align = 1;
            }
        } else if (len_text == 9 || len_text == 10) {
            fontSize = 10.5;
            lineSpace = 14;
        } else if (len_text >= 11 && len_text <= 15) {
            fontSize = 9.0;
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
     * Sizes a name by its length and by where the searched string literal first appears. It may
     * also return a changed text when the text has exactly two characters.
     */
    public static Map<String, Object> formatName(String text, String node){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        // indexOf returns -1 when the literal is absent, so index is 0 then. Otherwise index is
        // the one-based position, so a match at zero-based 4 gives 5.
        int index = text.indexOf("·") + 1;

        // All band checks use the length measured before any insertion, so the two-character case
        // still takes align 1 after its text grows.
        if (len_text >= 0 && len_text <= 8) {
            fontSize = 14.0;
            lineSpace = 16;
            // Inserts the string literal between the two characters through addChar2Str. The new
            // text is what goes into the map.
            if (len_text == 2) {
                text = addChar2Str(text, 1, "　");
            }
            if (len_text <= 4) {
                align = 1;
            }
            // Only a match at one-based position 5 lowers this band to 12.0 with spacing 14.
            if (index == 5) {
                fontSize = 12.0;
                lineSpace = 14;
            }
        } else if (len_text == 9 || len_text == 10) {
            fontSize = 12.0;
            lineSpace = 14;
            if (index == 6) {
                fontSize = 10.0;
                lineSpace = 12;
            }
        } else if (len_text >= 11 && len_text <= 15) {
            fontSize = 10.5;
            lineSpace = 10.5;
            // For example, 12 characters with the literal at zero-based 5 give index 6 and
            // 10.0/12. A 14-character text with the same index gets 10.0 but keeps spacing 10.5.
            if (index == 6 || index == 11) {
                if (len_text <= 12) {
                    fontSize = 10.0;
                    lineSpace = 12;
                } else {
                    fontSize = 10.0;
                }
            }
        } else if (len_text >= 16 && len_text <= 18) {
            fontSize = 10.0;
            lineSpace = 10.5;
            // For lengths 16 to 18, a match at one-based position 7 or 13 lowers only the font to
            // 8.5.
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
     * Same structure and insertion rule as formatName, from a 12.0 base and with smaller band
     * fonts.
     */
    public static Map<String, Object> formatNameEx(String text, String node){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int align = 0;
        int len_text = text.length();
        int index = text.indexOf("·") + 1;

        if (len_text >= 0 && len_text <= 8) {
            fontSize = 12.0;
            lineSpace = 16;
            if (len_text == 2) {
                text = addChar2Str(text, 1, "　");
            }
            if (len_text <= 4) {
                align = 1;
            }
            // The override font equals the 12.0 default here, so only the spacing changes, to 14.
            if (index == 5) {
                fontSize = 12.0;
                lineSpace = 14;
            }
        } else if (len_text == 9 || len_text == 10) {
            fontSize = 10.5;
            lineSpace = 14;
            if (index == 6) {
                fontSize = 10.0;
                lineSpace = 12;
            }
        } else if (len_text >= 11 && len_text <= 15) {
            fontSize = 9.0;
            lineSpace = 10.5;
            // With a match at one-based position 6 or 11, the font becomes 10.0, larger than this
            // band's 9.0. For 11 or 12 characters the spacing also becomes 12.
            if (index == 6 || index == 11) {
                if (len_text <= 12) {
                    fontSize = 10.0;
                    lineSpace = 12;
                } else {
                    fontSize = 10.0;
                }
            }
        } else if (len_text >= 16 && len_text <= 18) {
            fontSize = 7.5;
            lineSpace = 10.5;
            // A match at one-based position 7 or 13 drops the font from 7.5 to 6.5 and leaves the
            // spacing at 10.5.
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
     * Returns only font and spacing, with no align. For example, 30 characters fall in 23 to 36
     * and give 10.0/10.5. Texts under 17 or over 72 characters keep 14.0/16.
     */
    public static Map<String, Object> formatAcademicDegree(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int len_text = text.length();
        if (len_text >= 17 && len_text <= 20) {
            fontSize = 12.0;
            lineSpace = 14;
        } else if (len_text >= 21 && len_text <= 22) {
            fontSize = 11.0;
            lineSpace = 12.0;
        } else if (len_text >= 23 && len_text <= 36) {
            fontSize = 10.0;
            lineSpace = 10.5;
        } else if (len_text >= 37 && len_text <= 39) {
            fontSize = 9.0;
            lineSpace = 10;
        } else if (len_text >= 40 && len_text <= 45) {
            fontSize = 8.0;
            lineSpace = 9.0;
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
     * Uses the same bands as formatAcademicDegree, one step smaller. For example, 50 characters
     * fall in 46 to 64 and give 6.5 with spacing 8.
     */
    public static Map<String, Object> formatAcademicDegreeEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int len_text = text.length();
        if (len_text >= 17 && len_text <= 20) {
            fontSize = 11.0;
            lineSpace = 14;
        } else if (len_text >= 21 && len_text <= 22) {
            fontSize = 10.0;
            lineSpace = 12.0;
        } else if (len_text >= 23 && len_text <= 36) {
            fontSize = 9.0;
            lineSpace = 10.5;
        } else if (len_text >= 37 && len_text <= 39) {
            fontSize = 8.0;
            lineSpace = 10;
        } else if (len_text >= 40 && len_text <= 45) {
            fontSize = 7.5;
            lineSpace = 9.0;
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
     * Returns only font and spacing for lengths 23 to 96. For example, 60 characters fall in 58 to
     * 84 and give 7.5/8. Texts under 23 or over 96 characters keep 14.0/16.
     */
    public static Map<String, Object> formatCollegeMajor(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16;
        int len_text = text.length();
        if (len_text >= 23 && len_text <= 26) {
            fontSize = 12.0;
            lineSpace = 14;
        } else if (len_text >= 27 && len_text <= 28) {
            fontSize = 11.0;
            lineSpace = 12.0;
        } else if (len_text >= 29 && len_text <= 45) {
            fontSize = 10.0;
            lineSpace = 10.5;
        } else if (len_text >= 46 && len_text <= 51) {
            fontSize = 9.0;
            lineSpace = 10;
        } else if (len_text >= 52 && len_text <= 57) {
            fontSize = 8.0;
            lineSpace = 9.0;
        } else if (len_text >= 52 && len_text <= 57) {
            fontSize = 8.0;
            lineSpace = 9.0;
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
     * Same bands as formatCollegeMajor with a 12.0 base. The first 52-to-57 band applies, giving
     * 7.5.
     */
    public static Map<String, Object> formatCollegeMajorEx(String text){
        // For example, 90 characters fall in the last band, 85 to 96, and give 5.5/7.5. Texts
        // under 23 or over 96 characters keep 12.0/16.
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16;
        int len_text = text.length();
        if (len_text >= 23 && len_text <= 26) {
            fontSize = 11.0;
            lineSpace = 14;
        } else if (len_text >= 27 && len_text <= 28) {
            fontSize = 10.0;
            lineSpace = 12.0;
        } else if (len_text >= 29 && len_text <= 45) {
            fontSize = 9.0;
            lineSpace = 10.5;
        } else if (len_text >= 46 && len_text <= 51) {
            fontSize = 8.0;
            lineSpace = 10;
        } else if (len_text >= 52 && len_text <= 57) {
            fontSize = 7.5;
            lineSpace = 9.0;
        } else if (len_text >= 52 && len_text <= 57) {
            fontSize = 7.5;
            lineSpace = 9.0;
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
     * Works from a line count the caller supplies rather than from text, so no null check applies.
     * Counts below 22, including zero or negative values, and counts above 100 keep 14.0/16.0. For
     * example, 50 lines fall in 46 to 51 and give 9.5/11.5. align is always 0.
     */
    public static Map<String, Object> formatResume(int lineCount) {
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16.0;
        int align = 0;
        // The bands are six lines wide up to 63, then widen to 64 to 80 and 81 to 100. The font
        // and spacing never grow as the count rises.
        if (lineCount >= 22 && lineCount <= 27) { fontSize = 12.0;lineSpace = 13.5; }
        else if (lineCount >= 28 && lineCount <= 33) { fontSize = 11.0;lineSpace = 13.0; }
        else if (lineCount >= 34 && lineCount <= 39) { fontSize = 11.0;lineSpace = 12.0; }
        else if (lineCount >= 40 && lineCount <= 45) { fontSize = 10.0;lineSpace = 12.0; }
        else if (lineCount >= 46 && lineCount <= 51) { fontSize = 9.5;lineSpace = 11.5; }
        else if (lineCount >= 52 && lineCount <= 57) { fontSize = 9.0;lineSpace = 11.0; }
        else if (lineCount >= 58 && lineCount <= 63) { fontSize = 8.5;lineSpace = 10.5; }
        else if (lineCount >= 64 && lineCount <= 80) { fontSize = 8.0;lineSpace = 10.0; }
        else if (lineCount >= 81 && lineCount <= 100) { fontSize = 7.5;lineSpace = 9.5; }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Uses the same bands as formatResume, one step smaller, from a 12.0 base. For example, 85
     * lines give 6.5 with spacing 9.5. align is always 0.
     */
    public static Map<String, Object> formatResumeEx(int lineCount){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16.0;
        int align = 0;
        if (lineCount >= 22 && lineCount <= 27) { fontSize = 11.0;lineSpace = 13.5; }
        else if (lineCount >= 28 && lineCount <= 33) { fontSize = 10.0;lineSpace = 13.0; }
        else if (lineCount >= 34 && lineCount <= 39) { fontSize = 10.0;lineSpace = 12.0; }
        else if (lineCount >= 40 && lineCount <= 45) { fontSize = 9.5;lineSpace = 12.0; }
        else if (lineCount >= 46 && lineCount <= 51) { fontSize = 9.0;lineSpace = 11.5; }
        else if (lineCount >= 52 && lineCount <= 57) { fontSize = 8.5;lineSpace = 11.0; }
        else if (lineCount >= 58 && lineCount <= 63) { fontSize = 8.0;lineSpace = 10.5; }
        else if (lineCount >= 64 && lineCount <= 80) { fontSize = 7.5;lineSpace = 10.0; }
        else if (lineCount >= 81 && lineCount <= 100) { fontSize = 6.5;lineSpace = 9.5; }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Lengths 9 to 13 change only the font and leave spacing at 16.0. From 14 characters, spacing
     * drops as well. For example, 12 characters give 10.0/16.0 and 20 characters give 8.0/8.0.
     * Texts under 9 or over 36 characters keep 14.0/16.0.
     */
    public static Map<String, Object> formatEducation(String text) {
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16.0;
        int len_text = text.length();
        if (len_text >= 9 && len_text <= 10) fontSize = 12.0;
        else if (len_text == 11) fontSize = 11.0;
        else if (len_text == 12) fontSize = 10.0;
        else if (len_text == 13) fontSize = 9.0;
        else if (len_text >= 14 && len_text <= 30) {
            fontSize = 8.0;
            lineSpace = 8.0;
        } else if (len_text >= 31 && len_text <= 32) {
            fontSize = 7.5;
            lineSpace = 8.0;
        } else if (len_text >= 33 && len_text <= 36) {
            fontSize = 6.5;
            lineSpace = 7.5;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        return map;
    }

    /**
     * Uses the same bands as formatEducation from a 12.0 base. For example, 13 characters give 8.0
     * with spacing 16.0, and 34 characters give 5.5 with spacing 7.5.
     */
    public static Map<String, Object> formatEducationEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16.0;
        int len_text = text.length();
        if (len_text >= 9 && len_text <= 10) fontSize = 11.0;
        else if (len_text == 11) fontSize = 10.0;
        else if (len_text == 12) fontSize = 9.0;
        else if (len_text == 13) fontSize = 8.0;
        else if (len_text >= 14 && len_text <= 30) {
            fontSize = 7.5;
            lineSpace = 8.0;
        } else if (len_text >= 31 && len_text <= 32) {
            fontSize = 6.5;
            lineSpace = 8.0;
        } else if (len_text >= 33 && len_text <= 36) {
            fontSize = 5.5;
            lineSpace = 7.5;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        return map;
    }

    /**
     * Lengths 12 to 17 shrink only the font, and 18 to 48 also tighten the spacing. For example,
     * 15 characters give 10.0/16.0 and 40 characters give 7.5/8.0. Outside 12 to 48 characters,
     * the defaults apply.
     */
    public static Map<String, Object> formatColleges(String text) {
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16.0;
        int len_text = text.length();
        if (len_text >= 12 && len_text <= 13) fontSize = 12.0;
        else if (len_text == 14) fontSize = 11.0;
        else if (len_text == 15) fontSize = 10.0;
        else if (len_text >= 16 && len_text <= 17) fontSize = 9.0;
        else if (len_text >= 18 && len_text <= 38) {
            fontSize = 8.0;
            lineSpace = 8.0;
        } else if (len_text >= 39 && len_text <= 42) {
            fontSize = 7.5;
            lineSpace = 8.0;
        } else if (len_text >= 43 && len_text <= 48) {
            fontSize = 6.5;
            lineSpace = 7.5;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        return map;
    }

    /**
     * Uses the same bands as formatColleges, one step smaller. For example, 16 characters give
     * 8.0/16.0 and 45 characters give 5.5/7.5.
     */
    public static Map<String, Object> formatCollegesEx(String text){
        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 12.0;
        double lineSpace = 16.0;
        int len_text = text.length();
        if (len_text >= 12 && len_text <= 13) fontSize = 11.0;
        else if (len_text == 14) fontSize = 10.0;
        else if (len_text == 15) fontSize = 9.0;
        else if (len_text >= 16 && len_text <= 17) fontSize = 8.0;
        else if (len_text >= 18 && len_text <= 38) {
            fontSize = 7.5;
            lineSpace = 8.0;
        } else if (len_text >= 39 && len_text <= 42) {
            fontSize = 6.5;
            lineSpace = 8.0;
        } else if (len_text >= 43 && len_text <= 48) {
            fontSize = 5.5;
            lineSpace = 7.5;
        }
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        return map;
    }

    /**
     * Unlike the other text methods, the chain ends in an else, so the 14.0/16.0 starting values
     * are always overwritten. Lengths 2 to 6 give 11.0/14, and every other length gives 9.0/12,
     * including 0, 1 and anything over 6.
     */
    public static Map<String, Object> formatPoliticalStatus(String text, String node) {

        Map<String, Object> map = new HashMap<String, Object>();
        double fontSize = 14.0;
        double lineSpace = 16.0;
        // align starts at 1 and is never changed, so every result carries 1.
        int align = 1;
        int len_text = text.length();
        if (len_text >= 2 && len_text <= 6)
        {
            fontSize = 11.0;
            lineSpace = 14;
        }
        else
        {
            fontSize = 9.0;
            lineSpace = 12;
        }
        map.put("text", text);
        map.put("fontSize", fontSize);
        map.put("lineSpace", lineSpace);
        map.put("align", align);
        return map;
    }

    /**
     * Returns s with c inserted before the character at index i. For example, "ab" with i 1
     * becomes "a", then c, then "b". StringBuffer.insert throws StringIndexOutOfBoundsException
     * when i is negative or greater than s.length().
     */
    public static String addChar2Str(String s, int i, String c){
        StringBuffer sb = new StringBuffer(s);
        return sb.insert(i, c).toString();
    }
}
