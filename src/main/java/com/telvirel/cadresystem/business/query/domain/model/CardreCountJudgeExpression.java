package com.telvirel.cadresystem.business.query.domain.model;

/**
 * A counting rule: expression (Aviator, "age" stands for a person's age) decides whether a person
 * counts under field; bak3 "1" also sums the ages.
 */
public class CardreCountJudgeExpression {
    private String field;
    private String expression;
    private String bak3;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getBak3() {
        return bak3;
    }

    public void setBak3(String bak3) {
        this.bak3 = bak3;
    }
}
