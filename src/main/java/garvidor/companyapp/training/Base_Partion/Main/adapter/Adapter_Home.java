/*
 * Renders a flat list of Row values, one item_home view each, showing the row's section label, its
 * title and an optional image. Image paths are joined to a file base URL that is read once from
 * ClsSharedPreference, and Glide loads the result. A tap hands the row back through
 * OnRowClickListener, so the caller decides what linkType and linkValue open.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/** The home screen's items, section after section, in one grid. */
public class Adapter_Home extends RecyclerView.Adapter<Adapter_Home.ViewHolder> {

    /** One shown item: its section, what it shows, and what a tap opens. */
    public static class Row {
        /**
         * Immutable display values; section is repeated on every row and shown in each item.
         */
        public final String section, title, image, linkType, linkValue;
        public final boolean wide;

        public Row(String section, String title, String image, String linkType, String linkValue, boolean wide) {
            this.section = section;
            this.title = title;
            this.image = image;
            this.linkType = linkType;
            this.linkValue = linkValue;
            this.wide = wide;
        }
    }

    public interface OnRowClickListener {
        void onRowClick(Row row);
    }

    private final Context context;
    private final String fileUrl;
    /**
     * Receives every tap and must be non-null, because the click handler calls it directly.
     */
    private final OnRowClickListener listener;
    private List<Row> rows = new ArrayList<>();

    public Adapter_Home(Context context, OnRowClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Read once here, so a later change to the stored base URL reaches only adapters built
        // afterwards.
        fileUrl = new ClsSharedPreference(context).get_file_url();
    }

    /**
     * Keeps the given list by reference and redraws everything; getData returns that same list.
     */
    public void setData(List<Row> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public List<Row> getData() {
        return rows;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.tvSection.setText(row.section);
        holder.tvTitle.setText(row.title);
        // A null image hides the view. The else branch makes it visible again because a recycled
        // holder may still be hidden from an earlier null-image row.
        if (row.image == null) {
            holder.ivItem.setVisibility(View.GONE);
        } else {
            holder.ivItem.setVisibility(View.VISIBLE);
            // The URL is plain concatenation: base "B/" and image "x.jpg" give "B/x.jpg". ALL
            // caches both the source and the resized image, and dontAnimate drops the crossfade.
            Glide.with(context).load(fileUrl + row.image).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.ivItem);
        }
        holder.itemView.setOnClickListener(v -> listener.onRowClick(row));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivItem;
        final TextView tvSection, tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
            tvSection = itemView.findViewById(R.id.tv_section);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }
}
