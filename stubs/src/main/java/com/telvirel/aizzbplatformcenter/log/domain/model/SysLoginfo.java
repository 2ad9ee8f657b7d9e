// Stand-in for the host platform's operation-log row (table sys_loginfo).
package com.telvirel.aizzbplatformcenter.log.domain.model;

import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "sys_loginfo")
public class SysLoginfo {
    @Id
    private String id;
    private String ip;
    private String module;
    private String logType;
    private String biz;
    private String optPersonType;
    private String optType;
    private String logContent;
    private String logDesc;
    private String logExtraFilter;
    private String logExtra1;
    private String logExtra2;
    private String logExtra3;
    private String createBy;
    private Date createTime;
}
