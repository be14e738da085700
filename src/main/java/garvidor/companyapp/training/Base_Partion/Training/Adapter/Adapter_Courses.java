/*
 * Lists Obj_Data items as course cards and opens Act_Course_Single_New for a tapped one, passing
 * its uuid and the source given at construction. setData swaps in the caller's list and the
 * continuous flag. Each bind works out from the previous item's percent whether the card is
 * locked, dimming it and answering a tap with a toast instead. The file URL is read once, when the
 * adapter is built.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * The courses of a training; a tap opens the course. With continuous 1 they open in order: a
 * course opens once the one before it is complete (percent 100).
 */
public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.ViewHolder> {

    private final Context continst;
    private final String source;
    private final String fileUrl;
    /**
     * Starts empty, so the list shows no items before setData.
     */
    private List<Obj_Data> list = new ArrayList<>();
    private int continuous;

    public Adapter_Courses(Context continst, String source) {
        this.continst = continst;
        this.source = source;
        // Read once here; a file URL stored later is not used by this adapter.
        fileUrl = new ClsSharedPreference(continst).get_file_url();
    }

    /** Keeps the caller's list; the caller notifies the change. */
    public void setData(List<Obj_Data> list, int continuous) {
        // The same list object is kept, so later edits by the caller show on the next bind, and
        // clear empties the caller's list too.
        this.list = list;
        this.continuous = continuous;
    }

    /**
     * Does not notify the RecyclerView; the caller does.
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
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Data course = list.get(position);
        // Only the directly previous course is checked, and the first course is never locked. For
        // example, with continuous 1, a course at position 2 whose previous course has percent 60
        // is locked, while one after a course at 100 is open.
        boolean locked = continuous == 1 && position > 0 && list.get(position - 1).getPercent() < 100;
        holder.tvTitle.setText(course.getTitle());
        // A negative percent shows nothing; 40 shows "%40".
        holder.tvPercent.setText(course.getPercent() < 0 ? "" : "%" + course.getPercent());
        holder.itemView.setAlpha(locked ? 0.5f : 1f);
        Glide.with(continst).load(fileUrl + course.get_image()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.ivCourse);
        // locked is captured at bind time, so a change in percent takes effect only after the item
        // is bound again.
        holder.itemView.setOnClickListener(v -> {
            if (locked) {
                Toast.makeText(continst, R.string.course_locked, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(continst, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", course.getUuid());
                intent.putExtra("source", source);
                continst.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCourse;
        final TextView tvTitle, tvPercent;

        ViewHolder(View view) {
            super(view);
            ivCourse = view.findViewById(R.id.iv_course);
            tvTitle = view.findViewById(R.id.tv_course_title);
            tvPercent = view.findViewById(R.id.tv_course_percent);
        }
    }
}
