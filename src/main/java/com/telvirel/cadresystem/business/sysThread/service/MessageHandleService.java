package com.telvirel.cadresystem.business.sysThread.service;

import java.util.List;

/**
 * Handles a batch of a0184 values; method lists processing methods and may be null.
 */
public interface MessageHandleService {
    void handleMessage(List<String> a0184, String[] method);
}
