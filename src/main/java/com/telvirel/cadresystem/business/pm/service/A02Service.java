/*
 * Service for A02 appointment records: it deletes and re-sorts them, batch-updates fields by id or
 * person, and builds a unit's full name text from the B01 unit tree. Write methods override the
 * class's read-only transaction. deleteAll and updateSort turn request-style inputs (a
 * comma-separated id string, an ordered id array) into one DAO call per record.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A02Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.query.service.QueryCountService;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *   干部任职信息表(A02)Service
 *
 */
@Service
@Transactional(readOnly = true)
public class A02Service extends CrudService<A02Dao, A02> {

    @Autowired
    private A01Service a01Service;
    @Autowired
    private B01Service b01Service;
    @Autowired
    private A01OrderbyService a01OrderbyService;
    @Autowired
    private AppointPostService appointPostService;
    @Autowired
    private QueryCountService  queryCountService;
    @Autowired
    private SyncDataService syncDataService;


    /**
     * Deletion runs through deleteAll inside the same writable transaction.
     */
    @Transactional(readOnly = false)
    public void deleteAndSync(String ids , String a0184){
    	 //删除
        this.deleteAll(ids);

    }

    /**
     * Splits ids on commas, deletes each record by id, and returns how many ids were processed.
     * For example, "a,b" deletes two and returns 2, "" returns 0 at once, and "a,,b" also counts
     * the empty middle element, giving 3. ids must not be null.
     */
    @Transactional(readOnly = false)
    public Integer deleteAll(String ids){
        if(ids.length()==0) return 0;
        String[] idsArray =  ids.split(",");
        Integer bth = 0;
        for (String id : idsArray) {
            A02 a02 = new A02();
            a02.setId(id);
            dao.delete(a02);
            bth++;
            a02=null;
        }
        return bth;
    }


    /**
     * 更新排序字段
     * @param ids
     */
    @Transactional(readOnly = false)
    public void updateSort(String[] ids) {
        // Writes each id's array index as its sort value: {"x","y"} sets x to "0" and y to "1". A
        // null or empty array changes nothing.
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i ++) {
                dao.updateSort(ids[i], i + "");
            }
        }
    }
    
    /**
     * 按A0255查询任职信息列表
     * @param a02
     * @return
     */
    public List<A02> findListByA0255(A02 a02){
    	return dao.findListByA0255(a02);
    }

    public List<A02> findListByA0255AndA05(A02 a02){
        return dao.findListByA0255AndA05(a02);
    }

    /**
     * 根据干部ID 查询主副职和兼职信息
     * @param a0184
     * @return
     */
    public List<Map<String,Object>> findQpAndJp(String a0184){
        return dao.findQpAndJp(a0184);
    }
    
    
    /**
     * 查询简历中的任职信息
     * @param a02
     * @return
     */
    public List<A02> findListForResume(A02 a02){
    	return dao.findListForResume(a02);
    }


    /**
     * 按ID批量更新A0201B
     * @param a0201b
     * @param ids
     * @return
     */
    @Transactional(readOnly = false)
    public int updateA0201BByIds(String a0201b,List<String> ids){
        return dao.updateA0201BByIds(a0201b,ids);
    }

    /**
     * 按人员标识更新A0255
     * @param a0184
     */
    @Transactional(readOnly = false)
    public void updateA0255ByA0184(String a0184){
        dao.updateA0255ByA0184(a0184);
    }

    /**
     * 保存表格传来数据
     * @param map
     */
    @Transactional(readOnly = false)
    public void saveSort(Map<String, String> map) {
        // Each map key is a record id and its value becomes that record's A0223, with one update
        // per entry.
        for (String id : map.keySet()) {
            A02 a02 = new A02(id);
            a02.setA0223(map.get(id));
            dao.update(a02);
        }

    }
	
    @Transactional(readOnly = false)
    public void insertAll(List<A02> a02List){
        dao.insertAll(a02List);
    }

    /**
     * Blank A0223 and A0225 are set to "0" before save, so these fields are always stored with a
     * value.
     */
    @Transactional(readOnly = false)
    public void addOrUpdate(A02 a02,String a0184) {
        if(StringUtils.isBlank(a02.getA0223())){
            a02.setA0223("0");
        }
        if(StringUtils.isBlank(a02.getA0225())){
            a02.setA0225("0");
        }
        save(a02);
    }

    @Transactional(readOnly = false)
    public void dismissalByOfficeId(String leftId, String[] a0184s) {
       // The DAO is called only for a non-empty array of person ids.
       if(a0184s!=null && a0184s.length>0){
           dao.dismissalByOfficeId(leftId,a0184s);
       }

    }

    @Transactional(readOnly = false)
    public void deleteByA0184(String a0184){
        dao.deleteByA0184(a0184);
    }


    /**
     * 获取A0201a的值
     * @param id
     * @param a0201aText
     * @return
     */
    public String getA0201aTextInLoop(String id,String a0201aText){
        // Builds the name text by prepending the B01 unit's B0101 name, then recursing to the
        // parent while the unit's B0194 equals B01942 and a pid exists. For example, unit C
        // (B01942, "Office", pid P) and P (other type, "Bureau"), starting from "", give
        // "BureauOffice". An id with no matching unit prefixes nothing and returns the text as
        // passed, and a null or empty id yields an empty string.
        if(id==null||Objects.equals("", id)){
            return "";
        }
        B01 tb01 = new B01();
        tb01.setId(id);
        B01 tb = b01Service.get(tb01);
        if(tb==null){
            tb = new B01();
        }
        if(DictEnum.B0194Enum.B01942.toString().equals(tb.getB0194())){
            a0201aText = (StringUtils.isNotBlank(tb.getB0101())?tb.getB0101():"")+a0201aText;
            if(tb.getPid()!=null){
                return getA0201aTextInLoop(tb.getPid(),a0201aText);
            }
            return a0201aText;
        }else{
            a0201aText=(StringUtils.isNotBlank(tb.getB0101())?tb.getB0101():"")+a0201aText;
            return a0201aText;
        }
    }
}
