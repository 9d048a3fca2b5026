/*
 * Maps the device's Build.BRAND string, compared case-insensitively, to an integer vendor code
 * through the intermediate VendorBrand enum.
 */
package device.vendor;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * 根据设备品牌（Build.BRAND）识别厂商，并返回对应的厂商代码
 */
@SuppressLint("NewApi") public class VendorIdentifier {

  static int getVendorCode() {
    return codeOf(detectBrand());
  }

  private static int codeOf(VendorBrand brand) {
    // Samsung yields 1 and Huawei 0, while UNKNOWN falls through to the default and yields -1.
    switch (brand) {
      case SAMSUNG:
        return 1;
      case HUAWEI:
        return 0;
      default:
        return -1;
    }
  }

  private static VendorBrand detectBrand() {
    String brand = Build.BRAND;
    // Any other brand, such as "Xiaomi", becomes UNKNOWN and so vendor code -1.
    if (brand.equalsIgnoreCase("samsung")) {
      return VendorBrand.SAMSUNG;
    } else if (brand.equalsIgnoreCase("Huawei")) {
      return VendorBrand.HUAWEI;
    } else {
      return VendorBrand.UNKNOWN;
    }
  }

  public enum VendorBrand {
    UNKNOWN, SAMSUNG, HUAWEI
  }
}
