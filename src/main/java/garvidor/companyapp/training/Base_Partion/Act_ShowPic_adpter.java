/*
 * Full-screen picture viewer. onCreate reads the URL list from the intent and hands it to an
 * inline PagerAdapter that makes one Glide-loaded ImageView per page. A page-change listener keeps
 * an "n / total" counter in step with the pager. The start position is clamped to the list before
 * it is set, and the counter is then filled in by hand for that first page.
 */
package garvidor.companyapp.training.Base_Partion;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import garvidor.companyapp.training.R;

/**
 * Shows the pictures of "img_url", swiping between them, opened at "img_position". Callers count
 * that position from 0 or from 1; it is clamped to the list.
 */
public class Act_ShowPic_adpter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_url");
        // A missing extra becomes an empty list, so getCount returns 0, no page is made, and the
        // counter below stays blank.
        final ArrayList<String> images = urls == null ? new ArrayList<>() : urls;
        TextView tvCount = findViewById(R.id.tv_count);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ViewPager viewPager = findViewById(R.id.vp_pictures);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so a plain
                // identity check matches a view to its page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(Act_ShowPic_adpter.this);
                // Glide shows the placeholder until the URL's image arrives; a new ImageView is
                // made whenever the pager asks for a page.
                Glide.with(Act_ShowPic_adpter.this).load(images.get(position)).placeholder(R.drawable.ic_placholder_large).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This undoes the addView in instantiateItem when the pager drops a page it no
                // longer keeps near the current one.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so position 0 of five images shows "1 / 5".
                tvCount.setText((position + 1) + " / " + images.size());
            }
        });
        // Clamping traced: with 3 images, a position of 5 becomes min(5, 2) = 2 and -1 becomes 0.
        // With no images, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("img_position", 0), images.size() - 1));
        viewPager.setCurrentItem(position);
        // ViewPager reports no page selection when it already stands at the requested item, as
        // with position 0, so the counter is written here directly.
        tvCount.setText(images.isEmpty() ? "" : (position + 1) + " / " + images.size());
    }
}
