// Stand-in for the host platform's request snapshot: what download URLs are built from, off the request thread too.
package com.telvirel.aizzbplatformcenter.file.domain.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RequestDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String scheme;

    private String serverName;

    private int serverPort;

    private String contextPath;
}
