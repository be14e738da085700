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

    public RulesResponseConsumer(Dialog_AcceptRules acceptRules, int actionId) {
        this.actionId = actionId;
        this.acceptRules = acceptRules;
    }

    @Override
    public final void accept(Object result) {
        // With actionId 0 the result must be a Response, with any other id a Throwable, otherwise
        // the cast throws ClassCastException.
        switch (actionId) {
            case 0:
                Dialog_AcceptRules.onAcceptRulesResponse(acceptRules, (Response) result);
                return;
            default:
                Dialog_AcceptRules.onAcceptRulesError(acceptRules, (Throwable) result);
                return;
        }
    }
}
