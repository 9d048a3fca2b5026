/*
 * Declares no members, so any result data comes solely from ApiResult.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class TransferResultBean extends ApiResult {
}
