/*
 * Unchecked exception with an optional error message, so methods can throw it without declaring
 * it.
 */
package com.telvirel.cadresystem.framework.exception;

public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 5891657920732058444L;

    public ApiException() {
        super();
    }

    /**
     * @param message 错误信息.
     */
    public ApiException(String message) {
        super(message);
    }

}
