package com.huawei.quickcard.views.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of one row view of a card list.
 */
public class QListViewHolder extends RecyclerView.ViewHolder {
    public QListViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
