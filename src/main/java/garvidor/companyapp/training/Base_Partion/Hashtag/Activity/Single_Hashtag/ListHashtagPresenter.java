/*
 * Builds the tab list for the hashtag results screen and hands it to the ListHashtagView. Datanews
 * creates one ForumViewPagerModel per tab, each with a title string, a new fragment and an icon,
 * and keeps the fragments in fields. OnCreateOrders wraps the list in an Observable and delivers
 * it to OnCreateFrags on the main thread. The "from" value picks the layout: "from_channel_param"
 * gives only the channel tab, and anything else gives train, channel, forum and file in that
 * order. onDestroy disposes the subscription.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.R;

public class ListHashtagPresenter {

    private Context context;

    private CompositeDisposable compositeDisposable;

    private Frg_Hashtag_Train frg_hashtag_train;
    private Frg_Hashtag_channel frg_hashtag_channel;
    private Frg_Hashtag_File frg_hashtag_file;
    private Frg_Hashtag_Forum frg_hashtag_forum;


    private ListHashtagView hashtagView;
    /**
     * Must be non-null, because Datanews calls equals on it.
     */
    private String from;

    public ListHashtagPresenter(ListHashtagView hashtagView, Context context, String from) {
        this.hashtagView = hashtagView;
        this.context = context;
        this.from = from;

        compositeDisposable = new CompositeDisposable();
    }

    private List<ForumViewPagerModel> Datanews() {
        ArrayList<ForumViewPagerModel> list = new ArrayList<>();
        // The activity casts getItem(position) to a fragment type by index. Reordering or removing
        // a tab here therefore changes which cast each position hits.
        if (!from.equals("from_channel_param")) {
            ForumViewPagerModel trainTab = new ForumViewPagerModel();
            trainTab.setTitle(context.getResources().getString(R.string.train));
            frg_hashtag_train = new Frg_Hashtag_Train();
            trainTab.setFragment(frg_hashtag_train);
            trainTab.setImg(R.drawable.ic_files_tab);
            list.add(trainTab);
        }
        ForumViewPagerModel channelTab = new ForumViewPagerModel();
        channelTab.setTitle(context.getResources().getString(R.string.channel_post));
        frg_hashtag_channel = new Frg_Hashtag_channel();
        channelTab.setFragment(frg_hashtag_channel);
        channelTab.setImg(R.drawable.ic_channel_tab);
        list.add(channelTab);
        if (!from.equals("from_channel_param")) {
            ForumViewPagerModel forumTab = new ForumViewPagerModel();
            forumTab.setTitle(context.getResources().getString(R.string.talar));
            frg_hashtag_forum = new Frg_Hashtag_Forum();
            forumTab.setFragment(frg_hashtag_forum);
            forumTab.setImg(R.drawable.ic_bahoosh_tab);
            list.add(forumTab);

            ForumViewPagerModel fileTab = new ForumViewPagerModel();
            fileTab.setTitle(context.getResources().getString(R.string.trains_file));
            frg_hashtag_file = new Frg_Hashtag_File();
            fileTab.setFragment(frg_hashtag_file);
            fileTab.setImg(R.drawable.ic_files_tab);
            list.add(fileTab);
        }

        return list;
    }

    public void OnCreateOrders() {


        // Observable.just evaluates Datanews() right here on the calling thread, so the fragments
        // exist before subscribing. subscribeOn(io) only moves the emission of the finished list,
        // and observeOn posts OnCreateFrags to the main thread after this method returns.
        Observable.just(Datanews())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> value) {

                        hashtagView.OnCreateFrags(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    public void onDestroy() {

        // Disposing before delivery cancels the pending OnCreateFrags call, so the view is not
        // called after this.
        compositeDisposable.dispose();
    }

}
