package com.telvirel.cadresystem.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.annotation.PostConstruct;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("cadre.config.common")
public class CommonConfig {

     /**党组织领导的职务编号**/
     private String leader_position;
     /**在职的子集**/
     private String a01;
     /**项目名称**/
     private String projectName;
     /**b01模板名称**/
     private String b01TemplateTitle;
     /**日志开关**/
     private String logOpen;
     /**项目地址**/
     private String basedir;
     /**图片地址**/
     private String picUrl;
    private String systemid;

     private String roleId;

     private String signage;

     private String moudleId;

     private String bzyn;

    public String getLeader_position() {
        return leader_position;
    }

    public void setLeader_position(String leader_position) {
        this.leader_position = leader_position;
    }

    public String getA01() {
        return a01;
    }

    public void setA01(String a01) {
        this.a01 = a01;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getB01TemplateTitle() {
        return b01TemplateTitle;
    }

    public void setB01TemplateTitle(String b01TemplateTitle) {
        this.b01TemplateTitle = b01TemplateTitle;
    }

    public String getLogOpen() {
        return logOpen;
    }

    public void setLogOpen(String logOpen) {
        this.logOpen = logOpen;
    }

    public String getBasedir() {
        return basedir;
    }

    public void setBasedir(String basedir) {
        this.basedir = basedir;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getSignage() {
        return signage;
    }

    public void setSignage(String signage) {
        this.signage = signage;
    }

    public String getMoudleId() {
        return moudleId;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    public String getBzyn() {
        return bzyn;
    }

    public void setBzyn(String bzyn) {
        this.bzyn = bzyn;
    }

    /** 项目地址即 Web 根目录: 由宿主启动时 WebContextListener 不运行, ROOT_DIR 取自这里 */
    @PostConstruct
    public void initRootDir() throws IOException {
        // basedir must be bound, because new File(null) throws NullPointerException and startup
        // fails. A relative value resolves against the working directory, so with working
        // directory /opt/app the value web becomes /opt/app/web/.
        ConstantsConfig.ROOT_DIR = new File(basedir).getAbsolutePath() + File.separator;
        // Web 根目录下的静态模板 (ROOT_DIR + "static/tpl/..."), 随模块在 classpath static/tpl 发布
        for (Resource tpl : new PathMatchingResourcePatternResolver().getResources("classpath*:static/tpl/*")) {
            // The classpath*: prefix collects matches from every jar and directory on the
            // classpath, so entries with the same file name overwrite each other in the order the
            // resolver returns them.
            File dest = new File(ConstantsConfig.ROOT_DIR + "static" + File.separator + "tpl", tpl.getFilename());
            // mkdirs returns false when the folder already exists, and that result is ignored.
            dest.getParentFile().mkdirs();
            try (InputStream in = tpl.getInputStream()) {
                // REPLACE_EXISTING overwrites templates left by a previous start, so edits made to
                // these files on disk are lost at each startup.
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
