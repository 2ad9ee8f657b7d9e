/*
 * Drives the licence endpoints under /a/lincense/ through MockMvc. Each test first deletes the
 * configured licence path, so no licence from an earlier run is present. The first test checks
 * that check fails without a licence, starts a probation, checks that check then passes, turns an
 * application code into an authorization code and checks that the licence still validates. The
 * second test checks that import refuses a blank code and a bare application code. The expect
 * helper requires HTTP 200 in every case, because failures are reported in the JSON meta flag
 * rather than in the status.
 */
package com.telvirel.cadresystem.framework.system;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;

import cn.hutool.core.io.FileUtil;
import com.jayway.jsonpath.JsonPath;
import com.telvirel.host.HostApplication;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = HostApplication.class)
@AutoConfigureMockMvc
class LicenseControllerTest {

    @Autowired
    private MockMvc mvc;

    /**
     * The property key is spelled exactly as it is in configuration.
     */
    @Value("${cadre.license.lincensePath}")
    private String licensePath;

    private static final String URL = "/a/lincense/";

    /**
     * Sends only the first extra argument, as parameter "code". With no arguments it sends an
     * empty "none" parameter instead, and any arguments after the first are ignored.
     */
    private void expect(String path, boolean success, String... params) throws Exception {
        mvc.perform(post(URL + path).param(params.length > 0 ? "code" : "none", params.length > 0 ? params[0] : ""))
                .andExpect(status().isOk()).andExpect(jsonPath("$.meta.success").value(success));
    }

    @Test
    void trialThenCheckPasses() throws Exception {
        // Hutool's FileUtil.del removes a file or a whole directory tree, so the test starts with
        // no licence.
        FileUtil.del(licensePath);
        expect("check", false);
        // The isTrial data value is 0 before the probation call and 1 after it, as the two
        // assertions on $.data show.
        expect("isTrial", true);
        mvc.perform(post(URL + "isTrial")).andExpect(jsonPath("$.data").value(0));
        expect("probation", true);
        expect("check", true);
        mvc.perform(post(URL + "isTrial")).andExpect(jsonPath("$.data").value(1));
        mvc.perform(post(URL + "getLeftOverTime")).andExpect(jsonPath("$.meta.success").value(true))
                .andExpect(jsonPath("$.data").isNumber());
        String body = mvc.perform(post(URL + "getApplicationCode")).andExpect(jsonPath("$.meta.success").value(true))
                .andReturn().getResponse().getContentAsString();
        // The application code is read from $.data and passed back unchanged, with an endData
        // parameter for the expiry.
        String code = JsonPath.read(body, "$.data");
        mvc.perform(post(URL + "getAuthorizationCode").param("code", code).param("endData", "2099-01-01"))
                .andExpect(jsonPath("$.meta.success").value(true));
        // the generated code is written beside the licence, never over it
        expect("check", true);
        // The path is built by plain concatenation, so the configured licensePath must end with a
        // separator for this file to be found.
        org.junit.jupiter.api.Assertions.assertTrue(new File(licensePath + "getKey/license.txt").exists());
    }

    @Test
    void importRefusesBlankWrongAndUndatedCodes() throws Exception {
        FileUtil.del(licensePath);
        // A single space counts as blank and is refused.
        expect("importLicenseCode", false, " ");
        String body = mvc.perform(post(URL + "getApplicationCode")).andReturn().getResponse().getContentAsString();
        // an application code carries no end date: importing it is refused and leaves no valid licence
        expect("importLicenseCode", false, (String) JsonPath.read(body, "$.data"));
        // Nothing was imported and no probation was started, so check still fails.
        expect("check", false);
    }
}
