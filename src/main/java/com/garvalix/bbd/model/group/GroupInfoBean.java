/*
 * Empty ApiResult subclass; everything it offers comes from the parent class.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

public class GroupInfoBean extends ApiResult {
}
