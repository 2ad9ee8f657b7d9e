package com.telvirel.cadresystem.business.pm.domain.mapper;

import com.telvirel.cadresystem.business.datadocking.domain.model.ExportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVo;
import com.telvirel.cadresystem.business.datadocking.domain.model.ReportExcelVoTwo;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.Approve;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.persistence.CrudDao;
import com.telvirel.cadresystem.framework.core.utils.CarderPersonSearhParam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 干部信息相关操作的数据持久层
 *
 */
@Mapper
public interface CardrePersonDao extends CrudDao<CardrePerson> {
    //根据id查询干部职务数据
    public List<CardrePerson> findSortList(String id);
    /**
     * 自定义搜索
     *
     * @param searchParam
     * @return
     */
    List<A01> customConditionSearch(CarderPersonSearhParam<Map> searchParam);

    /**
     * 担任副处以上领导(公安)
     *
     * @param searchParam
     * @return
     */
    List<A01> customGbSearch(CarderPersonSearhParam<Map> searchParam);

    /**
     * 副处以上领导数量(公安)
     *
     * @param searchParam
     * @return
     */
    Long customGbSearchCount(CarderPersonSearhParam<Map> searchParam);

    /**
     * 担任副处以上领导(公安(保)) 只在干部大表(公安)查询
     *
     * @param searchParam
     * @return
     */
    List<A01> customGbBaoSearch(CarderPersonSearhParam<Map> searchParam);

    /**
     * 副处以上领导数量(公安(保)) 只在干部大表(公安)查询
     *
     * @param searchParam
     * @return
     */
    Long customGbBaoSearchCount(CarderPersonSearhParam<Map> searchParam);
    /**
     * "统计" 下的"全部人员数量", "定制查询"
     * @param searchParam
     * @return
     */
    Long customConditionSearchCount(CarderPersonSearhParam<Map> searchParam);

    /**
     * "统计" 下的全部人员
     * 统计列表查询方法 和  导出just公安excel
     *
     * @param searchParam
     * @return
     */
    List<A01> fixedConditionSearch(CarderPersonSearhParam<Map> searchParam);

    /**
     * "统计" 下的"全部人员数量"
     * 统计列表查询方法 和  导出just公安excel
     *
     * @param searchParam
     * @return
     */
    Long fixedConditionSearchCount(CarderPersonSearhParam<Map> searchParam);
    /**
     * 导出干部信息表(公安导出附件表)
     * @param cardIdss 干部id集合
     * @param statusSelect 类别
     * @param sqlmap
     * @return
     */
    List<ReportExcelVo> findCadreList(@Param("cardIdss") List<String> cardIdss, @Param("statusSelect") String[] statusSelect,@Param("sqlmap") String sqlmap);
    /**
     * 导出干部信息表(公安)
     * @param params 排序部门idList 干部id集合
     * @return
     */
    List<ReportExcelVo> findCadreList2(Map<String, Object> params);
    /**
     * 导出干部信息表
     * @param params 排序部门idList 干部id集合
     * @return
     */
    List<ReportExcelVo> findCadreList2jn(Map<String, Object> params);
    /**
     * 导出干部信息表(公司改)
     * @param params 排序部门idList 干部id集合
     * @return
     */
    List<ReportExcelVo> findCadreList2Gzw(Map<String, Object> params);
    /**
     * Like findCadreList2, findCadreList2jn and findCadreList2Gzw, this takes an untyped Map. The
     * statement reads keys by name, and a key missing from the map binds as null instead of
     * failing at compile time. Callers must keep their key names in step with the mapper.
     */
    List<ReportExcelVo> findCadreList3(Map<String, Object> params);

    List<ReportExcelVoTwo> findCadreListTwo(@Param("tempId") String tempId, @Param("statusSelect") String[] statusSelect);

    //返回人员名册（含下级）
    List<ReportExcelVo> findListByB0101EN(@Param("unitIds") String[] unitIds);


    //区县公示（含下级）
    public List<A01> findBaseInfoListInclude(CardrePerson cardrePerson);

    //区县公示（含下级）标准职务 - 武装部组织股转科室机关  招警转主任科员
    public List<A01> findBaseInfoListIncludeByStandard(CardrePerson cardrePerson);

    //区县公示（不含下级）
    public List<A01> findBaseInfoListNoInclude(CardrePerson cardrePerson);

    //区县公示（不含下级）标准职务 - 武装部组织股转科室机关  招警转主任科员
    public List<A01> findBaseInfoListNoIncludeByStandard(CardrePerson cardrePerson);

    //sqlite
    List<Map<String, Object>> selectSqliteZjZw(@Param("tableName") String tableName, @Param("deptOrderArray") List<String> deptOrderArray);
    /**
     * Rows come back as maps keyed by column label, so any code that reads them depends on the
     * aliases chosen in the statement. selectSqliteByDw and selectSqliteByData take the same three
     * parameters under the same names.
     */
    List<Map<String, Object>> selectSqlite(@Param("tableName") String tableName ,@Param("deptOrderArray")List<String> deptOrderArray, @Param("roleId") String roleId);

