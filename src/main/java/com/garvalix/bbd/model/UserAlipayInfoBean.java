/*
 * No members beyond ApiResult, so it is usable only as a distinct response type.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class UserAlipayInfoBean extends ApiResult {
}
