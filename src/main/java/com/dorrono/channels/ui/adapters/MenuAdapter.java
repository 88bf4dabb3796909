/*
 * Shows an array of menu labels in a RecyclerView, giving each row a background from the menu_bg
 * array resource and passing its label to a MenuItemListener when tapped. The constructor takes
 * the labels, an inflater, the size of menu_bg and the listener. onCreateViewHolder inflates a
 * row, and onBindViewHolder fills it with a background, a title and a click handler for its
 * position.
 */
package com.dorrono.channels.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrono.channels.R;
import com.dorrono.channels.callbacks.MenuItemListener;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private final String[] mMenuList;
    private final LayoutInflater mInflater;
    /**
     * Only its length is used, to wrap positions in onBindViewHolder.
     */
    private int[] rainbow;
    private MenuItemListener listener;

    public MenuAdapter(Context context, String[] rows, MenuItemListener listener) {
        this.mMenuList = rows;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rainbow = context.getResources().getIntArray(R.array.menu_bg);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_menu_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Backgrounds repeat when there are more rows than menu_bg entries: with 4 entries,
        // position 5 uses entry 1.
        int pos = position % rainbow.length;
        // Resource ids are read through a TypedArray over the same array resource, which is why it
        // is recycled once the id is taken.
        TypedArray array = holder.itemView.getContext().getResources().obtainTypedArray(R.array.menu_bg);
        // If the entry is not a resource reference, -1 is returned instead.
        holder.background.setBackgroundResource(array.getResourceId(pos, -1));
        array.recycle();
        holder.title.setText(mMenuList[position]);
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the label, so the listener gets the
                // same text shown in this row.
                listener.onMenuItemClicked(mMenuList[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuList.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private RelativeLayout background;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Both views are looked up once per holder and reused on every bind.
            title = (TextView) itemView.findViewById(R.id.title);
            background = (RelativeLayout) itemView.findViewById(R.id.background);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
