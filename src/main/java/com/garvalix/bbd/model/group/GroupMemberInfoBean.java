/*
 * Inherits all its state and behaviour from ApiResult and declares nothing more.
 */
package com.garvalix.bbd.model.group;

import com.lf.tempcore.model.ApiResult;

public class GroupMemberInfoBean extends ApiResult {
}
