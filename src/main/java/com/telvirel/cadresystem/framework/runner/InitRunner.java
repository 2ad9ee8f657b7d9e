/*
 * Runs SqlSearchUtils.initCombinations once at startup, after the Spring context is ready, with
 * debug log lines before and after the call.
 */
package com.telvirel.cadresystem.framework.runner;

import com.telvirel.cadresystem.framework.core.utils.SqlSearchUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Order 1 runs this before ApplicationRunner beans with higher order values.
 */
@Component
@Order(1)
public class InitRunner implements ApplicationRunner {

    private Logger logger = LoggerFactory.getLogger(InitRunner.class);

    @Autowired
    private SqlSearchUtils sqlSearchUtils;


    @Override
    public void run(ApplicationArguments args) throws Exception {
        logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>初始化组合条件非码值的查询条件开始");
        // An exception from this call propagates out of run, and Spring Boot then fails the
        // application start.
        sqlSearchUtils.initCombinations();
        logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>初始化组合条件非码值的查询条件结束");
    }

}
