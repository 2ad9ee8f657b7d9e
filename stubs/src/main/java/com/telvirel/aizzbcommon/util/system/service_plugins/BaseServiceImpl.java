// Stand-in for the host platform's generic single-table service: delegates to the entity's MyMapper; a blank String @Id gets a new GUID on insert.
package com.telvirel.aizzbcommon.util.system.service_plugins;

import java.util.List;

import javax.persistence.Id;

import com.telviRel.objectid.util.GuidUtil;
import com.telvirel.aizzbcommon.util.system.MyMapper;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ReflectionUtils;

public abstract class BaseServiceImpl<T> implements IBaseService<T> {

    @Autowired
    protected MyMapper<T> mapper;

    @Override
    public int insert(T record) {
        assignId(record);
        return mapper.insert(record);
    }

    @Override
    public int insertSelective(T record) {
        assignId(record);
        return mapper.insertSelective(record);
    }

    @Override
    public int updateByPrimaryKey(T record) {
        return mapper.updateByPrimaryKey(record);
    }

    @Override
    public int updateByPrimaryKeySelective(T record) {
        return mapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public T selectByPrimaryKey(Object key) {
        return mapper.selectByPrimaryKey(key);
    }

    @Override
    public List<T> selectByExample(Object example) {
        return mapper.selectByExample(example);
    }

    @Override
    public List<T> select(T record) {
        return mapper.select(record);
    }

    @Override
    public int delete(T record) {
        return mapper.delete(record);
    }

    @Override
    public int deleteByPrimaryKey(Object key) {
        return mapper.deleteByPrimaryKey(key);
    }

    private void assignId(T record) {
        ReflectionUtils.doWithFields(record.getClass(), field -> {
            ReflectionUtils.makeAccessible(field);
            if (StringUtils.isBlank((String) field.get(record))) {
                field.set(record, GuidUtil.get());
            }
        }, field -> field.isAnnotationPresent(Id.class) && field.getType() == String.class);
    }
}
