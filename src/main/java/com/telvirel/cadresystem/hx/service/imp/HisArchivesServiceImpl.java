/*
 * Implements the HisArchives service on top of HisArchivesMapper, and Spring runs every public
 * method in a writable transaction. Saving builds a new record stamped with a generated id, the
 * current time and the logged-in user's name. The map-returning reads turn each entity into a map
 * through a fastjson round trip and attach an a36List. getA36List builds that list by splitting
 * the entity's A36 text into JSON entries and mapping each entry to an A36 object, adding status
 * suffixes and a dictionary lookup. queryTimeList passes straight through to the mapper.
 */
package com.telvirel.cadresystem.hx.service.imp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbcommon.util.system.service_plugins.BaseServiceImpl;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.hx.domain.mapper.HisArchivesMapper;
import com.telvirel.cadresystem.hx.domain.model.HisArchives;
import com.telvirel.cadresystem.hx.service.HisArchivesService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class HisArchivesServiceImpl extends BaseServiceImpl<HisArchives> implements HisArchivesService{
	
    @Autowired
	private HisArchivesMapper hisArchivesMapper;

    @Autowired
	private FileUtil fileUtil;

	@Override
	public void saveHisArchives(String a0184) {
	    // Only a0184 comes from the caller. The id, creation date and creator are filled here, and
	    // every other field is left as constructed before the insert.
	    HisArchives hisArchives = new HisArchives();
	    hisArchives.setId(GuidUtil.get());
	    hisArchives.setA0184(a0184);
        hisArchives.setCreateDate(new Date());
        hisArchives.setCreateBy(UserUtils.getUser().getUserName());
	    hisArchivesMapper.saveHisArchives(hisArchives);
    }

    @Override
    public List<HisArchives> queryHisArchives(String id) {
	    return hisArchivesMapper.queryHisArchives(id);
    }

    @Override
    public Map<String, Object> queryHisArchivesMap(String id) {
        // Expects at least one row for id. Only the first row is used and any further rows are
        // ignored.
        List<HisArchives> list = hisArchivesMapper.queryHisArchives(id);
        HisArchives hisArchives = list.get(0);
        // Round-trips through JSON so each property becomes a map key. WriteMapNullValue keeps
        // null properties, and WriteNullStringAsEmpty writes null strings as empty text.
        Map<String, Object> map = JSON.parseObject(
                JSON.toJSONString(hisArchives,SerializerFeature.WriteMapNullValue,SerializerFeature.WriteNullStringAsEmpty),Map.class);
        String a36Str = hisArchives.getA36();
        List<A36> a36List = getA36List(a36Str);
        map.put("a36List", a36List);
        return map;
    }

    @Override
    public List<Map<String, Object>> queryHisArchivesDifferent(String id1,
                                                               String id2, HttpServletRequest request)throws Exception {
        List<HisArchives> list = hisArchivesMapper.queryHisArchivesDifferent(id1,id2);
        List<Map<String, Object>> returnList = new ArrayList<>();
        // Maps are built only when the mapper returns exactly two rows. Zero, one or three rows
        // all give an empty list.
        if (list.size() == 2){
            for (HisArchives hisArchives : list){
                Map<String, Object> map = JSON.parseObject(
                        JSON.toJSONString(hisArchives,SerializerFeature.WriteMapNullValue,SerializerFeature.WriteNullStringAsEmpty),Map.class);
                String a36Str = hisArchives.getA36();
                List<A36> a36List = getA36List(a36Str);
                map.put("a36List", a36List);
                returnList.add(map);
            }
        }
        return returnList;
    }

    /**
     * Replaces the lowercase a5714 entry with the getImgStr result. The source is the URL-decoded
     * uppercase A5714 path resolved through fileUtil, or the default image under the request's
     * context path when that value is blank.
     */
    private void setImg(Map<String, Object> map, HttpServletRequest request) throws Exception {
	    if(StringUtils.isNotBlank(map.get("A5714").toString())){
            String src = URLDecoder.decode(map.get("A5714").toString(),"UTF-8");
            String downFileUrl = fileUtil.getDownFileUrl(request, src);
            String loadingFilePath = fileUtil.getLoadingFilePath(downFileUrl, src);
            map.put("a5714", CardrePersonConstantsUtils.getImgStr(loadingFilePath));
        }else {
            map.put("a5714", CardrePersonConstantsUtils.getImgStr(request.getContextPath() + "/static/images/default.png"));
        }
    }

    @Override
    public List<Map> queryTimeList(String a0184, String year) {
        return hisArchivesMapper.queryTimeList(a0184,year);
    }

    @Override
    public List<A36> getA36List(String a36Str) {
        List<A36> a36List = new ArrayList<>();
        // A null or blank string yields an empty list.
        if (StringUtils.isNotBlank(a36Str)){
            // entries are JSON objects separated by ';'
            String[] a36 = a36Str.split(";");
            for (String a36str : a36){
                // For example {"A3601":"x"};{"A3601":"y"} splits into two segments and produces
                // two A36 objects, kept in input order.
                JSONObject jsonObject = JSON.parseObject(a36str);
                A36 a36Obj = new A36();
                a36Obj.setA3604a(jsonObject.getString("A3604A"));
                a36Obj.setA3601(jsonObject.getString("A3601"));
                // A3607 is copied only when it is non-blank, so a blank source value leaves the
                // field unset.
                if (StringUtils.isNotBlank(jsonObject.getString("A3607"))){
                    a36Obj.setA3607(jsonObject.getString("A3607"));
                }
                String A3641 = jsonObject.getString("A3641");
                if (StringUtils.isNotBlank(A3641)){
                    // A3641 codes ZB568 and ZB569 append a bracketed suffix to A3611 and also
                    // clear A3607, overriding any value set just above. ZB566 and ZB567 each
                    // append their own suffix. Any other code, or a blank one, copies A3611
                    // unchanged.
                    if (DictEnum.ZB56Enum.ZB568.toString().equals(A3641) || DictEnum.ZB56Enum.ZB569.toString().equals(A3641)){
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已去世）");
                        a36Obj.setA3607(null);
                    }else if (DictEnum.ZB56Enum.ZB566.toString().equals(A3641)){
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已退休）");
                    }else if (DictEnum.ZB56Enum.ZB567.toString().equals(A3641)){
                        a36Obj.setA3611(jsonObject.getString("A3611") + "（已离休）");
                    }else {
                        a36Obj.setA3611(jsonObject.getString("A3611"));
                    }
                }else {
                    a36Obj.setA3611(jsonObject.getString("A3611"));
                }

                // A3627 is replaced by the name DictUtils returns for it from the GB4762
                // dictionary, with empty text passed as the third argument.
                a36Obj.setA3627(DictUtils.getDictChname(jsonObject.getString("A3627"),"GB4762",""));
                a36List.add(a36Obj);
            }
        }
        return a36List;
    }

}
