/*
 * Empty ApiResult subclass, so callers see only the fields ApiResult defines.
 */
package com.garvalix.bbd.model;

import com.lf.tempcore.model.ApiResult;

public class SystemNoticeBean extends ApiResult {
}
