/*
 * Shows a bottom dialog for writing a comment on one video and loads the comment count and list
 * the same way CommentDialog does. showdialog opens it, reloads the comments and focuses the
 * MyEditText after a short delay so the keyboard comes up. A successful post clears the field,
 * shows a new CommentDialog for the same video with this instance as its editor, and closes this
 * one. Events on the field also close the editor: Back only dismisses it, while a layout change
 * that moves the field's bottom edge lower swaps in a CommentDialog.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.MyCommentAdapter;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.netease.nim.avchatkit.model.CommentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;

public class MyeditDialog extends Dialog implements View.OnLayoutChangeListener, MyEditText.BackListener {

    int rootViewLastVisibleHeight;
    int height;

    private final Context mContext;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_recview;
    private TextView tv_commentnumber;
    private int myid;
    private int yourid;
    private int videoid;

    /**
     * The views and the first load come before the ids are stored; videoid is read later by the
     * send button and by showdialog.
     */
    public MyeditDialog(Context context, int videoId, int myid, int yourid) {
        super(context, R.style.BottomAnimDialogStyle);
        this.mContext = context;
        initView();
        loaddata(videoId);
        this.myid = myid;
        this.yourid = yourid;
        this.videoid = videoId;
    }

    /**
     * A new adapter replaces the list on every load, and an empty result hides the RecyclerView.
     */
    private void initdata(ArrayList<CommentBean.ListBean> list) {
        MyCommentAdapter myCommentAdapter = new MyCommentAdapter(mContext, list);
        recyclerView.setAdapter(myCommentAdapter);
        if (list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Typed as MyEditText so that Back presses reach back() before the input method handles them.
     */
    private MyEditText et_comment;

    private void initView() {
        Window dialogWindow = getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Inflates commentedit, not commentlist, yet looks up the same ids. The layout must
        // contain recyclerView, btn_send, et_comment and tv_commentnumber, because findViewById
        // returns null for a missing id and the calls below would throw.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.commentedit, null);
        LinearLayout ll_recharge = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.commentlist, null).findViewById(R.id.ll_recharge);
        recyclerView = view.findViewById(R.id.recyclerView);
        Button btn_send = view.findViewById(R.id.btn_send);
        et_comment = view.findViewById(R.id.et_comment);
        // These two registrations let the field's layout changes and its Back key reach
        // onLayoutChange and back().
        et_comment.addOnLayoutChangeListener(this);
        et_comment.setBackListener(this);
        ll_recview = view.findViewById(R.id.ll_recview);
        tv_commentnumber = view.findViewById(R.id.tv_commentnumber);
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止recyclerview的滚动
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        btn_send.setOnClickListener(v -> comment(videoid));

        setContentView(view);
    }

    /**
     * Unlike CommentDialog, a total of zero keeps this editor open with the list hidden.
     */
    private void loaddata(int videoId) {
        NetHelper.getInstance().seeComment(10, 1, videoId, new LkSSubscriber() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Log.d("", e.message);
                ToastUtil.toastShortMessage("网络异常，请稍后重试");
            }

            @Override
            public void onFail(String e) {
                ToastUtil.toastShortMessage(e);
            }

            @Override
            public void onSuccess(String data) {
                CommentBean commentBean = GsonUtils.getObject(data, CommentBean.class);
                tv_commentnumber.setText(commentBean.getTotal() + "条评论");
                initdata(commentBean.getList());
            }

            ;
        });
    }

    ;

    /**
     * Does nothing while already showing, so repeated calls neither reload nor refocus. Otherwise
     * the comments are fetched again on every open. The keyboard request is posted 200 ms later on
     * a Handler for the calling thread's Looper, after the window has been shown.
     */
    public void showdialog() {
        if (!isShowing()) {
            show();
            loaddata(videoid);
            //延迟弹出软键盘
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInputFromWindow(et_comment);
                }
            }, 200);
        }
    }

    ;

    /* 评论
     * */
    private void comment(int videoId) {
        // Same empty-input guard as CommentDialog. No success toast is shown here, because the
        // follow-up CommentDialog shows the list.
        if (TextUtils.isEmpty(et_comment.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入内容");
            return;
        }
        NetHelper.getInstance().leaveMessage(myid, yourid, et_comment.getText().toString(), videoId, new LkSSubscriber() {
            @Override
            public void onFail(String e) {
                ToastUtil.toastShortMessage(e);
            }

            @Override
            public void onSuccess(String data) {
                Log.d("", data);
                et_comment.setText("");
                // The list dialog is shown before this one is dismissed. It receives this
                // instance, so tapping its field reopens this same editor with the same ids.
                new CommentDialog(mContext, videoid, myid, yourid, MyeditDialog.this).show();
                dismiss();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.toastShortMessage("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * @param editText 这个是需要获取焦点的editText
     */
    public void showSoftInputFromWindow(EditText editText) {
        //获得焦点
        editText.setFocusable(true);
        // requestFocus only succeeds in touch mode when the view is focusable in touch mode, and
        // the keyboard needs the focused field as its target.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //显示软件盘
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms come from the first layout and are ignored. A rise, such as 1200 to 800,
        // changes nothing.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 0) {
            //切换回评论列表
            new CommentDialog(mContext, videoid, myid, yourid, MyeditDialog.this).show();
            // When the bottom grows, for example from 800 to 1200 (1200 - 800 = 400 > 0), a new
            // CommentDialog for the same video replaces this editor. Equal bottoms fall through
            // both branches.
            dismiss();
        }
    }

    /**
     * Back from the keyboard closes the editor without opening the list dialog, unlike the layout
     * path; MyEditText still lets the keyboard handle the key.
     */
    @Override
    public void back(TextView text) {
        MyeditDialog.this.dismiss();
    }
}
