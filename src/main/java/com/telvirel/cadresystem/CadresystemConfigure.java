/*
 * Registers this module with the platform's module manager. It scans the module's package tree for
 * beans, using a custom bean name generator. It scans the mapper packages under module id 500073,
 * the same id the cache utility passes to getCacheHandler. It reports that id, a display name and
 * its config file names, and ignores business code changes.
 */
package com.telvirel.cadresystem;

import com.telvirel.aizzbcommon.CustomBeanNameGenerator;
import com.telvirel.aizzbcommon.modulemanage.BusinessCodeChangeInfo;
import com.telvirel.aizzbcommon.modulemanage.ModuleConfigFileRegister;
import com.telvirel.aizzbcommon.modulemanage.annotation.CustomMapperScan;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {"com.telvirel.cadresystem.**"},nameGenerator = CustomBeanNameGenerator.class)
@CustomMapperScan(basePackages = {"com.telvirel.cadresystem.**.mapper"},moduleId = "500073")
public class CadresystemConfigure extends ModuleConfigFileRegister {

    @Override
    public void onBusinessCodeChange(BusinessCodeChangeInfo changeInfo) {

    }

    @Override
    public String getModuleConfigName() {
        // Both config names are returned as one comma-separated string.
        return "application-cadresystem"+","+"application-cadresystem-base";
    }

    @Override
    public String getModuleId() {
        return "500073";
    }

    @Override
    public String getModuleName() {
        return "业务模块样例";
    }
}
