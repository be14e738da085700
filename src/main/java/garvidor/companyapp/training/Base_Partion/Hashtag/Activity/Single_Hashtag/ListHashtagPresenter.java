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

/**
 * Builds the fragments and titles for the hashtag tabs and hands them to the view.
 */
public class ListHashtagPresenter {

    private Context context;

    private CompositeDisposable compositeDisposable;

    private Frg_Hashtag_Train frg_hashtag_train;
    private Frg_Hashtag_channel frg_hashtag_channel;
    private Frg_Hashtag_File frg_hashtag_file;
    private Frg_Hashtag_Forum frg_hashtag_forum;


    private ListHashtagView hashtagView;
    private String from;

    public ListHashtagPresenter(ListHashtagView hashtagView, Context context, String from) {
        this.hashtagView = hashtagView;
        this.context = context;
        this.from = from;

        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The list order fixes the tab indices the activity relies on: train, channel, forum, file.
     * With "from_channel_param" only the channel entry is added. "from" must not be null.
     */
    private List<ForumViewPagerModel> Datanews() {
        ArrayList<ForumViewPagerModel> list = new ArrayList<>();
        if (!from.equals("from_channel_param")) {
            // Train uses the same icon as the file tab.
            ForumViewPagerModel forumViewPagerModel4 = new ForumViewPagerModel();
            forumViewPagerModel4.setTitle(context.getResources().getString(R.string.train));
            frg_hashtag_train = new Frg_Hashtag_Train();
            forumViewPagerModel4.setFragment(frg_hashtag_train);
            forumViewPagerModel4.setImg(R.drawable.ic_files_tab);
            list.add(forumViewPagerModel4);
        }
        ForumViewPagerModel forumViewPagerModel5 = new ForumViewPagerModel();
        forumViewPagerModel5.setTitle(context.getResources().getString(R.string.channel_post));
        frg_hashtag_channel = new Frg_Hashtag_channel();
        forumViewPagerModel5.setFragment(frg_hashtag_channel);
        forumViewPagerModel5.setImg(R.drawable.ic_channel_tab);
        list.add(forumViewPagerModel5);
        if (!from.equals("from_channel_param")) {
            ForumViewPagerModel forumViewPagerModel1 = new ForumViewPagerModel();
            forumViewPagerModel1.setTitle(context.getResources().getString(R.string.talar));
            frg_hashtag_forum = new Frg_Hashtag_Forum();
            forumViewPagerModel1.setFragment(frg_hashtag_forum);
            forumViewPagerModel1.setImg(R.drawable.ic_bahoosh_tab);
            list.add(forumViewPagerModel1);

            ForumViewPagerModel forumViewPagerModel6 = new ForumViewPagerModel();
            forumViewPagerModel6.setTitle(context.getResources().getString(R.string.trains_file));
            frg_hashtag_file = new Frg_Hashtag_File();
            forumViewPagerModel6.setFragment(frg_hashtag_file);
            forumViewPagerModel6.setImg(R.drawable.ic_files_tab);
            list.add(forumViewPagerModel6);
        }

        return list;
    }

    public void OnCreateOrders() {


        // Datanews() runs immediately on the calling thread when just() is built, so subscribeOn
        // does not move fragment creation off that thread. Only delivery of the list is moved to
        // the main thread.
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

                        // Called once with the full list, then the Observable completes.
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

        // If this happens before onNext is delivered, OnCreateFrags is never called.
        compositeDisposable.dispose();
    }

}
