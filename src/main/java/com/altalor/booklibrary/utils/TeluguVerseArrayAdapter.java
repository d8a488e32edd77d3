/*
 * Draws VerseRow items as list rows showing a coloured verse number, the verse converted by
 * Utility.toASCII with literal \n markers turned into line breaks, an optional meaning below it,
 * and bookmark and notes icons. Colours and text size come from the default shared preferences,
 * while the chapter and lesson used for notes come from the preferences passed in. Tapping a notes
 * icon reads the verse number back from the row text and opens a NotesDialog for that verse. As a
 * SectionIndexer it makes every position its own section, labelled by its 1-based number.
 */
package com.altalor.booklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.altalor.booklibrary.R;
import com.altalor.booklibrary.notes.NotesDBHelper;
import com.altalor.booklibrary.notes.NotesDialog;

/**
 * Verse Array adapter, used for displaying Verses
 */

public class TeluguVerseArrayAdapter extends ArrayAdapter<VerseRow> implements SectionIndexer {

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class VerseViewHolder {
        TextView verse;
        TextView meaning;
        ImageView bookmarkTag;
        ImageView notesTag;
    }
    /**
     * The adapter itself, kept in a field so the anonymous click listener can hand it to
     * NotesDialog, since this inside the listener is the listener.
     */
    private final ArrayAdapter verseArray;
    private Typeface teluguFont;
    private final Context           context;
    /**
     * Supplies the chapter and lesson for notes, while sharedPreferences supplies the display
     * settings.
     */
    private final SharedPreferences globalPreferences;
    private SharedPreferences sharedPreferences;
    private final NotesDBHelper notesDBHelper;
    /**
     * Put in front of each meaning after conversion with Utility.toASCII, and coloured with the
     * verse colour preference.
     */
    private final static String MEANING_HEADER = "తాత్పర్యము: ";

