package com.garvalix.bbd.model.wallet;

import com.lf.tempcore.model.ApiResult;

public class RedPacketIsOverBean extends ApiResult {
}
