/*
 * Callbacks the discussion screen implements for DiscussPresenter, grouped by request: list,
 * search, delete, dislike and like. Each group has a show-wait and remove-wait pair, a failure
 * call taking an error message, a server-failure call taking the response body, and a success
 * call. For these five requests the presenter calls remove-wait before any other callback of the
 * group.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;

public interface DiscussView {
    void  showWait();
    void  removeWait();
    /**
     * Also called by the presenter's setPollHistory with an empty message, without any wait state.
     */
    void  onFailure(String appErrorMessage);
    /**
     * For a non-2xx reply Retrofit gives no parsed body, so this can receive null.
     */
    void  onServerFailure(Ser_Message ser_discussM);
    void  Response(Ser_Message ser_discussM);



    void  showWaitserch();
    void  removeWaitserch();
    void  onFailureserch(String appErrorMessage);
    void  onServerFailureserch(Ser_Message ser_discussM);
    void  Responseserch(Ser_Message ser_discussM);

    /**
     * uuid matches the value given to deleteMessage.
     */
    void  showWaitDelete(String uuid);
    void  removeWaitDelete(String uuid);
    /**
     * Unlike the wait and success calls, neither delete failure call carries the uuid.
     */
    void  onFailureDelete(String appErrorMessage);
    void  onServerFailureDelete(Ser_Submit ser_submit);
    void  submit_Delete(Ser_Submit ser_submit,String uuid);
    //submit_dislike

    void showWait_dislike();
    void removeWait_dislike ();
    void onFailure_dislike (String appErrorMessage);
    void onServerFailure_dislike(Ser_Vote ser_dislike);
    /**
     * option_id is the voted message's uuid, as given to the request (here and in submit_vote).
     */
    void submit_dislike (Ser_Vote ser_dislike, String option_id);
    //submit_vote

    void showWaitLike();
    void removeWaitLike ();
    void onFailureLike (String appErrorMessage);
    void onServerFailureLike(Ser_Vote ser_vote);
    /**
     * The like counterpart of submit_dislike, with option_id echoed back from the request.
     */
    void submit_vote (Ser_Vote ser_vote, String option_id);
}
