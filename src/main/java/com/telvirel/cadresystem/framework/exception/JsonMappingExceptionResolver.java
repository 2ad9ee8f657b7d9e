package com.telvirel.cadresystem.framework.exception;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvirel.cadresystem.business.restApi.RestResponse;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.Ordered;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.AbstractHandlerExceptionResolver;

/**
 * Answers a failed request with the HTTP status mapped to the exception's class (or the nearest
 * superclass named in the mapping) and a RestResponse failure as JSON body. Exceptions with no
 * mapping are left to the next resolver.
 */
public class JsonMappingExceptionResolver extends AbstractHandlerExceptionResolver {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Exception class name -> HTTP status (Integer or String value).
     */
    private Properties exceptionStatus = new Properties();

    public JsonMappingExceptionResolver() {
        setOrder(Ordered.HIGHEST_PRECEDENCE + 1);
    }

    public void setExceptionStatus(Properties exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    @Override
    protected ModelAndView doResolveException(HttpServletRequest request, HttpServletResponse response,
                                              Object handler, Exception ex) {
        Object status = null;
        for (Class<?> c = ex.getClass(); c != null && status == null; c = c.getSuperclass()) {
            status = exceptionStatus.get(c.getName());
        }
        if (status == null) {
            return null;
        }
        int code = Integer.parseInt(status.toString());
        if (code >= 500) {
            logger.error(ex.getMessage(), ex);
        }
        try {
            response.setStatus(code);
            response.setContentType(MediaType.APPLICATION_JSON_VALUE);
            response.setCharacterEncoding("UTF-8");
            MAPPER.writeValue(response.getWriter(), new RestResponse().failure(ex.getMessage()));
        } catch (IOException e) {
            logger.warn("Could not write the JSON error body", e);
        }
        return new ModelAndView();
    }
}
