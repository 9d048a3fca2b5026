/*
 * A reply that adds nothing to ApiResult; callers use only the inherited fields.
 */
package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class CheckPasswordBean extends ApiResult {
}
