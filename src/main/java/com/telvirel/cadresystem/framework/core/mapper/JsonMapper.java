/*
 * Serializes objects to JSON text with one shared Jackson ObjectMapper.
 */
package com.telvirel.cadresystem.framework.core.mapper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 对象转JSON字符串（Jackson）
 */
public class JsonMapper {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String toJsonString(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // Wraps the checked exception, keeping it as the cause, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
