// Stand-in for the host platform's validation group InsertGroup (a marker).
package com.telvirel.aizzbcommon.util.system.validation.interfaceGroup;

public interface InsertGroup {
}
