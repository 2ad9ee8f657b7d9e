package com.telvirel.cadresystem.business.sysThread.pojo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A background task: a0184s handled by the handler of type with methods. Stored with one a0184 per
 * row, methods comma-joined in strMethods, and sum counting the failed runs.
 */
@Data
@NoArgsConstructor
public class MessageEntity {

    private String id;

    private String[] a0184s;

    private String a0184;

    private int type;

    private int sum;

    private String[] methods;

    private String strMethods;

    public MessageEntity(String id, String[] a0184s, String a0184, int type, int sum, String strMethods) {
        this.id = id;
        this.a0184s = a0184s;
        this.a0184 = a0184;
        this.type = type;
        this.sum = sum;
        this.strMethods = strMethods;
    }
}
