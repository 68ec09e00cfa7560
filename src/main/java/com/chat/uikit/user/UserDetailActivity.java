package com.chat.uikit.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import apkmanager.stringen.v1.H0b32be7e;

/** Shows the user that a user card named: its name, uid and verification code as the card passed them. */
public class UserDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra(H0b32be7e._se_v1("").intern());
        String vercode = getIntent().getStringExtra(H0b32be7e._se_v1("").intern());
        String name = getIntent().getStringExtra(H0b32be7e._se_v1("").intern());
        setTitle(name);
        TextView text = new TextView(this);
        text.setText(name + "\n" + uid + "\n" + vercode);
        setContentView(text);
    }
}
