// Stand-in for the host platform's static access to the Spring context; created before any module bean.
package com.telvirel.aizzbcommon.util.common;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.PriorityOrdered;
import org.springframework.stereotype.Component;

@Component
public class SpringContextHolder implements ApplicationContextAware, BeanFactoryPostProcessor, PriorityOrdered {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    public static ApplicationContext getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("SpringContextHolder used before the application context was injected");
        }
        return applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        return getApplicationContext().getBean(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBean(String name) {
        return (T) getApplicationContext().getBean(name);
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
    }

    @Override
    public int getOrder() {
        return HIGHEST_PRECEDENCE;
    }
}
