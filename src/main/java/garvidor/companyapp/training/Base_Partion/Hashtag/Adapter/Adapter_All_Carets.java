/*
 * RecyclerView adapter over the list that Act_All_Carets owns and fills. Each row is a single
 * TextView showing the title after a "#". Tapping a row starts Act_List_hashtag with the plain
 * title as the "caret" extra.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/** The hashtags of the all-hashtags list; a tap opens the hashtag's results. */
public class Adapter_All_Carets extends RecyclerView.Adapter<Adapter_All_Carets.ViewHolder> {

    private final Context context;
    /**
     * The list isn't copied. The activity changes it and calls notifyDataSetChanged, and the count
     * and bindings read it directly.
     */
    private final List<Obj_Carets> listinfo;

    public Adapter_All_Carets(Context context, List<Obj_Carets> listinfo) {
        this.context = context;
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root view must be a TextView, or this cast fails when the first row is
        // made.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_caret, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String caret = listinfo.get(position).getTitle();
        holder.title.setText("#" + caret);
        // The "#" is only for display; the extra carries the title without it, and a new listener
        // is set on each bind, so a recycled row opens its current tag.
        holder.title.setOnClickListener(v -> context.startActivity(new Intent(context, Act_List_hashtag.class).putExtra("caret", caret)));
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
