// Stand-in for the host platform's id generator: a fresh 32-hex-digit id with neither '-' nor '.'.
package com.telviRel.objectid.util;

import java.util.UUID;

public class GuidUtil {

    public static String get() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
