/*
 * Defines no fields, so only ApiResult's members are available through it.
 */
package com.garvalix.bbd.model.chat;

import com.lf.tempcore.model.ApiResult;

public class GroupApiInfoBean extends ApiResult {
}
