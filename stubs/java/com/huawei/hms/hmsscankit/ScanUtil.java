// Plain stand-in for the Huawei Scan Kit (com.huawei.hms.hmsscankit.ScanUtil): there is no camera here, so a
// scan request opens nothing and no result comes back.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final String RESULT = "SCAN_RESULT";

    /**
     * Scan Kit starts its scan activity and answers through onActivityResult with this
     * requestCode. Here the call does nothing.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
    }
}
