package com.landetia.taraftartv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

public class Setting extends AppCompatActivity{
    SwitchCompat setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Ayarlar");

        setting = findViewById(R.id.switchButton);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean name = prefs.getBoolean("toggleButton", true);
        setting.setChecked(name);

        setting.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                            editor.putBoolean("toggleButton", isChecked);
                            editor.commit();

                            editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                            editor.putString("bildgonder", "0");
                            editor.commit();
                        }
                        else {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                            editor.putBoolean("toggleButton", isChecked);
                            editor.commit();

                            editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                            editor.putString("bildgonder", "16");
                            editor.commit();
                        }
                    }
                }
        );
    }
}
