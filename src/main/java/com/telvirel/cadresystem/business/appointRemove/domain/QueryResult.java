package com.telvirel.cadresystem.business.appointRemove.domain;

/**
 * Answer of the appoint/remove API: status and msg from AppointRemoveConstants.QueryStatus, and the data.
 */
public class QueryResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
