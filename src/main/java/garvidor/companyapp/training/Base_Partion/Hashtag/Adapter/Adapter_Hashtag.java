/*
 * RecyclerView adapter for one hashtag tab's results. It binds each Obj_Data's title and
 * description into the item layout and passes the tapped item to OnItemClickListener.
 * Frg_Hashtag_Base turns that item into an intent and starts it.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.R;

/** Results of a hashtag tab: title and text; a tap hands the item to the listener. */
public class Adapter_Hashtag extends RecyclerView.Adapter<Adapter_Hashtag.ViewHolder> {

    /**
     * The adapter starts nothing itself. The listener decides what a tap opens, which lets each
     * tab type choose its own target.
     */
    public interface OnItemClickListener {
        void onItemClick(Obj_Data item);
    }

    private final Context context;
    /**
     * This is held by reference; Frg_Hashtag_Base fills it and then calls notifyDataSetChanged.
     */
    private final List<Obj_Data> listinfo;
    private final OnItemClickListener listener;

    public Adapter_Hashtag(Context context, List<Obj_Data> listinfo, OnItemClickListener listener) {
        this.context = context;
        this.listinfo = listinfo;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hashtag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Data item = listinfo.get(position);
        holder.title.setText(item.getTitle());
        holder.text.setText(item.getDescription());
        // The listener is set again on every bind, so a recycled row reports the item it shows now
        // and not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, text;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_result_title);
            text = itemView.findViewById(R.id.tv_result_text);
        }
    }
}
