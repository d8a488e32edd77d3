/*
 * Shows search results, one row per VerseData: an underlined header of folder name, lesson and
 * verse, then the verse text in the app font with the first match of the search string in bold.
 * getView inflates search_list_item only when no recycled view is given and reads each row through
 * getItem, and drop-down rows use the same getView. A null result list shows as an empty list.
 */
package com.altalor.booklibrary.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altalor.booklibrary.R;
import com.altalor.booklibrary.utils.Utility;
import com.altalor.booklibrary.utils.VerseData;

import java.util.List;

public class SearchArrayAdapter extends BaseAdapter {

    /**
     * Used only to inflate rows, so it must be able to supply the layout inflater service.
     */
    private Context context;
    private final List<VerseData> verseDataList;
    private final String[] folderNames;
    private Typeface teluguFont;
    /**
     * Matched against the raw verse content, not its font-encoded form, and only its first
     * occurrence is bolded.
     */
    private final String searchStr;

    public SearchArrayAdapter(Context context, List<VerseData> verseDataList, String searchStr) {
        this.context    = context;
        this.teluguFont = Utility.getFont(context);
        this.verseDataList = verseDataList;
        this.searchStr = searchStr;
        // folderNames is indexed directly by each verse's chapter id, so chapter ids must be
        // zero-based and lie within this array.
        this.folderNames = context.getResources().getStringArray(R.array.folder_names);
    }

    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position in it.
        if (verseDataList != null)
            return verseDataList.size();
        else
            return 0;
    }

    public VerseData getItem(int position) {
        if (verseDataList != null)
            return verseDataList.get(position);
        else
            return null;
    }

    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list contents shift.
        return position;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent){
        return getView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_list_item, parent, false);
        }

        VerseData v = getItem(position);

        if (v != null) {
            TextView header = convertView.findViewById(R.id.Header);
            // Both text views are filled only when the header is found, so a layout without a
            // Header view shows no verse text either.
            if (header != null) {
                // For example, chapter id 2, lesson 5, verse 3 gives folderNames[2] + ":5:3".
                String headerStr = folderNames[v.getChapterId()] +":"+ v.getLessonId() + ":" + v.getVerseId();
                SpannableString spanStr = new SpannableString(headerStr);
                spanStr.setSpan(new UnderlineSpan(), 0, spanStr.length(), 0);
                header.setText(spanStr);
                String s = v.getVerseContent();
                TextView t = convertView.findViewById(R.id.filteredVerse);
                t.setTypeface(teluguFont);

                SpannableString boldStr = new SpannableString(s);
                // indexOf is case-sensitive and finds only the first match: searching "ab" in
                // "xabyab" bolds characters 1 to 3 and leaves the second "ab" plain.
                int idx = s.indexOf(searchStr);
                if (idx >= 0)
                    boldStr.setSpan(new StyleSpan(Typeface.BOLD), idx, idx+searchStr.length(), 0);

                t.setText(boldStr);
            }
        }

        return convertView;
    }
}
