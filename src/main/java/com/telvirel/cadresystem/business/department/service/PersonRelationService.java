/*
 * Maintains person-to-department relation records through PersonRelationMapper, using the A01 and
 * B01 daos to look up the person and the department that fill each record. assembleObject builds a
 * single relation marked DR from CardrePerson data, and updataAndSave inserts or updates one
 * relation marked ZJ. asySaveData replaces a person's relations of one type only when no ZJ rows
 * exist for that person and type, so it never overwrites ZJ rows. Only asySaveData runs in a
 * transaction; the class itself declares none.
 */
package com.telvirel.cadresystem.business.department.service;

import cn.hutool.core.util.IdUtil;

import com.telvirel.cadresystem.business.department.domain.mapper.B01Dao;
import com.telvirel.cadresystem.business.department.domain.mapper.PersonRelationMapper;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.PersonRelationData;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.CardrePersonDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonRelationService {
    @Autowired
    private PersonRelationMapper personRelationMapper;
    @Autowired
    private  B01Dao b01Dao;
    @Autowired
    private CardrePersonDao cardrePersonDao;
    @Autowired
    private A01Dao a01Dao;

    /**
     * Groups the person's relations by type and returns null if the mapper returns null. A row
     * with a null type makes groupingBy throw NullPointerException.
     */
    public Map<String,List<PersonRelationData>> findPersonRelationByA0184(String a0184) {
        Map<String,List<PersonRelationData>> collect = null;
        List<PersonRelationData> byCondition = personRelationMapper.findByCondition(a0184, null);
        if (byCondition != null) {
            collect = byCondition.stream().collect(Collectors.groupingBy(PersonRelationData::getType));
        }

        return collect;
    }

    public  List<Map>  queryPersonData(PersonRelationData personData){

        return personRelationMapper.queryPersonData(personData);
    }

    public String updataAndSave(PersonRelationData personRelationData){

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        personRelationData.setUpdateNumType(DictEnum.DeptEnum.DEPT_UPDATANUMTYPE_ZJ.toString());
        // Only relations of type DEPT_ZB09A get a code remark, looked up from the ZB09A dictionary
        // as the parent of the type code; for any other type the remark is cleared to an empty
        // string.
        if( DictEnum.DeptEnum.DEPT_ZB09A.toString().equals(personRelationData.getType())  ){
            //设置正副职
            personRelationData.setCodeRemake( DictUtils.getParentIdentDict(personRelationData.getTypeCode(),"ZB09A")  );
        }else{
            personRelationData.setCodeRemake("");
        }
        // The timestamp is the server's local time, stored as a string in yyyy-MM-dd HH:mm:ss
        // form.
        personRelationData.setUpdateTime(   simpleDateFormat.format(new Date())   );

        try {
            // A blank id means a new record, which gets a 32-character hutool simple UUID before
            // the insert. On any failure the stack trace is printed and "" is returned, even
            // though the object may already hold the new id.
            if (StringUtils.isNotBlank(personRelationData.getId())){
                personRelationMapper.updateData(personRelationData);
            }else{
                personRelationData.setId(IdUtil.simpleUUID());
                personRelationMapper.insertData(personRelationData);
            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
        return  personRelationData.getId();
    }

    @Transactional
    public void asySaveData (List<PersonRelationData> personRelationData, String a0184, String type, String b01Id) {
        if (personRelationData == null) {
            return;
        }

        PersonRelationData personRelationDataNote = new PersonRelationData();
        personRelationDataNote.setType(type);
        personRelationDataNote.setA0184(a0184);
        // If any ZB rows marked ZJ exist for this person and type (checkDataNum above 0), nothing
        // is deleted or inserted. Otherwise every row matching the person and type is deleted and
        // the list is inserted within one transaction, so a runtime exception from the insert
        // rolls back the delete.
        int checkDataNum = personRelationMapper.checkData(a0184, type, DictEnum.DeptEnum.DEPT_UPDATANUMTYPE_ZJ.toString());
        if( checkDataNum == 0){
            personRelationMapper.deleteData(personRelationDataNote);
            personRelationMapper.insertListData(personRelationData);
        }
    }

    /**
     * Deletes using a template that holds only the id, and returns false instead of throwing when
     * the mapper fails.
     */
    public boolean  delete(String id){
        try {
            PersonRelationData personRelationDataNote = new PersonRelationData();
            personRelationDataNote.setId(id);
            personRelationMapper.deleteData(personRelationDataNote);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * @param type 关系种类
     * @param b01Id 对应部门
     * @param  assembleType 保存的表示
     * @param a0184 反查对应的b01
     */
    public List<PersonRelationData> assembleObject (CardrePerson cardrePerson, String type, final String b01Id, int assembleType, String a0184) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PersonRelationData personRelationData = new PersonRelationData();

        String b0195 = b01Id;

        // When no department id is given, the department comes from field A0195 of the person's
        // A01 record (delFlag "0"). If no such person exists, the getA0195 call throws
        // NullPointerException.
        if (StringUtils.isBlank(b0195)) {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            a01.setDelFlag("0");
            a01 = a01Dao.get(a01);
            b0195 = a01.getA0195();
        }


        // The department fields (id, B0194 type, B0101 and orderBy) are filled before the switch,
        // so even an unknown assembleType returns a one-element list carrying only these fields. A
        // missing B01 makes the getters throw NullPointerException.
        B01 b01 = new B01();
        b01.setId(b0195);
        b01.setDelFlag("0");
        b01 = b01Dao.get(b01);
        personRelationData.setB01Id(b0195);
        personRelationData.setB01Type(b01.getB0194());
        personRelationData.setB0101(b01.getB0101());
        personRelationData.setOrderBy(b01.getOrderBy());
        List<PersonRelationData> list = new ArrayList<>(1);
        list.add(personRelationData);
        switch (assembleType) {
            // Case 1 takes the name and id number directly from the bundled A01 and the type code
            // from A01e's organization type, with an empty code remark.
            case 1 :{
                A01 a01 = cardrePerson.getA01();
                A01e a01e = cardrePerson.getA01e();
                personRelationData.setUpdateNumType(DictEnum.DeptEnum.DEPT_UPDATANUMTYPE_DR.toString());
                personRelationData.setA0184(a01.getA0184());
                personRelationData.setA0101(a01.getA0101());
                personRelationData.setType(type);
                personRelationData.setTypeCode(a01e.getOrganizationtype());
                personRelationData.setId(IdUtil.simpleUUID());
                personRelationData.setCodeRemake("");
                personRelationData.setUpdateTime(   simpleDateFormat.format(new Date())   );
                break;
            }
            // Case 2 looks the person up by the A02's A0184 without a delFlag filter and uses the
            // A02's A0221 as the type code.
            case 2 :{
                A02 a02 = cardrePerson.getA02();
                A01 a01Zw = new A01();
                a01Zw.setA0184(a02.getA0184());
                A01 result = a01Dao.get(a01Zw);
                personRelationData.setUpdateNumType(DictEnum.DeptEnum.DEPT_UPDATANUMTYPE_DR.toString());
                personRelationData.setA0184(result.getA0184());
                personRelationData.setA0101(result.getA0101());
                personRelationData.setType(type);
                personRelationData.setTypeCode(a02.getA0221());
                personRelationData.setId(IdUtil.simpleUUID());
                personRelationData.setCodeRemake("");
                personRelationData.setUpdateTime(   simpleDateFormat.format(new Date())   );
                break;
            }
            // Case 3 looks the person up by the a0184 argument rather than by the A05. It derives
            // the code remark from A0501B through the ZB09A dictionary, in the same way as
            // updataAndSave.
            case 3 :{
                A05 a05 = cardrePerson.getA05();
                A01 a01Zj = new A01();
                a01Zj.setA0184(a0184);
                A01 result = a01Dao.get(a01Zj);
                personRelationData.setUpdateNumType(DictEnum.DeptEnum.DEPT_UPDATANUMTYPE_DR.toString());
                personRelationData.setA0184(result.getA0184());
                personRelationData.setA0101(result.getA0101());
                personRelationData.setType(type);
                personRelationData.setTypeCode(a05.getA0501b());
                personRelationData.setId(IdUtil.simpleUUID());
                personRelationData.setCodeRemake(DictUtils.getParentIdentDict(a05.getA0501b(),"ZB09A"));
                personRelationData.setUpdateTime(   simpleDateFormat.format(new Date())   );
                break;
            }
            default:
                break;
        }

        return list;
    }

    /**
     * An empty list returns without calling the mapper, while a null list throws
     * NullPointerException.
     */
    public void deleteByA0184List(List<String> a0184List) {
        if (a0184List.isEmpty()) {
            return;
        }

        personRelationMapper.deleteByA0184List(a0184List);
    }

    /**
     * Uses the same empty-list guard as deleteByA0184List.
     */
    public void deleteByB01IdList(List<String> idList) {
        if (idList.isEmpty()) {
            return;
        }

        personRelationMapper.deleteByB01IdList(idList);
    }

    /**
     * Passes the B01 rows returned by findIdWithDiffByOrderByForPersonRelation to
     * updateOrderByByListB01; the update is skipped when that query finds none.
     */
    public void refreshByB01() {
        List<B01> list = b01Dao.findIdWithDiffByOrderByForPersonRelation();
        if (list.isEmpty()) {
            return;
        }
        personRelationMapper.updateOrderByByListB01(list);
    }
}
