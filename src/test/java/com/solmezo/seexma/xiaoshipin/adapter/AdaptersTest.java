package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.lkslib.Utils.GsonUtils;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.DiscoverBean;
import com.solmezo.seexma.xiaoshipin.userinfo.homeinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The list adapters' rows: status dots, and the video grids' rows beside a header. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void statusDotsKeepTheirOwnColours() {
        List<DiscoverBean.ListBean> users = GsonUtils.getObject("{\"list\":[{\"userId\":1,\"imStatus\":0,\"price\":\"1\"},"
                + "{\"userId\":2,\"imStatus\":1,\"price\":\"1\"}]}", DiscoverBean.class).getList();
        RecyclerView list = show(new DiscoverAdapter(activity, users));
        assertEquals(activity.getResources().getColor(R.color.color_90FF16), dot(list, 0));
        assertEquals(activity.getResources().getColor(R.color.color_F15858), dot(list, 1));
    }

    /** Inserts and removals are reported at adapter positions, and a tap reports the row's own video. */
    @Test
    public void personVideoRowsStayInStepWithTheHeader() {
        PersonVideoListAdapter adapter = new PersonVideoListAdapter(activity);
        List<String> events = record(adapter);
        adapter.setItemHolderClick(item -> events.add("tap " + item.getCoverUrl()));
        RecyclerView list = show(adapter);
        adapter.replaceAll(videos("a", "b"));
        adapter.setmHeaderView(new View(activity));
        layout(list);
        events.clear();

        adapter.addData(1, videos("x", "y"));
        adapter.removeData(1);
        layout(list);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_cover).performClick();
        assertEquals("[insert 1 2, remove 1, tap b]", events.toString());
    }

    @Test
    public void videoRowsStayInStepWithTheHeader() {
        VideoListAdapter adapter = new VideoListAdapter(activity);
        List<String> events = record(adapter);
        adapter.setItemHolderClick(item -> events.add("tap " + item.getCoverUrl()));
        RecyclerView list = show(adapter);
        adapter.replaceAll(videos("a", "b"));
        adapter.setmHeaderView(new View(activity));
        layout(list);
        events.clear();

        adapter.addData(1, videos("x", "y"));
        adapter.removeData(1);
        layout(list);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_delete).performClick();
        assertEquals("[insert 1 2, remove 1, tap b]", events.toString());
    }

    private static ArrayList<homeinfo.ListBean> videos(String... covers) {
        StringBuilder json = new StringBuilder("[");
        for (String c : covers) json.append(json.length() > 1 ? "," : "").append("{\"coverUrl\":\"").append(c).append("\"}");
        return GsonUtils.jsonToArrayList(json.append("]").toString(), homeinfo.ListBean.class);
    }

    private static List<String> record(RecyclerView.Adapter<?> adapter) {
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("insert " + start + " " + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("remove " + start);
            }
        });
        return events;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
    }

    private static int dot(RecyclerView list, int row) {
        return ((GradientDrawable) list.getChildAt(row).findViewById(R.id.view_status).getBackground()).getColor().getDefaultColor();
    }
}
