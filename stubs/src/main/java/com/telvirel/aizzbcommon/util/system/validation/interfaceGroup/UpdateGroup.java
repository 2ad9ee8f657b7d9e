// Stand-in for the host platform's validation group UpdateGroup (a marker).
package com.telvirel.aizzbcommon.util.system.validation.interfaceGroup;

public interface UpdateGroup {
}
