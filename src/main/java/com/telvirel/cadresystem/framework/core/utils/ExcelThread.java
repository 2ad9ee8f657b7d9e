/*
 * Imports the rows of one sheet as entity objects and saves them through a service object reached
 * by reflection. run reads the sheet into instances of t's runtime class and stamps each one with
 * the current user and date. It then fills fields derived by entity type. Each row's a0184n is
 * looked up in a0184Map: a match gets a fresh supId and the mapped value, and a miss removes the
 * row. What remains goes to the service's insertAll(List). sheet, t, eService and a0184Map must
 * all be set, through the four-argument constructor or the setters, before run is called.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.business.dictenum.DictEnum;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A052;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A142;
import com.telvirel.cadresystem.business.pm.domain.model.A36;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Sheet;

public class ExcelThread<T, E> implements Runnable {

	private Sheet sheet;

	/**
	 * Only the runtime class of t is used, as the target type for reading rows and for finding
	 * methods.
	 */
	private T t;

	/**
	 * Must expose a public insertAll(List) method, which is found by name at run time.
	 */
	private E eService;

	/**
	 * Maps an a0184n value from the sheet to the value stored in a0184 or, for A36, in
	 * parentA0184s.
	 */
	private Map<String, String> a0184Map;

	@Override
	public void run() {
		try {
			// 从表格中取到所有对象
			Class clazz = t.getClass();
			List<T> tList = ExcelUtils.readExcelToBean(sheet, clazz, 0);

			Iterator<T> it = tList.iterator();
			while (it.hasNext()) {
				T x = it.next();
				// Every entity class needs public setCreateBy(LoginUser) and setCreateDate(Date).
				// If either is missing, getMethod throws and the whole sheet is abandoned.
				Method createBy = clazz.getMethod("setCreateBy", LoginUser.class);
				createBy.invoke(x, UserUtils.getUser());
				Method createDate = clazz.getMethod("setCreateDate", Date.class);
				createDate.invoke(x, new Date());
				if(x instanceof A02){
					Method a0255Method = clazz.getMethod("getA0255");
					String a0255 =  (String) a0255Method.invoke(x);
					Method isPostNumMethod = clazz.getMethod("setIsPostNum", String.class);
					// isPostNum is SYS_SF1 only when a0255 equals ZB141; any other value, null
					// included, gives SYS_SF2.
					if(DictEnum.ZB14Enum.ZB141.toString().equals(a0255)){
						isPostNumMethod.invoke(x,DictEnum.SYS_SFEnum.SYS_SF1.toString());
					}else {
						isPostNumMethod.invoke(x,DictEnum.SYS_SFEnum.SYS_SF2.toString());
					}
				}
				// The type checks are separate ifs, not else-ifs, so an object matching several
				// types receives every matching adjustment in this order.
				if(x instanceof A05){
					Method a0531Method = clazz.getMethod("setA0531", String.class);
					a0531Method.invoke(x,"1");
				}
				if(x instanceof A052){
					Method a0531Method = clazz.getMethod("setA0531", String.class);
					a0531Method.invoke(x,"0");
				}
				if(x instanceof A06){
					Method a0601Method = clazz.getMethod("getA0601");
					Method a0602Method = clazz.getMethod("setA0602", String.class);
					String a0601 =  (String) a0601Method.invoke(x);
					a0602Method.invoke(x,DictUtils.getDictChname(a0601,"GB8561",""));
				}
				if(x instanceof A08){
					Method a0901bMethod = clazz.getMethod("getA0901b");
					Method a0801bMethod = clazz.getMethod("getA0801b");
					Method a0901aMethod = clazz.getMethod("setA0901a", String.class);
					Method a0801aMethod = clazz.getMethod("setA0801a", String.class);
					String a0901b =  (String) a0901bMethod.invoke(x);
					String a0801b =  (String) a0801bMethod.invoke(x);
					a0901aMethod.invoke(x,DictUtils.getDictChname(a0901b,"GB6864",""));
					a0801aMethod.invoke(x,DictUtils.getDictChname(a0801b,"ZB64",""));
				}
				if(x instanceof A14){
					Method a1404bMethod = clazz.getMethod("getA1404b");
					Method a1404aMethod = clazz.getMethod("setA1404a", String.class);
					String a1404b =  (String) a1404bMethod.invoke(x);
					a1404aMethod.invoke(x,DictUtils.getDictChname(a1404b,"ZB6501",""));
					Method  flagMethod = clazz.getMethod("setFlag", String.class);
					flagMethod.invoke(x,"1");
				}
				// Mirrors the A14 branch, but uses dictionary "ZB6502" and flag "2" instead of
				// "ZB6501" and "1".
				if(x instanceof A142){
					Method a1404bMethod = clazz.getMethod("getA1404b");
					Method a1404aMethod = clazz.getMethod("setA1404a", String.class);
					String a1404b =  (String) a1404bMethod.invoke(x);
					a1404aMethod.invoke(x,DictUtils.getDictChname(a1404b,"ZB6502",""));
					Method  flagMethod = clazz.getMethod("setFlag", String.class);
					flagMethod.invoke(x,"2");
				}
				if(x instanceof A36){
					Method a3681Method = clazz.getMethod("setA3681", String.class);
					a3681Method.invoke(x,DictEnum.SYS_SFEnum.SYS_SF1.toString());
				}
					Class claxx = x.getClass();
					// getDeclaredField throws NoSuchFieldException unless the runtime class
					// declares a0184n itself; an inherited field does not count. That exception
					// ends the whole run.
					claxx.getDeclaredField("a0184n");
					Method method = claxx.getMethod("getA0184n");
					String a0184n = (String) method.invoke(x);
					String a0184 = a0184Map.get(a0184n);
					if (a0184 != null) {
						Class clax = x.getClass();
						Method idMethod = clax.getMethod("setSupId", String.class);
						// supId is a random UUID with its hyphens removed, giving 32 hex
						// characters.
						idMethod.invoke(x, UUID.randomUUID().toString().replaceAll("-", ""));
						if(x instanceof  A36){
							Method a0184Method = clax.getMethod("setParentA0184s", String.class);
							a0184Method.invoke(x, a0184);
						}else {
							Method a0184Method = clax.getMethod("setA0184", String.class);
							a0184Method.invoke(x, a0184);
						}
					} else {
						// Removing through the iterator drops rows with no mapping without a
						// ConcurrentModificationException.
						it.remove();
					}
			}
			// insertAll is called only when at least one row is left, so a sheet where nothing
			// matched saves nothing.
			if (tList != null && tList.size() > 0) {
				Class classService = eService.getClass();
				Method insert = classService.getMethod("insertAll",  List.class);
				insert.invoke(eService, tList);
				System.out.println(sheet.getSheetName()+"完成");
				System.out.println(tList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Sheet getSheet() {
		return sheet;
	}

	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}

	public T getT() {
		return t;
	}

	public void setT(T t) {
		this.t = t;
	}

	public Map<String, String> getA0184Map() {
		return a0184Map;
	}

	public void setA0184Map(Map<String, String> a0184Map) {
		this.a0184Map = a0184Map;
	}

	public ExcelThread() {
		super();
	}

	public E geteService() {
		return eService;
	}

	public void seteService(E eService) {
		this.eService = eService;
	}

	public ExcelThread(Sheet sheet, T t, E eService, Map<String, String> a0184Map) {
		super();
		this.sheet = sheet;
		this.t = t;
		this.eService = eService;
		this.a0184Map = a0184Map;
	}

}
