/*
 * Base for MVC controllers: gives each subclass a logger named for its own class, the admin path
 * from configuration and the injected validator, plus helpers that validate a bean and put a
 * joined error message under "message" in a model, a map or flash attributes.
 */
package com.telvirel.cadresystem.framework.core.web;

import com.telvirel.cadresystem.framework.core.beanvalidator.BeanValidators;

import java.util.List;
import java.util.Map;

import javax.validation.ConstraintViolationException;
import javax.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 控制器支持类
 */
public abstract class BaseController {

    /**
     * 日志对象
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 管理基础路径
     */
    @Value("${cadre.config.common.adminPath}")
    protected String adminPath;

    /**
     * 验证Bean实例对象
     */
    @Autowired
    protected Validator validator;

    /**
     * 服务端参数有效性验证; 验证失败时把消息放入 model 的 "message"
     *
     * @return 验证成功：返回true；严重失败：返回false。
     */
    protected boolean beanValidator(Model model, Object object, Class<?>... groups) {
        try {
            // Violations arrive as ConstraintViolationException, caught here and turned into a
            // false return instead of propagating.
            BeanValidators.validateWithException(validator, object, groups);
        } catch (ConstraintViolationException ex) {
            List<String> list = BeanValidators.extractPropertyAndMessageAsList(ex, ": ");
            // The heading goes first, then one "property: message" line per violation, all joined
            // by <br/> for HTML display.
            list.add(0, "数据验证失败：");
            model.addAttribute("message", String.join("<br/>", list));
            return false;
        }
        return true;
    }

    /**
     * 服务端参数有效性验证; 验证失败时把消息放入 map 的 "message"
     */
    protected boolean beanValidator4Map(Map map, Object object, Class<?>... groups) {
        try {
            BeanValidators.validateWithException(validator, object, groups);
        } catch (ConstraintViolationException ex) {
            List<String> list = BeanValidators.extractPropertyAndMessageAsList(ex, ": ");
            list.add(0, "数据验证失败：");
            // Builds the same message as beanValidator, for callers that answer with a map instead
            // of a model.
            map.put("message", String.join("<br/>", list));
            return false;
        }
        return true;
    }

    /**
     * 添加Flash消息（重定向后的页面可读 "message"）
     */
    protected void addMessage(RedirectAttributes redirectAttributes, String... messages) {
        // Flash attributes outlive one redirect; several messages become one <br/>-joined string.
        redirectAttributes.addFlashAttribute("message", String.join("<br/>", messages));
    }
}
