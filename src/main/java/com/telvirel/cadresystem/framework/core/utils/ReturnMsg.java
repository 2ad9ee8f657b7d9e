/*
 * Builds the response body returned by interfaces: a status code, a message, an optional total,
 * optional data and a session-timeout flag. Each static factory starts from newInstance and sets a
 * status and default message, and the richer overloads call the simpler ones and then overwrite or
 * add fields, so the last setter called wins. Instances are mutable beans whose getters and
 * setters expose every field.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.io.Serializable;

/**
 * 接口返回数据结构
 *
 */
public class ReturnMsg implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable while the field set remains
     * compatible.
     */
    private static final long serialVersionUID = 6620304285147072847L;

    /**
     * 状态码
     */
    private int status;

    /**
     * Defaults to false for every new instance; among the factories only consSessionTimeOut sets
     * it to true.
     */
    private Boolean session_timeout = false;

    private String msg;

    /**
     * Boxed, so unlike status it stays null unless a caller or the three-argument consSuccess sets
     * it.
     */
    private Integer total;

    private Object data;

    /**
     * 成功 1
     */
    public static final int SUCCESS = 1;

    /**
     * 失败 -1
     */
    public static final int FAIL = -1;
    /**
     * 系统错误 -2
     */
    public static final int SYSTEM_ERR = -2;
    /**
     * session超时 -3
     */
    public static final int SESSION_TIMEOUT = -3;
    /**
     * 成功
     */
    public static final String SUCCESS_MSG = "用户操作成功";

    /**
     * 失败
     */
    public static final String FAIL_MSG = "用户操作失败";
    /**
     * 错误
     */
    public final static String ERR_MSG = "服务器异常";

    /**
     * session超时
     */
    public final static String SESSION_MSG = "登录失效，请重新登录。";

    /**
     * 构造成功
     *
     * @param total 总数
     * @param data  数据
     * @param msg   信息
     * @return
     */
    public static ReturnMsg consSuccess(int total, Object data, String msg) {
        // Chains through consSuccess(data, msg) and consSuccess(msg) down to consSuccess(), then
        // adds the total; e.g. consSuccess(5, list, "ok") yields status 1, msg "ok", data list and
        // total 5.
        ReturnMsg t_rtn = consSuccess(data, msg);
        t_rtn.setTotal(total);
        return t_rtn;
    }

    /**
     * 构造成功
     *
     * @param data 数据
     * @param msg  信息
     * @return
     */
    public static ReturnMsg consSuccess(Object data, String msg) {
        // Status and msg come from consSuccess(msg); only data is added here.
        ReturnMsg t_rtn = consSuccess(msg);
        t_rtn.setData(data);
        return t_rtn;
    }

    /**
     * 构造成功
     *
     * @param data 数据
     * @return
     */
    public static ReturnMsg consSuccess(Object data) {
        // Keeps the default SUCCESS_MSG because no msg is given.
        ReturnMsg t_rtn = consSuccess();
        t_rtn.setData(data);
        return t_rtn;
    }

    /**
     * 构造成功
     *
     * @param msg 信息
     * @return
     */
    public static ReturnMsg consSuccess(String msg) {
        ReturnMsg t_rtn = consSuccess();
        t_rtn.setMsg(msg);
        return t_rtn;
    }

    /**
     * 构造失败
     *
     * @param msg 信息
     * @return
     */
    public static ReturnMsg consFail(String msg) {
        // Overwrites FAIL_MSG with msg; passing null leaves msg null rather than falling back to
        // the default.
        ReturnMsg t_rtn = consFail();
        t_rtn.setMsg(msg);
        return t_rtn;
    }

    /**
     * 构造失败
     *
     * @param data 数据
     * @param msg  信息
     * @return
     */
    public static ReturnMsg consFail(Object data, String msg) {
        // Unlike the success overloads, starts from consFail() directly and sets both fields
        // itself.
        ReturnMsg t_rtn = consFail();
        t_rtn.setData(data);
        t_rtn.setMsg(msg);
        return t_rtn;
    }

    /**
     * 构造成功
     *
     * @return
     */
    public static ReturnMsg consSuccess() {
        // Base of every success overload: status SUCCESS (1) and message SUCCESS_MSG, with data
        // and total left null.
        ReturnMsg t_rtn = newInstance();
        t_rtn.setStatus(ReturnMsg.SUCCESS);
        t_rtn.setMsg(ReturnMsg.SUCCESS_MSG);
        return t_rtn;
    }

    /**
     * 构造失败
     *
     * @return
     */
    public static ReturnMsg consFail() {
        ReturnMsg t_rtn = newInstance();
        t_rtn.setStatus(ReturnMsg.FAIL);
        t_rtn.setMsg(ReturnMsg.FAIL_MSG);
        return t_rtn;
    }


    /**
     * Marks expiry in two ways, status SESSION_TIMEOUT (-3) and the session_timeout flag set to
     * true.
     */
    public static ReturnMsg consSessionTimeOut() {
        ReturnMsg t_rtn = newInstance();
        t_rtn.setStatus(ReturnMsg.SESSION_TIMEOUT);
        t_rtn.setSession_timeout(Boolean.TRUE);
        t_rtn.setMsg(ReturnMsg.SESSION_MSG);
        return t_rtn;
    }

    /**
     * 构造错误消息
     */
    public static ReturnMsg consErr() {
        ReturnMsg t_rtn = newInstance();
        t_rtn.setStatus(ReturnMsg.SYSTEM_ERR);
        // Sets the flag to FALSE explicitly, although that is already the field default.
        t_rtn.setSession_timeout(Boolean.FALSE);
        t_rtn.setMsg(ReturnMsg.ERR_MSG);
        return t_rtn;
    }

    /**
     * 新建一个对象
     *
     * @return
     */
    public static ReturnMsg newInstance() {
        return new ReturnMsg();
    }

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @return the total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public Boolean getSession_timeout() {
        return session_timeout;
    }

    public void setSession_timeout(Boolean session_timeout) {
        this.session_timeout = session_timeout;
    }

    @Override
    public String toString() {
        return "ReturnMsg [status=" + status + ", session_timeout=" + session_timeout + ", msg=" + msg + ", total="
                + total + ", data=" + data + "]";
    }


}
