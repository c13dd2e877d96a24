/*
 * Shows a vertically paged feed of short videos, fetched ten at a time from the network, where
 * each page inflates its own view and creates its own TXVodPlayer that begins loading as soon as
 * the page is instantiated. The page transformer takes the page resting at offset 0 and makes its
 * player the current one (mTXVodPlayer, currentplayerInfo), while onPageSelected rewinds and
 * pauses the page being left. This fragment is the play listener for every player, so it tells
 * them apart by identity: it hides a page's play icon on first frame, loops at end and starts the
 * current player once prepared. Lifecycle, hidden-state and phone-call callbacks act only on the
 * current player, while destroying the view stops every player the adapter holds. Selecting the
 * last item loads the next page and appends it; a reload of page 1 replaces the list and the
 * adapter.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.TCvideobean;
import com.solmezo.seexma.xiaoshipin.common.ShortVideoDialog;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.userinfo.UserInfoUtil;
import com.solmezo.seexma.xiaoshipin.videochoose.TCVideoPickerActivity;
import com.solmezo.seexma.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.google.gson.Gson;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;
import com.dalreno.lkslib.views.BottomAnimDialog;
import com.netease.nim.avchatkit.model.CommentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Vertically paged short video player, one player per page.
 */
public class TCVodPlayerFragment extends MySupportFragment implements ISupportFragment,
        ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {

    private static final String TAG = "TCVodPlayerActivity";
    private MyPagerAdapter mPagerAdapter;
    /**
     * First found in the fragment layout by initViews, then replaced by the render view of
     * whichever page the transformer settles on; the tap handlers pause and resume it together
     * with mTXVodPlayer.
     */
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Player of the page now shown, or null until the first page rests at offset 0. Each player
     * belongs to a PlayerInfo in the adapter; this is only a second reference to one of them.
     */
    private TXVodPlayer mTXVodPlayer;
    private VerticalViewPager mVerticalViewPager;
    /**
     * Set by onPageSelected and read by transformPage to look up the PlayerInfo of the page being
     * shown.
     */
    private int mCurrentPosition;
    private FrameLayout frame_layout;
    private TextView mTvBack;
    private ImageButton mImgBtnFollowShot;
    /**
     * Backing list for the adapter, indexed by page position. It is cleared when page 1 loads
     * successfully and appended to for later pages.
     */
    private List<TCvideobean.ListBean> mTCLiveInfoList = new ArrayList<>();
    /**
     * Item to jump to after a load: 0 after a reload of page 1, or the former last index when
     * loading more, so the user stays on the item they reached.
     */
    private int mInitTCLiveInfoPosition;
    /**
     * Time of the last accepted publish click, used by showSelect to ignore clicks less than 1000
     * ms apart.
     */
    long mLastClickPubTS;
    /**
     * PlayerInfo of the page now shown; onHiddenChanged checks its play icon so that a page the
     * user paused stays paused.
     */
    private PlayerInfo currentplayerInfo;
    /**
     * Last value passed to onHiddenChanged.
     */
    protected boolean wasHidden;
    private boolean isfirsttime = false;
    /**
     * Milliseconds of the last logged rest on page 0; it starts at 0, so the first such rest is
     * always logged.
     */
    public long lastClickTime = 0;
    private ShortVideoDialog mShortVideoDialog = null;
    SmartRefreshLayout refreshlayout;
    /**
     * 1-based page number sent to getClipVideos with a page size of 10. It is raised before a
     * load-more and lowered again if that load fails, and never drops below 1.
     */
    int page = 1;

    public static TCVodPlayerFragment newInstance() {
        Bundle args = new Bundle();
        TCVodPlayerFragment fragment = new TCVodPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs first because it wires the pager whose adapter the load callbacks set.
        View view = inflater.inflate(R.layout.activity_player, container, false);
        initViews(view);
        // Registered here and unregistered in onDestroyView, so mute and unmute on calls apply
        // only while the view exists.
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
        ImageView img_publish = view.findViewById(R.id.img_publish);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        // Resetting page to 1 makes onSuccess clear the list and install a fresh adapter instead
        // of appending.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            initDatas();
        });
        // Load-more stays off because the next page is fetched from onPageSelected. Refresh starts
        // off and is switched on by onPageScrolled only while resting on page 0.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(false);
        img_publish.setOnClickListener(v -> {
            showSelect();
        });
        // Runs after refreshlayout is assigned because every outcome of the load calls
        // finishRefresh on it.
        initDatas();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initDatas() {
        // Asks for page `page` with 10 items; all four callbacks end with finishRefresh, so the
        // pull-to-refresh indicator is released whether the load succeeds, fails or throws.
        NetHelper.getInstance().getClipVideos(page,10,new LkSSubscriber() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Log.d("",e.message);
                // A failed next page is asked for again when the last item is reached again.
                if (page > 1) page--;
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                Log.d("",msg);
                if (page > 1) page--;
                refreshlayout.finishRefresh();
            }

            @Override
            public void onSuccess(String body) {
                Log.d("",body);
                try {
                    // Example: a pull refresh sets page 1, so the list is emptied, the landing
                    // item becomes 0 and a new adapter is set. A load-more of page 3 keeps the 20
                    // existing items, appends up to 10 more and lands again on item 19.
                    if (page==1) {
                        mTCLiveInfoList.clear();
                        mInitTCLiveInfoPosition = 0;
                        mPagerAdapter = new MyPagerAdapter();
                        mVerticalViewPager.setAdapter(mPagerAdapter);
                    }
                    // A body that fails to parse, or that has no list, throws into the catch
                    // below. On page 1 the list has already been cleared by then, so the pager is
                    // left empty.
                    for (TCvideobean.ListBean bean : new Gson().fromJson(body, TCvideobean.class).getList()) {
                        mTCLiveInfoList.add(bean);
                    }
                    mPagerAdapter.notifyDataSetChanged();
                    // Only moves the pager to mInitTCLiveInfoPosition; players are created per
                    // page by the adapter.
                    initPlayerSDK();
                    refreshlayout.finishRefresh();
                    // onResume reloads from page 1 only when this cache entry reads "true", so
                    // resetting it after each successful load prevents a repeat reload.
                    ACache.get(_mActivity).put("flash","false");
                }catch (Exception e){
                    e.printStackTrace();
                    refreshlayout.finishRefresh();
                }

            }
        });
    }

    private void initViews(View view) {
        mShortVideoDialog = new ShortVideoDialog();
        mTXCloudVideoView = view.findViewById(R.id.player_cloud_view);
        mImgBtnFollowShot = view.findViewById(R.id.imgBtn_follow_shot);
        mImgBtnFollowShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLogin())
                    return;
                LogReport.getInstance().reportChorus();
            }
        });
        mVerticalViewPager = (VerticalViewPager) view.findViewById(R.id.vertical_view_pager);
        // Keeps two pages on each side of the current one instantiated. Each of those pages builds
        // its own player and starts loading it, so up to five players exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // Pull-to-refresh is only enabled while resting on the first page
                        if (position == 0 && positionOffsetPixels == 0) {
                            refreshlayout.setEnableRefresh(true);
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // onPageScrolled fires many times per gesture, so the log below is
                            // written at most once every 3 s.
                            if (currentTime - lastClickTime < 3000)
                                return;
                            TXLog.d(TAG, "mVerticalViewPager111" + positionOffsetPixels + position + "__" + (currentTime - lastClickTime));
                            lastClickTime = currentTime;
                        } else {
                            refreshlayout.setEnableRefresh(false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                        // Records the target before the transformer runs for it, since
                        // transformPage looks up the PlayerInfo by this index.
                        mCurrentPosition = position;
                        TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                        // At this point mTXVodPlayer normally still refers to the page being left,
                        // because transformPage reassigns it only once the new page rests at
                        // offset 0. Seeking to 0 first means a page scrolled back to plays from
                        // its start.
                        if (mTXVodPlayer != null) {
                            mTXVodPlayer.seek(0);
                            mTXVodPlayer.pause();
                        }
                        // Reached the last item: load the next page
                        if (position + 1 == mTCLiveInfoList.size()) {
                            page++;
                            mInitTCLiveInfoPosition = position;
                            initDatas();
                        }
                    }
                });

        // Called for every attached page on each scroll frame with its offset from the centre;
        // only the page resting exactly at 0 is acted on.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                if (position != 0)
                    return;
                final ViewGroup contentView = (ViewGroup) view;
                mTXCloudVideoView = contentView.findViewById(R.id.player_cloud_view);
                // Looks the player up by mCurrentPosition rather than from the transformed view.
                final PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // The icon is hidden by the first-frame event and by a resume tap, and shown
                    // by a pause tap. A page the user paused therefore stays paused when it comes
                    // back into view, while a preloaded page that already has a frame starts
                    // playing.
                    if (playerInfo.img_play.getVisibility() == View.GONE)
                        playerInfo.vodPlayer.resume();

                    mTXVodPlayer = playerInfo.vodPlayer;
                    currentplayerInfo = playerInfo;
                }
            }
        });
    }

    /**
     * Only repositions the pager after a load; setting the same item again has no visible effect.
     */
    private void initPlayerSDK() {
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Acts on the shown page's player; onPlayEvent calls it for the end event of any player.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The non-short-circuit `|` evaluates both sides. Example: hidden is false but the current
        // page's icon is visible, so the view and player stay paused instead of resuming.
        if (hidden | (currentplayerInfo != null && (currentplayerInfo.img_play.getVisibility() == View.VISIBLE))) {
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.onPause();
            }
            if (mTXVodPlayer != null) {
                mTXVodPlayer.pause();
            }
        } else {
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.onResume();
            }
            if (mTXVodPlayer != null) {
                mTXVodPlayer.resume();
            }
        }
        // onResume feeds the hidden flag back into this method to restore the same paused or
        // playing state.
        wasHidden = hidden;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTXCloudVideoView != null) {
            // Releases the shown render view and drops the reference, so later lifecycle calls
            // skip it through their null checks.
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // Stops every page's player first. stopPlay then acts on mTXVodPlayer, which is one of
        // those same players, before the reference is dropped. The adapter exists only once the
        // first page has loaded.
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        }
        stopPlay(true);
        mTXVodPlayer = null;
        // Matches the registration made in onCreateView.
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * The flag is passed straight to the player's stopPlay and only affects the current player.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Replays the last hidden state, so returning to a visible fragment resumes the current
        // page unless its play icon shows it was paused.
        onHiddenChanged(wasHidden);
        if ("true".equals(ACache.get(_mActivity).getAsString("flash"))){
            page=1;
            initDatas();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses unconditionally; whether playback comes back is decided in onResume through
        // onHiddenChanged.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) { // resolution changed
            int width = param.getInt("EVT_PARAM1");
            int height = param.getInt("EVT_PARAM2");
        } else if (event == 2006) { // playback ended: loop
            restartPlay();
        } else if (event == 2003) { // first I-frame received
            // This runs for preloaded off-screen players too, hiding their icons early so that the
            // transformer resumes them as soon as they are shown.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.img_play.setVisibility(View.GONE);
                playerInfo.isBegin = true;
            }
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                LogReport.getInstance().reportVodPlaySucc(event);
            }
        } else if (event == 2013) { // vod prepared
            // Players are created with autoplay off, so a prepared off-screen page stays paused;
            // only the shown page's player is started here.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                mTXVodPlayer.resume();
            }
        } else if (event == 2004) { // playback began
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                if (playerInfo.isBegin) {
                    TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                }
            }
        } else if (event < 0) {
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                LogReport.getInstance().reportVodPlayFail(event);
            }
            ToastUtil.toastShortMessage("event:" + event);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    public void onRinging() {
        // Only the current player is muted for ringing and an active call, and onIdle unmutes it.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }

    /**
     * Builds one page view and one player per item, and keeps a PlayerInfo per live page so that
     * players can be found by position or by instance.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * One entry per instantiated page, added in instantiatePlayerInfo and removed in
         * destroyPlayerInfo; lookups scan it linearly.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

        /**
         * Configures a new player for the item at position: it caches under the app's external
         * files dir when that dir is available, keeps at most 5 cached items and leaves autoplay
         * off, so startPlay only prepares the video. The entry is recorded before it is returned.
         */
        protected PlayerInfo instantiatePlayerInfo(int position, View img_play) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer = new TXVodPlayer(getContext());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(TCVodPlayerFragment.this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            File sdcardDir = getActivity().getExternalFilesDir(null);
            if (sdcardDir != null) {
                String sdcardPath = sdcardDir.getAbsolutePath();
                config.setCacheFolderPath(sdcardPath + "/txcache");
            }
            config.setMaxCacheItems(5);
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);
            TCvideobean.ListBean liveInfo = mTCLiveInfoList.get(position);
            playerInfo.playURL = liveInfo.getPlayUrl();
            playerInfo.vodPlayer = vodPlayer;
            playerInfo.pos = position;
            playerInfo.img_play = img_play;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Loops until no entry has this position, so every duplicate for the same position is
         * stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            PlayerInfo playerInfo;
            while ((playerInfo = findPlayerInfo(position)) != null) {
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            }
        }

        /**
         * Returns the first entry whose pos matches, or null when the page is not instantiated.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            try {
                for (int i = 0; i < playerInfoList.size(); i++) {
                    PlayerInfo info = playerInfoList.get(i);
                    if (info.pos == pos) {
                        return info;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Matches by reference, which is how onPlayEvent maps a callback's player back to its
         * page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            try {
                for (int i = 0; i < playerInfoList.size(); i++) {
                    PlayerInfo info = playerInfoList.get(i);
                    if (info.vodPlayer == player) {
                        return info;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Stops every tracked player and forgets them; the page views themselves are left to the
         * pager.
         */
        public void onDestroy() {
            for (PlayerInfo playerInfo : playerInfoList) {
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            // Reads the live list, so notifyDataSetChanged after an append lets the pager see the
            // new items.
            return mTCLiveInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            final TCvideobean.ListBean tcLiveInfo = mTCLiveInfoList.get(position);
            // Inflated without a parent; it is added to the container only after its player is set
            // up.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            // The page view's id is its position in the list.
            view.setId(position);
            LinearLayout layoutPrivateChat = (LinearLayout) view.findViewById(R.id.ll_privatechat);
            CircleImageView headPic = (CircleImageView) view.findViewById(R.id.player_civ_avatar);
            GlideLoadUtils.getInstance().glideLoadCircle(_mActivity, tcLiveInfo.getPhoto(), headPic, R.drawable.face);

            TextView player_tv_publisher_name = (TextView) view.findViewById(R.id.player_tv_publisher_name);
            // An empty nickname, or one equal to the literal text "null", falls back to the user
            // id passed through UserInfoUtil.getLimitString with 10.
            if (TextUtils.isEmpty(tcLiveInfo.getNickName()) || "null".equals(tcLiveInfo.getNickName())) {
                player_tv_publisher_name.setText(UserInfoUtil.getLimitString(tcLiveInfo.getUserId() + "", 10));
            } else {
                player_tv_publisher_name.setText(tcLiveInfo.getNickName());
            }
            UserInfoDao dao = UserInfoDao.getInstance();
            // The signed-in user is read once per page. The click handlers compare its id with the
            // video owner's to open either the own-home route or PersonHomeActivity.
            User user = dao.queryUserInfo();
            player_tv_publisher_name.setOnClickListener(v -> {
                // Only the name click caches the owner's photo under "head" before navigating; the
                // avatar click below does not.
                ACache.get(getContext()).put("head", tcLiveInfo.getPhoto() + "");
                if (user.getUserId() == tcLiveInfo.getUserId()) {
                    Intent intent = new Intent();
                    intent.putExtra("ROUTE_KEY", "tc_myhome");
                    RouteHelper.openActivity(intent, _mActivity, 0);
                } else {
                    _mActivity.startActivity(new Intent(_mActivity, PersonHomeActivity.class).putExtra("userId", tcLiveInfo.getUserId()));
                }
            });
            headPic.setOnClickListener(v -> {
                if (user.getUserId() == tcLiveInfo.getUserId()) {
                    Intent intent = new Intent();
                    intent.putExtra("ROUTE_KEY", "tc_myhome");
                    RouteHelper.openActivity(intent, _mActivity, 0);
                } else {
                    _mActivity.startActivity(new Intent(_mActivity, PersonHomeActivity.class).putExtra("userId", tcLiveInfo.getUserId()));
                }
            });
            ImageView img_sex = view.findViewById(R.id.img_sex);//性别
            ImageView img_play = view.findViewById(R.id.img_play);
            // Tapping the page toggles the shown player and this page's icon together; the icon
            // state is what transformPage and onHiddenChanged later read as paused or playing.
            view.setOnClickListener(v -> {
                if (mTXVodPlayer != null && mTXVodPlayer.isPlaying()) {
                    mTXVodPlayer.pause();
                    mTXCloudVideoView.onPause();
                    img_play.setVisibility(View.VISIBLE);
                } else {
                    mTXCloudVideoView.onResume();
                    mTXVodPlayer.resume();
                    img_play.setVisibility(View.GONE);
                }
            });
            // The icon tap only resumes playback, never pauses it.
            img_play.setOnClickListener(v -> {
                if (mTXVodPlayer != null) {
                    mTXCloudVideoView.onResume();
                    mTXVodPlayer.resume();
                    img_play.setVisibility(View.GONE);
                }
            });
            TextView tv_age = view.findViewById(R.id.tv_age);
            TextView tv_city = view.findViewById(R.id.tv_city);
            TextView tv_pro = view.findViewById(R.id.tv_pro);
            TextView tv_country = view.findViewById(R.id.tv_country);
            TextView tv_constellation = view.findViewById(R.id.tv_constellation);
            TextView player_title = view.findViewById(R.id.player_title);
            ImageView img_isanchor = view.findViewById(R.id.img_isanchor);//是否主播 只显示
            ImageView img_concern = view.findViewById(R.id.img_concern);//关注
            ImageView img_islike = view.findViewById(R.id.img_islike);//点赞
            TextView tv_consern = view.findViewById(R.id.tv_consern);
            TextView tv_commentnum = view.findViewById(R.id.tv_commentnum);//评论人数
            img_isanchor.setVisibility(tcLiveInfo.getIsAnchor() == 1 ? View.VISIBLE : View.GONE);
            player_title.setText(tcLiveInfo.getTitle());
            tv_commentnum.setText(tcLiveInfo.getCommentNums() + "");
            // The follow state is kept in the view tag as one of two strings. The click handler
            // reads the tag rather than the bean, and a successful request flips both the tag and
            // the image.
            img_concern.setTag(tcLiveInfo.isConcerns() ? "已关注" : "关注");
            img_concern.setImageDrawable(tcLiveInfo.isConcerns() ? getResources().getDrawable(R.mipmap.haveconcern) : getResources().getDrawable(R.mipmap.concern));
            tv_consern.setText(tcLiveInfo.getLikeNums() + "");//点赞的人数
            img_islike.setTag(tcLiveInfo.isLike() ? "已点赞" : "点赞");
            img_islike.setImageDrawable(tcLiveInfo.isLike() ? getResources().getDrawable(R.mipmap.havelike) : getResources().getDrawable(R.mipmap.like));
            layoutPrivateChat.setOnClickListener(v -> {
                // The editor is built first so that the comment dialog can receive it. With zero
                // comments a second editor replaces it and is shown directly, and the dismiss
                // listener is attached to whichever editor is held.
                MyeditDialog myeditDialog = new MyeditDialog(_mActivity, tcLiveInfo.getVideoId(), user.getUserId(), tcLiveInfo.getUserId());
                if (tcLiveInfo.getCommentNums() != 0) {
                    CommentDialog commentDialog = new CommentDialog(_mActivity, tcLiveInfo.getVideoId(), user.getUserId(), tcLiveInfo.getUserId(), myeditDialog);//对方的userId
                    commentDialog.show();
                } else {
                    myeditDialog = new MyeditDialog(_mActivity, tcLiveInfo.getVideoId(), user.getUserId(), tcLiveInfo.getUserId());
                    myeditDialog.showdialog();
                }
                // Refresh the comment count once the editor is closed
                myeditDialog.setOnDismissListener(dialog -> {
                    // Only the total from the response is used, both for the label and to update
                    // the bean, so the count shown on this page follows the server.
                    NetHelper.getInstance().seeComment(10, 1, tcLiveInfo.getVideoId(), new LkSSubscriber() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            Log.d("", e.message);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }

                        @Override
                        public void onSuccess(String body) {
                            CommentBean commentBean = GsonUtils.getObject(body, CommentBean.class);
                            tv_commentnum.setText(commentBean.getTotal() + "");
                            tcLiveInfo.setCommentNums(commentBean.getTotal());
                        }
                    });
                });
            });
            // Tags other than the two follow strings do nothing. Network errors are ignored
            // without a message; only onFail shows a toast.
            img_concern.setOnClickListener(v -> {
                if (v.getTag().equals("关注")) {
                    NetHelper.getInstance().concerns(tcLiveInfo.getUserId(), new LkSSubscriber() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showShort(_mActivity, msg);
                        }

                        @Override
                        public void onSuccess(String body) {
                            v.setTag("已关注");
                            img_concern.setImageDrawable(getResources().getDrawable(R.mipmap.haveconcern));
                        }
                    });
                } else if (v.getTag().equals("已关注")) {
                    NetHelper.getInstance().cancelConcerns(tcLiveInfo.getUserId(), new LkSSubscriber() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showShort(_mActivity, msg);
                        }

                        @Override
                        public void onSuccess(String body) {
                            v.setTag("关注");
                            img_concern.setImageDrawable(getResources().getDrawable(R.mipmap.concern));
                        }
                    });
                }
            });
            img_islike.setOnClickListener(v -> {
                NetHelper.getInstance().giveVideoLike(tcLiveInfo.getUserId(), user.getUserId(), tcLiveInfo.getVideoId(), new LkSSubscriber() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Log.d("", e.message);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(_mActivity, msg);
                    }

                    @Override
                    public void onSuccess(String body) {
                        // The new state comes from the server's status rather than from a local
                        // toggle, so the count changes only when the status differs from the tag.
                        int status = GsonUtils.getIntValue(body, "status");//0取消点赞  1已点赞
                        if (v.getTag().equals("已点赞")) {
                            // Example: tag liked, 5 likes and status 0 shows 4, while status 1
                            // keeps 5. With the tag not liked, status 1 shows 6 and status 0 keeps
                            // the count unchanged.
                            tv_consern.setText((tcLiveInfo.getLikeNums() + (status == 0 ? -1 : 0)) + "");
                            tcLiveInfo.setLikeNums(tcLiveInfo.getLikeNums() + (status == 0 ? -1 : 0));
                        } else {
                            tv_consern.setText((tcLiveInfo.getLikeNums() + (status == 1 ? 1 : 0)) + "");
                            tcLiveInfo.setLikeNums(tcLiveInfo.getLikeNums() + (status == 1 ? 1 : 0));
                        }
                        // Tag and image are set from status, so the next tap sees the server's
                        // state.
                        v.setTag(status == 0 ? "点赞" : "已点赞");
                        img_islike.setImageDrawable(status == 0 ? getResources().getDrawable(R.mipmap.like) : getResources().getDrawable(R.mipmap.havelike));
                    }
                });
            });
            img_sex.setImageResource(tcLiveInfo.getSex() == 1 ? R.mipmap.male : R.mipmap.female);
            // The cast to int drops any fractional part before display.
            tv_age.setText((int) tcLiveInfo.getAge() + "");
            // Concatenating with "" turns a null field into the text "null" instead of throwing.
            tv_city.setText(tcLiveInfo.getLocationCity() + "");
            tv_pro.setText(tcLiveInfo.getLocationProvince() + "");
            tv_country.setText(tcLiveInfo.getLocationCountry() + "");
            tv_constellation.setText(tcLiveInfo.getConstellation());
            TXCloudVideoView playRenderView = (TXCloudVideoView) view.findViewById(R.id.player_cloud_view);
            // The player is created only after the page view is wired, and startPlay begins
            // preparing at once; playback itself starts through the prepared event or through
            // transformPage.
            PlayerInfo playerInfo = instantiatePlayerInfo(position, img_play);
            playerInfo.playerView = playRenderView;
            playerInfo.vodPlayer.setPlayerView(playerInfo.playerView);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }
    }

    /**
     * Example: two clicks 600 ms apart open the dialog once; a click 1200 ms after the accepted
     * one opens it again.
     */
    private void showSelect() {
        if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
            mLastClickPubTS = System.currentTimeMillis();
            showBottomDialog();
        }
    }

    private void showBottomDialog() {
        // The first item opens recording, the second opens the picker and the third only closes
        // the dialog.
        final BottomAnimDialog dialog = new BottomAnimDialog(getContext(), "拍摄", "从相册中选择", "取消");
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onItem1Listener() {
                startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onItem2Listener() {
                Intent intent = new Intent(getActivity(), TCVideoPickerActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onItem3Listener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true, so the follow-shot click always goes on to report.
     */
    private boolean isLogin() {
        return true;
    }
}
