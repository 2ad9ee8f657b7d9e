/*
 * Holds one exported record as a mutable bean: a flat set of String fields, marked in the source
 * as the main table, and eight lists of sub-record objects, marked as the sub-tables. No method
 * computes anything; each getter returns the field as stored and each setter replaces it, with no
 * validation, trimming or copying. Every field starts as null, so reading an unset value, or a
 * list nobody assigned, gives null rather than an empty string or empty list. Callers may fill and
 * read the fields in any order; no call sequence is required.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

import java.util.List;

/**
 * With no constructor declared, Java supplies the no-argument one, so an instance is created empty
 * with new Cadre() and then filled through the setters.
 */
public class Cadre {
	//总表
	private String A00;
	/**
	 * Like A00 above, each main-table field is a plain String, so numeric or date-like values are
	 * neither parsed nor range-checked here, and an empty string stays distinct from null.
	 */
	private String A0101;
	private String A0102;
	private String A0104;
	private String A0107;
	private String A0117;
	private String A0111C;
	private String A0114C;
	private String A0141;
	private String A0144;
	private String A0144B;
	private String A0134;
	private String A0127;
	private String A0128;
	private String A0601B;
	private String A0187A;
	private String A0801A;
	private String A0830A;
	private String A0806A;
	/**
	 * The four A0814 variants (QXL, QXW, XW, XL) are independent fields; setting one never fills
	 * in or clears another.
	 */
	private String A0814QXL;
	private String A0814QXW;
	/**
	 * TableA08 also has a field named A0801B, but that copy lives on each list entry and is not
	 * kept in step with this one.
	 */
	private String A0801B;
	private String A0830B;
	private String A0806B;
	private String A0814XW;
	private String A0814XL;
	/**
	 * Each TableA02 entry has its own A0201B; nothing in this class copies this value into the
	 * entries or back.
	 */
	private String A0201B;
	private String A1701;
	private String A1401;
	private String A1401A;
	private String A1401B;
	private String A1401C;
	private String A1401D;
	private String A1401F;
	private String A1401G;
	private String A1401H;
	private String A1501;
	private String A0184;
	private String A0151;
	private String A0501B;
	private String A0504;
	private String A0193;
	private String A0193C;
	private String A0194;
	private String A0194C;
	private String A0195;
	private String A0106;
	
	//子表
	private List<TableA02> a02;
	/**
	 * The sub-table lists are held by reference and stay null until a setter assigns them, so a
	 * caller that iterates must handle null as well as an empty list.
	 */
	private List<TableA39> a39;
	private List<TableA36> a36;
	private List<TableA15> a15;
	private List<TableA45> a45;
	private List<TableB01> b01;
	private List<TableA14> a14;
	private List<TableA08> a08;
	
	/**
	 * Returns the stored list itself, so adding or removing entries through the result changes
	 * this Cadre's contents directly.
	 */
	public List<TableA08> getA08() {
		return a08;
	}
	/**
	 * The parameter has the same name as the field, so this. is needed; without it the line would
	 * assign the parameter to itself and leave the field null.
	 */
	public void setA08(List<TableA08> a08) {
		this.a08 = a08;
	}	
		
	public List<TableA14> getA14() {
		return a14;
	}
	public void setA14(List<TableA14> a14) {
		this.a14 = a14;
	}

	public String getA0814QXL() {
		return A0814QXL;
	}
	public void setA0814QXL(String a0814qxl) {
		// Field and parameter names differ only by case, and Java is case-sensitive, so the bare
		// name here assigns the field; renaming the parameter to match would silently turn this
		// into a self-assignment.
		A0814QXL = a0814qxl;
	}
	public String getA0814QXW() {
		return A0814QXW;
	}
	public void setA0814QXW(String a0814qxw) {
		A0814QXW = a0814qxw;
	}	
	public String getA0814XW() {
		return A0814XW;
	}
	public void setA0814XW(String a0814xw) {
		A0814XW = a0814xw;
	}
	public String getA0814XL() {
		return A0814XL;
	}
	public void setA0814XL(String a0814xl) {
		A0814XL = a0814xl;
	}

