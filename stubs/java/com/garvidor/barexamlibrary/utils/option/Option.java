package com.garvidor.barexamlibrary.utils.option;

import android.content.Context;
import android.content.Intent;

import com.garvidor.barexamlibrary.QuizStandInActivity;

/** Stand-in for the quiz module's entry: opens its stand-in screen with the product's quizzes. */
public class Option {
    public static void start(Context context, String apiUrl, String apiToken, String uuid, String productUuid) {
        Intent intent = new Intent(context, QuizStandInActivity.class);
        intent.putExtra("open", "product_quizzes");
        intent.putExtra("product_uuid", productUuid);
        context.startActivity(intent);
    }
}
