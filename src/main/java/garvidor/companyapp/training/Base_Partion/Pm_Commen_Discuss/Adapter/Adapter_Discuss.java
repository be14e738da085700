/*
 * Turns Obj_Message entries into item_discuss rows and routes each row's actions. A tap on the row
 * starts Act_DiscussSingle, while delete, like and dislike go to the OnclickListener the owner
 * sets. A row's state is read only from its message: vote_status picks the coloured icons, and
 * loadingDelete swaps the delete button for its spinner. To update a row, the owner changes the
 * entry and notifies. The signed-in user's uuid is read from ClsSharedPreference once, at
 * construction.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Rows of a discussion list. A row opens the discussion; its colour bar (blue, green, red in turn)
 * goes with it as "img_color". With myList set every row is the user's own and can be deleted; with
 * allList set the like and dislike counts take votes, and the user's own rows can be deleted.
 */
public class Adapter_Discuss extends RecyclerView.Adapter<Adapter_Discuss.ViewHolder> {

    /**
     * The screen holding the list implements this. Like and dislike receive the row's current
     * position, the shown list and the row's views, so the listener can show progress and write
     * the new counts into those views.
     */
    public interface OnclickListener {
        void OnclickDelete(Obj_Message obj);

        void OnclickLike(int position, List<Obj_Message> list, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView pb_like);

        void Onclickdislike(int position, List<Obj_Message> list, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView pb_dislike);
    }

    /**
     * Row n uses COLORS[n % 3]: for example, row 4 is green. The same index travels as img_color.
     */
    private static final int[] COLORS = {R.drawable.shape_right_blue, R.drawable.shape_right_green, R.drawable.shape_right_red};

    private final Context context;
    /**
     * Both flags are built from ints, and only 1 turns a flag on. Any other value, such as 2,
     * leaves it off.
     */
    private final boolean myList, allList;
    private final String myUuid;
    private List<Obj_Message> list;
    private OnclickListener listener;

    public Adapter_Discuss(Context context, List<Obj_Message> list, int myList, int allList) {
        this.context = context;
        this.list = list;
        this.myList = myList == 1;
        this.allList = allList == 1;
        // Read only once, so a later change of the signed-in user reaches this adapter only if the
        // adapter is built again.
        myUuid = new ClsSharedPreference(context).get_uuid();
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Adapter_Answer.setData, this does not notify, so the caller has to.
     */
    public void setData(List<Obj_Message> list) {
        this.list = list;
    }

    /** The list the rows show; changes to it show after a notify. */
    public List<Obj_Message> getData() {
        return list;
    }

    /**
     * Empties the list in place, which also empties it for anyone sharing it. Nothing is redrawn
     * until a notify.
     */
    public void clear() {
        list.clear();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discuss, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Message item = list.get(position);
        // The colour index depends only on the position, so a row keeps its colour for as long as
        // it stays at that position.
        int color = position % COLORS.length;
        holder.vColor.setBackgroundResource(COLORS[color]);
        holder.tvUser.setText(item.getUser().getName() + " " + item.getUser().getFamily());
        holder.tvDate.setText(item.getCreated_at());
        holder.tvDescription.setText(item.getDescription());
        holder.tvAnswers.setText(context.getString(R.string.discuss_answers, item.getAnswers_count()));
        showVote(holder.tvLike, item.getLikes_count(), item.getVote_status() == 1, R.drawable.ic_like_green, R.drawable.ic_like_white, R.color.green_049901);
        showVote(holder.tvDislike, item.getDisLikes_count(), item.getVote_status() == -1, R.drawable.ic_dislike_red_18dp, R.drawable.ic_dislike, R.color.red_fd5759);
        // In a myList adapter every row is deletable. Otherwise a row is deletable only when its
        // author's uuid equals the stored uuid.
        boolean deletable = myList || myUuid.equals(item.getUser().getUuid());
        // While a delete is loading, the button is GONE and the spinner takes its place, so the
        // same row cannot start a second delete.
        holder.tvDelete.setVisibility(deletable && !item.isLoadingDelete() ? View.VISIBLE : View.GONE);
        holder.pbDelete.setVisibility(item.isLoadingDelete() ? View.VISIBLE : View.GONE);

        // The lambdas capture this bind's item and colour index. A recycled holder is bound again,
        // so the listeners match the row that is shown.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, Act_DiscussSingle.class)
                .putExtra("message_uuid", item.getUuid()).putExtra("img_color", color)));
        holder.tvDelete.setOnClickListener(v -> listener.OnclickDelete(item));
        // Votes read getAdapterPosition when tapped, because the bound position can be stale after
        // inserts or removals. Outside allList the listener is set to null, so a tap on the counts
        // runs nothing.
        holder.tvLike.setOnClickListener(allList ? v -> listener.OnclickLike(holder.getAdapterPosition(), list,
                holder.tvLike, holder.tvDislike, holder.pbLike) : null);
        holder.tvDislike.setOnClickListener(allList ? v -> listener.Onclickdislike(holder.getAdapterPosition(), list,
                holder.tvLike, holder.tvDislike, holder.pbDislike) : null);
    }

    /**
     * For example, vote_status 1 gives the like count the green icon and green text, while the
     * dislike count keeps the plain icon and gray text. A status of 0 leaves both plain.
     */
    private void showVote(TextView view, int count, boolean chosen, int chosenIcon, int icon, int chosenColor) {
        view.setText(String.valueOf(count));
        view.setCompoundDrawablesWithIntrinsicBounds(chosen ? chosenIcon : icon, 0, 0, 0);
        view.setTextColor(ContextCompat.getColor(context, chosen ? chosenColor : R.color.gray_808080));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final View vColor;
        final TextView tvUser, tvDate, tvDescription, tvAnswers, tvLike, tvDislike, tvDelete;
        final AVLoadingIndicatorView pbLike, pbDislike, pbDelete;

        ViewHolder(View view) {
            super(view);
            vColor = view.findViewById(R.id.v_color);
            tvUser = view.findViewById(R.id.tv_user_name);
            tvDate = view.findViewById(R.id.tv_date);
            tvDescription = view.findViewById(R.id.tv_description);
            tvAnswers = view.findViewById(R.id.tv_answers);
            tvLike = view.findViewById(R.id.tv_like);
            tvDislike = view.findViewById(R.id.tv_dislike);
            tvDelete = view.findViewById(R.id.tv_delete);
            pbLike = view.findViewById(R.id.progress_like);
            pbDislike = view.findViewById(R.id.progress_dislike);
            pbDelete = view.findViewById(R.id.pb_delete);
        }
    }
}
