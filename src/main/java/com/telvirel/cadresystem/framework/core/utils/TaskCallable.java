/*
 * Counts how many person records satisfy one Aviator boolean expression and can also sum their
 * ages, as a Callable task. call evaluates the expression once per map in situationIndex, passing
 * that map as the evaluation environment. It returns a pipe-separated string headed by the
 * expression's field.
 */
package com.telvirel.cadresystem.framework.core.utils;

import com.googlecode.aviator.AviatorEvaluator;
import com.telvirel.cadresystem.business.query.domain.model.CardreCountJudgeExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

public class TaskCallable implements Callable<String> {
    private CardreCountJudgeExpression countExpression;
    private List<Map<String, Object>> situationIndex = new ArrayList<Map<String, Object>>(0);

    public TaskCallable(CardreCountJudgeExpression countExpression, List<Map<String, Object>> situationIndex) {
        this.countExpression = countExpression;
        this.situationIndex = situationIndex;
    }

    @Override
    public String call() {
        String str = null;
        try {
            int count = 0;
            String expression = countExpression.getExpression();
            String bak3 = countExpression.getBak3();
            countExpression.getField();
            Double sumAge = 0.0;
            for (Map<String, Object> cardrePerson : situationIndex) {//满足条件人数
                if (expression.indexOf("age") != -1) {
                    // Whole-word age tokens are replaced by this person's age, or by 0 when it is
                    // absent; a dot or a name character next to the word blocks the match, and
                    // quoteReplacement keeps any $ or backslash literal. For age 45, "age > 40"
                    // becomes "45 > 40".
                    String expressionTemp = expression.replaceAll("(?<![\\p{L}\\p{N}_.$])age(?![\\p{L}\\p{N}_$])", Matcher.quoteReplacement(cardrePerson.get("age") != null ? String.valueOf(cardrePerson.get("age")) : "0"));
                    // The expression must yield a Boolean for the cast and the unboxing to
                    // succeed.
                    if ((Boolean) AviatorEvaluator.execute(expressionTemp, cardrePerson)) {
                        count++;
                    }
                } else {
                    if ((Boolean) AviatorEvaluator.execute(expression, cardrePerson)) {
                        count++;
                    }
                }

                // When bak3 is "1", every person's age is added, not only the matching ones; a
                // null or blank age adds 0.0, and a non-numeric age throws NumberFormatException.
                if ("1".equals(bak3)) {
                    sumAge = sumAge + (cardrePerson.get("age") != null && org.apache.commons.lang3.StringUtils.isNotBlank(String.valueOf(cardrePerson.get("age"))) ? Double.valueOf(String.valueOf(cardrePerson.get("age"))) : 0.0);
                }
            }
            str = "";
            if ("1".equals(bak3)) {
                str = count + "|" + sumAge;
            } else {
                str = count + "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Example: ages 30 and 45, "age > 40", field F and bak3 "1" give "F|1|75.0"; otherwise the
        // result is "F|1". If parsing failed, str stays null and the result is "F|null".
        return countExpression.getField() + "|" + str;
    }

    public CardreCountJudgeExpression getCountExpression() {
        return countExpression;
    }

    public void setCountExpression(CardreCountJudgeExpression countExpression) {
        this.countExpression = countExpression;
    }

    public List<Map<String, Object>> getSituationIndex() {
        return situationIndex;
    }

    public void setSituationIndex(List<Map<String, Object>> situationIndex) {
        this.situationIndex = situationIndex;
    }
}
