/*
 * Uses reflection to compare two beans of the same class and to render one bean as text, looking
 * only at fields declared directly on the runtime class that carry PropertyMsg, labelled by the
 * annotation's value. contrast takes the class from the first object and hands the field list to
 * compare, which builds a numbered list of changed fields with their new values. recordInfo writes
 * every non-blank annotated field of one object as label:value. In both, a non-blank codeValue
 * names a no-argument method whose result is printed instead of the raw value. splicingStr joins a
 * change type and a content string.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbplatformcenter.log.domain.model.SysLoginfo;
import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对象变更<br/>
 * 功能描述：判断两个对象的是否一致，若不一致集合差异属性<br/>
 *
 */
public class  BeanChangeUtils<T> {

    /**
     * Instance field, so each BeanChangeUtils object gets its own logger reference.
     */
    Logger logger = LoggerFactory.getLogger(BeanChangeUtils.class);

    /**
     * @param o1 初始对象
     * @param o2 对比对象
     * @return 差异描述
     */
    public String contrast(Object o1, Object o2) {
        StringBuilder stringBuilder = new StringBuilder();
        @SuppressWarnings("unchecked")
        T t1 = (T) o1;
        @SuppressWarnings("unchecked")
        T t2 = (T) o2;
        // 获取对象的class
        Class<? extends Object> clazz = t1.getClass();
        // 获取对象的属性列表
        Field[] field = clazz.getDeclaredFields();
        // A null o1 throws at getClass before any comparison. Getters are resolved on o1's class
        // and then invoked on o2, so o2 must be an instance of that class or each field fails and
        // is skipped.
        return compare(field, t1, t2, stringBuilder, clazz);
    }

    /**
     * @param field 对象所有属性集合
     * @param t1    初始对象
     * @param t2    对比对象
     * @param sb    返回字符串
     * @param clazz 类型
     * @return 差异描述
     */
    public String compare(Field[] field, T t1, T t2, StringBuilder sb, Class<? extends Object> clazz) {
        // 遍历所有属性
        int[] number={1};
        // number is a one-element array so the lambda can increment it. For example, two changed
        // fields give "1、label:更新为=>x.2、label:更新为=>y.".
        Arrays.asList(field).forEach(f -> {
            if (f.isAnnotationPresent(PropertyMsg.class)) {
                try {
                    // PropertyDescriptor(name, clazz) needs both a getter and a setter following
                    // bean naming. If either is missing, the exception is caught below, so that
                    // field is left out of the result.
                    String name = f.getName();
                    // 获取属性
                    PropertyDescriptor pd = new PropertyDescriptor(name, clazz);
                    // 获取属性的get方法
                    Method getMethod = pd.getReadMethod();
                    // 获取对象t1中该属性的值
                    Object o1 = getMethod.invoke(t1);
                    // 获取对象t2中该属性的值
                    Object o2 = getMethod.invoke(t2);
                    // A field the new bean leaves null is not written (the updates are selective),
                    // so it is no change; null only in the stored bean counts as a change.
                    if (o2 == null) {
                        return;
                    }
                    // Values are compared by their toString output. Integer 5 and Long 5 therefore
                    // count as equal, while BigDecimal 1.0 and 1.00 count as a change.
                    if (o1 == null || !o1.toString().equals(o2.toString())) {
                        PropertyMsg annotation = f.getAnnotation(PropertyMsg.class);
                        String codeValue = annotation.codeValue();
                        if(StringUtils.isNotBlank(codeValue)) {
                            // The display method is called on t2, so the text shows the new value.
                            // If it returns null, toString throws and the field is logged and
                            // dropped.
                            Method method = clazz.getMethod(codeValue);
                            Object invoke = method.invoke(t2);
                            String sValueName = invoke.toString();
                            sb.append(number[0] +"、" + f.getAnnotation(PropertyMsg.class).value() + ":更新为=>"+sValueName+".");
                            number[0]++;
                        }else {

                            sb.append(number[0] +"、" + f.getAnnotation(PropertyMsg.class).value() + ":" + "更新为=>" + o2 + ".");
                            number[0]++;
                        }
                    }
                } catch (Exception e) {
                    // Errors are handled per field, so a failing field is skipped and the
                    // remaining fields are still compared.
                    logger.error("比对对象差异出现问题.", e);
                }
            }
             });
        return sb.toString();
    }

    /**
     * 转换对象为字符串
     */
    public String recordInfo(Object o1) {
        // An absent object renders as an empty string rather than throwing.
        if (o1 == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        @SuppressWarnings("unchecked")
        T t = (T) o1;
        Class<? extends Object> clazz = t.getClass();
        Field[] field = clazz.getDeclaredFields();
        Arrays.asList(field).forEach(f -> {
                    if (f.isAnnotationPresent(PropertyMsg.class)) {
                        try {
                            String name = f.getName();
                            // 获取属性
                            PropertyDescriptor pd = new PropertyDescriptor(name, clazz);
                            // 获取属性的get方法
                            Method getMethod = pd.getReadMethod();
                            // 获取对象t中该属性的值
                            Object o2 = getMethod.invoke(t);
                            // Null values and values whose text is empty or whitespace are left
                            // out, so a fully empty bean yields "".
                            if(o2 == null || StringUtils.isBlank(o2.toString())){
                                return;
                            }
                                PropertyMsg annotation=f.getAnnotation(PropertyMsg.class);
                                String temp= annotation.codeValue();
                                if(StringUtils.isNotBlank(temp)) {
                                    // The codeValue method is looked up with getMethod, so it must
                                    // be public and may be inherited. Its result replaces the raw
                                    // field value in the output.
                                    Method method = clazz.getMethod(temp);
                                    Object codeValue = method.invoke(t);
                                    sb.append(f.getAnnotation(PropertyMsg.class).value() + ":" + codeValue.toString() + "." );
                                }else{
                                    PropertyDescriptor pd0 = new PropertyDescriptor(name, clazz);
                                    // 获取属性的get方法
                                    Method getMethod0 = pd0.getReadMethod();
                                    // 获取对象t中该属性的值
                                    Object o3 = getMethod0.invoke(t);
                                    if(o3 != null) {
                                        sb.append(f.getAnnotation(PropertyMsg.class).value() + ":" + o3.toString() + ".");
                                    }
                                }
                        }catch(Exception e1){
                            logger.error("转换记录对象信息异常.", e1);
                        }
                    }
        });
        return sb.toString();
    }

    /**
     * 拼接变更类型与变更内容
     */
    public String splicingStr(SysLoginfo sysLoginfo, String insert, String saveBean) {
        StringBuilder sb=new StringBuilder();
        // The result has the form "变更类型:<insert>.变更内容:<saveBean>". For example, the arguments A
        // and B give "变更类型:A.变更内容:B".
        sb.append("变更类型:"+insert+".");
        sb.append("变更内容:"+saveBean);
        return sb.toString();
    }
}
