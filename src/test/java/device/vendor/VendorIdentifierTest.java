/*
 * Sets Build.BRAND through Robolectric's ShadowBuild and checks the codes that getVendorCode
 * returns: 1 for SAMSUNG, 0 for huawei and -1 for xiaomi.
 */
package device.vendor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class VendorIdentifierTest {

    @Test
    public void brandsMapToTheirCodesIgnoringCase() {
        ShadowBuild.setBrand("SAMSUNG");
        assertEquals(1, VendorIdentifier.getVendorCode());
        ShadowBuild.setBrand("huawei");
        assertEquals(0, VendorIdentifier.getVendorCode());
        ShadowBuild.setBrand("xiaomi");
        assertEquals(-1, VendorIdentifier.getVendorCode());
    }
}
