/*
 * Serves the department staffing views and exports: it reads check figures and actual data rows
 * through DeptHandleMapper, sums them per typeCode with sumCodeNum, and wraps the totals in
 * RespondDeptData objects or writes them into HSSF workbooks. handDeptDataInclude and
 * handDeptDataUninclude build the on-screen rows with and without subordinate units, and
 * editorDeptData replaces one unit's stored check figures. exportExcelDataHandle adds subordinate
 * and total rows before exportCollectExcel writes the file. exportJobsNumberExport builds its own
 * tables of person names and counts and hands them to JobsNumberExport. Several methods run mapper
 * queries on CompletableFuture workers while the calling thread runs another query, then block on
 * get().
 */
package com.telvirel.cadresystem.business.department.service;

import cn.hutool.core.util.IdUtil;

import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.mapper.DeptHandleMapper;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.DeptData;
import com.telvirel.cadresystem.business.department.domain.model.RespondDeptData;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.orgManage.domain.mapper.RankAndJobMaintainMapper;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.service.JobsNumberExport;
import com.telvirel.cadresystem.framework.core.utils.DateFormateUtils;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.system.domain.model.Dict;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DeptDataService {
    /**
     * Handles every read and write of DeptData rows in this service; b01Dao supplies the unit
     * lists and rankAndJobMaintainMapper the ZB09A dictionary order.
     */
    @Autowired
    private DeptHandleMapper deptHandleMapper;
    @Autowired
    private RankAndJobMaintainMapper rankAndJobMaintainMapper;
    @Autowired
    private FileUtil fileUtil;
    @Autowired
    private B01Dao b01Dao;
    Logger logger = LoggerFactory.getLogger(DeptDataService.class);

    /**
     * 处理缓存算总数后返回结果集
     * @param type       缓存类型
     * @param orderBy    orderBy
     * @param id         前台选中的ID
     * @param b0101      b0101名称
     * @param codeRemake dept标识
     * @return
     */
    public List<RespondDeptData> handDeptDataInclude(String type, String orderBy, String id, String b0101, String codeRemake) throws ExecutionException, InterruptedException {
        // The role is read once on the calling thread and captured by both lambdas, so the worker
        // threads use the same value as the query run here.
        String currentUserRole = UserUtils.getCurrentUserRole();
        // First task: the direct subordinates of the selected id become keys of a LinkedHashMap,
        // which keeps the mapper's order for the output rows. Each key starts with an empty list
        // that collects its data below. On failure the task logs and yields null, which makes the
        // whole method return null.
        CompletableFuture<Map<B01, List<DeptData>>> exceptionally = CompletableFuture.supplyAsync(() -> {
                    List<B01> nextUnit = deptHandleMapper.findNextUnit(currentUserRole, id);
                    return nextUnit;
                }
        ).thenApply(item -> {
            Map<B01, List<DeptData>> checkMap1 = new LinkedHashMap<>();
            for (B01 b01 : item) {
                checkMap1.put(b01, new ArrayList<>());
            }
            return checkMap1;
        }).exceptionally(list -> {
            logger.error("查询当前节点下级机构异常>>>>>>" + list.getMessage());
            return null;
        });

        // Second task sums the check figures under orderBy in parallel with the data query below.
        // A failure is logged and yields a null map, which then becomes the header row's fixMap.
        CompletableFuture<Map> checkMapFuture = CompletableFuture.supplyAsync(() -> {
                    Map<String, Integer> map = new HashMap<>();
                    String orderByUnCurrent = orderBy + ".";
                    List<DeptData> checkNum = deptHandleMapper.findCheckNumInclude(orderByUnCurrent, type, codeRemake, currentUserRole);
                    return sumCodeNum(checkNum, map);
                }
        ).exceptionally(item -> {
            logger.error("查询当前下级包含节点异常>>>>>>" + item.getMessage());
            return null;
        });

        // Actual data rows are fetched on this thread with the ZB1261 filter and grouped by each
        // row's own orderBy, giving one group per distinct unit key.
        String orderByUnCurrent = orderBy + ".";
        List<DeptData> dataInclude = deptHandleMapper.findDataInclude(type, orderByUnCurrent, currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), codeRemake);
        Map<String, List<DeptData>> collect = dataInclude.stream().collect(Collectors.groupingBy(DeptData::getOrderBy));
        Set<Map.Entry<String, List<DeptData>>> entries = collect.entrySet();
        //循环判断orderBy是否相同后在进行整个数据处理
        Map<B01, List<DeptData>> checkListMap = exceptionally.get();
        // Blocks until the subordinate list is ready; a failed lookup returns null to the caller
        // instead of a partial list.
        if (checkListMap == null) {
            return null;
        }
        Set<Map.Entry<B01, List<DeptData>>> entries1 = checkListMap.entrySet();
        // Each subordinate gathers every data group whose key starts with its own orderBy, so the
        // rows of its descendants count toward it. Example: a child with orderBy "1.2" picks up
        // the groups "1.2" and "1.2.5" but not "1.3".
        for (Map.Entry<B01, List<DeptData>> checkMap : entries1) {
            List<DeptData> value1 = checkMap.getValue();
            collect.entrySet().stream().forEach(item -> {
                String startStr = item.getKey();
                if (startStr.startsWith(checkMap.getKey().getOrderBy())) {
                    value1.addAll(item.getValue());
                }
            });
        }
        Set<Map.Entry<B01, List<DeptData>>> entriesResult = checkListMap.entrySet();
        List<RespondDeptData> list = new ArrayList<>();
        // Builds one INCLUDENUM row per subordinate, in subordinate order; only map (the summed
        // actual counts) is set here, from a fresh map for each row.
        for (Map.Entry<B01, List<DeptData>> map : entriesResult) {
            Map<String, Integer> noteMap = new HashMap<>();
            Map nodeMap = sumCodeNum(map.getValue(), noteMap);
            RespondDeptData respondDeptData = new RespondDeptData(DictEnum.DeptEnum.DEPT_INCLUDENUM_TYPE.toString(), type, map.getKey());
            respondDeptData.setMap(nodeMap);
            respondDeptData.setCodeRemake(codeRemake);
            list.add(respondDeptData);
        }
        // The header row for the selected node gets only the summed check figures, as fixMap. Its
        // orderBy "0" is the marker that exportExcelDataHandle skips. It is inserted at index 0 so
        // it comes before the subordinates.
        Map map = checkMapFuture.get();
        B01 b01 = new B01();
        b01.setOrder(orderBy);
        b01.setId(id);
        b01.setB0101(b0101);
        b01.setOrderBy("0");
        RespondDeptData respondDeptData = new RespondDeptData(DictEnum.DeptEnum.DEPT_INCLUDENUM_TYPE.toString(), type, b01);
        respondDeptData.setFixMap(map);
        respondDeptData.setCodeRemake(codeRemake);
        list.add(0, respondDeptData);
        return list;
    }

    /**
     * 处理本单位不包含下级【后续对单位的本身的数字校验】
     * @param type       缓存类型
     * @param orderBy    orderBy
     * @param id         前台选中的ID
     * @param b0101      b0101名称
     * @param codeRemake 机构标识
     * @param b01Type     b01类型
     * @return
     */
    public RespondDeptData handDeptDataUninclude(String type, String orderBy, String id, String b0101, String codeRemake, String b01Type) {
        // Builds the row for the selected unit alone, with its real orderBy and the CURRENTNUM
        // type.
        B01 b01 = new B01();
        b01.setB0101(b0101);
        b01.setId(id);
        b01.setOrderBy(orderBy);
        String currentUserRole = UserUtils.getCurrentUserRole();
        RespondDeptData respondDeptData = new RespondDeptData(DictEnum.DeptEnum.DEPT_CURRENTNUM_TYPE.toString(), type, b01);
        respondDeptData.setCodeRemake(codeRemake);
        // For b01Type B01943 the row is returned with no maps set and no queries run.
        if (DictEnum.B0194Enum.B01943.toString().equals(b01Type)) {
            return respondDeptData;
        }
        //处理本单位变量[包含数据库和校验值]二个
        List<DeptData> checkNumUninclude = deptHandleMapper.findCheckNumUninclude(orderBy, type, codeRemake, currentUserRole);
        Map fixMap = sumCodeNum(checkNumUninclude, new HashMap<>());
        respondDeptData.setFixMap(fixMap);
        List<DeptData> dataUninclude = deptHandleMapper.findDataUninclude(type, orderBy, currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), codeRemake);
        Map actualMap = sumCodeNum(dataUninclude, new HashMap<>());
        respondDeptData.setMap(actualMap);
        return respondDeptData;
    }

    /**
     * Replaces the check figures of one unit for one type and codeRemake. All existing rows are
     * deleted first and only non-empty, non-zero values are inserted again, so clearing a value or
     * setting it to 0 removes its row. The delete and the insert run in one Spring transaction.
     * The returned text lists every submitted entry, e.g. type ZB135 with {k:"3", j:null} gives
     * "编制情况 " followed by the dictionary names of k and j with ":3;" and ":;".
     */
    @Transactional
    public String editorDeptData(String type, String orderBy, String b0101, String b01Id, String b01Type, String codeRemake, Map<String, String> map) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //直接根据类型，orderby进行删除
        deptHandleMapper.deleteCurrentUnitData(type, orderBy, codeRemake);
        List<DeptData> list = new ArrayList<>();
        String str = "";
        // Only chooses the label at the start of the returned message; an unknown type gets a
        // single space.
        switch (type) {
            case "ZB135":
                str = "编制情况 ";
                break;
            case "ZB09":
                str = "职数情况 ";
                break;
            case "ZB09A":
                str = "职级情况 ";
                break;
            default:
                str = " ";
                break;
        }
        StringBuilder msg = new StringBuilder(str);
        // Every entry is appended to the message, including those that are not stored; a null
        // value is shown as empty.
        map.entrySet().stream().forEach(item -> {
            String typeCode = item.getKey();
            String value = item.getValue() == null ? "" : item.getValue();
            msg.append(DictUtils.getDictName(typeCode, type) + ":" + value + ";");
            // The value is stored as text in verificationNum, and sumCodeNum later reads it with
            // Integer.valueOf, so it must be an integer string.
            if (StringUtils.isNotBlank(value) && !"0".equals(value)) {
                DeptData deptData = new DeptData();
                deptData.setId(IdUtil.simpleUUID());
                deptData.setCodeRemake(codeRemake);
                deptData.setType(type);
                deptData.setOrderBy(orderBy);
                deptData.setTypeCode(typeCode);
                deptData.setVerificationNum(value);
                deptData.setB01Id(b01Id);
                deptData.setB0101(b0101);
                deptData.setB01Type(b01Type);
                // The time is formatted per row, so each inserted row carries the moment it was
                // built.
                deptData.setUpdateTime(simpleDateFormat.format(new Date()));
                list.add(deptData);
            }
        });
        // The insert is skipped when no entry passes the filter, which leaves the unit with no
        // rows of this type and codeRemake.
        if (list != null && list.size() > 0) {
            deptHandleMapper.insertCurrentUnitData(list);
        }
        return msg.toString();
    }

    /**
     * 根据导出的参数数据进行的处理
     * @param list    respondDeptDataList
     * @param orderBy 当前节点orderBy
     * @param id      当前选中hang
     * @param b0101   当前区域单位名称
     * @return
     */
    public Map<String, List<RespondDeptData>> exportExcelDataHandle(List<RespondDeptData> list, String orderBy, String id, String b0101) {
        // Adjusts the rows sent back from the page before export. It groups them by codeType,
        // replaces the fixMap of subordinate rows with freshly summed check figures, and for ZB09A
        // adds rows for the other codeRemake values plus current-unit and total rows. The input
        // objects are changed in place, and the grouped map is returned.
        String currentUserRole = UserUtils.getCurrentUserRole();
        List<RespondDeptData> respondDeptDataList = new ArrayList<>();
        // enumValue holds the codeRemake values of the CODEREMAKE sign. The same list serves every
        // ZB09A node below, so a code removed for one node stays removed for the nodes after it.
        List<String> enumValue = DictEnum.getEnumValue(DictEnum.DeptSign.CODEREMAKE.toString());
        Map<String, List<RespondDeptData>> collect = list.stream().collect(Collectors.groupingBy(RespondDeptData::getCodeType));
        Set<String> codeSet = new HashSet<>();
        collect.entrySet().stream().forEach(item -> {
            String key = item.getKey();
            List<RespondDeptData> value = item.getValue();
            //是职数判断orderby是否是当前单位
            if (DictEnum.DeptEnum.DEPT_ZB09.toString().equals(key) || DictEnum.DeptEnum.DEPT_ZB135.toString().equals(key)) {
                value.stream().forEach(node -> {
                    // Rows with orderBy "0" are header or total rows and keep their values. The
                    // current unit's own row is also left as is, because the current-unit step
                    // computes its figures.
                    if (!"0".equals(node.getB01().getOrderBy())) {
                        //先判断是否是当前单位，如果是则不进行计算，在当前单位会进行统计计算，如果不是则根据订单号计算下级校核值
                        if (orderBy.equals(node.getB01().getOrderBy())) {
                        } else {
                            // The node's orderBy is passed here without a trailing dot, and
                            // codeRemake is null.
                            List<DeptData> checkNumUninclude = deptHandleMapper.findCheckNumInclude(node.getB01().getOrderBy(), key, null, currentUserRole);
                            Map fixMap = sumCodeNum(checkNumUninclude, new HashMap<>());
                            node.setFixMap(fixMap);
                        }
                    }
                });
            }
            if (DictEnum.DeptEnum.DEPT_ZB09A.toString().equals(key)) {
                //既有职数的标识又有职级的标识
                value.stream().forEach(node -> {
                    if (!"0".equals(node.getB01().getOrderBy())) {
                        //先判断是否是当前单位，如果是则不进行计算，在当前单位会进行统计计算，如果不是则根据订单号计算下级校核值
                        if (orderBy.equals(node.getB01().getOrderBy())) {
                        } else {
                            List<DeptData> checkNumUninclude = deptHandleMapper.findCheckNumInclude(node.getB01().getOrderBy(), key, null, currentUserRole);
                            // The node's check rows and actual rows are split by codeRemake, so
                            // each remaining code gets its own pair of maps.
                            Map<String, List<DeptData>> ZB09List = checkNumUninclude.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));
                            List<DeptData> dataUninclude = deptHandleMapper.findDataInclude(key, node.getB01().getOrderBy(), currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), null);
                            Map<String, List<DeptData>> ZB09ListAcl = dataUninclude.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));
                            // The node's own codeRemake is dropped because the node is already the
                            // row for that code.
                            if (enumValue.contains(node.getCodeRemake())) {
                                enumValue.remove(node.getCodeRemake());
                            }
                            // For every other code a new INCLUDENUM row is built for the same B01.
                            // A code with no rows gives null from get, and sumCodeNum then returns
                            // an empty map. Each code used is recorded in codeSet for the current
                            // and total rows.
                            for (String strCode : enumValue) {
                                List<DeptData> AclList = ZB09ListAcl.get(strCode);
                                List<DeptData> fixList = ZB09List.get(strCode);
                                RespondDeptData respondDeptData = new RespondDeptData();
                                respondDeptData.setB01(node.getB01());
                                respondDeptData.setFixMap(sumCodeNum(fixList, new HashMap<>()));
                                respondDeptData.setMap(sumCodeNum(AclList, new HashMap<>()));
                                respondDeptData.setCodeType(node.getCodeType());
                                respondDeptData.setCodeRemake(strCode);
                                respondDeptData.setNumType(DictEnum.DeptEnum.DEPT_INCLUDENUM_TYPE.toString());
                                respondDeptDataList.add(respondDeptData);
                                codeSet.add(strCode);
                            }
                        }
                    }
                });
            }
        });
        Map<String, List<RespondDeptData>> collect3 = respondDeptDataList.stream().collect(Collectors.groupingBy(RespondDeptData::getCodeRemake));
        // Current-unit and total rows are added only when at least one ZB09A row was generated.
        // That also guarantees collect holds a ZB09A list to append to.
        if (!respondDeptDataList.isEmpty()) {
            B01 currentB01 = new B01();
            currentB01.setB0101(b0101);
            currentB01.setId(id);
            currentB01.setOrderBy(orderBy);

            B01 sumB01 = new B01();
            // The total row uses orderBy "0", the same marker the loops above skip, and it has no
            // id.
            sumB01.setB0101("总计");
            sumB01.setOrderBy("0");


            //当前单位
            List<DeptData> currentDept1 = deptHandleMapper.findCheckNumUninclude(orderBy, DictEnum.DeptEnum.DEPT_ZB09A.toString(), null, currentUserRole);
            Map<String, List<DeptData>> collect1 = currentDept1.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));
            List<DeptData> currentDept2 = deptHandleMapper.findDataUninclude(DictEnum.DeptEnum.DEPT_ZB09A.toString(), orderBy, currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), null);
            Map<String, List<DeptData>> collect2 = currentDept2.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));


            //总计
            List<DeptData> dataInclude = deptHandleMapper.findDataInclude(DictEnum.DeptEnum.DEPT_ZB09A.toString(), orderBy + ".", currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), null);
            Map<String, List<DeptData>> sumCollectByAcl = dataInclude.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));

            List<DeptData> checkNum = deptHandleMapper.findCheckNumInclude(orderBy + ".", DictEnum.DeptEnum.DEPT_ZB09A.toString(), null, currentUserRole);
            Map<String, List<DeptData>> sumCollectByFix = checkNum.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));
            // For each generated code two rows are appended: the current unit with the CURRENTNUM
            // type and the total with the INCLUDENUM type. A code missing from a grouping gives an
            // empty map.
            codeSet.stream().forEach(item -> {
                RespondDeptData respondDeptData = new RespondDeptData();
                respondDeptData.setB01(currentB01);
                respondDeptData.setFixMap(sumCodeNum(collect1.get(item), new HashMap<>()));
                respondDeptData.setMap(sumCodeNum(collect2.get(item), new HashMap<>()));
                respondDeptData.setCodeType(DictEnum.DeptEnum.DEPT_ZB09A.toString());
                respondDeptData.setCodeRemake(item);
                respondDeptData.setNumType(DictEnum.DeptEnum.DEPT_CURRENTNUM_TYPE.toString());

                respondDeptDataList.add(respondDeptData);
                RespondDeptData respondDeptDataSum = new RespondDeptData();
                respondDeptDataSum.setB01(sumB01);
                respondDeptDataSum.setFixMap(sumCodeNum(sumCollectByFix.get(item), new HashMap<>()));
                respondDeptDataSum.setMap(sumCodeNum(sumCollectByAcl.get(item), new HashMap<>()));
                respondDeptDataSum.setCodeType(DictEnum.DeptEnum.DEPT_ZB09A.toString());
                respondDeptDataSum.setCodeRemake(item);
                respondDeptDataSum.setNumType(DictEnum.DeptEnum.DEPT_INCLUDENUM_TYPE.toString());

                respondDeptDataList.add(respondDeptDataSum);
            });
            Map<String, List<RespondDeptData>> collect4 = respondDeptDataList.stream().collect(Collectors.groupingBy(RespondDeptData::getCodeRemake));
            // All generated rows, including the subordinate rows added earlier, join the ZB09A
            // group.
            collect.get(DictEnum.DeptEnum.DEPT_ZB09A.toString()).addAll(respondDeptDataList);
        }
        // initSort runs on every row of every group before returning; exportCollectExcel later
        // sorts by getCurrentOrderBy.
        collect.entrySet().stream().forEach(item -> {
            item.getValue().stream().forEach(node -> node.initSort());
        });
        return collect;
    }

    /**
     * Writes the grouped rows to an .xls workbook at fileName and returns that path. The header is
     * "单位名称" followed by the B01 names of the ZB135 rows in getCurrentOrderBy order, so the ZB135
     * group must be present. The ZB135 and ZB09 sections and one section per ZB09A code are then
     * added, each with its dictionary list.
     */
    public String exportCollectExcel(Map<String, List<RespondDeptData>> map, String fileName) throws IOException {

        HSSFWorkbook workBookByHeadStyle = null;
        List<String> b01List = new ArrayList<>();
        List<RespondDeptData> respondDeptDataList = map.get(DictEnum.DeptEnum.DEPT_ZB135.toString());
        // The sorted list replaces the unsorted one in the map, so the ZB135 section below is
        // written in the same order as the header names.
        respondDeptDataList = respondDeptDataList.stream().sorted(Comparator.comparing(RespondDeptData::getCurrentOrderBy)).collect(Collectors.toList());
        //重新set进map里面
        map.put(DictEnum.DeptEnum.DEPT_ZB135.toString(), respondDeptDataList);
        respondDeptDataList.stream().forEach(item -> {
            b01List.add(item.getB01().getB0101());
        });
        b01List.add(0, "单位名称");
        //创建excel
        workBookByHeadStyle = ExcelUtils.getWorkBookByHeadStyle(b01List);
        if (map.containsKey(DictEnum.DeptEnum.DEPT_ZB135.toString())) {
            List<RespondDeptData> listBz = map.get(DictEnum.DeptEnum.DEPT_ZB135.toString());
            List<Dict> dictListNEW = DictUtils.getDictListNEW(DictEnum.DeptEnum.DEPT_ZB135.toString(), "1");
            ExcelUtils.importDataToExcel(workBookByHeadStyle, listBz, dictListNEW, "编制情况");
        }
        if (map.containsKey(DictEnum.DeptEnum.DEPT_ZB09.toString())) {
            List<RespondDeptData> listCc = map.get(DictEnum.DeptEnum.DEPT_ZB09.toString());
            // ZB09 rows are sorted the same way, but the sorted list is not put back into the map.
            listCc = listCc.stream().sorted(Comparator.comparing(RespondDeptData::getCurrentOrderBy)).collect(Collectors.toList());

            List<Dict> dictListNEW = DictUtils.getDictListNEW(DictEnum.DeptEnum.DEPT_ZB09.toString(), "1");
            ExcelUtils.importDataToExcel(workBookByHeadStyle, listCc, dictListNEW, "职务层次情况");
        }
        if (map.containsKey(DictEnum.DeptEnum.DEPT_ZB09A.toString())) {
            //ZB09A
            List<RespondDeptData> listZj = map.get(DictEnum.DeptEnum.DEPT_ZB09A.toString());
            //按职务层次级分类
            Map<String, List<RespondDeptData>> collect = listZj.stream().collect(Collectors.groupingBy(RespondDeptData::getCodeRemake));
            // Codes are ordered numerically after every regex match of DEPT_ZB09A_REPLACE is
            // removed. What remains must parse as an Integer, or the comparator throws
            // NumberFormatException. Because the order is numeric, a remainder of 10 comes after
            // 9, not after 1.
            Map<String, List<RespondDeptData>> treeMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String str1, String str2) {
                    String replaceStr1 = str1.replaceAll(DictEnum.DeptEnum.DEPT_ZB09A_REPLACE.toString(), "");
                    String replaceStr2 = str2.replaceAll(DictEnum.DeptEnum.DEPT_ZB09A_REPLACE.toString(), "");
                    return Integer.valueOf(replaceStr1) - Integer.valueOf(replaceStr2);
                }
            });
            treeMap.putAll(collect);

            Set<Map.Entry<String, List<RespondDeptData>>> entries = treeMap.entrySet();
            for (Map.Entry<String, List<RespondDeptData>> entity : entries) {
                String key = entity.getKey();//职级
                // getChirldDict supplies the column dictionary as "list" and the section name
                // prefix as "codeName" for this code.
                Map<String, Object> chirldDict = DictUtils.getChirldDict(DictEnum.DeptEnum.DEPT_ZB09A.toString(), key);
                List<Dict> list = (List<Dict>) chirldDict.get("list");
                String codeName = (String) chirldDict.get("codeName");
                List<RespondDeptData> value = entity.getValue();
                //处理下属机构按orderBy排序
                value = value.stream().sorted(Comparator.comparing(RespondDeptData::getCurrentOrderBy)).collect(Collectors.toList());
                // A code's section is written only if at least one row has a non-empty map or
                // fixMap; a null map counts as size 0. The AtomicReference lets the lambda change
                // the flag.
                AtomicReference<Boolean> isImport = new AtomicReference<>(false);
                value.stream().forEach(item -> {
                    Integer mapSize = Optional.ofNullable(item.getMap()).map(node -> node.size()).orElse(0);
                    Integer fixmapSize = Optional.ofNullable(item.getFixMap()).map(node -> node.size()).orElse(0);
                    if (mapSize > 0 || fixmapSize > 0) {
                        isImport.set(true);
                    }
                });
                if (isImport.get()) {
                    ExcelUtils.importDataToExcel(workBookByHeadStyle, value, list, codeName + "职级情况");
                }
            }
        }
        // fileName is used as a file system path, and FileOutputStream truncates any existing file
        // there.
        FileOutputStream fileOutputStream = new FileOutputStream(fileName);
        workBookByHeadStyle.write(fileOutputStream);
        fileOutputStream.close();

        return fileName;
    }

    /**
     * 左树根据所传orderBy的值查看单位下的人员详细信息
     */
    public List<A01> getDetialByDept(Map<String, Object> map, HttpServletRequest request) {
        // Loads the person rows for the query map and rewrites two display fields on each: img
        // becomes a download URL and a0107 gets the computed age appended. A failure on one person
        // is logged and the loop goes on to the next.
        List<A01> detilByDept = deptHandleMapper.findDetilByDept(map);
        if (detilByDept != null) {
            for (A01 a01 : detilByDept) {
                try {
                    // Pipe characters are removed from the stored image value. An empty result
                    // clears img; otherwise fileUtil turns the value into a URL for the current
                    // request.
                    String img = StringUtils.ifNull(a01.getImg()).replace("|", "");
                    if (StringUtils.isEmpty(img)) {
                        a01.setImg("");
                    } else {
                        String downFileUrl = fileUtil.getDownFileUrl(request, img);
                        a01.setImg(downFileUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("反查照片显示处理错误>>>>>>>>" + e.getMessage());
                }

                try {
                    // The age is measured up to a01.getAge() when that is set, otherwise up to the
                    // current month in yyyy.MM form. It is appended in brackets, e.g. "1980.05"
                    // becomes "1980.05(" plus the age plus ")".
                    String a0107 = Optional.ofNullable(a01.getA0107()).orElse("");
                    if (StringUtils.isNotBlank(a0107)) {
                        DateFormat format = new SimpleDateFormat("yyyy.MM");
                        String endTime = "";
                        if (StringUtils.isNotBlank(a01.getAge())) {
                            endTime = a01.getAge();
                        } else {
                            endTime = format.format(new Date());
                        }
                        a01.setA0107(a01.getA0107() + "(" + DateFormateUtils.getAgeByBirth(endTime, a01.getA0107()) + ")");
                    } else {
                        a01.setA0107(a01.getA0107());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    logger.error("反查年龄计算错误>>>>>>>>" + e.getMessage());
                }
            }

        }
        return detilByDept;
    }

    //数据类型整合计算
    private Map sumCodeNum(List<DeptData> list, Map<String, Integer> map) {
        // Adds up rows per typeCode into the given map and returns that same map. A row with a
        // non-blank verificationNum adds that number; any other row adds 1. Example: (A,"3"),
        // (A,blank), (B,"2") gives {A=4, B=2}. A null list leaves the map unchanged, and a
        // non-integer verificationNum throws NumberFormatException.
        if (list != null) {
            list.stream().forEach(item -> {
                //直接进行计算即可
                String typeCode = item.getTypeCode();
                Integer integer = map.get(typeCode);
                int addNum = StringUtils.isNotBlank(item.getVerificationNum()) ? Integer.valueOf(item.getVerificationNum()) : 1;
                integer = integer == null ? (addNum) : (integer + addNum);
                map.put(typeCode, integer);
            });
        }
        return map;


    }


    /**
     * Builds the jobs-number workbook for orderBy. For each unit it lists the names and counts of
     * people per ZB135 and ZB09 type, and for each ZB09A code the names per type. It adds the
     * check totals, and JobsNumberExport turns all of this into the HSSFWorkbook. Four queries run
     * asynchronously while the actual-data queries run on this thread.
     */
    public HSSFWorkbook exportJobsNumberExport(String orderBy) throws ExecutionException, InterruptedException {
        // 编制情况(合并后) 和 职务层次 单独使用数字类型
        List<Dict> dictZb135List = DictUtils.getDictListQ("ZB135");
        List<Dict> dictZb09List = DictUtils.getDictListQ("ZB09");
        //封装字典字段做 汇总 使用
        Map dictZb135Map = Maps.newHashMap();
        Map dictZb09Map = Maps.newHashMap();
        dictZb135List.stream().forEach(item -> {
            dictZb135Map.put(item.getEnname(), 0);
        });
        dictZb09List.stream().forEach(item -> {
            dictZb09Map.put(item.getEnname(), 0);
        });
        String currentUserRole = UserUtils.getCurrentUserRole();
        //机构的所有节点
        CompletableFuture<List<B01>> exceptionally = CompletableFuture.supplyAsync(() -> {
                    //查找出所有的dept 类型的节点
                    List<B01> addDept = b01Dao.getAllDept(orderBy, currentUserRole);
                    return addDept;
                }
        ).exceptionally(list -> {
            logger.error("查询当前节点下级机构异常>>>>>>" + list.getMessage());
            return null;
        });

        //查询核定编制
        CompletableFuture<Map> checkMapZb135Future = CompletableFuture.supplyAsync(() -> {
                    Map<String, Integer> map = new HashMap<>();
                    String orderByUnCurrent = orderBy;
                    List<DeptData> checkNum = deptHandleMapper.findCheckNumInclude(orderByUnCurrent, "ZB135", null, currentUserRole);
                    return sumCodeNum(checkNum, map);
                }
        ).exceptionally(item -> {
            logger.error("查询核定编制异常>>>>>>" + item.getMessage());
            return null;
        });
        //查询核定职数
        CompletableFuture<Map> checkMapZb09Future = CompletableFuture.supplyAsync(() -> {
                    Map<String, Integer> map = new HashMap<>();
                    String orderByUnCurrent = orderBy;
                    List<DeptData> checkNum = deptHandleMapper.findCheckNumInclude(orderByUnCurrent, "ZB09", null, currentUserRole);
                    return sumCodeNum(checkNum, map);
                }
        ).exceptionally(item -> {
            logger.error("查询职数异常>>>>>>" + item.getMessage());
            return null;
        });
        //查询核定职级
        CompletableFuture<List<DeptData>> checkMapZb09AFuture = CompletableFuture.supplyAsync(() -> {
                    Map<String, Integer> map = new HashMap<>();
                    String orderByUnCurrent = orderBy;
                    List<DeptData> checkNum = deptHandleMapper.findCheckNumInclude(orderByUnCurrent, "ZB09A", null, currentUserRole);
                    return checkNum;
                }
        ).exceptionally(item -> {
            logger.error("查询核定职级数异常>>>>>>" + item.getMessage());
            return null;
        });


        String orderByUnCurrent = orderBy;
        //查询实际编制
        List<DeptData> dataIncludeZb135 = deptHandleMapper.findDataInclude("ZB135", orderByUnCurrent, currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), null);
        // Actual ZB135 rows are grouped by unit orderBy, then by typeCode. Each type gets
        // personName, the a0101 values joined with "、", and personNum, their count. Example: two
        // rows of one type for a unit give personNum 2 and raise that type's overall total by 2.
        Map<String, List<DeptData>> collectZb135 = dataIncludeZb135.stream().collect(Collectors.groupingBy(DeptData::getOrderBy));
        Map<String, Map> deptDataMapZb135 = Maps.newHashMap();
        collectZb135.entrySet().stream().forEach(item -> {
            HashMap<Object, Object> tempMap = Maps.newHashMap();
            Map<String, List<DeptData>> dataMap = item.getValue().stream().collect(Collectors.groupingBy(DeptData::getTypeCode));
            dataMap.entrySet().stream().forEach(data -> {
                List personNameList = new ArrayList<>();
                Map personMap = Maps.newHashMap();
                data.getValue().stream().forEach(each -> {
                    personNameList.add(each.getA0101());
                });
                String personName = String.join("、", personNameList);
                personMap.put("personName", personName);
                personMap.put("personNum", personNameList.size());
                tempMap.put(data.getKey(), personMap);
                // 整体增加对应 编制情况字典个数
                int tempNum = (int) dictZb135Map.get(data.getKey());
                tempNum += personNameList.size();
                dictZb135Map.put(data.getKey(), tempNum);
            });
            deptDataMapZb135.put(item.getKey(), tempMap);
        });
        //查询实际职数
        List<DeptData> dataIncludeZb09 = deptHandleMapper.findDataInclude("ZB09", orderByUnCurrent, currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), null);
        Map<String, List<DeptData>> collectZb09 = dataIncludeZb09.stream().collect(Collectors.groupingBy(DeptData::getOrderBy));
        Map<String, Map> deptDataMapZb09 = Maps.newHashMap();
        collectZb09.entrySet().stream().forEach(item -> {
            HashMap<Object, Object> tempMap = Maps.newHashMap();
            Map<String, List<DeptData>> dataMap = item.getValue().stream().collect(Collectors.groupingBy(DeptData::getTypeCode));
            dataMap.entrySet().stream().forEach(data -> {
                List personNameList = new ArrayList<>();
                Map personMap = Maps.newHashMap();
                data.getValue().stream().forEach(each -> {
                    personNameList.add(each.getA0101());
                });
                String personName = String.join("、", personNameList);
                personMap.put("personName", personName);
                personMap.put("personNum", personNameList.size());
                tempMap.put(data.getKey(), personMap);
                // 整体增加对应 职数情况字典个数
                int tempNum = (int) dictZb09Map.get(data.getKey());
                tempNum += personNameList.size();
                dictZb09Map.put(data.getKey(), tempNum);
            });
            deptDataMapZb09.put(item.getKey(), tempMap);
        });
        //查询实际职级
        List<DeptData> dataIncludeZb09A = deptHandleMapper.findDataInclude("ZB09A", orderByUnCurrent, currentUserRole, DictEnum.ZB126Enum.ZB1261.toString(), null);
        // Actual ZB09A rows are grouped by codeRemake and visited in order of the integer after
        // the first "-", so each key must contain "-" followed by digits. Each code yields one map
        // per unit orderBy, holding typeCode to joined names plus "orderby" for matching. bodyMap
        // and tempBodyMap are HashMaps and do not keep this visiting order.
        Map<String, List<DeptData>> tempDeptMap = dataIncludeZb09A.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));
        Map<String, List<Map>> bodyMap = Maps.newHashMap();
        Map<String, List<DeptData>> tempBodyMap = new HashMap<>();
        tempDeptMap.entrySet().stream().sorted(Comparator.comparing(e->Integer.parseInt(e.getKey().split("-")[1]))).forEach(item -> {
            List dataList = new ArrayList<>();
            Map<String, List<DeptData>> collectZb09A = item.getValue().stream().collect(Collectors.groupingBy(DeptData::getOrderBy));
            collectZb09A.entrySet().stream().forEach(zb09AItem -> {
                Map tempMap = Maps.newHashMap();
                Map<String, List<DeptData>> dataMap = zb09AItem.getValue().stream().collect(Collectors.groupingBy(DeptData::getTypeCode));
                dataMap.entrySet().stream().forEach(data -> {
                    List personNameList = new ArrayList<>();
                    data.getValue().stream().forEach(each -> personNameList.add(each.getA0101()));
                    String personName = String.join("、", personNameList);
                    tempMap.put(data.getKey(), personName);
                });
                tempMap.put("orderby", zb09AItem.getKey());
                dataList.add(tempMap);
            });
            String chname = DictUtils.getDictChname(item.getKey(), "ZB09A", "");
            bodyMap.put(item.getKey(), dataList);
            tempBodyMap.put(item.getKey(), item.getValue());
        });
        //封装所有机构
        List<B01> b01List = exceptionally.get();
        String b0101 = "";
        String[] paramSplit = orderBy.split("[.]");   // 传入Orderby
        if (b01List != null) {
            for (B01 b01 : b01List) {
                b0101 = b01.getB0101();
                String[] split = b01.getOrderBy().split("[.]");  // 当前dept的orderby
                for (int i = 0; i < (split.length - paramSplit.length); i++) {        // 根据orderby的长度差，控制空格
                    b0101 = "  " + b0101;
                }
                b01.setB0101(b0101);
            }
        }
        List<Map> personlist = new ArrayList<>();
        // Builds one person row per unit, in b01List order: its b0101 plus the ZB135 and ZB09 maps
        // whose key equals its orderBy exactly. Where both maps share a typeCode, the ZB09 entry
        // wins because it is put later.
        for (B01 b01 : b01List) {
            Map personMap = Maps.newHashMap();
            personMap.put("b0101", b01.getB0101());
            //编制
            Set<Map.Entry<String, Map>> entrySetZb135 = deptDataMapZb135.entrySet();
            for (Map.Entry<String, Map> entrySet : entrySetZb135) {
                String startStr = entrySet.getKey();
                if (StringUtils.isNotEmpty(startStr) && startStr.equals(b01.getOrderBy())) {
                    personMap.putAll(entrySet.getValue());
                    break;
                }
            }
            //职数
            Set<Map.Entry<String, Map>> entrySetZb09 = deptDataMapZb09.entrySet();
            for (Map.Entry<String, Map> entrysSet : entrySetZb09) {
                String startStr = entrysSet.getKey();
                if (StringUtils.isNotEmpty(startStr) && startStr.equals(b01.getOrderBy())) {
                    personMap.putAll(entrysSet.getValue());
                    break;
                }
            }
            personlist.add(personMap);
        }
        //封装职级所有行
        Map<String, List> allBodyMap = Maps.newHashMap();
       // Check ZB09A rows are grouped by codeRemake and put into a LinkedHashMap in the same
       // numeric order after "-". This fixes the order of checkMap and of the first header
       // entries.
       List<DeptData> listZb09A = checkMapZb09AFuture.get();
       Map<String, List<DeptData>> Zb09aMap = listZb09A.stream().collect(Collectors.groupingBy(DeptData::getCodeRemake));
       //根据职级CodeRemake进行排序
        Map<String, List<DeptData>> realZb09aMap = new LinkedHashMap<>();
        Zb09aMap.entrySet().stream().sorted(Comparator.comparing(e -> Integer.parseInt(e.getKey().split("-")[1]))).forEach(e ->{
            List list = realZb09aMap.put(e.getKey(), e.getValue());
        });
        Set<String> keySet = realZb09aMap.keySet();
        // Each code with actual data becomes a list with one map per unit. A unit's map holds its
        // names when an entry with the same orderby exists, and only b0101 otherwise. The list is
        // keyed by the code's dictionary chname.
        bodyMap.entrySet().stream().forEach(zb09AItem -> {
            List tempList1 = new ArrayList<>();
            for (B01 b011 : b01List) {
                Map b01Map = Maps.newHashMap();
                b01Map.put("b0101", b011.getB0101());
                List<Map> valueList = zb09AItem.getValue();
                for (Map each : valueList) {
                    Object orderby = each.get("orderby");
                    if (orderby != null && orderby.toString().equals(b011.getOrderBy())) {
                        b01Map.putAll(each);
                        break;
                    }
                }
                tempList1.add(b01Map);
            }
            String chname1 = DictUtils.getDictChname(zb09AItem.getKey(), "ZB09A", "");
            allBodyMap.put(chname1, tempList1);
        });
        // Codes with check figures but no actual data still get a table holding only unit names,
        // so every checked code appears in the export.
        Set<String> dataKey = tempBodyMap.keySet();
        for (String key : keySet) {
            boolean contains = dataKey.contains(key);
            if (!contains) {
                List tempList = new ArrayList<>();
                for (B01 b01 : b01List) {
                    Map b01Map = Maps.newHashMap();
                    b01Map.put("b0101", b01.getB0101());
                    tempList.add(b01Map);
                }
                String chname = DictUtils.getDictChname(key, "ZB09A", "");
                allBodyMap.put(chname, tempList);
            }
        }
        //编制合计
        Map mapZb135 = checkMapZb135Future.get();
        //职数合计
        Map mapZb09 = checkMapZb09Future.get();
        //职级合计
        Set<Map.Entry<String, List<DeptData>>> entries = realZb09aMap.entrySet();
        Iterator<Map.Entry<String, List<DeptData>>> iterator = entries.iterator();
        Map checkMap = Maps.newHashMap();
        List headMapList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, List<DeptData>> next = iterator.next();
            String chname = DictUtils.getDictChname(next.getKey(), "ZB09A", "");
            List<DeptData> value = next.getValue();
            Map<String, Integer> tempmMap = new HashMap<>();
            Map resultMap = sumCodeNum(value, tempmMap);
            checkMap.put(chname, resultMap);
            Map<String, Object> tempZb09AMap = DictUtils.getChirldDict("ZB09A", next.getKey());
            headMapList.add(tempZb09AMap);
        }
        List<String> dataKeyList = new ArrayList<>();
        // 表头顺序以字典排序为准
        List<Map> ZB09ADictList = rankAndJobMaintainMapper.getRankDict("0", null);
        for (Map map : ZB09ADictList) {
            if (dataKey.contains(map.get("enname"))) {
                dataKeyList.add(map.get("enname").toString());
            }
        }
        for (String key : dataKeyList) {
            if (!Objects.equals("", key)) {
                boolean contains = keySet.contains(key);
                if (false == contains) {
                    Map<String, Object> tempZb09AMap = DictUtils.getChirldDict("ZB09A", key);
                    headMapList.add(tempZb09AMap);
                }
            }
        }
        //设置一个方法来进行制作一个excel
        JobsNumberExport jobsNumberExport = new JobsNumberExport(personlist, mapZb135, mapZb09, dictZb135Map, dictZb09Map, headMapList, allBodyMap, checkMap);
        HSSFWorkbook hssfWorkbook = jobsNumberExport.prepareAndJobLevelExport();

        return hssfWorkbook;
    }

    /**
     * An empty list returns without calling the mapper, and a null list throws
     * NullPointerException.
     */
    public void deleteByB01IdList(List<String> idList) {
        if (idList.isEmpty()) {
            return;
        }
        deptHandleMapper.deleteByB01IdList(idList);
    }

    /**
     * Passes the B01 list from findIdWithDiffByOrderByFordept to updateOrderByByListB01 in one
     * call; nothing is updated when the list is empty.
     */
    public void refreshByB01() {
        List<B01> list = b01Dao.findIdWithDiffByOrderByFordept();
        if (list.isEmpty()) {
            return;
        }
        deptHandleMapper.updateOrderByByListB01(list);
    }
}
