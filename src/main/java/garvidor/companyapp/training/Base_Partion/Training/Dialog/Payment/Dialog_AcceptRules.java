package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import androidx.appcompat.app.AppCompatActivity;

// Bare for now: the payment issue completes this dialog.
public class Dialog_AcceptRules extends AppCompatActivity {
}
