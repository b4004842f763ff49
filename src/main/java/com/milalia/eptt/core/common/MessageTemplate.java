/*
 * Models a message template as template text plus an array of typed variables, each of which
 * checks its own value, renders it as text and copies itself. Each Variable subclass fixes its
 * type code in its constructor, and its validate and toString read only that subclass's own
 * fields. MessageTemplate.clone builds a new template and fills it by calling clone on every
 * variable, so copying a template relies on each subclass's clone.
 */
package com.milalia.eptt.core.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageTemplate
{
    public static abstract class Variable
    {
        public final static int TYPE_STRING = 0;
        public final static int TYPE_INT = 1;
        public final static int TYPE_DECIMAL = 2;
        public final static int TYPE_ENUM = 3;
        public final static int TYPE_DATE = 4;
        public final static int TYPE_TIME = 5;

        public String name;
        public String hint;
        /**
         * Set by each subclass constructor to that subclass's TYPE_ code and copied over by every
         * clone.
         */
        protected int type;


        public abstract boolean validate();

        @Override
        public abstract String toString();

        @Override
        public abstract Variable clone();
    }

    public static final class StringVariable extends Variable
    {
        public int min;
        public int max;
        public String value;

        public StringVariable()
        {
            type = TYPE_STRING;
        }

        @Override
        public String toString()
        {
            return value;
        }

        @Override
        public boolean validate()
        {
            // Bounds are inclusive on the character count: with min 2 and max 5, "abc" (3) passes
            // and "abcdef" (6) fails; a null value throws NullPointerException.
            return (value.length() >= min && value.length() <= max);
        }

        @Override
        public Variable clone() {
            // The copy is built field by field from type, name, hint, min and max.
            StringVariable other = new StringVariable();
            other.type = this.type;
            other.name = this.name == null ? null : new String(this.name);
            other.hint = this.hint == null ? null : new String(this.hint);
            other.min = this.min;
            other.max = this.max;
            return other;
        }
    }

    public static final class IntegerVariable extends Variable
    {
        public int min;
        public int max;
        public int value;

        public IntegerVariable()
        {
            type = TYPE_INT;
        }

        @Override
        public String toString()
        {
            return Integer.toString(value);
        }

        @Override
        public boolean validate()
        {
            // Inclusive on both ends: with min 1 and max 10, the values 1 and 10 pass and 0 fails.
            return (value >= min && value <= max);
        }

        @Override
        public Variable clone() {
            IntegerVariable other = new IntegerVariable();
            other.type = this.type;
            other.name = this.name == null ? null : new String(this.name);
            other.hint = this.hint == null ? null : new String(this.hint);
            other.min = this.min;
            other.max = this.max;
            return other;
        }
    }

    public static final class DecimalVariable extends Variable
    {
        public float min;
        public float max;
        public float value;
        public int decimals;

        public DecimalVariable()
        {
            type = TYPE_DECIMAL;
        }

        @Override
        public String toString()
        {
            // The pattern is built from decimals, so decimals 2 with value 3.14159 gives "%.2f"
            // and "3.14"; no locale is passed, so the default locale picks the decimal separator,
            // and a negative decimals yields a pattern that throws when formatted.
            return String.format("%." + decimals + "f", value);
        }

        @Override
        public boolean validate()
        {
            // Inclusive float bounds; a NaN value fails both comparisons and so is rejected.
            return (value >= min && value <= max);
        }

        @Override
        public Variable clone() {
            DecimalVariable other = new DecimalVariable();
            other.type = this.type;
            other.name = this.name == null ? null : new String(this.name);
            other.hint = this.hint == null ? null : new String(this.hint);
            other.min = this.min;
            other.max = this.max;
            other.decimals = this.decimals;
            return other;
        }
    }

    public static final class EnumerationVariable extends Variable
    {
        public String[] values;
        public String value;

        public EnumerationVariable()
        {
            type = TYPE_ENUM;
        }

        @Override
        public String toString()
        {
            return value;
        }

        @Override
        public boolean validate()
        {
            // Passes only if some non-null entry equals value: values {"A", "B"} with value "B"
            // passes, an empty array or a null value fails, and a null values array throws
            // NullPointerException.
            for (int i = 0; i < values.length; i++)
            {
                if (values[i] != null && values[i].equals(value))
                {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Variable clone() {
            EnumerationVariable other = new EnumerationVariable();
            other.type = this.type;
            other.name = this.name == null ? null : new String(this.name);
            other.hint = this.hint == null ? null : new String(this.hint);
            // A null values array stays null in the copy; otherwise a new array of the same length
            // is filled entry by entry.
            if (this.values == null) {
                other.values = null;
            }
            else {
                int len = this.values.length;
                other.values = new String[len];
                for (int i = 0; i < len; ++i) {
                    // new String throws NullPointerException on a null entry, so every entry must
                    // be non-null for the copy to succeed.
                    other.values[i] = new String(this.values[i]);
                }
            }
            return other;
        }
    }

    public static final class DateVariable extends Variable
    {
        public String format;
        public Date date;

        public DateVariable()
        {
            type = TYPE_DATE;
        }

        @Override
        public String toString()
        {
            try
            {
                // A new formatter is built on each call from format; any exception, such as from a
                // null format, an invalid pattern or a null date, is swallowed and the text ERROR
                // is returned.
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                return dateFormat.format(date);
            }
            catch (Exception e){}
            return "ERROR";
        }

        @Override
        public boolean validate()
        {
            // No check is made, so any date and format pass.
            return true;
        }

        @Override
        public Variable clone() {
            DateVariable other = new DateVariable();
            other.type = this.type;
            other.name = this.name == null ? null : new String(this.name);
            other.hint = this.hint == null ? null : new String(this.hint);
            other.format = this.format == null ? null : new String(this.format);
            // Date is mutable, so it is cloned to keep later changes to either copy from reaching
            // the other.
            other.date = this.date == null ? null : (Date) this.date.clone();
            return other;
        }
    }

    public static final class TimeVariable extends Variable
    {
        public String format;
        public Date date;

        public TimeVariable()
        {
            type = TYPE_TIME;
        }

        @Override
        public String toString()
        {
            try
            {
                // Same handling as DateVariable: the pattern is built per call, and any failure
                // turns into ERROR.
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                return dateFormat.format(date);
            }
            catch (Exception e){}

            return "ERROR";
        }

        @Override
        public boolean validate()
        {
            return true;
        }

        @Override
        public Variable clone() {
            TimeVariable other = new TimeVariable();
            other.type = this.type;
            other.name = this.name == null ? null : new String(this.name);
            other.hint = this.hint == null ? null : new String(this.hint);
            other.format = this.format == null ? null : new String(this.format);
            other.date = this.date == null ? null : (Date) this.date.clone();
            return other;
        }
    }
    public int id;
    public String name;
    public String template;
    public Variable[] variables;

    @Override
    public MessageTemplate clone() {
        MessageTemplate other = new MessageTemplate();
        other.id = this.id;
        other.name = this.name == null ? null : new String(this.name);
        other.template = this.template == null ? null : new String(this.template);
        // A null variables array stays null in the copy, but a null element inside a non-null
        // array throws NullPointerException when its clone is called.
        if (this.variables == null) {
            other.variables = null;
        }
        else {
            int len = this.variables.length;
            other.variables = new Variable[len];
            for (int i = 0; i < len; ++i) {
                // Each element is copied through its own subclass clone, so the new template holds
                // new variable objects and not shared ones.
                other.variables[i] = this.variables[i].clone();
            }
        }
        return other;
    }
}
