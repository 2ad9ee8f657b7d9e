// Stand-in for the host platform's order move: data resources of a module and type whose order code starts with oldOrderBy get newOrderBy instead.
package com.telvirel.aizzbplatformcenter.system.domain.dto;

import lombok.Data;

@Data
public class SysDataResourceOrderDto {
    private String oldOrderBy;
    private String newOrderBy;
    private String moudleId;
    private String type;
}
