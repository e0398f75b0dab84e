package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [F] completes this screen.
 */
public class TestPaperActivity extends AppCompatActivity {
}
