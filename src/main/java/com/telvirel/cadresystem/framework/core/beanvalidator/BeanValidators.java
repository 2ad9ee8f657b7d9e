/*
 * Runs Bean Validation on an object and turns its violations into readable "property plus message"
 * strings, with an exception as the bridge between the two steps.
 */
package com.telvirel.cadresystem.framework.core.beanvalidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validator;

/**
 * JSR303 Validator 工具: 校验失败抛 ConstraintViolationException，并把违规转成消息
 */
public class BeanValidators {

    /**
     * 调用JSR303的validate方法, 验证失败时抛出ConstraintViolationException.
     */
    public static void validateWithException(Validator validator, Object object, Class<?>... groups)
            throws ConstraintViolationException {
        // Passing no groups validates the Default group, so a class whose constraints all name
        // other groups yields no violations.
        Set<ConstraintViolation<Object>> constraintViolations = validator.validate(object, groups);
        if (!constraintViolations.isEmpty()) {
            throw new ConstraintViolationException(constraintViolations);
        }
    }

    /**
     * 转换为 "属性 + separator + 消息" 的List
     */
    public static List<String> extractPropertyAndMessageAsList(ConstraintViolationException e, String separator) {
        List<String> errorMessages = new ArrayList<>();
        for (ConstraintViolation<?> violation : e.getConstraintViolations()) {
            // For path "title", separator ": " and message "标题不能为空" the entry is "title: 标题不能为空".
            // The order follows the Set and is unspecified.
            errorMessages.add(violation.getPropertyPath() + separator + violation.getMessage());
        }
        return errorMessages;
    }
}
