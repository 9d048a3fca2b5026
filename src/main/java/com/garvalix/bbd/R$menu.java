/*
 * Holds three menu resource IDs numbered from 0x7f0d0000 in name order, so none equals a layout
 * ID.
 */
package com.garvalix.bbd;

public final class R$menu {
  public static final int bga_pp_menu_photo_picker = 0x7f0d0000;

  public static final int bga_pp_menu_photo_picker_preview = 0x7f0d0001;

  public static final int bga_pp_menu_photo_preview = 0x7f0d0002;

  private R$menu() {
  }
}
