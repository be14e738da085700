/*
 * Binds each Obj_Carets title into an item_tag_chip view and shows it with a "#" prefix. A tap
 * opens Act_List_hashtag with the bare title as "caret" and the constructor's type as "from". The
 * list starts empty and setData swaps it out whole.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/** A row of hashtags; a tap opens that hashtag's results, from the list of the given type. */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ViewHolder> {

    private final Context continst;
    /**
     * Passed unchanged as the "from" extra of every tap.
     */
    private final String type;
    private List<Obj_Carets> list = new ArrayList<>();

    public Adapter_Carets(Context continst, String type) {
        this.continst = continst;
        this.type = type;
    }

    public void setData(List<Obj_Carets> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Counts the current list; an empty list shows no chips.
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_tag_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The captured title has no "#": a title of "java" shows "#java" but sends "java".
        String caret = list.get(position).getTitle();
        holder.tvCaret.setText("#" + caret);
        holder.tvCaret.setOnClickListener(v -> openCaret(caret));
    }

    private void openCaret(String caret) {
        // The results screen is started from the context given to the constructor.
        continst.startActivity(new Intent(continst, Act_List_hashtag.class).putExtra("caret", caret).putExtra("from", type));
    }

    /**
     * Holds the chip's text view so that binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCaret;

        ViewHolder(View view) {
            super(view);
            tvCaret = view.findViewById(R.id.tv_caret);
        }
    }
}
