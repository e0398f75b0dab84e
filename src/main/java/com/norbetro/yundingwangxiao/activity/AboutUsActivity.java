package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [I] completes this screen.
 */
public class AboutUsActivity extends AppCompatActivity {
}
