package binding

import com.milalia.eptt.android.service.NamedFile
import java.util.TreeMap

/**
 * The application's own files for the support report, which the application hands to the service's report builder
 * once bound (CoreServiceManager.supportFiles); none unless added.
 */
class ExtraSupportFiles {
    /** The extra files, keyed and labelled as DebugReportBuilder.addFilesToZip takes them. */
    val files = TreeMap<String, NamedFile>()
}
