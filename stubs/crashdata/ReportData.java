// Stand-in for the Crashlytics report that the report transformer turns into JSON.
package crashdata;

public class ReportData {
}
