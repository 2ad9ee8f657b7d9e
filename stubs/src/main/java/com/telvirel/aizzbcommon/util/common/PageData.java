// Stand-in for the host platform's paging parameters, bound from the request params page and rows.
package com.telvirel.aizzbcommon.util.common;

import lombok.Data;

@Data
public class PageData {

    private int page = 1;

    private int rows = 10;
}
