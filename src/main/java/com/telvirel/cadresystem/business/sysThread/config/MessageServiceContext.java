package com.telvirel.cadresystem.business.sysThread.config;

import com.telvirel.cadresystem.business.sysThread.service.MessageHandleService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Maps a type code to its handler. get returns null for an unregistered code, and getAll returns
 * the live map.
 */
@Component
public class MessageServiceContext {

    private final Map<Integer, MessageHandleService> handlerMap = new HashMap<>();

    public MessageHandleService getMessageService(Integer type) {
        return handlerMap.get(type);
    }

    public void putMessageService(Integer code, MessageHandleService messageService) {
        handlerMap.put(code, messageService);
    }

    public Map<Integer, MessageHandleService> getAll() {
        return handlerMap;
    }


}
