/*
 * Backs a list widget with an ArrayList of strings, one text row each, reusing a recycled row view
 * when one is passed in. The row height is set from the screen width on every getView call.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class StringListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public final ArrayList<String> items;

    public StringListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the string; callers must read items themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflating with a null root drops the layout's own root params; the row's size is set
        // explicitly just below, so this has no effect on the height.
        if (view == null)
            view = inflater.inflate(R.layout.bg_array_adapter, null);

        // Row height scales with the screen width (90px on a 1080px-wide screen)
        RelativeLayout mainLayout = view.findViewById(R.id.mainLay);
        // The multiply comes before the integer divide. For example, on a 720px-wide screen the
        // height is 90*720/1080 = 60px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90 * context.getResources().getDisplayMetrics().widthPixels / 1080);
        mainLayout.setLayoutParams(params);

        TextView textView = view.findViewById(R.id.listtext);
        textView.setText(items.get(position));
        return view;
    }
}
