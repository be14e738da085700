/*
 * Binds a list of answers to item_answer rows, one row per entry. Each row shows the author's name
 * and family joined by a space, and the date and text as the server sent them. setData swaps the
 * whole list and redraws every row.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.R;

/** The answers of a discussion: author, date and text. */
public class Adapter_Answer extends RecyclerView.Adapter<Adapter_Answer.ViewHolder> {

    private final Context context;
    private List<Obj_Message> list;

    public Adapter_Answer(Context context, List<Obj_Message> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference, not the contents, so later changes to the caller's list appear after
     * the next notify.
     */
    public void setData(List<Obj_Message> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Message answer = list.get(position);
        // The two name parts are joined by string concatenation, so a missing part shows as the
        // text "null".
        holder.tvUser.setText(answer.getUser().getName() + " " + answer.getUser().getFamily());
        holder.tvDate.setText(answer.getCreated_at());
        holder.tvDescription.setText(answer.getDescription());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once per inflated row, so binding does not search the view
         * tree again.
         */
        final TextView tvUser, tvDate, tvDescription;

        ViewHolder(View view) {
            super(view);
            tvUser = view.findViewById(R.id.tv_user_name);
            tvDate = view.findViewById(R.id.tv_date);
            tvDescription = view.findViewById(R.id.tv_description);
        }
    }
}