    public TeluguVerseArrayAdapter(Context context, int resource,
                                   SharedPreferences prefs,
                                   NotesDBHelper helper) {
        super(context, resource);
        this.context    = context;
        this.teluguFont = Utility.getFont(context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        this.globalPreferences = prefs;
        this.notesDBHelper = helper;
        this.verseArray = this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        VerseViewHolder holder;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.verse_item, parent, false);

            holder = new VerseViewHolder();
            holder.verse = rowView.findViewById(R.id.verseItem);
            holder.meaning = rowView.findViewById(R.id.meaningItem);
            holder.bookmarkTag = rowView.findViewById(R.id.bookmarkTag);
            holder.notesTag = rowView.findViewById(R.id.notesTag);
            // Set once per inflated row, and it reads the verse from the row at click time, so it
            // stays correct after the row is recycled for another verse.
            holder.notesTag.setOnClickListener(new View.OnClickListener() {
                public synchronized void onClick(View v) {
                    ListView listView = ((Activity)context).findViewById(R.id.listView1);
                    // Relies on the notes icon sitting in the same RelativeLayout as the verse
                    // text view.
                    RelativeLayout layout = (RelativeLayout) v.getParent();
                    TextView verseView = layout.findViewById(R.id.verseItem);

                    String verseText = verseView.getText().toString();
                    // The row text starts with the verse number and a space, as getView builds it,
                    // so "12 ..." gives verse 12; a row with no space, or one starting with a
                    // space, opens no dialog.
                    int idx = verseText.indexOf(' ');
                    if (idx > 0){
                        int verseId = Integer.parseInt(verseText.substring(0, idx));
                        // Defaults are chapter 0 and lesson 1 when nothing is stored.
                        int chapterId = globalPreferences.getInt(AppConstants.CHAPTER_ID_KEY, 0);
                        int lessonId  = globalPreferences.getInt(AppConstants.LESSON_ID_KEY, 1);
                        new NotesDialog(context, notesDBHelper, chapterId, lessonId, verseId, verseArray, listView).show();
                    }
                }
            });

            rowView.setTag(holder);
        } else {
            holder = (VerseViewHolder) rowView.getTag();
        }
        VerseRow v = getItem(position);
        if (v != null) {
            TextView verse = holder.verse;
            TextView meaning = holder.meaning;
            ImageView bookmarkImage = holder.bookmarkTag;
            ImageView notesImage = holder.notesTag;

            if (verse != null) {
                verse.setTypeface(teluguFont);
                verse.setTextColor(sharedPreferences.getInt("textColorPicker", Color.BLACK));
                // The size preference is stored as a string and read as whole sp, so "20" gives
                // 20sp.
                verse.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        Integer.valueOf(sharedPreferences.getString("TextSizePref",
                                context.getString(R.string.defaultTextSize))));

                // Cleared first because the text below is appended, and a recycled view still
                // holds the previous row's text and the centring of its line markers.
                verse.setText("");
                verse.setGravity(Gravity.TOP | Gravity.START);

                // Only the verse number gets the colour span, and the verse text is appended after
                // it.
                String verseId = "" + v.getVerseId();
                Spannable spannable = new SpannableString(verseId);
                spannable.setSpan(new ForegroundColorSpan(getVerseColor(context.getResources())),
                        0, verseId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                verse.append(spannable);
                // The leading space separates the number from the text, and the notes click
                // handler depends on it.
                Utility.setNewLineText(verse, " " + Utility.toASCII(context, v.getVerse()));
                bookmarkImage.setVisibility(v.isBookmarked() ? View.VISIBLE : View.GONE);
                notesImage.setVisibility(v.isNoted() ? View.VISIBLE : View.GONE);
                // If a verse is only noted, the notes icon is pinned to the parent's right edge.
                // If it is both bookmarked and noted, the bookmark icon moves below the verse, and
                // addRule with anchor 0 removes the notes icon's right-edge rule. Otherwise a
                // recycled row's bookmark icon leaves the place below the verse.
                if (!v.isBookmarked() && v.isNoted()){
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) notesImage.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (v.isBookmarked() && v.isNoted()){
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) bookmarkImage.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.verseItem);

                    params =
                            (RelativeLayout.LayoutParams) notesImage.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                } else {
                    ((RelativeLayout.LayoutParams) bookmarkImage.getLayoutParams())
                            .addRule(RelativeLayout.BELOW, 0);
                }
            }
            if (meaning != null) {
                if (!TextUtils.isEmpty(v.getMeaning())){
                    // a recycled row may have had its meaning hidden
                    meaning.setVisibility(View.VISIBLE);
                    meaning.setTypeface(teluguFont, Typeface.ITALIC);
                    meaning.setTextColor(sharedPreferences.getInt("textColorPicker", Color.BLACK));
                    // Meanings are drawn 5sp smaller than verses, so a size preference of "20"
                    // gives 15sp.
                    meaning.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            Integer.valueOf(sharedPreferences.getString("TextSizePref",
                                    context.getString(R.string.defaultTextSize))) - 5);

                    meaning.setText("");
                    meaning.setGravity(Gravity.TOP | Gravity.START);
                    String header = Utility.toASCII(context, MEANING_HEADER);
                    Spannable s = new SpannableString(header);
                    s.setSpan(new ForegroundColorSpan(sharedPreferences.getInt("verseColorPicker",
                                    Color.MAGENTA)),
                            0, header.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    meaning.append(s);
                    Utility.setNewLineText(meaning, " " + Utility.toASCII(context, v.getMeaning()));
                } else {
                    meaning.setVisibility(View.GONE);
                }

            }
        }
        return rowView;
    }

    /**
     * When the hideVerseNumber resource is true, the number is painted in the background colour,
     * so it is invisible but still present in the text for the notes click handler to read.
     */
    private int getVerseColor(Resources resources) {
        if (resources.getBoolean(R.bool.hideVerseNumber)){
            return sharedPreferences.getInt("bgcolorPicker",
                    Color.WHITE);
        }
        return sharedPreferences.getInt("verseColorPicker",
                Color.MAGENTA);
    }

    @Override
    public Object[] getSections() {
        // One section per item, labelled "1" to count, so section and position are the same index.
        int count = getCount();
        String[] sections = new String[count];
        for(int i = 1; i<=count; i++){
            sections[i-1] = String.valueOf(i);
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Sections map one to one onto positions, so the index passes through unchanged.
        return sectionIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each position is its own section, as getSections builds them.
        return position;
    }
}
