/*
 * Keeps a tree of units (B01 rows) whose position is held in a dotted orderBy path of three-digit
 * segments, such as "001.002.005", and keeps rows in other tables in line when a path changes. New
 * paths are built as the parent's path plus a sibling segment, and sibling lists are renumbered by
 * position. A subtree can be recomputed from a root, and a unit can be moved under another parent.
 * Each such change also passes the old and new path prefixes to the DAO's prefix updates
 * (updateA01_OrderBy, updateOrders and the like) and to RoleUtil for role-resource data. Units are
 * also imported from and exported to Excel, copied in from permission-center records, and granted
 * to the admin role.
 */
package com.telvirel.cadresystem.business.department.service;

import com.google.common.collect.Maps;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.aizzbplatformcenter.system.domain.dto.SysRoleGbsDto;
import com.telvirel.aizzbplatformcenter.system.domain.mapper.SysDataResourceMapper;
import com.telvirel.cadresystem.business.api.handler.RoleHandler;
import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.Department4IviewTree;
import com.telvirel.cadresystem.business.department.domain.model.TempB01id;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.service.A01OrderbyService;
import com.telvirel.cadresystem.business.query.service.CountDeptOrderService;
import com.telvirel.cadresystem.business.sysThread.pojo.MSG_TYPE;
import com.telvirel.cadresystem.business.sysThread.service.AsynchronousTaskUtils;
import com.telvirel.cadresystem.business.sysThread.service.AutoCommitContainer;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.framework.core.annotation.SyncA01ByDeptId;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.Reflections;
import com.telvirel.cadresystem.framework.core.utils.RoleUtil;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.ExcelBean;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.ExcelUtils;
import com.telvirel.cadresystem.framework.core.utils.excelUtil.UtilString;
import com.telvirel.cadresystem.framework.permission.entity.DepartmentInfo;
import com.telvirel.cadresystem.framework.permission.service.PermissionClientServiceImpl;
import com.telvirel.cadresystem.framework.system.domain.mapper.SysRoleOfficeDao;

import java.beans.IntrospectionException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional(readOnly = false)
public class B01Service extends CrudService<B01Dao, B01> {

    /**
     * Supplies the admin role id and the comma-separated header titles that an imported sheet is
     * matched against.
     */
    @Autowired
    private CommonConfig configValue;

    /**
     * Gives the unit ids a role already holds, and the role-filtered list that a full export uses.
     */
    @Autowired
    private SysRoleOfficeDao sysRoleOfficeDao;

    @Autowired
    private CountDeptOrderService countDeptOrderService;

    /**
     * Receives the id-to-path map built by correctPlanB once the subtree has been written.
     */
    @Autowired
    private SyncDataService syncDataService;

    @Autowired
    private A01OrderbyService a01OrderbyService;

    /**
     * Brings role-resource data in line after paths change, whether by single entity, in batch by
     * prefix, or after a correction.
     */
    @Autowired
    private RoleUtil roleUtil;
    /**
     * Builds and saves the role-unit rows in setAdminRoleCanSeeOffice.
     */
    @Autowired
    private RoleHandler roleHandler;
    /**
     * revokeB01 takes the first role it returns.
     */
    @Autowired
    private PermissionClientServiceImpl permissionClientService;

    @Autowired
    private SysDataResourceMapper sysDataResourceMapper;

    /**
     * Queue handed to the asynchronous task started by correct.
     */
    @Autowired
    private AutoCommitContainer commitContainer;

    /**
     * Grants the admin role (cadre.config.common.roleId) every unit it lacks, with the role-unit rows that
     * RoleUtil.setCurrentUserRoleSeeOffice writes.
     */
    public void setAdminRoleCanSeeOffice() {
        String roleId = configValue.getRoleId();
        // The DAO returns ids as one comma-joined string. Objects.toString maps a null result to
        // empty text so split cannot fail, and the set makes each per-unit membership test
        // constant-time.
        Set<String> granted = new HashSet<>(Arrays.asList(Objects.toString(sysRoleOfficeDao.findListOfficeStrByRoleId(roleId), "").split(",")));
        for (B01 b01 : dao.findAllList(new B01())) {
            // Only missing units get a row, so running this again adds rows just for units created
            // since the last run.
            if (!granted.contains(b01.getId())) {
                roleHandler.saveRoleData(roleHandler.transferRoleData(roleId, b01.getId()));
            }
        }
    }

