/*
 * Callback that receives a swiped lead row's view holder, the swipe direction and its position.
 */
package com.evroza.digipartner.Interface;

import com.evroza.digipartner.LeadsAdapter.LeadAdapter;

public interface RecyclerViewTouchHelperListener {
    void OnSwiped(LeadAdapter.LeadsViewHolder viewHolder, int direction, int position);
}
