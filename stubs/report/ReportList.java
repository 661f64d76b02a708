// Stand-in for Firebase Crashlytics' ImmutableList (no crash reporting here).
package report;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of parsed report items that cannot be changed once built. */
public final class ReportList extends AbstractList<Object> {
    private final List<Object> items;

    public ReportList(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
