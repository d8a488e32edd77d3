/*
 * Puts each String[] item into the spinner's text view, both in the closed spinner and in its
 * drop-down list, choosing the text and typeface item by item. The drop-down layout is tracked in
 * a field so that getDropDownView can inflate it itself.
 */
package com.altalor.booklibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altalor.booklibrary.utils.Utility;

/**
 * Spinner adapter of String[] items whose first entry is a Telugu name, shown converted in the app
 * font; a chapter item with an empty name shows its chapter number (entry 1) instead.
 */
public class TeluguSpinnerAdapter extends ArrayAdapter<String[]> {

    private final int textViewResourceId;
    private final Typeface font;
    /**
     * Starts as the item layout and follows setDropDownViewResource, so getDropDownView inflates
     * the same layout the base class would use.
     */
    private int dropDownResource;

    public TeluguSpinnerAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.textViewResourceId = textViewResourceId;
        this.dropDownResource = resource;
        this.font = Utility.getFont(context);
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class has already set the array's toString() as the text; bind then replaces
        // it.
        final View view = super.getView(position, convertView, parent);
        bind(view.findViewById(textViewResourceId), position);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; otherwise the drop-down layout is inflated.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(dropDownResource, parent, false);
        }
        final TextView textView = view.findViewById(textViewResourceId);
        // If the layout has no view with that id, the root view itself is cast, so such a layout
        // must be a TextView.
        bind(textView != null ? textView : (TextView) view, position);
        return view;
    }

    private void bind(TextView textView, int position) {
        final String[] item = getItem(position);
        // Example: {"", "5"} shows 5 in the default typeface, while {name, "5"} shows the
        // converted name in the app font. The typeface is set in both branches because recycled
        // views keep the previous one.
        if (item[0].isEmpty()) {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setText(item[1]);
        } else {
            textView.setTypeface(font);
            textView.setText(Utility.toASCII(getContext(), item[0]));
        }
    }
}
