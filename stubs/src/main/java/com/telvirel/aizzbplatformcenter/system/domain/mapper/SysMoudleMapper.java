// Stand-in for the host platform's module mapper: module resources granted to a user's roles (SQL in mapper/host/SysMoudleMapper.xml).
package com.telvirel.aizzbplatformcenter.system.domain.mapper;

import java.util.List;
import java.util.Map;

public interface SysMoudleMapper {

    /** Rows with the keys code and resourceCode, for params roleType and userId. */
    List<Map<String, String>> getModuleResources(Map<String, Object> params);
}
