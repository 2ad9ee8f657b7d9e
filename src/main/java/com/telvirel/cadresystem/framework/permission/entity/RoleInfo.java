package com.telvirel.cadresystem.framework.permission.entity;

import lombok.Data;

/**
 * A data role of the current user in this system.
 */
@Data
public class RoleInfo {
    private String id;
    private String name;
    private String pid;
    private String avail;
    private String systemid;
    private String systemName;
}
