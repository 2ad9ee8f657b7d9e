/*
 * Loads person rows through DataProviderPersonDao and fills extra fields on each row in place from
 * its A08 records, which are fetched by the row's A0184. findPage and getPersonInfo both use
 * handlerPersonInfo, which runs one A08 query per person, so a page of n rows costs n+1 queries.
 * handlerPersonInfo should run once per object: its last step overwrites A0184 with A0184n, so a
 * second pass would look up records by that new value.
 */
package com.telvirel.cadresystem.business.dataProvider.service;

import cn.hutool.core.collection.CollectionUtil;

import com.telvirel.cadresystem.business.dataProvider.domain.dto.ParamSearchDto;
import com.telvirel.cadresystem.business.dataProvider.domain.mapper.DataProviderPersonDao;
import com.telvirel.cadresystem.business.dataProvider.domain.model.PersonInfo;
import com.telvirel.cadresystem.business.pm.domain.mapper.A08Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class DataProviderPersonService {

    @Autowired
    private DataProviderPersonDao dataProviderPersonDao;

    @Autowired
    private A08Dao a08Dao;

    public List<PersonInfo> findPage(ParamSearchDto param){

        List<PersonInfo> list = dataProviderPersonDao.findList(param);

        // Each element is changed in place, so the list returned is the same list the DAO gave
        // back.
        for(int i=0;i<list.size();i++){
            PersonInfo personInfo = list.get(i);
            handlerPersonInfo(personInfo);
        }

        return list;
    }

    private void handlerPersonInfo(PersonInfo personInfo){
        List<A08> a08s = a08Dao.findListByA0184(personInfo.getA0184());
        // Rows with A0837 equal to ZB123-1 fill the Q-suffixed fields. For each field, the first
        // matching row in DAO order wins through get(0), and the field is left untouched when
        // nothing matches.
        List<A08> a08sq = a08s.stream().filter(k->{
            return "ZB123-1".equals(k.getA0837());
        }).collect(Collectors.toList());

        List<A08> a08_zgq_xl = a08sq.stream().filter(k->{
            return "sys_sf-1".equals(k.getA0834());
        }).collect(Collectors.toList());

        List<A08> a08_zgq_xw = a08sq.stream().filter(k->{
            return "sys_sf-1".equals(k.getA0914());
        }).collect(Collectors.toList());

        if(CollectionUtil.isNotEmpty(a08_zgq_xl)){
            A08 a08 = a08_zgq_xl.get(0);
            personInfo.setA0801AQ(a08.getA0801b());
        }

        if(CollectionUtil.isNotEmpty(a08_zgq_xw)){
            A08 a08 = a08_zgq_xw.get(0);
            personInfo.setA0901AQ(a08.getA0901b());
        }


        // The same selection is repeated for A0837 equal to ZB123-2, filling the fields without
        // the Q suffix. The two groups are independent, so one can be set while the other stays
        // empty.
        List<A08> a08s_non = a08s.stream().filter(k->{
            return "ZB123-2".equals(k.getA0837());
        }).collect(Collectors.toList());

        List<A08> a08_zgq_non_xl = a08s_non.stream().filter(k->{
            return "sys_sf-1".equals(k.getA0834());
        }).collect(Collectors.toList());

        List<A08> a08_zgq_non_xw = a08s_non.stream().filter(k->{
            return "sys_sf-1".equals(k.getA0914());
        }).collect(Collectors.toList());

        if(CollectionUtil.isNotEmpty(a08_zgq_non_xl)){
            A08 a08 = a08_zgq_non_xl.get(0);
            personInfo.setA0801A(a08.getA0801b());
        }

        if(CollectionUtil.isNotEmpty(a08_zgq_non_xw)){
            A08 a08 = a08_zgq_non_xw.get(0);
            personInfo.setA0901A(a08.getA0901b());
        }


        // min picks the row whose non-blank A0801b sorts first in natural String order. For
        // example, values "2" and "10" yield "10", because '1' precedes '2'. Blank and null values
        // are filtered out first, so the comparator never sees null.
        Optional<A08> max_xl = a08s.stream().filter(k->{
            return StringUtils.isNotBlank(k.getA0801b());
        }).min(Comparator.comparing(A08::getA0801b));

        if(max_xl.isPresent()){
            personInfo.setA0801(max_xl.get().getA0801b());
            personInfo.setA0801Text(max_xl.get().getA0801a());
        }

        // The same string-order minimum is taken over non-blank A0901b values, and A0901 and its
        // text are set from that one row.
        Optional<A08> max_xw = a08s.stream().filter(k->{
            return StringUtils.isNotBlank(k.getA0901b());
        }).min(Comparator.comparing(A08::getA0901b));

        if(max_xw.isPresent()){
            personInfo.setA0901(max_xw.get().getA0901b());
            personInfo.setA0901Text(max_xw.get().getA0901a());
        }

        personInfo.setA0184(personInfo.getA0184n());
    }

    /**
     * Queries with only A0184 set and enriches the first row returned. Returns null when nothing
     * matches.
     */
    public PersonInfo getPersonInfo(String a0184){
        ParamSearchDto searchDto = new ParamSearchDto();
        searchDto.setA0184(a0184);

        List<PersonInfo> list = dataProviderPersonDao.findList(searchDto);
        if(CollectionUtil.isNotEmpty(list)){
            PersonInfo personInfo = list.get(0);
            handlerPersonInfo(personInfo);
            return personInfo;
        }else{
            return null;
        }

    }
}
