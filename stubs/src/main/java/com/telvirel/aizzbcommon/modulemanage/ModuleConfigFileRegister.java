// Stand-in for the host platform's module base: adds the module's settings files to the Environment before any bean reads them.
package com.telvirel.aizzbcommon.modulemanage;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.boot.env.PropertiesPropertySourceLoader;
import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.PriorityOrdered;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;

public abstract class ModuleConfigFileRegister implements BeanFactoryPostProcessor, EnvironmentAware, PriorityOrdered {

    public abstract void onBusinessCodeChange(BusinessCodeChangeInfo changeInfo);

    public abstract String getModuleConfigName();

    public abstract String getModuleId();

    public abstract String getModuleName();

    @Override
    public void setEnvironment(Environment environment) {
        ConfigurableEnvironment env = (ConfigurableEnvironment) environment;
        try {
            for (String name : getModuleConfigName().split(",")) {
                if (env.getPropertySources().contains(name)) {
                    continue;
                }
                ClassPathResource yml = new ClassPathResource(name + ".yml");
                ClassPathResource props = new ClassPathResource(name + ".properties");
                java.util.List<PropertySource<?>> sources = yml.exists()
                        ? new YamlPropertySourceLoader().load(name, yml)
                        : props.exists() ? new PropertiesPropertySourceLoader().load(name, props) : java.util.Collections.emptyList();
                sources.forEach(env.getPropertySources()::addLast);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
    }

    @Override
    public int getOrder() {
        return HIGHEST_PRECEDENCE;
    }
}
