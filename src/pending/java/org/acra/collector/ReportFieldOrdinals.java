/*
 * Builds a lookup table, indexed by ReportField ordinal, that gives the case number for a switch
 * over ReportField. Ten fields get numbers 1 to 10 and every other slot stays 0. Each assignment
 * is wrapped so that a constant missing at run time, which shows up as NoSuchFieldError, leaves
 * its slot at 0 instead of failing class initialization.
 */
package org.acra.collector;

import org.acra.ReportField;

// Maps ReportField ordinals to switch case numbers.
public abstract class ReportFieldOrdinals {
    public static final int[] $SwitchMap$org$acra$ReportField;

    static {
        // The array is sized from the enum present at run time, so every ordinal fits. For
        // example, if REPORT_ID had ordinal 4, is[4] would become 2.
        int[] is = new int[ReportField.values().length];
        try {
            is[ReportField.IS_SILENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.REPORT_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.INSTALLATION_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.PACKAGE_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.PHONE_MODEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.ANDROID_VERSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.BRAND.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.PRODUCT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.FILE_PATH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReportField.USER_IP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot has been tried, so readers never see a
        // partly filled table.
        $SwitchMap$org$acra$ReportField = is;
    }
}
