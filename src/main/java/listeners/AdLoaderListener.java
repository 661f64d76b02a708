package listeners;

import android.view.View;

/**
 * Reports a tap on a row of the gallery's folder or video lists.
 */
public interface AdLoaderListener {
    void onItemClick(View view, int position);
}
