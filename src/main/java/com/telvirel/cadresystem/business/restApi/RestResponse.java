/*
 * Builds the JSON reply of the REST endpoints by chaining. Each success or failure method sets the
 * flag in the nested Meta and returns the same instance, so new RestResponse().failure("x") yields
 * success false, message "x" and data null.
 */
package com.telvirel.cadresystem.business.restApi;

import java.io.Serializable;

/**
 * JSON answer of the REST endpoints: a meta part (success flag, message) and a data part.
 */
public class RestResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly so the fluent methods can set its fields without a null check; after
     * setMeta(null) they would throw a NullPointerException.
     */
    private Meta meta = new Meta();

    private Object data;

    public RestResponse success() {
        meta.setSuccess(true);
        return this;
    }

    /**
     * Stores data first, then delegates to success() to set the flag.
     */
    public RestResponse success(Object data) {
        this.data = data;
        return success();
    }

    public RestResponse failure() {
        meta.setSuccess(false);
        return this;
    }

    public RestResponse failure(String message) {
        meta.setMessage(message);
        return failure();
    }

    /**
     * Sets code and data but leaves message as it was, so a message from an earlier
     * failure(String) on the same instance remains.
     */
    public RestResponse failure(String code, Object data) {
        meta.setCode(code);
        this.data = data;
        return failure();
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static class Meta implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Defaults to false, so a response marked neither way reads as failed.
         */
        private boolean success;

        private String code;

        private String message;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
