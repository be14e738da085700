package garvidor.companyapp.training.Base_Partion.Training.Certificate.List;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_CertificateReq_List extends Act_Bare {
}
