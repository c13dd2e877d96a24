/*
 * Plays a list of short videos, passed in through the fragment arguments, one per page of a
 * vertical pager, with each page owning its own TXVodPlayer. onAttach reads the list and the start
 * index, and onCreateView forces the pager onto that index before attaching the adapter and
 * binding the list. The adapter's instantiateItem inflates a page, binds the uploader info and the
 * follow, like and comment handlers, then creates a player that loads with autoplay off. The page
 * transformer resumes the settled page's player and records it in mTXVodPlayer, while
 * onPageSelected rewinds and pauses the page being left. Lifecycle, phone-state and play-event
 * callbacks all act on that shared mTXVodPlayer.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.common.ShortVideoDialog;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.userinfo.UserInfoUtil;
import com.solmezo.seexma.xiaoshipin.videochoose.TCVideoPickerActivity;
import com.solmezo.seexma.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The fragment itself is the vod listener for every page's player, so events from preloaded
 * neighbours and from the visible page all arrive in onPlayEvent, which tells them apart by
 * comparing against mTXVodPlayer or by asking the adapter.
 */
public class PersonPlayerFragment extends MySupportFragment implements ISupportFragment, ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {
    private static final String TAG = "TCVodPlayerActivity";
    private VerticalViewPager mVerticalViewPager;
    private FrameLayout frame_layout;
    private TXVodPlayer mTXVodPlayer;
    /**
     * Start index read from the arguments; onCreateView also uses it as the offscreen page limit,
     * and onPageSelected overwrites it with the last page's index.
     */
    private int mInitTCLiveInfoPosition;
    private ImageButton mImgBtnFollowShot;
    /**
     * Index of the page last selected; the page transformer uses it to find which player to
     * resume.
     */
    private int mCurrentPosition;
    private ArrayList<ShortVideoBean.ListBean> listdata;
    /**
     * What the adapter counts and reads. It stays an empty list until initDatas points it at
     * listdata, so the pager has no pages before that call.
     */
    private List<ShortVideoBean.ListBean> mTCLiveInfoList = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter;
    /**
     * First the layout's video view, then reassigned by the transformer to the settled page's
     * view, so pause, resume and destroy act on whichever page is current.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private boolean isfirsttime = false;
    private TextView mTvBack;
    public long lastClickTime = 0;
    private ShortVideoDialog mShortVideoDialog = null;
    /**
     * Time of the last accepted publish tap, used by showSelect to drop repeated taps.
     */
    long mLastClickPubTS;
    /**
     * Last value given to onHiddenChanged; it starts false, so the first onResume resumes
     * playback.
     */
    protected boolean wasHidden;
    SmartRefreshLayout refreshlayout;
    /**
     * Page counter, reset to 1 on refresh and incremented when the last page is selected.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies the pager, refresh layout, buttons and the initial player view that
        // initViews looks up.
        View view = inflater.inflate(R.layout.activity_player, container, false);
        initViews(view);
        // 监听电话
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        // Paired with uninitPhoneListener in onDestroyView; while registered, ringing and off-hook
        // mute the current player and idle unmutes it.
        TelephonyUtil.getInstance().initPhoneListener();
        ImageView img_publish = view.findViewById(R.id.img_publish);
        ImageView img_back = view.findViewById(R.id.img_back);
        // This screen shows only the back button; publish and the other icon are hidden, so the
        // publish listener below cannot be reached by tapping.
        img_back.setVisibility(View.VISIBLE);
        ImageView img_seex = view.findViewById(R.id.img_seex);
        img_publish.setVisibility(View.GONE);
        img_seex.setVisibility(View.GONE);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        //后退键
        img_back.setOnClickListener((v) -> {
            getActivity().finish();
        });
        // A refresh stops every player the old adapter created and installs a new adapter, so all
        // pages and players are rebuilt before the list is bound again.
        refreshlayout.setOnRefreshListener((layout) -> {
            page = 1;
            if (mPagerAdapter != null) {
                mPagerAdapter.onDestroy();
                mPagerAdapter = new MyPagerAdapter();
                mVerticalViewPager.setAdapter(mPagerAdapter);
            }
            initDatas();
        });
        // Both gestures are turned off, so this screen never triggers the refresh listener by
        // pulling.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(false);
        img_publish.setOnClickListener((v) -> {
            showSelect();
        });

        mPagerAdapter = new MyPagerAdapter();
        // Keeps as many pages alive on each side as the start index, e.g. starting at index 3
        // keeps three neighbours per side, each with its own loaded player.
        mVerticalViewPager.setOffscreenPageLimit(mInitTCLiveInfoPosition);

        // The current item is set before any adapter exists, then setDefaultItem writes the
        // pager's stored index directly so that setAdapter below opens on the start page.
        initPlayerSDK();
        setDefaultItem(mInitTCLiveInfoPosition);
        mCurrentPosition = mInitTCLiveInfoPosition;
        mVerticalViewPager.setAdapter(mPagerAdapter);
        // Runs after the adapter is attached: the count goes from 0 to the list size and
        // notifyDataSetChanged makes the pager build its pages.
        initDatas();
        try{
            Thread.sleep(500);
        }catch(InterruptedException e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Assigns the argument list itself rather than a copy, so like and comment counts written to
     * the beans change the caller's objects. Each later call rebinds the same list, so the page
     * count does not grow.
     */
    private void initDatas() {
        mTCLiveInfoList = listdata;
        mPagerAdapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        mShortVideoDialog = new ShortVideoDialog();
        mTXCloudVideoView = view.findViewById(R.id.player_cloud_view);
        mImgBtnFollowShot = view.findViewById(R.id.imgBtn_follow_shot);
        // isLogin returns true, so the chorus report is sent on every tap.
        mImgBtnFollowShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 跟拍事件上报
                 */
                if (isLogin()) {
                    LogReport.getInstance().reportChorus();
                }
            }
        });

        mVerticalViewPager = view.findViewById(R.id.vertical_view_pager);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TXLog.d(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                // At this point mTXVodPlayer is still the player last resumed by the transformer,
                // i.e. the page being left, so it is rewound and paused before the new page takes
                // over.
                mCurrentPosition = position;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
                //滑到最后一页时重新加载数据
                if (position + 1 == mTCLiveInfoList.size()) {
                    page++;
                    mInitTCLiveInfoPosition = position;
                    initDatas();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called for every visible page on each scroll frame; only the page sitting at offset
        // exactly 0.0, the fully settled one, does any work.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                TXLog.d(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                if (position != 0.0F) {
                    return;
                }
                ViewGroup rootView = (ViewGroup) page;
                // Points the lifecycle calls at this page's own video view.
                mTXCloudVideoView = rootView.findViewById(R.id.player_cloud_view);
                // Looks the player up by the selected index rather than by this page view, so it
                // relies on the settled page being the selected one.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    // 继续播放当前页
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                }

            }
        });
    }

    private void initPlayerSDK() {
        // Only sets the pager's current item; the reflective setDefaultItem call that follows does
        // the positioning.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Resumes whichever player is current, which may differ from the player that raised the event.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding pauses both the view and the player; showing resumes both, and onResume repeats
        // this with the stored flag.
        if (hidden) {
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
        // onResume replays the hidden flag, so a fragment that was hidden stays paused when the
        // host resumes.
        wasHidden = hidden;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment must be built with newInstance: both keys are read from the arguments here,
        // and the list must be non-null because getCount reads its size.
        listdata = (ArrayList<ShortVideoBean.ListBean>) getArguments().getSerializable("videodata");
        mInitTCLiveInfoPosition = getArguments().getInt("postion");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: release the current view, stop every adapter player, stop the current
        // one, drop the reference, then stop listening for calls.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // Stops every player the adapter created and empties its list; mTXVodPlayer is normally
        // one of them, so stopPlay below acts on an already stopped player.
        mPagerAdapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;

        //取消电话监听
        TelephonyUtil.getInstance().uninitPhoneListener();
    }
    /**
     * clearLastImg is passed straight to the player, true clearing the last shown frame.
     */
    protected void stopPlay(boolean clearLastImg) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastImg);
        }
    }

    public static PersonPlayerFragment newInstance(ArrayList<ShortVideoBean.ListBean> lisdata, int position) {

        Bundle args = new Bundle();
        PersonPlayerFragment fragment = new PersonPlayerFragment();
        // The list and start position go into the arguments, so each instance keeps its own and a
        // recreated fragment gets them back.
        args.putSerializable("videodata", lisdata);
        // These keys must match the ones read in onAttach.
        args.putInt("postion", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last hidden state, so a fragment hidden before pausing stays paused when the
        // host resumes.
        onHiddenChanged(wasHidden);
    }

    @Override
    public void onPause() {
        // Pauses without touching wasHidden, so onResume resumes playback unless the fragment was
        // hidden.
        super.onPause();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            restartPlay();
        } else if (event == 2003) {
            // Marks the player's page as begun for any player, but reports success only for the
            // current one, so preloaded neighbours are not counted.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.isBegin = true;
            }
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                //有图像，表示播放成功
                LogReport.getInstance().reportVodPlaySucc(event);
            }
        } else if (event == 2013) {
            // Only the current page's player is resumed here; neighbours stay loaded and paused
            // because autoplay is off.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                mTXVodPlayer.resume();
            }
        } else if (event == 2004) {
            // Only logs, and only for a page already marked begun.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if ((playerInfo != null) && (playerInfo.isBegin)) {
                TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
            }
        } else if (event < 0) {
            // Failure is reported only for the current player, but the toast with the code appears
            // for any player, offscreen ones included.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                //播放失败
                LogReport.getInstance().reportVodPlayFail(event);
            }
            ToastUtil.toastShortMessage("event:" + event);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * Ringing and off-hook mute instead of pausing, so playback position keeps moving during a
     * call; idle unmutes.
     */
    @Override
    public void onRinging() {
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
     * One page per list entry; each page gets its own player, tracked by position in
     * playerInfoList and stopped when the pager destroys the page.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Filled by instantiatePlayerInfo, trimmed by destroyPlayerInfo and emptied by onDestroy;
         * both lookups scan it linearly and return the first match.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

        /**
         * Builds a player with the fragment as listener, a disk cache of up to 5 items when app
         * storage exists, and autoplay off. pos must be a valid index into mTCLiveInfoList.
         */
        protected PlayerInfo instantiatePlayerInfo(int pos) {

            TXCLog.d(TAG, "instantiatePlayerInfo " + pos);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer = new TXVodPlayer(getContext());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(PersonPlayerFragment.this);

            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            // getExternalFilesDir returns null when external storage is unavailable; the cache
            // path is then left unset.
            File sdcardDir = getActivity().getExternalFilesDir(null);
            if (sdcardDir != null) {
                mPlayConfig.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            mPlayConfig.setMaxCacheItems(5);
            vodPlayer.setConfig(mPlayConfig);

            vodPlayer.setAutoPlay(false);

            ShortVideoBean.ListBean liveInfo = mTCLiveInfoList.get(pos);
            playerInfo.playURL = liveInfo.getPlayUrl();
            playerInfo.vodPlayer = vodPlayer;
            playerInfo.pos = pos;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int pos) {
            // Repeats the lookup until nothing matches, so every entry for the position is stopped
            // and removed, including duplicates from a page built twice.
            for (; ; ) {
                PlayerInfo info = findPlayerInfo(pos);
                if (info == null) break;

                info.vodPlayer.stopPlay(true);
                playerInfoList.remove(info);
                TXCLog.d(TAG, "destroyPlayerInfo " + pos);
            }

        }

        /**
         * Returns the first entry with this position, or null when none is tracked.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            try {
                for (int i = 0; i < playerInfoList.size(); i++) {
                    PlayerInfo info = playerInfoList.get(i);
                    if (info.pos == pos)
                        return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Matches by object identity, which is how onPlayEvent maps an event back to its page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            try {
                for (int i = 0; i < playerInfoList.size(); i++) {
                    PlayerInfo info = playerInfoList.get(i);
                    if (info.vodPlayer == player)
                        return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After this the adapter tracks no players; the pager's views are not removed here.
         */
        public void onDestroy() {
            for (PlayerInfo info : playerInfoList) {
                info.vodPlayer.stopPlay(true);
            }

            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            final ShortVideoBean.ListBean liveInfo = mTCLiveInfoList.get(position);
            View txCellView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            txCellView.setId(position);
            LinearLayout private_chat = txCellView.findViewById(R.id.ll_privatechat);
            CircleImageView avatar = txCellView.findViewById(R.id.player_civ_avatar);

            GlideLoadUtils.getInstance().glideLoadCircle(_mActivity, liveInfo.getPhoto(), avatar, R.drawable.face);

            TextView tv_nick_name = txCellView.findViewById(R.id.player_tv_publisher_name);
            // An empty nickname or the literal text "null" falls back to the user id passed
            // through getLimitString with 10.
            if (TextUtils.isEmpty(liveInfo.getNickName()) || "null".equals(liveInfo.getNickName())) {
                tv_nick_name.setText(UserInfoUtil.getLimitString("" + liveInfo.getUserId(), 10));
            } else {
                tv_nick_name.setText(liveInfo.getNickName());
            }
            // Read once per page and captured by the click handlers below.
            User user = UserInfoDao.getInstance().queryUserInfo();

            // Stores the uploader photo under "head", then opens the own-profile route when the
            // uploader is the logged-in user, otherwise that user's home page.
            tv_nick_name.setOnClickListener((v) -> {
                ACache.get(getContext()).put("head", liveInfo.getPhoto() + "");
                if (user.getUserId() == liveInfo.getUserId()) {
                    Intent intent = new Intent();
                    intent.putExtra("ROUTE_KEY", "tc_myhome");
                    RouteHelper.openActivity(intent, _mActivity, 0);
                } else {
                    _mActivity.startActivity(new Intent(_mActivity, PersonHomeActivity.class).putExtra("userId", liveInfo.getUserId()));
                }
            });
            ImageView img_sex = txCellView.findViewById(R.id.img_sex);
            TextView tv_age = txCellView.findViewById(R.id.tv_age);
            TextView tv_city = txCellView.findViewById(R.id.tv_city);
            TextView tv_pro = txCellView.findViewById(R.id.tv_pro);
            TextView tv_country = txCellView.findViewById(R.id.tv_country);
            TextView tv_constellation = txCellView.findViewById(R.id.tv_constellation);
            TextView player_tv_description = txCellView.findViewById(R.id.player_title);
            ImageView mIsAnchor =  txCellView.findViewById(R.id.img_isanchor);

            ImageView img_concern = txCellView.findViewById(R.id.img_concern);
            ImageView img_islike = txCellView.findViewById(R.id.img_islike);
            TextView tv_consern = txCellView.findViewById(R.id.tv_consern);
            TextView tv_commentnum = txCellView.findViewById(R.id.tv_commentnum);

            // Only the value 1 shows the anchor badge.
            if(liveInfo.getIsAnchor() == 1){
                mIsAnchor.setVisibility(View.VISIBLE);
            }else{
                mIsAnchor.setVisibility(View.GONE);
            }
            player_tv_description.setText(liveInfo.getTitle());
            tv_commentnum.setText(liveInfo.getCommentNums() + "");
            // The tag text is the toggle state that the click handlers compare against; the icon
            // and tag change only after a successful request.
            img_concern.setTag(liveInfo.isIsConcerns() ? "已关注" : "关注");
            img_concern.setImageDrawable(liveInfo.isIsConcerns() ? getResources().getDrawable(R.mipmap.haveconcern) : getResources().getDrawable(R.mipmap.concern));

            tv_consern.setText(liveInfo.getLikeNums() + "");
            img_islike.setTag(liveInfo.isIsLike() ? "已点赞" : "点赞");
            img_islike.setImageDrawable(liveInfo.isIsLike() ? getResources().getDrawable(R.mipmap.havelike) : getResources().getDrawable(R.mipmap.like));

            private_chat.setOnClickListener((v) -> {
                // With existing comments, the comment dialog opens and is given this edit dialog;
                // with none, a new edit dialog is shown directly. Either way the dismiss listener
                // is attached to the edit dialog in use.
                MyeditDialog editDialog = new MyeditDialog(_mActivity, liveInfo.getVideoId(), user.getUserId(), liveInfo.getUserId());
                if (liveInfo.getCommentNums() != 0) {
                    CommentDialog dialog = new CommentDialog(_mActivity, liveInfo.getVideoId(), user.getUserId(), liveInfo.getUserId(), editDialog);
                    dialog.show();
                } else {
                    editDialog = new MyeditDialog(_mActivity, liveInfo.getVideoId(), user.getUserId(), liveInfo.getUserId());
                    editDialog.showdialog();
                }
                editDialog.setOnDismissListener((dialog) -> {
                    //评论
                    NetHelper.getInstance().seeComment(10, 1, liveInfo.getVideoId(), new LkSSubscriber() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            Log.d("", throwable.message);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg) {
                            CommentBean commentBean = GsonUtils.getObject(msg, CommentBean.class);
                            tv_commentnum.setText(commentBean.getTotal() + "");
                            liveInfo.setCommentNums(commentBean.getTotal());

                        }
                    });

                });
            });
            img_concern.setOnClickListener((v) -> {
                ImageView concern = (ImageView) v;
                // The tag text picks follow or unfollow; on failure the tag stays, so the next tap
                // repeats the same request. Errors are ignored.
                if (concern.getTag().equals("关注")) {
                    NetHelper.getInstance().concerns(liveInfo.getUserId(), new LkSSubscriber() {
                        @Override
                        public void onSuccess(String msg) {
                            v.setTag("已关注");
                            img_concern.setImageDrawable(getResources().getDrawable(R.mipmap.haveconcern));
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showShort(_mActivity, msg);
                        }
                    });
                } else if (concern.getTag().equals("已关注")) {
                    NetHelper.getInstance().cancelConcerns(liveInfo.getUserId(), new LkSSubscriber() {
                        @Override
                        public void onSuccess(String msg) {
                            v.setTag("关注");
                            img_concern.setImageDrawable(getResources().getDrawable(R.mipmap.concern));
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showShort(_mActivity, msg);
                        }
                    });
                }

            });
            //点赞
            img_islike.setOnClickListener((v) -> {
                // The same request is sent whether the video is liked or not, and the returned
                // status decides. With 12 likes and tag "已点赞", status 0 gives 11; with tag "点赞",
                // status 1 gives 13; other combinations leave the count unchanged.
                NetHelper.getInstance().giveVideoLike(liveInfo.getUserId(), user.getUserId(), liveInfo.getVideoId(), new LkSSubscriber() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        Log.d("", throwable.message);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(_mActivity, msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        int islike = GsonUtils.getIntValue(msg, "status");
                        if (v.getTag().equals("已点赞")) {
                            tv_consern.setText((liveInfo.getLikeNums() + (islike == 0 ? -1 : 0)) + "");
                            liveInfo.setLikeNums(liveInfo.getLikeNums() + (islike == 0 ? -1 : 0));
                        } else {
                            tv_consern.setText((liveInfo.getLikeNums() + (islike == 1 ? 1 : 0)) + "");
                            liveInfo.setLikeNums(liveInfo.getLikeNums() + (islike == 1 ? 1 : 0));
                        }
                        // Tag and icon follow the returned status, not the tag before the tap.
                        v.setTag(islike == 0 ? "点赞" : "已点赞");
                        img_islike.setImageDrawable(islike == 0 ? getResources().getDrawable(R.mipmap.like) : getResources().getDrawable(R.mipmap.havelike));
                    }
                });
            });
            // Only the value "1" selects the male icon; anything else shows the female one.
            img_sex.setImageResource((liveInfo.getSex().equals("1")) ? R.mipmap.male : R.mipmap.female);
            tv_age.setText(liveInfo.getAge() + "");
            tv_city.setText(liveInfo.getLocationCity() + "");
            tv_pro.setText(liveInfo.getLocationProvince() + "");
            tv_country.setText(liveInfo.getLocationCountry() + "");
            tv_constellation.setText(liveInfo.getConstellation());

            TXCloudVideoView video_view = txCellView.findViewById(R.id.player_cloud_view);

            // The player is made after binding, attached to this page's video view and started
            // with the URL; with autoplay off it loads and waits for a resume.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.playerView = video_view;
            playerInfo.vodPlayer.setPlayerView(video_view);
            playerInfo.vodPlayer.startPlay(playerInfo.playURL);

            // The view must be in the container before it is returned as the page key.
            container.addView(txCellView);
            return txCellView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            // Stops and forgets this position's player before the view leaves the container.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private void showSelect() {
        // Taps within 1000 ms of the last accepted one are dropped, e.g. taps at 5000 and 5600
        // open the dialog once. The field starts at 0, so the first tap always passes.
        if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
            mLastClickPubTS = System.currentTimeMillis();
            showBottomDialog();
        }
    }

    private void showBottomDialog() {
        // Item 1 opens recording, item 2 opens the video picker, item 3 only closes; each choice
        // dismisses the dialog.
        final BottomAnimDialog dialog = new BottomAnimDialog(
                getContext(), "拍摄", "从相册中选择", "取消");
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

    // 通过反射设置 VerticalViewPager 的初始页
    private void setDefaultItem(int defaultItem) {
        // Writes the pager's private current-index field by name; any failure to find or set it is
        // caught and printed, leaving the pager's own index in place.
        Class<?> cls;
        Field field = null;
        try {
            cls = Class.forName("fr.castorflex.android.verticalviewpager.VerticalViewPager");
            field = cls.getDeclaredField("mCurItem");
            field.setAccessible(true);
            try {
                field.setInt(mVerticalViewPager, defaultItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true, so the follow-shot report is never skipped.
     */
    private boolean isLogin() {
        return true;
    }
}
