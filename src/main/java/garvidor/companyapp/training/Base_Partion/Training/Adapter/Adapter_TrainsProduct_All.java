/*
 * Binds a list of Obj_Data records into cards for a RecyclerView that shows either training
 * courses or shop products, depending on the type string given at construction. The caller must
 * pass the list through setData before the view is laid out, because getItemCount and
 * onBindViewHolder read it directly; getData and clear then work on that same list object. Each
 * bind shows or hides a progress strip based on the record's percent. It loads the image through
 * Glide from the shared-preference file URL, picks a price label from special price strings, and
 * wires a card click that opens a detail screen with the record's uuid.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_TrainsProduct_All extends RecyclerView.Adapter<Adapter_TrainsProduct_All.Viewholder> {

    /**
     * Held by reference from setData, not copied. Edits the caller makes to its list, or a call to
     * clear here, show up on the next bind once the adapter is notified.
     */
    private List<Obj_Data> listinfo;
    private Context context;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Scratch field overwritten on every bind; it only carries the current row's price string into
     * the switch below.
     */
    private String price;
    private ClsSharedPreference sharedPreference;
    /**
     * Compared against "train" to choose the subtitle and click target; any other value takes the
     * shop path.
     */
    private String type;

    public Adapter_TrainsProduct_All(Context context, String type) {
        this.context = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Empties the list the adapter shares with its caller. It does not notify the RecyclerView, so
     * the caller has to do that.
     */
    public void clear() {
        listinfo.clear();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trains_alltrains, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder mainholder, final int position) {
        // A percent of -1 or lower hides the progress strip and its divider; 0 and above show it,
        // e.g. 45 sets the text to "%45" and the bar to 45. Both branches set visibility, so a
        // recycled holder does not keep the previous row's state.
        if (listinfo.get(position).getPercent() > -1) {
            mainholder.presentLayout.setVisibility(View.VISIBLE);
            mainholder.middleView.setVisibility(View.VISIBLE);
            mainholder.presentText.setText("%" + listinfo.get(position).getPercent());
            mainholder.progressBar.setProgress(listinfo.get(position).getPercent());
        } else {
            mainholder.presentLayout.setVisibility(View.GONE);
            mainholder.middleView.setVisibility(View.GONE);
        }
        // A fresh formatter is built on each bind. It is only used for its replaceEngToArb
        // instance method, while GetMoneyFormat is called statically.
        number_formater_aln = new Number_Formater_Aln();

        // The image path is the stored file URL with the record's image name appended. Glide
        // caches both source and transformed images on disk and shows the placeholder until
        // loading ends.
        Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(position).get_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder).dontAnimate()
                .into(mainholder.image);
        ViewGroup.LayoutParams params = mainholder.image.getLayoutParams();
        // The size is a fraction of Global.getSizeScreen using integer division: if it returns
        // 1080, the image becomes 360 wide and 270 high. The params object is changed and then set
        // again so the view requests a new layout.
        params.width = Global.getSizeScreen(context) / 3;
        params.height = Global.getSizeScreen(context) / 4;

        mainholder.image.setLayoutParams(params);
        mainholder.title.setText(listinfo.get(position).getTitle());
        price = listinfo.get(position).getPrice();

        // Reset first, because a recycled holder may still be GONE from a "-1" or "-3" row, or
        // show the struck price of a discounted one.
        mainholder.price.setVisibility(View.VISIBLE);
        mainholder.displayPrice.setVisibility(View.GONE);
        // Price strings act as codes: "0" shows a fixed free label and "-2" a fixed registered
        // label. "-1" and "-3" hide the price, and anything else is treated as an amount and
        // formatted with the currency word.
        switch (price) {
            case "0":
                mainholder.price.setVisibility(View.VISIBLE);
                mainholder.price.setText("رایگان");
                break;
            case "-1":
                mainholder.price.setVisibility(View.GONE);
                break;
            case "-2":
                mainholder.price.setVisibility(View.VISIBLE);
                mainholder.price.setText("ثبت نام شده");
                break;
            case "-3":
                mainholder.price.setVisibility(View.GONE);
                break;
            default:

                // With a positive discount_percent, the main label shows discount_price and the
                // second label shows the full price crossed out. For example, price 200000 and
                // discount_price 150000 put 150000 in front and 200000 struck through, both passed
                // through GetMoneyFormat and replaceEngToArb.
                if (listinfo.get(position).getDiscount_percent() > 0) {
                    //SET DISCOUNT PRICE
                    String discount_price = Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getDiscount_price());

                    discount_price = number_formater_aln.replaceEngToArb(discount_price);
                    mainholder.price.setText(discount_price + " تومان");

                    //SET MAIN PRICE
                    mainholder.displayPrice.setVisibility(View.VISIBLE);
                    String main_price = Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getPrice());
                    main_price = number_formater_aln.replaceEngToArb(main_price);

                    mainholder.displayPrice.setText(main_price + " تومان");
                    // setPaintFlags replaces all paint flags with the strike-through flag rather
                    // than adding it to the existing ones.
                    mainholder.displayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    String price_text = Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getPrice());
                    price_text = number_formater_aln.replaceEngToArb(price_text);
                    mainholder.price.setText(price_text + " تومان");
                }
                break;
        }
        // For train rows this block runs after the switch and decides displayPrice last. An
        // ex_price of two or more characters (e.g. "50000") is shown crossed out; otherwise the
        // label is hidden, which also removes any struck discount price set above.
        if (type.equals("train")) {
            if (listinfo.get(position).getEx_price() != null && listinfo.get(position).getEx_price().length() > 1) {
                mainholder.displayPrice.setVisibility(View.VISIBLE);
                String main_price = Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getEx_price());
                main_price = number_formater_aln.replaceEngToArb(main_price);

                mainholder.displayPrice.setText(main_price + " تومان");
                mainholder.displayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mainholder.displayPrice.setVisibility(View.GONE);
            }

        }


        // Train rows show the parent title and open one of two training detail screens; other rows
        // show the category title and open the shop product screen. Both pass only the uuid, under
        // the "product_uuid" key.
        if (type != null && type.equals("train")) {
            mainholder.parentTitle.setText(listinfo.get(position).getParent_title());
            mainholder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = null;
                    // The percent flag is read from preferences at click time, not at bind time,
                    // so a change to it applies to cards already on screen.
                    if (sharedPreference.get_Percent_Active()) {
                        intent = new Intent(context, Act_Training_Single_Percent.class);
                    } else {
                        intent = new Intent(context, Act_Training_Single.class);
                    }

                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    context.startActivity(intent);

                }
            });
        } else {
            mainholder.parentTitle.setText(listinfo.get(position).getCategory_title());
            mainholder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }


    public List<Obj_Data> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Data> result) {
        this.listinfo = result;
    }

    /**
     * Holds the card's views, looked up once when the holder is created so later binds reuse them
     * instead of searching the layout each time.
     */
    public class Viewholder extends RecyclerView.ViewHolder {


        public ImageView image;
        public TextView price, title, parentTitle, displayPrice;
        public ProgressBar progressBar;
        public CardView card;
        public LinearLayout presentLayout;
        public TextView presentText;
        public View middleView;

        public Viewholder(@NonNull final View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            image = itemView.findViewById(R.id.iv_item_trains_AllTrains);
            title = itemView.findViewById(R.id.tv_title_item_trains_allTrains);
            parentTitle = itemView.findViewById(R.id.tv_parentTitle_item_trains_allTrains);
            price = itemView.findViewById(R.id.tv_price_item_trains_allTrains);
            // displayPrice is the second price label, used for the struck-through amount.
            displayPrice = itemView.findViewById(R.id.tv_display_price);
            card = itemView.findViewById(R.id.cl_item);
            presentLayout = itemView.findViewById(R.id.ll_present);
            presentText = itemView.findViewById(R.id.tv_present);
            progressBar = itemView.findViewById(R.id.progressbar);
            middleView = itemView.findViewById(R.id.viewMiddle);
        }
    }


}
