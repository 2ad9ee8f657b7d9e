package com.telvirel.cadresystem.framework.core.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务操作基类《BaseService》
 *
 */
@Transactional(readOnly = true)
public abstract class BaseService {
    /**
     * 日志对象
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());


    /**
     * Service处理成功
     */
    public static final String SERVICE_SUCCESS = "1";
    /**
     * Service处理失败
     */
    public static final String SERVICE_FAIL = "0";

}
