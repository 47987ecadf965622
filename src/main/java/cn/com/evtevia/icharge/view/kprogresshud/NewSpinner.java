package cn.com.evtevia.icharge.view.kprogresshud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.NewSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser: a text that shows the chosen entry and, when tapped, opens a list of the
 * adapter's entries below itself. Picking an entry shows its text, closes the list and tells the
 * listeners the position.
 */
public class NewSpinner extends TextView implements View.OnClickListener {

    private NewSpinnerAdapter adapter;
    private int listHeight;
    private PopupWindow popup;
    private List<AdapterView.OnItemClickListener> listeners = new ArrayList<AdapterView.OnItemClickListener>();

    public NewSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * @param height height of the drop-down list in pixels
     */
    public void setAdapter(NewSpinnerAdapter adapter, int height) {
        this.adapter = adapter;
        this.listHeight = height;
    }

    /** Shows the given text as the chosen entry, without telling the listeners. */
    public void setDefault(String text) {
        setText(text);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(adapter.getItemInDataset(position));
                popup.dismiss();
                for (AdapterView.OnItemClickListener l : listeners) {
                    l.onItemClick(parent, view, position, id);
                }
            }
        });
        popup = new PopupWindow(listView, getWidth(), listHeight, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(this);
    }
}
