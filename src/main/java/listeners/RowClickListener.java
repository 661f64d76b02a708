package listeners;

import android.view.View;

/**
 * Reports a tap on a row of the gallery's folder or video lists.
 */
public interface RowClickListener {
    /**
     * Called with the tapped row's view and its position in the list.
     */
    void onItemClick(View view, int position);
}
