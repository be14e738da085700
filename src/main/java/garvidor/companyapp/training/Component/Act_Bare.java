package garvidor.companyapp.training.Component;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.R;

/**
 * A screen whose own code is not part of this app's code: it shows its name and what it was
 * opened with, so that every start of it works.
 */
public class Act_Bare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bare);
        ((TextView) findViewById(R.id.tv_bare_title)).setText(getClass().getSimpleName());
        StringBuilder extras = new StringBuilder(getString(R.string.bare_screen));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            for (String key : bundle.keySet())
                extras.append('\n').append(key).append(" = ").append(bundle.get(key));
        ((TextView) findViewById(R.id.tv_bare_extras)).setText(extras);
    }
}
