/*
 * Constant data for crash reporting: a marker string and a fixed, ordered list of 29 ACRA report
 * fields.
 */
package reporting;

import java.util.List;

import org.acra.ReportField;

import collections.CallUtils;

public abstract class ReportFields {
	/**
	 * A hyphen followed by IS_SILENT's string form, built once when the class loads.
	 */
	public static final String silentReportMarker = "-" + ReportField.IS_SILENT;
	public static final List silentReportFields = CallUtils.listOf( new ReportField[]{
		ReportField.REPORT_ID,
		ReportField.APP_VERSION_CODE,
		ReportField.APP_VERSION_NAME,
		ReportField.PACKAGE_NAME,
		ReportField.FILE_PATH,
		ReportField.PHONE_MODEL,
		ReportField.BRAND,
		ReportField.PRODUCT,
		ReportField.ANDROID_VERSION,
		ReportField.BUILD,
		ReportField.TOTAL_MEM_SIZE,
		ReportField.AVAILABLE_MEM_SIZE,
		ReportField.BUILD_CONFIG,
		ReportField.CUSTOM_DATA,
		ReportField.IS_SILENT,
		ReportField.STACK_TRACE,
		ReportField.INITIAL_CONFIGURATION,
		ReportField.CRASH_CONFIGURATION,
		ReportField.DISPLAY,
		ReportField.USER_COMMENT,
		ReportField.USER_EMAIL,
		ReportField.USER_APP_START_DATE,
		ReportField.USER_CRASH_DATE,
		ReportField.DUMPSYS_MEMINFO,
		ReportField.LOGCAT,
		ReportField.INSTALLATION_ID,
		ReportField.DEVICE_FEATURES,
		ReportField.ENVIRONMENT,
		ReportField.SHARED_PREFERENCES} );
}
