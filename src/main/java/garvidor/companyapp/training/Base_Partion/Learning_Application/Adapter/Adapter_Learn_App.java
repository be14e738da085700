/*
 * Binds a list of learning items to RecyclerView rows that show a title, a rich-text description
 * and a preview image, and that open a video or image viewer when tapped. setData hands over the
 * list, onCreateViewHolder inflates one row layout, and onBindViewHolder fills the row and wires
 * its click listeners. setViewItem then sizes the image and the play icon from the screen size
 * given to the constructor. File URLs are built by putting a base URL from shared preferences in
 * front of each item's path.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Learn_App extends RecyclerView.Adapter<Adapter_Learn_App.ItemViewHolder> {

    private List<Obj_Data> listinfo;
    private Context continst;
    /**
     * Screen dimension supplied by the caller; the row image and the play icon are sized as
     * fractions of it.
     */
    private int sizeScreen;
    private ClsSharedPreference sharedPreference;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView playView;
        public RichText contentView;
        public TextView titleView;
        public RelativeLayout itemLayout;

        public ItemViewHolder(View view) {
            super(view);
            try {
                _bindViews(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void _bindViews(View view) {
            imageView = view.findViewById(R.id.ivImg);
            playView = view.findViewById(R.id.ivPlay);
            titleView = view.findViewById(R.id.tvtitle);
            contentView = view.findViewById(R.id.tvContent);
            itemLayout = view.findViewById(R.id.rlItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.titleView.setText(listinfo.get(position).getTitle());
        // Images embedded in the description are clickable; the listener receives every image URL
        // of that description and the index of the one tapped.
        holder.contentView.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> urlList, int currentIndex) {
                List<String> list = new ArrayList<String>();
                for (int index = 0; index < urlList.size(); index++) {
                    list.add(urlList.get(index));
                }
                // A URL containing the ThisIsVideo marker is handled as a video: the marker is
                // stripped and the rest goes to the player as an online file.
                if (urlList.get(currentIndex).contains("ThisIsVideo")) {
                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", urlList.get(currentIndex).replace("ThisIsVideo", ""));
                    intent.putExtra("type", "online");
                    continst.startActivity(intent);
                } else {
                    // Otherwise the gallery screen gets the full URL list plus the tapped index,
                    // so it can open on that image and page through the others.
                    Intent i = new Intent(continst, Act_ShowPic_adpter.class);
                    i.putExtra("img_count", urlList.size());
                    i.putExtra("img_position", currentIndex);
                    i.putStringArrayListExtra("img_url", (ArrayList<String>) list);
                    continst.startActivity(i);
                }
            }
        });


        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // and dontAnimate swaps the placeholder for the image without a crossfade.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getPic().getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder_large)
                .dontAnimate()
                .into(holder.imageView);

        // Tapping the row and tapping the play icon do the same thing: open the item's file in the
        // video player. The Activity cast for the transition requires the adapter to be built with
        // an Activity context.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(continst, Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                intent.putExtra("type", "online");
                continst.startActivity(intent);
                ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });


        holder.playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(continst, Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                intent.putExtra("type", "online");
                continst.startActivity(intent);
                ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });

        setViewItem(holder);

    }

    public void setViewItem(ItemViewHolder holder) {
        ViewGroup.LayoutParams param = holder.imageView.getLayoutParams();
        // Integer division: a sizeScreen of 1080 gives an image 360 high and a play icon of 108 by
        // 108.
        param.height = sizeScreen / 3;
        holder.imageView.setLayoutParams(param);

        ViewGroup.LayoutParams params = holder.playView.getLayoutParams();
        params.height = sizeScreen / 10;
        params.width = sizeScreen / 10;
        holder.playView.setLayoutParams(params);
    }

    @NonNull
    @Override
    public Adapter_Learn_App.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View v = LayoutInflater.from(continst).inflate(R.layout.item_learn_app, parent, false);
        return new Adapter_Learn_App.ItemViewHolder(v);
    }

    /**
     * size feeds setViewItem, and the shared-preference helper built here supplies the base file
     * URL for every row.
     */
    public Adapter_Learn_App(Context continst, int size) {
        this.continst = continst;
        this.sizeScreen = size;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Stores the caller's list itself without notifying the RecyclerView, so the caller has to
     * trigger a refresh. It has to be set before the adapter is attached, because getItemCount
     * reads it directly.
     */
    public void setData(List<Obj_Data> list) {
        listinfo = list;
    }


}
