/*
 * Declares three callback sets, detail, like and dislike. Each has a wait pair, a failure message,
 * a server failure and a result; like and dislike both carry Ser_Vote.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Deatil_Disscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;

/** Callbacks of DiscussSinglePresenter, on the main thread. Server failures get null bodies. */
public interface DiscussSingleView {
    void showWait();

    void removeWait();

    /**
     * The message comes from a throwable and may be null.
     */
    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Message_Deatil_Disscuss response);

    void Response(Ser_Message_Deatil_Disscuss response);

    void showWaitLike();

    void removeWaitLike();

    void onFailureLike(String appErrorMessage);

    void onServerFailureLike(Ser_Vote response);

    void submit_vote(Ser_Vote response);

    void showWait_dislike();

    void removeWait_dislike();

    void onFailure_dislike(String appErrorMessage);

    void onServerFailure_dislike(Ser_Vote response);

    /**
     * Result of submit_dislike, which goes through the same vote endpoint as submit_vote.
     */
    void submit_dislike(Ser_Vote response);
}
