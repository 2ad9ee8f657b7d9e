/*
 * Builds fixed option lists for query screens and keeps them in one shared static map under the
 * keys "mCat" and "mLevel". The static block fills the mCat list when the class loads. Each
 * getData call rebuilds the mLevel list from the ZB130 dictionary and overwrites that key in the
 * same map it returns. getConditionStr reads only the mCat list, so it works whether or not
 * getData has run.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixedQueryCondition {

    public static class FixedParam{
        private String enname;
        private String cnname;

        @JsonIgnore
        private String pStr;
        public FixedParam(String enname, String cnname, String pStr) {
            this.enname = enname;
            this.cnname = cnname;
            this.pStr = pStr;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getpStr() {
            return pStr;
        }

        public void setpStr(String pStr) {
            this.pStr = pStr;
        }
    }

    private static  String MLEVELCODE="mLevel";
    private static  String MCATCODE="mCat";
    private static Map<String,List<FixedParam>> paramMap=new HashMap<>();

    private static List<FixedParam> mlevel = new ArrayList<FixedParam>(){};

    private static List<FixedParam> mCat = new ArrayList<FixedParam>(){{
        add(new FixedParam("0","无","无"));
        add(new FixedParam("1","女干部","女干部"));
        add(new FixedParam("2","少数民族干部","少数民族干部"));
        add(new FixedParam("3","非中共干部","非中共干部"));
    }};
    static {
        paramMap.put(MCATCODE,mCat);
    }
    /**
     * Each call queries the dictionary again and replaces the mLevel entry, so a caller holding
     * the returned map sees later replacements; each option uses the dictionary chname as both
     * display and condition text.
     */
    public static Map<String,List<FixedParam>> getData(){
        Dict dictParam = new Dict();
        dictParam.setTypeEnname("ZB130");
        List<Dict> zb130 = DictUtils.getDictList(dictParam);

        List<FixedParam> fixedParamMap = new ArrayList<>();
        zb130.stream().forEach(m->{
             FixedParam fixedParam = new FixedParam(m.getEnname(), m.getChname(),m.getChname());
            fixedParamMap.add(fixedParam);

        });
        paramMap.put(MLEVELCODE,fixedParamMap);
        return paramMap;
    }

    /**
     * Returns null for an empty code or "0". Otherwise returns the pStr of the first mCat entry
     * whose enname equals the code, so "2" returns that entry's pStr. An unknown code such as "9"
     * throws NoSuchElementException from get().
     */
    public static String getConditionStr(String mCatCode){
        String condition =null;
        if(StringUtils.isNotEmpty(mCatCode)&&!"0".equals(mCatCode)){
            List<FixedParam> fixedParams = paramMap.get(MCATCODE);
            FixedParam first = fixedParams.stream().filter(s -> mCatCode.equals(s.getEnname())).findFirst().get();
                if (condition== null)
                    condition = first.getpStr();
                else
                    condition+= first.getpStr();
            }
        return condition;
    }

}
