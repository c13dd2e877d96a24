// Stand-in for the Tencent Cloud VOD upload SDK's publisher (TXUGCPublish), which can't be had here.
// It posts the video file and its cover to the backend stand-in's upload endpoint (the app's base_url
// setting plus "upload"), then registers the video there under its title for the signature's user.
// Callbacks arrive on the main thread.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TXUGCPublish {

    public static class TXPublishParam {
        public String signature, videoPath, coverPath, fileName;
    }

    /**
     * Only retCode and descMsg exist here; the SDK's result also carries videoId, videoURL and
     * coverURL.
     */
    public static class TXPublishResult {
        /** 0 on success. */
        public int retCode;
        public String descMsg;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final String uploadUrl;
    private ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customId) {
        uploadUrl = context.getString(context.getResources().getIdentifier("base_url", "string", context.getPackageName())) + "upload";
    }

    public void setListener(ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload on a worker thread. */
    public void publishVideo(final TXPublishParam p) {
        new Thread(() -> {
            TXPublishResult r = new TXPublishResult();
            try {
                File video = new File(p.videoPath);
                File cover = p.coverPath == null ? null : new File(p.coverPath);
                long total = video.length() + (cover == null ? 0 : cover.length());
                String videoUrl = upload(p, video, "video/mp4");
                // Progress is reported just twice, once after each file is done, whereas the SDK
                // reports it repeatedly while the bytes are being sent.
                progress(video.length(), total);
                String coverUrl = cover == null ? "" : upload(p, cover, "image/jpeg");
                progress(total, total);
                post(p, "title=" + enc(p.fileName) + "&video=" + enc(videoUrl) + "&cover=" + enc(coverUrl),
                        RequestBody.create(null, new byte[0]));
            } catch (Exception e) {
                r.retCode = -1;
                r.descMsg = e.getMessage();
            }
            main.post(() -> listener.onPublishComplete(r));
        }).start();
    }

    private String upload(TXPublishParam p, File f, String type) throws IOException {
        return post(p, "name=" + enc(f.getName()), RequestBody.create(MediaType.parse(type), f)).get("url").getAsString();
    }

    private JsonObject post(TXPublishParam p, String query, RequestBody body) throws IOException {
        Request req = new Request.Builder().url(uploadUrl + "?signature=" + enc(p.signature) + "&" + query).post(body).build();
        try (Response resp = client.newCall(req).execute()) {
            JsonObject env = JsonParser.parseString(resp.body().string()).getAsJsonObject();
            if (env.get("res_code").getAsInt() != 0) throw new IOException(env.get("res_msg").getAsString());
            return env.getAsJsonObject("data");
        }
    }

    private void progress(long done, long total) {
        main.post(() -> listener.onPublishProgress(done, total));
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
