/*
 * Queries the office (B01) hierarchy and creates default B02Bz/B02Zs records for a department. The
 * id queries load every B01 row through b01Dao and build a map from id to parent id. They walk it
 * upward through B0121 for ancestors, or downward through pid for direct children or all
 * descendants. Results are comma-joined id strings ending in a comma. Several queries keep only
 * ids in UserUtils.getCurrentUserEditOfficeIds, and the getPermissionOffice variants append the
 * starting id. getCompiling and getPosition save zero-valued rows for dictionary codes a
 * department lacks; getGrade, getPositionformat and getPositionSum return those codes as default
 * rows when no department id is given.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.B02Bz;
import com.telvirel.cadresystem.business.department.domain.model.B02Zs;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.department.service.B02BzService;
import com.telvirel.cadresystem.business.department.service.B02ZsService;
import com.telvirel.cadresystem.framework.core.config.Global;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OfficeUtil {
    /**
     * Resolved once through SpringContextHolder when the class is initialized, and shared by every
     * method below.
     */
    private static B01Dao b01Dao = SpringContextHolder.getBean(B01Dao.class);

    //			根据机构id获取所有上级部门的id
    public static String getParentOfficeIdsByParentId(String id) {
        // Parents here come from B0121, not from pid as in the descendant queries below.
        List<B01> list = b01Dao.findAllList(new B01());

        if (null == list || list.isEmpty()) {
            return "";
        } else {
            Map<String, String> map = new HashMap<>();
            for (B01 b01 : list) {
                map.put(b01.getId(), b01.getB0121());
            }
            // The walk starts at the office's parent, so id itself is not in the result.
            String value = map.get(id);

            String officeParentIds = getOfficeParentIds(value, map);
            return officeParentIds;
        }
    }


    /**
     * Follows map from child to parent until a blank value. Example with C→B, B→A and A blank:
     * starting at B gives "B," + "A," + "" = "B,A,". The map must hold no cycle, or the recursion
     * never ends.
     */
    static String getOfficeParentIds(String value, Map<String, String> map) {
        if (StringUtils.isBlank(value)) {
            return "";
        } else {
            return value + "," + getOfficeParentIds(map.get(value), map);
        }

    }


    /**
     * 根据 id 查询当前节点的直接子节点，并按当前用户可编辑的部门过滤
     */
    public static String getLowerLeveOfficeIdsById(String id) {
        StringBuilder officeIds = new StringBuilder();
        List<B01> list = b01Dao.findAllList(new B01());
        if (null == list || list.isEmpty()) {
            return "";
        } else {
            // LinkedHashMap keeps the DAO's row order, so children come out in that order.
            Map<String, String> map = new LinkedHashMap<>();
            for (B01 b01 : list) {
                map.put(b01.getId(), b01.getPid());
            }
            String ids = getLowerLeveOfficeIds(id, map);

            // Splitting a string that ends in a comma drops the final empty piece; an empty ids
            // gives one empty element, which is still checked against the permitted ids.
            String[] idsArr = ids.split(",");
            String editOfficeIds = UserUtils.getCurrentUserEditOfficeIds();

            // Only children also listed among the current user's editable office ids are kept,
            // each followed by a comma.
            String[] editOfficeIdsArr = editOfficeIds.split(",");
            for (String value : idsArr
            ) {
                if (ConstantUtil.isArrayContainsElements(editOfficeIdsArr, value)) {
                    officeIds.append(value);
                    officeIds.append(",");
                }
            }
            return officeIds.toString();
        }
    }


    /**
     * 根据部门id，获取其直接子部门，返回一个，号间隔部门id串
     *
     * @param key 部门id
     * @param map 所有部门id,部门父级id
     * @return
     */
    private static String getLowerLeveOfficeIds(String key, Map<String, String> map) {
        // Direct children only: every entry is scanned for a parent equal to key, with no
        // recursion.
        if (StringUtils.isBlank(key)) {
            return "";
        } else {
            StringBuilder id = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (key.equals(entry.getValue())) {
                    id.append(entry.getKey());
                    id.append(",");
                }
            }
            if (StringUtils.isBlank(id)) {
                return "";
            }

            return id.toString();
        }

    }

    /**
     * 递归查找所有的子节点
     *根据 id 查询当前节点下的所有子节点
     */
    public static String getAllLowerLeveOfficeIds(String id) {
        StringBuilder officeIds = new StringBuilder();
        List<B01> list = b01Dao.findAllList(new B01());
        if (null == list || list.isEmpty()) {
            return "";
        } else {
            // Unlike getLowerLeveOfficeIdsById this uses a HashMap, so the order of ids in the
            // result is not fixed.
            Map<String, String> map = new HashMap<>();
            for (B01 b01 : list) {
                map.put(b01.getId(), b01.getPid());
            }
            String ids = getRecurseLowerLeveOfficeIds(id, map);
            // No descendants gives an empty string without reading the user's permissions.
            if(ids==null|| Objects.equals("", ids)) return officeIds.toString();

            String[] idsArr = ids.split(",");
            String editOfficeIds = UserUtils.getCurrentUserEditOfficeIds();
            String[] editOfficeIdsArr = editOfficeIds.split(",");
            for (String value : idsArr
            ) {
                // Each piece is trimmed before it is matched against the permitted ids.
                value = value.trim();
                if (ConstantUtil.isArrayContainsElements(editOfficeIdsArr, value)) {
                    officeIds.append(value);
                    officeIds.append(",");
                }
            }

            return officeIds.toString();
        }
    }

    /**
     * Same descendant walk as getAllLowerLeveOfficeIds, but with no permission filter.
     */
    public static String getAllLowerLeveOfficeNoPerIds(String id) {
        StringBuilder officeIds = new StringBuilder();
        List<B01> list = b01Dao.findAllList(new B01());
        if (null == list || list.isEmpty()) {
            return "";
        } else {

        Map<String, String> map = new HashMap<>();
        for (B01 b01 : list) {
                map.put(b01.getId(), b01.getPid());
            }
        String ids = getRecurseLowerLeveOfficeIds(id, map);
            return ids;

        }
    }


    /**
     * Depth-first: each child is appended and followed at once by its own subtree. Example with A
     * having children B and C, and B having D: from A the result is "B,D,C," (B and C may swap by
     * map order). Each level rescans the whole map, and a cycle in pid links recurses without end.
     */
    private static String getRecurseLowerLeveOfficeIds(String parentId, Map<String, String> map) {
        if (StringUtils.isBlank(parentId)) {
            return "";
        } else {
            StringBuilder id = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (parentId.equals(entry.getValue())) {
                    id.append(entry.getKey());
                    id.append(",");
                    String idlow = getRecurseLowerLeveOfficeIds(entry.getKey(), map);
                    id.append(idlow);
                }
            }
            if (StringUtils.isBlank(id)) {
                return "";
            }

            return id.toString();
        }

    }


    public static String getOfficeNameByOfficeCode(String officeCode) {
        // Returns the B0101 value of the office with that code, or "" when none is found.
        B01 b01 = b01Dao.getByOfficeCode(officeCode);
        if (b01 == null) {
            return "";
        }

        return b01.getB0101();
    }

    public static B01 getPermissionOffice(B01 entity) {
        if (entity != null) {
            String id = entity.getId();
            if (StringUtils.isNotBlank(id)) {
                // Only the direct editable children are used, not all descendants.
                String ids = getLowerLeveOfficeIdsById(id);
                String strToSql = null;
                if (StringUtils.isNotBlank(ids)) {
                    // ids already ends with a comma, so appending id gives e.g. "c1,c2,id"; with
                    // no children the list is just id. The result goes through
                    // StringUtils.strToSql and is stored on the entity.
                    ids = ids + id;
                    strToSql= StringUtils.strToSql(ids);
                } else {
                    strToSql= StringUtils.strToSql(id);
                }

                entity.setLowerLevelOfficeIds(strToSql);
            }
        }
        return entity;

    }

    /**
     * Builds the same id list as the B01 overload but returns it raw; null when id is blank.
     */
    public static String getPermissionOffice(String id) {
        String ids = null;
        if (StringUtils.isNotBlank(id)) {
            ids = getLowerLeveOfficeIdsById(id);
            if (StringUtils.isNotBlank(ids)) {
                ids = ids + id;
            } else {
                ids = id;
            }
        }
        return ids;
    }

    public static String getPermissionOfficeByOfficeCode(String officeCode) {
        // Null when no office has this code; otherwise its editable direct children followed by
        // its own id.
        B01 b01 = b01Dao.getByOfficeCode(officeCode);
        String ids = null;
        if (b01 != null) {
            String id = b01.getId();
            ids = getLowerLeveOfficeIdsById(id);
            if (StringUtils.isNotBlank(ids)) {
                ids = ids + id;
            } else {
                ids = id;
            }

        }
        return ids;
    }

    private static B02BzService b02BzService = SpringContextHolder.getBean(B02BzService.class);
    /**
     * Dictionary type whose codes drive getCompiling and getGrade.
     */
    private static String unitBzType = "ZB135";

    /**
     * Rows that already exist are left as they are, so repeated calls only fill gaps. Any
     * exception is caught and reported as success false; rows saved before the failure are not
     * removed here.
     */
    public static Map<String, Object> getCompiling(String deptId) {
        Map<String, Object> result = new HashMap<>();

        try {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname(unitBzType);
            List<Dict> dictList = DictUtils.getDictList(dictParam);
            for (int i = 0; i < dictList.size(); i++) {
                B02Bz entity = b02BzService.getB02BzByDeptIdAndFieldName(deptId, dictList.get(i).getEnname());
                if (null == entity || null == entity.getId() || "".equals(entity.getId())) {
                    B02Bz b02Bz = new B02Bz();
                    b02Bz.setDeptId(deptId);
                    b02Bz.setFieldName(dictList.get(i).getEnname());
                    b02Bz.setValue("0");
                    b02BzService.save(b02Bz);
                }
            }
            result.put("success", true);
        } catch (Exception e) {
            result.put("success", false);
            e.printStackTrace();
        }
        return result;
    }

    private static B02ZsService b02ZsService = SpringContextHolder.getBean(B02ZsService.class);
    private static B01Service b01Service = SpringContextHolder.getBean(B01Service.class);
    /**
     * Dictionary type read by getPositionformat.
     */
    private static String zwccType = "ZB09";

    //    为单位添加各个职位的初始化，
    public static Map<String, Object> getPosition(String deptId) {
        Map<String, Object> result = new HashMap<>();
        try {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname("ZB09");
            // Reads the ZB09 codes and takes the office's B0127, which b02ZsService maps to an
            // a0221 code; processing starts at that code's position in the list. If no code
            // matches, index stays 0 and every code is processed. A missing office raises an
            // exception, which is caught below as success false.
            List<Dict> dictList = DictUtils.getDictList(dictParam);
            B01 entity1 = new B01();
            entity1.setId(deptId);
            B01 office = b01Service.get(entity1);
            String b0127 = office.getB0127();
            String a0221 = b02ZsService.getA0221ByB0127(b0127);
            //从a0221对应的职务开始循环，
            int index = 0;
            for (int m = 0; m < dictList.size(); m++) {
                if (dictList.get(m).getEnname().equals(a0221)) {
                    index = m;
                    break;
                }
            }
            for (int i = index; i < dictList.size(); i++) {
                // A code matches if it occurs anywhere in the configured leader_position text.
                // Leader codes get two rows, isLeader "1" and "2", each created only if absent;
                // other codes get one row with flag "1" and no isLeader.
                if (Global.getConfig("leader_position").contains(dictList.get(i).getEnname())) {
                    Map<String, Object> param1 = new HashMap<>();

                    param1.put("deptId", deptId);
                    param1.put("fieldName", dictList.get(i).getEnname());
                    param1.put("flag", "1");
                    param1.put("isLeader", "1");

                    B02Zs entity = b02ZsService.getB02ZsByDeptIdAndFieldName(param1);

                    if (null == entity || null == entity.getId() || "".equals(entity.getId())) {
                        B02Zs b02Zs = new B02Zs();
                        b02Zs.setFieldName(dictList.get(i).getEnname());
                        b02Zs.setDeptId(deptId);
                        b02Zs.setFlag("1");
                        b02Zs.setIsLeader("1");
                        b02Zs.setValue("0");
                        b02ZsService.save(b02Zs);
                    }
                    Map<String, Object> param0 = new HashMap<>();

                    param0.put("deptId", deptId);
                    param0.put("fieldName", dictList.get(i).getEnname());
                    param0.put("flag", "1");
                    param0.put("isLeader", "2");
                    B02Zs entity0 = b02ZsService.getB02ZsByDeptIdAndFieldName(param0);
                    if (null == entity0 || null == entity0.getId() || "".equals(entity0.getId())) {
                        B02Zs b02Zs = new B02Zs();
                        b02Zs.setFieldName(dictList.get(i).getEnname());
                        b02Zs.setDeptId(deptId);
                        b02Zs.setFlag("1");
                        b02Zs.setIsLeader("2");
                        b02Zs.setValue("0");
                        b02ZsService.save(b02Zs);
                    }
                } else {
                    Map<String, Object> param = new HashMap<>();
                    param.put("deptId", deptId);
                    param.put("fieldName", dictList.get(i).getEnname());
                    param.put("flag", "1");
                    B02Zs entity = b02ZsService.getB02ZsByDeptIdAndFieldName(param);
                    if (null == entity || null == entity.getId() || "".equals(entity.getId())) {
                        B02Zs b02Zs = new B02Zs();
                        b02Zs.setFieldName(dictList.get(i).getEnname());
                        b02Zs.setDeptId(deptId);
                        b02Zs.setFlag("1");
                        b02Zs.setValue("0");
                        b02ZsService.save(b02Zs);
                    }
                }
            }
            result.put("success", true);
            return result;
        } catch (Exception e) {
            result.put("success", false);
            e.printStackTrace();
        }
        return result;
    }

    public static List<Map<String, Object>> getGrade(String deptId) {
        List<Map<String, Object>> result = new ArrayList<>();
        // Only a null or empty deptId yields rows, one per ZB135 code with value "0"; any other
        // deptId returns an empty list.
        if (null == deptId || "".equals(deptId)) {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname(unitBzType);
            List<Dict> list = DictUtils.getDictList(dictParam);

            for (int i = 0; i < list.size(); i++) {
                Dict dict = list.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("fieldName", dict.getEnname());
                map.put("fieldNameText", dict.getChname());
                map.put("value", "0");
                result.add(map);
            }
        }

        return result;
    }


    public static List<Map<String, Object>> getPositionformat(String deptId) {
        List<Map<String, Object>> result = new ArrayList<>();
        // Same defaults as getGrade, drawn from the ZB09 codes.
        if (null == deptId || "".equals(deptId)) {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname(zwccType);
            List<Dict> list = DictUtils.getDictList(dictParam);

            for (int i = 0; i < list.size(); i++) {
                Dict dict = list.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("fieldName", dict.getEnname());
                map.put("fieldNameText", dict.getChname());
                map.put("value", "0");
                result.add(map);
            }
        }

        return result;
    }

    /**
     * Dictionary type read by getPositionSum.
     */
    private static String ZB09A = "ZB09A";

    public static List<Map<String, Object>> getPositionSum(String deptId) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (null == deptId || "".equals(deptId)) {
            Dict dictParam = new Dict();
            dictParam.setTypeEnname(ZB09A);
            List<Dict> list = DictUtils.getDictList(dictParam);

            for (int i = 0; i < list.size(); i++) {
                Dict dict = list.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("fieldName", dict.getEnname());
                map.put("fieldNameText", dict.getChname());
                // count is the Integer 0 here, whereas the two methods above store the string "0"
                // under value.
                map.put("count", 0);
                result.add(map);
            }
        }

        return result;
    }

}
