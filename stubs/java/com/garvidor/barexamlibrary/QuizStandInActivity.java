package com.garvidor.barexamlibrary;

import garvidor.companyapp.training.Component.Act_Bare;

/**
 * Stand-in for the maker's quiz module, which is not part of this app: one screen that shows
 * what it was asked to open.
 */
public class QuizStandInActivity extends Act_Bare {
}
