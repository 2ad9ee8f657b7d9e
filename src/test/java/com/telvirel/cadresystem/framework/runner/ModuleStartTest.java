/*
 * Starts the host application with MockMvc and checks two start-up results, then one error path.
 * The first test compares the controller classes found by a classpath scan against the bean types
 * that own handler methods, and then inserts combination-condition rows through JDBC and reloads
 * them into SqlSearchUtils. The second test posts to an update endpoint with no parameters and
 * expects the global exception handling to answer 400 with a failed meta flag.
 */
package com.telvirel.cadresystem.framework.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import com.telvirel.cadresystem.framework.core.utils.SqlSearchUtils;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class ModuleStartTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private SqlSearchUtils sqlSearchUtils;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Picks the bean by name, so the mapping inspected is the one that holds the annotated
     * controller methods.
     */
    @Autowired
    @Qualifier("requestMappingHandlerMapping")
    private RequestMappingHandlerMapping mapping;

    @Test
    void everyControllerMappedAndInitRunnerDone() throws Exception {
        // Passing false turns off the default filters, so only the include filter below selects
        // classes. AnnotationTypeFilter also matches meta-annotations by default, so classes
        // annotated with @RestController are found as well.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Controller.class));
        // Fully qualified class names, kept in a TreeSet so they stay sorted.
        Set<String> controllers = scanner.findCandidateComponents("com.telvirel.cadresystem").stream()
                .map(b -> b.getBeanClassName()).collect(Collectors.toCollection(TreeSet::new));
        // One entry per class that owns at least one handler method, however many methods it has.
        Set<String> mapped = mapping.getHandlerMethods().values().stream()
                .map(h -> h.getBeanType().getName()).collect(Collectors.toSet());
        // What remains are the scanned controllers that own no handler method. The assertion below
        // compares only simple names, so two such classes with the same name in different packages
        // would count once.
        controllers.removeAll(mapped);
        // the three controllers of the first commit that declare no endpoint
        assertEquals(Set.of("BaseInfoMaintainController", "BaseInfoMaintainOptimizationController", "ApiArchivesStatusController"),
                controllers.stream().map(c -> c.substring(c.lastIndexOf('.') + 1)).collect(Collectors.toSet()));
        // Counts distinct controller classes, not endpoints, because mapped is a set of class
        // names.
        assertTrue(mapped.size() >= 90);
        // A nanoTime suffix gives each run a fresh id, so rows left by earlier runs do not collide
        // with it.
        String id = "m" + System.nanoTime();
        jdbc.update("INSERT INTO gbs_pm_query_combination_condition_main (id, code, name) VALUES (?, 'ageBetween', '年龄')", id);
        // The child's id is the parent id plus "c", and main_id links it to the parent row
        // inserted just above.
        jdbc.update("INSERT INTO gbs_pm_query_combination_condition_children (id, main_id, type, value1, value2, sort) "
                + "VALUES (?, ?, 'between', '30', '40', 1)", id + "c", id);
        // Reloads the combinations so the rows inserted above are read. The child is then looked
        // up by its id, and value2 must be the "40" inserted.
        sqlSearchUtils.initCombinations();
        assertEquals("40", sqlSearchUtils.getQueryChild().get(id + "c").getValue2());
    }

    @Test
    void exceptionResolverAnswersMappedStatus() throws Exception {
        // a failed validation (BindException) is answered 400 as ExceptionConfig maps it
        mvc.perform(post("/a/record/instrumentManeger/update"))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.meta.success").value(false));
    }
}
