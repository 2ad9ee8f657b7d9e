/*
 * Translates dictionary codes to display names and back, and serves dictionary lists and
 * parent/child lookups for one fixed module id. Lists come from getDictListNEW, which reads a
 * cached map of SysCode entries for a type, converts them to Dict, and queries the DAO by type
 * when nothing survives; getDictList adds a second DAO fallback. Most lookups load the whole list
 * for a type, scan it in order and take the first match, while getDictName and getDictById query
 * the DAO directly. The code "w" and its fixed Chinese label map to each other with no lookup at
 * all.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.google.common.collect.Lists;
import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.aizzbconfig.cache.GeneralCacheUtil;
import com.telvirel.aizzbplatformcenter.system.domain.model.SysCode;
import com.telvirel.cadresystem.framework.core.mapper.JsonMapper;
import com.telvirel.cadresystem.framework.system.domain.mapper.DictDao;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;
import com.telvirel.cadresystem.framework.system.domain.vo.DictVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

public class DictUtils {

	/**
	 * Looked up from the Spring context once, when the class is first initialised, and shared by
	 * every static method.
	 */
	private static DictDao dictDao = (DictDao) SpringContextHolder.getBean(DictDao.class);

	public static final String CACHE_DICT_MAP = "dictMap";

	/**
	 * Used as the module id on DAO queries and as the cache key, with "code-" prefixed as the hash
	 * name.
	 */
	public static final String moudleId = "500073";

	/*
	 * 获取字典项中文（多选字段、用;分隔）
	 */
	public static String getDictChnameList(String ids, String dictType){
		if (StringUtils.isBlank(ids)){
			return "";
		}
		StringBuilder result = new StringBuilder();
		result.append("");
		// Each code is resolved with an empty default and trimmed, and blank results are dropped,
		// so "a,b" with only a known as X gives "X;"; every kept name, the last included, is
		// followed by ";".
		String[] idsArray = ids.split(",");
		for (int i = 0; i < idsArray.length; i++) {
			String dictChname = DictUtils.getDictChname(idsArray[i], dictType, "").trim();
			if (StringUtils.isNotBlank(dictChname)){
				result.append(dictChname);
				result.append(";");
			}
		}
		return result.toString();
	}

    public static String getDictChname(String enname,String type,String defaultValue){
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        // Checked before the blank test, so "w" returns the fixed label even when type is blank.
        if("w".equals(enname)){
            return "不涉及";
        }
        if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(enname)){
            // Only the type is set on the query object, so the whole list for the type is scanned
            // and the first entry with an equal code wins.
            List<Dict> list = getDictList(dictVo);
            for (Dict dict : list) {
                if (type.equals(dict.getTypeEnname()) && enname.equals(dict.getEnname())) {
                    return dict.getChname();
                }
            }
        }
        return defaultValue;
    }

    public static String getDictChnames(String values,String type,String defaultValue){
        if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(values)){
            List<String> valueList = Lists.newArrayList();
            // StringUtils.split skips empty tokens, and unknown codes become defaultValue in
            // place, so "a,,x" gives "NameA,default" rather than dropping x.
            for (String value :StringUtils.split(values, ",")){
                valueList.add(getDictChname(value, type, defaultValue));
            }
            return StringUtils.join(valueList, ",");
        }
        return defaultValue;
    }

    public static String getDictEnname(String chname,String type,String defaultChname){
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        // Inverse of getDictChname: an exact name match returns the code, and the fixed label maps
        // back to "w".
        if ("不涉及".equals(chname)){
            return "w";
        }
        if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(chname)){
            List<Dict> list = getDictList(dictVo);
            for (Dict dict : list) {
                if (type.equals(dict.getTypeEnname()) && chname.equals(dict.getChname())) {
                    return dict.getEnname();
                }
            }
        }
        return defaultChname;
    }
    public static String getBelongByEnname(String enname, String type){
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(enname)){
            List<Dict> list = getDictList(dictVo);
            for (Dict dict : list) {
                if (type.equals(dict.getTypeEnname()) && enname.equals(dict.getEnname())) {
                    // Returns the entry's belong value, which on the cache path is the SysCode's
                    // code map ident; null when type or code is blank or nothing matches.
                    return dict.getBelong();
                }
            }
        }
        return null;
    }


    public static String getLikeDictEnname(String chname, String type, String defaultChname) {
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        if ("不涉及".equals(chname)){
            return "w";
        }
        if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(chname)){
            List<Dict> list = getDictList(dictVo);
            for (Dict dict : list) {
                // Matches when the given text contains an entry's name, so the first such entry in
                // list order wins; with entries "A" and "AB", the text "AB" returns whichever of
                // them comes first.
                if (type.equals(dict.getTypeEnname()) && chname.contains(dict.getChname())) {
                    return dict.getEnname();
                }
            }
        }
        return defaultChname;
    }

    /**
     * 根据code返回name
     * @param code
     * @param type
     * @return
     */
    public static String getDictName(String code, String type) {
        String name = "";
        if (StringUtils.isNotBlank(code)) {
            String[] list = code.split(",");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.length; i++) {
                String item = list[i];
                DictVo dictVo = new DictVo();
                dictVo.setEnname(item);
                dictVo.setTypeEnname(type);
                dictVo.setMoudleId(moudleId);
                // One DAO query per code, bypassing the cache; the first row's name is used, and
                // codes with no row are skipped without leaving a gap in the comma-joined result.
                List<Dict> dictList = dictDao.findDictList(dictVo);
                if (dictList != null && dictList.size() > 0) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(dictList.get(0).getChname());
                }
            }
            name = sb.toString();
        }
        return name;
    }
    public static Dict getDictByTypeAndEname(String enName,String type){
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        if (StringUtils.isNotBlank(type) && StringUtils.isNotBlank(enName)){
            List<Dict> list = getDictList(dictVo);
            for (Dict dict : list) {
                if (type.equals(dict.getTypeEnname()) && enName.equals(dict.getEnname())) {
                    return dict;
                }
            }
        }
        return null;
    }
    public static List<Dict> getDictList(Dict dict){
        // 优先取缓存中的字典，缓存为空时查库
        List<Dict> list = getDictListNEW(dict.getTypeEnname(),"1");
        if (!list.isEmpty()){
            return list;
        }
        DictVo dictVo = new DictVo();
        BeanUtils.copyProperties(dict,dictVo);
        dictVo.setMoudleId(moudleId);
        List<Dict> dictList = dictDao.findDictList(dictVo);
        return dictList;
    }

    /**
     * 返回根目录数据
     * @param type
     * @return
     */
    public static List<Dict> getRootDictList(String type){
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        List<Dict> rootDict = new ArrayList<>();
        List<Dict> dictList = getDictList(dictVo);
        for (Dict dict : dictList) {
            // A parent ident of "0" marks a top-level entry.
            if ("0".equals(dict.getParentIdent())){
                rootDict.add(dict);
            }
        }
        return rootDict;
    }
    public static String getDictListJson(String type){
        DictVo dictVo = new DictVo();
        dictVo.setTypeEnname(type);
        return JsonMapper.toJsonString(getDictList(dictVo));
    }

    public static List<Dict> getDictListQ(String type){
        // "1" leaves out disabled entries; deleted entries are left out either way.
        List<Dict> dictListNEW = getDictListNEW(type, "1");
        return dictListNEW;
    }
    public static List<Dict> getDictListN(String type){
        // "0" keeps disabled entries.
        List<Dict> dictListNEW = getDictListNEW(type, "0");
        return dictListNEW;
    }

    public static List<Dict> getDictListNEW(String type, String isFilte){
        ArrayList<Dict> dicts = new ArrayList<>();
        // The cached value for the type is a map of SysCode objects keyed by string; only its
        // values are read.
        Object cacheObj = GeneralCacheUtil.hget(moudleId, "code-" + moudleId, type);
        if(null != cacheObj){
            Map<String,SysCode> codeMap = (Map<String, SysCode>) cacheObj;
            Collection<SysCode> values = codeMap.values();
            for (SysCode code : values) {
                // && binds tighter than ||, so deleted entries are always skipped and disabled
                // ones only when isFilte is "1".
                if("1".equals(code.getDelFlag()) || "1".equals(isFilte) && "1".equals(code.getDisableFlag())){
                    continue;
                }
                Dict dict = new Dict();
                dict.setId(code.getId().toString());
                dict.setChname(code.getCodeName());
                dict.setEnname(code.getCode());
                dict.setIdent(code.getCodeIdent());
                dict.setParentIdent(code.getParentIdent());
                dict.setBelong(code.getCodeMapIdent());
                dict.setTypeEnname(code.getTypeFlag());
                dict.setSort(code.getCodeSort());
                dicts.add(dict);
            }
        }
        // Reached on a cache miss or when every entry was filtered out; the DAO result is returned
        // as is, without these flag checks.
        if(dicts.size() == 0) {
            Dict dict = new Dict();
            dict.setTypeEnname(type);
            dicts = (ArrayList<Dict>) dictDao.findList(dict);
        }
        return dicts;
    }


    public static Dict getDictById(String id){
        Dict dict = dictDao.get(id);
        return dict;
    }

    /**
     * 查找字典子级集合
     *
     * @return 包含节点名称(codeName)和子集合(list)的Map
     */
    public static Map<String,Object> getChirldDict(String type,String code) {
        List<Dict> dictListNEW = getDictListNEW(type,"1");
        List<Dict> list = new ArrayList<>();
        String  codeName="";
        Map<String,Object> map=new HashMap<>(4);
        if (dictListNEW != null) {
            // The first entry whose code equals the given code is the node; its children are
            // entries whose parent ident equals its ident.
            List<Dict> collect = dictListNEW.stream().filter(item -> item.getEnname().equals(code)).collect(Collectors.toList());
            if (collect != null && !collect.isEmpty()) {
                Dict nodeDict = collect.get(0);
                String ident = nodeDict.getIdent();
                codeName = nodeDict.getChname();
                for (Dict dict : dictListNEW) {
                    if (dict.getParentIdent().equals(ident)) {
                        list.add(dict);
                    }
                }
            }
            // If the code is not found, the map still holds codeName "" and an empty list.
            map.put("codeName",codeName);
            map.put("list",list);
        }
        return map;
    }
    /**
     * 查找字典父级编码
     * @return 返回父级的编码
     */
    public static String getParentIdentDict( String code,String type) {
        List<Dict> dictListNEW = getDictListNEW(type,"1");
        String returnStr="";
        if(dictListNEW!=null) {
            // Finds the node by code, then returns the code of the entry whose ident equals the
            // node's parent ident; "" when the node or its parent is not in the list.
            List<Dict> collect = dictListNEW.stream().filter(item -> item.getEnname().equals(code)).collect(Collectors.toList());
            if(collect!=null&&!collect.isEmpty()){
                String parentIdent = collect.get(0).getParentIdent();
                for (Dict dict : dictListNEW) {
                    if(dict.getIdent().equals(parentIdent)){
                        returnStr = dict.getEnname();
                        return returnStr;
                    }
                }
            }
        }
        return returnStr;
    }

}
