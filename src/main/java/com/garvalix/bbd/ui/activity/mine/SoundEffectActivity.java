/*
 * Lists the account's notification sounds from ShuApplication. When the list is empty, two
 * built-in entries are first written to storage through ChatDaoUtil. A tap marks that sound chosen
 * in storage, sets isChoose in memory so only the tapped row shows its check mark, redraws the
 * list and passes the sound's raw resource to ShuApplication.setSoundId. MessageNoticeActivity
 * reads the same list on resume to show the chosen name.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.SoundEffectBeanRealm;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择新消息提示音
 */
public class SoundEffectActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    /**
     * Built in initView over the same list object the click handler loops over, so in-memory
     * changes appear after notifyDataSetChanged.
     */
    private CommonAdapter<SoundEffectBeanRealm> adapter;

    @OnClick({R.id.back_view})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_sound_effect);
    }

    @Override
    protected void initView() {
        List<SoundEffectBeanRealm> sounds = ShuApplication.getInstance().getSoundEffects();
        // 账号还没有提示音列表时写入自带的两种，默认选中 music_rain_flowers
        if (sounds.isEmpty()) {
            List<SoundEffectBeanRealm> defaults = new ArrayList<>();
            defaults.add(createSound(0, "花雨", R.raw.music_rain_flowers, true));
            defaults.add(createSound(1, "默认", R.raw.default_wechat, false));
            new ChatDaoUtil().insert(defaults);
            // The defaults are both stored and added to the shown list, so the first visit shows
            // them without reloading.
            sounds.addAll(defaults);
        }
        adapter = new CommonAdapter<SoundEffectBeanRealm>(this, R.layout.item_sound_effect, sounds) {
            @Override
            public void convert(CommonViewHolder holder, SoundEffectBeanRealm item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setVisible(R.id.iv_choose, item.getIsChoose());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<SoundEffectBeanRealm>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, SoundEffectBeanRealm sound, int position) {
                // Storage is updated by id first; the loop below mirrors that choice in memory.
                new ChatDaoUtil().updateChooseSoundEffect(sound.getId());
                for (SoundEffectBeanRealm item : sounds) {
                    // Compared by reference: the tapped item is an element of sounds, so exactly
                    // one item ends up chosen.
                    item.setIsChoose(item == sound);
                }
                adapter.notifyDataSetChanged();
                ShuApplication.getInstance().setSoundId(sound.getSoundPath(), null);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, SoundEffectBeanRealm sound, int position) {
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private SoundEffectBeanRealm createSound(int index, String name, int soundPath, boolean isChoose) {
        SoundEffectBeanRealm sound = new SoundEffectBeanRealm();
        // Ids come from the clock plus the index, so the two defaults made in one call differ. At
        // time t ms they get t and t+1.
        sound.setId(System.currentTimeMillis() + index);
        sound.setName(name);
        // Tagged with the current alias, which ties the default to the signed-in account.
        sound.setAlias(UserSession.getAlias());
        sound.setSoundPath(soundPath);
        sound.setIsChoose(isChoose);
        return sound;
    }
}
