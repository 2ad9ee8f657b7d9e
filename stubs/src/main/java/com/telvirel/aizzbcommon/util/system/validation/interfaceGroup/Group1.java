// Stand-in for the host platform's validation group Group1 (a marker).
package com.telvirel.aizzbcommon.util.system.validation.interfaceGroup;

public interface Group1 {
}
