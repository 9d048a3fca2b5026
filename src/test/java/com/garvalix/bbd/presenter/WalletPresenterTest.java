package com.garvalix.bbd.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.UserBalanceBean;
import com.garvalix.bbd.ui.activity.mine.WalletActivity;
import com.garvalix.bbd.view.WalletBalanceView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class WalletPresenterTest extends StandInTestCase {

    @Test
    public void aRedPacketLowersTheBalanceByItsAmount() {
        String phone = "13800138000";
        signIn(phone);
        String friend = server.seedUser("13800138001", "好友");
        server.makeFriends(phone, "13800138001");
        server.seedBalance(phone, "100");
        server.seedPayPassword(phone, "123456");
        List<ApiResult> answers = new ArrayList<>();
        WalletPresenter presenter = new WalletPresenter(new WalletBalanceView() {
            @Override
            public void onRechargeResult(RechargeBean data) {
                answers.add(data);
            }

            @Override
            public void onBalance(UserBalanceBean data) {
                answers.add(data);
            }
        });
        // as SendRedPacketToFriendActivity sends it
        presenter.recharge(UserSession.getAlias(), UserSession.getToken(), 1, 1, "12.50", "", "1", friend, "", "", "123456", 3, "");
        waitFor(() -> answers.size() == 1);
        assertEquals(answers.get(0).getMsg(), 0, answers.get(0).getCode());
        presenter.loadBalance();
        waitFor(() -> answers.size() == 2);
        assertEquals("87.50", ((UserBalanceBean) answers.get(1)).getData());
    }

    @Test
    public void answer6007LogsTheSessionOut() {
        String phone = "13800138000";
        signIn(phone);
        // the same account logs in elsewhere: this session's token is no longer valid
        api().sendSms(phone).toBlocking().first();
        api().loginByPhoneCode(phone, server.lastSmsCode(phone), "").toBlocking().first();

        open(WalletActivity.class);
        waitFor(() -> !UserSession.getLoginType());
        assertEquals("", UserSession.getToken());
        Dialog kick = dialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.logout_remote),
                text(kick, R.id.tv_dialog_desc));
    }
}
