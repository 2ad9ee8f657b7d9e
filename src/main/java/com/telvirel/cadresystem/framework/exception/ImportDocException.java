/*
 * Unchecked runtime exception holding an optional error message; callers are not forced to catch
 * or declare it.
 */
package com.telvirel.cadresystem.framework.exception;

/**
 * 文档导入目录异常
 *
 */
public class ImportDocException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ImportDocException() {
        super();
    }

    /**
     * @param message 错误信息.
     */
    public ImportDocException(String message) {
        super(message);
    }
}
