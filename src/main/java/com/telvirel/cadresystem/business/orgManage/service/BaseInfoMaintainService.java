/*
 * Declares no methods, so callers can only inject it as a type.
 */
package com.telvirel.cadresystem.business.orgManage.service;

public interface BaseInfoMaintainService {

}
