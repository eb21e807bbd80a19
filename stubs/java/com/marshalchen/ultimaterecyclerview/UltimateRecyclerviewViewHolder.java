/*
 * Stand-in for UltimateRecyclerView's UltimateRecyclerviewViewHolder, which can't be had here: a
 * plain RecyclerView.ViewHolder.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {
    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