    /**
     * Copies each DepartmentInfo into a new B01 and upserts it, returning the input count (0 for
     * null or empty) rather than a count of changed rows.
     */
    public int putPermissionCenterFallingTable(List<DepartmentInfo> departmentInfoList) {
        if (null != departmentInfoList && !departmentInfoList.isEmpty()) {

            // The two arrays pair by index. b01Arr holds the DepartmentInfo field names that are
            // read, and departmentInfoArr holds the B01 field names that are written, so
            // officeName goes into b0101. Both must keep the same length and order.
            String[] departmentInfoArr = {"id", "b0114", "b0101", "b0104", "b0117", "b0124", "b0131", "b0127", "b0121", "b0194", "b0157b"};
            String[] b01Arr = {"id", "code", "officeName", "officeShortName", "officeArea", "officeSubjection", "officeNature", "officeLevel", "higherDepart", "officeType", "officeAscriptionId"};
            for (DepartmentInfo departmentInfo : departmentInfoList) {
                B01 b01 = null;
                b01 = new B01();
                for (int i = 0; i < b01Arr.length; i++) {
                    // Each source value is cast to String, so every listed DepartmentInfo field
                    // must be a String or null.
                    String b01Value = (String) Reflections.getFieldValue(departmentInfo, b01Arr[i]);
                    Reflections.setFieldValue(b01, departmentInfoArr[i], b01Value);
                }
                // The lookup uses the id just copied. Only when no row exists are the create
                // fields filled, so an existing row keeps its original creator and creation date.
                B01 query = dao.get(b01);
                LoginUser user = UserUtils.getUser();
                Date updateDate = new Date();
                if (query == null) {
                    b01.setCreateBy(user);
                    b01.setCreateDate(updateDate);
                }
                b01.setUpdateBy(user);
                b01.setUpdateDate(updateDate);

                dao.modify(b01);

            }
            return departmentInfoList.size();
        }
        return 0;
    }

    public B01 getByOfficeCode(String officeCode) {
        return dao.getByOfficeCode(officeCode);
    }

    public List<B01> findListByIds(String ids) {
        return dao.findListByIds(ids);
    }

    /**
     * 生成机构OrderBy
     *
     * @param pid
     * @return 父级OrderBy + "." + 同级最大序号
     */
    public String generateOrderBy(String pid) {

        if (null == pid) {//根级别的节点;
            return "001";
        }
        B01 b01 = new B01();
        b01.setId(pid);
        b01.setDelFlag("0");
        // When no live parent row is found, nothing is prefixed and the result starts with the
        // dot, as in ".001".
        List<B01> parentList = (List<B01>) dao.findListNoPower(b01);

        StringBuffer sb = new StringBuffer();

        if (parentList != null && parentList.size() > 0) {
            B01 parent = parentList.get(0);
            sb.append(parent.getOrderBy());
        }
        //查询同级节点
        b01 = new B01();
        b01.setPid(pid);
        b01.setDelFlag("0");

        // Siblings are the live children of pid. With none, the first segment is used, so a parent
        // at 001.003 gives 001.003.001.
        List<B01> b01List = (List<B01>) dao.findListNoPower(b01);
        String maxOrder = "";
        if (null != b01List && 0 != b01List.size()) {
            maxOrder = UtilString.getMaxOrderByParent(b01List);
        } else {
            maxOrder = "001";
        }

        sb.append(".");
        sb.append(maxOrder);

        return sb.toString();
    }


    /**
     * 更新二级顺序
     *
     * @param b01s
     */
    @Transactional(readOnly = false)
    public void saveOrderEx(List<B01> b01s) {
        // An empty or null list is rejected before any write.
        if (b01s == null || b01s.size() == 0) {
            throw new RuntimeException("传入的单位集合参数为空");
        }
        // The position counts every entry, including one at path "001" that is not renumbered, so
        // that entry still uses up a number.
        int i = 1;
        List<String> moved = new ArrayList<>();
        for (B01 b01 : b01s) {
            B01 temp = new B01();
            temp.setId(b01.getId());
            temp.setInnerOrderBy(b01.getInnerOrderBy());
            String oldOrderBy = b01.getOrderBy();
            // The top path "001" keeps its path and instead has its pid cleared.
            if (!oldOrderBy.equals("001")) {

                // Replaces the last three characters with the unit's 1-based position in the list,
                // e.g. "001.002.005" at position 2 becomes "001.002.002". The unit, its subtree and
                // the order rows holding the old prefix go to "~" + the new one first, and to the new
                // one after the loop, so a sibling that takes this path later is not moved with them.
                String newOrderbyFrag = editNum(i);
                int length = oldOrderBy.length();
                String prefixOrderBy = oldOrderBy.substring(0, length - 3);
                String newOrderBy = prefixOrderBy + newOrderbyFrag;

                temp.setOrderBy(newOrderBy);

                // The incoming entity is written as received. temp, holding only the id,
                // innerOrderBy and the new path, is what roleUtil.updateRoleResData gets.
                dao.update(b01);
                dao.updateA01_OrderBy(oldOrderBy, "~" + newOrderBy);
                dao.updateOrders(oldOrderBy, "~" + newOrderBy);
                moved.add(newOrderBy);
            } else {
                b01.setPid("");
                dao.update(b01);
            }
            roleUtil.updateRoleResData(temp);
            i++;
        }
        // Second pass: strips the "~" marker from every staged prefix once no old prefix can still
        // match.
        for (String newOrderBy : moved) {
            dao.updateA01_OrderBy("~" + newOrderBy, newOrderBy);
            dao.updateOrders("~" + newOrderBy, newOrderBy);
        }
        // Runs once per call, after all prefixes are final.
        dao.updateUpdateFlag();//对UPDATE_FLAG进行更新
    }

