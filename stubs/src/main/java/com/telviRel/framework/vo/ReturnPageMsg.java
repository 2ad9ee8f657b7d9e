// Stand-in for the host platform's JSON answer for one page of a list: status, msg, total (all matches), rows.
package com.telviRel.framework.vo;

import java.io.Serializable;
import java.util.List;

import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import lombok.Data;

@Data
public class ReturnPageMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;

    private String msg;

    private int total;

    private List<?> rows;

    public static ReturnPageMsg consSuccess(int total, List<?> rows) {
        ReturnPageMsg rtn = of(ReturnMsg.SUCCESS, ReturnMsg.SUCCESS_MSG);
        rtn.setTotal(total);
        rtn.setRows(rows);
        return rtn;
    }

    public static ReturnPageMsg consFail() {
        return of(ReturnMsg.FAIL, ReturnMsg.FAIL_MSG);
    }

    public static ReturnPageMsg consFail(String msg) {
        return of(ReturnMsg.FAIL, msg);
    }

    private static ReturnPageMsg of(int status, String msg) {
        ReturnPageMsg rtn = new ReturnPageMsg();
        rtn.setStatus(status);
        rtn.setMsg(msg);
        return rtn;
    }
}
