// Stands in for IK Expression's ExpressionEvaluator: evaluates an arithmetic formula (numbers,
// variables, + - * /, unary minus, parentheses) to a Double.
package org.wltea.expression;

import org.wltea.expression.datameta.Variable;

import java.util.Collection;

public class ExpressionEvaluator {

    /**
     * Only numbers, variables, + - * /, signs and parentheses parse, and the result is always a
     * Double. IK Expression also handles comparison, logical and string operators and functions,
     * which make this stub throw IllegalArgumentException.
     */
    public static Object evaluate(String expression, Collection<Variable> variables) {
        return new Parser(expression, variables).parse();
    }

    // Recursive descent: sum := product (('+'|'-') product)*, product := unary (('*'|'/') unary)*,
    // unary := ('-'|'+') unary | primary, primary := number | name | '(' sum ')'.
    private static class Parser {

        private final String mText;
        private final Collection<Variable> mVariables;
        private int mPos;

        Parser(String text, Collection<Variable> variables) {
            mText = text;
            mVariables = variables;
        }

        Double parse() {
            double value = sum();
            skipSpaces();
            if (mPos < mText.length()) {
                throw error();
            }
            return value;
        }

        private double sum() {
            double value = product();
            while (true) {
                if (eat('+')) {
                    value += product();
                } else if (eat('-')) {
                    value -= product();
                } else {
                    return value;
                }
            }
        }

        private double product() {
            double value = unary();
            while (true) {
                if (eat('*')) {
                    value *= unary();
                } else if (eat('/')) {
                    value /= unary();
                } else {
                    return value;
                }
            }
        }

        private double unary() {
            if (eat('-')) {
                return -unary();
            }
            if (eat('+')) {
                return unary();
            }
            return primary();
        }

        private double primary() {
            if (eat('(')) {
                double value = sum();
                if (!eat(')')) {
                    throw error();
                }
                return value;
            }
            skipSpaces();
            int start = mPos;
            if (mPos < mText.length() && (Character.isDigit(mText.charAt(mPos)) || mText.charAt(mPos) == '.')) {
                while (mPos < mText.length() && (Character.isDigit(mText.charAt(mPos)) || mText.charAt(mPos) == '.')) {
                    mPos++;
                }
                return Double.parseDouble(mText.substring(start, mPos));
            }
            if (mPos < mText.length() && Character.isJavaIdentifierStart(mText.charAt(mPos))) {
                while (mPos < mText.length() && Character.isJavaIdentifierPart(mText.charAt(mPos))) {
                    mPos++;
                }
                String name = mText.substring(start, mPos);
                for (Variable variable : mVariables) {
                    if (variable.getVariableName().equals(name)) {
                        return ((Number) variable.getVariableValue()).doubleValue();
                    }
                }
                throw new IllegalArgumentException("Unknown variable " + name + " in " + mText);
            }
            throw error();
        }

        private boolean eat(char c) {
            skipSpaces();
            if (mPos < mText.length() && mText.charAt(mPos) == c) {
                mPos++;
                return true;
            }
            return false;
        }

        private void skipSpaces() {
            while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
                mPos++;
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("Bad formula at " + mPos + ": " + mText);
        }
    }
}
