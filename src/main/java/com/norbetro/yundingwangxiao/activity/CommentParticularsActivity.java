package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [D] completes this screen.
 */
public class CommentParticularsActivity extends AppCompatActivity {
}
