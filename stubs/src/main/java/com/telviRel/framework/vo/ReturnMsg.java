// Stand-in for the host platform's JSON answer: the same shape as the module's own ReturnMsg (status, msg, data, total, session_timeout).
package com.telviRel.framework.vo;

public class ReturnMsg extends com.telvirel.cadresystem.framework.core.utils.ReturnMsg {

    private static final long serialVersionUID = 1L;

    public static ReturnMsg consSuccess() {
        return of(SUCCESS, SUCCESS_MSG, null);
    }

    public static ReturnMsg consSuccess(Object data) {
        return of(SUCCESS, SUCCESS_MSG, data);
    }

    public static ReturnMsg consSuccess(String msg) {
        return of(SUCCESS, msg, null);
    }

    public static ReturnMsg consFail() {
        return of(FAIL, FAIL_MSG, null);
    }

    public static ReturnMsg consFail(String msg) {
        return of(FAIL, msg, null);
    }

    private static ReturnMsg of(int status, String msg, Object data) {
        ReturnMsg rtn = new ReturnMsg();
        rtn.setStatus(status);
        rtn.setMsg(msg);
        rtn.setData(data);
        return rtn;
    }
}
