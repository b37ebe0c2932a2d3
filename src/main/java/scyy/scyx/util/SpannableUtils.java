/*
 * Builds SpannableStrings that colour parts of a text, and can also bold and resize one substring.
 * The colour helpers call Pattern.split with a negated character class, so the array holds the
 * runs of wanted characters rather than the text between them. Each run is found again with
 * indexOf, starting after the previous one, which keeps repeated runs in order.
 */
package scyy.scyx.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Pattern;

public class SpannableUtils {
    public static SpannableString getSpannableStringStarBuilder(String str,int color){
        String regEx="[^*]+";
        Pattern p=Pattern.compile(regEx);
        // Splitting "ab**cd*" gives ["", "**", "*"]. The leading empty piece makes a zero-length
        // span at 0, then positions 2 to 4 and 6 to 7 get the colour.
        String[] result=p.split(str);
        SpannableString style = new SpannableString(str);
        int from=0;
        for(int i=0;i<result.length;i++){
            int start=str.indexOf(result[i],from);
            from=start+result[i].length();
            style.setSpan(new ForegroundColorSpan(color), start, start+result[i].length(),
                    Spanned.SPAN_POINT_MARK);
        }
        return style;
    }



    public static SpannableString getSpannableStringBuilder(String str,int color){
        // Colours runs of digits, '.', ':' and '%'; for "Rate 12.5% now" that is positions 5 to
        // 10.
        String regEx="[^0-9.:%]+";
        Pattern p=Pattern.compile(regEx);
        String[] result=p.split(str);
        SpannableString style = new SpannableString(str);
        int from=0;
        for(int i=0;i<result.length;i++){
            int start=str.indexOf(result[i],from);
            from=start+result[i].length();
            style.setSpan(new ForegroundColorSpan(color), start, start+result[i].length(),
                    Spanned.SPAN_POINT_MARK);
        }
        return style;
    }

    public static SpannableString getSpannableStringBuilder1(Context context,String str,int color,String startStr,int size){
        // Same as above but with '¥' in place of '%', so currency amounts are coloured.
        String regEx="[^0-9.:¥]+";
        Pattern p=Pattern.compile(regEx);
        String[] result=p.split(str);
        SpannableString style = new SpannableString(str);
        int from=0;
        for(int i=0;i<result.length;i++){
            int start=str.indexOf(result[i],from);
            from=start+result[i].length();
            style.setSpan(new ForegroundColorSpan(color), start, start+result[i].length(),
                    Spanned.SPAN_POINT_MARK);
        }
        // startStr must occur in str, because indexOf would give -1 and setSpan would throw. Only
        // its first occurrence is bolded and resized, with size given in sp.
        int start = str.indexOf(startStr);
        style.setSpan(new StyleSpan(Typeface.BOLD), start, start+startStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(ScreenUtil.sp2px(context,size)), start, start+startStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }


    public static SpannableString getSpannableStringBuilder(Context context,String all,String startStr,int size){
        int start = all.indexOf(startStr);
        SpannableString style = new SpannableString(all);
        style.setSpan(new StyleSpan(Typeface.BOLD), start, start+startStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Here size goes to AbsoluteSizeSpan as pixels, not converted from sp as in
        // getSpannableStringBuilder1. startStr must occur in all.
        style.setSpan(new AbsoluteSizeSpan(size), start, start+startStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }



}
