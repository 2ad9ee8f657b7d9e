/*
 * Declares an empty class with no fields or methods.
 */
package com.telvirel.cadresystem.business.department.domain.model;

public class Person {

}
