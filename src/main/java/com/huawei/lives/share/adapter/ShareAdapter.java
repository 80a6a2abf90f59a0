/*
 * Turns a list of channel entries into tappable rows: the constructor swaps a null list for an
 * empty one, each holder looks up its icon and name views once, and each bind fills them and
 * attaches a fresh click handler that reports the bound entry to the listener.
 */
package com.huawei.lives.share.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.R;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.ui.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The share channels of the share dialog, one icon with its name each; a tap hands the channel
 * to the dialog's listener.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ChannelHolder> {
    /**
     * Held by reference, so a change to the caller's list shows up in getItemCount and binding at
     * once; RecyclerView still needs a notify call to redraw.
     */
    private final List<ChannelEntity> channels;

    private final ShareDialog.OnRecyclerItemClickListener listener;

    public ShareAdapter(List<ChannelEntity> channels, ShareDialog.OnRecyclerItemClickListener listener) {
        this.channels = channels == null ? new ArrayList<>() : channels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_channel_item, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        // A null entry leaves the holder's views as the previous binding set them, yet still gets
        // a click handler that passes null on.
        final ChannelEntity channel = channels.get(position);
        if (channel != null) {
            holder.icon.setImageResource(channel.getIcon());
            holder.name.setText(channel.getNameRes());
        }
        // Set on every bind so a recycled row drops the handler of the channel it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(channel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * One channel: its icon and name.
     */
    public static class ChannelHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        final TextView name;

        ChannelHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_channel_icon);
            name = itemView.findViewById(R.id.share_channel_name);
        }
    }
}
