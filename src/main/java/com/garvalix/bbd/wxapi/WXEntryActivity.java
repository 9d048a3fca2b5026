package com.garvalix.bbd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garvalix.bbd.model.WechatRespBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面: the WeChat app starts it with its answer. An auth answer goes to the asking screen
 * on the LiveEventBus key "wx_auth_to_login"; the page then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is null here. finish() follows straight after, so the page never stays on
        // screen.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests from the WeChat app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of any other type are dropped.
        if (resp instanceof SendAuth.Resp) {
            WechatRespBean bean = new WechatRespBean();
            bean.setCode(((SendAuth.Resp) resp).code);
            // errCode is passed on unchanged, so the login screen decides what cancel or deny
            // mean.
            bean.setErrCode(resp.errCode);
            bean.setState(((SendAuth.Resp) resp).state);
            LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).post(bean);
        }
    }
}
