// Stand-in for the host platform's mapper scan: registers every interface under basePackages as a tk.mybatis mapper.
package com.telvirel.aizzbcommon.modulemanage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Properties;

import com.telvirel.aizzbcommon.CustomBeanNameGenerator;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;
import tk.mybatis.spring.mapper.MapperScannerConfigurer;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(CustomMapperScan.Registrar.class)
public @interface CustomMapperScan {

    String[] basePackages() default {};

    String moduleId() default "";

    class Registrar implements ImportBeanDefinitionRegistrar {
        @Override
        public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
            AnnotationAttributes attrs = AnnotationAttributes.fromMap(metadata.getAnnotationAttributes(CustomMapperScan.class.getName()));
            Properties properties = new Properties();
            properties.setProperty("mappers", "com.telvirel.aizzbcommon.util.system.MyMapper");
            BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(MapperScannerConfigurer.class)
                    .addPropertyValue("basePackage", String.join(",", attrs.getStringArray("basePackages")))
                    .addPropertyValue("nameGenerator", new CustomBeanNameGenerator())
                    .addPropertyValue("properties", properties)
                    .addPropertyValue("sqlSessionFactoryBeanName", "sqlSessionFactory");
            registry.registerBeanDefinition("customMapperScan-" + attrs.getString("moduleId"), builder.getBeanDefinition());
        }
    }
}
