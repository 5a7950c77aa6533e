/*
 * Lays out a chapter map as a vertical list whose rows zigzag from side to side. Position 0 is a
 * header row, odd positions use the right-hand layout and even positions above 0 use the left-hand
 * layout, as decided by getItemViewType. Each stage row gets a stage image and background picked
 * by its exact position (1 to 12), shows a location marker when its position equals
 * currentPosition, and passes taps to the ViewItemClick listener through an anti-double-click
 * wrapper. The caller sets the listener and the current position; the adapter does not refresh
 * rows when they change.
 */
package com.evrevik.ttidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.ttidiom.appcommon.interfaces.ViewItemClick;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseRecyclerAdapter;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.IndexBean;

public class IndexAdapter extends BaseRecyclerAdapter<IndexBean.ChapterBean> {

    /**
     * The row that shows the location marker. setCurrentPosition only stores it, so rows that are
     * already bound keep their old marker until they are bound again.
     */
    int currentPosition = 0;
    ViewItemClick viewItemClick;
    boolean isBuy = false;


    public void setListener(ViewItemClick clickListener) {
        this.viewItemClick = clickListener;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public IndexAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, 1 or 2, so one of these cases always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ViewHolderZero(LayoutInflater.from(mContext).inflate(R.layout.item_index_right_view, parent, false));
                break;
            case 1:
                holder = new ViewHolderOne(LayoutInflater.from(mContext).inflate(R.layout.item_index_left_view, parent, false));
                break;
            case 2:
                holder = new ViewHolderTwo(LayoutInflater.from(mContext).inflate(R.layout.item_index_top_view, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final IndexBean.ChapterBean item = dataList.get(position);
        int itemViewType = holder.getItemViewType();

        // Type 2, the header at position 0, has no branch, so its inflated layout is shown as is.
        if (itemViewType == 0) {
            ViewHolderZero viewHolderZero = (ViewHolderZero) holder;
            // Stage assets are chosen by exact position. An odd position above 11 matches no
            // branch and keeps the image, background and spacer state from the holder's previous
            // binding.
            if (position == 1) {
                viewHolderZero.viewHold.setVisibility(View.GONE);
                viewHolderZero.ivStage.setImageResource(R.mipmap.img_stage1);
                viewHolderZero.rlParent.setBackgroundResource(R.mipmap.bg_stage1);
            } else if (position == 3) {
                viewHolderZero.viewHold.setVisibility(View.GONE);
                viewHolderZero.ivStage.setImageResource(R.mipmap.img_stage3);
                viewHolderZero.rlParent.setBackgroundResource(R.mipmap.bg_stage3);
            } else if (position == 5) {
                viewHolderZero.viewHold.setVisibility(View.GONE);
                viewHolderZero.ivStage.setImageResource(R.mipmap.img_stage5);
                viewHolderZero.rlParent.setBackgroundResource(R.mipmap.bg_stage5);
            } else if (position == 7) {
                // Among the right-hand rows, only position 7 shows the viewHold spacer; position 4
                // does the same for the left-hand rows.
                viewHolderZero.viewHold.setVisibility(View.VISIBLE);
                viewHolderZero.ivStage.setImageResource(R.mipmap.img_stage7);
                viewHolderZero.rlParent.setBackgroundResource(R.mipmap.bg_stage7);
            } else if (position == 9) {
                viewHolderZero.viewHold.setVisibility(View.GONE);
                viewHolderZero.ivStage.setImageResource(R.mipmap.img_stage9);
                viewHolderZero.rlParent.setBackgroundResource(R.mipmap.bg_stage9);
            } else if (position == 11) {
                viewHolderZero.viewHold.setVisibility(View.GONE);
                viewHolderZero.ivStage.setImageResource(R.mipmap.img_stage11);
                viewHolderZero.rlParent.setBackgroundResource(R.mipmap.bg_stage11);
            }

            // A new listener is set on every bind, replacing the previous one, so a recycled
            // holder always reports its current position. The listener must be set before the
            // first tap.
            viewHolderZero.rlStage.setOnClickListener(new OnAntiDoubleClickListener() {
                @Override
                public void onAntiDoubleClick(View v) {
                    viewItemClick.onClick(position);
                }
            });

            // The marker is hidden on every other row, which also clears a marker left on a
            // recycled holder.
            if (position == currentPosition) {
                viewHolderZero.ivLocation.setVisibility(View.VISIBLE);
            } else {
                viewHolderZero.ivLocation.setVisibility(View.GONE);
            }

        } else if (itemViewType == 1) {
            ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
            // Even positions 2 to 12 map to stage assets 2 to 12. Even positions above 12 keep the
            // previous binding's state, like the odd branch above.
            if (position == 2) {
                viewHolderOne.viewHold.setVisibility(View.GONE);
                viewHolderOne.ivStage.setImageResource(R.mipmap.img_stage2);
                viewHolderOne.rlParent.setBackgroundResource(R.mipmap.bg_stage2);
            } else if (position == 4) {
                viewHolderOne.viewHold.setVisibility(View.VISIBLE);
                viewHolderOne.ivStage.setImageResource(R.mipmap.img_stage4);
                viewHolderOne.rlParent.setBackgroundResource(R.mipmap.bg_stage4);
            } else if (position == 6) {
                viewHolderOne.viewHold.setVisibility(View.GONE);
                viewHolderOne.ivStage.setImageResource(R.mipmap.img_stage6);
                viewHolderOne.rlParent.setBackgroundResource(R.mipmap.bg_stage6);
            } else if (position == 8) {
                viewHolderOne.viewHold.setVisibility(View.GONE);
                viewHolderOne.ivStage.setImageResource(R.mipmap.img_stage8);
                viewHolderOne.rlParent.setBackgroundResource(R.mipmap.bg_stage8);
            } else if (position == 10) {
                viewHolderOne.viewHold.setVisibility(View.GONE);
                viewHolderOne.ivStage.setImageResource(R.mipmap.img_stage10);
                viewHolderOne.rlParent.setBackgroundResource(R.mipmap.bg_stage10);
            } else if (position == 12) {
                viewHolderOne.viewHold.setVisibility(View.GONE);
                viewHolderOne.ivStage.setImageResource(R.mipmap.img_stage12);
                viewHolderOne.rlParent.setBackgroundResource(R.mipmap.bg_stage12);
            }

            viewHolderOne.rlStage.setOnClickListener(new OnAntiDoubleClickListener() {
                @Override
                public void onAntiDoubleClick(View v) {
                    viewItemClick.onClick(position);
                }
            });

            if (position == currentPosition) {
                viewHolderOne.ivLocation.setVisibility(View.VISIBLE);
            } else {
                viewHolderOne.ivLocation.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        }
        // For positions above 0: 1 → 0 (right), 2 → 1 (left), 3 → 0, and so on. Positions are
        // never negative, so the remainder is always 0 or 1 and the fallback below is not reached.
        int remainder = position % 2;
        if (remainder == 0) {
            return 1;
        } else if (remainder == 1) {
            return 0;
        }
        return super.getItemViewType(position);
    }


    /**
     * Holds the right-hand stage row's views. Unlike ViewHolderOne, it also looks up the ln_lock
     * container.
     */
    class ViewHolderZero extends RecyclerView.ViewHolder {

        RelativeLayout rlStage;
        LinearLayout lnLock;
        ImageView ivLock;
        RelativeLayout rlParent;
        ImageView ivStage;
        ImageView ivLocation;

        View viewHold;

        public ViewHolderZero(View itemView) {
            super(itemView);
            ivStage = itemView.findViewById(R.id.iv_stage);
            ivLock = itemView.findViewById(R.id.iv_lock);
            rlParent = itemView.findViewById(R.id.rl_parent);
            rlStage = itemView.findViewById(R.id.rl_stage);
            ivLocation = itemView.findViewById(R.id.iv_location);
            viewHold = itemView.findViewById(R.id.view_hold);
            lnLock = itemView.findViewById(R.id.ln_lock);
        }
    }

    /**
     * Holds the left-hand stage row's views. It has no ln_lock lookup.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {

        RelativeLayout rlStage;
        ImageView ivLock;
        RelativeLayout rlParent;
        ImageView ivStage;
        ImageView ivLocation;
        View viewHold;

        public ViewHolderOne(View itemView) {
            super(itemView);
            ivStage = itemView.findViewById(R.id.iv_stage);
            ivLock = itemView.findViewById(R.id.iv_lock);
            rlParent = itemView.findViewById(R.id.rl_parent);
            rlStage = itemView.findViewById(R.id.rl_stage);
            ivLocation = itemView.findViewById(R.id.iv_location);
            viewHold = itemView.findViewById(R.id.view_hold);

        }
    }

    /**
     * Holds the header row, keeping only its ln_parent container.
     */
    class ViewHolderTwo extends RecyclerView.ViewHolder {
        LinearLayout top;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            top = itemView.findViewById(R.id.ln_parent);
        }
    }


}
