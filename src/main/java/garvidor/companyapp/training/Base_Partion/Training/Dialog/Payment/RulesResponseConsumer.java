package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * One Consumer class serves as both the success and the error callback of the rules request,
 * chosen by actionId.
 */
public final class RulesResponseConsumer implements Consumer {
    // 0 handles the response, anything else handles the error
    public final int actionId;
    public final Dialog_AcceptRules acceptRules;

    public RulesResponseConsumer(Dialog_AcceptRules dialog_AcceptRules, int i) {
        this.actionId = i;
        this.acceptRules = dialog_AcceptRules;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.actionId;
        Dialog_AcceptRules dialog_AcceptRules = this.acceptRules;
        // With actionId 0 the object must be a Response, with any other id a Throwable, otherwise
        // the cast throws ClassCastException.
        switch (i) {
            case 0:
                Dialog_AcceptRules.onAcceptRulesResponse(dialog_AcceptRules, (Response) obj);
                return;
            default:
                Dialog_AcceptRules.onAcceptRulesError(dialog_AcceptRules, (Throwable) obj);
                return;
        }
    }
}
