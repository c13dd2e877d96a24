/*
 * Shows a bottom-anchored dialog that lists the comments on one video, with a total count and a
 * field that hands off to a MyeditDialog for writing. The constructor builds the views and starts
 * a comment load. The load's success callback fills in the count and the list; a total of zero
 * closes this dialog and opens the editor instead. The send button posts the field's text with the
 * stored user and video ids, then clears the field and reloads the list. MyeditDialog creates new
 * instances after a post and passes itself back as the editor.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class CommentDialog extends Dialog implements View.OnLayoutChangeListener {

    int rootViewLastVisibleHeight;
    int height;

    private final Context mContext;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_recview;
    private TextView tv_commentnumber;
    /**
     * Editor shown when the field is tapped or the video has no comments; both paths call its
     * showdialog.
     */
    public MyeditDialog editDialog;
    private int myid;
    private int yourid;
    private int videoid;

    /**
     * initView must run before loaddata, because the load callback writes to tv_commentnumber and
     * recyclerView. The ids are stored afterwards, and videoid is read only when the send button
     * is clicked.
     */
    public CommentDialog(Context context, int videoId, int myid, int yourid, MyeditDialog editDialog) {
        super(context, R.style.BottomAnimDialogStyle);
        this.mContext = context;
        initView();
        loaddata(videoId);
        this.myid = myid;
        this.yourid = yourid;
        this.videoid = videoId;
        this.editDialog = editDialog;
    }

    /**
     * Each load installs a new MyCommentAdapter instead of updating the old one, so a reload
     * replaces the whole list. An empty list sets the RecyclerView to GONE, so it takes no room in
     * the wrap-content window.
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
     * Acts as a tap target that opens the editor, yet comment() still reads and clears its text.
     */
    private TextView et_comment;

    private void initView() {
        Window dialogWindow = getWindow();
        // ADJUST_PAN moves the window over the soft keyboard instead of resizing it.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.commentlist, null);
        LinearLayout ll_recharge = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.commentlist, null).findViewById(R.id.ll_recharge);
        recyclerView = view.findViewById(R.id.recyclerView);
        Button btn_send = view.findViewById(R.id.btn_send);
        et_comment = view.findViewById(R.id.et_comment);
        ll_recview = view.findViewById(R.id.ll_recview);
        tv_commentnumber = view.findViewById(R.id.tv_commentnumber);
        // Anchors the dialog to the bottom edge at full width and content height; zero decor
        // padding lets the sheet reach the screen edges.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setAttributes(lp);
        }
        // The field is not edited here: tapping it closes this list and calls showdialog, which
        // reloads the comments and raises the keyboard.
        et_comment.setOnClickListener(v -> {
            dismiss();
            editDialog.showdialog();
        });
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
     * Both constant arguments stay fixed, so every reload repeats the same request for this video.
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
                // The count comes from getTotal, not from the size of the returned list; a total
                // of 3 shows "3条评论".
                tv_commentnumber.setText(commentBean.getTotal() + "条评论");
                initdata(commentBean.getList());
                // A video with no comments never shows an empty list: this dialog closes and the
                // editor opens for the first comment.
                if (commentBean.getTotal() == 0) {
                    CommentDialog.this.dismiss();
                    editDialog.showdialog();
                }
            }

            ;
        });
    }

    ;

    /* 评论
     * */
    private void comment(int videioid) {
        // Blank or whitespace-only input stops here with a toast and sends nothing; the text that
        // is sent is untrimmed, so surrounding spaces are kept.
        if (TextUtils.isEmpty(et_comment.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入内容");
            return;
        }
        NetHelper.getInstance().leaveMessage(myid, yourid, et_comment.getText().toString(), videioid, new LkSSubscriber() {
            @Override
            public void onFail(String e) {
                ToastUtil.toastShortMessage(e);
            }

            @Override
            public void onSuccess(String data) {
                Log.d("", data);
                ToastUtil.toastShortMessage("发布成功");
                // Clearing the field and calling loaddata refreshes the count and the list while
                // this dialog stays open.
                et_comment.setText("");
                loaddata(videioid);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtil.toastShortMessage("网络异常，请稍后重试");
            }
        });
    }

    /**
     * @param editText 这个是需要获取焦点的editText
     */
    public void showSoftInputFromWindow(EditText editText) {
        //获得焦点
        editText.setFocusable(true);
        // Focusable in touch mode lets requestFocus succeed on a touch device, and showSoftInput
        // then has a focused view to attach the keyboard to.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //显示软件盘
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0) {
            int oldHeight = oldBottom - bottom;
        }
    }
}