    /**
     * 查询指定部门下所有干部列别姓名信息用于导入到sqlite数据库中
     *
     * @param deptOrderArray
     * @return
     */
    List<Map<String, Object>> selectSqliteByDw(@Param("tableName") String tableName ,@Param("deptOrderArray")List<String> deptOrderArray, @Param("roleId") String roleId);

    /**
     * 查询指定部门下所有干部列别姓名信息用于导入到sqlite数据库中
     * @param tableName
     * @return
     */
    List<Map<String, Object>>  selectSqliteByData(@Param("tableName") String tableName ,@Param("deptOrderArray")List<String> deptOrderArray, @Param("roleId") String roleId);

    /**
     * Declared to return one String, so MyBatis throws if the statement yields more than one row
     * and returns null when it yields none. id, roleId and orderBy are all bound by name.
     */
    String findChildListByRoleId(@Param("id") String id, @Param("roleId") String roleId, @Param("orderBy") String orderBy);

    /**
     * 分页根据父部门id查询当前登录人有权操作的干部信息总数
     *
     * @return
     */
    int findListPageCount(CardrePerson cardrePerson);

    /**
     * 分页根据父部门id查询当前登录人有权操作的干部信息
     * @param cardrePerson
     * @return
     */
    List<CardrePerson> findListPage(CardrePerson cardrePerson);
    /**
     * 根据父部门id排序查询当前登录人有权操作的干部信息
     *
     * @return
     */
    List<CardrePerson> findListOrderBy(CardrePerson cardrePerson);
    /**
     *根据父部门id查询部门职级（接口）
     *
     * @return
     */
    List<Map<String, String>> findList4Order(CardrePerson cardrePerson);

    /**
     * 通过父部门id查询待重新审核的干部信息
     *
     * @param cardrePerson
     * @return
     */
    List<CardrePerson> findListForAppvores(CardrePerson cardrePerson);

    /**
     * 查询当前格式转换带审核ID,用于定稿时多级判断 - 引树功能
     *
     * @return
     */
    Approve getApprove(CardrePerson cardrePerson);
    /**
     * 查询人员列表，包括该单位的下级单位。
     *
     * @param cardrePerson
     * @return
     */
    List<CardrePerson> findListInclude(CardrePerson cardrePerson);
    /**
     * 查询人员列表，不包括该单位的下级单位。
     *
     * @param cardrePerson
     * @return
     */
    List<CardrePerson> findListNoInclude(CardrePerson cardrePerson);

    //查同一人的处分个数
    String findPunishNum(String a0184);
    /**
     * 根据id集合 导出excel
     *
     * @param a0184s
     * @return
     */
    List<ExportExcelVo> getByA0184s(String[] a0184s);

    /**
     * 自定义搜索
     *
     * @param searchParam
     * @return
     */
    List<ExportExcelVo> customConditionSearch1(CarderPersonSearhParam<Map> searchParam);

    /**
     * "统计" 下的全部人员
     * 统计列表查询方法 和  导出just公安excel
     *
     * @param searchParam
     * @return
     */
    List<ExportExcelVo> fixedConditionSearch1(CarderPersonSearhParam<Map> searchParam);

    /**
     * 担任副处以上领导(公安(保)) 只在干部大表(公安)查询
     *
     * @param searchParam
     * @return
     */
    List<ExportExcelVo> customGbBaoSearch1(CarderPersonSearhParam<Map> searchParam);

    /**
     * 担任副处以上领导(公安)
     *
     * @param searchParam
     * @return
     */
    List<ExportExcelVo> customGbSearch1(CarderPersonSearhParam<Map> searchParam);

    /**
     * 根据a0184获取人员部门信息
     * @return
     */
    List<B01> findB01List(Map<String,Object> paramMap);

    /**
     * 批量查询干部
     * @param cardrePerson
     * @return
     */
    List<CardrePerson> findListForAppvoresByList(CardrePerson cardrePerson);

    /**
     * 根据部门id查询干部信息
     * @param params 参数
     * @return
     */
    List<A01> findA01ListByB01(Map<String, Object> params);

    /**
     * 更新a01排序的时候都变成了最大值，需要合并干部
     * @param cardrePerson
     * @return
     */
    List<CardrePerson> findListForAppvoresByMergerList(CardrePerson cardrePerson);
    /**
     * 自定义搜索
     *
     * @param searchParam
     * @return
     */
    List<String> customGbSearchCountAndIds(CarderPersonSearhParam<Map> searchParam);
    /**
     * Same parameter type as customGbBaoSearch and customGbBaoSearchCount, so one
     * CarderPersonSearhParam can drive the list, the count and this id list.
     */
    List<String> customGbBaoSearchCountAndIds(CarderPersonSearhParam<Map> searchParam);
}
