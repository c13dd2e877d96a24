/*
 * Shows the signed-in user's own anchor room. The avatar comes from the user profile cached in
 * ACache. One network request then fills in the room number, intro, title and label, and stores
 * the parsed room under "roomBean". The back button closes the screen, and the add button opens
 * the anchor selection screen through RouteHelper. The view fields are injected by ButterKnife in
 * onCreate, so they are null until bind runs.
 */
package com.netease.nim.avchatkit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.netease.nim.avchatkit.model.RoomBean;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nim.avchatkit.net.NetHelper;

public class RoomActivity extends LksActivity {


    @BindView(R2.id.title_back)
    RelativeLayout titleBack;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.ll_bg)
    LinearLayout llBg;
    @BindView(R2.id.img_more)
    ImageView imgMore;
    @BindView(R2.id.tv_roomnumber)
    TextView tvRoomid;
    @BindView(R2.id.tv_roombrief)
    TextView tvRoombrief;
    @BindView(R2.id.img_head)
    RoundedImageView imgHead;
    @BindView(R2.id.img_adduser)
    RoundedImageView imgAdduser;
    @BindView(R2.id.title_label)
    TextView titleLabel;
    @BindView(R2.id.img_roomadd)
    ImageView imgRoomadd;
    /**
     * Indexed directly by RoomBean.getLabel(), so position n holds the text shown for label n.
     */
    private String[] Lable = {"闲聊", "相亲", "游戏", "唱歌"};

    @Override
    public void onNoDoubleClick(View v) {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_layout);
        ButterKnife.bind(this);

        // Uses the UserInfoBean cached under "userInfoBean"; without one the placeholder shows.
        UserInfoBean userinfoBean = (UserInfoBean) ACache.get(this).getAsObject("userInfoBean");
        GlideLoadUtils.getInstance().glideLoad(this, userinfoBean == null ? null : userinfoBean.getUUser().getPhoto(), imgHead, R.mipmap.electric);
        initdata();

    }

    private void initdata() {
        // The callback writes straight into the bound views. onError and onFail do nothing, so on
        // any failure the room fields keep their layout defaults.
        NetHelper.getInstance().getMyAnchorRoom(new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                RoomBean roombean = GsonUtils.getObject(result, RoomBean.class);
                // Appending "" turns the numeric id into text; an int passed straight to setText
                // would be read as a string resource id.
                tvRoomid.setText(roombean.getId() + "");
                tvRoombrief.setText(roombean.getIntroduce());
                titleTv.setText(roombean.getTitle());
                int lable = roombean.getLabel();
                // The label is used as an array index, so it must be between 0 and 3: a label of 2
                // shows Lable[2], and any other value throws.
                titleLabel.setText(Lable[lable]);
                // The cache write happens after the views are filled, so it is skipped if any
                // setText above throws.
                ACache.get(RoomActivity.this).put("roomBean", roombean);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }


    @OnClick({R2.id.title_back, R2.id.img_more, R2.id.img_adduser, R2.id.img_roomadd})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The annotation uses R2 ids because annotation arguments need constants, while the
        // comparison here uses the runtime R ids.
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.img_roomadd) {
            Intent intent = new Intent();
            // The route key names the target screen for RouteHelper, and 0 is passed as the
            // request code.
            intent.putExtra("ROUTE_KEY", "av_SelectanchorActivity");
            RouteHelper.openActivity(intent, this, 0);
        }
    }


}
