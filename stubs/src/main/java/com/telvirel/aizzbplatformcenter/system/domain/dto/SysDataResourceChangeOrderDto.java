// Stand-in for the host platform's order change of one data resource.
package com.telvirel.aizzbplatformcenter.system.domain.dto;

import lombok.Data;

@Data
public class SysDataResourceChangeOrderDto {
    private String id;
    private String moudleId;
    private String orderBy;
    private String type;
}
