/*
 * Adds item-level click and long-click callbacks to a RecyclerView. One instance is kept in the
 * RecyclerView's tag under R.id.item_click_support, so get() returns the same object for the same
 * list. A child-attach listener puts the shared handlers on each row as it is attached. Each
 * handler maps the row view back to its ViewHolder and forwards the call to the listener held in
 * the fields.
 */
package xx.hdvideo.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemClickSupport {

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Handlers are set only if a listener exists when the row attaches, so rows attached
            // before a listener is assigned get none until they are attached again.
            if (ItemClickSupport.this.clickListener != null) {
                view.setOnClickListener(childClickListener);
            }
            if (ItemClickSupport.this.longClickListener != null) {
                view.setOnLongClickListener(childLongClickListener);
            }

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ItemClickSupport.this.clickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
                // The position is read at click time, so it follows inserts and moves; it is
                // RecyclerView.NO_POSITION (-1) while adapter updates are still pending.
                ItemClickSupport.this.clickListener.onItemClick(holder.getAdapterPosition());
            }
        }
    };

    View.OnLongClickListener childLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (ItemClickSupport.this.longClickListener != null) {
                RecyclerView.ViewHolder holder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
                // the position is read but not handed to the long-click listener
                holder.getAdapterPosition();
                return ItemClickSupport.this.longClickListener.onItemLongClick();
            }
            return false;
        }
    };
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView aRecyclerView) {
        recyclerView = aRecyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport get(RecyclerView recyclerView) {

        // The constructor stores the new instance in this same tag, so a second call for the list
        // finds it instead of registering another attach listener.
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }



    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }
}
