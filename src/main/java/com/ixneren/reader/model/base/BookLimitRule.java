/*
 * One book restriction of a card rule: a field name, an operator and up to two string operands.
 */
package com.ixneren.reader.model.base;

public class BookLimitRule {
    public String ruleVal1;
    public String ruleVal2;
    public String ruleFieldName;
    public String ruleOperator;
}