	public String getA00() {
		return A00;
	}
	public void setA00(String a00) {
		A00 = a00;
	}
	public String getA0101() {
		return A0101;
	}
	public void setA0101(String a0101) {
		A0101 = a0101;
	}
	public String getA0102() {
		return A0102;
	}
	public void setA0102(String a0102) {
		A0102 = a0102;
	}
	public String getA0104() {
		return A0104;
	}
	public void setA0104(String a0104) {
		A0104 = a0104;
	}
	public String getA0107() {
		return A0107;
	}
	public void setA0107(String a0107) {
		A0107 = a0107;
	}
	public String getA0117() {
		return A0117;
	}
	public void setA0117(String a0117) {
		A0117 = a0117;
	}
	public String getA0111C() {
		return A0111C;
	}
	public void setA0111C(String a0111c) {
		A0111C = a0111c;
	}
	public String getA0114C() {
		return A0114C;
	}
	public void setA0114C(String a0114c) {
		A0114C = a0114c;
	}
	public String getA0141() {
		return A0141;
	}
	public void setA0141(String a0141) {
		A0141 = a0141;
	}
	public String getA0144() {
		return A0144;
	}
	public void setA0144(String a0144) {
		A0144 = a0144;
	}
	public String getA0144B() {
		return A0144B;
	}
	public void setA0144B(String a0144b) {
		A0144B = a0144b;
	}
	public String getA0134() {
		return A0134;
	}
	public void setA0134(String a0134) {
		A0134 = a0134;
	}
	public String getA0127() {
		return A0127;
	}
	public void setA0127(String a0127) {
		A0127 = a0127;
	}
	public String getA0128() {
		return A0128;
	}
	public void setA0128(String a0128) {
		A0128 = a0128;
	}
	public String getA0601B() {
		return A0601B;
	}
	public void setA0601B(String a0601b) {
		A0601B = a0601b;
	}
	public String getA0187A() {
		return A0187A;
	}
	public void setA0187A(String a0187a) {
		A0187A = a0187a;
	}
	public String getA0801A() {
		return A0801A;
	}
	public void setA0801A(String a0801a) {
		A0801A = a0801a;
	}
	public String getA0830A() {
		return A0830A;
	}
	public void setA0830A(String a0830a) {
		A0830A = a0830a;
	}
	public String getA0806A() {
		return A0806A;
	}
	public void setA0806A(String a0806a) {
		A0806A = a0806a;
	}
	public String getA0801B() {
		return A0801B;
	}
	public void setA0801B(String a0801b) {
		A0801B = a0801b;
	}
	public String getA0830B() {
		return A0830B;
	}
	public void setA0830B(String a0830b) {
		A0830B = a0830b;
	}
	public String getA0806B() {
		return A0806B;
	}
	public void setA0806B(String a0806b) {
		A0806B = a0806b;
	}
	public String getA0201B() {
		return A0201B;
	}
	public void setA0201B(String a0201b) {
		A0201B = a0201b;
	}
	public String getA1701() {
		return A1701;
	}
	public void setA1701(String a1701) {
		A1701 = a1701;
	}
	
	public String getA1401() {
		return A1401;
	}
	public void setA1401(String a1401) {
		A1401 = a1401;
	}
	public String getA1401A() {
		return A1401A;
	}
	public void setA1401A(String a1401a) {
		A1401A = a1401a;
	}
	public String getA1401B() {
		return A1401B;
	}
	public void setA1401B(String a1401b) {
		A1401B = a1401b;
	}
	public String getA1401C() {
		return A1401C;
	}
	public void setA1401C(String a1401c) {
		A1401C = a1401c;
	}
	public String getA1401D() {
		return A1401D;
	}
	public void setA1401D(String a1401d) {
		A1401D = a1401d;
	}
	public String getA1401F() {
		return A1401F;
	}
	public void setA1401F(String a1401f) {
		A1401F = a1401f;
	}
	public String getA1401G() {
		return A1401G;
	}
	public void setA1401G(String a1401g) {
		A1401G = a1401g;
	}
	public String getA1401H() {
		return A1401H;
	}
	public void setA1401H(String a1401h) {
		A1401H = a1401h;
	}
	public String getA1501() {
		return A1501;
	}
	public void setA1501(String a1501) {
		A1501 = a1501;
	}
	public String getA0184() {
		return A0184;
	}
	public void setA0184(String a0184) {
		A0184 = a0184;
	}
	public String getA0151() {
		return A0151;
	}
	public void setA0151(String a0151) {
		A0151 = a0151;
	}
	public String getA0501B() {
		return A0501B;
	}
	public void setA0501B(String a0501b) {
		A0501B = a0501b;
	}
	public String getA0504() {
		return A0504;
	}
	public void setA0504(String a0504) {
		A0504 = a0504;
	}
	public String getA0193() {
		return A0193;
	}
	public void setA0193(String a0193) {
		A0193 = a0193;
	}
	public String getA0193C() {
		return A0193C;
	}
	public void setA0193C(String a0193c) {
		A0193C = a0193c;
	}
	public String getA0194() {
		return A0194;
	}
	public void setA0194(String a0194) {
		A0194 = a0194;
	}
	public String getA0194C() {
		return A0194C;
	}
	public void setA0194C(String a0194c) {
		A0194C = a0194c;
	}
	public String getA0195() {
		return A0195;
	}
	public void setA0195(String a0195) {
		A0195 = a0195;
	}
	public String getA0106() {
		return A0106;
	}
	public void setA0106(String a0106) {
		A0106 = a0106;
	}
	/**
	 * As with getA08, the caller receives the same list object, not a copy.
	 */
	public List<TableA02> getA02() {
		return a02;
	}
	/**
	 * Whatever list is passed, including null or a list the caller keeps modifying, becomes the
	 * stored value as is.
	 */
	public void setA02(List<TableA02> a02) {
		this.a02 = a02;
	}
	public List<TableA39> getA39() {
		return a39;
	}
	public void setA39(List<TableA39> a39) {
		this.a39 = a39;
	}
	public List<TableA36> getA36() {
		return a36;
	}
	public void setA36(List<TableA36> a36) {
		this.a36 = a36;
	}
	public List<TableA15> getA15() {
		return a15;
	}
	public void setA15(List<TableA15> a15) {
		this.a15 = a15;
	}
	public List<TableA45> getA45() {
		return a45;
	}
	public void setA45(List<TableA45> a45) {
		this.a45 = a45;
	}
	public List<TableB01> getB01() {
		return b01;
	}
	/**
	 * Passing null replaces any earlier list with null rather than throwing, so the sub-table
	 * reads back as null afterwards.
	 */
	public void setB01(List<TableB01> b01) {
		this.b01 = b01;
	}
}
