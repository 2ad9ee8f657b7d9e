/*
 * Pool task that passes one MessageEntity's a0184s and methods to the handler registered for its
 * type; MessageService casts Runnables back to this class to read the entity for storage.
 */
package com.telvirel.cadresystem.business.sysThread.pojo;

import com.telvirel.cadresystem.business.sysThread.config.MessageServiceContext;
import com.telvirel.cadresystem.business.sysThread.service.MessageHandleService;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MyRunable implements Runnable {

    private MessageEntity entity;

    private MessageServiceContext messageServiceContext;

    public MyRunable(MessageEntity entity, MessageServiceContext messageServiceContext) {
        super();
        this.entity = entity;
        this.messageServiceContext = messageServiceContext;
    }

    @Override
    public void run() {
        // Stream.of throws on a null array, so a0184s must be set before the task runs.
        String[] a0184s = entity.getA0184s();
        List<String> collect = Stream.of(a0184s).collect(Collectors.toList());
        int type = entity.getType();
        // An unregistered type gives null here, and the call on the next line then throws
        // NullPointerException.
        MessageHandleService messageService = messageServiceContext.getMessageService(type);
        messageService.handleMessage(collect, entity.getMethods());
    }
}
