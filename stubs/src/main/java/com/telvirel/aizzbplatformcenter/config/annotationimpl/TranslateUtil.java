// Stand-in for the host platform's row translator: each row as a new JSON object (the rows themselves are left as they are).
package com.telvirel.aizzbplatformcenter.config.annotationimpl;

import java.util.List;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TranslateUtil {

    public static <T> List<JSONObject> translate(List<T> rows) {
        return rows.stream().map(row -> (JSONObject) JSON.toJSON(row)).collect(Collectors.toList());
    }
}
