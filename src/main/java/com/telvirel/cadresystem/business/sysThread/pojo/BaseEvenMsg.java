package com.telvirel.cadresystem.business.sysThread.pojo;

/**
 * Base of the events posted on the event bus.
 */
public abstract class BaseEvenMsg {
}
