/*
 * Builds SQL WHERE fragments and their bound parameters for person searches from two inputs: query
 * objects whose fields carry MyCondition annotations (customQueryByT2Sql), and lists of
 * user-defined detail rows (customQuery2Sql). Both add conditions to one Condition in input order,
 * through conditionByValue, which turns an operator code into the matching Condition call. The
 * result is returned in CarderPersonSearhParam: the sql text, a parameter map and, for detail
 * rows, left join text. On the annotated path the same map also records which tables received a
 * value, and code-based fields read their sub-conditions from the Spring bean SqlSearchUtils.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.telvirel.aizzbcommon.util.common.SpringContextHolder;
import com.telvirel.cadresystem.business.query.domain.model.QueryCombinationFixed;
import com.telvirel.cadresystem.business.query.domain.model.QueryCustomDetial;
import com.telvirel.cadresystem.framework.core.utils.combiation.MyCondition;
import com.telvirel.cadresystem.framework.core.utils.combiation.QueryCombinationConditionChildren;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * 拼写sql的底层
 * 
 */
public class CardrePersonSearch {
	/**
	 * Separator between several columns in one field string; conditionByValue splits on it and ORs
	 * the columns, and the field-name check in customQuery2Sql allows it between names.
	 */
	private static final String spr = "#,#";
	
