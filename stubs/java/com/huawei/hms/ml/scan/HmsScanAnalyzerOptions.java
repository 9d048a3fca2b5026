// Plain stand-in for the Huawei Scan Kit (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions): scan options.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public static class Creator {

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
