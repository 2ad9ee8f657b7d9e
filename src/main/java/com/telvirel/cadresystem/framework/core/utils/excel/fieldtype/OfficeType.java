/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvirel.cadresystem.framework.core.utils.excel.fieldtype;

public class OfficeType {
}