    /*
        对单位进行编号
    */
    private String editNum(int i) {
        // Pads to three digits: 5 gives "005", 42 gives "042", and 100 or more is left as it is,
        // so 1000 gives four characters. Callers pass positions starting at 1.
        if (i > 0 && i < 10) {
            return "00" + i;
        }
        if (i >= 10 && i < 100) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    public HSSFWorkbook export(String id, String pid, String ids, String isAll, String orderBy)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, IntrospectionException {
        List<B01> li = new ArrayList<B01>();
        B01 b01 = new B01();
        // Only the isAll branch filters by this role. The id branch returns whatever getDeptsById
        // finds for the given ids.
        String roleId = UserUtils.getCurrentUserRole();
        b01.setRoleId(roleId);
        b01.setEditFlag("1");
        List<B01> list = new ArrayList<B01>();
        if ("yes".equals(isAll)) {
            // Data type "1" selects the role's unit grants, sorted by the caller's orderBy value,
            // which also serves as the root path for indentation.
            li = sysRoleOfficeDao.findListByRoleIdAndDataType(roleId, "1", orderBy);
            for (B01 tmpB01 : li) {
                //addSpaceByLevel 空格仅用于展示 不入实体
                tmpB01.setB0101(addSpaceByLevel(tmpB01.getB0101(), tmpB01.getOrderBy(), orderBy));
                tmpB01.setB0104(addSpaceByLevel(tmpB01.getB0104(), tmpB01.getOrderBy(), orderBy));
                list.add(tmpB01);
            }
        } else {
            // Any isAll value other than "yes" needs ids to be a comma-separated id list. These
            // rows are exported without indentation.
            String[] idStrings = ids.split(",");
            list = dao.getDeptsById(idStrings);
        }

        List<ExcelBean> ems = new ArrayList<ExcelBean>();
        Map<Integer, List<ExcelBean>> map = new LinkedHashMap<Integer, List<ExcelBean>>();
        HSSFWorkbook book = null;
        // Each ExcelBean pairs a header with a B01 property name that ExcelUtils.createExcelFile
        // reads from B01.class. The *Text properties supply display text in place of stored codes.
        ems.add(new ExcelBean("机构全称", "b0101", 0));
        ems.add(new ExcelBean("机构简称", "b0104", 0));
        ems.add(new ExcelBean("机构编码", "b0111", 0));
        ems.add(new ExcelBean("机构类型", "b0194Text", 0));
        ems.add(new ExcelBean("所在政区", "b0117Text", 0));
        ems.add(new ExcelBean("隶属关系", "b0124Text", 0));
        ems.add(new ExcelBean("机构性质类别", "b0131Text", 0));
        ems.add(new ExcelBean("机构级别", "b0127Text", 0));
        ems.add(new ExcelBean("归口管理", "b0157bText", 0));
        // Key 0 is the single header row, which holds all nine columns.
        map.put(0, ems);
        book = ExcelUtils.createExcelFile(B01.class, list, map, "单位信息");
        return book;
    }

    //导出 按照层级添加空格
    private String addSpaceByLevel(String b0101, String orderBy, String rootOrderBy) {
        //根目录所属长度
        int rootSize = StringUtils.isEmpty(rootOrderBy) ? 0 : rootOrderBy.split("\\.").length;
        // A path with no dot is returned unchanged, even when the name is null. Otherwise the
        // indent is two spaces per segment beyond rootSize: with an empty root, 001.002.003 gets
        // six spaces, and with root "001" it gets four. A negative level adds no spaces.
        if (orderBy.indexOf(".") == -1) {
            return b0101;
        } else if (b0101 == null) {
            return "";
        } else {
            int level = orderBy.split("\\.").length - rootSize;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < level; i++) {
                sb.append("  ");
            }
            return sb.toString() + b0101;
        }
    }

