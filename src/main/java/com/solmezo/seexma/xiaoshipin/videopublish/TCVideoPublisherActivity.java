/*
 * Publishes one video whose Uri arrives as the Intent data. On creation a cover frame is read and
 * written to a cache JPEG. The publish button then starts a chain: getSignature asks the server
 * for an upload signature, and upload copies the video to a cache file on an io thread and passes
 * path, cover and title to TXUGCPublish. TXUGCPublish reports progress and the final result back
 * to this activity as its listener. The publishing flag covers the whole chain and is cleared on
 * every failure branch and on completion.
 */
package com.solmezo.seexma.xiaoshipin.videopublish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.ugc.TXUGCPublish;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Publishes the video in the Intent data (from TCVideoRecordActivity or TCVideoPickerActivity): a
 * title, a cover taken from the video, then the upload signature and the cloud upload. On success
 * the feed is marked to reload ("flash") and the screen closes.
 */
public class TCVideoPublisherActivity extends LksActivity implements TXUGCPublish.ITXVideoPublishListener {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_rbtn1)
    ImageView titleRbtn1;
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;
    @BindView(R.id.img_mycover)
    RoundedImageView imgMycover;
    @BindView(R.id.et_videotitle)
    EditText etVideotitle;
    private Unbinder unbinder;
    /**
     * Content Uri of the video, read by the cover retriever, the playback Intent and the copy in
     * upload.
     */
    private Uri videoUri;
    /**
     * Cache JPEG of the cover, or null when it could not be written; in that case the upload gets
     * a null cover path.
     */
    private File coverFile;
    /**
     * True from the publish tap until a failure or onPublishComplete, so repeated taps cannot
     * start a second signature request and upload.
     */
    private boolean publishing;

    /** Opens the publisher for a picked or recorded video. */
    public static void start(Context context, Uri video) {
        context.startActivity(new Intent(context, TCVideoPublisherActivity.class).setData(video)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);
        unbinder = ButterKnife.bind(this);
        videoUri = getIntent().getData();
        titleTv.setText(R.string.publish_title);
        initCover();
    }

    /** The video's first frame, or the placeholder when none can be read; kept as a JPEG for the upload. */
    private void initCover() {
        Bitmap cover = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            // A null frame and an exception both lead to the placeholder image below.
            cover = retriever.getFrameAtTime();
            retriever.release();
        } catch (Exception e) {
            // not a readable video here: the placeholder below
        }
        if (cover == null) {
            cover = BitmapFactory.decodeResource(getResources(), R.mipmap.publish_cover_default);
        }
        imgMycover.setImageBitmap(cover);
        // The same cache file name is used on every run, so each publish overwrites the previous
        // cover.
        coverFile = new File(getCacheDir(), "publish_cover.jpg");
        try (OutputStream out = new FileOutputStream(coverFile)) {
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            coverFile = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_rbtn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_rbtn1:
                String title = etVideotitle.getText().toString().trim();
                // Only a blank title is rejected; surrounding spaces are trimmed before both this
                // check and its use as the upload file name.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort(this, "请输入视频标题");
                    return;
                }
                if (!publishing) {
                    publishing = true;
                    getSignature(title);
                }
                break;
        }
    }

    /** The cover: plays the video in the system player. */
    @OnClick(R.id.img_mycover)
    public void onViewClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.publish_title)));
    }

    private void getSignature(final String title) {
        NetHelper.getInstance().getUploadSignature(new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                // The "signature" value from the server's JSON becomes TXPublishParam.signature;
                // failures before this point only reset the flag and show a toast.
                upload(title, GsonUtils.getValueByName(json, "signature"));
            }

            @Override
            public void onFail(String msg) {
                publishing = false;
                ToastUtils.showShort(TCVideoPublisherActivity.this, msg);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                publishing = false;
                ToastUtils.showShort(TCVideoPublisherActivity.this, "发布失败，请检查网络");
            }
        });
    }

    /** Copies the video to a file off the main thread (the upload takes a path), then publishes it. */
    private void upload(final String title, final String signature) {
        // Runs on the io scheduler because copying a whole video from the content resolver can
        // take long. As with the cover, the target file name is fixed and overwritten each time.
        Observable.fromCallable(() -> {
            File video = new File(getCacheDir(), "publish_video.mp4");
            try (InputStream in = getContentResolver().openInputStream(videoUri); OutputStream out = new FileOutputStream(video)) {
                byte[] buf = new byte[8192];
                // Reads 8 KB at a time until read returns no more bytes.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return video.getPath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
            TXUGCPublish.TXPublishParam param = new TXUGCPublish.TXPublishParam();
            param.signature = signature;
            param.videoPath = path;
            param.coverPath = coverFile == null ? null : coverFile.getPath();
            param.fileName = title;
            // Each upload gets a new publisher, created with the application context and with this
            // activity as its listener.
            TXUGCPublish publish = new TXUGCPublish(getApplicationContext(), null);
            publish.setListener(this);
            publish.publishVideo(param);
        }, e -> {
            publishing = false;
            ToastUtils.showShort(this, "视频读取失败");
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Percentage shown in the title: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. Math.max
        // keeps a zero total from dividing by zero, and the product is a long, so large files do
        // not overflow before the division.
        titleTv.setText(getString(R.string.publish_progress, (int) (uploadBytes * 100 / Math.max(1, totalBytes))));
    }

    @Override
    public void onPublishComplete(TXUGCPublish.TXPublishResult result) {
        publishing = false;
        // retCode 0 means success; any other value keeps the screen open so the user can tap
        // publish again.
        if (result.retCode == 0) {
            ToastUtils.showShort(this, "发布成功");
            ACache.get(this).put("flash", "true");
            finish();
        } else {
            // Restores the title that the progress updates replaced.
            titleTv.setText(R.string.publish_title);
            ToastUtils.showShort(this, "发布失败：" + result.descMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @Override
    protected void refresh() {
    }

    @Override
    public void onNoDoubleClick(View v) {
    }
}
