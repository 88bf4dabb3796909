/*
 * Feeds a list of App entries to a RecyclerView. Each row shows the app's title and, when the app
 * has an icon URL, an icon that Picasso loads. Tapping a row opens the app's URL through a VIEW
 * intent. The adapter reads the list it was given at every bind, so each row reflects the entry at
 * its current position.
 */
package com.dorrono.channels.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrono.channels.R;
import com.dorrono.channels.dto.App;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private final List<App> mList;

    public AppListAdapter(List<App> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final App app = mList.get(position);
        holder.title.setText(app.title);
        // An empty URL is never handed to Picasso; only a non-empty one starts a load.
        if (!app.iconUrl.isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(app.iconUrl).into(holder.icon);
        } else {
            // A recycled row may still have a load pending from an earlier app; cancelling it and
            // clearing the drawable keeps that earlier icon from appearing on this row.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.appUrl)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the title and icon views once per created row, so a bind does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
