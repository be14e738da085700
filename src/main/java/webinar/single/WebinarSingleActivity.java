package webinar.single;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class WebinarSingleActivity extends Act_Bare {
}
