/*
 * Tab strip for a ViewPager whose adapter is a ViewPager_Forum. The constructor takes that adapter
 * from the pager, and binding reads each tab's title and icon from the adapter's model list. The
 * tab count and the models come from that one adapter, so they stay in step, and tapping a tab
 * sets the pager's current item.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.R;

/** The tabs of a ViewPager_Forum pager: each page's icon and title; a tap selects its page. */
public class Adapter_ForumTab extends RecyclerTabLayout.Adapter<Adapter_ForumTab.ViewHolder> {

    private final Context context;
    private final ViewPager_Forum pagerAdapter;

    public Adapter_ForumTab(Context context, ViewPager viewPager) {
        super(viewPager);
        this.context = context;
        // The pager must already hold its adapter, and it must be a ViewPager_Forum. Otherwise the
        // cast throws, or the field stays null and the first bind fails.
        pagerAdapter = (ViewPager_Forum) viewPager.getAdapter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ForumViewPagerModel model = pagerAdapter.getList().get(position);
        holder.title.setText(model.getTitle());
        holder.icon.setImageResource(model.getImg());
        // Only the tab at the indicator's position is marked selected and given white text; every
        // other tab uses the primary colour.
        boolean selected = position == getCurrentIndicatorPosition();
        holder.itemView.setSelected(selected);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {
        return pagerAdapter.getCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tab);
            title = itemView.findViewById(R.id.tv_tab);
            // The position is read at tap time rather than at creation, so a recycled holder
            // selects the page it shows now.
            itemView.setOnClickListener(v -> getViewPager().setCurrentItem(getAdapterPosition()));
        }
    }
}
