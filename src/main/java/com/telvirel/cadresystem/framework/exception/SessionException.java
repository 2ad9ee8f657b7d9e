/*
 * Unchecked exception with an optional message, thrown freely because it extends RuntimeException
 * rather than Exception.
 */
package com.telvirel.cadresystem.framework.exception;

public class SessionException extends RuntimeException{
    private static final long serialVersionUID = 5891657920732058444L;

    public SessionException() {
        super();
    }

    /**
     * @param message 错误信息.
     */
    public SessionException(String message) {
        super(message);
    }
}
