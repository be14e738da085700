package com.garvidor.barexamlibrary.utils.application;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the quiz module's set-up: the module needs nothing set up. */
public class AppQuiz {
    public void init(FragmentActivity activity) {
    }
}
