/*
 * Shows an ad's filter-word names in a list. A tap dismisses the dialog and passes the tapped
 * FilterWord to the listener set through setOnDislikeItemClick, if one is set.
 */
package com.sg.brironor.statistics;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of an ad's filter words and reports the one the user taps.
 */
public class DislikeDialog extends Dialog {

    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, final List<FilterWord> words) {
        super(context);
        // Names are added in the same order as words, so a list position indexes straight back
        // into words.
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // Null until setOnDislikeItemClick runs, and then a tap only dismisses the dialog.
            if (onDislikeItemClick != null) {
                onDislikeItemClick.onItemClick(words.get(position));
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