	/**
	 * 根据带 MyCondition 注解的字段逐个拼写查询条件
	 * 
	 * @param queryCombinationFixed
	 * @return
	 * @throws NoSuchFieldException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	public static CarderPersonSearhParam<Map>  customQueryByT2Sql (QueryCombinationFixed queryCombinationFixed) throws NoSuchFieldException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		CarderPersonSearhParam<Map>  carderPersonSearhParam = new CarderPersonSearhParam<Map> ();
		Condition mainCondition = new Condition();
		Class<? extends QueryCombinationFixed> queryClass = queryCombinationFixed.getClass();
		// 截至日期
		String untilEndDate = queryCombinationFixed.getUntilEndDate();
		// A null end date becomes empty, so the placeholder replacement and the returned
		// "untilEndDate" parameter never hold null.
		if (untilEndDate == null) {
			untilEndDate = "";
		}
		// 本类声明的字段
		Field[] declaredFields = queryClass.getDeclaredFields();
		// The map must exist before the loop because myConditionHandler writes table flags into it
		// while conditions are still being built.
		carderPersonSearhParam.setParam(new HashMap());
		Map param = carderPersonSearhParam.getParam();
		// Counts annotated fields only and is passed as the base index so each field's parameters
		// get distinct indexes; it advances even when a field adds nothing.
		int i =0 ;
		for (Field field : declaredFields) {
			String fieldName = field.getName();
			MyCondition myCondition = field.getAnnotation(MyCondition.class);
			if (myCondition != null) {
				// The getter name comes from the field name, e.g. field "a0104" gives "getA0104";
				// without a public getter of that name getMethod throws NoSuchMethodException.
				fieldName = fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);
				Method method = queryClass.getMethod("get"+ fieldName );
				 myConditionHandler(myCondition, mainCondition, queryClass, queryCombinationFixed, method, i, untilEndDate, param);
				i++;
			}
			
		}
		carderPersonSearhParam.setSql(mainCondition.toWhereSql());
		// Condition values are merged over the table flags, and untilEndDate is put last, so it
		// wins on a key clash.
		param.putAll(mainCondition.getValues());
		param.put("untilEndDate", untilEndDate);
		return carderPersonSearhParam;
		
	}

	/**
	 * Reads one annotated field's value and appends its SQL to the shared condition: connectors,
	 * brackets from the annotation, then the comparison. Values come either from code lookups
	 * (transitionCode) or straight from the field. The last parameter is the caller's parameter
	 * map, used here to flag tables.
	 */
	private static void myConditionHandler(MyCondition myCondition, Condition condition, Class targetClass, Object obj, 
			Method method, int baseIndex, String untilEndDate, Map showTableMapFlag) throws NoSuchFieldException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {

		Object result = method.invoke(obj);

		String column = myCondition.column();
		
		// a01.A0104 取值为 3 时不加条件
		if ("a01.A0104".equals(column) && result != null && result.equals("3")) {
			return ;
		}
		
		String tableName = myCondition.tableName();
		String identyFlag = myCondition.identyFlag();
		// 替换列中的 ${untilEndDate} 占位符
		if (column.indexOf("untilEndDate") > 0) {
			column = column.replace("${untilEndDate}",  untilEndDate);
		}
		// 对象比较值
		boolean logic = myCondition.logicByObject();
		Object invoke = null ;
		Method logicMethod = null;
		if (logic) {
			String logicName = myCondition.logicName();
			logicName = logicName.substring(0,1).toUpperCase() + logicName.substring(1);
			// logicMethod is kept for the per-value loop further down, where the string it returns
			// names the operator for each value.
			logicMethod = targetClass.getMethod("get"+ logicName );
			invoke = method.invoke(obj);
		}
		// Empty strings and empty lists are treated as no input, so every later null check skips
		// them just like missing values.
		if (result != null && result instanceof String && StringUtils.isEmpty((CharSequence) result)) {
			result = null;
		}
		if (result != null && result instanceof List && CollectionUtils.isEmpty((Collection<?>) result)) {
			result = null;
		}
		if (invoke != null && invoke instanceof String && StringUtils.isEmpty((CharSequence) invoke)) {
			invoke = null;
		}
		if (invoke != null && invoke instanceof List && CollectionUtils.isEmpty((Collection<?>) invoke)) {
			invoke = null;
		}
		// 判断是不是需要把该表进行拼写
		if (!StringUtils.isEmpty(tableName) && showTableMapFlag.get(tableName) == null) {
			if (result != null) {
				showTableMapFlag.put(tableName, "1");
			}
		}
		
		String transitionCode = myCondition.transitionCode();
		//前缀追加
		Condition.Codemun codemun = myCondition.preAppendCode();
		// 是否有依赖子集的字段 , 如果有依赖字段，那么采用合并的方式
		String rely = myCondition.orRely();
		// With an orRely field the connector is decided here instead of below. A relied-on value
		// counts as present if it is non-null and not a String, or a non-empty String. If present,
		// this field either closes a bracket (its own value empty) or ORs onto what came before.
		// If absent and this field has something, "and (" opens a group.
		if (!StringUtils.isEmpty(rely)) {
			rely = rely.substring(0,1).toUpperCase() + rely.substring(1);
			Method relyMethod = targetClass.getMethod("get"+ rely );
			Object relyValue = relyMethod.invoke(obj);
			if (! (relyValue instanceof String || relyValue == null) || (relyValue instanceof String && !StringUtils.isEmpty((CharSequence) relyValue))) {
				//如果不为空，那么应当继续拼写;如果为空，那么跳过上一次的拼写
				if (result == null) {
					condition.rightKuo();
				}else {
					condition.or();
				}
			}else {
				if (logic && invoke != null || result != null ) { //只有两个都为空的时候才不需要框起来
					condition.and();
					condition.leftKuo();
				}
			} 
		}
		if (logic && invoke != null ) {
			conditionByValue((String) invoke, condition, column, baseIndex, identyFlag, result);
		}
		
		// Each selected code is looked up in the SqlSearchUtils child map, and the child supplies
		// the operator type, one or two values and the join to the next child.
		if (result != null && !StringUtils.isEmpty(transitionCode)) {
			SqlSearchUtils sqlSearchUtils = (SqlSearchUtils) SpringContextHolder.getApplicationContext().getBean (SqlSearchUtils.class);
			Object[] results = null;
			// A comma string is split, arrays and lists are used as they are, and a single string
			// becomes a one-element array.
			if (result instanceof  String && ((String) result).indexOf(",") != -1)  {
				results = ((String) result).split(",");
			}else if(result instanceof  String[]) {
				results = (String [])(String [])result;
			}else if(result instanceof  List){
				results = ((List) result).toArray();
			}else if (result instanceof String) {
				results = new Object[1];
				results[0] = result;
			}
			
			for (int i = 0; i<results.length ; i++) {
				// Spreads parameter indexes per value, e.g. base 3 with i = 2 gives 203.
				int flagIndex = baseIndex + 100 * i ;
				QueryCombinationConditionChildren queryCombinationConditionChildren = (QueryCombinationConditionChildren) sqlSearchUtils.getQueryChild().get(results[i]);
				// between匹配符获取值
				String type = queryCombinationConditionChildren.getType();
				String value1 = queryCombinationConditionChildren.getValue1();
				String value2 = queryCombinationConditionChildren.getValue2();
				// Children with an empty type add nothing. The leading connector and preKuo
				// brackets are written only when i is 0.
				if (!StringUtils.isEmpty(type)) {
					if (i == 0) {
						// 查询第一级待放的标识
						if (codemun.toString().equals("and")){
							condition.and();
						}else {
							condition.or();
						}
						String preKuo = myCondition.preKuo();
						if (!StringUtils.isEmpty(preKuo)) {
							// Only the length of preKuo matters: "((" opens two brackets.
							for (int c  = 0 ; c < preKuo.length() ; c++) {
								condition.leftKuo();
							}
						}
					}
					String preAppend = myCondition.preAppend();
					if (!StringUtils.isEmpty(preAppend)) {
						condition.preAppend(preAppend);
					}
					if (type.equalsIgnoreCase("between")) {
						conditionByValue(type, condition, column, flagIndex, identyFlag, value1, value2);
					}else if (type.equalsIgnoreCase("in")){
						// For "in", value1 holds a comma list that becomes separate values.
						conditionByValue(type, condition, column, flagIndex, identyFlag, value1.split(","));
					}else {
						conditionByValue(type, condition, column, flagIndex, identyFlag, value1);
					}
					
					// The current child's logicalJoin links it to the next one: "and" in any case
					// gives AND, anything else gives OR.
					if (i != results.length - 1) {
						// 用于子集的合并查询
						String logicalJoin = queryCombinationConditionChildren.getLogicalJoin();
						if (logicalJoin.equalsIgnoreCase("and")) {
							condition.and();
						}else {
							condition.or();
						}
					}
				}
				
			}
		}else if (result != null) {
			// When orRely is set, the rely block above has already written the connector, so none
			// is added here.
			if (StringUtils.isEmpty(rely)) { // 如果不需要之前的语句，则需要上一步的连接
				// 常规处理方式
				if (codemun.toString().equals("and")){
					condition.and();
				}else {
					condition.or();
				}
			}
			String preKuo = myCondition.preKuo();
			if (!StringUtils.isEmpty(preKuo)) {
				for (int i = 0 ; i < preKuo.length() ; i++) {
					condition.leftKuo();
				}
			}
			String preAppend = myCondition.preAppend();
			if (!StringUtils.isEmpty(preAppend)) {
				condition.preAppend(preAppend);
			}
			Object [] results = null;
			// Unlike the code branch, every string is split here, so "1,2" gives two values even
			// without transitionCode.
			if (result instanceof  String) {
				results = ((String) result).split(",");
			}else if (result instanceof  String[]) {
				results = (String [])(String [])result;
			}else if(result instanceof  List){
				results = ((List) result).toArray();
			}
			Condition.Codemun codemun2 = myCondition.searchCode();
			if (results !=  null) {
				// between and in take the whole array in one call; between uses its first two
				// elements.
				if (codemun2.getEn().equalsIgnoreCase("between") || codemun2.getEn().equalsIgnoreCase("in"))  {
					conditionByValue(codemun2.getEn(), condition, column, baseIndex, identyFlag, results);
				}else {
					for (int i = 0 ; i < results.length ; i++ ) {
						if (logicMethod != null) {
							String con = (String) logicMethod.invoke(obj);
							if (StringUtils.isNotEmpty(con)) {
								// Each value gets index (i + 1 + base) * 400, e.g. base 2 gives
								// 1200, then 1600. An empty operator string skips the value, but
								// the OR after it is still written.
								conditionByValue(con, condition, column, (i + 1 + baseIndex) * 400, identyFlag, results[i]);
							}
						}else {
							conditionByValue(codemun2.getEn(), condition, column, (i + 1 + baseIndex) * 400, identyFlag, results[i]);
						}
						if (i != results.length -1) {
							condition.or();
						}
					}
				}
				
			}else {
				// Reached only when the value is not a String, String[] or List, so it is compared
				// as a single value.
				conditionByValue(codemun2.getEn(), condition, column, baseIndex, identyFlag, result);
			}
			
		}
		// Closing brackets are written only under the same condition that allows content to be
		// written, so empty fields leave the bracket balance unchanged.
		if (logic && invoke != null || result != null ) { //只有两个都为空的时候才不需要框起来
			String afterKuo = myCondition.afterKuo();        
			if (!StringUtils.isEmpty(afterKuo)) {      
				for (int i = 0 ; i < afterKuo.length() ; i++) {
					condition.rightKuo();
				}
			}
		}

	}
	

