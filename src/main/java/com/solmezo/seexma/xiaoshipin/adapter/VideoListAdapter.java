/*
 * Backs a staggered-grid RecyclerView with an optional header view followed by a list of video
 * items. When a header is set, it takes adapter position 0, so every conversion between adapter
 * positions and list indexes subtracts one. getItemViewType, getItemCount, getRealPosition,
 * addData and removeData all depend on that offset. Item rows load a cover image sized to a third
 * of the screen width. Taps on a row's delete icon are passed to the registered
 * LiveItemHolderClick with that row's data.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.userinfo.SupportMultiScreenUtil;
import com.solmezo.seexma.xiaoshipin.userinfo.homeinfo;
import com.dalreno.lkslib.base.GlideApp;

import java.util.ArrayList;

/**
 * RecyclerView瀑布流数据适配器
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.BaseViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    /**
     * Owned by the adapter: replaceAll copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private ArrayList<homeinfo.ListBean> dataList=new ArrayList<>();
    private Context context;

    public VideoListAdapter(Context context) {
        this.context=context;
    }

    private LiveItemHolderClick itemHolderClick;
    public void setItemHolderClick(LiveItemHolderClick itemHolderClick){
        this.itemHolderClick=itemHolderClick;
    }

    public void setmHeaderView(View headerView) {//添加表头
        mHeaderView = headerView;
        // The header pushes every existing row down one place, and this insertion at position 0
        // reports that.
        notifyItemInserted(0);
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void replaceAll(ArrayList<homeinfo.ListBean> list) {//清空数据重新增加数据
        dataList.clear();
        // A null or empty list leaves the adapter empty, and the change is still announced.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(int position,ArrayList<homeinfo.ListBean> list) {
        // position counts the header slot, and the items always go in at list index position - 1,
        // so 0 is ignored. With a header, position 3 puts them at index 2, shown from adapter
        // position 3. Without one, index 2 is also adapter position 2, which is why the notify
        // offset differs.
        if(position==0)return;
        dataList.addAll(position - 1, list);
        notifyItemRangeInserted(mHeaderView == null ? position - 1 : position, list.size());
    }

    /**
     * position is an adapter position, like addData's.
     */
    public void removeData(int position) {
        // With a header, adapter position 1 maps to list index 0.
        dataList.remove(mHeaderView == null ? position : position - 1);
        notifyItemRemoved(position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null
                && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Only the header, at layout position 0, spans all columns. Every other item takes a
            // single column of the staggered grid.
            p.setFullSpan(mHeaderView != null && holder.getLayoutPosition() == 0);//占全部宽
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the caller's own header view instead of inflating a layout.
        if (mHeaderView != null && viewType == TYPE_HEADER)
            return new BaseViewHolder(mHeaderView);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_water_fall, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            // The header row has no list item, so binding stops here and its view keeps whatever
            // content it was given.
            return;
        }
        // The click handler reads the row's index at the time of the click, so rows shifted by a
        // removal report their own item.
        int pos=getRealPosition(holder);
        holder.setData(dataList.get(pos),pos);
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemHolderClick!=null)itemHolderClick.onItemClick(dataList.get(getRealPosition(holder)));
            }
        });
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // The layout position is used, so the index follows where the row is currently laid out.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header when it is set.
        return mHeaderView == null ? dataList.size() : dataList.size() + 1;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_cover,img_delete;
        private LinearLayout rlLayout;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // The header view is not an item layout, so the child lookups and the scaling are
            // skipped for it.
            if (itemView == mHeaderView) return;
            img_cover = itemView.findViewById(R.id.img_cover);
            rlLayout = itemView.findViewById(R.id.rlLayout);
            img_delete= itemView.findViewById(R.id.img_delete);
            SupportMultiScreenUtil.scale(rlLayout);
        }

        void setData(homeinfo.ListBean bean,int position) {
            if(bean!=null){
                GlideApp.with(context).load(bean.getCoverUrl()).into(img_cover);

                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(displayMetrics);
                // The cover width is a third of the screen width minus two density-independent
                // pixels. For example, 1080 px at density 3 gives (1080 - 6) / 3 = 358 px, and the
                // height is 358 * 1.451492 = 519 px after truncation.
                int width = (int) ((displayMetrics.widthPixels-2*displayMetrics.density)/3);
                int height = (int) (width * 1.451492);
                img_cover.setLayoutParams(new FrameLayout.LayoutParams(width,height, Gravity.CENTER));
            }
        }
    }

    public interface LiveItemHolderClick {
        /**
         * Called with the row's list item when its delete icon is tapped.
         */
        void onItemClick(homeinfo.ListBean bean);
    }
}
