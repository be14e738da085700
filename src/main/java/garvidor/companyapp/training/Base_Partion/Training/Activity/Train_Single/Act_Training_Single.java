package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * A training product's page for the "product_uuid" extra: its slider images and the way into its
 * discussions here, everything else in Frg_Training. A comment link ("type_load" 1) opens the
 * discussions as soon as the page says they are on.
 */
public class Act_Training_Single extends AppCompatActivity {

    private View pbWait, hsvSlider, tvDiscuss;
    private LinearLayout llSlider;
    private String product_uuid;
    private boolean openDiscussOnLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single);
        pbWait = findViewById(R.id.pb_wait);
        hsvSlider = findViewById(R.id.hsv_slider);
        llSlider = findViewById(R.id.ll_slider);
        tvDiscuss = findViewById(R.id.tv_discuss);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvDiscuss.setOnClickListener(v -> openDiscuss());

        product_uuid = getIntent().getStringExtra("product_uuid");
        openDiscussOnLoad = getIntent().getIntExtra("type_load", 0) == 1;
        // The fragment asks for the product as soon as its view is made, so it gets it first.
        Frg_Training fragment = new Frg_Training();
        fragment.set_product_uuid(product_uuid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_training, fragment).commit();
    }

    public void show_wait() {
        pbWait.setVisibility(View.VISIBLE);
    }

    public void remove_wait() {
        pbWait.setVisibility(View.GONE);
    }

    /** The fragment shows its own retry; the page only stops waiting. */
    public void try_again() {
        pbWait.setVisibility(View.GONE);
    }

    public void get_slider_comment(List<Obj_Slider> sliders, int commentAble) {
        llSlider.removeAllViews();
        String fileUrl = new ClsSharedPreference(this).get_file_url();
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        if (sliders != null)
            for (Obj_Slider slider : sliders) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                llSlider.addView(image, new LinearLayout.LayoutParams(height * 16 / 9, height));
                Glide.with(this).load(fileUrl + slider.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placholder).dontAnimate().into(image);
            }
        hsvSlider.setVisibility(llSlider.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        tvDiscuss.setVisibility(commentAble == 1 ? View.VISIBLE : View.GONE);
        if (openDiscussOnLoad && commentAble == 1) {
            openDiscussOnLoad = false;
            openDiscuss();
        }
    }

    private void openDiscuss() {
        startActivity(new Intent(this, Act_Discuss.class).putExtra("product_uuid", product_uuid));
    }
}
