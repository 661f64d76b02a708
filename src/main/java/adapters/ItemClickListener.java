package adapters;

/**
 * Reports a tap on a row of a music list; the position is the index into the adapter's full list.
 */
public interface ItemClickListener {
    /**
     * This is never called with -1, because a tap on a song missing from the full list is dropped.
     */
    void onItemClick(int position);
}
