/*
 * Renders list adapters in a plain RecyclerView inside a bare activity, and lays it out by hand at
 * 1080 by 10000 so every row is bound at once. The discover adapter's rows get a status dot whose
 * colour follows imStatus. Both video grid adapters go through the same steps via method
 * references. A data observer records their inserts and removals, and the row click callback
 * records the tapped video, so positions are checked against the header row that sits ahead of the
 * data.
 */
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
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import static org.junit.Assert.assertEquals;

/** The list adapters' rows: status dots, and the video grids' rows beside a header. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * One activity serves the whole test instance, and show replaces its content view each time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void statusDotsKeepTheirOwnColours() {
        List<DiscoverBean.ListBean> users = GsonUtils.getObject("{\"list\":[{\"userId\":1,\"imStatus\":0,\"price\":\"1\"},"
                + "{\"userId\":2,\"imStatus\":1,\"price\":\"1\"}]}", DiscoverBean.class).getList();
        RecyclerView list = show(new DiscoverAdapter(activity, users));
        // imStatus 0 gets color_90FF16 and imStatus 1 gets color_F15858; reading both rows checks
        // that each row keeps its own colour.
        assertEquals(activity.getResources().getColor(R.color.color_90FF16), dot(list, 0));
        assertEquals(activity.getResources().getColor(R.color.color_F15858), dot(list, 1));
    }

    /** Inserts and removals are reported at adapter positions, and a tap reports the row's own video. */
    @Test
    public void videoGridsKeepRowsInStepWithTheHeader() {
        List<String> events = new ArrayList<>();
        PersonVideoListAdapter person = new PersonVideoListAdapter(activity);
        person.setItemHolderClick(item -> events.add("tap " + item.getCoverUrl()));
        // Each grid is passed with its own click target: the cover view for one, the delete view
        // for the other.
        check(events, person, person::replaceAll, person::setmHeaderView, person::addData, person::removeData, R.id.img_cover);
        VideoListAdapter grid = new VideoListAdapter(activity);
        grid.setItemHolderClick(item -> events.add("tap " + item.getCoverUrl()));
        check(events, grid, grid::replaceAll, grid::setmHeaderView, grid::addData, grid::removeData, R.id.img_delete);
    }

    /** Videos a, b under a header; x, y inserted at adapter position 1, then x removed; b's row tapped. */
    private void check(List<String> events, RecyclerView.Adapter<?> adapter, Consumer<ArrayList<homeinfo.ListBean>> replaceAll,
                       Consumer<View> setHeader, BiConsumer<Integer, ArrayList<homeinfo.ListBean>> addData,
                       IntConsumer removeData, int tapped) {
        RecyclerView list = show(adapter);
        replaceAll.accept(videos("a", "b"));
        setHeader.accept(new View(activity));
        layout(list);
        // Data and header are set before the observer is registered, and events are cleared, so
        // only the steps below are recorded.
        events.clear();
        record(events, adapter);

        // The header holds adapter position 0, with a at 1 and b at 2; x and y go in at 1, giving
        // header, x, y, a, b, and then x at position 1 is removed.
        addData.accept(1, videos("x", "y"));
        removeData.accept(1);
        layout(list);
        // After the removal the rows are header, y, a, b, so b sits at adapter position 3 and
        // tapping that row must report b.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(tapped).performClick();
        // The insert reports start 1 and count 2, the removal reports position 1, and the tap
        // reports b's cover.
        assertEquals("[insert 1 2, remove 1, tap b]", events.toString());
    }

    private static ArrayList<homeinfo.ListBean> videos(String... covers) {
        StringBuilder json = new StringBuilder("[");
        // A comma is added only once the builder holds more than the opening bracket, so commas
        // fall between objects only.
        for (String c : covers) json.append(json.length() > 1 ? "," : "").append("{\"coverUrl\":\"").append(c).append("\"}");
        return GsonUtils.jsonToArrayList(json.append("]").toString(), homeinfo.ListBean.class);
    }

    private static void record(List<String> events, RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("insert " + start + " " + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                // Only the start is recorded for removals, so their count is not checked.
                events.add("remove " + start);
            }
        });
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * Runs measure and layout directly so rows are bound without waiting for a frame; 10000 pixels
     * of height fits every row in these tests.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
    }

    private static int dot(RecyclerView list, int row) {
        // The dot's background is a GradientDrawable, and the default colour of its colour state
        // list is the one compared.
        return ((GradientDrawable) list.getChildAt(row).findViewById(R.id.view_status).getBackground()).getColor().getDefaultColor();
    }
}