	/**
	 * 自定义清单拼写sql
	 * @param queryCustomDetials
	 * @return
	 */
	public static CarderPersonSearhParam<Map>  customQuery2Sql (List<QueryCustomDetial> queryCustomDetials) {
		// Records tables already joined, so a table named by several rows gets one left join.
		Set<String> joinTable = new HashSet<>();
		StringBuilder stringBuilder = new StringBuilder();
		CarderPersonSearhParam carderPersonSearhParam = new CarderPersonSearhParam();
		// With no rows, the result has neither sql nor param set.
		if (queryCustomDetials == null || queryCustomDetials.size() <= 0) {
			return carderPersonSearhParam;
		}
		Condition condition = new Condition();
		int i = 0;
		for (QueryCustomDetial queryCustomDetial : queryCustomDetials) {
			String tableName1 = queryCustomDetial.getTableName();
			// 表名、字段名直接拼进sql，只允许字母、数字、下划线（字段可带表名前缀，多个字段以 spr 分隔）
			if (!tableName1.matches("\\w+(,\\w+)*") || !queryCustomDetial.getFieldName().matches("[\\w.]+(" + spr + "[\\w.]+)*")) {
				throw new IllegalArgumentException("自定义清单的表名或字段名不合法");
			}

			// 拼写left join 语句

			if (!"gbs_pm_a01".equalsIgnoreCase(tableName1)){
				String[] split = tableName1.split(",");
				for (String s: split
				) {
					if (joinTable.add(s)) {
						if ( s.equals("gbs_pm_a36")) {
							stringBuilder.append("\n left join " + s + " on (" + s + ".parent_a0184s= gbs_pm_a01.a0184 and " + s + ".del_flag=0)");
						}else if (!s.equals("zzb_data_pm_b01")){
							stringBuilder.append("\n left join " + s + " on (" + s + ".a0184= gbs_pm_a01.a0184 and " + s + ".del_flag=0)");
						}else {
							stringBuilder.append("\n left join " + s + " on (" + s + ".id= a01_orderby.orgid and " + s + ".del_flag=0)");
						}

					}
				}
			}

			// Null values become empty, which lets modifyDate replace empty date values.
			String firstValue = queryCustomDetial.getFirstValue() == null ? "" : queryCustomDetial.getFirstValue() ;
			String secondValue = queryCustomDetial.getSecondValue() == null ? "" : queryCustomDetial.getSecondValue();
			String firstValueDataType = queryCustomDetial.getFirstValueDataType();
			String secondValueDataType = queryCustomDetial.getSecondValueDataType();
			// 日期的
			firstValue = modifyDate(firstValueDataType, firstValue);
			secondValue = modifyDate(secondValueDataType, secondValue);
			// Incremented before use, so indexes start at 1 and equal the list size on the last
			// row.
			i ++;
			Integer leftKuo = queryCustomDetial.getStartFlag();
			// startFlag is a count of left brackets; null or 0 adds none.
			if (! (StringUtils.isNullOrEmpty(leftKuo) || leftKuo == 0)) {
				for (int j = 0 ; j < leftKuo ; j++) {
					condition.leftKuo();
				}
			}
			String fieldName = queryCustomDetial.getFieldName();
			String tableName = queryCustomDetial.getTableName();
			// A b01 field is prefixed with "b01." and wrapped in its own extra bracket.
			if (tableName.equalsIgnoreCase("b01")) { //再包一层括号
				condition.leftKuo();
				conditionByValue(queryCustomDetial.getDataref(), condition, "b01." + queryCustomDetial.getFieldName() , i, null,  firstValue, secondValue);
				condition.rightKuo();
			}else if (tableName.indexOf(",") >= 0) { //经过了几个表的，原fieldName已经是拼接好的了
				conditionByValue(queryCustomDetial.getDataref(), condition, fieldName, i, null,  firstValue, secondValue);
			}else {
				conditionByValue(queryCustomDetial.getDataref(), condition, tableName +"." + fieldName, i, null,  firstValue, secondValue);
			}
			Integer rightKuo = queryCustomDetial.getEndFlag();
			if (! (StringUtils.isNullOrEmpty(rightKuo) || rightKuo == 0)) {
				for (int j = 0 ; j < rightKuo ; j++) {
					condition.rightKuo();
				}
			}
			// relation joins this row to the next one: "0" gives AND, "1" gives OR, any other
			// value gives no connector.
			if (i < queryCustomDetials.size()){
				// 最后一条不需要拼加外层的
				// 0 and 1 or
				if ("0".equals(queryCustomDetial.getRelation())) {
					condition.and();
				}else if ("1".equals(queryCustomDetial.getRelation())) {
					condition.or();
				}
			}
		}

		// Only the condition values become param here; the join text is returned separately.
		carderPersonSearhParam.setSql(condition.toWhereSql());
		carderPersonSearhParam.setParam(condition.getValues());
		carderPersonSearhParam.setJoinSql(stringBuilder.toString());
		return carderPersonSearhParam;
	}

