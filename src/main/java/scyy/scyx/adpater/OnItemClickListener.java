/*
 * Callback receiving the clicked view and its position in the list.
 */
package scyy.scyx.adpater;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v,int position);
}
