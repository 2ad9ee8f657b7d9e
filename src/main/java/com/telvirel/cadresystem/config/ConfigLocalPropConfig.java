/*
 * Holds string settings bound from the prefix cadre.config.local for roster Excel import and
 * export, custom templates, archive preview and PDF storage, and user files. Spring fills each
 * field through its setter. A property that is absent leaves its field null, and each getter
 * returns the bound value unchanged.
 */
package com.telvirel.cadresystem.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("cadre.config.local")
public class ConfigLocalPropConfig {
    /**
     * 人员名册列表配置excel导入导出
     */
    private String person_excel_headers_key;

    /**
     * Paired with person_excel_headers_key; the two come from separate properties, and nothing
     * here checks that they match.
     */
    private String person_excel_headers_title;

    /**
     * 人员自定义模板配置
     */
    private String customTplSecretKey;

    /**
     * 预览档案模块的地址
     */
    private String preview_archives_url;
    /**
     * 预览档案模块的用户名
     */
    private String preview_archives_username;
    /**
     * 预览档案模块的密码
     */
    private String preview_archives_password;
    /**
     * 档案查阅人员登录配置key
     */
    private String archives_user_config_key;
    /**
     * 档案Pdf保存目录
     */
    private String archives_pdf_path;
    /**
     * 档案生成EXCEL参数
     */
    private String export_excel_vo_fields;
    /**
     * Paired with export_excel_vo_fields in the same way; nothing here checks that the two agree.
     */
    private String export_excel_vo_headers;
    /**
     * 系统文件路径
     */
    private String userfiles_basedir;

    public String getPerson_excel_headers_key() {
        return person_excel_headers_key;
    }

    /**
     * Called by Spring's property binder. It is also public, so any code holding this singleton
     * component can change the value at runtime for every other user of it.
     */
    public void setPerson_excel_headers_key(String person_excel_headers_key) {
        this.person_excel_headers_key = person_excel_headers_key;
    }

    public String getPerson_excel_headers_title() {
        return person_excel_headers_title;
    }

    public void setPerson_excel_headers_title(String person_excel_headers_title) {
        this.person_excel_headers_title = person_excel_headers_title;
    }

    public String getCustomTplSecretKey() {
        return customTplSecretKey;
    }

    public void setCustomTplSecretKey(String customTplSecretKey) {
        this.customTplSecretKey = customTplSecretKey;
    }

    public String getPreview_archives_url() {
        return preview_archives_url;
    }

    public void setPreview_archives_url(String preview_archives_url) {
        this.preview_archives_url = preview_archives_url;
    }

    public String getPreview_archives_username() {
        return preview_archives_username;
    }

    public void setPreview_archives_username(String preview_archives_username) {
        this.preview_archives_username = preview_archives_username;
    }

    public String getPreview_archives_password() {
        return preview_archives_password;
    }

    public void setPreview_archives_password(String preview_archives_password) {
        this.preview_archives_password = preview_archives_password;
    }

    public String getArchives_user_config_key() {
        return archives_user_config_key;
    }

    public void setArchives_user_config_key(String archives_user_config_key) {
        this.archives_user_config_key = archives_user_config_key;
    }

    public String getArchives_pdf_path() {
        return archives_pdf_path;
    }

    public void setArchives_pdf_path(String archives_pdf_path) {
        this.archives_pdf_path = archives_pdf_path;
    }

    public String getExport_excel_vo_fields() {
        return export_excel_vo_fields;
    }

    public void setExport_excel_vo_fields(String export_excel_vo_fields) {
        this.export_excel_vo_fields = export_excel_vo_fields;
    }

    public String getExport_excel_vo_headers() {
        return export_excel_vo_headers;
    }

    public void setExport_excel_vo_headers(String export_excel_vo_headers) {
        this.export_excel_vo_headers = export_excel_vo_headers;
    }

    /**
     * Returns null when the property is not configured; no default path is supplied here.
     */
    public String getUserfiles_basedir() {
        return userfiles_basedir;
    }

    public void setUserfiles_basedir(String userfiles_basedir) {
        this.userfiles_basedir = userfiles_basedir;
    }

    @Override
    public String toString() {
        // Builds one line of name='value' pairs in declaration order; a null field prints as
        // 'null', so an unset property still shows in the output.
        return "ConfigLocalPropConfig{" +
                "person_excel_headers_key='" + person_excel_headers_key + '\'' +
                ", person_excel_headers_title='" + person_excel_headers_title + '\'' +
                ", customTplSecretKey='" + customTplSecretKey + '\'' +
                ", preview_archives_url='" + preview_archives_url + '\'' +
                ", preview_archives_username='" + preview_archives_username + '\'' +
                ", preview_archives_password='" + preview_archives_password + '\'' +
                ", archives_user_config_key='" + archives_user_config_key + '\'' +
                ", archives_pdf_path='" + archives_pdf_path + '\'' +
                ", export_excel_vo_fields='" + export_excel_vo_fields + '\'' +
                ", export_excel_vo_headers='" + export_excel_vo_headers + '\'' +
                '}';
    }
}
