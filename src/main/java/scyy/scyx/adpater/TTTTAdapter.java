/*
 * Shows the empty_view_tab layout in every row of a string list; the strings themselves are never
 * read, since binding a row leaves its view untouched.
 */
package scyy.scyx.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scyy.scyx.R;

public class TTTTAdapter extends EmptyAdapter<String> {

    public TTTTAdapter(Context mContext, List<String> datas) {
        super(mContext, datas);
    }

    @Override
    RecyclerView.ViewHolder getItemHolder(ViewGroup parent, int viewType) {
        // Every row is the same static layout, so the holder keeps no references to child views.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_tab, parent, false);
        return new TTTTHolder(emptyView);
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TTTTHolder) holder).initView(position);
    }

    class TTTTHolder extends RecyclerView.ViewHolder {


        public TTTTHolder(@NonNull View itemView) {
            super(itemView);

        }

        /**
         * Nothing changes with the position, so recycled rows need no reset.
         */
        void initView(int position) {

        }
    }
}