    //导入
    public Map<String, String> importByExcel(InputStream in, MultipartFile file, String selectPid) throws Exception {
        // The returned map has "msg", which is empty on full success and otherwise holds a
        // rejection reason or per-row errors, and "officeCodes", the ids of inserted units, each
        // followed by a comma.
        Map<String, String> map = new HashMap<String, String>();
        Workbook work = ExcelUtils.getWorkbook(in, file.getOriginalFilename());
        if (null == work) {
            throw new Exception("创建Excel工作薄为空！");
        }
        // A false result means the sheet is over the row limit named in the message, and nothing
        // is read.
        if (!ExcelUtils.getMaxRowNum(work)) {
            map.put("msg", "导入数据大于5000条,请分多次导入！");
            return map;
        }
        // Rows are read against the configured template titles. A null "listob" entry means the
        // headers did not match.
        Map<String, List<List<Object>>> listobMap = ExcelUtils.getBankListByExcel(work, configValue.getB01TemplateTitle().split(","));
        if (listobMap.get("listob") == null) {
            map.put("msg", "模板有误,请使用本系统提供的模板！");
            return map;
        }

        List<List<Object>> listob = listobMap.get("listob");
        StringBuilder officeCodeSb = new StringBuilder();
        B01 parentB01 = new B01();
        parentB01.setId(selectPid);
        // Every imported unit goes directly under this parent and gets its code as b0121 and its
        // path as prefix.
        parentB01 = dao.get(parentB01);

        // 加数据校验
        String msg = dataValid(listob, parentB01);
        if (!msg.equals("")) {
            map.put("msg", msg);
            return map;
        }

        //遍历每次读取的数据
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listob.size(); i++) {
            List<Object> ob = listob.get(i);
            // 新增数据
            B01 b01 = new B01();//每新建一个对象
            // Rows whose first cell is the empty string are skipped without a message.
            if (!"".equals(ob.get(0))) {
                b01.setPid(parentB01.getId());
                b01.setB0121(parentB01.getB0111());

                //比较同级单位
                B01 tmpB01 = new B01();
                tmpB01.setPid(parentB01.getId());
                // The path is the parent's path plus the segment from getMaxOrderByParent over the
                // parent's current children, or ".001" for a parent with no children, so 001.002
                // gives 001.002.001.
                List<B01> strDepts = findListNoPower(tmpB01);
                if (null != strDepts && 0 != strDepts.size()) {
                    String maxOrder = UtilString.getMaxOrderByParent(strDepts);
                    String orderBy = parentB01.getOrderBy() + "." + maxOrder;
                    b01.setOrderBy(orderBy);
                } else {
                    String orderBy = parentB01.getOrderBy() + ".001";
                    b01.setOrderBy(orderBy);
                }
                // innerOrderBy is one above the global maximum over all units, not just siblings,
                // and "1" when none has a value.
                Integer innerOrderBy = getMaxInnerOrderBy();
                if (null == innerOrderBy) {
                    b01.setInnerOrderBy("1");
                } else {
                    String innerOrderByStr = Integer.toString(innerOrderBy + 1);
                    b01.setInnerOrderBy(innerOrderByStr);
                }

                // Cells 0 and 1 are cast to String, so they must hold text.
                if (ob.size() > 0) {
                    //限制字段字数
                    String b0101 = ((String) ob.get(0)).trim();
                    if (b0101.length() > 64) {//单位全称
                        // Rows are reported as i + 2, so the first data row is row 2. continue
                        // skips only this row, and other rows are still inserted.
                        sb.append("第" + (i + 2) + "行机构全称字数过多；");
                        continue;//不执行后面的方法
                    }
                    b01.setB0101(b0101);
                    // The pinyin initials come from the untrimmed cell, while the stored name is
                    // trimmed.
                    String b101en = UtilString.getPinYinHeadChar(StringUtils.ifNullWithObj(ob.get(0)));
                    b01.setB0101en(b101en);
                }
                if (ob.size() > 1) {
                    String b0104 = ((String) ob.get(1)).trim();
                    if (b0104.length() > 32) {//单位简称
                        sb.append("第" + (i + 2) + "行机构简称字数过多；");
                        continue;//不执行后面的方法
                    }
                    b01.setB0104(b0104);
                    String b104en = UtilString.getPinYinHeadChar(StringUtils.ifNullWithObj(ob.get(1)));
                    b01.setB0104en(b104en);
                }
                if (ob.size() > 2) {
                    String b0111 = StringUtils.ifNullWithObj(ob.get(2));
                    if (b0111.length() > 32) {//单位代码
                        sb.append("第" + (i + 2) + "行机构编码字数过多；");
                        continue;//不执行后面的方法
                    }
                    b01.setB0111(b0111);
                }
                if (ob.size() > 3) {
                    // Columns 3 to 8 hold dictionary labels. Each is turned into its stored value
                    // within the named dictionary type, with "" when no label matches.
                    String b0194 = DictUtils.getDictEnname(StringUtils.ifNullWithObj(ob.get(3)), "B0194", "");
                    b01.setB0194(b0194);
                }
                if (ob.size() > 4) {
                    String b0117 = DictUtils.getDictEnname(StringUtils.ifNullWithObj(ob.get(4)), "ZB01", "");
                    b01.setB0117(b0117);
                }
                if (ob.size() > 5) {
                    String b0124 = DictUtils.getDictEnname(StringUtils.ifNullWithObj(ob.get(5)), "ZB87", "");
                    b01.setB0124(b0124);
                }
                if (ob.size() > 6) {
                    String b0131 = DictUtils.getDictEnname(StringUtils.ifNullWithObj(ob.get(6)), "ZB04", "");
                    b01.setB0131(b0131);
                }
                if (ob.size() > 7) {
                    String b0127 = DictUtils.getDictEnname(StringUtils.ifNullWithObj(ob.get(7)), "ZB03", "");
                    b01.setB0127(b0127);
                }
                if (ob.size() > 8) {
                    String b0157b = DictUtils.getDictEnname(StringUtils.ifNullWithObj(ob.get(8)), "sys_belong_manager", "");
                    b01.setB0157b(b0157b);
                }

                b01.setDelFlag("0");

                //按机构类型清空不适用的字段
                if (DictEnum.B0194Enum.B01942.toString().equals(b01.getB0194())) {
                    b01.setB0117("");
                    b01.setB0124("");
                    b01.setB0131("");
                    b01.setB0157b("");
                } else if (DictEnum.B0194Enum.B01943.toString().equals(b01.getB0194())) {
                    b01.setB0117("");
                    b01.setB0124("");
                    b01.setB0131("");
                    b01.setB0127("");
                }

                // The id is read only after preInsert, which is what fills it for officeCodes.
                b01.preInsert();
                System.out.println(b01.toString());
                officeCodeSb.append(b01.getId());
                officeCodeSb.append(",");
                // 添加简拼
                String b0104a = getOrgJianPin(b01, b01.getB0104());
                b01.setB0104a(b0104a);

                dao.insert(b01);
            }
        }
        map.put("msg", sb.toString());
        map.put("officeCodes", officeCodeSb.toString());
        return map;
    }

    //判断集合中的值是否存在，一个不存在则返回false
    public boolean valid(List<Object> listob, int... indexs) {
        for (int i : indexs) {
            if (listob.size() < (i + 1)) return false;
            if (StringUtils.isEmpty(String.valueOf(listob.get(i)))) return false;
        }
        return true;
    }

    //判断集合中的值是否存在，一个不存在则返回success为false及缺失项名称
    public Map validReturnResult(List<Object> listob, int... indexs) {
        Map result = Maps.newHashMap();
        for (int i : indexs) {
            if (StringUtils.isEmpty(String.valueOf(listob.get(i)))) {
                result.put("success", false);
                if (i == 0) {
                    result.put("msg", "机构全称");
                } else if (i == 1) {
                    result.put("msg", "机构简称");
                } else if (i == 2) {
                    result.put("msg", "机构编码");
                }
                return result;
            }
        }
        result.put("success", true);
        return result;
    }

    //数据验证
    private String dataValid(List<List<Object>> listob, B01 parentB01) {
        List<String> unitCodes = new ArrayList<>();//机构编码集合
        for (List<Object> list : listob) {
            if (list.size() > 2) {
                String unitCode = StringUtils.ifNullWithObj(list.get(2));
                unitCodes.add(unitCode);
            }
            // The type label is looked up in the B0194 dictionary. Each of the three known types
            // needs the name, short name and code cells filled.
            String b0194 = DictUtils.getDictEnname(StringUtils.ifNullWithObj(list.size() > 3 ? list.get(3) : ""), "B0194", "");
            if (DictEnum.B0194Enum.B01943.toString().equals(b0194)) {
                Map map = validReturnResult(list, 0, 1, 2);
                if (!(Boolean) map.get("success")) {
                    // Cell 2 is cast to String. When it is empty, the code-missing message wins
                    // over the named-column one.
                    if (StringUtils.isEmpty((String) list.get(2))) {//存在机构编码为空的数据
                        return "存在机构编码为空的数据";
                    }
                    return "机构编码为:" + list.get(2) + "的数据，" + map.get("msg") + "没有填入";
                }
            } else if (DictEnum.B0194Enum.B01942.toString().equals(b0194)) {
                Map map = validReturnResult(list, 0, 1, 2);
                if (!(Boolean) map.get("success")) {
                    if (StringUtils.isEmpty((String) list.get(2))) {//存在机构编码为空的数据
                        return "存在机构编码为空的数据";
                    }
                    return "机构编码为:" + list.get(2) + "的数据，" + map.get("msg") + "没有填入";
                }
            } else if (DictEnum.B0194Enum.B01941.toString().equals(b0194)) {
                Map map = validReturnResult(list, 0, 1, 2);
                if (!(Boolean) map.get("success")) {
                    if (StringUtils.isEmpty((String) list.get(2))) {//存在机构编码为空的数据
                        return "存在机构编码为空的数据";
                    }
                    return "机构编码为:" + list.get(2) + "的数据，" + map.get("msg") + "没有填入";
                }
            } else {
                // A label that matches no dictionary entry is rejected, while a matched value that
                // is none of the three known types passes without the required-cell check.
                if (StringUtils.isEmpty(b0194)) {
                    return "机构编码为:" + (list.size() > 2 ? list.get(2) : "") + "的机构类型输入有误";
                }
            }
        }
        // Codes are compared only against the database, not against each other, so two identical
        // codes in one sheet pass this step. Existing codes are listed in one message, as in
        // "A,B".
        if (unitCodes.size() > 0) {
            List<B01> b01s = dao.findListByCodes(unitCodes);
            StringBuffer sb = new StringBuffer();
            if (b01s.size() > 0) {
                for (int i = 0; i < b01s.size(); i++) {
                    B01 b01 = b01s.get(i);
                    sb.append(b01.getB0111());
                    if (i != (b01s.size() - 1)) {//不为最后一条则加上","
                        sb.append(",");
                    }
                }
            }
            return !sb.toString().equals("") ? "机构编码为：" + sb.toString() + "的机构信息已存在，请重新调整机构信息后再导入！" : "";//有机构编码已经存在
        } else {//模板为空
            // When no row had a code cell at all, the sheet counts as empty.
            return "模板为空或未填写必填信息，请检查文件内容！";
        }
    }

    /**
     * 根据部门ids查询部门信息
     *
     * @param deptIds
     * @return
     */
    public List<B01> getDeptsById(String[] deptIds) {
        return dao.getDeptsById(deptIds);
    }

    /**
     * 查询部门下在任人数
     *
     * @param deptIds
     * @return
     */
    public List<Map<String, String>> getOnJob(String[] deptIds) {
        return dao.getOnJob(deptIds);
    }

    /**
     * 不分页
     *
     * @param deptIds
     * @return
     */
    public List<Map<String, String>> getOnJobAndNt(String[] deptIds) {
        return dao.getOnJobAndNt(deptIds);
    }

    public int cancelB01(String[] deptIds) {
        return dao.cancelB01(deptIds);
    }

    /**
     * 撤销单位
     *
     * @param orderBys
     */
    public String revokeB01(String[] orderBys) {

        List<SysRoleGbsDto> roleByUserIdAndSystemId = permissionClientService.getRoleByUserIdAndSystemId();
        // Requires at least one role, since the first is used. Which role comes first is set by
        // the permission client.
        String roleId = roleByUserIdAndSystemId.get(0).getId();
        List<String> difOrderBys = getDifOrderBys(orderBys);
        // Revocation is given only the topmost paths, and each one is then moved under the unit
        // that findB01ById2CX returns for the fixed key.
        dao.revokeB01(roleId, difOrderBys);
        StringBuilder sb = new StringBuilder("");
        for (String orderBy : difOrderBys) {
            B01 _b01 = dao.findB01ById2CX("A0101");
            B01 b01 = dao.findB01ByOrderById2CX(orderBy);
            // changeUnitRelation2CX moves the unit with its subtree prefix and sets its delFlag to
            // "1".
            changeUnitRelation2CX(b01.getId(), _b01, b01);
            sb.append(b01.getB0101() + ",");
        }
        String b0101 = sb.toString();
        // Drops the trailing comma, and returns "" when nothing was revoked.
        if (b0101.length() > 0) {
            b0101 = b0101.substring(0, b0101.length() - 1);
        }
        return b0101;
    }

    //orderBy集合去重，针对撤销时,前端传递了 如001.001.001,001.001.001.001
    private List<String> getDifOrderBys(String[] orderBys) {
        List<String> orderByList = new ArrayList<>();
        for (int i = 0; i < orderBys.length; i++) {
            boolean flag = true;
            for (int b = 0; b < orderBys.length; b++) {
                if (i != b) {
                    String lz = orderBys[i];
                    String jz = orderBys[b];
                    //以其他orderBy开头的子节点不再单独处理
                    if (lz.startsWith(jz)) {
                        flag = false;
                        break;
                    }
                }
            }
            if (flag) {
                orderByList.add(orderBys[i]);
            }
        }
        return orderByList;
    }


    /**
     * Global maximum over all units, with no filter. Callers add 1 and fall back to "1" on null.
     */
    public Integer getMaxInnerOrderBy() {
        return dao.getMaxInnerOrderBy();
    }

    public List<B01> findListNoPower(B01 entity) {
        return dao.findListNoPower(entity);
    }

    public List<B01> findListNoPower2CX(B01 entity) {
        return this.dao.findListNoPower2CX(entity);
    }

    public List<B01> findListNoPowerAll(B01 entity) {
        return this.dao.findListNoPowerAll(entity);
    }

    public List<B01> findAllList() {
        return dao.findAllList(new B01());
    }

    /**
     * 校正OrderBy
     *
     * @param pid 单位ID
     */
    @SyncA01ByDeptId
    public void correct(String pid) {
        // The correction itself runs inside the DAO for pid.
        dao.correct(pid);
        // 异步更新定子人数
        String[] strings = {"COUNTDEPTORDER"};
        // The COUNTDEPTORDER step is handed to the task queue under code HANDLE2 rather than run
        // in this call.
        AsynchronousTaskUtils.AsyncTaskByOne(commitContainer, pid, MSG_TYPE.HANDLE2.code, strings);
    }

    /**
     * 单位校验
     *
     * @param pid
     * @return
     */
    public B01 correctPlanB(String pid) {
        logger.debug("============================开始校正=================================");
        // Collects rows for batched updateAll calls and may be flushed and cleared part-way
        // through updateOrderByInLoop.
        List<B01> b01AllList = new ArrayList<B01>();

        //存放所有的需要更新定子的数据
        Map<String, String> b01OrderMap = new HashMap<String, String>();

        //1、查询父节点并放入集合以便后续更新
        B01 b01 = new B01();
        b01.setId(pid);
        b01 = dao.get(b01);

        // The root keeps its own path and is written back unchanged with its descendants.
        b01AllList.add(b01);
        b01OrderMap.put(b01.getId(), b01.getOrderBy());


        //2、递归处理子节点
        updateOrderByInLoop(b01.getId(), b01.getOrderBy(), b01AllList, b01OrderMap);
        // Writes whatever remains after the last 10000-row flush.
        if (b01AllList.size() > 0) {
            dao.updateAll(b01AllList);
            roleUtil.updateCorrectRoleResData(b01AllList);
        }

        logger.debug("================================>校正完成<=====================================");
        syncDataService.syncCorrect(b01OrderMap);

        return b01;
    }

    /**
     * 将所有子节点加入列表
     *
     * @param pid
     * @param b01AllList
     */
    public void updateOrderByInLoop(String pid, String orderBy, List<B01> b01AllList, Map<String, String> b01OrderMap) {
        logger.debug("校正order:===========" + orderBy);
        //1、查询当前父节点下的所有子节点
        List<B01> b01List = dao.findListByPid(pid);
        //2、如果集合中的大小大于10000条，则提前更新，防止sql太长执行不下来

        if (b01AllList.size() >= 10000) {
            dao.updateAll(b01AllList);
            roleUtil.updateCorrectRoleResData(b01AllList);
            b01AllList.clear();
        }
        //3、如果有子节点则重新设定Order
        if (b01List != null && b01List.size() > 0) {
            int i = 1;
            for (B01 b : b01List) {
                // The child's new path is set before it recurses, because its own children build
                // on it.
                b.setOrderBy(orderBy(orderBy, i));
                i++;
                b01AllList.add(b);
                b01OrderMap.put(b.getId(), b.getOrderBy());
                updateOrderByInLoop(b.getId(), b.getOrderBy(), b01AllList, b01OrderMap);
            }
        }
    }

    /**
     * Appends a dot and a three-digit segment, so ("001", 12) gives "001.012" and ("001", 150)
     * gives "001.150".
     */
    public String orderBy(String orderBy, int i) {
        if (i < 10) {
            return orderBy + ".00" + i;
        }

        if (i >= 10 && i < 100) {
            return orderBy + ".0" + i;
        }
        return orderBy + "." + i;
    }

    public List<Map> treeData(String faren, String neishe, String roleId, String pId) {

        return dao.treeData(faren, neishe, roleId, pId);
    }

    public List<Map> topTreeData(String faren, String neishe, String roleId, String pId) {
        return dao.topTreeData(faren, neishe, roleId, pId);
    }

    @SyncA01ByDeptId
    public void changeUnitRelation(String idStr, B01 _b01, B01 b01) {
        B01 b01self = new B01();
        B01 b01Tmp = new B01();
        b01self.setId(idStr);
        b01Tmp.setPid(_b01.getId());

        String oldOrderBy = b01.getOrderBy();
        String[] orders = oldOrderBy.split("\\.");
        int n = orders.length;
        String newOrderBy = "";
        List<B01> strDepts = findListNoPower(b01Tmp);
        // The new path is _b01's path plus the segment from getMaxOrderByParent over its current
        // children, or ".001" when it has none.
        if (null != strDepts && 0 != strDepts.size()) {
            String maxOrder = UtilString.getMaxOrderByParent(strDepts);
            newOrderBy = _b01.getOrderBy() + "." + maxOrder;
        } else {
            newOrderBy = _b01.getOrderBy() + ".001";
        }
        b01self.setPid(_b01.getId());
        // The moved unit also gets a fresh innerOrderBy one above the global maximum.
        Integer innerOrderBy = dao.getMaxInnerOrderBy();
        if (null == innerOrderBy) {
            b01self.setInnerOrderBy("1");
        } else {
            b01self.setInnerOrderBy((innerOrderBy + 1) + "");
        }
        dao.update(b01self);

        // Each prefix update rewrites rows that still hold the old path as prefix, so the moved
        // unit's subtree follows it to the new path.
        dao.updateA01_count_dept_orderby(oldOrderBy, newOrderBy);
        dao.updateA01_OrderBy(oldOrderBy, newOrderBy);
        dao.updateOrders(oldOrderBy, newOrderBy);
        dao.updateUpdateFlag();
        roleUtil.updateBatchRoleResData(oldOrderBy, newOrderBy, b01self);
    }

    //撤销时转移机构信息 更换单位父级
    @SyncA01ByDeptId
    public void changeUnitRelation2CX(String idStr, B01 _b01, B01 b01) {
        B01 b01self = new B01();
        B01 b01Tmp = new B01();
        b01self.setId(idStr);
        b01Tmp.setPid(_b01.getId());

        String oldOrderBy = b01.getOrderBy();
        String[] orders = oldOrderBy.split("\\.");
        int n = orders.length;
        String newOrderBy = "";
        List<B01> strDepts = findListNoPower2CX(b01Tmp);
        if (null != strDepts && 0 != strDepts.size()) {
            String maxOrder = UtilString.getMaxOrderByParent(strDepts);
            newOrderBy = _b01.getOrderBy() + "." + maxOrder;
        } else {
            newOrderBy = _b01.getOrderBy() + ".001";
        }
        b01self.setPid(_b01.getId());
        Integer innerOrderBy = dao.getMaxInnerOrderBy();
        if (null == innerOrderBy) {
            b01self.setInnerOrderBy("1");
        } else {
            b01self.setInnerOrderBy((innerOrderBy + 1) + "");
        }
        b01self.setDelFlag("1");
        dao.update(b01self);

        dao.updateA01_count_dept_orderby(oldOrderBy, newOrderBy);
        dao.updateA01_OrderBy(oldOrderBy, newOrderBy);
        dao.updateOrders(oldOrderBy, newOrderBy);
        dao.updateUpdateFlag();
        roleUtil.updateBatchRoleResData(oldOrderBy, newOrderBy, b01self);
    }

    @SyncA01ByDeptId
    public void toSaveOrder(List<B01> b01s, String pid) {
        // The call stays inside this bean, so it runs in this method's class-level transaction and
        // not through the proxy for saveOrderEx.
        this.saveOrderEx(b01s);
    }

    /**
     * 功能描述 递归部门
     *
     * <li>参数1:机构列表</>
     *
     * <li>返回值:查询后的结果</>
     */
    public Set<TempB01id> getRecursiveDept(List<TempB01id> tempB01idList) {
        // The linked set keeps first-seen order and drops entries that TempB01id's equality treats
        // as repeats, such as the same unit reached through two expanded parents.
        Set<TempB01id> tempB01idSet = new LinkedHashSet<>();
        String currentUserRole = UserUtils.getCurrentUserRole();
        for (TempB01id tempB01id : tempB01idList) {
            // An entry with isShowChild "1" is replaced by what the DAO returns for its temp_id
            // and path under the current user's role. Any other entry is added as it is.
            if ("1".equals(tempB01id.getIsShowChild())) {
                List<TempB01id> recursiveDept = dao.getRecursiveDept(tempB01id.getTemp_id(), tempB01id.getOrderBy(), currentUserRole);
                tempB01idSet.addAll(recursiveDept);
            } else {
                tempB01idSet.add(tempB01id);
            }
        }
        return tempB01idSet;
    }


    /**
     * 功能描述 递归部门
     *
     * <li>参数1:机构列表</>
     *
     * <li>返回值:查询后的结果</>
     */
    public Set<List<TempB01id>> getRecursiveDeptEx(List<TempB01id> tempB01idList) {
        /**
         * List集合在set中存放，将展开子孙结点的信息保留
         */
        Set<List<TempB01id>> tempB01idSet = new LinkedHashSet<>();
        // Keeps one list per input entry, so each expansion stays grouped. Two lists with equal
        // contents still collapse into one set member.
        List<TempB01id> b01List = null;
        String currentUserRole = UserUtils.getCurrentUserRole();
        for (TempB01id tempB01id : tempB01idList) {
            // A fresh list on each pass keeps the groups from sharing entries.
            b01List = new ArrayList<>();
            if ("1".equals(tempB01id.getIsShowChild())) {
                List<TempB01id> recursiveDept = dao.getRecursiveDept(tempB01id.getTemp_id(), tempB01id.getOrderBy(), currentUserRole);
                b01List.addAll(recursiveDept);
            } else {
                b01List.add(tempB01id);
            }
            tempB01idSet.add(b01List);
        }
        return tempB01idSet;
    }

    public List<Department4IviewTree> getJS(String pid) {

        return dao.get2JS(pid);
    }

    public B01 findB01ByOrderById(String orderById) {
        return dao.findB01ByOrderById(orderById);
    }

    public Set<TempB01id> getRecursiveDeptStr(List<TempB01id> b01OrderIdsList, String tempId, String roleId) {
        // Same expansion as getRecursiveDept, except the caller supplies the role, and temp_id is
        // overwritten on every input entry, including those added unexpanded.
        Set<TempB01id> tempB01idSet = new LinkedHashSet<>();
        for (TempB01id tempB01id : b01OrderIdsList) {
            tempB01id.setTemp_id(tempId);
            if ("1".equals(tempB01id.getIsShowChild())) {
                List<TempB01id> recursiveDept = dao.getRecursiveDept(tempId, tempB01id.getOrderBy(), roleId);
                tempB01idSet.addAll(recursiveDept);
            } else {
                tempB01idSet.add(tempB01id);
            }
        }
        return tempB01idSet;
    }

    //生成内设机构简拼
    public String getOrgJianPin(B01 b01, String b0104) {
        //机构为内设机构 向上遍历公共父级机构简称 直至父级机构不为内设机构返回
        if (Objects.equals(DictEnum.B0194Enum.B01942.toString(), b01.getB0194()) && b01.getPid() != null) {
            B01 pb01 = new B01();
            pb01.setId(b01.getPid());
            pb01 = get(pb01);
            if (pb01 != null) {
                b0104 = (StringUtils.isNullOrEmpty(pb01.getB0104()) ? "" : pb01.getB0104()) + b0104;
                return getOrgJianPin(pb01, b0104);
            }
        }
        return b0104;
    }

}
