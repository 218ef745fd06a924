/*
 * Text setters for data binding. The weave overloads and their aliases build a SpannableString
 * through woven, which puts a ForegroundColorSpan on each match of every TextStyle's text, or on
 * the whole text when a style's text is empty. The colour setters take resolved colour ints, and
 * only setTextColor ignores 0. setTextRes loads a string resource and setFontStyle loads a default
 * typeface.
 */
package cn.weldato.lightning.databinding.adapter.text;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Sets texts on text views and weaves colours into them: a TextStyle colours each occurrence of its
 * text in the view's text (all of it when its text is empty). The bindings call it under several
 * names.
 */
public class StringWeaverAdapter {

    /** A part of a text (empty: the whole text) and the colour resource it is shown in. */
    public static class TextStyle {
        public final String text;
        public final int colorRes;

        public TextStyle(String text, int colorRes) {
            this.text = text;
            this.colorRes = colorRes;
        }
    }

    /** Shows text, coloured by style when there is one. */
    public void weave(TextView view, CharSequence text, TextStyle style) {
        // A null style or null text is shown as given, with no spans; a single style is wrapped in
        // an array for woven.
        view.setText(style == null || text == null ? text : woven(view, text, new TextStyle[] {style}));
    }

    public void setText(TextView view, CharSequence text, TextStyle style) {
        weave(view, text, style);
    }

    public void setWeavedText(TextView view, CharSequence text, TextStyle style) {
        weave(view, text, style);
    }

    public void setWovenText(TextView view, CharSequence text, TextStyle style) {
        weave(view, text, style);
    }

    public void setWeaveText(TextView view, CharSequence text, TextStyle style) {
        weave(view, text, style);
    }

    public void weaveText(TextView view, CharSequence text, TextStyle style) {
        weave(view, text, style);
    }

    public void applyText(TextView view, CharSequence text, TextStyle style) {
        weave(view, text, style);
    }

    /** Shows the texts one after another, separated by a space (the view's own text when null), coloured by the styles. */
    public void weave(TextView view, String[] texts, TextStyle[] styles) {
        // Null texts weave the styles over what the view already shows; otherwise {"Total",
        // "12.00"} becomes "Total 12.00".
        CharSequence text = texts == null ? view.getText() : TextUtils.join(" ", texts);
        view.setText(styles == null || text == null ? text : woven(view, text, styles));
    }

    public void weaveTexts(TextView view, String[] texts, TextStyle[] styles) {
        weave(view, texts, styles);
    }

    /** Shows the text in this colour (0: in the view's own). */
    public void setTextColor(TextView view, int color) {
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public void weave(TextView view, int color) {
        setTextColor(view, color);
    }

    public void applyColor(TextView view, int color) {
        // Unlike setTextColor, this passes every value through, 0 included.
        view.setTextColor(color);
    }

    public void setWeaverColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** Shows the text in this colour (the rows hold it resolved, under names ending in Res). */
    public void setTextColorRes(TextView view, int color) {
        view.setTextColor(color);
    }

    /** Shows the text of this string resource (none when 0). */
    public void setTextRes(TextView view, int textRes) {
        // 0 clears the text, and any other id is looked up in the view's resources.
        view.setText(textRes == 0 ? null : view.getResources().getText(textRes));
    }

    /** Shows the text in this Typeface style (bold, italic, ...). */
    public void setFontStyle(TextView view, int style) {
        // defaultFromStyle gives the default family in that style, so a font family set earlier is
        // replaced.
        view.setTypeface(Typeface.defaultFromStyle(style));
    }

    private static CharSequence woven(TextView view, CharSequence text, TextStyle[] styles) {
        SpannableString spans = new SpannableString(text);
        String plain = text.toString();
        for (TextStyle style : styles) {
            // Null entries in styles are skipped.
            if (style == null) {
                continue;
            }
            // Each style's colorRes is resolved against the view's context, so it must be a colour
            // resource id.
            int color = ContextCompat.getColor(view.getContext(), style.colorRes);
            if (TextUtils.isEmpty(style.text)) {
                spans.setSpan(new ForegroundColorSpan(color), 0, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            // The search resumes after each match, so matches never overlap: "aa" in "aaa" is
            // coloured once, from 0 to 2.
            for (int at = plain.indexOf(style.text); at >= 0; at = plain.indexOf(style.text, at + style.text.length())) {
                spans.setSpan(new ForegroundColorSpan(color), at, at + style.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spans;
    }
}
