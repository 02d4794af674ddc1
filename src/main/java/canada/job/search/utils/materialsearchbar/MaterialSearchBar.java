/*
 * Builds its whole view tree in the constructor and routes every user action to one
 * SimpleSearchActionListener. A search is confirmed by the IME search key, by Enter, or by tapping
 * a suggestion row; each of these clears the suggestion rows before calling onSearchConfirmed.
 * Close clears the rows and reports onSearchStateChanged(false), and Locate calls
 * onLocationButtonClicked. The bar never computes suggestions itself: the host pushes them in
 * through setSuggestions and can watch typing through addTextChangeListener. showProgress swaps
 * the Locate button for the spinner.
 */
package canada.job.search.utils.materialsearchbar;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import res.ColorRes;

import java.util.List;

/**
 * A search bar built in code: a row with the text field, a small progress spinner, a "Locate"
 * button and a "Close" button, and under it a list of suggestion rows.
 */
public class MaterialSearchBar extends LinearLayout {
    /**
     * This namespace is used to read android:hint from the layout attributes, so the bar takes a
     * hint the same way a plain EditText does.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private EditText editText;
    private ProgressBar progressBar;
    private TextView locationButton;
    private TextView closeButton;
    private LinearLayout suggestionList;
    /**
     * This stays null until setOnSearchActionListener is called. Every callback site checks for
     * null, so events that happen before then are dropped.
     */
    private SimpleSearchActionListener listener;

    /**
     * A bar built in code has no attrs, so no hint is set.
     */
    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        String hint = attrs == null ? null : attrs.getAttributeValue(ANDROID_NS, "hint");
        if (hint != null) {
            editText.setHint(hint);
        }
        // Search key, or Enter on a hardware keyboard (key down only, so it fires once).
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                confirm(editText.getText());
                // Returning true consumes the action, so the editor's default handling does not
                // also run.
                return true;
            }
            return false;
        });
        // A width of 0 with weight 1 lets the text field take all the width that the spinner and
        // buttons leave free.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        // The spinner starts GONE, so it takes no space until showProgress(true) is called.
        progressBar.setVisibility(View.GONE);
        row.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        locationButton = makeButton("Locate");
        locationButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLocationButtonClicked();
            }
        });
        row.addView(locationButton);

        closeButton = makeButton("Close");
        closeButton.setOnClickListener(v -> {
            // Close only empties the suggestions; the typed text stays in the field.
            clearSuggestions();
            if (listener != null) {
                listener.onSearchStateChanged(false);
            }
        });
        row.addView(closeButton);

        // Suggestion rows stack under the input row and grow the bar's height. With no rows, this
        // list wraps to zero height.
        suggestionList = new LinearLayout(context);
        suggestionList.setOrientation(VERTICAL);
        addView(suggestionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnSearchActionListener(SimpleSearchActionListener listener) {
        this.listener = listener;
    }

    /** Sets the text; the added TextWatchers see the change as usual. */
    public void setText(String text) {
        editText.setText(text);
    }

    /** Replaces the shown suggestions. Tapping one fills it in and confirms it as the search. */
    public void setSuggestions(List<String> suggestions) {
        // Old rows are removed first, so passing an empty list simply hides the suggestions.
        clearSuggestions();
        // This padding is density-scaled; for example, at density 2.0 it is 24 px on every side.
        int pad = dp(12);
        for (String suggestion : suggestions) {
            TextView row = new TextView(getContext());
            row.setText(suggestion);
            row.setPadding(pad, pad, pad, pad);
            // The lambda captures that row's own string, so each row fills in and confirms its own
            // text.
            row.setOnClickListener(v -> {
                // setText runs the TextWatchers first, and confirm then clears the rows. Any
                // suggestions a watcher sets in reaction to this text are therefore removed again.
                setText(suggestion);
                confirm(suggestion);
            });
            suggestionList.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the spinner in place of the location button, or the reverse. */
    public void showProgress(boolean show) {
        // These two visibilities always flip together, so here exactly one of the spinner and
        // Locate is shown.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        locationButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The keyboard action and suggestion taps share this method. The rows are hidden before the
     * listener hears of the search.
     */
    private void confirm(CharSequence text) {
        clearSuggestions();
        if (listener != null) {
            listener.onSearchConfirmed(text);
        }
    }

    private void clearSuggestions() {
        suggestionList.removeAllViews();
    }

    private TextView makeButton(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        int pad = dp(8);
        button.setPadding(pad, pad, pad, pad);
        // The colour is looked up from the ColorRes.accent resource id through this view's
        // context.
        button.setTextColor(ContextCompat.getColor(getContext(), ColorRes.accent));
        return button;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 8 dp is 12 px at density
     * 1.5 and 22 px at density 2.75.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
