/*
 * Registry from MSG_TYPE codes to the MessageHandleService beans that process them; MyRunable
 * looks up its handler here by the entity's type.
 */
package com.telvirel.cadresystem.business.sysThread.config;

import com.telvirel.cadresystem.business.sysThread.MsgTypeHandler;
import com.telvirel.cadresystem.business.sysThread.service.MessageHandleService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
public class MessageServiceContext {

    /**
     * Plain HashMap filled on context refresh; a later bean with the same code replaces the
     * earlier one, and an unknown code gives null.
     */
    private final Map<Integer, MessageHandleService> handlerMap = new HashMap<>();

    public MessageHandleService getMessageService(Integer type) {
        return handlerMap.get(type);
    }

    public void putMessageService(Integer code, MessageHandleService messageService) {
        handlerMap.put(code, messageService);
    }

    /**
     * Registers every @MsgTypeHandler bean under its type code once the context is up.
     */
    @EventListener(ContextRefreshedEvent.class)
    public void registerHandlers(ContextRefreshedEvent event) {
        ApplicationContext context = event.getApplicationContext();
        // Each bean carrying @MsgTypeHandler is cast to MessageHandleService, so such a bean that
        // does not implement it fails here with ClassCastException.
        context.getBeansWithAnnotation(MsgTypeHandler.class).values().forEach(bean -> putMessageService(
                bean.getClass().getAnnotation(MsgTypeHandler.class).value().code, (MessageHandleService) bean));
    }

    public Map<Integer, MessageHandleService> getAll() {
        return handlerMap;
    }


}
