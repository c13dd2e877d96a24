/*
 * Feeds a staggered grid of video covers, with an optional header view at adapter position 0. Once
 * a header is set, every data row sits one adapter position below its dataList index.
 * getItemCount, getItemViewType, getRealPosition, addData and removeData all apply this offset, so
 * they must stay consistent with each other. Cover images are sized from the screen width so that
 * three fit across. Cover taps go to the LiveItemHolderClick set by the caller.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.userinfo.SupportMultiScreenUtil;
import com.solmezo.seexma.xiaoshipin.userinfo.homeinfo;
import com.dalreno.lkslib.base.GlideApp;

import java.util.ArrayList;

public class PersonVideoListAdapter extends RecyclerView.Adapter<PersonVideoListAdapter.BaseViewHolder> {

    /**
     * The adapter owns this list: replaceAll and addData copy elements into it and never keep the
     * caller's list.
     */
    private ArrayList<homeinfo.ListBean> dataList = new ArrayList<>();
    private Context context;

    /**
     * 设置ITEM标题头
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * When non-null, this view is the only item of TYPE_HEADER, and it takes adapter position 0.
     */
    private View mHeaderView;

    private LiveItemHolderClick itemHolderClick;

    public PersonVideoListAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setItemHolderClick(LiveItemHolderClick itemHolderClick) {
        this.itemHolderClick = itemHolderClick;
    }

    //设置标题头
    public void setmHeaderView(View mHeaderView) {
        // Setting a header moves every row down one position. The insertion notice keeps
        // RecyclerView's positions in step with the count, which is now one higher.
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);//Insert在第0的位置
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void replaceAll(ArrayList<homeinfo.ListBean> items) {
        dataList.clear();
        // A null or empty list simply leaves the adapter empty. A full refresh follows, because
        // every position may have changed.
        if (items != null && items.size() > 0) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(int position, ArrayList<homeinfo.ListBean> items) {
        // Adapter position 0 belongs to the header slot, so nothing is inserted there.
        if (position == 0){
            return;
        }
        // With a header, addData(3, two items) inserts at dataList index 2 and notifies adapter
        // positions 3 and 4. Without a header it also inserts at index 2 but notifies from
        // position 2. A position beyond the list size plus one makes addAll throw
        // IndexOutOfBoundsException.
        dataList.addAll(position - 1, items);
        this.notifyItemRangeInserted(mHeaderView == null ? position - 1 : position, items.size());
    }

    /**
     * position is an adapter position, like addData's.
     */
    public void removeData(int position) {
        // With a header, removeData(2) removes dataList[1] and notifies the removal of adapter
        // position 2.
        dataList.remove(mHeaderView == null ? position : position - 1);
        notifyItemRemoved(position);
    }


    //瀑布流中第0项占满整行
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params carry a span flag, so under other layout managers
        // the step is skipped.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            // Only the header, at layout position 0, spans the full width.
            p.setFullSpan(mHeaderView != null && holder.getLayoutPosition() == 0);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row, including 0.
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
    public PersonVideoListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {

            // The header holder wraps the same mHeaderView instance each time, and its constructor
            // leaves the cover and delete fields null.
            return new BaseViewHolder(mHeaderView);
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_water_fall, parent, false);

        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The header has no data to bind, and its holder has no cover views to fill.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // A click reads the row's index at click time, so rows shifted by a removal report
        // their own item.
        final int pos = getRealPosition(holder);
        holder.setData(dataList.get(pos), pos);
        // The delete icon from the shared layout is always hidden in this list.
        holder.img_delete.setVisibility(View.GONE);


        holder.img_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemHolderClick != null) {
                    // The data index is computed again at click time, through getRealPosition.
                    itemHolderClick.onItemClick(dataList.get(getRealPosition(holder)));
                }
            }
        });


    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // This is called only for normal rows. For the header it would give -1.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one to the count of data rows.
        return mHeaderView == null ? dataList.size() : dataList.size() + 1;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_cover;

        private LinearLayout rlLayout;

        private ImageView img_delete;


        public BaseViewHolder(View itemView) {
            super(itemView);

            // The check is by reference, so only the exact mHeaderView instance skips the lookups.
            if (itemView == mHeaderView) {

                return;
            }

            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);

            rlLayout = (LinearLayout) itemView.findViewById(R.id.rlLayout);

            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);

            SupportMultiScreenUtil.scale(rlLayout);

        }

        void setData(homeinfo.ListBean data, int itemPosition) {

            if (data != null) {
                GlideApp.with(context)
                        .load(data.getCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .dontAnimate()
                        .into(img_cover);
                //动态设置imageview 尺寸
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                // The width is a third of the screen width after subtracting 2dp. For 1080 px at
                // density 3 that is (1080 - 6) / 3 = 358 px.
                int width = (int) ((outMetrics.widthPixels - outMetrics.density * 2) / 3f);
                // The height keeps a fixed 1.3721 ratio, so 358 px wide gives (int) 491.21 = 491
                // px tall. The image is then centred using FrameLayout params.
                int height = (int) (width * 1.3721);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.gravity = Gravity.CENTER;
                img_cover.setLayoutParams(params);

            }
        }

    }


    /**
     * Receives the dataList element of a tapped cover.
     */
    public interface LiveItemHolderClick {
        void onItemClick(homeinfo.ListBean item);
    }

}
