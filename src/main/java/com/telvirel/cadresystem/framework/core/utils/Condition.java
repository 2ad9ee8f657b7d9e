/*
 * Builds a where fragment and its bind values side by side. Each call appends one piece of text to
 * sql in call order, and the value-taking calls also store a value under a generated key. The
 * caller places the connectives (and, or, brackets) between conditions itself. Column names go
 * into the text verbatim; only values are bound.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼写 where 条件: 条件按调用顺序拼接, 值以 #{param[键]} 占位, 键为 (别名或列名中非字母数字改为 -) + index,
 * 值放入 getValues(), 由 mapper 以 ${sql} 展开后绑定 param.
 */
public class Condition {

    /**
     * Lower-case codes of the operators and connectives. toString yields the code, so
     * concatenating BETWEEN_AND gives "between", not the constant name.
     */
    public enum Codemun {
        AND("and"), OR("or"),
        EQ("eq"), NEQ("neq"), LIKE("like"), LLIKE("llike"), RLIKE("rlike"), NLIKE("nlike"),
        GT("gt"), GTE("gte"), LT("lt"), LTE("lte"),
        BETWEEN_AND("between"), NOT_BETWEEN_AND("notbetween"), IN("in"), NOTIN("notin");

        private final String en;

        Codemun(String en) {
            this.en = en;
        }

        public String getEn() {
            return en;
        }

        @Override
        public String toString() {
            return en;
        }
    }

    /**
     * Every fragment starts with a space, so the text begins with one and pieces never run
     * together, e.g. eq, and(), like give " a = #{param[a1]} and b like #{param[b2]}".
     */
    private final StringBuilder sql = new StringBuilder();

    /**
     * Two binds with the same key keep only the later value, so each condition on one column or
     * alias needs its own index.
     */
    private final Map<String, Object> values = new HashMap<>();

    public void and() {
        sql.append(" and");
    }

    public void or() {
        sql.append(" or");
    }

    public void leftKuo() {
        sql.append(" (");
    }

    public void rightKuo() {
        sql.append(" )");
    }

    /**
     * Appended as given, with nothing bound.
     */
    public void preAppend(String text) {
        sql.append(' ').append(text);
    }

    public void eq(String column, Object value, int index, String alias) {
        compare(column, "=", value, index, alias);
    }

    public void neq(String column, Object value, int index, String alias) {
        compare(column, "<>", value, index, alias);
    }

    /**
     * The value is bound unchanged, so any % wildcards must already be in it.
     */
    public void like(String column, Object value, int index, String alias) {
        compare(column, "like", value, index, alias);
    }

    public void notLike(String column, Object value, int index, String alias) {
        compare(column, "not like", value, index, alias);
    }

    public void gt(String column, Object value, int index, String alias) {
        compare(column, ">", value, index, alias);
    }

    public void ge(String column, Object value, int index, String alias) {
        compare(column, ">=", value, index, alias);
    }

    public void lt(String column, Object value, int index, String alias) {
        compare(column, "<", value, index, alias);
    }

    public void le(String column, Object value, int index, String alias) {
        compare(column, "<=", value, index, alias);
    }

    /**
     * The two bounds get suffixes _0 and _1, e.g. column age with index 3 gives keys age3_0 and
     * age3_1.
     */
    public void between(String column, int index, String alias, Object v1, Object v2) {
        sql.append(' ').append(column).append(" between ").append(bind(column, index, alias, "_0", v1))
                .append(" and ").append(bind(column, index, alias, "_1", v2));
    }

    public void notBetween(String column, int index, String alias, Object v1, Object v2) {
        sql.append(' ').append(column).append(" not between ").append(bind(column, index, alias, "_0", v1))
                .append(" and ").append(bind(column, index, alias, "_1", v2));
    }

    public void in(String column, int index, String alias, Object[] values) {
        list(column, "in", index, alias, values);
    }

    public void notIn(String column, int index, String alias, Object[] values) {
        list(column, "not in", index, alias, values);
    }

    public String toWhereSql() {
        return sql.toString();
    }

    public Map getValues() {
        return values;
    }

    private void compare(String column, String op, Object value, int index, String alias) {
        sql.append(' ').append(column).append(' ').append(op).append(' ').append(bind(column, index, alias, "", value));
    }

    /**
     * Items are bound one placeholder each, comma separated, with suffixes _0, _1, and so on;
     * alias b.a0104 with index 1 and two items gives keys b-a01041_0 and b-a01041_1.
     */
    private void list(String column, String op, int index, String alias, Object[] items) {
        sql.append(' ').append(column).append(' ').append(op).append(" (");
        for (int i = 0; i < items.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(bind(column, index, alias, "_" + i, items[i]));
        }
        sql.append(')');
    }

    private String bind(String column, int index, String alias, String suffix, Object value) {
        // A non-empty alias replaces the column as the key base. \W also keeps underscores, so
        // only characters other than letters, digits and _ become -; column a.a0101, index 2, no
        // suffix gives key a-a01012.
        String key = (StringUtils.isEmpty(alias) ? column : alias).replaceAll("\\W", "-") + index + suffix;
        values.put(key, value);
        return "#{param[" + key + "]}";
    }
}
