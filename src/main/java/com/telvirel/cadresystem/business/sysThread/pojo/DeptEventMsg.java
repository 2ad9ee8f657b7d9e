/*
 * Event message holding an arbitrary parameter object and the list of EventEnum operations it asks
 * for; it is a BaseEvenMsg subtype of the kind EvenBusService posts.
 */
package com.telvirel.cadresystem.business.sysThread.pojo;

import com.telvirel.cadresystem.business.sysThread.model.EventEnum;

import java.util.Arrays;
import java.util.List;

public class DeptEventMsg extends BaseEvenMsg {

    private List<EventEnum> handleType;

    private Object parameters;

    public DeptEventMsg() {
    }

    public DeptEventMsg(Object parameters, EventEnum... handleType) {
        super();
        // Arrays.asList wraps the varargs array in a fixed-size list, so adding or removing
        // entries throws.
        this.handleType = Arrays.asList(handleType);
        this.parameters = parameters;
    }

    public List<EventEnum> getHandleType() {
        return handleType;
    }

    public void setHandleType(List<EventEnum> handleType) {
        this.handleType = handleType;
    }

    public Object getParameters() {
        return parameters;
    }

    public void setParameters(Object parameters) {
        this.parameters = parameters;
    }
}
