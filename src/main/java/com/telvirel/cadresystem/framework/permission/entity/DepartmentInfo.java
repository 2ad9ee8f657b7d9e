package com.telvirel.cadresystem.framework.permission.entity;

import lombok.Data;

/**
 * A unit as the permission centre sends it; B01Service.putPermissionCenterFallingTable reads the
 * fields by name into B01.
 */
@Data
public class DepartmentInfo {
    private String id;
    private String code;
    private String officeName;
    private String officeShortName;
    private String officeArea;
    private String officeSubjection;
    private String officeNature;
    private String officeLevel;
    private String higherDepart;
    private String officeType;
    private String officeAscriptionId;
}
