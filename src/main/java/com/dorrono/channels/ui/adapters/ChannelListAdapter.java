/*
 * Shows a list of Channel objects in a RecyclerView, one row per channel with its name, genre, old
 * number and new number. The inflater is fetched once from the constructor's context and is used
 * for every row. A created row's holder finds its four text views once. Each bind then reads the
 * channel at that position and fills those views.
 */
package com.dorrono.channels.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrono.channels.R;
import com.dorrono.channels.dto.Channel;

import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {
    private final List<Channel> mList;
    private final LayoutInflater mInflater;

    public ChannelListAdapter(Context context, List<Channel> list) {
        this.mList = list;
        // Fetched once here and reused for every row the adapter creates.
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so that the layout's params are resolved against it.
        View view = mInflater.inflate(R.layout.adapter_channel_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = mList.get(position);
        holder.name.setText(channel.name);
        holder.genre.setText(channel.genre);
        // The numbers go through String.valueOf because TextView.setText(int) treats an int as a
        // string resource id, so 501 would be looked up as a resource instead of being shown.
        holder.oldNumber.setText(String.valueOf(channel.oldNumber));
        holder.number.setText(String.valueOf(channel.number));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView genre;
        private TextView oldNumber;
        private TextView number;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            genre = (TextView) itemView.findViewById(R.id.genre);
            oldNumber = (TextView) itemView.findViewById(R.id.old_number);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }
}