	/**
	 * When field contains spr after its first character, the field is split and each column is
	 * handled recursively with index 5000, ORed inside one bracket, e.g. "a.x#,#b.y" with like
	 * gives "(a.x like … or b.y like …)". An operator code matching no branch adds nothing.
	 */
	private static void conditionByValue(String dataref, Condition condition, String field, int index, String alias,
                                                Object... values) {
		if (field.indexOf(spr)>0){
			// 多个字段用 spr 分隔，各字段条件之间用 or 连接
			condition.leftKuo();
			String[] split = field.split(spr);
			for (int i = 0; i< split.length; i++){
				conditionByValue(dataref, condition, split[i], 5000, alias, values);
				if (i != split.length - 1) {
					condition.or();
				}
			}
			condition.rightKuo();
		}else {
			if (Condition.Codemun.EQ.getEn().equalsIgnoreCase(dataref)) {
				condition.eq(field, values[0], index, alias);
			}
			if (Condition.Codemun.NEQ.getEn().equalsIgnoreCase(dataref)) {
				condition.neq(field, values[0], index, alias);
			}else if (Condition.Codemun.LIKE.getEn().equalsIgnoreCase(dataref)) {
				// The like variants differ only in wildcards: LIKE wraps both sides, LLIKE adds a
				// trailing %, RLIKE adds a leading one.
				condition.like(field, "%" + values[0] + "%", index, alias);
			}else if (Condition.Codemun.LLIKE.getEn().equalsIgnoreCase(dataref)) {
				condition.like(field, values[0] + "%", index, alias);
			}else if (Condition.Codemun.RLIKE.getEn().equalsIgnoreCase(dataref)) {
				condition.like(field, "%" + values[0], index, alias);
			}else if (Condition.Codemun.NLIKE.getEn().equalsIgnoreCase(dataref)) {
				condition.notLike(field, "%" + values[0] + "%", index, alias);
			}else if (Condition.Codemun.GT.getEn().equalsIgnoreCase(dataref)) {
				condition.gt(field, values[0], index, alias);
			}else if (Condition.Codemun.LT.getEn().equalsIgnoreCase(dataref)) {
				condition.lt(field, values[0], index, alias);
			}else if (Condition.Codemun.LTE.getEn().equalsIgnoreCase(dataref)) {
				condition.le(field, values[0], index, alias);
			}else if (Condition.Codemun.GTE.getEn().equalsIgnoreCase(dataref)) {
				condition.ge(field, values[0], index, alias);
			}else if (Condition.Codemun.BETWEEN_AND.getEn().equalsIgnoreCase(dataref)) {
				condition.between(field, index, alias, values[0], values[1]);
			}else if (Condition.Codemun.NOT_BETWEEN_AND.getEn().equalsIgnoreCase(dataref)) {
				condition.notBetween(field, index, alias, values[0], values[1]);
				// The negated forms also require field <> '', indexed at 5000 + index so this
				// parameter does not share the main one's index.
				condition.and();
				condition.neq(field,"",5000 + index, alias);
			}else if (Condition.Codemun.IN.getEn().equalsIgnoreCase(dataref)) {
				condition.in(field, index, alias, values);
			}else if (Condition.Codemun.NOTIN.getEn().equalsIgnoreCase(dataref)) {
				condition.notIn(field,index, alias,  values);
				condition.and();
				condition.neq(field,"",5000 + index, alias);
			}

		}

	}



	/**
	 * For "date_month" or "date" types, an empty value is replaced by a MySQL date_format(now(),
	 * …) expression string, e.g. "date" with "" gives "date_format(now(),'%Y.%m.%d')". Any other
	 * input is returned unchanged.
	 */
	private static String modifyDate(String valueDataType, String value) {
		if ("date_month".equals(valueDataType) &&  StringUtils.isEmpty(value) ) {
			return "date_format(now(),'%Y.%m')";
			
		}
		if ("date".equals(valueDataType) &&  StringUtils.isEmpty(value) ) {
			return "date_format(now(),'%Y.%m.%d')";
			
		}
		return value;
	}
}
