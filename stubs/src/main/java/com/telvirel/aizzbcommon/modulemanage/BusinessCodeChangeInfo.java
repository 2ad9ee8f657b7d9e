// Stand-in for the host platform's notice that its business codes changed (no member is read by the module).
package com.telvirel.aizzbcommon.modulemanage;

public class BusinessCodeChangeInfo {
}
