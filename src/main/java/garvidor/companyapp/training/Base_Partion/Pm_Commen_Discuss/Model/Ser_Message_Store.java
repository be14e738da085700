package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import garvidor.companyapp.training.BaseModel.Ser_Submit;

/** The answer to a message sent: whether it was stored, and the server's message. */
public class Ser_Message_Store extends Ser_Submit {
}
