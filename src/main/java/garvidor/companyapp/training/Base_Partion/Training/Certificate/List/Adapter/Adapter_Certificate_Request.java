/*
 * Binds a list of certificate requests to RecyclerView rows built from item_certificate_list.
 * setData must run before the adapter is used, because getItemCount, clear and onBindViewHolder
 * all read list_info, which starts out null. Each bind shows a one-letter initial over a
 * placeholder image, then asks Glide for the user's avatar and hides both once it loads. The
 * status string picks a label and colours, and the PDF path, when present, becomes a link. Avatar
 * and PDF URLs are both built by putting the file base URL from ClsSharedPreference in front of a
 * relative path.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model.ObjListCertificate;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Adapter_Certificate_Request extends RecyclerView.Adapter<Adapter_Certificate_Request.ItemViewHolder> {

    /**
     * Used for inflating rows, as Glide's context and to start the PDF viewer, so it must be able
     * to start activities.
     */
    private Context continst;
    /**
     * Holds the caller's own list object, never a copy, so changes on either side are shared.
     */
    private List<ObjListCertificate> list_info;
    private ClsSharedPreference sharedPreference;
    public Adapter_Certificate_Request(Context context) {
        this.continst = context;
        sharedPreference = new ClsSharedPreference(continst);
    }

    /**
     * Empties the list given to setData, which is the caller's list too, and does not notify the
     * adapter; the caller must do that.
     */
    public void clear() {
        list_info.clear();
    }

    public List<ObjListCertificate> getData() {
        return list_info;
    }

    @Override
    public int getItemCount() {
        return list_info.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for visible rows to change.
     */
    public void setData(List<ObjListCertificate> data) {
        this.list_info = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_certificate_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ItemViewHolder holder, int position) {

        ObjListCertificate mObjListRequest = list_info.get(position);

        // A recycled holder may still hide these for the avatar its last row loaded.
        holder.image.setVisibility(View.VISIBLE);
        holder.titleImage.setVisibility(View.VISIBLE);
        // Any exception from the initial or the Glide setup is caught and printed, so the text
        // fields below are still bound.
        try {
            // An empty name gives no initial, and the avatar below still loads.
            holder.titleImage.setText(""+mObjListRequest.getUser().getName().toUpperCase().subSequence(0,Math.min(1, mObjListRequest.getUser().getName().length())));
            // The full avatar URL is the file base URL plus the relative avatar_path, cached on
            // disk in both original and transformed form.
            Glide.with(continst)
                    .load(sharedPreference.get_file_url() + mObjListRequest.getUser().getAvatar_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling, and
                            // the initial and placeholder stay visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                            // Only a loaded avatar hides the initial and placeholder; returning
                            // false still lets Glide put the drawable into userAvatar.
                            holder.image.setVisibility(View.INVISIBLE);
                            holder.titleImage.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .circleCrop()
                    .dontAnimate()
                    .into(holder.userAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText( mObjListRequest.getUser().getName());
        holder.date.setText("تاریخ ثبت:" + mObjListRequest.getRequested_at_jalali());
        holder.courseName.setText("نام دوره : " + mObjListRequest.getProduct().getTitle());
        holder.nationalCode.setText("کد ملی : " + mObjListRequest.getUser().getNational_code());
        //type => pending => submitted => rejected
        switch (mObjListRequest.getStatus())
        {
            // Each of the three known statuses sets the label, its text colour and the card colour
            // together.
            case "pending":
                holder.status.setText("در حال بررسی");
                holder.status.setTextColor(Color.parseColor("#CEE6FF"));
                holder.statusCard.setCardBackgroundColor(Color.parseColor("#0782FD"));
                break;
            case "submitted":
                holder.status.setText("تایید شده");
                holder.status.setTextColor(Color.parseColor("#32C658"));
                holder.statusCard.setCardBackgroundColor(Color.parseColor("#D6F4DE"));
                break;
            case "rejected":
                holder.status.setText("رد شده");
                holder.status.setTextColor(Color.parseColor("#FDD9D9"));
                holder.statusCard.setCardBackgroundColor(Color.parseColor("#F74646"));
                break;
        }

        // The details row is shown only for a non-empty description; GONE also frees its space in
        // the card.
        if (mObjListRequest.getDescription() != null && mObjListRequest.getDescription().length() > 0) {
            holder.details.setVisibility(View.VISIBLE);
           holder.details.setText(""+mObjListRequest.getDescription());
        } else {
            holder.details.setVisibility(View.GONE);
        }

        if (mObjListRequest.getPdfPath() != null && mObjListRequest.getPdfPath().length() > 0) {
            holder.downloadView.setVisibility(View.VISIBLE);
           // The listener is set again on every bind, so a recycled holder opens the PDF of the
           // row it now shows. The URL is the file base URL plus pdfPath, handed to whatever app
           // handles ACTION_VIEW for it.
           holder.downloadView.setOnClickListener((View v)->{
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPreference.get_file_url() +  mObjListRequest.getPdfPath()));
               continst.startActivity(intent);
           });
        } else {
            holder.downloadView.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the row's child views once per inflated view, so later binds for reused rows skip
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView status;
        public ImageView image;
        public TextView titleImage;
        public ImageView userAvatar;
        public CardView statusCard;
        public TextView name;
        public TextView courseName;
        public TextView nationalCode;
        public TextView details;
        public TextView downloadView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        /**
         * These ids must exist in item_certificate_list, or findViewById returns null and the
         * first bind fails.
         */
        private void _bindViews(View view) {
            date = view.findViewById(R.id.tvDate);
            status = view.findViewById(R.id.tvStatus);
            image = view.findViewById(R.id.ivImage);
            titleImage = view.findViewById(R.id.tvTitleImage);
            userAvatar = view.findViewById(R.id.ivUser);
            statusCard = view.findViewById(R.id.cvStatus);
            name = view.findViewById(R.id.tvName);
            courseName = view.findViewById(R.id.tvCourseName);
            nationalCode = view.findViewById(R.id.tvNationalCode);
            details = view.findViewById(R.id.tvDetails);
            downloadView = view.findViewById(R.id.tvDownlaod);
        }
    }
}
