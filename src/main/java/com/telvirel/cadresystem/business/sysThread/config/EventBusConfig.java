/*
 * Builds the Guava AsyncEventBus bean on a bounded thread pool and subscribes every Spring bean
 * whose class declares a @Subscribe method under the subscribe package. Reflection finds the
 * annotated methods, and the context supplies the bean for each declaring class. A set merges
 * classes that have several subscriber methods, so each bean is registered once.
 */
package com.telvirel.cadresystem.business.sysThread.config;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.Subscribe;
import com.telvirel.cadresystem.business.file.config.MessageRejectedExecutionHandler;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.reflections.Reflections;
import org.reflections.scanners.MethodAnnotationsScanner;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

@Component
public class EventBusConfig {

    @Autowired
    private ApplicationContext context;
    private final String subscribePath = "com.telvirel.cadresystem.business.sysThread.subscribe";

    @Bean
    @ConditionalOnMissingBean(AsyncEventBus.class)
    public AsyncEventBus creatEventBus() {
        // Two core and four maximum threads with a 500-slot queue; MessageRejectedExecutionHandler
        // decides what happens to an event the pool cannot accept.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                2, 4,
                2L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(500),
                Executors.defaultThreadFactory(),
                new MessageRejectedExecutionHandler());
        AsyncEventBus eventBus = new AsyncEventBus(threadPoolExecutor);
        Reflections reflections = new Reflections(subscribePath, new MethodAnnotationsScanner());
        Set<Method> methodsAnnotatedWith = reflections.getMethodsAnnotatedWith(Subscribe.class);
        Set<Object> registerService = new HashSet<>();
        if (methodsAnnotatedWith != null && !methodsAnnotatedWith.isEmpty()) {
            for (Method method : methodsAnnotatedWith) {
                // getBean(Class) throws when no single bean of the declaring class exists, so each
                // subscriber class in the package must be exactly one Spring bean.
                Object bean = context.getBean(method.getDeclaringClass());
                registerService.add(bean);
            }

            for (Object bean : registerService) {
                eventBus.register(bean);
            }
        }

        return eventBus;
    }

}
