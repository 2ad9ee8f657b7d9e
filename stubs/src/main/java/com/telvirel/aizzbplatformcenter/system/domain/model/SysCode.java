// Stand-in for the host platform's dictionary code (table sys_code), as held in the code cache.
package com.telvirel.aizzbplatformcenter.system.domain.model;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "sys_code")
public class SysCode {
    @Id
    private String id;
    private String typeFlag;
    private String code;
    private String codeName;
    private String codeIdent;
    private String parentIdent;
    private String codeMapIdent;
    private Integer codeSort;
    private String delFlag;
    private String disableFlag;
}
