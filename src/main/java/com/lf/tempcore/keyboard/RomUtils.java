package com.lf.tempcore.keyboard;

import android.os.Build;

import java.util.Locale;

/**
 * Vendor ROM checks.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /** ROMs whose visible frame always includes the keyboard threshold: MIUI, EMUI, Flyme. */
    public static boolean isSpecialRom() {
        // A null manufacturer counts as empty. Locale.ROOT keeps lowercasing the same in any
        // device language.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor") || maker.contains("meizu");
    }
}
