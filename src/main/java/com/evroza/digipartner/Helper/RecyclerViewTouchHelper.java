/*
 * An ItemTouchHelper callback for the leads list that turns off dragging and sends every swipe to
 * the listener. Selection, drawing and clearing are all sent through the default UI util to the
 * holder's main view. Only that foreground view moves, and the row's own view stays in place.
 * Every method casts the holder to LeadAdapter.LeadsViewHolder, so the helper must only be
 * attached to a RecyclerView using that adapter.
 */
package com.evroza.digipartner.Helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.evroza.digipartner.Interface.RecyclerViewTouchHelperListener;
import com.evroza.digipartner.LeadsAdapter.LeadAdapter;

/**
 * Swipes a lead row: only its foreground moves, uncovering the layer behind it, and the listener
 * hears of the swipe.
 */
public class RecyclerViewTouchHelper extends ItemTouchHelper.SimpleCallback {
    private RecyclerViewTouchHelperListener listener;

    public RecyclerViewTouchHelper(int dragDirs, int swipeDirs, RecyclerViewTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag, so rows never reorder even if drag directions are
        // passed in.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the adapter changed before
        // the swipe ended, so the listener must handle that.
        listener.OnSwiped((LeadAdapter.LeadsViewHolder) viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is null when the gesture ends and the state returns to idle, so the cast is
        // guarded only here.
        if (viewHolder != null)
            getDefaultUIUtil().onSelected(((LeadAdapter.LeadsViewHolder) viewHolder).main);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDraw(c, recyclerView, ((LeadAdapter.LeadsViewHolder) viewHolder).main, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the translation of the main view so a recycled holder does not reappear shifted.
        getDefaultUIUtil().clearView(((LeadAdapter.LeadsViewHolder) viewHolder).main);
    }
}
