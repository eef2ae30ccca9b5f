/*
 * Shows a post message as spannable text in which URLs are underlined, colored and clickable,
 * optionally cut to a character limit with a " … Continue Reading" tail. getJuicerFormattedString
 * does the formatting statically and asks getMaxCharecters where to cut. setFormattedMessageText
 * stores the result together with its link movement method. The click listener set up in
 * initialize asks that movement method whether a link was hit, and calls the matching delegate
 * method.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.obrirex.juicer.commonData.JuicerColor;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.utilities.bitmaputil.RUUSpannableString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMPostTextView extends JuicerTextView {


    public interface CMPostTextViewDelegate
    {
        void cmPostTextViewClickOnSpannableURL(CMPostTextView cmPostTextView, String url);
        void cmPostTextViewClick(CMPostTextView cmPostTextView);
    }

    /**
     * Character limits for tablets and phones; maxCharecterCount defaults to the phone limit.
     */
    public static int MAX_CHAR_FOR_TAB = 500;
    public static int MAX_CHAR_FOR_PHONE = 250;

    /**
     * Number of leading tail characters, the space and the ellipsis, that are left out of the blue
     * color span.
     */
    private static int LENG_OF_DOTS = 2;
    private RUUSpannableString mSpannableString;

    /**
     * Read only by the String overload of setFormattedMessageText.
     */
    public boolean truncateMessage = false;

    public int maxCharecterCount = MAX_CHAR_FOR_PHONE;

    public CMPostTextViewDelegate delegate;

    public CMPostTextView(Context context)
    {
        super(context);
        initialize();
    }


    public CMPostTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public CMPostTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initialize();
    }

    public void setFormattedMessageText(final RUUSpannableString text)
    {
        mSpannableString = text;
        // The movement method belongs to the given spannable, so the click listener can later ask
        // it whether a link was tapped. The text must not be null.
        setMovementMethod(text.sensibleLinkMovementMethod);
        setText(text);
    }

    public void setFormattedMessageText(final String text)
    {
        RUUSpannableString formatedText = getJuicerFormattedString(text, truncateMessage, maxCharecterCount);
        mSpannableString = formatedText;
        // A null input gives null text and the platform's default link movement method.
        setMovementMethod(formatedText != null ? formatedText.sensibleLinkMovementMethod : LinkMovementMethod.getInstance());
        setText(formatedText);
    }


    public static RUUSpannableString getJuicerFormattedString(final String inText, boolean truncateFeed,  int maxCharecterCount){

        if (inText == null) return null;

        // The text is trimmed before measuring, so leading and trailing whitespace never counts
        // toward the limit.
        String text = inText.trim();

        RUIHelperFunctions.BooleanRef truncateFeedRef = new RUIHelperFunctions.BooleanRef(truncateFeed);


        // getMaxCharecters may clear the flag, and may move the cut past the limit so that a URL
        // is never split.
        int maxChar = getMaxCharecters(text, truncateFeedRef, maxCharecterCount);


        String strclick=" \u2026 Continue Reading";
        int clickDataLength = strclick.length();



        if (truncateFeedRef.value) {
            // The tail is appended before URL matching, so links are found only in the kept text.
            text= text.substring(0, maxChar) + strclick;
            maxChar = maxChar+clickDataLength;
        }
        RUUSpannableString spannableString = new RUUSpannableString(text);


        Pattern regex = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
                Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

        Matcher regexMatcher = regex.matcher(text);


        while (regexMatcher.find()) {

            // Group 1 starts after the optional leading non-word character. The spans therefore
            // cover just the URL, from its scheme or www to the end of the match.
            int matchStart = regexMatcher.start(1);
            int matchEnd = regexMatcher.end();


            String s = String.valueOf(spannableString.subSequence(matchStart, matchEnd));

            UnderlineSpan uSpan = new UnderlineSpan();
            spannableString.setSpan(uSpan, matchStart, matchEnd, 0);

            RUUSpannableString.SensibleUrlSpan span = new RUUSpannableString.SensibleUrlSpan(s);


            spannableString.setSpan(span, matchStart, matchEnd, 0);
            spannableString.setSpan(new ForegroundColorSpan(JuicerColor.DefaultSkyBlueColor), matchStart, matchEnd, 0);
        }


        if (truncateFeedRef.value) {
            ForegroundColorSpan clickFSpan = new ForegroundColorSpan(JuicerColor.DefaultBlueColor);
            // The tail is 19 characters long, and starting the blue span 17 from the end skips its
            // space and ellipsis. For example, text cut at 250 becomes 269 long and is blue from
            // 252 to 269.
            spannableString.setSpan(clickFSpan, text.length() - (clickDataLength-LENG_OF_DOTS), text.length(), 0);
        }


        return spannableString;

    }

    //MARK:- Private methods
    private void initialize()
    {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Relies on setFormattedMessageText having stored a spannable and on delegate
                // being set.
                RUUSpannableString.SensibleLinkMovementMethod tem = mSpannableString.sensibleLinkMovementMethod;

                if(tem.isLinkClicked())
                {
                    delegate.cmPostTextViewClickOnSpannableURL(CMPostTextView.this, tem.getClickedLink());
                }
                else
                {
                    delegate.cmPostTextViewClick(CMPostTextView.this);
                }
            }
        });
    }

    // Extends the cut point past a URL that straddles the limit; clears the flag when no truncation is needed
    private static int getMaxCharecters(String text, RUIHelperFunctions.BooleanRef truncateFeed, int maxCharecterCount){

        int maxChar = maxCharecterCount;

        // Only a requested truncation of text longer than the limit can cut. In all other cases
        // the flag is cleared and the limit is returned unused.
        if (truncateFeed.value && text.length() > maxCharecterCount ) {


            truncateFeed.value = true;

            Pattern regex = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

            Matcher regexMatcher = regex.matcher(text);

            while (regexMatcher.find()) {

                int matchStart = regexMatcher.start(1);
                int matchEnd = regexMatcher.end();

                // Matches arrive in text order. The first URL that straddles the limit moves the
                // cut to its end; for example, limit 250 and a URL spanning 240 to 280 gives 280.
                // If that URL runs to the end of the text, nothing is cut. A URL starting after
                // the limit ends the scan.
                if (matchStart <= maxCharecterCount && matchEnd > maxCharecterCount) {
                    maxChar = matchEnd;

                    int textLength = text.length();
                    if (matchEnd == textLength) {
                        truncateFeed.value = false;
                    }

                   break;
                } else if (matchStart > maxCharecterCount) {
                    break;
                }
            }

        } else {
            truncateFeed.value=false;

        }


        return maxChar;
    }



}
