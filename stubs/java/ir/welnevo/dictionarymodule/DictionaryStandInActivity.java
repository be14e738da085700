package ir.welnevo.dictionarymodule;

import garvidor.companyapp.training.Component.Act_Bare;

/**
 * Stand-in for the maker's dictionary module, which is not part of this app: one screen that
 * shows it was opened.
 */
public class DictionaryStandInActivity extends Act_Bare {
}
