// Stands in for IK Expression's Variable: a named value a formula can use.
package org.wltea.expression.datameta;

public class Variable {

    private final String mName;
    private final Object mValue;

    private Variable(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public static Variable createVariable(String name, Object value) {
        return new Variable(name, value);
    }

    public String getVariableName() {
        return mName;
    }

    public Object getVariableValue() {
        return mValue;
    }
}
