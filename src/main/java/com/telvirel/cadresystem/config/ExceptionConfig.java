/*
 * Registers a JsonMappingExceptionResolver bean named JsonMappingExceptionResolver, configured
 * with a table from exception class names to HTTP status codes. Authorization and authentication
 * failures map to 403, binding and validation failures to 400, and Throwable to 500.
 */
package com.telvirel.cadresystem.config;

import com.telvirel.cadresystem.framework.exception.JsonMappingExceptionResolver;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ExceptionConfig {
	@Bean(name = "JsonMappingExceptionResolver")
	public JsonMappingExceptionResolver getJsonMappingExceptionResolver() {
		JsonMappingExceptionResolver jsonMappingExceptionResolver = new JsonMappingExceptionResolver();
		Properties properties = new Properties();
		//权限异常
		properties.put("org.apache.shiro.authz.UnauthorizedException", 403);
		//校验异常
		properties.put("org.springframework.validation.BindException", 400);
		properties.put("javax.validation.ConstraintViolationException", 400);
		properties.put("javax.validation.ValidationException", 400);
		//会话异常
		properties.put("org.apache.shiro.authc.AuthenticationException", 403);

		properties.put("java.lang.Throwable", 500);

		// The values are Integer objects placed in a Properties table, which accepts any object as
		// a value.
		jsonMappingExceptionResolver.setExceptionStatus(properties);
		return jsonMappingExceptionResolver;
	}
}
