package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [G] completes this screen.
 */
public class CollectActivity extends AppCompatActivity {
}
