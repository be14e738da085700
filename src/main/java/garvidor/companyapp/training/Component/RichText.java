/*
 * Renders an HTML string as spanned text whose pictures load in the background and can be tapped.
 * setRichText parses the HTML, and the parser calls loadImage once per img tag to get a
 * placeholder drawable. It then lays a click span over each image span, so a tap reports the whole
 * URL list in text order and the tapped index. When a picture arrives, loadImage swaps it into its
 * placeholder and sets the text again so the new size is laid out.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import garvidor.companyapp.training.R;

/**
 * Shows an HTML description with its pictures. A tap on a picture reports the URLs of all the
 * pictures, in text order, and the index of the tapped one.
 */
public class RichText extends AppCompatTextView {

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> urlList, int currentIndex);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html, OnRichTextImageClickListener listener) {
        // fromHtml calls loadImage while parsing, so every image span already holds its
        // placeholder when the spans are read below. A null html becomes empty text, which gives
        // no spans and an empty URL list.
        SpannableStringBuilder text = new SpannableStringBuilder(
                HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY, this::loadImage, null));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start. For example,
        // images starting at 12 and at 3 become index 1 and index 0, matching the order in urls.
        Arrays.sort(images, Comparator.comparingInt(text::getSpanStart));
        List<String> urls = new ArrayList<>();
        for (ImageSpan image : images)
            urls.add(image.getSource());
        for (int i = 0; i < images.length; i++) {
            // The anonymous span captures this final copy of i, and every span shares the one urls
            // list.
            final int index = i;
            // The click span covers exactly the image span's range, so tapping the picture hits
            // it.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.imageClicked(urls, index);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // ClickableSpan.onClick only runs when the view uses a movement method like
        // LinkMovementMethod; without it, taps do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A placeholder that takes the picture, scaled to the text's width, once it has loaded. */
    private Drawable loadImage(String source) {
        // Level 0 shows the placeholder and level 1 the loaded picture. The same object sits in
        // the text, so changing its level changes what is drawn without rebuilding any span.
        LevelListDrawable drawable = new LevelListDrawable();
        Drawable placeholder = ContextCompat.getDrawable(getContext(), R.drawable.ic_placholder);
        drawable.addLevel(0, 0, placeholder);
        // The image span sizes its line from these bounds, so they are set before the drawable is
        // returned.
        drawable.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
        Glide.with(getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Before layout getWidth() is 0, so the picture's own width is used instead.
                int width = getWidth() > 0 ? getWidth() : resource.getIntrinsicWidth();
                drawable.addLevel(1, 1, resource);
                // Keeps the aspect ratio. For example, a width of 1080 and a 540x300 picture give
                // 1080*300/540 = 600. Math.max(1, …) avoids a division by zero when the intrinsic
                // width is 0 or -1.
                drawable.setBounds(0, 0, width, width * resource.getIntrinsicHeight() / Math.max(1, resource.getIntrinsicWidth()));
                drawable.setLevel(1);
                // Setting the same text again forces a relayout, so the line takes the new bounds.
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
